/*
 * Draws four connected line segments between four points held as x,y pairs in mPoints. Color and
 * stroke width come from XML attributes or the setters. Only setPoints triggers a redraw; new
 * color or thickness shows on the next draw. The fill choice and the minimum thickness are applied
 * once, in init.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;

public class Quadrangle extends View {
    private static final float DEFAULT_THICKNESS = 1.0f;
    private static final String TAG = "Quadrangle";
    /**
     * Holds x0,y0,x1,y1,x2,y2,x3,y3, drawn as edges 0→1, 1→2, 2→3 and 3→0.
     */
    private float[] mPoints = new float[8];
    private float mThickness = 1.0f;
    private boolean mFill = false;
    private int mColor = Color.WHITE;
    private Paint mPaint;

    public Quadrangle(Context context) {
        super(context);
        init(context, null);
    }

    public Quadrangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Quadrangle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    /**
     * Returns the internal array itself. Writing into it changes the shape without a redraw.
     */
    public float[] getPoints() {
        return mPoints;
    }

    /**
     * Copies the first eight values into the array this view owns, so the array passed in needs at
     * least eight entries.
     */
    public void setPoints(float[] points) {
        mPoints[0] = points[0];
        mPoints[1] = points[1];
        mPoints[2] = points[2];
        mPoints[3] = points[3];
        mPoints[4] = points[4];
        mPoints[5] = points[5];
        mPoints[6] = points[6];
        mPoints[7] = points[7];
        invalidate();
    }

    public float getThickness() {
        return mThickness;
    }

    public void setThickness(float thickness) {
        this.mThickness = thickness;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStrokeWidth(mThickness);
        mPaint.setColor(mColor);
        // The first and third edges are pulled in by half the stroke along x at each end. For
        // example, with thickness 4 from (0,0) to (100,0), the line runs from x=2 to x=98. The
        // other two edges go corner to corner.
        canvas.drawLine(mPoints[0] + mThickness / 2, mPoints[1],
                mPoints[2] - mThickness / 2, mPoints[3],
                mPaint);
        canvas.drawLine(mPoints[2], mPoints[3], mPoints[4], mPoints[5], mPaint);
        canvas.drawLine(mPoints[4] - mThickness / 2, mPoints[5],
                mPoints[6] + mThickness / 2, mPoints[7],
                mPaint);
        canvas.drawLine(mPoints[6], mPoints[7], mPoints[0], mPoints[1], mPaint);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Quadrangle);
            // The fill flag is read only here and has no setter. It picks the paint style once.
            mFill = attributes.getBoolean(1, false);
            mColor = attributes.getColor(0, Color.WHITE);
            mThickness = attributes.getDimension(2,
                    DEFAULT_THICKNESS);
            attributes.recycle();
        }
        // Raises an attribute below 1, such as 0.5, to 1. setThickness does not apply this
        // minimum.
        if (mThickness < DEFAULT_THICKNESS) {
            mThickness = DEFAULT_THICKNESS;
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        if (mFill) {
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }
    }
}
