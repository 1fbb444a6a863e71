/*
 * Turns camera pictures into JPEG, or JPEG back into YUV, through a native codec node. The
 * direction comes from the compress type in the configuration given to setCompressConfiguration.
 * Each YUV, RGBA or JPEG picture handler first checks that a configuration exists and may store an
 * opposite-form copy of the picture in the extras. It then sends YUV and RGBA input to encode and
 * JPEG input to decode through processForResultImageBuffer, which wraps the native DirectBuffer as
 * an ImageBuffer with the new format code. Encoding rewrites the size, format and stride fields of
 * the stored configuration before each native call. Native progress and thumbnail events are
 * forwarded to the NodeCallback given at construction.
 */
package com.samsung.android.app.galaxyraw.core2.node.jpeg;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.util.Log;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.CompressConfiguration;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.JpegUtils;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;

/**
 * Declares the capture metadata keys this node reads: the running physical camera id, used to
 * build the JPEG capability, and the valid image region, used for cropping.
 */
@RequiredCaptureMetadata(
        keys = {CaptureMetadataKey.CONTROL_RUNNING_PHYSICAL_ID, CaptureMetadataKey.SCALER_VALID_IMAGE_REGION},
        dependentClasses = {JpegUtils.class})
public class ExternalJpegNode extends JpegNodeBase {

    private static final CLog.Tag EXTERNAL_JPEG_TAG = new CLog.Tag("ExternalJpegNode");
    // Native command 0, called by encode with arguments in this order: the configuration, the
    // picture buffer and the JPEG metadata.
    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_JPEG_NODE_START_ENCODING = new NativeNode.Command<DirectBuffer>(0, CompressConfiguration.class, DirectBuffer.class, JpegUtils.JpegMetadata.class) {
    };
    // Native command 1, called by decode with the JPEG buffer, its size and its byte capacity.
    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_JPEG_NODE_START_DECODING = new NativeNode.Command<DirectBuffer>(1, DirectBuffer.class, Size.class, Integer.class) {
    };
    // Event codes the native side posts; the constructor maps each one to a handler.
    private static final int NATIVE_CALLBACK_ENCODING_PROGRESS = 1;
    private static final int NATIVE_CALLBACK_THUMBNAIL = 2;
    // Native pixel layout codes. convertImageFormatToNativeFormat produces only NV21 and RGBA8888,
    // and convertNativeFormatToImageFormat reads back YUV420, NV21 and RGBA8888.
    private static final int OUTPUT_TYPE_YUV420 = 2;
    private static final int OUTPUT_TYPE_YUYV = 17;
    private static final int OUTPUT_TYPE_NV21 = 18;
    private static final int OUTPUT_TYPE_NV12 = 19;
    private static final int OUTPUT_TYPE_RGBA8888 = 7;
    private static final int OUTPUT_TYPE_BGRA8888 = 8;

    private final NodeCallback mNodeCallback;
    // Null until setCompressConfiguration is called, and null again after onDeinitialized; while
    // it is null the YUV, RGBA and JPEG handlers report onError and return null. encode also
    // writes into this object.
    private CompressConfiguration mCompressConfiguration;

    public ExternalJpegNode(NodeCallback callback) {
        // 900100 is passed as the node id, and true is passed as the threadable flag of the base
        // constructor.
        super(900100, EXTERNAL_JPEG_TAG, true);

        mNativeCallbacks.put(
                NATIVE_CALLBACK_ENCODING_PROGRESS,
                new NativeNode.NativeCallback() {
                    @Override
                    public void onPostEventFromNative(Object arg1, Object arg2, Object args3) {
                        Integer progress = (Integer) arg1;
                        mNodeCallback.onEncodingProgress();
                    }
                }
        );

        mNativeCallbacks.put(
                NATIVE_CALLBACK_THUMBNAIL,
                new NativeNode.NativeCallback() {
                    @Override
                    public void onPostEventFromNative(Object arg1, Object arg2, Object args3) {
                        // The native side posts the thumbnail as a buffer, its size and a native
                        // format code, which is mapped to an ImageFormat code, e.g. 18 becomes
                        // YUV_420_888.
                        DirectBuffer buffer = (DirectBuffer) arg1;
                        Size size = (Size) arg2;
                        Integer format = (Integer) args3;
                        int imageFormatCode = convertNativeFormatToImageFormat(format);
                        mNodeCallback.onThumbnailReady();
                    }
                }
        );

        // A null callback is rejected because every failure path in this class calls
        // mNodeCallback.onError().
        ConditionChecker.checkNotNullWithMessage(callback, "callback");
        mNodeCallback = callback;
    }

