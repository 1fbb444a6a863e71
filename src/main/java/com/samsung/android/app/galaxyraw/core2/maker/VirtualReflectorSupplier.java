/*
 * Reads linear compression for id 0, and the save option otherwise, from
 * VirtualReflectorPhotoMaker each time get is called; same layout as VirtualAperturePhotoSupplier.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Supplier;

// Supplier 람다 2개 일원화
public final class VirtualReflectorSupplier implements Supplier {
    public final int lambdaId;
    public final VirtualReflectorPhotoMaker maker;

    public VirtualReflectorSupplier(VirtualReflectorPhotoMaker virtualReflectorPhotoMaker, int lambdaId) {
        this.lambdaId = lambdaId;
        this.maker = virtualReflectorPhotoMaker;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Nothing is cached; each call goes back to the maker.
        switch (this.lambdaId) {
            case 0:
                return VirtualReflectorPhotoMaker.getLinearCompressionValue(this.maker);
            default:
                return VirtualReflectorPhotoMaker.getProExpertSaveOptionValue(this.maker);
        }
    }
}
