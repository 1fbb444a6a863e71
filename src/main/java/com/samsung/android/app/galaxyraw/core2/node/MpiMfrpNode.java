/*
 * Runs a multi-frame RAW capture through a native processor. Each RAW_SENSOR frame handed to
 * processPicture is forwarded to native code together with an ExtraCaptureInfo built from its
 * capture result. The first frame of a burst also sends one-time settings, the AI model and a
 * prepare command. When the input count reaches its maximum, or a null picture signals a stop,
 * native code merges the frames into a YUV_420_888 image. Registered native callbacks store side
 * outputs such as debug info, merged RAW frame, tone map, semantic map and DNG metadata, and these
 * are attached to the bundle returned with the image. getEVList queries native code using the
 * latest repeating capture result.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.LensShadingMap;
import android.hardware.camera2.params.RggbChannelVector;
import android.util.Rational;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.PublicMetadata;
import com.samsung.android.app.galaxyraw.core2.container.ExtraCaptureInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode.Command;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.CalculationUtils;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.MemoryUtils;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Burst state lives in mIsFirstInputFrame, mResultCaptureSize and mLastPictureImageInfo, so one
 * instance handles one burst at a time.
 */
public class MpiMfrpNode extends MultiFrameNodeBase {

    private static final CLog.Tag MPI_MFRP_TAG = new CLog.Tag(MpiMfrpNode.class.getSimpleName());

    /**
     * A colour correction transform is a 3x3 matrix, so nine elements are copied into a flat
     * array.
     */
    private static final int DEFAULT_CCM_LENGTH = 9;
    /**
     * Fallbacks for the WDR exposure and sensitivity vendor keys. Both array slots are filled, so
     * a missing key still yields a two-element array.
     */
    private static final long DEFAULT_SENSOR_WDR_EXPOSURE_TIME = 9999999L;
    private static final int DEFAULT_SENSOR_WDR_SENSITIVITY = 99;

    private static final String ISP_3D_MODEL_FILENAME = "GRAW_3DISP_AI_NR_V5_3_9_832X1072X3_e1345.pb";

    /**
     * Fixed length of the lens shading gain array sent to native code. Gain factors are copied
     * only when their count fits in it.
     */
    private static final int MFP3_MAX_LENS_GAIN_COUNT = 884;

    /**
     * Return values of loadModel. setAiModel treats ERROR_LOADING_MODEL as fatal.
     */
    private static final boolean SUCCESS_LOADING_MODEL = true;
    private static final boolean ERROR_LOADING_MODEL = false;