    @Override
    public synchronized void onInitialized(Map<NativeNode.Command<?>, Object[]> expectedCommands) {
        super.onInitialized(expectedCommands);
    }

    @Override
    public void onDeinitialized() {
        super.onDeinitialized();
        // Dropping the configuration makes later picture calls report an error until a new one is
        // set.
        mCompressConfiguration = null;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer pictureImage, ExtraBundle bundle) {
        CLog.logFormat(EXTERNAL_JPEG_TAG, "processPictureJpeg E: picture [%s], strideInfo [%s]", pictureImage, pictureImage.info.getStrideInfo());
        if (mCompressConfiguration == null) {
            Log.e(EXTERNAL_JPEG_TAG.name, "processPictureJpeg X: failed because compressConfiguration is null");
            mNodeCallback.onError();

            return null;
        }

        // The extra copy is made from the unconverted picture before the main conversion runs.
        ImageBuffer resultImage = pictureImage;
        putExtraImageBuffer(pictureImage, bundle);
        // JPEG input is decoded only under a DECODE configuration, and the result is tagged
        // YUV_420_888; under ENCODE the JPEG passes through unchanged.
        if (mCompressConfiguration.compressType == DECODE) {
            resultImage = processForResultImageBuffer(pictureImage, bundle, ImageFormat.YUV_420_888, this::decode);
        }
        Log.i(EXTERNAL_JPEG_TAG.name, "processPictureJpeg X");
        return resultImage;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer pictureImage, ExtraBundle bundle) {
        CLog.logFormat(EXTERNAL_JPEG_TAG, "processPictureRgba E: picture [%s], strideInfo [%s]", pictureImage, pictureImage.info.getStrideInfo());
        if (mCompressConfiguration == null) {
            Log.e(EXTERNAL_JPEG_TAG.name, "processPictureRgba X: failed because compressConfiguration is null");
            mNodeCallback.onError();

            return null;
        }

        ImageBuffer resultImage = pictureImage;
        putExtraImageBuffer(pictureImage, bundle);
        // RGBA input is encoded only under ENCODE; otherwise the input itself is returned.
        if (mCompressConfiguration.compressType == ENCODE) {
            resultImage = processForResultImageBuffer(pictureImage, bundle, ImageFormat.JPEG, this::encode);
        }
        Log.i(EXTERNAL_JPEG_TAG.name, "processPictureRgba X");
        return resultImage;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer pictureImage, ExtraBundle bundle) {
        CLog.logFormat(EXTERNAL_JPEG_TAG, "processPictureYuv E: picture [%s], strideInfo [%s]", pictureImage, pictureImage.info.getStrideInfo());
        if (mCompressConfiguration == null) {
            Log.e(EXTERNAL_JPEG_TAG.name, "processPictureYuv X: failed because compressConfiguration is null");
            mNodeCallback.onError();

            return null;
        }

        ImageBuffer resultImage = pictureImage;
        putExtraImageBuffer(pictureImage, bundle);
        // Same rule as for RGBA: YUV is encoded to JPEG only under ENCODE.
        if (mCompressConfiguration.compressType == ENCODE) {
            resultImage = processForResultImageBuffer(pictureImage, bundle, ImageFormat.JPEG, this::encode);
        }
        Log.i(EXTERNAL_JPEG_TAG.name, "processPictureYuv X");
        return resultImage;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer pictureImage, ExtraBundle bundle) {
        // HEIC, RAW and recovery pictures pass through untouched, with no configuration check.
        return pictureImage;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer pictureImage, ExtraBundle bundle) {
        return pictureImage;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer pictureImage, ExtraBundle bundle) {
        return pictureImage;
    }

