package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.util.function.Consumer;

/**
 * ImageInfoConsumer is a Consumer implementation used to set ImageInfo data to a target object.
 */

public final class ImageInfoConsumer implements Consumer {
    /**
     * These are captured once at construction, so every object this consumer accepts receives the
     * same values.
     */
    public final ImgFormat format;
    public final Size size;
    public final StrideInfo strideInfo;
    public final long timestamp;

    /**
     * Creates a new ImageInfoConsumer with the given image information.
     * @param format Image format.
     * @param size Image size.
     * @param strideInfo Stride information.
     * @param timestamp Timestamp of the image.
     */
    public ImageInfoConsumer(
            ImgFormat format,
            Size size,
            StrideInfo strideInfo,
            long timestamp) {
        this.format = format;
        this.size = size;
        this.strideInfo = strideInfo;
        this.timestamp = timestamp;
    }

    /**
     * Set ImageInfo data to the given object.
     * @param imageInfo Object to consume ImageInfo.
     */
    @Override
    public final void accept(Object imageInfo) {
        // The argument must be an ImageInfo; any other type throws ClassCastException and null
        // throws NullPointerException.
        ImageInfo param = (ImageInfo) imageInfo;
        CLog.Tag tag = PreviewBufferCallbackForwarder.TAG;
        // All four fields of the target are overwritten, not merged.
        param.format = this.format;
        param.setSize(this.size);
        param.setStrideInfo(this.strideInfo);
        param.timestamp = this.timestamp;
    }
}
