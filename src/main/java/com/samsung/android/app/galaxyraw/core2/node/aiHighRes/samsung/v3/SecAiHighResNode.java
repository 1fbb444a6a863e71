/*
 * Version 3 of the AI high-resolution node feeds a native engine frame by frame. Raw and YUV
 * pictures go through processPictureInternal, which rebuilds the extra capture info and sends each
 * frame with native command 102; it returns the result of makeAiHighResolution only once the
 * maximum input count is reached. The first picture of a capture triggers command 100, while
 * capture preparation, the global tone map and the local tone-map info (command 300) wait for the
 * first raw-format frame, tracked in mFirstRawInputIndex. Failures go to mNodeCallback.onError and
 * yield null.
 */
package com.samsung.android.app.galaxyraw.core2.node.aiHighRes.samsung.v3;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.ExtraCaptureInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode;
import com.samsung.android.app.galaxyraw.core2.node.aiHighRes.AiHighResNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.aiHighRes.samsung.SecAiHighResNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.localtm.LocaltmNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.BufferInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.util.Objects;
import java.util.Optional;

/**
 * SecAiHighResNode is the Samsung AI high resolution node, version 3.
 */
@RequiredCaptureMetadata(
        keys = {
                CaptureMetadataKey.CONTROL_CAMERA_TYPE,
                CaptureMetadataKey.CONTROL_DYNAMIC_SHOT_EXTRA_INFO,
                CaptureMetadataKey.CONTROL_GLOBAL_TONE_MAP,
                CaptureMetadataKey.CONTROL_LIGHT_CONDITION,
                CaptureMetadataKey.CONTROL_PERSONAL_PRESET_INDEX,
                CaptureMetadataKey.CONTROL_SCENE_DETECTION_INFO,
                CaptureMetadataKey.STATISTICS_3A_EXTRA_INFO,
                CaptureMetadataKey.STATISTICS_SPECIAL_SCENE_AE
        })
public class SecAiHighResNode extends SecAiHighResNodeBase {

    private static final CLog.Tag SEC_AI_HIGH_RES_V3_TAG = new CLog.Tag("V3/SecAiHighResNode");

    // Sends one frame: a BufferInfo wrapping the buffer and its info, plus the current extra
    // capture info; a non-zero Integer result is treated as failure.
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_SET_INPUT_DATA = new NativeNode.Command<Integer>(
            102, BufferInfo.class, ExtraCaptureInfo.class) {
    };
    // Argument-free command issued from processFirstPicture at the start of each capture.
    private static final NativeNode.Command<Void> NATIVE_COMMAND_INITIALIZE = new NativeNode.Command<Void>(100) {
    };
    // Carries the local tone-map parameters and the dynamic-shot extra info, and is issued at most
    // once per capture, from setLocalTmInfo.
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_LOCAL_TM_INFO = new NativeNode.Command<Void>(
            300, LocaltmNodeBase.LocaltmInitParam.class, Integer.class) {
    };

    private static final int NATIVE_CALLBACK_OUTPUT_TYPE_INFO = 2;
    // Value of getCurrentInputCount on the first frame of a capture, so the count is treated as
    // 1-based.
    private static final int FIRST_CAPTURE_INDEX = 1;
    // Sentinel meaning no raw frame has been seen yet in the current capture.
    private static final int DEFAULT_FIRST_RAW_INPUT_INDEX = -1;
    // Set to the input count of the first raw frame and reset to the sentinel on each capture's
    // first frame; the raw setup runs only while it holds the sentinel.
    private int mFirstRawInputIndex = DEFAULT_FIRST_RAW_INPUT_INDEX;

    public SecAiHighResNode(MultiFrameNodeBase.MultiFrameInitParam multiFrameInitParam,
            AiHighResNodeBase.AiHighResNodeCallback callback) {
        super(4300300, SEC_AI_HIGH_RES_V3_TAG, multiFrameInitParam, callback);
        // Only mainCode is used, cast to Integer, and an unknown code falls back to YUV_420_888,
        // so UNKNOWN is never stored.
        mNativeCallbacks.put(NATIVE_CALLBACK_OUTPUT_TYPE_INFO, (mainCode, subCode1, subCode2) -> {
            mOutputImageFormat = ImgFormat.fromCode((Integer) mainCode);
            if (mOutputImageFormat == ImgFormat.UNKNOWN) {
                mOutputImageFormat = ImgFormat.YUV_420_888;
            }
            CLog.infoFormat(getNodeTag(), "NATIVE_CALLBACK_OUTPUT_TYPE_INFO: Out format = %s", mOutputImageFormat);
        });
    }

