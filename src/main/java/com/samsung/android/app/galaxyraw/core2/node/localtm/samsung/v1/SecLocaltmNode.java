/*
 * Runs a native processing command on YUV pictures and passes every other format through
 * unchanged. For each YUV picture, processPictureYuv reads the capture result, works out the valid
 * image region and fills a LocaltmInitParam with exposure, scene, zoom, mode and face values,
 * using fixed defaults for missing keys. It then hands buffer, region and parameters to the native
 * command. A registered callback stores native debug bytes in mDebugInfo, which the method appends
 * to the picture's info and then clears. Crop regions and feature checks use the capability from
 * the picture's bundle, else the stored one.
 */
package com.samsung.android.app.galaxyraw.core2.node.localtm.samsung.v1;

import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.util.Log;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.aiHighRes.samsung.v3.LongArrayDispatchConsumer;
import com.samsung.android.app.galaxyraw.core2.node.localtm.LocaltmNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.BufferInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.CalculationUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;

import java.util.Objects;
import java.util.Optional;

/**
 * Declares the capture metadata keys this node needs. The list includes keys for the values
 * processPictureYuv reads, such as crop regions, faces, flip mode and the dynamic shot hint.
 */
@RequiredCaptureMetadata(keys = {
        CaptureMetadataKey.CONTROL_BRIGHTNESS_VALUE,
        CaptureMetadataKey.CONTROL_CAMERA_TYPE,
        CaptureMetadataKey.CONTROL_CAPTURE_PHYSICAL_ID,
        CaptureMetadataKey.CONTROL_COLOR_TEMPERATURE,
        CaptureMetadataKey.CONTROL_DYNAMIC_SHOT_HINT,
        CaptureMetadataKey.CONTROL_LIGHT_CONDITION,
        CaptureMetadataKey.CONTROL_OVER_HEAT_HINT,
        CaptureMetadataKey.CONTROL_PERSONAL_PRESET_INDEX,
        CaptureMetadataKey.CONTROL_RUNNING_PHYSICAL_ID,
        CaptureMetadataKey.CONTROL_SCENE_DETECTION_INFO,
        CaptureMetadataKey.CONTROL_SHOOTING_MODE,
        CaptureMetadataKey.CONTROL_SUN_DETECTION_INFO,
        CaptureMetadataKey.JPEG_ORIENTATION,
        CaptureMetadataKey.SAMSUNG_SCALER_CROP_REGION,
        CaptureMetadataKey.SCALER_CROP_REGION,
        CaptureMetadataKey.SCALER_FLIP_MODE,
        CaptureMetadataKey.SCALER_VALID_IMAGE_REGION,
        CaptureMetadataKey.SCALER_ZOOM_RATIO,
        CaptureMetadataKey.SENSOR_CAPTURE_EV,
        CaptureMetadataKey.SENSOR_CAPTURE_TOTAL_GAIN,
        CaptureMetadataKey.SENSOR_DRC_RATIO,
        CaptureMetadataKey.SENSOR_STREAM_TYPE,
        CaptureMetadataKey.STATISTICS_3A_EXTRA_INFO,
        CaptureMetadataKey.STATISTICS_FACES,
        CaptureMetadataKey.STATISTICS_SPECIAL_SCENE_AE,
})
public class SecLocaltmNode extends LocaltmNodeBase {

    private static final CLog.Tag SEC_LOCAL_TM_V1_TAG = new CLog.Tag(SecLocaltmNode.class.getSimpleName());

    // Key under which the debug-info callback is registered in mNativeCallbacks.
    private static final int NATIVE_CALLBACK_DEBUG_INFO = 1;

    // Native command 1 is declared with argument types BufferInfo, Rect and LocaltmInitParam, so
    // nativeCall below must pass its arguments in that order.
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_PROCESS_LOCAL_TM
            = new NativeNode.Command<Integer>(1, BufferInfo.class, Rect.class, LocaltmInitParam.class) {
    };

    // Set by the native callback during nativeCall and cleared after each picture, so bytes from
    // one picture are not carried into the next.
    private byte[] mDebugInfo = null;

    private CamCapability mCapability;

