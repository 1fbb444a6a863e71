/*
 * Describes one encode or decode job. A Builder captures usage, output format, capability and
 * stride layout from an ImageInfo, and the constructor copies those values into the configuration.
 * EncodeBuilder and DecodeBuilder fix the usage and the thumbnail default. After construction,
 * only row stride, height slice and input format can still change, through setters.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.graphics.ImageFormat;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.JpegUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CodecConfiguration {
    private final int usage;
    private final CamCapability camCapability;
    private int rowStride;
    private int heightSlice;
    private final boolean addThumbnail;
    private final JpegUtils.ExternalJpegMetadata extJpegMetadata;
    private final boolean isSupportedKeepOriginImage;
    private int inputFormat;
    private final int outputFormat;
    private final int quality;
    /**
     * Every configuration gets this quality value; the builder has no quality field to override
     * it.
     */
    private static final int QUALITY_OF_AUTO_Q_TABLE = 0;
    public static final int ENCODE = 0;
    public static final int DECODE = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface USAGE {
    }

    /**
     * Builder values are copied here, so changing the builder later does not affect an already
     * built configuration. Input format starts as YUV_420_888 whatever the output format.
     */
    public CodecConfiguration(Builder builder) {
        this.usage = builder.usage;
        this.camCapability = builder.camCapability;
        this.rowStride = builder.rowStride;
        this.heightSlice = builder.heightSlice;
        this.addThumbnail = builder.addThumbnail;
        this.extJpegMetadata = null;
        this.isSupportedKeepOriginImage = builder.supportedKeepOriginImage;

        this.inputFormat = ImageFormat.YUV_420_888;
        this.outputFormat = builder.outputFormat;
        this.quality = QUALITY_OF_AUTO_Q_TABLE;
    }

    public int getUsage() {
        return usage;
    }

    public int getInputFormat() {
        return inputFormat;
    }

    public int getOutputFormat() {
        return outputFormat;
    }

    public CamCapability getCamCapability() {
        return camCapability;
    }

    public boolean isSupportedKeepOriginImage() {
        return isSupportedKeepOriginImage;
    }

    public int getQuality() {
        return quality;
    }

    public int getRowStride() {
        return rowStride;
    }

    public int getHeightSlice() {
        return heightSlice;
    }

    public boolean isAddThumbnail() {
        return addThumbnail;
    }

    public JpegUtils.ExternalJpegMetadata getExtJpegMetadata() {
        return extJpegMetadata;
    }

    public void setRowStride(int rowStride) {
        this.rowStride = rowStride;
    }

    public void setHeightSlice(int heightSlice) {
        this.heightSlice = heightSlice;
    }

    public void setInputFormat(int inputFormat) {
        this.inputFormat = inputFormat;
    }

    /**
     * Base builder; used directly, addThumbnail stays false and keep-origin-image stays true.
     */
    public static class Builder {
        public final int usage;
        public final CamCapability camCapability;
        public final int outputFormat;

        public final int rowStride;
        public final int heightSlice;
        public boolean addThumbnail;
        public boolean supportedKeepOriginImage = true;

        public Builder(@USAGE int usage, int outputFormat, CamCapability camCapability, ImageInfo imageInfo) {
            this.usage = usage;
            this.outputFormat = outputFormat;
            this.camCapability = camCapability;
            // imageInfo is read only here, so it must be non-null when the builder is made.
            this.rowStride = imageInfo.getStrideInfo().getRowStride();
            this.heightSlice = imageInfo.getStrideInfo().getHeightSlice();
        }
    }

    public static final class EncodeBuilder extends Builder {
        public EncodeBuilder(int outputFormat, CamCapability camCapability, ImageInfo imageInfo) {
            super(ENCODE, outputFormat, camCapability, imageInfo);
            // Encoding defaults to adding a thumbnail. The field is public, so it can still be
            // cleared before building.
            this.addThumbnail = true;
        }

        /**
         * The only builder method that clears keep-origin-image, which otherwise defaults to true.
         */
        public final void disableKeepOriginImage() {
            supportedKeepOriginImage = false;
        }
    }

    public static final class DecodeBuilder extends Builder {
        public DecodeBuilder(CamCapability camCapability, ImageInfo imageInfo) {
            // Decoding targets YUV_420_888 output and starts without a thumbnail.
            super(DECODE, ImageFormat.YUV_420_888, camCapability, imageInfo);
            this.addThumbnail = false;
        }
    }
}
