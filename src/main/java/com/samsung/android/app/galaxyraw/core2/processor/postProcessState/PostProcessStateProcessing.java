/*
 * Represents work under way: a pause() caller reports an abort, then blocks here until the worker
 * calls end() or resume() or exit() wakes it. end() picks PAUSED when a pause caller is waiting
 * and IDLE otherwise.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postProcessState;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.concurrent.locks.Condition;

class PostProcessStateProcessing extends PostProcessState {
    /**
     * True while a pause() caller is blocked; it decides whether end() hands over to PAUSED.
     */
    private boolean mIsWaitSignal;
    private final Condition mProcessingCond;

    public PostProcessStateProcessing(PostProcessStateManager postProcessStateManager, Condition condition, PostProcessStateCallback callback) {
        super(postProcessStateManager, callback);
        this.mIsWaitSignal = false;
        this.mProcessingCond = condition;
    }

    @Override
    public void end() {
        if (this.mIsWaitSignal) {
            this.mPostProcessorStateManager.setState(PostProcessState.PostProcessStateName.PAUSED);
            this.mPostProcessStateCallback.onPaused(getStateName());
        } else {
            this.mPostProcessorStateManager.setState(PostProcessState.PostProcessStateName.IDLE);
        }
        this.mProcessingCond.signalAll();
    }

    @Override
    public void exit() {
        super.exit();
        // Wakes any blocked pause caller so it can return; the state stays PROCESSING until
        // checkExitRequested.
        this.mProcessingCond.signalAll();
    }

    @Override
    public PostProcessState.PostProcessStateName getStateName() {
        return PostProcessState.PostProcessStateName.PROCESSING;
    }

    @Override
    public void pause() {
        CLog.f(PostProcessState.TAG, "[PostProcessState] wait in state [%s].pause() E", this);
        this.mIsWaitSignal = true;
        this.mPostProcessStateCallback.onAborted(getStateName());
        this.mProcessingCond.awaitUninterruptibly();
        this.mIsWaitSignal = false;
        CLog.f(PostProcessState.TAG, "[PostProcessState] wait in state [%s].pause() X", this);
    }

    @Override
    public void reset() {
        super.reset();
        this.mIsWaitSignal = false;
    }

    @Override
    public void resume(long delay) {
        // Wakes blocked pause callers without changing state, so processing simply carries on.
        this.mProcessingCond.signalAll();
        this.mPostProcessStateCallback.onResumed(getStateName());
    }
}
