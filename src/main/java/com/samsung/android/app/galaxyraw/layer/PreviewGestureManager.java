/*
 * Turns raw preview touches into swipe gestures: one fling in four directions or one horizontal
 * scroll, each sent to its listener. Events enter through onLayerTouchEvent, go through the
 * platform GestureDetector, and the onDown, onFling and onScroll callbacks set mActivate once a
 * gesture fires. Returning mActivate lets the owning dispatcher give this handler the rest of the
 * gesture. Touches that begin in a band at either end of the window are ignored, and
 * setOrientation picks the axis that band lies on.
 */
package com.samsung.android.app.galaxyraw.layer;

import android.graphics.PointF;
import android.media.ExifInterface;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.layer.listener.LayerFlingEventListener;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScrollEventListener;
import com.samsung.android.app.galaxyraw.layer.listener.LayerTouchEventListener;
import com.samsung.android.app.galaxyraw.util.PreviewGestureUtil;

class PreviewGestureManager implements GestureDetector.OnGestureListener, LayerTouchEventListener {

    private final CameraContext mCameraContext;
    private GestureDetector mGestureDetector;
    /**
     * True once a fling or scroll has fired in the current gesture; it blocks further callbacks
     * until the next onDown.
     */
    private boolean mActivate;
    /**
     * Only UNDEFINED versus anything else matters: UNDEFINED measures the dead zone along Y, any
     * other value along X.
     */
    private int mOrientation = ExifInterface.ORIENTATION_UNDEFINED;
    private LayerFlingEventListener mFlingEventListener;
    private LayerScrollEventListener mLayerScrollEventListener;
    /**
     * Width of the ignored band at each end of the window, in pixels.
     */
    private final int mSwipeIgnoreArea;
    /**
     * Set on every onDown and read by onFling and onScroll for the whole gesture.
     */
    private boolean mIsTouchDownInDeadZone;

    public PreviewGestureManager(CameraContext cameraContext) {
        mCameraContext = cameraContext;
        mSwipeIgnoreArea = (int) cameraContext.getContext().getResources().getDimension(R.dimen.swipe_ignore_area_height);
        mGestureDetector = new GestureDetector(mCameraContext.getApplicationContext(), this);
    }

    private void checkDeadZone(MotionEvent e) {
        float currentTouchPoint;
        if (mOrientation == ExifInterface.ORIENTATION_UNDEFINED) {
            currentTouchPoint = e.getY();
        } else {
            currentTouchPoint = e.getX();
        }

        float windowSize;
        if (mOrientation == ExifInterface.ORIENTATION_UNDEFINED) {
            windowSize = mCameraContext.getCurrentWindowHeight();
        } else {
            windowSize = mCameraContext.getCurrentWindowWidth();
        }

        // For example, with window height 2000 and a band of 100, a down at y=50 or y=1950 is in
        // the dead zone and y=1000 is not.
        mIsTouchDownInDeadZone = (currentTouchPoint < mSwipeIgnoreArea) || (currentTouchPoint > (windowSize - mSwipeIgnoreArea));
    }

    public void clear() {
        mGestureDetector = null;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Clears the previous gesture's state; returning false leaves this handler unclaimed on
        // ACTION_DOWN.
        mActivate = false;
        checkDeadZone(e);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // A scroll that already fired blocks a fling in the same gesture, so at most one callback
        // goes out per gesture.
        if (mActivate || mIsTouchDownInDeadZone || e1 == null || e2 == null) {
            return false;
        }

        // Same threshold as onScroll, read from resources on every fling.
        float flingSplitDistance = mCameraContext.getContext().getResources().getDimension(2131168875);

        float distY = e2.getY() - e1.getY();
        float distX = e2.getX() - e1.getX();

        // Movement under the threshold on both axes ends the fling with no callback; mActivate
        // stays false, so the handler is not claimed.
        if (Math.abs(distX) < flingSplitDistance && Math.abs(distY) < flingSplitDistance) {
            return true;
        }

        // In rotatable layouts, distance and velocity are mapped to the device orientation before
        // the direction is chosen, so an upward swipe on screen stays "up" after rotation.
        if (mCameraContext.getLayoutStateManager().getLayoutState().getType().isRotatableType()) {
            PointF convetedValue = PreviewGestureUtil.convertValueByOrientation(mCameraContext.getContext(), distX, distY, true);
            distX = convetedValue.x;
            distY = convetedValue.y;

            convetedValue = PreviewGestureUtil.convertValueByOrientation(mCameraContext.getContext(), velocityX, velocityY, true);
            velocityX = convetedValue.x;
            velocityY = convetedValue.y;
        }

        int flingDirection = PreviewGestureUtil.getFlingDirection(distX, distY, velocityX, velocityY);

        // 1: down, 2: up, 3: left, 4: right
        switch (flingDirection) {
            case 2:
                mActivate = true;
                // mFlingEventListener must be set before any fling passes the threshold, because
                // it is called without a null check.
                mFlingEventListener.onFlingUp();
                return true;
            case 1:
                mActivate = true;
                mFlingEventListener.onFlingDown();
                return true;
            case 3:
                mActivate = true;
                mFlingEventListener.onFlingLeft();
                return true;
            case 4:
                mActivate = true;
                mFlingEventListener.onFlingRight();
                return true;
            default:
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onLayerTouchEvent(MotionEvent event) {
        // The detector's return value is not used; only mActivate decides whether this handler
        // claims the gesture.
        mGestureDetector.onTouchEvent(event);
        return mActivate;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Returns true with no callback once a gesture fired, in the dead zone or with no
        // listener, so the left or right callback fires once per gesture.
        if (mActivate || mIsTouchDownInDeadZone || mLayerScrollEventListener == null) {
            return true;
        }

        if (e1 == null || e2 == null) {
            return false;
        }

        float splitDistance = mCameraContext.getContext().getResources().getDimension(2131168875);
        float scrollDistanceY = e2.getY() - e1.getY();
        float scrollDistanceX = e2.getX() - e1.getX();

        if (mCameraContext.getLayoutStateManager().getLayoutState().getType().isRotatableType()) {
            PointF converted = PreviewGestureUtil.convertValueByOrientation(mCameraContext.getContext(), scrollDistanceX, scrollDistanceY, true);
            scrollDistanceX = converted.x;
            scrollDistanceY = converted.y;
        }

        // Only horizontal movement counts here; for example, 300 pixels down and 20 sideways is
        // below the threshold and is ignored.
        if (Math.abs(scrollDistanceX) < splitDistance) {
            return false;
        }

        // Direction codes other than 3 and 4 fire nothing.
        int scrollDirection = PreviewGestureUtil.getScrollDirection(scrollDistanceX, scrollDistanceY);

        // 3: left, 4: right
        switch (scrollDirection) {
            case 3:
                mActivate = true;
                mLayerScrollEventListener.onLeftScroll();
                return true;
            case 4:
                mActivate = true;
                mLayerScrollEventListener.onRightScroll();
                return true;
        }

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    public void setFlingEventListener(LayerFlingEventListener flingEventListener) {
        mFlingEventListener = flingEventListener;
    }

    /**
     * Mainly shifts the dead-zone axis; leaving it at UNDEFINED keeps the Y-axis check.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void setScrollEventListener(LayerScrollEventListener scrollEventListener) {
        mLayerScrollEventListener = scrollEventListener;

    }
}
