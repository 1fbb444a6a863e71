/*
 * Handles taps while the engine reports tracking AF as available. Each plain tap toggles tracking:
 * it stops tracking if tracking is running, or otherwise starts it at the tapped point. A long
 * press marks the following ACTION_UP to be skipped. Position listeners and zoom visibility
 * changes are ignored, and onTouchEvent returns false for every event.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import android.graphics.Point;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

class TrackingAfTouchManager extends AbstractAeAfTouchManager {
    private static final String TAG = "TrackingAfManager";
    private static final int OBJECT_TRACKING_AREA_OFFSET = 2;

    private final Size mFocusSize;
    private boolean mIsLongPressed;

    public TrackingAfTouchManager(CameraContext cameraContext, Engine engine) {
        super(cameraContext, engine);
        // The tracking area is a fixed 2 by 2 size, used both to transform the point and as the
        // size sent to the AeAfManager.
        mFocusSize = SizeFactory.create(OBJECT_TRACKING_AREA_OFFSET, OBJECT_TRACKING_AREA_OFFSET);
        mIsLongPressed = false;
    }

    private void setTrackingAf(Point newPoint) {
        Log.d(TAG, "setTrackingAf");
        newPoint = getTransformedFocusArea(newPoint, mFocusSize);
        mAeAfManager.setTrackingAf(newPoint, mFocusSize);
    }

    @Override
    public boolean isAvailable() {
        if (!mEngine.getAeAfManager().isTrackingAfAvailable()) {
            return false;
        }

        return true;
    }

    @Override
    public void onZoomVisibilityChanged() {

    }

    @Override
    public boolean onLongPressed(Point point) {
        // Only records the long press so the next ACTION_UP is skipped; the flag is cleared on
        // that up or on cancel, not on down.
        mIsLongPressed = true;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isAvailable()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if (mIsLongPressed) {
                    mIsLongPressed = false;
                    break;
                }

                // A held AE/AF lock is released before tracking is started or stopped.
                if (isLockState()) {
                    mAeAfManager.resetAeAfLock();
                }

                // The same tap toggles tracking: if tracking is running it is reset, otherwise it
                // starts at the tap coordinates truncated to ints.
                if (isTrackingAfStarted()) {
                    mAeAfManager.resetTrackingAf();
                } else {
                    setTrackingAf(PointFactory.create((int) event.getX(), (int) event.getY()));
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                mIsLongPressed = false;
                break;
            default:
                break;
        }
        // Returns false even after acting on a tap.
        return false;
    }

    @Override
    public void setAeAfPositionChangeListener(AbstractAeAfTouchManager.AeAfPositionChangeListener listener) {

    }
}
