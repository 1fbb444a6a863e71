/*
 * Rotates a zoom label container and recomputes its translation and pivot for rotations of 90 and
 * -90 degrees; the text type is only stored and returned for callers.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ZoomTextView extends LinearLayout {

    public static final int SLIDER_TYPE = 1;
    public static final int LENS_TYPE = 2;
    private int mType = SLIDER_TYPE;
    private int mOrientation;

    public ZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getTextType() {
        return mType;
    }

    public void setTextType(int type) {
        mType = type;
    }

    @Override
    public void setRotation(float rotation) {
        // The angle is stored before updatePosition so the helpers see the new value. getRotation
        // still returns the old angle until super is called, so the recalculation runs only on a
        // real change.
        mOrientation = (int) rotation;
        if (rotation != getRotation()) {
            updatePosition(getWidth(), getHeight());
        }
        super.setRotation(rotation);
    }

    /**
     * Example at 90 degrees with width 200 and height 40: translation (-100, 20) and pivot (200,
     * 20). Any angle other than 90 or -90 gives no translation and a centred pivot.
     */
    public void updatePosition(float right, float bottom) {
        setTranslationX(getBottomPivotTranslateX(right));
        setTranslationY(getBottomPivotTranslateY(bottom));
        setPivotX(getBottomPivotX(right));
        setPivotY(bottom / 2);
    }

    private float getBottomPivotTranslateX(float right) {
        switch (mOrientation) {
            case -90:
                return right / 2;
            case 90:
                return -right / 2;
            default:
                return 0;
        }
    }

    private float getBottomPivotTranslateY(float bottom) {
        switch (mOrientation) {
            case -90:
            case 90:
                return bottom / 2;
            default:
                return 0;
        }
    }

    private float getBottomPivotX(float right) {
        switch (mOrientation) {
            case -90:
                return 0;
            case 90:
                return right;
            default:
                return right / 2;
        }
    }
}
