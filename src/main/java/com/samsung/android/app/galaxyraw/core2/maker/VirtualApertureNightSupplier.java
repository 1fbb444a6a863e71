/*
 * Reads one current setting from VirtualApertureNightPhotoMaker each time get is called. The
 * choices are linear compression, HDR mode, the save option, or, for any other id, low-light
 * fusion. The ids follow the same order as ExpertRawSupplier, so a given id asks for the same
 * setting from either maker.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Supplier;

// Supplier 람다 4개 일원화
public final class VirtualApertureNightSupplier implements Supplier {
    public final int lambdaId;
    public final VirtualApertureNightPhotoMaker maker;

    public VirtualApertureNightSupplier(VirtualApertureNightPhotoMaker virtualApertureNightPhotoMaker, int lambdaId) {
        this.lambdaId = lambdaId;
        this.maker = virtualApertureNightPhotoMaker;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Nothing is cached; the getter runs on every call.
        switch (this.lambdaId) {
            case 0:
                return VirtualApertureNightPhotoMaker.getLinearCompressionValue(this.maker);
            case 1:
                return VirtualApertureNightPhotoMaker.getHdrModeValue(this.maker);
            case 2:
                return VirtualApertureNightPhotoMaker.getProExpertSaveOptionValue(this.maker);
            default:
                return VirtualApertureNightPhotoMaker.getLowLightFusionEnabled(this.maker);
        }
    }
}
