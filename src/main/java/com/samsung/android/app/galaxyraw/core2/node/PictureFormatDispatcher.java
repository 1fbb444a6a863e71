/*
 * Routes an image buffer and its extra bundle to one of a node's picture-processing methods and
 * returns that method's result. The format code given at construction picks the method, and
 * arguments of the wrong type throw ClassCastException.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.BiFunction;

public final class PictureFormatDispatcher implements BiFunction {

    public final int format;
    public final Node processor;

    public PictureFormatDispatcher(Node node, int format) {
        this.format = format;
        this.processor = node;
    }

    @Override
    public final Object apply(Object imageBuffer, Object extraBundle) {
        ImageBuffer imageBuffer2 = (ImageBuffer) imageBuffer;
        ExtraBundle extraBundle2 = (ExtraBundle) extraBundle;
        // Codes 0, 1 and 2 select YUV, JPEG and RAW. Every other code, including negatives, falls
        // through to HEIC instead of failing.
        switch (this.format) {
            case 0:
                return this.processor.processPictureYuv(imageBuffer2, extraBundle2);
            case 1:
                return this.processor.processPictureJpeg(imageBuffer2, extraBundle2);
            case 2:
                return this.processor.processPictureRaw(imageBuffer2, extraBundle2);
            default:
                return this.processor.processPictureHeic(imageBuffer2, extraBundle2);
        }
    }
}
