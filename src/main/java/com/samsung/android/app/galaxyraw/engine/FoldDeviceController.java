/*
 * Reacts to display-device-type setting changes by queuing a two-step change on the engine's
 * request queue, and answers fold and palm-detection availability queries from the current camera
 * settings. start registers this object for the DISPLAY_DEVICE_TYPE key and stop unregisters it;
 * between the two, each change goes through onCameraSettingChanged, which looks up a handler in a
 * per-key map. Only DISPLAY_DEVICE_TYPE has a handler, so changes to other keys do nothing.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.util.Log;

import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import java.util.EnumMap;
import java.util.Optional;

public class FoldDeviceController implements CameraSettings.CameraSettingChangedListener {
    private static final String TAG = "FoldDeviceController";

    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> mSettingChangeConsumerMap;

    /**
     * Receives the old and new setting values from the map's lambda.
     */
    private void handleChangeDisplayDeviceType(int previousDeviceId, int currentDeviceId) {
        // Re-setting the same type is ignored with a warning, so nothing is queued.
        if (previousDeviceId == currentDeviceId) {
            Log.w(TAG, "handleChangeDisplayDeviceType : the previous value and next value is same. Return");
            return;
        }

        // The prepare request carries the new type boxed as an Integer; the fold listener is told
        // between the two requests, and the start request is queued last, behind prepare.
        this.mEngine.getRequestQueue().addRequest(RequestId.PREPARE_CHANGE_DISPLAY_DEVICE_TYPE, Integer.valueOf(currentDeviceId));
        this.mEngine.getFoldGenericEventListener().onChangeDisplayDeviceTypeRequested();
        this.mEngine.getRequestQueue().addRequest(RequestId.START_CHANGE_DISPLAY_DEVICE_TYPE);
    }

    private EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> initializeSettingChangeConsumerMap() {
        EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> enumMap = new EnumMap<>(CameraSettings.Key.class);
        // The lambda drops the key and passes the previous value, then the current one.
        enumMap.put(CameraSettings.Key.DISPLAY_DEVICE_TYPE, (key, i, i2) -> handleChangeDisplayDeviceType(i, i2));
        return enumMap;
    }

    private boolean isDualPreviewPalmAvailable() {
        // True only when dual preview is 1, camera facing is 0 and palm detection is 1; any other
        // value, including other non-zero ones such as 2, counts as off.
        return (this.mCameraSettings.get(CameraSettings.Key.DUAL_PREVIEW) == 1) && this.mCameraSettings.getCameraFacing() == 0 && this.mCameraSettings.get(CameraSettings.Key.PALM_DETECTION) == 1;
    }

    private boolean isRearSelfiePalmAvailable() {
        // Needs palm detection and rear selfie mode both equal to 1; camera facing is not checked
        // here.
        return this.mCameraSettings.get(CameraSettings.Key.PALM_DETECTION) == 1 && this.mCameraSettings.get(CameraSettings.Key.REAR_SELFIE_MODE) == 1;
    }

    public int getNextCameraId(int previousCameraId, int requestCameraId) {
        // Returns the requested id unchanged; the previous id is not used.
        return requestCameraId;
    }

    public boolean isCameraIdChangeRequiredState() {
        // True only on a fold device type that supports the under-display camera feature while not
        // on the main screen.
        return FoldUtil.isDeviceTypeFold() &&
                FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA) &&
                !FoldUtil.isMainScreen();
    }

    public boolean isPalmDetectionAvailable() {
        // Either condition is enough; the dual-preview check runs first and short-circuits the
        // rear-selfie one.
        return this.isDualPreviewPalmAvailable() || this.isRearSelfiePalmAvailable();
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int previousValue, int currentValue) {
        Log.v(TAG, "onCameraSettingChanged : key = " + key + ", value = " + currentValue);
        // A key without an entry gives null from the EnumMap, which Optional turns into no call.
        Optional.ofNullable(this.mSettingChangeConsumerMap.get(key))
                .ifPresent(settingChangedListener -> settingChangedListener.onCameraSettingChanged(key, previousValue, currentValue));
    }

    public void start() {
        this.mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.DISPLAY_DEVICE_TYPE, this);
    }

    public void stop() {
        this.mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.DISPLAY_DEVICE_TYPE, this);
    }

    private final CommonEngine mEngine;

    public FoldDeviceController(CommonEngine engine) {
        // mEngine is set first because the context and settings are read from it; the handler map
        // is built last.
        this.mEngine = engine;
        this.mCameraContext = this.mEngine.getCameraContext();
        this.mCameraSettings = this.mCameraContext.getCameraSettings();
        this.mSettingChangeConsumerMap = initializeSettingChangeConsumerMap();
    }
}
