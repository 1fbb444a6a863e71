/*
 * Registers the saved image as a row in the SecMp media provider, at most once per container.
 * runModule uses the extra container when one is set and returns early if a SecMp URI is already
 * recorded. Otherwise it builds ContentValues through PostProcessDBHelper for either the draft
 * file or the final result file, inserts them, and stores both the URI and the values back on the
 * container. PostSavingModuleValidationCheck later reads that URI and those values to update the
 * same row.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.PostProcessDBHelper;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;

public class PostSavingModuleSecMpInsert extends PostSavingModule {
    /**
     * Chooses the draft or complete branch in runModule, and is also passed to createContentValues
     * as its draft flag.
     */
    private final boolean mIsDraft;

    public PostSavingModuleSecMpInsert(boolean isDraft) {
        mIsDraft = isDraft;
    }

    /**
     * Both the described file and the origin file are the result file here, and the row also gets
     * the SEF file types recorded on the container so far, such as those added by the SEF insert
     * module.
     */
    private void insertToSecMpForComplete(SavingInfoContainer sic, ImageBuffer imageBuffer) {
        Context ctx = sic.getContext();
        File dstFilePath = sic.getResultFile();
        ExtraBundle bundle = sic.getExtraBundle();
        ContentValues values = PostProcessDBHelper.createContentValues(ctx, dstFilePath, imageBuffer.info, bundle, dstFilePath, mIsDraft, imageBuffer.capacity());
        values.put("sef_file_types", sic.getSefFileTypes());

        Uri uri = PostProcessDBHelper.insertToDB(ctx, PostProcessDBHelper.SEC_MEDIA_PROVIDER_URI, values);
        sic.setSecMpUri(uri);
        sic.setContentValues(values);
        // The scan runs asynchronously and only logs its outcome; the SecMp URI stored above comes
        // from insertToDB, not from the scan.
        MediaScannerConnection.scanFile(ctx, new String[]{dstFilePath.toString()}, null, PostSavingModuleSecMpInsert::logScanCompleted);
    }

    private void insertToSecMpForDraft(SavingInfoContainer sic, ImageBuffer imageBuffer) {
        Context ctx = sic.getContext();
        // The row describes the real draft file, while the result file is passed as the origin
        // path.
        File dstFilePath = sic.getRealDraftImageFilePath().toFile();
        File orgFilePath = sic.getResultFile();
        ExtraBundle bundle = sic.getExtraBundle();
        ContentValues values = PostProcessDBHelper.createContentValues(ctx, dstFilePath, imageBuffer.info, bundle, orgFilePath, mIsDraft, imageBuffer.capacity());

        // Draft rows get IS_DRM set to 1 and, unlike complete images, are not handed to the media
        // scanner.
        values.put(MediaStore.MediaColumns.IS_DRM, 1);
        Uri uri = PostProcessDBHelper.insertToDB(ctx, PostProcessDBHelper.SEC_MEDIA_PROVIDER_URI, values);
        sic.setSecMpUri(uri);
        sic.setContentValues(values);
    }

    @Override
    public void runModule(SavingInfoContainer sic) {
        // A module-level extra container, when set, replaces the container passed in for all of
        // the steps below.
        sic = mExtraSavingInfoContainer == null ? sic : mExtraSavingInfoContainer;
        // A URI already on the container means a row exists, so returning here keeps a second run
        // from inserting a duplicate row.
        if (sic.getSecMpUri() != null) {
            return;
        }
        if (mIsDraft) {
            insertToSecMpForDraft(sic, sic.getImageBuffer());
        } else {
            insertToSecMpForComplete(sic, sic.getImageBuffer());
        }
    }

    /**
     * Used as the scanner's completion listener, so tag receives the scanned file path and uri the
     * URI the scanner reports.
     */
    static void logScanCompleted(String tag, Uri uri) {
        PLog.i(TAG, "The scan about the " + tag + " was completed, uri is " + uri);
    }

    @Override
    public String getName() {
        return "PostSavingModuleSecMpInsert";
    }
}