    private final NativeCallbackFunction<byte[], Void, Void> mNativeDebugInfoCallback =
            (byte[] debugInfo, Void obj1, Void obj2) -> {
        // A null report clears any earlier bytes rather than keeping them, so appendExtraDebugInfo
        // then receives null for this picture.
        if (debugInfo != null) {
            CLog.log(SEC_LOCAL_TM_V1_TAG, "mNativeDebugInfoCallback: debugInfo size=" + debugInfo.length);
            mDebugInfo = debugInfo;
        } else {
            CLog.log(SEC_LOCAL_TM_V1_TAG, "mNativeDebugInfoCallback: debugInfo is null.");
            mDebugInfo = null;
        }
    };

    public SecLocaltmNode(CamCapability capability, Node.NodeCallback callback) {
        // Fixes node id 2400100 with threading enabled. processPictureYuv compares mNodeId with
        // this same value to decide which extra parameters to fill.
        super(2400100, SEC_LOCAL_TM_V1_TAG, true);
        // Registering here, before any picture is processed, lets the first native call already
        // deliver debug info.
        mNativeCallbacks.put(NATIVE_CALLBACK_DEBUG_INFO, mNativeDebugInfoCallback);
        // Kept as the fallback for pictures whose extra bundle carries no capability.
        mCapability = capability;
    }

    public static boolean hasMultipleScenes(long[] sceneIndices) {
        // True only for two or more entries, which applySceneIndex needs in order to read index 1.
        // A null array is not handled here, but the Optional at the call site filters null out
        // first.
        return sceneIndices.length > 1;
    }

    public static void applySceneIndex(LocaltmInitParam initParam, long[] sceneIndices) {
        // Precondition: sceneIndices.length >= 2. Takes the second entry, so {7, 12} sets
        // sceneIndex to 12.
        initParam.sceneIndex = sceneIndices[1];
    }

    // Ratio of the sensor crop width to the current crop region width; 0 when no sensor crop region is known.
    public static Float computeZoomRatio(Rect activeSize, Rect currentActivePictureSize) {
        // For example, a sensor crop 4000 wide and a current crop 2000 wide give 2.0.
        // currentActivePictureSize must be non-null, which the Optional.map caller ensures. A
        // zero-width current crop yields Infinity, or NaN when the numerator is also 0.
        int currentWidth = 0;
        if (activeSize != null) {
            currentWidth = activeSize.width();
        }
        return (float) currentWidth / currentActivePictureSize.width();
    }

    // Only YUV is processed. Raw and the other formats below return the input buffer as is.
    @Override
    public ImageBuffer processPictureRaw(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }

