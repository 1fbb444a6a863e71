/*
 * Wraps one CamCapability and answers the Capability interface that the request engine queries for
 * camera support, sizes, ranges and limits. The constructor runs a fixed series of private checks
 * over AF, AE, face detection, lens distortion, hand gesture, AE mode, color space and color
 * correction data, and stores each answer as a boolean field, so most support queries are plain
 * field reads afterwards. The remaining getters read standard or vendor characteristics on demand
 * and usually keep the parsed result in the shared control, scaler, lens and sensor capability
 * objects the first time a field is still null. Any other code holding the same CamCapability then
 * sees those cached values. dumpCapability is a diagnostic path that logs the standard
 * characteristics, the stream configuration map and the vendor keys in three headed sections.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;
import android.view.SurfaceHolder;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamCapabilityContainer;
import com.samsung.android.app.galaxyraw.core2.capability.ControlCapability;
import com.samsung.android.app.galaxyraw.core2.capability.FeatureCapability;
import com.samsung.android.app.galaxyraw.core2.capability.LensCapability;
import com.samsung.android.app.galaxyraw.core2.capability.ScalerCapability;
import com.samsung.android.app.galaxyraw.core2.capability.SensorCapability;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCameraCharacteristics;
import com.samsung.android.app.galaxyraw.core2.util.ArrayUtils;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.interfaces.Capability;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

import dump.DumpLines;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Keeps one CamCapability for its whole life. Every boolean field below starts false and is
 * switched to true only by the private check methods that the constructor calls, so the flags are
 * fixed once construction ends and the simple getters just return them.
 */
class CapabilityImpl implements Capability {
    /**
     * Source of every answer. Its sub-capability objects (control, scaler, lens, sensor, feature)
     * also act as a lazy cache: several methods here fill one of their fields when it is still
     * null and then read that field back.
     */
    private CamCapability mCamCapability;
    /**
     * Set by checkFixedFocusLens when the minimum focus distance is zero or less, or when the AF
     * region count is zero or less. It overrides the AF flags in isTouchAfSupported and
     * isAeAfLockSupported, so a listed AF mode alone does not enable touch AF.
     */
    private boolean mIsFixedFocusLens = false;
    /**
     * Set by checkAfMode when CONTROL_AF_MODE_AUTO appears in the AF mode list, whether that list
     * came from the vendor key or the Android key.
     */
    private boolean mIsAfSupported = false;
    /**
     * Set by checkAfMode when CONTROL_AF_MODE_CONTINUOUS_PICTURE is listed; isCafSupported reports
     * it without considering the fixed-focus flag.
     */
    private boolean mIsCafSupported = false;
    /**
     * Set by checkAfMode when CONTROL_AF_MODE_MACRO is listed.
     */
    private boolean mIsMacroSupported = false;
    /**
     * Set by checkAeRegionsSupported when CONTROL_MAX_REGIONS_AE is greater than zero; this alone
     * decides isTouchAeSupported.
     */
    private boolean mIsAeRegionsSupported = false;
    /**
     * Set by checkAfRegionsSupported when CONTROL_MAX_REGIONS_AF is greater than zero.
     */
    private boolean mIsAfRegionsSupported = false;
    /**
     * Set by checkFaceDetectionMode when STATISTICS_FACE_DETECT_MODE_FULL is among the available
     * face detect modes.
     */
    private boolean mIsFaceDetectionFullModeSupported = false;
    /**
     * Set by checkFaceDetectionMode when STATISTICS_FACE_DETECT_MODE_SIMPLE is available;
     * isFaceDetectionSupported is true if this or the full-mode flag is set.
     */
    private boolean mIsFaceDetectionSimpleModeSupported = false;
    /**
     * Set when the value 1 appears in the vendor lens distortion correction mode list.
     */
    private boolean mIsLensDistortionCorrectionSupported = false;
    /**
     * Only evaluated when feature 49 is reported; then set when the value 1 appears in the vendor
     * hand gesture type list.
     */
    private boolean mIsHandGestureInVideoSupported = false;
    /**
     * Set when the value 104 appears in the AE mode list chosen by checkNightScreenFlashSupported.
     */
    private boolean mIsNightScreenFlashSupported = false;
    /**
     * Set when getControlModes contains 1; value 2 sets the video variant below instead.
     */
    private boolean mIsColorSpaceModeDisplayP3Supported = false;
    private boolean mIsVideoColorSpaceModeDisplayP3Supported = false;
    /**
     * Set when the color correction capability lists mode 3.
     */
    private boolean mIsColorCorrectionModeCctSupported = false;

    /**
     * Runs every check once, in this order, and never again. checkFixedFocusLens runs first and
     * fills the shared maxRegionsAf cache, which checkAfRegionsSupported then reads instead of
     * querying the characteristics again. checkHandGestureTypes calls isHandGestureSupported, so
     * featureCapability must already be usable when this object is built. Each check writes only
     * its own flags, so reordering the others changes which call first fills a shared cache, not
     * the results.
     */
    public CapabilityImpl(CamCapability camCapability) {
        mCamCapability = camCapability;

        checkFixedFocusLens();
        checkAfMode();
        checkAfRegionsSupported();
        checkAeRegionsSupported();
        checkLensDistortionCorrectionMode();
        checkFaceDetectionMode();
        checkHandGestureTypes();
        checkNightScreenFlashSupported();
        checkColorSpaceMode();
        checkColorCorrectionMode();
    }

    @Override
    public void dumpCapability() {
        // The camera id is parsed as a decimal int before any null check, so a non-numeric id ends
        // the dump with NumberFormatException.
        int cameraId = Integer.parseInt(mCamCapability.cameraId);
        CameraCharacteristics dumpCharacteristics = mCamCapability.characteristics;

        CLog.Tag tag = new CLog.Tag("Dump");
        // Both early exits log a warning and return before the first header, so a failed dump
        // writes no partial section.
        if (dumpCharacteristics == null) {
            CLog.warn(tag, "dumpCameraCharacteristics is failed, cameraCharacteristics is null");
            return;
        }

        StreamConfigurationMap streamConfigurationMap = dumpCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigurationMap == null) {
            CLog.warn(tag, "dumpCameraCharacteristics is failed, streamConfigurationMap is null");
            return;
        }

