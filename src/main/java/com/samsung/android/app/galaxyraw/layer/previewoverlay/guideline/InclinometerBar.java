/*
 * Draws a level bar as a stroked horizontal line across the view's full width, plus a thin border
 * rectangle around that line. Both are rotated about the view centre by a stored angle.
 * setRotation and setColor update that state and call invalidate. getRotation is overridden to
 * return the stored angle, so callers read the bar angle rather than the View's rotation property.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.factory.MatrixFactory;

public class InclinometerBar extends View {

    private int mColor;
    private Paint mDefaultPaint;
    private Paint mBorderPaint;
    /**
     * Angle in degrees used by onDraw; setRotation stores it here without rotating the view
     * itself.
     */
    private float mRotationAngle;

    public InclinometerBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mColor = 0;
        mRotationAngle = 0.0f;
        initialize();
    }

    /**
     * Both paints are stroked and antialiased, taking their color and width from resources; the
     * border paint draws the outline rectangle.
     */
    private void initialize() {
        mDefaultPaint = new Paint();
        mDefaultPaint.setStyle(Paint.Style.STROKE);
        mDefaultPaint.setColor(getContext().getColor(R.color.level_bar));
        mDefaultPaint.setStrokeWidth(getResources().getDimension(R.dimen.level_bar_width));
        mDefaultPaint.setAntiAlias(true);

        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(getContext().getColor(R.color.level_inclination_fit));
        mBorderPaint.setStrokeWidth(getResources().getDimension(R.dimen.level_bar_border_width));
        mBorderPaint.setAntiAlias(true);
    }

    public int getColor() {
        return mColor;
    }

    @Override
    public float getRotation() {
        return mRotationAngle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rotation comes first and translation second, so the bar turns about its own midpoint and
        // then moves to the view centre; for a view 200 wide and 40 high, that centre is (100,
        // 20).
        Matrix matrix = MatrixFactory.create();
        matrix.postRotate(mRotationAngle);
        matrix.postTranslate(getWidth() / 2.0f, getHeight() / 2.0f);
        canvas.setMatrix(matrix);

        // In these centred coordinates the line runs from minus half the width to plus half the
        // width, so it spans the view horizontally.
        canvas.drawLine(-getWidth() / 2.0f, 0.0f, getWidth() / 2.0f, 0.0f, mDefaultPaint);

        // The border rectangle is exactly as tall as the bar's stroke; a 6 px stroke gives a
        // rectangle from y -3 to y 3.
        float halfBarWidth = mDefaultPaint.getStrokeWidth() / 2.0f;
        canvas.drawRect(-getWidth() / 2.0f, -halfBarWidth, getWidth() / 2.0f, halfBarWidth, mBorderPaint);
    }

    /**
     * Only the main bar paint takes the new color, and the border keeps its resource color.
     */
    public void setColor(int color) {
        mColor = color;
        mDefaultPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setRotation(float rawAngle) {
        mRotationAngle = rawAngle;
        invalidate();
    }
}
