/*
 * Writes a copy of the image as a draft file in the recovery directory and records its path in the
 * container. runModule first creates that directory and reserves a file there, then writes the
 * buffer into it, so generateRealDraftImageFile has to run before writeRealDraftImage. Failing to
 * create the directory or the file raises InvalidOperationException. On debug builds with the dump
 * bit set, a second copy goes beside the result file and is scanned into the media database.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.processor.PostProcessDBHelper;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DebugUtils;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PostSavingModuleDraftWrite extends PostSavingModule {
    private static final CLog.Tag TAG = new CLog.Tag(PostSavingModuleDraftWrite.class.getSimpleName());

    /**
     * Suffix added to the draft file's base name; the debug copy swaps it for "_draft".
     */
    private static final String DRAFT_IMAGE_FILE_NAME_POST_FIX = "_temp";

    private void generateRealDraftImageFile(SavingInfoContainer savingInfoContainer, File baseDraftImageFile, ImageBuffer imageBuffer) {
        Path draftDirectoryPath;

        // create DraftDirectory
        try {
            // The directory comes from getBaseDirectoryPathForRecovery, so the draft lands in the
            // per-capture companion folder or in the shared camera folder.
            draftDirectoryPath = getBaseDirectoryPathForRecovery(savingInfoContainer);
            FileUtils.createDirectories(draftDirectoryPath);
        } catch (Exception e) {
            PLog.e(TAG, "generateRealDraftImageFile - creating secure directory is failed : " + e);
            throw new InvalidOperationException("can't create secureDirectory");
        }

        // Only HEIC buffers get ".heic"; every other format, DNG included, is written under
        // ".jpg".
        String extension = ".jpg";
        switch (imageBuffer.info.format) {
            case HEIC:
                extension = ".heic";
                break;
            default:
                break;
        }

        Path realDraftImageFilePath;
        try {
            String orgFileName = baseDraftImageFile.toPath().getFileName().toString();
            int lastDotIndex = orgFileName.lastIndexOf('.');
            // Example: result IMG_1.dng with a JPEG buffer gives IMG_1_temp.jpg inside the draft
            // directory. A name with no dot, or whose only dot is its first character, loses its
            // base, leaving just "_temp" plus the extension.
            String newPath = draftDirectoryPath.resolve((lastDotIndex > 0 ? orgFileName.substring(0, lastDotIndex) : "") + DRAFT_IMAGE_FILE_NAME_POST_FIX + extension).toString();
            // The POSIX string grants read-write to owner and group only. The path returned here,
            // which may differ from newPath, is the one stored in the container.
            realDraftImageFilePath = FileUtils.regeneratePathIfExistsAndCreate(Paths.get(newPath), "rw-rw----");
        } catch (Exception e) {
            PLog.e(TAG, "generateRealDraftImageFile - realDraftImageFile's regenerate file path is failed : " + e);
            FileUtils.dumpWorkingFolderStatus();
            throw new InvalidOperationException("can't create realDraftImageFilePath");
        }
        savingInfoContainer.setRealDraftImageFilePath(realDraftImageFilePath);
    }

    private void writeRealDraftImage(SavingInfoContainer savingInfoContainer, ImageBuffer imageBuffer) {
        Path realDraftImageFilePath = savingInfoContainer.getRealDraftImageFilePath();
        // Each get is preceded by a rewind so every copy starts at the first byte; the final
        // rewind leaves the buffer ready for the modules that follow.
        imageBuffer.rewind();
        imageBuffer.get(realDraftImageFilePath.toFile());

        // Bit 0 of CAMERA_PPP_DUMP turns on the extra copy, and it is only checked on debug
        // builds.
        if (DebugUtils.isDebugBuild() && (DebugUtils.DebugMode.CAMERA_PPP_DUMP.getIntValue() & 1) != 0) {
            // The copy goes in the result file's directory with "_temp" replaced by "_draft", e.g.
            // IMG_1_temp.jpg becomes IMG_1_draft.jpg; String.replace changes every occurrence of
            // "_temp" in the name.
            File galleryDraftImageFile = Paths.get(savingInfoContainer.getResultFile().getParent()).resolve(realDraftImageFilePath.getFileName().toString().replace(DRAFT_IMAGE_FILE_NAME_POST_FIX, "_draft")).toFile();
            imageBuffer.rewind();
            imageBuffer.get(galleryDraftImageFile);
            PostProcessDBHelper.scanFile(savingInfoContainer.getContext(), galleryDraftImageFile);
        }
        imageBuffer.rewind();
    }

    @Override
    public String getName() {
        return "PostSavingModuleDraftWrite";
    }

    @Override
    public void runModule(SavingInfoContainer savingInfoContainer) {
        if (mExtraSavingInfoContainer != null) {
            savingInfoContainer = mExtraSavingInfoContainer;
        }

        generateRealDraftImageFile(savingInfoContainer, savingInfoContainer.getResultFile(), savingInfoContainer.getImageBuffer());
        // writeRealDraftImage reads the path that generateRealDraftImageFile stored, so swapping
        // these two calls would write to a missing path.
        writeRealDraftImage(savingInfoContainer, savingInfoContainer.getImageBuffer());
    }
}
