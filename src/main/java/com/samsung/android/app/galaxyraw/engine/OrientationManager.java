/*
 * Tracks device orientation reported by CameraOrientationEventManager and turns it into two
 * values. The raw last orientation is queued as a SET_ORIENTATION request while the engine is
 * previewing. The capture orientation is derived from sensor orientation, camera facing and the
 * SAVE_AS_FLIPPED setting. Both start at -1, meaning unknown, and -1 is never queued.
 * getOrientationForCapture returns -1 until updateOrientationForCapture has run with a known
 * orientation.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.util.Log;

import app.camera.config.CameraSettingFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.provider.CameraOrientationEventManager;
import com.samsung.android.app.galaxyraw.util.Util;

class OrientationManager implements CameraOrientationEventManager.CameraOrientationEventListener {
    private static final String TAG = "OrientationManager";
    private final CameraSettings mCameraSettings;
    private final CommonEngine mEngine;
    private int mLastOrientation = -1;
    private int mLastOrientationForCapture = -1;
    private final CameraContext mCameraContext;

    public OrientationManager(CommonEngine engine) {
        this.mEngine = engine;
        this.mCameraContext = this.mEngine.getCameraContext();
        this.mCameraSettings = this.mCameraContext.getCameraSettings();
    }

    private void setDeviceOrientation(int orientation) {
        if (orientation != -1) {
            this.mEngine.getRequestQueue().addRequest(RequestId.SET_ORIENTATION, Integer.valueOf(orientation));
        }
    }

    public int getOrientationForCapture() {
        return this.mLastOrientationForCapture;
    }

    public int getOrientationForMotionPhoto() {
        if (this.mCameraSettings.get(CameraSettings.Key.SAVE_AS_FLIPPED) == 1 && this.mCameraSettings.getCameraFacing() == 0) {
            // Adds 180 only for a flipped save with facing 0: 90 becomes 270, and 270 becomes 90.
            return (this.mLastOrientationForCapture + 180) % 360;
        }
        return this.mLastOrientationForCapture;
    }

    @Override // com.samsung.android.app.galaxyraw.provider.CameraOrientationEventManager.CameraOrientationEventListener
    public void onCameraOrientationChanged(int orientation) {
        // Repeated values are dropped. Outside PREVIEWING the value is only cached, and
        // updateCurrentOrientation can send it later.
        if (this.mLastOrientation != orientation) {
            Log.d(TAG, "onCameraOrientationChanged : " + orientation);
            this.mLastOrientation = orientation;
            if (this.mEngine.isCurrentState(Engine.State.PREVIEWING)) {
                setDeviceOrientation(this.mLastOrientation);
            }
            // In DeX desktop mode the preview manager also gets each new orientation, whether or
            // not the engine is previewing.
            if (Util.isDexDesktopMode(this.mCameraContext.getContext())) {
                this.mCameraContext.getPreviewManager().updateDexCameraOrientation(this.mLastOrientation);
            }
        }
    }

    public void registerListener() {
        // Pair each registration with unregisterListener, which uses the same application-context
        // lookup.
        CameraOrientationEventManager.getInstance(this.mCameraContext.getApplicationContext()).registerListener(this);
    }

    public void unregisterListener() {
        CameraOrientationEventManager.getInstance(this.mCameraContext.getApplicationContext()).unregisterListener(this);
    }

    public void updateCurrentOrientation() {
        setDeviceOrientation(this.mLastOrientation);
    }

    public void updateOrientationForCapture() {
        // With no orientation received yet, the previous capture value is kept and only logged.
        if (this.mLastOrientation != -1) {
            int sensorOrientation = this.mEngine.getCapability().getSensorOrientation();
            if (this.mCameraSettings.getCameraFacing() == 0) {
                if (this.mCameraContext.isRearSelfie() && this.mCameraSettings.get(CameraSettings.Key.SAVE_AS_FLIPPED) == 0) {
                    int facing = this.mCameraSettings.getCameraFacing();
                    int lastOrientation = this.mLastOrientation;
                    if (facing == 0) {
                        // In the rear-selfie, non-flipped case, landscape values get an extra 180.
                        // Sensor 90 with last 90 gives (90+90+180)%360 = 0, while last 0 gives 90.
                        if (lastOrientation != 90 && lastOrientation != 270) {
                            this.mLastOrientationForCapture = (sensorOrientation + lastOrientation) % 360;
                        } else {
                            this.mLastOrientationForCapture = (sensorOrientation + lastOrientation + 180) % 360;
                        }
                    } else {
                        this.mLastOrientationForCapture = (sensorOrientation + lastOrientation) % 360;
                    }
                } else {
                    // Plain sum for facing 0: sensor 90 with last 270 gives 0.
                    this.mLastOrientationForCapture = (sensorOrientation + this.mLastOrientation) % 360;
                }
            } else if (this.mCameraSettings.get(CameraSettings.Key.SAVE_AS_FLIPPED) == 1) {
                // A SCREEN_ORIENTATION feature value of 2 drops the extra 180 for flipped saves.
                if (FeatureSupport.getInteger(CameraSettingFeature.SCREEN_ORIENTATION) == 2) {
                    this.mLastOrientationForCapture = (sensorOrientation + this.mLastOrientation) % 360;
                } else {
                    this.mLastOrientationForCapture = (sensorOrientation + this.mLastOrientation + 180) % 360;
                }
            } else {
                // Subtracts instead of adding, and the +360 keeps the result non-negative: sensor
                // 90 with last 270 gives (90-270+360)%360 = 180.
                this.mLastOrientationForCapture = (sensorOrientation - this.mLastOrientation + 360) % 360;
            }
        }
        Log.d(TAG, "updateOrientationForCapture : " + this.mLastOrientationForCapture);
    }
}
