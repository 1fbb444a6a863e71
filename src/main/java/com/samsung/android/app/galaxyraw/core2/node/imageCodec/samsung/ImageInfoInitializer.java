/*
 * Fills a given ImageInfo in place: it sets the stored size, uses the stored ev value as the
 * format code, and builds stride info from that same size.
 */
package com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.util.function.Consumer;

public final class ImageInfoInitializer implements Consumer<ImageInfo> {
    public final SecImageCodecNodeBaseCallback callback;
    public final Size size;
    public final Integer ev;

    public ImageInfoInitializer(SecImageCodecNodeBaseCallback callback, Size size, Integer ev) {
        this.callback = callback;
        this.size = size;
        this.ev = ev;
    }

    @Override
    public void accept(ImageInfo outInfo) {
        outInfo.setSize(size);
        outInfo.setFormatCode(ev);
        StrideInfo strideInfo = new StrideInfo(size);
        outInfo.setStrideInfo(strideInfo);
        // The owner's capture metadata is read when accept runs, not when the initializer is
        // built, so later changes to it show up in infos filled afterwards.
        outInfo.captureMetadata = callback.owner.mCaptureMetadata;
    }
}
