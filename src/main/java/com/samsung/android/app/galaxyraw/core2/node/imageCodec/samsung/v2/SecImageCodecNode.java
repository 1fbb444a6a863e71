/*
 * Encodes one image for the second codec version by staging each part with its own native command
 * before a single start command. After the input buffer is converted and the configuration sent,
 * the optional stereo camera view and device type are applied. The main image follows with
 * optional extra data. For JPEG_R or HEIC_R output, shot mode and an optional gain-map sub image
 * with its EV come next. Optional stereo rectified main and sub images and a depth map are each
 * sent only when the bundle holds them, and encoding starts last.
 */
package com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung.v2;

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
    private static final CLog.Tag SEC_IMAGE_CODEC_V2_TAG = new CLog.Tag("V2/SecImageCodecNode");

    /**
     * Returns whether the main image was accepted; it is the only staging command whose result
     * encode checks.
     */
    private static final NativeNode.Command<Boolean> NATIVE_COMMAND_IMAGE_CODEC_SET_MAIN_IMAGE =
            new NativeNode.Command<Boolean>(101,
                    BufferInfo.class, JpegUtils.JpegMetadata.class, /* extraDataBuf */ byte[].class) {
            };
    /**
     * Sends the gain-map sub image together with the same metadata that was built for the main
     * image.
     */
    private static final NativeNode.Command<Void> NATIVE_COMMAND_IMAGE_CODEC_SET_SUB_IMAGE_FOR_GAIN_MAP =
            new NativeNode.Command<Void>(102,
                    BufferInfo.class, JpegUtils.JpegMetadata.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_IMAGE_CODEC_SET_STEREO_MAIN_IMAGE =
            new NativeNode.Command<Void>(103,
                    BufferInfo.class, JpegUtils.JpegMetadata.class, /* extraDataBuf */ byte[].class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_IMAGE_CODEC_SET_STEREO_SUB_IMAGE =
            new NativeNode.Command<Void>(104,
                    BufferInfo.class, JpegUtils.JpegMetadata.class, /* extraDataBuf */ byte[].class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_IMAGE_CODEC_SET_STEREO_DEPTH =
            new NativeNode.Command<Void>(105, BufferInfo.class, JpegUtils.JpegMetadata.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_IMAGE_CODEC_SET_STEREO_MAIN_CAMERA_VIEW =
            new NativeNode.Command<Void>(106, Integer.class) {
            };
    private static final NativeNode.Command<Void> NATIVE_COMMAND_IMAGE_CODEC_SET_STEREO_DEVICE_TYPE =
            new NativeNode.Command<Void>(107, Integer.class) {
            };

    public SecImageCodecNode(ImageCodecNodeBase.ImageCodecNodeCallback nodeCallback) {
        super(5400200, SEC_IMAGE_CODEC_V2_TAG, nodeCallback);
    }

    public SecImageCodecNode(String name, ImageCodecNodeBase.ImageCodecNodeCallback nodeCallback) {
        super(5400200, new CLog.Tag(SEC_IMAGE_CODEC_V2_TAG + "-" + name), nodeCallback);
    }

    @Override
    public DirectBuffer encode(ImageBuffer srcImage, ExtraBundle extraBundle) {
        CLog.info(getNodeTag(), "encode: " + srcImage);

        ImageInfo oldInfo = srcImage.info;
        // oldInfo stays the source info for metadata and shot mode, while imageInfo describes the
        // buffer handed to the codec.
        ImageBuffer imageBuffer = getInputImageBuffer(srcImage, extraBundle, oldInfo);
        ImageInfo imageInfo = imageBuffer.info;
        // Must come before the configuration is sent, so that the native codec gets the converted
        // buffer's format.
        mCodecConfiguration.setInputFormat(imageInfo.format.formatCode);
        nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_CONFIGURATION, mCodecConfiguration);
        JpegUtils.JpegMetadata jpegMetadataLite = getJpegMetadata(oldInfo, imageInfo, extraBundle);

        // stereo camera view and device type, when given
        Optional.ofNullable(extraBundle.<ExtraBundle.STEREO_MAIN_CAMERA_VIEW>get(ExtraBundle.EXTRA_STEREO_MAIN_CAMERA_VIEW))
                .filter(SecImageCodecNode::isKnownCameraView)
                .ifPresent(new StereoSettingConsumer(this, 0));
        // Unlike the camera view, any device type present in the bundle is sent, with no UNKNOWN
        // filter.
        Optional.ofNullable(extraBundle.<ExtraBundle.STEREO_DEVICE_TYPE>get(ExtraBundle.EXTRA_STEREO_DEVICE_TYPE))
                .ifPresent(new StereoSettingConsumer(this, 1));

        // The start command at the end reuses this same main BufferInfo.
        BufferInfo mainImgInfo = new BufferInfo(imageBuffer, imageInfo);
        // Null when the bundle has no extra data; it is passed unchanged to the main image command
        // and to both stereo image commands.
        byte[] extraDataByte = extraBundle.get(ExtraBundle.EXTRA_CODEC_EXTRA_DATA);
        // A false result logs and reports code 2 but does not return, so the remaining parts are
        // still staged and encoding still starts.
        if (!nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_MAIN_IMAGE, mainImgInfo, jpegMetadataLite,
                extraDataByte)) {
            CLog.error(getNodeTag(), "encode failed - set main image failed");
            mNodeCallback.onError(2);
        }

        // gainmap
        if (ImgFormat.JPEG_R.formatCode == mCodecConfiguration.getOutputFormat()
                || ImgFormat.HEIC_R.formatCode == mCodecConfiguration.getOutputFormat()) {
            // Set for every gain-map output, even when no sub image follows.
            setShotMode(oldInfo.captureMetadata);

            ImageBuffer gainMapSubImage = extraBundle.get(ExtraBundle.EXTRA_SUB_CAPTURE_IMG);
            if (gainMapSubImage == null) {
                CLog.info(getNodeTag(), "encode - gainMapSubImage is null.");
            } else {
                setSubImageForGainMap(extraBundle, gainMapSubImage, jpegMetadataLite);
                setDistortionApplied(extraBundle);
            }
        }

        // stereo rectified main image
        ImageBuffer stereoMainRectifiedImage = extraBundle.get(
                ExtraBundle.EXTRA_STEREO_MAIN_RECTIFIED_IMG);
        // Each stereo part is independent: the rectified main image, the rectified sub image and
        // the depth map can each be present without the others.
        if (stereoMainRectifiedImage != null) {
            CLog.info(getNodeTag(), "encode - stereoMainRectifiedImage");
            BufferInfo stereoMainBuf = new BufferInfo(stereoMainRectifiedImage, stereoMainRectifiedImage.info);
            nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_STEREO_MAIN_IMAGE, stereoMainBuf,  jpegMetadataLite,
                    extraDataByte);
        }

        // stereo rectified sub image
        ImageBuffer stereoSubRectifiedImage = extraBundle.get(
                ExtraBundle.EXTRA_STEREO_SUB_RECTIFIED_IMG);
        if (stereoSubRectifiedImage != null) {
            CLog.info(getNodeTag(), "encode - stereoSubRectifiedImage");
            BufferInfo stereoSubBuf = new BufferInfo(stereoSubRectifiedImage, stereoSubRectifiedImage.info);
            nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_STEREO_SUB_IMAGE, stereoSubBuf,  jpegMetadataLite
                    , extraDataByte);
        }

        // depth map of the stereo image
        ImageBuffer depthMapOfStereoImage = extraBundle.get(ExtraBundle.EXTRA_STEREO_DEPTH_MAP);
        if (depthMapOfStereoImage != null) {
            BufferInfo depthMapBuf = new BufferInfo(depthMapOfStereoImage, depthMapOfStereoImage.info);
            // The depth map is sent without extra data, unlike the two rectified images.
            nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_STEREO_DEPTH, depthMapBuf,  jpegMetadataLite);
        }

        // Only this command yields the encoded output. A null result is reported with code 2 and
        // returned as it is.
        DirectBuffer directBuffer = nativeCall(NATIVE_COMMAND_IMAGE_CODEC_START_ENCODING,
                mainImgInfo, jpegMetadataLite);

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

    /**
     * These public static entry points let StereoSettingConsumer reach the private setters below.
     */
    public static boolean isKnownCameraView(ExtraBundle.STEREO_MAIN_CAMERA_VIEW cameraView) {
        return checkKnownCameraView(cameraView);
    }

    public static void applyMainCameraView(SecImageCodecNode instance, ExtraBundle.STEREO_MAIN_CAMERA_VIEW cameraView) {
        instance.setMainCameraView(cameraView);
    }

    public static void applyDeviceType(SecImageCodecNode instance, ExtraBundle.STEREO_DEVICE_TYPE deviceType) {
        instance.setDeviceType(deviceType);
    }

    private static boolean checkKnownCameraView(ExtraBundle.STEREO_MAIN_CAMERA_VIEW cameraView) {
        // encode filters UNKNOWN out with this check, so UNKNOWN never reaches the native codec;
        // every other value passes.
        return cameraView != ExtraBundle.STEREO_MAIN_CAMERA_VIEW.UNKNOWN;
    }

    private void setMainCameraView(ExtraBundle.STEREO_MAIN_CAMERA_VIEW cameraView) {
        // The enum's ordinal is what reaches native code, so reordering the
        // STEREO_MAIN_CAMERA_VIEW constants changes the values sent.
        nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_STEREO_MAIN_CAMERA_VIEW, cameraView.ordinal());
    }

    private void setDeviceType(ExtraBundle.STEREO_DEVICE_TYPE deviceType) {
        // Same ordinal rule as for the camera view: the position of the constant within
        // STEREO_DEVICE_TYPE is the value sent.
        nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_STEREO_DEVICE_TYPE, deviceType.ordinal());
    }

    private void setSubImageForGainMap(ExtraBundle extraBundle, ImageBuffer gainMapSubImage, JpegUtils.JpegMetadata jpegMetadataLite) {
        // A missing EV defaults to 0, and the EV is sent before the sub image it belongs to.
        Integer ev = Optional.ofNullable(extraBundle.<Integer>get(ExtraBundle.EXTRA_SUB_CAPTURE_EV)).orElse(0);
        CLog.infoFormat(getNodeTag(), "encode - setSubImageForGainMap = info [ev %d, %s]", ev, gainMapSubImage.info.describe());
        nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_SUB_IMAGE_EV_FOR_GAIN_MAP, ev);

        BufferInfo subImgInfo = new BufferInfo(gainMapSubImage, gainMapSubImage.info);
        nativeCall(NATIVE_COMMAND_IMAGE_CODEC_SET_SUB_IMAGE_FOR_GAIN_MAP, subImgInfo, jpegMetadataLite);
    }
}
