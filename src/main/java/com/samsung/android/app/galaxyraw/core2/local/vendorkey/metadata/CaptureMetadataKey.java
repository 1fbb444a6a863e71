/*
 * Names, as enum constants, the capture-result metadata keys that classes can declare through
 * @RequiredCaptureMetadata, each constant wrapping exactly one CaptureResult.Key in its captureKey
 * field. The constants up to CONTROL_AE_MODE wrap platform keys from CaptureResult, and the ones
 * after it wrap vendor keys from SemCaptureResult. RequiredCaptureMetadataProvider gathers these
 * constants from annotations into one unmodifiable set per class. The enum holds no other state
 * and has no methods beyond the constructor, so a constant means exactly the key it wraps.
 */
package com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata;

import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;

/**
 * Holds keys of CaptureResult to be used.
 */
public enum CaptureMetadataKey {
    /**
     * Declaration order sets ordinal() and the order of values(), so adding a constant anywhere
     * but the end shifts the ordinal of every constant after it.
     */
    COLOR_CORRECTION_GAINS(CaptureResult.COLOR_CORRECTION_GAINS), // android.colorCorrection.gains
    COLOR_CORRECTION_TRANSFORM(CaptureResult.COLOR_CORRECTION_TRANSFORM), // android.colorCorrection.transform
    COLOR_CORRECTION_MODE(CaptureResult.COLOR_CORRECTION_MODE), // android.colorCorrection.mode
    CONTROL_AF_MODE(CaptureResult.CONTROL_AF_MODE), // android.control.afMode
    CONTROL_AF_REGIONS(CaptureResult.CONTROL_AF_REGIONS), // android.control.afRegions
    /**
     * This platform compensation key and the vendor CONTROL_EV_COMPENSATION_VALUE further down are
     * separate constants, so a required-key set naming one does not cover the other.
     */
    CONTROL_AE_EXPOSURE_COMPENSATION(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION), // android.control.aeExposureCompensation
    CONTROL_AWB_MODE(CaptureResult.CONTROL_AWB_MODE), // android.control.awbMode
    CONTROL_SCENE_MODE(CaptureResult.CONTROL_SCENE_MODE), // android.control.sceneMode
    CONTROL_POST_RAW_SENSITIVITY_BOOST(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST), // android.control.postRawSensitivityBoost
    /**
     * CONTROL_ZOOM_RATIO wraps the platform zoom-ratio key, while SCALER_ZOOM_RATIO and
     * SCALER_DIGITAL_ZOOM_RATIO below wrap their own vendor keys; the three are distinct
     * constants, and a set that holds one does not hold the others.
     */
    CONTROL_ZOOM_RATIO(CaptureResult.CONTROL_ZOOM_RATIO), // android.control.zoomRatio
    FLASH_STATE(CaptureResult.FLASH_STATE), // android.flash.state
    JPEG_GPS_LOCATION(CaptureResult.JPEG_GPS_LOCATION), // android.jpeg.gpsLocation
    JPEG_ORIENTATION(CaptureResult.JPEG_ORIENTATION), // android.jpeg.orientation
    JPEG_THUMBNAIL_SIZE(CaptureResult.JPEG_THUMBNAIL_SIZE), // android.jpeg.thumbnailSize
    LENS_APERTURE(CaptureResult.LENS_APERTURE), // android.lens.aperture
    LENS_FOCUS_DISTANCE(CaptureResult.LENS_FOCUS_DISTANCE), // android.lens.focusDistance
    LENS_FOCAL_LENGTH(CaptureResult.LENS_FOCAL_LENGTH), // android.lens.focalLength
    /**
     * SAMSUNG_SCALER_CROP_REGION below wraps a separate vendor key, so declaring this platform
     * constant does not also request that one.
     */
    SCALER_CROP_REGION(CaptureResult.SCALER_CROP_REGION), // android.scaler.cropRegion
    SENSOR_EXPOSURE_TIME(CaptureResult.SENSOR_EXPOSURE_TIME), // android.sensor.exposureTime
    SENSOR_DYNAMIC_BLACK_LEVEL(CaptureResult.SENSOR_DYNAMIC_BLACK_LEVEL), // android.sensor.dynamicBlackLevel
    /**
     * Same pairing as the crop region: SAMSUNG_SENSOR_PIXEL_MODE below is its own constant with
     * its own vendor key.
     */
    SENSOR_PIXEL_MODE(CaptureResult.SENSOR_PIXEL_MODE), // android.sensor.pixelMode
    SENSOR_SENSITIVITY(CaptureResult.SENSOR_SENSITIVITY), // android.sensor.sensitivity
    SENSOR_TIMESTAMP(CaptureResult.SENSOR_TIMESTAMP), // android.sensor.timestamp
    STATISTICS_FACES(CaptureResult.STATISTICS_FACES), // android.statistics.faces
    STATISTICS_LENS_SHADING_CORRECTION_MAP(CaptureResult.STATISTICS_LENS_SHADING_CORRECTION_MAP),
    STATISTICS_LENS_SHADING_MAP_MODE(CaptureResult.STATISTICS_LENS_SHADING_MAP_MODE),
    SENSOR_NEUTRAL_COLOR_POINT(CaptureResult.SENSOR_NEUTRAL_COLOR_POINT), // android.sensor.neutralColorPoint
    SENSOR_NOISE_PROFILE(CaptureResult.SENSOR_NOISE_PROFILE),
    /**
     * Last platform-key constant; a new CaptureResult key belongs at or before this point, because
     * the comment that follows marks every later constant as a SemCaptureResult key.
     */
    CONTROL_AE_MODE(CaptureResult.CONTROL_AE_MODE),

