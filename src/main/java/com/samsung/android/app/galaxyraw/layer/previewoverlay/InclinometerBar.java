/*
 * Draws one straight line through the view's centre, turned by an angle kept in this class rather
 * than by the View rotation property. Callers set the angle, the stroke colour and a device
 * orientation, and each setter invalidates so that onDraw repaints with the new values.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;

public class InclinometerBar extends View {

    private int mColor = 0;
    private float mRotationAngle = 0;
    private int mDeviceOrientation = 0;

    public InclinometerBar(Context context) {
        super(context);
    }

    public InclinometerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the angle that onDraw uses. The override does not call the superclass, so the view
     * itself is not rotated.
     */
    @Override
    public float getRotation() {
        return mRotationAngle;
    }

    @Override
    public void setRotation(float value) {
        mRotationAngle = value;
        invalidate();
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    public void setDeviceOrientation(int orientation) {
        mDeviceOrientation = orientation;
        // Also sets the drawn angle to the orientation, so the bar starts out aligned with it.
        setRotation(orientation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(
                getContext().getResources().getDimension(R.dimen.inclinometer_bar_thickness));
        paint.setColor(mColor);
        paint.setAntiAlias(true);

        // Any non-zero orientation first scales x by height/width and then rotates. With width 200
        // and height 100 at 90, the 200-long line shrinks to 100, turns vertical and spans the
        // full height.
        Matrix matrix = new Matrix();
        if (mDeviceOrientation == 0) {
            matrix.setScale(1.0f, 1.0f);
        } else {
            matrix.setScale((float) getHeight() / getWidth(), 1.0f);
        }

        matrix.postRotate(mRotationAngle);
        matrix.postTranslate((float) getWidth() / 2, (float) getHeight() / 2);
        canvas.setMatrix(matrix);
        canvas.drawLine(-(float) getWidth() / 2, 0, (float) getWidth() / 2, 0, paint);
    }
}
