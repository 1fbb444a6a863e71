/*
 * Passes each frame of a ValueAnimator to one of two ZoomView update methods, chosen by kind when
 * the listener is created.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.animation.ValueAnimator;

public final class ZoomViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ZoomView view;

    public ZoomViewAnimatorUpdateListener(ZoomView zoomView, int kind) {
        this.kind = kind;
        this.view = zoomView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kind 0 drives the simple zoom animation, and every other kind drives the zoom level
        // animation.
        switch (this.kind) {
            case 0:
                this.view.updateSimpleZoomAnimation(valueAnimator);
                return;
            default:
                ZoomView.invokeUpdateZoomLevelAnimation(this.view, valueAnimator);
                return;
        }
    }
}
