/*
 * Lets one Consumer class stand in for several callbacks, with the selector given at construction
 * choosing what accept does. Selectors 0 to 2 cast target to ArcAstroPhotoNode and pass the value
 * to one of its configure or metadata methods. Any other selector treats target as a Size and
 * fills the accepted ImageInfo from it.
 */
package com.samsung.android.app.galaxyraw.core2.node.astroPhoto.arcsoft.v1;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.util.function.Consumer;

public final class ArcAstroPhotoConsumer implements Consumer {
    /**
     * Fixed at construction, it decides how both target and the accepted value are cast, so the
     * two must be supplied to match.
     */
    public final int selector;
    public final Object target;

    public ArcAstroPhotoConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        switch (this.selector) {
            case 0:
                ((ArcAstroPhotoNode) this.target).configureYuvInfo((ImageInfo) value);
                return;
            case 1:
                ((ArcAstroPhotoNode) this.target).configureRawFrameInfo((ImageInfo) value);
                return;
            case 2:
                ((ArcAstroPhotoNode) this.target).putDngExtraMetadata((byte[]) value);
                return;
            default:
                // Any selector outside 0 to 2, negative ones included, lands here, so target must
                // then be a Size rather than a node.
                ImageInfo imageInfo = (ImageInfo) value;
                imageInfo.setFormatCode(35);
                Size size = (Size) this.target;
                imageInfo.setSize(size);
                imageInfo.setStrideInfo(new StrideInfo(size));
                return;
        }
    }
}
