/*
 * Reads one current setting from ExpertRawPhotoMaker on demand. lambdaId picks linear compression,
 * HDR mode, the save option, or, for any other id, low-light fusion.
 */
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

    @Override // java.util.function.Supplier
    public final Object get() {
        // Each call asks the maker again, so the result reflects the setting at call time, not at
        // construction.
        switch (this.lambdaId) {
            case 0:
                return ExpertRawPhotoMaker.getLinearCompressionValue(this.maker);
            case 1:
                return ExpertRawPhotoMaker.getHdrModeValue(this.maker);
            case 2:
                return ExpertRawPhotoMaker.getProExpertSaveOptionValue(this.maker);
            default:
                return ExpertRawPhotoMaker.getLowLightFusionEnabled(this.maker);
        }
    }
}
