/*
 * Routes integer setting writes to setter methods on a CameraSettingsImpl, keyed by
 * CameraSettings.Key. The constructor stores the settings object, and initialize builds the
 * key-to-setter table once. After that, set(key, value) looks up the setter and calls it, and
 * contains tells a caller whether a key has an entry. Many keys share one setter: for example ISO,
 * FRONT_NORMAL_PHOTO_ISO and BACK_WIDE_PHOTO_ISO all reach setIso. Three keys are mapped to
 * handlers that only throw UnsupportedOperationException: the back picture ratio, the front
 * picture ratio and facing.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.HashMap;
import java.util.Map;

class ValueSetterMap {
    /**
     * Empty until initialize runs. Each key holds one setter, because a later put for the same key
     * would replace the earlier one.
     */
    private final Map<CameraSettings.Key, ValueSetter> mValueSetterMap = new HashMap<>();

    /**
     * The object whose methods the bound references call. Java checks the receiver when a bound
     * method reference is created, so if this is null, initialize throws NullPointerException at
     * its first put.
     */
    private CameraSettingsImpl mCameraSettings;

    public ValueSetterMap(CameraSettingsImpl cameraSettings) {
        mCameraSettings = cameraSettings;
    }

    /**
     * Returns false before initialize and for any key not listed there. It returns true for the
     * three rejected keys, even though set throws for them.
     */
    public boolean contains(CameraSettings.Key key) {
        return mValueSetterMap.containsKey(key);
    }

    public void initialize() {
        // Makes initialize run only once: a second call leaves the map as it is. The references
        // therefore stay bound to the settings object that was present on the first call.
        if (mValueSetterMap.size() != 0) {
            return;
        }

        mValueSetterMap.put(CameraSettings.Key.BACK_CAMERA_LENS_TYPE,
                mCameraSettings::setBackCameraLensType);
        // The rejected keys are given entries rather than left out, so set fails with a message
        // that names the key instead of a NullPointerException.
        mValueSetterMap.put(CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO,
                ValueSetterMap::rejectBackPictureRatio);
        mValueSetterMap.put(CameraSettings.Key.BACK_CAMERA_RESOLUTION,
                mCameraSettings::setBackCameraResolution);
        mValueSetterMap.put(CameraSettings.Key.CAMERA_LENS_TYPE,
                mCameraSettings::setCameraLensType);
        mValueSetterMap.put(CameraSettings.Key.COLOR_TUNE_TYPE,
                mCameraSettings::setColorTuneType);
        mValueSetterMap.put(CameraSettings.Key.EXPOSURE_METERING,
                mCameraSettings::setExposureMetering);
        mValueSetterMap.put(CameraSettings.Key.EXPOSURE_MONITOR,
                mCameraSettings::setExposureMonitor);
        mValueSetterMap.put(CameraSettings.Key.EXPOSURE_MONITOR_ZEBRA_PATTERN,
                mCameraSettings::setExposureMonitorZebraPattern);
        mValueSetterMap.put(CameraSettings.Key.EXPOSURE_VALUE,
                mCameraSettings::setExposureValue);
        mValueSetterMap.put(CameraSettings.Key.FACING,
                ValueSetterMap::rejectFacing);
        mValueSetterMap.put(CameraSettings.Key.FLASH,
                mCameraSettings::setFlash);
        mValueSetterMap.put(CameraSettings.Key.FOCUS_LENGTH,
                mCameraSettings::setFocusLength);
        mValueSetterMap.put(CameraSettings.Key.FOCUS_MODE,
                mCameraSettings::setFocusMode);
        mValueSetterMap.put(CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO,
                ValueSetterMap::rejectFrontPictureRatio);
        mValueSetterMap.put(CameraSettings.Key.FRONT_CAMERA_RESOLUTION,
                mCameraSettings::setFrontCameraResolution);
        // Front normal-photo keys reuse the setters of the generic keys. The key is not passed on,
        // so setExposureValue cannot tell whether EXPOSURE_VALUE or this key caused the call.
        mValueSetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE,
                mCameraSettings::setExposureValue);
        mValueSetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH,
                mCameraSettings::setFocusLength);
        mValueSetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE,
                mCameraSettings::setFocusType);
        mValueSetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_ISO,
                mCameraSettings::setIso);
        mValueSetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE,
                mCameraSettings::setKelvinValue);
        mValueSetterMap.put(CameraSettings.Key.FRONT_PHOTO_MANUAL_COLOR_TUNE,
                mCameraSettings::setManualColorTuneType);
        mValueSetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED,
                mCameraSettings::setShutterSpeed);
        mValueSetterMap.put(CameraSettings.Key.GUIDE_LINE,
                mCameraSettings::setGuideLine);
        mValueSetterMap.put(CameraSettings.Key.ISO,
                mCameraSettings::setIso);
        mValueSetterMap.put(CameraSettings.Key.KELVIN_VALUE,
                mCameraSettings::setKelvinValue);
        mValueSetterMap.put(CameraSettings.Key.KEEP_CAMERA_MODE,
                mCameraSettings::setKeepCameraMode);
        mValueSetterMap.put(CameraSettings.Key.KEEP_SELFIE_ANGLE,
                mCameraSettings::setKeepSelfieAngle);
        mValueSetterMap.put(CameraSettings.Key.KEEP_FILTERS,
                mCameraSettings::setKeepFilters);
        mValueSetterMap.put(CameraSettings.Key.KEEP_PICTURE_SIZE,
                mCameraSettings::setKeepPictureSize);
        mValueSetterMap.put(CameraSettings.Key.KEEP_LAB_FEATURE,
                mCameraSettings::setKeepLabFeature);
        mValueSetterMap.put(CameraSettings.Key.MANUAL_COLOR_TUNE_TYPE,
                mCameraSettings::setManualColorTuneType);
        mValueSetterMap.put(CameraSettings.Key.MODE_CUSTOM_SETTING,
                mCameraSettings::setModeCustomSetting);
        mValueSetterMap.put(CameraSettings.Key.MULTI_AF_MODE,
                mCameraSettings::setMultiAfMode);
        mValueSetterMap.put(CameraSettings.Key.PICTURE_FORMAT,
                mCameraSettings::setPictureFormat);
        mValueSetterMap.put(CameraSettings.Key.REVIEW,
                mCameraSettings::setReview);
        mValueSetterMap.put(CameraSettings.Key.SHUTTER_SPEED,
                mCameraSettings::setShutterSpeed);
        mValueSetterMap.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_WHITE_BALANCE,
                mCameraSettings::setWhiteBalance);
        mValueSetterMap.put(CameraSettings.Key.TIMER,
                mCameraSettings::setTimer);
        mValueSetterMap.put(CameraSettings.Key.TOUCH_EXPOSURE_VALUE,
                mCameraSettings::setExposureValue);
        mValueSetterMap.put(CameraSettings.Key.TOUCH_VIBRATIONS,
                mCameraSettings::setTouchVibrations);
        mValueSetterMap.put(CameraSettings.Key.WHITE_BALANCE,
                mCameraSettings::setWhiteBalance);
        mValueSetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE,
                mCameraSettings::setExposureValue);
        mValueSetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_LENGTH,
                mCameraSettings::setFocusLength);
        mValueSetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_ISO,
                mCameraSettings::setIso);
        mValueSetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_KELVIN_VALUE,
                mCameraSettings::setKelvinValue);
        // Unlike the other back wide-photo keys, which share the generic setters, shutter speed
        // here goes to a separate wide-lens setter.
        mValueSetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_SHUTTER_SPEED,
                mCameraSettings::setWideLensShutterSpeed);
        mValueSetterMap.put(CameraSettings.Key.BACK_WIDE_PHOTO_WHITE_BALANCE,
                mCameraSettings::setWhiteBalance);
        mValueSetterMap.put(CameraSettings.Key.ZOOM_VALUE,
                mCameraSettings::setZoomValue);
        mValueSetterMap.put(CameraSettings.Key.QUICK_SELFIE,
                mCameraSettings::setQuickSelfie);
        mValueSetterMap.put(CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION,
                mCameraSettings::setFlexModePreviewPosition);
        mValueSetterMap.put(CameraSettings.Key.UNDER_DISPLAY_CAMERA_RESOLUTION,
                mCameraSettings::setUnderDisplayCameraResolution);
        mValueSetterMap.put(CameraSettings.Key.FOCUS_TYPE,
                mCameraSettings::setFocusType);
        mValueSetterMap.put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE,
                mCameraSettings::setVirtualApertureValue);
    }

    /**
     * Delegates to a private handler that always throws, so this method never returns normally.
     * Like the other two reject methods, it takes an int so that it fits ValueSetter as a method
     * reference.
     */
    public static void rejectBackPictureRatio(int value) {
        invalidBackPictureRatioKey(value);
    }

    public static void rejectFacing(int value) {
        invalidFacingKey(value);
    }

    public static void rejectFrontPictureRatio(int value) {
        invalidFrontPictureRatioKey(value);
    }

    /**
     * Looks up the setter for the key and passes the value to it unchanged; for example, set(ISO,
     * 100) calls setIso(100). For an unmapped key, or before initialize, get returns null and the
     * call throws NullPointerException. For the three rejected keys it throws
     * UnsupportedOperationException.
     */
    public void set(CameraSettings.Key key, int value) {
        mValueSetterMap.get(key).set(value);
    }

    // Picture ratio and facing keys cannot be set through this map.
    private static void invalidBackPictureRatioKey(int value) {
        // The message names only the key; the value that was passed is ignored.
        throw new UnsupportedOperationException(
                "initializeValueSetterMap : invalid key - " + CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO.name());
    }

    private static void invalidFacingKey(int value) {
        // Thrown for FACING, in the same way as the two picture-ratio keys.
        throw new UnsupportedOperationException(
                "initializeValueSetterMap : invalid key - " + CameraSettings.Key.FACING.name());
    }

    private static void invalidFrontPictureRatioKey(int value) {
        // Thrown for FRONT_CAMERA_PICTURE_RATIO; the value again plays no part.
        throw new UnsupportedOperationException(
                "initializeValueSetterMap : invalid key - " + CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO.name());
    }
}
