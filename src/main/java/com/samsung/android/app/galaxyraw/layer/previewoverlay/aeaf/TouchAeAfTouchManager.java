/*
 * Turns a tap on the preview into a touch exposure and/or focus request, but only while the engine
 * reports tracking AF as unavailable. onLongPressed and onTouchEvent share mIsLongPressed, so an
 * ACTION_UP that ends a long press is skipped. Any other ACTION_UP resets the current lock and a
 * pending touch AE/AF request, then passes the tap point to setTouch. setTouch chooses AE only, AF
 * only or both from the restriction checks. Each setter transforms the point, stores it, sends it
 * to the AeAfManager, starts the reset timer and notifies the position listener, which must be set
 * beforehand.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;

class TouchAeAfTouchManager extends AbstractAeAfTouchManager {
    private static final int NATURAL_BLUR_MANUAL_TRACKING_AREA_OFFSET = 3;
    private static final String TAG = "TouchAeAfManager";
    private AeAfPositionChangeListener mPositionChangeListener;
    private boolean mIsLongPressed;
    private Point mLastTouchAeAfPoint;

    public TouchAeAfTouchManager(CameraContext cameraContext, Engine engine) {
        super(cameraContext, engine);
        mLastTouchAeAfPoint = PointFactory.create(0, 0);
        mIsLongPressed = false;
    }

    /**
     * Resets whichever lock the UI state reports, and sends analytics event 0028 only when a lock
     * was actually held, not merely requested; all other states are left untouched.
     */
    private void resetAeAfLock() {
        switch (mAeAfManager.getAeAfUiState()) {
            case AE_AF_LOCK_REQUESTED:
                mAeAfManager.resetAeAfLock();
                break;
            case AE_AF_LOCKED:
                SamsungAnalyticsLogUtil.sendSALog("0028",
                        SamsungAnalyticsLogIdMap.getAfAe(mAeAfManager.getAeAfUiState()));
                mAeAfManager.resetAeAfLock();
                break;
            case AE_LOCK_REQUESTED:
                mAeAfManager.resetAeLock();
                break;
            case AE_LOCKED:
                SamsungAnalyticsLogUtil.sendSALog("0028",
                        SamsungAnalyticsLogIdMap.getAfAe(mAeAfManager.getAeAfUiState()));
                mAeAfManager.resetAeLock();
                break;
            case AF_LOCK_REQUESTED:
                mAeAfManager.resetAfLock();
                break;
            case AF_LOCKED:
                SamsungAnalyticsLogUtil.sendSALog("0028",
                        SamsungAnalyticsLogIdMap.getAfAe(mAeAfManager.getAeAfUiState()));
                mAeAfManager.resetAfLock();
                break;
            default:
                break;
        }
    }

    /**
     * Applies exposure alone; the point is transformed once, and that transformed value is what
     * gets stored, sent to the manager and reported to the listener.
     */
    private void setTouchAe(Point newPoint) {
        Log.v(TAG, "setTouchAe");
        newPoint = getTransformedFocusArea(newPoint);
        mLastTouchAeAfPoint = newPoint;
        mAeAfManager.setTouchAe(newPoint, getTransformedFocusSize(newPoint));
        mAeAfManager.startTouchAeAfResetTimer();

        mPositionChangeListener.onTouchAePositionChanged(newPoint.x, newPoint.y);
        SamsungAnalyticsLogUtil.sendSALog("0025");
    }

    /**
     * Same sequence as setTouchAe, but it requests both exposure and focus and reports through
     * onAeAfPositionChanged.
     */
    private void setTouchAeAf(Point newPoint) {
        Log.v(TAG, "setTouchAeAf");
        newPoint = getTransformedFocusArea(newPoint);
        mLastTouchAeAfPoint = newPoint;
        mAeAfManager.setTouchAeAf(newPoint, getTransformedFocusSize(newPoint));
        mAeAfManager.startTouchAeAfResetTimer();

        mPositionChangeListener.onAeAfPositionChanged(newPoint.x, newPoint.y);
        SamsungAnalyticsLogUtil.sendSALog("0025");
    }

    /**
     * Focus-only counterpart, chosen by setTouch when exposure is restricted.
     */
    private void setTouchAf(Point newPoint) {
        Log.v(TAG, "setTouchAf");
        newPoint = getTransformedFocusArea(newPoint);
        mLastTouchAeAfPoint = newPoint;
        mAeAfManager.setTouchAf(newPoint, getTransformedFocusSize(newPoint));
        mAeAfManager.startTouchAeAfResetTimer();

        mPositionChangeListener.onTouchAfPositionChanged(newPoint.x, newPoint.y);
        SamsungAnalyticsLogUtil.sendSALog("0025");
    }

    /**
     * Returns the stored transformed point from the latest tap, or (0, 0) from the constructor
     * before any tap, as the same Point object the field holds.
     */
    public Point getLastTouchAeAfPoint() {
        return mLastTouchAeAfPoint;
    }

    @Override
    public boolean isAvailable() {
        // Returns the exact negation of TrackingAfTouchManager.isAvailable, so for a given engine
        // state only one of the two managers reacts to taps.
        return !mEngine.getAeAfManager().isTrackingAfAvailable();
    }

    @Override
    public boolean onLongPressed(Point point) {
        mIsLongPressed = true;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isAvailable()) {
            return false;
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsLongPressed = false;
                break;
            case MotionEvent.ACTION_UP:
                // An up that ends a long press applies nothing; clearing the flag here lets the
                // following tap be handled normally.
                if (mIsLongPressed) {
                    mIsLongPressed = false;
                    break;
                }
                // The earlier lock, and any still-pending touch AE/AF request together with its
                // EV, are reset before the new point is applied.
                resetAeAfLock();

                if (mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.TOUCH_AE_AF_REQUESTED) {
                    mAeAfManager.resetTouchAeAf();
                    mAeAfManager.resetTouchEv();
                }

                setTouch(PointFactory.create((int) motionEvent.getX(), (int) motionEvent.getY()));
                // Returns true for a handled tap even if setTouch exits early; down, cancel, other
                // actions and long-press ups return false.
                return true;
            case MotionEvent.ACTION_CANCEL:
                mIsLongPressed = false;
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onZoomVisibilityChanged() {
        // Does nothing unless touch AE/AF has started and this manager is active.
        if (!isTouchAeAfStarted()) {
            return;
        }
        if (!isAvailable()) {
            return;
        }

        // The state is read before resetTouchAeAf runs, so the EV reset depends on whether the
        // request was pending before the reset.
        boolean isTouchAeAfRequested =
                mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.TOUCH_AE_AF_REQUESTED;
        mAeAfManager.resetTouchAeAf();

        if (isTouchAeAfRequested) {
            mAeAfManager.resetTouchEv();
        }
    }

    @Override
    public void setAeAfPositionChangeListener(AbstractAeAfTouchManager.AeAfPositionChangeListener listener) {
        mPositionChangeListener = listener;
    }

    /**
     * Also serves as the public entry point; without a position listener nothing is sent, so
     * setAeAfPositionChangeListener must run first.
     */
    public void setTouch(Point point) {
        Log.v(TAG, "setTouch");
        if (null == mPositionChangeListener) {
            Log.w(TAG, "PositionChangeListener is null");
            return;
        }

        // If both exposure and focus are restricted, nothing is applied. If only one is
        // restricted, the other is applied alone, so restricted AE with allowed AF runs
        // setTouchAf.
        if (isAeRestricted() && isAfRestricted()) {
            return;
        }

        if (isAeRestricted()) {
            setTouchAf(point);
        } else if (isAfRestricted()) {
            setTouchAe(point);
        } else {
            setTouchAeAf(point);
        }
    }
}
