package com.samsung.android.app.galaxyraw.core2.util;

/**
 * A buffer handed to a native engine together with the image information describing its data.
 */
public class BufferInfo {
    public final DirectBuffer buffer;
    public final ImageInfo info;

    public BufferInfo(DirectBuffer buffer, ImageInfo info) {
        this.buffer = buffer;
        this.info = info;
    }

    public StrideInfo strideInfo() {
        return info.getStrideInfo();
    }

    @Override
    public String toString() {
        return "BufferInfo - buffer(" + buffer + "), info(" + info + ")";
    }
}
