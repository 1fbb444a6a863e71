/*
 * Resumes saving of an interrupted draft image through recovery(). It first makes sure the saving
 * container holds an image buffer, reloading it from the draft temp file when needed. It then
 * picks a module sequence from the RECOVERY_TYPE bundle entry and the image format, and runs it.
 * If the run throws, the secmp record is invalidated, recovery files are deleted only when that
 * succeeded, and the module store is cleared. COMPLETE is reported afterwards unless no buffer
 * could be obtained. The runDraft, runCancel and runComplete entry points all return false without
 * acting.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.PostProcessDBHelper;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.DraftNodeChainAccessor;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.io.File;
import java.nio.file.Path;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class PostSavingStateRecovery extends PostSavingState {

    private static final CLog.Tag TAG = new CLog.Tag(PostSavingStateRecovery.class.getSimpleName());

    /**
     * Used only to build the draft recovery process module in recovery().
     */
    private final DraftNodeChainAccessor mDraftRecoveryNodeChainAccessor;

    public PostSavingStateRecovery(SavingInfoContainer savingInfoContainer,
                                   PostSavingStateChangedCallback postSavingStateChangedCallback,
                                   DraftNodeChainAccessor draftNodeChainAccessor) {
        super(savingInfoContainer, postSavingStateChangedCallback);
        mDraftRecoveryNodeChainAccessor = draftNodeChainAccessor;
    }

    @Override
    public boolean runDraft(ImageBuffer ib, ExtraBundle holder, Consumer<SavingInfoContainer> extras) {
        return false;
    }
    @Override
    public boolean runDraft(ExtraBundle extras, Supplier<ImageBuffer> allocateFunc, Consumer<SavingInfoContainer> resultCallback) {
        return false;
    }
    @Override
    public boolean runCancel(Consumer<SavingInfoContainer> resultCallback) {
        return false;
    }
    @Override
    public boolean runComplete(ImageBuffer ib, ExtraBundle extras, Consumer<SavingInfoContainer> callback) {
        return false;
    }

    /**
     * Never throws: every failure is caught and logged as a warning.
     */
    private void deleteRecoveryFiles(SavingInfoContainer savingInfoContainer) {
        // Delete the draft image and recovery data files
        try {
            Path unifiedDraft = savingInfoContainer.getRealDraftImageFilePath();
            Path recoveryData = savingInfoContainer.getRecoveryDataFilePath();
            // Both files are removed in one call before the directory is touched.
            FileUtils.deleteFiles(unifiedDraft, recoveryData);
            PLog.i(TAG, "deleteFiles (%s, %s)", unifiedDraft, recoveryData);

            // Directory named by the bundle entry, under the camera directory
            String tisKey = savingInfoContainer.getExtraBundle().get(ExtraBundle.RECOVERY_DIR_NAME);
            // The directory name comes from the RECOVERY_DIR_NAME bundle entry. A missing entry
            // makes resolve throw, and the catch below logs it after the two files are already
            // deleted.
            Path recoveryDraftDir = FileUtils.galaxyrawCameraDir.resolve(tisKey);
            FileUtils.deleteDirectory(recoveryDraftDir);
        } catch (Exception e) {
            CLog.warning(TAG, "deleteFiles is failed : " + e);
        }
    }

    /**
     * Returns null if the draft path or draft image info is missing, if the file does not exist,
     * or if reading fails. The caller treats null as unrecoverable.
     */
    private ImageBuffer loadFromTempFile() {
        if (mSavingInfoContainer.getRealDraftImageFilePath() == null) {
            PLog.w(TAG, "loadFromTempFile is failed : RealDraftImageFilePath is null");
            return null;
        }

        if (mSavingInfoContainer.getDraftImageInfo() == null) {
            PLog.w(TAG, "loadFromTempFile is failed : getDraftImageInfo is null");
            return null;
        }

        // Open temp file.
        File tempFile = mSavingInfoContainer.getRealDraftImageFilePath().toFile();
        if (!tempFile.exists()) {
            PLog.w(TAG, "loadFromTempFile is failed : tempFile is not exists");
            return null;
        }
        // Allocate ImageBuffer
        ImageBuffer ib;
        // The buffer capacity is the file length cast to int, shaped by the stored draft image
        // info. Any exception while allocating, filling or rewinding returns null, so no partial
        // buffer is handed back.
        try {
            ib = ImageBuffer.allocate2((int) tempFile.length(), mSavingInfoContainer.getDraftImageInfo());

            // Read temp file
            ib.put(tempFile);
            ib.rewind();
        } catch (Exception e) {
            CLog.error(TAG, "loadFromTempFile is failed : " + e);
            return null;
        }
        CLog.e(TAG, "loadFromTempFile : " + ib);
        return ib;
    }

    @Override
    public void recovery() {
        // A missing RECOVERY_TYPE entry counts as 0. For example, type 1 with a JPEG buffer only
        // invalidates the secmp entry, while type 0, or type 1 with any other format, builds the
        // processing modules.
        int imageType = Optional.ofNullable(mSavingInfoContainer.getExtraBundle().get(ExtraBundle.RECOVERY_TYPE)).orElse(0);

        ImageBuffer imageBuffer = mSavingInfoContainer.getImageBuffer();
        // An in-memory buffer is preferred. The temp file is read only when the container has
        // none, and a loaded buffer is stored back so the modules find it in the container.
        if (imageBuffer == null) {
            // Load from temp file
            imageBuffer = loadFromTempFile();
            if (null == imageBuffer) {
                PLog.e(TAG, "recovery is failed : RealDraftImageFilePath is null and ImageBuffer is null");
                // Returns without running any module and without reporting COMPLETE.
                return;
            }

            mSavingInfoContainer.setImageBuffer(imageBuffer);
        }

        // Make modules
        ImgFormat imgFormat = mSavingInfoContainer.getImageBuffer().info.format;
        if (imageType == 1 && imgFormat == ImgFormat.JPEG) {
            // delete recovery process at secmp
            PostProcessDBHelper.invalidateSecMp(mSavingInfoContainer.getContext(), mSavingInfoContainer.getSecMpUri());
        } else {
            // After calling run complete, draft recovery image no longer will be saved.
            if (!mSavingInfoContainer.isRunCompleteCalled()) {
                // Draft processing and SEF insertion are skipped once runComplete has been called.
                // PostSavingModuleRecovery is added on this branch either way.
                addModule(new PostSavingModuleDraftRecoveryProcess(mDraftRecoveryNodeChainAccessor));
                addModule(new PostSavingModuleSefInsert());
            }

            addModule(new PostSavingModuleRecovery());
        }
        // These two modules are added on both branches, after the branch-specific modules.
        addModule(new PostSavingModuleNotifyingComplete());
        addModule(new PostSavingModuleRemoveTemp());

        try {
            // Exceptions from the module run are caught here rather than passed to the caller.
            runModulesInternal();
        } catch (Exception e) {
            PLog.i(getTag(), "runModules is failed: " + e);
            // DB update
            boolean couldInvalidate = PostProcessDBHelper.invalidateSecMp(mSavingInfoContainer.getContext(), mSavingInfoContainer.getSecMpUri());
            // Delete recovery files
            if (couldInvalidate) {
                // Files are kept when the secmp invalidation reports failure.
                deleteRecoveryFiles(mSavingInfoContainer);
            }
            // Clearing the store keeps the failed modules from being run again later.
            mPostSavingModuleStore.clear();
        }
        // Reached after both success and handled failure; only the missing-buffer return skips it.
        mPostSavingStateChangedCallback.onStateChanged(StateType.COMPLETE);
    }

    @Override
    public CLog.Tag getTag() {
        return TAG;
    }

    @Override
    public StateType getStateType() {
        return StateType.RECOVERY;
    }
}
