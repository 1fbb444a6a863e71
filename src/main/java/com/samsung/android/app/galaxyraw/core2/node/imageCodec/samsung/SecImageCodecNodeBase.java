/*
 * Base for the codec nodes: JPEG, HEIC and YUV pictures go through one internal path that encodes
 * or decodes, depending on the input format and the configured codec usage, while RAW, recovery
 * and RGBA pictures pass through unchanged. The work is done by native commands issued through
 * nativeCall, and native progress and thumbnail events are forwarded to the node callback. A
 * CodecConfiguration must be set before processing; it is shared mutable state that decoding, the
 * stride helpers and the metadata builder read or update, and it is cleared on deinitialization.
 * Subclasses supply encode, which CodecDispatcher calls.
 */
package com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode.Command;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.BufferInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.JpegUtils;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;

@RequiredCaptureMetadata(keys = {
        CaptureMetadataKey.SCALER_VALID_IMAGE_REGION,
        CaptureMetadataKey.CONTROL_DYNAMIC_SHOT_HINT,
        CaptureMetadataKey.CONTROL_CAPTURE_PHYSICAL_ID,
        CaptureMetadataKey.CONTROL_RUNNING_PHYSICAL_ID
}, dependentClasses = {JpegUtils.class})
public abstract class SecImageCodecNodeBase extends ImageCodecNodeBase {

    private static final int NATIVE_CALLBACK_ENCODING_PROGRESS = 1;
    private static final int NATIVE_CALLBACK_THUMBNAIL = 2;
    // Capture metadata of the picture being processed; processPictureInternal sets it from the
    // input, and the thumbnail event clears it before handing the buffer on.
    protected CaptureMetadata mCaptureMetadata;
    // Set by setCodecConfiguration and nulled in onDeinitialized; processPictureInternal refuses
    // to run while it is null, and the helpers it reaches then dereference it without checking.
    protected CodecConfiguration mCodecConfiguration;
    protected final ImageCodecNodeCallback mNodeCallback;

    // Each command pairs a native id with the argument types that nativeCall must be given, in
    // that order; the type argument is the result type, Void for commands that return nothing.
    protected static final Command<Void> NATIVE_COMMAND_IMAGE_CODEC_SET_CONFIGURATION =
            new Command<Void>(1, CodecConfiguration.class) {};

    protected static final Command<Void> NATIVE_COMMAND_IMAGE_CODEC_SET_SUB_IMAGE_EV_FOR_GAIN_MAP =
            new Command<Void>(2, Integer.class) {};

    protected static final Command<DirectBuffer> NATIVE_COMMAND_IMAGE_CODEC_START_ENCODING =
            new Command<DirectBuffer>(3, BufferInfo.class, JpegUtils.JpegMetadata.class) {};

    protected static final Command<DirectBuffer> NATIVE_COMMAND_IMAGE_CODEC_START_DECODING =
            new Command<DirectBuffer>(5, DirectBuffer.class, Size.class, Integer.class) {};

    protected static final Command<Void> NATIVE_COMMAND_IMAGE_CODEC_SET_DS_MODE =
            new Command<Void>(6, Integer.class) {};

    protected static final Command<Void> NATIVE_COMMAND_DISTORTION_APPLIED =
            new Command<Void>(7, Boolean.class) {};

    // Both native callbacks are registered before mNodeCallback is assigned; this works because
    // the callbacks read the field only when an event fires, not when they are registered.
    public SecImageCodecNodeBase(int nodeId, @NonNull CLog.Tag tag, @NonNull ImageCodecNodeCallback nodeCallback) {
        super(nodeId, tag, true);
        mNativeCallbacks.put(NATIVE_CALLBACK_ENCODING_PROGRESS, new NativeNode.NativeCallback() {
            @Override
            public void onPostEventFromNative(Object arg1, Object arg2, Object arg3) {
                Integer progress = (Integer) arg1;
                mNodeCallback.onProgress(progress);
            }
        });

        mNativeCallbacks.put(NATIVE_CALLBACK_THUMBNAIL, new NativeNode.NativeCallback() {
            @Override
            public void onPostEventFromNative(Object arg1, Object arg2, Object arg3) {
                DirectBuffer buffer = (DirectBuffer) arg1;
                Size thumbnailSize = (Size) arg2;
                Integer format = (Integer) arg3;

                // The thumbnail's size and format arrive with the event, so a fresh ImageInfo is
                // built for it instead of reusing the input's.
                ImageInfo imageInfo = ImageInfo.create(info -> {
                    info.setSize(thumbnailSize);
                    info.setFormatCode(format);
                });

                mCaptureMetadata = null;
                mNodeCallback.onThumbnail(ImageBuffer.duplicateOf(buffer, imageInfo));
            }
        });

        mNodeCallback = nodeCallback;
    }