    @Override
    public synchronized void setCompressConfiguration(CompressConfiguration comp) {
        // The same object is kept and later written by encode, so the caller's instance sees the
        // updated size, format and stride.
        ConditionChecker.checkNotNullWithMessage(comp, "compressConfiguration");
        mCompressConfiguration = comp;
    }

    // Keeps a copy of the received image, encoded or decoded into the other form, in the extras.
    private void putExtraImageBuffer(ImageBuffer receivedImage, ExtraBundle extras) {
        // Both the configuration and the per-capture KEEP_ORIGIN_IMAGE extra must allow the copy;
        // a missing extra counts as false.
        if (!mCompressConfiguration.isSupportedKeepOriginImage) {
            return;
        }

        if (!Boolean.TRUE.equals(extras.get(ExtraBundle.KEEP_ORIGIN_IMAGE))) {
            return;
        }

        CLog.log(EXTERNAL_JPEG_TAG, "putExtraImageBuffer E");
        BiFunction<ImageBuffer, ExtraBundle, DirectBuffer> process = null;
        // The copy keeps the received format unless a conversion applies. YUV or NV21 is encoded
        // to JPEG under DECODE, and JPEG is decoded to YUV_420_888 under ENCODE, the opposite of
        // what the main path produces. Other formats are stored as a plain copy.
        int resultFormatCode = receivedImage.info.format.formatCode;
        switch (receivedImage.info.format) {
            case YUV_420_888:
            case NV21:
                if (mCompressConfiguration.compressType == DECODE) {
                    resultFormatCode = ImageFormat.JPEG;
                    process = this::encode;
                }
                break;

            case JPEG:
                if (mCompressConfiguration.compressType == ENCODE) {
                    resultFormatCode = ImageFormat.YUV_420_888;
                    process = this::decode;
                }
                break;

            default:
                break;
        }

        ImageBuffer result = ImageBuffer.copy2(receivedImage);

        if (process != null) {
            DirectBuffer encoded = process.apply(result, extras);
            // A failed conversion stores nothing and leaves KEEP_ORIGIN_IMAGE set; decode or
            // encode has already called onError.
            if (encoded == null) {
                Log.w(EXTERNAL_JPEG_TAG.name, "putExtraImageBuffer X - failed");
                return;
            }

            result = ImageBuffer.duplicateOf(encoded, receivedImage.info);
        }

        result.info.setFormatCode(resultFormatCode);
        extras.put(ExtraBundle.EXTRA_IMAGE_BUFFER, result);
        // Clearing the flag makes a later call with the same extras return early at the flag
        // check.
        extras.put(ExtraBundle.KEEP_ORIGIN_IMAGE, false);
        Log.i(EXTERNAL_JPEG_TAG.name, "putExtraImageBuffer X");
    }

    private DirectBuffer decode(ImageBuffer input, ExtraBundle extras) {
        // The capacity of the buffer is passed as the JPEG byte count. A null native result
        // triggers onError and is returned as null, which processForResultImageBuffer turns into a
        // null picture.
        Object result = nativeCall(NATIVE_COMMAND_JPEG_NODE_START_DECODING, input, input.info.size, input.capacity());

        if (result == null) {
            CLog.error(EXTERNAL_JPEG_TAG, "decode failed");

            mNodeCallback.onError();
        }

        return (DirectBuffer) result;
    }