    @Override
    public void buildExtraCaptureInfo(CaptureMetadata captureMetadata, ExtraBundle cmdExtra) {
        ExtraCaptureInfo.Builder builder = new ExtraCaptureInfo.Builder(getNodeTag(),
                captureMetadata, cmdExtra);
        builder.loadZoomRatio();
        builder.loadCameraId();
        builder.loadSensorName();
        builder.loadColorFilterArrangement();
        builder.loadRawSensorInfo();
        // Needs mLastPictureImageInfo set first, which processPictureInternal does before calling
        // this.
        builder.loadStrideInfo(mLastPictureImageInfo.getStrideInfo());
        builder.loadCaptureEv();
        builder.loadColorCorrectionGains();
        builder.loadColorCorrectionTransform();
        builder.loadColorTemperature();
        builder.loadDrcRatio();
        builder.loadWdrSensitivity();
        builder.loadBrightnessValue();
        builder.loadExposureTime();
        builder.loadWdrExposureTime();
        builder.loadMultiFrameEv();
        builder.loadCropRegion();
        builder.loadJpegOrientation();
        builder.loadGyroState();
        builder.loadNoiseIndex();
        builder.loadCaptureTotalGain();
        builder.loadBlackLevel();
        builder.loadLensShadingMap();
        builder.loadPostRawSensitivityBoost();
        builder.loadSpecialSceneAe();
        mAiHighResExtraCaptureInfo = builder.build();
    }

    @Override
    public void processFirstPicture(CaptureMetadata captureMetadata, ExtraBundle cmdExtra) {
        super.processFirstPicture(captureMetadata, cmdExtra);
        // The native side is initialized on the first picture whatever its format, while
        // prepareCapture and the tone maps are deferred to processFirstRawPicture.
        nativeCall(NATIVE_COMMAND_INITIALIZE);
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle bundle) {
        // Raw and YUV inputs share one path; the JPEG, recovery, HEIC and RGBA hooks below pass
        // the buffer through untouched.
        return processPictureInternal(imageBuffer, bundle);
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle bundle) {
        return processPictureInternal(imageBuffer, bundle);
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle bundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle bundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle bundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle bundle) {
        return imageBuffer;
    }

    // Runs only for a capture's first raw frame: it prepares the capture, applies the global tone
    // map and then sends the local tone-map info to native code.
    private void processFirstRawPicture(CaptureMetadata captureMetadata, ExtraBundle bundle) {
        CLog.info(getNodeTag(), "[processPicture] processFirstRawPicture");
        prepareCapture(bundle);
        setGlobalToneMap(captureMetadata);
        setLocalTmInfo(bundle, captureMetadata);
    }

