/*
 * Declares vendor capture-request keys as static constants and provides static helpers that read
 * and write key values on CaptureRequest.Builder objects. The helpers work either on a single
 * builder or through a map from (logical camera id, physical camera id set) pairs to builders. The
 * map-based helpers scan the entries, match only on the pair's first element, and then hand off to
 * the single-builder read or write. Every helper checks its arguments first. On a null or empty
 * input or a failing builder call, it logs an error and returns null or does nothing, rather than
 * throwing. No state is kept between calls; writes change only the builders passed in.
 */
package com.samsung.android.app.galaxyraw.core2.local.vendorkey;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Log;
import android.util.Pair;
import android.util.Size;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Every member shown is static, so callers reach the keys and helpers through the class name
 * rather than through an instance.
 */
public final class SemCaptureRequest extends SemCameraMetadata {
    /**
     * Some keys are declared with the raw Key type. When they are passed to the
     * generic helpers below, the compiler does not check the value type against the key, so a
     * mismatched value only shows up at run time.
     */
    public static final CaptureRequest.Key ADAPTIVE_MODE = new CaptureRequest.Key<>("samsung.android.control.adaptiveLensMode", Integer.class);
    /**
     * Typed keys such as this one fix the generic type of the helpers below, so the compiler
     * rejects a value that isn't a String when it is passed to writeKeyValue with this key.
     */
    public static final CaptureRequest.Key<String> BRAND_NAME = new CaptureRequest.Key<>("samsung.android.control.brandName", String.class);
    public static final CaptureRequest.Key<Integer> EXPOSURE_MONITOR_MODE = new CaptureRequest.Key<>("samsung.android.control.exposureMonitorMode", Integer.class);
    public static final CaptureRequest.Key<Integer> HAND_GESTURE_MODE = new CaptureRequest.Key<>("samsung.android.control.handGestureMode", Integer.class);
    public static final CaptureRequest.Key<Float> INITIAL_ZOOM_RATIO = new CaptureRequest.Key<>("samsung.android.control.initialZoomRatio", Float.class);
    public static final CaptureRequest.Key<Integer> OVERHEAT_HINT = new CaptureRequest.Key<>("samsung.android.control.overHeatHint", Integer.class);
    public static final CaptureRequest.Key<Integer> SHOOTING_MODE = new CaptureRequest.Key<>("samsung.android.control.shootingMode", Integer.class);
    public static final CaptureRequest.Key<Integer> SELFIE_TONE_MODE = new CaptureRequest.Key<>("samsung.android.control.selfieToneMode", Integer.class);
    /**
     * The value is a whole long array. Its length and contents are passed through as given, since
     * nothing in this class checks them.
     */
    public static final CaptureRequest.Key<long[]> SCENE_DETECTION_INFO = new CaptureRequest.Key<>("samsung.android.control.sceneDetectionInfo", long[].class);
    public static final CaptureRequest.Key<Integer> SUPER_NIGHT_SHOT_MODE = new CaptureRequest.Key<>("samsung.android.control.superNightShotMode", Integer.class);
    public static final CaptureRequest.Key<Integer> ZEBRA_PATTERN_THRESHOLD = new CaptureRequest.Key<>("samsung.android.control.zebraPatternThreshold", Integer.class);
    public static final CaptureRequest.Key<Integer> FOCUS_LENS_POS = new CaptureRequest.Key<>("samsung.android.lens.focusLensPos", Integer.class);
    public static final CaptureRequest.Key<Integer> AE_EXTRA_MODE = new CaptureRequest.Key<>("samsung.android.control.aeExtraMode", Integer.class);
    /**
     * Raw key whose values are int arrays. Because the field is raw, writeKeyValue infers its type
     * parameter from whatever value is passed, not from the key.
     */
    public static final CaptureRequest.Key BOKEH_SPECIAL_EFFECT_INFO = new CaptureRequest.Key<>("samsung.android.control.bokehSpecialEffectInfo", int[].class);
    public static final CaptureRequest.Key<Integer> BURST_SHOT_FPS = new CaptureRequest.Key<>("samsung.android.control.burstShotFps", Integer.class);
    public static final CaptureRequest.Key<Integer> CAPTURE_HINT = new CaptureRequest.Key<>("samsung.android.control.captureHint", Integer.class);
    public static final CaptureRequest.Key<Integer> CAPTURE_PHYSICAL_ID = new CaptureRequest.Key<>("samsung.android.control.capturePhysicalId", Integer.class);
    public static final CaptureRequest.Key<Integer> COLOR_SPACE_MODE = new CaptureRequest.Key<>("samsung.android.control.colorSpaceMode", Integer.class);
    public static final CaptureRequest.Key<Integer> COLOR_TEMPERATURE = new CaptureRequest.Key<>("samsung.android.control.colorTemperature", Integer.class);
    /**
     * Raw key declared with Boolean values. Boolean.TRUE matches, but an Integer would compile
     * just as well. If the builder rejects it, the catch in writeKeyValue only logs it and does
     * not throw.
     */
    public static final CaptureRequest.Key DUAL_CAMERA_DISABLE = new CaptureRequest.Key<>("samsung.android.control.dualCameraDisable", Boolean.class);
    public static final CaptureRequest.Key<Integer> DYNAMIC_SHOT_EXTRA_INFO = new CaptureRequest.Key<>("samsung.android.control.dynamicShotExtraInfo", Integer.class);
    public static final CaptureRequest.Key<Long> DYNAMIC_SHOT_DEVICE_INFO = new CaptureRequest.Key<>("samsung.android.control.dynamicShotDeviceInfo", Long.class);
    /**
     * Values are android.util.Size objects, for example new Size(4000, 3000), rather than a pair
     * of separate integers.
     */
    public static final CaptureRequest.Key<Size> MAIN_PICTURE_SIZE = new CaptureRequest.Key<>("samsung.android.scaler.targetPictureSize", Size.class);
    public static final CaptureRequest.Key<Integer> DYNAMIC_SHOT_HINT = new CaptureRequest.Key<>("samsung.android.control.dynamicShotHint", Integer.class);
    public static final CaptureRequest.Key EVENT_FINDER_MODE = new CaptureRequest.Key<>("samsung.android.control.eventFinderMode", Integer.class);
    public static final CaptureRequest.Key<Integer> EXTERNAL_DEVICE_CONNECTED = new CaptureRequest.Key<>("samsung.android.control.externalDeviceConnected", Integer.class);
    public static final CaptureRequest.Key<Integer> EXTERNAL_LENS_TYPE = new CaptureRequest.Key<>("samsung.android.control.externalLensType", Integer.class);
    public static final CaptureRequest.Key<Integer> FAST_CAPTURE_OPTION = new CaptureRequest.Key<>("samsung.android.control.fastCaptureOption", Integer.class);
    public static final CaptureRequest.Key GIMBAL_TRACKING_MODE = new CaptureRequest.Key<>("samsung.android.control.gimbalTrackingMode", Integer.class);
    public static final CaptureRequest.Key HYPER_LAPSE_TRIGGER = new CaptureRequest.Key<>("samsung.android.control.hyperlapseTrigger", Integer.class);
    public static final CaptureRequest.Key IR_LEDS = new CaptureRequest.Key<>("samsung.android.control.irLeds", int[].class);
    public static final CaptureRequest.Key<Integer> LENS_DISTORTION_CORRECTION_MODE = new CaptureRequest.Key<>("samsung.android.control.lensDistortionCorrectionMode", Integer.class);
    public static final CaptureRequest.Key<Integer> LIGHT_CONDITION_ENABLE_MODE = new CaptureRequest.Key<>("samsung.android.control.lightConditionEnableMode", Integer.class);
    public static final CaptureRequest.Key<Integer> LIVE_HDR_MODE = new CaptureRequest.Key<>("samsung.android.control.liveHdrMode", Integer.class);
    public static final CaptureRequest.Key<Integer> METERING_MODE = new CaptureRequest.Key<>("samsung.android.control.meteringMode", Integer.class);
    public static final CaptureRequest.Key<Integer> MULTI_AF_MODE = new CaptureRequest.Key<>("samsung.android.control.multiAfMode", Integer.class);
    /**
     * This key and the two below it carry per-frame lists with byte, int and long elements
     * respectively. Nothing here checks that the three arrays have matching lengths.
     */
    public static final CaptureRequest.Key<byte[]> MULTI_FRAME_EV_LIST = new CaptureRequest.Key<>("samsung.android.control.multiFrameEvList", byte[].class);
    public static final CaptureRequest.Key<int[]> MULTI_FRAME_ISO_LIST = new CaptureRequest.Key<>("samsung.android.control.multiSensorSensitivityList", int[].class);
    public static final CaptureRequest.Key<long[]> MULTI_FRAME_SHUTTER_SPEED_LIST = new CaptureRequest.Key<>("samsung.android.control.multiExposureTimeList", long[].class);
    /**
     * Raw key whose values are MeteringRectangle arrays. As with the other raw keys, the element
     * type is checked only when the builder stores the value.
     */
    public static final CaptureRequest.Key OBJECT_DETECTION_TRIGGER = new CaptureRequest.Key<>("samsung.android.control.objectDetectionTrigger", MeteringRectangle[].class);
    public static final CaptureRequest.Key<Integer> PAF_MODE = new CaptureRequest.Key<>("samsung.android.control.pafMode", Integer.class);
    public static final CaptureRequest.Key<Integer> PERSONAL_PRESET_INDEX = new CaptureRequest.Key<>("samsung.android.control.personalPresetIndex", Integer.class);
    public static final CaptureRequest.Key<Integer> PPP_TID = new CaptureRequest.Key<>("samsung.android.control.pppTid", Integer.class);
    public static final CaptureRequest.Key RANGE_SENSOR_MODE = new CaptureRequest.Key<>("samsung.android.control.rangeSensorMode", Integer.class);
    public static final CaptureRequest.Key RECORDING_EXTRA_MODE = new CaptureRequest.Key<>("samsung.android.control.recordingExtraMode", Integer.class);
    public static final CaptureRequest.Key RECORDING_TRIGGER = new CaptureRequest.Key<>("samsung.android.control.recordingTrigger", Integer.class);
    /**
     * Needs a Long value such as 1L. A plain int literal would box to Integer and not compile
     * against Key<Long> in writeKeyValue.
     */
    public static final CaptureRequest.Key<Long> REQUEST_BUILD_NUMBER = new CaptureRequest.Key<>("samsung.android.control.requestBuildNumber", Long.class);
    public static final CaptureRequest.Key REQUEST_HINT = new CaptureRequest.Key<>("samsung.android.control.requestHint", Integer.class);
    public static final CaptureRequest.Key SET_BARCODE_APP = new CaptureRequest.Key<>("samsung.android.control.setBarcodeApp", int[].class);
    public static final CaptureRequest.Key<Long> SPECIAL_IMAGE_QUALITY_POLICY = new CaptureRequest.Key<>("samsung.android.control.specialImageQualityPolicy", Long.class);
    public static final CaptureRequest.Key<Integer> SSM_SHOT_MODE = new CaptureRequest.Key<>("samsung.android.control.ssmShotMode", Integer.class);
    public static final CaptureRequest.Key SSRM_HINT = new CaptureRequest.Key<>("samsung.android.control.ssrmHint", Integer.class);
    public static final CaptureRequest.Key SUPER_SLOW_MOTION_TRIGGER = new CaptureRequest.Key<>("samsung.android.control.superSlowMotionTrigger", Integer.class);
    /**
     * Must be given a Byte, for example (byte) 1. An int literal boxes to Integer and does not
     * match Key<Byte>.
     */
    public static final CaptureRequest.Key<Byte> SW_VIDEO_STABILIZATION = new CaptureRequest.Key<>("samsung.android.control.swVideoStabilization", Byte.class);
    public static final CaptureRequest.Key<Integer> TRANSIENT_ACTION = new CaptureRequest.Key<>("samsung.android.control.transientAction", Integer.class);
    public static final CaptureRequest.Key<Integer> TRANSIENT_CAPTURE_ACTION = new CaptureRequest.Key<>("samsung.android.control.transientCaptureAction", Integer.class);
    public static final CaptureRequest.Key UNIHAL_ENABLE_MODE = new CaptureRequest.Key<>("samsung.android.control.unihalEnableMode", Integer.class);
    public static final CaptureRequest.Key WB_LEVEL = new CaptureRequest.Key<>("samsung.android.control.wbLevel", Integer.class);
    public static final CaptureRequest.Key<Float> ZOOM_JUMP_TARGET_RATIO = new CaptureRequest.Key<>("samsung.android.control.zoomJumpTargetRatio", Float.class);
    public static final CaptureRequest.Key<Integer> ZOOM_LOCK_TRIGGER = new CaptureRequest.Key<>("samsung.android.control.zoomLockTrigger", Integer.class);
    public static final CaptureRequest.Key<Integer> AEB_STATUS = new CaptureRequest.Key<>("samsung.android.sensor.aebStatus", Integer.class);
    public static final CaptureRequest.Key DEPTH_FILTER_TYPE = new CaptureRequest.Key<>("samsung.android.depth.filterType", Integer.class);
    public static final CaptureRequest.Key<Integer> ND_FILTER_NUMBER = new CaptureRequest.Key<>("samsung.android.lens.ndFilterNumber", Integer.class);
    public static final CaptureRequest.Key<Float> VIRTUAL_APERTURE = new CaptureRequest.Key<>("samsung.android.lens.virtualAperture", Float.class);
    public static final CaptureRequest.Key<int[]> VIRTUAL_REFLECTOR_INFO = new CaptureRequest.Key<>("samsung.android.control.virtualReflectorInfo", int[].class);
    public static final CaptureRequest.Key<int[]> EXPERT_RAW_CAPTURE_MODE = new CaptureRequest.Key<>("samsung.android.control.expertRawCaptureInfo", int[].class);
    public static final CaptureRequest.Key<int[]> AQUA_SCENE_INFO = new CaptureRequest.Key<>("samsung.android.control.aquaSceneInfo", int[].class);
    public static final CaptureRequest.Key<Integer> OPTICAL_STABILIZATION_OPERATION_MODE = new CaptureRequest.Key<>("samsung.android.lens.opticalStabilizationOperationMode", Integer.class);
    public static final CaptureRequest.Key<Integer> FLIP_MODE = new CaptureRequest.Key<>("samsung.android.scaler.flipMode", Integer.class);
    /**
     * Takes a Float such as 2.0f. A double literal like 2.0 boxes to Double and is rejected by the
     * compiler for this typed key.
     */
    public static final CaptureRequest.Key<Float> ZOOM_RATIO = new CaptureRequest.Key<>("samsung.android.scaler.zoomRatio", Float.class);
    public static final CaptureRequest.Key GAIN = new CaptureRequest.Key<>("samsung.android.sensor.gain", Integer.class);
    public static final CaptureRequest.Key<Integer> SENSITIVITY_INTERNAL = new CaptureRequest.Key<>("samsung.android.sensor.sensitivityInternal", Integer.class);
    public static final CaptureRequest.Key<Integer> SENSOR_FLIP_MODE = new CaptureRequest.Key<>("samsung.android.sensor.sensorFlipMode", Integer.class);
    public static final CaptureRequest.Key<Integer> STREAM_TYPE = new CaptureRequest.Key<>("samsung.android.sensor.streamType", Integer.class);
    public static final CaptureRequest.Key VIDEO_VDIS_MODE = new CaptureRequest.Key<>("samsung.android.unihal.videoVdisMode", Integer.class);