        // Each DumpLines call logs the current line and returns a builder started with the next label
        CLog.header(tag, "********** Dump CameraCharacteristics **********");
        // Section 1 lists standard CameraCharacteristics keys in alphabetical order of their
        // names.
        CLog.header(tag, "< 1. Android CameraCharacteristics >");
        CLog.e(tag, "CameraID : " + cameraId);
        CLog.e(tag, "PhysicalID : " + dumpCharacteristics.getPhysicalCameraIds());
        CLog.e(tag, "Samsung Session Keys " + SemCameraCharacteristics.getAvailableSessionKeys(dumpCharacteristics));
        // Each run of chained calls passes the label of the next key along. A run ends where the
        // next value is neither an int array nor a plain key: that value is appended to the
        // returned builder and logged with CLog.e, and a new StringBuilder starts the following
        // run.
        StringBuilder builder = new StringBuilder("COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES),
                builder, tag, "CONTROL_AE_AVAILABLE_ANTIBANDING_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES),
                builder, tag, "CONTROL_AE_AVAILABLE_MODES : ");
        // The AE target FPS ranges are a Range array, so they are formatted with
        // Arrays.deepToString and close this run instead of going through DumpLines.
        CLog.e(tag, DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES),
                builder, tag, "CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES : ")
                .append(Arrays.deepToString(dumpCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)))
                .toString());
        // A new run begins because the previous builder was consumed by the log call above.
        builder = new StringBuilder("CONTROL_AE_COMPENSATION_RANGE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE,
                builder, tag, "CONTROL_AE_COMPENSATION_STEP : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP,
                builder, tag, "CONTROL_AE_LOCK_AVAILABLE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE,
                builder, tag, "CONTROL_AF_AVAILABLE_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES),
                builder, tag, "CONTROL_AVAILABLE_EFFECTS : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS),
                builder, tag, "CONTROL_AVAILABLE_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_MODES),
                builder, tag, "CONTROL_AVAILABLE_SCENE_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES),
                builder, tag, "CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES),
                builder, tag, "CONTROL_AWB_AVAILABLE_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES),
                builder, tag, "CONTROL_AWB_LOCK_AVAILABLE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.CONTROL_AWB_LOCK_AVAILABLE,
                builder, tag, "CONTROL_MAX_REGIONS_AE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.CONTROL_MAX_REGIONS_AE,
                builder, tag, "CONTROL_MAX_REGIONS_AF : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.CONTROL_MAX_REGIONS_AF,
                builder, tag, "CONTROL_MAX_REGIONS_AWB : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.CONTROL_MAX_REGIONS_AWB,
                builder, tag, "CONTROL_POST_RAW_SENSITIVITY_BOOST_RANGE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.CONTROL_POST_RAW_SENSITIVITY_BOOST_RANGE,
                builder, tag, "DEPTH_DEPTH_IS_EXCLUSIVE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.DEPTH_DEPTH_IS_EXCLUSIVE,
                builder, tag, "EDGE_AVAILABLE_EDGE_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES),
                builder, tag, "FLASH_INFO_AVAILABLE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.FLASH_INFO_AVAILABLE,
                builder, tag, "HOT_PIXEL_AVAILABLE_HOT_PIXEL_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.HOT_PIXEL_AVAILABLE_HOT_PIXEL_MODES),
                builder, tag, "INFO_SUPPORTED_HARDWARE_LEVEL : ");
        // INFO_VERSION is appended as is, so a missing key shows as the text "null".
        CLog.e(tag, DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                builder, tag, "INFO_VERSION : ")
                .append(dumpCharacteristics.get(CameraCharacteristics.INFO_VERSION)).toString());
        // Thumbnail sizes are a Size array and are formatted directly rather than through
        // DumpLines.
        CLog.e(tag, "JPEG_AVAILABLE_THUMBNAIL_SIZES : " +
                Arrays.deepToString(dumpCharacteristics.get(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES)));
        builder = new StringBuilder("LENS_FACING : ");
        // Apertures are a float array, so Arrays.toString formats them and ends this run.
        CLog.e(tag, DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.LENS_FACING,
                builder, tag, "LENS_INFO_AVAILABLE_APERTURES : ")
                .append(Arrays.toString(dumpCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES))).toString());
        CLog.e(tag, "LENS_INFO_AVAILABLE_FILTER_DENSITIES : " +
                Arrays.toString(dumpCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FILTER_DENSITIES)));
        CLog.e(tag, "LENS_INFO_AVAILABLE_FOCAL_LENGTHS : " +
                Arrays.toString(dumpCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)));
        // A fresh builder starts because the lens aperture line above was already logged.
        builder = new StringBuilder("LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION),
                builder, tag, "LENS_INFO_FOCUS_DISTANCE_CALIBRATION : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION,
                builder, tag, "LENS_INFO_HYPERFOCAL_DISTANCE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE,
                builder, tag, "LENS_INFO_MINIMUM_FOCUS_DISTANCE : ");
        // The intrinsic calibration float array ends this run through Arrays.toString.
        CLog.e(tag, DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE,
                builder, tag, "LENS_INTRINSIC_CALIBRATION : ")
                .append(Arrays.toString(dumpCharacteristics.get(CameraCharacteristics.LENS_INTRINSIC_CALIBRATION))).toString());
        builder = new StringBuilder("LENS_POSE_REFERENCE : ");
        // LENS_POSE_ROTATION and LENS_POSE_TRANSLATION are float arrays and are formatted with
        // Arrays.toString.
        CLog.e(tag, DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.LENS_POSE_REFERENCE,
                builder, tag, "LENS_POSE_ROTATION : ")
                .append(Arrays.toString(dumpCharacteristics.get(CameraCharacteristics.LENS_POSE_ROTATION))).toString());
        CLog.e(tag, "LENS_POSE_TRANSLATION : " +
                Arrays.toString(dumpCharacteristics.get(CameraCharacteristics.LENS_POSE_TRANSLATION)));
        // Starts the run covering multi camera sync type, noise reduction, request limits, scaler
        // and sensor keys.
        builder = new StringBuilder("LOGICAL_MULTI_CAMERA_SENSOR_SYNC_TYPE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.LOGICAL_MULTI_CAMERA_SENSOR_SYNC_TYPE,
                builder, tag, "NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES),
                builder, tag, "REPROCESS_MAX_CAPTURE_STALL : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.REPROCESS_MAX_CAPTURE_STALL,
                builder, tag, "REQUEST_AVAILABLE_CAPABILITIES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES),
                builder, tag, "REQUEST_MAX_NUM_INPUT_STREAMS : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.REQUEST_MAX_NUM_INPUT_STREAMS,
                builder, tag, "REQUEST_MAX_NUM_OUTPUT_PROC : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC,
                builder, tag, "REQUEST_MAX_NUM_OUTPUT_PROC_STALLING : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC_STALLING,
                builder, tag, "REQUEST_MAX_NUM_OUTPUT_RAW : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_RAW,
                builder, tag, "REQUEST_PARTIAL_RESULT_COUNT : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.REQUEST_PARTIAL_RESULT_COUNT,
                builder, tag, "REQUEST_PIPELINE_MAX_DEPTH : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.REQUEST_PIPELINE_MAX_DEPTH,
                builder, tag, "SCALER_AVAILABLE_MAX_DIGITAL_ZOOM : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM,
                builder, tag, "SCALER_CROPPING_TYPE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SCALER_CROPPING_TYPE,
                builder, tag, "SENSOR_AVAILABLE_TEST_PATTERN_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.SENSOR_AVAILABLE_TEST_PATTERN_MODES),
                builder, tag, "SENSOR_BLACK_LEVEL_PATTERN : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN,
                builder, tag, "SENSOR_CALIBRATION_TRANSFORM1 : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM1,
                builder, tag, "SENSOR_CALIBRATION_TRANSFORM2 : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM2,
                builder, tag, "SENSOR_COLOR_TRANSFORM1 : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_COLOR_TRANSFORM1,
                builder, tag, "SENSOR_COLOR_TRANSFORM2 : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_COLOR_TRANSFORM2,
                builder, tag, "SENSOR_FORWARD_MATRIX1 : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_FORWARD_MATRIX1,
                builder, tag, "SENSOR_FORWARD_MATRIX2 : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_FORWARD_MATRIX2,
                builder, tag, "SENSOR_INFO_ACTIVE_ARRAY_SIZE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE,
                builder, tag, "SENSOR_INFO_COLOR_FILTER_ARRANGEMENT : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT,
                builder, tag, "SENSOR_INFO_EXPOSURE_TIME_RANGE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE,
                builder, tag, "SENSOR_INFO_LENS_SHADING_APPLIED : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_INFO_LENS_SHADING_APPLIED,
                builder, tag, "SENSOR_INFO_MAX_FRAME_DURATION : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION,
                builder, tag, "SENSOR_INFO_PHYSICAL_SIZE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE,
                builder, tag, "SENSOR_INFO_PIXEL_ARRAY_SIZE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE,
                builder, tag, "SENSOR_INFO_PRE_CORRECTION_ACTIVE_ARRAY_SIZE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_INFO_PRE_CORRECTION_ACTIVE_ARRAY_SIZE,
                builder, tag, "SENSOR_INFO_SENSITIVITY_RANGE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE,
                builder, tag, "SENSOR_INFO_TIMESTAMP_SOURCE : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE,
                builder, tag, "SENSOR_INFO_WHITE_LEVEL : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_INFO_WHITE_LEVEL,
                builder, tag, "SENSOR_MAX_ANALOG_SENSITIVITY : ");
        // Optical black regions are a Rect array and end this run.
        CLog.e(tag, DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY,
                builder, tag, "SENSOR_OPTICAL_BLACK_REGIONS : ")
                .append(Arrays.toString(dumpCharacteristics.get(CameraCharacteristics.SENSOR_OPTICAL_BLACK_REGIONS))).toString());
        builder = new StringBuilder("SENSOR_ORIENTATION : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_ORIENTATION,
                builder, tag, "SENSOR_REFERENCE_ILLUMINANT1 : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT1,
                builder, tag, "SENSOR_REFERENCE_ILLUMINANT2 : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT2,
                builder, tag, "SHADING_AVAILABLE_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.SHADING_AVAILABLE_MODES),
                builder, tag, "STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES : ");
        // Hot pixel map modes are a boolean array, so Arrays.toString formats them and ends this
        // run.
        CLog.e(tag, DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES),
                builder, tag, "STATISTICS_INFO_AVAILABLE_HOT_PIXEL_MAP_MODES : ")
                .append(Arrays.toString(dumpCharacteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_HOT_PIXEL_MAP_MODES)))
                .toString());
        builder = new StringBuilder("STATISTICS_INFO_AVAILABLE_LENS_SHADING_MAP_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_LENS_SHADING_MAP_MODES),
                builder, tag, "STATISTICS_INFO_AVAILABLE_OIS_DATA_MODES : ");
        builder = DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_OIS_DATA_MODES),
                builder, tag, "STATISTICS_INFO_MAX_FACE_COUNT : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT,
                builder, tag, "SYNC_MAX_LATENCY : ");
        builder = DumpLines.logKeyValue(dumpCharacteristics, CameraCharacteristics.SYNC_MAX_LATENCY,
                builder, tag, "TONEMAP_AVAILABLE_TONE_MAP_MODES : ");
        // TONEMAP_MAX_CURVE_POINTS is appended last and closes section 1.
        CLog.e(tag, DumpLines.logIntArray(dumpCharacteristics.get(CameraCharacteristics.TONEMAP_AVAILABLE_TONE_MAP_MODES),
                builder, tag, "TONEMAP_MAX_CURVE_POINTS : ")
                .append(dumpCharacteristics.get(CameraCharacteristics.TONEMAP_MAX_CURVE_POINTS)).toString());
        // Section 2 queries the stream configuration map fetched above: high resolution sizes are
        // listed apart from the regular output sizes for JPEG and YUV_420_888, then the sizes
        // usable by a SurfaceHolder.
        CLog.header(tag, "< 2. Android StreamConfigurationMap >");
        CLog.e(tag, "getHighResolutionOutputSizes(JPEG) : " +
                Arrays.deepToString(streamConfigurationMap.getHighResolutionOutputSizes(ImageFormat.JPEG)));
        CLog.e(tag, "getHighResolutionOutputSizes(YUV_420_888) : " +
                Arrays.deepToString(streamConfigurationMap.getHighResolutionOutputSizes(ImageFormat.YUV_420_888)));
        CLog.e(tag, "getHighSpeedVideoFpsRanges : " +
                Arrays.deepToString(streamConfigurationMap.getHighSpeedVideoFpsRanges()));
        CLog.e(tag, "getHighSpeedVideoSizes : " +
                Arrays.deepToString(streamConfigurationMap.getHighSpeedVideoSizes()));
        CLog.e(tag, "getInputFormats : " +
                Arrays.toString(streamConfigurationMap.getInputFormats()));
        CLog.e(tag, "getOutputFormats : " +
                Arrays.toString(streamConfigurationMap.getOutputFormats()));
        CLog.e(tag, "getOutputSizes(JPEG) : " +
                Arrays.deepToString(streamConfigurationMap.getOutputSizes(ImageFormat.JPEG)));
        CLog.e(tag, "getOutputSizes(YUV_420_888) : " +
                Arrays.deepToString(streamConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888)));
        CLog.e(tag, "getOutputSizes(SurfaceHolder.class) : " +
                Arrays.deepToString(streamConfigurationMap.getOutputSizes(SurfaceHolder.class)));
        // Section 3 reads vendor keys through SemCameraCharacteristics.getKeyValue and converts
        // packed arrays into ranges or configuration objects only for display.
        CLog.header(tag, "< 3. Samsung Vendor CameraCharacteristics >");
        builder = new StringBuilder("SAMSUNG CONTROL_AE_AVAILABLE_MODES : ");
        builder = DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.aeAvailableModes),
                builder, tag, "SAMSUNG CONTROL_AF_AVAILABLE_MODES : ");
        builder = DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.afAvailableModes),
                builder, tag, "SAMSUNG CONTROL_AVAILABLE_BURST_SHOT_FPS : ");
        builder = DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.availableBurstShotFps),
                builder, tag, "SAMSUNG CONTROL_AVAILABLE_EFFECTS : ");
        // Packed vendor FPS ranges are turned into Range values by ArrayUtils.toRange for readable
        // output.
        CLog.e(tag, DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.availableEffects),
                builder, tag, "SAMSUNG CONTROL_AVAILABLE_FACE_LOCK_FPS_RANGE : ")
                .append(ArrayUtils.toRange(Integer.class,
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                                SemCameraCharacteristics.availableFaceLockFpsRange)))
                .toString());
        CLog.e(tag, "SAMSUNG CONTROL_AVAILABLE_PHOTO_NIGHT_ZOOM_RATIO_RANGE : " +
                ArrayUtils.toRange(Float.class,
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                                SemCameraCharacteristics.availablePhotoNightZoomRatioRange)));
        // The feature id list is sorted before logging so ids appear in numeric order;
        // Objects.requireNonNull means a missing feature key ends the dump with
        // NullPointerException at this point.
        int[] semAvailableFeatures = SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                SemCameraCharacteristics.availableFeatures);
        Arrays.sort(Objects.requireNonNull(semAvailableFeatures));
        // Starts a new run with its own builder because the previous builder was logged and the
        // sorted array is not read inline.
        builder = DumpLines.logIntArray(semAvailableFeatures,
                new StringBuilder("SAMSUNG CONTROL_AVAILABLE_FEATURES : "), tag, "SAMSUNG CONTROL_AWB_AVAILABLE_MODES : ");
        builder = DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.awbAvailableModes),
                builder, tag, "SAMSUNG CONTROL_COLOR_SPACE_AVAILABLE_MODES : ");
        CLog.e(tag, DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.colorSpaceAvailableModes),
                builder, tag, "SAMSUNG CONTROL_COLOR_TEMPERATURE_RANGE : ")
                .append(ArrayUtils.toRange(Integer.class,
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                                SemCameraCharacteristics.colorTemperatureRange)))
                .toString());
        // The effect FPS ranges come as one flat int array and are split into a list of ranges for
        // display.
        CLog.e(tag, "SAMSUNG CONTROL_EFFECT_AE_AVAILABLE_TARGET_FPS_RANGES : " +
                ArrayUtils.toRangeList(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.effectAeAvailableTargetFpsRanges)));
        builder = new StringBuilder("SAMSUNG CONTROL_HAND_GESTURE_AVAILABLE_TYPES : ");
        builder = DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.handGestureAvailableTypes),
                builder, tag, "SAMSUNG CONTROL_LENS_DISTORTION_CORRECTION_AVAILABLE_MODES : ");
        builder = DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.lensDistortionCorrectionAvailableModes),
                builder, tag, "SAMSUNG CONTROL_LIVE_HDR_AVAILABLE_MODES : ");
        CLog.e(tag, DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.liveHdrAvailableModes),
                builder, tag, "SAMSUNG CONTROL_LL_HDR_EV_COMPENSATION_LIST : ")
                .append(Arrays.toString(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.llHdrEvCompensationList)))
                .toString());
        builder = new StringBuilder("SAMSUNG CONTROL_METERING_AVAILABLE_MODES : ");
        CLog.e(tag, DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.meteringAvailableMode),
                builder, tag, "SAMSUNG CONTROL_MF_HDR_EV_COMPENSATION_LIST : ")
                .append(Arrays.toString(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.mfHdrEvCompensationList)))
                .toString());
        builder = new StringBuilder("SAMSUNG CONTROL_MULTI_AF_AVAILABLE_MODES : ");
        CLog.e(tag, DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.multiAfAvailableModes),
                builder, tag, "SAMSUNG CONTROL_PAF_AVAILABLE : ")
                .append(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.pafAvailableMode))
                .toString());
        CLog.e(tag, "SAMSUNG CONTROL_PET_DETECTOR_VERSION_INFO : " +
                Arrays.toString(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.petDetectorVersionInfo)));
        // The recordable image counts are parsed into SsmCapability objects, the same parser
        // getSuperSlowMotionImageCount uses, then printed through toArray.
        CLog.e(tag, "SAMSUNG CONTROL_SSM_RECORDABLE_IMAGE_COUNT : " +
                Arrays.toString(CamCapabilityContainer.SsmCapability.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.ssmRecordableImageCount)).toArray()));
        CLog.e(tag, "SAMSUNG CONTROL_WB_LEVEL_RANGE : " +
                ArrayUtils.toRange(Integer.class,
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                                SemCameraCharacteristics.wbLevelRange)));
        // Depth stream configurations are parsed with the flag true, while the picture and preview
        // configurations further down pass false.
        CLog.e(tag, "SAMSUNG DEPTH_AVAILABLE_DEPTH_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.StreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                                SemCameraCharacteristics.availableDepthStreamConfigurations), true).toArray()));
        // Calibration and profile blobs are byte arrays, so only their length, or "null" when the
        // key is absent, is logged.
        byte[] depthCalibration = SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                SemCameraCharacteristics.depthCalibration);
        CLog.e(tag, "SAMSUNG DEPTH_CALIBRATION : " +
                (depthCalibration == null ? "null" : "length - " + depthCalibration.length));
        CLog.e(tag, "SAMSUNG JPEG_AVAILABLE_THUMBNAIL_SIZES : " +
                Arrays.deepToString(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.availableThumbnailSizes)));
        byte[] jpegIccProfile = SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                SemCameraCharacteristics.jpegIccProfile);
        CLog.e(tag, "SAMSUNG JPEG_ICC_PROFILE : " +
                (jpegIccProfile == null ? "null" : "length - " + jpegIccProfile.length));
        builder = new StringBuilder("SAMSUNG LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION_OPERATION_MODES : ");
        CLog.e(tag, DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.availableOpticalStabilizationOperationModes),
                builder, tag, "SAMSUNG LENS_INFO_HORIZONTAL_VIEW_ANGLES : ")
                .append(Arrays.toString(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.horizontalViewAngles)))
                .toString());
        byte[] logicalMultiCameraDualCalibration = SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                SemCameraCharacteristics.dualCalibration);
        CLog.e(tag, "SAMSUNG LOGICAL_MULTI_CAMERA_DUAL_CALIBRATION : " +
                (logicalMultiCameraDualCalibration == null ? "null" : "length - " + logicalMultiCameraDualCalibration.length));
        CLog.e(tag, "SAMSUNG LOGICAL_MULTI_CAMERA_MAIN_PHYSICAL_ID : " +
                SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.masterPhysicalId));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_CROP_PICTURE_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.StreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableCropPictureStreamConfigurations), false).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_CROP_PREVIEW_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.StreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableCropPreviewStreamConfigurations), false).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_CROP_TETRA_PICTURE_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.StreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableCropTetraPictureStreamConfigurations), false).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_FULL_PICTURE_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.StreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableFullPictureStreamConfigurations), false).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_FULL_PREVIEW_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.StreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableFullPreviewStreamConfigurations), false).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_FULL_TETRA_PICTURE_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.StreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableFullTetraPictureStreamConfigurations), false).toArray()));
        // The raw stream configuration keys use SecStreamConfig.parseConfigs rather than
        // StreamConfig.
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_HIGHRES_RAW_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.SecStreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableHighresRawStreamConfigurations)).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_EXPERT_RAW_HIGHRES_RAW_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.SecStreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableExpertRawHighresRawStreamConfigurations)).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_AI_FUSION_HIGHRES_RAW_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.SecStreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableAiFusionHighresRawStreamConfigurations)).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_PRO_RAW_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.SecStreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableProRawStreamConfigurations)).toArray()));
        // High speed video configurations use the same parser that getHighSpeedRecordingTimeLimit
        // relies on, so this line shows the entries that method searches.
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_HIGH_SPEED_VIDEO_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.HighSpeedVideoStreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableHighSpeedVideoConfigurations)).toArray()));
        // The vendor maximum and minimum digital zoom values are logged both as single values and
        // as lists.
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_MAX_DIGITAL_ZOOM : " +
                SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.availableMaxDigitalZoom));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_MAX_DIGITAL_ZOOM_LIST : " +
                Arrays.toString(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.availableMaxDigitalZoomList)));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_MIN_DIGITAL_ZOOM : " +
                SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.availableMinDigitalZoom));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_MIN_DIGITAL_ZOOM_LIST : " +
                Arrays.toString(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.availableMinDigitalZoomList)));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_PICTURE_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.StreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availablePictureStreamConfigurations), false).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_SUB_PICTURE_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.StreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableSubPictureStreamConfigurations), false).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_PREVIEW_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.StreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availablePreviewStreamConfigurations), false).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_SUPER_NIGHT_RAW_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.SecStreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableSuperNightRawStreamConfigurations)).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_SUPER_RESOLUTION_RAW_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.SecStreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableSuperResolutionRawStreamConfigurations)).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_UDC_RAW_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.SecStreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableUdcRawStreamConfigurations)).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_TETRA_PICTURE_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.StreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableTetraPictureStreamConfigurations), false).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_THUMBNAIL_STREAM_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.StreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableThumbnailStreamConfigurations), false).toArray()));
        // Video and video beauty configurations are parsed with VideoStreamConfig.parseConfigs;
        // the beauty list is the one isVideoBeautyFaceSupported searches.
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_VIDEO_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.VideoStreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableVideoConfigurations)).toArray()));
        CLog.e(tag, "SAMSUNG SCALER_AVAILABLE_VIDEO_BEAUTY_CONFIGURATIONS : " +
                Arrays.toString(CamCapabilityContainer.VideoStreamConfig.parseConfigs(
                        SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.availableVideoBeautyConfigurations)).toArray()));
        builder = new StringBuilder("SAMSUNG SCALER_FLIP_AVAILABLE_MODES : ");
        CLog.e(tag, DumpLines.logIntArray(SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                        SemCameraCharacteristics.flipAvailableModes),
                builder, tag, "SAMSUNG SCALER_ZOOM_MAP_RATIO : ")
                .append(SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.zoomMapRatio))
                .toString());
        CLog.e(tag, "SAMSUNG SENSOR_BLACK_LEVEL_PATTERN : "
                + SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.blackLevelPattern));
        CLog.e(tag, "SAMSUNG SENSOR_INFO_PHYSICAL_TYPE : "
                + SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.physicalType));
        CLog.e(tag, "SAMSUNG SENSOR_INFO_CROP_ACTIVE_ARRAY_SIZE : "
                + SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.cropActiveArraySize));
        // The vendor exposure time range is a long array converted to Range<Long>, the same
        // conversion getSensorInfoExposureTimeRange performs.
        CLog.e(tag, "SAMSUNG SENSOR_INFO_EXPOSURE_TIME_RANGE : "
                + ArrayUtils.toRange(Long.class,
                SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.exposureTimeRange)));
        CLog.e(tag, "SAMSUNG SENSOR_INFO_FULL_ACTIVE_ARRAY_SIZE : "
                + SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.fullActiveArraySize));
        // The intrinsic calibration blob is logged by length only, like the other byte arrays
        // above.
        byte[] intrinsicCalibration = SemCameraCharacteristics.getKeyValue(dumpCharacteristics,
                SemCameraCharacteristics.intrinsicCalibration);
        CLog.e(tag, "SAMSUNG SENSOR_INFO_INTRINSIC_CALIBRATION : "
                + (intrinsicCalibration == null ? "null" : "length - " + intrinsicCalibration.length));
        CLog.e(tag, "SAMSUNG SENSOR_INFO_SENSITIVITY_RANGE : "
                + ArrayUtils.toRange(Integer.class,
                SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.sensitivityRange)));
        CLog.e(tag, "SAMSUNG SENSOR_INFO_SENSOR_NAME : "
                + Arrays.toString(SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.sensorName)));
        CLog.e(tag, "SAMSUNG SENSOR_INFO_WHITE_LEVEL : "
                + SemCameraCharacteristics.getKeyValue(dumpCharacteristics, SemCameraCharacteristics.whiteLevel));
    }

    @Override
    public Rational getAeCompensationStep() {
        // Answered by the control capability with no local caching.
        return mCamCapability.controlCapability.getAeCompensationStep();
    }

    @Override
    public List<Size> getAvailableJpegPictureSizes() {
        // Always the plain scaler JPEG sizes; this overload ignores sensor crop entirely.
        return mCamCapability.scalerCapability.getJpegSizes();
    }

    @Override
    public List<Size> getAvailableJpegPictureSizes(boolean isHighResolution) {
        // With feature 15 reported, high resolution selects size type 1 and otherwise type 0.
        // Without it the flag is ignored and the plain scaler JPEG sizes are returned.
        if (mCamCapability.isFeature15Supported()) {
            return mCamCapability.getJpegSizes(isHighResolution ? 1 : 0);
        }
        return mCamCapability.scalerCapability.getJpegSizes();
    }

    @Override
    public Range<Integer> getAvailableDualBokehFpsRange() {
        // Parses the vendor special-function FPS list once and caches it on the control
        // capability, so later calls skip the characteristics lookup.
        ControlCapability controlCapability = mCamCapability.controlCapability;
        if (controlCapability.specialFunctionsFpsRanges == null) {
            int[] values = SemCameraCharacteristics.getKeyValue(controlCapability.characteristics,
                    SemCameraCharacteristics.specialFunctionsAvailableFpsRanges);
            // A missing key caches an empty list, so the method returns null on every later call
            // without reading the key again.
            if (values != null) {
                List<CamCapabilityContainer.SpecialFunctionsFpsRange> list = new ArrayList<>();
                // Entries are packed as (type, extra, min fps, max fps)
                if (values.length % 4 <= 0) {
                    // Example: {0, 3, 10, 30, 2, 0, 15, 60} yields two entries, the first with
                    // type 0, extra 3 and range [10, 30]. A length such as 6 fails the
                    // multiple-of-four test and leaves the list empty.
                    for (int i = 0; i < values.length; i += 4) {
                        int type = values[i];
                        int extra = values[i + 1];
                        Range<Integer> range = new Range<>(values[i + 2], values[i + 3]);
                        list.add(new CamCapabilityContainer.SpecialFunctionsFpsRange(type, range, extra));
                    }
                }
                // Even an empty result is stored, so a length that is not a multiple of four is
                // never retried.
                controlCapability.specialFunctionsFpsRanges = Collections.unmodifiableList(list);
            } else {
                controlCapability.specialFunctionsFpsRanges = Collections.emptyList();
            }
        }
        // Returns the fpsRange of the first cached entry whose mode is 0, in the order the values
        // were packed; null when no entry has mode 0.
        for (CamCapabilityContainer.SpecialFunctionsFpsRange range : controlCapability.specialFunctionsFpsRanges) {
            if (range.mode == 0) {
                return range.fpsRange;
            }
        }
        return null;
    }

    @Override
    public Range<Integer> getAvailableEffectPreviewFpsRange() {
        // The first entry of the available control list is the preview range; an empty list gives
        // null.
        List<Range<Integer>> availableControlList = mCamCapability.getAvailableControlList();
        if (!availableControlList.isEmpty()) {
            return availableControlList.get(0);
        }
        return null;
    }

    @Override
    public Range<Integer> getAvailableEffectRecordingFpsRange(Range<Integer> previewFpsRange) {
        // Clamps the requested preview range into the second entry of the control list. Each bound
        // of the result is the preview bound when it lies inside the stored range, the nearest
        // stored bound when it lies beyond it, and the stored bound otherwise.
        List<Range<Integer>> availableControlList = mCamCapability.getAvailableControlList();
        if (!availableControlList.isEmpty()) {
            Range<Integer> originFpsRange = availableControlList.get(1);
            int min = originFpsRange.getLower();
            int max = originFpsRange.getUpper();

            // Example with stored range [15, 30]: preview [24, 60] gives lower 24 and upper 30;
            // preview [40, 60] gives [30, 30]; preview [5, 10] gives [15, 15], since 5 is not
            // above 15 and 10 is below 15.
            if (previewFpsRange.getLower() > originFpsRange.getLower()
                    && previewFpsRange.getLower() <= originFpsRange.getUpper()) {
                min = previewFpsRange.getLower();
            } else if (previewFpsRange.getLower() > originFpsRange.getUpper()) {
                min = originFpsRange.getUpper();
            }

            // The upper bound mirrors the lower: a preview upper inside [stored lower, stored
            // upper) is kept, one below the stored lower becomes the stored lower, and anything
            // else keeps the stored upper.
            if (previewFpsRange.getUpper() < originFpsRange.getUpper()
                    && previewFpsRange.getUpper() >= originFpsRange.getLower()) {
                max = previewFpsRange.getUpper();
            } else if (previewFpsRange.getUpper() < originFpsRange.getLower()) {
                max = originFpsRange.getLower();
            }
            return new Range<>(min, max);
        }
        return null;
    }

    @Override
    public List<Integer> getAvailableExposureMonitorModes() {
        ControlCapability controlCapability = mCamCapability.controlCapability;
        // The mode array is cached on the control capability, with an empty array when the vendor
        // key is missing. A new boxed list is built from that cached array on every call.
        if (controlCapability.exposureMonitorModes == null) {
            controlCapability.exposureMonitorModes = Optional.ofNullable(
                    SemCameraCharacteristics.getKeyValue(controlCapability.characteristics,
                            SemCameraCharacteristics.exposureMonitorAvailableModes))
                    .orElse(new int[0]);
        }
        return Arrays.stream(controlCapability.exposureMonitorModes)
                .boxed().collect(Collectors.toList());
    }

    @Override
    public float[] getAvailableLensApertures() {
        // Answered by the lens capability; isVariableLensApertureSupported uses the same array.
        return mCamCapability.lensCapability.getApertures();
    }

    @Override
    public List<Size> getAvailablePreviewSizes(boolean checkSensorCrop) {
        // With feature 15 reported, type 1 selects sizes that account for sensor crop and type 0
        // the others. Without it the flag is ignored and the plain private stream sizes are
        // returned, as in the overload below.
        if (mCamCapability.isFeature15Supported()) {
            int type = checkSensorCrop ? 1 : 0;
            return mCamCapability.getPrivateStreamSizesByType(type);
        }
        return mCamCapability.getPrivateStreamSizes();
    }

    @Override
    public List<Size> getAvailablePreviewSizes() {
        return mCamCapability.getPrivateStreamSizes();
    }

    @Override
    public List<Size> getAvailableThumbnailSizes() {
        // Thumbnail sizes are the YUV stream sizes of the camera.
        return mCamCapability.getYuvSizes();
    }

    @Override
    public int getHighSpeedRecordingTimeLimit(Size size, int fpsValue) {
        // Parses and sorts the vendor high speed video configurations once, caching an
        // unmodifiable list, or an empty list when the key is absent.
        ScalerCapability scalerCapability = mCamCapability.scalerCapability;
        if (scalerCapability.highSpeedVideoConfigs == null) {
            int[] values = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics,
                    SemCameraCharacteristics.availableHighSpeedVideoConfigurations);
            if (values != null) {
                ArrayList<CamCapabilityContainer.HighSpeedVideoStreamConfig> list =
                        CamCapabilityContainer.HighSpeedVideoStreamConfig.parseConfigs(values);
                Collections.sort(list);
                scalerCapability.highSpeedVideoConfigs = Collections.unmodifiableList(list);
            } else {
                scalerCapability.highSpeedVideoConfigs = Collections.emptyList();
            }
        }
        // Matches on size and on the upper FPS bound only; the lower bound is ignored. With
        // duplicates the first one in sorted order wins, and 0 is returned when nothing matches,
        // so callers cannot tell an absent entry from a real zero limit.
        for (CamCapabilityContainer.HighSpeedVideoStreamConfig config : scalerCapability.highSpeedVideoConfigs) {
            if (config.size.equals(size) && config.fpsRange.getUpper() == fpsValue) {
                return config.timeLimit;
            }
        }
        return 0;
    }

    @Override
    public float getHorizontalViewAngle(float imageRatio) {
        LensCapability lensCapability = mCamCapability.lensCapability;
        // The aspect ratio code doubles as the index into the vendor horizontal angle array. A
        // negative code logs a debug message and returns 0.
        int ratioIndex = LensCapability.getAspectRatioCode(imageRatio);
        float angle = 0.0F;
        if (ratioIndex < 0) {
            CLog.d(LensCapability.TAG, "getSamsungLensInfoHorizontalViewAngle is fail - imageRatio %.3f is not supported",
                    imageRatio);
        } else {
            // The angle array is cached on the lens capability on first use. When the key is
            // missing the field stays null, so every later call reads the characteristics again
            // and returns 0.
            if (lensCapability.horizontalViewAngles == null) {
                lensCapability.horizontalViewAngles = SemCameraCharacteristics.getKeyValue(lensCapability.characteristics,
                        SemCameraCharacteristics.horizontalViewAngles);
            }
            float[] horizontalViewAngles = lensCapability.horizontalViewAngles;
            if (horizontalViewAngles != null) {
                angle = horizontalViewAngles[ratioIndex];
            }
        }
        return angle;
    }

    @Override
    public int getLensFacing() {
        // Delegates directly; nothing is cached here.
        return mCamCapability.getLensFacing();
    }

    @Override
    public float[] getLensInfoAvailableFocalLengths() {
        return mCamCapability.lensCapability.getFocalLengths();
    }

    @Override
    public float getLensInfoMinimumFocalDistance() {
        // Shares the minFocusDistance cache with checkFixedFocusLens, which the constructor
        // already ran, so this usually reads the stored value.
        LensCapability lensCapability = mCamCapability.lensCapability;
        if (lensCapability.minFocusDistance == null) {
            lensCapability.minFocusDistance = lensCapability.characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        }
        return lensCapability.minFocusDistance;
    }

    @Override
    public String getLensInfoOriginalFocalLengthIn35mmFilm() {
        // A missing vendor key becomes 0, so the result is "0" rather than null; a present value
        // is cast to int and printed in decimal.
        int originalFocalLengthIn35mmFilm = (int) Optional.ofNullable(
                mCamCapability.lensCapability.characteristics.get(SemCameraCharacteristics.originalFocalLengthIn35mmFilm)).orElse(0);
        return Integer.toString(originalFocalLengthIn35mmFilm);
    }

    @Override
    public int getMaxLensPosition() {
        // The maximum and minimum lens positions both come from the same focus lens info object.
        return mCamCapability.getFocusLensInfo().maxLensPos;
    }

    @Override
    public int getMinLensPosition() {
        return mCamCapability.getFocusLensInfo().minLensPos;
    }

    @Override
    public int getRecordingTimeLimit(Size size, int fpsValue) {
        // Searches the video stream configurations for an equal size and an equal upper FPS bound
        // and returns that entry's time limit. The lower bound is not compared, the first match
        // wins, and 0 means no match.
        for (CamCapabilityContainer.VideoStreamConfig config : (List<CamCapabilityContainer.VideoStreamConfig>) mCamCapability.getVideoStreamConfigs()) {
            if (config.size.equals(size) && config.fpsRange.getUpper() == fpsValue) {
                return config.timeLimit;
            }
        }
        return 0;
    }

    @Override
    public float getScalerAvailableMaxDigitalZoom(int type) {
        // The index is computed before the list is read, so an unsupported type throws
        // IllegalArgumentException even on a device with no vendor zoom list.
        int ratioTypeIndex = getZoomListIndex(type);
        ScalerCapability scalerCapability = mCamCapability.scalerCapability;
        // The vendor list is cached once; an absent key is stored as an empty array so the lookup
        // is not repeated.
        if (scalerCapability.maxDigitalZoomList == null) {
            scalerCapability.maxDigitalZoomList = Optional.ofNullable(
                    SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics,
                            SemCameraCharacteristics.availableMaxDigitalZoomList))
                    .orElse(new float[0]);
        }
        float[] maxDigitalZoomList = scalerCapability.maxDigitalZoomList;
        // An empty vendor list falls back to the Android SCALER_AVAILABLE_MAX_DIGITAL_ZOOM value.
        if (maxDigitalZoomList.length == 0) {
            return scalerCapability.characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        }
        // An index past the end falls back to the first element. Example: type 8 maps to index 11,
        // so with a six-entry list this returns element 0.
        if (maxDigitalZoomList.length <= ratioTypeIndex) {
            return maxDigitalZoomList[0];
        }
        return maxDigitalZoomList[ratioTypeIndex];
    }

    @Override
    public float getScalerAvailableMinDigitalZoom(int type) {
        // Uses the same type-to-index mapping as the maximum zoom, but reads the zoom ratios from
        // getAvailableZoomRatios and caches nothing here.
        int ratioTypeIndex = getZoomListIndex(type);
        float[] zoomRatios = mCamCapability.getAvailableZoomRatios();
        // An empty ratio array gives 1.0; an index past the end gives element 0. Example: type 5
        // with three ratios returns the first ratio.
        if (zoomRatios.length == 0) {
            return 1.0f;
        }
        if (zoomRatios.length <= ratioTypeIndex) {
            return zoomRatios[0];
        }
        return zoomRatios[ratioTypeIndex];
    }

    @Override
    public Range<Long> getSensorInfoExposureTimeRange() {
        // Converts the vendor exposure time array on every call; unlike most getters here, the
        // result is not cached.
        return ArrayUtils.toRange(Long.class,
                SemCameraCharacteristics.getKeyValue(mCamCapability.sensorCapability.characteristics, SemCameraCharacteristics.exposureTimeRange));
    }

    @Override
    public Rect getSensorInfoActiveArraySize(boolean checkSensorCrop) {
        // With feature 15 or feature 28 reported, returns the crop region for type 1 when sensor
        // crop is asked for and type 0 otherwise. With neither feature the flag is ignored and the
        // full active array is returned.
        if (mCamCapability.isFeature15Supported() || mCamCapability.isFeature28Supported()) {
            int infoType = checkSensorCrop ? 1 : 0;
            return mCamCapability.getCropRegion(infoType);
        }
        return getSensorInfoActiveArraySize();
    }

    @Override
    public Rect getSensorInfoActiveArraySize() {
        return mCamCapability.getActiveArraySize();
    }

    @Override
    public Range<Integer> getSensorInfoSensitivityRange() {
        // Converts the vendor sensitivity array on every call without caching.
        return ArrayUtils.toRange(Integer.class,
                SemCameraCharacteristics.getKeyValue(mCamCapability.sensorCapability.characteristics, SemCameraCharacteristics.sensitivityRange));
    }

    @Override
    public String getSensorInfoSensorName(String logicalId) {
        // Returns the physical id that getPhysicalIdFor gives for the logical id, or an empty
        // string when that is null, so callers never receive null.
        return Optional.ofNullable(mCamCapability.getPhysicalIdFor(logicalId)).orElse("");
    }

    @Override
    public int getSensorOrientation() {
        // Delegates directly to the capability.
        return mCamCapability.getSensorOrientation();
    }

    @Override
    public int getSuperSlowMotionImageCount(Size size) {
        // Parses and sorts the vendor recordable image counts once and caches an unmodifiable
        // list, or an empty list when the key is absent.
        ControlCapability controlCapability = mCamCapability.controlCapability;
        if (controlCapability.ssmCapabilities == null) {
            int[] values = SemCameraCharacteristics.getKeyValue(controlCapability.characteristics,
                    SemCameraCharacteristics.ssmRecordableImageCount);
            if (values != null) {
                ArrayList<CamCapabilityContainer.SsmCapability> list =
                        CamCapabilityContainer.SsmCapability.parseConfigs(values);
                Collections.sort(list);
                controlCapability.ssmCapabilities = Collections.unmodifiableList(list);
            } else {
                controlCapability.ssmCapabilities = Collections.emptyList();
            }
        }
        // Matches on size only, since the parsed entries carry no FPS here; the first match in
        // sorted order wins and 0 means no entry.
        for (CamCapabilityContainer.SsmCapability capability : controlCapability.ssmCapabilities) {
            if (capability.size.equals(size)) {
                return capability.imageCount;
            }
        }
        return 0;
    }

    @Override
    public float getVdisCropRatio(Size size, int fpsValue) {
        // Same size and upper-FPS match as getRecordingTimeLimit, but returns the VDIS ratio
        // scaled down by 100. Example: a stored 110 becomes 1.1; no match gives 0.
        for (CamCapabilityContainer.VideoStreamConfig config : (List<CamCapabilityContainer.VideoStreamConfig>) mCamCapability.getVideoStreamConfigs()) {
            if (config.size.equals(size) && config.fpsRange.getUpper() == fpsValue) {
                return config.vdisRatio / 100.0f;
            }
        }
        return 0.0f;
    }

    @Override
    public float getVerticalViewAngle(float imageRatio) {
        // Computes the vertical view angle as two times atan(height / (2 * focal length)),
        // converted to degrees, from the sensor physical size and the first focal length.
        LensCapability lensCapability = mCamCapability.lensCapability;
        int ratioIndex = LensCapability.getAspectRatioCode(imageRatio);
        CLog.Tag tag = LensCapability.TAG;
        float angle = 0.0F;
        // An unsupported aspect ratio, or a missing physical size, logs a message and returns 0.
        if (ratioIndex < 0) {
            CLog.d(tag, "getSamsungLensInfoVerticalViewAngle is fail - imageRatio %.3f is not supported", imageRatio);
        } else {
            SizeF physicalSize = lensCapability.getPhysicalSize();
            if (physicalSize == null) {
                CLog.warn(tag, "getSamsungLensInfoVerticalViewAngle is fail - SensorInfoPhysicalSize is null.");
            } else {
                // Example: size 6.4 by 4.8 gives sensorRatio 1.333; for imageRatio 1.778 the
                // height becomes 4.8 * 1.333 / 1.778 = 3.6, and with focal length 4.0 the angle is
                // 2 * atan(0.45), about 48.5 degrees. A ratio within 0.02 of the sensor ratio, or
                // narrower than it, keeps the full height.
                float sensorRatio = physicalSize.getWidth() / physicalSize.getHeight();
                float height = physicalSize.getHeight();
                // An image wider than the sensor uses only part of the sensor height
                angle = (float) Math.toDegrees((float) Math.atan((imageRatio > sensorRatio && Math.abs(imageRatio - sensorRatio) >= 0.02F
                        ? height * (sensorRatio / imageRatio)
                        : height) / (lensCapability.getFocalLengths()[0] * 2.0F)) * 2.0F);
            }
        }
        return angle;
    }

    @Override
    public Range<Integer> getWbLevelRange() {
        // The range is cached on the control capability. When the conversion yields null the field
        // stays null, so the vendor key is read again on the next call.
        ControlCapability controlCapability = mCamCapability.controlCapability;
        if (controlCapability.wbLevelRange == null) {
            controlCapability.wbLevelRange = ArrayUtils.toRange(Integer.class,
                    SemCameraCharacteristics.getKeyValue(controlCapability.characteristics, SemCameraCharacteristics.wbLevelRange));
        }
        return controlCapability.wbLevelRange;
    }

    @Override
    public float getZoomMapRatio() {
        // The vendor zoom map ratio is cached once found; a missing value is reported as 0.0 and
        // is looked up again on later calls.
        ScalerCapability scalerCapability = mCamCapability.scalerCapability;
        if (scalerCapability.zoomMapRatio == null) {
            scalerCapability.zoomMapRatio = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics,
                    SemCameraCharacteristics.zoomMapRatio);
        }
        return Optional.ofNullable(scalerCapability.zoomMapRatio).orElse(0.0F);
    }

    @Override
    public boolean isAeAfLockSupported() {
        // Requires all four conditions: not fixed focus, AUTO AF listed, at least one AF region
        // and at least one AE region.
        return !mIsFixedFocusLens
                && mIsAfSupported && mIsAfRegionsSupported && mIsAeRegionsSupported;
    }

    @Override
    public boolean isAfSupported() {
        // Only the AUTO AF mode counts here; continuous and macro modes have their own flags.
        return mIsAfSupported;
    }

    @Override
    public boolean isBeautyFaceSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        // This and the other feature checks below pass a fixed id to featureCapability.isSupported
        // and add no other condition or caching.
        return featureCapability.isSupported(7);
    }

    @Override
    public boolean isBokehLightingSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(48);
    }

    @Override
    public boolean isBokehNightSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(51);
    }

    @Override
    public boolean isBokehSpecialEffectSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(12);
    }

    @Override
    public boolean isBokehSupported() {
        // Bokeh support comes from isFeature4Supported instead of a featureCapability id.
        return mCamCapability.isFeature4Supported();
    }

    @Override
    public boolean isCafSupported() {
        return mIsCafSupported;
    }

    @Override
    public boolean isColorCorrectionModeCctSupported() {
        return mIsColorCorrectionModeCctSupported;
    }

    @Override
    public boolean isColorSpaceModeDisplayP3Supported() {
        return mIsColorSpaceModeDisplayP3Supported;
    }

    @Override
    public boolean isDepthSupported() {
        // True when the capability lists at least one depth size.
        return mCamCapability.getDepthSizes().size() != 0;
    }

    @Override
    public boolean isDynamicFovSupported() {
        // Dynamic FOV follows feature 28, which also widens getSensorInfoActiveArraySize to use
        // crop regions.
        return mCamCapability.isFeature28Supported();
    }

    @Override
    public boolean isDynamicShotInfoSupported() {
        // Dynamic shot info follows feature 11 of the capability.
        return mCamCapability.isFeature11Supported();
    }

    @Override
    public boolean isEventFinderSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(47);
    }

    @Override
    public boolean isFaceDetectionFullModeSupported() {
        return mIsFaceDetectionFullModeSupported;
    }

    @Override
    public boolean isFaceDetectionSimpleModeSupported() {
        return mIsFaceDetectionSimpleModeSupported;
    }

    @Override
    public boolean isFaceDetectionSupported() {
        // Either detection mode counts; the full and simple flags are also exposed separately
        // above.
        return mIsFaceDetectionFullModeSupported
                || mIsFaceDetectionSimpleModeSupported;
    }

    @Override
    public boolean isFilterRecordingUsingVideoMakerSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(21);
    }

    @Override
    public boolean isFrontPhotoNightModeSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(52);
    }

    @Override
    public boolean isHandGestureInVideoSupported() {
        return mIsHandGestureInVideoSupported;
    }

    @Override
    public boolean isHandGestureSupported() {
        // Feature 49 here is also the gate that checkHandGestureTypes uses during construction.
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(49);
    }

    @Override
    public boolean isHdr10RecordingAvailable() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(9);
    }

    @Override
    public boolean isLensDistortionCorrectionSupported() {
        return mIsLensDistortionCorrectionSupported;
    }

    @Override
    public boolean isLiveHdrSupported() {
        // Live HDR support is whatever isAeEnabled reports.
        return mCamCapability.isAeEnabled();
    }

    @Override
    public boolean isMacroSupported() {
        return mIsMacroSupported;
    }

    @Override
    public boolean isMultiAfSupported() {
        // The vendor multi AF mode array is cached, with an empty array when the key is absent,
        // which makes this false.
        ControlCapability controlCapability = mCamCapability.controlCapability;
        if (controlCapability.multiAfModes == null) {
            controlCapability.multiAfModes = Optional.ofNullable(
                    SemCameraCharacteristics.getKeyValue(controlCapability.characteristics,
                            SemCameraCharacteristics.multiAfAvailableModes))
                    .orElse(new int[0]);
        }
        return controlCapability.multiAfModes.length != 0;
    }

    @Override
    public boolean isNightScreenFlashSupported() {
        return mIsNightScreenFlashSupported;
    }

    @Override
    public boolean isPhaseAfSupported() {
        // Returns the result of isOisSupported unchanged.
        return mCamCapability.isOisSupported();
    }

    @Override
    public boolean isRequestPartialResultSupported() {
        // Reports whether the capability has partial results.
        return mCamCapability.hasPartialResults();
    }

    @Override
    public boolean isSceneOptimizerSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(24);
    }

    @Override
    public boolean isSecondPictureConfigSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(20);
    }

    @Override
    public boolean isSelfieToneModeSupported() {
        return mCamCapability.isFeature26Supported();
    }

    @Override
    public boolean isSensorCropSupported() {
        // Sensor crop support is feature 15, the same test that switches the size and crop-region
        // getters to their typed variants.
        return mCamCapability.isFeature15Supported();
    }

    @Override
    public boolean isSingleTakeSecondPictureConfigSupported() {
        // Always false on every device; no characteristics are read.
        return false;
    }

    @Override
    public boolean isSingleTakeSupportPartialCapture() {
        // Always false on every device; no characteristics are read.
        return false;
    }

    @Override
    public boolean isSmoothZoomSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(33);
    }

    @Override
    public boolean isSubPreviewCallbackSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(25);
    }

    @Override
    public boolean isSuperSlowMotionFrcSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(10);
    }

    @Override
    public boolean isSuperSlowMotionGmcSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(13);
    }

    @Override
    public boolean isSuperSlowMotionSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(2);
    }

    @Override
    public boolean isSyncCancelSuperSlowMotionAutoDetectSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(37);
    }

    @Override
    public boolean isTouchAeSupported() {
        // Touch AE depends only on AE regions, not on AF modes or the fixed-focus flag.
        return mIsAeRegionsSupported;
    }

    @Override
    public boolean isTouchAfSupported() {
        // Same as isAeAfLockSupported without the AE region requirement.
        return !mIsFixedFocusLens
                && mIsAfSupported && mIsAfRegionsSupported;
    }

    @Override
    public boolean isVariableLensApertureSupported() {
        // The answer is cached as a Boolean on the lens capability; more than one aperture means
        // variable, so one aperture or an empty array gives false.
        LensCapability lensCapability = mCamCapability.lensCapability;
        if (lensCapability.variableLensApertureSupported == null) {
            lensCapability.variableLensApertureSupported = lensCapability.getApertures().length > 1;
        }
        return lensCapability.variableLensApertureSupported;
    }

    @Override
    public boolean isVideoBeautyFaceSupported(Size size, int fpsValue) {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        // The feature gate comes first, so the beauty configuration list is only parsed and cached
        // once feature 6 is reported.
        if (!featureCapability.isSupported(6)) {
            return false;
        }
        ScalerCapability scalerCapability = mCamCapability.scalerCapability;
        // Parses and sorts the vendor beauty configurations once; a missing key caches an empty
        // list.
        if (scalerCapability.videoBeautyConfigs == null) {
            int[] values = SemCameraCharacteristics.getKeyValue(scalerCapability.characteristics,
                    SemCameraCharacteristics.availableVideoBeautyConfigurations);
            if (values != null) {
                ArrayList<CamCapabilityContainer.VideoStreamConfig> list =
                        CamCapabilityContainer.VideoStreamConfig.parseConfigs(values);
                Collections.sort(list);
                scalerCapability.videoBeautyConfigs = Collections.unmodifiableList(list);
            } else {
                scalerCapability.videoBeautyConfigs = Collections.emptyList();
            }
        }
        List<CamCapabilityContainer.VideoStreamConfig> videoBeautyConfigs = scalerCapability.videoBeautyConfigs;
        // No restriction list means every video configuration supports beauty
        if (videoBeautyConfigs.isEmpty()) {
            return true;
        }
        // Otherwise support requires an entry with an equal size and an equal upper FPS bound; the
        // lower bound is ignored.
        for (CamCapabilityContainer.VideoStreamConfig config : videoBeautyConfigs) {
            if (config.size.equals(size) && config.fpsRange.getUpper() == fpsValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isVideoBeautySnapshotSupported() {
        // The flag records a restriction, so support is its negation.
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return !featureCapability.isSupported(18);
    }

    @Override
    public boolean isVideoBokehEffectSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(17);
    }

    @Override
    public boolean isVideoColorSpaceModeDisplayP3Supported() {
        return mIsVideoColorSpaceModeDisplayP3Supported;
    }

    @Override
    public boolean isVideoResolutionSupported(Resolution resolution) {
        // Unlike the time-limit lookups, both the lower and upper FPS bounds must match as well as
        // the size.
        List<CamCapabilityContainer.VideoStreamConfig> configs = mCamCapability.getVideoStreamConfigs();

        for (CamCapabilityContainer.VideoStreamConfig streamConfig : configs) {
            if (streamConfig.size.equals(resolution.getSize())
                    && streamConfig.fpsRange.getUpper() == resolution.getMaxFps()
                    && streamConfig.fpsRange.getLower() == resolution.getMinFps()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isZoomInOutPhotoSupported() {
        return false;
    }

    @Override
    public boolean isZoomLockSupported() {
        FeatureCapability featureCapability = mCamCapability.featureCapability;
        return featureCapability.isSupported(43);
    }

    /**
     * Fills the shared minFocusDistance and maxRegionsAf caches, which
     * getLensInfoMinimumFocalDistance and checkAfRegionsSupported later reuse.
     */
    private void checkFixedFocusLens() {
        LensCapability lensCapability = mCamCapability.lensCapability;
        if (lensCapability.minFocusDistance == null) {
            lensCapability.minFocusDistance = lensCapability.characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        }
        Float minFocusDistance = lensCapability.minFocusDistance;
        ControlCapability controlCapability = mCamCapability.controlCapability;
        if (controlCapability.maxRegionsAf == null) {
            controlCapability.maxRegionsAf = controlCapability.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        }
        Integer availableAfMaxRegion = controlCapability.maxRegionsAf;

        // A missing value does not mark the lens as fixed focus
        if (minFocusDistance != null && minFocusDistance <= 0.0F
                || availableAfMaxRegion != null && availableAfMaxRegion <= 0) {
            mIsFixedFocusLens = true;
        }
    }

    /**
     * The AF mode list is cached on the control capability, taken from the vendor key, else the
     * Android key, else an empty array.
     */
    private void checkAfMode() {
        ControlCapability controlCapability = mCamCapability.controlCapability;
        if (controlCapability.availableAfModes == null) {
            CameraCharacteristics characteristics = controlCapability.characteristics;
            // Vendor AF modes take precedence over the Android ones
            controlCapability.availableAfModes = SemCameraCharacteristics.getKeyValue(characteristics,
                    SemCameraCharacteristics.afAvailableModes);
            if (controlCapability.availableAfModes == null) {
                controlCapability.availableAfModes = Optional.ofNullable(
                        characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)).orElse(new int[0]);
            }
        }
        int[] availableAfModeList = controlCapability.availableAfModes;
        // No early return, so one list can set all three flags; modes other than AUTO, continuous
        // picture and macro are ignored, and duplicates are harmless.
        for (int mode : availableAfModeList) {
            switch (mode) {
                case CameraMetadata.CONTROL_AF_MODE_AUTO:
                    mIsAfSupported = true;
                    break;
                case CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
                    mIsCafSupported = true;
                    break;
                case CameraMetadata.CONTROL_AF_MODE_MACRO:
                    mIsMacroSupported = true;
                    break;
            }
        }
    }

    /**
     * Reuses the maxRegionsAf value that checkFixedFocusLens cached earlier in the constructor.
     */
    private void checkAfRegionsSupported() {
        ControlCapability controlCapability = mCamCapability.controlCapability;
        if (controlCapability.maxRegionsAf == null) {
            controlCapability.maxRegionsAf = controlCapability.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        }
        int availableAfMaxRegion = controlCapability.maxRegionsAf;
        if (availableAfMaxRegion > 0) {
            mIsAfRegionsSupported = true;
        }
    }

    /**
     * Same pattern as the AF regions check, with its own cached maxRegionsAe field.
     */
    private void checkAeRegionsSupported() {
        ControlCapability controlCapability = mCamCapability.controlCapability;
        if (controlCapability.maxRegionsAe == null) {
            controlCapability.maxRegionsAe = controlCapability.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        }
        int availableAeMaxRegion = controlCapability.maxRegionsAe;
        if (availableAeMaxRegion > 0) {
            mIsAeRegionsSupported = true;
        }
    }

    /**
     * The face detect mode array is cached on the sensor capability, with an empty array when the
     * key is absent; OFF and any other value are ignored.
     */
    private void checkFaceDetectionMode() {
        SensorCapability sensorCapability = mCamCapability.sensorCapability;
        if (sensorCapability.faceDetectModes == null) {
            sensorCapability.faceDetectModes = Optional.ofNullable(
                    sensorCapability.characteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES))
                    .orElse(new int[0]);
        }
        int[] availableFaceDetectModeList = sensorCapability.faceDetectModes;

        for (int mode : availableFaceDetectModeList) {
            switch (mode) {
                case CameraMetadata.STATISTICS_FACE_DETECT_MODE_SIMPLE:
                    mIsFaceDetectionSimpleModeSupported = true;
                    break;
                case CameraMetadata.STATISTICS_FACE_DETECT_MODE_FULL:
                    mIsFaceDetectionFullModeSupported = true;
                    break;
            }
        }
    }

    /**
     * When hand gesture is not reported this returns before touching the cache, so
     * handGestureTypes stays unset and the video flag stays false.
     */
    private void checkHandGestureTypes() {
        if (!isHandGestureSupported()) {
            return;
        }

        ControlCapability controlCapability = mCamCapability.controlCapability;
        if (controlCapability.handGestureTypes == null) {
            controlCapability.handGestureTypes = Optional.ofNullable(
                    SemCameraCharacteristics.getKeyValue(controlCapability.characteristics,
                            SemCameraCharacteristics.handGestureAvailableTypes))
                    .orElse(new int[0]);
        }
        int[] handGestureTypes = controlCapability.handGestureTypes;

        for (int type : handGestureTypes) {
            // Stops at the first value 1; other type values are ignored.
            if (type == 1) {
                mIsHandGestureInVideoSupported = true;
                return;
            }
        }
    }

    /**
     * The mode array is cached on the control capability; an absent key caches an empty array,
     * leaving the flag false.
     */
    private void checkLensDistortionCorrectionMode() {
        ControlCapability controlCapability = mCamCapability.controlCapability;
        if (controlCapability.lensDistortionCorrectionModes == null) {
            controlCapability.lensDistortionCorrectionModes = Optional.ofNullable(
                    SemCameraCharacteristics.getKeyValue(controlCapability.characteristics,
                            SemCameraCharacteristics.lensDistortionCorrectionAvailableModes))
                    .orElse(new int[0]);
        }
        int[] availableLensCorrectionModeList = controlCapability.lensDistortionCorrectionModes;

        // Scans the whole array with no early exit; any occurrence of 1 sets the flag.
        for (int mode : availableLensCorrectionModeList) {
            if (mode == 1) {
                mIsLensDistortionCorrectionSupported = true;
            }
        }
    }

    /**
     * Shares the availableAeModes cache; the first caller fills it from the vendor key, else the
     * Android key, else an empty array.
     */
    private void checkNightScreenFlashSupported() {
        ControlCapability controlCapability = mCamCapability.controlCapability;
        if (controlCapability.availableAeModes == null) {
            CameraCharacteristics characteristics = controlCapability.characteristics;
            // Vendor AE modes take precedence over the Android ones
            controlCapability.availableAeModes = SemCameraCharacteristics.getKeyValue(characteristics,
                    SemCameraCharacteristics.aeAvailableModes);
            if (controlCapability.availableAeModes == null) {
                controlCapability.availableAeModes = Optional.ofNullable(
                        characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)).orElse(new int[0]);
            }
        }
        // Returns at the first 104, so a duplicate value changes nothing.
        for (int mode : controlCapability.availableAeModes) {
            if (mode == 104) {
                mIsNightScreenFlashSupported = true;
                return;
            }
        }
    }

    private void checkColorSpaceMode() {
        // Both color space flags come from one pass over getControlModes; values other than 1 and
        // 2 are ignored.
        int[] colorSpaceModes = mCamCapability.getControlModes();
        for (int mode : colorSpaceModes) {
            switch (mode) {
                case 1:
                    mIsColorSpaceModeDisplayP3Supported = true;
                    break;
                case 2:
                    mIsVideoColorSpaceModeDisplayP3Supported = true;
                    break;
            }
        }
    }

    private void checkColorCorrectionMode() {
        // Returns at the first mode 3; an array without it leaves the flag false.
        int[] colorCorrectionModes = mCamCapability.colorCorrectionCapability.getColorCorrectionModes();
        for (int mode : colorCorrectionModes) {
            if (mode == 3) {
                mIsColorCorrectionModeCctSupported = true;
                return;
            }
        }
    }

    // Maps a zoom type to its index in the vendor digital zoom lists
    private int getZoomListIndex(int zoomType) {
        // Types 0, 2, 5 and 6 map to the same index, while type 8 maps to index 11.
        int zoomList;
        switch (zoomType) {
            case 0:
                zoomList = 0;
                break;
            case 2:
                zoomList = 2;
                break;
            case 8:
                zoomList = 11;
                break;
            case 5:
                zoomList = 5;
                break;
            case 6:
                zoomList = 6;
                break;
            // Any other type, such as 1, 3, 4 or 7, throws IllegalArgumentException, which
            // propagates out of both digital zoom getters.
            default:
                throw new IllegalArgumentException("not supported zoom type");
        }
        return zoomList;
    }
}
