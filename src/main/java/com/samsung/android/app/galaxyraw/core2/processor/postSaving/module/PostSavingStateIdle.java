/*
 * Starting state of a saving job. runDraft writes a draft image and its SecMp entry, then moves to
 * DRAFT. runComplete, called when no draft exists, runs the whole pipeline from draft write
 * through final write and cleanup, then moves to PROCESSED. If recovery() was called first, a flag
 * makes the next runDraft hand off to RECOVERY at once. A module failure in either run also hands
 * over to RECOVERY.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class PostSavingStateIdle extends PostSavingState {
    private static final CLog.Tag TAG = new CLog.Tag(PostSavingStateIdle.class.getSimpleName());
    /**
     * Set by recovery() and read only by runDraft through forceRecovery; runComplete ignores it.
     */
    boolean mNeedRecovery = false;

    public PostSavingStateIdle(SavingInfoContainer container, PostSavingStateChangedCallback callback) {
        super(container, callback);
    }

    @Override
    public StateType getStateType() {
        return StateType.IDLE;
    }

    @Override
    public CLog.Tag getTag() {
        return TAG;
    }


    /**
     * When the flag is set, stores the draft and extras in the container and switches to RECOVERY.
     * It returns true so that runDraft returns false without queuing any modules.
     */
    private boolean forceRecovery(ImageBuffer imageBuffer, ExtraBundle extra) {
        if (mNeedRecovery) {
            mSavingInfoContainer.setImageBuffer(imageBuffer);
            mSavingInfoContainer.setExtraBundle(extra);

            mPostSavingStateChangedCallback.onStateChanged(StateType.RECOVERY);
            return true;
        }
        return false;
    }

    @Override
    public boolean runComplete(ImageBuffer processedImage, ExtraBundle extra, Consumer<SavingInfoContainer> callback) {

        mSavingInfoContainer.setRunCompleteCalled(true);
        mSavingInfoContainer.setImageBuffer(processedImage);
        mSavingInfoContainer.setExtraBundle(extra);

        // When GPPM_TASK_MODE is present, no module runs here: the job moves to PARTIAL_PROCESSED
        // and true is returned at once.
        if (extra.get(ExtraBundle.GPPM_TASK_MODE) != null) {
            PLog.i(TAG, "runComplete - switch to the PARTIAL_PROCESSED state for GPPM_TASK_MODE");
            mPostSavingStateChangedCallback.onStateChanged(StateType.PARTIAL_PROCESSED);
            return true;
        }

        // The draft steps of runDraft come first, then the final write, media update, scan,
        // completion notice and temp removal, all in one run. A throw at any step skips every step
        // after it.
        addModule(new PostSavingModuleValidationCheck());
        addModule(new PostSavingModuleSefInsert());
        addModule(new PostSavingModuleDraftWrite());
        addModule(new PostSavingModuleSecMpInsert(true));
        addModule(new PostSavingModuleRecoveryDataSave());
        addModule(new PostSavingModuleImageWrite());
        addModule(new PostSavingModuleMpUpdate());
        addModule(new PostSavingModuleScanFile());
        addModule(new PostSavingModuleNotifyingComplete());
        addModule(new PostSavingModuleRemoveTemp());

        boolean result = runModules();
        if (result) {
            sendBroadcastNewPicture();
            // Success moves to PROCESSED, not to COMPLETE as in the DRAFT state. Failure goes
            // straight to RECOVERY.
            mPostSavingStateChangedCallback.onStateChanged(StateType.PROCESSED);
        } else {
            mPostSavingStateChangedCallback.onStateChanged(StateType.RECOVERY);
        }

        // Runs after the state change, whatever the outcome.
        if (extra.get(ExtraBundle.PRO_EXPERT_SAVE_OPTION) != null) {
            processProExpertSaveOption(extra);
        }

        return result;
    }

    @Override
    public boolean runDraft(ExtraBundle extra, Supplier<ImageBuffer> draftImageSupplier, Consumer<SavingInfoContainer> callback) {
        // The buffer comes from the supplier and is released here after the run, whether the run
        // succeeded or not.
        ImageBuffer imageBuffer = draftImageSupplier.get();
        boolean result = runDraft(imageBuffer, extra,callback);
        imageBuffer.release();
        return result;
    }

    @Override
    public boolean runDraft(ImageBuffer draftImage, ExtraBundle extra, Consumer<SavingInfoContainer> callback) {
        if (forceRecovery(draftImage, extra)) {
            return false;
        }

        mSavingInfoContainer.setImageBuffer(draftImage);
        mSavingInfoContainer.setDraftImageInfo(draftImage.info);
        mSavingInfoContainer.setExtraBundle(extra);

        addModule(new PostSavingModuleSefInsert());
        addModule(new PostSavingModuleDraftWrite());
        addModule(new PostSavingModuleSecMpInsert(true));
        addModule(new PostSavingModuleRecoveryDataSave());
        // Queued last, so it runs only after every earlier draft step has completed without
        // throwing.
        addModule(new PostSavingModuleCallback(callback));

        boolean result = runModules();
        if (result) {
            // The buffer reference is dropped from the container only on success; on failure it
            // stays set.
            mSavingInfoContainer.clearImageBuffer();
            mPostSavingStateChangedCallback.onStateChanged(StateType.DRAFT);
        } else {
            mPostSavingStateChangedCallback.onStateChanged(StateType.RECOVERY);
        }

        return result;
    }

    @Override
    public boolean runCancel(Consumer<SavingInfoContainer> callback) {
        // Nothing has been written yet, so cancelling just moves to COMPLETE and reports success.
        mPostSavingStateChangedCallback.onStateChanged(StateType.COMPLETE);
        return true;
    }


    @Override
    public void recovery() {
        // Only records the request; the next runDraft acts on it.
        mNeedRecovery = true;
        return;
    }

}
