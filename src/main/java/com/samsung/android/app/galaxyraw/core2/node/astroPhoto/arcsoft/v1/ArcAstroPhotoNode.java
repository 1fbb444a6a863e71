/*
 * Feeds a burst of RAW sensor frames into a native astrophotography engine and publishes the
 * merged result. Before capture, getCaptureDurationsList, getEVList or getPortraitEVList push
 * exposure values from the latest repeating capture result to the engine, and the EV-list calls
 * also start it. processPictureRaw then counts incoming RAW frames, sends one-time setup with the
 * first frame and frame data with every frame, and once the base class reports the maximum count
 * it either builds the photo through makeAstroPhoto or starts portrait processing. The engine
 * answers through numbered callbacks that store the raw frame, DNG metadata and debug bytes, or
 * pass an intermediate YUV result and status updates to AstroPhotoNodeCallback.
 */
package com.samsung.android.app.galaxyraw.core2.node.astroPhoto.arcsoft.v1;

import android.graphics.ImageFormat;
import android.hardware.camera2.CaptureResult;
import android.os.SystemClock;
import android.util.Size;
import android.util.SizeF;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.PrivateMetadata;
import com.samsung.android.app.galaxyraw.core2.container.AstroPortraitFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.container.ExtraCaptureInfo;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase;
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

public class ArcAstroPhotoNode extends AstroPhotoNodeBase {
    /**
     * Used as the ISO in setMetadata when the latest repeating result carries no sensor
     * sensitivity.
     */
    private static final int DEFAULT_SENSOR_SENSITIVITY = 99;

    private static final CLog.Tag ARC_ASTRO_PHOTO_V1_TAG = new CLog.Tag("v1/ArcAstroPhotoNode");
    /**
     * Keys under which the constructor registers handlers in mNativeCallbacks; the native side
     * reports results by these ids, with up to three untyped values.
     */
    private static final int NATIVE_CALLBACK_OUTPUT_RAW_FRAME = 1;
    private static final int NATIVE_CALLBACK_DNG_EXTRA_METADATA = 2;
    private static final int NATIVE_CALLBACK_INTERMEDIATE_YUV = 3;
    private static final int NATIVE_CALLBACK_DEBUG_INFO = 4;
    private static final int NATIVE_CALLBACK_ASTRO_STATUS = 5;


