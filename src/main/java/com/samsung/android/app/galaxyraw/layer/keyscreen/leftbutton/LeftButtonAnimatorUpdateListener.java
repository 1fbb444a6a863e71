/*
 * Dispatches animator frame updates to one of four static update methods on LeftButtonView. The
 * callback id fixed at construction picks the method, so one listener class serves several
 * animations of the same view.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton;

import android.animation.ValueAnimator;

public final class LeftButtonAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int callbackId;
    public final LeftButtonView view;

    public LeftButtonAnimatorUpdateListener(LeftButtonView view, int callbackId) {
        this.callbackId = callbackId;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ValueAnimator valueAnimator = animation;
        // Ids 0, 1 and 2 each pick their own handler; any other id, including negative ones, falls
        // through to the error-translation update.
        switch (this.callbackId) {
            case 0:
                LeftButtonView.updateWidgetTitleAlpha(this.view, valueAnimator);
                return;
            case 1:
                LeftButtonView.updateWidgetViewScale(this.view, valueAnimator);
                return;
            case 2:
                LeftButtonView.updateWidgetTitleAlphaOnShrink(this.view, valueAnimator);
                return;
            default:
                LeftButtonView.updateWidgetErrorTranslation(this.view, valueAnimator);
                return;
        }
    }
}
