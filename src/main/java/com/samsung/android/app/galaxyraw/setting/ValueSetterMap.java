/*
 * Dispatches an integer settings value to the CameraSettingsImpl setter that owns a given Key. A
 * ValueSetterMap is built around one CameraSettingsImpl, and initialize() must run before lookups:
 * it fills a HashMap from each supported Key to either a bound method reference on that instance
 * or a lambda that throws UnsupportedOperationException. contains() reports whether a key has an
 * entry, and set() looks up the entry and passes the int straight through. Many keys share one
 * setter, so the receiving method sees only the value, never which key delivered it.
 */
package com.samsung.android.app.galaxyraw.setting;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;

import java.util.HashMap;
import java.util.Map;

/**
 * Package-private, so only code in the setting package can build or use the table.
 */
class ValueSetterMap {

    /**
     * Filled only by initialize(); an empty map marks that initialization has not happened yet,
     * and nothing in this class removes entries.
     */
    private final Map<Key, ValueSetter> mValueSetterMap = new HashMap<>();
    /**
     * Receiver for every method reference stored in the map. Each reference binds to the instance
     * held here at the moment initialize() runs, so the field must be non-null by then, or
     * creating the first reference throws NullPointerException.
     */
    private CameraSettingsImpl mCameraSettings;

    /**
     * Only stores the settings object; the map stays empty until initialize() is called.
     */
    ValueSetterMap(CameraSettingsImpl cameraSettings) {
        mCameraSettings = cameraSettings;
    }

    /**
     * True for every key registered in initialize(), including keys whose entry only throws, so a
     * true result does not promise that set() will succeed. Before initialize() this returns false
     * for every key.
     */
    public boolean contains(Key key) {
        return mValueSetterMap.containsKey(key);
    }

