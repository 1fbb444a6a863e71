/*
 * One Consumer class covers five PhotoMakerBase helpers, each taking a CamCapability and an
 * Integer fixed at construction plus the accepted object. Index 0 treats the object as a Size for
 * applyCapabilitySize. Index 1 and 2 treat it as a PreviewCbImgSizeConfig for setup and update,
 * index 3 as a PicCbImgSizeConfig for setup, and any other index as a PicCbImgSizeConfig for
 * updatePicCbConfig.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.container.PicCbImgSizeConfig;
import com.samsung.android.app.galaxyraw.core2.container.PreviewCbImgSizeConfig;

import java.util.function.Consumer;

public final class PhotoSizeConfigConsumer implements Consumer {
    public final int index;
    public final CamCapability capability;
    /**
     * This is a boxed Integer, so it can be null, and it is handed unchanged to whichever helper
     * runs.
     */
    public final Integer integer;

    /**
     * The arguments are in a different order from the fields: the index selector comes last.
     */
    public PhotoSizeConfigConsumer(CamCapability camCapability, Integer num, int i) {
        this.index = i;
        this.capability = camCapability;
        this.integer = num;
    }

    @Override
    public final void accept(Object obj) {
        // The cast depends on the index, so a caller must pair each index with the element type of
        // the stream it consumes. A mismatch, such as index 1 with a Size, throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                Size size = (Size) obj;
                PhotoMakerBase.applyCapabilitySize(this.capability, this.integer, size);
                return;
            case 1:
                PhotoMakerBase.setupPreviewCbConfig(this.capability, this.integer, (PreviewCbImgSizeConfig) obj);
                return;
            case 2:
                PhotoMakerBase.updatePreviewCbConfig(this.capability, this.integer, (PreviewCbImgSizeConfig) obj);
                return;
            case 3:
                PhotoMakerBase.setupPicCbConfig(this.capability, this.integer, (PicCbImgSizeConfig) obj);
                return;
            default:
                PhotoMakerBase.updatePicCbConfig(this.capability, this.integer, (PicCbImgSizeConfig) obj);
                return;
        }
    }
}
