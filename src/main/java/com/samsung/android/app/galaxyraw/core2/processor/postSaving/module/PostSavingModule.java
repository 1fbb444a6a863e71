/*
 * Base class for one step of the post-saving pipeline: each subclass names itself and does its
 * work in runModule on a SavingInfoContainer. An optional extra container can be set beforehand,
 * and the subclasses that check it run on it instead of the container passed in. Two shared
 * helpers rename the result file to match the image buffer's format and choose the directory where
 * recovery data goes.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.io.File;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Objects;

public abstract class PostSavingModule {
    protected static final CLog.Tag TAG = new CLog.Tag(PostSavingModule.class.getSimpleName());

    /**
     * Null unless setExtraSavingInfoContainer was called; when set before the module runs, it
     * replaces the runModule argument in the subclasses that check it.
     */
    protected SavingInfoContainer mExtraSavingInfoContainer;

    public abstract String getName();

    public abstract void runModule(SavingInfoContainer container);

    /**
     * Returns this so the call can be chained onto the module's construction.
     */
    public PostSavingModule setExtraSavingInfoContainer(SavingInfoContainer extraSavingInfoContainer) {
        mExtraSavingInfoContainer = extraSavingInfoContainer;
        return this;
    }

    /**
     * if the extension of ResultFile is different with requirement - change it.
     */
    public boolean changeResultFileExtensionToImageFormat(SavingInfoContainer savingInfoContainer) {
        // Builds a new File name and stores it with setResultFile; this method performs no file
        // operation itself. It returns true only when a new name was set, and false for an
        // unmapped format, an already matching extension, or any exception, which is logged.
        try {
            File fileToChange = savingInfoContainer.getResultFile();
            ImgFormat imgFormat = savingInfoContainer.getImageBuffer().info.format;
            String requiredExtension;
            // The switch keys on the enum's ordinal, so reordering ImgFormat constants changes
            // which formats map to which extension; formats without a case get null and the file
            // name is left alone.
            switch (imgFormat.ordinal()) {
                case 4:
                case 14:
                    requiredExtension = ".dng";
                    break;
                case 6:
                    requiredExtension = ".jpg";
                    break;
                case 22:
                    requiredExtension = ".heic";
                    break;
                default:
                    requiredExtension = null;
                    break;
            }
            String actualExtension = FileUtils.getFileExtension(savingInfoContainer.getResultFile().toPath());

            // Example: result file shot.jpg with an ordinal-4 buffer gives required ".dng"; when
            // the actual extension differs, the path becomes shot.dng. The required strings carry
            // a leading dot, so they only match when getFileExtension returns the dot as well.
            if (requiredExtension != null && !Objects.equals(requiredExtension, actualExtension)) {
                PLog.i(TAG, "changeResultFileExtensionToImageFormat : resultFile(%s) is not a %s file. so, it will be changed to %s file.",
                        actualExtension, requiredExtension, requiredExtension);

                // stripExtension removes the old extension from the full path, keeping the
                // directory part, before the new one is appended.
                String newPath = FileUtils.stripExtension(fileToChange.toPath().toString()) + requiredExtension;
                savingInfoContainer.setResultFile(new File(newPath));

                return true;
            }
        } catch (Exception e) {
            PLog.w(TAG, "changeResultFileExtensionToImageFormat : changing extension is failed : " + e);
        }

        return false;
    }

    public Path getBaseDirectoryPathForRecovery(SavingInfoContainer savingInfoContainer) {
        Path baseDirectoryPath;
        if (savingInfoContainer.getExtraBundle().get(ExtraBundle.COMPANION_FOLDER_PATH) != null) {
            // Only the presence of the companion folder entry matters, not its value. Each capture
            // then gets its own folder named from the result file's base name and sequence id,
            // e.g. IMG_1.jpg with id 7 gives IMG_1_7 under gppmDir; Locale.UK keeps the digits
            // ASCII whatever the device locale.
            String companionFolderName = String.format(Locale.UK, "%s_%d", FileUtils.stripExtension(savingInfoContainer.getResultFile().getName()), savingInfoContainer.getPpSequenceId());
            baseDirectoryPath = FileUtils.gppmDir.resolve(companionFolderName);
        } else {
            // Without that entry, every capture shares galaxyrawCameraDir.
            baseDirectoryPath = FileUtils.galaxyrawCameraDir;
        }

        return baseDirectoryPath;
    }
}
