/*
 * The four visibility phases of the capture view, each flagged by whether a show or hide animation
 * is in progress.
 */
package com.samsung.android.app.galaxyraw.layer.captureview;

enum AnimationState {
    SHOWN(false),
    SHOW_ANIMATION(true),
    HIDE_ANIMATION(true),
    HIDDEN(false);

    private final boolean mIsAnimationRunning;

    AnimationState(boolean isAnimationRunning) {
        mIsAnimationRunning = isAnimationRunning;
    }

    public boolean isAnimationRunning() {
        return mIsAnimationRunning;
    }
}
