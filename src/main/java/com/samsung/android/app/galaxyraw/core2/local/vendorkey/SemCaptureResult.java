/*
 * Defines typed Camera2 result keys for vendor tag names, plus static helpers that read them from
 * a capture result or a CaptureMetadata holder. Each public key is built once, in the static
 * initializer, when the class is first used. Each key pairs a dotted tag name with the Java class
 * that the platform uses to unmarshal the value. Callers pass a holder and one of these keys to a
 * get or getValue overload, which forwards to getResultValue or getMetadataValue. Both helpers log
 * and return null when the holder is null. getResultValue also returns null for a null key or for
 * any exception thrown during the read.
 */
package com.samsung.android.app.galaxyraw.core2.local.vendorkey;

import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Log;
import android.util.Size;

/**
 * Every member is static and no instance field exists, so no call depends on an earlier one or on
 * an object's state.
 */
public final class SemCaptureResult extends SemCameraMetadata {

    /**
     * long[] key in the control namespace. Its class object is the shared cls local in the static
     * block, which the other long[] keys reuse too.
     */
    public static final CaptureResult.Key<long[]> actionShotResult;

    /**
     * Integer key built from the shared cls2 class, as are most Integer keys here, so a read
     * yields a boxed Integer.
     */
    public static final CaptureResult.Key<Integer> adaptiveLensCondition;

    public static final CaptureResult.Key<Integer> adaptiveLensMode;
    /**
     * A separate key from pixelMode further down. This tag is in the control namespace and that
     * one is in the sensor namespace. Keys match by full name, so neither ever reads the other's
     * value.
     */
    public static final CaptureResult.Key<Integer> adaptivePixelMode;

    public static final CaptureResult.Key<Integer> adaptiveLensModeState;

    public static final CaptureResult.Key<Integer> aeExtraMode;

    /**
     * byte[] key. The bytes come back from the platform unparsed; nothing in this class interprets
     * them.
     */
    public static final CaptureResult.Key<byte[]> aiDenoiserDebugInfo;

    /**
     * MeteringRectangle[] keys like this one are unmarshalled into rectangle objects, each
     * carrying a weight. An absent tag gives null, not an empty array.
     */
    public static final CaptureResult.Key<MeteringRectangle[]> autoFramingTrackingRegions;

    public static final CaptureResult.Key<Integer> autoFramingManualTrackingState;

    public static final CaptureResult.Key<MeteringRectangle[]> autoFramingManualTrackingRegions;

    public static final CaptureResult.Key<Integer> beautyFaceRetouchLevel;

    public static final CaptureResult.Key<Integer> beautyFaceSkinColor;

    public static final CaptureResult.Key<Integer> bokehBlurStrength;

    public static final CaptureResult.Key<byte[]> bokehDualPreviewInfo;

    public static final CaptureResult.Key<MeteringRectangle[]> bokehFocusedRects;

    /**
     * Unlike bokehFocusedRects just above, this key is read as a plain int[]. Any grouping of the
     * ints into rectangles must be decoded by the caller.
     */
    public static final CaptureResult.Key<int[]> bokehFocusedRectsWithPet;

    public static final CaptureResult.Key<Integer> bokehRelightLevel;

    public static final CaptureResult.Key<int[]> bokehSpecialEffectInfo;

    public static final CaptureResult.Key<Integer> bokehState;

    /**
     * One of the few String keys here. The value arrives as a Java String, not as bytes.
     */
    public static final CaptureResult.Key<String> brandName;

    public static final CaptureResult.Key<Integer> brightnessValue;

    public static final CaptureResult.Key<Integer> burstShotFps;

    public static final CaptureResult.Key<Integer> cameraClient;

    public static final CaptureResult.Key<Integer> cameraType;

    public static final CaptureResult.Key<byte[]> cameraRunningDebugInfo;

    /**
     * Boolean key built from cls3, the class object that every Boolean key in the static block
     * shares.
     */
    public static final CaptureResult.Key<Boolean> captureAvailableNotification;

    public static final CaptureResult.Key<Integer> captureHint;

    /**
     * Read as Integer, whereas runningPhysicalId and runningSubPhysicalId further down are read as
     * String. Code comparing these values must convert one side.
     */
    public static final CaptureResult.Key<Integer> capturePhysicalId;

    public static final CaptureResult.Key<Integer> colorSpaceMode;

    public static final CaptureResult.Key<Integer> colorTemperature;

    /**
     * The only float[] key in this class.
     */
    public static final CaptureResult.Key<float[]> compositionGuideResult;

    public static final CaptureResult.Key<Integer> compositionGuideStatus;

    /**
     * Long key. Every Long key here is built with Long.class written inline rather than through a
     * shared local.
     */
    public static final CaptureResult.Key<Long> deviceState;

    public static final CaptureResult.Key<int[]> dofMultiData;

