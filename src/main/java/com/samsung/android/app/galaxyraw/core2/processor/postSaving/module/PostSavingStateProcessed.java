/*
 * Runs the processed-state step of post-saving. Both runDraft overloads ignore their image, bundle
 * and allocator arguments and go through runDraftInternal. That method adds the caller's consumer
 * as a module, runs the modules and then reports COMPLETE. Recovery does nothing, and cancel and
 * complete do nothing except return false.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class PostSavingStateProcessed extends PostSavingState {

    private static final CLog.Tag TAG = new CLog.Tag(PostSavingStateProcessed.class.getSimpleName());

    public PostSavingStateProcessed(SavingInfoContainer savingInfoContainer, PostSavingStateChangedCallback postSavingStateChangedCallback) {
        super(savingInfoContainer, postSavingStateChangedCallback);
    }
    @Override
    public boolean runDraft(ExtraBundle extras, Supplier<ImageBuffer> allocateFunc, Consumer<SavingInfoContainer> resultCallback) {
        // extras and allocateFunc are not used; only the result callback reaches the module run.
        return runDraftInternal(resultCallback);
    }

    @Override
    public boolean runDraft(ImageBuffer ib, ExtraBundle holder, Consumer<SavingInfoContainer> callback) {
        CLog.e(TAG,"PostSavingStateProcessed - runDraft E : " + mSavingInfoContainer);
        return runDraftInternal(callback);
    }

    private boolean runDraftInternal(Consumer<SavingInfoContainer> callback) {
        CLog.e(TAG,"PostSavingStateProcessed - runDraftInternal E : " + mSavingInfoContainer);
        // The consumer is wrapped in a PostSavingModuleCallback and added as a module, so this
        // method never calls it directly.
        addModule(new PostSavingModuleCallback(callback));
        boolean result = runModules();
        // COMPLETE is reported whether runModules returned true or false; the boolean only goes
        // back to the caller.
        mPostSavingStateChangedCallback.onStateChanged(StateType.COMPLETE);
        CLog.e(TAG,"PostSavingStateProcessed - runDraftInternal X : " + result);
        return result;
    }

    @Override
    public void recovery() {
    }

    @Override
    public boolean runCancel(Consumer<SavingInfoContainer> resultCallback) {
        // Returning false means this state takes no action on cancel.
        return false;
    }

    @Override
    public boolean runComplete(ImageBuffer ib, ExtraBundle holder, Consumer<SavingInfoContainer> callback) {
        // Completion is likewise refused here with false and no side effects.
        return false;
    }

    @Override
    public CLog.Tag getTag() {
        return TAG;
    }

    @Override
    public StateType getStateType() {
        return StateType.PROCESSED;
    }
}
