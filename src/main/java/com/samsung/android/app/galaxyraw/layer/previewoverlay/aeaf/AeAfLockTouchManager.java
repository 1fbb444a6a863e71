/*
 * Handles long-press locking of exposure and focus for modes where both lock together rather than
 * separately. A long press first checks isAvailable, then clears tracking AF and any touch AE/AF
 * with its EV offset. setLock then picks a combined, exposure-only or focus-only lock from the
 * restriction checks. Each lock converts the touched point with getTransformedFocusArea, passes it
 * with a matching size to mAeAfManager, and reports the converted position to the listener, which
 * must be set through setAeAfPositionChangeListener first.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

class AeAfLockTouchManager extends AbstractAeAfTouchManager {
    private static final String TAG = "AeAfLockManager";
    private AeAfPositionChangeListener mPositionChangeListener;

    public AeAfLockTouchManager(CameraContext context, Engine engine) {
        super(context, engine);
    }

    /**
     * The listener receives the same converted coordinates that mAeAfManager was given, not the
     * raw touch point.
     */
    private void setAeAfLock(Point point) {
        Log.d(TAG, "setAeAfLock");
        Point transformedPoint = getTransformedFocusArea(point);
        mAeAfManager.setAeAfLock(transformedPoint, getTransformedFocusSize(transformedPoint));
        mPositionChangeListener.onAeAfPositionChanged(transformedPoint.x, transformedPoint.y);
    }

    private void setAeLock(Point point) {
        Log.d(TAG, "setAeLock");
        Point transformedPoint = getTransformedFocusArea(point);
        mAeAfManager.setAeLock(transformedPoint, getTransformedFocusSize(transformedPoint));
        mPositionChangeListener.onAeAfPositionChanged(transformedPoint.x, transformedPoint.y);
    }

    private void setAfLock(Point point) {
        Log.d(TAG, "setAfLock");
        Point transformedPoint = getTransformedFocusArea(point);
        mAeAfManager.setAfLock(transformedPoint, getTransformedFocusSize(transformedPoint));
        mPositionChangeListener.onAeAfPositionChanged(transformedPoint.x, transformedPoint.y);
    }

    @Override
    public boolean isAvailable() {
        // Unavailable only when the camera supports neither touch AF nor touch AE; either one
        // alone is enough to continue.
        if (!mEngine.getCapability().isTouchAfSupported() && !mEngine.getCapability().isTouchAeSupported()) {
            return false;
        }

        if (!mShootingModeFeature.isAeAfLockSupported(mCameraSettings.getCameraFacing())) {
            return false;
        }

        // Turned off when the mode divides AE and AF for this facing, which is exactly the case
        // where DivideAeAfTouchManager reports itself available.
        return !mShootingModeFeature.isDivideAeAfSupported(mCameraSettings.getCameraFacing());
    }

    @Override
    public boolean onLongPressed(Point touchedPoint) {
        if (!isAvailable()) {
            return false;
        }

        // Earlier tracking and touch states are cleared before the new lock is applied, so neither
        // stays active alongside it.
        if (isTrackingAfStarted()) {
            mAeAfManager.resetTrackingAf();
        }
        if (isTouchAeAfStarted()) {
            mAeAfManager.resetTouchAeAf();
            mAeAfManager.resetTouchEv();
        }
        setLock(touchedPoint);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Plain touch events are never consumed; this manager reacts only to long presses.
        return false;
    }

    @Override
    public void onZoomVisibilityChanged() {
        // Acts only while a lock is held, and then releases auto white balance and the AF lock.
        if (!isAeAfLockState()) {
            return;
        }

        if (!isAvailable()) {
            return;
        }

        if (isAeAfLockState()) {
            mAeAfManager.unlockAwb();
            mAeAfManager.resetAfLock();
        }
    }

    @Override
    public void setAeAfPositionChangeListener(AeAfPositionChangeListener listener) {
        mPositionChangeListener = listener;
    }

    public void setLock(Point touchedPoint) {
        // Without a listener nothing is locked, which keeps the private lock helpers from calling
        // a null listener.
        if (mPositionChangeListener == null) {
            Log.w(TAG, "PositionChangeListener is null");
            return;
        }

        // The AE restriction is tested first, so a restricted AE locks focus only, a restricted AF
        // locks exposure only, and otherwise both lock; when both are restricted the first branch
        // decides.
        if (isAeRestricted()) {
            setAfLock(touchedPoint);
        } else if (isAfRestricted()) {
            setAeLock(touchedPoint);
        } else {
            setAeAfLock(touchedPoint);
        }
    }

}
