/*
 * Encodes one image with a native codec for the first codec version. encode converts the source
 * into an input buffer, records that buffer's format in the shared codec configuration and sends
 * it, then builds JPEG metadata. When the configured output is JPEG_R or HEIC_R, one gain-map
 * start command sends the main image, an optional sub image and its EV. Otherwise only the main
 * image is sent. The three processPicture hooks return their input unchanged.
 */
package com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung.v1;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung.SecImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.BufferInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.JpegUtils;

import java.util.Optional;

public class SecImageCodecNode extends SecImageCodecNodeBase {
    private static final CLog.Tag SEC_IMAGE_CODEC_V1_TAG = new CLog.Tag("V1/SecImageCodecNode");
    private static final NativeNode.Command<DirectBuffer> NATIVE_COMMAND_IMAGE_CODEC_START_ENCODING_WITH_GAIN_MAP =
            new NativeNode.Command<DirectBuffer>(4,
                    BufferInfo.class, BufferInfo.class, JpegUtils.JpegMetadata.class) {
            };

    public SecImageCodecNode(ImageCodecNodeBase.ImageCodecNodeCallback nodeCallback) {
        super(5400100, SEC_IMAGE_CODEC_V1_TAG, nodeCallback);
    }

    public SecImageCodecNode(String name, ImageCodecNodeBase.ImageCodecNodeCallback nodeCallback) {
        super(5400100, new CLog.Tag(SEC_IMAGE_CODEC_V1_TAG + "-" + name), nodeCallback);
    }

    @Override
    public DirectBuffer encode(ImageBuffer srcImage, ExtraBundle extraBundle) {
        CLog.info(getNodeTag(), "encode: " + srcImage);

        ImageInfo oldInfo = srcImage.info;
        // oldInfo keeps the source info because the metadata and shot mode below are taken from
        // it, while imageInfo describes the buffer actually handed to the codec, which can be a
        // different one.
        ImageBuffer imageBuffer = getInputImageBuffer(srcImage, extraBundle, oldInfo);
        ImageInfo imageInfo = imageBuffer.info;
        // The input format has to be set before the configuration is sent on the next line;
        // otherwise the native codec gets whatever format the configuration held before.
        mCodecConfiguration.setInputFormat(imageInfo.format.formatCode);
        nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_CONFIGURATION, mCodecConfiguration);
        JpegUtils.JpegMetadata jpegMetadataLite = getJpegMetadata(oldInfo, imageInfo, extraBundle);

        DirectBuffer directBuffer = null;
        BufferInfo mainImage = new BufferInfo(imageBuffer, imageInfo);

        if (ImgFormat.JPEG_R.formatCode == mCodecConfiguration.getOutputFormat() || ImgFormat.HEIC_R.formatCode == mCodecConfiguration.getOutputFormat()) {
            ImageBuffer extraImage = extraBundle.get(ExtraBundle.EXTRA_SUB_CAPTURE_IMG);

            // Stays null when no sub capture was given, and the gain-map command is then still
            // sent with a null sub image.
            BufferInfo subImage = null;
            if (extraImage == null) {
                CLog.info(getNodeTag(), "encode - extraImage is null.");
            } else {
                // A missing EV becomes 0, so a bundle without the key sends 0 to the native codec.
                Integer ev = Optional.ofNullable(extraBundle.<Integer>get(ExtraBundle.EXTRA_SUB_CAPTURE_EV)).orElse(0);
                CLog.infoFormat(getNodeTag(), "encode - extraImage info [ev %d, %s]", ev, extraImage.info.describe());
                nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_SUB_IMAGE_EV_FOR_GAIN_MAP, ev);
                subImage = new BufferInfo(extraImage, extraImage.info);
                setDistortionApplied(extraBundle);
            }
            // Shot mode is set whether or not a sub image exists, from the source info's capture
            // metadata rather than the converted buffer's.
            setShotMode(oldInfo.captureMetadata);

            directBuffer = nativeCall(NATIVE_COMMAND_IMAGE_CODEC_START_ENCODING_WITH_GAIN_MAP, mainImage, subImage, jpegMetadataLite);
        } else {
            directBuffer = nativeCall(NATIVE_COMMAND_IMAGE_CODEC_START_ENCODING, mainImage, jpegMetadataLite);
        }

        // On failure the error is reported with code 2 and null is still returned, so callers must
        // check the result themselves.
        if (directBuffer == null) {
            CLog.error(getNodeTag(), "encode failed");
            mNodeCallback.onError(2);
        }
        return directBuffer;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }


}
