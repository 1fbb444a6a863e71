/*
 * Decides whether zoom, angle changes and lens changes may run right now by reading engine state,
 * capture state, preview animation and the shutter timer through the injected CameraContext and
 * Engine. isZoomAvailable first requires isZoomSupported, which depends only on the shooting mode
 * feature and camera settings. It then consults an optional, externally set
 * ZoomAvailabilityChecker, and finally runs the same runtime checks as isAngleAvailable.
 * isLensChangeAvailable uses its own set of checks and logs which one failed.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;

/**
 * The type Zoom condition checker.
 */
class ZoomConditionChecker {
    private static final String TAG = "ZoomConditionChecker";
    private final Engine mEngine;
    /**
     * Optional; stays null until setZoomAvailabilityChecker is called, and a null value skips that
     * check in isZoomAvailable.
     */
    private ZoomManager.ZoomAvailabilityChecker mZoomAvailabilityChecker;
    private final CameraContext mCameraContext;

    public ZoomConditionChecker(CameraContext cameraContext, Engine engine) {
        mCameraContext = cameraContext;
        mEngine = engine;
    }

    /**
     * Only the IDLE capture state allows zoom or angle changes; any other capture state blocks
     * them.
     */
    private boolean isZoomAvailableCaptureState() {
        return mEngine.isCurrentCaptureState(Engine.CaptureState.IDLE);
    }

    public ZoomManager.ZoomAvailabilityChecker getZoomAvailabilityChecker() {
        return mZoomAvailabilityChecker;
    }

    /**
     * Check is angle change available boolean.
     *
     * @return the boolean
     */
    public boolean isAngleAvailable() {
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return false;
        }
        if (!isZoomAvailableCaptureState()) {
            return false;
        }
        // A true result from isPreviewAnimationRequested() blocks the change, as it does in the
        // other two checks.
        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            return false;
        }
        if (mEngine.getShutterTimerManager().isTimerRunning()) {
            return false;
        }
        return true;
    }

    /**
     * Check is lens change available
     *
     * @return true according to condition, otherwise false
     */
    public boolean isLensChangeAvailable() {
        // Each failed condition logs a warning naming it before returning false, so the first
        // failing check in this order is the one reported.
        if (!mCameraContext.isShootingModeActivated()) {
            Log.w(TAG, "isLensChangeAvailable : Returned because shooting mode is not activated");
            return false;
        }
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            Log.w(TAG, "isLensChangeAvailable : Returned because current state is not PREVIEWING");
            return false;
        }
        if (mCameraContext.getLayerManager().getKeyScreenLayerManager()
                .getShootingModeShortcut().isListTranslating()) {
            Log.w(TAG, "isLensChangeAvailable : Returned because shooting mode list translating");
            return false;
        }
        if (mCameraContext.isCapturing()) {
            Log.w(TAG, "isLensChangeAvailable : Returned because capture is now in progress");
            return false;
        }
        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            Log.w(TAG, "isLensChangeAvailable : Returned because Preview animation is running");
            return false;
        }
        return true;
    }

    /**
     * Check is smooth zoom available
     *
     * @return true according to condition, otherwise false
     */
    public boolean isSmoothZoomSupported() {
        return mEngine.getCapability().isSmoothZoomSupported();
    }

    /**
     * Check is zoom available boolean.
     *
     * @return the boolean
     */
    public boolean isZoomAvailable() {
        if (!isZoomSupported()) {
            return false;
        }
        // The external checker can only veto: when it is set and returns false zoom is blocked,
        // but returning true still leaves the remaining state checks to decide.
        if (mZoomAvailabilityChecker != null && !mZoomAvailabilityChecker.isZoomAvailable()) {
            return false;
        }
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return false;
        }
        if (!isZoomAvailableCaptureState()) {
            return false;
        }
        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            return false;
        }
        if (mEngine.getShutterTimerManager().isTimerRunning()) {
            return false;
        }
        return true;
    }

    /**
     * Check is zoom supported boolean.
     *
     * @return the boolean
     */
    public boolean isZoomSupported() {
        // Both feature checks use the current camera facing, so the result can change when the
        // camera is switched.
        if (!mCameraContext.getShootingModeFeature()
                .isZoomSupported(mCameraContext.getCameraSettings().getCameraFacing())) {
            return false;
        }
        // Zoom and angle change are treated as exclusive: a mode that supports angle change for
        // this facing reports zoom as unsupported even when zoom itself is supported.
        if (mCameraContext.getShootingModeFeature()
                .isAngleChangeSupported(mCameraContext.getCameraSettings().getCameraFacing())) {
            return false;
        }
        // Lab menu value 4 or 6 together with back camera lens type 3 disables zoom; any other
        // combination falls through to true.
        if ((mCameraContext.getCameraSettings().getLabMenu() == 4
                || mCameraContext.getCameraSettings().getLabMenu() == 6)
                && mCameraContext.getCameraSettings()
                .get(CameraSettings.Key.BACK_CAMERA_LENS_TYPE) == 3) {
            return false;
        }
        return true;
    }

    /**
     * Set zoom availability checker
     *
     * @param zoomAvailabilityChecker to zoomAvailabilityChecker
     */
    public void setZoomAvailabilityChecker(
            final ZoomManager.ZoomAvailabilityChecker zoomAvailabilityChecker) {
        // Passing null removes the extra check from isZoomAvailable.
        mZoomAvailabilityChecker = zoomAvailabilityChecker;
    }
}