    public static final CaptureResult.Key<int[]> dofMultiInfo;

    public static final CaptureResult.Key<Integer> dynamicShotCaptureDuration;

    public static final CaptureResult.Key<Integer> dynamicShotCondition;

    public static final CaptureResult.Key<Long> dynamicShotDeviceInfo;

    public static final CaptureResult.Key<Integer> dynamicShotExtraInfo;

    public static final CaptureResult.Key<Integer> dynamicShotHint;

    public static final CaptureResult.Key<Integer> evCompensationValue;

    public static final CaptureResult.Key<Integer> eventFinderMode;

    public static final CaptureResult.Key<byte[]> eventFinderResult;

    public static final CaptureResult.Key<Integer> extendedAfInfo;

    /**
     * The only double[] key in this class.
     */
    public static final CaptureResult.Key<double[]> globalToneMap;

    public static final CaptureResult.Key<Integer> handGestureMode;

    public static final CaptureResult.Key<int[]> handGestureResult;

    public static final CaptureResult.Key<Integer> hyperlapseState;

    public static final CaptureResult.Key<Integer> hyperlapseTrigger;

    public static final CaptureResult.Key<byte[]> ispTuningMetaForRaw;

    public static final CaptureResult.Key<Boolean> lensDirtyDetect;

    public static final CaptureResult.Key<Integer> lensSuggestion;

    public static final CaptureResult.Key<Integer> lightCondition;

    public static final CaptureResult.Key<Integer> liveHdrMode;

    public static final CaptureResult.Key<Integer> liveHdrState;

    public static final CaptureResult.Key<Integer> meteringMode;

    public static final CaptureResult.Key<MeteringRectangle[]> multiviewCropRoi;

    public static final CaptureResult.Key<int[]> naturalBlurTrackingRegions;

    public static final CaptureResult.Key<Integer> naturalBlurTrackingState;

    public static final CaptureResult.Key<MeteringRectangle[]> naturalBlurManualTrackingRegions;

    /**
     * Float key, unmarshalled into a boxed Float.
     */
    public static final CaptureResult.Key<Float> noiseIndex;

    public static final CaptureResult.Key<MeteringRectangle[]> objectDetectionResult;

    public static final CaptureResult.Key<int[]> objectDetectionInfo;

    public static final CaptureResult.Key<MeteringRectangle[]> objectTrackingRegions;

    public static final CaptureResult.Key<Integer> objectTrackingState;

    public static final CaptureResult.Key<Integer> overHeatHint;

    public static final CaptureResult.Key<Integer> personalPresetIndex;

    public static final CaptureResult.Key<int[]> petDetectionInfo;

    public static final CaptureResult.Key<Integer> recordingSuggestedMotionSpeedMode;

    public static final CaptureResult.Key<Integer> recordingDrMode;

    public static final CaptureResult.Key<Integer> recordingMotionSpeedMode;

    public static final CaptureResult.Key<Integer> refFrameIndex;

    /**
     * String key. Its sibling runningSubPhysicalId on the next field is String as well.
     */
    public static final CaptureResult.Key<String> runningPhysicalId;

    public static final CaptureResult.Key<String> runningSubPhysicalId;

    /**
     * long[] key built from the shared cls local.
     */
    public static final CaptureResult.Key<long[]> sceneDetectionInfo;

    public static final CaptureResult.Key<Integer> shootingMode;

    public static final CaptureResult.Key<Boolean> shutterNotification;

    public static final CaptureResult.Key<Long> specialImageQualityPolicy;

    public static final CaptureResult.Key<Integer> stillCaptureAnalysis;

    public static final CaptureResult.Key<Integer> stillCaptureProgress;

    public static final CaptureResult.Key<Long> subStreamTimestamp;

    public static final CaptureResult.Key<int[]> sunDetectionInfo;

    public static final CaptureResult.Key<Integer> touchAeState;

    public static final CaptureResult.Key<Integer> zoomLockState;

    /**
     * Declared among control keys, but its tag lives in the sensor namespace, as the static block
     * shows.
     */
    public static final CaptureResult.Key<Integer> aebStatus;

    /**
     * The tag name ends in info, not depthInfo. Lookups must go through this field rather than
     * rebuilding the name from the field name.
     */
    public static final CaptureResult.Key<int[]> depthInfo;

    /**
     * First of five byte[] keys, App4 through App8, whose tags are numbered to match and all sit
     * in the jpeg namespace.
     */
    public static final CaptureResult.Key<byte[]> imageDebugInfoApp4;

    public static final CaptureResult.Key<byte[]> imageDebugInfoApp5;

    public static final CaptureResult.Key<byte[]> imageDebugInfoApp6;

    public static final CaptureResult.Key<byte[]> imageDebugInfoApp7;

    public static final CaptureResult.Key<byte[]> imageDebugInfoApp8;

    /**
     * String key in the jpeg namespace.
     */
    public static final CaptureResult.Key<String> imageUniqueId;

