/*
 * Drives a native multi-frame engine through numbered commands: each burst frame passed to
 * processPictureRaw or processPictureYuv is forwarded with per-frame capture info, and the frame
 * that reaches the maximum input count triggers a merge whose result becomes the returned
 * ImageBuffer. Engine setup is sent at input one and again at the first raw input, always before
 * that frame's data, so the engine is configured before it sees pixels. Native callbacks
 * registered in the constructor store debug info, the merged raw frame, DNG extra metadata, a
 * thumbnail and a compression type in fields that the merge step attaches to the ExtraBundle.
 * getFrameRequestInfo separately pushes live state to the engine and queries it, using the latest
 * repeating capture result.
 */
package com.samsung.android.app.galaxyraw.core2.node.mfrp.mpi.v1;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.container.ExtraCaptureInfo;
import com.samsung.android.app.galaxyraw.core2.container.MfrpFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.InMemoryCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode.Command;
import com.samsung.android.app.galaxyraw.core2.node.NodeErrors;
import com.samsung.android.app.galaxyraw.core2.node.mfrp.MfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.BufferInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.CalculationUtils;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.DngUtils;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.FloatingFeatureUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.JpegUtils;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

@RequiredCaptureMetadata(keys = {
        CaptureMetadataKey.COLOR_CORRECTION_GAINS,
        CaptureMetadataKey.COLOR_CORRECTION_TRANSFORM,
        CaptureMetadataKey.CONTROL_AE_EXPOSURE_COMPENSATION,
        CaptureMetadataKey.CONTROL_POST_RAW_SENSITIVITY_BOOST,
        CaptureMetadataKey.CONTROL_ZOOM_RATIO,
        CaptureMetadataKey.JPEG_ORIENTATION,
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
        CaptureMetadataKey.SAMSUNG_SCALER_CROP_REGION,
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
        CaptureMetadataKey.STATISTICS_SPECIAL_SCENE_AE,
        CaptureMetadataKey.SENSOR_AEB_STATUS,
}, dependentClasses = {
        DngUtils.class,
        JpegUtils.class,
})
public class MpiMfrpNode extends MfrpNodeBase {
    private static final CLog.Tag MPI_MFRP_V1_TAG = new CLog.Tag("v1/MpiMfrpNode");
    private static final int FIRST_CAPTURE_INDEX = 1;
    private static final String ISP_3D_MODEL_FILE_NAME = "GRAW_3DISP_AI_NR_V5_5_4_832X1072X3_e3188.pb";

    // Each Command pairs a native command id with the argument types nativeCall must pass, in
    // exactly that order, and the type the call returns; the inline comments name each argument
    // slot. Several commands return Integer, but of those only the SET_INPUT_DATA result is
    // inspected here, where nonzero fails the frame.
    private static final Command<Void> NATIVE_COMMAND_INIT = new Command<Void>(100 /* cmdId */, Integer.class /* processingMode */) {};

