/*
 * Lets callers watch and control animated changes to the preview layout. A registered listener
 * gets a TransitionState value with two Rect arguments. updatePreviewLayoutSize takes a flag that
 * selects animated or direct resizing.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Rect;

public interface PreviewTransitionManager {

    enum TransitionState {
        NONE,
        START,
        TRANSIT,
        CANCEL,
        END
    }

    public interface PreviewTransitionStateListener {
        void onPreviewTransitionState(TransitionState transitionState, Rect fromRect, Rect toRect);
    }

    void cancelPreviewTransition();

    boolean isPreviewTransitionAnimationRunning();

    void registerPreviewTransitionStateListener(PreviewTransitionStateListener previewTransitionStateListener);

    void unregisterPreviewTransitionStateListener(PreviewTransitionStateListener previewTransitionStateListener);

    void updatePreviewLayoutSize(boolean animate);
}
