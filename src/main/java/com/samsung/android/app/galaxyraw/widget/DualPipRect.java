/*
 * Image view the user drags by touch. Each raw touch is mapped into the parent's rotated
 * coordinates, each move shifts the view by the finger's delta, and the new position is clamped to
 * a boundary rectangle and applied as translation. Callers set parent size, orientation,
 * boundaries and starting position before dragging. The listener receives every raw event ahead of
 * the drag handling.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class DualPipRect extends ImageView implements View.OnTouchListener {

    private static final String TAG = "DualPipRect";
    private DualPipRectEventListener mDualPipRectEventListener;
    /**
     * Bounds for the translation, not for the view's layout. They stay all zero until
     * setBoundaries is called.
     */
    private Rect mBoundaryRect = new Rect();
    private Point mDownPoint;
    /**
     * Null between gestures, so the first move of a gesture measures from mDownPoint.
     */
    private Point mLastTouchPoint = null;
    /**
     * Accumulated translation of the view, changed by drags and by initializeDualPipRectXY.
     */
    private Point mDualPipRectXY = new Point();
    private int mParentWidth;
    private int mParentHeight;
    private int mOrientation = 0;

    // interface for event change listener
    public interface DualPipRectEventListener {
        void onPipRectTouch(MotionEvent event);
    }

    public DualPipRect(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public DualPipRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    /**
     * Updates both the stored position and the translation, so the next drag continues from here.
     */
    public void initializeDualPipRectXY(int x, int y) {
        mDualPipRectXY.x = x;
        mDualPipRectXY.y = y;
        setTranslationX(mDualPipRectXY.x);
        setTranslationY(mDualPipRectXY.y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Point touchPoint = new Point((int) event.getRawX(), (int) event.getRawY());

        // Map raw screen coordinates into the rotated layout's coordinates
        switch (mOrientation) {
            // At 90, x is parentWidth - rawY and y is rawX. For example, with width 1080 and raw
            // (100, 300), the result is (780, 100). Only 90 and -90 are remapped; any other value
            // uses raw coordinates.
            case 90:
                touchPoint = new Point(mParentWidth - (int) event.getRawY(), (int) event.getRawX());
                break;
            case -90:
                touchPoint = new Point((int) event.getRawY(), mParentHeight - (int) event.getRawX());
                break;
            default:
                break;
        }

        // The listener gets the unmapped event for every action, before the drag logic runs.
        if (mDualPipRectEventListener != null) {
            mDualPipRectEventListener.onPipRectTouch(event);
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownPoint = touchPoint;
                break;
            case MotionEvent.ACTION_MOVE:
                moveRect(touchPoint);
                return true;
            // Clearing this makes the next gesture measure its first move from its own down point.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastTouchPoint = null;
                break;
            default:
                break;
        }
        // Every event is consumed, whatever its action.
        return true;
    }

    public void setBoundaries(int left, int right, int top, int bottom) {
        mBoundaryRect.left = left;
        mBoundaryRect.right = right;
        mBoundaryRect.top = top;
        mBoundaryRect.bottom = bottom;
    }

    public void setDualPipRectEventListener(DualPipRectEventListener listener) {
        this.mDualPipRectEventListener = listener;
    }

    public void setParentDimension(int width, int height) {
        mParentWidth = width;
        mParentHeight = height;
    }

    public void updateOrientation(int orientation) {
        mOrientation = orientation;
    }

    /**
     * Moves by the delta since the down point on the first move, and since the previous move after
     * that. For example, down at (100,100), then a move to (110,105) adds (10,5), and a move to
     * (120,105) adds (10,0).
     */
    private void moveRect(Point touchPoint) {
        if (mLastTouchPoint == null) {
            mDualPipRectXY.x += touchPoint.x - mDownPoint.x;
            mDualPipRectXY.y += touchPoint.y - mDownPoint.y;
        } else {
            mDualPipRectXY.x += touchPoint.x - mLastTouchPoint.x;
            mDualPipRectXY.y += touchPoint.y - mLastTouchPoint.y;
        }
        mLastTouchPoint = touchPoint;

        if (mDualPipRectXY.x < mBoundaryRect.left) {
            mDualPipRectXY.x = mBoundaryRect.left;
        }

        // Right and bottom are checked after left and top, so when the bounds are narrower than
        // the view, the right or bottom edge wins. For example, with the zero bounds before
        // setBoundaries, x ends at -getWidth().
        if (mDualPipRectXY.x + getWidth() > mBoundaryRect.right) {
            mDualPipRectXY.x = mBoundaryRect.right - getWidth();
        }

        if (mDualPipRectXY.y < mBoundaryRect.top) {
            mDualPipRectXY.y = mBoundaryRect.top;
        }

        if (mDualPipRectXY.y + getHeight() > mBoundaryRect.bottom) {
            mDualPipRectXY.y = mBoundaryRect.bottom - getHeight();
        }

        setTranslationX(mDualPipRectXY.x);
        setTranslationY(mDualPipRectXY.y);
    }

}
