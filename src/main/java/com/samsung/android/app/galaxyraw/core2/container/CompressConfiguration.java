/*
 * Mutable compression settings held in public fields. The camera-based constructors fill stride
 * values from an ImageInfo and mark the job as ENCODE.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.graphics.ImageFormat;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.JpegUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CompressConfiguration {
    public int format = ImageFormat.YUV_420_888;
    /**
     * The no-argument constructor leaves every other field at Java defaults. So compressType is 0,
     * the same as ENCODE, strides are 0 and camCapability is null.
     */
    public int quality = QUALITY_OF_AUTO_Q_TABLE;
    public int rowStride;
    public int heightSlice;
    public int rawSize;
    @TYPE
    public int compressType;

    public CamCapability camCapability;

    public boolean addThumbnail;
    public boolean isSupportedKeepOriginImage = true;

    public JpegUtils.ExternalJpegMetadata extJpegMetadata;

    private static final int QUALITY_OF_AUTO_Q_TABLE = 0;
    public static final int ENCODE = 0;
    public static final int DECODE = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }

    public CompressConfiguration() {
    }

    public CompressConfiguration(CamCapability camCapability, ImageInfo imageInfo) {
        // Delegates with the third argument true, so thumbnails are added by default.
        this(camCapability, imageInfo, true);
    }

    /**
     * check becomes addThumbnail. imageInfo must be non-null because its stride info is read here.
     */
    public CompressConfiguration(CamCapability cam, ImageInfo imageInfo, boolean check) {
        compressType = ENCODE;
        camCapability = cam;
        addThumbnail = check;
        rowStride = imageInfo.getStrideInfo().getRowStride();
        heightSlice = imageInfo.getStrideInfo().getHeightSlice();
    }

}
