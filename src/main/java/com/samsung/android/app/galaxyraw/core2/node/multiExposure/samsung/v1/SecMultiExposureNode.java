/*
 * Drives a native multi-exposure blending engine as a pipeline node. RAW and YUV frames arriving
 * through processPicture are pushed one by one to native code, and makeMultiExposure later asks
 * native code for the blended result. The first frame of each capture configures the engine from
 * its capture metadata and bundle: compression mode, bayer type, flip mode, output size and target
 * frame count. Later frames are pushed until both the YUV and RAW counts reach that target. Native
 * callbacks fill fields with the raw output frame, DNG extra metadata and debug info, which
 * makeMultiExposure attaches to the last frame's bundle before it publishes the blended YUV on the
 * picture output port. Counters and the first-frame flag are reset on initialize, reconfigure,
 * cancel and each makeMultiExposure, so every capture starts with full setup.
 */
package com.samsung.android.app.galaxyraw.core2.node.multiExposure.samsung.v1;

import android.graphics.ImageFormat;
import android.hardware.camera2.CaptureResult;
import android.os.SystemClock;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.capability.ControlCapability;
import com.samsung.android.app.galaxyraw.core2.container.ExtraCaptureInfo;
import com.samsung.android.app.galaxyraw.core2.container.MultiExposureFilePathInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCameraCharacteristics;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode.Command;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.multiExposure.MultiExposureNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.BufferInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * Per-capture state here is shared between the native callbacks and the processing methods, and
 * the last frame's ImageInfo and ExtraBundle serve as templates for every output.
 */
