/*
 * Callback through which a state reports which StateType should take over.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

public interface PostSavingStateChangedCallback {
    void onStateChanged(PostSavingState.StateType newStateType);
}
