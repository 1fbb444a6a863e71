/*
 * Provides static helpers that talk to external content providers through the caller's
 * ContentResolver. notifyPppCompleted invokes a provider method on the gallery provider URI with a
 * Bundle of ids and a temp path. isInTrash runs a selection query on the trash URI and reports
 * whether any row matches. No state is held between calls.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

public class ExternalProviderHelper {
    private static final String BUNDLE_ITEM_MP_ID = "mediaId";
    private static final String BUNDLE_ITEM_SEC_MP_ID = "secMpId";
    private static final String BUNDLE_ITEM_TEMP_FILE_PATH = "tempFilePath";
    private static final String GALLERY_PROVIDER_URI_NAME = "content://com.sec.android.gallery3d.provider2";
    private static final int NO_MP_ID = 0;
    private static final String PROVIDER_NOTIFY_METHOD_NAME = "pppCompleted";
    private static final String SEC_TRASH_URI_NAME = "content://sectrash/files";
    private static final CLog.Tag TAG = new CLog.Tag("GalleryProviderHelper");

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * methods.
     */
    private ExternalProviderHelper() {
    }

    /**
     * secMpId must parse as a long, or NumberFormatException is thrown before the provider is called.
     * The media id is always sent as NO_MP_ID (0), and the parsed id goes under secMpId. arg is
     * the call argument.
     */
    public static void notifyPppCompleted(Context context, String secMpId, String tempFilePath, String arg) {
        ContentResolver contentResolver = context.getContentResolver();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_ITEM_MP_ID, NO_MP_ID);
        bundle.putLong(BUNDLE_ITEM_SEC_MP_ID, Long.parseLong(secMpId));
        bundle.putString(BUNDLE_ITEM_TEMP_FILE_PATH, tempFilePath);
        // The Bundle returned by ContentResolver.call is discarded, so nothing here reports
        // whether the provider handled the notification.
        contentResolver.call(Uri.parse(GALLERY_PROVIDER_URI_NAME), PROVIDER_NOTIFY_METHOD_NAME, arg, bundle);
    }

    /**
     * Uses the Bundle query-args form of ContentResolver.query, putting the selection and its
     * single argument under the SQL selection keys. A null cursor yields false, and otherwise the
     * result is true exactly when the cursor has one or more rows.
     */
    public static boolean isInTrash(Context context, String str) {
        ContentResolver contentResolver = context.getContentResolver();
        Bundle bundle = new Bundle();
        String str2 = "sec_media_id=?";
        bundle.putString("android:query-arg-sql-selection", str2);
        // The selection string has already been stored in the bundle, so reusing the variable for
        // the argument does not change the selection.
        str2 = str;
        bundle.putStringArray("android:query-arg-sql-selection-args", new String[]{str2});
        boolean inTrash = false;
        Cursor query = contentResolver.query(Uri.parse(SEC_TRASH_URI_NAME), null, bundle, null);
        if (query != null) {
            try {
                if (query.getCount() > 0) {
                    inTrash = true;
                }
            } catch (Throwable th2) {
                try {
                    query.close();
                } catch (Throwable th3) {
                    th2.addSuppressed(th3);
                }
                throw th2;
            }
        }
        // On the normal path, the cursor is closed after the count check, so it is closed exactly
        // once whether or not it had rows.
        if (query != null) {
            query.close();
        }
        return inTrash;
    }
}
