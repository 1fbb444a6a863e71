/*
 * Gathers per-capture camera metadata from a capture result, vendor result tags and static camera
 * characteristics into one ExtraCaptureInfo value. The nested Builder owns a single mutable
 * ExtraCaptureInfo. Each load method reads one entry, replaces a missing one with a fixed default,
 * and writes the result into that instance through the static setters or by direct field access.
 * build() then hands out a copy, so later loads do not write into arrays already handed out. Some
 * loads depend on call order: loadSensorName reuses the id that loadCameraId stored, and any
 * explicit set call is replaced by a later matching load call.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.LensShadingMap;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.capability.Capability;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCameraCharacteristics;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

/**
 * Contains extra capture information read from the capture result and vendor tags.
 * If you add a field, please update the copy constructor.
 */
public class ExtraCaptureInfo {

    private int liveHdrMode;
    private int sensitivity;
    /**
     * Array fields start as empty arrays rather than null, so an instance whose loader was never
     * called reports length zero and Arrays.toString prints "[]".
     */
    private int[] wdrSensitivity = new int[0];
    private int brightnessValue;
    private long exposureTime;
    private long[] wdrExposureTime = new long[0];
    private int multiFrameEv;
    private float exposureCompensation;

    /**
     * Starts at 1.0 so an instance built without loadZoomRatio reports no zoom; loadZoomRatio also
     * falls back to 1.0 when it has nothing to derive a ratio from.
     */
    private float zoomRatio = 1.0f;
    private int gyroState;
    private int jpegOrientation;
    private String cameraId;
    private String sensorName;
    private int sensorPixelMode;
    private int faceToneWeight;
    /**
     * No shown loader writes this field, so its value stays at this -1 initializer in every built
     * instance.
     */
    private long sceneDetectionInfo = -1L;
    /**
     * -1.0 is also the fallback loadNoiseIndex uses when the tag is absent, so built objects show
     * the same value whether or not that loader ran.
     */
    private float noiseIndex = -1.0f;
    private float[] blackLevel = new float[0];
    private int captureTotalGain;
    private int drcRatio;
    private float[] colorCorrectionGains = new float[0];
    private double[] colorCorrectionTransform = new double[0];
    private int colorTemperature;
    private int rowStride;
    private int heightSlice;
    private int colorFilterArrangement;
    /**
     * loadRawSensorInfo keeps at most MAX_RAW_SENSOR_INFO_LENGTH entries here, truncating longer
     * sources.
     */
    private int[] rawSensorInfo = new int[0];
    private int[] subRawSensorInfo = new int[0];
    /**
     * Filled by loadLensShadingMap as four ints: shading map mode, gain factor count, column count
     * and row count, in that order.
     */
    private int[] lensShadingMapInfo = new int[0];
    /**
     * Sized to 884 floats by loadLensShadingMap, which copies gain factors into it only when their
     * count fits.
     */
    private float[] lensShadingMap = new float[0];

    private int captureType;
    private int processType;
    private int captureEv;
    private float lensFocusDistance;
    /**
     * Comes from the vendor crop tag if present, otherwise from the standard SCALER_CROP_REGION;
     * it is null when both are absent.
     */
    private Rect cropRegion;
    private int cameraType;
    private int lensType;
    private int[] lightSourceInfo = new int[0];
    private int postRawSensitivityBoost;
    /**
     * Holds at most MAX_SPECIAL_SCENE_AE_INFO_LENGTH entries after loadSpecialSceneAe truncates
     * its source.
     */
    private int[] specialSceneAe = new int[0];
    /**
     * This field and the fields below it up to faces have no setter; the Builder assigns them
     * directly.
     */
    private int dynamicShotHint;
    private float[] neutralColorPoint = new float[0];
    private int aeMode;
    private int flipMode;
    private int streamType;
    /**
     * Stored as returned by the result, so it is null when the tag is missing; there is no default
     * rectangle.
     */
    private Rect validImageRegion;
    private int whiteLevel;
    /**
     * Holds only the face bounding rectangles, not the other data carried by each Face.
     */
    private Rect[] faces = new Rect[0];

    private static final int MAX_LIGHT_SOURCE_INFO_LENGTH = 6;
    private static final int MAX_RAW_SENSOR_INFO_LENGTH = 4;
    private static final int MAX_SPECIAL_SCENE_AE_INFO_LENGTH = 8;

    /**
     * Private, so new instances come only from the Builder and the copy constructor.
     */
    private ExtraCaptureInfo() {
    }

