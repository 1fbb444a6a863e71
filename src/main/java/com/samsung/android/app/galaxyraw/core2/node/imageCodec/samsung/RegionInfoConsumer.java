/*
 * Consumer that rewrites an ImageInfo's region data when ImageInfo.copyAndModify builds info for a
 * cropped image. Kind 0 routes to the codec node's static region setter, and any other kind routes
 * to ExternalJpegNode.setRegionInfo; both get the stored size and rect.
 */
package com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung;

import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.node.jpeg.ExternalJpegNode;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.function.Consumer;

public final class RegionInfoConsumer implements Consumer {
    public final int kind;
    public final Size size;
    public final Rect region;

    public RegionInfoConsumer(int kind, Size size, Rect rect) {
        this.kind = kind;
        this.size = size;
        this.region = rect;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ImageInfo imageInfo = (ImageInfo) obj;
                // The info's size becomes the stored size, and its stride info is built from the
                // rect's width and height, e.g. a 4000x3000 rect gives stride info of 4000x3000.
                SecImageCodecNodeBase.setValidRegionInfo(this.size, this.region, imageInfo);
                break;
            default:
                ImageInfo imageInfo2 = (ImageInfo) obj;
                ExternalJpegNode.setRegionInfo(this.size, this.region, imageInfo2);
                break;
        }
    }
}
