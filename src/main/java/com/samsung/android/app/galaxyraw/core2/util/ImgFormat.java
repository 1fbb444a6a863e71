package com.samsung.android.app.galaxyraw.core2.util;

import android.graphics.ImageFormat;
import android.util.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Represents image formats used within GalaxyRaw's camera framework
 */
public enum ImgFormat {

    /**
     * fromCode also returns UNKNOWN for any unmatched code, so code 0 and an unrecognized code
     * give the same result.
     */
    UNKNOWN(0),
    DEPTH16(ImageFormat.DEPTH16),
    DEPTH_JPEG(ImageFormat.DEPTH_JPEG),
    DEPTH_POINT_CLOUD(ImageFormat.DEPTH_POINT_CLOUD),
    FLEX_RGB_888(ImageFormat.FLEX_RGB_888, Usage.PICTURE),
    FLEX_RGBA_8888(ImageFormat.FLEX_RGBA_8888, Usage.PREVIEW, Usage.THUMBNAIL, Usage.PICTURE),
    JPEG(ImageFormat.JPEG, Usage.PREVIEW, Usage.THUMBNAIL, Usage.PICTURE),
    JPEG_R(ImageFormat.JPEG_R, Usage.THUMBNAIL, Usage.PICTURE),
    NV16(0x10),
    NV21(0x11),
    PRIVATE(ImageFormat.PRIVATE),
    RAW10(ImageFormat.RAW10, Usage.PICTURE),
    RAW12(ImageFormat.RAW12, Usage.PICTURE),
    RAW_PRIVATE(ImageFormat.RAW_PRIVATE),
    RAW_SENSOR(ImageFormat.RAW_SENSOR, Usage.PREVIEW, Usage.PICTURE),
    RGB_565(0x4),
    YCBCR_P010(ImageFormat.YCBCR_P010),
    /**
     * Overrides computeSize because YUV 4:2:0 chroma adds half the luma size.
     */
    YUV_420_888(ImageFormat.YUV_420_888, Usage.PREVIEW, Usage.THUMBNAIL, Usage.PICTURE) {
        @Override
        public int computeSize(Size size, StrideInfo strideInfo) {
            final int result;

            // Packed or no stride: width*height*3/2, e.g. 4000x3000 gives 18,000,000 bytes.
            if (strideInfo == null || strideInfo.isPackedFormat()) {
                result = size.getWidth() * size.getHeight() * 3 / 2;
            } else {
                // Padded: rowStride 4032, heightSlice 3008 and height 3000 give 12,128,256 +
                // 6,048,000 = 18,176,256 bytes.
                result = strideInfo.getRowStride() * strideInfo.getHeightSlice() + strideInfo.getRowStride() * size.getHeight() / 2;
            }

            return result;
        }
    },
    YUV_422_888(ImageFormat.YUV_422_888),
    YUV_444_888(ImageFormat.YUV_444_888),
    YUY2(0x14),
    YV12(842094169),
    HEIC(ImageFormat.HEIC, Usage.PREVIEW, Usage.THUMBNAIL, Usage.PICTURE),
    HEIC_R(-1, Usage.THUMBNAIL, Usage.PICTURE),
    Y8(538982489),
    Y16(540422489);

    public final int formatCode;
    public final List<Usage> usages;

    ImgFormat(int formatCode) {
        this.formatCode = formatCode;
        // Formats built without usages get an empty, unmodifiable list.
        usages = Collections.emptyList();
    }

    ImgFormat(int formatCode, Usage... usages) {
        this.formatCode = formatCode;
        // List.of copies the varargs into an immutable list.
        this.usages = List.of(usages);
    }

    /** The sensor's raw formats: RAW10, RAW12, RAW_PRIVATE and RAW_SENSOR. */
    public boolean isRaw() {
        return this == RAW10 || this == RAW12 || this == RAW_PRIVATE || this == RAW_SENSOR;
    }

    /**
     * Returns an enum constant if an enum constant with the formatCode exists. Otherwise,
     * returns {@link ImgFormat#UNKNOWN}
     */
    public static ImgFormat fromCode(int formatCode) {
        // Codes with no constant map to UNKNOWN.
        return Arrays.stream(ImgFormat.values())
                .filter(imgFormat -> imgFormat.formatCode == formatCode)
                .findAny()
                .orElse(UNKNOWN);
    }

    /**
     * Returns an image frame size calculated from image format and resolution or stride info
     *
     * @param imageSize Image resolution size
     * @param strideInfo can be null
     * @return calculated image frame size
     */
    public int computeSize(Size imageSize, StrideInfo strideInfo) {
        final int frameSize;

        if (strideInfo == null) {
            // getBitsPerPixel gives bits, hence the division by 8. For example, a 16-bit format at
            // 4000x3000 gives 24,000,000 bytes. A non-positive result yields 0.
            final int bytePerPixel = ImageFormat.getBitsPerPixel(formatCode);
            if (bytePerPixel > 0) {
                frameSize = imageSize.getWidth() * imageSize.getHeight() * bytePerPixel / 8;
            } else {
                frameSize = 0;
            }
        } else {
            // With stride info the size is rowStride times heightSlice, independent of imageSize.
            frameSize = strideInfo.getRowStride() * strideInfo.getHeightSlice();
        }

        return frameSize;
    }

    /**
     * Represents the usages of an image format in GalaxyRaw's camera framework
     */
    public enum Usage {
        /**
         * Represents a usage for preview
         */
        PREVIEW,
        /**
         * Represents a usage for thumbnail generation
         */
        THUMBNAIL,
        /**
         * Represents a usage for picture
         */
        PICTURE
    }
}