    /**
     * Called only by build(). Each array field is cloned and cropRegion is copied into a new Rect,
     * so writes made later into the builder's instance do not reach the returned object. Example:
     * loadLensShadingMap writes into the info array by index, and without the clone a second load
     * would change an object that had already been built. Strings and the other Rect fields are
     * shared.
     */
    private ExtraCaptureInfo(ExtraCaptureInfo info) {
        liveHdrMode = info.liveHdrMode;
        sensitivity = info.sensitivity;
        specialSceneAe = info.specialSceneAe.clone();
        wdrSensitivity = info.wdrSensitivity.clone();
        specialSceneAe = info.specialSceneAe.clone();
        brightnessValue = info.brightnessValue;
        exposureTime = info.exposureTime;
        wdrExposureTime = info.wdrExposureTime.clone();
        multiFrameEv = info.multiFrameEv;
        exposureCompensation = info.exposureCompensation;
        zoomRatio = info.zoomRatio;
        gyroState = info.gyroState;
        jpegOrientation = info.jpegOrientation;
        cameraId = info.cameraId;
        sensorName = info.sensorName;
        sensorPixelMode = info.sensorPixelMode;
        faceToneWeight = info.faceToneWeight;
        sceneDetectionInfo = info.sceneDetectionInfo;
        noiseIndex = info.noiseIndex;
        blackLevel = info.blackLevel.clone();
        captureTotalGain = info.captureTotalGain;
        drcRatio = info.drcRatio;
        colorCorrectionGains = info.colorCorrectionGains.clone();
        colorCorrectionTransform = info.colorCorrectionTransform.clone();
        colorTemperature = info.colorTemperature;
        rowStride = info.rowStride;
        heightSlice = info.heightSlice;
        colorFilterArrangement = info.colorFilterArrangement;
        rawSensorInfo = info.rawSensorInfo.clone();
        subRawSensorInfo = info.subRawSensorInfo.clone();
        lensShadingMapInfo = info.lensShadingMapInfo.clone();
        lensShadingMap = info.lensShadingMap.clone();
        captureType = info.captureType;
        processType = info.processType;
        captureEv = info.captureEv;
        lensFocusDistance = info.lensFocusDistance;
        cropRegion = new Rect(info.cropRegion);
        cameraType = info.cameraType;
        lensType = info.lensType;
        lightSourceInfo = info.lightSourceInfo.clone();
        postRawSensitivityBoost = info.postRawSensitivityBoost;
        dynamicShotHint = info.dynamicShotHint;
        neutralColorPoint = info.neutralColorPoint.clone();
        aeMode = info.aeMode;
        flipMode = info.flipMode;
        streamType = info.streamType;
        validImageRegion = info.validImageRegion;
        whiteLevel = info.whiteLevel;
        faces = info.faces.clone();
    }

    /**
     * Static setters take the target instance as their first argument and store the value as
     * given, with no range check.
     */
    public static void setLensFocusDistance(ExtraCaptureInfo info, float lensFocusDistance) {
        info.lensFocusDistance = lensFocusDistance;
    }

    /**
     * Stores the array reference without copying; callers writing into the array later change this
     * instance until build() clones it.
     */
    public static void setLensShadingMap(ExtraCaptureInfo info, float[] lensShadingMap) {
        info.lensShadingMap = lensShadingMap;
    }

    public static void setLensShadingMapInfo(ExtraCaptureInfo info, int[] lensShadingMapInfo) {
        info.lensShadingMapInfo = lensShadingMapInfo;
    }

    public static void setLensType(ExtraCaptureInfo info, int lensType) {
        info.lensType = lensType;
    }

    public static void setLightSourceInfo(ExtraCaptureInfo info, int[] lightSourceInfo) {
        info.lightSourceInfo = lightSourceInfo;
    }

    public static void setMultiFrameEv(ExtraCaptureInfo info, int multiFrameEv) {
        info.multiFrameEv = multiFrameEv;
    }

    public static void setNoiseIndex(ExtraCaptureInfo info, float noiseIndex) {
        info.noiseIndex = noiseIndex;
    }

    public static void setPostRawSensitivityBoost(ExtraCaptureInfo info, int postRawSensitivityBoost) {
        info.postRawSensitivityBoost = postRawSensitivityBoost;
    }

    /**
     * No truncation happens here; only loadRawSensorInfo limits the length before calling this
     * setter.
     */
    public static void setRawSensorInfo(ExtraCaptureInfo info, int[] rawSensorInfo) {
        info.rawSensorInfo = rawSensorInfo;
    }

    public static void setRowStride(ExtraCaptureInfo info, int rowStride) {
        info.rowStride = rowStride;
    }

    public static void setSensitivity(ExtraCaptureInfo info, int sensitivity) {
        info.sensitivity = sensitivity;
    }

    public static void setSensorName(ExtraCaptureInfo info, String sensorName) {
        info.sensorName = sensorName;
    }

    public static void setSensorPixelMode(ExtraCaptureInfo info, int sensorPixelMode) {
        info.sensorPixelMode = sensorPixelMode;
    }

    public static void setSpecialSceneAe(ExtraCaptureInfo info, int[] specialSceneAe) {
        info.specialSceneAe = specialSceneAe;
    }

    public static void setSubRawSensorInfo(ExtraCaptureInfo info, int[] subRawSensorInfo) {
        info.subRawSensorInfo = subRawSensorInfo;
    }

    public static void setWdrExposureTime(ExtraCaptureInfo info, long[] wdrExposureTime) {
        info.wdrExposureTime = wdrExposureTime;
    }

    public static void setWdrSensitivity(ExtraCaptureInfo info, int[] wdrSensitivity) {
        info.wdrSensitivity = wdrSensitivity;
    }

    public static void setZoomRatio(ExtraCaptureInfo info, float zoomRatio) {
        info.zoomRatio = zoomRatio;
    }

    /**
     * Static getter that returns the same field as the instance getter getRunningPhysicalId.
     */
    public static String getCameraId(ExtraCaptureInfo info) {
        return info.cameraId;
    }

    public static int getColorFilterArrangement2(ExtraCaptureInfo info) {
        return info.colorFilterArrangement;
    }

    public static int getColorTemperature2(ExtraCaptureInfo info) {
        return info.colorTemperature;
    }

    public static int getHeightSlice2(ExtraCaptureInfo info) {
        return info.heightSlice;
    }

    /**
     * Returns the live array, so the Builder can fill it in place through copyGainFactors.
     */
    public static float[] getLensShadingMap2(ExtraCaptureInfo info) {
        return info.lensShadingMap;
    }

    /**
     * Returns the live array; loadLensShadingMap writes its four slots through this reference one
     * index at a time.
     */
    public static int[] getLensShadingMapInfo2(ExtraCaptureInfo info) {
        return info.lensShadingMapInfo;
    }

    public static int getPostRawSensitivityBoost2(ExtraCaptureInfo info) {
        return info.postRawSensitivityBoost;
    }

