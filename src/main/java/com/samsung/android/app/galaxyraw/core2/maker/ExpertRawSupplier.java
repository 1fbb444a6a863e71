package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Supplier;

// Supplier 람다 4개 일원화
public final class ExpertRawSupplier implements Supplier {
    public final int lambdaId;
    public final ExpertRawPhotoMaker maker;

    public ExpertRawSupplier(ExpertRawPhotoMaker expertRawPhotoMaker, int lambdaId) {
        this.lambdaId = lambdaId;
        this.maker = expertRawPhotoMaker;
    }

    /**
     * The ids follow the same order as VirtualApertureNightSupplier: 0 linear compression, 1 HDR
     * mode, 2 save option, anything else low light fusion.
     */
    @Override // java.util.function.Supplier
    public final Object get() {
        int i = this.lambdaId;
        ExpertRawPhotoMaker expertRawPhotoMaker = this.maker;
        switch (i) {
            case 0:
                return ExpertRawPhotoMaker.getLinearCompressionValue(expertRawPhotoMaker);
            case 1:
                return ExpertRawPhotoMaker.getHdrModeValue(expertRawPhotoMaker);
            case 2:
                return ExpertRawPhotoMaker.getProExpertSaveOptionValue(expertRawPhotoMaker);
            // Unlisted ids, negative ones included, read low light fusion.
            default:
                return ExpertRawPhotoMaker.getLowLightFusionEnabled(expertRawPhotoMaker);
        }
    }
}