    public static final CaptureResult.Key<byte[]> makerNote;

    /**
     * The tag has an extra info segment, lens.info.currentInfo, so it differs from the field name.
     */
    public static final CaptureResult.Key<int[]> currentLensInfo;

    /**
     * Integer key in the lens.info namespace. originalFocalLengthIn35mmFilm below shares that
     * namespace and type.
     */
    public static final CaptureResult.Key<Integer> focalLengthIn35mmFilm;

    public static final CaptureResult.Key<Integer> originalFocalLengthIn35mmFilm;

    public static final CaptureResult.Key<int[]> ndFilterEvHint;

    public static final CaptureResult.Key<Integer> ndFilterNumber;

    public static final CaptureResult.Key<Float> virtualAperture;

    /**
     * Its tag is in the control namespace, even though the neighbouring fields use lens tags.
     */
    public static final CaptureResult.Key<int[]> virtualReflectorInfo;

    public static final CaptureResult.Key<int[]> aquaSceneInfo;

    /**
     * Rect key. Passing Rect.class makes the platform return an android.graphics.Rect.
     */
    public static final CaptureResult.Key<Rect> baseImageCoordinates;

    public static final CaptureResult.Key<Integer> flipMode;

    /**
     * Vendor scaler tag with its own name. It is a distinct key from the platform's standard
     * crop-region key, and reading one never returns the other's value.
     */
    public static final CaptureResult.Key<Rect> cropRegion;

    public static final CaptureResult.Key<Float> digitalZoomRatio;

    /**
     * Size key, unmarshalled into an android.util.Size.
     */
    public static final CaptureResult.Key<Size> highresResultSize;

    public static final CaptureResult.Key<int[]> rawSensorInfo;

    public static final CaptureResult.Key<int[]> subRawSensorInfo;

    public static final CaptureResult.Key<Rect> validImageRegion;

    /**
     * Float key in the scaler namespace. Because its name differs, it is separate from the
     * platform's standard zoom-ratio key.
     */
    public static final CaptureResult.Key<Float> zoomRatio;

    public static final CaptureResult.Key<Integer> captureEv;

    public static final CaptureResult.Key<Integer> captureTotalGain;

    public static final CaptureResult.Key<Integer> drcRatio;

    /**
     * Long key in the sensor namespace.
     */
    public static final CaptureResult.Key<Long> exposureTimeInternal;

    public static final CaptureResult.Key<Integer> sensitivityInternal;

    public static final CaptureResult.Key<Integer> gyroState;

    public static final CaptureResult.Key<Integer> multiFrameEv;

    /**
     * Integer key in the sensor namespace. It is not the same key as adaptivePixelMode above.
     */
    public static final CaptureResult.Key<Integer> pixelMode;

    public static final CaptureResult.Key<Integer> streamType;

    /**
     * Long key whose tag is the vendor sensor timestamp. It is distinct from the platform's
     * standard sensor timestamp key.
     */
    public static final CaptureResult.Key<Long> timestamp;

    /**
     * long[] key built from cls. Its partner wdrSensitivity is int[].
     */
    public static final CaptureResult.Key<long[]> wdrExposureTime;

    public static final CaptureResult.Key<int[]> wdrSensitivity;

    /**
     * long[] key built from cls, with its tag in the statistics namespace.
     */
    public static final CaptureResult.Key<long[]> oisHallInfo;

    public static final CaptureResult.Key<int[]> specialSceneAe;

    /**
     * The tag segment is 3aExtraInfo. A Java name cannot begin with a digit, so the field is
     * spelled threeAExtraInfo.
     */
    public static final CaptureResult.Key<int[]> threeAExtraInfo;

