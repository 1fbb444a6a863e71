/*
 * Holds processing back: a worker calling process() blocks here until resume() or exit() leaves
 * the state. transactionState picks PROCESSING when such a worker is waiting and IDLE otherwise,
 * then wakes it.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postProcessState;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.concurrent.locks.Condition;

class PostProcessStatePaused extends PostProcessState {
    /**
     * True only while a worker is blocked in process(); reset() clears it when setState leaves
     * this state, before the woken worker clears it again.
     */
    private boolean mIsWaitSignal;
    private final Condition mPauseCond;

    public PostProcessStatePaused(PostProcessStateManager postProcessStateManager, Condition condition, PostProcessStateCallback callback) {
        super(postProcessStateManager, callback);
        this.mIsWaitSignal = false;
        this.mPauseCond = condition;
    }

    private void transactionState() {
        if (this.mIsWaitSignal) {
            this.mPostProcessorStateManager.setState(PostProcessState.PostProcessStateName.PROCESSING);
        } else {
            this.mPostProcessorStateManager.setState(PostProcessState.PostProcessStateName.IDLE);
        }
        this.mPauseCond.signalAll();
    }

    @Override
    public void exit() {
        super.exit();
        transactionState();
    }

    @Override
    public PostProcessState.PostProcessStateName getStateName() {
        return PostProcessState.PostProcessStateName.PAUSED;
    }

    @Override
    public void process() {
        CLog.f(PostProcessState.TAG, "[PostProcessState] wait in state [%s].process() E", this);
        this.mIsWaitSignal = true;
        this.mPauseCond.awaitUninterruptibly();
        this.mIsWaitSignal = false;
        CLog.f(PostProcessState.TAG, "[PostProcessState] wait in state [%s].process() X", this);
    }

    @Override
    public void reset() {
        super.reset();
        this.mIsWaitSignal = false;
    }

    @Override
    public void resume(long delay) {
        transactionState();
        // Reports PAUSED to the callback, since the name is read from this object after the
        // switch.
        this.mPostProcessStateCallback.onResumed(getStateName());
    }
}