    // Keys that are created but not kept in a field.
    static {
        new CaptureRequest.Key<>("samsung.android.control.adaptivePixelMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.brandName", String.class);
        new CaptureRequest.Key<>("samsung.android.control.exposureMonitorMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.handGestureMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.initialZoomRatio", Float.class);
        new CaptureRequest.Key<>("samsung.android.control.latestPreviewTimestamp", Long.class);
        new CaptureRequest.Key<>("samsung.android.control.overHeatHint", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.recordingDrMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.recordingMaxFps", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.repeatingRequestHint", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.sceneDetectionInfo", long[].class);
        new CaptureRequest.Key<>("samsung.android.control.shootingMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.superNightShotMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.swSuperVideoStabilization", Boolean.class);
        new CaptureRequest.Key<>("samsung.android.control.videoBeautyFace", Boolean.class);
        new CaptureRequest.Key<>("samsung.android.control.zebraPatternThreshold", Integer.class);
        new CaptureRequest.Key<>("samsung.android.lens.focusLensPos", Integer.class);
        new CaptureRequest.Key<>("samsung.android.sensor.exposureTimeInternal", Long.class);
        new CaptureRequest.Key<>("samsung.android.control.autoFramingManualTrackingRegions", MeteringRectangle[].class);
        new CaptureRequest.Key<>("samsung.android.control.beautyFaceRetouchLevel", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.beautyFaceSkinColor", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.bodyBeautyParameters", int[].class);
        new CaptureRequest.Key<>("samsung.android.control.bokehBlurStrength", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.bokehRelightLevel", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.cameraClient", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.cameraClientHint", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.compositionGuideMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.compositionGuideTrigger", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.deviceOrientation", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.displayFlipHint", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.multiviewCropRoi", MeteringRectangle[].class);
        new CaptureRequest.Key<>("samsung.android.control.naturalBlurManualTrackingRegions", MeteringRectangle[].class);
        new CaptureRequest.Key<>("samsung.android.control.recordingMinFps", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.recordingMotionSpeedMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.control.superSlowMotionAutoDetectRegions", MeteringRectangle[].class);
        new CaptureRequest.Key<>("samsung.android.control.superSlowMotionMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.lens.focusLensPosStall", Integer.class);
        new CaptureRequest.Key<>("samsung.android.lens.ndFilterEvHint", int[].class);
        new CaptureRequest.Key<>("samsung.android.unihal.beautyEffectMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.unihal.videoAutoFramingMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.unihal.videoBeautyLevel", Integer.class);
        new CaptureRequest.Key<>("samsung.android.unihal.videoBokehLevel", Integer.class);
        new CaptureRequest.Key<>("samsung.android.unihal.videoBokehMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.unihal.videoMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.unihal.videoSegmentationBgImgNum", Integer.class);
        new CaptureRequest.Key<>("samsung.android.unihal.videoSegmentationBlurLevel", Integer.class);
        new CaptureRequest.Key<>("samsung.android.unihal.videoSegmentationMode", Integer.class);
        new CaptureRequest.Key<>("samsung.android.unihal.videoSegmentationRgbValue", int[].class);
    }

    /**
     * Looks up the builder stored under exactly this pair. Pair equality compares both elements,
     * so the physical-id set must equal the stored one as well. With a stored key ("0",
     * {"2","3"}), asking for ("0", {"2"}) gives null. It also gives null, after logging, when the
     * map itself is null. The type parameter lets callers get back their own builder subtype
     * without a cast.
     */
    public static <T extends CaptureRequest.Builder> T getBuilderForPair(Map<Pair<String, Set<String>>, T> builderMap, Pair<String, Set<String>> cameraIdPair) {
        if (builderMap == null) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - builderMap must not be null");
            return null;
        }
        return builderMap.get(cameraIdPair);
    }

    /**
     * Reads the logical-camera value of one key from one builder. The result is typed Object, so
     * callers cast it to the key's value type themselves. A null return can mean a null builder or
     * key, a key with no value set, or a caught exception, and callers can't tell these apart.
     */
    public static <T> Object readKeyValue(CaptureRequest.Builder builder, CaptureRequest.Key<T> key) {
        Object result = null;
        if (builder == null) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - builder must not be null");
            return null;
        } else if (key == null) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - key must not be null");
            return null;
        } else {
            // Any exception from get is caught, whatever its actual type. The log text always uses
            // the same label but appends the real exception's toString. A key the device doesn't
            // handle therefore yields null instead of ending the caller's request setup.
            try {
                result = builder.get(key);
            } catch (Exception e) {
                Log.e("SemCaptureRequest", "UnsupportedOperationException - " + key + " is not supported - " + e.toString());
            }
            return result;
        }
    }

