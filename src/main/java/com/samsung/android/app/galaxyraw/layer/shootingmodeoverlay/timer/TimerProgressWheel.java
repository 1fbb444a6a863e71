package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;

/**
 * Draws the part of a ring not yet elapsed, starting at the top and shrinking clockwise as
 * progress goes from 0 to 1.
 */
public class TimerProgressWheel extends View {
    private final int mStartAngle = -90;

    private Paint mForegroundPaint;
    private RectF mRectF;
    private float mProgress = 0.0f;

    /**
     * The stroke width used to paint the outer progress arc(mForegroundPaint)
     */
    private float mStrokeWidth;
    private int mColor;

    public TimerProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Sets the progress (0 to 1) and redraws the remaining arc.
     */
    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw ring
        canvas.drawArc(mRectF, (mStartAngle + mProgress * 360) % 360,
                (360 - (mProgress * 360)), false, mForegroundPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int defaultHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int defaultWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // set new position for progress ring
        mRectF.set(mStrokeWidth / 2.0f, mStrokeWidth / 2.0f,
                defaultWidth - mStrokeWidth / 2.0f, defaultHeight - mStrokeWidth / 2.0f);
    }

    private void init(Context context, AttributeSet attrs) {
        mRectF = new RectF();
        // Load the styled attributes and set their properties
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ShutterProgressWheel);
        try {
            // Reading values from the XML layout
            mStrokeWidth = attributes.getDimension(
                    3,
                    getResources().getDimension(R.dimen.progress_wheel_shutter_thickness));
            mColor = attributes.getInt(
                    4, context.getColor(android.R.color.white));
        } finally {
            // Finally release the TypedArray so that it can be reused.
            attributes.recycle();
        }

        // Configuring the painter
        mForegroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mForegroundPaint.setStyle(Paint.Style.STROKE);
        mForegroundPaint.setStrokeWidth(mStrokeWidth);
        mForegroundPaint.setColor(mColor);
    }
}
