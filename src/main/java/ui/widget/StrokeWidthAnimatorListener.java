/*
 * Update listener for SliderTrackDrawable's width animators. Each frame it copies the animated
 * float into the paint's stroke width and into halfStrokeWidth, then invalidates the drawable and
 * its slider so the line is redrawn. Type 0 is given to expand and 1 to collapse; both branches do
 * the same work.
 */
package ui.widget;

import android.animation.ValueAnimator;

public final  class StrokeWidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final SliderTrackDrawable drawable;

    public StrokeWidthAnimatorListener(SliderTrackDrawable drawable, int type) {
        this.type = type;
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.type) {
            case 0:
                float floatValue = (Float) animator.getAnimatedValue();
                this.drawable.paint.setStrokeWidth(floatValue);
                this.drawable.halfStrokeWidth = floatValue / 2.0f;
                this.drawable.invalidateSelf();
                this.drawable.slider.invalidate();
                return;
            default:
                float floatValue2 = (Float) animator.getAnimatedValue();
                this.drawable.paint.setStrokeWidth(floatValue2);
                this.drawable.halfStrokeWidth = floatValue2 / 2.0f;
                this.drawable.invalidateSelf();
                this.drawable.slider.invalidate();
                return;
        }
    }
}