    private DirectBuffer encode(ImageBuffer inputImage, ExtraBundle bundle) {
        ImageInfo originalImageInfo = inputImage.info;
        // The original info is kept because cropping may replace inputImage, and its capture
        // metadata is read below.
        inputImage = getInputImageBuffer(inputImage, bundle, originalImageInfo);
        ImageInfo inputImageInfo = inputImage.info;

        // These writes change the configuration that the native encode call receives, so they must
        // happen before nativeCall.
        mCompressConfiguration.rawSize = inputImage.capacity();
        mCompressConfiguration.format = convertImageFormatToNativeFormat(inputImageInfo.format.formatCode);
        boolean enableThumbnail = false;
        int zslThumbnailOption = 0;
        // A missing ZSL_THUMBNAIL_OPTION counts as 0; any non-zero value turns the thumbnail off
        // even when addThumbnail is set.
        if (bundle.get(ExtraBundle.ZSL_THUMBNAIL_OPTION) != null) {
            zslThumbnailOption = (int) bundle.get(ExtraBundle.ZSL_THUMBNAIL_OPTION);
        }

        JpegUtils.JpegMetadata metadata;
        CaptureMetadata captureMetadata = originalImageInfo.captureMetadata;
        if (captureMetadata != null) {
            String physicalId = captureMetadata.get(SemCaptureResult.runningPhysicalId);
            CLog.log(EXTERNAL_JPEG_TAG, "encode: physicalCameraId = " + physicalId);
            // Without a cam capability in the configuration, the metadata is loaded with a null
            // capability.
            JpegUtils.CamCapability jpegCamCapability = Optional.ofNullable(mCompressConfiguration.camCapability)
                    .map(camCapability -> buildJpegCamCapability(physicalId, camCapability))
                    .orElse(null);

            if (zslThumbnailOption == 0 &&
                    mCompressConfiguration.addThumbnail) {
                enableThumbnail = true;
            }

            metadata = JpegUtils.loadJpegMetadata(inputImageInfo, jpegCamCapability, mCompressConfiguration.extJpegMetadata, enableThumbnail);
        } else {
            // Without capture metadata only the dimensions are passed, with a missing size treated
            // as 0x0, plus true as the third constructor argument.
            Size size = Optional.ofNullable(inputImageInfo.size).orElse(new Size(0, 0));
            metadata = new JpegUtils.JpegMetadata(size.getWidth(), size.getHeight(), true);
        }

        Object result = nativeCall(NATIVE_COMMAND_JPEG_NODE_START_ENCODING, mCompressConfiguration, inputImage, metadata);
        // On failure onError is called and null is returned to the caller.
        if (result == null) {
            CLog.error(EXTERNAL_JPEG_TAG, "encode failed");
            mNodeCallback.onError();
        }

        return (DirectBuffer) result;
    }

    private ImageBuffer getInputImageBuffer(ImageBuffer inputImage, ExtraBundle bundle, ImageInfo inputImageInfo) {
        ImageBuffer result;
        // Unless USE_VALID_IMAGE_REGION is TRUE, the picture is encoded whole with its own stride,
        // e.g. a row stride of 4032 is sent as rowStride 4032.
        if (!Boolean.TRUE.equals(bundle.get(ExtraBundle.USE_VALID_IMAGE_REGION))) {
            mCompressConfiguration.rowStride = inputImageInfo.getStrideInfo().getRowStride();
            mCompressConfiguration.heightSlice = inputImageInfo.getStrideInfo().getHeightSlice();
            result = inputImage;
        } else {
            result = getValidImageRegionBuffer(inputImage, inputImageInfo);
        }

        return result;
    }

    // Crops the input image to the valid image region reported in the capture metadata.
    private ImageBuffer getValidImageRegionBuffer(ImageBuffer inputImage, ImageInfo inputImageInfo) {
        CLog.log(EXTERNAL_JPEG_TAG, "getValidImageRegionBuffer: Crop Input Image to Valid Image Region");
        Rect validImageRegion = SemCaptureResult.getMetadataValue(inputImageInfo.captureMetadata, SemCaptureResult.validImageRegion);

        // A null or invalid region falls back to the full picture and its own stride.
        if (ImageUtils.isInvalidRect(validImageRegion)) {
            Log.i(EXTERNAL_JPEG_TAG.name, "getValidImageRegionBuffer: Valid Image Region is null or invalid. so, it made by input picture size.");
            mCompressConfiguration.rowStride = inputImageInfo.getStrideInfo().getRowStride();
            mCompressConfiguration.heightSlice = inputImageInfo.getStrideInfo().getHeightSlice();
            return inputImage;
        }

        Size validImageRegionSize = new Size(validImageRegion.width(), validImageRegion.height());
        // With a valid region, stride and slice become the region's width and height, e.g. a
        // 4000x2250 region sends rowStride 4000 and heightSlice 2250.
        mCompressConfiguration.rowStride = validImageRegion.width();
        mCompressConfiguration.heightSlice = validImageRegion.height();

        Size pictureSize = Objects.requireNonNull(inputImageInfo.size);
        // When the region equals the picture size, no new buffer is made.
        if (validImageRegionSize.equals(pictureSize)) {
            Log.i(EXTERNAL_JPEG_TAG.name, "getValidImageRegionBuffer: Valid Image Region and input picture size are the same.");
            return inputImage;
        }

        // The new buffer holds the NV21 size of the region. That many leading bytes of the input
        // are copied into it by lowering the input's limit for the duration of the put.
        int capacity = ImageUtils.getNV21BufferSize(validImageRegionSize);
        ByteBuffer inputBuffer = inputImage.rentByteBuffer();
        ByteBuffer cropBuffer = ByteBuffer.allocateDirect(capacity);
        int originPosition = inputBuffer.limit();
        inputBuffer.limit(capacity);
        cropBuffer.put(inputBuffer);
        // Limit and position are restored before the rented buffer is handed back, so the source
        // ImageBuffer is left as it was.
        inputBuffer.limit(originPosition);
        inputBuffer.rewind();
        inputImage.returnByteBuffer(inputBuffer);

        // The result carries a copy of the info, with size and stride set to the region through
        // setRegionInfo.
        ImageBuffer resultImage = ImageBuffer.wrapByteBuffer(cropBuffer, ImageInfo.copyAndModify(inputImage.info,
                imageInfo -> setRegionInfo(validImageRegionSize, validImageRegion, imageInfo)));
        resultImage.rewind();
        CLog.logFormat(EXTERNAL_JPEG_TAG, "getValidImageRegionBuffer: Picture Size=%s, Valid Image Region=%s", pictureSize, validImageRegion);
        return resultImage;
    }

