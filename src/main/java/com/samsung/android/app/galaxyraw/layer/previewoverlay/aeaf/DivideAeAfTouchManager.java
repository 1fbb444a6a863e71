/*
 * Drives divided AE/AF locking: a long press sets a joint lock, and the AE or AF indicator can
 * then be dragged apart or dropped back together. handleDivideAeAfTouchEvent sends a drag to the
 * AE handler while locked and not yet divided, otherwise to the AF handler. Each handler maps the
 * point through translateTouchPoint, moves its indicator on ACTION_MOVE, and on ACTION_UP either
 * merges both locks when released inside the other indicator's box or locks its own value
 * separately. The stored points and mIsDivided are shared across these paths, and the listener
 * must be set before a lock is applied.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;

class DivideAeAfTouchManager extends AbstractAeAfTouchManager {
    private static final String TAG = "DivideAeAfTouchManager";

    private AeAfPositionChangeListener mPositionChangeListener;
    /**
     * Last AF position after getTransformedFocusArea; the boundary checks measure against it, and
     * a joint lock sets it and the AE point to the same location.
     */
    private final Point mLastDivideAfPoint = PointFactory.create(0, 0);
    private final Point mLastDivideAePoint = PointFactory.create(0, 0);
    /**
     * True once AE and AF are locked at separate points; cleared by a merge or a new joint lock.
     */
    private boolean mIsDivided = false;
    /**
     * Each is set from ACTION_DOWN to ACTION_UP of its drag; onLongPressed refuses a new lock
     * while either is set.
     */
    private boolean mIsDivideAfMoving = false;
    private boolean mIsDivideAeMoving = false;

    public DivideAeAfTouchManager(CameraContext cameraContext, Engine engine) {
        super(cameraContext, engine);
    }

    /**
     * True only in the AE_AF_LOCKED state with the point inside a focus-size box centred on the
     * last AE position; with a 200x200 focus size and AE at (500,400), points from (400,300) to
     * (600,500) inclusive count.
     */
    private boolean checkDivideAeBoundary(Point point) {
        AeAfManager.AeAfUiState aeafState = mAeAfManager.getAeAfUiState();
        if (aeafState != AeAfManager.AeAfUiState.AE_AF_LOCKED) {
            return false;
        }

        return (point.x >= mLastDivideAePoint.x - mFocusSize.getWidth() / 2 && point.x <= mLastDivideAePoint.x + mFocusSize.getWidth() / 2 &&
                point.y >= mLastDivideAePoint.y - mFocusSize.getHeight() / 2 && point.y <= mLastDivideAePoint.y + mFocusSize.getHeight() / 2);
    }

    /**
     * Same test centred on the last AF position; the AE drag handler uses it on release.
     */
    private boolean checkDivideAfBoundary(Point point) {
        AeAfManager.AeAfUiState aeafState = mAeAfManager.getAeAfUiState();
        if (aeafState != AeAfManager.AeAfUiState.AE_AF_LOCKED) {
            return false;
        }

        return (point.x >= mLastDivideAfPoint.x - mFocusSize.getWidth() / 2 && point.x <= mLastDivideAfPoint.x + mFocusSize.getWidth() / 2 &&
                point.y >= mLastDivideAfPoint.y - mFocusSize.getHeight() / 2 && point.y <= mLastDivideAfPoint.y + mFocusSize.getHeight() / 2);
    }

    private void handleDivideAfTouchEvent(MotionEvent event, Point touchedPoint) {
        if (mPositionChangeListener == null) {
            Log.w(TAG, "handleDivideAfTouchEvent return - PositionChangeListener is null");
            return;
        }

        Point transformedPoint = translateTouchPoint(touchedPoint.x, touchedPoint.y);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only marks the drag active; the lock is unchanged until release.
                mIsDivideAfMoving = true;
                break;
            case MotionEvent.ACTION_UP:
                // Releasing the AF indicator inside the AE box resets the lock and re-locks both
                // jointly at that point, undoing the division; any other release locks focus alone
                // there and marks the pair divided.
                if (checkDivideAeBoundary(transformedPoint)) {
                    mAeAfManager.resetAeAfLock();
                    setDivideAeAfLock(transformedPoint);
                    mIsDivided = false;
                } else {
                    setDivideAfLock(transformedPoint);
                    mIsDivided = true;
                }
                mIsDivideAfMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // While dragging, only the stored AF point and the listener follow the finger; the
                // camera lock waits for ACTION_UP.
                Point focusPoint = getTransformedFocusArea(transformedPoint);
                mLastDivideAfPoint.set(focusPoint.x, focusPoint.y);
                mPositionChangeListener.onDivideAfLockPositionChanged(focusPoint.x, focusPoint.y);
                break;
        }
    }

    private void setDivideAeLock(Point point) {
        Log.d(TAG, "setDivideAeLock");
        Point transformedPoint = getTransformedFocusArea(point);
        // Stored before the manager call so later boundary checks measure against where AE was
        // locked.
        mLastDivideAePoint.set(transformedPoint.x, transformedPoint.y);
        mAeAfManager.setAeLock(transformedPoint, getTransformedFocusSize(transformedPoint));
        mPositionChangeListener.onDivideAeLockPositionChanged(transformedPoint.x, transformedPoint.y);
    }

    private void setDivideAfLock(Point point) {
        Log.d(TAG, "setDivideAfLock");
        Point transformedPoint = getTransformedFocusArea(point);
        mLastDivideAfPoint.set(transformedPoint.x, transformedPoint.y);
        mAeAfManager.setAfLock(transformedPoint, getTransformedFocusSize(transformedPoint));
        mPositionChangeListener.onDivideAfLockPositionChanged(transformedPoint.x, transformedPoint.y);
    }

    private Point translateTouchPoint(int x, int y) {
        // During a multi-touch gesture the point is returned unchanged and unclamped.
        if (mCameraContext.getLayerManager().isMultiTouchInProgress()) {
            return PointFactory.create(x, y);
        }

        int screenWidth;
        int screenHeight;
        // Foldables use the current window size, with width and height swapped unless in portrait;
        // other devices use the application context's display metrics.
        if (FoldUtil.isFoldableDevice()) {
            if (FoldUtil.isPortrait(mCameraContext.getContext())) {
                screenWidth = mCameraContext.getCurrentWindowWidth();
                screenHeight = mCameraContext.getCurrentWindowHeight();
            } else {
                screenWidth = mCameraContext.getCurrentWindowHeight();
                screenHeight = mCameraContext.getCurrentWindowWidth();
            }
        } else {
            screenWidth = mCameraContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            screenHeight = mCameraContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        }

        // ROTATION_90 swaps the axes and mirrors y: with screenHeight 2000, a touch at (300, 500)
        // becomes (1500, 300), each value clamped between 0 and its dimension.
        switch (mCameraContext.getDisplayRotation()) {
            case Surface.ROTATION_90:
                return PointFactory.create(Math.min(Math.max(0, screenHeight - y), screenHeight),
                        Math.min(Math.max(0, x), screenWidth));
            // ROTATION_270 mirrors x against screenWidth, on non-foldables adding the focus width,
            // then swaps; on a foldable with screenWidth 1000 and screenHeight 2000, (300, 500)
            // becomes (500, 700).
            case Surface.ROTATION_270:
                y = Math.min(Math.max(0, y), screenHeight);
                if (FoldUtil.isFoldableDevice()) {
                    x = Math.min(Math.max(0, screenWidth - x), screenWidth);
                } else {
                    x = Math.min(Math.max(0, mFocusSize.getWidth() + (screenWidth - x)), screenWidth);
                }
                return PointFactory.create(y, x);
            // Other rotations keep the point unchanged and unclamped.
            default:
                return PointFactory.create(x, y);
        }
    }

    public void handleDivideAeAfTouchEvent(MotionEvent event, Point touchedPoint) {
        // Once divided, or with no lock held, every drag goes to the AF handler.
        if (isAeAfLockState() && !mIsDivided) {
            handleDivideAeTouchEvent(event, touchedPoint);
        } else {
            handleDivideAfTouchEvent(event, touchedPoint);
        }
    }

    public void handleDivideAeTouchEvent(MotionEvent event, Point touchedPoint) {
        if (mPositionChangeListener == null) {
            Log.w(TAG, "handleDivideAeTouchEvent return - PositionChangeListener is null");
            return;
        }

        Point transformedPoint = translateTouchPoint(touchedPoint.x, touchedPoint.y);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsDivideAeMoving = true;
                // Before the first split, the stored AF point is passed through
                // getTransformedFocusArea again and stored back, since the release test measures
                // against it.
                if (!mIsDivided) {
                    Point focusPoint = getTransformedFocusArea(mLastDivideAfPoint);
                    mLastDivideAfPoint.set(focusPoint.x, focusPoint.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Dropping AE onto the AF box merges the pair, resetting the lock and re-applying
                // it jointly with one analytics event; any other release locks AE alone and
                // divides, sending another event only on the change from joined to divided.
                if (checkDivideAfBoundary(transformedPoint)) {
                    mIsDivided = false;
                    mAeAfManager.resetAeAfLock();
                    setDivideAeAfLock(transformedPoint);
                    SamsungAnalyticsLogUtil.sendSALog("0024");
                } else {
                    if (!mIsDivided) {
                        SamsungAnalyticsLogUtil.sendSALog("0023");
                    }
                    mIsDivided = true;
                    setDivideAeLock(transformedPoint);
                }

                mIsDivideAeMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Mirrors the AF drag: only the stored AE point and the listener follow the finger
                // until release.
                Point focusPoint = getTransformedFocusArea(transformedPoint);
                mLastDivideAePoint.set(focusPoint.x, focusPoint.y);
                mPositionChangeListener.onDivideAeLockPositionChanged(focusPoint.x, focusPoint.y);
                break;
        }
    }

    public boolean isAeAfDivided() {
        // Reports false whenever the mode lacks divided AE/AF, even if mIsDivided is still set.
        if (!isAvailable()) {
            return false;
        }

        return mIsDivided;
    }

    @Override
    public boolean isAvailable() {
        if (!mShootingModeFeature.isDivideAeAfSupported(mCameraSettings.getCameraFacing())) {
            return false;
        }

        return true;
    }

    @Override
    public boolean onLongPressed(Point touchedPoint) {
        if (!isAvailable()) {
            return false;
        }

        // A long press during an indicator drag is ignored so the drag is not replaced by a fresh
        // lock.
        if (mIsDivideAfMoving || mIsDivideAeMoving) {
            return false;
        }

        if (isTouchAeAfStarted()) {
            mAeAfManager.resetTouchAeAf();
            mAeAfManager.resetTouchEv();
        }
        if (isTrackingAfStarted()) {
            mAeAfManager.resetTrackingAf();
        }
        setDivideLock(touchedPoint);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onZoomVisibilityChanged() {
        if (!isAeAfLockState()) {
            return;
        }

        if (!isAvailable()) {
            return;
        }

        // Only auto white balance is released here; the AE and AF locks stay in place.
        if (isAeAfLockState()) {
            mAeAfManager.unlockAwb();
        }
    }

    @Override
    public void setAeAfPositionChangeListener(AeAfPositionChangeListener listener) {
        mPositionChangeListener = listener;
    }

    /**
     * Clears all drag and division state and puts both stored points on one location, so the next
     * drag starts from a single joint indicator. Unlike setDivideLock it does not check the
     * listener, so the listener must be set before a direct call.
     */
    public void setDivideAeAfLock(Point point) {
        Log.d(TAG, "setDivideAeAfLock");
        Point transformedPoint = getTransformedFocusArea(point);
        mIsDivideAfMoving = false;
        mIsDivideAeMoving = false;
        mIsDivided = false;
        mLastDivideAePoint.set(transformedPoint.x, transformedPoint.y);
        mLastDivideAfPoint.set(transformedPoint.x, transformedPoint.y);
        mAeAfManager.setAeAfLock(transformedPoint, getTransformedFocusSize(transformedPoint));
        mPositionChangeListener.onDivideAeAfLockPositionChanged(transformedPoint.x, transformedPoint.y);
    }

    public void setDivideLock(Point point) {
        if (mPositionChangeListener == null) {
            Log.w(TAG, "setDivideLock return - PositionChangeListener is null");
            return;
        }

        // With both restricted nothing is locked; otherwise the unrestricted value locks alone, or
        // both lock when neither is restricted.
        if (isAeRestricted() && isAfRestricted()) {
            return;
        }

        if (isAeRestricted()) {
            setDivideAfLock(point);
        } else if (isAfRestricted()) {
            setDivideAeLock(point);
        } else {
            setDivideAeAfLock(point);
        }
    }

}
