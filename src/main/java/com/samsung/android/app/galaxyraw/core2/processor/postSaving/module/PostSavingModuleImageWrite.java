/*
 * Saves the image buffer to the container's result file and stores media-database ContentValues
 * for it in the container. runModule builds the values first, then writes the file, and sets them
 * on the container only after the write succeeds, so a failed write leaves the container's values
 * unchanged. For captures with motion photo enabled, the size of the file named by the values'
 * DATA column is read and put into the values. The draft flag chosen at construction is passed on
 * when the values are built.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.processor.MotionPhotoManager;
import com.samsung.android.app.galaxyraw.core2.processor.PostProcessDBHelper;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;
import java.io.IOException;

public class PostSavingModuleImageWrite extends PostSavingModule {
    private static final CLog.Tag TAG = new CLog.Tag(PostSavingModuleImageWrite.class.getSimpleName());
    /**
     * Fixed at construction; the no-argument constructor sets it to false.
     */
    private final boolean mIsDraft;

    public PostSavingModuleImageWrite() {
        this(false);
    }

    public PostSavingModuleImageWrite(boolean isDraft) {
        mIsDraft = isDraft;
    }

    private void writeImage(SavingInfoContainer container, ImageBuffer outputImg, ContentValues values) {
        try {
            // A false return becomes an IOException so the catch below reports it through the same
            // InvalidOperationException as any other failure.
            if (!FileUtils.saveBufferToFile(outputImg, container.getResultFile(), true)) {
                throw new IOException();
            }
            // Rewound so later modules can read the buffer from the start.
            outputImg.rewind();

            int ppSequenceId = container.getPpSequenceId();
            // Motion-photo handling is looked up per sequence id, so only captures registered for
            // it open the file again.
            if (MotionPhotoManager.getInstance().isMotionPhotoEnabled(ppSequenceId)) {
                composeMotionPhotoPPP(ppSequenceId, values);
            }
        } catch (Exception e) {
            throw new InvalidOperationException("writeImage is failed - " + e.getMessage());
        }
    }

    public void composeMotionPhotoPPP(int requestId, ContentValues values) {
        // The path is read from the values' DATA column, not from the result file; without that
        // column the step is skipped.
        String path = values.getAsString(MediaStore.MediaColumns.DATA);
        if (path != null) {
            try (ParcelFileDescriptor pfd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_WRITE)) {
                Bundle extras = new Bundle();
                extras.putParcelable("pfd", pfd);
                // try-with-resources closes the descriptor after the size is read, and an
                // IOException from opening or closing is only logged. put replaces any SIZE
                // already present in the values.
                long fileSize = pfd.getStatSize();
                values.put(MediaStore.MediaColumns.SIZE, fileSize);
                CLog.e(TAG, "composeMotionPhotoPPP - file size : " + fileSize);
            } catch (IOException e) {
                CLog.c(TAG, "composeMotionPhotoPPP - failed : " + e);
            }
        }
    }

    @Override
    public String getName() {
        return "PostSavingModuleImageWrite";
    }

    @Override
    public void runModule(SavingInfoContainer savingInfoContainer) {
        if (mExtraSavingInfoContainer != null) {
            savingInfoContainer = mExtraSavingInfoContainer;
        }

        Context context = savingInfoContainer.getContext();
        ImageBuffer imageBuffer = savingInfoContainer.getImageBuffer();

        ContentValues values = PostProcessDBHelper.createContentValues(context, savingInfoContainer.getResultFile(), imageBuffer.info, savingInfoContainer.getExtraBundle(), savingInfoContainer.getResultFile(), mIsDraft, imageBuffer.capacity());

        writeImage(savingInfoContainer, imageBuffer, values);

        // Reached only when writeImage did not throw.
        savingInfoContainer.setContentValues(values);
    }
}