    private ImageBuffer processForResultImageBuffer(ImageBuffer pictureImage, ExtraBundle bundle, int formatCode, BiFunction<ImageBuffer, ExtraBundle, DirectBuffer> function) {
        CLog.log(EXTERNAL_JPEG_TAG, "processForResultImageBuffer");
        DirectBuffer result = function.apply(pictureImage, bundle);
        if (result == null) {
            return null;
        }

        // The native output is wrapped with the picture's info and only the format code is
        // changed, so size and metadata carry over.
        ImageBuffer receivedImage = ImageBuffer.duplicateOf(result, pictureImage.info);
        ImageInfo info = receivedImage.info;
        info.setFormatCode(formatCode);

        return receivedImage;
    }

    private int convertImageFormatToNativeFormat(int format) {
        int nativeFormat;
        // YUV_420_888 and NV21 both map to code 18; any format other than these and FLEX_RGBA_8888
        // maps to 0.
        switch (format) {
            case ImageFormat.YUV_420_888:
            case ImageFormat.NV21:
                nativeFormat = OUTPUT_TYPE_NV21;
                break;
            case ImageFormat.FLEX_RGBA_8888:
                nativeFormat = OUTPUT_TYPE_RGBA8888;
                break;
            default:
                nativeFormat = 0;
                break;
        }
        return nativeFormat;
    }

    private int convertNativeFormatToImageFormat(int nativeFormat) {
        int format;
        // Codes other than 2, 18 and 7 return 0; both 2 and 18 come back as YUV_420_888.
        switch (nativeFormat) {
            case OUTPUT_TYPE_YUV420:
            case OUTPUT_TYPE_NV21:
                format = ImageFormat.YUV_420_888;
                break;
            case OUTPUT_TYPE_RGBA8888:
                format = ImageFormat.FLEX_RGBA_8888;
                break;
            default:
                format = 0;
                break;
        }
        return format;
    }

    public static void setRegionInfo(Size size, Rect codecValidRegion, ImageInfo imageInfo) {
        // Used as the modifier for ImageInfo.copyAndModify, so the cropped image's size and stride
        // both describe the region.
        imageInfo.setSize(size);
        imageInfo.setStrideInfo(new StrideInfo(new Size(codecValidRegion.width(), codecValidRegion.height())));
    }


    /* The JPEG writer's view of the capability, read for the given physical camera (the logical one for null). */
    public static JpegUtils.CamCapability buildJpegCamCapability(String physicalId, CamCapability camCapability) {
        // Reads the exposure compensation step and the available apertures for that camera id.
        return new JpegUtils.CamCapability(camCapability.getControlAeCompensationStep(physicalId),
                camCapability.getLensInfoAvailableApertures(physicalId));
    }
}