    private ImageBuffer processPictureInternal(ImageBuffer inputBuffer, ExtraBundle extra) {
        try {
            // Both fields are stored before buildExtraCaptureInfo, which reads the stride from
            // mLastPictureImageInfo.
            mLastBundle = extra;
            mLastPictureImageInfo = inputBuffer.info;
            CLog.infoFormat(getNodeTag(), "processPicture E: format = %s, Current Count=%d/%d, ImageInfo=%s",
                    mLastPictureImageInfo.format, getCurrentInputCount(), getMaxInputCount(),
                    mLastPictureImageInfo.describe());

            CaptureMetadata captureMetadata = inputBuffer.info.captureMetadata;
            // Null metadata throws NullPointerException, which the catch below does not handle, so
            // it propagates to the caller.
            Objects.requireNonNull(captureMetadata);
            // Rebuilt on every frame so that each command 102 carries that frame's metadata.
            buildExtraCaptureInfo(captureMetadata, mLastBundle);

            // On the first frame of a capture, the raw index is reset before processFirstPicture
            // issues the initialize command.
            if (getCurrentInputCount() == SecAiHighResNode.FIRST_CAPTURE_INDEX) {
                mFirstRawInputIndex = DEFAULT_FIRST_RAW_INPUT_INDEX;
                processFirstPicture(captureMetadata, extra);
            }
            // Checked on every frame until a raw one arrives; once the index is set, later raw
            // frames skip the setup.
            if (mFirstRawInputIndex == DEFAULT_FIRST_RAW_INPUT_INDEX) {
                boolean isRawImage;
                ImgFormat imgFormat = inputBuffer.info.format;
                // ordinals 11 to 14 are the raw formats
                switch (imgFormat.ordinal()) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        isRawImage = true;
                        break;
                    default:
                        isRawImage = false;
                }
                if (isRawImage) {
                    // For example, YUV at counts 1 and 2 and raw at 3 give mFirstRawInputIndex 3,
                    // and the raw setup runs at frame 3 only.
                    mFirstRawInputIndex = getCurrentInputCount();
                    processFirstRawPicture(captureMetadata, extra);
                }
            }
            setFaceInfo(captureMetadata);
            // A non-zero native result aborts this frame: the error callback fires and null is
            // returned, so no output is made.
            if (nativeCall(NATIVE_COMMAND_SET_INPUT_DATA, new BufferInfo(inputBuffer, mLastPictureImageInfo), mAiHighResExtraCaptureInfo) != 0) {
                CLog.error(getNodeTag(), "processPicture X: failed to set input data");
                mNodeCallback.onError(extra);
                return null;
            }
        } catch (InvalidOperationException e) {
            // Any InvalidOperationException raised in the try block takes the same error path as a
            // failed input command.
            CLog.error(getNodeTag(), "processPicture X: fail - " + e);
            mNodeCallback.onError(extra);
            return null;
        }
        // Output is produced only at the last expected frame; with a maximum of 4, frames 1 to 3
        // return null and frame 4 returns the high-resolution result.
        if (isMaxInputCount()) {
            setJpegMetadata(mLastPictureImageInfo, mLastBundle);
            ImageBuffer outputBuffer = makeAiHighResolution();
            CLog.info(getNodeTag(), "processPicture X");
            return outputBuffer;
        }
        CLog.info(getNodeTag(), "processPicture X");
        return null;
    }

    private void setLocalTmInfo(ExtraBundle bundle, CaptureMetadata result) {
        CLog.info(getNodeTag(), "setLocalTmInfo");
        LocaltmNodeBase.LocaltmInitParam initParam = new LocaltmNodeBase.LocaltmInitParam();

        // A missing INPUT_NUMBER defaults to -2, which sets sceneIndex to -2; otherwise the second
        // scene-detection value is used when present, and if it is absent sceneIndex keeps its
        // default.
        int inputNumber = Optional.ofNullable(bundle.get(ExtraBundle.INPUT_NUMBER)).orElse(-2);
        if (inputNumber == -2) {
            initParam.sceneIndex = -2L;
        } else {
            Optional.ofNullable(SemCaptureResult.getMetadataValue(result, SemCaptureResult.sceneDetectionInfo))
                    .filter(SecAiHighResNode::hasSceneIndex)
                    .ifPresent(longs -> applySceneIndex(initParam, longs));
        }
        // Missing values below fall back to fixed defaults: 0 for the run type, shooting mode and
        // extra info, and -1 for camera physical type and light condition.
        initParam.runType = (int) Optional.ofNullable(SemCaptureResult.getMetadataValue(result, SemCaptureResult.dynamicShotHint)).orElse(0x00);
        // Camera type prefers the capture physical id as a decimal string, then the running
        // physical id, then the capability's camera id; orElse evaluates its argument even when
        // the first value is present.
        initParam.cameraType = Optional.ofNullable(SemCaptureResult.getMetadataValue(result, SemCaptureResult.capturePhysicalId))
                .map(SecAiHighResNode::intToString)
                .orElse(Optional.ofNullable(SemCaptureResult.getMetadataValue(result, SemCaptureResult.runningPhysicalId))
                        .orElse(mCamCapability.getCameraId()));
        CLog.infoFormat(getNodeTag(), "setLocalTmInfo: cameraId = %s", initParam.cameraType);
        // Copied as is, so it stays null when the metadata lacks it.
        initParam.specialSceneAe = SemCaptureResult.getMetadataValue(result, SemCaptureResult.specialSceneAe);
        // Fields set only under a supported feature otherwise keep their LocaltmInitParam default.
        if (mCamCapability.isFeature26Supported()) {
            initParam.personalPresetIndex = Optional.ofNullable(SemCaptureResult.getMetadataValue(result, SemCaptureResult.personalPresetIndex))
                    .orElse(0);
        }

        if (mCamCapability.isFeature30Supported()) {
            initParam.personalizeParams = SemCaptureResult.getMetadataValue(result, SemCaptureResult.threeAExtraInfo);
        }

        initParam.cameraPhysicalType = (int) Optional.ofNullable(SemCaptureResult.getMetadataValue(result, SemCaptureResult.cameraType)).orElse(-1);
        initParam.shootingMode = (int) Optional.ofNullable(SemCaptureResult.getMetadataValue(result, SemCaptureResult.shootingMode)).orElse(0);
        initParam.lightCondition = (int) Optional.ofNullable(SemCaptureResult.getMetadataValue(result, SemCaptureResult.lightCondition)).orElse(-1);
        // The dynamic-shot extra info travels as the second command argument, not inside
        // initParam.
        nativeCall(NATIVE_COMMAND_SET_LOCAL_TM_INFO,
                initParam,
                Optional.ofNullable(SemCaptureResult.getMetadataValue(result, SemCaptureResult.dynamicShotExtraInfo)).orElse(0));
    }

    // Helper for Optional.map that turns an id such as 2 into "2".
    private static String intToString(Integer value) {
        return Integer.toString(value);
    }

    // At least two entries are required because the scene index is read at position 1, so {5, 7}
    // gives 7 while {5} is skipped.
    private static boolean hasSceneIndex(long[] longs) {
        return longs.length > 1;
    }

    // Does no length check itself, so an array shorter than two throws
    // ArrayIndexOutOfBoundsException.
    public static void applySceneIndex(LocaltmNodeBase.LocaltmInitParam initParam, long[] longs) {
        initParam.sceneIndex = longs[1];
    }
}