    void initialize() {
        // Makes repeated calls no-ops: the first call leaves dozens of entries, so later calls
        // return here without rebuilding or rebinding the references.
        if (mValueSetterMap.size() != 0) {
            return;
        }
        // Each put replaces any earlier entry for the same key in a HashMap, so registering a key
        // twice keeps only the last setter.
        mValueSetterMap.put(Key.APERTURE_VALUE, mCameraSettings::setAperture);
        // Ratio keys and the cinema, wide and picture-ratio variants are registered with a
        // throwing lambda rather than left out. As a result, set() on them fails with an
        // UnsupportedOperationException that names the key, instead of a NullPointerException from
        // a missing entry.
        mValueSetterMap.put(Key.BACK_CAMCORDER_CINEMA_RESOLUTION, val -> {
            throw new UnsupportedOperationException("initializeValueSetterMap : invalid key - " + Key.BACK_CAMCORDER_CINEMA_RESOLUTION.name());
        });
        mValueSetterMap.put(Key.BACK_CAMCORDER_PRO_CINEMA_RESOLUTION, val -> {
            throw new UnsupportedOperationException("initializeValueSetterMap : invalid key - " + Key.BACK_CAMCORDER_PRO_CINEMA_RESOLUTION.name());
        });
        mValueSetterMap.put(Key.BACK_CAMCORDER_PRO_RATIO, val -> {
            throw new UnsupportedOperationException("initializeValueSetterMap : invalid key - " + Key.BACK_CAMCORDER_PRO_RATIO.name());
        });
        // The pro resolution key has a real setter, while the pro ratio, pro wide and pro cinema
        // keys around it throw, so keys for the same mode are not all settable.
        mValueSetterMap.put(Key.BACK_CAMCORDER_PRO_RESOLUTION, mCameraSettings::setBackProVideoResolution);
        mValueSetterMap.put(Key.BACK_CAMCORDER_PRO_WIDE_RESOLUTION, val -> {
            throw new UnsupportedOperationException("initializeValueSetterMap : invalid key - " + Key.BACK_CAMCORDER_PRO_WIDE_RESOLUTION.name());
        });
        mValueSetterMap.put(Key.BACK_CAMCORDER_RATIO, val -> {
            throw new UnsupportedOperationException("initializeValueSetterMap : invalid key - " + Key.BACK_CAMCORDER_RATIO.name());
        });
        mValueSetterMap.put(Key.BACK_CAMCORDER_RESOLUTION, mCameraSettings::setBackCamcorderResolution);
        mValueSetterMap.put(Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION, mCameraSettings::setBackSuperSteadyResolution);
        mValueSetterMap.put(Key.BACK_CAMCORDER_SUPER_STEADY_WIDE_RESOLUTION, val -> {
            throw new UnsupportedOperationException("initializeValueSetterMap : invalid key - " + Key.BACK_CAMCORDER_SUPER_STEADY_WIDE_RESOLUTION.name());
        });
        mValueSetterMap.put(Key.BACK_CAMCORDER_WIDE_RESOLUTION, val -> {
            throw new UnsupportedOperationException("initializeValueSetterMap : invalid key - " + Key.BACK_CAMCORDER_WIDE_RESOLUTION.name());
        });
        mValueSetterMap.put(Key.BACK_CAMERA_LENS_TYPE, mCameraSettings::setBackCameraLensType);
        mValueSetterMap.put(Key.BACK_CAMERA_PICTURE_RATIO, val -> {
            throw new UnsupportedOperationException("initializeValueSetterMap : invalid key - " + Key.BACK_CAMERA_PICTURE_RATIO.name());
        });
        mValueSetterMap.put(Key.BACK_CAMERA_RESOLUTION, mCameraSettings::setBackCameraResolution);
        mValueSetterMap.put(Key.BACK_HYPERLAPSE_MOTION_SPEED, mCameraSettings::setBackHyperLapseMotionSpeed);

        mValueSetterMap.put(Key.BACK_PHOTO_BODY_BEAUTY_TYPE, mCameraSettings::setBackPhotoBodyBeautyType);
        mValueSetterMap.put(Key.BACK_PHOTO_FILTER, mCameraSettings::setBackPhotoFilter);
        mValueSetterMap.put(Key.BACK_PHOTO_MY_FILTER, mCameraSettings::setBackPhotoMyFilter);
        mValueSetterMap.put(Key.BACK_VIDEO_BODY_BEAUTY_TYPE, mCameraSettings::setBackVideoBodyBeautyType);
        mValueSetterMap.put(Key.BACK_VIDEO_FILTER, mCameraSettings::setBackVideoFilter);
        mValueSetterMap.put(Key.BACK_VIDEO_MY_FILTER, mCameraSettings::setBackVideoMyFilter);

        mValueSetterMap.put(Key.BOKEH_EFFECT_TYPE, mCameraSettings::setBokehEffectType);
        mValueSetterMap.put(Key.CAMCORDER_RATIO, val -> {
            throw new UnsupportedOperationException("initializeValueSetterMap : invalid key - " + Key.CAMCORDER_RATIO.name());
        });
        mValueSetterMap.put(Key.CAMCORDER_RESOLUTION, mCameraSettings::setCamcorderResolution);
        mValueSetterMap.put(Key.CAMERA_LENS_TYPE, mCameraSettings::setCameraLensType);
        mValueSetterMap.put(Key.COLOR_TUNE_TYPE, mCameraSettings::setColorTuneType);
        mValueSetterMap.put(Key.EXPOSURE_METERING, mCameraSettings::setExposureMetering);
        mValueSetterMap.put(Key.EXPOSURE_VALUE, mCameraSettings::setExposureValue);
        mValueSetterMap.put(Key.FOCUS_LENGTH, mCameraSettings::setFocusLength);
        mValueSetterMap.put(Key.FOCUS_MODE, mCameraSettings::setFocusMode);
        mValueSetterMap.put(Key.FOOD_BLUR_EFFECT, mCameraSettings::setFoodBlurEffect);
        mValueSetterMap.put(Key.FRONT_CAMCORDER_RATIO, val -> {
            throw new UnsupportedOperationException("initializeValueSetterMap : invalid key - " + Key.FRONT_CAMCORDER_RATIO.name());
        });
        mValueSetterMap.put(Key.FRONT_CAMCORDER_RESOLUTION, mCameraSettings::setFrontCamcorderResolution);
        mValueSetterMap.put(Key.FRONT_CAMERA_PICTURE_RATIO, val -> {
            throw new UnsupportedOperationException("initializeValueSetterMap : invalid key - " + Key.FRONT_CAMERA_PICTURE_RATIO.name());
        });
        mValueSetterMap.put(Key.FRONT_CAMERA_RESOLUTION, mCameraSettings::setFrontCameraResolution);
        mValueSetterMap.put(Key.FRONT_HYPERLAPSE_MOTION_SPEED, mCameraSettings::setFrontHyperLapseMotionSpeed);
        mValueSetterMap.put(Key.FRONT_PHOTO_FILTER, mCameraSettings::setFrontPhotoFilter);
        mValueSetterMap.put(Key.FRONT_PHOTO_MY_FILTER, mCameraSettings::setFrontPhotoMyFilter);
        mValueSetterMap.put(Key.FRONT_VIDEO_FILTER, mCameraSettings::setFrontVideoFilter);
        mValueSetterMap.put(Key.FRONT_VIDEO_MY_FILTER, mCameraSettings::setFrontVideoMyFilter);
        mValueSetterMap.put(Key.GUIDE_LINE, mCameraSettings::setGuideLine);
        mValueSetterMap.put(Key.HYPER_LAPSE_NIGHT, mCameraSettings::setHyperLapseNight);
        mValueSetterMap.put(Key.HYPER_LAPSE_NIGHT_AUTO, mCameraSettings::setHyperLapseNightAuto);
        // ISO has one setter for all lenses and modes: ISO, TELE_ISO, SECOND_TELE_ISO, VIDEO_ISO,
        // WIDE_ISO and WIDE_VIDEO_ISO all call setIso. The same sharing holds for the exposure,
        // focus length, Kelvin, white balance, color tune and manual color tune keys.
        mValueSetterMap.put(Key.ISO, mCameraSettings::setIso);
        mValueSetterMap.put(Key.KELVIN_VALUE, mCameraSettings::setKelvinValue);
        mValueSetterMap.put(Key.KEEP_CAMERA_MODE, mCameraSettings::setKeepCameraMode);
        mValueSetterMap.put(Key.KEEP_SELFIE_ANGLE, mCameraSettings::setKeepSelfieAngle);
        mValueSetterMap.put(Key.KEEP_FILTERS, mCameraSettings::setKeepFilters);
        mValueSetterMap.put(Key.MANUAL_COLOR_TUNE_TYPE, mCameraSettings::setManualColorTuneType);
        mValueSetterMap.put(Key.MODE_CUSTOM_SETTING, mCameraSettings::setModeCustomSetting);
        mValueSetterMap.put(Key.MULTI_AF_MODE, mCameraSettings::setMultiAfMode);
        mValueSetterMap.put(Key.MULTI_RECORDING_LENS_TYPE, mCameraSettings::setMultiRecordingLensType);
        mValueSetterMap.put(Key.MULTI_RECORDING_SAVE_OPTION, mCameraSettings::setMultiRecordingSaveOption);
        mValueSetterMap.put(Key.MULTI_RECORDING_TYPE, mCameraSettings::setMultiRecordingType);

        mValueSetterMap.put(Key.PICTURE_FORMAT, mCameraSettings::setPictureFormat);
        mValueSetterMap.put(Key.RECORDING_MOTION_SPEED, mCameraSettings::setRecordingMotionSpeed);
        mValueSetterMap.put(Key.REVIEW, mCameraSettings::setReview);

        // Shutter speed is the exception to that sharing. SHUTTER_SPEED and VIDEO_SHUTTER_SPEED go
        // to setNormalLensShutterSpeed, while the tele, second tele and wide keys each have their
        // own lens-specific setter, so the key alone decides the lens even though the value is the
        // same int.
        mValueSetterMap.put(Key.SHUTTER_SPEED, mCameraSettings::setNormalLensShutterSpeed);
        mValueSetterMap.put(Key.SINGLE_BOKEH_EFFECT_TYPE, mCameraSettings::setSingleBokehEffectType);
        mValueSetterMap.put(Key.SINGLE_TAKE_CUSTOMIZED_OPTION_USE_MULTIRECORDING, mCameraSettings::setSingleTakeCustomizedOptionUseMultiRecording);
        mValueSetterMap.put(Key.SUPER_SLOW_MOTION_DETECTION_TYPE, mCameraSettings::setSuperSlowMotionDetectionType);
        mValueSetterMap.put(Key.SUPER_SLOW_MOTION_FRAME_RATE_CONTROL, mCameraSettings::setSuperSlowMotionFrc);

        mValueSetterMap.put(Key.TELE_EXPOSURE_VALUE, mCameraSettings::setExposureValue);
        mValueSetterMap.put(Key.TELE_FOCUS_LENGTH, mCameraSettings::setFocusLength);
        // Example: set(Key.TELE_ISO, 400) finds this entry and ends in setIso(400), exactly as
        // set(Key.ISO, 400) would.
        mValueSetterMap.put(Key.TELE_ISO, mCameraSettings::setIso);
        mValueSetterMap.put(Key.TELE_KELVIN_VALUE, mCameraSettings::setKelvinValue);
        mValueSetterMap.put(Key.TELE_SHUTTER_SPEED, mCameraSettings::setTeleLensShutterSpeed);
        mValueSetterMap.put(Key.TELE_WHITE_BALANCE, mCameraSettings::setWhiteBalance);
        mValueSetterMap.put(Key.SECOND_TELE_EXPOSURE_VALUE, mCameraSettings::setExposureValue);
        mValueSetterMap.put(Key.SECOND_TELE_FOCUS_LENGTH, mCameraSettings::setFocusLength);
        mValueSetterMap.put(Key.SECOND_TELE_ISO, mCameraSettings::setIso);
        mValueSetterMap.put(Key.SECOND_TELE_KELVIN_VALUE, mCameraSettings::setKelvinValue);
        mValueSetterMap.put(Key.SECOND_TELE_SHUTTER_SPEED, mCameraSettings::setSecondTeleLensShutterSpeed);
        mValueSetterMap.put(Key.SECOND_TELE_WHITE_BALANCE, mCameraSettings::setWhiteBalance);
        mValueSetterMap.put(Key.TIMER, mCameraSettings::setTimer);
        // Touch exposure feeds the same setExposureValue as the lens and video exposure keys.
        mValueSetterMap.put(Key.TOUCH_EXPOSURE_VALUE, mCameraSettings::setExposureValue);
        mValueSetterMap.put(Key.TOUCH_VIBRATIONS, mCameraSettings::setTouchVibrations);


        // Video aperture reuses setAperture, the same target as APERTURE_VALUE.
        mValueSetterMap.put(Key.VIDEO_APERTURE_VALUE, mCameraSettings::setAperture);
        mValueSetterMap.put(Key.VIDEO_COLOR_TUNE_TYPE, mCameraSettings::setColorTuneType);
        mValueSetterMap.put(Key.VIDEO_EXPOSURE_VALUE, mCameraSettings::setExposureValue);
        mValueSetterMap.put(Key.VIDEO_FOCUS_LENGTH, mCameraSettings::setFocusLength);
        mValueSetterMap.put(Key.VIDEO_ISO, mCameraSettings::setIso);
        mValueSetterMap.put(Key.VIDEO_KELVIN_VALUE, mCameraSettings::setKelvinValue);
        mValueSetterMap.put(Key.VIDEO_MANUAL_COLOR_TUNE_TYPE, mCameraSettings::setManualColorTuneType);
        mValueSetterMap.put(Key.VIDEO_SHUTTER_SPEED, mCameraSettings::setNormalLensShutterSpeed);
        mValueSetterMap.put(Key.VIDEO_WHITE_BALANCE, mCameraSettings::setWhiteBalance);
        mValueSetterMap.put(Key.WHITE_BALANCE, mCameraSettings::setWhiteBalance);
        mValueSetterMap.put(Key.WIDE_COLOR_TUNE_TYPE, mCameraSettings::setColorTuneType);
        mValueSetterMap.put(Key.WIDE_EXPOSURE_VALUE, mCameraSettings::setExposureValue);
        mValueSetterMap.put(Key.WIDE_FOCUS_LENGTH, mCameraSettings::setFocusLength);
        mValueSetterMap.put(Key.WIDE_ISO, mCameraSettings::setIso);
        mValueSetterMap.put(Key.WIDE_KELVIN_VALUE, mCameraSettings::setKelvinValue);
        mValueSetterMap.put(Key.WIDE_MANUAL_COLOR_TUNE_TYPE, mCameraSettings::setManualColorTuneType);
        mValueSetterMap.put(Key.WIDE_SHUTTER_SPEED, mCameraSettings::setWideLensShutterSpeed);
        mValueSetterMap.put(Key.WIDE_VIDEO_COLOR_TUNE_TYPE, mCameraSettings::setColorTuneType);
        mValueSetterMap.put(Key.WIDE_VIDEO_EXPOSURE_VALUE, mCameraSettings::setExposureValue);
        mValueSetterMap.put(Key.WIDE_VIDEO_FOCUS_LENGTH, mCameraSettings::setFocusLength);
        mValueSetterMap.put(Key.WIDE_VIDEO_ISO, mCameraSettings::setIso);
        mValueSetterMap.put(Key.WIDE_VIDEO_KELVIN_VALUE, mCameraSettings::setKelvinValue);
        mValueSetterMap.put(Key.WIDE_VIDEO_MANUAL_COLOR_TUNE_TYPE, mCameraSettings::setManualColorTuneType);
        mValueSetterMap.put(Key.WIDE_VIDEO_SHUTTER_SPEED, mCameraSettings::setWideLensShutterSpeed);
        mValueSetterMap.put(Key.WIDE_VIDEO_WHITE_BALANCE, mCameraSettings::setWhiteBalance);
        mValueSetterMap.put(Key.WIDE_WHITE_BALANCE, mCameraSettings::setWhiteBalance);
        // A Key with no put in this method is absent from the map, so contains() is false for it
        // and set() cannot reach any setter.
        mValueSetterMap.put(Key.ZOOM_VALUE, mCameraSettings::setZoomValue);
    }

    /**
     * Looks up the entry and invokes it with the value unchanged. For an unregistered key, or any
     * key before initialize(), get returns null and the call throws NullPointerException, which
     * callers can avoid by checking contains() first. Exceptions from the setter, including the
     * UnsupportedOperationException entries, propagate to the caller.
     */
    void set(Key key, int value) {
        mValueSetterMap.get(key).set(value);
    }


}
