/*
 * Answers whether zoom, angle change and lens change may run right now, by reading camera engine
 * state and UI layer state. Every method is a read-only check except setZoomAvailabilityChecker,
 * which stores an optional extra rule that isZoomAvailable consults. isZoomAvailable combines
 * isZoomSupported, that extra rule and the same runtime checks isAngleAvailable uses.
 * isLensChangeAvailable uses its own set of checks and logs which one failed.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;

class FloatZoomConditionChecker {
    private static final String TAG = "FloatZoomConditionChecker";

    private final CameraContext mCameraContext;
    private final Engine mEngine;
    /**
     * May stay null; null means isZoomAvailable applies no extra restriction.
     */
    private ZoomManager.ZoomAvailabilityChecker mZoomAvailabilityChecker;

    public FloatZoomConditionChecker(CameraContext cameraContext, Engine engine) {
        mCameraContext = cameraContext;
        mEngine = engine;
    }

    /**
     * True only when the engine capture state is IDLE.
     */
    private boolean isZoomAvailableCaptureState() {
        return mEngine.isCurrentCaptureState(Engine.CaptureState.IDLE);
    }

    public ZoomManager.ZoomAvailabilityChecker getZoomAvailabilityChecker() {
        return mZoomAvailabilityChecker;
    }

    /**
     * Requires the PREVIEWING state, an idle capture state, no requested preview animation and no
     * running shutter timer; the first failing check returns false.
     */
    public boolean isAngleAvailable() {
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return false;
        }

        if (!isZoomAvailableCaptureState()) {
            return false;
        }

        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            return false;
        }

        return !mEngine.getShutterTimerManager().isTimerRunning();
    }

    /**
     * Checks run in order and the first failure logs its reason as a warning, so the log shows
     * only the earliest blocking condition. Capture is judged by the context's isCapturing here
     * rather than the engine capture state.
     */
    public boolean isLensChangeAvailable() {
        if (!mCameraContext.isShootingModeActivated()) {
            Log.w(TAG, "isLensChangeAvailable : Returned because shooting mode is not activated");
            return false;
        }

        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            Log.w(TAG, "isLensChangeAvailable : Returned because current state is not PREVIEWING");
            return false;
        }

        if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut().isListTranslating()) {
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

    public boolean isSmoothZoomSupported() {
        return mEngine.getCapability().isSmoothZoomSupported();
    }

    public boolean isZoomAvailable() {
        if (!isZoomSupported()) {
            return false;
        }

        // Skipped when no checker was set.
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

        return !mEngine.getShutterTimerManager().isTimerRunning();
    }

    public boolean isZoomSupported() {
        if (!mCameraContext.getShootingModeFeature().isZoomSupported(mCameraContext.getCameraSettings().getCameraFacing())) {
            return false;
        }

        // A shooting mode that supports angle change for the current facing reports zoom as
        // unsupported, even if it also supports zoom.
        if (mCameraContext.getShootingModeFeature().isAngleChangeSupported(mCameraContext.getCameraSettings().getCameraFacing())) {
            return false;
        }

        // False only when the lab menu is 4 or 6 and BACK_CAMERA_LENS_TYPE is 3. For example, lab
        // menu 4 with lens type 2 gives true, while lab menu 4 with lens type 3 gives false.
        return (mCameraContext.getCameraSettings().getLabMenu() != 4
                && mCameraContext.getCameraSettings().getLabMenu() != 6
        ) || mCameraContext.getCameraSettings().get(CameraSettings.Key.BACK_CAMERA_LENS_TYPE) != 3;

    }

    public void setZoomAvailabilityChecker(ZoomManager.ZoomAvailabilityChecker zoomAvailabilityChecker) {
        mZoomAvailabilityChecker = zoomAvailabilityChecker;
    }
}
