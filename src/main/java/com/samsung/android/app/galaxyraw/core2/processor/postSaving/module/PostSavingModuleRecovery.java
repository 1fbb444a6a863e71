/*
 * Writes an in-memory result image to disk and records it in the secMp database, unless the
 * container is already marked as updated. It creates or updates the secMp row, writes the buffer
 * to the result file, and then updates and scans the file. All database and file steps share one
 * try block, so any failure invalidates the row and falls back to moving the real draft file onto
 * the result path and scanning it. PostSavingModuleScanFile sets the updated flag this module
 * checks.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.samsung.android.app.galaxyraw.core2.processor.PostProcessDBHelper;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;
import java.io.IOException;
import java.nio.file.StandardCopyOption;

public class PostSavingModuleRecovery extends PostSavingModule {

    private static final CLog.Tag TAG = new CLog.Tag(PostSavingModuleRecovery.class.getSimpleName());

    @Override
    public String getName() {
        return PostSavingModuleRecovery.class.getSimpleName();
    }

    @Override
    public void runModule(SavingInfoContainer savingInfoContainer) {
        PLog.i(TAG, "runModule E");
        boolean isExtraContainerExist = mExtraSavingInfoContainer != null;
        // When the inherited extra container is set, it replaces the passed one for the rest of
        // the method.
        if (isExtraContainerExist) {
            savingInfoContainer = mExtraSavingInfoContainer;
        }
        // PostSavingModuleScanFile sets this flag, so a container that already went through that
        // step is left alone.
        if (savingInfoContainer.isSecMpUpdated()) {
            PLog.i(TAG, "runModule X : already saved");
            return ;
        }

        // The extension change runs before the content values are built, so they describe the
        // possibly renamed result file.
        boolean isResultFileExtensionChanged = changeResultFileExtensionToImageFormat(savingInfoContainer);

        final Context context = savingInfoContainer.getContext();
        final File resultFile = savingInfoContainer.getResultFile();
        final ImageBuffer imageBuffer = savingInfoContainer.getImageBuffer();
        Uri secMpUri = savingInfoContainer.getSecMpUri();
        ContentValues contentValues = PostProcessDBHelper.createContentValues(
                context, resultFile, imageBuffer.info, savingInfoContainer.getExtraBundle(),
                resultFile, false, imageBuffer.capacity());
        try {
            // With no Uri yet, a new row is inserted. An existing row needs an update here only
            // when the path changed with the extension.
            if (secMpUri == null) {
                secMpUri = PostProcessDBHelper.insertToDB(context,
                        PostProcessDBHelper.SEC_MEDIA_PROVIDER_URI, contentValues);
            } else if (isResultFileExtensionChanged) {
                PLog.i(TAG, "Result file extension changed : DATA update to SecMp with changed path");
                PostProcessDBHelper.updateToSecMpDB(context, secMpUri, contentValues);
            }
            // Reached when insertToDB returned no Uri; throwing sends this case through the same
            // catch block as every other failure.
            if (secMpUri == null) {
                throw new IllegalStateException();
            }
            PostProcessDBHelper.putContentFavoriteValueFromSecMp(context, secMpUri, contentValues);
            // try recovering result buffer to filesystem
            boolean isSuccess = FileUtils.saveBufferToFile(imageBuffer, resultFile, true);
            if (!isSuccess) {
                throw new IOException();
            }
            PLog.i(TAG, "runModule : recovery is done");
            PostProcessDBHelper.addContentValuesForUpdate(savingInfoContainer.getPpSequenceId(),
                    contentValues, savingInfoContainer.getImageBuffer().info, savingInfoContainer.getExtraBundle());
            PostProcessDBHelper.updateToSecMpDB(context, secMpUri, contentValues);
            PostProcessDBHelper.scanFile(context, savingInfoContainer.getResultFile());
        } catch (Exception e) {
            PLog.e(TAG, "runModule fail : " + e);
            PostProcessDBHelper.invalidateSecMp(savingInfoContainer.getContext(), secMpUri);
            moveRealDraftFileToRealPath(savingInfoContainer);
        }
        PLog.i(TAG, "runModule X");
    }

    /**
     * Places the draft file at the result path, replacing any partial result, and asks the media
     * scanner to index it. If either path is null, the check throws and only an error is logged.
     */
    private void moveRealDraftFileToRealPath(SavingInfoContainer savingInfoContainer) {
        try {
            ConditionChecker.checkNotNullWithMessage(savingInfoContainer.getRealDraftImageFilePath(), "RealDraftImageFilePath");
            ConditionChecker.checkNotNullWithMessage(savingInfoContainer.getResultFile(), "ResultFile");

            FileUtils.moveFile(savingInfoContainer.getRealDraftImageFilePath(), savingInfoContainer.getResultFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
            String[] paths = new String[]{savingInfoContainer.getResultFile().toString()};
            Context applicationContext = savingInfoContainer.getContext().getApplicationContext();
            // The scan runs asynchronously; its callback only logs the reported path and Uri.
            MediaScannerConnection.scanFile(applicationContext, paths, null, PostSavingModuleRecovery::logMediaScanned);
        } catch (Exception e) {
            PLog.e(TAG, "Critical error occurred in PostSavingModule!! - " + e);
        }
    }

    private static void logScanResult(String path, Uri uri) {
        PLog.i(TAG, path + " - " + uri + " was scanned successfully.");
    }

    public static void logMediaScanned(String path, Uri uri) {
        logScanResult(path, uri);
    }
}
