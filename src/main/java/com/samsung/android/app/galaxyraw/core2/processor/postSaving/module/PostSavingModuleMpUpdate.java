/*
 * Copies a favorite mark from an earlier media entry onto the newly saved result. When the
 * container carries a secondary URI and the media database reports that entry as favorite, the row
 * whose DATA path equals the result file gets IS_FAVORITE set to 1. Without a URI, or when the
 * earlier entry is not a favorite, nothing is written.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.samsung.android.app.galaxyraw.core2.processor.PostProcessDBHelper;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

public class PostSavingModuleMpUpdate extends PostSavingModule {
    private static final CLog.Tag TAG = new CLog.Tag(PostSavingModuleMpUpdate.class.getSimpleName());

    private static final Uri EXTERNAL_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * Value of the favorite column meaning true, used both to compare the value read from the
     * database and to write the new one.
     */
    private static final int FAVORITE_TRUE = 1;


    @Override
    public String getName() {
        return "PostSavingModuleMpUpdate";
    }

    @Override
    public void runModule(SavingInfoContainer savingInfoContainer) {
        Context context = savingInfoContainer.getContext();
        Uri secMpUri = savingInfoContainer.getSecMpUri();
        if (secMpUri != null) {
            if (PostProcessDBHelper.getIsFavoriteFromDB(context, secMpUri) == FAVORITE_TRUE) {
                // MediaProvider DB update
                Bundle uriFromPathBundle = new Bundle();
                // MATCH_INCLUDE makes the update also reach pending items, so the result file's
                // row still matches before it has been published.
                uriFromPathBundle.putInt(MediaStore.QUERY_ARG_MATCH_PENDING, MediaStore.MATCH_INCLUDE);
                // Rows are chosen by exact file path through a bound argument, so the path needs
                // no escaping; if no row has that path the update changes nothing.
                uriFromPathBundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                        MediaStore.MediaColumns.DATA + "=?");
                uriFromPathBundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                        new String[]{savingInfoContainer.getResultFile().toString()});

                ContentValues newValue = new ContentValues();
                newValue.put(MediaStore.Images.Media.IS_FAVORITE, FAVORITE_TRUE);
                // The log line below runs whatever number of rows the update reports.
                context.getContentResolver().update(EXTERNAL_CONTENT_URI, newValue, uriFromPathBundle);

                PLog.i(TAG, "PostSavingModuleMpUpdate runModule - update MP (is_favorite true)");
            }
        }
    }
}