    /**
     * Each command pairs a native id with the argument classes that its nativeCall sites below
     * pass in the same order, and the generic type is what nativeCall returns for it.
     */
    private static final NativeNode.Command<Boolean> NATIVE_COMMAND_INIT =
            new NativeNode.Command<Boolean>(100) {
            };
    /**
     * Returns an Integer; prepareCapture ignores the result.
     */
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_PREPARE_CAPTURE =
            new NativeNode.Command<Integer>(101, Size.class, ExtraCaptureInfo.class) {
            };
    /**
     * Returns a status that processPictureInternal treats as success only when it equals 1.
     */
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
     * Returns the finished photo buffer, or null, which makeAstroPhoto reports as an error.
     */
    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_PROCESS_ASTRO_PHOTO =
            new NativeNode.Command<DirectBuffer>(105) {
            };
    private static final NativeNode.Command<long[]> NATIVE_COMMAND_GET_EV_LIST =
            new NativeNode.Command<long[]>(106) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_ISO =
            new NativeNode.Command<Void>(107, Integer.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_EXPOSURE_TIME =
            new NativeNode.Command<Void>(108, Long.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_BRIGHTNESS =
            new NativeNode.Command<Void>(109, Integer.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_CAMERA_TYPE =
            new NativeNode.Command<Void>(110, Integer.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_MANUAL_EV_COMP =
            new NativeNode.Command<Void>(111, Float.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_OUTPUT_PICTURE_SIZE =
            new NativeNode.Command<Void>(112, Size.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_CANCEL_PROCESS_ASTRO_PHOTO =
            new NativeNode.Command<Void>(113) {
            };
    /**
     * Its result is checked for null in getPortraitEVList, which throws rather than return null.
     */
    private static final NativeNode.Command<AstroPortraitFrameRequestInfo> NATIVE_COMMAND_GET_PORTRAIT_EV_LIST =
            new NativeNode.Command<AstroPortraitFrameRequestInfo>(114, Float.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_SENSOR_INFO =
            new NativeNode.Command<Void>(115, Float.class, Float.class, Float.class) {
            };
    private static final NativeNode.Command<int[]> NATIVE_COMMAND_GET_CAPTURE_DURATIONS_LIST =
            new NativeNode.Command<int[]>(116, Boolean.class) {
            };
    /**
     * Takes the capture duration; each EV-list request sends it before asking the engine for
     * exposures.
     */
    private static final NativeNode.Command<Void> NATIVE_COMMAND_START_ENGINE =
            new NativeNode.Command<Void>(117, Integer.class) {
            };
    /**
     * Portrait counterpart of the RAW input command; setInputData picks between the two with
     * mIsAstroPortrait.
     */
    private static final NativeNode.Command<Integer> NATIVE_COMMAND_SET_INPUT_DATA_ASTRO_PORTRAIT =
            new NativeNode.Command<Integer>(118, BufferInfo.class, ExtraCaptureInfo.class, Long.class) {
            };
    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_PROCESS_ASTRO_PORTRAIT_PHOTO =
            new NativeNode.Command<DirectBuffer>(119) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_FLIP_MODE =
            new NativeNode.Command<Void>(120, Integer.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_SET_FLASH_STATE =
            new NativeNode.Command<Void>(121, Integer.class) {
            };

    /**
     * Receives errors, progress, status and the portrait result; the constructor rejects a null
     * callback.
     */
    private final AstroPhotoNodeCallback mNodeCallback;
    private CamCapability mCamCapability;
    /**
     * Capture date and millisecond part, both computed on the first frame and attached to the
     * bundle in makeAstroPhoto.
     */
    private String mCaptureDate;
    private String mCaptureSubTime;
    /**
     * Info and bundle of the most recent input frame; makeAstroPhoto and the portrait YUV callback
     * build their output from these, so they describe the last frame of the burst.
     */
    private ImageInfo mLastPictureImageInfo = null;
    private ExtraBundle mLastBundle;
    /**
     * True until the first frame of a burst arrives; it is set back to true after a burst
     * finishes, on cancel and on (re)initialization so the next burst repeats the one-time setup.
     */
    private boolean mIsFirstInputFrame = true;
    /**
     * Set by getCaptureDurationsList and cleared after a portrait burst is handed to the engine,
     * so later bursts default to the plain astro path.
     */
    private boolean mIsAstroPortrait = false;
    /**
     * Gates processPictureRaw; set on initialization, reconfiguration and EV-list requests,
     * cleared by cancelMakeAstroPhoto.
     */
    private boolean mIsInitialized = false;
    /**
     * Chosen in prepareCapture and cleared in makeAstroPhoto; a null value at the end of a burst
     * makes makeAstroPhoto report an error.
     */
    private Size mOutputPictureSize = null;
    /**
     * Frames received in the current burst, counted before each frame is processed and used for
     * the progress percentage.
     */
    private int mCurrentCount = 0;
    /**
     * Values written by the native callbacks and later read by makeAstroPhoto when it assembles
     * the output bundle.
     */
    private DirectBuffer mOutputRawFrame = null;
    private byte[] mDngExtraMetadata = null;
    private byte[] mDebugInfo = null;
    /**
     * Last repeating (preview) result handed in from outside; setMetadata reads exposure, ISO,
     * brightness and client hint from it.
     */
    private CaptureResult mLatestCaptureResult;

    public ArcAstroPhotoNode(MultiFrameInitParam param, AstroPhotoNodeCallback callback) {
        // The numeric argument is passed through to the base class unchanged.
        super(4800100, ARC_ASTRO_PHOTO_V1_TAG, true);

        mNativeCallbacks.put(NATIVE_CALLBACK_OUTPUT_RAW_FRAME, (val1, val2, val3) -> {
            DirectBuffer outputRawFrame = (DirectBuffer) val1;
            if (outputRawFrame != null) {
                CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "AstroPhotoOutputRawFrameNativeCallback: outputRawFrame size=" + outputRawFrame.capacity());
                // Only the reference is kept, not a copy, so the stored frame is the buffer the
                // native side handed over.
                setOutputRawFrame(outputRawFrame);
            } else {
                CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "AstroPhotoOutputRawFrameNativeCallback: outputRawFrame is null.");
                setOutputRawFrame(null);
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_DNG_EXTRA_METADATA, (val1, val2, val3) -> {
            byte[] dngExtraMetadata = (byte[]) val1;
            if (dngExtraMetadata != null) {
                CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "AstroPhotoDngExtraMetadataNativeCallback: dngExtraMetadata size=" + dngExtraMetadata.length);
                // The incoming array is copied into a fresh one of the same length, so the stored
                // metadata does not share its array with the callback argument.
                setDngExtraMetadata(new byte[dngExtraMetadata.length]);
                System.arraycopy(dngExtraMetadata, 0, getDngExtraMetadata(), 0, dngExtraMetadata.length);
            } else {
                CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "AstroPhotoDngExtraMetadataNativeCallback: dngExtraMetadata is null.");
                setDngExtraMetadata(null);
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_INTERMEDIATE_YUV, (val1, val2, val3) -> {
            DirectBuffer intermediateYuvBuffer = (DirectBuffer) val1;
            // The second value carries the YUV dimensions, which can differ from the last input
            // frame's size.
            Size size = (Size) val2;
            if (intermediateYuvBuffer != null) {
                CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "AstroPortraitIntermediateYuvNativeCallback: intermediateYuvBuffer size=" + size);
                // The last input frame's info is copied with only its size replaced, so the YUV
                // result keeps that frame's other properties.
                ImageInfo modifiedIntermediateYuvInfo =
                        ImageInfo.copyAndModify(getLastPictureImageInfo(),
                                imageInfo -> imageInfo.setSize(size));
                // This is where a portrait burst actually completes; processPictureRaw returns
                // null for portrait and the result arrives here, paired with the last bundle.
                getNodeCallback().onAstroPortraitCompleted(getLastBundle(), ImageBuffer.duplicateOf(intermediateYuvBuffer, modifiedIntermediateYuvInfo));
            } else {
                CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "AstroPortraitIntermediateYuvNativeCallback: intermediateYuvBuffer is null.");
                getNodeCallback().onAstroPortraitCompleted(getLastBundle(), null);
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_DEBUG_INFO, (val1, val2, val3) -> {
            byte[] debugInfo = (byte[]) val1;
            if (debugInfo != null) {
                CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "AstroPhotoInfoNativeCallback: debugInfo size=" + debugInfo.length);
                // Copied the same way as the DNG metadata; the debug bytes are stored but no
                // method shown here reads them.
                setDebugInfo(new byte[debugInfo.length]);
                System.arraycopy(debugInfo, 0, getDebugInfo(), 0, debugInfo.length);
            } else {
                CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "AstroPhotoDebugInfoNativeCallback: debugInfo is null.");
                setDebugInfo(null);
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_ASTRO_STATUS, (val1, val2, val3) -> {
            Integer statusType = (Integer) val1;
            Integer statusValue = (Integer) val2;
            // The log line differs only when both values are null; in every case the pair is
            // forwarded to the callback unchanged.
            if (statusType == null && statusValue == null) {
                CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "AstroPhotoDebugInfoNativeCallback: statusType or statusValue is null.");
            } else {
                CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "AstroPhotoInfoNativeCallback: statusType = " + statusType + " statusValue = " + statusValue);
            }
            getNodeCallback().onAstroStatus(statusType, statusValue);
        });

        // The callbacks above only use mNodeCallback when invoked later, so it can be assigned
        // after they are registered.
        ConditionChecker.checkNotNullWithMessage(callback, "callback");
        this.mCamCapability = param.camCapability;
        this.mNodeCallback = callback;

    }

    @Override
    public void deinitialize() {
        super.deinitialize();
    }

    /**
     * Describes the output photo as YUV_420_888 at mOutputPictureSize with strides derived from
     * that size; it requires prepareCapture to have set the size.
     */
    void configureYuvInfo(ImageInfo info) {
        info.setSize(mOutputPictureSize);
        info.setFormatCode(ImageFormat.YUV_420_888);
        info.setStrideInfo(new StrideInfo(mOutputPictureSize));
    }

    /**
     * Same as the YUV setup, but with format code 41 for the raw frame output.
     */
    void configureRawFrameInfo(ImageInfo info) {
        info.setSize(mOutputPictureSize);
        info.setFormatCode(41);
        info.setStrideInfo(new StrideInfo(mOutputPictureSize));
    }

    /**
     * Wraps the native raw frame with the given info and stores it in the current bundle under
     * OUTPUT_RAW_FRAME.
     */
    private void putOutputBuffer(ImageInfo info, DirectBuffer buffer) {
        mLastBundle.put(ExtraBundle.OUTPUT_RAW_FRAME, ImageBuffer.duplicateOf(buffer, info));
    }

    void putDngExtraMetadata(byte[] info) {
        mLastBundle.put(ExtraBundle.DNG_EXTRA_METADATA, info);
    }


    // =============================================================================================
    // Native call
    // =============================================================================================

    private void prepareCapture(CaptureMetadata metadata) {
        // Uses the first frame's stride info and metadata; only sensor name, JPEG orientation and
        // stride are loaded for this step.
        ImageInfo info = mLastPictureImageInfo;
        ExtraCaptureInfo extraCaptureInfo = new ExtraCaptureInfo.Builder(
                ARC_ASTRO_PHOTO_V1_TAG, metadata, mLastBundle)
                .loadSensorName()
                .loadJpegOrientation()
                .loadStrideInfo(info.getStrideInfo())
                .build();

        // The bundle may request a picture size; without one the output size equals the input
        // frame size.
        mOutputPictureSize = Optional.ofNullable(mLastBundle.get(ExtraBundle.OUTPUT_PICTURE_SIZE)).orElse(info.size);
        nativeCall(NATIVE_COMMAND_SET_OUTPUT_PICTURE_SIZE, mOutputPictureSize);

        SizeF sensorSize = mCamCapability.lensCapability.getPhysicalSize();
        // Height is passed before width, followed by the field of view of the current camera id.
        nativeCall(NATIVE_COMMAND_SET_SENSOR_INFO, sensorSize.getHeight(),
                sensorSize.getWidth(),
                mCamCapability.getFieldOfView(mCamCapability.getCameraId()));

        // Sent last, after output size and sensor info, with the input frame size rather than the
        // output size.
        nativeCall(NATIVE_COMMAND_PREPARE_CAPTURE, info.size, extraCaptureInfo);
    }

    private int setInputData(ImageBuffer buffer, CaptureMetadata metadata) {
        // Per-frame metadata: exposure, gains, levels, shading map, faces and similar values are
        // loaded for every frame, unlike the smaller set in prepareCapture.
        ExtraCaptureInfo extraCaptureInfo = new ExtraCaptureInfo.Builder(
                ARC_ASTRO_PHOTO_V1_TAG, metadata, mLastBundle)
                .loadExposureTime()
                .loadSensitivity()
                .loadColorCorrectionGains()
                .loadColorCorrectionTransform()
                .loadBlackLevel()
                .loadWhiteLevel()
                .loadLensShadingMap()
                .loadJpegOrientation()
                .loadNoiseIndex()
                .loadAeMode()
                .loadFaces()
                .loadStrideInfo(mLastPictureImageInfo.getStrideInfo())
                .build();

        BufferInfo bufferInfo = new BufferInfo(buffer, mLastPictureImageInfo);

        int setInputDataStatus;
        if (mIsAstroPortrait) {
            setInputDataStatus = nativeCall(NATIVE_COMMAND_SET_INPUT_DATA_ASTRO_PORTRAIT, bufferInfo, extraCaptureInfo, mLastPictureImageInfo.timestamp);
        } else {
            setInputDataStatus = nativeCall(NATIVE_COMMAND_SET_INPUT_DATA_RAW, bufferInfo, extraCaptureInfo, mLastPictureImageInfo.timestamp);
        }
        return setInputDataStatus;
    }

    private void setLinearCompressionMode() {
        // Falls back to the DEFAULT mode when the bundle does not specify one; the native side
        // receives the mode's int value.
        PrivateMetadata.DngLinearCompressionMode mode =
                Optional.ofNullable(mLastBundle.get(ExtraBundle.DNG_LINEAR_COMPRESSION_MODE)).orElse(PrivateMetadata.DngLinearCompressionMode.DEFAULT);
        nativeCall(NATIVE_COMMAND_SET_LINEAR_COMPRESSION_MODE, mode.value);
    }

    private void setBayerType(CaptureMetadata metadata) {
        // Prefers the physical camera reported in the frame metadata, so a multi-camera device
        // uses the sensor that actually captured; otherwise uses the capability's camera id. No
        // command is sent when no arrangement is known for that id.
        String cameraId = Optional.ofNullable(SemCaptureResult.getMetadataValue(metadata, SemCaptureResult.runningPhysicalId)).orElse(mCamCapability.getCameraId());
        Integer colorFilterArrangement = mCamCapability.getColorFilterArrangement(cameraId);
        if (colorFilterArrangement != null) {
            nativeCall(NATIVE_COMMAND_SET_BAYER_TYPE, colorFilterArrangement);
        }
    }

    private void setManualEvComp() {
        // Defaults to 0 EV when the bundle has no manual compensation.
        Float evComp = Optional.ofNullable(mLastBundle.get(ExtraBundle.MANUAL_EV_COMPENSATION)).orElse(0.f);
        nativeCall(NATIVE_COMMAND_SET_MANUAL_EV_COMP, evComp);
    }

    private void setCaptureDateTime(CaptureMetadata metadata) {
        Long timestamp = SemCaptureResult.getMetadataValue(metadata, CaptureResult.SENSOR_TIMESTAMP);
        // Offset between wall-clock time and the elapsed-realtime clock; adding the sensor
        // timestamp converted to milliseconds treats that timestamp as nanoseconds on the
        // elapsed-realtime base.
        long currentTimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        long timeStamp = currentTimeMillis + TimeUnit.MILLISECONDS.convert(timestamp, TimeUnit.NANOSECONDS);

        // Formatted with Locale.UK so digits and separators do not depend on the device locale.
        mCaptureDate = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.UK).format(new Date(timeStamp));
        // Keeps only the millisecond part, zero-padded to three digits: a timeStamp ending in 5007
        // ms gives "007".
        mCaptureSubTime = String.format(Locale.UK, "%03d", timeStamp % TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS));
    }

    private void setFlipMode(CaptureMetadata metadata) {
        // The Optional wrapper returns the same value; the command is skipped when the metadata
        // has no flip mode.
        Integer flipMode = Optional.ofNullable(SemCaptureResult.getMetadataValue(metadata, SemCaptureResult.flipMode)).orElse(null);
        if (flipMode != null) {
            nativeCall(NATIVE_COMMAND_SET_FLIP_MODE, flipMode);
        }
    }

    /**
     * Runs once per burst, before the first frame's data is set; the setup order ends with
     * prepareCapture, which fixes the output size.
     */
    private void processFirstPicture(CaptureMetadata metadata) {
        CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "[processPicture] processFirstPicture");

        setLinearCompressionMode();
        setBayerType(metadata);
        setManualEvComp();
        setCaptureDateTime(metadata);
        setFlipMode(metadata);
        prepareCapture(metadata);
    }

    private boolean processPictureInternal(ImageBuffer buffer, ExtraBundle bundle) {
        // Stored before any native call so callbacks fired during this frame see the current info
        // and bundle.
        mLastPictureImageInfo = buffer.info;
        mLastBundle = bundle;

        CaptureMetadata metadata = mLastPictureImageInfo.captureMetadata;
        // Thrown outside the try block, so a frame without capture metadata propagates as
        // NullPointerException instead of going through onError.
        Objects.requireNonNull(metadata);

        try {
            CLog.infoFormat(ARC_ASTRO_PHOTO_V1_TAG, "processPicture: Current Count=%d, ImageInfo=%s", mCurrentCount,
                    mLastPictureImageInfo.describe());

            if (mIsFirstInputFrame) {
                mIsFirstInputFrame = false;
                processFirstPicture(metadata);
            }

            int setInputDataStatus = setInputData(buffer, metadata);
            if (setInputDataStatus != 1) {
                CLog.error(ARC_ASTRO_PHOTO_V1_TAG, "processPicture X: failed to set input data");
                mNodeCallback.onError(mLastBundle);
                return false;
            }

            // Integer percentage of frames received: with a maximum of 10 the third frame gives
            // 30. It is skipped when it rounds to 0, for example the first frame of 200.
            int progress = (mCurrentCount * 100) / getMaxInputCount();
            if (progress > 0) {
                mNodeCallback.onProgress(mLastBundle, progress);
            }

        } catch (InvalidOperationException | IllegalArgumentException errorInfo) {
            CLog.error(ARC_ASTRO_PHOTO_V1_TAG, "processPicture X: fail - " + errorInfo);
            mNodeCallback.onError(mLastBundle);
            return false;
        }

        return true;
    }

    @Override
    public void onInitialized(Map<NativeNode.Command<?>, Object[]> cachedCommands) {
        // Resets burst state before the native INIT so the next RAW frame triggers first-frame
        // setup.
        mIsFirstInputFrame = true;
        mCurrentCount = 0;
        mIsInitialized = true;
        nativeCall(NATIVE_COMMAND_INIT);
        // The native INIT is issued before the base class handles the cached commands.
        super.onInitialized(cachedCommands);
    }

    @Override
    public void reconfigure(MultiFrameInitParam param) {
        CLog.infoFormat(ARC_ASTRO_PHOTO_V1_TAG, "reconfigure - %s", param);
        // Same reset as onInitialized but with a new capability, and without calling the base
        // class.
        mCamCapability = param.camCapability;
        this.mIsFirstInputFrame = true;
        this.mIsInitialized = true;
        this.mCurrentCount = 0;
        nativeCall(NATIVE_COMMAND_INIT);
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer buffer, ExtraBundle bundle) {
        // Non-RAW buffers pass through untouched; only RAW_SENSOR frames feed the engine.
        if (buffer != null && buffer.info.format != ImgFormat.RAW_SENSOR) {
            CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "processPicture skip - not RAW format : " +
                    buffer.info.format);
            return buffer;
        }
        // After cancelMakeAstroPhoto, frames are dropped and null is returned until the node is
        // initialized again or an EV list is requested.
        if (!mIsInitialized) {
            CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "processPicture skip - solution deinitialized : " +
                    buffer.info.format);
            return null;
        }
        mCurrentCount++;
        CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "processPicture E: currentCount = " + mCurrentCount);
        // Its boolean result is not checked here; failures have already been reported through
        // onError.
        processPictureInternal(buffer, bundle);
        if (isMaxInputCount()) {
            mIsFirstInputFrame = true;
            // Portrait output is asynchronous: the engine later delivers it through the
            // intermediate YUV callback, so this path returns null after resetting the burst
            // state.
            if (mIsAstroPortrait) {
                nativeCall(NATIVE_COMMAND_PROCESS_ASTRO_PORTRAIT_PHOTO);
                resetCurrentInputCount();
                mCurrentCount = 0;
                mIsAstroPortrait = false;
                return null;
            } else {
                // makeAstroPhoto also returns null; the finished photo goes to the picture output
                // port.
                return makeAstroPhoto();
            }
        } else {
            CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "processPicture X");
        }
        return null;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer buffer, ExtraBundle bundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer buffer, ExtraBundle bundle) {
        // JPEG and YUV buffers are logged and returned unchanged; RGBA, HEIC and recovery buffers
        // below are returned without logging.
        CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "processPicture skip - not RAW format : " +
                buffer.info.format);
        return buffer;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer buffer, ExtraBundle bundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer buffer, ExtraBundle bundle) {
        CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "processPicture skip - not RAW format : " +
                buffer.info.format);
        return buffer;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer buffer, ExtraBundle bundle) {
        return buffer;
    }

    private void setMetadata() {
        CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "setMetadata E");
        // Each missing value gets a default: 0 exposure, ISO 99, 0 brightness and client hint 0.
        Long exposureTime = Optional.ofNullable(SemCaptureResult.getResultValue(mLatestCaptureResult, CaptureResult.SENSOR_EXPOSURE_TIME)).orElse(0L);
        Integer iso = Optional.ofNullable(SemCaptureResult.getResultValue(mLatestCaptureResult, CaptureResult.SENSOR_SENSITIVITY)).orElse(DEFAULT_SENSOR_SENSITIVITY);
        Integer brightness = Optional.ofNullable(SemCaptureResult.getResultValue(mLatestCaptureResult, SemCaptureResult.brightnessValue)).orElse(0);
        Integer clientHint = Optional.ofNullable(SemCaptureResult.getResultValue(mLatestCaptureResult, SemCaptureResult.cameraClient)).orElse(0);
        nativeCall(NATIVE_COMMAND_SET_EXPOSURE_TIME, exposureTime);
        nativeCall(NATIVE_COMMAND_SET_ISO, iso);
        nativeCall(NATIVE_COMMAND_SET_BRIGHTNESS, brightness);
        nativeCall(NATIVE_COMMAND_SET_CAMERA_TYPE, clientHint);
        CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "setMetadata X");
    }

    @Override
    public long[] getEVList(int astroCaptureDuration) {
        CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "getEVList- astroCaptureDuration: " + astroCaptureDuration);
        // Metadata is pushed before the engine starts here, while getPortraitEVList starts the
        // engine first.
        setMetadata();
        nativeCall(NATIVE_COMMAND_START_ENGINE, astroCaptureDuration);
        mIsInitialized = true;
        // clone gives the caller its own array, separate from the one returned by the native call.
        return nativeCall(NATIVE_COMMAND_GET_EV_LIST).clone();
    }

    @Override
    public AstroPortraitFrameRequestInfo getPortraitEVList(int astroCaptureDuration, float astroMovement) {
        nativeCall(NATIVE_COMMAND_START_ENGINE, astroCaptureDuration);
        mIsInitialized = true;
        setMetadata();
        AstroPortraitFrameRequestInfo frameRequestInfo = nativeCall(NATIVE_COMMAND_GET_PORTRAIT_EV_LIST, astroMovement);
        if (frameRequestInfo == null) {
            throw new RuntimeException("NULL value returned from native for astro portrait frame request info");
        }
        return frameRequestInfo;
    }

    @Override
    public int[] getCaptureDurationsList(boolean isAstroPortrait) {
        CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "getCaptureDurationsList E");
        // Remembered for the capture that follows, deciding which input command and which final
        // processing step the burst uses.
        mIsAstroPortrait = isAstroPortrait;
        setMetadata();
        int[] result = nativeCall(NATIVE_COMMAND_GET_CAPTURE_DURATIONS_LIST, isAstroPortrait);
        CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "getCaptureDurationsList X ");
        return result;
    }

    @Override
    public ImageBuffer makeAstroPhoto() {
        // Burst state is reset before the native call, so it is reset even when processing fails.
        mIsFirstInputFrame = true;
        resetCurrentInputCount();
        mCurrentCount = 0;
        // Attached before processing so the bundle carries the capture time on every path that
        // keeps the bundle.
        mLastBundle.put(ExtraBundle.CAPTURE_DATE_TIME, new ImageUtils.CaptureDateTime(mCaptureDate, mCaptureSubTime));

        CLog.info(getNodeTag(), "[processPicture] makeAstroPhoto E");
        DirectBuffer buffer = nativeCall(NATIVE_COMMAND_PROCESS_ASTRO_PHOTO);
        CLog.info(getNodeTag(), "[processPicture] makeAstroPhoto X");

        // A missing output size means prepareCapture did not run for this burst; either failure is
        // reported and nothing is published.
        if (buffer == null || mOutputPictureSize == null) {
            CLog.error(ARC_ASTRO_PHOTO_V1_TAG, "processPicture X: failed to make AstroPhoto");
            mNodeCallback.onError(mLastBundle);
            return null;
        }

        if (mLastPictureImageInfo == null) {
            CLog.error(ARC_ASTRO_PHOTO_V1_TAG, "processPicture X: failed because picture image info is null.");
            mNodeCallback.onError(mLastBundle);
        } else {
            // Modes 0, 1 and 2 of ArcAstroPhotoConsumer are used for the photo info, the raw frame
            // info and the DNG metadata respectively.
            ImageInfo modifiedBufferInfo = ImageInfo.copyAndModify(mLastPictureImageInfo,
                    new ArcAstroPhotoConsumer(this, 0));
            ImageBuffer modifiedPictureBuffer = ImageBuffer.duplicateOf(buffer, modifiedBufferInfo);

            ImageInfo modifiedRawFrameInfo = ImageInfo.copyAndModify(mLastPictureImageInfo,
                    new ArcAstroPhotoConsumer(this, 1));
            // Cleared after both infos are built, so a later makeAstroPhoto without a new
            // prepareCapture fails the null check above.
            mOutputPictureSize = null;
            if (mOutputRawFrame != null) {
                // Rewinding resets the buffer position to 0 before it is wrapped into the bundle.
                mOutputRawFrame.rewind();
            }

            // The raw frame and DNG metadata are attached only if the native side delivered them
            // through its callbacks.
            Optional.ofNullable(mOutputRawFrame)
                    .ifPresent(rawFrame -> putOutputBuffer(modifiedRawFrameInfo, rawFrame));
            Optional.ofNullable(mDngExtraMetadata)
                    .ifPresent(new ArcAstroPhotoConsumer(this, 2));

            CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "processPicture X");
            // The photo is published through the picture port together with the bundle that now
            // holds the optional raw frame and metadata.
            Node.set(OUTPUTPORT_PICTURE, modifiedPictureBuffer, mLastBundle);
        }
        return null;
    }

    @Override
    public void cancelMakeAstroPhoto() {
        CLog.info(getNodeTag(), " cancelMakeAstroPhoto E");
        // Resets burst state and asks the engine to stop, then clears mIsInitialized so frames
        // arriving afterwards are dropped.
        mIsFirstInputFrame = true;
        resetCurrentInputCount();
        mCurrentCount = 0;
        nativeCall(NATIVE_COMMAND_CANCEL_PROCESS_ASTRO_PHOTO);
        mIsInitialized = false;
        CLog.info(getNodeTag(), " cancelMakeAstroPhoto X");
    }

    @Override
    public void setFlashState(int flashState) {
        CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "setFlashState E");
        nativeCall(NATIVE_COMMAND_SET_FLASH_STATE, flashState);
        CLog.info(ARC_ASTRO_PHOTO_V1_TAG, "setFlashState X");
    }

    @Override
    public void setLatestRepeatingCaptureResult(CaptureResult result) {
        // Only stored here; it is read on the next setMetadata call from one of the capture-setup
        // requests.
        mLatestCaptureResult = result;
    }

    private void setDngExtraMetadata(byte[] dngExtraMetadata) {
        mDngExtraMetadata = dngExtraMetadata;
    }

    private void setOutputRawFrame(DirectBuffer buffer) {
        mOutputRawFrame = buffer;
    }

    private byte[] getDngExtraMetadata() {
        return mDngExtraMetadata;
    }

    private void setDebugInfo(byte[] debugInfo) {
        mDebugInfo = debugInfo;
    }

    private byte[] getDebugInfo() {
        return mDebugInfo;
    }

    private AstroPhotoNodeCallback getNodeCallback() {
        return mNodeCallback;
    }

    private ExtraBundle getLastBundle() {
        return mLastBundle;
    }

    private ImageInfo getLastPictureImageInfo() {
        return mLastPictureImageInfo;
    }

}
