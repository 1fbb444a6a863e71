/*
 * Relays each animation frame of a ValueAnimator to a FloatZoomView. Selector 0 drives the simple
 * zoom animation and any other selector drives the zoom level animation; each reads the current
 * animated value from the animator passed in.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.animation.ValueAnimator;

public final class FloatZoomAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    public final FloatZoomView view;

    public FloatZoomAnimatorListener(FloatZoomView floatZoomView, int selector) {
        this.selector = selector;
        this.view = floatZoomView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.selector) {
            case 0:
                this.view.updateSimpleZoomAnimation(valueAnimator);
                return;
            default:
                this.view.updateZoomLevelAnimationValue(valueAnimator);
                return;
        }
    }
}
