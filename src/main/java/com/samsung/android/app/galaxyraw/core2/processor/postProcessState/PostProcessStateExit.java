/*
 * Terminal state entered only through checkExitRequested; it keeps the no-op defaults, so pause,
 * process, resume and end do nothing here.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postProcessState;

class PostProcessStateExit extends PostProcessState {
    public PostProcessStateExit(PostProcessStateManager postProcessStateManager, PostProcessStateCallback callback) {
        super(postProcessStateManager, callback);
    }

    @Override
    public boolean cancelExit() {
        return false;
    }

    @Override
    public PostProcessState.PostProcessStateName getStateName() {
        return PostProcessState.PostProcessStateName.EXIT;
    }
}
