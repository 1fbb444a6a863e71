package ui.widget;

import android.animation.ValueAnimator;

public final  class StrokeWidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final SliderTrackDrawable drawable;

    public StrokeWidthAnimatorListener(SliderTrackDrawable drawable, int type) {
        this.type = type;
        this.drawable = drawable;
    }

    /**
     * type is 0 for the expand animator and 1 for the collapse one. Both branches do the same
     * work, so type does not change the result.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int type = this.type;
        SliderTrackDrawable sliderTrackDrawable = this.drawable;
        switch (type) {
            case 0:
                float floatValue = (Float) animator.getAnimatedValue();
                sliderTrackDrawable.paint.setStrokeWidth(floatValue);
                // halfStrokeWidth must track the stroke, because draw() insets the line ends by
                // it.
                sliderTrackDrawable.halfStrokeWidth = floatValue / 2.0f;
                sliderTrackDrawable.invalidateSelf();
                // The slider is invalidated as well as the drawable, so the host view redraws
                // during the animation.
                sliderTrackDrawable.slider.invalidate();
                return;
            default:
                float floatValue2 = (Float) animator.getAnimatedValue();
                sliderTrackDrawable.paint.setStrokeWidth(floatValue2);
                sliderTrackDrawable.halfStrokeWidth = floatValue2 / 2.0f;
                sliderTrackDrawable.invalidateSelf();
                sliderTrackDrawable.slider.invalidate();
                return;
        }
    }
}
