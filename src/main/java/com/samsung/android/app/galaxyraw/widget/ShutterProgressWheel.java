/*
 * Draws a circular progress wheel: a full track ring, with a progress arc on top that starts at 12
 * o'clock. onMeasure() forces a square and fits the arc bounds inside it. onDraw() draws the track
 * and then the arc, using progress directly as the sweep angle in degrees. setProgress() either
 * applies a value at once or animates to it with a ValueAnimator, depending on whether an
 * animation duration has been set.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;

import ui.widget.ShutterWheelAnimatorListener;

public class ShutterProgressWheel extends View {
    public final Paint progressPaint;
    public final int progressColor;
    public final Paint trackPaint;
    public final int trackColor;
    public float strokeWidth;
    /**
     * Used directly as the sweep angle in degrees by onDraw, so 90 draws a quarter ring and 360 a
     * full ring.
     */
    public float progress;
    public int startProgress = 0;
    public int maxProgress = 360;
    /**
     * In Android's canvas, -90 degrees points straight up, so the arc starts at 12 o'clock.
     */
    public final int startAngle = -90;
    public ValueAnimator progressAnimator = null;
    /**
     * Start value of the next animation; in this class only the reset to 0 in
     * setShutterProgressWithAnimation() writes it.
     */
    public float animationStartProgress = 0f;
    /**
     * A value of 0 makes setProgress() apply values immediately with no animation.
     */
    public int animationDuration = 0;
    public final RectF progressBounds = new RectF();
    public KeyScreenLayerManager.ShutterProgressWheelAnimationEndListener animationEndListener;

    public ShutterProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = 0f;

        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ShutterProgressWheel);
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            strokeWidth = styledAttrs.getDimension(R.styleable.ShutterProgressWheel_strokeWidth, getResources().getDimension(R.dimen.still_shutter_progress_wheel_width));
            progress = styledAttrs.getFloat(R.styleable.ShutterProgressWheel_progress_default, progress);
            startProgress = styledAttrs.getInt(R.styleable.ShutterProgressWheel_startProgress, startProgress);
            maxProgress = styledAttrs.getInt(R.styleable.ShutterProgressWheel_maxProgress, maxProgress);
            trackColor = styledAttrs.getInt(R.styleable.ShutterProgressWheel_trackColor, context.getColor(2131100175));
            progressColor = styledAttrs.getInt(R.styleable.ShutterProgressWheel_progressColor, context.getColor(2131100951));
        } finally {
            styledAttrs.recycle();
        }

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(trackColor);
    }

    // Lets the animator listener update the progress
    public static void applyShutterProgress(ShutterProgressWheel wheel, float progress) {
        wheel.setShutterProgress(progress);
    }

    private void setShutterProgress(float progress) {
        this.progress = progress;
        // invalidate() schedules onDraw, which reads the new progress.
        invalidate();
    }

    private void setShutterProgressWithAnimation(float progress) {
        // A target of 0 jumps straight to an empty ring without animating and makes the next
        // animation start from 0.
        if (progress == 0f) {
            animationStartProgress = 0f;
            setShutterProgress(0f);
            return;
        }
        // A running animator is cancelled first, so two animators never write progress at the same
        // time.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(animationStartProgress, progress);
        progressAnimator.setDuration(animationDuration);
        // The lambda reads the progressAnimator field when each frame arrives, so it reads the
        // value from the animator assigned just above.
        progressAnimator.addUpdateListener(animation -> setShutterProgress((float) progressAnimator.getAnimatedValue()));
        // The listener receives this wheel and the target value.
        progressAnimator.addListener(new ShutterWheelAnimatorListener(this,progress));
        progressAnimator.start();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is a full circle drawn under the arc.
        canvas.drawArc(progressBounds, 0f, 360f, false, trackPaint);
        canvas.drawArc(progressBounds, startAngle, progress, false, progressPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize follows the measure spec, then both sides take the smaller value; for
        // example, 200 by 180 gives a 180 square.
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        // The bounds are inset by half the stroke so the stroke stays inside the view; for
        // example, with a 180 square and a 10 stroke, the bounds run from 5 to 175.
        progressBounds.set(strokeWidth / 2f, strokeWidth / 2f, min - (strokeWidth / 2f), min - (strokeWidth / 2f));
    }

    public void setAnimationDuration(int animationDurationMs) {
        animationDuration = animationDurationMs;
    }

    public void setProgress(float totalProgress) {
        if (animationDuration != 0) {
            setShutterProgressWithAnimation(totalProgress);
        } else {
            setShutterProgress(totalProgress);
        }
    }

    public void setShutterProgressWheelAnimationEndListener(KeyScreenLayerManager.ShutterProgressWheelAnimationEndListener endLister) {
        animationEndListener = endLister;
    }

    /**
     * Both paints change, but progressBounds keeps the old inset until the next onMeasure and
     * nothing here requests a redraw.
     */
    public void setStrokeWidth(float width) {
        strokeWidth = width;
        progressPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeWidth(strokeWidth);
    }
}