    // Public entry used by RegionInfoConsumer kind 0 while copyAndModify updates the info of a
    // cropped image.
    public static void setValidRegionInfo(Size picSize, Rect validRegion, ImageInfo imageInfo) {
        applyValidRegionInfo(picSize, validRegion, imageInfo);
    }

    public static String integerToString(Integer i) {
        return toDecimalString(i);
    }

    // Always passes false, so the capability is read for the camera the request hint names.
    public static JpegUtils.CamCapability createJpegCamCapability(String requestHint, @NonNull CamCapability rearCamCapability) {
        return buildJpegCamCapability(false, requestHint, rearCamCapability);
    }

    // Static bridge that lets CodecDispatcher reach the private decode method.
    public static DirectBuffer decodeWith(SecImageCodecNodeBase obj, @NonNull ImageBuffer src, ExtraBundle extra) {
        return obj.decode(src, extra);
    }

    // Updates the configuration's input format and pushes the whole configuration to native before
    // decoding starts, so the decoder sees the current format; the source, its size and its
    // capacity are the three command arguments. When native yields no buffer, error code 2 goes to
    // the callback and null is returned.
    private DirectBuffer decode(@NonNull ImageBuffer src, ExtraBundle extra) {
        CLog.info(getNodeTag(), "decode: " + src);
        ImageInfo srcImageInfo = src.info;
        mCodecConfiguration.setInputFormat(srcImageInfo.format.formatCode);
        nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_CONFIGURATION, mCodecConfiguration);
        DirectBuffer result = nativeCall(NATIVE_COMMAND_IMAGE_CODEC_START_DECODING, src, srcImageInfo.size, src.capacity());
        if (result == null) {
            CLog.error(getNodeTag(), "decode failed");
            mNodeCallback.onError(2);
        }

