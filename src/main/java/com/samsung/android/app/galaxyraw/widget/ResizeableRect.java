/*
 * A touch-driven ImageView that the user drags by its interior to move, or by a corner band to
 * resize, placing itself inside a RelativeLayout parent by rewriting its margins and size. onTouch
 * maps raw screen coordinates into the parent's frame using mOrientation, picks the gesture on
 * ACTION_DOWN, then on ACTION_MOVE calls moveRect or resize, and reports start, progress and
 * finish to an optional listener. Resizing works on the shared fields mResizeableRectXY,
 * mCurrentWidth and mCurrentHeight: they are loaded from the current layout, changed by the corner
 * math, clamped to the min/max side and the optional boundary rect, then written back to the
 * layout params. setParentDimension and setRectMinMax should be called before touches arrive,
 * because margins and clamps read those values.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.samsung.android.app.galaxyraw.R;

public class ResizeableRect extends ImageView implements View.OnTouchListener {
    private static final String TAG = "ResizeableRect";

    /**
     * Codes passed to the listener: the MOVE_* values go to onMove and the RESIZE_* values to
     * onResize, as a start, any number of progress calls, then a finish.
     */
    public static final int RESIZEABLE_RECT_EVENT_MOVE_START = 0;
    public static final int RESIZEABLE_RECT_EVENT_MOVING = 1;
    public static final int RESIZEABLE_RECT_EVENT_MOVE_FINISHED = 2;
    public static final int RESIZEABLE_RECT_EVENT_RESIZE_START = 3;
    public static final int RESIZEABLE_RECT_EVENT_RESIZING = 4;
    public static final int RESIZEABLE_RECT_EVENT_RESIZE_FINISHED = 5;

    /**
     * Gesture state chosen on ACTION_DOWN and reset to NONE on ACTION_UP or ACTION_CANCEL.
     */
    private static final int RESIZEABLE_RECT_STATE_NONE = 0;
    private static final int RESIZEABLE_RECT_STATE_RESIZING = 1;
    private static final int RESIZEABLE_RECT_STATE_MOVING = 2;

    /**
     * Hit results from decideSelectedVertex; the corner values name square bands of side
     * mTouchVertexAreaWidth at each corner of the view.
     */
    private static final int TOUCH_OUTSIDE_AREA = 0;
    private static final int TOUCH_VERTEX_LEFT_TOP = 1;
    private static final int TOUCH_VERTEX_LEFT_BOTTOM = 2;
    private static final int TOUCH_VERTEX_RIGHT_TOP = 3;
    private static final int TOUCH_VERTEX_RIGHT_BOTTOM = 4;
    private static final int TOUCH_INSIDE_AREA = 5;

    /**
     * Offset from the finger to the view's left/top at ACTION_DOWN, so a drag keeps the grab point
     * under the finger: left 100 and touch 130 give 30, and a finger at 180 then places the left
     * edge at 150.
     */
    private int mXDelta = 0;
    private int mYDelta = 0;
    /**
     * Read from the styled attributes in init; when the view is built without attributes it stays
     * 0, so touches within the view's bounds all count as inside.
     */
    private int mTouchVertexAreaWidth;

    private ResizeableRectEventListener mResizeableRectEventListener;

    private int mGuideState = RESIZEABLE_RECT_STATE_NONE;
    private boolean mIsBoundaryRestricted = false;
    /**
     * Working left/top in parent coordinates used by the resize math and the clamps; resize
     * reloads it from getLeft/getTop on every move.
     */
    private Point mResizeableRectXY = new Point();
    /**
     * Last mapped touch position; resize takes the difference from it and then overwrites it, so
     * each move applies only the step since the previous event.
     */
    private PointF mTouchPoint = new PointF();

    /**
     * Parent size, used to derive right and bottom margins and by the 90 and -90 coordinate
     * mappings in onTouch.
     */
    private int mParentWidth;
    private int mParentHeight;

    /**
     * Area the rectangle is kept inside, applied only once mIsBoundaryRestricted is set by
     * setBoundaries.
     */
    private Rect mBoundaryRect = new Rect();
    private int mCurrentWidth;
    private int mCurrentHeight;
    /**
     * Side length limits; width and height are each compared with the same min and max.
     */
    private float mEffectGuideMinSize;
    private float mEffectGuideMaxSize;
    /**
     * Corner or interior hit chosen at ACTION_DOWN and kept for the rest of the gesture.
     */
    private int mSelectedVertex;

    /**
     * Rotation in degrees; only 90 and -90 change the coordinate mapping, any other value leaves
     * raw coordinates unchanged.
     */
    private int mOrientation = 0;

    /**
     * True selects resizeThreeCorners and the vertex-anchored clamps (the opposite corner stays
     * put); false selects resizeFourCorners and the centered clamps.
     */
    private boolean mResizeThreeCorners;

    public interface ResizeableRectEventListener {
        void onMove(int event);

        void onResize(int event);
    }

    public ResizeableRect(Context context) {
        super(context);
        init(null);
    }

    public ResizeableRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public void setResizeableRectEventListener(ResizeableRectEventListener listener) {
        mResizeableRectEventListener = listener;
    }

    /**
     * Places the view with its top-left at (x, y) through margins, dropping the centering rules
     * that would otherwise override them. The layout params must be RelativeLayout.LayoutParams
     * and the view should already be measured: with a parent 1080 wide, x 200 and width 300 the
     * right margin becomes 580.
     */
    public void initializeResizeableRectLayout(int x, int y) {
        mResizeableRectXY.x = x;
        mResizeableRectXY.y = y;
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
        param.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        param.removeRule(RelativeLayout.CENTER_VERTICAL);
        param.leftMargin = x;
        param.topMargin = y;
        param.rightMargin = mParentWidth - param.leftMargin - getMeasuredWidth();
        param.bottomMargin = mParentHeight - param.topMargin - getMeasuredHeight();
        setLayoutParams(param);
    }

    /**
     * Seeds only the working origin, truncating the floats; the layout itself is not changed.
     */
    public void initializeResizeableRectXY(RectF corners) {
        mResizeableRectXY.x = (int) corners.left;
        mResizeableRectXY.y = (int) corners.top;
    }

    /**
     * Returns true when the event belongs to a move or resize gesture; returning false lets the
     * event fall through to the view's own touch handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int rawX, rawY;

        // Map the raw screen coordinates into the rotated layout's coordinate space
        switch (mOrientation) {
        default:
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            break;
        // With a parent 1080 wide, raw (300, 500) maps to (1080 - 500, 300) = (580, 300).
        case 90:
            rawX = (int) (mParentWidth - event.getRawY());
            rawY = (int) event.getRawX();
            break;
        // The -90 mapping mirrors the 90 case and reads the parent height instead of its width.
        case -90:
            rawX = (int) event.getRawY();
            rawY = (int) (mParentHeight - event.getRawX());
            break;
        }

        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Recorded before the visibility check so resize starts from this point when the
            // gesture proceeds.
            mTouchPoint.set(rawX, rawY);

            // Cleared first so a gesture ignored because of visibility cannot continue a previous
            // state.
            mGuideState = RESIZEABLE_RECT_STATE_NONE;
            if (getVisibility() != VISIBLE) {
                return false;
            }

            mXDelta = rawX - getLeft();
            mYDelta = rawY - getTop();
            // Uses the view-local event coordinates, since the corner bands are measured from the
            // view's own edges.
            mSelectedVertex = decideSelectedVertex(event.getX(), event.getY());
            if (mSelectedVertex == TOUCH_INSIDE_AREA) {
                mGuideState = RESIZEABLE_RECT_STATE_MOVING;
                if (mResizeableRectEventListener != null) {
                    mResizeableRectEventListener.onMove(RESIZEABLE_RECT_EVENT_MOVE_START);
                }
            } else if (mSelectedVertex != TOUCH_OUTSIDE_AREA) {
                mGuideState = RESIZEABLE_RECT_STATE_RESIZING;
                if (mResizeableRectEventListener != null) {
                    mResizeableRectEventListener.onResize(RESIZEABLE_RECT_EVENT_RESIZE_START);
                }
            }
            break;

        case MotionEvent.ACTION_MOVE:
            // These drag positions are used only for moving; resizing works from the mapped raw
            // coordinates and mTouchPoint.
            int y = rawY - mYDelta;
            int x = rawX - mXDelta;

            if (mGuideState == RESIZEABLE_RECT_STATE_MOVING) {
                moveRect(x, y);
                if (mResizeableRectEventListener != null) {
                    mResizeableRectEventListener.onMove(RESIZEABLE_RECT_EVENT_MOVING);
                }
            } else if (mGuideState == RESIZEABLE_RECT_STATE_RESIZING) {
                resize(mSelectedVertex, rawX, rawY);
                if (mResizeableRectEventListener != null) {
                    mResizeableRectEventListener.onResize(RESIZEABLE_RECT_EVENT_RESIZING);
                }
            }
            break;

        // A cancelled gesture also reports its finish event, so listeners see a matching end for
        // every start.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // State is NONE only when the view was not visible at ACTION_DOWN, so there is no
            // gesture to finish.
            if (mGuideState == RESIZEABLE_RECT_STATE_NONE) {
                return false;
            }

            if (mResizeableRectEventListener != null) {
                if (mGuideState == RESIZEABLE_RECT_STATE_MOVING) {
                    mResizeableRectEventListener.onMove(RESIZEABLE_RECT_EVENT_MOVE_FINISHED);
                } else if (mGuideState == RESIZEABLE_RECT_STATE_RESIZING) {
                    mResizeableRectEventListener.onResize(RESIZEABLE_RECT_EVENT_RESIZE_FINISHED);
                }
            }
            mGuideState = RESIZEABLE_RECT_STATE_NONE;
            break;

        // Other actions, such as extra pointers, are not consumed.
        default:
            return false;
        }

        return true;
    }

    /**
     * Grows each side by radiusDelta (shrinks when negative) and moves the origin back by half of
     * it, keeping the center near its place; width 300 with delta 20 becomes 320 with x moved left
     * by 10. The compound assignments truncate the float halves to int, and current size is seeded
     * from the measured size while either is 0. Only width and height are written to the layout
     * params; the margins are left as they are.
     */
    public void resizeEffectGuideByRadiusDelta(float radiusDelta) {
        if (mCurrentWidth == 0 || mCurrentHeight == 0) {
            mCurrentWidth = getMeasuredWidth();
            mCurrentHeight = getMeasuredHeight();
        }
        mResizeableRectXY.x -= radiusDelta / 2;
        mResizeableRectXY.y -= radiusDelta / 2;
        mCurrentHeight += radiusDelta;
        mCurrentWidth += radiusDelta;

        checkMinBoundary();
        checkMaxBoundary();

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
        param.width = mCurrentWidth;
        param.height = mCurrentHeight;
        setLayoutParams(param);
    }

    /**
     * Argument order is left, right, top, bottom; nothing in this class clears the restriction
     * flag once it is set.
     */
    public void setBoundaries(int left, int right, int top, int bottom) {
        mIsBoundaryRestricted = true;
        mBoundaryRect.left = left;
        mBoundaryRect.right = right;
        mBoundaryRect.top = top;
        mBoundaryRect.bottom = bottom;
    }

    public void setParentDimension(int width, int height) {
        mParentWidth = width;
        mParentHeight = height;
    }

    public void setRectMinMax(float min, float max) {
        mEffectGuideMinSize = min;
        mEffectGuideMaxSize = max;
    }

    public void setResizeThreeCorners(boolean resizeThreeCorners) {
        mResizeThreeCorners = resizeThreeCorners;
    }

    /**
     * Recognised values are 90 and -90; others fall back to unmapped raw coordinates in onTouch.
     */
    public void updateOrientation(int degree) {
        mOrientation = degree;
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray atr = getContext().obtainStyledAttributes(attrs,
                    R.styleable.ResizeableRect);
            // Takes the dimension at index 0 of the styleable, converted to whole pixels,
            // defaulting to 1 pixel when the attribute is absent; recycle returns the array for
            // reuse.
            mTouchVertexAreaWidth = (int) atr.getDimension(0, 1.0f);
            atr.recycle();
        }

        setOnTouchListener(this);
    }

    /**
     * Tests the four corner squares in turn, so when the view is smaller than two bands the
     * earlier tests win (left-top, then right-top, then left-bottom). With width 300 and band 60,
     * rightEdge is 240 and a touch at (250, 30) picks the right-top corner.
     */
    private int decideSelectedVertex(float touchX, float touchY) {
        int rightEdge = getMeasuredWidth() - mTouchVertexAreaWidth;
        int bottomEdge = getMeasuredHeight() - mTouchVertexAreaWidth;

        if ((touchX < mTouchVertexAreaWidth) && (touchY < mTouchVertexAreaWidth)) {
            return TOUCH_VERTEX_LEFT_TOP;
        } else if ((touchX > rightEdge) && (touchY < mTouchVertexAreaWidth)) {
            return TOUCH_VERTEX_RIGHT_TOP;
        } else if ((touchX < mTouchVertexAreaWidth) && (touchY > bottomEdge)) {
            return TOUCH_VERTEX_LEFT_BOTTOM;
        } else if ((touchX > rightEdge) && (touchY > bottomEdge)) {
            return TOUCH_VERTEX_RIGHT_BOTTOM;
        } else {
            return TOUCH_INSIDE_AREA;
        }
    }

    /**
     * Clamps the left edge first, then the right: with a right boundary of 1000, width 300 and x
     * 800, x becomes 700. The margins are then derived as in initializeResizeableRectLayout.
     */
    private void moveRect(int x, int y) {
        if (mIsBoundaryRestricted == true) {
            if (x < mBoundaryRect.left) {
                x = mBoundaryRect.left;
            } else if (x + getMeasuredWidth() > mBoundaryRect.right) {
                x = mBoundaryRect.right - getMeasuredWidth();
            }

            if (y < mBoundaryRect.top) {
                y = mBoundaryRect.top;
            } else if (y + getMeasuredHeight() > mBoundaryRect.bottom) {
                y = mBoundaryRect.bottom - getMeasuredHeight();
            }
        }
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
        param.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        param.removeRule(RelativeLayout.CENTER_VERTICAL);
        param.leftMargin = x;
        param.topMargin = y;
        param.rightMargin = mParentWidth - param.leftMargin - getMeasuredWidth();
        param.bottomMargin = mParentHeight - param.topMargin - getMeasuredHeight();
        setLayoutParams(param);
    }

    /**
     * Reloads origin and size from the current layout on every move, applies the corner math and
     * size clamps, then the boundary clamps last so they have the final say on position and size,
     * and finally writes margins plus explicit width and height.
     */
    private void resize(int vertex, float eventX, float eventY) {
        int xDelta = (int) (eventX - mTouchPoint.x);
        int yDelta = (int) (eventY - mTouchPoint.y);
        mTouchPoint.x = eventX;
        mTouchPoint.y = eventY;

        mResizeableRectXY.x = getLeft();
        mResizeableRectXY.y = getTop();
        mCurrentHeight = getMeasuredHeight();
        mCurrentWidth = getMeasuredWidth();

        if (mResizeThreeCorners == true) {
            resizeThreeCorners(vertex, xDelta, yDelta);
            checkMinBoundary(vertex);
            checkMaxBoundary(vertex);
        } else {
            resizeFourCorners(vertex, xDelta, yDelta);
            checkMinBoundary();
            checkMaxBoundary();
        }

        if (mIsBoundaryRestricted == true) {
            checkLeftBoundary(vertex);
            checkRightBoundary(vertex);
            checkBottomBoundary(vertex);
            checkTopBoundary(vertex);
        }

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
        param.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        param.removeRule(RelativeLayout.CENTER_VERTICAL);
        param.leftMargin = mResizeableRectXY.x;
        param.topMargin = mResizeableRectXY.y;
        param.rightMargin = mParentWidth - mCurrentWidth - param.leftMargin;
        param.bottomMargin = mParentHeight - mCurrentHeight - param.topMargin;
        param.width = mCurrentWidth;
        param.height = mCurrentHeight;
        setLayoutParams(param);
    }

    /**
     * Overflow o is how far the bottom edge passes the boundary; bottom corners also lose o of
     * width so both sides shrink by the same step, and left-bottom shifts x right by o to keep the
     * right edge fixed. With y 700, height 400 and bottom 1000, o is 100 and right-bottom ends as
     * 300 by 300.
     */
    private void checkBottomBoundary(int vertex) {
        if (mResizeableRectXY.y + mCurrentHeight > mBoundaryRect.bottom) {
            Log.v(TAG, "exceeds bottom boundary");
            switch (vertex) {
            case TOUCH_VERTEX_LEFT_BOTTOM:
                mResizeableRectXY.x += (mResizeableRectXY.y + mCurrentHeight)
                        - mBoundaryRect.bottom;
                mCurrentWidth -= (mResizeableRectXY.y + mCurrentHeight) - mBoundaryRect.bottom;
                break;
            case TOUCH_VERTEX_RIGHT_BOTTOM:
                mCurrentWidth -= (mResizeableRectXY.y + mCurrentHeight) - mBoundaryRect.bottom;
                break;
            }
            mCurrentHeight = mBoundaryRect.bottom - mResizeableRectXY.y;
        }
    }

    /**
     * Overflow is left boundary minus x; left corners shrink both sides by it, left-top also
     * moving y down so the bottom edge holds. x = -20 against a left of 0 shrinks both sides by 20
     * and sets x to 0.
     */
    private void checkLeftBoundary(int vertex) {
        if (mResizeableRectXY.x < mBoundaryRect.left) {
            Log.v(TAG, "exceeds left boundary");
            switch (vertex) {
            case TOUCH_VERTEX_LEFT_TOP:
                mResizeableRectXY.y += (mBoundaryRect.left - mResizeableRectXY.x);
                mCurrentWidth -= mBoundaryRect.left - mResizeableRectXY.x;
                mCurrentHeight -= mBoundaryRect.left - mResizeableRectXY.x;
                break;
            case TOUCH_VERTEX_LEFT_BOTTOM:
                mCurrentHeight -= mBoundaryRect.left - mResizeableRectXY.x;
                mCurrentWidth -= mBoundaryRect.left - mResizeableRectXY.x;
                break;
            }
            mResizeableRectXY.x = mBoundaryRect.left;
        }
    }

    /**
     * When either side exceeds max, both become exactly max, even a side that was under it, and
     * the origin moves by half of each change so the center stays. Width 500, height 480 and max
     * 400 move x right by 50 and y by 40 and give 400 by 400.
     */
    private void checkMaxBoundary() {
        if ((mCurrentWidth > mEffectGuideMaxSize) || (mCurrentHeight > mEffectGuideMaxSize)) {
            Log.v(TAG, "exceeds max size");
            mResizeableRectXY.x -= (mEffectGuideMaxSize - mCurrentWidth) / 2;
            mResizeableRectXY.y -= (mEffectGuideMaxSize - mCurrentHeight) / 2;
            mCurrentWidth += (mEffectGuideMaxSize - mCurrentWidth);
            mCurrentHeight += (mEffectGuideMaxSize - mCurrentHeight);
        }
    }

    /**
     * Same limit as the centered version, but the origin moves only on the edges the dragged
     * corner owns, so the opposite corner stays fixed; interior or outside hits change nothing.
     */
    private void checkMaxBoundary(int vertex) {
        if ((mCurrentWidth > mEffectGuideMaxSize) || (mCurrentHeight > mEffectGuideMaxSize)) {
            Log.v(TAG, "exceeds max size");
            switch (vertex) {
            case TOUCH_VERTEX_LEFT_TOP:
                mResizeableRectXY.x -= mEffectGuideMaxSize - mCurrentWidth;
                mResizeableRectXY.y -= mEffectGuideMaxSize - mCurrentHeight;
                mCurrentWidth += mEffectGuideMaxSize - mCurrentWidth;
                mCurrentHeight += mEffectGuideMaxSize - mCurrentHeight;
                break;
            case TOUCH_VERTEX_LEFT_BOTTOM:
                mResizeableRectXY.x -= mEffectGuideMaxSize - mCurrentWidth;
                mCurrentHeight += mEffectGuideMaxSize - mCurrentHeight;
                mCurrentWidth += mEffectGuideMaxSize - mCurrentWidth;
                break;
            case TOUCH_VERTEX_RIGHT_TOP:
                mResizeableRectXY.y -= mEffectGuideMaxSize - mCurrentHeight;
                mCurrentWidth += mEffectGuideMaxSize - mCurrentWidth;
                mCurrentHeight += mEffectGuideMaxSize - mCurrentHeight;
                break;
            case TOUCH_VERTEX_RIGHT_BOTTOM:
                mCurrentWidth += mEffectGuideMaxSize - mCurrentWidth;
                mCurrentHeight += mEffectGuideMaxSize - mCurrentHeight;
                break;
            case TOUCH_OUTSIDE_AREA:
            case TOUCH_INSIDE_AREA:
            default:
                break;
            }
        }
    }

    /**
     * Mirror of the centered max clamp: width 80 and height 90 with min 100 move x left by 10 and
     * y by 5, giving 100 by 100.
     */
    private void checkMinBoundary() {
        if ((mCurrentWidth < mEffectGuideMinSize) || (mCurrentHeight < mEffectGuideMinSize)) {
            Log.v(TAG, "less than minimum size");
            mResizeableRectXY.x -= (mEffectGuideMinSize - mCurrentWidth) / 2;
            mResizeableRectXY.y -= (mEffectGuideMinSize - mCurrentHeight) / 2;
            mCurrentWidth += (mEffectGuideMinSize - mCurrentWidth);
            mCurrentHeight += (mEffectGuideMinSize - mCurrentHeight);
        }

    }

    /**
     * Anchored at the corner opposite the dragged one: right-top at 80 by 80 with min 100 moves y
     * up by 20 so the bottom edge stays, and both sides become 100.
     */
    private void checkMinBoundary(int vertex) {
        if ((mCurrentWidth < mEffectGuideMinSize) || (mCurrentHeight < mEffectGuideMinSize)) {
            Log.v(TAG, "less than minimum size");
            switch (vertex) {
            case TOUCH_VERTEX_LEFT_TOP:
                mResizeableRectXY.x -= (mEffectGuideMinSize - mCurrentWidth);
                mResizeableRectXY.y -= (mEffectGuideMinSize - mCurrentHeight);
                mCurrentWidth += (mEffectGuideMinSize - mCurrentWidth);
                mCurrentHeight += (mEffectGuideMinSize - mCurrentHeight);
                break;
            case TOUCH_VERTEX_LEFT_BOTTOM:
                mResizeableRectXY.x -= (mEffectGuideMinSize - mCurrentWidth);
                mCurrentWidth += (mEffectGuideMinSize - mCurrentWidth);
                mCurrentHeight += (mEffectGuideMinSize - mCurrentHeight);
                break;
            case TOUCH_VERTEX_RIGHT_TOP:
                mResizeableRectXY.y -= (mEffectGuideMinSize - mCurrentHeight);
                mCurrentWidth += (mEffectGuideMinSize - mCurrentWidth);
                mCurrentHeight += (mEffectGuideMinSize - mCurrentHeight);
                break;
            case TOUCH_VERTEX_RIGHT_BOTTOM:
                mCurrentWidth += (mEffectGuideMinSize - mCurrentWidth);
                mCurrentHeight += (mEffectGuideMinSize - mCurrentHeight);
                break;
            }
        }
    }

    /**
     * Overflow is how far the right edge passes the boundary; right corners also lose that much
     * height, right-top moving y down to keep its bottom edge, and width is then cut to end at the
     * boundary.
     */
    private void checkRightBoundary(int vertex) {
        if ((mResizeableRectXY.x + mCurrentWidth) > mBoundaryRect.right) {
            Log.v(TAG, "exceeds right boundary");
            switch (vertex) {
            case TOUCH_VERTEX_RIGHT_TOP:
                mResizeableRectXY.y += (mResizeableRectXY.x + mCurrentWidth) - mBoundaryRect.right;
                mCurrentHeight -= (mResizeableRectXY.x + mCurrentWidth) - mBoundaryRect.right;
                break;
            case TOUCH_VERTEX_RIGHT_BOTTOM:
                mCurrentHeight -= (mResizeableRectXY.x + mCurrentWidth) - mBoundaryRect.right;
                break;
            }
            mCurrentWidth = mBoundaryRect.right - mResizeableRectXY.x;
        }
    }

    /**
     * The difference y minus top is negative here, so adding it shrinks both sides; left-top
     * subtracts it from x, moving x right to hold the right edge. y at -30 with a top of 0 shrinks
     * both sides by 30 and sets y to 0.
     */
    private void checkTopBoundary(int vertex) {
        if (mResizeableRectXY.y < mBoundaryRect.top) {
            Log.v(TAG, "exceeds top boundary");
            switch (vertex) {
            case TOUCH_VERTEX_RIGHT_TOP:
                mCurrentWidth += mResizeableRectXY.y - mBoundaryRect.top;
                mCurrentHeight += mResizeableRectXY.y - mBoundaryRect.top;
                break;
            case TOUCH_VERTEX_LEFT_TOP:
                mResizeableRectXY.x -= mResizeableRectXY.y - mBoundaryRect.top;
                mCurrentWidth += mResizeableRectXY.y - mBoundaryRect.top;
                mCurrentHeight += mResizeableRectXY.y - mBoundaryRect.top;
                break;
            }
            mResizeableRectXY.y = mBoundaryRect.top;
        }
    }

    /**
     * Takes the larger axis of the step (x on a tie) and signs it so a positive change means the
     * corner moved inward, then shifts the origin by change and shrinks each side by twice that,
     * keeping the center fixed. Right-bottom with xDelta 10 and yDelta 4 gives change -10: origin
     * moves up-left by 10 and each side grows by 20.
     */
    private void resizeFourCorners(int vertex, int xDelta, int yDelta) {
        int change = 0;
        boolean mainDirection = false;

        if (Math.abs(yDelta) > Math.abs(xDelta)) {
            mainDirection = true;
        }

        switch (vertex) {
        case TOUCH_VERTEX_LEFT_TOP:
            change = mainDirection ? yDelta : xDelta;
            break;

        case TOUCH_VERTEX_LEFT_BOTTOM:
            change = mainDirection ? yDelta * -1 : xDelta;
            break;

        case TOUCH_VERTEX_RIGHT_TOP:
            change = mainDirection ? yDelta : xDelta * -1;
            break;

        case TOUCH_VERTEX_RIGHT_BOTTOM:
            change = mainDirection ? yDelta * -1 : xDelta * -1;
            break;

        default:
            return;
        }

        mResizeableRectXY.x += change;
        mResizeableRectXY.y += change;
        mCurrentHeight -= change * 2;
        mCurrentWidth -= change * 2;
    }

    /**
     * Same signed change as resizeFourCorners, but each side changes by it once and the origin
     * moves only on the axes the dragged corner owns, so the opposite corner stays put.
     * Left-bottom with xDelta -15 and yDelta 5 gives change -15: x moves left by 15 and each side
     * grows by 15.
     */
    private void resizeThreeCorners(int vertex, int xDelta, int yDelta) {
        int change = 0;
        boolean mainDirection = false;
        Point modifier = new Point();
        modifier.x = 0;
        modifier.y = 0;

        if (Math.abs(yDelta) > Math.abs(xDelta)) {
            mainDirection = true;
        }

        switch (vertex) {
        case TOUCH_VERTEX_LEFT_TOP:
            change = mainDirection ? yDelta : xDelta;
            modifier.x = modifier.y = change;
            break;

        case TOUCH_VERTEX_LEFT_BOTTOM:
            change = mainDirection ? yDelta * -1 : xDelta;
            modifier.x = change;
            break;

        case TOUCH_VERTEX_RIGHT_TOP:
            change = mainDirection ? yDelta : xDelta * -1;
            modifier.y = change;
            break;

        case TOUCH_VERTEX_RIGHT_BOTTOM:
            change = mainDirection ? yDelta * -1 : xDelta * -1;
            break;

        default:
            return;
        }

        mResizeableRectXY.x += modifier.x;
        mResizeableRectXY.y += modifier.y;
        mCurrentHeight -= change;
        mCurrentWidth -= change;
    }
}
