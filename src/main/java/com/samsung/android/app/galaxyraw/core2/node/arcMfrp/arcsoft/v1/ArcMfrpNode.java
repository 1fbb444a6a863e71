/*
 * Drives a native multi-frame raw engine through numbered commands and turns a burst of input
 * frames into one result buffer plus side outputs. Frames arrive through processPictureYuv or
 * processPictureRaw and reach processPictureInternal. The first frame of a burst configures the
 * engine and ends with the initialize command. The first raw-format frame prepares capture and
 * sends tone-map data, and every frame sends face rectangles and its buffer. Once the maximum
 * input count is reached, makeMfrpAihr asks for the result and attaches what the native callbacks
 * stored (merged raw, DNG metadata, thumbnail, compression type) to the last frame's bundle.
 * getFrameRequestInfo works separately, from the capture result stored by
 * setLatestRepeatingCaptureResult.
 */
package com.samsung.android.app.galaxyraw.core2.node.arcMfrp.arcsoft.v1;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.container.ArcMfrpFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.container.ExtraCaptureInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.InMemoryCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode.Command;
import com.samsung.android.app.galaxyraw.core2.node.NodeErrors;
import com.samsung.android.app.galaxyraw.core2.node.arcMfrp.ArcMfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.localtm.LocaltmNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.BufferInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.CalculationUtils;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.DngUtils;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.JpegUtils;
import com.samsung.android.app.galaxyraw.core2.util.MemoryUtils;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * Lists the capture metadata keys the methods below read through SemCaptureResult and
 * CaptureMetadata, and names DngUtils and JpegUtils as classes this node depends on.
 */
@RequiredCaptureMetadata(
        keys = {CaptureMetadataKey.COLOR_CORRECTION_GAINS, CaptureMetadataKey.COLOR_CORRECTION_TRANSFORM,
                CaptureMetadataKey.CONTROL_AE_EXPOSURE_COMPENSATION,
                CaptureMetadataKey.CONTROL_POST_RAW_SENSITIVITY_BOOST, CaptureMetadataKey.CONTROL_ZOOM_RATIO,
                CaptureMetadataKey.JPEG_ORIENTATION, CaptureMetadataKey.SCALER_CROP_REGION,
                CaptureMetadataKey.SENSOR_EXPOSURE_TIME, CaptureMetadataKey.SENSOR_DYNAMIC_BLACK_LEVEL,
                CaptureMetadataKey.STATISTICS_FACES, CaptureMetadataKey.STATISTICS_LENS_SHADING_MAP_MODE,
                CaptureMetadataKey.STATISTICS_LENS_SHADING_CORRECTION_MAP, CaptureMetadataKey.CONTROL_AE_MODE,
                CaptureMetadataKey.SENSOR_NEUTRAL_COLOR_POINT, CaptureMetadataKey.CONTROL_BRIGHTNESS_VALUE,
                CaptureMetadataKey.CONTROL_COLOR_TEMPERATURE, CaptureMetadataKey.CONTROL_DYNAMIC_SHOT_HINT,
                CaptureMetadataKey.CONTROL_NOISE_INDEX, CaptureMetadataKey.CONTROL_OVER_HEAT_HINT,
                CaptureMetadataKey.CONTROL_RUNNING_PHYSICAL_ID, CaptureMetadataKey.CONTROL_SHOOTING_MODE,
                CaptureMetadataKey.SCALER_CROP_REGION, CaptureMetadataKey.SCALER_FLIP_MODE,
                CaptureMetadataKey.SCALER_RAW_SENSOR_INFO, CaptureMetadataKey.SCALER_ZOOM_RATIO,
                CaptureMetadataKey.SENSOR_CAPTURE_EV, CaptureMetadataKey.SENSOR_CAPTURE_TOTAL_GAIN,
                CaptureMetadataKey.SENSOR_DRC_RATIO, CaptureMetadataKey.SENSOR_GYRO_STATE,
                CaptureMetadataKey.SENSOR_MULTI_FRAME_EV, CaptureMetadataKey.SENSOR_STREAM_TYPE,
                CaptureMetadataKey.SENSOR_WDR_EXPOSURE_TIME, CaptureMetadataKey.SENSOR_WDR_SENSITIVITY,
                CaptureMetadataKey.SCALER_VALID_IMAGE_REGION, CaptureMetadataKey.SAMSUNG_SCALER_CROP_REGION,
                CaptureMetadataKey.CONTROL_CAPTURE_PHYSICAL_ID, CaptureMetadataKey.CONTROL_DEVICE_STATE,
                CaptureMetadataKey.CONTROL_EV_COMPENSATION_VALUE, CaptureMetadataKey.CONTROL_AE_EXTRA_MODE,
                CaptureMetadataKey.CONTROL_GLOBAL_TONE_MAP, CaptureMetadataKey.CONTROL_PERSONAL_PRESET_INDEX,
                CaptureMetadataKey.CONTROL_SPECIAL_IMAGE_QUALITY_POLICY, CaptureMetadataKey.CONTROL_SUN_DETECTION_INFO,
                CaptureMetadataKey.CONTROL_CAMERA_TYPE, CaptureMetadataKey.CONTROL_DYNAMIC_SHOT_EXTRA_INFO,
                CaptureMetadataKey.CONTROL_LIGHT_CONDITION, CaptureMetadataKey.CONTROL_SCENE_DETECTION_INFO,
                CaptureMetadataKey.STATISTICS_3A_EXTRA_INFO, CaptureMetadataKey.STATISTICS_SPECIAL_SCENE_AE},
        dependentClasses = {DngUtils.class, JpegUtils.class})
public class ArcMfrpNode extends ArcMfrpNodeBase {

    // App-state values sent as a long with NATIVE_COMMAND_SET_APP_STATE; background is the
    // starting assumption in both setAppState variants.
    public static final int APP_STATE_FG = 1;
    public static final int APP_STATE_BG = 2;
    private static final CLog.Tag ARC_MFRP_V1_TAG = new CLog.Tag("v1/ArcMfrpNode");
    // Sentinel meaning no raw-format input has been seen yet in the current burst; it is restored
    // when the first capture of a burst is processed.
    private static final int DEFAULT_FIRST_RAW_INPUT_INDEX = -1;
    // processFirstPicture runs only when getCurrentInputCount() equals this value, so the engine
    // is configured once per burst.
    private static final int FIRST_CAPTURE_INDEX = 1;
    // Fallback sent to the frame-request query when the latest capture result has no WDR
    // sensitivity array.
    private static final int DEFAULT_SENSOR_WDR_SENSITIVITY = 99;
    // Keys into mNativeCallbacks; the constructor registers one handler for each of these five
    // ids.
    private static final int NATIVE_CALLBACK_DEBUG_INFO = 1;
    private static final int NATIVE_CALLBACK_MERGED_RAW_FRAME = 2;
    private static final int NATIVE_CALLBACK_DNG_EXTRA_METADATA = 3;
    private static final int NATIVE_CALLBACK_THUMBNAIL_JPEG_DATA = 4;
    private static final int NATIVE_CALLBACK_COMPRESSION_TYPE = 5;

