/*
 * Draws a stroked, anti-aliased rounded rectangle anchored to the right edge of the view and
 * centred vertically, with a width and height set from outside. Each setter stores its value and
 * invalidates the view, so an animator driving the width makes the outline grow or shrink from its
 * left side.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;

public class ShootingModeEditBackground extends View {
    private final float mCornerRadius;
    private final Paint mPaint;
    private int mHeight;
    private int mWidth;

    public ShootingModeEditBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCornerRadius = getResources().getDimension(R.dimen.shooting_mode_shortcut_edit_button_background_corner_radius);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDimension(R.dimen.shooting_mode_shortcut_edit_button_background_stroke_width));
        mPaint.setColor(getResources().getColor(R.color.shooting_mode_edit_background_stroke, null));
        mPaint.setAntiAlias(true);
        // Without this call onDraw would be skipped and the outline would never appear.
        setWillNotDraw(false);
    }

    public int getBackgroundWidth() {
        return mWidth;
    }

    // Also driven by ObjectAnimator through the "BackgroundWidth" property, so it must stay public.
    public void setBackgroundWidth(int width) {
        mWidth = width;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // The rectangle is inset 2 px on each side; for example, with a view 300 wide and mWidth
        // 100, it spans x from 202 to 298, so shrinking mWidth moves only the left edge.
        canvas.drawRoundRect(viewWidth - mWidth + 2, viewHeight / 2f - mHeight / 2f + 2,
                viewWidth - 2, viewHeight / 2f + mHeight / 2f - 2,
                mCornerRadius, mCornerRadius, mPaint);
    }

    public void setBackgroundHeight(int height) {
        mHeight = height;
        invalidate();
    }
}
