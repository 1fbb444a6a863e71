package com.samsung.android.app.galaxyraw.core2;

import android.hardware.camera2.CaptureRequest;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureRequest;

import java.util.Collections;
import java.util.List;

/**
 * Short aliases for camera2 request keys. Each field is the same Key object as its source
 * constant, so it can be passed wherever that constant is expected. The class also inherits
 * allowedPackages from PublicMetadata.
 */
public final class MakerPublicKey extends PublicMetadata {
    /**
     * Fields are raw CaptureRequest.Key, so the compiler does not check the value type supplied
     * with them. A mismatch shows up only at run time.
     */
    public static final CaptureRequest.Key colorCorrectionMode = CaptureRequest.COLOR_CORRECTION_MODE;
    public static final CaptureRequest.Key colorTemperature = CaptureRequest.COLOR_CORRECTION_COLOR_TEMPERATURE;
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
     * These read SemCaptureRequest when this class is first initialised. Touching any field here
     * therefore also requires SemCaptureRequest to load and initialise.
     */
    public static final CaptureRequest.Key vendorKey1 = SemCaptureRequest.VENDOR_KEY_1;
    public static final CaptureRequest.Key vendorKey2 = SemCaptureRequest.VENDOR_KEY_2;
    public static final CaptureRequest.Key vendorKey3 = SemCaptureRequest.VENDOR_KEY_3;
    public static final CaptureRequest.Key vendorKey4 = SemCaptureRequest.VENDOR_KEY_4;
    public static final CaptureRequest.Key vendorKey5 = SemCaptureRequest.VENDOR_KEY_5;
    public static final CaptureRequest.Key vendorKey6 = SemCaptureRequest.VENDOR_KEY_6;
    public static final CaptureRequest.Key vendorKey7 = SemCaptureRequest.VENDOR_KEY_7;
    public static final CaptureRequest.Key vendorKey8 = SemCaptureRequest.VENDOR_KEY_8;
    public static final CaptureRequest.Key vendorKey9 = SemCaptureRequest.VENDOR_KEY_9;
    public static final CaptureRequest.Key vendorKey10 = SemCaptureRequest.VENDOR_KEY_10;
    public static final CaptureRequest.Key vendorKey11 = SemCaptureRequest.VENDOR_KEY_11;
    public static final CaptureRequest.Key vendorKey12 = SemCaptureRequest.VENDOR_KEY_12;
    public static final CaptureRequest.Key vendorKey13 = SemCaptureRequest.VENDOR_KEY_13;
    public static final CaptureRequest.Key vendorKey14 = SemCaptureRequest.VENDOR_KEY_14;
    public static final CaptureRequest.Key vendorKey15 = SemCaptureRequest.VENDOR_KEY_15;
    public static final CaptureRequest.Key vendorKey16 = SemCaptureRequest.VENDOR_KEY_16;
    public static final CaptureRequest.Key vendorKey17 = SemCaptureRequest.VENDOR_KEY_17;
    public static final CaptureRequest.Key vendorKey18 = SemCaptureRequest.VENDOR_KEY_18;
    public static final CaptureRequest.Key vendorKey19 = SemCaptureRequest.VENDOR_KEY_19;
    public static final CaptureRequest.Key vendorKey20 = SemCaptureRequest.VENDOR_KEY_20;
    public static final CaptureRequest.Key vendorKey21 = SemCaptureRequest.VENDOR_KEY_21;
    public static final CaptureRequest.Key vendorKey22 = SemCaptureRequest.VENDOR_KEY_22;
    public static final CaptureRequest.Key vendorKey23 = SemCaptureRequest.VENDOR_KEY_23;
    public static final CaptureRequest.Key vendorKey24 = SemCaptureRequest.VENDOR_KEY_24;
    public static final CaptureRequest.Key vendorKey25 = SemCaptureRequest.VENDOR_KEY_25;
    public static final CaptureRequest.Key vendorKey26 = SemCaptureRequest.VENDOR_KEY_26;
    public static final CaptureRequest.Key vendorKey27 = SemCaptureRequest.VENDOR_KEY_27;
    public static final CaptureRequest.Key vendorKey28 = SemCaptureRequest.VENDOR_KEY_28;
    public static final CaptureRequest.Key vendorKey29 = SemCaptureRequest.VENDOR_KEY_29;
    public static final CaptureRequest.Key vendorKey30 = SemCaptureRequest.VENDOR_KEY_30;
    public static final CaptureRequest.Key vendorKey31 = SemCaptureRequest.VENDOR_KEY_31;

    /**
     * Collections.singletonList is immutable: add, remove and set throw
     * UnsupportedOperationException. This line must stay below jpegGpsLocation, because a forward
     * reference to that field by simple name does not compile.
     */
    public static final List gpsLocationKeys = Collections.singletonList(jpegGpsLocation);

}
