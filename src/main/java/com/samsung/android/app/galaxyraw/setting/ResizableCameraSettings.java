/*
 * Settings variant for resizable mode that, after the base constructor, puts its own entries for
 * ten keys into the inherited getter and setter maps. Nine of them, the beauty types and levels,
 * floating camera button, front flash and QR code detection, always read as 0, and writes to them
 * only log a line. MULTI_WINDOW_MODE is instead backed by a field on this object. isResizableMode
 * reports true and isSimpleMode false.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

/**
 * Manages camera settings specific to Resizable mode.
 */
class ResizableCameraSettings extends AbstractCameraSettings {
    private static final String TAG = "ResizableCameraSettings";
    /**
     * Held in memory only. It starts at 0 and is read and written solely through the
     * MULTI_WINDOW_MODE getter and setter entries.
     */
    private int mMultiWindowMode = 0;

    ResizableCameraSettings(CameraContext cameraContext, SettingValueObserver observer) {
        super(cameraContext, observer);
        Log.v(TAG, "ResizableCameraSettings created");
        // Runs after the base constructor, so these puts override any entry it already stored for
        // the same keys.
        overrideValueGetterMap();
        overrideValueSetterMap();
    }

    private int getMultiWindowMode() {
        return mMultiWindowMode;
    }

    private void setMultiWindowMode(int mode) {
        // Skips writes of the current value, so only real changes are logged.
        if (mMultiWindowMode != mode) {
            Log.v(TAG, "setMultiWindowMode = " + mode);
            mMultiWindowMode = mode;
        }
    }

    private void overrideValueGetterMap() {
        // Each of these keys reads as 0 here, whatever value is stored elsewhere.
        mSettingValueGetterMap.put(CameraSettings.Key.BACK_PHOTO_BEAUTY_TYPE,
                (ValueGetter) () -> 0);
        mSettingValueGetterMap.put(CameraSettings.Key.BACK_PHOTO_BODY_BEAUTY_TYPE,
                (ValueGetter) () -> 0);
        mSettingValueGetterMap.put(CameraSettings.Key.BACK_VIDEO_BEAUTY_LEVEL,
                (ValueGetter) () -> 0);
        mSettingValueGetterMap.put(CameraSettings.Key.BACK_VIDEO_BODY_BEAUTY_TYPE,
                (ValueGetter) () -> 0);
        mSettingValueGetterMap.put(CameraSettings.Key.FLOATING_CAMERA_BUTTON,
                (ValueGetter) () -> 0);
        mSettingValueGetterMap.put(CameraSettings.Key.FRONT_FLASH,
                (ValueGetter) () -> 0);
        mSettingValueGetterMap.put(CameraSettings.Key.FRONT_PHOTO_BEAUTY_TYPE,
                (ValueGetter) () -> 0);
        mSettingValueGetterMap.put(CameraSettings.Key.FRONT_VIDEO_BEAUTY_LEVEL,
                (ValueGetter) () -> 0);
        mSettingValueGetterMap.put(CameraSettings.Key.MULTI_WINDOW_MODE,
                (ValueGetter) this::getMultiWindowMode);
        mSettingValueGetterMap.put(CameraSettings.Key.QR_CODE_DETECTION,
                (ValueGetter) () -> 0);
    }

    private void overrideValueSetterMap() {
        // Setters for the same keys only log, so writes are dropped and the matching getters keep
        // returning 0.
        mSettingValueSetterMap.put(CameraSettings.Key.BACK_PHOTO_BEAUTY_TYPE,
                (ValueSetter) (value) -> Log.v(TAG, "setBackPhotoBeautyType : ignore ResizableCamera case"));
        mSettingValueSetterMap.put(CameraSettings.Key.BACK_PHOTO_BODY_BEAUTY_TYPE,
                (ValueSetter) (value) -> Log.v(TAG, "setBackPhotoBodyBeautyType : ignore ResizableCamera case"));
        mSettingValueSetterMap.put(CameraSettings.Key.BACK_VIDEO_BEAUTY_LEVEL,
                (ValueSetter) (value) -> Log.v(TAG, "setBackVideoBeautyLevel : ignore ResizableCamera case"));
        mSettingValueSetterMap.put(CameraSettings.Key.BACK_VIDEO_BODY_BEAUTY_TYPE,
                (ValueSetter) (value) -> Log.v(TAG, "setBackVideoBodyBeautyType : ignore ResizableCamera case"));
        mSettingValueSetterMap.put(CameraSettings.Key.FLOATING_CAMERA_BUTTON,
                (ValueSetter) (value) -> Log.v(TAG, "setFloatingCameraButton : ignore ResizableCamera case"));
        mSettingValueSetterMap.put(CameraSettings.Key.FRONT_FLASH,
                (ValueSetter) (value) -> Log.v(TAG, "setFrontFlash : ignore ResizableCamera case"));
        mSettingValueSetterMap.put(CameraSettings.Key.FRONT_PHOTO_BEAUTY_TYPE,
                (ValueSetter) (value) -> Log.v(TAG, "setFrontPhotoBeautyType : ignore ResizableCamera case"));
        mSettingValueSetterMap.put(CameraSettings.Key.FRONT_VIDEO_BEAUTY_LEVEL,
                (ValueSetter) (value) -> Log.v(TAG, "setFrontVideoBeautyLevel : ignore ResizableCamera case"));
        mSettingValueSetterMap.put(CameraSettings.Key.MULTI_WINDOW_MODE,
                (ValueSetter) this::setMultiWindowMode);
        mSettingValueSetterMap.put(CameraSettings.Key.QR_CODE_DETECTION,
                (ValueSetter) (value) -> Log.v(TAG, "setQrCodeDetection : ignore ResizableCamera case"));
    }

    @Override
    boolean isResizableMode() {
        return true;
    }

    @Override
    boolean isSimpleMode() {
        return false;
    }
}
