/*
 * Final check of a saving container, run on the extra container when one is set. A null or
 * released image buffer is cleared from the container and reported by throwing
 * InvalidOperationException. Otherwise, when changeResultFileExtensionToImageFormat returns true
 * and a SecMp row exists, the row's DATA column is rewritten to the new result path. It reuses the
 * ContentValues stored by the SecMp insert module and builds fresh ones only when none were
 * stored.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.processor.PostProcessDBHelper;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;

public class PostSavingModuleValidationCheck extends PostSavingModule {

    @Override
    public void runModule(SavingInfoContainer sic) {
        sic = mExtraSavingInfoContainer == null ? sic : mExtraSavingInfoContainer;
        ImageBuffer resultImageBuffer = sic.getImageBuffer();
        if (resultImageBuffer == null || resultImageBuffer.isReleased()) {
            PLog.w(TAG, "runModule - invalid imageBuffer : " + resultImageBuffer);
            // The buffer reference is cleared on the container before the exception is thrown.
            sic.clearImageBuffer();
            throw new InvalidOperationException("Invalid imageBuffer : " + resultImageBuffer);
        }
        /** update media store */
        if (changeResultFileExtensionToImageFormat(sic)) {
            // Without a SecMp URI there is no row to update, so the changed path is not written
            // anywhere.
            if (sic.getSecMpUri() != null) {
                // Fresh values describe the real draft file with the result file as origin, and
                // always use false as the draft flag.
                if (sic.getContentValues() == null) {
                    Context context = sic.getContext();
                    File dstFilePath = sic.getRealDraftImageFilePath().toFile();
                    File orgFilePath = sic.getResultFile();
                    ExtraBundle bundle = sic.getExtraBundle();
                    int imgSize = resultImageBuffer.capacity();
                    ContentValues values = PostProcessDBHelper.createContentValues(context, dstFilePath, resultImageBuffer.info, bundle, orgFilePath, false, imgSize);
                    sic.setContentValues(values);
                }
                // DATA is overwritten on the same ContentValues object the container holds, so the
                // stored values also carry the new result path after this put.
                sic.getContentValues().put(MediaStore.MediaColumns.DATA, sic.getResultFile().toPath().toString());
                PLog.i(TAG, "Result file extension changed : DATA update to SecMp with changed path");

                PostProcessDBHelper.updateToSecMpDB(sic.getContext(), sic.getSecMpUri(), sic.getContentValues());
            }
        }
    }

    @Override
    public String getName() {
        return "PostSavingModuleValidationCheck";
    }
}
