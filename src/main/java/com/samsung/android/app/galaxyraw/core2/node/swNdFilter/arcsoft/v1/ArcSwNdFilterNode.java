/*
 * Runs a software ND filter over a burst of raw frames by driving a native engine through numbered
 * commands. Each frame arrives through processPictureRaw. The first frame of a burst also sends
 * one-time settings and prepares the capture, and every frame is handed to the engine with its
 * metadata. When the inherited input count reaches its maximum, makeSwNdFilter asks the engine for
 * the result, attaches the raw frame and DNG metadata that native callbacks delivered into the
 * shared bundle, and publishes the image on the picture output port. Separately, getEVList and the
 * exposure-range query use the latest repeating preview result stored by
 * setLatestRepeatingCaptureResult.
 */
package com.samsung.android.app.galaxyraw.core2.node.swNdFilter.arcsoft.v1;

import android.hardware.camera2.CaptureResult;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.container.ExtraCaptureInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.swNdFilter.SwNdFilterNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.BufferInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * The inherited getCurrentInputCount, getMaxInputCount, isMaxInputCount and resetCurrentInputCount
 * track how far the current burst has progressed, and the first-frame setup and the final step
 * both depend on them.
 */
public class ArcSwNdFilterNode extends SwNdFilterNodeBase {
    private static final CLog.Tag ARC_SW_ND_FILTER_V1_TAG = new CLog.Tag("v1/ArcSwNdFilterNode");
    /**
     * Each command pairs a numeric id with the argument types its nativeCall must be given, and
     * its type parameter is the result type nativeCall hands back; setInputData, for example,
     * returns the Integer result of the set-input command as a status.
     */
    private static final NativeNode.Command<Boolean> NATIVE_COMMAND_INIT =
            new NativeNode.Command<Boolean>(100) {
            };
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_PREPARE_CAPTURE =
            new NativeNode.Command<Integer>(101, Size.class, ExtraCaptureInfo.class) {
            };
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_SET_INPUT_DATA_RAW =
            new NativeNode.Command<Integer>(102, BufferInfo.class, ExtraCaptureInfo.class, Long.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_LINEAR_COMPRESSION_MODE =
            new NativeNode.Command<Void>(103, Integer.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_BAYER_TYPE =
            new NativeNode.Command<Void>(104, Integer.class) {
            };
    /**
     * Yields the filtered image buffer, or null, which makeSwNdFilter treats as failure.
     */
    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_PROCESS_SW_ND_FILTER =
            new NativeNode.Command<DirectBuffer>(105) {
            };
    private static final NativeNode.Command<long[]> NATIVE_COMMAND_GET_EV_LIST =
            new NativeNode.Command<long[]>(106, Integer.class, Float.class) {
            };
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_SET_OUTPUT_PICTURE_SIZE =
            new NativeNode.Command<Integer>(107, Size.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_ISO =
            new NativeNode.Command<Void>(108, Integer.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_EXPOSURE_TIME =
            new NativeNode.Command<Void>(109, Long.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_DEFAULT_EXPOSURE_SETTINGS =
            new NativeNode.Command<Void>(110, int[].class, long[].class, float[].class) {
            };
    /**
     * Yields a flat long array that getSwNdFilterExposureTimeRange unpacks into a map.
     */
    private static final NativeNode.Command<long[]> NATIVE_COMMAND_GET_SW_ND_FILTER_ET_RANGE =
            new NativeNode.Command<long[]>(111, Long.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_EV_HINT =
            new NativeNode.Command<Void>(112, int[].class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_FLIP_MODE =
            new NativeNode.Command<Void>(113, Integer.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_CANCEL_SW_ND_FILTER_PICTURE =
            new NativeNode.Command<Void>(114) {
            };
    /**
     * Keys under which the constructor registers handlers in mNativeCallbacks, for data the engine
     * pushes back during processing.
     */
    private static final int NATIVE_CALLBACK_OUTPUT_RAW_FRAME = 1;
    private static final int NATIVE_CALLBACK_DNG_EXTRA_METADATA = 2;
    private static final int NATIVE_CALLBACK_DEBUG_INFO = 3;
    /**
     * ISO sent by getEVList when the latest repeating result has no sensor sensitivity.
     */
    private static final int DEFAULT_SENSOR_SENSITIVITY = 99;
    private final SwNdFilterNodeBase.SwNdFilterNodeCallback mNodeCallback;
    private CamCapability mCamCapability;
    /**
     * Overwritten by every processed frame, so after the last frame it describes that frame and is
     * the template for both output infos.
     */
    private ImageInfo mLastPictureImageInfo = null;
    /**
     * The bundle of the frame being processed; first-frame setup and makeSwNdFilter write entries
     * into it, and error and progress reports pass it on.
     */
    private ExtraBundle mLastBundle;
    /**
     * Set only by setLatestRepeatingCaptureResult; setEvHint and getEVList read it.
     */
    private CaptureResult mLatestCaptureResult;
    /**
     * Chosen in prepareCapture and cleared to null after each makeSwNdFilter, so null means no
     * first frame has been prepared since the last result.
     */
    private Size mOutputPictureSize = null;
    /**
     * These three hold whatever the native callbacks last delivered; a null delivery clears the
     * field.
     */
    private DirectBuffer mOutputRawFrame = null;
    private byte[] mDngExtraMetadata = null;
    private byte[] mDebugInfo = null;

    public ArcSwNdFilterNode(MultiFrameNodeBase.MultiFrameInitParam initParam,
            SwNdFilterNodeBase.SwNdFilterNodeCallback callback) {
        super(5000100, ARC_SW_ND_FILTER_V1_TAG, true);

        // Keeps the native DirectBuffer itself rather than a copy, which is why makeSwNdFilter
        // rewinds it before wrapping it.
        mNativeCallbacks.put(NATIVE_CALLBACK_OUTPUT_RAW_FRAME, (directBuffer, cmd, arg) -> {
            DirectBuffer outputRawFrame = (DirectBuffer) directBuffer;
            Void extra = (Void) cmd;
            Void data = (Void) arg;
            if (outputRawFrame != null) {
                CLog.e(ARC_SW_ND_FILTER_V1_TAG, "SwNdFilterOutputRawFrameNativeCallback: outputRawFrame size=" + outputRawFrame.capacity());
                mOutputRawFrame = outputRawFrame;
            } else {
                CLog.e(ARC_SW_ND_FILTER_V1_TAG, "SwNdFilterOutputRawFrameNativeCallback: outputRawFrame is null.");
                mOutputRawFrame = null;
            }
        });

        // Copies the array so the field does not share storage with the array passed in by the
        // callback.
        mNativeCallbacks.put(NATIVE_CALLBACK_DNG_EXTRA_METADATA, (byteArray, cmd, arg) -> {
            byte[] dngExtraMetadata = (byte[]) byteArray;
            Void extra = (Void) cmd;
            Void data = (Void) arg;
            if (dngExtraMetadata != null) {
                CLog.e(ARC_SW_ND_FILTER_V1_TAG, "SwNdFilterDngExtraMetadataNativeCallback: dngExtraMetadata size=" + dngExtraMetadata.length);
                mDngExtraMetadata = new byte[dngExtraMetadata.length];
                System.arraycopy(dngExtraMetadata, 0, mDngExtraMetadata, 0, dngExtraMetadata.length);
            } else {
                CLog.e(ARC_SW_ND_FILTER_V1_TAG, "SwNdFilterDngExtraMetadataNativeCallback: dngExtraMetadata is null.");
                mDngExtraMetadata = null;
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_DEBUG_INFO, (byteArray, cmd, arg) -> {
            byte[] debugInfo = (byte[]) byteArray;
            Void extra = (Void) cmd;
            Void data = (Void) arg;
            if (debugInfo != null) {
                CLog.e(ARC_SW_ND_FILTER_V1_TAG, "SwNdFilterDebugInfoNativeCallback: debugInfo size=" + debugInfo.length);
                mDebugInfo = new byte[debugInfo.length];
                System.arraycopy(debugInfo, 0, mDebugInfo, 0, mDebugInfo.length);
            } else {
                CLog.e(ARC_SW_ND_FILTER_V1_TAG, "SwNdFilterDebugInfoNativeCallback: debugInfo is null.");
                mDebugInfo = null;
            }
        });

        // mNodeCallback is later used with no null checks, so the callback is validated here.
        ConditionChecker.checkNotNullWithMessage(callback, "callback");
        mCamCapability = initParam.camCapability;
        mNodeCallback = callback;
    }

    /**
     * Reads mOutputPictureSize and mDebugInfo, so it only gives a usable info while makeSwNdFilter
     * still holds the size, before that field is reset.
     */
    void applyDebugInfo(ImageInfo info) {
        info.setSize(mOutputPictureSize);
        info.setFormatCode(35);
        info.appendExtraDebugInfo(mDebugInfo);
        info.setStrideInfo(new StrideInfo(mOutputPictureSize));
    }

    /**
     * Same size and stride handling as applyDebugInfo, but with a different format code and no
     * debug info appended.
     */
    void applyRawInfo(ImageInfo info) {
        info.setSize(mOutputPictureSize);
        info.setFormatCode(41);
        info.setStrideInfo(new StrideInfo(mOutputPictureSize));
    }

    /**
     * Stores a duplicate of the raw frame, paired with its info, under RAW_OUTPUT_IMAGE in the
     * current burst's bundle.
     */
    private void storeOutputBuffer(ImageInfo info, DirectBuffer outputBuffer) {
        mLastBundle.put(ExtraBundle.RAW_OUTPUT_IMAGE, ImageBuffer.duplicateOf(outputBuffer, info));
    }

    void storeExtraBytes(byte[] extraBytes) {
        mLastBundle.put(ExtraBundle.DNG_EXTRA_METADATA, extraBytes);
    }

    /**
     * The output size comes from the bundle when present and otherwise equals the input size; for
     * example, a 4000x3000 input with no OUTPUT_PICTURE_SIZE entry gives a 4000x3000 output. The
     * output size is sent before the prepare command.
     */
    private void prepareCapture(CaptureMetadata r) {
        mOutputPictureSize = Optional.ofNullable(mLastBundle.get(ExtraBundle.OUTPUT_PICTURE_SIZE)).orElse(mLastPictureImageInfo.size);
        nativeCall(NATIVE_COMMAND_SET_OUTPUT_PICTURE_SIZE, mOutputPictureSize);

        ExtraCaptureInfo extraCaptureInfo = new ExtraCaptureInfo.Builder(ARC_SW_ND_FILTER_V1_TAG, r, mLastBundle)
                .loadCameraType()
                .loadRawSensorInfo()
                .loadStrideInfo(mLastPictureImageInfo.getStrideInfo())
                .build();

        nativeCall(NATIVE_COMMAND_PREPARE_CAPTURE, mLastPictureImageInfo.size, extraCaptureInfo);
    }

    /**
     * All settings, and the capture date written into the bundle, are issued before
     * prepareCapture, and all of it precedes the first frame's input data.
     */
    private void processFirstPicture(CaptureMetadata r) {
        CLog.e(ARC_SW_ND_FILTER_V1_TAG, "[processPicture] processFirstPicture");

        setLinearCompressionMode();
        setBayerType(r);
        setFlipMode(r);
        setCaptureDateTime(r);

        prepareCapture(r);
    }

    /**
     * Null capture metadata throws NullPointerException before the try block. That exception, and
     * any other outside the two caught types, propagates instead of reaching onError.
     */
    private void processPictureInternal(ImageBuffer image, ExtraBundle bundle) {
        mLastPictureImageInfo = image.info;
        mLastBundle = bundle;
        CaptureMetadata r = image.info.captureMetadata;
        Objects.requireNonNull(r);

        try {
            CLog.infoFormat(ARC_SW_ND_FILTER_V1_TAG, "processPictureRaw: Current Count=%d, ImageInfo=%s",
                    getCurrentInputCount(), mLastPictureImageInfo.describe());
            // Setup runs only when the inherited count reads 1, so a count that was not reset
            // after an earlier burst skips it.
            if (getCurrentInputCount() == 1) {
                processFirstPicture(r);
            }

            // A nonzero native status reports an error, yet the method goes on to report progress,
            // and processPictureRaw may still finish the burst.
            if (setInputData(image, r) != 0) {
                CLog.error(ARC_SW_ND_FILTER_V1_TAG, "processPictureRaw X: failed to set input data");
                mNodeCallback.onError(mLastBundle);
            }

            // Integer division: 3 of 8 frames gives 300 / 8 = 37, and a result of 0 is not
            // reported.
            int progress = (getCurrentInputCount() * 100) / getMaxInputCount();
            if (progress > 0) {
                mNodeCallback.onProgress(bundle, progress);
            }

        } catch (InvalidOperationException | IllegalArgumentException err) {
            CLog.error(ARC_SW_ND_FILTER_V1_TAG, "processPictureRaw X: fail - " + err);
            mNodeCallback.onError(mLastBundle);
        }
    }

    /**
     * Sensitivity and exposure time come from the internal vendor keys and fall back to 0 when
     * absent. The remaining fields are loaded from the metadata and bundle by the builder. The
     * native status code is returned to processPictureInternal.
     */
    private int setInputData(ImageBuffer image, CaptureMetadata r) {
        ExtraCaptureInfo extraCaptureInfo = new ExtraCaptureInfo.Builder(ARC_SW_ND_FILTER_V1_TAG, r, mLastBundle)
                .setSensitivity(
                        Optional.ofNullable(SemCaptureResult.get(r, SemCaptureResult.sensitivityInternal)).orElse(0))
                .loadColorCorrectionGains()
                .loadExposureCompensation()
                .loadCropRegion()
                .setExposureTime(
                        Optional.ofNullable(SemCaptureResult.get(r, SemCaptureResult.exposureTimeInternal)).orElse(0L))
                .loadBrightnessValue()
                .loadJpegOrientation()
                .loadRawSensorInfo()
                .loadBlackLevel()
                .loadColorCorrectionTransform()
                .loadDrcRatio()
                .loadLensType()
                .loadLensShadingMap()
                .loadSensorName()
                .build();

        return nativeCall(NATIVE_COMMAND_SET_INPUT_DATA_RAW,
                new BufferInfo(image, mLastPictureImageInfo),
                extraCaptureInfo,
                mLastPictureImageInfo.timestamp);
    }

    /**
     * A bundle without a compression mode sends the DEFAULT mode's value.
     */
    private void setLinearCompressionMode() {
        PrivateMetadata.DngLinearCompressionMode compressionMode = mLastBundle.get(
                ExtraBundle.DNG_LINEAR_COMPRESSION_MODE);
        nativeCall(NATIVE_COMMAND_SET_LINEAR_COMPRESSION_MODE, Optional.ofNullable(compressionMode)
                .orElse(PrivateMetadata.DngLinearCompressionMode.DEFAULT).value);
    }


    /**
     * The physical camera that captured the frame takes priority over the capability's camera id.
     * When the capability reports no color filter arrangement for that id, no bayer command is
     * sent.
     */
    private void setBayerType(CaptureMetadata r) {
        String cameraId = Optional.ofNullable(SemCaptureResult.get(r, SemCaptureResult.runningPhysicalId)).orElse(mCamCapability.getCameraId());
        Integer bayerType = mCamCapability.getColorFilterArrangement(cameraId);
        if (bayerType != null) {
            nativeCall(NATIVE_COMMAND_SET_BAYER_TYPE, bayerType);
        }
    }

    /**
     * A missing flip-mode entry sends 0.
     */
    private void setFlipMode(CaptureMetadata r) {
        int flipMode = Optional.ofNullable(SemCaptureResult.get(r, SemCaptureResult.flipMode)).orElse(0);
        nativeCall(NATIVE_COMMAND_SET_FLIP_MODE, flipMode);
    }

    /**
     * The sensor timestamp is required and its absence throws. For example, if the device booted
     * at wall time W and the timestamp is 5,000,000,000 ns, timeMillis is W + 5000.
     */
    private void setCaptureDateTime(CaptureMetadata r) {
        Long time = Objects.requireNonNull(SemCaptureResult.get(r, CaptureResult.SENSOR_TIMESTAMP));
        // shift the boot-based sensor timestamp to wall-clock time
        long timeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime() + TimeUnit.MILLISECONDS.convert(time, TimeUnit.NANOSECONDS);
        // The subsecond part is the millisecond remainder padded to three digits. For example,
        // timeMillis ending in 1234 ms gives 234, written as "234". Locale.UK keeps the digits
        // ASCII. The date uses the default time zone.
        mLastBundle.put(ExtraBundle.CAPTURE_DATE_TIME,
                new ImageUtils.CaptureDateTime(
                        new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.UK).format(new Date(timeMillis)),
                        String.format(Locale.UK, "%03d", timeMillis % TimeUnit.MILLISECONDS.convert(1L, TimeUnit.SECONDS)))
        );
    }

    /**
     * Needs a latest repeating result that carries the ND EV hint array. The array is passed to
     * the engine whole and logged only by its length.
     */
    private void setEvHint() {
        CLog.e(ARC_SW_ND_FILTER_V1_TAG, "setEvHint");
        int[] evHint = Optional.ofNullable(
                SemCaptureResult.getResultValue(mLatestCaptureResult, SemCaptureResult.ndFilterEvHint)).orElse(null);
        ConditionChecker.checkNotNullWithMessage(evHint, "evHint");
        Log.i(ARC_SW_ND_FILTER_V1_TAG.name, "hintCount : " + evHint.length);

        nativeCall(NATIVE_COMMAND_SET_EV_HINT, evHint);
    }

    /**
     * Returns null for every frame before the last. On the last frame it returns makeSwNdFilter's
     * value, which is null on every path shown, because the result leaves through
     * OUTPUTPORT_PICTURE.
     */
    @Override
    public ImageBuffer processPictureRaw(ImageBuffer image, ExtraBundle bundle) {
        CLog.e(ARC_SW_ND_FILTER_V1_TAG, "processPictureRaw E: currentCount = " + getCurrentInputCount());

        processPictureInternal(image, bundle);

        // Checked even when setting the input data failed, so the final step can still run on a
        // burst with a rejected frame.
        if (isMaxInputCount()) {
            ImageBuffer swNdFilteredImage = makeSwNdFilter();
            CLog.e(ARC_SW_ND_FILTER_V1_TAG, "processPictureRaw X");
            return swNdFilteredImage;
        }

        CLog.e(ARC_SW_ND_FILTER_V1_TAG, "processPictureRaw X");
        return null;
    }

    /**
     * Non-raw formats pass through unchanged; only raw frames feed the filter.
     */
    @Override
    public ImageBuffer processPictureYuv(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }


    /**
     * The counter is reset first, so the next frame is treated as a first frame whether or not
     * this attempt succeeds.
     */
    @Override
    public ImageBuffer makeSwNdFilter() {
        CLog.e(ARC_SW_ND_FILTER_V1_TAG, "[processPicture] makeSwNdFilter E");

        resetCurrentInputCount();
        DirectBuffer swNdFilteredImageBuffer = nativeCall(NATIVE_COMMAND_PROCESS_SW_ND_FILTER);

        // A null size here means no first frame was prepared since the last result.
        if (swNdFilteredImageBuffer == null || mOutputPictureSize == null) {
            Log.e(ARC_SW_ND_FILTER_V1_TAG.name, "makeSwNdFilter: failed to make swNdFilter");
            mNodeCallback.onError(mLastBundle);
            return null;
        } else if (mLastPictureImageInfo == null) {
            Log.e(ARC_SW_ND_FILTER_V1_TAG.name, "makeSwNdFilter: failed because picture image info is null.");
            mNodeCallback.onError(mLastBundle);
            return null;
        }

        // Both infos copy the last input frame's info and modify it through SwNdFilterConsumer
        // with selectors 0 and 1. They are built before the size is cleared, because
        // applyDebugInfo and applyRawInfo read it.
        ImageBuffer swNdFilteredImage = ImageBuffer.duplicateOf(swNdFilteredImageBuffer, ImageInfo.copyAndModify(
                mLastPictureImageInfo, new SwNdFilterConsumer(this, 0)));
        ImageInfo rawInfo = ImageInfo.copyAndModify(mLastPictureImageInfo, new SwNdFilterConsumer(this, 1));

        // Cleared so a later call without a newly prepared first frame fails the null check above.
        mOutputPictureSize = null;

        // Rewinding sets the position to 0, so the duplicate stored in the bundle starts at the
        // first byte.
        if (mOutputRawFrame != null) {
            mOutputRawFrame.rewind();
        }
        Optional.ofNullable(mOutputRawFrame).ifPresent(val -> storeOutputBuffer(rawInfo, val));
        // DNG metadata, if delivered, goes to a SwNdFilterConsumer with selector 2.
        Optional.ofNullable(mDngExtraMetadata).ifPresent(new SwNdFilterConsumer(this, 2));

        // The bundle sent along now also holds any raw output image and metadata entries added
        // above.
        Node.set(OUTPUTPORT_PICTURE, swNdFilteredImage, mLastBundle);

        Log.i(ARC_SW_ND_FILTER_V1_TAG.name, "[processPicture] makeSwNdFilter X");
        return null;
    }

    /**
     * The EV hint, exposure time and ISO must reach the engine before the EV list is requested.
     * Exposure time defaults to 0 and ISO to DEFAULT_SENSOR_SENSITIVITY when the latest result
     * lacks them.
     */
    @Override
    public long[] getEVList(int gain, float ndEvGain) {
        CLog.e(ARC_SW_ND_FILTER_V1_TAG, "getEVList- ndValue: " + gain + ", evComp: " + ndEvGain);
        setEvHint();
        Long exposureTime = Optional.ofNullable(
                SemCaptureResult.getResultValue(mLatestCaptureResult, CaptureResult.SENSOR_EXPOSURE_TIME)).orElse(0L);
        Integer iso = Optional.ofNullable(
                SemCaptureResult.getResultValue(mLatestCaptureResult, CaptureResult.SENSOR_SENSITIVITY)).orElse(DEFAULT_SENSOR_SENSITIVITY);
        CLog.e(ARC_SW_ND_FILTER_V1_TAG, "getEVList- exposureTime: " + exposureTime + ", iso: " + iso);

        nativeCall(NATIVE_COMMAND_SET_EXPOSURE_TIME, exposureTime);
        nativeCall(NATIVE_COMMAND_SET_ISO, iso);
        return nativeCall(NATIVE_COMMAND_GET_EV_LIST, gain, ndEvGain);
    }

    /**
     * Forwards the three arrays to the engine unchanged.
     */
    @Override
    public void setDefaultExposureSettings(int[] ndValue, long[] exposureTime, float[] ndEvComp) {
        CLog.e(ARC_SW_ND_FILTER_V1_TAG, "setDefaultExposureSettings");
        nativeCall(NATIVE_COMMAND_SET_DEFAULT_EXPOSURE_SETTINGS, ndValue, exposureTime, ndEvComp);
    }

    /**
     * Example: a native array [2, 10, 100, 200, 20, 300, 400] yields {10: (100, 200), 20: (300,
     * 400)}.
     */
    @Override
    public Map<Integer, Pair<Long, Long>> getSwNdFilterExposureTimeRange() {
        CLog.e(ARC_SW_ND_FILTER_V1_TAG, "getSwNdFilterExposureTimeRange");

        // etRangeInfo[0] holds the entry count, followed by one (key, lower, upper) triplet per entry
        long[] etRangeInfo = nativeCall(NATIVE_COMMAND_GET_SW_ND_FILTER_ET_RANGE);
        Map<Integer, Pair<Long, Long>> etRangeMap = new HashMap<>();

        // The array must hold at least 1 + 3 × count elements, since entry i reads indices 3i+1 to
        // 3i+3.
        for (int i = 0; i < etRangeInfo[0]; i++) {
            etRangeMap.put((int) etRangeInfo[i * 3 + 1],
                    new Pair<>(etRangeInfo[i * 3 + 2], etRangeInfo[i * 3 + 3]));
        }

        return etRangeMap;
    }

    @Override
    public void deinitialize() {
        super.deinitialize();
    }

    @Override
    public void cancelMakeSwNdFilterPicture() {
        CLog.e(getNodeTag(), " cancelMakeSwNdFilterPicture E");
        resetCurrentInputCount();

        nativeCall(NATIVE_COMMAND_CANCEL_SW_ND_FILTER_PICTURE);
        CLog.e(getNodeTag(), " cancelMakeSwNdFilterPicture X");
    }

    @Override
    public void onInitialized(Map<NativeNode.Command<?>, Object[]> initCommands) {
        resetCurrentInputCount();
        nativeCall(NATIVE_COMMAND_INIT);

        super.onInitialized(initCommands);
    }

    @Override
    public void reconfigure(MultiFrameNodeBase.MultiFrameInitParam param) {
        CLog.infoFormat(ARC_SW_ND_FILTER_V1_TAG, "reconfigure - %s", param);
        mCamCapability = param.camCapability;

        resetCurrentInputCount();
        nativeCall(NATIVE_COMMAND_INIT);
    }

    @Override
    public void setLatestRepeatingCaptureResult(CaptureResult result) {
        mLatestCaptureResult = result;
    }
}
