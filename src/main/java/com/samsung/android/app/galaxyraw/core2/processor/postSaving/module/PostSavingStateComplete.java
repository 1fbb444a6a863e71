/*
 * Terminal state of a saving job. Every run method returns false without doing any work, and
 * recovery does nothing, so calls that arrive after completion have no effect.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class PostSavingStateComplete extends PostSavingState {
    private static final CLog.Tag TAG = new CLog.Tag(PostSavingStateComplete.class.getSimpleName());

    public PostSavingStateComplete(SavingInfoContainer container, PostSavingStateChangedCallback callback) {
        super(container, callback);
    }

    @Override
    public StateType getStateType() {
        return StateType.COMPLETE;
    }

    @Override
    public CLog.Tag getTag() {
        return TAG;
    }

    /**
     * Returning false tells the caller that this call saved, drafted or cancelled nothing.
     */
    @Override
    public boolean runComplete(ImageBuffer processedImage, ExtraBundle extra, Consumer<SavingInfoContainer> callback) {
        return false;
    }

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
        return false;
    }

    @Override
    public void recovery() {
        return;
    }

}
