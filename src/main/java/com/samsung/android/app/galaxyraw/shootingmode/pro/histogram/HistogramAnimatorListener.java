/*
 * Forwards value-animator frames to one of two static update handlers on HistogramView. The id
 * chosen at construction selects the handler, and the same view instance is passed through on
 * every frame.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.histogram;

import android.animation.ValueAnimator;

public final class HistogramAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mId;
    public final HistogramView mView;

    public HistogramAnimatorListener(HistogramView histogramView, int i) {
        this.mId = i;
        this.mView = histogramView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // An id of 0 drives the indicator tail update. Every other id, for example 1 or -1, falls
        // through to the main indicator update.
        switch (this.mId) {
            case 0:
                HistogramView.onIndicatorTailAnimationUpdate(this.mView, valueAnimator);
                return;
            default:
                HistogramView.onIndicatorAnimationUpdate(this.mView, valueAnimator);
                return;
        }
    }
}
