/*
 * State after a draft image has been written. runComplete writes the final image, updates the
 * existing entry through MpUpdate instead of inserting one, and moves to COMPLETE. runCancel only
 * removes temporary data, and a second draft is refused. If a module fails, the queue is cleared
 * and control passes to RECOVERY.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class PostSavingStateDraft extends PostSavingState {
    private static final CLog.Tag TAG = new CLog.Tag(PostSavingStateDraft.class.getSimpleName());

    public PostSavingStateDraft(SavingInfoContainer container, PostSavingStateChangedCallback callback) {
        super(container, callback);
    }

    @Override
    public StateType getStateType() {
        return StateType.DRAFT;
    }

    @Override
    public CLog.Tag getTag() {
        return TAG;
    }

    @Override
    public boolean runComplete(ImageBuffer processedImage, ExtraBundle extra, Consumer<SavingInfoContainer> callback) {

        // The flag, image and extras go into the shared container before the GPPM check, so they
        // are already set when PARTIAL_PROCESSED takes over.
        mSavingInfoContainer.setRunCompleteCalled(true);
        mSavingInfoContainer.setImageBuffer(processedImage);
        mSavingInfoContainer.setExtraBundle(extra);

        if (extra.get(ExtraBundle.GPPM_TASK_MODE) != null) {
            PLog.i(TAG, "runComplete - switch to the PARTIAL_PROCESSED state for GPPM_TASK_MODE");
            mPostSavingStateChangedCallback.onStateChanged(StateType.PARTIAL_PROCESSED);
            return true;
        }

        // Unlike the IDLE pipeline, this one has no draft write, SecMp insert or recovery-data
        // save; IDLE runDraft performs those before moving to DRAFT.
        addModule(new PostSavingModuleValidationCheck());
        addModule(new PostSavingModuleSefInsert());
        addModule(new PostSavingModuleImageWrite());
        addModule(new PostSavingModuleMpUpdate());
        addModule(new PostSavingModuleScanFile());
        addModule(new PostSavingModuleNotifyingComplete());
        addModule(new PostSavingModuleRemoveTemp());

        // The broadcast and the COMPLETE switch happen only on success; a failure goes through
        // recovery(). The pro expert option is handled afterwards in both cases.
        boolean result = runModules();
        if (result) {
            sendBroadcastNewPicture();
            mPostSavingStateChangedCallback.onStateChanged(StateType.COMPLETE);
        } else {
            recovery();
        }

        if (extra.get(ExtraBundle.PRO_EXPERT_SAVE_OPTION) != null) {
            processProExpertSaveOption(extra);
        }

        return result;
    }

    /**
     * A draft already exists in this state, so both runDraft variants refuse with false.
     */
    @Override
    public boolean runDraft(ExtraBundle extra, Supplier<ImageBuffer> draftImageSupplier, Consumer<SavingInfoContainer> callback) {
        return false;
    }

    @Override
    public boolean runDraft(ImageBuffer draftImage, ExtraBundle extra, Consumer<SavingInfoContainer> callback) {
        return false;
    }

    @Override
    public boolean runCancel(Consumer<SavingInfoContainer> callback) {
        // The state still moves to COMPLETE even if removing the temporary data fails; the return
        // value reports that failure.
        addModule(new PostSavingModuleRemoveTemp());

        boolean result = runModules();
        mPostSavingStateChangedCallback.onStateChanged(StateType.COMPLETE);
        return result;
    }


    @Override
    public void recovery() {
        // Drops any queued modules before handing over to RECOVERY.
        mPostSavingModuleStore.clear();
        mPostSavingStateChangedCallback.onStateChanged(StateType.RECOVERY);
        return;
    }

}
