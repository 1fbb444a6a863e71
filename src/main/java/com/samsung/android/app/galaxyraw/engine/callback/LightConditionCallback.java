/*
 * Tracks the latest light condition reported by the camera, maps it to a small listener value and
 * notifies UI listeners. The value is also sent again whenever the back or front flash setting
 * changes to 1. start() and stop() register and unregister those setting listeners.
 * updateLightConditionForCapture() snapshots the raw condition for a capture, and
 * getLightConditionForCapture() returns the mapped snapshot. Delivery is skipped unless the engine
 * is previewing and not capturing.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class LightConditionCallback extends BaseCallback<CallbackManager.LightConditionListener>
        implements com.samsung.android.app.galaxyraw.core2.callback.LightConditionCallback,
        CameraSettings.CameraSettingChangedListener {

    private static final String TAG = "LightConditionCallback";

    private final CameraSettings mCameraSettings;

    /**
     * Both fields hold raw camera values, not mapped ones, and are 0 after reset().
     */
    private int mLightCondition;
    private int mLightConditionForCapture;

    public LightConditionCallback(InternalEngine engine, MakerHolder makerHolder) {
        super(engine, makerHolder);
        mCameraSettings = mEngine.getCameraContext().getCameraSettings();
    }

    public void start() {
        // The same two keys must be unregistered in stop(), or this object stays registered with
        // the settings.
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.BACK_FLASH, this);
        mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.FRONT_FLASH, this);
    }

    public void stop() {
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.BACK_FLASH, this);
        mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.FRONT_FLASH, this);
    }

    @Override
    public void enable(boolean enable) {
        mMakerHolder.setLightConditionCallback(enable ? this : null);
    }

    @Override
    public boolean isMultipleListenersSupported() {
        return true;
    }

    @Override
    public void onLightConditionChanged(Long sensorTimestamp, Integer lightCondition, CamDevice camDevice) {
        if (lightCondition == null)
            return;

        Log.i(TAG, "onLightConditionChanged : lightCondition=" + getLightConditionString(lightCondition));
        // The raw value is stored, and the mapping to the listener value happens only at dispatch.
        mLightCondition = lightCondition;

        notifyCurrentLightCondition();
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int index, int value) {
        switch (key) {
            case BACK_FLASH:
            case FRONT_FLASH:
                // Only a new flash value of 1 re-sends the current condition. Other values, and
                // changes to other keys, do nothing.
                if (value == 1) {
                    notifyCurrentLightCondition();
                }
                break;
            default:
                return;
        }
    }

    public void reset() {
        // 0 maps to listener value 0, so a reset reads as the first mapped level rather than -1.
        mLightCondition = 0;
        mLightConditionForCapture = 0;
    }

    public int updateLightConditionForCapture() {
        // Returns the raw snapshot, while getLightConditionForCapture maps it. For example, with a
        // raw value of 33 this returns 33 and the getter returns 5.
        mLightConditionForCapture = mLightCondition;
        return mLightConditionForCapture;
    }

    // lightCondition can be -1
    public int getLightConditionForCapture() {
        return getLightConditionValue(mLightConditionForCapture);
    }

    public void notifyCurrentLightCondition() {
        // The preview and capture checks in dispatchLightCondition run on the UI thread when the
        // task executes, not when it is posted.
        notifyEventToUiThread(listener -> dispatchLightCondition(this, listener));
    }

    public static void dispatchLightCondition(LightConditionCallback callback, CallbackManager.LightConditionListener listener) {
        if (!callback.mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return;
        }

        // No listener is told while a capture is in progress, even if the condition has changed.
        if (callback.mEngine.getCameraContext().isCapturing()) {
            return;
        }
        listener.onLightConditionChanged(callback.getLightConditionValue(callback.mLightCondition));
    }

    // Maps the raw light condition reported by the camera to the value passed to listeners
    private int getLightConditionValue(Integer lightCondition) {
        // For example, 17 maps to 2 and 34 maps to 6. Any value not listed, such as 48, maps to
        // -1.
        switch (lightCondition) {
            case 0:
                return 0;
            case 16:
                return 1;
            case 17:
                return 2;
            case 18:
                return 3;
            case 32:
                return 4;
            case 33:
                return 5;
            case 34:
                return 6;
            default:
                return -1;
        }
    }

    private String getLightConditionString(Integer lightCondition) {
        // Used only for the log line in onLightConditionChanged, and it does not affect the value
        // sent to listeners.
        switch (lightCondition) {
            case 32:
                return "FLASH(" + lightCondition + ")";
            case 33:
                return "LLS_FLASH(" + lightCondition + ")";
            case 18:
                return "LLS_LOW(" + lightCondition + ")";
            case 34:
                return "TORCH FLASH(" + lightCondition + ")";
            case 0:
                return "HIGH(" + lightCondition + ")";
            case 16:
                return "LOW(" + lightCondition + ")";
            case 17:
                return "SIS_LOW(" + lightCondition + ")";
            default:
                return "(" + lightCondition + ")";
        }

    }
}