    public static int getRowStride2(ExtraCaptureInfo info) {
        return info.rowStride;
    }

    public static String getSensorName2(ExtraCaptureInfo info) {
        return info.sensorName;
    }

    public static void setBlackLevel(ExtraCaptureInfo info, float[] blackLevel) {
        info.blackLevel = blackLevel;
    }

    public static void setBrightnessValue(ExtraCaptureInfo info, int brightnessValue) {
        info.brightnessValue = brightnessValue;
    }

    public static void setCameraId(ExtraCaptureInfo info, String cameraId) {
        info.cameraId = cameraId;
    }

    public static void setCameraType(ExtraCaptureInfo info, int cameraType) {
        info.cameraType = cameraType;
    }

    public static void setCaptureEv(ExtraCaptureInfo info, int captureEv) {
        info.captureEv = captureEv;
    }

    public static void setCaptureTotalGain(ExtraCaptureInfo info, int captureTotalGain) {
        info.captureTotalGain = captureTotalGain;
    }

    public static void setColorCorrectionGains(ExtraCaptureInfo info, float[] colorCorrectionGains) {
        info.colorCorrectionGains = colorCorrectionGains;
    }

    public static void setColorCorrectionTransform(ExtraCaptureInfo info, double[] colorCorrectionTransform) {
        info.colorCorrectionTransform = colorCorrectionTransform;
    }

    public static void setColorFilterArrangement(ExtraCaptureInfo info, int colorFilterArrangement) {
        info.colorFilterArrangement = colorFilterArrangement;
    }

    public static void setColorTemperature(ExtraCaptureInfo info, int colorTemperature) {
        info.colorTemperature = colorTemperature;
    }

    /**
     * Keeps the caller's Rect; the copy constructor later makes the returned object's own copy.
     */
    public static void setCropRegion(ExtraCaptureInfo info, Rect rect) {
        info.cropRegion = rect;
    }

    public static void setDrcRatio(ExtraCaptureInfo info, int drcRatio) {
        info.drcRatio = drcRatio;
    }

    public static void setExposureCompensation(ExtraCaptureInfo info, float exposureCompensation) {
        info.exposureCompensation = exposureCompensation;
    }

    public static void setExposureTime(ExtraCaptureInfo info, long exposureTime) {
        info.exposureTime = exposureTime;
    }

    public static void setGyroState(ExtraCaptureInfo info, int gyroState) {
        info.gyroState = gyroState;
    }

    public static void setHeightSlice(ExtraCaptureInfo info, int heightSlice) {
        info.heightSlice = heightSlice;
    }

    public static void setJpegOrientation(ExtraCaptureInfo info, int jpegOrientation) {
        info.jpegOrientation = jpegOrientation;
    }

    /**
     * Instance getters return the stored arrays directly, so writing into a returned array changes
     * this object.
     */
    public float[] getBlackLevel() {
        return blackLevel;
    }

    public int getBrightnessValue() {
        return brightnessValue;
    }

    public int getCameraType() {
        return cameraType;
    }

    public int getCaptureEv() {
        return captureEv;
    }

    public int getCaptureTotalGain() {
        return captureTotalGain;
    }

    public int getCaptureType() {
        return captureType;
    }

    public float[] getColorCorrectionGains() {
        return colorCorrectionGains;
    }

    public double[] getColorCorrectionTransform() {
        return colorCorrectionTransform;
    }

    public int getColorFilterArrangement() {
        return colorFilterArrangement;
    }

    public int getColorTemperature() {
        return colorTemperature;
    }

    public Rect getCropRegion() {
        return cropRegion;
    }

    public int getDrcRatio() {
        return drcRatio;
    }

    public float getExposureCompensation() {
        return exposureCompensation;
    }

    public long getExposureTime() {
        return exposureTime;
    }

    public int getFaceToneWeight() {
        return faceToneWeight;
    }

    public int getGyroState() {
        return gyroState;
    }

    public int getHeightSlice() {
        return heightSlice;
    }

    public int getJpegOrientation() {
        return jpegOrientation;
    }

    public float getLensFocusDistance() {
        return lensFocusDistance;
    }

    public float[] getLensShadingMap() {
        return lensShadingMap;
    }

    public int[] getLensShadingMapInfo() {
        return lensShadingMapInfo;
    }

    public int getLensType() {
        return lensType;
    }

    public int[] getLightSourceInfo() {
        return lightSourceInfo;
    }

    public int getLiveHdrMode() {
        return liveHdrMode;
    }

    public int getMultiFrameEv() {
        return multiFrameEv;
    }

    public float getNoiseIndex() {
        return noiseIndex;
    }

    public int getPostRawSensitivityBoost() {
        return postRawSensitivityBoost;
    }

    public int getProcessType() {
        return processType;
    }

    public int[] getRawSensorInfo() {
        return rawSensorInfo;
    }

    public int getRowStride() {
        return rowStride;
    }

    /**
     * Same value as cameraId: the running physical id from the result tag when present, otherwise
     * the camera device id, as chosen by loadCameraId.
     */
    public String getRunningPhysicalId() {
        return cameraId;
    }

