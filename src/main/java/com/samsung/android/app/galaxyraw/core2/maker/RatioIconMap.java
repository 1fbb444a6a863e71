/*
 * A Supplier that reads one of four settings from the bound ArcHighResExpertRawPhotoMaker on each
 * get. The values are the linear compression mode, HDR mode, pro expert save option and low-light
 * fusion flag, selected 0 to 2 with the default taking the last.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Supplier;

public final class RatioIconMap
        implements Supplier {

    public final int selector;
    public final ArcHighResExpertRawPhotoMaker maker;

    public RatioIconMap(ArcHighResExpertRawPhotoMaker maker, int selector) {
        this.selector = selector;
        this.maker = maker;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (selector) {
            case 0:
            {
                return ArcHighResExpertRawPhotoMaker.getLinearCompressionMode(maker);
            }
            case 1:
            {
                return ArcHighResExpertRawPhotoMaker.getHdrMode(maker);
            }
            case 2:
            {
                return ArcHighResExpertRawPhotoMaker.getProExpertSaveOption(maker);
            }
            // Selector 3 and any unlisted value return getLowLightFusionEnabled.
            default:
            {
                return ArcHighResExpertRawPhotoMaker.getLowLightFusionEnabled(maker);
            }
        }
    }
}
