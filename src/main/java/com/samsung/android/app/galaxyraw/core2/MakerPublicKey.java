/*
 * Gathers camera2 CaptureRequest.Key references under short field names. Most fields alias
 * standard platform keys or vendor keys from SemCaptureRequest. Each alias holds the very same Key
 * object as its source, so a value set through an alias on a request builder is set on the
 * original key. One key is built here from a name and a value type. Extending PublicMetadata makes
 * its package list and annotation types reachable through this class as well.
 */
package com.samsung.android.app.galaxyraw.core2;

import android.hardware.camera2.CaptureRequest;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;

import java.util.Collections;
import java.util.List;

public final class MakerPublicKey extends PublicMetadata {
    /**
     * A plain alias. Builder.set(MakerPublicKey.colorCorrectionMode, v) behaves exactly like
     * setting CaptureRequest.COLOR_CORRECTION_MODE.
     */
    public static final CaptureRequest.Key colorCorrectionMode = CaptureRequest.COLOR_CORRECTION_MODE;
    /**
     * Unlike its neighbours, this key is a new Key instance made from a name string and
     * Integer.class, not a reference to a platform constant. Values set through it must be
     * Integer.
     */
    public static final CaptureRequest.Key colorTemperature = new CaptureRequest.Key<>("android.colorCorrection.colorTemperature", Integer.class);
    public static final CaptureRequest.Key aeExposureCompensation = CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION;
    public static final CaptureRequest.Key aeLock = CaptureRequest.CONTROL_AE_LOCK;
    public static final CaptureRequest.Key aeMode = CaptureRequest.CONTROL_AE_MODE;
    public static final CaptureRequest.Key aeRegions = CaptureRequest.CONTROL_AE_REGIONS;
    public static final CaptureRequest.Key aeTargetFpsRange = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE;
    public static final CaptureRequest.Key afMode = CaptureRequest.CONTROL_AF_MODE;
    public static final CaptureRequest.Key afRegions = CaptureRequest.CONTROL_AF_REGIONS;
    public static final CaptureRequest.Key awbLock = CaptureRequest.CONTROL_AWB_LOCK;
    public static final CaptureRequest.Key awbMode = CaptureRequest.CONTROL_AWB_MODE;
    public static final CaptureRequest.Key flashMode = CaptureRequest.FLASH_MODE;
    public static final CaptureRequest.Key jpegGpsLocation = CaptureRequest.JPEG_GPS_LOCATION;
    public static final CaptureRequest.Key jpegOrientation = CaptureRequest.JPEG_ORIENTATION;
    public static final CaptureRequest.Key lensAperture = CaptureRequest.LENS_APERTURE;
    public static final CaptureRequest.Key scalerCropRegion = CaptureRequest.SCALER_CROP_REGION;
    public static final CaptureRequest.Key sensorExposureTime = CaptureRequest.SENSOR_EXPOSURE_TIME;
    public static final CaptureRequest.Key sensorSensitivity = CaptureRequest.SENSOR_SENSITIVITY;
    public static final CaptureRequest.Key faceDetectMode = CaptureRequest.STATISTICS_FACE_DETECT_MODE;

    /**
     * These numbered names say nothing about the key. The assigned constant on the right is the
     * only description, so search by that constant to find uses of a vendor key.
     */
    public static final CaptureRequest.Key vendorKey1 = SemCaptureRequest.AE_EXTRA_MODE;
    public static final CaptureRequest.Key vendorKey2 = SemCaptureRequest.BRAND_NAME;
    public static final CaptureRequest.Key vendorKey3 = SemCaptureRequest.COLOR_TEMPERATURE;
    public static final CaptureRequest.Key vendorKey4 = SemCaptureRequest.EXPOSURE_MONITOR_MODE;
    public static final CaptureRequest.Key vendorKey5 = SemCaptureRequest.HAND_GESTURE_MODE;
    public static final CaptureRequest.Key vendorKey6 = SemCaptureRequest.LENS_DISTORTION_CORRECTION_MODE;
    public static final CaptureRequest.Key vendorKey7 = SemCaptureRequest.LIGHT_CONDITION_ENABLE_MODE;
    public static final CaptureRequest.Key vendorKey8 = SemCaptureRequest.LIVE_HDR_MODE;
    public static final CaptureRequest.Key vendorKey9 = SemCaptureRequest.METERING_MODE;
    public static final CaptureRequest.Key vendorKey10 = SemCaptureRequest.MULTI_AF_MODE;
    public static final CaptureRequest.Key vendorKey11 = SemCaptureRequest.OVERHEAT_HINT;
    public static final CaptureRequest.Key vendorKey12 = SemCaptureRequest.PAF_MODE;
    public static final CaptureRequest.Key vendorKey13 = SemCaptureRequest.SELFIE_TONE_MODE;
    public static final CaptureRequest.Key vendorKey14 = SemCaptureRequest.REQUEST_HINT;
    public static final CaptureRequest.Key vendorKey15 = SemCaptureRequest.SCENE_DETECTION_INFO;
    public static final CaptureRequest.Key vendorKey16 = SemCaptureRequest.SUPER_NIGHT_SHOT_MODE;
    public static final CaptureRequest.Key vendorKey17 = SemCaptureRequest.TRANSIENT_ACTION;
    public static final CaptureRequest.Key vendorKey18 = SemCaptureRequest.TRANSIENT_CAPTURE_ACTION;
    public static final CaptureRequest.Key vendorKey19 = SemCaptureRequest.ZEBRA_PATTERN_THRESHOLD;
    public static final CaptureRequest.Key vendorKey20 = SemCaptureRequest.ZOOM_JUMP_TARGET_RATIO;
    public static final CaptureRequest.Key vendorKey21 = SemCaptureRequest.FOCUS_LENS_POS;
    public static final CaptureRequest.Key vendorKey26 = SemCaptureRequest.OPTICAL_STABILIZATION_OPERATION_MODE;
    public static final CaptureRequest.Key vendorKey27 = SemCaptureRequest.FLIP_MODE;
    public static final CaptureRequest.Key vendorKey28 = SemCaptureRequest.ZOOM_RATIO;
    public static final CaptureRequest.Key vendorKey29 = SemCaptureRequest.SENSOR_FLIP_MODE;
    public static final CaptureRequest.Key vendorKey30 = SemCaptureRequest.STREAM_TYPE;
    /**
     * These four fields use names that differ from the constants they alias; for example,
     * ND_FILTER_VALUE refers to ND_FILTER_NUMBER. Search by both names when tracing uses.
     */
    public static final CaptureRequest.Key ND_FILTER_VALUE = SemCaptureRequest.ND_FILTER_NUMBER;
    public static final CaptureRequest.Key OCEAN_MODE_RB_VALUE = SemCaptureRequest.AQUA_SCENE_INFO;
    public static final CaptureRequest.Key VIRTUAL_APERTURE_F_VALUE = SemCaptureRequest.VIRTUAL_APERTURE;
    public static final CaptureRequest.Key VIRTUAL_REFLECTOR_VALUES = SemCaptureRequest.VIRTUAL_REFLECTOR_INFO;
    public static final CaptureRequest.Key zoomLockTrigger = SemCaptureRequest.ZOOM_LOCK_TRIGGER;

    /**
     * Collections.singletonList gives an immutable one-element list. Calling add or remove on it
     * throws UnsupportedOperationException.
     */
    public static final List gpsLocationKeys = Collections.singletonList(jpegGpsLocation);

}