    /**
     * Each Command pairs a native command code with the argument classes passed through
     * nativeCall. Its type parameter is the result type nativeCall returns.
     */
    private static final Command<Void> NATIVE_COMMAND_INIT =
            new Command<Void>(100, Integer.class) {};
    /**
     * Sent once per burst, after the first-frame settings, with the max input count, {input size,
     * result size} and the first frame's ExtraCaptureInfo.
     */
    private static final Command<Integer> NATIVE_COMMAND_PREPARE_CAPTURE =
            new Command<Integer>(101,
                    Integer.class,
                    Size[].class,
                    ExtraCaptureInfo.class
            ) {};
    /**
     * Sent for every frame with the picture, its ExtraCaptureInfo and its timestamp.
     * processPictureInternal treats any nonzero result as failure.
     */
    private static final Command<Integer> NATIVE_COMMAND_SET_INPUT_DATA =
            new Command<Integer>(102,
                    DirectBuffer.class,
                    ExtraCaptureInfo.class,
                    Long.class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_FACE_INFO =
            new Command<Void>(103, Rect[].class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_FLIP_MODE =
            new Command<Void>(104, Integer.class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_ACTIVE_ARRAY =
            new Command<Void>(105, Rect.class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_BAYER_TYPE =
            new Command<Void>(106, Integer.class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_SHOT_MODE =
            new Command<Void>(107, Integer.class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_SHOOTING_MODE =
            new Command<Void>(108, Integer.class) {};
    /**
     * Takes no arguments and returns the merged output buffer. A null result is reported through
     * onError.
     */
    private static final Command<DirectBuffer> NATIVE_COMMAND_PROCESS_MFRP =
            new Command<DirectBuffer>(109) {};
    private static final Command<Void> NATIVE_COMMAND_SET_DEVICE_STATE =
            new Command<Void>(110, Long.class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_OVER_HEAT_LEVEL =
            new Command<Void>(111, Integer.class) {};
    /**
     * Takes the sensor name, the brightness value and the first WDR sensitivity entry, and returns
     * the raw EV list bytes.
     */
    private static final Command<byte[]> NATIVE_COMMAND_GET_EV_LIST =
            new Command<byte[]>(112, String.class, Integer.class, Integer.class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_MEMORY_INFO =
            new Command<Void>(113, Long.class, Long.class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_AI_MODEL =
            new Command<Void>(114, byte[].class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_NON_LINEAR_COMPRESSION =
            new Command<Void>(115, Boolean.class) {};
    private static final Command<Void> NATIVE_COMMAND_SET_AE_INFO =
            new Command<Void>(116, Integer.class) {};

    /**
     * Receives progress events and every failure reported by processPicture.
     */
    private final NodeCallback mNodeCallback;

    private final AssetManager mAssetManager;
    private final ActivityManager mActivityManager;

    /**
     * True only when the capability lists more than one scaler flip mode. Face rectangles are
     * mirrored only then.
     */
    private boolean mAvailableFlipMode;
    private CamCapability mCamCapability;
    private int mLensFacing;

    /**
     * Written only by native callbacks. mDebugInfo becomes the output image's extra debug info.
     */
    private byte[] mDebugInfo = null;
    private byte[] mResultInfo = null;

    /**
     * Set by setLatestRepeatingCaptureResult and read only by getEVList.
     */
    private CaptureResult mLatestCaptureResult;

    /**
     * Info of the most recent frame passed to processPictureInternal. It is the template for the
     * output ImageInfo, and a null value aborts the final step.
     */
    private ImageInfo mLastPictureImageInfo = null;

    /**
     * Fixed on the first frame of each burst. It is both the size sent to native code and the size
     * of the output buffer.
     */
    private Size mResultCaptureSize;

    /**
     * Bundle of the latest processPicture call. The progress callback reports against it.
     */
    private ExtraBundle mLastBundle;

    /**
     * True until the first frame of a burst has been set up. It is reset on initialization, on
     * reconfigure and before the merge step, so the next burst repeats the one-time setup.
     */
    private boolean mIsFirstInputFrame = true;

    /**
     * Filled by native callbacks and attached to the bundle after a merge. They keep their last
     * value until a callback replaces them.
     */
    private DirectBuffer mMergedRawFrame = null;
    private DirectBuffer mToneMap = null;
    private DirectBuffer mSemanticMap = null;
    private byte[] mDngExtraMetadata = null;

    /**
     * Callback 1 stores a private copy of the debug info, so later writes to the passed array do
     * not change mDebugInfo. A null array clears it.
     */
    private final NativeCallback mMpiMfrpDebugInfoNativeCallback =
            new NativeCallback<byte[], Void, Void>(1) {
                @Override
                public void onPostEventFromNative(byte[] debugInfo, Void dummy1, Void dummy2) {
                    if (debugInfo != null) {
                        CLog.i(MPI_MFRP_TAG, "MfrpDebugInfoNativeCallback: debugInfo size="
                                + debugInfo.length);
                        mDebugInfo = new byte[debugInfo.length];
                        System.arraycopy(debugInfo, 0, mDebugInfo, 0, debugInfo.length);
                    } else {
                        CLog.i(MPI_MFRP_TAG, "MfrpDebugInfoNativeCallback: debugInfo is null.");
                        mDebugInfo = null;
                    }
                }
            };

    /**
     * Callback 2 forwards native progress to the node callback, paired with the bundle of the
     * latest processPicture call.
     */
    private final NativeCallback mMpiMfrpProgressNativeCallback =
            new NativeCallback<Integer, Void, Void>(2) {
                @Override
                public void onPostEventFromNative(Integer progress, Void dummy1, Void dummy2) {
                    mNodeCallback.onProgress(mLastBundle, progress);
                }
            };

    /**
     * Callback 3 copies the result info the same way as the debug info callback.
     */
    private final NativeCallback mMpiMfrpResultInfoNativeCallback =
            new NativeCallback<byte[], Void, Void>(3) {
                @Override
                public void onPostEventFromNative(byte[] resultInfo, Void dummy1, Void dummy2) {
                    if (resultInfo != null) {
                        CLog.i(MPI_MFRP_TAG, "MpiMfrpResultInfoNativeCallback: ResultInfo size="
                                + resultInfo.length);
                        mResultInfo = new byte[resultInfo.length];
                        System.arraycopy(resultInfo, 0, mResultInfo, 0, resultInfo.length);
                    } else {
                        CLog.i(MPI_MFRP_TAG, "MpiMfrpResultInfoNativeCallback: ResultInfo is null.");
                        mResultInfo = null;
                    }
                }
            };
    /**
     * Callbacks 4 to 7 keep the passed object itself rather than a copy, unlike the two byte-array
     * copies above.
     */
    private final NativeCallback mMpiMfrpMergedRawFrameNativeCallback =
            new NativeCallback<DirectBuffer, Void, Void>(4) {
                @Override
                public void onPostEventFromNative(DirectBuffer mergedRawFrame, Void dummy1,
                        Void dummy2) {
                    if (mergedRawFrame != null) {
                        mMergedRawFrame = mergedRawFrame;
                    } else {
                        CLog.i(MPI_MFRP_TAG,
                                "mMpiMfrpMergedRawFrameNativeCallback: MergedRawFrame is null.");
                        mMergedRawFrame = null;
                    }
                }
            };
    private final NativeCallback mMpiMfrpToneMapNativeCallback =
            new NativeCallback<DirectBuffer, Void, Void>(5) {
                @Override
                public void onPostEventFromNative(DirectBuffer toneMap, Void dummy1, Void dummy2) {
                    if (toneMap != null) {
                        mToneMap = toneMap;
                    } else {
                        CLog.i(MPI_MFRP_TAG,
                                "mMpiMfrpToneMapNativeCallback: ToneMap is null.");
                        mToneMap = null;
                    }
                }
            };
    private final NativeCallback mMpiMfrpSemanticMapNativeCallback =
            new NativeCallback<DirectBuffer, Void, Void>(6) {
                @Override
                public void onPostEventFromNative(DirectBuffer semanticMap, Void dummy1,
                        Void dummy2) {
                    if (semanticMap != null) {
                        mSemanticMap = semanticMap;
                    } else {
                        CLog.i(MPI_MFRP_TAG,
                                "mMpiMfrpSemanticMapNativeCallback: SemanticMap is null.");
                        mSemanticMap = null;
                    }
                }
            };
    private final NativeCallback mMpiMfrpDngExtraMetadataNativeCallback =
            new NativeCallback<byte[], Void, Void>(7) {
                @Override
                public void onPostEventFromNative(byte[] dngExtraData, Void dummy1, Void dummy2) {
                    if (dngExtraData != null) {
                        mDngExtraMetadata = dngExtraData;
                    } else {
                        CLog.i(MPI_MFRP_TAG,
                                "mMpiMfrpDngExtraMetadataNativeCallback: DngExtraMetadata is null.");
                        mDngExtraMetadata = null;
                    }
                }
            };

    /**
     * Model bytes, loaded lazily once and reused by every later burst until deinitialize clears
     * them. Marked volatile, so a write by one thread is visible to the others.
     */
    private volatile byte[] mAiModelFileBuffer = null;

    public MpiMfrpNode(MfrpInitParam initParam, NodeCallback callback) {
        // The base constructor gets the fixed node id, the tag and a flag.
        super(340, MPI_MFRP_TAG, true);
        ConditionChecker.checkNotNull(callback, "callback");

        // With two or more flip modes, for example {0, 1}, this is true. A single mode gives
        // false.
        mAvailableFlipMode = initParam.camCapability.getSamsungScalerFlipAvailableModes().length
                > 1;
        mCamCapability = initParam.camCapability;
        mLensFacing = initParam.camCapability.getLensFacing();
        mNodeCallback = callback;
        // The ActivityManager supplies memory figures for native code, and the AssetManager
        // supplies the model file.
        mActivityManager = (ActivityManager) initParam.context.getSystemService(
                Context.ACTIVITY_SERVICE);
        mAssetManager = initParam.context.getAssets();
    }

    /**
     * The overheat level and memory info are sent to native code first, then the EV list is
     * requested. Every value falls back to a default when the latest capture result lacks it.
     */
    public byte[] getEVList() {
        // 0. Get SensorName
        String physicalId = Optional.ofNullable(SemCaptureResult.get(mLatestCaptureResult,
                        SemCaptureResult.CONTROL_RUNNING_PHYSICAL_ID))
                .orElse(mCamCapability.getCameraId());
        String sensorName = Optional.ofNullable(
                        mCamCapability.getSamsungSensorInfoSensorName(physicalId))
                .orElse("UNKNOWN");

        // 1. Send Overheat Level to native
        int overHeatLevel = Optional.ofNullable(SemCaptureResult.get(mLatestCaptureResult,
                SemCaptureResult.CONTROL_OVER_HEAT_HINT)).orElse(0);
        CLog.i(MPI_MFRP_TAG, "getEVList: overHeatLevel = 0x%X", overHeatLevel);
        nativeCall(NATIVE_COMMAND_SET_OVER_HEAT_LEVEL, overHeatLevel);

        // 2. Send Memory Info to native
        ActivityManager.MemoryInfo memoryInfo =
                MemoryUtils.getMemoryInfo(mActivityManager);
        CLog.i(MPI_MFRP_TAG, "getEVList: memoryInfo = {available %d, total %d}",
                memoryInfo.availMem, memoryInfo.totalMem);
        nativeCall(NATIVE_COMMAND_SET_MEMORY_INFO, memoryInfo.availMem, memoryInfo.totalMem);

        // 3. Get Parameters
        int at = Optional.ofNullable(SemCaptureResult.get(mLatestCaptureResult,
                SemCaptureResult.CONTROL_BRIGHTNESS_VALUE)).orElse(0);

        // Only the first sensitivity entry is passed. Without the key it is 99.
        int[] sensorWdrSensitivity = Optional.ofNullable(SemCaptureResult.get(mLatestCaptureResult,
                        SemCaptureResult.SENSOR_WDR_SENSITIVITY))
                .orElse(new int[] {DEFAULT_SENSOR_WDR_SENSITIVITY,
                        DEFAULT_SENSOR_WDR_SENSITIVITY});
        int sensorWdrLong = sensorWdrSensitivity[0];

        return nativeCall(NATIVE_COMMAND_GET_EV_LIST, sensorName, at, sensorWdrLong);
    }

    public void setLatestRepeatingCaptureResult(CaptureResult captureResult) {
        mLatestCaptureResult = captureResult;
    }

    /**
     * Takes the new capability and lens facing, then re-runs native INIT. The first-frame flag is
     * reset, so the next frame sends the full setup again.
     */
    @Override
    public void reconfigure(Object initParam) {
        super.reconfigure(initParam);

        MfrpInitParam mfrpInitParam = (MfrpInitParam) initParam;

        CLog.i(MPI_MFRP_TAG, "reconfigure - %s", mfrpInitParam);

        mAvailableFlipMode = mfrpInitParam.camCapability.getSamsungScalerFlipAvailableModes().length
                > 1;
        mCamCapability = mfrpInitParam.camCapability;
        mLensFacing = mfrpInitParam.camCapability.getLensFacing();

        mIsFirstInputFrame = true;
        nativeCall(NATIVE_COMMAND_INIT, mLensFacing);
    }

    /**
     * Builds the per-frame ExtraCaptureInfo and sends it with the frame. On the burst's first
     * frame it also sends one-time settings. Returns true on success; every failure calls onError
     * and returns false.
     */
    private boolean processPictureInternal(ImageBuffer picture, ExtraBundle bundle) {
        mLastPictureImageInfo = picture.getImageInfo();
        final TotalCaptureResult captureResult = mLastPictureImageInfo.getCaptureResult();

        try {
            Rect validImgRegion = SemCaptureResult.get(captureResult,
                    SemCaptureResult.SCALER_VALID_IMAGE_REGION);

            CLog.i(MPI_MFRP_TAG, "processPicture: Current Count=%d/%d, ImageInfo=%s, "
                            + "validImgRegion=%s",
                    getCurrentCount(), getMaxInputCount(),
                    mLastPictureImageInfo.toSimpleString(), validImgRegion);

            ExtraCaptureInfo extraCaptureInfo = new ExtraCaptureInfo();

            // The stream type is read only on sensors that support sensor crop. Otherwise null is
            // passed when looking up the active array size.
            Integer streamType = mCamCapability.getSamsungFeatureSensorCropAvailable()
                    ? SemCaptureResult.get(captureResult, SemCaptureResult.SENSOR_STREAM_TYPE)
                    : null;
            Rect activeArraySize = mCamCapability.getSensorInfoActiveArraySize(streamType);
            // The vendor crop region is preferred over the standard one. It is stored in
            // ExtraCaptureInfo and also used to derive the zoom.
            Rect cropRegion = Optional.ofNullable(SemCaptureResult.get(captureResult,
                            SemCaptureResult.SCALER_CROP_REGION))
                    .orElse(SemCaptureResult.get(captureResult,
                            CaptureResult.SCALER_CROP_REGION));

            // Use the reported zoom ratio only for ultra-wide ratios, otherwise derive it from the crop region
            Float zoomRatio = SemCaptureResult.get(captureResult,
                    SemCaptureResult.SCALER_ZOOM_RATIO);
            // A reported ratio in [0.5, 1.0) is taken as is. Otherwise zoom is active width over
            // crop width: an active width of 4000 and a crop width of 2000 give 2.0. With neither,
            // the field keeps its default.
            if (zoomRatio != null && zoomRatio < 1.0f && zoomRatio >= 0.5f) {
                extraCaptureInfo.zoomRatio = zoomRatio;

            } else if (cropRegion != null) {
                extraCaptureInfo.zoomRatio = (float) activeArraySize.width()
                        / (float) cropRegion.width();
            }

            extraCaptureInfo.ev = Optional.ofNullable(SemCaptureResult.get(captureResult,
                            SemCaptureResult.SENSOR_CAPTURE_EV))
                    .orElse(0);

            // Decides below whether ISO and shutter come from the two-entry WDR keys or from the
            // single standard values.
            boolean isMultiFrame = Optional.ofNullable((Boolean) bundle.get(
                            ExtraBundle.MFRP_INFO_IS_MULTIFRAME_CAPTURE))
                    .orElse(false);
            CLog.i(MPI_MFRP_TAG, "processPicture: isMultiFrame = " + isMultiFrame);

            // Settings that hold for the whole burst are sent once here, and PREPARE_CAPTURE goes
            // last.
            if (mIsFirstInputFrame) {
                mIsFirstInputFrame = false;
                CLog.i(MPI_MFRP_TAG, "processPicture: 1st capture");

                // A result size from the bundle wins; otherwise the output matches the input frame
                // size.
                mResultCaptureSize =
                        Optional.ofNullable((Size) bundle.get(ExtraBundle.INFO_RESULT_CAPTURE_SIZE)
                        ).orElse(mLastPictureImageInfo.getSize());
                CLog.i(MPI_MFRP_TAG, "processPicture: ResultCaptureSize = " + mResultCaptureSize);

                extraCaptureInfo.cameraId = Optional.ofNullable(
                                SemCaptureResult.get(captureResult,
                                        SemCaptureResult.CONTROL_RUNNING_PHYSICAL_ID))
                        .orElse(mCamCapability.getCameraId());
                extraCaptureInfo.sensorName = Optional.ofNullable(
                                mCamCapability.getSamsungSensorInfoSensorName(extraCaptureInfo.cameraId))
                        .orElse("UNKNOWN");

                CLog.i(MPI_MFRP_TAG, "processPicture: physicalId=%s, sensorName=%s",
                        extraCaptureInfo.cameraId, extraCaptureInfo.sensorName);

                // DS mode
                int dsMode = Optional.ofNullable(SemCaptureResult.get(captureResult,
                        SemCaptureResult.CONTROL_DYNAMIC_SHOT_HINT)).orElse(0);
                // The raw dynamic shot hint is converted before being sent. Without the key, 0 is
                // converted.
                int shotMode = PublicMetadata.getDsMode(dsMode);
                CLog.d(MPI_MFRP_TAG, "processPicture: dsMode = 0x%X", shotMode);
                nativeCall(NATIVE_COMMAND_SET_SHOT_MODE, shotMode);

                // device state - foldable
                if (mCamCapability.getSamsungFeatureFoldable()) {
                    long deviceState = Optional.ofNullable(SemCaptureResult.get(captureResult,
                                    SemCaptureResult.CONTROL_DEVICE_STATE))
                            .orElse(0L);
                    CLog.d(MPI_MFRP_TAG, "processPicture: deviceState = 0x%X", deviceState);
                    nativeCall(NATIVE_COMMAND_SET_DEVICE_STATE, deviceState);
                }

                // Non-linear compression
                boolean nonLinearCompression =
                        Optional.ofNullable((Boolean) bundle.get(
                                ExtraBundle.MFRP_INFO_NON_LINEAR_COMPRESSION)).orElse(false);
                CLog.i(MPI_MFRP_TAG, "processPicture: nonLinearCompression = "
                        + nonLinearCompression);
                nativeCall(NATIVE_COMMAND_SET_NON_LINEAR_COMPRESSION, nonLinearCompression);

                int shootingMode =
                        (int) Optional.ofNullable(SemCaptureResult.get(captureResult,
                                SemCaptureResult.CONTROL_SHOOTING_MODE)).orElse(0);

                CLog.d(MPI_MFRP_TAG, "processPicture: shootingMode = %d", shootingMode);
                nativeCall(NATIVE_COMMAND_SET_SHOOTING_MODE, shootingMode);

                // Falls back to {0, 0} when the capability has no RAW sensor info.
                extraCaptureInfo.rawSensorInfo =
                        Optional.ofNullable(mCamCapability.getRawSensorInfo()).orElse(new int[] {0, 0});

                // The row stride and height slice describe the input buffer layout, which can be
                // wider or taller than the image size.
                StrideInfo strideInfo = mLastPictureImageInfo.getStrideInfo();
                extraCaptureInfo.rowStride = strideInfo.getRowStride();
                extraCaptureInfo.heightSlice = strideInfo.getHeightSlice();
                CLog.i(MPI_MFRP_TAG, "processPicture: rowStride=%d, heightSlice=%d",
                        extraCaptureInfo.rowStride, extraCaptureInfo.heightSlice);

                Integer flipMode = SemCaptureResult.get(captureResult,
                        SemCaptureResult.SCALER_FLIP_MODE);
                // The flip mode is sent only when reported. The bayer type below is sent only when
                // known.
                if (flipMode != null) {
                    nativeCall(NATIVE_COMMAND_SET_FLIP_MODE, flipMode);
                }

                nativeCall(NATIVE_COMMAND_SET_ACTIVE_ARRAY, activeArraySize);

                Integer bayerType = mCamCapability.getSensorInfoColorFilterArrangement(
                        extraCaptureInfo.cameraId);
                CLog.i(MPI_MFRP_TAG, "processPicture: bayerType = " + bayerType);
                if (bayerType != null) {
                    nativeCall(NATIVE_COMMAND_SET_BAYER_TYPE, bayerType);
                }

                int overHeatLevel = Optional.ofNullable(SemCaptureResult.get(captureResult,
                        SemCaptureResult.CONTROL_OVER_HEAT_HINT)).orElse(0);
                CLog.i(MPI_MFRP_TAG, "processPicture: overHeatLevel = 0x%X", overHeatLevel);
                nativeCall(NATIVE_COMMAND_SET_OVER_HEAT_LEVEL, overHeatLevel);

                ActivityManager.MemoryInfo memoryInfo = MemoryUtils.getMemoryInfo(mActivityManager);
                CLog.i(MPI_MFRP_TAG, "processPicture: memoryInfo = {available %d, total %d}",
                        memoryInfo.availMem, memoryInfo.totalMem);
                nativeCall(NATIVE_COMMAND_SET_MEMORY_INFO, memoryInfo.availMem,
                        memoryInfo.totalMem);

                // Maps AE state to a bracket code. AE off gives 1 and is checked first; otherwise
                // extra mode 2 gives 2, extra mode 1 gives 3, and anything else gives 0.
                int aeMode = Optional.ofNullable(SemCaptureResult.get(captureResult,
                                CaptureResult.CONTROL_AE_MODE))
                        .orElse(CaptureResult.CONTROL_AE_MODE_ON);
                int aeExtraMode = Optional.ofNullable(SemCaptureResult.get(captureResult,
                                SemCaptureResult.CONTROL_AE_EXTRA_MODE))
                        .orElse(0);
                int aeBracketMode = 0;
                if (aeMode == CaptureResult.CONTROL_AE_MODE_OFF) {
                    aeBracketMode = 1;
                } else if (aeExtraMode == 2) {
                    aeBracketMode = 2;
                } else if (aeExtraMode == 1) {
                    aeBracketMode = 3;
                }
                nativeCall(NATIVE_COMMAND_SET_AE_INFO, aeBracketMode);

                // The model is loaded on first use and resent on every burst. A load failure
                // throws IllegalStateException, which this method's catch does not handle.
                setAiModel();

                // The order is input frame size, then result size.
                Size[] sizes = new Size[] {mLastPictureImageInfo.getSize(), mResultCaptureSize};
                int maxInputCount = getMaxInputCount();
                nativeCall(NATIVE_COMMAND_PREPARE_CAPTURE, maxInputCount, sizes, extraCaptureInfo);
            }

            // Faces are sent for every frame, not only the first.
            setFaceInfo(captureResult, activeArraySize);

            // Stays {0, 0, 0, 0} when the AWB gains are missing. Otherwise
            // RggbChannelVector.copyTo fills R, G-even, G-odd and B.
            float[] rggbGain = new float[4];
            Optional.ofNullable(SemCaptureResult.get(captureResult,
                            CaptureResult.COLOR_CORRECTION_GAINS))
                    .ifPresent(receiver -> receiver.copyTo(rggbGain, 0));
            extraCaptureInfo.awbGain = rggbGain;

            // Nine zeros unless a transform is present. copyElements writes the 3x3 Rationals in
            // row-major order, and each is converted to double.
            double[] ccmTmp = new double[DEFAULT_CCM_LENGTH];
            Optional.ofNullable(SemCaptureResult.get(captureResult,
                            CaptureResult.COLOR_CORRECTION_TRANSFORM))
                    .ifPresent(colorSpaceTransform -> {
                        Rational[] element = new Rational[DEFAULT_CCM_LENGTH];
                        colorSpaceTransform.copyElements(element, 0);
                        for (int i = 0; i < DEFAULT_CCM_LENGTH; i++) {
                            ccmTmp[i] = element[i].doubleValue();
                        }
                    });

            CLog.i(MPI_MFRP_TAG, "ccm " + Arrays.toString(ccmTmp));

            extraCaptureInfo.ccm = ccmTmp;

            extraCaptureInfo.drcGain = Optional.ofNullable(SemCaptureResult.get(captureResult,
                            SemCaptureResult.SENSOR_DRC_RATIO))
                    .orElse(0);

            // Multi-frame captures take both WDR array entries. Single-frame captures repeat one
            // value in both slots, so ISO 100 becomes {100, 100}.
            if (isMultiFrame) {
                extraCaptureInfo.iso = Optional.ofNullable(SemCaptureResult.get(captureResult,
                                SemCaptureResult.SENSOR_WDR_SENSITIVITY)
                        ).orElse(new int[] {DEFAULT_SENSOR_WDR_SENSITIVITY,
                                DEFAULT_SENSOR_WDR_SENSITIVITY});
                extraCaptureInfo.shutterSpeed = Optional.ofNullable(
                        SemCaptureResult.get(captureResult,
                                SemCaptureResult.SENSOR_WDR_EXPOSURE_TIME)
                ).orElse(new long[] {DEFAULT_SENSOR_WDR_EXPOSURE_TIME,
                        DEFAULT_SENSOR_WDR_EXPOSURE_TIME});

            } else {
                int iso = Optional.ofNullable(
                        SemCaptureResult.get(captureResult, CaptureResult.SENSOR_SENSITIVITY)
                ).orElse(0);
                extraCaptureInfo.iso = new int[] {iso, iso};

                long exposureTime = Optional.ofNullable(
                        SemCaptureResult.get(captureResult, CaptureResult.SENSOR_EXPOSURE_TIME)
                ).orElse(0L);
                extraCaptureInfo.shutterSpeed = new long[] {exposureTime, exposureTime};
            }

            extraCaptureInfo.brightnessValue = Optional.ofNullable(
                    SemCaptureResult.get(captureResult,
                            SemCaptureResult.CONTROL_BRIGHTNESS_VALUE)
            ).orElse(0);

            // The plain exposure time is sent separately from the two-entry shutterSpeed array.
            extraCaptureInfo.exposureTime = Optional.ofNullable(
                            SemCaptureResult.get(captureResult,
                                    CaptureResult.SENSOR_EXPOSURE_TIME))
                    .orElse(0L);

            // A vendor multi-frame EV is used directly. Otherwise the AE compensation index is
            // scaled by the step: index 3 with a step of 1/3 gives 1.0 EV, and no index gives 0.
            Integer exposureCompensation = SemCaptureResult.get(captureResult,
                    SemCaptureResult.SENSOR_MULTI_FRAME_EV);
            if (exposureCompensation != null) {
                extraCaptureInfo.exposureCompensation = exposureCompensation;

            } else {
                Rational controlAeCompensationStep = mCamCapability.getControlAeCompensationStep();

                extraCaptureInfo.exposureCompensation = Optional.ofNullable(
                                SemCaptureResult.get(captureResult,
                                        CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION))
                        .map(compensation ->
                                (float) compensation * controlAeCompensationStep.getNumerator()
                                        / controlAeCompensationStep.getDenominator())
                        .orElse(0f);
            }
            extraCaptureInfo.cropRegion = cropRegion;
            extraCaptureInfo.jpegOrientation = Optional.ofNullable(
                            SemCaptureResult.get(captureResult,
                                    CaptureResult.JPEG_ORIENTATION))
                    .orElse(0);

            // Missing gyro state and noise index become -1. Missing gain becomes 0.
            extraCaptureInfo.sensorGyroState = Optional.ofNullable(SemCaptureResult.get(captureResult,
                    SemCaptureResult.SENSOR_GYRO_STATE)).orElse(-1);

            extraCaptureInfo.noiseIndex = Optional.ofNullable(SemCaptureResult.get(captureResult,
                    SemCaptureResult.CONTROL_NOISE_INDEX)).orElse(-1f);

            extraCaptureInfo.sensorGain = Optional.ofNullable(SemCaptureResult.get(captureResult,
                    SemCaptureResult.SENSOR_CAPTURE_TOTAL_GAIN)).orElse(0);

            // Four zero black levels are used when the dynamic black level is missing.
            extraCaptureInfo.blackLevel = Optional.ofNullable(SemCaptureResult.get(captureResult,
                            CaptureResult.SENSOR_DYNAMIC_BLACK_LEVEL))
                    .orElse(new float[] {0.0f, 0.0f, 0.0f, 0.0f});

            // The layout is {shading map mode, gain factor count, columns, rows}. Count 0 marks
            // the map as not supplied.
            extraCaptureInfo.lensShadingMapInfo = new int[] {0, 0, 0, 0};

            extraCaptureInfo.lensShadingMapInfo[0] = Optional.ofNullable(SemCaptureResult.get(captureResult,
                    CaptureResult.STATISTICS_LENS_SHADING_MAP_MODE)).orElse(0);

            // Always allocated at full length, so native code gets a fixed-size array of zeros
            // when no gains are copied.
            extraCaptureInfo.lensShadingMap = new float[MFP3_MAX_LENS_GAIN_COUNT];

            if (extraCaptureInfo.lensShadingMapInfo[0] > 0) {
                // The correction map is read only when the shading map mode is above 0.
                LensShadingMap lensShadingCorrectionMap = SemCaptureResult.get(captureResult,
                        CaptureResult.STATISTICS_LENS_SHADING_CORRECTION_MAP);

                if (lensShadingCorrectionMap != null) {
                    extraCaptureInfo.lensShadingMapInfo[1] =
                            lensShadingCorrectionMap.getGainFactorCount();
                    extraCaptureInfo.lensShadingMapInfo[2] =
                            lensShadingCorrectionMap.getColumnCount();
                    extraCaptureInfo.lensShadingMapInfo[3] =
                            lensShadingCorrectionMap.getRowCount();

            CLog.v(MPI_MFRP_TAG, "lensShadingMapInfo= %d %d %d %d",
                    extraCaptureInfo.lensShadingMapInfo[0],
                    extraCaptureInfo.lensShadingMapInfo[1],
                    extraCaptureInfo.lensShadingMapInfo[2],
                    extraCaptureInfo.lensShadingMapInfo[3]);

                    // The gain factor count is 4 x columns x rows. A 16x12 map gives 768 and is
                    // copied; a 20x15 map gives 1200, exceeds the limit and is skipped.
                    if (extraCaptureInfo.lensShadingMapInfo[1] > 0
                            && extraCaptureInfo.lensShadingMapInfo[1] <= MFP3_MAX_LENS_GAIN_COUNT) {
                        lensShadingCorrectionMap.copyGainFactors(extraCaptureInfo.lensShadingMap, 0);
                        CLog.i(MPI_MFRP_TAG, "lensShadingMap= %f %f %f %f",
                                extraCaptureInfo.lensShadingMap[0],
                                extraCaptureInfo.lensShadingMap[1],
                                extraCaptureInfo.lensShadingMap[2],
                                extraCaptureInfo.lensShadingMap[3]);
                    }
                } else {
                    CLog.v(MPI_MFRP_TAG, "lensShadingMap is null %d/%d", getCurrentCount(), getMaxInputCount());
                    extraCaptureInfo.lensShadingMapInfo[1] = 0;
                }
            } else {
                CLog.v(MPI_MFRP_TAG, "lensShadingMapMode= %d",
                    extraCaptureInfo.lensShadingMapInfo[0]);
                extraCaptureInfo.lensShadingMapInfo[1] = 0;
            }
            CLog.v(MPI_MFRP_TAG, "processPicture: " + extraCaptureInfo);
            // The frame is passed with its metadata and timestamp. A nonzero status fails this
            // frame and the caller returns null.
            int result = nativeCall(NATIVE_COMMAND_SET_INPUT_DATA, picture, extraCaptureInfo,
                    mLastPictureImageInfo.getTimestamp());

            if (result != 0) {
                CLog.e(MPI_MFRP_TAG, "processPicture X: failed to set input data");
                mNodeCallback.onError(bundle);
                return false;
            }
            return true;

        } catch (InvalidOperationException e) {
            CLog.e(MPI_MFRP_TAG, "processPicture X: fail - " + e);
            mNodeCallback.onError(bundle);
            return false;
        }
    }

    /**
     * Loads the model only when no buffer is held, then sends the bytes wrapped in a one-element
     * argument array.
     */
    private void setAiModel() {
        if (mAiModelFileBuffer == null && !loadModel()) {
            throw new IllegalStateException("Unable to load the MFRP model file");
        }

        nativeCall(NATIVE_COMMAND_SET_AI_MODEL, new Object[]{mAiModelFileBuffer});
    }

    /**
     * Returns null while frames are still being gathered, and the merged YUV image once the last
     * frame arrives or a null picture requests a stop. Non-RAW frames pass through untouched.
     */
    @Override
    public ImageBuffer processPicture(ImageBuffer picture, ExtraBundle bundle) {
        if (picture != null && picture.getImageInfo().getFormat() != ImageFormat.RAW_SENSOR) {
            CLog.i(MPI_MFRP_TAG, "processPicture skip - not RAW format : "
                    + picture.getImageInfo().getFormat());
            return picture;
        }

        // Stored before any native work, so progress events from this call report against this
        // bundle.
        mLastBundle = bundle;
        boolean isStop = false;
        if (picture != null) {
            CLog.i(MPI_MFRP_TAG, "processPicture E: currentCount = " + getCurrentCount());

            Object processFailInfo = bundle.get(ExtraBundle.PROCESS_FAIL_INFO);
            // Fail info 2 skips sending this frame. Only when it is the last input does control
            // fall through to the merge.
            if (Objects.equals(processFailInfo, 2)) {
                CLog.i(MPI_MFRP_TAG, "processPicture: processPictureInternal skip");

                boolean isLastInput = isMaxInputCount();
                if (!isLastInput) {
                    CLog.i(MPI_MFRP_TAG, "processPicture X");
                    return null;
                }

            } else {
                if (!processPictureInternal(picture, bundle)) {
                    return null;
                }
            }
        } else {
            // A null picture forces the merge with whatever frames native code already holds.
            isStop = true;
            CLog.i(MPI_MFRP_TAG, "processPicture E: currentCount = %d and now Stop capture",
                    getCurrentCount());
        }

        boolean isLastInput = isMaxInputCount();
        if (!isLastInput && !isStop) {
            CLog.i(MPI_MFRP_TAG, "processPicture X");
            return null;
        }

        // Reset before merging, so the next burst redoes setup even if the merge fails.
        mIsFirstInputFrame = true;

        DirectBuffer buffer = nativeCall(NATIVE_COMMAND_PROCESS_MFRP);
        if (buffer == null) {
            CLog.e(MPI_MFRP_TAG, "processPicture X: failed to make mfrp output");
            mNodeCallback.onError(bundle);
            return null;
        }

        if (mLastPictureImageInfo == null) {
            CLog.e(MPI_MFRP_TAG, "processPicture X: failed because picture image info is null.");
            mNodeCallback.onError(bundle);
            return null;
        }

        // Output info copies the last input frame's info, then gets the result size, a matching
        // stride, YUV_420_888 and the native debug info.
        ImageInfo info = new ImageInfo(mLastPictureImageInfo);
        info.setStrideInfo(new StrideInfo(mResultCaptureSize));
        info.setSize(mResultCaptureSize);
        info.setFormat(ImageFormat.YUV_420_888);
        info.setExtraDebugInfoApp4(mDebugInfo);

        ImageBuffer ret = ImageBuffer.wrap(buffer, info);
        bundle.put(ExtraBundle.INFO_CAPTURE_TYPE, 3);

        // Each side output is attached only when its callback has supplied one.
        Optional.ofNullable(mMergedRawFrame).ifPresent(output ->
                bundle.put(ExtraBundle.MFRP_DATA_MERGED_RAW_FRAME, output));

        Optional.ofNullable(mToneMap).ifPresent(output ->
                bundle.put(ExtraBundle.MFRP_DATA_TONE_MAP, output));

        Optional.ofNullable(mSemanticMap).ifPresent(output ->
                bundle.put(ExtraBundle.MFRP_DATA_SEMANTIC_MAP, output));

        Optional.ofNullable(mDngExtraMetadata).ifPresent(output ->
                bundle.put(ExtraBundle.MFRP_DATA_DNG_EXTRA_METADATA, output));

        // A capability already in the bundle is kept. This one is added only when none is present.
        if (bundle.get(ExtraBundle.INFO_CAMCAPABILITY) == null) {
            bundle.put(ExtraBundle.INFO_CAMCAPABILITY, mCamCapability);
        }

        CLog.i(MPI_MFRP_TAG, "processPicture X");
        return ret;
    }

    /**
     * Sends face rectangles in active-array coordinates. Nothing is sent when the face list is
     * missing, while an empty list sends an empty array.
     */
    public void setFaceInfo(TotalCaptureResult captureResult, Rect activeArraySize) {
        Face[] faces =
                SemCaptureResult.get(captureResult, CaptureResult.STATISTICS_FACES);

        if (faces == null) {
            CLog.w(MPI_MFRP_TAG, "setFaceInfo: faces is null");
            return;
        }

        // Mirroring applies only when several flip modes exist and this frame reports flip mode 1.
        boolean isFlippedFaceInfo = mAvailableFlipMode
                && Objects.equals(
                SemCaptureResult.get(captureResult, SemCaptureResult.SCALER_FLIP_MODE),
                Integer.valueOf(1));

        Rect[] rects = new Rect[faces.length];
        CLog.i(MPI_MFRP_TAG, "setFaceInfo: face num=" + faces.length);

        for (int i = 0; i < faces.length; i++) {
            Face face = faces[i];
            rects[i] = face.getBounds();

            if (isFlippedFaceInfo) {
                // Flips the rectangle in place across the active array width.
                CalculationUtils.convertRectToHorizontalFlippedRect(rects[i],
                        new Size(activeArraySize.width(), activeArraySize.height()));
            }
        }

        nativeCall(NATIVE_COMMAND_SET_FACE_INFO, (Object[]) rects);
    }

    /**
     * Reads the whole model asset into mAiModelFileBuffer. Returns false and clears the buffer on
     * any IOException.
     */
    private boolean loadModel() {
        try {
            String modelFilename = getModelFilename();

            CLog.i(MPI_MFRP_TAG, "loadModel : filename %s", modelFilename);

            AssetFileDescriptor fileDescriptor = mAssetManager.openFd(modelFilename);

            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            FileInputStream fileInputStream = fileDescriptor.createInputStream();

            FileChannel fileChannel = fileInputStream.getChannel();
            // A declared length of -1 means the length is unknown, so it is derived from the
            // channel: a 10000-byte channel with offset 2000 gives 8000 bytes.
            long size = (declaredLength == -1) ? fileChannel.size() - startOffset : declaredLength;

            mAiModelFileBuffer = new byte[(int) size];
            int readSize = fileChannel.read(ByteBuffer.wrap(mAiModelFileBuffer));

            CLog.i(MPI_MFRP_TAG, "loadModel : buffer size = %d", readSize);

            fileChannel.close();
            fileInputStream.close();
            fileDescriptor.close();

        } catch (IOException e) {
            CLog.e(MPI_MFRP_TAG, e.getMessage());
            mAiModelFileBuffer = null;
            return ERROR_LOADING_MODEL;
        }

        return SUCCESS_LOADING_MODEL;
    }

    /**
     * All seven native callbacks are registered before INIT, so events from native code find their
     * handlers. The base class runs last.
     */
    @Override
    protected void onInitialized(Map<Command<?>, Object[]> initParams) {
        setNativeCallback(mMpiMfrpProgressNativeCallback);
        setNativeCallback(mMpiMfrpDebugInfoNativeCallback);
        setNativeCallback(mMpiMfrpResultInfoNativeCallback);
        setNativeCallback(mMpiMfrpMergedRawFrameNativeCallback);
        setNativeCallback(mMpiMfrpToneMapNativeCallback);
        setNativeCallback(mMpiMfrpSemanticMapNativeCallback);
        setNativeCallback(mMpiMfrpDngExtraMetadataNativeCallback);

        mIsFirstInputFrame = true;
        nativeCall(NATIVE_COMMAND_INIT, mLensFacing);

        super.onInitialized(initParams);
    }

    @Override
    public void deinitialize() {
        // Dropping the model bytes means the next burst after re-initialization reloads them from
        // assets.
        mAiModelFileBuffer = null;
        super.deinitialize();
    }

    /**
     * Aborting is not supported; the request is only logged.
     */
    public void abortProcessPicture() {
        CLog.i(getNodeTag(), "abortProcessPicture - ignored");
    }

    private String getModelFilename() {
        return ISP_3D_MODEL_FILENAME;
    }

    @Override
    protected String getBaseClassName() {
        return "com.samsung.android.app.galaxyraw.core2.node.MpiMfrpNode";
    }

    /**
     * Carries the capability and context for the constructor and reconfigure. toString prints the
     * capability's identity hash instead of its contents.
     */
    public static class MfrpInitParam {
        public CamCapability camCapability;
        public Context context;

        public MfrpInitParam(CamCapability camCapability, Context context) {
            this.camCapability = camCapability;
            this.context = context;
        }

        @Override
        public String toString() {
            return String.format(Locale.UK, "%s - camCapability(%s)",
                    getClass().getSimpleName(), Integer.toHexString(System.identityHashCode(camCapability)));
        }
    }

    /**
     * onProgress relays native progress. onError is called on every failure path of
     * processPicture.
     */
    public interface NodeCallback {
        void onProgress(ExtraBundle bundle, int progress);
        void onError(ExtraBundle bundle);
    }
}