    // Synchronized so that one picture's parameter build, native call and debug-info hand-off
    // finish before the next picture starts on this node, since mDebugInfo is shared across calls.
    @Override
    public synchronized ImageBuffer processPictureYuv(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        CLog.log(SEC_LOCAL_TM_V1_TAG, "processPicture E");
        ImageInfo imageInfo = buffer.info;
        BufferInfo bufferInfo = new BufferInfo(buffer, imageInfo);
        CaptureResult captureResult = imageInfo.getCaptureResult();

        // The per-picture capability wins over the stored one, and captureType defaults to 0 when
        // the bundle lacks it.
        CamCapability capability = Optional.ofNullable((CamCapability) pictureExtraBundle.get(
                ExtraBundle.CAM_CAPABILITY)).orElse(mCapability);
        Integer captureType = Optional.ofNullable(pictureExtraBundle.get(ExtraBundle.CAPTURE_TYPE)).orElse(
                0);

        Size pictureSize = imageInfo.size;

        // Without a size, no region or face conversion is possible, so the picture is returned
        // without the native call.
        if (pictureSize == null) {
            Log.e(SEC_LOCAL_TM_V1_TAG.name, "processPicture X - fail : Picture Size is null");
            return buffer;
        }

        Rect validImageRegion = null;
        // Capture types 1 and 3 use the whole picture as the valid region. Other types read it
        // from metadata and fall back to the whole picture when it is missing or invalid; a
        // 4000x3000 picture gives Rect(0, 0, 4000, 3000).
        if (captureType == 1
                || captureType == 3) {
            validImageRegion = new Rect(0, 0, pictureSize.getWidth(), pictureSize.getHeight());
        } else {
            validImageRegion = SemCaptureResult.getResultValue(captureResult, SemCaptureResult.validImageRegion);
            if (ImageUtils.isInvalidRect(validImageRegion)) {
                Log.i(SEC_LOCAL_TM_V1_TAG.name,
                        "processPicture: Valid Image Region is null or invalid. so, it made by input picture size.");
                validImageRegion = new Rect(0, 0, pictureSize.getWidth(), pictureSize.getHeight());
            }
        }
        CLog.logf(SEC_LOCAL_TM_V1_TAG,
                "processPicture: Picture Size=%s, StrideInfo=%s, CaptureType=%d, Valid Image Region=%s",
                pictureSize, imageInfo.getStrideInfo(), captureType, validImageRegion);

        LocaltmInitParam initParam = new LocaltmInitParam();
        // Each missing metadata value falls back to a fixed default: 0 for most fields, -1 for
        // lightCondition.
        initParam.runType = Optional.ofNullable(SemCaptureResult.getResultValue(captureResult,
                SemCaptureResult.dynamicShotHint)).orElse(0);
        // Scene info is forwarded only when it holds more than one entry; otherwise sceneIndex
        // stays at -1.
        Optional.ofNullable(SemCaptureResult.getResultValue(captureResult,
                SemCaptureResult.sceneDetectionInfo))
                .filter(SecLocaltmNode::hasMultipleScenes)
                .ifPresent(new LongArrayDispatchConsumer(initParam, 2));

        initParam.drcRatio = Optional.ofNullable(SemCaptureResult.getResultValue(captureResult,
                SemCaptureResult.drcRatio)).orElse(0);
        initParam.gain = Optional.ofNullable(SemCaptureResult.getResultValue(captureResult,
                SemCaptureResult.captureTotalGain)).orElse(0);

        String runningPhysicalId = SemCaptureResult.getResultValue(
                captureResult,
                SemCaptureResult.runningPhysicalId);
        CLog.logf(SEC_LOCAL_TM_V1_TAG, "processPicture: runningPhysicalId=%s", runningPhysicalId);
        // Uses the running physical id if one is reported, else the capability's camera id.
        initParam.cameraType = Optional.ofNullable(runningPhysicalId).orElse(capability.getCameraId());

        // The capture physical id selects the crop region only when feature 28 is supported;
        // otherwise getCropRegion receives null.
        Rect sensorCropRegion = capability.getCropRegion(
                capability.isFeature28Supported() ? SemCaptureResult.getResultValue(captureResult,
                        SemCaptureResult.capturePhysicalId) : null);
        // Tries the vendor crop region first, then the standard SCALER_CROP_REGION. The result may
        // still be null.
        Rect currentActivePictureSize =
                Optional.ofNullable(SemCaptureResult.getResultValue(captureResult, SemCaptureResult.cropRegion))
                        .orElse(SemCaptureResult.getResultValue(captureResult, CaptureResult.SCALER_CROP_REGION));
        // Derives zoom as sensor crop width divided by current crop width through selector 0, or 0
        // when no current crop is known.
        Float deviceZoomValue = (Float) Optional.ofNullable(currentActivePictureSize).map(
                new DelegatingFunction(sensorCropRegion, 0)).orElse(0f);

        // A reported zoom ratio takes precedence, and the derived value is used only when none is
        // reported.
        initParam.zoomRatio = Optional.ofNullable(SemCaptureResult.getResultValue(captureResult,
                SemCaptureResult.zoomRatio)).orElse(deviceZoomValue);
        initParam.shootingMode = Optional.ofNullable(SemCaptureResult.getResultValue(captureResult,
                SemCaptureResult.shootingMode)).orElse(0);
        initParam.lightCondition = Optional.ofNullable(SemCaptureResult.getResultValue(captureResult,
                SemCaptureResult.lightCondition)).orElse(-1);
        initParam.brightnessValue = Optional.ofNullable(SemCaptureResult.getResultValue(captureResult,
                SemCaptureResult.brightnessValue)).orElse(0);
        initParam.overHeatHint = Optional.ofNullable(SemCaptureResult.getResultValue(captureResult,
                SemCaptureResult.overHeatHint)).orElse(0);

        Face[] resultFaces = SemCaptureResult.getResultValue(captureResult,
                CaptureResult.STATISTICS_FACES);
        // Faces are converted only when a current crop is known; otherwise their bounds go to the
        // native side as reported.
        if (resultFaces != null) {
            if (currentActivePictureSize != null) {
                boolean isFlipped = false;
                // Flip mode is consulted only when the capability has more than one extra mode.
                // Objects.equals treats a missing flip value as not flipped.
                if (capability.getExtraModes().length > 1) {
                    isFlipped = Objects.equals(SemCaptureResult.getResultValue(captureResult,
                            SemCaptureResult.flipMode), 1);
                }
                for (Face rect : resultFaces) {
                    // The flip uses the sensor-crop size, so it runs before conversion to picture
                    // coordinates. Without a sensor crop the flip is skipped, but the conversion
                    // still runs.
                    if (isFlipped) {
                        Rect bounds = rect.getBounds();
                        if (bounds != null && sensorCropRegion != null) {
                            CalculationUtils.flipRectHorizontally(bounds,
                                    new Size(sensorCropRegion.width(), sensorCropRegion.height()));
                        }
                    }
                    CalculationUtils.convertRectActiveArrayBaseToImageBase(rect.getBounds(),
                            pictureSize, sensorCropRegion, currentActivePictureSize);
                }
            }
        }
        // Assigned even when null or left unconverted.
        initParam.faces = resultFaces;

        initParam.ev =
                Optional.ofNullable(SemCaptureResult.getResultValue(captureResult, SemCaptureResult.captureEv)).orElse(0);
        // These fields are filled only when mNodeId differs from 2400100, the id this constructor
        // passes. Otherwise they keep the LocaltmInitParam defaults: null arrays, and 0 for the
        // numbers, including cameraPhysicalType rather than its -1 fallback.
        initParam.specialSceneAe = mNodeId != 2400100
                ? SemCaptureResult.getResultValue(captureResult, SemCaptureResult.specialSceneAe) : null;
        // Also requires feature 26 support; feature 30 gates personalizeParams below in the same
        // way.
        if (mNodeId != 2400100 && capability.isFeature26Supported()) {
            initParam.personalPresetIndex = Optional.ofNullable(SemCaptureResult.getResultValue(captureResult,
                    SemCaptureResult.personalPresetIndex)).orElse(0);
        }
        if (mNodeId != 2400100 && capability.isFeature30Supported()) {
            initParam.personalizeParams =
                    SemCaptureResult.getResultValue(captureResult, SemCaptureResult.threeAExtraInfo);
        }
        if (mNodeId != 2400100) {
            initParam.colorTemperature = Optional.ofNullable(SemCaptureResult.getResultValue(captureResult,
                    SemCaptureResult.colorTemperature)).orElse(0);
        }
        if (mNodeId != 2400100) {
            initParam.cameraPhysicalType = Optional.ofNullable(SemCaptureResult.getResultValue(captureResult,
                    SemCaptureResult.cameraType)).orElse(-1);
        }

        // The debug callback may set mDebugInfo during this call.
        nativeCall(NATIVE_COMMAND_PROCESS_LOCAL_TM, bufferInfo, validImageRegion, initParam);

        // Appends whatever the callback left, possibly null, then clears the field so the next
        // picture starts empty.
        buffer.info.appendExtraDebugInfo(mDebugInfo);
        mDebugInfo = null;
        CLog.log(SEC_LOCAL_TM_V1_TAG, "processPicture X");
        return buffer;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer buffer, ExtraBundle jpegExtraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }

    // Adds nothing to Node's teardown; mDebugInfo and mCapability are left as they are.
    @Override
    public void onDeinitialized() {
        super.onDeinitialized();
    }

    // Replaces the fallback capability. A picture already in progress keeps the capability it
    // picked at entry.
    @Override
    public void reconfigure(CamCapability capability) {
        mCapability = capability;
    }
}