public class SecMultiExposureNode extends MultiExposureNodeBase {
    /* Tag */
    private static final CLog.Tag SEC_MULTI_EXPOSURE_V1_TAG = new CLog.Tag("v1/SecMultiExposureNode");
    /* COMMAND */
    private static final Command<Boolean> NATIVE_COMMAND_INIT = new Command<Boolean>(100) {
    };
    /**
     * Each command pairs a numeric id with the Java types of the arguments nativeCall passes. The
     * type parameter is what nativeCall returns here: an Integer status for input and setup calls,
     * and a DirectBuffer for blending.
     */
    private static final Command<Integer> NATIVE_COMMAND_PREPARE_CAPTURE = new Command<>(101,
            Integer.class, Boolean.class, Integer.class) {
    }; // MultiExposure Blend Mode, Flag
    /**
     * YUV and RAW frames use separate commands with the same argument list: buffer, per-frame
     * capture info and the frame timestamp.
     */
    private static final Command<Integer> NATIVE_COMMAND_SET_INPUT_DATA_YUV = new Command<>(102,
            BufferInfo.class, ExtraCaptureInfo.class, Long.class) {
    };
    private static final Command<Integer> NATIVE_COMMAND_SET_INPUT_DATA_RAW = new Command<>(103,
            BufferInfo.class, ExtraCaptureInfo.class, Long.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_LINEAR_COMPRESSION_MODE = new Command<>(104,
            Integer.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_BAYER_TYPE = new Command<>(105, Integer.class) {
    };
    /**
     * Takes no arguments; makeMultiExposure treats a null result as a failed blend.
     */
    private static final Command<DirectBuffer> NATIVE_COMMAND_PROCESS_MULTI_EXPOSURE = new Command<DirectBuffer>(106) {
    };
    private static final Command<Integer> NATIVE_COMMAND_SET_OUTPUT_PICTURE_SIZE = new Command<>(107, Size.class) {
    };
    private static final Command<Integer> NATIVE_COMMAND_SET_MULTI_EXPOSURE_HAL_IMPLEMENTED = new Command<>(108,
            Boolean.class) {
    };
    private static final Command<Void> NATIVE_COMMAND_CANCEL_PROCESS_MULTI_EXPOSURE = new Command<Void>(109) {
    };
    private static final Command<Void> NATIVE_COMMAND_SET_BLENDING_INFO = new Command<>(110, String.class,
            float[].class) {
    };
    /**
     * Has the same argument list as the prepare command, but setBlendingFileInfo sends it instead
     * of the first-frame setup.
     */
    private static final Command<Integer> NATIVE_COMMAND_SET_BLENDING_CAPTURE_INFO = new Command<>(111, Integer.class,
            Boolean.class, Integer.class) { // MultiExposure Blend Mode, Flag
    };
    private static final Command<Void> NATIVE_COMMAND_SET_FLIP_MODE = new Command<>(112,
            Integer.class) {
    };
    /* CALLBACK */
    private static final int NATIVE_CALLBACK_OUTPUT_RAW_FRAME = 1;
    /**
     * These ids are keys of mNativeCallbacks; each lambda registered in the constructor handles
     * one id, with data1 to data3 carrying its payload.
     */
    private static final int NATIVE_CALLBACK_DNG_EXTRA_METADATA = 2;
    private static final int NATIVE_CALLBACK_BLENDED_YUV = 3;
    private static final int NATIVE_CALLBACK_DEBUG_INFO = 4;
    /* Variable */
    private final MultiExposureNodeCallback mNodeCallback;
    /**
     * Set from the first frame's sensor timestamp and written into the bundle by
     * makeMultiExposure.
     */
    private String mCaptureDate;
    private String mCaptureSubTime;
    /**
     * Info and bundle of the most recent frame, used as templates for the blended YUV callback and
     * for the outputs of makeMultiExposure, so at least one frame must be processed before either
     * is used.
     */
    private ImageInfo mLastPictureImageInfo = null;
    private ExtraBundle mLastBundle;
    private CamCapability mCamCapability;
    /**
     * True until the first frame of a capture has configured the native engine.
     */
    private boolean mIsFirstInputFrame = true;

    /**
     * Set by prepareCapture or setBlendingFileInfo and cleared after a successful blend;
     * makeMultiExposure fails while it is null.
     */
    private Size mOutputPictureSize = null;
    /**
     * Counts every RAW or YUV frame seen, including frames dropped after the target is reached; it
     * is only logged.
     */
    private int mCurrentCount = 0;
    /**
     * Frames actually handed to native code, counted per format; each count is capped at
     * mTargetPictureCount.
     */
    private int mYUVPushedCount = 0;
    private int mRAWPushedCount = 0;
    /**
     * Taken from MULTI_EXPOSURE_COUNT; it stays zero until a first frame or setBlendingFileInfo
     * sets it.
     */
    private int mTargetPictureCount = 0;
    /**
     * The native callbacks fill these three fields, and no reset clears them, so they keep their
     * values across captures until a callback replaces them.
     */
    private DirectBuffer mOutputRawFrame = null;
    private byte[] mDngExtraMetadata = null;
    private byte[] mDebugInfo = null;

    public SecMultiExposureNode(@NonNull MultiFrameNodeBase.MultiFrameInitParam param,
            @NonNull MultiExposureNodeCallback callback) {
        super(4600100, SEC_MULTI_EXPOSURE_V1_TAG, true);
        mNodeCallback = callback;

        /* Callback Setting */
        mNativeCallbacks.put(NATIVE_CALLBACK_OUTPUT_RAW_FRAME, (data1, data2, data3) -> {
            // The buffer reference is kept as is; makeMultiExposure rewinds it before wrapping it
            // as the RAW output.
            DirectBuffer outputRawFrame = (DirectBuffer) data1;
            if (outputRawFrame != null) {
                CLog.e(getV1Tag(), "MultiExposureOutputRawFrameNativeCallback: outputRawFrame size=" + outputRawFrame.capacity());
                mOutputRawFrame = outputRawFrame;
            } else {
                CLog.e(getV1Tag(), "MultiExposureOutputRawFrameNativeCallback: outputRawFrame is null.");
                mOutputRawFrame = null;
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_DNG_EXTRA_METADATA, (data1, data2, data3) -> {
            byte[] dngExtraMetadata = (byte[]) data1;
            if (dngExtraMetadata != null) {
                CLog.e(getV1Tag(), "MultiExposureDngExtraMetadataNativeCallback: dngExtraMetadata size=" + dngExtraMetadata.length);
                // Copies the array, so the stored metadata does not change if the array passed in
                // is later reused.
                mDngExtraMetadata = new byte[dngExtraMetadata.length];
                System.arraycopy(dngExtraMetadata, 0, mDngExtraMetadata, 0, dngExtraMetadata.length);
            } else {
                CLog.e(getV1Tag(), "MultiExposureDngExtraMetadataNativeCallback: dngExtraMetadata is null.");
                mDngExtraMetadata = null;
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_BLENDED_YUV, (data1, data2, data3) -> {
            DirectBuffer blendedYuvBuffer = (DirectBuffer) data1;
            Size outputYuvSize = (Size) data2;
            // data3 carries the request id, which is forwarded unchanged in both branches.
            Integer requestId = (Integer) data3;
            if (blendedYuvBuffer != null) {
                CLog.e(getV1Tag(), "MultiExposureBlendedYuvNativeCallback: blendedYuvBuffer size=" + outputYuvSize);

                // Keeps the last frame's info but replaces size and stride with the size reported
                // for the blended output, which can differ from the input size.
                final ImageInfo outputYuvInfo = ImageInfo.copyAndModify(mLastPictureImageInfo, yuvInfo -> {
                    yuvInfo.setSize(outputYuvSize);
                    yuvInfo.setStrideInfo(new StrideInfo(outputYuvSize));
                });
                mNodeCallback.onBlendedYuv(mLastBundle,
                        ImageBuffer.duplicateOf(blendedYuvBuffer, outputYuvInfo), requestId);
            } else {
                CLog.e(getV1Tag(), "MultiExposureBlendedYuvNativeCallback: blendedYuvBuffer is null.");
                // The callback still fires with a null buffer, so the listener is notified on
                // failure as well.
                mNodeCallback.onBlendedYuv(mLastBundle, null, requestId);
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_DEBUG_INFO, (data1, data2, data3) -> {
            byte[] debugInfo = (byte[]) data1;
            if (debugInfo != null) {
                CLog.e(getV1Tag(), "MultiExposureDebugInfoNativeCallback: debugInfo size=" + debugInfo.length);
                // Copied for the same reason as the DNG metadata; configureOutputInfo appends
                // these bytes to the output info.
                mDebugInfo = new byte[debugInfo.length];
                System.arraycopy(debugInfo, 0, mDebugInfo, 0, debugInfo.length);
            } else {
                CLog.e(getV1Tag(), "MultiExposureDebugInfoNativeCallback: debugInfo is null.");
                mDebugInfo = null;
            }
        });

        /* Initialize */
        ConditionChecker.checkNotNullWithMessage(callback, "callback");
        // Replaced again on reconfigure; setBayerType and setMultiExposureHalImplemented read it
        // on each first frame.
        mCamCapability = param.camCapability;
    }

    @Override
    public void deinitialize() {
        super.deinitialize();
    }

    /**
     * Fills the blended output's info with the output size, YUV_420_888, a stride derived from
     * that size, and the native debug info. mOutputPictureSize must be non-null, which
     * makeMultiExposure checks before building outputs.
     */
    static void configureOutputInfo(SecMultiExposureNode node, ImageInfo info) {
        info.setSize(node.mOutputPictureSize);
        info.setFormatCode(ImageFormat.YUV_420_888);
        info.appendExtraDebugInfo(node.mDebugInfo);
        info.setStrideInfo(new StrideInfo(node.mOutputPictureSize));
    }

    /**
     * Uses the same size and stride as the blended output but format code 41, for the RAW frame
     * passed on in the bundle.
     */
    static void configureDngInfo(SecMultiExposureNode node, ImageInfo info) {
        info.setSize(node.mOutputPictureSize);
        info.setFormatCode(41);
        info.setStrideInfo(new StrideInfo(node.mOutputPictureSize));
    }

    /**
     * Writes into the last bundle, so mLastBundle must already be set by a processed frame.
     */
    static void storeBytesInBundle(SecMultiExposureNode node, byte[] dngExtraMetadata) {
        node.mLastBundle.put(ExtraBundle.DNG_EXTRA_METADATA, dngExtraMetadata);
    }

    @Override
    public void onInitialized(Map<Command<?>, Object[]> commands) {
        // Capture state is reset before the native init so a reused node carries no counts over;
        // the base initialization runs last.
        mIsFirstInputFrame = true;
        mCurrentCount = 0;
        mYUVPushedCount = 0;
        mRAWPushedCount = 0;
        mTargetPictureCount = 0;

        /* HAL Initialize */
        nativeCall(NATIVE_COMMAND_INIT);

        super.onInitialized(commands);
    }

    @Override
    public void reconfigure(@NonNull MultiFrameNodeBase.MultiFrameInitParam param) {
        // Does the same reset and native init as onInitialized and also swaps in the new
        // capability, but does not call the base initialization.
        CLog.f(SEC_MULTI_EXPOSURE_V1_TAG, "reconfigure - %s", param);
        mCamCapability = param.camCapability;
        mIsFirstInputFrame = true;
        mCurrentCount = 0;
        mYUVPushedCount = 0;
        mRAWPushedCount = 0;
        mTargetPictureCount = 0;

        /* HAL Initialize */
        nativeCall(NATIVE_COMMAND_INIT);
    }

    @Override
    public void setBlendingFileInfo(@NonNull MultiExposureFilePathInfo filePathInfo, @NonNull ExtraBundle extra) {
        CLog.f(SEC_MULTI_EXPOSURE_V1_TAG, "setBlendingFileInfo", filePathInfo.toString());

        /* Set Output Picture Size */
        Size outputSize = extra.get(ExtraBundle.OUTPUT_PICTURE_SIZE) != null
                ? extra.get(ExtraBundle.OUTPUT_PICTURE_SIZE) : mLastPictureImageInfo.size;
        // The bundle's OUTPUT_PICTURE_SIZE wins; otherwise the last frame's size is used, which
        // needs a frame to have been processed first.
        mOutputPictureSize = outputSize;
        nativeCall(NATIVE_COMMAND_SET_OUTPUT_PICTURE_SIZE, outputSize);

        /* Prepareation Blending Capture */
        Objects.requireNonNull(extra.get(ExtraBundle.MULTI_EXPOSURE_BLEND_MODE));
        // Blend mode, flag and count are required; a missing one throws NullPointerException after
        // the size was sent but before the blending capture info is.
        Objects.requireNonNull(extra.get(ExtraBundle.MULTI_EXPOSURE_FLAG));
        Objects.requireNonNull(extra.get(ExtraBundle.MULTI_EXPOSURE_COUNT));

        // This also sets the cap that setInputData checks, replacing any count set by a first
        // frame.
        mTargetPictureCount = extra.get(ExtraBundle.MULTI_EXPOSURE_COUNT);
        nativeCall(NATIVE_COMMAND_SET_BLENDING_CAPTURE_INFO, extra.get(ExtraBundle.MULTI_EXPOSURE_BLEND_MODE).value,
                extra.get(ExtraBundle.MULTI_EXPOSURE_FLAG), mTargetPictureCount);

        String filePath = filePathInfo.filePath;
        // The blending file info is sent only when both the path and the transform matrix are
        // present; otherwise the step is skipped without notice.
        if (filePath != null) {
            float[] transformMatrix = filePathInfo.transformMatrix;
            if (transformMatrix != null) {
                nativeCall(NATIVE_COMMAND_SET_BLENDING_INFO, filePath, transformMatrix);
            }
        }
    }

    @Override
    public void cancelMakeMultiExposure() {
        CLog.e(getNodeTag(), " cancelMakeMultiExposure E");
        // Counters are reset before the native cancel, so the next frame starts a new capture with
        // full first-frame setup.
        mIsFirstInputFrame = true;
        mCurrentCount = 0;
        mYUVPushedCount = 0;
        mRAWPushedCount = 0;
        mTargetPictureCount = 0;
        nativeCall(NATIVE_COMMAND_CANCEL_PROCESS_MULTI_EXPOSURE);
        CLog.e(getNodeTag(), " cancelMakeMultiExposure X");
    }

    @Override
    public ImageBuffer processPicture(@NonNull ImageBuffer imageBuffer, @NonNull ExtraBundle extra) {
        final ImgFormat sourceFormat = imageBuffer.info.format;
        // Only RAW and YUV frames are consumed. They return null because the result comes later
        // from makeMultiExposure, while any other format passes through unchanged.
        if (sourceFormat == ImgFormat.RAW_SENSOR || sourceFormat == ImgFormat.YUV_420_888) {
            mCurrentCount++;
            CLog.e(SEC_MULTI_EXPOSURE_V1_TAG, "processPicture E: currentCount = " + mCurrentCount);
            // The boolean result is ignored; failures reach the caller only through
            // mNodeCallback.onError.
            processPictureInternal(imageBuffer, extra);
            CLog.e(SEC_MULTI_EXPOSURE_V1_TAG, "processPicture X");
            return null;
        } else {
            CLog.e(SEC_MULTI_EXPOSURE_V1_TAG, "processPicture skip - not RAW or YUV format : " + imageBuffer.info.format);
            return imageBuffer;
        }
    }

    @Override
    public ImageBuffer processPictureRaw(@NonNull ImageBuffer imageBuffer, @NonNull ExtraBundle extra) {
        if (imageBuffer != null) {
            return processPicture(imageBuffer, extra);
        }
        return null;
    }

    @Override
    public ImageBuffer processPictureYuv(@NonNull ImageBuffer imageBuffer, @NonNull ExtraBundle extra) {
        if (imageBuffer != null) {
            return processPicture(imageBuffer, extra);
        }
        return null;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extra) {
        // HEIC, JPEG, RGBA and recovery images are returned unchanged and take no part in
        // blending.
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extra) {
        CLog.e(SEC_MULTI_EXPOSURE_V1_TAG, "processPicture skip - not RAW or YUV format : " + imageBuffer.info.format);
        return imageBuffer;
    }


    @Override
    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extra) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extra) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer makeMultiExposure() {
        // Counters are reset before the native blend, so the node is ready for a new capture
        // whether the blend succeeds or fails.
        mIsFirstInputFrame = true;
        mCurrentCount = 0;
        mYUVPushedCount = 0;
        mRAWPushedCount = 0;
        mTargetPictureCount = 0;
        // The date and time come from the first frame of the capture, and mLastBundle is the
        // bundle of the last processed frame.
        mLastBundle.put(ExtraBundle.CAPTURE_DATE_TIME, new ImageUtils.CaptureDateTime(mCaptureDate, mCaptureSubTime));

        /* Get Blended Buffer with MultiExposure Result */
        CLog.e(getNodeTag(), "[processPicture] makeMultiExposure E");
        // Returns the blended buffer, or null when native blending fails.
        final DirectBuffer outputDirectBuffer = nativeCall(NATIVE_COMMAND_PROCESS_MULTI_EXPOSURE);
        CLog.e(getNodeTag(), "[processPicture] makeMultiExposure X");

        /* Even if blended buffer is produced, it returns null on failure */
        if (outputDirectBuffer != null && mOutputPictureSize != null) {
            /* Get Output Buffer - Blended Image */
            final ImageInfo outputFrameInfo = mLastPictureImageInfo;
            if (outputFrameInfo == null) {
                CLog.c(SEC_MULTI_EXPOSURE_V1_TAG, "processPicture X: failed because picture image info is null.");
                mNodeCallback.onError(mLastBundle);
                return null;
            }

            // Output infos start from the last frame's info rather than being built from scratch,
            // so its other fields, such as capture metadata, carry over to the result.
            final ImageInfo blendedImageInfo = ImageInfo.copyAndModify(outputFrameInfo, new MultiExposureConsumer(this, 0));
            final ImageBuffer resultBuffer = ImageBuffer
                    .duplicateOf(outputDirectBuffer, blendedImageInfo);

            // Output RAW frame info, resized to the output picture size
            final ImageInfo rawFrameInfo = ImageInfo.copyAndModify(mLastPictureImageInfo, new MultiExposureConsumer(this, 1));
            // Cleared so that a later makeMultiExposure fails unless a new capture sets the size
            // again.
            mOutputPictureSize = null;

            /* Set DNG Extra Metadata */
            if (mOutputRawFrame != null) {
                // Rewinding lets the duplicate read the frame from its start even if its position
                // was moved earlier.
                mOutputRawFrame.rewind();
            }
            // The RAW frame and the DNG metadata are attached only when the native callbacks
            // delivered them; otherwise the bundle goes out without them.
            Optional.ofNullable(mOutputRawFrame).ifPresent(byteBuffer -> {
                mLastBundle.put(ExtraBundle.MULTI_EXPOSURE_IMAGE_BUFFER, ImageBuffer.duplicateOf(
                        byteBuffer, rawFrameInfo));
            });
            Optional.ofNullable(mDngExtraMetadata).ifPresent(new MultiExposureConsumer(this, 2));

            CLog.e(SEC_MULTI_EXPOSURE_V1_TAG, "processPicture X");
            // Publishes the blended image with the bundle on the picture port and also returns it
            // to the caller.
            Node.set(OUTPUTPORT_PICTURE, resultBuffer, mLastBundle);
            return resultBuffer;
        } else {
            CLog.c(SEC_MULTI_EXPOSURE_V1_TAG, "processPicture X: failed to make multiExposure");
            mNodeCallback.onError(mLastBundle);
            return null;
        }
    }

    /**
     * True only when both formats reached the target. For example, with a target of 3, three YUV
     * and two RAW frames still give false. A target of zero gives true at once, so every frame is
     * dropped.
     */
    private boolean isYuvAndRawCountReachedMax() {
        return mYUVPushedCount == mTargetPictureCount && mRAWPushedCount == mTargetPictureCount;
    }

    private static CLog.Tag getV1Tag() {
        return SEC_MULTI_EXPOSURE_V1_TAG;
    }

    /**
     * Reads the capture setup from the first frame's bundle and sends it to native code, sending
     * the output size before the blend mode, flag and count.
     */
    private void prepareCapture(@NonNull ExtraBundle extra) {
        /* Set Output Picture Size */
        Size outputSize = extra.get(ExtraBundle.OUTPUT_PICTURE_SIZE) != null
                ? extra.get(ExtraBundle.OUTPUT_PICTURE_SIZE) : mLastPictureImageInfo.size;
        mOutputPictureSize = outputSize;
        nativeCall(NATIVE_COMMAND_SET_OUTPUT_PICTURE_SIZE, outputSize);

        /* Prepareation Capture */
        Objects.requireNonNull(extra.get(ExtraBundle.MULTI_EXPOSURE_BLEND_MODE));
        Objects.requireNonNull(extra.get(ExtraBundle.MULTI_EXPOSURE_FLAG));
        Objects.requireNonNull(extra.get(ExtraBundle.MULTI_EXPOSURE_COUNT));

        mTargetPictureCount = extra.get(ExtraBundle.MULTI_EXPOSURE_COUNT);
        nativeCall(NATIVE_COMMAND_PREPARE_CAPTURE, extra.get(ExtraBundle.MULTI_EXPOSURE_BLEND_MODE).value,
                extra.get(ExtraBundle.MULTI_EXPOSURE_FLAG), mTargetPictureCount);
    }

    /**
     * The engine settings are sent before prepareCapture, and the date and time are taken from
     * this first frame only.
     */
    private void processFirstPicture(@NonNull CaptureMetadata metadata) {
        CLog.e(SEC_MULTI_EXPOSURE_V1_TAG, "[processPicture] processFirstPicture");

        setLinearCompressionMode();
        setBayerType(metadata);
        setMultiExposureHalImplemented();
        setFlipMode(metadata);
        setCaptureDateTime(metadata);
        prepareCapture(mLastBundle);
    }

    private boolean processPictureInternal(@NonNull ImageBuffer imageBuffer, @NonNull ExtraBundle extra) {
        // Every frame overwrites the stored info and bundle, so outputs and callbacks use the
        // latest frame's values.
        mLastPictureImageInfo = imageBuffer.info;
        mLastBundle = extra;

        // Missing capture metadata throws NullPointerException here, outside the try block, so it
        // reaches the caller rather than onError.
        final CaptureMetadata metadata = Objects.requireNonNull(mLastPictureImageInfo.captureMetadata);

        try {
            if (mIsFirstInputFrame) { // first processPicture call
                mIsFirstInputFrame = false;
                processFirstPicture(metadata);
            }

            // Once the target is reached, extra frames are dropped but still reported as success.
            if (isYuvAndRawCountReachedMax()) {
                CLog.f(SEC_MULTI_EXPOSURE_V1_TAG, "processPicture: YUV Count: %d RAW Count: %d Target Count: %d",
                        mYUVPushedCount, mRAWPushedCount, mTargetPictureCount);
                return true;
            }

            CLog.f(SEC_MULTI_EXPOSURE_V1_TAG, "processPicture: Current Count=%d, ImageInfo=%s", mCurrentCount,
                    mLastPictureImageInfo.describe());

            // A non-zero native status ends with onError; zero also comes back for frames that
            // were not pushed at all.
            if (setInputData(imageBuffer, metadata) != 0) {
                CLog.c(SEC_MULTI_EXPOSURE_V1_TAG, "processPicture X: failed to set input data");
                mNodeCallback.onError(mLastBundle);
                return false;
            }

        } catch (InvalidOperationException | IllegalArgumentException e) {
            // Only these two exception types are turned into onError; any other exception
            // propagates to the caller.
            CLog.c(SEC_MULTI_EXPOSURE_V1_TAG, "processPicture X: fail - " + e);
            mNodeCallback.onError(mLastBundle);
            return false;
        }

        return true;
    }

    private void setBayerType(CaptureMetadata metadata) {
        final String cameraId = Optional.ofNullable(SemCaptureResult.getMetadataValue(metadata,
                SemCaptureResult.runningPhysicalId)).orElse(mCamCapability.getCameraId());
        // Prefers the physical camera id reported in the metadata over the capability's camera id.
        // If no colour filter arrangement is known for that id, no bayer type is sent.
        final Integer bayerType = mCamCapability.getColorFilterArrangement(cameraId);
        if (bayerType != null) {
            nativeCall(NATIVE_COMMAND_SET_BAYER_TYPE, bayerType);
        }
    }

    private void setCaptureDateTime(CaptureMetadata metadata) {
        // Converts the sensor timestamp to wall-clock milliseconds. Current time minus time since
        // boot gives the boot moment, and the timestamp, converted from nanoseconds to
        // milliseconds, is added to it; so boot_nanos holds milliseconds. For example, a timestamp
        // of 5,000,000,000 ns adds 5000 ms.
        final long timestamp = (SemCaptureResult.getMetadataValue(metadata, CaptureResult.SENSOR_TIMESTAMP));
        final long boot_nanos = System.currentTimeMillis() - SystemClock.elapsedRealtime() +
                TimeUnit.MILLISECONDS.convert(timestamp, TimeUnit.NANOSECONDS);
        mCaptureDate = (new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.UK)).format(new Date(boot_nanos));
        // The sub time is the millisecond remainder padded to three digits: a value ending in 123
        // gives "123", and a remainder of 7 gives "007".
        mCaptureSubTime = String.format(Locale.UK, "%03d", boot_nanos % TimeUnit.MILLISECONDS
                .convert(1, TimeUnit.SECONDS));
    }

    private void setFlipMode(CaptureMetadata metadata) {
        // Metadata without a flip mode sends 0.
        Integer flipMode = Optional.ofNullable(SemCaptureResult.getMetadataValue(metadata, SemCaptureResult.flipMode)).orElse(0);
        nativeCall(NATIVE_COMMAND_SET_FLIP_MODE, flipMode);
    }

    // return error code
    private int setInputData(@NonNull ImageBuffer imageBuffer, @NonNull CaptureMetadata metadata) {
        // Per-frame capture info is built from this frame's metadata and the last bundle before
        // the code decides whether to push the frame.
        final ExtraCaptureInfo extraCaptureInfo = new ExtraCaptureInfo.Builder(SEC_MULTI_EXPOSURE_V1_TAG, metadata, mLastBundle)
                .loadSensitivity()
                .loadColorCorrectionGains()
                .loadExposureCompensation()
                .loadCropRegion()
                .loadExposureTime()
                .loadBrightnessValue()
                .loadJpegOrientation()
                .loadRawSensorInfo()
                .loadBlackLevel()
                .build();

        final BufferInfo bufferInfo = new BufferInfo(imageBuffer, mLastPictureImageInfo);
        final ImageInfo srcInfo = mLastPictureImageInfo;

        // A frame is pushed only while its format's count is below the target. The count rises
        // before the native call, so a failed push still uses up a slot.
        if (srcInfo.format == ImgFormat.YUV_420_888 && mYUVPushedCount < mTargetPictureCount) {
            mYUVPushedCount++;
            return nativeCall(NATIVE_COMMAND_SET_INPUT_DATA_YUV, bufferInfo,
                    extraCaptureInfo, srcInfo.timestamp);
        } else if (srcInfo.format == ImgFormat.RAW_SENSOR && mRAWPushedCount < mTargetPictureCount) {
            mRAWPushedCount++;
            return nativeCall(NATIVE_COMMAND_SET_INPUT_DATA_RAW, bufferInfo,
                    extraCaptureInfo, srcInfo.timestamp);
        }

        // Frames over the cap, or of any other format, return 0 as if they had succeeded.
        return 0;
    }

    private void setLinearCompressionMode() {
        // Falls back to the DEFAULT mode when the bundle has none, and native code receives the
        // mode's numeric value.
        PrivateMetadata.DngLinearCompressionMode linearCompressionMode =
                Optional.ofNullable(mLastBundle.get(ExtraBundle.DNG_LINEAR_COMPRESSION_MODE))
                        .orElse(PrivateMetadata.DngLinearCompressionMode.DEFAULT);
        nativeCall(NATIVE_COMMAND_SET_LINEAR_COMPRESSION_MODE, linearCompressionMode.value);
    }

    private void setMultiExposureHalImplemented() {
        ControlCapability controlCapability = mCamCapability.controlCapability;
        // The characteristic is looked up once and cached in the shared control capability, so
        // later calls reuse the value.
        if (controlCapability.multiExposureHalImplemented == null) {
            controlCapability.multiExposureHalImplemented = SemCameraCharacteristics
                    .getKeyValue(controlCapability.characteristics, SemCameraCharacteristics.multiExposureHalImplemented);
        }
        // A missing value defaults to 0, and any non-zero byte is sent as true.
        final Byte byteMultiExposureHalImplemented = Optional.ofNullable(controlCapability.multiExposureHalImplemented).orElse(Byte.valueOf("0"));
        if (byteMultiExposureHalImplemented != null) {
            nativeCall(NATIVE_COMMAND_SET_MULTI_EXPOSURE_HAL_IMPLEMENTED, byteMultiExposureHalImplemented.byteValue() != 0);
        }
    }
}