    public long getSceneDetectionInfo() {
        return sceneDetectionInfo;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public String getSensorName() {
        return sensorName;
    }

    public int[] getSpecialSceneAe() {
        return specialSceneAe;
    }

    public int[] getSubRawSensorInfo() {
        return subRawSensorInfo;
    }

    public long[] getWdrExposureTime() {
        return wdrExposureTime;
    }

    public int[] getWdrSensitivity() {
        return wdrSensitivity;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }

    @Override
    public String toString() {
        // Splits the dump over three lines, each prefixed with the class name; arrays go through
        // Arrays.toString so their contents print instead of identity hashes, and lensShadingMap
        // can add hundreds of numbers to the output.
        return "ExtraCaptureInfo: "
                + "liveHdrMode=" + liveHdrMode
                + ", sensitivity=" + sensitivity
                + ", wdrSensitivity=" + Arrays.toString(wdrSensitivity)
                + ", brightnessValue=" + brightnessValue
                + ", exposureTime=" + exposureTime
                + ", wdrExposureTime=" + Arrays.toString(wdrExposureTime)
                + ", multiFrameEv=" + multiFrameEv
                + ", exposureCompensation=" + exposureCompensation
                + "\nExtraCaptureInfo: "
                + "zoomRatio=" + zoomRatio
                + ", gyroState=" + gyroState
                + ", jpegOrientation=" + jpegOrientation
                + ", cameraId='" + cameraId + '\''
                + ", sensorName='" + sensorName + '\''
                + ", sensorPixelMode=" + sensorPixelMode
                + ", faceToneWeight=" + faceToneWeight
                + ", sceneDetectionInfo=" + sceneDetectionInfo
                + ", noiseIndex=" + noiseIndex
                + "\nExtraCaptureInfo: "
                + "blackLevel=" + Arrays.toString(blackLevel)
                + ", captureTotalGain=" + captureTotalGain
                + ", drcRatio=" + drcRatio
                + ", colorCorrectionGains=" + Arrays.toString(colorCorrectionGains)
                + ", colorCorrectionTransform=" + Arrays.toString(colorCorrectionTransform)
                + ", colorTemperature=" + colorTemperature
                + ", rowStride=" + rowStride
                + ", heightSlice=" + heightSlice
                + ", colorFilterArrangement=" + colorFilterArrangement
                + ", rawSensorInfo=" + Arrays.toString(rawSensorInfo)
                + ", subRawSensorInfo=" + Arrays.toString(subRawSensorInfo)
                + ", lensShadingMapInfo=" + Arrays.toString(lensShadingMapInfo)
                + ", lensShadingMap=" + Arrays.toString(lensShadingMap)
                + ", captureType=" + captureType
                + ", processType=" + processType
                + ", captureEv=" + captureEv
                + ", lensFocusDistance=" + lensFocusDistance
                + ", cropRegion=" + cropRegion
                + ", cameraType=" + cameraType
                + ", lensType=" + lensType
                + ", lightSourceInfo=" + Arrays.toString(lightSourceInfo)
                + ", postRawSensitivityBoost=" + postRawSensitivityBoost
                + ", specialSceneAe=" + Arrays.toString(specialSceneAe)
        ;
    }

    /**
     * Use for creating {@link ExtraCaptureInfo}.
     */
    public static final class Builder {
        /**
         * Tag used for every log call made by the load methods.
         */
        public final CLog.Tag tag;
        /**
         * Source of static data: crop regions, color filter arrangement, AE compensation step,
         * white level, lens characteristics, raw sensor info and sensor names.
         */
        public final CamCapability camCapability;
        /**
         * The single instance every load method writes into; build() copies it rather than handing
         * it out.
         */
        public final ExtraCaptureInfo extraCaptureInfo;
        public final CaptureMetadata captureMetadata;

        public Builder(CLog.Tag tag, CaptureMetadata captureMetadata, ExtraBundle extraBundle) {
            this.tag = tag;
            this.captureMetadata = captureMetadata;
            // The bundle must hold a CamCapability under CAM_CAPABILITY; the cast fails on any
            // other type. A null value passes here but later makes every loader that reads
            // camCapability throw.
            camCapability = (CamCapability) extraBundle.get(ExtraBundle.CAM_CAPABILITY);
            // Starts from the field initializers, so values that are never loaded keep their
            // defaults.
            extraCaptureInfo = new ExtraCaptureInfo();
        }

        public Builder loadSpecialSceneAe() {
            // When the vendor tag is absent, eight zeros are used, matching the maximum length
            // kept below.
            int[] specialSceneAe = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.specialSceneAe)).orElse(new int[]{0, 0, 0, 0, 0, 0, 0, 0});
            CLog.e(tag, "setSpecialSceneAe: specialSceneAe = " + Arrays.toString(specialSceneAe));
            // Truncates without padding. Example: a 10-element tag keeps elements 0 through 7,
            // while a 3-element tag is copied whole and stays length 3.
            specialSceneAe = Arrays.copyOfRange(specialSceneAe, 0, Math.min(specialSceneAe.length, MAX_SPECIAL_SCENE_AE_INFO_LENGTH));
            ExtraCaptureInfo.setSpecialSceneAe(extraCaptureInfo, specialSceneAe);
            return this;
        }

        public Builder loadStrideInfo(StrideInfo strideInfo) {
            // strideInfo must be non-null; both values are taken from it as given, with no check
            // against the image size.
            ExtraCaptureInfo.setRowStride(extraCaptureInfo, strideInfo.getRowStride());
            ExtraCaptureInfo.setHeightSlice(extraCaptureInfo, strideInfo.getHeightSlice());
            // Reads the values back through the static getters, so the log shows exactly what was
            // stored.
            CLog.i(tag, "rowStride = %d, heightSlice = %d",
                    ExtraCaptureInfo.getRowStride2(extraCaptureInfo),
                    ExtraCaptureInfo.getHeightSlice2(extraCaptureInfo));
            return this;
        }

