/*
 * Maps each supported CameraSettings.Key to a getter bound to one CameraSettingsImpl instance, so
 * a setting can be read by key instead of through a long branch over every key. The owner builds
 * it with the settings object, calls initialize once to fill the map, then uses contains to test a
 * key and get to read that key's int value. Every get call runs the getter again, so results
 * follow the settings object's current state rather than a snapshot taken at initialize time. Many
 * lens- or mode-prefixed keys share one generic getter, so they read the same value as the
 * unprefixed key.
 */
package com.samsung.android.app.galaxyraw.setting;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Provide ValueGetter depending on each Key.
 * This class does not provide value itself.
 */
class ValueGetterMap {

    /**
     * Lookup from key to bound getter; it stays empty until initialize runs and is only filled
     * there, so its size doubles as the "already initialized" flag.
     */
    private final Map<CameraSettings.Key, ValueGetter> mValueGetterMap = new HashMap<>();
    /**
     * Receiver for every method reference built in initialize; a bound reference captures this
     * object when it is created, so a null here makes initialize throw NullPointerException on its
     * first put.
     */
    private CameraSettingsImpl mCameraSettings;

    ValueGetterMap(CameraSettingsImpl cameraSettings) {
        mCameraSettings = cameraSettings;
    }

    /**
     * Returns false for every key before initialize has run, and afterwards only for keys that
     * initialize registers; callers can use it to avoid the failure case in get.
     */
    public boolean contains(CameraSettings.Key key) {
        return mValueGetterMap.containsKey(key);
    }

    /**
     * Looks up the getter and calls it at once, so the value comes from the settings object at
     * call time. An unregistered key, or any key before initialize, makes the map return null and
     * the call throws NullPointerException rather than returning a default.
     */
    int get(CameraSettings.Key key) {
        return mValueGetterMap.get(key).get();
    }