    /**
     * Finds the builder for a logical camera id by comparing it with the first element of each map
     * key, ignoring the physical-id set, and reads the key from that builder. The null check on
     * the map comes before the emptiness check, so keySet is never called on null.
     */
    public static <T> Object readKeyValueForCamera(Map<Pair<String, Set<String>>, CaptureRequest.Builder> builderMap, String cameraId, CaptureRequest.Key<T> key) {
        Object result = null;
        if (builderMap == null) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - builderMap must not be null");
            return null;
        } else if (builderMap.keySet().isEmpty()) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - builderMap must not be empty");
            return null;
        } else if (cameraId == null) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - cameraId must not be null");
            return null;
        } else if (key == null) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - key must not be null");
            return null;
        } else {
            // Stops at the first matching entry. If two pairs share the logical id but have
            // different physical sets, the map's iteration order decides which builder is read.
            // For entries {("0",{"2"})→b1}, id "0" reads b1, while id "1" ends the loop with the
            // result still null.
            Iterator<Map.Entry<Pair<String, Set<String>>, CaptureRequest.Builder>> it = builderMap.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry<Pair<String, Set<String>>, CaptureRequest.Builder> entry = it.next();
                if (Objects.equals(entry.getKey().first, cameraId)) {
                    // Only the logical value is read; the physical-camera values written by
                    // writeKeyValue are not consulted here.
                    result = readKeyValue(entry.getValue(), key);
                    break;
                }
            }
            // Null when no entry matched; otherwise whatever readKeyValue returned for the first
            // match, which may itself be null.
            return result;
        }
    }

    /**
     * Sets the value for the logical camera, then repeats it as a per-physical-camera setting for
     * each id in the set. A null or empty set writes only the logical value. The value itself
     * isn't checked, so whatever the builder does with null applies.
     */
    public static <T> void writeKeyValue(CaptureRequest.Builder builder, Set<String> physicalCameraIds, CaptureRequest.Key<T> key, T value) {
        if (builder == null) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - builder must not be null");
        } else if (key == null) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - key must not be null");
        } else {
            try {
                // The logical write comes first. If a later physical write throws, the logical
                // value and any physical values already written stay in the builder, and the
                // remaining ids are skipped.
                builder.set(key, value);
                if (physicalCameraIds != null) {
                    for (String physicalCameraId : physicalCameraIds) {
                        // For ids {"2","3"} this makes two extra calls, one per id, in the set's
                        // iteration order. Each call uses the same key and value as the logical
                        // write.
                        builder.setPhysicalCameraKey(key, value, physicalCameraId);
                    }
                }
            } catch (Exception e) {
                // Catches failures from both the logical and the physical writes, so the caller
                // never sees an exception from this helper and gets no return value that signals
                // one.
                Log.e("SemCaptureRequest", "UnsupportedOperationException - " + key + " is not supported - " + e.toString());
            }
        }
    }

    /**
     * Writes the value to every builder whose pair has cameraId as its first element, each with
     * that pair's own physical-id set. It runs the same argument checks in the same order as
     * readKeyValueForCamera, logging and returning without writing anything on the first failed
     * check.
     */
    public static <T> void writeKeyValueForCamera(Map<Pair<String, Set<String>>, CaptureRequest.Builder> builderMap, String cameraId, CaptureRequest.Key<T> key, T value) {
        if (builderMap == null) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - builderMap must not be null");
        } else if (builderMap.keySet().isEmpty()) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - builderMap must not be empty");
        } else if (cameraId == null) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - cameraId must not be null");
        } else if (key == null) {
            Log.e("SemCaptureRequest", "IllegalArgumentException - key must not be null");
        } else {
            Iterator<Map.Entry<Pair<String, Set<String>>, CaptureRequest.Builder>> it = builderMap.entrySet().iterator();
            // Unlike the read helper, this loop doesn't stop at the first match. With entries
            // ("0",{"2","3"})→b1 and ("0",null)→b2, id "0" sets the logical value on both
            // builders, plus physical values for 2 and 3 on b1 only. No match writes nothing and
            // logs nothing.
            while (it.hasNext()) {
                Map.Entry<Pair<String, Set<String>>, CaptureRequest.Builder> entry = it.next();
                if (Objects.equals(entry.getKey().first, cameraId)) {
                    // Because writeKeyValue catches its own exceptions, a failure on one builder
                    // doesn't stop the writes to the other matching builders.
                    writeKeyValue(entry.getValue(), entry.getKey().second, key, value);
                }
            }
        }
    }

}