    private static final Command<Integer> NATIVE_COMMAND_PREPARE_CAPTURE = new Command<Integer>(101 /* cmdId */, Integer.class /* maxCaptureCount */, Size[].class /* { picture, result, resultCropped } */, ExtraCaptureInfo.class /* extraCaptureInfo */) {};
    private static final Command<Integer> NATIVE_COMMAND_SET_INPUT_DATA = new Command<Integer>(102 /* cmdId */, BufferInfo.class /* bufferInfo */, ExtraCaptureInfo.class /* extraCaptureInfo */, Long.class /* timestamp */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_FACE_INFO = new Command<Void>(103 /* cmdId */, Rect[].class /* faceInfo */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_ACTIVE_ARRAY = new Command<Void>(105 /* cmdId */, Rect.class /* activeArray */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_BAYER_TYPE = new Command<Void>(106 /* cmdId */, Integer.class /* bayerType */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_SHOT_MODE = new Command<Void>(107 /* cmdId */, Integer.class /* shotMode */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_SHOOTING_MODE = new Command<Void>(108 /* cmdId */, Integer.class /* shootingMode */) {};
    // A null DirectBuffer from this command, or from the high-res variant, is treated as a failed
    // merge and reported as NodeErrors.INVALID_ARGUMENT.
    private static final Command<DirectBuffer> NATIVE_COMMAND_PROCESS_MFRP = new Command<DirectBuffer>(109 /* cmdId */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_DEVICE_STATE = new Command<Void>(110 /* cmdId */, Long.class /* deviceState */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_OVER_HEAT_LEVEL = new Command<Void>(111 /* cmdId */, Integer.class /* overHeatLevel */) {};
    // In getFrameRequestInfo the slot commented as brightness receives the brightnessValue
    // metadata, and the third slot falls back to DEFAULT_SENSOR_WDR_SENSITIVITY.
    private static final Command<MfrpFrameRequestInfo> NATIVE_COMMAND_GET_FRAME_REQUEST_INFO = new Command<MfrpFrameRequestInfo>(112 /* cmdId */, String.class /* physicalId */, Integer.class /* brightness */, Integer.class /* sensorWdrSensitivity */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_MEMORY_INFO = new Command<Void>(113 /* cmdId */, Long.class /* availableTotalMemory */, Long.class /* systemTotalMemory */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_AI_MODEL = new Command<Void>(114 /* cmdId */, byte[].class /* aiModelData */, Integer.class /* aiModelVersion */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_LINEAR_COMPRESSION_MODE = new Command<Void>(115 /* cmdId */, Integer.class /* linearCompressionMode */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_AE_INFO = new Command<Void>(116 /* cmdId */, Integer.class /* aeInfo */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_HDR_MODE = new Command<Void>(117 /* cmdId */, Integer.class /* hdrMode */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_EV_COMP = new Command<Void>(118 /* cmdId */, Float.class /* evComp */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_APP_STATE = new Command<Void>(119 /* cmdId */, Integer.class /* appSstate */) {};
    private static final Command<DirectBuffer> NATIVE_COMMAND_PROCESS_HIGHRES_MFRP = new Command<DirectBuffer>(120 /* cmdId */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_JPEG_METADATA = new Command<>(121 /* cmdId */, JpegUtils.JpegMetadata.class /* jpegMetadata */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_FLIP_MODE = new Command<Void>(122 /* cmdId */, Integer.class /* flipMode */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_SENSOR_GAIN = new Command<Void>(123 /* cmdId */, Integer.class /* sensorGain */) {};
    private static final Command<Integer> NATIVE_COMMAND_SET_MFRP_PIPELINE_MODE = new Command<Integer>(127 /* cmdId */, String.class /* pipelineMode */) {};
    private static final Command<Integer> NATIVE_COMMAND_SET_MFRP_SHOT_MODE = new Command<Integer>(128 /* cmdId */, Integer.class /* mfrpShotMode */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_CROP_REGION = new Command<Void>(129 /* cmdId */, Rect.class /* cropRegion */) {};
    private static final Command<Void> NATIVE_COMMAND_ENABLE_LOW_LIGHT_FUSION = new Command<Void>(130 /* cmdId */, Boolean.class /* enableLowLightFusion */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_RAWFRAME_COMPRESSION_QUALITY = new Command<Void>(131 /* cmdId */, Integer.class /* rawFrameCompressionQuality */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_IS_REAR_SELFIE = new Command<Void>(132 /* cmdId */, Boolean.class /* isRearSelfie */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_GLOBAL_TONE_MAP = new Command<Void>(133 /* cmdId */, double[].class /* globalToneMap */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_CAMERA_ID = new Command<Void>(134 /* cmdId */, Integer.class /* id */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_SUN_DETECTION_INFO = new Command<Void>(135 /* cmdId */, int[].class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_EXPOSURE_TIME = new Command<Void>(136 /* cmdId */, long.class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_ZOOM_RATIO = new Command<Void>(137 /* cmdId */, Float.class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_AEB_STATUS = new Command<Void>(138 /* cmdId */, Integer.class /* AebStatus */) {};
    private static final Command<Void> NATIVE_COMMAND_SET_HDR_WEIGHT = new Command<Void>(139 /* cmdId */, Integer.class) {};

    // Codes sent with NATIVE_COMMAND_SET_AE_INFO; setAeInfo picks one, with AE mode OFF taking
    // precedence over the aeExtraMode values.
    private static final int AE_INFO_AUTO = 0;
    private static final int AE_INFO_MANUAL = 1;
    private static final int AE_INFO_ISO_PRIORITY = 2;
    private static final int AE_INFO_SHUTTER_PRIORITY = 3;
    // Values sent with NATIVE_COMMAND_SET_APP_STATE; both setAppState overloads start from
    // APP_STATE_BG and raise it to APP_STATE_FG.
    public static final int APP_STATE_FG = 1;
    public static final int APP_STATE_BG = 2;
    // Sentinel meaning no raw frame has been seen yet in the current burst; any real input count
    // is at least 1, so -1 cannot collide.
    private static final int DEFAULT_FIRST_RAW_INPUT_INDEX = -1;
    // Keys into mNativeCallbacks; each registered lambda takes up to three typed arguments, with
    // unused slots typed Void.
    private static final int NATIVE_CALLBACK_DEBUG_INFO = 1;
    private static final int NATIVE_CALLBACK_PROGRESS = 2;
    private static final int NATIVE_CALLBACK_MERGED_RAW_FRAME = 3;
    private static final int NATIVE_CALLBACK_DNG_EXTRA_METADATA = 4;
    private static final int NATIVE_CALLBACK_THUMBNAIL_JPEG_DATA = 5;
    private static final int NATIVE_CALLBACK_COMPRESSION_TYPE = 6;
    // Fallback third argument of GET_FRAME_REQUEST_INFO when the result carries no wdrSensitivity
    // array.
    private static final int DEFAULT_SENSOR_WDR_SENSITIVITY = 99;

    private final MultiFrameNodeCallback mNodeCallback;

    // Copy of the last debug info delivered by the engine; configureMfrpImageInfo appends it to
    // the main merged output's ImageInfo.
    private byte[] mDebugInfo = null;
    // Info of the most recently received frame; buildExtraCaptureInfo, prepareCapture,
    // getResultRawSize and both merge paths read it, so processPictureInternal sets it before
    // calling any of them.
    private ImageInfo mLastPictureImageInfo = null;
    private CamCapability mCamCapability;
    // Set by setActiveArraySize during first-picture setup; setFaceInfo uses its width and height
    // as the frame to mirror face rectangles within.
    private Rect mSensorInfoActiveArraySize = null;
    // Both result sizes are set in prepareCapture; the cropped size equals mResultCaptureSize
    // except for high-res output with the color-calibration flag set.
    private Size mResultCaptureSize;
    private Size mResultCroppedCaptureSize;
    // Latest repeating result given by setLatestRepeatingCaptureResult; getFrameRequestInfo reads
    // all its live values from it.
    private CaptureResult mLatestCaptureResult;
    // Bundle of the most recently processed frame; the progress callback passes it on, so progress
    // reports refer to the current burst.
    private ExtraBundle mLastBundle;
    private DirectBuffer mMergedRawFrame = null;
    private DirectBuffer mThumbnailJpegBuffer = null;
    private byte[] mDngExtraMetadata = null;
    // Rebuilt for every frame by buildExtraCaptureInfo and passed with that frame's SET_INPUT_DATA
    // command.
    ExtraCaptureInfo mMpiMfrpExtraCaptureInfo = null;
    private Integer mAiModelVersion = null;
    // Loaded lazily on the first setAiModel call and reused for later bursts; deinitialize drops
    // it so the next use reloads it from assets.
    private volatile byte[] mAiModelFileBuffer = null;
    private final AssetManager mAssetManager;
    // Starts at 1, and the compression-type callback resets it to 1 when the engine delivers null,
    // so the merge paths always have a value to attach.
    private Integer mMfrpCompressionType = 1;
    private int mMfrpProcessingMode;
    // Input count at which the first raw frame of the current burst arrived, or
    // DEFAULT_FIRST_RAW_INPUT_INDEX until then.
    private int mFirstRawInputIndex = DEFAULT_FIRST_RAW_INPUT_INDEX;
    private final ActivityManager mActivityManager;
    private final String mPackageName;
    public static final int YUV_INPUT_FRAME_COUNT = 1;
    // Zero-based index of the reference frame; input counts are one-based, so with 0 the metadata
    // of input 1 is backed up as the reference.
    private int refFrameIndex = 0;
    // Metadata of the reference frame, captured in processPictureInternal and consumed (then
    // cleared) by makeMfrp for the output's metadata.
    private CaptureMetadata representingCaptureMetadata;
    // True when the capability lists more than one extra mode; gates horizontal mirroring of face
    // rectangles in setFaceInfo.
    private boolean mAvailableFlipMode;

    public MpiMfrpNode(MfrpInitParam initParam, MultiFrameNodeCallback callback) {
        super(4500100, MPI_MFRP_V1_TAG, true);

        // Byte arrays from the engine are copied into fresh arrays, so the stored debug info does
        // not share the callback's array; a null delivery clears the stored value instead of
        // keeping a stale one.
        mNativeCallbacks.put(NATIVE_CALLBACK_DEBUG_INFO, (byte[] debugInfo, Void p2, Void p3) -> {
            if (debugInfo != null) {
                CLog.e(MPI_MFRP_V1_TAG, "MfrpDebugInfoNativeCallback: debugInfo size=" + debugInfo.length);
                mDebugInfo = new byte[debugInfo.length];
                System.arraycopy(debugInfo, 0 , mDebugInfo, 0, debugInfo.length);
            } else {
                CLog.e(MPI_MFRP_V1_TAG, "MfrpDebugInfoNativeCallback: debugInfo is null." );
                mDebugInfo = null;
            }
        });
        // Forwards engine progress to the node callback together with mLastBundle, which is null
        // until the first frame has been processed.
        mNativeCallbacks.put(NATIVE_CALLBACK_PROGRESS, (Integer progress, Void p1, Void p2) -> {
            callback.onProgress(progress, mLastBundle);
        });
        // The merged raw DirectBuffer is stored by reference, not copied; the merge paths later
        // wrap it with ImageBuffer.duplicateOf and attach it to the bundle.
        mNativeCallbacks.put(NATIVE_CALLBACK_MERGED_RAW_FRAME, (DirectBuffer mergedRawFrame, Void p1, Void p2) -> {
            if (mergedRawFrame != null) {
                CLog.e(MPI_MFRP_V1_TAG, "MfrpMergedRawFrameNativeCallback: mergedRawFrame size=" + mergedRawFrame.capacity());
                mMergedRawFrame = mergedRawFrame;
            } else {
                CLog.e(MPI_MFRP_V1_TAG, "MfrpMergedRawFrameNativeCallback: mergedRawFrame is null." );
                mMergedRawFrame = null;
            }
        });
        // Same copy-or-clear handling as the debug info; both merge paths attach this array under
        // ExtraBundle.DNG_EXTRA_METADATA through ExtraBundleDispatcher.
        mNativeCallbacks.put(NATIVE_CALLBACK_DNG_EXTRA_METADATA, (byte[] dngExtraMetadata, Void p1, Void p2) -> {
            if (dngExtraMetadata != null) {
                CLog.e(MPI_MFRP_V1_TAG, "MfrpDngExtraMetadataNativeCallback: dngExtraMetadata size=" + dngExtraMetadata.length);
                mDngExtraMetadata = new byte[dngExtraMetadata.length];
                System.arraycopy(dngExtraMetadata, 0, mDngExtraMetadata, 0, dngExtraMetadata.length);
            } else {
                CLog.e(MPI_MFRP_V1_TAG, "MfrpDngExtraMetadataNativeCallback: dngExtraMetadata is null." );
                mDngExtraMetadata = null;
            }
        });
        // Stored by reference; only makeHighResMfrp reads it, attaching it as the thumbnail JPEG
        // image.
        mNativeCallbacks.put(NATIVE_CALLBACK_THUMBNAIL_JPEG_DATA, (DirectBuffer thumbnailJpegBuffer, Void p1, Void p2) -> {
            if (thumbnailJpegBuffer != null) {
                CLog.e(MPI_MFRP_V1_TAG, "MfrpThumbnailJpegDataNativeCallback: thumbnailJpegBuffer size=" + thumbnailJpegBuffer.capacity());
                mThumbnailJpegBuffer = thumbnailJpegBuffer;
            } else {
                CLog.e(MPI_MFRP_V1_TAG, "MfrpThumbnailJpegDataNativeCallback: thumbnailJpegBuffer is null.");
                mThumbnailJpegBuffer = null;
            }
        });
        mNativeCallbacks.put(NATIVE_CALLBACK_COMPRESSION_TYPE, (Integer compressionType, Void p1, Void p2) -> {
            if (compressionType != null) {
                CLog.e(MPI_MFRP_V1_TAG, "MfrpCompressionTypeNativeCallback: compression type = " + compressionType);
                mMfrpCompressionType = compressionType;
            } else {
                CLog.e(MPI_MFRP_V1_TAG, "MfrpCompressionTypeNativeCallback: compression type is null.");
                mMfrpCompressionType = 1;
            }
        });

        // Runs after the callbacks are registered; the lambdas only dereference callback when the
        // engine invokes them, which happens after construction.
        ConditionChecker.checkNotNullWithMessage(callback, "callback");
        mMfrpProcessingMode = initParam.mode;
        mCamCapability = initParam.camCapability;
        // Same rule as in reconfigure: flip handling is enabled only when more than one extra mode
        // is reported.
        mAvailableFlipMode = mCamCapability.getExtraModes().length > 1;
        mNodeCallback = callback;
        final Context context = initParam.context;
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        mPackageName = context.getPackageName();
        mAssetManager = context.getAssets();
        // Computed once from the fixed model file name; if the characters it picks are not digits,
        // Integer.valueOf throws and construction fails.
        mAiModelVersion = getAiModelVersion();
    }

    // Builds the per-frame ExtraCaptureInfo from this frame's metadata and bundle;
    // mLastPictureImageInfo must already hold this frame's info because its stride info is loaded
    // last.
    private void buildExtraCaptureInfo(CaptureMetadata captureMetadata, ExtraBundle extraBundle) {
        ExtraCaptureInfo.Builder builder = new ExtraCaptureInfo.Builder(MPI_MFRP_V1_TAG, captureMetadata, extraBundle)
                .loadCaptureEv()
                .loadColorCorrectionGains()
                .loadColorCorrectionTransform()
                .loadColorTemperature()
                .loadDrcRatio()
                .loadSensitivity()
                .loadWdrSensitivity()
                .loadBrightnessValue()
                .loadExposureTime()
                .loadWdrExposureTime()
                .loadMultiFrameEv()
                .loadCropRegion()
                .loadJpegOrientation()
                .loadGyroState()
                .loadCaptureTotalGain()
                .loadBlackLevel()
                .loadLensShadingMap()
                .loadPostRawSensitivityBoost()
                .loadRawSensorInfo()
                .loadStrideInfo(mLastPictureImageInfo.getStrideInfo());

        mMpiMfrpExtraCaptureInfo = builder.build();
    }

    // Uses the pixelMode metadata value as the physical id only when isFeature15Supported is true,
    // otherwise asks the capability with null; a missing crop region throws NullPointerException.
    private Rect getActiveArraySize(CaptureMetadata captureMetadata) {
        Integer physicalId = mCamCapability.isFeature15Supported().booleanValue()
                ? SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.pixelMode) : null;
        return Objects.requireNonNull(mCamCapability.getCropRegion(physicalId));
    }

    // Returns the same literal as ISP_3D_MODEL_FILE_NAME; loadModel opens it from the app assets
    // and getAiModelVersion parses digits out of it.
    private String getModelFileName() {
        return "GRAW_3DISP_AI_NR_V5_5_4_832X1072X3_e3188.pb";
    }

    // split("") yields one single-character string per character, so indices 18, 20 and 22 are
    // characters of the name, concatenated and parsed as one integer sent with
    // NATIVE_COMMAND_SET_AI_MODEL.
    private Integer getAiModelVersion() {
        String[] aiModels = getModelFileName().split("");
        return Integer.valueOf(aiModels[18] + aiModels[20] + aiModels[22]);
    }

    // Picks the cropped output size for high-res output: the smaller-area of the active array and
    // the frame size is the floor, a crop at least that large is returned as is, and otherwise the
    // largest even-sized box with the capture aspect ratio that fits is returned. Example: active
    // array 4000x3000, frame 4032x3024, crop 2000x1500, capture 3000x3000 gives floor 4000x3000
    // and result 3000x3000.
    private Size getResultRawSize(CaptureMetadata captureMetadata, Size captureSize, ExtraBundle extraBundle) {
        Rect activeArray = getActiveArraySize(captureMetadata);
        Size activeArraySize = new Size(activeArray.width(), activeArray.height());
        Rect cropRegion = extraBundle.get(ExtraBundle.CROP_REGION);
        Size cropRegionSize = new Size(cropRegion.width(), cropRegion.height());
        Size baseJpegSize = mLastPictureImageInfo.size;
        int align = 2;
        CLog.infoFormat(CalculationUtils.LOG_TAG, "getResultRawSizeWithRatio : activeArraySize = %s, originalRawSize = %s, cropSize = %s, baseJpegSize = %s, align = %d",
                new Object[]{activeArraySize, baseJpegSize, cropRegionSize, captureSize, align});
        // Sizes are compared by their area.
        Size minAreaSize = Stream.of(activeArraySize, baseJpegSize)
                .min(Comparator.comparing((Size size) -> size.getWidth() * size.getHeight()))
                .get();
        // The larger-area of the floor and the crop decides the boundary; if the crop wins, it
        // becomes the result directly and no aspect-ratio fitting happens.
        Size maxAreaSize = Stream.of(minAreaSize, cropRegionSize)
                .max(Comparator.comparing((Size size) -> size.getWidth() * size.getHeight()))
                .get();
        if (maxAreaSize.equals(cropRegionSize)) {
            return maxAreaSize;
        }
        List<Size> candidateAlignedSizes = new ArrayList<>();
        // Two candidates keep the capture ratio: one using the boundary's full width, one its full
        // height. With ratio 1.0 and boundary 4000x3000 they are 4000x4000 and 3000x3000.
        float ratio = (float) captureSize.getWidth() / captureSize.getHeight();
        Size landscapeViewResultRawSizeWithRatio = new Size(maxAreaSize.getWidth(), (int) (maxAreaSize.getWidth() / ratio));
        Size portraitViewResultRawSizeWithRatio = new Size((int) (maxAreaSize.getHeight() * ratio), maxAreaSize.getHeight());
        for (var inputSize : List.of(landscapeViewResultRawSizeWithRatio, portraitViewResultRawSizeWithRatio)) {
            CLog.infoFormat(CalculationUtils.LOG_TAG, "getAlignedSizeWithinBoundary : inputSize = %s, align = %d, boundarySize = %s", new Object[]{inputSize, align, maxAreaSize});
            Size alignedSize = inputSize;
            // A candidate already even in both dimensions and within the boundary is kept
            // unchanged; otherwise odd dimensions are first rounded up to even.
            if (alignedSize.getWidth() % 2 != 0 || alignedSize.getHeight() % 2 != 0
                    || !CalculationUtils.isSizeWithinBounds(alignedSize, maxAreaSize)) {
                int alignedWidth = alignedSize.getWidth();
                if (alignedWidth % 2 != 0) {
                    // An odd width w becomes w + 1, so 5333 becomes 5334.
                    alignedWidth = 2 - (alignedWidth % 2) + alignedWidth;
                    if (alignedWidth == 0) {
                        alignedWidth = 2;
                    }
                }
                int alignedHeight = alignedSize.getHeight();
                if (alignedHeight % 2 != 0) {
                    alignedHeight = 2 - (alignedHeight % 2) + alignedHeight;
                    if (alignedHeight == 0) {
                        alignedHeight = 2;
                    }
                }
                alignedSize = new Size(alignedWidth, alignedHeight);
                // If rounding up overshoots the boundary, odd dimensions are rounded down instead
                // from the original input; if even that does not fit, as with 4000x4000 inside
                // 4000x3000, the candidate is dropped.
                if (!CalculationUtils.isSizeWithinBounds(alignedSize, maxAreaSize)) {
                    alignedWidth = inputSize.getWidth();
                    if (alignedWidth % 2 != 0) {
                        alignedWidth -= alignedWidth % 2;
                        if (alignedWidth == 0) {
                            alignedWidth = 2;
                        }
                    }
                    alignedHeight = inputSize.getHeight();
                    if (alignedHeight % 2 != 0) {
                        alignedHeight -= alignedHeight % 2;
                        if (alignedHeight == 0) {
                            alignedHeight = 2;
                        }
                    }
                    alignedSize = new Size(alignedWidth, alignedHeight);
                    if (!CalculationUtils.isSizeWithinBounds(alignedSize, maxAreaSize)) {
                        Log.i(CalculationUtils.LOG_TAG.name, "getAlignedSizeWithinBoundary : no matching size");
                        alignedSize = null;
                    }
                }
            }
            if (alignedSize != null) {
                CLog.infoFormat(CalculationUtils.LOG_TAG, "getResultRawSizeWithRatio : alignedSize = %s", alignedSize);
                candidateAlignedSizes.add(alignedSize);
            }
        }
        // When both candidates are dropped the boundary itself is returned, so the result never
        // exceeds maxAreaSize even if it loses the capture ratio.
        if (candidateAlignedSizes.isEmpty()) {
            Log.i(CalculationUtils.LOG_TAG.name, "getResultRawSizeWithRatio : no candidateAlignedSizes, return value of CalculationUtils.maxAreaSize");
            return maxAreaSize;
        }
        // Of the surviving candidates, the one with the larger area wins; in the 3000x3000 example
        // only the height-based candidate survives.
        Size maxAlignedSize = Collections.max(candidateAlignedSizes, Comparator.comparing((Size size) -> size.getWidth() * size.getHeight()));
        CLog.infoFormat(CalculationUtils.LOG_TAG, "getResultRawSizeWithRatio : return maxAlignedSize = %s", maxAlignedSize);
        return maxAlignedSize;
    }

    // Sends the settings that stay fixed for the whole burst, once at input 1 and before that
    // frame's data. setActiveArraySize must run here because setFaceInfo relies on its stored
    // rectangle, and setAiModel may throw IllegalArgumentException, which processPictureInternal
    // turns into an INVALID_ARGUMENT error.
    private void processFirstPicture(CaptureMetadata captureMetadata, ExtraBundle extraBundle) {
        CLog.e(MPI_MFRP_V1_TAG, "[processPicture] processFirstPicture");
        setMfrpPipelineMode();
        setDynamicShotMode(captureMetadata);
        setDeviceState(captureMetadata);
        setLinearCompressionMode(extraBundle);
        setMfrpInfoIsRearSelfie(extraBundle);
        setRawFrameCompressionQuality(extraBundle);
        setHdrMode(extraBundle);
        setEvComp(captureMetadata, extraBundle);
        setShootingMode(captureMetadata);
        setActiveArraySize(captureMetadata);
        setBayerType(captureMetadata);
        setOverHeatLevel(captureMetadata, extraBundle);
        setMemoryInfo();
        setAeInfo(captureMetadata);
        setAiModel();
        setAppState(extraBundle);
        setFlipMode(captureMetadata);
        setMfrpShotMode(extraBundle);
        setCropRegion(extraBundle);
        setAebStatus(captureMetadata);
    }

    // Runs once per burst at the first raw input: prepareCapture fixes the result sizes from that
    // raw frame, then the global tone map from the same frame's metadata is sent.
    private void processFirstRawPicture(CaptureMetadata captureMetadata, ExtraBundle extraBundle) {
        CLog.e(getNodeTag(), "[processPicture] processFirstRawPicture");
        prepareCapture(captureMetadata, extraBundle);
        setGlobalToneMap(captureMetadata);
    }

    // Per-frame path for raw and YUV input: records the frame, does first-picture and first-raw
    // setup when due, sends faces and then the frame data, and on the last frame runs the merge
    // for the requested output format. Returns null for every frame except a successful final
    // merge.
    private ImageBuffer processPictureInternal(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        CLog.infoFormat(MPI_MFRP_V1_TAG, "processPicture E: Format = %s, currentCount = %d ", imageBuffer.info.format, getCurrentInputCount());
        mLastPictureImageInfo = imageBuffer.info;
        CaptureMetadata captureMetadata = mLastPictureImageInfo.captureMetadata;
        // A frame without capture metadata throws NullPointerException here, which the catch below
        // does not handle.
        Objects.requireNonNull(captureMetadata);
        mLastBundle = extraBundle;
        // Backs up the reference frame's metadata; with refFrameIndex 0 this is input 1, whose
        // metadata later labels the main merged output.
        if (getCurrentInputCount() == refFrameIndex + 1) {
            representingCaptureMetadata = captureMetadata;
            CLog.infoFormat(getNodeTag(), "processPicture: RefFrameIndex is %d and captureMetadata is backed up.", refFrameIndex);
        }
        try {
            Rect validImageRegion = captureMetadata.get(SemCaptureResult.validImageRegion);
            CLog.infoFormat(MPI_MFRP_V1_TAG, "processPicture: Current Count=%d/%d, ImageInfo=%s, validImgRegion=%s",
                    getCurrentInputCount(), getMaxInputCount(), mLastPictureImageInfo.describe(), validImageRegion);
            buildExtraCaptureInfo(captureMetadata, extraBundle);
            // Resetting the raw index at input 1 makes every burst redo first-raw setup. Example:
            // input 1 is YUV, so only first-picture setup runs and the index stays -1; input 2 is
            // raw, so the index becomes 2 and prepareCapture runs before input 2's data is sent.
            if (getCurrentInputCount() == 1) {
                mFirstRawInputIndex = DEFAULT_FIRST_RAW_INPUT_INDEX;
                processFirstPicture(captureMetadata, extraBundle);
            }
            if (mFirstRawInputIndex == DEFAULT_FIRST_RAW_INPUT_INDEX && mLastPictureImageInfo.format.isRaw()) {
                mFirstRawInputIndex = getCurrentInputCount();
                processFirstRawPicture(captureMetadata, extraBundle);
            }
            setFaceInfo(captureMetadata);
            // Sends the frame with the ExtraCaptureInfo just rebuilt for it and the frame
            // timestamp; any nonzero result aborts the frame with error code Integer.MIN_VALUE.
            int result = nativeCall(NATIVE_COMMAND_SET_INPUT_DATA, new BufferInfo(imageBuffer, mLastPictureImageInfo), mMpiMfrpExtraCaptureInfo, mLastPictureImageInfo.timestamp);
            if (result != 0) {
                Log.e(MPI_MFRP_V1_TAG.name, "processPicture X: failed to set input data");
                mNodeCallback.onError(Integer.MIN_VALUE, extraBundle);
                return null;
            }
        } catch (InvalidOperationException | IllegalArgumentException e) {
            CLog.error(MPI_MFRP_V1_TAG, "processPicture X: fail - " + e);
            mNodeCallback.onError(NodeErrors.INVALID_ARGUMENT, extraBundle);
            return null;
        }
        // Only after the frame that reaches the maximum input count; the bundle must then carry
        // MFRP_OUTPUT_FORMAT, since it is unboxed. Values 1 and 2 take the standard merge, 3 the
        // high-res merge, and any other value returns null like an intermediate frame.
        if (isMaxInputCount()) {
            Integer mfrpOutputFormat = extraBundle.get(ExtraBundle.MFRP_OUTPUT_FORMAT);
            if (mfrpOutputFormat.intValue() == 1 || mfrpOutputFormat.intValue() == 2) {
                return makeMfrp(extraBundle);
            }
            if (mfrpOutputFormat.intValue() == 3) {
                return makeHighResMfrp(extraBundle);
            }
        }
        Log.i(MPI_MFRP_V1_TAG.name, "processPicture X");
        return null;
    }

    // Runs the standard native merge on the last frame and wraps the returned buffer as the node's
    // output, then attaches the merged raw frame, DNG extra metadata and compression type to the
    // bundle from fields filled by the native callbacks.
    private ImageBuffer makeMfrp(ExtraBundle extraBundle) {
        CLog.e(getNodeTag(), "[processPicture] makeMfrp E");
        if (mLastPictureImageInfo == null) {
            CLog.error(MPI_MFRP_V1_TAG, "processPicture X: failed because picture image info is null.");
            mNodeCallback.onError(NodeErrors.INVALID_ARGUMENT, extraBundle);
            return null;
        }
        // Takes the reference metadata and clears the field, so the next burst must back up its
        // own reference frame before it merges.
        CaptureMetadata captureMetadata = representingCaptureMetadata;
        representingCaptureMetadata = null;
        // JPEG metadata, derived from the last frame's info and the bundle, is pushed before the
        // merge command.
        setJpegMetadata(mLastPictureImageInfo, extraBundle);
        DirectBuffer mfrpBuffer = nativeCall(NATIVE_COMMAND_PROCESS_MFRP);
        CLog.e(getNodeTag(), "[processPicture] makeMfrp X");
        if (mfrpBuffer == null) {
            CLog.error(MPI_MFRP_V1_TAG, "processPicture X: failed to make mfrp");
            mNodeCallback.onError(NodeErrors.INVALID_ARGUMENT, extraBundle);
            return null;
        }
        // Result and merged-raw infos both start as copies of the last frame's info and are
        // modified through CaptureMetadataDispatcher with the reference metadata, selector 0 for
        // the result and 1 for the merged raw.
        ImageBuffer resultImgBuffer = ImageBuffer.duplicateOf(mfrpBuffer, ImageInfo.copyAndModify(mLastPictureImageInfo, new CaptureMetadataDispatcher(this, captureMetadata, 0)));
        ImageInfo mergedRawInfo = ImageInfo.copyAndModify(mLastPictureImageInfo, new CaptureMetadataDispatcher(this, captureMetadata, 1));
        // The callback fields are not reset between bursts; they carry whatever the engine last
        // delivered, and each is attached only when non-null.
        if (mMergedRawFrame != null) {
            mMergedRawFrame.rewind();
        }
        extraBundle.put(ExtraBundle.PROCESSED_IMAGE_TYPE, 3);
        Optional.ofNullable(mMergedRawFrame).ifPresent(new DirectBufferDispatcher(extraBundle, mergedRawInfo, 1));
        Optional.ofNullable(mDngExtraMetadata).ifPresent(new ExtraBundleDispatcher(1, extraBundle));
        Optional.ofNullable(mMfrpCompressionType).ifPresent(new IntegerDispatcher(this, extraBundle, 1));
        // A capability already present in the bundle is kept; this node's capability is added only
        // when none is set.
        if (extraBundle.get(ExtraBundle.CAM_CAPABILITY) == null ) {
            extraBundle.put(ExtraBundle.CAM_CAPABILITY, mCamCapability);
        }
        CLog.e(MPI_MFRP_V1_TAG, "processPicture X");
        return resultImgBuffer;
    }

    // Runs the high-res native merge on the last frame; unlike makeMfrp it builds every derived
    // info through MpiMfrpNodeDispatcher selectors and also attaches the thumbnail JPEG delivered
    // by the engine.
    private ImageBuffer makeHighResMfrp(ExtraBundle extraBundle) {
        CLog.e(getNodeTag(), "[processPicture] makeHighResMfrp E");
        if (mLastPictureImageInfo == null) {
            CLog.error(MPI_MFRP_V1_TAG, "processPicture X: failed because picture image info is null.");
            mNodeCallback.onError(NodeErrors.INVALID_ARGUMENT, extraBundle);
            return null;
        }
        setJpegMetadata(mLastPictureImageInfo, extraBundle);
        DirectBuffer highResMfrpBuffer = nativeCall(NATIVE_COMMAND_PROCESS_HIGHRES_MFRP);
        CLog.e(getNodeTag(), "[processPicture] makeHighResMfrp X");
        if (highResMfrpBuffer == null) {
            CLog.error(MPI_MFRP_V1_TAG, "processPicture X: failed to make highResMfrp");
            mNodeCallback.onError(NodeErrors.INVALID_ARGUMENT, extraBundle);
            return null;
        }
        ImageBuffer resultImgBuffer = ImageBuffer.duplicateOf(highResMfrpBuffer, ImageInfo.copyAndModify(mLastPictureImageInfo, new MpiMfrpNodeDispatcher(this, 3)));
        ImageInfo mergedRawInfo = ImageInfo.copyAndModify(mLastPictureImageInfo, new MpiMfrpNodeDispatcher(this, 0));
        ImageInfo thumbnailJpegInfo = ImageInfo.copyAndModify(mLastPictureImageInfo, new MpiMfrpNodeDispatcher(this, 1));
        if (mMergedRawFrame != null) {
            mMergedRawFrame.rewind();
        }
        if (mThumbnailJpegBuffer != null) {
            mThumbnailJpegBuffer.rewind();
        }
        extraBundle.put(ExtraBundle.PROCESSED_IMAGE_TYPE, 3);
        // Overwrites any DNG linear compression mode the bundle carried, even though
        // setLinearCompressionMode sent the bundle's value to the engine at input 1.
        extraBundle.put(ExtraBundle.DNG_LINEAR_COMPRESSION_MODE, PrivateMetadata.DngLinearCompressionMode.LINEAR_14BIT);
        Optional.ofNullable(mMergedRawFrame).ifPresent(new DirectBufferDispatcher(extraBundle, mergedRawInfo, 0));
        Optional.ofNullable(mDngExtraMetadata).ifPresent(new ExtraBundleDispatcher(0, extraBundle));
        // The thumbnail is wrapped with thumbnailJpegInfo, built through selector 1, and stored
        // under THUMBNAIL_JPEG_IMAGE.
        Optional.ofNullable(mThumbnailJpegBuffer).ifPresent(thumbnailJpegBuffer ->
                extraBundle.put(ExtraBundle.THUMBNAIL_JPEG_IMAGE, ImageBuffer.duplicateOf(mThumbnailJpegBuffer, thumbnailJpegInfo)));
        Optional.ofNullable(mMfrpCompressionType).ifPresent(new IntegerDispatcher(this, extraBundle, 0));
        if (extraBundle.get(ExtraBundle.CAM_CAPABILITY) == null ) {
            extraBundle.put(ExtraBundle.CAM_CAPABILITY, mCamCapability);
        }
        CLog.e(MPI_MFRP_V1_TAG, "processPicture X");
        return resultImgBuffer;
    }

    // Static helper that takes the node explicitly: sizes the info to the result capture size with
    // a matching stride, sets format code 35, appends the engine's debug info and replaces the
    // metadata with the given one.
    static void configureMfrpImageInfo(MpiMfrpNode node, CaptureMetadata captureMetadata, ImageInfo info) {
        info.setSize(node.mResultCaptureSize);
        info.setFormatCode(35);
        info.appendExtraDebugInfo(node.mDebugInfo);
        info.setStrideInfo(new StrideInfo(node.mResultCaptureSize));
        info.captureMetadata = captureMetadata;
    }

    // Same as configureMfrpImageInfo but with format code 41 and without appending debug info.
    static void configureRawImageInfo(MpiMfrpNode node, CaptureMetadata captureMetadata, ImageInfo info) {
        info.setSize(node.mResultCaptureSize);
        info.setFormatCode(41);
        info.setStrideInfo(new StrideInfo(node.mResultCaptureSize));
        info.captureMetadata = captureMetadata;
    }

    // Sets only size and format code 256; the stride info and metadata of the copied info stay as
    // they were.
    static void configureHighResImageInfo(MpiMfrpNode node, ImageInfo info) {
        info.setSize(node.mResultCaptureSize);
        info.setFormatCode(256);
    }

    // The cropped variants use mResultCroppedCaptureSize, which equals the result size unless
    // prepareCapture computed a separate cropped size for high-res output.
    static void configureCroppedRawImageInfo(MpiMfrpNode node, ImageInfo info) {
        info.setSize(node.mResultCroppedCaptureSize);
        info.setFormatCode(41);
        info.setStrideInfo(new StrideInfo(node.mResultCroppedCaptureSize));
    }

    static void configureCroppedBlobImageInfo(MpiMfrpNode node, ImageInfo info) {
        info.setSize(node.mResultCroppedCaptureSize);
        info.setFormatCode(256);
        info.setStrideInfo(new StrideInfo(node.mResultCroppedCaptureSize));
    }

    // Both put helpers store the same ExtraBundle.MERGED_RAW_IMAGE entry, wrapping the
    // DirectBuffer with ImageBuffer.duplicateOf and the given info.
    static void putRawBuffer(ExtraBundle extraBundle, ImageInfo mergedRawInfo, DirectBuffer mergedRawFrame) {
        extraBundle.put(ExtraBundle.MERGED_RAW_IMAGE, ImageBuffer.duplicateOf(mergedRawFrame, mergedRawInfo));
    }

    static void putHighResRawBuffer(ExtraBundle extraBundle, ImageInfo mergedRawInfo, DirectBuffer mergedRawFrame) {
        extraBundle.put(ExtraBundle.MERGED_RAW_IMAGE, ImageBuffer.duplicateOf(mergedRawFrame, mergedRawInfo));
    }

    // Both DNG helpers write the same ExtraBundle.DNG_EXTRA_METADATA entry with the array as
    // given.
    static void putDngExtraMetadata(ExtraBundle extraBundle, byte[] dngExtraMetadata) {
        extraBundle.put(ExtraBundle.DNG_EXTRA_METADATA, dngExtraMetadata);
    }

    static void putMfrpDngExtraMetadata(ExtraBundle extraBundle, byte[] dngExtraMetadata) {
        extraBundle.put(ExtraBundle.DNG_EXTRA_METADATA, dngExtraMetadata);
    }

    // Both compression helpers store the node's mMfrpCompressionType field under
    // MFRP_COMPRESSION_TYPE; the compressionType parameter is not read.
    static void putCompressionType(MpiMfrpNode node, ExtraBundle extraBundle, Integer compressionType) {
        extraBundle.put(ExtraBundle.MFRP_COMPRESSION_TYPE, node.mMfrpCompressionType);
    }

    static void putHighResCompressionType(MpiMfrpNode node, ExtraBundle extraBundle, Integer compressionType) {
        extraBundle.put(ExtraBundle.MFRP_COMPRESSION_TYPE, node.mMfrpCompressionType);
    }

    // Fixes the burst's output sizes from the first raw frame and sends PREPARE_CAPTURE with the
    // number of frames to expect, the size triple and a capture info built from this frame.
    private void prepareCapture(CaptureMetadata captureMetadata, ExtraBundle extraBundle ) {
        // The bundle's RESULT_CAPTURE_SIZE wins; without it the output keeps the first raw frame's
        // own size.
        mResultCaptureSize = Optional.ofNullable(extraBundle.get(ExtraBundle.RESULT_CAPTURE_SIZE)).orElse(mLastPictureImageInfo.size);

        Size rawCaptureSize = mLastPictureImageInfo.size;

        CLog.e(MPI_MFRP_V1_TAG, "[processPicture] prepareCapture: ResultCaptureSize = " + mResultCaptureSize + " isHybridCapture = " + (Optional.ofNullable(extraBundle.get(ExtraBundle.IS_HYBRID_CAPTURE)).orElse(false)));

        // The flag is false only when specialImageQualityPolicy is exactly 4; an absent value
        // becomes 0 and leaves the flag true.
        boolean isColorCalibration = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.specialImageQualityPolicy)).orElse(0L) != 4L;
        // A separate cropped size is computed, and published in the bundle, only for high-res
        // output (format 3) with the flag set; otherwise the cropped size equals the result size.
        if(extraBundle.get(ExtraBundle.MFRP_OUTPUT_FORMAT).intValue() == 3 && isColorCalibration) {
            mResultCroppedCaptureSize = getResultRawSize(captureMetadata, mResultCaptureSize, extraBundle);
            extraBundle.put(ExtraBundle.RESULT_CROPPED_CAPTURE_SIZE, mResultCroppedCaptureSize);
        } else {
            mResultCroppedCaptureSize = mResultCaptureSize;
        }

        // Order follows the command's declared slot: raw frame size, result size, cropped result
        // size.
        final Size[] sizeArray = {rawCaptureSize, mResultCaptureSize, mResultCroppedCaptureSize};
        ExtraCaptureInfo.Builder builder = new ExtraCaptureInfo.Builder(MPI_MFRP_V1_TAG, captureMetadata, extraBundle)
                .loadSpecialSceneAe()
                .loadCaptureEv()
                .loadCropRegion()
                .loadZoomRatio()
                .loadSensorName()
                .loadRawSensorInfo()
                .loadCameraId();
        // Light source info comes from sunDetectionInfo, defaulting to six zeros, and is cut to at
        // most six entries; a shorter array is passed at its own length.
        if (builder.camCapability.getFeatureCapability().isLightSourceInfoSupported().booleanValue()) {
            int[] defaultValue = {0, 0, 0, 0, 0, 0};
            int[] lightSourceInfo = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.sunDetectionInfo))
                    .orElse(defaultValue);
            Log.i(MPI_MFRP_V1_TAG.name, "setLightSourceInfo: lightSourceInfo = " + Arrays.toString(lightSourceInfo));
            builder.setLightSourceInfo(Arrays.copyOfRange(lightSourceInfo, 0, Math.min(lightSourceInfo.length, 6)));
        }
        builder.loadStrideInfo(mLastPictureImageInfo.getStrideInfo());

        // Hybrid captures expect one frame fewer than the node's maximum input count, so a maximum
        // of 10 sends 9.
        nativeCall(NATIVE_COMMAND_PREPARE_CAPTURE, getMaxInputCount() - ((extraBundle.get(ExtraBundle.IS_HYBRID_CAPTURE) ? 1 : 0)), sizeArray, builder.build());
    }

    // Same physical-id lookup as getActiveArraySize; the rectangle is stored for setFaceInfo and
    // sent to the engine, and a missing one throws NullPointerException.
    private void setActiveArraySize(CaptureMetadata captureMetadata) {
        Integer currentPhysicalId = mCamCapability.isFeature15Supported().booleanValue()
                ? SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.pixelMode) : null;
        Rect activeArraySize = mCamCapability.getCropRegion(currentPhysicalId);
        mSensorInfoActiveArraySize = Objects.requireNonNull(activeArraySize);
        nativeCall(NATIVE_COMMAND_SET_ACTIVE_ARRAY, activeArraySize);
    }

    // SNAP_FORMAT defaults to 256 and the last loadJpegMetadata argument is true only for 256. The
    // capture date-time is stored in the bundle first, then the JPEG metadata built from the frame
    // info is sent.
    public void setJpegMetadata(ImageInfo imageInfo, ExtraBundle extraBundle) {
        int snapFormat = Optional.ofNullable(extraBundle.get(ExtraBundle.SNAP_FORMAT)).orElse(256);
        setCaptureDateTime(imageInfo, extraBundle);
        // The compensation step and available apertures are read with a null argument; when
        // mCamCapability is null no JPEG capability is passed.
        JpegUtils.CamCapability jpegCamCapability = Optional.ofNullable(mCamCapability).map(capability ->
                new JpegUtils.CamCapability(capability.getControlAeCompensationStep(null), capability.getLensInfoAvailableApertures(null))).orElse(null);
        JpegUtils.JpegMetadata jpegMetadata = JpegUtils.loadJpegMetadata(imageInfo, jpegCamCapability, null, snapFormat == 256);
        nativeCall(NATIVE_COMMAND_SET_JPEG_METADATA, jpegMetadata);
    }

    // Turns the sensor timestamp into an epoch time by adding it to the boot time, then stores
    // seconds-resolution text plus a three-digit millisecond part. Example: boot time 2000 ms and
    // timestamp 5,123,000,000 ns give 5123 ms, total 7123 ms, and subsecond text 123.
    private void setCaptureDateTime(ImageInfo imageInfo, ExtraBundle extraBundle) {
        long elapsedTime = Optional.ofNullable(SemCaptureResult.getMetadataValue(imageInfo.captureMetadata, CaptureResult.SENSOR_TIMESTAMP)).orElse(0L);
        // Optional.of needs a non-null bundle; when BOOT_TIME is absent the boot time is estimated
        // as wall-clock time minus elapsedRealtime.
        long bootTime = Optional.of(extraBundle).map(bundle -> bundle.get(ExtraBundle.BOOT_TIME)).orElse(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        long date = bootTime + TimeUnit.MILLISECONDS.convert(elapsedTime, TimeUnit.NANOSECONDS);
        // The EXIF-style pattern uses colons in the date; Locale.UK fixes digits and separators
        // while the time zone is the JVM default.
        String dateTime = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.UK).format(new Date(date));
        // TimeUnit conversion truncates the timestamp to whole milliseconds, so the subsecond part
        // never exceeds 999.
        long milli = date % TimeUnit.MILLISECONDS.convert(1L, TimeUnit.SECONDS);
        String subSec = String.format(Locale.UK, "%03d", milli);
        extraBundle.put(ExtraBundle.CAPTURE_DATE_TIME, new ImageUtils.CaptureDateTime(dateTime, subSec));
    }

    // Sends the bounds of every detected face; an empty face array still sends an empty Rect
    // array, while absent face metadata sends nothing.
    public void setFaceInfo(CaptureMetadata captureMetadata) {
        Face[] faces = SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.STATISTICS_FACES);
        if (faces == null) {
            CLog.warning(MPI_MFRP_V1_TAG, "[processPicture] setFaceInfo: faces is null");
            return;
        }
        // Mirroring applies only when flip mode is available and the frame's flipMode equals 1.
        boolean isFlipped = mAvailableFlipMode ? Objects.equals(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.flipMode), 1) : false;
        Rect[] bounds = new Rect[faces.length];
        CLog.e(MPI_MFRP_V1_TAG, "[processPicture] setFaceInfo: face num=" + faces.length);
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = faces[i].getBounds();
            if (isFlipped) {
                // Rectangles are mirrored horizontally within the active array size stored by
                // setActiveArraySize, which first-picture setup runs before this method on input
                // 1.
                CalculationUtils.flipRectHorizontally(bounds[i], new Size(mSensorInfoActiveArraySize.width(), mSensorInfoActiveArraySize.height()));
            }
        }
        nativeCall(NATIVE_COMMAND_SET_FACE_INFO, bounds);
    }

    // Only the upper bits of the dynamicShotHint value, as split by DynamicShotUtils.getUpperBits,
    // are sent as the shot mode.
    private void setDynamicShotMode(CaptureMetadata captureMetadata) {
        Integer dsMode = SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.dynamicShotHint);
        dsMode = DynamicShotUtils.getUpperBits(dsMode);
        CLog.debugFormat(MPI_MFRP_V1_TAG, "setDynamicShotMode: dsMode = 0x%X", new Object[]{dsMode});
        nativeCall(NATIVE_COMMAND_SET_SHOT_MODE, dsMode);
    }

    // The color filter arrangement is looked up for the running physical id, or for the logical
    // camera id when that is absent; a null arrangement sends nothing.
    private void setBayerType(CaptureMetadata captureMetadata) {
        String requestHint = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.runningPhysicalId)).orElse (mCamCapability.getCameraId());
        Integer bayerType = mCamCapability.getColorFilterArrangement(requestHint);
        CLog.e(MPI_MFRP_V1_TAG, "setBayerType: bayerType = " + bayerType);
        if (bayerType != null) {
            nativeCall(NATIVE_COMMAND_SET_BAYER_TYPE, bayerType);
        }
    }

    private void setShootingMode(CaptureMetadata captureMetadata) {
        Integer shootingMode = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.shootingMode)).orElse(0);
        CLog.debugFormat(MPI_MFRP_V1_TAG, "setShootingMode: shootingMode = %d", new Object[]{shootingMode});
        nativeCall(NATIVE_COMMAND_SET_SHOOTING_MODE, shootingMode);
    }

    // Sent only when the feature capability reports device-state support; an absent value sends 0.
    private void setDeviceState(CaptureMetadata captureMetadata) {
        if (mCamCapability.getFeatureCapability().isDeviceStateSupported().booleanValue()) {
            Long deviceState = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.deviceState)).orElse(0L);
            CLog.debugFormat(MPI_MFRP_V1_TAG, "setDeviceState: deviceState = 0x%X", new Object[]{deviceState});
            nativeCall(NATIVE_COMMAND_SET_DEVICE_STATE, deviceState);
        }
    }

    // A bundle OVER_HEAT_LEVEL takes precedence over the overHeatHint metadata, which takes
    // precedence over 0; getFrameRequestInfo passes a null bundle, so it always uses the metadata.
    private void setOverHeatLevel(CaptureMetadata captureMetadata, ExtraBundle extraBundle) {
        Integer overHeatHint = Optional.ofNullable(extraBundle).map(bundle -> bundle.get(ExtraBundle.OVER_HEAT_LEVEL))
                .orElse(Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.overHeatHint)).orElse(0));
        CLog.infoFormat(MPI_MFRP_V1_TAG, "setOverHeatLevel: overHeatHint = 0x%X", new Object[]{overHeatHint});
        nativeCall(NATIVE_COMMAND_SET_OVER_HEAT_LEVEL, overHeatHint);
    }

    // With AE mode ON, or no AE mode, the bundle's EV_COMPENSATION is sent. Any other AE mode
    // sends evCompensationValue times the AE compensation step; a value of 3 with step 1/3 sends
    // 1.0. A null step throws NullPointerException.
    private void setEvComp(CaptureMetadata captureMetadata, ExtraBundle extraBundle) {
        float evComp = 0F;
        if (Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.CONTROL_AE_MODE)).orElse(CameraMetadata.CONTROL_AE_MODE_ON)
                == CameraMetadata.CONTROL_AE_MODE_ON) {
            evComp = Optional.ofNullable(extraBundle.get(ExtraBundle.EV_COMPENSATION)).orElse(0F);
        } else {
            Integer aeExposureCompensation = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.evCompensationValue)).orElse(0);
            evComp = aeExposureCompensation * Objects.requireNonNull(mCamCapability.controlCapability.getAeCompensationStep()).floatValue();
        }
        nativeCall(NATIVE_COMMAND_SET_EV_COMP, evComp);
    }

    // Sends the device's available and total memory, each in bytes, as reported by ActivityManager
    // at the moment of the call.
    private void setMemoryInfo() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(memoryInfo);
        CLog.infoFormat(MPI_MFRP_V1_TAG, "setMemoryInfo: memoryInfo = {available %d, total %d}", new Object[]{memoryInfo.availMem, memoryInfo.totalMem});
        nativeCall(NATIVE_COMMAND_SET_MEMORY_INFO, memoryInfo.availMem, memoryInfo.totalMem);
    }

    // An absent bundle mode falls back to DngLinearCompressionMode.DEFAULT, and the enum's value
    // field is what the engine receives.
    private void setLinearCompressionMode(ExtraBundle extraBundle) {
        PrivateMetadata.DngLinearCompressionMode mode =
                Optional.ofNullable(extraBundle.get(ExtraBundle.DNG_LINEAR_COMPRESSION_MODE)).orElse(PrivateMetadata.DngLinearCompressionMode.DEFAULT);
        nativeCall(NATIVE_COMMAND_SET_LINEAR_COMPRESSION_MODE, mode.value);
    }

    // AE mode OFF yields MANUAL regardless of aeExtraMode; otherwise aeExtraMode 2 yields
    // ISO_PRIORITY, 1 yields SHUTTER_PRIORITY and anything else AUTO.
    private void setAeInfo(CaptureMetadata captureMetadata) {
        int aeInfo = AE_INFO_AUTO;
        int aeMode = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.CONTROL_AE_MODE)).orElse(CameraMetadata.CONTROL_AE_MODE_ON);
        int aeExtraMode = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.aeExtraMode)).orElse(0);
        if (aeMode == CameraMetadata.CONTROL_AE_MODE_OFF) {
            aeInfo = AE_INFO_MANUAL;
        } else if (aeExtraMode == 2) {
            aeInfo = AE_INFO_ISO_PRIORITY;
        } else if (aeExtraMode == 1) {
            aeInfo = AE_INFO_SHUTTER_PRIORITY;
        }
        nativeCall(NATIVE_COMMAND_SET_AE_INFO, aeInfo);
    }

    private void setAebStatus(CaptureMetadata captureMetadata) {
        // The AEB status sent is the aebStatus value, or 0 when it is absent.
        int aebStatus = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.aebStatus)).orElse(0);
        CLog.e(MPI_MFRP_V1_TAG, "setAebStatus: " + aebStatus);
        nativeCall(NATIVE_COMMAND_SET_AEB_STATUS, aebStatus);
    }

    // HDR mode defaults to 1 when the bundle lacks it; getFrameRequestInfo sends its own hdrState
    // through the same command.
    private void setHdrMode(ExtraBundle extraBundle) {
        Integer hdrMode = extraBundle.get(ExtraBundle.HDR_MODE);
        nativeCall(NATIVE_COMMAND_SET_HDR_MODE, Optional.ofNullable(hdrMode).orElse(1));
    }

    // MFRP shot mode defaults to 0 when absent from the bundle.
    private void setMfrpShotMode(ExtraBundle extraBundle) {
        Integer mfrpShotMode = extraBundle.get(ExtraBundle.MFRP_SHOT_MODE);
        nativeCall(NATIVE_COMMAND_SET_MFRP_SHOT_MODE, Optional.ofNullable(mfrpShotMode).orElse(0));
    }

    // The pipeline mode comes from a floating-feature string; an empty string falls back to V1.
    private void setMfrpPipelineMode() {
        final String mfrpPipelineVarsion = FloatingFeatureUtils.getStringFeature("SEC_FLOATING_FEATURE_CAMERA_GRAW_CONFIG_MFP_PIPELINE_MODE");
        String pipeline = mfrpPipelineVarsion;
        if (pipeline.isEmpty()) {
            pipeline = "V1";
        }
        nativeCall(NATIVE_COMMAND_SET_MFRP_PIPELINE_MODE, pipeline);
    }

    // Rear-selfie flag defaults to false; raw frame compression quality below defaults to 100.
    private void setMfrpInfoIsRearSelfie(ExtraBundle extraBundle) {
        Boolean isRearSelfie = extraBundle.get(ExtraBundle.IS_REAR_SELFIE);
        nativeCall(NATIVE_COMMAND_SET_IS_REAR_SELFIE, Optional.ofNullable(isRearSelfie).orElse(Boolean.FALSE));
    }

    private void setRawFrameCompressionQuality(ExtraBundle extraBundle) {
        Integer rawCompressionQuality = extraBundle.get(ExtraBundle.RAW_FRAME_COMPRESSION_QUALITY);
        nativeCall(NATIVE_COMMAND_SET_RAWFRAME_COMPRESSION_QUALITY, Optional.ofNullable(rawCompressionQuality).orElse(100));
    }

    // A present global tone map is handed to MpiMfrpNodeDispatcher with selector 2; an absent one
    // is only logged and nothing is sent.
    public void setGlobalToneMap(CaptureMetadata captureMetadata) {
        Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.globalToneMap))
                .ifPresentOrElse(new MpiMfrpNodeDispatcher(this, 2), this::logNullGlobalToneMap);
    }

    private void logNullGlobalToneMap() {
        CLog.e(getNodeTag(), "setGlobalToneMap: globalToneMap is NULL");
    }

    // Package-private so code outside this class can push a tone map; the array is sent unchanged.
    void applyGlobalToneMap(double[] toneMap) {
        CLog.infoFormat(getNodeTag(), "setGlobalToneMap: globalToneMap size = %d", toneMap.length);
        nativeCall(NATIVE_COMMAND_SET_GLOBAL_TONE_MAP, toneMap);
    }

    // Defaults to six zeros; the cast to Object makes the int array travel as one argument of
    // nativeCall.
    private void setSunDetectionInfo(CaptureMetadata captureMetadata) {
        int[] sunDetectionInfo = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.sunDetectionInfo))
                .orElse(new int[]{0, 0, 0, 0, 0, 0});
        CLog.e(MPI_MFRP_V1_TAG, "setSunDetectionInfo: " + Arrays.toString(sunDetectionInfo));
        nativeCall(NATIVE_COMMAND_SET_SUN_DETECTION_INFO, (Object) sunDetectionInfo);
    }

    // Does nothing, not even send a state, unless this process runs under the hardcoded package
    // name. The app counts as foreground when a running process with the same name has
    // IMPORTANCE_FOREGROUND, or when the bundle says an image is being viewed.
    private void setAppState(ExtraBundle extraBundle) {
        int newState = APP_STATE_BG;
        if (!"com.samsung.android.app.galaxyraw".equals(mPackageName)) {
            return;
        }
        final List<ActivityManager.RunningAppProcessInfo> appProcessInfos = mActivityManager.getRunningAppProcesses();
        if (appProcessInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
                if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcessInfo.processName.equals(mPackageName)) {
                    newState = APP_STATE_FG;
                    break;
                }
            }
        }

        if (newState == APP_STATE_BG
            && Optional.ofNullable(extraBundle.get(ExtraBundle.IS_IMAGE_BEING_VIEWED)).orElse(false)) {
            newState = APP_STATE_FG;
            CLog.e(MPI_MFRP_V1_TAG, "Image being viewed, set app state to foreground appState: " + APP_STATE_FG);
        }
        nativeCall(NATIVE_COMMAND_SET_APP_STATE, newState);
    }

    // Same foreground check as the bundle overload but without the image-being-viewed override;
    // getFrameRequestInfo uses it because it has no bundle.
    private void setAppState() {
        int newState = APP_STATE_BG;
        if (!"com.samsung.android.app.galaxyraw".equals(mPackageName)) {
            return;
        }
        final List<ActivityManager.RunningAppProcessInfo> appProcessInfos = mActivityManager.getRunningAppProcesses();
        if (appProcessInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
                if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcessInfo.processName.equals(mPackageName)) {
                    newState = APP_STATE_FG;
                    break;
                }
            }
        }

        nativeCall(NATIVE_COMMAND_SET_APP_STATE, newState);
    }

    // Must be called before getFrameRequestInfo, which wraps this result to read every live value
    // it sends.
    @Override
    public void setLatestRepeatingCaptureResult(CaptureResult captureResult) {
        mLatestCaptureResult = captureResult;
    }

    // Pushes live state from the latest repeating result to the engine, then the caller's HDR
    // state, sensor gain, low-light fusion flag, camera id and exposure time, and only then asks
    // for a frame request, so the query sees all of those values.
    @Override
    public MfrpFrameRequestInfo getFrameRequestInfo(int hdrState, boolean enableLowLightFusion, int cameraId, long exposureTime) {
        CaptureMetadata captureMetadata = new CaptureMetadata(new InMemoryCaptureResult(mLatestCaptureResult));
        setOverHeatLevel(captureMetadata, null);
        setMemoryInfo();
        setAppState();
        setSunDetectionInfo(captureMetadata);
        setMfrpPipelineMode();
        setZoomRatio(captureMetadata);
        setAebStatus(captureMetadata);
        setHdrWeight(captureMetadata);

        // The running physical id, or the logical camera id, is mapped to a physical id; the
        // engine receives that physical id, or UNKNOWN when the mapping yields null.
        String requestId = Optional.ofNullable(SemCaptureResult.getResultValue(mLatestCaptureResult, SemCaptureResult.runningPhysicalId)).orElse(mCamCapability.getCameraId());
        String physicalId = mCamCapability.getPhysicalIdFor(requestId);
        requestId = Optional.ofNullable(physicalId).orElse("UNKNOWN");
        int sensorSensitivity = Optional.ofNullable(SemCaptureResult.getResultValue(mLatestCaptureResult, SemCaptureResult.brightnessValue)).orElse(0);
        // Only the first element of the wdrSensitivity array is sent; a missing array sends 99.
        int sensorWdrSensitivity = Optional.ofNullable(SemCaptureResult.getResultValue(mLatestCaptureResult, SemCaptureResult.wdrSensitivity))
                .map(values -> values[0]).orElse(DEFAULT_SENSOR_WDR_SENSITIVITY);
        int captureTotalGain = Optional.ofNullable(SemCaptureResult.getResultValue(mLatestCaptureResult, SemCaptureResult.captureTotalGain)).orElse(0);

        nativeCall(NATIVE_COMMAND_SET_HDR_MODE, hdrState);
        nativeCall(NATIVE_COMMAND_SET_SENSOR_GAIN, captureTotalGain);
        nativeCall(NATIVE_COMMAND_ENABLE_LOW_LIGHT_FUSION, enableLowLightFusion);
        nativeCall(NATIVE_COMMAND_SET_CAMERA_ID, cameraId);
        nativeCall(NATIVE_COMMAND_SET_EXPOSURE_TIME, exposureTime);

        return nativeCall(NATIVE_COMMAND_GET_FRAME_REQUEST_INFO, requestId, sensorSensitivity, sensorWdrSensitivity);
    }

    // Zoom ratio precedence: the zoomRatio vendor key whenever present, then CONTROL_ZOOM_RATIO if
    // it is not exactly 1.0, then active array width over crop width, otherwise 1.0.
    private void setZoomRatio(CaptureMetadata captureMetadata) {
        Rect cropRegion = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.cropRegion))
                .orElse(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.SCALER_CROP_REGION));
        Float samsungZoomRatio = SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.zoomRatio);
        Float zoomRatio = SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.CONTROL_ZOOM_RATIO);

        float resultZoomRatio = 1.0f;
        if (samsungZoomRatio != null) {
            CLog.infoFormat(getNodeTag(), "setZoomRatio: using samsung zoom ratio %f", samsungZoomRatio);
            resultZoomRatio = samsungZoomRatio.floatValue();
        } else if (zoomRatio != null && Float.compare(zoomRatio, 1.0f) != 0) {
            CLog.infoFormat(getNodeTag(), "setZoomRatio: using android zoom ratio %f", zoomRatio);
            resultZoomRatio = zoomRatio.floatValue();
        } else if (cropRegion != null) {
            Integer physicalId = mCamCapability.isFeature15Supported().booleanValue()
                    ? SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.pixelMode) : null;
            final Rect activeArraySize = mCamCapability.getCropRegion(physicalId);
            // Example: active width 4000 and crop width 2000 give 2.0. The float cast makes this
            // floating-point division, so a zero crop width yields infinity rather than an
            // exception.
            resultZoomRatio = (float)Objects.requireNonNull(activeArraySize).width() / cropRegion.width();
        }

        nativeCall(NATIVE_COMMAND_SET_ZOOM_RATIO, (Float) resultZoomRatio);
    }

    // The engine is initialized with the processing mode before the base class finishes
    // initialization.
    @Override
    public void onInitialized(Map<Command<?>, Object[]> initializeParams) {
        nativeCall(NATIVE_COMMAND_INIT, mMfrpProcessingMode);
        super.onInitialized(initializeParams);
    }

    // Clearing the model buffer makes the next setAiModel call reload it from assets.
    @Override
    public void deinitialize() {
        mAiModelFileBuffer = null;
        super.deinitialize();
    }

    // Refreshes the processing mode, capability and flip availability from the new parameters,
    // then re-sends INIT with the new mode.
    @Override
    public void reconfigure(Object param) {
        super.reconfigure(param);
        MfrpInitParam initParam = (MfrpInitParam) param;
        CLog.infoFormat(MPI_MFRP_V1_TAG, "reconfigure - %s", initParam);
        mMfrpProcessingMode = initParam.mode;
        mCamCapability = initParam.camCapability;
        mAvailableFlipMode = mCamCapability.getExtraModes().length > 1;
        nativeCall(NATIVE_COMMAND_INIT, mMfrpProcessingMode);
    }

    // The flip mode is sent only when the metadata carries one.
    private void setFlipMode(CaptureMetadata captureMetadata) {
        Integer flipMode = SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.flipMode);
        if (flipMode != null) {
            nativeCall(NATIVE_COMMAND_SET_FLIP_MODE, flipMode);
        }
    }

    // The bundle's crop region is sent only when present.
    private void setCropRegion(ExtraBundle extraBundle) {
        Rect cropRegion = extraBundle.get(ExtraBundle.CROP_REGION);
        if (cropRegion != null) {
            nativeCall(NATIVE_COMMAND_SET_CROP_REGION, cropRegion);
        }
    }

    // Loads the model once and then reuses the buffer; a failed load throws
    // IllegalArgumentException, which the per-frame catch reports as INVALID_ARGUMENT.
    private void setAiModel() {
        if (mAiModelFileBuffer == null && !loadModel()) {
            throw new IllegalArgumentException("Unable to load the MFRP model file");
        }
        nativeCall(NATIVE_COMMAND_SET_AI_MODEL, mAiModelFileBuffer, mAiModelVersion);
    }

    // Reads the model asset into a byte array sized from the asset descriptor; on IOException,
    // including an asset that cannot be opened as a file descriptor, it clears the buffer and
    // returns false so a later call retries.
    private boolean loadModel() {
        final String ispModelFileName = getModelFileName();
        CLog.infoFormat(MPI_MFRP_V1_TAG, "loadModel : fileName %s", new Object[] { ispModelFileName });
        try (AssetFileDescriptor fileDescriptor = mAssetManager.openFd(ispModelFileName);
             FileInputStream fis = fileDescriptor.createInputStream();
             FileChannel fileChannel = fis.getChannel()) {
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            // A declared length of -1 means unknown, in which case the channel size minus the
            // start offset is used instead.
            mAiModelFileBuffer = new byte[(int) (declaredLength == -1L ? fileChannel.size() - startOffset : declaredLength)];
            final ByteBuffer buffer = ByteBuffer.wrap(mAiModelFileBuffer);
            int read = fileChannel.read(buffer);
            CLog.infoFormat(MPI_MFRP_V1_TAG, "loadModel : buffer size = %d", new Object[] { read });
            return true;
        } catch (IOException e) {
            CLog.error(MPI_MFRP_V1_TAG, e.getMessage());
            mAiModelFileBuffer = null;
        }
        return false;
    }
    // Sends element 5 of specialSceneAe as the HDR weight; the default of eight zeros sends 0, and
    // an array of five or fewer entries sends -1.
    private void setHdrWeight(CaptureMetadata captureMetadata) {
        int[] specialSceneAe = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.specialSceneAe))
                .orElse(new int[]{0, 0, 0, 0, 0, 0, 0, 0});
        CLog.e(MPI_MFRP_V1_TAG, "setSpecialSceneAe: specialSceneAe = " + Arrays.toString(specialSceneAe));
        int preProcHDRWeight = -1;
        if (specialSceneAe.length > 5) {
            preProcHDRWeight = specialSceneAe[5];
        }
        CLog.e(MPI_MFRP_V1_TAG, "setHdrWeight: " + preProcHDRWeight);
        nativeCall(NATIVE_COMMAND_SET_HDR_WEIGHT, preProcHDRWeight);
    }

    // Raw and YUV frames share processPictureInternal; the format of each frame only matters for
    // the first-raw check.
    @Override
    public ImageBuffer processPictureRaw(ImageBuffer buffer, ExtraBundle extraBundle) {
        return processPictureInternal(buffer, extraBundle);
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer buffer, ExtraBundle extraBundle) {
        return processPictureInternal(buffer, extraBundle);
    }

    // An incomplete burst is not merged: the callback gets error code Integer.MIN_VALUE and no
    // image is produced.
    @Override
    public ImageBuffer processIncompleteMerge(ExtraBundle extraBundle) {
        mNodeCallback.onError(Integer.MIN_VALUE, extraBundle);
        CLog.e(MPI_MFRP_V1_TAG, "Skipping processIncompleteMerge as all raw frames are not received");
        return null;
    }

    // Recovery, JPEG, HEIC and RGBA inputs pass through unchanged without any native call.
    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }
}
