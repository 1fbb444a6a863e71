/*
 * Drawable for an ExpandableSlider's track: a round-capped horizontal line across the seek bar's
 * padded width, whose thickness animates between startWidth and endWidth. onStateChange takes the
 * color from the ColorStateList and starts the expand animator when the state gains both flags its
 * loop reads, or the collapse animator when it loses them. Both animators feed
 * StrokeWidthAnimatorListener, which writes each frame's width into the paint and halfStrokeWidth
 * and redraws the slider. setTintList swaps the color list.
 */
package ui.widget;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.appcompat.animation.SeslAnimationUtils;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.widget.ExpandableSlider;

public final class SliderTrackDrawable extends Drawable {
    public final float endWidth;
    public final ValueAnimator expandAnimator;
    /**
     * Kept at half the current stroke width; draw insets both line ends by it so the round caps
     * stay inside the track.
     */
    public float halfStrokeWidth;
    public final ExpandableSlider slider;
    public final Paint paint = new Paint();
    /**
     * Last seen combined enabled-and-pressed flag; an animator starts only when this flips.
     */
    public boolean activated = false;
    public int color;
    public ColorStateList colorStateList;
    public final ValueAnimator collapseAnimator;
    public final float startWidth;

    public SliderTrackDrawable(ExpandableSlider slider, float startWidth, float endWidth, ColorStateList colorStateList) {
        this.slider = slider;
        // One duration resource is shared by both animators.
        int integer = slider.getResources().getInteger(R.integer.expand_slider_animation_duration);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.colorStateList = colorStateList;
        this.color = colorStateList.getDefaultColor();
        this.paint.setColor(this.color);
        float f = startWidth;
        this.paint.setStrokeWidth(f);
        this.startWidth = f;
        float f2 = endWidth;
        this.endWidth = f2;
        this.halfStrokeWidth = f / 2.0f;
        // Expand runs from startWidth to endWidth and collapse runs the reverse, both with the
        // same duration and SINE_IN_OUT_80 interpolator.
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(f, f2);
        this.expandAnimator = valueAnimatorOfFloat;
        valueAnimatorOfFloat.setDuration(integer);
        valueAnimatorOfFloat.setInterpolator(SeslAnimationUtils.SINE_IN_OUT_80);
        valueAnimatorOfFloat.addUpdateListener(new StrokeWidthAnimatorListener(this, 0));
        ValueAnimator valueAnimatorOfFloat2 = ValueAnimator.ofFloat(f2, f);
        this.collapseAnimator = valueAnimatorOfFloat2;
        valueAnimatorOfFloat2.setDuration(integer);
        valueAnimatorOfFloat2.setInterpolator(SeslAnimationUtils.SINE_IN_OUT_80);
        valueAnimatorOfFloat2.addUpdateListener(new StrokeWidthAnimatorListener(this, 1));
    }

    @Override
    public final void draw(Canvas canvas) {
        ExpandableSlider slider = this.slider;
        // With width 500, paddings of 20 each and stroke 8, the line runs from x 4 to 456, at half
        // the seek bar's height.
        float width = ((slider.binding.seekBar.getWidth() - slider.binding.seekBar.getPaddingLeft()) - slider.binding.seekBar.getPaddingRight()) - this.halfStrokeWidth;
        float f = this.halfStrokeWidth;
        canvas.drawLine(f, this.slider.binding.seekBar.getHeight() / 2.0f, width, this.slider.binding.seekBar.getHeight() / 2.0f, this.paint);
    }

    @Override
    public final int getOpacity() {
        Paint paint = this.paint;
        if (paint.getXfermode() != null) {
            return -3;
        }
        // Any transfer mode, or alpha from 1 to 254, gives -3; alpha 0 gives -2; only alpha 255
        // with no transfer mode gives -1.
        int alpha = paint.getAlpha();
        if (alpha == 0) {
            return -2;
        }
        if (alpha != 255) {
            return -3;
        }
        return -1;
    }

    @Override
    public final boolean onStateChange(int[] iArr) {
        ValueAnimator valueAnimator = this.collapseAnimator;
        ValueAnimator valueAnimator2 = this.expandAnimator;
        boolean zOnStateChange = super.onStateChange(iArr);
        // A state with no entry in the list keeps the current color, and a redraw is requested
        // only when the color really changes.
        int colorForState = this.colorStateList.getColorForState(iArr, this.color);
        if (this.color != colorForState) {
            this.color = colorForState;
            this.paint.setColor(colorForState);
            invalidateSelf();
        }
        int length = iArr.length;
        boolean enabled = false;
        boolean pressed = false;
        int i = 0;
        // Scans the state set for the two ids the code treats as enabled and pressed and ignores
        // any other id.
        while (i < length) {
            int i2 = iArr[i];
            if (i2 == 16842910) {
                enabled = true;
            } else if (i2 == 16842919) {
                pressed = true;
            }
            i++;
        }
        // The track expands only while the slider is both enabled and pressed
        boolean z = enabled && pressed;
        if (z != this.activated) {
            float f = this.endWidth;
            float f2 = this.startWidth;
            if (z) {
                // A running expand is left alone; otherwise any running collapse is cancelled
                // first so both never drive the width at once, and the range restarts at
                // startWidth whatever width the collapse had reached.
                if (!valueAnimator2.isRunning()) {
                    if (valueAnimator.isRunning()) {
                        valueAnimator.cancel();
                    }
                    valueAnimator2.setFloatValues(f2, f);
                    valueAnimator2.start();
                }
            } else if (!valueAnimator.isRunning()) {
                if (valueAnimator2.isRunning()) {
                    valueAnimator2.cancel();
                }
                valueAnimator.setFloatValues(f, f2);
                valueAnimator.start();
            }
            this.activated = z;
        }
        // The result is the super result; color changes redraw through invalidateSelf and width
        // changes through the animator listeners.
        return zOnStateChange;
    }

    @Override
    public final void setAlpha(int i) {
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final void setTintList(ColorStateList colorStateList) {
        super.setTintList(colorStateList);
        // A null list leaves the previous list and color in place; a new list resets the color to
        // its default until the next state change picks a state color.
        if (colorStateList != null) {
            this.colorStateList = colorStateList;
            int defaultColor = colorStateList.getDefaultColor();
            this.color = defaultColor;
            this.paint.setColor(defaultColor);
            invalidateSelf();
        }
    }

}
