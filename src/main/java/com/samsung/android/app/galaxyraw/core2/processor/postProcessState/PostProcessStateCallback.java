/*
 * Notifications the states send on abort, pause and resume, each carrying the name of the
 * reporting state.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postProcessState;

public interface PostProcessStateCallback {
    void onAborted(PostProcessState.PostProcessStateName stateName);

    void onPaused(PostProcessState.PostProcessStateName stateName);

    void onResumed(PostProcessState.PostProcessStateName stateName);
}