    private static final Command<Void> NATIVE_COMMAND_INITIALIZE = new Command<Void>(100, Integer.class) {
    };
    // Takes the input size, the result size and a trailing null inside one Size array, plus the
    // capture info built in prepareCapture.
    private static final Command<Integer> NATIVE_COMMAND_PREPARE_CAPTURE = new Command<Integer>(101, Size[].class,
            ExtraCaptureInfo.class) {
    };
    // Returns a status; processPictureInternal treats any non-zero value as a failed frame.
    private static final Command<Integer> NATIVE_COMMAND_SET_INPUT_DATA = new Command<Integer>(102, BufferInfo.class,
            ExtraCaptureInfo.class, Long.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_FACE_INFO = new Command<Void>(103, Rect[].class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_ACTIVE_ARRAY = new Command<Void>(104, Rect.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_PROCESSING_MODE = new Command<Void>(105, Integer.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_SHOT_MODE = new Command<Void>(106, Integer.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_SHOOTING_MODE = new Command<Void>(107, Integer.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_APP_STATE = new Command<Void>(108, Long.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_OVER_HEAT_LEVEL = new Command<Void>(109, Integer.class) {
    };
    // Its returned request info is what getFrameRequestInfo hands back to the caller, after all
    // the setter commands in that method have been sent.
    private static final Command<ArcMfrpFrameRequestInfo> NATIVE_COMMAND_GET_FRAME_REQUEST_INFO = new Command<ArcMfrpFrameRequestInfo>(
            110, String.class, Integer.class, Integer.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_MEMORY_INFO = new Command<Void>(111, Long.class, Long.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_HDR_MODE = new Command<Void>(112, Integer.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_JPEG_METADATA = new Command<Void>(113,
            JpegUtils.JpegMetadata.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_FLIP_MODE = new Command<Void>(114, Integer.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_SENSOR_GAIN = new Command<Void>(115, Integer.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_GLOBAL_TONE_MAP = new Command<Void>(116,
            double[].class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_LOCAL_TM_INFO = new Command<Void>(117,
            LocaltmNodeBase.LocaltmInitParam.class, Integer.class) {
    };
    // Takes no arguments and returns the processed result; makeMfrpAihr treats a null return as
    // failure.
    private static final Command<DirectBuffer> NATIVE_COMMAND_PROCESS_MFRP_AIHR = new Command<DirectBuffer>(118) {
    };
    private static final Command<Void> NATIVE_COMMAND_PRO_MODE_SAVE_OPTION = new Command<Void>(119, Integer.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_LIGHT_DETECTION_INFO = new Command<Void>(120,
            int[].class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_EXPOSURE_TIME = new Command<Void>(121, long.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_ZOOM_RATIO = new Command<Void>(122, Float.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_AEB_STATUS = new Command<Void>(123, Integer.class) {
    };

    // Receives onError reports; every failure path below also returns null to the caller.
    private final MultiFrameNodeBase.MultiFrameNodeCallback mNodeCallback;
    // Used both for the running-process check in setAppState and for the memory figures in
    // setMemoryInfo.
    private final ActivityManager mActivityManager;
    private final String mPackageName;

    // Filled with a copy of the array passed to the debug-info callback, or cleared when that
    // callback receives null.
    private byte[] mDebugInfo = null;
    // Set only by setLatestRepeatingCaptureResult and read only by getFrameRequestInfo, so that
    // setter must run before a frame request is made.
    private CaptureResult mLatestCaptureResult;
    // Info of the most recent input frame; it is null until processPictureInternal first runs,
    // which is why makeMfrpAihr checks it before using it as the template for the result infos.
    private ImageInfo mLastPictureImageInfo = null;
    // Set by setActiveArraySize during the first picture; setFaceInfo needs its width and height
    // to mirror face rectangles.
    private Rect mSensorInfoActiveArraySize = null;
    // Set by prepareCapture on the first raw frame; the static configure helpers size the result
    // infos from it.
    private Size mResultCaptureSize;
    // Bundle of the latest frame; makeMfrpAihr writes all side outputs into it, so they travel
    // with the final frame.
    private ExtraBundle mLastBundle;

    // Rebuilt for every frame by buildExtraCaptureInfo and sent with that frame's buffer.
    private ExtraCaptureInfo mArcMfrpExtraCaptureInfo = null;
    // The two buffers are stored as handed over by native callbacks, not copied, and deinitialize
    // releases them.
    private DirectBuffer mMergedRawFrame = null;
    private DirectBuffer mThumbnailJpegBuffer = null;
    private byte[] mDngExtraMetadata = null;
    // Starts at 1 and falls back to 1 whenever the compression-type callback receives null.
    private Integer mMfrpCompressionType = 1;
    // Holds the input count at which the first raw-format frame arrived, or the sentinel until one
    // arrives.
    private int mFirstRawInputIndex = DEFAULT_FIRST_RAW_INPUT_INDEX;

    private CamCapability mCamCapability;
    // True when the capability reports more than one extra mode; only then can setFaceInfo mirror
    // faces.
    private boolean mAvailableFlipMode;

    // Registers the five native callbacks first; each one stores its payload in a field that
    // makeMfrpAihr later reads, or sets that field back to its default when the payload is null.
    public ArcMfrpNode(ArcMfrpInitParam initParam, MultiFrameNodeBase.MultiFrameNodeCallback callback) {
        super(5200100, ARC_MFRP_V1_TAG, true);
        mNativeCallbacks.put(NATIVE_CALLBACK_DEBUG_INFO, (debugInfo, secondArg, thirdArg) -> {
            byte[] typedDebugInfo = (byte[]) debugInfo;
            if (typedDebugInfo != null) {
                CLog.info(getArcMfrpTag(), "ArcMfrpDebugInfoNativeCallback: debugInfo size=" + typedDebugInfo.length);
                // Copies into a fresh array so mDebugInfo does not share the array the callback
                // received.
                mDebugInfo = new byte[typedDebugInfo.length];
                System.arraycopy(typedDebugInfo, 0, mDebugInfo, 0, typedDebugInfo.length);
            } else {
                CLog.info(getArcMfrpTag(), "ArcMfrpDebugInfoNativeCallback: debugInfo is null.");
                mDebugInfo = null;
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_MERGED_RAW_FRAME, (mergedRawFrame, secondArg, thirdArg) -> {
            DirectBuffer typedMergedRawFrame = (DirectBuffer) mergedRawFrame;
            if (typedMergedRawFrame != null) {
                CLog.info(getArcMfrpTag(),
                        "ArcMfrpMergedRawFrameNativeCallback: mergedRawFrame size="
                                + typedMergedRawFrame.capacity());
                // Kept by reference rather than copied, so this buffer stays alive until
                // deinitialize releases it.
                mMergedRawFrame = typedMergedRawFrame;
            } else {
                CLog.info(getArcMfrpTag(), "ArcMfrpMergedRawFrameNativeCallback: mergedRawFrame is null.");
                mMergedRawFrame = null;
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_DNG_EXTRA_METADATA, (dngExtraMetadata, secondArg, thirdArg) -> {
            byte[] typedDngExtraMetadata = (byte[]) dngExtraMetadata;
            if (typedDngExtraMetadata != null) {
                CLog.info(getArcMfrpTag(),
                        "ArcMfrpDngExtraMetadataNativeCallback: dngExtraMetadata size=" + typedDngExtraMetadata.length);
                // Copied like the debug info, so the stored metadata does not share the callback's
                // array.
                mDngExtraMetadata = new byte[typedDngExtraMetadata.length];
                System.arraycopy(typedDngExtraMetadata, 0, mDngExtraMetadata, 0, typedDngExtraMetadata.length);
            } else {
                CLog.info(getArcMfrpTag(), "ArcMfrpDngExtraMetadataNativeCallback: dngExtraMetadata is null.");
                mDngExtraMetadata = null;
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_THUMBNAIL_JPEG_DATA, (thumbnailJpegBuffer, secondArg, thirdArg) -> {
            DirectBuffer typedThumbnailJpegBuffer = (DirectBuffer) thumbnailJpegBuffer;
            if (typedThumbnailJpegBuffer != null) {
                CLog.info(getArcMfrpTag(),
                        "ArcMfrpThumbnailJpegDataNativeCallback: thumbnailJpegBuffer size="
                                + typedThumbnailJpegBuffer.capacity());
                // Stored by reference like the merged raw frame, and released in deinitialize.
                mThumbnailJpegBuffer = typedThumbnailJpegBuffer;
            } else {
                CLog.info(getArcMfrpTag(), "ArcMfrpThumbnailJpegDataNativeCallback: thumbnailJpegBuffer is null.");
                mThumbnailJpegBuffer = null;
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_COMPRESSION_TYPE, (compressionType, secondArg, thirdArg) -> {
            Integer typedCompressionType = (Integer) compressionType;
            if (typedCompressionType != null) {
                CLog.info(getArcMfrpTag(), "ArcMfrpCompressionTypeNativeCallback: compression type = "
                        + typedCompressionType);
                // This value is later written into the result bundle by putCompressionTypeBundle.
                mMfrpCompressionType = typedCompressionType;
            } else {
                CLog.info(getArcMfrpTag(), "ArcMfrpCompressionTypeNativeCallback: compression type is null.");
                mMfrpCompressionType = 1;
            }
        });

        ConditionChecker.checkNotNullWithMessage(callback, "callback");
        mCamCapability = initParam.camCapability;
        // The same flip-mode rule is re-evaluated in reconfigure when the capability changes.
        mAvailableFlipMode = mCamCapability.getExtraModes().length > 1;
        mNodeCallback = callback;
        Context context = initParam.context;
        // Both the system service and the package name are taken from the context in the init
        // parameter and kept for the node's lifetime.
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        mPackageName = context.getPackageName();
    }

    public static CLog.Tag getArcMfrpTag() {
        return ARC_MFRP_V1_TAG;
    }

    // Reports foreground or background to the engine, but only when the package name matches the
    // fixed name checked first. The state is foreground when a running process with that name has
    // foreground importance. Otherwise a true IMAGE_VIEWING flag in the bundle also promotes it.
    // For example, with the app in the background while an image is being viewed, FG is sent.
    private void setAppState(ExtraBundle extraBundle) {
        if (!mPackageName.equals("com.samsung.android.app.galaxyraw")) {
            return;
        }

        // getRunningAppProcesses can return null, in which case the loop is skipped and background
        // is kept.
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = mActivityManager.getRunningAppProcesses();
        int appState = APP_STATE_BG;
        if (appProcessInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (appProcess.processName.equals(mPackageName)) {
                        appState = APP_STATE_FG;
                        break;
                    }
                }
            }
        }

        // Only a background result is checked against the bundle, and a missing IMAGE_VIEWING
        // entry counts as false.
        if (appState == APP_STATE_BG) {
            boolean isImageViewed = (boolean) Optional.ofNullable(
                    extraBundle.get(ExtraBundle.IMAGE_VIEWING)).orElse(false);
            if (isImageViewed) {
                appState = APP_STATE_FG;
                CLog.info(getArcMfrpTag(),
                        "Image being viewed, set app state to foreground appState: " + appState);
            }
        }
        // Widened to long to match the command's declared Long argument.
        nativeCall(NATIVE_COMMAND_SET_APP_STATE, (long) appState);
        return;
    }

    // Same process check without the bundle promotion; getFrameRequestInfo uses this form because
    // it has no bundle.
    private void setAppState() {
        if (!mPackageName.equals("com.samsung.android.app.galaxyraw")) {
            return;
        }

        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = mActivityManager.getRunningAppProcesses();
        int appState = APP_STATE_BG;
        if (appProcessInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (appProcess.processName.equals(mPackageName)) {
                        appState = APP_STATE_FG;
                        break;
                    }
                }
            }
        }

        nativeCall(NATIVE_COMMAND_SET_APP_STATE, (long) appState);
        return;
    }

    // Collects per-frame metadata into the capture info sent with SET_INPUT_DATA. It needs
    // mLastPictureImageInfo to be set already, because the stride info is read from it.
    private void buildExtraCaptureInfo(CaptureMetadata captureMetadata, ExtraBundle extraBundle) {
        ExtraCaptureInfo.Builder extraCaptureInfoBuilder = new ExtraCaptureInfo.Builder(ARC_MFRP_V1_TAG,
                captureMetadata, extraBundle);
        extraCaptureInfoBuilder.loadCameraId();
        extraCaptureInfoBuilder.loadColorCorrectionGains();
        extraCaptureInfoBuilder.loadColorCorrectionTransform();
        extraCaptureInfoBuilder.loadBlackLevel();
        extraCaptureInfoBuilder.loadExposureTime();
        extraCaptureInfoBuilder.loadCaptureTotalGain();
        extraCaptureInfoBuilder.loadWdrSensitivity();
        extraCaptureInfoBuilder.loadBrightnessValue();
        extraCaptureInfoBuilder.loadNoiseIndex();
        extraCaptureInfoBuilder.loadDrcRatio();
        extraCaptureInfoBuilder.loadGyroState();
        extraCaptureInfoBuilder.loadDynamicShotHint();
        extraCaptureInfoBuilder.loadLensShadingMap();
        extraCaptureInfoBuilder.loadNeutralColorPoint();
        extraCaptureInfoBuilder.loadColorTemperature();
        extraCaptureInfoBuilder.loadAeMode();
        extraCaptureInfoBuilder.loadPostRawSensitivityBoost();
        extraCaptureInfoBuilder.loadCaptureEv();
        extraCaptureInfoBuilder.loadZoomRatio();
        extraCaptureInfoBuilder.loadStrideInfo(mLastPictureImageInfo.getStrideInfo());
        extraCaptureInfoBuilder.loadFlipMode();
        mArcMfrpExtraCaptureInfo = extraCaptureInfoBuilder.build();
    }

    // Can return null; setOverHeatLevel then maps to an empty Optional and falls back to the
    // capture metadata.
    private Integer getOverHeatHintValue(ExtraBundle extraBundle) {
        return extraBundle.get(ExtraBundle.OVER_HEAT_HINT);
    }

    // Produces the final image once all inputs are in. It sends JPEG metadata, runs the processing
    // command and wraps the returned buffer with a copy of the last frame's info. It then adds the
    // merged raw frame, DNG metadata, thumbnail and compression type to mLastBundle when each one
    // exists. Any failure reports INVALID_ARGUMENT and returns null. processPictureInternal calls
    // it on the last input, and it reads mLastBundle, which that method sets.
    public ImageBuffer makeMfrpAihr() {
        CLog.info(getNodeTag(), "[processPicture] makeHighResMfrp E");

        if (mLastPictureImageInfo == null) {
            CLog.error(ARC_MFRP_V1_TAG, "processPicture X: failed because picture image info is null.");
            mNodeCallback.onError(NodeErrors.INVALID_ARGUMENT, mLastBundle);
            return null;
        }
        // Sent before the processing command, using the info and bundle of the last input frame.
        setJpegMetadata(mLastPictureImageInfo, mLastBundle);
        DirectBuffer directBuffer = nativeCall(NATIVE_COMMAND_PROCESS_MFRP_AIHR);
        CLog.info(getNodeTag(), "[processPicture] makeHighResMfrp X");
        if (directBuffer == null) {
            CLog.error(ARC_MFRP_V1_TAG, "processPicture X: failed to make highResMfrp");
            mNodeCallback.onError(NodeErrors.INVALID_ARGUMENT, mLastBundle);
            return null;
        }

        // Each result info is a copy of the last frame's info changed by a dispatch consumer with
        // a different selector, so the three outputs can carry different descriptions.
        ImageInfo highResImageInfo = ImageInfo.copyAndModify(mLastPictureImageInfo, new ArcMfrpNodeDispatchConsumer(this, 0));
        ImageBuffer highResMfrp = ImageBuffer.duplicateOf(directBuffer, highResImageInfo);

        ImageInfo mergedRawFrameInfo = ImageInfo.copyAndModify(mLastPictureImageInfo, new ArcMfrpNodeDispatchConsumer(this, 2));

        ImageInfo thumbnailJpegImageInfo = ImageInfo.copyAndModify(mLastPictureImageInfo, new ArcMfrpNodeDispatchConsumer(this, 3));

        // Both native-provided buffers are rewound before they are wrapped into the bundle, so
        // readers start from the beginning.
        if (mMergedRawFrame != null) {
            mMergedRawFrame.rewind();
        }
        if (mThumbnailJpegBuffer != null) {
            mThumbnailJpegBuffer.rewind();
        }
        // The result type and the linear DNG compression mode are written on every successful
        // result, whether or not any side output exists.
        mLastBundle.put(ExtraBundle.RESULT_IMAGE_TYPE, 3);
        mLastBundle.put(ExtraBundle.DNG_LINEAR_COMPRESSION_MODE, PrivateMetadata.DngLinearCompressionMode.LINEAR_14BIT);

        // Each side output is attached only when its callback supplied a non-null value; a missing
        // one leaves its bundle key untouched.
        Optional.ofNullable(mMergedRawFrame)
                .ifPresent(new ArcMfrpBufferConsumer(this, mergedRawFrameInfo, 0));

        Optional.ofNullable(mDngExtraMetadata)
                .ifPresent(new ArcMfrpNodeDispatchConsumer(this, 4));

        Optional.ofNullable(mThumbnailJpegBuffer)
                .ifPresent(new ArcMfrpBufferConsumer(this, thumbnailJpegImageInfo, 1));

        Optional.ofNullable(mMfrpCompressionType)
                .ifPresent(new ArcMfrpNodeDispatchConsumer(this, 5));

        // Adds the capability only when the bundle has none, so an existing entry is never
        // overwritten.
        if(mLastBundle.get(ExtraBundle.CAM_CAPABILITY) == null) {
            mLastBundle.put(ExtraBundle.CAM_CAPABILITY, mCamCapability);
        }

        CLog.info(ARC_MFRP_V1_TAG, "processPicture X");
        return highResMfrp;
    }

    // Releases the callback-owned buffers and nulls them, so a second deinitialize does not
    // release them again, and then lets the base class finish.
    @Override
    public void deinitialize() {
        if (mMergedRawFrame != null) {
            mMergedRawFrame.release();
            mMergedRawFrame = null;
        }
        if (mThumbnailJpegBuffer != null) {
            mThumbnailJpegBuffer.release();
            mThumbnailJpegBuffer = null;
        }
        super.deinitialize();
    }

    // Builds a frame request from the latest repeating capture result rather than from an input
    // frame. It first pushes overheat, memory, app state, light, zoom and AEB status, then HDR
    // mode, sensor gain, processing mode and exposure value, and only then queries. Missing values
    // fall back as follows: the running physical id becomes the capability camera id, the physical
    // id becomes "UNKNOWN", brightness and gain become 0, and WDR sensitivity becomes 99.
    @Override
    public ArcMfrpFrameRequestInfo getFrameRequestInfo(int sshdrType, int mfrpType, boolean merge,
            int externalInputCount, long authType) {
        CaptureMetadata captureMetadata = new CaptureMetadata(new InMemoryCaptureResult(mLatestCaptureResult));
        // Passing a null bundle makes setOverHeatLevel read the hint from the capture metadata
        // only.
        setOverHeatLevel(captureMetadata, null);
        setMemoryInfo();
        setAppState();
        setLightDetectionInfo(captureMetadata);
        setZoomRatio(captureMetadata);
        setAebStatus(captureMetadata);
        String cameraId = Optional.ofNullable(
                SemCaptureResult.getResultValue(mLatestCaptureResult, SemCaptureResult.runningPhysicalId))
                .orElse(mCamCapability.getCameraId());
        String physicalId = Optional.ofNullable(mCamCapability.getPhysicalIdFor(cameraId)).orElse("UNKNOWN");
        Integer brightnessValue = Optional.ofNullable(
                SemCaptureResult.getResultValue(mLatestCaptureResult, SemCaptureResult.brightnessValue))
                .orElse(0);
        // Only the first element of the sensitivity array is sent; for example, an array starting
        // with 120 gives 120, and an absent array gives 99.
        Integer sensorWdrSensitivity = Optional.ofNullable(
                SemCaptureResult.getResultValue(mLatestCaptureResult, SemCaptureResult.wdrSensitivity))
                .map(wdrSensitivity -> wdrSensitivity[0]).orElse(DEFAULT_SENSOR_WDR_SENSITIVITY);
        Integer totalGain = Optional.ofNullable(
                SemCaptureResult.getResultValue(mLatestCaptureResult, SemCaptureResult.captureTotalGain))
                .orElse(0);
        nativeCall(NATIVE_COMMAND_SET_HDR_MODE, sshdrType);
        nativeCall(NATIVE_COMMAND_SET_SENSOR_GAIN, totalGain);
        nativeCall(NATIVE_COMMAND_SET_PROCESSING_MODE, mfrpType);
        nativeCall(NATIVE_COMMAND_SET_EXPOSURE_TIME, authType);
        return nativeCall(NATIVE_COMMAND_GET_FRAME_REQUEST_INFO, physicalId, brightnessValue,
                sensorWdrSensitivity);
    }

    @Override
    public void reconfigure(Object param) {
        super.reconfigure(param);
        CLog.infoFormat(ARC_MFRP_V1_TAG, "reconfigure - %s", param);
        mCamCapability = ((ArcMfrpInitParam) param).camCapability;
        mAvailableFlipMode = mCamCapability.getExtraModes().length > 1;
    }

    // Recovery, RGBA, JPEG and HEIC inputs pass through unchanged; only YUV and raw inputs reach
    // the native engine.
    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer input, ExtraBundle extraBundle) {
        return input;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer input, ExtraBundle extraBundle) {
        return processPictureInternal(input, extraBundle);
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer input, ExtraBundle extraBundle) {
        return input;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer input, ExtraBundle extraBundle) {
        return input;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer input, ExtraBundle extraBundle) {
        return input;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer input, ExtraBundle extraBundle) {
        return processPictureInternal(input, extraBundle);
    }

    // Handles one frame of a burst. It records the frame's info and bundle, builds its capture
    // info and, on the first capture, configures and initializes the engine. On the first
    // raw-format frame it prepares capture, then it sends faces and the buffer. It returns null
    // until the maximum input count is reached, and then returns makeMfrpAihr's result. Errors are
    // reported with Integer.MIN_VALUE and also return null.
    private ImageBuffer processPictureInternal(ImageBuffer input, ExtraBundle extraBundle) {
        CLog.infoFormat(ARC_MFRP_V1_TAG, "processPicture E: Format = %s, currentCount = %d ", input.info.format,
                getCurrentInputCount());
        // Stored before anything else, because buildExtraCaptureInfo, prepareCapture and
        // makeMfrpAihr read these fields instead of taking parameters.
        mLastPictureImageInfo = input.info;
        CaptureMetadata captureMetadata = mLastPictureImageInfo.captureMetadata;
        // This check sits outside the try block, so a frame without capture metadata throws to the
        // caller instead of reaching onError.
        Objects.requireNonNull(captureMetadata);
        mLastBundle = extraBundle;
        try {
            Rect validImgRegion = captureMetadata.get(SemCaptureResult.validImageRegion);
            CLog.infoFormat(ARC_MFRP_V1_TAG,
                    "processPicture: Current Count=%d/%d, ImageInfo=%s, validImgRegion=%s",
                    getCurrentInputCount(), getMaxInputCount(), mLastPictureImageInfo.describe(), validImgRegion);
            // Built for every frame, including the first, because SET_INPUT_DATA below sends it.
            buildExtraCaptureInfo(captureMetadata, extraBundle);
            // Resetting the raw index here makes each new burst search for its own first raw
            // frame; processFirstPicture ends by sending INITIALIZE with the maximum input count.
            if (getCurrentInputCount() == FIRST_CAPTURE_INDEX) {
                mFirstRawInputIndex = DEFAULT_FIRST_RAW_INPUT_INDEX;
                processFirstPicture(captureMetadata, extraBundle);
            }
            // Runs only until a raw frame is found. For example, if frames 1 and 2 are non-raw and
            // frame 3 is raw, the index becomes 3 and processFirstRawPicture runs once, at frame
            // 3.
            if (mFirstRawInputIndex == DEFAULT_FIRST_RAW_INPUT_INDEX) {
                ImgFormat imageFormat = mLastPictureImageInfo.format;
                ImgFormat rawFormat = ImgFormat.UNKNOWN;
                boolean isRawFormat;
                // formats at these positions of ImgFormat are the raw inputs
                switch (imageFormat.ordinal()) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        isRawFormat = true;
                        break;
                    default:
                        isRawFormat = false;
                        break;
                }
                if (isRawFormat) {
                    mFirstRawInputIndex = getCurrentInputCount();
                    processFirstRawPicture(captureMetadata, extraBundle);
                }
            }
            // Faces are sent for every frame, just before that frame's buffer.
            setFaceInfo(captureMetadata);
            // The buffer, this frame's capture info and its timestamp go in one command; a
            // non-zero status abandons the frame.
            if (nativeCall(NATIVE_COMMAND_SET_INPUT_DATA,
                    new BufferInfo(input, mLastPictureImageInfo),
                    mArcMfrpExtraCaptureInfo,
                    mLastPictureImageInfo.timestamp) != 0) {
                Log.e(ARC_MFRP_V1_TAG.name, "processPicture X: failed to set input data");
                mNodeCallback.onError(Integer.MIN_VALUE, mLastBundle);
                return null;
            }
        } catch (InvalidOperationException | IllegalArgumentException e) {
            CLog.error(ARC_MFRP_V1_TAG, "processPicture X: fail - " + e);
            mNodeCallback.onError(Integer.MIN_VALUE, mLastBundle);
            return null;
        }
        // The result is produced on the same call that delivers the last input.
        if (isMaxInputCount()) {
            return makeMfrpAihr();
        }
        Log.i(ARC_MFRP_V1_TAG.name, "processPicture X");
        return null;
    }

    // Sends face bounds from the frame's metadata. When flip mode is available and the frame's
    // flip mode is 1, each rectangle is mirrored horizontally within the active array size, which
    // setActiveArraySize must already have stored. When the metadata has no faces, no command is
    // sent.
    public void setFaceInfo(CaptureMetadata captureMetadata) {
        Face[] faces = SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.STATISTICS_FACES);
        if (faces == null) {
            CLog.warn(ARC_MFRP_V1_TAG, "[processPicture] setFaceInfo: faces is null");
            return;
        }
        // Objects.equals treats a missing flip-mode value as not mirrored.
        boolean isFrontMirror = mAvailableFlipMode
                ? Objects.equals(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.flipMode),
                Integer.valueOf(1))
                : false;
        Rect[] faceArray = new Rect[faces.length];
        CLog.info(ARC_MFRP_V1_TAG, "[processPicture] setFaceInfo: face num=" + faces.length);

        for (int i = 0; i < faceArray.length; i++) {
            faceArray[i] = faces[i].getBounds();
            if (isFrontMirror) {
                CalculationUtils.flipRectHorizontally(faceArray[i],
                        new Size(mSensorInfoActiveArraySize.width(), mSensorInfoActiveArraySize.height()));
            }
        }
        nativeCall(NATIVE_COMMAND_SET_FACE_INFO, faceArray);
    }

    // Takes the active array from the capability's crop region, keyed by the frame's pixel mode
    // only when feature 15 is supported, and keeps it for face mirroring before sending it.
    private void setActiveArraySize(CaptureMetadata captureMetadata) {
        Integer sshdrEv = mCamCapability.isFeature15Supported()
                ? SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.pixelMode) : null;
        Rect activeArraySize = mCamCapability.getCropRegion(sshdrEv);
        Objects.requireNonNull(activeArraySize);
        mSensorInfoActiveArraySize = activeArraySize;
        nativeCall(NATIVE_COMMAND_SET_ACTIVE_ARRAY, activeArraySize);
    }

    // Builds the wall-clock capture time from the sensor timestamp. Nanoseconds are cut to
    // milliseconds and shifted by TIMESTAMP_OFFSET, or, if the bundle has none, by current time
    // minus elapsedRealtime. For example, 5,123,456,789 ns gives 5,123 ms; with an offset of 1,000
    // that is 6,123 ms, so the milliseconds string is "123". A missing timestamp counts as 0.
    private void setCaptureDateTime(ImageInfo imageInfo, ExtraBundle extraBundle) {
        long timestamp = (long) Optional
                .ofNullable(SemCaptureResult.getMetadataValue(imageInfo.captureMetadata, CaptureResult.SENSOR_TIMESTAMP))
                .orElse(0L);
        // The bundle must be non-null; only a missing offset entry triggers the clock-based
        // fallback.
        long timestampOffset = Optional.of(extraBundle)
                .map(bundle -> (bundle.get(ExtraBundle.TIMESTAMP_OFFSET)))
                .orElse(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        timestamp = timestampOffset + TimeUnit.MILLISECONDS.convert(timestamp, TimeUnit.NANOSECONDS);
        // Formats with a fixed locale so the digits and separators do not change with the device
        // locale.
        String dateTime = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.UK).format(new Date(timestamp));
        String milliSecond = String.format(Locale.UK, "%03d",
                timestamp % TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS));
        extraBundle.put(ExtraBundle.CAPTURE_DATE_TIME, new ImageUtils.CaptureDateTime(dateTime, milliSecond));
    }

    // Sends only the upper bits of the dynamic-shot hint, as extracted by
    // DynamicShotUtils.getUpperBits.
    private void setDynamicShotMode(CaptureMetadata captureMetadata) {
        Integer dynamicShotHintValue = SemCaptureResult.getMetadataValue(captureMetadata,
                SemCaptureResult.dynamicShotHint);
        int dsMode = DynamicShotUtils.getUpperBits(dynamicShotHintValue);
        CLog.debugFormat(ARC_MFRP_V1_TAG, "setDynamicShotMode: dsMode = 0x%X", dsMode);
        nativeCall(NATIVE_COMMAND_SET_SHOT_MODE, dsMode);
    }

    // Sends the flip mode only when the frame reports one; otherwise no command is issued.
    private void setFlipMode(CaptureMetadata captureMetadata) {
        Integer flipMode = SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.flipMode);
        if (flipMode != null) {
            nativeCall(NATIVE_COMMAND_SET_FLIP_MODE, flipMode);
        }
    }

    // The node is passed explicitly, and each of these three helpers resizes a result info to
    // mResultCaptureSize, so prepareCapture must already have run. This one sets format code 256
    // and leaves the stride unchanged.
    static void setInfoFormat256(ArcMfrpNode node, ImageInfo imageInfo) {
        imageInfo.setSize(node.mResultCaptureSize);
        imageInfo.setFormatCode(256);
    }

    // Sets format code 41 and a stride derived from the result size.
    static void configureRawInfoStride(ArcMfrpNode node, ImageInfo imageInfo) {
        imageInfo.setSize(node.mResultCaptureSize);
        imageInfo.setFormatCode(41);
        imageInfo.setStrideInfo(new StrideInfo(node.mResultCaptureSize));
    }

    // Like setInfoFormat256, but also replaces the stride with one derived from the result size.
    static void configureInfoStride(ArcMfrpNode node, ImageInfo imageInfo) {
        imageInfo.setSize(node.mResultCaptureSize);
        imageInfo.setFormatCode(256);
        imageInfo.setStrideInfo(new StrideInfo(node.mResultCaptureSize));
    }

    // Puts an ImageBuffer built from the callback's buffer and the merged-raw info into the last
    // bundle.
    static void putMergedRawBundle(ArcMfrpNode node, ImageInfo mergedRawFrameInfo, DirectBuffer buffer) {
        node.mLastBundle.put(ExtraBundle.MERGED_RAW_FRAME, ImageBuffer.duplicateOf(buffer, mergedRawFrameInfo));
    }

    static void putDngExtraBundle(ArcMfrpNode node, byte[] metadata) {
        node.mLastBundle.put(ExtraBundle.DNG_EXTRA_METADATA, metadata);
    }

    static void putThumbnailJpegBundle(ArcMfrpNode node, ImageInfo thumbnailJpegImageInfo, DirectBuffer buffer) {
        node.mLastBundle.put(ExtraBundle.THUMBNAIL_JPEG, ImageBuffer.duplicateOf(buffer, thumbnailJpegImageInfo));
    }

    // Writes mMfrpCompressionType, as last set by the compression-type callback or its default of
    // 1.
    static void putCompressionTypeBundle(ArcMfrpNode node, Integer type) {
        node.mLastBundle.put(ExtraBundle.COMPRESSION_TYPE, node.mMfrpCompressionType);
    }

    // Logs the curve length and forwards the tone-map array to the engine.
    static void applyGlobalToneMap(ArcMfrpNode node, double[] tonemap) {
        CLog.infoFormat(node.getNodeTag(), "setGlobalToneMap: globalToneMap size = %d", tonemap.length);
        node.nativeCall(NATIVE_COMMAND_SET_GLOBAL_TONE_MAP, tonemap);
    }

    // Forwards the frame's global tone map when one is present; when it is absent, the method only
    // logs and the engine gets no tone-map command.
    public void setGlobalToneMap(CaptureMetadata captureMetadata) {
        double[] globalToneMap = SemCaptureResult.getMetadataValue(captureMetadata,
                SemCaptureResult.globalToneMap);

        Optional.ofNullable(globalToneMap).ifPresentOrElse(new ArcMfrpNodeDispatchConsumer(this, 1),
                () -> {
                    CLog.info(getNodeTag(), "setGlobalToneMap: globalToneMap is NULL");
                });
    }

    // A bundle without HDR_MODE sends 1. getFrameRequestInfo sends the same command with its own
    // sshdrType value.
    private void setHdrMode(ExtraBundle extraBundle) {
        Integer hdrMode = Optional.ofNullable(extraBundle.get(ExtraBundle.HDR_MODE)).orElse(1);
        nativeCall(NATIVE_COMMAND_SET_HDR_MODE, hdrMode);
    }

    // Treats the picture as the default format 256 when the bundle has no PICTURE_FORMAT, and asks
    // for a thumbnail only in that case. It first stores the capture date in the bundle, then
    // loads metadata from the image info with the capability's compensation step and apertures, or
    // with none if no capability is set.
    public void setJpegMetadata(ImageInfo imageInfo, ExtraBundle extraBundle) {
        int extraMode = 256;
        extraMode = Optional.ofNullable(extraBundle.get(ExtraBundle.PICTURE_FORMAT)).orElse(extraMode);
        boolean setThumbnail = extraMode == 256;

        setCaptureDateTime(imageInfo, extraBundle);
        JpegUtils.CamCapability jpegCamCapability = Optional.ofNullable(mCamCapability)
                .map(ArcMfrpNode::buildJpegCamCapability)
                .orElse(null);
        JpegUtils.JpegMetadata jpegMetadata = JpegUtils.loadJpegMetadata(imageInfo, jpegCamCapability,
                null, setThumbnail);
        nativeCall(NATIVE_COMMAND_SET_JPEG_METADATA, jpegMetadata);
    }

    // Takes the second element of the scene info; callers must ensure at least two elements, as
    // the filter in setLocalTmInfo does.
    public static void setSceneIndex(LocaltmNodeBase.LocaltmInitParam tmInfo, long[] info) {
        tmInfo.sceneIndex = info[1];
    }

    // Fills the local tone-map parameters from the bundle and metadata. A missing SHOT_MODE forces
    // scene index -2; otherwise a scene array with at least two entries supplies it. The camera
    // type comes from the capture physical id as a string, else the running physical id, else the
    // capability camera id. The remaining fields default to 0 or -1 when absent.
    private void setLocalTmInfo(ExtraBundle extraBundle, CaptureMetadata captureMetadata) {
        CLog.info(getNodeTag(), "setLocalTmInfo");
        LocaltmNodeBase.LocaltmInitParam tmInfo = new LocaltmNodeBase.LocaltmInitParam();
        int shotMode = (int) Optional.ofNullable(extraBundle.get(ExtraBundle.SHOT_MODE)).orElse(-2);
        if (shotMode == -2) {
            tmInfo.sceneIndex = -2;
        } else {
            long[] sceneDetectionInfo = SemCaptureResult.getMetadataValue(captureMetadata,
                    SemCaptureResult.sceneDetectionInfo);
            Optional.ofNullable(sceneDetectionInfo)
                    .filter(info -> info.length > 1)
                    .ifPresent(info -> setSceneIndex(tmInfo, info));
        }
        tmInfo.runType = Optional.ofNullable(
                SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.dynamicShotHint))
                .orElse(0);

        // The inner fallback passed to orElse is computed even when a capture physical id exists,
        // because Java evaluates orElse arguments eagerly.
        tmInfo.cameraType = Optional.ofNullable(
                SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.capturePhysicalId))
                .map(id -> Integer.toString(id))
                .orElse(Optional.ofNullable(
                        SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.runningPhysicalId))
                        .orElse(mCamCapability.getCameraId()));
        CLog.infoFormat(getNodeTag(), "setLocalTmInfo: cameraId = %s", tmInfo.cameraType);
        tmInfo.specialSceneAe = SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.specialSceneAe);
        // The preset index and the extra 3A info are filled only when the capability reports the
        // matching feature; otherwise they stay as LocaltmInitParam set them.
        if (mCamCapability.isFeature26Supported()) {
            tmInfo.personalPresetIndex = Optional.ofNullable(
                    SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.personalPresetIndex))
                    .orElse(0);
        }
        if (mCamCapability.isFeature30Supported()) {
            tmInfo.personalizeParams = SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.threeAExtraInfo);
        }
        tmInfo.cameraPhysicalType = Optional.ofNullable(
                SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.cameraType))
                .orElse(-1);
        tmInfo.shootingMode = Optional.ofNullable(
                SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.shootingMode))
                .orElse(0);
        tmInfo.lightCondition = Optional.ofNullable(
                SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.lightCondition))
                .orElse(-1);

        CLog.info(getNodeTag(), "setLocalTmInfo: " + tmInfo.toString());
        // The dynamic-shot extra info goes as a separate argument and defaults to 0.
        nativeCall(NATIVE_COMMAND_SET_LOCAL_TM_INFO, tmInfo,
                Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata,
                        SemCaptureResult.dynamicShotExtraInfo)).orElse(0));
    }

    // Both capability getters are called with a null argument, and their results are passed into
    // JpegUtils.
    private static JpegUtils.CamCapability buildJpegCamCapability(CamCapability camCapability) {
        return new JpegUtils.CamCapability(camCapability.getControlAeCompensationStep(null), camCapability.getLensInfoAvailableApertures(null));
    }

    // Called from outside to keep the newest repeating result for the next getFrameRequestInfo
    // call.
    @Override
    public void setLatestRepeatingCaptureResult(CaptureResult captureResult) {
        mLatestCaptureResult = captureResult;
    }

    // Fixes the result size, taken from RESULT_CAPTURE_SIZE or else the input size, and sends both
    // sizes with stream, camera, crop and region information. For example, a 4000x3000 input with
    // no requested size gives a 4000x3000 result. The hybrid flag is read only for the log line.
    private void prepareCapture(CaptureMetadata captureMetadata, ExtraBundle extraBundle) {
        mResultCaptureSize = Optional.ofNullable(extraBundle.get(ExtraBundle.RESULT_CAPTURE_SIZE))
                .orElse(mLastPictureImageInfo.size);
        boolean isHybridCapture = (boolean) Optional.ofNullable(extraBundle.get(ExtraBundle.HYBRID_CAPTURE))
                .orElse(false);
        CLog.info(ARC_MFRP_V1_TAG,
                "[processPicture] prepareCapture: ResultCaptureSize = " + mResultCaptureSize
                        + " isHybridCapture = " + isHybridCapture);
        ExtraCaptureInfo.Builder extraCaptureInfoBuilder = new ExtraCaptureInfo.Builder(ARC_MFRP_V1_TAG,
                captureMetadata, extraBundle);
        extraCaptureInfoBuilder.loadStreamType();
        extraCaptureInfoBuilder.loadCameraId();
        extraCaptureInfoBuilder.loadDynamicShotHint();
        extraCaptureInfoBuilder.loadRawSensorInfo();
        extraCaptureInfoBuilder.loadValidImageRegion();
        extraCaptureInfoBuilder.loadZoomRatio();
        extraCaptureInfoBuilder.loadStrideInfo(mLastPictureImageInfo.getStrideInfo());
        extraCaptureInfoBuilder.loadFlipMode();
        extraCaptureInfoBuilder.loadCropRegion();
        nativeCall(NATIVE_COMMAND_PREPARE_CAPTURE,
                new Size[]{mLastPictureImageInfo.size, mResultCaptureSize, null},
                extraCaptureInfoBuilder.build());
    }

    // Runs once per burst on the first raw frame: prepareCapture comes first, so
    // mResultCaptureSize is set before the tone-map data is sent.
    private void processFirstRawPicture(CaptureMetadata captureMetadata, ExtraBundle extraBundle) {
        CLog.info(getNodeTag(), "[processPicture] processFirstRawPicture");
        prepareCapture(captureMetadata, extraBundle);
        setGlobalToneMap(captureMetadata);
        setLocalTmInfo(extraBundle, captureMetadata);
    }

    // Sends all first-frame settings, including the active array that face mirroring depends on,
    // and sends INITIALIZE with the maximum input count last.
    private void processFirstPicture(CaptureMetadata captureMetadata, ExtraBundle extraBundle) {
        CLog.info(ARC_MFRP_V1_TAG, "[processPicture] processFirstPicture");
        setDynamicShotMode(captureMetadata);
        setHdrMode(extraBundle);
        setShootingMode(captureMetadata);
        setActiveArraySize(captureMetadata);
        setOverHeatLevel(captureMetadata, extraBundle);
        setMemoryInfo();
        setAppState(extraBundle);
        setFlipMode(captureMetadata);
        setProModeSaveOption(extraBundle);
        nativeCall(NATIVE_COMMAND_INITIALIZE, getMaxInputCount());
    }

    // When the frame has no sun-detection info, six zeros are sent instead.
    private void setLightDetectionInfo(CaptureMetadata captureMetadata) {
        int[] lightDetectionInfo = Optional.ofNullable(
                SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.sunDetectionInfo))
                .orElse(new int[]{0, 0, 0, 0, 0, 0});
        CLog.info(ARC_MFRP_V1_TAG, "setLightDetectionInfo: " + Arrays.toString(lightDetectionInfo));
        nativeCall(NATIVE_COMMAND_SET_LIGHT_DETECTION_INFO, lightDetectionInfo);
    }

    // Sends available and total memory in bytes, as ActivityManager.MemoryInfo reports them, on
    // the first picture and before every frame request.
    private void setMemoryInfo() {
        ActivityManager mAm = mActivityManager;
        ActivityManager.MemoryInfo memoryInfo = MemoryUtils.getMemoryInfo(mAm);
        CLog.infoFormat(ARC_MFRP_V1_TAG, "setMemoryInfo: memoryInfo = {available %d, total %d}", memoryInfo.availMem,
                memoryInfo.totalMem);
        nativeCall(NATIVE_COMMAND_SET_MEMORY_INFO, memoryInfo.availMem, memoryInfo.totalMem);
    }

    // Uses the bundle's hint when a bundle is given and contains one; otherwise it uses the
    // metadata hint, and otherwise 0. For example, getFrameRequestInfo passes null, so only the
    // metadata is consulted.
    private void setOverHeatLevel(CaptureMetadata captureMetadata, ExtraBundle extraBundle) {
        int overHeatHint = (int) Optional.ofNullable(extraBundle).map(this::getOverHeatHintValue).
                orElse(Optional.ofNullable(
                        SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.overHeatHint))
                        .orElse(0));
        CLog.infoFormat(ARC_MFRP_V1_TAG, "setOverHeatLevel: overHeatHint = 0x%X", overHeatHint);
        nativeCall(NATIVE_COMMAND_SET_OVER_HEAT_LEVEL, overHeatHint);
    }

    // A bundle without a save option sends 0.
    private void setProModeSaveOption(ExtraBundle extraBundle) {
        int option = (int) Optional.ofNullable(extraBundle.get(ExtraBundle.PRO_MODE_SAVE_OPTION)).orElse(0);
        CLog.info(ARC_MFRP_V1_TAG, "ProModeSaveOption: " + option);
        nativeCall(NATIVE_COMMAND_PRO_MODE_SAVE_OPTION, option);
    }

    // A frame without a shooting mode sends 0.
    private void setShootingMode(CaptureMetadata captureMetadata) {
        int shootingMode = (int) Optional.ofNullable(
                SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.shootingMode))
                .orElse(0);
        CLog.debugFormat(ARC_MFRP_V1_TAG, "setShootingMode: shootingMode = %d", shootingMode);
        nativeCall(NATIVE_COMMAND_SET_SHOOTING_MODE, shootingMode);
    }

    // Picks the zoom in this order: the SemCaptureResult zoom ratio, then CONTROL_ZOOM_RATIO when
    // it is not exactly 1.0, then the active-array width divided by the crop width, and otherwise
    // 1.0. For example, an active array 4000 wide with a 2000-wide crop gives 2.0. The crop comes
    // from the SemCaptureResult key first and SCALER_CROP_REGION second.
    private void setZoomRatio(CaptureMetadata captureMetadata) {
        Rect crop_region = Optional.ofNullable(
                SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.cropRegion))
                .orElse(SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.SCALER_CROP_REGION));

