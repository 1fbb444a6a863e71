/*
 * Starting state: process() moves to PROCESSING, and pause() moves straight to PAUSED because no
 * work is under way that would need interrupting.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postProcessState;

class PostProcessStateIdle extends PostProcessState {
    public PostProcessStateIdle(PostProcessStateManager postProcessStateManager, PostProcessStateCallback callback) {
        super(postProcessStateManager, callback);
    }

    @Override
    public PostProcessState.PostProcessStateName getStateName() {
        return PostProcessState.PostProcessStateName.IDLE;
    }

    @Override
    public void pause() {
        this.mPostProcessorStateManager.setState(PostProcessState.PostProcessStateName.PAUSED);
        // getStateName() here is this object's name, so the callback is told the pause came from
        // IDLE even though the state is now PAUSED.
        this.mPostProcessStateCallback.onPaused(getStateName());
    }

    @Override
    public void process() {
        this.mPostProcessorStateManager.setState(PostProcessState.PostProcessStateName.PROCESSING);
    }
}