    static {
        // cls is typed Class<long[]>, while cls2 and cls3 below are raw. A raw Class makes each
        // new Key raw, and the unchecked assignment lets it fill a typed field. The compiler
        // therefore never checks that the class passed matches the field's type argument; keeping
        // them equal is up to whoever edits this block.
        Class<long[]> cls = long[].class;
        // Every public static final field must be assigned exactly once in this initializer, or
        // the class fails to compile. The order of assignments has no effect on reads.
        actionShotResult = new CaptureResult.Key("samsung.android.control.actionShotResult", cls);
        // Tags are matched by their exact string. A misspelled name still compiles and never
        // matches a tag, so reads through it come back null from getResultValue.
        Class cls2 = Integer.class;
        adaptiveLensCondition = new CaptureResult.Key("samsung.android.control.adaptiveLensCondition", cls2);
        adaptiveLensMode = new CaptureResult.Key("samsung.android.control.adaptiveLensMode", cls2);
        adaptivePixelMode = new CaptureResult.Key("samsung.android.control.adaptivePixelMode", cls2);
        adaptiveLensModeState = new CaptureResult.Key("samsung.android.control.adaptiveLensModeState", cls2);
        aeExtraMode = new CaptureResult.Key("samsung.android.control.aeExtraMode", cls2);
        // Declared here but first used for captureAvailableNotification further down. Every
        // Boolean key in this block is built from it.
        Class cls3 = Boolean.class;
        aiDenoiserDebugInfo = new CaptureResult.Key("samsung.android.control.aiDenoiserDebugInfo", byte[].class);
        // MeteringRectangle[].class is written inline at each use rather than through a shared
        // local.
        autoFramingTrackingRegions = new CaptureResult.Key("samsung.android.control.autoFramingTrackingRegions", MeteringRectangle[].class);
        autoFramingManualTrackingState = new CaptureResult.Key("samsung.android.control.autoFramingManualTrackingState", cls2);
        autoFramingManualTrackingRegions = new CaptureResult.Key("samsung.android.control.autoFramingManualTrackingRegions", MeteringRectangle[].class);
        beautyFaceRetouchLevel = new CaptureResult.Key("samsung.android.control.beautyFaceRetouchLevel", cls2);
        beautyFaceSkinColor = new CaptureResult.Key("samsung.android.control.beautyFaceSkinColor", cls2);
        new CaptureResult.Key("samsung.android.control.bodyBeautyParameters", int[].class);
        bokehBlurStrength = new CaptureResult.Key("samsung.android.control.bokehBlurStrength", cls2);
        bokehDualPreviewInfo = new CaptureResult.Key("samsung.android.control.bokehDualPreviewInfo", byte[].class);
        bokehFocusedRects = new CaptureResult.Key("samsung.android.control.bokehFocusedRects", MeteringRectangle[].class);
        bokehFocusedRectsWithPet = new CaptureResult.Key("samsung.android.control.bokehFocusedRectsWithPet", int[].class);
        new CaptureResult.Key("samsung.android.control.bokehInstanceInfo", byte[].class);
        bokehRelightLevel = new CaptureResult.Key("samsung.android.control.bokehRelightLevel", cls2);
        bokehSpecialEffectInfo = new CaptureResult.Key("samsung.android.control.bokehSpecialEffectInfo", int[].class);
        bokehState = new CaptureResult.Key("samsung.android.control.bokehState", cls2);
        // String.class is passed inline, as for the other String keys.
        brandName = new CaptureResult.Key("samsung.android.control.brandName", String.class);
        brightnessValue = new CaptureResult.Key("samsung.android.control.brightnessValue", cls2);
        burstShotFps = new CaptureResult.Key("samsung.android.control.burstShotFps", cls2);
        cameraClient = new CaptureResult.Key("samsung.android.control.cameraClient", cls2);
        new CaptureResult.Key("samsung.android.control.cameraClientHint", cls2);
        cameraType = new CaptureResult.Key("samsung.android.control.cameraType", cls2);
        cameraRunningDebugInfo = new CaptureResult.Key("samsung.android.control.cameraRunningDebugInfo", byte[].class);
        captureAvailableNotification = new CaptureResult.Key("samsung.android.control.captureAvailableNotification", cls3);
        captureHint = new CaptureResult.Key("samsung.android.control.captureHint", cls2);
        capturePhysicalId = new CaptureResult.Key("samsung.android.control.capturePhysicalId", cls2);
        colorSpaceMode = new CaptureResult.Key("samsung.android.control.colorSpaceMode", cls2);
        colorTemperature = new CaptureResult.Key("samsung.android.control.colorTemperature", cls2);
        new CaptureResult.Key("samsung.android.control.compositionGuideMode", cls2);
        compositionGuideResult = new CaptureResult.Key("samsung.android.control.compositionGuideResult", float[].class);
        compositionGuideStatus = new CaptureResult.Key("samsung.android.control.compositionGuideStatus", cls2);
        new CaptureResult.Key("samsung.android.control.compositionGuideTrigger", cls2);
        new CaptureResult.Key("samsung.android.control.deviceOrientation", cls2);
        new CaptureResult.Key("samsung.android.control.deviceOrientation", cls2);
        // Long.class is passed inline, as for every Long key in this block.
        deviceState = new CaptureResult.Key("samsung.android.control.deviceState", Long.class);
        dofMultiData = new CaptureResult.Key("samsung.android.control.dofMultiData", int[].class);
        dofMultiInfo = new CaptureResult.Key("samsung.android.control.dofMultiInfo", int[].class);
        new CaptureResult.Key("samsung.android.control.dualCameraDisable", cls3);
        dynamicShotCaptureDuration = new CaptureResult.Key("samsung.android.control.dynamicShotCaptureDuration", cls2);
        dynamicShotCondition = new CaptureResult.Key("samsung.android.control.dynamicShotCondition", cls2);
        dynamicShotDeviceInfo = new CaptureResult.Key("samsung.android.control.dynamicShotDeviceInfo", Long.class);
        dynamicShotExtraInfo = new CaptureResult.Key("samsung.android.control.dynamicShotExtraInfo", cls2);
        dynamicShotHint = new CaptureResult.Key("samsung.android.control.dynamicShotHint", cls2);
        evCompensationValue = new CaptureResult.Key("samsung.android.control.evCompensationValue", cls2);
        eventFinderMode = new CaptureResult.Key("samsung.android.control.eventFinderMode", cls2);
        eventFinderResult = new CaptureResult.Key("samsung.android.control.eventFinderResult", byte[].class);
        new CaptureResult.Key("samsung.android.control.exposureMonitorMode", cls2);
        extendedAfInfo = new CaptureResult.Key("samsung.android.control.extendedAfInfo", cls2);
        new CaptureResult.Key("samsung.android.control.externalDeviceConnected", cls2);
        new CaptureResult.Key("samsung.android.control.externalLensType", cls2);
        new CaptureResult.Key("samsung.android.control.faceToneWeight", cls2);
        new CaptureResult.Key("samsung.android.control.factoryDramTestState", cls2);
        new CaptureResult.Key("samsung.android.control.fastCaptureOption", cls2);
        new CaptureResult.Key("samsung.android.control.gimbalTrackingHint", int[].class);
        new CaptureResult.Key("samsung.android.control.gimbalTrackingMode", cls2);
        // double[].class gives the single double[] key its type.
        globalToneMap = new CaptureResult.Key("samsung.android.control.globalToneMap", double[].class);
        handGestureMode = new CaptureResult.Key("samsung.android.control.handGestureMode", cls2);
        handGestureResult = new CaptureResult.Key("samsung.android.control.handGestureResult", int[].class);
        hyperlapseState = new CaptureResult.Key("samsung.android.control.hyperlapseState", cls2);
        hyperlapseTrigger = new CaptureResult.Key("samsung.android.control.hyperlapseTrigger", cls2);
        new CaptureResult.Key("samsung.android.control.initialZoomRatio", Float.class);
        new CaptureResult.Key("samsung.android.control.irLeds", int[].class);
        ispTuningMetaForRaw = new CaptureResult.Key("samsung.android.control.ispTuningMetaForRaw", byte[].class);
        new CaptureResult.Key("samsung.android.control.latestPreviewTimestamp", Long.class);
        lensDirtyDetect = new CaptureResult.Key("samsung.android.control.lensDirtyDetect", cls3);
        new CaptureResult.Key("samsung.android.control.lensDistortionCorrectionMode", cls2);
        lensSuggestion = new CaptureResult.Key("samsung.android.control.lensSuggestion", cls2);
        lightCondition = new CaptureResult.Key("samsung.android.control.lightCondition", cls2);
        new CaptureResult.Key("samsung.android.control.lightConditionEnableMode", cls2);
        liveHdrMode = new CaptureResult.Key("samsung.android.control.liveHdrMode", cls2);
        liveHdrState = new CaptureResult.Key("samsung.android.control.liveHdrState", cls2);
        meteringMode = new CaptureResult.Key("samsung.android.control.meteringMode", cls2);
        new CaptureResult.Key("samsung.android.control.multiAfMode", cls2);
        new CaptureResult.Key("samsung.android.control.multiFrameEvList", byte[].class);
        new CaptureResult.Key("samsung.android.control.multiSensorSensitivityList", int[].class);
        new CaptureResult.Key("samsung.android.control.multiExposureTimeList", cls);
        multiviewCropRoi = new CaptureResult.Key("samsung.android.control.multiviewCropRoi", MeteringRectangle[].class);
        naturalBlurTrackingRegions = new CaptureResult.Key("samsung.android.control.naturalBlurTrackingRegions", int[].class);
        naturalBlurTrackingState = new CaptureResult.Key("samsung.android.control.naturalBlurTrackingState", cls2);
        naturalBlurManualTrackingRegions = new CaptureResult.Key("samsung.android.control.naturalBlurManualTrackingRegions", MeteringRectangle[].class);
        noiseIndex = new CaptureResult.Key("samsung.android.control.noiseIndex", Float.class);
        objectDetectionResult = new CaptureResult.Key("samsung.android.control.objectDetectionResult", MeteringRectangle[].class);
        objectDetectionInfo = new CaptureResult.Key("samsung.android.control.objectDetectionInfo", int[].class);
        new CaptureResult.Key("samsung.android.control.objectDetectionTrigger", MeteringRectangle[].class);
        objectTrackingRegions = new CaptureResult.Key("samsung.android.control.objectTrackingRegions", MeteringRectangle[].class);
        objectTrackingState = new CaptureResult.Key("samsung.android.control.objectTrackingState", cls2);
        overHeatHint = new CaptureResult.Key("samsung.android.control.overHeatHint", cls2);
        new CaptureResult.Key("samsung.android.control.pafMode", cls2);
        personalPresetIndex = new CaptureResult.Key("samsung.android.control.personalPresetIndex", cls2);
        petDetectionInfo = new CaptureResult.Key("samsung.android.control.petDetectionInfo", int[].class);
        new CaptureResult.Key("samsung.android.control.pppTid", cls2);
        new CaptureResult.Key("samsung.android.control.rangeSensorMode", cls2);
        recordingSuggestedMotionSpeedMode = new CaptureResult.Key("samsung.android.control.recordingSuggestedMotionSpeedMode", cls2);
        recordingDrMode = new CaptureResult.Key("samsung.android.control.recordingDrMode", cls2);
        new CaptureResult.Key("samsung.android.control.recordingExtraMode", cls2);
        new CaptureResult.Key("samsung.android.control.recordingMaxFps", cls2);
        new CaptureResult.Key("samsung.android.control.recordingMinFps", cls2);
        recordingMotionSpeedMode = new CaptureResult.Key("samsung.android.control.recordingMotionSpeedMode", cls2);
        new CaptureResult.Key("samsung.android.control.recordingTrigger", cls2);
        refFrameIndex = new CaptureResult.Key("samsung.android.control.refFrameIndex", cls2);
        new CaptureResult.Key("samsung.android.control.repeatingRequestHint", cls2);
        new CaptureResult.Key("samsung.android.control.requestBuildNumber", Long.class);
        new CaptureResult.Key("samsung.android.control.requestHint", cls2);
        runningPhysicalId = new CaptureResult.Key("samsung.android.control.runningPhysicalId", String.class);
        runningSubPhysicalId = new CaptureResult.Key("samsung.android.control.runningSubPhysicalId", String.class);
        // Built from cls, matching the long[] type of its field.
        sceneDetectionInfo = new CaptureResult.Key("samsung.android.control.sceneDetectionInfo", cls);
        shootingMode = new CaptureResult.Key("samsung.android.control.shootingMode", cls2);
        shutterNotification = new CaptureResult.Key("samsung.android.control.shutterNotification", cls3);
        specialImageQualityPolicy = new CaptureResult.Key("samsung.android.control.specialImageQualityPolicy", Long.class);
        new CaptureResult.Key("samsung.android.control.ssmShotMode", cls2);
        new CaptureResult.Key("samsung.android.control.ssrmHint", cls2);
        stillCaptureAnalysis = new CaptureResult.Key("samsung.android.control.stillCaptureAnalysis", cls2);
        stillCaptureProgress = new CaptureResult.Key("samsung.android.control.stillCaptureProgress", cls2);
        subStreamTimestamp = new CaptureResult.Key("samsung.android.control.subStreamTimestamp", Long.class);
        sunDetectionInfo = new CaptureResult.Key("samsung.android.control.sunDetectionInfo", int[].class);
        new CaptureResult.Key("samsung.android.control.superNightShotMode", cls2);
        new CaptureResult.Key("samsung.android.control.superSlowMotionAutoDetectRegions", MeteringRectangle[].class);
        new CaptureResult.Key("samsung.android.control.superSlowMotionMode", cls2);
        new CaptureResult.Key("samsung.android.control.superSlowMotionState", cls2);
        new CaptureResult.Key("samsung.android.control.superSlowMotionTrigger", cls2);
        new CaptureResult.Key("samsung.android.control.swSuperVideoStabilization", cls3);
        new CaptureResult.Key("samsung.android.control.swVideoStabilization", Byte.class);
        touchAeState = new CaptureResult.Key("samsung.android.control.touchAeState", cls2);
        new CaptureResult.Key("samsung.android.control.transientAction", cls2);
        new CaptureResult.Key("samsung.android.control.transientCaptureAction", cls2);
        new CaptureResult.Key("samsung.android.control.unihalEnableMode", cls2);
        new CaptureResult.Key("samsung.android.control.videoBeautyFace", cls3);
        new CaptureResult.Key("samsung.android.control.wbLevel", cls2);
        new CaptureResult.Key("samsung.android.control.zebraPatternThreshold", cls2);
        new CaptureResult.Key("samsung.android.control.zoomJumpTargetRatio", Float.class);
        zoomLockState = new CaptureResult.Key("samsung.android.control.zoomLockState", cls2);
        new CaptureResult.Key("samsung.android.control.zoomLockTrigger", cls2);
        // Sensor-namespace tag, although its neighbours are control tags.
        aebStatus = new CaptureResult.Key("samsung.android.sensor.aebStatus", cls2);
        new CaptureResult.Key("samsung.android.depth.filterType", cls2);
        depthInfo = new CaptureResult.Key("samsung.android.depth.info", int[].class);
        // The jpeg-namespace keys start here, each read as byte[] except imageUniqueId, which is
        // String.
        imageDebugInfoApp4 = new CaptureResult.Key("samsung.android.jpeg.imageDebugInfoApp4", byte[].class);
        imageDebugInfoApp5 = new CaptureResult.Key("samsung.android.jpeg.imageDebugInfoApp5", byte[].class);
        imageDebugInfoApp6 = new CaptureResult.Key("samsung.android.jpeg.imageDebugInfoApp6", byte[].class);
        imageDebugInfoApp7 = new CaptureResult.Key("samsung.android.jpeg.imageDebugInfoApp7", byte[].class);
        imageDebugInfoApp8 = new CaptureResult.Key("samsung.android.jpeg.imageDebugInfoApp8", byte[].class);
        imageUniqueId = new CaptureResult.Key("samsung.android.jpeg.imageUniqueId", String.class);
        makerNote = new CaptureResult.Key("samsung.android.jpeg.makerNote", byte[].class);
        new CaptureResult.Key("samsung.android.lens.focusLensPos", cls2);
        new CaptureResult.Key("samsung.android.lens.focusLensPosStall", cls2);
        // The tag path includes an info segment that the field name does not.
        currentLensInfo = new CaptureResult.Key("samsung.android.lens.info.currentInfo", int[].class);
        focalLengthIn35mmFilm = new CaptureResult.Key("samsung.android.lens.info.focalLengthIn35mmFilm", cls2);
        originalFocalLengthIn35mmFilm = new CaptureResult.Key("samsung.android.lens.info.originalFocalLengthIn35mmFilm", cls2);
        ndFilterEvHint = new CaptureResult.Key("samsung.android.lens.ndFilterEvHint", int[].class);
        ndFilterNumber = new CaptureResult.Key("samsung.android.lens.ndFilterNumber", cls2);
        virtualAperture = new CaptureResult.Key("samsung.android.lens.virtualAperture", Float.class);
        // Control-namespace tag placed among lens keys.
        virtualReflectorInfo = new CaptureResult.Key("samsung.android.control.virtualReflectorInfo", int[].class);
        new CaptureResult.Key("samsung.android.control.expertRawCaptureInfo", int[].class);
        aquaSceneInfo = new CaptureResult.Key("samsung.android.control.aquaSceneInfo", int[].class);
        new CaptureResult.Key("samsung.android.lens.opticalStabilizationOperationMode", cls2);
        // The scaler namespace starts here, with Rect, Size, int[] and Float value types.
        baseImageCoordinates = new CaptureResult.Key("samsung.android.scaler.baseImageCoordinates", Rect.class);
        flipMode = new CaptureResult.Key("samsung.android.scaler.flipMode", cls2);
        cropRegion = new CaptureResult.Key("samsung.android.scaler.cropRegion", Rect.class);
        digitalZoomRatio = new CaptureResult.Key("samsung.android.scaler.digitalZoomRatio", Float.class);
        highresResultSize = new CaptureResult.Key("samsung.android.scaler.highresResultSize", Size.class);
        rawSensorInfo = new CaptureResult.Key("samsung.android.scaler.rawSensorInfo", int[].class);
        subRawSensorInfo = new CaptureResult.Key("samsung.android.scaler.subRawSensorInfo", int[].class);
        validImageRegion = new CaptureResult.Key("samsung.android.scaler.validImageRegion", Rect.class);
        zoomRatio = new CaptureResult.Key("samsung.android.scaler.zoomRatio", Float.class);
        // The sensor namespace continues from here to the wdr keys.
        captureEv = new CaptureResult.Key("samsung.android.sensor.captureEv", cls2);
        captureTotalGain = new CaptureResult.Key("samsung.android.sensor.captureTotalGain", cls2);
        drcRatio = new CaptureResult.Key("samsung.android.sensor.drcRatio", cls2);
        exposureTimeInternal = new CaptureResult.Key("samsung.android.sensor.exposureTimeInternal", Long.class);
        sensitivityInternal = new CaptureResult.Key("samsung.android.sensor.sensitivityInternal", cls2);
        gyroState = new CaptureResult.Key("samsung.android.sensor.gyroState", cls2);
        multiFrameEv = new CaptureResult.Key("samsung.android.sensor.multiFrameEv", cls2);
        new CaptureResult.Key("samsung.android.sensor.photoDiodeMonitoringValue", cls2);
        new CaptureResult.Key("samsung.android.sensor.multiLuminances", int[].class);
        pixelMode = new CaptureResult.Key("samsung.android.sensor.pixelMode", cls2);
        new CaptureResult.Key("samsung.android.sensor.sensorFlipMode", cls2);
        new CaptureResult.Key("samsung.android.sensor.singleLuminance", cls2);
        new CaptureResult.Key("samsung.android.sensor.sshdrEv", int[].class);
        streamType = new CaptureResult.Key("samsung.android.sensor.streamType", cls2);
        timestamp = new CaptureResult.Key("samsung.android.sensor.timestamp", Long.class);
        // Built from cls, so the field yields long[].
        wdrExposureTime = new CaptureResult.Key("samsung.android.sensor.wdrExposureTime", cls);
        wdrSensitivity = new CaptureResult.Key("samsung.android.sensor.wdrSensitivity", int[].class);
        // The statistics namespace starts here. Its only long[] key takes cls.
        oisHallInfo = new CaptureResult.Key("samsung.android.statistics.oisHallInfo", cls);
        specialSceneAe = new CaptureResult.Key("samsung.android.statistics.specialSceneAe", int[].class);
        // The tag's last segment begins with a digit, unlike the field name.
        threeAExtraInfo = new CaptureResult.Key("samsung.android.statistics.3aExtraInfo", int[].class);
        new CaptureResult.Key("samsung.android.unihal.beautyEffectMode", cls2);
        new CaptureResult.Key("samsung.android.unihal.videoAutoFramingMode", cls2);
        new CaptureResult.Key("samsung.android.unihal.videoBeautyLevel", cls2);
        new CaptureResult.Key("samsung.android.unihal.videoBokehLevel", cls2);
        new CaptureResult.Key("samsung.android.unihal.videoBokehMode", cls2);
        new CaptureResult.Key("samsung.android.unihal.videoMode", cls2);
        new CaptureResult.Key("samsung.android.unihal.videoSegmentationBgImgNum", cls2);
        new CaptureResult.Key("samsung.android.unihal.videoSegmentationBlurLevel", cls2);
        new CaptureResult.Key("samsung.android.unihal.videoSegmentationMode", cls2);
        new CaptureResult.Key("samsung.android.unihal.videoSegmentationRgbValue", int[].class);
        new CaptureResult.Key("samsung.android.unihal.videoVdisMode", cls2);
        new CaptureResult.Key("samsung.android.scaler.targetPictureSize", Size.class);
    }

