/*
 * Defines typed CameraCharacteristics keys for characteristics whose tag names start with
 * samsung.android, and reads them through a getter that never throws. Each public static final key
 * pairs a tag name with the Java type that CameraCharacteristics.get decodes the stored value
 * into. Static blocks placed between the fields build further keys without storing them. All of
 * this runs once, in source order, when the class is first initialised. Callers pass a
 * characteristics object and one of these keys to getKeyValue, which returns null instead of
 * throwing; getAvailableSessionKeys instead hands the characteristics straight to
 * SemCameraKeyLists.
 */
package com.samsung.android.app.galaxyraw.core2.local.vendorkey;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.SemCameraKeyLists;
import android.hardware.camera2.params.BlackLevelPattern;
import android.util.Log;
import android.util.Size;

import java.util.List;

/**
 * Final and all-static: callers reach the keys and both helpers through the class name, and the
 * SemCameraMetadata supertype adds no fields or methods.
 */
public final class SemCameraCharacteristics extends SemCameraMetadata {

    /**
     * Log tag for every error getKeyValue reports; getAvailableSessionKeys logs nothing.
     */
    private static final String TAG = "SemCameraCharacteristics";

    /**
     * Scalar keys like this one use a boxed class, so getKeyValue yields null, not zero, when no
     * value is reported; check for null before unboxing.
     */
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<Integer> oisHallInfoVersion = new CameraCharacteristics.Key<>("samsung.android.statistics.oisHallInfoVersion", Integer.class);