        public Builder loadWdrExposureTime() {
            // When the tag is absent, a fixed two-element array is stored, so consumers still see
            // two entries.
            long[] wdrExposureTime = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.wdrExposureTime))
                    .orElse(new long[]{9999999, 9999999});
            ExtraCaptureInfo.setWdrExposureTime(extraCaptureInfo, wdrExposureTime);
            return this;
        }

        public Builder loadWdrSensitivity() {
            // Same pattern as loadWdrExposureTime: a fixed two-element fallback when the vendor
            // tag is missing.
            int[] wdrSensitivity = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.wdrSensitivity))
                    .orElse(new int[]{99, 99});
            ExtraCaptureInfo.setWdrSensitivity(extraCaptureInfo, wdrSensitivity);
            return this;
        }

        public Builder loadZoomRatio() {
            // Vendor crop region first, standard SCALER_CROP_REGION second. Optional.orElse
            // evaluates its argument eagerly, so the standard key is read even when the vendor tag
            // is present.
            Rect vendorCropRegion = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.cropRegion)).
                    orElse(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.SCALER_CROP_REGION));
            Float vendorZoomRatio = SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.zoomRatio);
            Float androidZoomRatio = SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.CONTROL_ZOOM_RATIO);
            // Priority order: the vendor zoom ratio, then a standard ratio other than exactly 1.0,
            // then a ratio derived from the crop region, then 1.0.
            if (vendorZoomRatio != null) {
                ExtraCaptureInfo.setZoomRatio(extraCaptureInfo, vendorZoomRatio);
                CLog.verbose(tag, "setZoomRatio: using samsung zoom ratio %f", vendorZoomRatio);
            } else if (androidZoomRatio != null && Float.compare(androidZoomRatio, 1.f) != 0) {
                // A reported standard ratio of exactly 1.0 does not end the search, so a crop
                // applied only through the crop region still yields a ratio above 1.
                ExtraCaptureInfo.setZoomRatio(extraCaptureInfo, androidZoomRatio);
                CLog.verbose(tag, "setZoomRatio: using android zoom ratio %f", androidZoomRatio);
            } else if (vendorCropRegion != null) {
                // The pixel mode is read only when feature 15 is supported; otherwise null is
                // passed and the capability chooses its crop region without a mode.
                Integer current_sensor_mode = camCapability.isFeature15Supported() ? SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.pixelMode) : null;
                // requireNonNull throws if the capability has no crop region for this mode.
                // Example: capability crop width 4000 and result crop width 2000 give 4000 / 2000
                // = 2.0. The division is in float, so a zero-width result crop yields Infinity or
                // NaN rather than an exception.
                int dividend = Objects.requireNonNull(camCapability.getCropRegion(current_sensor_mode)).width();
                int divisor = vendorCropRegion.width();
                ExtraCaptureInfo.setZoomRatio(extraCaptureInfo, (float) dividend / (float) divisor);
            } else {
                // Reached only when neither ratio tag nor any crop region is available.
                ExtraCaptureInfo.setZoomRatio(extraCaptureInfo, 1.f);
            }
            return this;
        }

        /**
         * Create {@link ExtraCaptureInfo}.
         *
         * @return ExtraCaptureInfo
         */
        public Builder setSensitivity(int sensitivity) {
            // Stores the caller's value directly; a later loadSensitivity call overwrites it, so
            // the order of calls decides which value wins.
            ExtraCaptureInfo.setSensitivity(extraCaptureInfo, sensitivity);
            return this;
        }

        /**
         * A later loadExposureTime call replaces this value with the result's value or 0.
         */
        public Builder setExposureTime(long exposureTime) {
            ExtraCaptureInfo.setExposureTime(extraCaptureInfo, exposureTime);
            return this;
        }

        /**
         * Stored as given, with no truncation against MAX_LIGHT_SOURCE_INFO_LENGTH.
         */
        public Builder setLightSourceInfo(int[] lightSourceInfo) {
            ExtraCaptureInfo.setLightSourceInfo(extraCaptureInfo, lightSourceInfo);
            return this;
        }

        public Builder loadDynamicShotHint() {
            // Defaults to 0 when the vendor tag is absent.
            extraCaptureInfo.dynamicShotHint = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.dynamicShotHint)).orElse(0);
            return this;
        }

        /** The neutral color point as floats, one per color channel; empty when the result has none. */
        public Builder loadNeutralColorPoint() {
            // Each Rational becomes numerator divided by denominator, e.g. 1/2 becomes 0.5. Only
            // the first three elements are read, and when the key is absent the field keeps its
            // empty array.
            Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.SENSOR_NEUTRAL_COLOR_POINT))
                    .ifPresent(point -> extraCaptureInfo.neutralColorPoint = new float[]{point[0].floatValue(), point[1].floatValue(), point[2].floatValue()});
            return this;
        }

        public Builder loadAeMode() {
            // 0 is stored when the result lacks CONTROL_AE_MODE.
            extraCaptureInfo.aeMode = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.CONTROL_AE_MODE)).orElse(0);
            return this;
        }

        public Builder loadFlipMode() {
            // Defaults to 0 when the vendor tag is absent.
            extraCaptureInfo.flipMode = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.flipMode)).orElse(0);
            return this;
        }

        public Builder loadStreamType() {
            // Defaults to 0 when the vendor tag is absent.
            extraCaptureInfo.streamType = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.streamType)).orElse(0);
            return this;
        }

        public Builder loadValidImageRegion() {
            // No fallback: a missing tag leaves the field null, and a second call can reset an
            // earlier value to null.
            extraCaptureInfo.validImageRegion = SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.validImageRegion);
            return this;
        }

        public Builder loadWhiteLevel() {
            // Read from the static characteristics rather than the capture result, so it is the
            // same for every capture on this camera; 0 when the key is absent.
            extraCaptureInfo.whiteLevel = Optional.ofNullable(camCapability.characteristics.get(CameraCharacteristics.SENSOR_INFO_WHITE_LEVEL)).orElse(0);
            return this;
        }

        /** The bounds of the faces the result reports. */
        public Builder loadFaces() {
            // Converts each Face into its bounds rectangle. A null face array leaves the previous
            // array, empty by default, unchanged, while an empty face array stores an empty array.
            Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.STATISTICS_FACES))
                    .ifPresent(found -> extraCaptureInfo.faces = Arrays.stream(found).map(Face::getBounds).toArray(Rect[]::new));
            return this;
        }

        public ExtraCaptureInfo build() {
            // Can be called more than once; each call returns a separate copy of the builder's
            // current state.
            return new ExtraCaptureInfo(this.extraCaptureInfo);
        }

        /**
         * Loads BlackLevel.
         */
        public Builder loadBlackLevel() {
            // Falls back to four zeros when the dynamic black level is absent.
            float[] blackLevel = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.SENSOR_DYNAMIC_BLACK_LEVEL))
                    .orElse(new float[]{0.0f, 0.0f, 0.0f, 0.0f});
            ExtraCaptureInfo.setBlackLevel(extraCaptureInfo, blackLevel);
            return this;
        }

        /**
         * Loads BrightnessValue.
         */
        public Builder loadBrightnessValue() {
            // Defaults to 0 when the vendor tag is absent.
            int brightnessValue = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.brightnessValue)).orElse(0);
            ExtraCaptureInfo.setBrightnessValue(extraCaptureInfo, brightnessValue);
            return this;
        }

        /**
         * Loads CameraType.
         */
        public Builder loadCameraType() {
            // Defaults to 0 when the vendor tag is absent.
            int value = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.cameraType)).orElse(0);
            ExtraCaptureInfo.setCameraType(extraCaptureInfo, value);
            return this;
        }

        /**
         * Loads CaptureEv.
         */
        public Builder loadCaptureEv() {
            // Defaults to 0 when the vendor tag is absent.
            int captureEv = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.captureEv)).orElse(0);
            ExtraCaptureInfo.setCaptureEv(extraCaptureInfo, captureEv);
            return this;
        }

        /**
         * Loads CaptureTotalGain.
         */
        public Builder loadCaptureTotalGain() {
            // Defaults to 0 when the vendor tag is absent.
            int captureTotalGain = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.captureTotalGain)).orElse(0);
            ExtraCaptureInfo.setCaptureTotalGain(extraCaptureInfo, captureTotalGain);
            return this;
        }

        /**
         * Loads ColorCorrectionGains.
         */
        public Builder loadColorCorrectionGains() {
            // Allocated fresh on each call and left as zeros when the key is absent, so the stored
            // array always has four entries.
            float[] colorCorrectionGains = new float[4];
            // copyTo writes the four channel gains, red, even green, odd green and blue, starting
            // at index 0.
            Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.COLOR_CORRECTION_GAINS))
                    .ifPresent(gain -> gain.copyTo(colorCorrectionGains, 0));
            // Indexes all four slots safely because the array length is fixed at four above.
            CLog.i(tag, "colorCorrectionGains[%f, %f, %f, %f]",
                    colorCorrectionGains[0],
                    colorCorrectionGains[1],
                    colorCorrectionGains[2],
                    colorCorrectionGains[3]);

            ExtraCaptureInfo.setColorCorrectionGains(extraCaptureInfo, colorCorrectionGains);
            return this;
        }

        /**
         * Loads ColorCorrectionTransform.
         */
        public Builder loadColorCorrectionTransform() {
            // Nine slots for the 3x3 matrix; they stay zero when the result lacks the transform.
            double[] colorCorrectionTransform = new double[9];
            Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.COLOR_CORRECTION_TRANSFORM))
                    .ifPresent(colorSpaceTransform -> {
                        // 3x3 matrix stored in row-major order
                        for (int i = 0; i < colorCorrectionTransform.length; i++) {
                            // getElement takes column then row, so i % 3 is the column and i / 3
                            // the row. Example: i = 5 reads column 2 of row 1.
                            colorCorrectionTransform[i] = colorSpaceTransform.getElement(i % 3, i / 3).doubleValue();
                        }
                    });
            CLog.debug(tag, "colorCorrectionTransform = " + Arrays.toString(colorCorrectionTransform));
            ExtraCaptureInfo.setColorCorrectionTransform(extraCaptureInfo, colorCorrectionTransform);
            return this;
        }

        /**
         * Loads ColorFilterArrangement.
         */
        public Builder loadColorFilterArrangement() {
            // Prefers the running physical id from the result so a logical camera reports the
            // arrangement of the sensor that produced the frame. orElse computes the device id
            // even when the tag is present.
            String runningPhysicalID = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.runningPhysicalId))
                    .orElse(camCapability.getCameraId());
            parseColorFilterArrangement(runningPhysicalID);
            return this;
        }

        /**
         * Sets ColorFilterArrangement of the given physical id.
         */
        public Builder parseColorFilterArrangement(String fromPhysicalId) {
            // Returns a boxed Integer that may be null for an id the capability does not know.
            Integer colorFilterArrangement = camCapability.getColorFilterArrangement(fromPhysicalId);
            // requireNonNull turns a missing arrangement into a NullPointerException here, before
            // the value is unboxed into the setter.
            ExtraCaptureInfo.setColorFilterArrangement(extraCaptureInfo, Objects.requireNonNull(colorFilterArrangement));
            CLog.i(tag, "colorFilterArrangement = %d", ExtraCaptureInfo.getColorFilterArrangement2(extraCaptureInfo));
            return this;
        }

        /**
         * Loads ColorTemperature.
         */
        public Builder loadColorTemperature() {
            // 0 is stored when the vendor tag is absent.
            int colorTemperature = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.colorTemperature)).orElse(0);
            ExtraCaptureInfo.setColorTemperature(extraCaptureInfo, colorTemperature);
            CLog.i(tag, "colorTemperature = %d", ExtraCaptureInfo.getColorTemperature2(extraCaptureInfo));
            return this;
        }

        /**
         * Loads CropRegion.
         */
        public Builder loadCropRegion() {
            // Same two-step lookup as loadZoomRatio; null is stored when both keys are absent.
            Rect cropRegion = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.cropRegion))
                    .orElse(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.SCALER_CROP_REGION));
            ExtraCaptureInfo.setCropRegion(extraCaptureInfo, cropRegion);
            return this;
        }

        /**
         * Loads DrcRatio.
         */
        public Builder loadDrcRatio() {
            // Defaults to 0 when the vendor tag is absent.
            int drcRatio = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.drcRatio)).orElse(0);
            ExtraCaptureInfo.setDrcRatio(extraCaptureInfo, drcRatio);
            return this;
        }

        /**
         * Loads ExposureCompensation.
         */
        public Builder loadExposureCompensation() {
            // The capability must report an AE compensation step; otherwise requireNonNull throws
            // before the result is read.
            float aeCompStep = Objects.requireNonNull(camCapability.controlCapability.getAeCompensationStep()).floatValue();
            Integer aeExposureCompensation = SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION);
            CLog.debug(tag, "setExposureCompensation: aeExposureCompensation = " + aeExposureCompensation + ", aeCompStep = " + aeCompStep);

            // The result stores the compensation as a count of steps. Example: a step of 1/3 and
            // an index of -3 give -1.0. A missing index yields 0.0.
            float exposureCompensation = Optional.ofNullable(aeExposureCompensation)
                    .map(compensation -> aeCompStep * compensation)
                    .orElse(0.0f);
            ExtraCaptureInfo.setExposureCompensation(extraCaptureInfo, exposureCompensation);
            return this;
        }

        /**
         * Loads ExposureTime.
         */
        public Builder loadExposureTime() {
            // 0 is stored when the result lacks SENSOR_EXPOSURE_TIME.
            long exposureTime = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.SENSOR_EXPOSURE_TIME)).orElse(0L);
            ExtraCaptureInfo.setExposureTime(extraCaptureInfo, exposureTime);
            return this;
        }

        /**
         * Loads GyroState.
         */
        public Builder loadGyroState() {
            // Uses -1 rather than 0 as the fallback when the vendor tag is absent.
            int gyroState = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.gyroState)).orElse(-1);
            ExtraCaptureInfo.setGyroState(extraCaptureInfo, gyroState);
            return this;
        }

        /**
         * Loads JpegOrientation.
         */
        public Builder loadJpegOrientation() {
            // 0 is stored when the result lacks JPEG_ORIENTATION.
            int jpegOrientation = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.JPEG_ORIENTATION)).orElse(0);
            ExtraCaptureInfo.setJpegOrientation(extraCaptureInfo, jpegOrientation);
            return this;
        }

        /**
         * Loads LensShadingMap.
         */
        public Builder loadLensShadingMap() {
            // A new info array replaces any earlier one, so counts from a previous call never
            // carry over.
            ExtraCaptureInfo.setLensShadingMapInfo(extraCaptureInfo, new int[]{0, 0, 0, 0});
            // Slot 0 holds the shading map mode, 0 when the result does not report it.
            ExtraCaptureInfo.getLensShadingMapInfo2(extraCaptureInfo)[0] = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.STATISTICS_LENS_SHADING_MAP_MODE)).orElse(0);

            // The gain buffer is reallocated as zeros on every call, whether or not a map is
            // copied into it.
            ExtraCaptureInfo.setLensShadingMap(extraCaptureInfo, new float[884]);
            // 1 is the ON value of STATISTICS_LENS_SHADING_MAP_MODE; every other mode leaves slots
            // 1 to 3 at zero and the buffer empty.
            if (ExtraCaptureInfo.getLensShadingMapInfo2(extraCaptureInfo)[0] == 1) {
                LensShadingMap lensShadingMap = SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.STATISTICS_LENS_SHADING_CORRECTION_MAP);
                // Returning here leaves the mode set but the counts and the buffer at zero.
                if (lensShadingMap == null) {
                    return this;
                }

                // Slots 1 to 3 receive the total gain factor count, the column count and the row
                // count; the total counts four channels per grid cell.
                ExtraCaptureInfo.getLensShadingMapInfo2(extraCaptureInfo)[1] = lensShadingMap.getGainFactorCount();
                ExtraCaptureInfo.getLensShadingMapInfo2(extraCaptureInfo)[2] = lensShadingMap.getColumnCount();
                ExtraCaptureInfo.getLensShadingMapInfo2(extraCaptureInfo)[3] = lensShadingMap.getRowCount();
                CLog.debug(tag, "lensShadingMapInfo = " + Arrays.toString(ExtraCaptureInfo.getLensShadingMapInfo2(extraCaptureInfo)));

                // copyGainFactors throws when the destination is too small, so only counts from 1
                // to 884 are copied. Example: a 16 x 12 grid gives 768 factors and is copied; a 32
                // x 24 grid gives 3072 and leaves the buffer at zero while slots 1 to 3 still
                // report those sizes.
                if (ExtraCaptureInfo.getLensShadingMapInfo2(extraCaptureInfo)[1] > 0 && ExtraCaptureInfo.getLensShadingMapInfo2(extraCaptureInfo)[1] <= 884) {
                    // Writes through the getter into the array allocated above, filling it from
                    // index 0.
                    lensShadingMap.copyGainFactors(ExtraCaptureInfo.getLensShadingMap2(extraCaptureInfo), 0);
                }
            }
            return this;
        }

        /**
         * Loads LensType.
         */
        public Builder loadLensType() {
            // Read from the lens capability's static characteristics, not from the capture result;
            // 0 when the vendor key is absent.
            Integer physicalType = Optional.ofNullable(SemCameraCharacteristics.getKeyValue(camCapability.lensCapability.characteristics,
                    SemCameraCharacteristics.physicalType)).orElse(0);
            ExtraCaptureInfo.setLensType(extraCaptureInfo, physicalType);
            return this;
        }

        /**
         * Loads MultiFrameEv.
         */
        public Builder loadMultiFrameEv() {
            // The raw value, possibly null, is logged before the 0 fallback is applied.
            Integer multiFrameEv = SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.multiFrameEv);
            CLog.debug(tag, "setMultiFrameEv: multiFrameEv = " + multiFrameEv);
            ExtraCaptureInfo.setMultiFrameEv(extraCaptureInfo, Optional.ofNullable(multiFrameEv).orElse(0));
            return this;
        }

        /**
         * Loads NoiseIndex.
         */
        public Builder loadNoiseIndex() {
            // -1.0 when the tag is absent, the same as the field's initial value.
            float noiseIndex = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.noiseIndex))
                    .orElse(-1.0f);
            ExtraCaptureInfo.setNoiseIndex(extraCaptureInfo, noiseIndex);
            return this;
        }

        /**
         * Loads PostRawSensitivityBoost.
         */
        public Builder loadPostRawSensitivityBoost() {
            // 100 is the neutral value of CONTROL_POST_RAW_SENSITIVITY_BOOST, meaning no boost,
            // and it is used when the result lacks the key.
            int postRawSensitivityBoost = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST)).orElse(100);
            ExtraCaptureInfo.setPostRawSensitivityBoost(extraCaptureInfo, postRawSensitivityBoost);
            CLog.debug(tag, "postRawSensitivityBoost = " + ExtraCaptureInfo.getPostRawSensitivityBoost2(extraCaptureInfo));
            return this;
        }

        /**
         * Loads RawSensorInfo.
         */
        public Builder loadRawSensorInfo() {
            // The per-capture vendor tag takes priority over the static value.
            Optional<int[]> vendorTagRawSensorInfo = Optional.ofNullable(
                    SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.rawSensorInfo));
            // This Capability object is shared through camCapability, so the cached value below is
            // seen by every Builder that uses the same capability.
            Capability rawSensorInfoCapability = camCapability.capability;
            // Static metadata value is read once and cached
            if (rawSensorInfoCapability.rawSensorInfo == null) {
                // The lookup repeats on each call for as long as the characteristics lack the key,
                // because the cache stays null.
                rawSensorInfoCapability.rawSensorInfo = SemCameraCharacteristics.getKeyValue(rawSensorInfoCapability.characteristics,
                        SemCameraCharacteristics.rawSensorInfo);
            }
            // Order: the result tag, then the cached static value, then four zeros.
            int[] rawSensorInfo = vendorTagRawSensorInfo.orElse(Optional.ofNullable(rawSensorInfoCapability.rawSensorInfo).orElse(new int[]{0, 0, 0, 0}));
            CLog.debug(tag, "setRawSensorInfo: rawSensorInfo = " + Arrays.toString(rawSensorInfo));
            // Example: a six-element source keeps its first four values, and a two-element one
            // stays at length 2.
            rawSensorInfo = Arrays.copyOfRange(rawSensorInfo, 0, Math.min(rawSensorInfo.length, MAX_RAW_SENSOR_INFO_LENGTH));
            ExtraCaptureInfo.setRawSensorInfo(extraCaptureInfo, rawSensorInfo);
            return this;
        }

        /**
         * Loads CameraId.
         */
        public Builder loadCameraId() {
            // Kept separately so the log below can show whether the tag was present.
            String vendorPhysicalID = SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.runningPhysicalId);
            // Falls back to the camera device id, so the stored id is non-null whenever the
            // capability reports one.
            String runningPhysicalID = Optional.ofNullable(vendorPhysicalID)
                    .orElse(camCapability.getCameraId());
            ExtraCaptureInfo.setCameraId(extraCaptureInfo, runningPhysicalID);
            // Logs the raw tag value, which may be null, next to the device id.
            CLog.i(tag, "RunningPhysicalId = %s, CameraDevice Id = %s", vendorPhysicalID, camCapability.getCameraId());
            return this;
        }

        /**
         * Loads Sensitivity.
         */
        public Builder loadSensitivity() {
            // 0 is stored when the result lacks SENSOR_SENSITIVITY.
            int sensitivity = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.SENSOR_SENSITIVITY))
                    .orElse(0);
            ExtraCaptureInfo.setSensitivity(extraCaptureInfo, sensitivity);
            return this;
        }

        /**
         * Loads Sensor name.
         */
        public Builder loadSensorName() {
            // Reuses the id stored by loadCameraId when that ran first; calling this before
            // loadCameraId takes the lookup below instead.
            String physicalId = ExtraCaptureInfo.getCameraId(extraCaptureInfo);
            if (physicalId == null) {
                // Order: the capture physical id tag, converted with toString, then the running
                // physical id tag, then the device id. The nested orElse arguments are evaluated
                // even when an earlier source is present.
                physicalId = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.capturePhysicalId))
                        .map(Object::toString)
                        .orElse(Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.runningPhysicalId))
                                .orElse(camCapability.getCameraId()));
            }
            // "UNKNOWN" is stored when the capability returns null for this id.
            String staticMetadata = Optional.ofNullable(camCapability.getPhysicalIdFor(physicalId)).orElse("UNKNOWN");
            ExtraCaptureInfo.setSensorName(extraCaptureInfo, staticMetadata);

            CLog.verbose(tag, "setSensorName: sensorName = %s", ExtraCaptureInfo.getSensorName2(extraCaptureInfo));
            return this;
        }
    }
}