        return result;
    }

    // Reached only with the legacy bayer crop flag set. Every branch writes row stride and height
    // slice into the configuration, and the input itself is returned unless the valid region's
    // size differs from the picture size.
    private ImageBuffer getValidImageRegionBuffer(@NonNull ImageBuffer imageBuffer, @NonNull ImageInfo imageInfo) {
        CLog.info(getNodeTag(), "getValidImageRegionBuffer: Crop Input Image to Valid Image Region");
        Rect validRegion = SemCaptureResult.getMetadataValue(imageInfo.captureMetadata, SemCaptureResult.validImageRegion);

        // When the region metadata is missing or invalid, the strides recorded in the input info
        // are used instead.
        if (ImageUtils.isInvalidRect(validRegion)) {
            CLog.info(getNodeTag(), "getValidImageRegionBuffer: Valid Image Region is null or invalid. " +
                            "so, it made by input picture size.");
            StrideInfo strideInfo = imageInfo.getStrideInfo();
            mCodecConfiguration.setRowStride(strideInfo.getRowStride());
            mCodecConfiguration.setHeightSlice(strideInfo.getHeightSlice());
            return imageBuffer;
        }

        Size validRegionSize = new Size(validRegion.width(), validRegion.height());
        // Row stride and height slice become the region's width and height, e.g. a 4000x3000
        // region gives stride 4000 and slice 3000.
        mCodecConfiguration.setRowStride(validRegionSize.getWidth());
        mCodecConfiguration.setHeightSlice(validRegionSize.getHeight());

        Objects.requireNonNull(imageInfo.size);
        if (validRegionSize.equals(imageInfo.size)) {
            CLog.info(getNodeTag(), "getValidImageRegionBuffer: Valid Image Region and input picture size are the same.");
            return imageBuffer;
        }

        // Allocates a direct buffer sized for the region in the input's format, then copies the
        // first bufferSize bytes of the source into it.
        int bufferSize = imageInfo.format.computeSize(validRegionSize, null);
        ByteBuffer srcByteBuffer = imageBuffer.rentByteBuffer();
        ByteBuffer croppedByteBuffer = ByteBuffer.allocateDirect(bufferSize);

        int limit = srcByteBuffer.limit();
        // The temporary limit makes put copy exactly bufferSize bytes. Setting a limit above
        // capacity throws, so the region's buffer size must not exceed the source capacity. The
        // old limit is restored and the buffer rewound before it goes back to the image buffer.
        srcByteBuffer.limit(bufferSize);
        croppedByteBuffer.put(srcByteBuffer);
        srcByteBuffer.limit(limit).rewind();
        imageBuffer.returnByteBuffer(srcByteBuffer);

        // The copied info gets the region size and stride info built from the region's width and
        // height.
        RegionInfoConsumer updateImageInfoConsumer = new RegionInfoConsumer(0, validRegionSize, validRegion);
        ImageInfo croppedImageInfo = ImageInfo.copyAndModify(imageBuffer.info, updateImageInfoConsumer);

        ImageBuffer croppedImageBuffer = ImageBuffer.wrapByteBuffer(croppedByteBuffer, croppedImageInfo);
        // put leaves the direct buffer's position at its end; rewinding here lets readers start
        // from the first byte.
        croppedImageBuffer.rewind();
        CLog.infoFormat(getNodeTag(), "getValidImageRegionBuffer: Picture Size=%s, Valid Image Region=%s",
                imageInfo.size, validRegion);
        return croppedImageBuffer;
    }

    private boolean isDecodeSupported(ImgFormat imgFormat) {
        // ordinals of the input formats accepted for decoding
        int ordinal = imgFormat.ordinal();
        return ordinal == 6 || ordinal == 7 || ordinal == 22 || ordinal == 23;
    }

    private boolean isEncodeSupported(ImgFormat imgFormat) {
        // ordinals of the input formats accepted for encoding
        int ordinal = imgFormat.ordinal();
        return ordinal == 5 || ordinal == 9 || ordinal == 16 || ordinal == 17;
    }

    private static String toDecimalString(Integer i) {
        return Integer.toString(i);
    }

    // With skipCameraId true, both capability getters receive null instead of the request hint.
    // The result holds the exposure compensation step and the available apertures.
    private static JpegUtils.CamCapability buildJpegCamCapability(boolean skipCameraId, String requestHint, CamCapability camCapability) {
        return new JpegUtils.CamCapability(camCapability.getControlAeCompensationStep(skipCameraId ? null : requestHint), camCapability.getLensInfoAvailableApertures(skipCameraId ? null : requestHint));
    }

    // Size comes from the first argument, while stride info is built from the rect's width and
    // height.
    private static void applyValidRegionInfo(Size validRegionSize, Rect validRegion, ImageInfo imageInfo) {
        imageInfo.setSize(validRegionSize);
        imageInfo.setStrideInfo(new StrideInfo(new Size(validRegion.width(), validRegion.height())));
    }

    // Runs the executor on the input, then wraps the returned native buffer with the input's info
    // and sets the format code to outCode. Returns null when the executor returns null, e.g. after
    // a failed decode.
    private ImageBuffer processForResultImageBuffer(ImageBuffer inputImageBuffer, ExtraBundle extra, int outCode,
                                                     @NonNull BiFunction<ImageBuffer, ExtraBundle, DirectBuffer> executor) {
        CLog.info(getNodeTag(), "processForResultImageBuffer - resultFormat: " + ImgFormat.fromCode(outCode));
        DirectBuffer executorBuffer = executor.apply(inputImageBuffer, extra);
        if (executorBuffer == null) {
            return null;
        }

        ImageBuffer dst = ImageBuffer.duplicateOf(executorBuffer, inputImageBuffer.info);
        dst.info.setFormatCode(outCode);
        return dst;
    }

    private ImageBuffer processPictureInternal(ImageBuffer imageBuffer, ExtraBundle extra) {
        // With no configuration nothing can run, so error code 1 is reported and null is returned.
        if (mCodecConfiguration == null) {
            CLog.error(getNodeTag(), "processPictureInternal: [Error] configuration failed because codecConfiguration is null");
            mNodeCallback.onError(1);
            return null;
        }

        ImageInfo inputImageInfo = imageBuffer.info;
        mCaptureMetadata = inputImageInfo.captureMetadata;
        ConditionChecker.checkNotNull(mCaptureMetadata, "captureMetadata");
        // The optional origin copy is taken here, before the main conversion, so it comes from the
        // unconverted input.
        putExtraImageBuffer(imageBuffer, extra);

        ImgFormat imageFormat = inputImageInfo.format;
        // codec usage: 0 = encode, 1 = decode
        if (isEncodeSupported(imageFormat) && mCodecConfiguration.getUsage() == 0) {
            imageBuffer = processForResultImageBuffer(imageBuffer, extra, mCodecConfiguration.getOutputFormat(), new CodecDispatcher(this, 0));
        } else if (isDecodeSupported(imageFormat) && mCodecConfiguration.getUsage() == 1) {
            imageBuffer = processForResultImageBuffer(imageBuffer, extra, ImageFormat.YUV_420_888, new CodecDispatcher(this, 1));
        }

        return imageBuffer;
    }

    // Stores a copy of the original image under EXTRA_IMAGE_BUFFER in the form opposite to the
    // configured usage. It does nothing unless the configuration supports it and the extra flag is
    // exactly TRUE; null counts as false.
    private void putExtraImageBuffer(ImageBuffer imageBuffer, ExtraBundle extra) {
        boolean needKeepOriginImage = Boolean.TRUE.equals(extra.get(ExtraBundle.EXTRA_KEEP_ORIGIN_IMAGE));
        if (!mCodecConfiguration.isSupportedKeepOriginImage() || !needKeepOriginImage) {
            CLog.info(getNodeTag(), "putExtraImageBuffer skip - needKeepOriginImage: " + needKeepOriginImage);
            return;
        }

        CLog.info(getNodeTag(), "putExtraImageBuffer E");
        ExtraBundle.Key<ImageBuffer> extraImageBufferKey = ExtraBundle.EXTRA_IMAGE_BUFFER;
        boolean hasExtraImageBuffer = extra.get(extraImageBufferKey) != null;
        // A missing process type counts as 0. Bit value 4 marks non-destructive processing: a type
        // of 6 gives 6 & 4 = 4 and skips, while 3 gives 0 and goes on. An existing extra buffer is
        // never overwritten.
        int processType = Optional.ofNullable(extra.get(ExtraBundle.EXTRA_PROCESS_TYPE)).orElse(0);
        boolean isNonDestructionProcessed = (processType & 4) != 0;
        if (hasExtraImageBuffer || isNonDestructionProcessed) {
            CLog.infoFormat(getNodeTag(), "putExtraImageBuffer skip - hasExtraImageBuffer %s, isNonDestructionProcessed %s", hasExtraImageBuffer, isNonDestructionProcessed);
            return;
        }
        ImageInfo imageInfo = imageBuffer.info;
        ImgFormat imageFormat = imageInfo.format;
        int outCode = imageFormat.formatCode;
        int ordinal = imageFormat.ordinal();

        BiFunction<ImageBuffer, ExtraBundle, DirectBuffer> executor = null;
        // Decodable input under encode usage is decoded to YUV_420_888. Input with ordinal 9 or
        // 17, two of the formats the encode check accepts, is encoded to the configured output
        // format under decode usage.
        if (isDecodeSupported(imageFormat)) {
            // codec usage 0 = encode: keep the decoded origin
            if (mCodecConfiguration.getUsage() == 0) {
                executor = new CodecDispatcher(this, 1);
                outCode = ImageFormat.YUV_420_888;
            }
        } else if (ordinal == 9 || ordinal == 17) {
            // codec usage 1 = decode: keep the encoded origin
            if (mCodecConfiguration.getUsage() == 1) {
                executor = new CodecDispatcher(this, 0);
                outCode = mCodecConfiguration.getOutputFormat();
            }
        } else {
            // This only logs; the executor stays null, so the input is still copied as it is.
            CLog.warnFormat(getNodeTag(), "putExtraImageBuffer - failed because of unsupported format(%s)",
                    ImgFormat.fromCode(outCode));
        }

        ImageBuffer extraImageBuffer;
        // When no executor was chosen, including on a usage mismatch, copy2 stores a copy of the
        // input and outCode keeps the input's format code; a failed conversion stores nothing.
        if (executor != null) {
            DirectBuffer executorBuffer = executor.apply(imageBuffer, extra);
            if (executorBuffer == null) {
                CLog.warn(getNodeTag(), "putExtraImageBuffer X - failed");
                return;
            }
            extraImageBuffer = ImageBuffer.duplicateOf(executorBuffer, imageBuffer.info);
        } else {
            extraImageBuffer = ImageBuffer.copy2(imageBuffer);
        }

        extraImageBuffer.info.setFormatCode(outCode);
        extra.put(extraImageBufferKey, extraImageBuffer);
        CLog.info(getNodeTag(), "putExtraImageBuffer X");
    }

    // Implemented by subclasses and reached through CodecDispatcher kind 0; its result becomes the
    // encoded output.
    public abstract DirectBuffer encode(@NonNull ImageBuffer src, ExtraBundle extra);

    // Sets row stride and height slice in the configuration from the input's stride info. When the
    // legacy bayer crop flag is TRUE, it returns the valid-region buffer instead, which sets them
    // itself.
    public ImageBuffer getInputImageBuffer(ImageBuffer imageBuffer, ExtraBundle extra, ImageInfo imageInfo) {
        if (Boolean.TRUE.equals(extra.get(ExtraBundle.EXTRA_USE_LEGACY_BAYER_CROP))) {
            return this.getValidImageRegionBuffer(imageBuffer, imageInfo);
        }

        StrideInfo strideInfo = imageInfo.getStrideInfo();
        mCodecConfiguration.setRowStride(strideInfo.getRowStride());
        mCodecConfiguration.setHeightSlice(strideInfo.getHeightSlice());
        return imageBuffer;
    }

    // With capture metadata, builds the metadata through JpegUtils.loadJpegMetadata using the
    // camera's capability. Without it, returns a plain JpegMetadata of the output size, or 0x0 if
    // the size is null, with true as its flag.
    public JpegUtils.JpegMetadata getJpegMetadata(@NonNull ImageInfo inputImageInfo, ImageInfo outputImageInfo, @NonNull ExtraBundle extra) {
        Integer dataTypeToSave = Optional.ofNullable(extra.get(ExtraBundle.EXTRA_BLUR_DATA_TYPE)).orElse(0);

        CaptureMetadata captureMetadata = inputImageInfo.captureMetadata;
        JpegUtils.JpegMetadata jpegMetadata;
        if (captureMetadata != null) {
            Object[] formatArgs = new Object[4];
            // Prefers the capture physical id, converted to a string, and falls back to the
            // running physical id when it is absent; because orElse takes a value, the fallback is
            // evaluated either way.
            String cameraId = Optional.ofNullable(captureMetadata.get(SemCaptureResult.capturePhysicalId))
                    .map(SecImageCodecNodeBase::integerToString)
                    .orElse(SemCaptureResult.getMetadataValue(inputImageInfo.captureMetadata, SemCaptureResult.runningPhysicalId));

            formatArgs[0] = cameraId;
            formatArgs[1] = dataTypeToSave;
            formatArgs[2] = Boolean.FALSE;
            formatArgs[3] = mCodecConfiguration.isAddThumbnail();
            CLog.infoFormat(getNodeTag(), "encode: cameraId %s, dataTypeToSave %s, disableExifEvWriting %b, isAddThumbnail %b", formatArgs);

            // A missing effect type defaults to 256, and loadJpegMetadata's last argument is true
            // only when the effect is 256.
            Integer effect = Optional.ofNullable(extra.get(ExtraBundle.EXTRA_EFFECT_TYPE))
                    .orElse(256);

            JpegUtils.CamCapability jpegCamCapability;
            // When the configuration has no capability, null is passed to loadJpegMetadata.
            jpegCamCapability = Optional.ofNullable(mCodecConfiguration.getCamCapability())
                    .map(camCapability -> createJpegCamCapability(cameraId, camCapability))
                    .orElse(null);

            jpegMetadata = JpegUtils.loadJpegMetadata(outputImageInfo, jpegCamCapability, mCodecConfiguration.getExtJpegMetadata(),
                    effect == 256);
        } else {
            Size size = Optional.ofNullable(outputImageInfo.size).orElse(new Size(0, 0));
            jpegMetadata = new JpegUtils.JpegMetadata(size.getWidth(), size.getHeight(), true);
        }
        return jpegMetadata;
    }

    @Override
    public void onDeinitialized() {
        super.onDeinitialized();
        mCodecConfiguration = null;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extra) {
        CLog.info(getNodeTag(), "processPictureHeic E");
        ImageBuffer result = processPictureInternal(imageBuffer, extra);
        CLog.info(getNodeTag(), "processPictureHeic X");
        return result;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extra) {
        CLog.info(getNodeTag(), "processPictureJpeg E");
        ImageBuffer result = processPictureInternal(imageBuffer, extra);
        CLog.info(getNodeTag(), "processPictureJpeg X");
        return result;
    }

    // RAW, recovery and RGBA pictures are returned as they are, with no native work.
    @Override
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extra) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extra) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extra) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle extra) {
        CLog.info(getNodeTag(), "processPictureYuv E");
        ImageBuffer result = processPictureInternal(imageBuffer, extra);
        CLog.info(getNodeTag(), "processPictureYuv X");
        return result;
    }

    @Override
    public void setCodecConfiguration(CodecConfiguration codecConfiguration) {
        mCodecConfiguration = codecConfiguration;
    }

    public void setDistortionApplied(@NonNull ExtraBundle extra) {
        // Each flag defaults to false when absent, and native is told true if any one of the three
        // is set.
        boolean isSelfieCorrectionApplied = Optional.ofNullable(extra.get(ExtraBundle.EXTRA_APPLIED_SELFIE_CORRECTION))
                .orElse(false);
        boolean isWideDistortionApplied = Optional.ofNullable(extra.get(ExtraBundle.EXTRA_APPLIED_WIDE_DISTORTION))
                .orElse(false);
        boolean isUwDistortionApplied = Optional.ofNullable(extra.get(ExtraBundle.EXTRA_APPLIED_UW_DISTORTION))
                .orElse(false);

        CLog.info(getNodeTag(), "encode - setDistortionApplied" +
                " : isSelfieCorrectionApplied=" + isSelfieCorrectionApplied +
                ", isWideDistortionApplied=" + isWideDistortionApplied +
                ", isUwDistortionApplied=" + isUwDistortionApplied);

        nativeCall(NATIVE_COMMAND_DISTORTION_APPLIED, isSelfieCorrectionApplied || isWideDistortionApplied || isUwDistortionApplied);
    }

    public void setShotMode(CaptureMetadata captureMetadata) {
        // A missing hint defaults to 0; only its upper bits, taken by
        // DynamicShotUtils.getUpperBits, are sent to native as the shot mode.
        Integer dynamicShotHint = Optional.ofNullable(SemCaptureResult.getMetadataValue(captureMetadata, SemCaptureResult.dynamicShotHint))
                .orElse(0);
        int dsModeValue = DynamicShotUtils.getUpperBits(dynamicShotHint);
        CLog.infoFormat(getNodeTag(), "setShotMode: dsMode = %s(0x%X)",
                DynamicShotMode.getModeName(dsModeValue), dsModeValue);
        nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_DS_MODE, Integer.valueOf(dsModeValue));
    }
}