    /**
     * Array-valued control keys return the whole array as stored; nothing here fixes its length or
     * the meaning of its entries, so callers interpret the elements.
     */
    public static final CameraCharacteristics.Key<int[]> aeAvailableModes = new CameraCharacteristics.Key<>("samsung.android.control.aeAvailableModes", int[].class);
    public static final CameraCharacteristics.Key<int[]> afAvailableModes = new CameraCharacteristics.Key<>("samsung.android.control.afAvailableModes", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableBurstShotFps = new CameraCharacteristics.Key<>("samsung.android.control.availableBurstShotFps", int[].class);
    /**
     * Typed as Byte rather than Boolean, so callers compare the number themselves; a null from
     * getKeyValue means no value, which is not the same as a stored zero.
     */
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<Byte> multiExposureHalImplemented = new CameraCharacteristics.Key<>("samsung.android.control.multiExposureHalImplemented", Byte.class);

    static {
        // Key is constructed but not kept.
        new CameraCharacteristics.Key<>("samsung.android.control.availableCallbackStreamFps", int[].class);
    }

    public static final CameraCharacteristics.Key<int[]> availableEffects = new CameraCharacteristics.Key<>("samsung.android.control.availableEffects", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableFaceLockFpsRange = new CameraCharacteristics.Key<>("samsung.android.control.availableFaceLockFpsRange", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableFeatures = new CameraCharacteristics.Key<>("samsung.android.control.availableFeatures", int[].class);
    /**
     * The float[] element type must match the stored data, because get decodes by this class; if
     * the type is wrong, getKeyValue logs the failure and returns null.
     */
    public static final CameraCharacteristics.Key<float[]> availablePhotoNightZoomRatioRange = new CameraCharacteristics.Key<>("samsung.android.control.availablePhotoNightZoomRatioRange", float[].class);
    public static final CameraCharacteristics.Key<int[]> awbAvailableModes = new CameraCharacteristics.Key<>("samsung.android.control.awbAvailableModes", int[].class);
    public static final CameraCharacteristics.Key<int[]> colorSpaceAvailableModes = new CameraCharacteristics.Key<>("samsung.android.control.colorSpaceAvailableModes", int[].class);
    /**
     * Named as a range but typed as a plain int[], not a Range object, so nothing here checks how
     * many entries it has or that they are in order.
     */
    public static final CameraCharacteristics.Key<int[]> colorTemperatureRange = new CameraCharacteristics.Key<>("samsung.android.control.colorTemperatureRange", int[].class);
    public static final CameraCharacteristics.Key<int[]> effectAeAvailableTargetFpsRanges = new CameraCharacteristics.Key<>("samsung.android.control.effectAeAvailableTargetFpsRanges", int[].class);
    public static final CameraCharacteristics.Key<int[]> exposureMonitorAvailableModes = new CameraCharacteristics.Key<>("samsung.android.control.exposureMonitorAvailableModes", int[].class);
    public static final CameraCharacteristics.Key<int[]> handGestureAvailableTypes = new CameraCharacteristics.Key<>("samsung.android.control.handGestureAvailableTypes", int[].class);

    static {
        // Key is constructed but not kept.
        new CameraCharacteristics.Key<>("samsung.android.control.highresModeInfo", int[].class);
    }

    public static final CameraCharacteristics.Key<int[]> lensDistortionCorrectionAvailableModes = new CameraCharacteristics.Key<>("samsung.android.control.lensDistortionCorrectionAvailableModes", int[].class);
    public static final CameraCharacteristics.Key<int[]> liveHdrAvailableModes = new CameraCharacteristics.Key<>("samsung.android.control.liveHdrAvailableModes", int[].class);
    /**
     * llHdrEvCompensationList and mfHdrEvCompensationList are separate tags with the same float[]
     * type; swapping the two constants in a caller still compiles but reads the other list.
     */
    public static final CameraCharacteristics.Key<float[]> llHdrEvCompensationList = new CameraCharacteristics.Key<>("samsung.android.control.llHdrEvCompensationList", float[].class);
    public static final CameraCharacteristics.Key<int[]> meteringAvailableMode = new CameraCharacteristics.Key<>("samsung.android.control.meteringAvailableMode", int[].class);
    public static final CameraCharacteristics.Key<float[]> mfHdrEvCompensationList = new CameraCharacteristics.Key<>("samsung.android.control.mfHdrEvCompensationList", float[].class);
    public static final CameraCharacteristics.Key<int[]> multiAfAvailableModes = new CameraCharacteristics.Key<>("samsung.android.control.multiAfAvailableModes", int[].class);
    /**
     * Unlike most keys here named for available modes, which are int[], this one is a Boolean; a
     * null result means unreported, so callers handle three states, not two.
     */
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<Boolean> pafAvailableMode = new CameraCharacteristics.Key<>("samsung.android.control.pafAvailableMode", Boolean.class);
    public static final CameraCharacteristics.Key<String[]> petDetectorVersionInfo = new CameraCharacteristics.Key<>("samsung.android.control.petDetectorVersionInfo", String[].class);

    static {
        // Key is constructed but not kept.
        new CameraCharacteristics.Key<>("samsung.android.control.sdkAvailableFeatures", int[].class);
    }

    public static final CameraCharacteristics.Key<int[]> specialFunctionsAvailableFpsRanges = new CameraCharacteristics.Key<>("samsung.android.control.specialFunctionsAvailableFpsRanges", int[].class);
    public static final CameraCharacteristics.Key<int[]> ssmRecordableImageCount = new CameraCharacteristics.Key<>("samsung.android.control.ssmRecordableImageCount", int[].class);
    public static final CameraCharacteristics.Key<int[]> wbLevelRange = new CameraCharacteristics.Key<>("samsung.android.control.wbLevelRange", int[].class);

    /**
     * A flat int[] like the scaler configuration keys below; this class does not group its entries
     * into records.
     */
    public static final CameraCharacteristics.Key<int[]> availableDepthStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.depth.availableDepthStreamConfigurations", int[].class);
    /**
     * Calibration keys here (depth, dual, intrinsic) come back as raw byte[] blobs; this class
     * does no parsing, so their layout is the caller's concern.
     */
    public static final CameraCharacteristics.Key<byte[]> depthCalibration = new CameraCharacteristics.Key<>("samsung.android.depth.calibration", byte[].class);
    /**
     * Size[] and the other object types below (Rect, BlackLevelPattern) depend on the framework
     * converting the raw tag into those objects; the Class argument selects that conversion.
     */
    public static final CameraCharacteristics.Key<Size[]> availableThumbnailSizes = new CameraCharacteristics.Key<>("samsung.android.jpeg.availableThumbnailSizes", Size[].class);
    public static final CameraCharacteristics.Key<byte[]> jpegIccProfile = new CameraCharacteristics.Key<>("samsung.android.jpeg.iccProfile", byte[].class);
    /**
     * The tag string ends in the singular OperationMode while the field name is plural; lookup
     * uses only the string, so renaming the field is harmless but editing the string changes which
     * entry is read.
     */
    public static final CameraCharacteristics.Key<int[]> availableOpticalStabilizationOperationModes = new CameraCharacteristics.Key<>("samsung.android.lens.info.availableOpticalStabilizationOperationMode", int[].class);
    public static final CameraCharacteristics.Key<int[]> focusCalibration = new CameraCharacteristics.Key<>("samsung.android.lens.info.focusCalibration", int[].class);
    public static final CameraCharacteristics.Key<int[]> focusLensInfo = new CameraCharacteristics.Key<>("samsung.android.lens.info.focusLensInfo", int[].class);
    public static final CameraCharacteristics.Key<float[]> horizontalViewAngles = new CameraCharacteristics.Key<>("samsung.android.lens.info.horizontalViewAngles", float[].class);
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<Integer> originalFocalLengthIn35mmFilm = new CameraCharacteristics.Key<>("samsung.android.lens.info.originalFocalLengthIn35mmFilm", Integer.class);
    /**
     * A single String or null; check for null before calling equals on it or comparing it with
     * physical camera ids.
     */
    public static final CameraCharacteristics.Key<byte[]> dualCalibration = new CameraCharacteristics.Key<>("samsung.android.logicalMultiCamera.dualCalibration", byte[].class);
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<String> masterPhysicalId = new CameraCharacteristics.Key<>("samsung.android.logicalMultiCamera.masterPhysicalId", String.class);

    /**
     * Not used by getAvailableSessionKeys, which delegates to SemCameraKeyLists; reading this key
     * with getKeyValue gives the raw int[] rather than a List.
     */
    public static final CameraCharacteristics.Key<int[]> availableSessionKeys = new CameraCharacteristics.Key<>("samsung.android.request.availableSessionKeys", int[].class);

    /**
     * The crop, full and tetra variants of the picture and preview configurations are six distinct
     * tags; each is read on its own and none falls back to another when absent.
     */
    public static final CameraCharacteristics.Key<int[]> availableCropPictureStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableCropPictureStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableCropPreviewStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableCropPreviewStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableCropTetraPictureStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableCropTetraPictureStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableFullPictureStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableFullPictureStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableFullPreviewStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableFullPreviewStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableFullTetraPictureStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableFullTetraPictureStreamConfigurations", int[].class);

    static {
        // Key is constructed but not kept.
        new CameraCharacteristics.Key<>("samsung.android.scaler.availableFusionHighresStreamConfigurations", int[].class);
    }

    /**
     * Each raw stream configuration key in this run is a separate int[] tag; a camera can report
     * some and not others, so getKeyValue may return null for any one of them.
     */
    public static final CameraCharacteristics.Key<int[]> availableHighresRawStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableHighresRawStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableAiFusionHighresRawStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableAiFusionHighresRawStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableExpertRawStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableExpertRawStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableExpertRawHighresRawStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableExpertRawHighresRawStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableVirtualApertureRawStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableVirtualApertureRawStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableVirtualApertureNightRawStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableVirtualApertureNightRawStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableProRawStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableProRawStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableExpertRawHighresYuvStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableExpertRawHighresYuvStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableHighSpeedVideoConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableHighSpeedVideoConfigurations", int[].class);
    /**
     * The scalar Float key and the float[] List key after it name different tags; reading one
     * never yields the other's value.
     */
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<Float> availableMaxDigitalZoom = new CameraCharacteristics.Key<>("samsung.android.scaler.availableMaxDigitalZoom", Float.class);
    public static final CameraCharacteristics.Key<float[]> availableMaxDigitalZoomList = new CameraCharacteristics.Key<>("samsung.android.scaler.availableMaxDigitalZoomList", float[].class);
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<Float> availableMinDigitalZoom = new CameraCharacteristics.Key<>("samsung.android.scaler.availableMinDigitalZoom", Float.class);
    public static final CameraCharacteristics.Key<float[]> availableMinDigitalZoomList = new CameraCharacteristics.Key<>("samsung.android.scaler.availableMinDigitalZoomList", float[].class);
    public static final CameraCharacteristics.Key<int[]> availablePictureStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availablePictureStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableSubPictureStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableSubPictureStreamConfigurations", int[].class);
    /**
     * The picture, sub-picture and preview configuration keys are separate tags from the crop and
     * full variants above, each read independently.
     */
    public static final CameraCharacteristics.Key<int[]> availablePreviewStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availablePreviewStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableSuperNightRawStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableSuperNightRawStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableSuperResolutionRawStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableSuperResolutionRawStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableTetraPictureStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableTetraPictureStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableThumbnailStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableThumbnailStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableUdcRawStreamConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableUdcRawStreamConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableVideoBeautyConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableVideoBeautyConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> availableVideoConfigurations = new CameraCharacteristics.Key<>("samsung.android.scaler.availableVideoConfigurations", int[].class);
    public static final CameraCharacteristics.Key<int[]> flipAvailableModes = new CameraCharacteristics.Key<>("samsung.android.scaler.flipAvailableModes", int[].class);
    public static final CameraCharacteristics.Key<int[]> rawSensorInfo = new CameraCharacteristics.Key<>("samsung.android.scaler.rawSensorInfo", int[].class);
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<Float> zoomMapRatio = new CameraCharacteristics.Key<>("samsung.android.scaler.zoomMapRatio", Float.class);

    /**
     * Typed with the framework's BlackLevelPattern class, so get returns a BlackLevelPattern
     * object rather than an int[].
     */
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<BlackLevelPattern> blackLevelPattern = new CameraCharacteristics.Key<>("samsung.android.sensor.blackLevelPattern", BlackLevelPattern.class);
    /**
     * cropActiveArraySize and fullActiveArraySize are two Rect tags; both are returned as read,
     * and nothing here checks that one lies inside the other.
     */
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<Rect> cropActiveArraySize = new CameraCharacteristics.Key<>("samsung.android.sensor.info.cropActiveArraySize", Rect.class);
    /**
     * The only long[] key here; changing its class to int[] would make get decode the value with a
     * different element type.
     */
    public static final CameraCharacteristics.Key<long[]> exposureTimeRange = new CameraCharacteristics.Key<>("samsung.android.sensor.info.exposureTimeRange", long[].class);
    /**
     * Boxed Integer like whiteLevel below; unboxing a null from getKeyValue throws
     * NullPointerException.
     */
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<Integer> physicalType = new CameraCharacteristics.Key<>("samsung.android.sensor.info.physicalType", Integer.class);
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<Rect> fullActiveArraySize = new CameraCharacteristics.Key<>("samsung.android.sensor.info.fullActiveArraySize", Rect.class);
    public static final CameraCharacteristics.Key<byte[]> intrinsicCalibration = new CameraCharacteristics.Key<>("samsung.android.sensor.info.intrinsicCalibration", byte[].class);
    public static final CameraCharacteristics.Key<int[]> sensitivityRange = new CameraCharacteristics.Key<>("samsung.android.sensor.info.sensitivityRange", int[].class);
    /**
     * String[] rather than String, so a caller wanting one name must pick an element and handle an
     * empty array.
     */
    public static final CameraCharacteristics.Key<String[]> sensorName = new CameraCharacteristics.Key<>("samsung.android.sensor.info.sensorName", String[].class);
    @SuppressWarnings(value = "unchecked")
    public static final CameraCharacteristics.Key<Integer> whiteLevel = new CameraCharacteristics.Key<>("samsung.android.sensor.info.whiteLevel", Integer.class);

    static {
        // Keys are constructed but not kept.
        new CameraCharacteristics.Key<>("samsung.android.unihal.versionInfo", String.class);
        new CameraCharacteristics.Key<>("samsung.android.unihal.videoAvailableAutoFramingStreamConfigurations", int[].class);
        new CameraCharacteristics.Key<>("samsung.android.unihal.videoAvailableBeautyStreamConfigurations", int[].class);
        new CameraCharacteristics.Key<>("samsung.android.unihal.videoAvailableBokehStreamConfigurations", int[].class);
        new CameraCharacteristics.Key<>("samsung.android.unihal.videoAvailableModes", int[].class);
        new CameraCharacteristics.Key<>("samsung.android.unihal.videoAvailableSegmentationStreamConfigurations", int[].class);
        new CameraCharacteristics.Key<>("samsung.android.unihal.videoAvailableVdisStreamConfigurations", int[].class);
    }

    /**
     * Returns the value for key, or null when either argument is null, the tag has no value, or
     * the read throws. Callers cannot tell these cases apart from the return value alone.
     */
    public static <T> T getKeyValue(CameraCharacteristics cameraCharacteristics, CameraCharacteristics.Key<T> key) {
        // Starts as null, so both early returns below, and a read that throws, hand back null.
        T result = null;

        // Checked before key, so when both arguments are null only this error is logged.
        if (cameraCharacteristics == null) {
            Log.e(TAG, "IllegalArgumentException - cameraCharacteristics must not be null");
            return result;
        }

        if (key == null) {
            Log.e(TAG, "IllegalArgumentException - key must not be null");
            return result;
        }

        // Catches Exception, so any exception thrown by get, whatever its type, is logged and
        // turns into a null result instead of reaching the caller.
        try {
            // get returns null when the characteristics hold no entry for this key, and that null
            // passes straight through as the result.
            result = cameraCharacteristics.get(key);
        } catch (Exception e) {
            // The message always starts with UnsupportedOperationException, whatever was caught;
            // e.toString() shows the real exception type.
            Log.e(TAG, "UnsupportedOperationException - " + key + " is not supported - " + e.toString());
        }

        return result;
    }

    /**
     * Unlike getKeyValue, there is no null check or catch here, so
     * the argument must be non-null and any failure propagates to the caller. The list is raw and
     * unchecked; callers cast its elements themselves.
     */
    public static List getAvailableSessionKeys(CameraCharacteristics cameraCharacteristics) {
        // Passes the argument through unchanged and returns the helper's result as it is; a null
        // argument goes straight to SemCameraKeyLists.
        return SemCameraKeyLists.getAvailableSamsungSessionKeys(cameraCharacteristics);
    }
}
