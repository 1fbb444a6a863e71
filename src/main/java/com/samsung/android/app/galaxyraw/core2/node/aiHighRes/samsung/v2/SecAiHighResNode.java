/*
 * Version 2 of the AI high-resolution node builds the same extra capture info as v1 plus
 * special-scene AE data. When the first picture arrives, it applies the global tone map from the
 * metadata after prepareCapture. The constructor registers a native callback under code 2 that
 * records which image format the native side will output, falling back to YUV_420_888 when the
 * reported code maps to no known format. The per-format picture hooks return their input
 * unchanged.
 */
package com.samsung.android.app.galaxyraw.core2.node.aiHighRes.samsung.v2;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.ExtraCaptureInfo;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.aiHighRes.AiHighResNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.aiHighRes.samsung.SecAiHighResNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

/**
 * SecAiHighResNode is the Samsung AI high resolution node, version 2.
 */
@RequiredCaptureMetadata(
        keys = {
                CaptureMetadataKey.CONTROL_GLOBAL_TONE_MAP,
                CaptureMetadataKey.STATISTICS_SPECIAL_SCENE_AE
        })
public class SecAiHighResNode extends SecAiHighResNodeBase {

    private static final CLog.Tag SEC_AI_HIGH_RES_V2_TAG = new CLog.Tag("V2/SecAiHighResNode");
    // Key in mNativeCallbacks for the callback that reports the output image format.
    private static final int NATIVE_CALLBACK_OUTPUT_TYPE_INFO = 2;

    public SecAiHighResNode(MultiFrameNodeBase.MultiFrameInitParam multiFrameInitParam,
            AiHighResNodeBase.AiHighResNodeCallback callback) {
        super(4300200, SEC_AI_HIGH_RES_V2_TAG, multiFrameInitParam, callback);
        // Only mainCode is read, and it is cast to Integer, so a callback delivering any other
        // type throws ClassCastException.
        mNativeCallbacks.put(NATIVE_CALLBACK_OUTPUT_TYPE_INFO, (mainCode, subCode1, subCode2) -> {
            mOutputImageFormat = ImgFormat.fromCode((Integer) mainCode);
            // A code that ImgFormat.fromCode does not recognise yields UNKNOWN, which is replaced
            // here so the callback never leaves UNKNOWN stored.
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
        // Reads mLastPictureImageInfo, which must already hold the current picture's info.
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
        // Added over v1, matching the STATISTICS_SPECIAL_SCENE_AE key in the annotation.
        builder.loadSpecialSceneAe();
        mAiHighResExtraCaptureInfo = builder.build();
    }

    @Override
    public void processFirstPicture(CaptureMetadata captureMetadata, ExtraBundle cmdExtra) {
        super.processFirstPicture(captureMetadata, cmdExtra);
        prepareCapture(cmdExtra);
        // Runs after prepareCapture with the first picture's metadata; CONTROL_GLOBAL_TONE_MAP is
        // among the keys the annotation requires.
        setGlobalToneMap(captureMetadata);
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle bundle) {
        // This class returns the buffer unchanged from every format hook.
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle bundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle bundle) {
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
}
