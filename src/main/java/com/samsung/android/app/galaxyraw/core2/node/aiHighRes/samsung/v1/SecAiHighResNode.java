/*
 * Acts as version 1 of a multi-frame AI high-resolution node. It hands its own log tag and numeric
 * code to SecAiHighResNodeBase, gathers capture metadata into an ExtraCaptureInfo kept in the
 * inherited mAiHighResExtraCaptureInfo field, and prepares the capture when the first picture
 * arrives. The annotation lists the metadata keys the node expects and the helper classes it
 * depends on. Every per-format picture hook returns its input buffer unchanged, and the JPEG
 * metadata and result format hooks are empty, so this class itself alters no image.
 * buildExtraCaptureInfo reads mLastPictureImageInfo, which must be set before it is called.
 */
package com.samsung.android.app.galaxyraw.core2.node.aiHighRes.samsung.v1;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.ExtraCaptureInfo;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.aiHighRes.AiHighResNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.aiHighRes.samsung.SecAiHighResNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DngUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.JpegUtils;

/**
 * SecAiHighResNode is the Samsung AI high resolution node, version 1.
 */
@RequiredCaptureMetadata(
        keys = {
                CaptureMetadataKey.COLOR_CORRECTION_GAINS,
                CaptureMetadataKey.COLOR_CORRECTION_TRANSFORM,
                CaptureMetadataKey.CONTROL_AE_EXPOSURE_COMPENSATION,
                CaptureMetadataKey.CONTROL_POST_RAW_SENSITIVITY_BOOST,
                CaptureMetadataKey.CONTROL_ZOOM_RATIO,
                CaptureMetadataKey.JPEG_ORIENTATION,
                CaptureMetadataKey.SCALER_CROP_REGION,
                CaptureMetadataKey.SENSOR_EXPOSURE_TIME,
                CaptureMetadataKey.SENSOR_DYNAMIC_BLACK_LEVEL,
                CaptureMetadataKey.STATISTICS_FACES,
                CaptureMetadataKey.STATISTICS_LENS_SHADING_MAP_MODE,
                CaptureMetadataKey.STATISTICS_LENS_SHADING_CORRECTION_MAP,
                CaptureMetadataKey.CONTROL_AE_MODE,
                CaptureMetadataKey.SENSOR_NEUTRAL_COLOR_POINT,
                CaptureMetadataKey.CONTROL_BRIGHTNESS_VALUE,
                CaptureMetadataKey.CONTROL_COLOR_TEMPERATURE,
                CaptureMetadataKey.CONTROL_DYNAMIC_SHOT_HINT,
                CaptureMetadataKey.CONTROL_NOISE_INDEX,
                CaptureMetadataKey.CONTROL_OVER_HEAT_HINT,
                CaptureMetadataKey.CONTROL_RUNNING_PHYSICAL_ID,
                CaptureMetadataKey.CONTROL_SHOOTING_MODE,
                CaptureMetadataKey.SCALER_CROP_REGION,
                CaptureMetadataKey.SCALER_FLIP_MODE,
                CaptureMetadataKey.SCALER_RAW_SENSOR_INFO,
                CaptureMetadataKey.SCALER_ZOOM_RATIO,
                CaptureMetadataKey.SENSOR_CAPTURE_EV,
                CaptureMetadataKey.SENSOR_CAPTURE_TOTAL_GAIN,
                CaptureMetadataKey.SENSOR_DRC_RATIO,
                CaptureMetadataKey.SENSOR_GYRO_STATE,
                CaptureMetadataKey.SENSOR_MULTI_FRAME_EV,
                CaptureMetadataKey.SENSOR_STREAM_TYPE,
                CaptureMetadataKey.SENSOR_WDR_EXPOSURE_TIME,
                CaptureMetadataKey.SENSOR_WDR_SENSITIVITY,
                CaptureMetadataKey.SCALER_VALID_IMAGE_REGION,
                CaptureMetadataKey.CONTROL_DEVICE_STATE,
                CaptureMetadataKey.CONTROL_EV_COMPENSATION_VALUE,
                CaptureMetadataKey.CONTROL_AE_EXTRA_MODE,
                CaptureMetadataKey.CONTROL_GLOBAL_TONE_MAP,
                CaptureMetadataKey.CONTROL_SPECIAL_IMAGE_QUALITY_POLICY,
                CaptureMetadataKey.CONTROL_SUN_DETECTION_INFO,
                CaptureMetadataKey.CONTROL_CAMERA_TYPE,
                CaptureMetadataKey.CONTROL_DYNAMIC_SHOT_EXTRA_INFO,
                CaptureMetadataKey.CONTROL_LIGHT_CONDITION,
                CaptureMetadataKey.CONTROL_SCENE_DETECTION_INFO,
                CaptureMetadataKey.STATISTICS_3A_EXTRA_INFO,
                CaptureMetadataKey.STATISTICS_SPECIAL_SCENE_AE
        },
        dependentClasses = {DngUtils.class, JpegUtils.class}
)
public class SecAiHighResNode extends SecAiHighResNodeBase {

    // Log tag handed to the base constructor; the V1 prefix keeps this node's log lines apart from
    // the v2 and v3 classes that share its simple name.
    private static final CLog.Tag SEC_AI_HIGH_RES_V1_TAG = new CLog.Tag("V1/SecAiHighResNode");

    public SecAiHighResNode(MultiFrameNodeBase.MultiFrameInitParam multiFrameInitParam,
            AiHighResNodeBase.AiHighResNodeCallback callback) {
        // The numeric code passed to the base differs per version: 4300100 here, 4300200 in v2 and
        // 4300300 in v3.
        super(4300100, SEC_AI_HIGH_RES_V1_TAG, multiFrameInitParam, callback);
    }

    @Override
    public void buildExtraCaptureInfo(CaptureMetadata captureMetadata, ExtraBundle cmdExtra) {
        // A new builder is made on every call from the node tag, the metadata and the command
        // extras, and each load call below copies one group of values into it.
        ExtraCaptureInfo.Builder builder = new ExtraCaptureInfo.Builder(getNodeTag(),
                captureMetadata, cmdExtra);
        builder.loadZoomRatio();
        builder.loadCameraId();
        builder.loadSensorName();
        builder.loadColorFilterArrangement();
        builder.loadRawSensorInfo();
        // Stride comes from mLastPictureImageInfo, the info of the last received picture, so that
        // field must be non-null before this method runs or the call throws NullPointerException.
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
        // Each build replaces the previous extra capture info, so the stored value reflects the
        // metadata of the latest call.
        mAiHighResExtraCaptureInfo = builder.build();
    }

    @Override
    public void processFirstPicture(CaptureMetadata captureMetadata, ExtraBundle cmdExtra) {
        // The base handling runs first, so whatever it sets up is in place before prepareCapture
        // uses the command extras.
        super.processFirstPicture(captureMetadata, cmdExtra);
        // Unlike v2, no global tone map is applied here.
        prepareCapture(cmdExtra);
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle bundle) {
        // The format hooks in this class return the same buffer they receive, with no conversion
        // or copy for JPEG, recovery, YUV, HEIC or RGBA input.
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

    // Left empty, so no JPEG metadata is written into the image info.
    @Override
    public void setJpegMetadata(ImageInfo imageInfo, ExtraBundle bundle) {
    }

    // Left empty, so the result image format is not changed by this node.
    @Override
    public void setResultImageFormat(ExtraBundle bundle) {

    }
}