        Float samsungZoomRatio = SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.zoomRatio);
        Float androidZoomRatio = SemCaptureResult.getMetadataValue(captureMetadata, CaptureResult.CONTROL_ZOOM_RATIO);
        float zoomRatio = 1.0f;

        if (samsungZoomRatio != null) {
            CLog.infoFormat(getNodeTag(), "setZoomRatio: using samsung zoom ratio %f", samsungZoomRatio);
            zoomRatio = samsungZoomRatio;
        } else if (androidZoomRatio != null && Float.compare(androidZoomRatio, 1.0f) != 0) {
            CLog.infoFormat(getNodeTag(), "setZoomRatio: using android zoom ratio %f", androidZoomRatio);
            zoomRatio = androidZoomRatio;
        } else if (crop_region != null) {
            Integer sshdrEv = mCamCapability.isFeature15Supported()
                    ? SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.pixelMode) : null;
            Rect activeArraySize = mCamCapability.getCropRegion(sshdrEv);
            Objects.requireNonNull(activeArraySize);
            zoomRatio = (float) activeArraySize.width() / crop_region.width();
        }

        nativeCall(NATIVE_COMMAND_SET_ZOOM_RATIO, zoomRatio);
    }

    // A frame without an AEB status sends 0.
    private void setAebStatus(CaptureMetadata captureMetadata) {
        int aebStatus = (int) Optional.ofNullable(
                SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.aebStatus))
                .orElse(0);
        CLog.info(ARC_MFRP_V1_TAG, "setAebStatus: " + aebStatus);
        nativeCall(NATIVE_COMMAND_SET_AEB_STATUS, aebStatus);
    }


}
