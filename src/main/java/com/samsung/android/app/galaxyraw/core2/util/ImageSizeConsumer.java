/*
 * Passes a fixed Size to each ImageInfo it is given: type 0 goes through ImageUtils.applySize and
 * every other type through ImageUtils.updateSize.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.util.Size;

import java.util.function.Consumer;

public final class ImageSizeConsumer implements Consumer {
    public final int type;
    public final Size size;

    public ImageSizeConsumer(int type, Size size) {
        this.type = type;
        this.size = size;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object imageInfo) {
        switch (this.type) {
            case 0:
                ImageUtils.applySize(this.size, (ImageInfo) imageInfo);
                return;
            default:
                ImageUtils.updateSize(this.size, (ImageInfo) imageInfo);
                return;
        }
    }
}