    /**
     * Registers one getter per key; a later call finds the map non-empty and returns without
     * rebuilding, so the receiver captured on the first call stays in use.
     */
    void initialize() {
        // Any non-zero size means a previous call already filled the map; skipping here keeps
        // repeated calls cheap and leaves the existing entries untouched.
        if (mValueGetterMap.size() != 0) {
            return;
        }
        // Each put binds the getter to mCameraSettings as it stands now; reading a key later does
        // not look up the field again. Keys are distinct constants, so no entry overwrites
        // another.
        mValueGetterMap.put(CameraSettings.Key.APERTURE_VALUE, mCameraSettings::getAperture);
        mValueGetterMap.put(CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE, mCameraSettings::getBackBokehEffectType);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMCORDER_CINEMA_RESOLUTION, mCameraSettings::getBackCamcorderCinemaResolution);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMCORDER_PRO_CINEMA_RESOLUTION, mCameraSettings::getBackProVideoCinemaResolution);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMCORDER_PRO_RATIO, mCameraSettings::getBackProVideoRatio);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION, mCameraSettings::getBackProVideoResolution);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMCORDER_PRO_WIDE_RESOLUTION, mCameraSettings::getBackProVideoWideResolution);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMCORDER_RATIO, mCameraSettings::getBackCamcorderRatio);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMCORDER_RESOLUTION, mCameraSettings::getBackCamcorderResolution);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RATIO, mCameraSettings::getBackSuperSteadyRatio);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_WIDE_RESOLUTION, mCameraSettings::getBackSuperSteadyWideResolution);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMCORDER_WIDE_RESOLUTION, mCameraSettings::getBackCamcorderWideResolution);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMERA_LENS_TYPE, mCameraSettings::getBackCameraLensType);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, mCameraSettings::getBackCameraPictureRatio);
        mValueGetterMap.put(CameraSettings.Key.BACK_CAMERA_RESOLUTION, mCameraSettings::getBackCameraResolution);
        mValueGetterMap.put(CameraSettings.Key.BACK_HYPERLAPSE_MOTION_SPEED, mCameraSettings::getBackHyperLapseMotionSpeed);
        mValueGetterMap.put(CameraSettings.Key.BACK_PHOTO_BODY_BEAUTY_TYPE, mCameraSettings::getBackPhotoBodyBeautyType);
        mValueGetterMap.put(CameraSettings.Key.BACK_PHOTO_FILTER, mCameraSettings::getBackPhotoFilter);
        mValueGetterMap.put(CameraSettings.Key.BACK_PHOTO_MY_FILTER, mCameraSettings::getBackPhotoMyFilter);
        mValueGetterMap.put(CameraSettings.Key.BACK_VIDEO_BODY_BEAUTY_TYPE, mCameraSettings::getBackVideoBodyBeautyType);
        mValueGetterMap.put(CameraSettings.Key.BACK_VIDEO_FILTER, mCameraSettings::getBackVideoFilter);
        mValueGetterMap.put(CameraSettings.Key.BACK_VIDEO_MY_FILTER, mCameraSettings::getBackVideoMyFilter);
        mValueGetterMap.put(CameraSettings.Key.BOKEH_EFFECT_TYPE, mCameraSettings::getBokehEffectType);
        mValueGetterMap.put(CameraSettings.Key.CAMCORDER_RATIO, mCameraSettings::getCamcorderRatio);
        mValueGetterMap.put(CameraSettings.Key.CAMCORDER_RESOLUTION, mCameraSettings::getCamcorderResolution);
        mValueGetterMap.put(CameraSettings.Key.CAMERA_LENS_TYPE, mCameraSettings::getCameraLensType);
        mValueGetterMap.put(CameraSettings.Key.COLOR_TUNE_TYPE, mCameraSettings::getColorTuneType);
        mValueGetterMap.put(CameraSettings.Key.EXPOSURE_METERING, mCameraSettings::getExposureMetering);
        mValueGetterMap.put(CameraSettings.Key.EXPOSURE_VALUE, mCameraSettings::getExposureValue);
        mValueGetterMap.put(CameraSettings.Key.FOCUS_LENGTH, mCameraSettings::getFocusLength);
        mValueGetterMap.put(CameraSettings.Key.FOCUS_MODE, mCameraSettings::getFocusMode);
        mValueGetterMap.put(CameraSettings.Key.FOOD_BLUR_EFFECT, mCameraSettings::getFoodBlurEffect);
        mValueGetterMap.put(CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE, mCameraSettings::getFrontBokehEffectType);
        mValueGetterMap.put(CameraSettings.Key.FRONT_CAMCORDER_RATIO, mCameraSettings::getFrontCamcorderRatio);
        mValueGetterMap.put(CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION, mCameraSettings::getFrontCamcorderResolution);
        mValueGetterMap.put(CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, mCameraSettings::getFrontCameraPictureRatio);
        mValueGetterMap.put(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, mCameraSettings::getFrontCameraResolution);
        mValueGetterMap.put(CameraSettings.Key.FRONT_HYPERLAPSE_MOTION_SPEED, mCameraSettings::getFrontHyperLapseMotionSpeed);
        mValueGetterMap.put(CameraSettings.Key.FRONT_PHOTO_FILTER, mCameraSettings::getFrontPhotoFilter);
        mValueGetterMap.put(CameraSettings.Key.FRONT_PHOTO_MY_FILTER, mCameraSettings::getFrontPhotoMyFilter);
        mValueGetterMap.put(CameraSettings.Key.FRONT_VIDEO_FILTER, mCameraSettings::getFrontVideoFilter);
        mValueGetterMap.put(CameraSettings.Key.FRONT_VIDEO_MY_FILTER, mCameraSettings::getFrontVideoMyFilter);
        mValueGetterMap.put(CameraSettings.Key.GUIDE_LINE, mCameraSettings::getGuideLine);
        mValueGetterMap.put(CameraSettings.Key.HYPER_LAPSE_NIGHT, mCameraSettings::getHyperLapseNight);
        mValueGetterMap.put(CameraSettings.Key.HYPER_LAPSE_NIGHT_AUTO, mCameraSettings::getHyperLapseNightAuto);
        mValueGetterMap.put(CameraSettings.Key.ISO, mCameraSettings::getIso);
        mValueGetterMap.put(CameraSettings.Key.KELVIN_VALUE, mCameraSettings::getKelvinValue);
        mValueGetterMap.put(CameraSettings.Key.KEEP_CAMERA_MODE, mCameraSettings::getKeepCameraMode);
        mValueGetterMap.put(CameraSettings.Key.KEEP_SELFIE_ANGLE, mCameraSettings::getKeepSelfieAngle);
        mValueGetterMap.put(CameraSettings.Key.KEEP_FILTERS, mCameraSettings::getKeepFilters);
        mValueGetterMap.put(CameraSettings.Key.MANUAL_COLOR_TUNE_TYPE, mCameraSettings::getManualColorTuneType);
        mValueGetterMap.put(CameraSettings.Key.MODE_CUSTOM_SETTING, mCameraSettings::getModeCustomSetting);
        mValueGetterMap.put(CameraSettings.Key.MULTI_AF_MODE, mCameraSettings::getMultiAfMode);
        mValueGetterMap.put(CameraSettings.Key.MULTI_RECORDING_LENS_TYPE, mCameraSettings::getMultiRecordingLensType);
        mValueGetterMap.put(CameraSettings.Key.MULTI_RECORDING_SAVE_OPTION, mCameraSettings::getMultiRecordingSaveOption);
        mValueGetterMap.put(CameraSettings.Key.MULTI_RECORDING_TYPE, mCameraSettings::getMultiRecordingType);
        mValueGetterMap.put(CameraSettings.Key.PICTURE_FORMAT, mCameraSettings::getPictureFormat);
        mValueGetterMap.put(CameraSettings.Key.RECORDING_MOTION_SPEED, mCameraSettings::getRecordingMotionSpeed);
        mValueGetterMap.put(CameraSettings.Key.REVIEW, mCameraSettings::getReview);
        // The plain and video shutter-speed keys read the normal-lens getter; the tele,
        // second-tele and wide groups below each use their own lens-specific shutter getter.
        mValueGetterMap.put(CameraSettings.Key.SHUTTER_SPEED, mCameraSettings::getNormalLensShutterSpeed);
        mValueGetterMap.put(CameraSettings.Key.SINGLE_BOKEH_EFFECT_TYPE, mCameraSettings::getSingleBokehEffectType);
        mValueGetterMap.put(CameraSettings.Key.SINGLE_TAKE_CUSTOMIZED_OPTION_USE_MULTIRECORDING, mCameraSettings::getSingleTakeCustomizedOptionUseMultiRecording);
        mValueGetterMap.put(CameraSettings.Key.SUPER_SLOW_MOTION_DETECTION_TYPE, mCameraSettings::getSuperSlowMotionDetectionType);
        mValueGetterMap.put(CameraSettings.Key.SUPER_SLOW_MOTION_FRAME_RATE_CONTROL, mCameraSettings::getSuperSlowMotionFrc);
        // Apart from shutter speed, the tele keys reuse the generic exposure, focus length, ISO,
        // Kelvin and white-balance getters, so for example TELE_ISO returns whatever getIso
        // returns, the same as ISO.
        mValueGetterMap.put(CameraSettings.Key.TELE_EXPOSURE_VALUE, mCameraSettings::getExposureValue);
        mValueGetterMap.put(CameraSettings.Key.TELE_FOCUS_LENGTH, mCameraSettings::getFocusLength);
        mValueGetterMap.put(CameraSettings.Key.TELE_ISO, mCameraSettings::getIso);
        mValueGetterMap.put(CameraSettings.Key.TELE_KELVIN_VALUE, mCameraSettings::getKelvinValue);
        mValueGetterMap.put(CameraSettings.Key.TELE_SHUTTER_SPEED, mCameraSettings::getTeleLensShutterSpeed);
        mValueGetterMap.put(CameraSettings.Key.TELE_WHITE_BALANCE, mCameraSettings::getWhiteBalance);
        // Same pattern as the tele group: only SECOND_TELE_SHUTTER_SPEED has a dedicated getter,
        // and the other second-tele keys share the generic ones.
        mValueGetterMap.put(CameraSettings.Key.SECOND_TELE_EXPOSURE_VALUE, mCameraSettings::getExposureValue);
        mValueGetterMap.put(CameraSettings.Key.SECOND_TELE_FOCUS_LENGTH, mCameraSettings::getFocusLength);
        mValueGetterMap.put(CameraSettings.Key.SECOND_TELE_ISO, mCameraSettings::getIso);
        mValueGetterMap.put(CameraSettings.Key.SECOND_TELE_KELVIN_VALUE, mCameraSettings::getKelvinValue);
        mValueGetterMap.put(CameraSettings.Key.SECOND_TELE_SHUTTER_SPEED, mCameraSettings::getSecondTeleLensShutterSpeed);
        mValueGetterMap.put(CameraSettings.Key.SECOND_TELE_WHITE_BALANCE, mCameraSettings::getWhiteBalance);
        mValueGetterMap.put(CameraSettings.Key.TIMER, mCameraSettings::getTimer);
        // Touch exposure has no getter of its own and reads the same exposure value as
        // EXPOSURE_VALUE.
        mValueGetterMap.put(CameraSettings.Key.TOUCH_EXPOSURE_VALUE, mCameraSettings::getExposureValue);
        mValueGetterMap.put(CameraSettings.Key.TOUCH_VIBRATIONS, mCameraSettings::getTouchVibrations);
        // The video keys mirror the photo keys and bind to the same getters, including aperture,
        // so VIDEO_APERTURE_VALUE and APERTURE_VALUE always return the same number.
        mValueGetterMap.put(CameraSettings.Key.VIDEO_APERTURE_VALUE, mCameraSettings::getAperture);
        mValueGetterMap.put(CameraSettings.Key.VIDEO_COLOR_TUNE_TYPE, mCameraSettings::getColorTuneType);
        mValueGetterMap.put(CameraSettings.Key.VIDEO_EXPOSURE_VALUE, mCameraSettings::getExposureValue);
        mValueGetterMap.put(CameraSettings.Key.VIDEO_FOCUS_LENGTH, mCameraSettings::getFocusLength);
        mValueGetterMap.put(CameraSettings.Key.VIDEO_ISO, mCameraSettings::getIso);
        mValueGetterMap.put(CameraSettings.Key.VIDEO_KELVIN_VALUE, mCameraSettings::getKelvinValue);
        mValueGetterMap.put(CameraSettings.Key.VIDEO_SHUTTER_SPEED, mCameraSettings::getNormalLensShutterSpeed);
        mValueGetterMap.put(CameraSettings.Key.VIDEO_WHITE_BALANCE, mCameraSettings::getWhiteBalance);
        mValueGetterMap.put(CameraSettings.Key.VIDEO_MANUAL_COLOR_TUNE_TYPE, mCameraSettings::getManualColorTuneType);
        mValueGetterMap.put(CameraSettings.Key.WHITE_BALANCE, mCameraSettings::getWhiteBalance);
        // The wide photo and wide video keys also reuse the generic getters; only their
        // shutter-speed keys go through getWideLensShutterSpeed.
        mValueGetterMap.put(CameraSettings.Key.WIDE_COLOR_TUNE_TYPE, mCameraSettings::getColorTuneType);
        mValueGetterMap.put(CameraSettings.Key.WIDE_EXPOSURE_VALUE, mCameraSettings::getExposureValue);
        mValueGetterMap.put(CameraSettings.Key.WIDE_FOCUS_LENGTH, mCameraSettings::getFocusLength);
        mValueGetterMap.put(CameraSettings.Key.WIDE_ISO, mCameraSettings::getIso);
        mValueGetterMap.put(CameraSettings.Key.WIDE_KELVIN_VALUE, mCameraSettings::getKelvinValue);
        mValueGetterMap.put(CameraSettings.Key.WIDE_MANUAL_COLOR_TUNE_TYPE, mCameraSettings::getManualColorTuneType);
        mValueGetterMap.put(CameraSettings.Key.WIDE_SHUTTER_SPEED, mCameraSettings::getWideLensShutterSpeed);
        mValueGetterMap.put(CameraSettings.Key.WIDE_VIDEO_COLOR_TUNE_TYPE, mCameraSettings::getColorTuneType);
        mValueGetterMap.put(CameraSettings.Key.WIDE_VIDEO_EXPOSURE_VALUE, mCameraSettings::getExposureValue);
        mValueGetterMap.put(CameraSettings.Key.WIDE_VIDEO_FOCUS_LENGTH, mCameraSettings::getFocusLength);
        mValueGetterMap.put(CameraSettings.Key.WIDE_VIDEO_ISO, mCameraSettings::getIso);
        mValueGetterMap.put(CameraSettings.Key.WIDE_VIDEO_KELVIN_VALUE, mCameraSettings::getKelvinValue);
        mValueGetterMap.put(CameraSettings.Key.WIDE_VIDEO_MANUAL_COLOR_TUNE_TYPE,mCameraSettings::getManualColorTuneType);
        mValueGetterMap.put(CameraSettings.Key.WIDE_VIDEO_SHUTTER_SPEED, mCameraSettings::getWideLensShutterSpeed);
        mValueGetterMap.put(CameraSettings.Key.WIDE_VIDEO_WHITE_BALANCE, mCameraSettings::getWhiteBalance);
        mValueGetterMap.put(CameraSettings.Key.WIDE_WHITE_BALANCE, mCameraSettings::getWhiteBalance);
        // Last registration; a key that has no put in this method is never reported by contains
        // and fails in get.
        mValueGetterMap.put(CameraSettings.Key.ZOOM_VALUE, mCameraSettings::getZoomValue);
    }
}
