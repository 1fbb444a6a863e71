/*
 * Maps a two-finger pinch on the preview to continuous zoom values written into camera settings.
 * Touch events enter onLayerTouchEvent, are fed to a ScaleGestureDetector, and come back to
 * onScaleBegin, onScale and onScaleEnd on this object. onScaleBegin converts the current zoom into
 * a step level and fixes how many pixels of span make one step; onScale turns the span change
 * since then into a level and that level into a clamped zoom value. onScaleEnd stops transient
 * zooming on the engine and logs the pinch direction. The start span, step size and both level
 * fields are shared by these callbacks for one pinch.
 */
package com.samsung.android.app.galaxyraw.layer;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScaleZoomEventListener;
import com.samsung.android.app.galaxyraw.layer.listener.LayerTouchEventListener;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.Util;

class PreviewScaleZoomGestureManager implements ScaleGestureDetector.OnScaleGestureListener, LayerTouchEventListener {
    private final CameraContext mCameraContext;
    private final Engine mEngine;
    private ScaleGestureDetector mScaleGestureDetector;
    private LayerScaleZoomEventListener mLayerScaleZoomEventListener;

    private boolean mIsStarted;
    private boolean mIsConsumeTouchEvent;
    /**
     * Set once the span has moved at least mSpanThreshold from the start, so small finger jitter
     * does not zoom.
     */
    private boolean mIsSpanThresholdExceed;
    private final float mSpanThreshold;
    /**
     * Level at pinch start and latest level; getZoomValue adds span steps to the first, and
     * onScaleEnd compares the two.
     */
    private int mPreviousCalculatedValue = 0;
    private int mCurrentCalculatedValue = 0;

    private float mStartSpan = 0;
    private float mDistancePerStep = 0;

    public PreviewScaleZoomGestureManager(final CameraContext cameraContext, final Engine engine) {
        mCameraContext = cameraContext;
        mEngine = engine;
        mScaleGestureDetector = new ScaleGestureDetector(cameraContext.getApplicationContext(), this);
        mSpanThreshold = mCameraContext.getContext().getResources().getDimension(R.dimen.camera_zoom_control_preview_touch_min_span_dimen);
    }


    // Calculate zoom value based on distance
    private int getZoomValue(float currentSpan) {
        // Levels grow linearly with span, but the zoom value is 1000 times maxDigitalZoom raised
        // to level over total levels, so equal finger travel gives equal zoom ratios. Example: max
        // zoom 10, 100 levels, start level 50, 10 px per step and the span grew 100 px: level 60,
        // progress 0.6, value about 1000 times 3.98, so 3981, then clamped to the engine's min and
        // max.
        float deltaSpan = currentSpan - mStartSpan;
        // The cast truncates toward zero, so partial steps in either direction are dropped.
        int deltaStepLevel = (int) (deltaSpan / mDistancePerStep);
        mCurrentCalculatedValue = mPreviousCalculatedValue + deltaStepLevel;
        float progress = ((float) mCurrentCalculatedValue) / mEngine.getTotalZoomLevel();

        float digitalZoomRegistered = mEngine.getCapability().getScalerAvailableMaxDigitalZoom(mEngine.getZoomType());
        int zoomValue = (int) (1000 * Math.pow(digitalZoomRegistered, progress));
        if (zoomValue < mEngine.getMinZoomLevel()) {
            zoomValue = mEngine.getMinZoomLevel();
        } else if (zoomValue > mEngine.getMaxZoomLevel()) {
            zoomValue = mEngine.getMaxZoomLevel();
        }
        return zoomValue;
    }

    private void handleStartZoom(float currentSpan) {
        float maxDigitalZoom = mEngine.getCapability().getScalerAvailableMaxDigitalZoom(mEngine.getZoomType());

        // Stored zoom values are 1000 times the ratio, so dividing by 1000 gives the ratio that
        // getZoomValue's power produces.
        float currentZoom = mCameraContext.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE) / 1000f;

        float progressFactor = (float) Util.logN(currentZoom, maxDigitalZoom);

        // Calculate initial step level
        mCurrentCalculatedValue = (int) (progressFactor * mEngine.getTotalZoomLevel());

        // Baseline for this pinch; every later level is this plus the span steps.
        mPreviousCalculatedValue = mCurrentCalculatedValue;

        mStartSpan = currentSpan;

        int currentOrientation = mCameraContext.getApplicationContext().getResources().
                getConfiguration().orientation;
        // In portrait the screen width is the base, otherwise the height.
        float spanBase = currentOrientation == Configuration.ORIENTATION_PORTRAIT ?
                mCameraContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels :
                mCameraContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        final int smoothZoomThresholdLevel = mCameraContext.getContext().getResources().getInteger(
                R.integer.camera_zoom_control_smooth_zoom_navigation_threshold_level);
        // Dividing by at least the smooth-zoom threshold level keeps steps small when the engine
        // reports few levels. Example: base 1080 px, 50 levels and threshold 100 give 10.8 px per
        // step.
        mDistancePerStep = spanBase / Math.max(mEngine.getTotalZoomLevel(), smoothZoomThresholdLevel);