    /**
     * From here on the keys come from SemCaptureResult. Lookups go through captureKey, so the
     * wrapped key alone decides what is read.
     */
    CONTROL_AI_DENOISER_DEBUG_INFO(SemCaptureResult.aiDenoiserDebugInfo), // debuginfo
    CONTROL_BEAUTY_FACE_RETOUCH_LEVEL(SemCaptureResult.beautyFaceRetouchLevel),
    CONTROL_BEAUTY_FACE_SKIN_COLOR(SemCaptureResult.beautyFaceSkinColor),
    CONTROL_BOKEH_BLUR_STRENGTH(SemCaptureResult.bokehBlurStrength),
    CONTROL_BOKEH_DUAL_PREVIEW_INFO(SemCaptureResult.bokehDualPreviewInfo),
    CONTROL_BOKEH_RELIGHT_LEVEL(SemCaptureResult.bokehRelightLevel),
    CONTROL_BOKEH_SPECIAL_EFFECT_INFO(SemCaptureResult.bokehSpecialEffectInfo),
    CONTROL_BOKEH_STATE(SemCaptureResult.bokehState),
    CONTROL_BRAND_NAME(SemCaptureResult.brandName),
    CONTROL_BRIGHTNESS_VALUE(SemCaptureResult.brightnessValue),
    CONTROL_CAMERA_CLIENT(SemCaptureResult.cameraClient),
    CONTROL_CAMERA_TYPE(SemCaptureResult.cameraType),
    CONTROL_CAPTURE_PHYSICAL_ID(SemCaptureResult.capturePhysicalId),
    CONTROL_COLOR_SPACE_MODE(SemCaptureResult.colorSpaceMode),
    CONTROL_COLOR_TEMPERATURE(SemCaptureResult.colorTemperature),
    CONTROL_DEVICE_STATE(SemCaptureResult.deviceState),
    CONTROL_DYNAMIC_SHOT_HINT(SemCaptureResult.dynamicShotHint),
    CONTROL_DYNAMIC_SHOT_EXTRA_INFO(SemCaptureResult.dynamicShotExtraInfo),
    CONTROL_GLOBAL_TONE_MAP(SemCaptureResult.globalToneMap),
    CONTROL_ISP_TUNING_META_FOR_RAW(SemCaptureResult.ispTuningMetaForRaw),
    CONTROL_LIGHT_CONDITION(SemCaptureResult.lightCondition),
    CONTROL_LIVE_HDR_MODE(SemCaptureResult.liveHdrMode),
    CONTROL_NOISE_INDEX(SemCaptureResult.noiseIndex),
    CONTROL_METERING_MODE(SemCaptureResult.meteringMode),
    CONTROL_OVER_HEAT_HINT(SemCaptureResult.overHeatHint),
    CONTROL_PERSONAL_PRESET_INDEX(SemCaptureResult.personalPresetIndex),
    CONTROL_PET_DETECTION_INFO(SemCaptureResult.petDetectionInfo),
    CONTROL_OBJECT_DETECTION_INFO(SemCaptureResult.objectDetectionInfo),
    CONTROL_REF_FRAME_INDEX(SemCaptureResult.refFrameIndex),
    CONTROL_RECORDING_DR_MODE(SemCaptureResult.recordingDrMode),
    CONTROL_RUNNING_PHYSICAL_ID(SemCaptureResult.runningPhysicalId),
    CONTROL_SCENE_DETECTION_INFO(SemCaptureResult.sceneDetectionInfo),
    CONTROL_SHOOTING_MODE(SemCaptureResult.shootingMode),
    CONTROL_SPECIAL_IMAGE_QUALITY_POLICY(SemCaptureResult.specialImageQualityPolicy),
    CONTROL_STILL_CAPTURE_ANALYSIS(SemCaptureResult.stillCaptureAnalysis),
    CONTROL_SUB_STREAM_TIMESTAMP(SemCaptureResult.subStreamTimestamp),
    CONTROL_SUN_DETECTION_INFO(SemCaptureResult.sunDetectionInfo),
    /**
     * The JPEG_, LENS_, SCALER_, SENSOR_ and STATISTICS_ prefixes in this block reuse the platform
     * naming, yet each of these constants wraps a SemCaptureResult key.
     */
    JPEG_MAKER_NOTE(SemCaptureResult.makerNote),
    JPEG_IMAGE_DEBUG_INFO_APP4(SemCaptureResult.imageDebugInfoApp4),
    JPEG_IMAGE_DEBUG_INFO_APP5(SemCaptureResult.imageDebugInfoApp5),
    JPEG_IMAGE_DEBUG_INFO_APP6(SemCaptureResult.imageDebugInfoApp6),
    JPEG_IMAGE_DEBUG_INFO_APP7(SemCaptureResult.imageDebugInfoApp7),
    JPEG_IMAGE_DEBUG_INFO_APP8(SemCaptureResult.imageDebugInfoApp8),
    JPEG_IMAGE_UNIQUE_ID(SemCaptureResult.imageUniqueId),
    LENS_INFO_CURRENT_INFO(SemCaptureResult.currentLensInfo),
    LENS_INFO_FOCAL_LENGTH_IN_35MM_FILM(SemCaptureResult.focalLengthIn35mmFilm),
    SAMSUNG_SCALER_CROP_REGION(SemCaptureResult.cropRegion),
    SAMSUNG_SENSOR_PIXEL_MODE(SemCaptureResult.pixelMode),
    SCALER_BASE_IMAGE_COORDINATES(SemCaptureResult.baseImageCoordinates),
    SCALER_DIGITAL_ZOOM_RATIO(SemCaptureResult.digitalZoomRatio),
    SCALER_FLIP_MODE(SemCaptureResult.flipMode),
    SCALER_RAW_SENSOR_INFO(SemCaptureResult.rawSensorInfo),
    SCALER_VALID_IMAGE_REGION(SemCaptureResult.validImageRegion),
    SCALER_ZOOM_RATIO(SemCaptureResult.zoomRatio),
    SENSOR_CAPTURE_EV(SemCaptureResult.captureEv),
    SENSOR_CAPTURE_TOTAL_GAIN(SemCaptureResult.captureTotalGain),
    SENSOR_DRC_RATIO(SemCaptureResult.drcRatio),
    SENSOR_GYRO_STATE(SemCaptureResult.gyroState), // gyro info
    SENSOR_MULTI_FRAME_EV(SemCaptureResult.multiFrameEv),
    SENSOR_STREAM_TYPE(SemCaptureResult.streamType),
    SENSOR_WDR_EXPOSURE_TIME(SemCaptureResult.wdrExposureTime),
    SENSOR_WDR_SENSITIVITY(SemCaptureResult.wdrSensitivity),
    STATISTICS_3A_EXTRA_INFO(SemCaptureResult.threeAExtraInfo),
    STATISTICS_SPECIAL_SCENE_AE(SemCaptureResult.specialSceneAe),
    STATISTICS_OIS_HALL_INFO(SemCaptureResult.oisHallInfo),
    // raw info
    SCALER_SUB_RAW_SENSOR_INFO(SemCaptureResult.subRawSensorInfo),
    LENS_VIRTUAL_APERTURE(SemCaptureResult.virtualAperture),
    CONTROL_EV_COMPENSATION_VALUE(SemCaptureResult.evCompensationValue),
    CONTROL_AE_EXTRA_MODE(SemCaptureResult.aeExtraMode),
    VIRTUAL_REFLECTOR_INFO(SemCaptureResult.virtualReflectorInfo),
    SENSOR_AEB_STATUS(SemCaptureResult.aebStatus),

    /**
     * The semicolon here closes the constant list, so appending a constant means changing it to a
     * comma and ending the new last constant with the semicolon.
     */
    CONTROL_AQUA_SCENE_INFO(SemCaptureResult.aquaSceneInfo);

    /**
     * The raw CaptureResult.Key type accepts keys of every value type, platform or vendor alike; a
     * value read with it, for example through CaptureResult.get, comes back as Object and needs a
     * cast.
     */
    public final CaptureResult.Key captureKey;

    /**
     * Stores the given key as is, with no null check or copy, and the field cannot change
     * afterwards.
     */
    CaptureMetadataKey(CaptureResult.Key key) {
        this.captureKey = key;
    }
}