    /**
     * Reads a key from a CaptureMetadata by forwarding to its get. A null holder is logged and
     * yields null. Unlike getResultValue, this method neither checks the key for null nor catches
     * exceptions, so a null key, or anything captureMetadata.get throws, reaches the caller
     * unchanged. Example: getMetadataValue(null, zoomRatio) logs one line and returns null without
     * using zoomRatio.
     */
    public static <T> T getMetadataValue(CaptureMetadata captureMetadata, CaptureResult.Key<T> key) {
        // Checked first so that a null holder never reaches the get call.
        if (captureMetadata == null) {
            Log.e("SemCaptureResult", "can't get value because captureMetadata must not be null.");
            return null;
        }
        // The value is whatever CaptureMetadata.get returns for this key; this method neither
        // converts nor wraps it.
        return captureMetadata.get(key);
    }

    /**
     * Reads a vendor key from a platform CaptureResult as the key's declared type, so for
     * zoomRatio the result is a Float or null. A null
     * result, a null key, a tag absent from this result and any exception from get all come back
     * as null. Callers must therefore test for null before unboxing: assigning a null Float to a
     * float throws NullPointerException.
     */
    public static <T> T getResultValue(CaptureResult captureResult, CaptureResult.Key<T> key) {
        // The holder is tested before the key. If both are null, only the captureResult message is
        // logged before null is returned.
        if (captureResult == null) {
            Log.e("SemCaptureResult", "can't get value because captureResult must not be null.");
            return null;
        }
        // A null key is stopped here rather than being passed to CaptureResult.get.
        if (key == null) {
            Log.e("SemCaptureResult", "can't get value because key must not be null.");
            return null;
        }
        // The try wraps only the read. Catching Exception rather than a narrower type turns any
        // runtime failure during lookup or unmarshalling into a logged null.
        try {
            return captureResult.get(key);
        } catch (Exception e) {
            // The key and the exception are concatenated into the message so the failing tag
            // appears in the log. The call then returns null, as for a null holder.
            Log.e("SemCaptureResult", "UnsupportedOperationException - " + key + " is not supported - " + e);
            return null;
        }
    }

    /**
     * The overload is chosen at compile time by the static type of the first argument. A
     * CaptureResult variable lands here and gets getResultValue's key check and exception
     * handling. A CaptureMetadata variable goes to the overload below.
     */
    public static <T> T get(CaptureResult captureResult, CaptureResult.Key<T> key) {
        return getResultValue(captureResult, key);
    }

    /**
     * Gives the same result as getValue, since both forward to getMetadataValue.
     */
    public static <T> T get(CaptureMetadata captureMetadata, CaptureResult.Key<T> key) {
        return getMetadataValue(captureMetadata, key);
    }

    /**
     * This name has only a CaptureMetadata form. Reads from a platform CaptureResult go through
     * get or getResultValue instead.
     */
    public static <T> T getValue(CaptureMetadata captureMetadata, CaptureResult.Key<T> key) {
        return getMetadataValue(captureMetadata, key);
    }
}
