/*
 * Defines the common base of the post-processing state objects: a fixed name per state, an
 * exit-request flag, and no-op defaults for every lifecycle call, so a state overrides only the
 * calls it reacts to. Each state keeps the manager and callback it was built with and asks that
 * manager to switch to another state.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postProcessState;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

public abstract class PostProcessState {
    protected final PostProcessStateManager mPostProcessorStateManager;
    protected final PostProcessStateCallback mPostProcessStateCallback;
    public static final CLog.Tag TAG = new CLog.Tag("PostProcessState");
    /**
     * Set by exit() and cleared by reset() or cancelExit(); the manager copies it into the next
     * state on each setState, so a pending exit survives transitions until checkExitRequested acts
     * on it.
     */
    private boolean mIsExitRequested = false;

    public enum PostProcessStateName {
        IDLE(0),
        PROCESSING(1),
        PAUSED(2),
        EXIT(3);

        private final int id;

        PostProcessStateName(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }
    }

    public PostProcessState(PostProcessStateManager postProcessStateManager, PostProcessStateCallback callback) {
        this.mPostProcessorStateManager = postProcessStateManager;
        this.mPostProcessStateCallback = callback;
    }

    public boolean cancelExit() {
        this.mIsExitRequested = false;
        return true;
    }

    public void end() {
    }

    public void exit() {
        this.mIsExitRequested = true;
    }

    public abstract PostProcessStateName getStateName();

    public boolean isExitRequested() {
        return this.mIsExitRequested;
    }

    public void pause() {
    }

    public void process() {
    }

    public void reset() {
        this.mIsExitRequested = false;
    }

    public void resume(long delay) {
    }

    public void setIsExitRequested(boolean isExitRequested) {
        this.mIsExitRequested = isExitRequested;
    }

    @Override
    public String toString() {
        return getStateName().name();
    }
}