        // Paired with stopTransientZooming, which onScaleEnd reaches through handleStopZoom.
        mEngine.startTransientZooming();
    }

    private void handleStopZoom() {
        mEngine.stopTransientZooming();
    }

    private void showZoomNotSupportedToast() {
        mCameraContext.getLayerManager().getPopupLayerManager().
                showPopup(PopupLayerManager.PopupId.ZOOM_RESTRICTION,
                        R.string.shooting_mode_zoom_restriction_description_front);
    }

    public void clear() {
        mScaleGestureDetector = null;
    }

    public ScaleGestureDetector getScaleGestureDetector() {
        return mScaleGestureDetector;
    }

    @Override
    public boolean onLayerTouchEvent(MotionEvent motionEvent) {
        // Touches are ignored while no shooting mode is active or before start.
        if (!mCameraContext.isShootingModeActivated()) {
            return false;
        }
        if (!mIsStarted) {
            return false;
        }

        // A new touch resets consumption, so a previous pinch does not keep swallowing events.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            mIsConsumeTouchEvent = false;
        }

        // Single-finger moves never reach the detector; they are consumed only if a pinch already
        // claimed this touch.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && motionEvent.getPointerCount() < 2) {
            return mIsConsumeTouchEvent;
        }

        // When the zoom manager reports scaling unavailable, the event is neither consumed nor fed
        // to the detector.
        if (!mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().isScaleAvailable()) {
            return false;
        }
        mScaleGestureDetector.onTouchEvent(motionEvent);

        return mIsConsumeTouchEvent;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // Returning true without zooming lets the detector treat the event as handled.
        if (!mCameraContext.isZoomAvailable()) {
            return true;
        }
        // First wait for the threshold; once it is crossed, the start span moves to the current
        // span, so zoom begins from zero steps instead of jumping by the threshold distance.
        if (!mIsSpanThresholdExceed) {
            if (Math.abs(mStartSpan - mScaleGestureDetector.getCurrentSpan()) < mSpanThreshold) {
                return true;
            }
            mIsSpanThresholdExceed = true;
            mStartSpan = mScaleGestureDetector.getCurrentSpan();
        }
        int zoomValue = getZoomValue(mScaleGestureDetector.getCurrentSpan());
        CameraSettings cameraSettings = mCameraContext.getCameraSettings();
        // The setting is written before the listener hears the new value.
        cameraSettings.set(CameraSettings.Key.ZOOM_VALUE, zoomValue);
        if (mLayerScaleZoomEventListener != null) {
            mLayerScaleZoomEventListener.onScale(zoomValue);
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // When zoom is unsupported, a toast shows unless a capture is in progress, and the touch
        // is still consumed so it is not passed on.
        if (!mCameraContext.isZoomSupported()) {
            if (!mCameraContext.isCapturing()) {
                showZoomNotSupportedToast();
            }
            mIsConsumeTouchEvent = true;
            return true;
        }

        // Returning false makes the detector end the gesture, so neither onScale nor onScaleEnd
        // follows, while the touch stays consumed.
        if (!mCameraContext.isZoomAvailable()) {
            mIsConsumeTouchEvent = true;
            return false;
        }

        // Consumption is set only when a listener exists; without one the pinch still zooms but
        // touches are not consumed.
        if (mLayerScaleZoomEventListener != null) {
            mLayerScaleZoomEventListener.onScaleBegin();
            mIsConsumeTouchEvent = true;
        }

        handleStartZoom(mScaleGestureDetector.getCurrentSpan());

        mIsSpanThresholdExceed = false;

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        if (!mCameraContext.isZoomAvailable()) {
            return;
        }

        handleStopZoom();

        if (mLayerScaleZoomEventListener != null) {
            mLayerScaleZoomEventListener.onScaleEnd();
        }

        // A final level below the start level sends one analytics event id; any other outcome,
        // including no change, sends the other.
        if (mPreviousCalculatedValue > mCurrentCalculatedValue) {
            SamsungAnalyticsLogUtil.sendSALog("0004");
        } else {
            SamsungAnalyticsLogUtil.sendSALog("0003");
        }
    }

    public void setLayerScaleZoomEventListener(final LayerScaleZoomEventListener layerScaleZoomEventListener) {
        mLayerScaleZoomEventListener = layerScaleZoomEventListener;
    }

    public void start() {
        mIsStarted = true;
    }

    public void stop() {
        mIsStarted = false;
    }
}
