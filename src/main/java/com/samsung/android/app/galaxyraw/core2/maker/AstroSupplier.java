/*
 * Supplies one value from the bound AstroPhotoMaker on each get call. Selectors 0 and 2 go through
 * static supply methods, while 1 calls the instance getter getCaptureDurationsList.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Supplier;

public final class AstroSupplier
        implements Supplier {

    public final int selector;
    public final AstroPhotoMaker maker;

    public AstroSupplier(AstroPhotoMaker maker, int selector) {
        this.selector = selector;
        this.maker = maker;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (selector) {
            case 0:
            {
                return AstroPhotoMaker.supplyAstroSetting(maker);
            }
            case 1:
            {
                return maker.getCaptureDurationsList();
            }
            // Any selector other than 0 and 1 returns supplyAstroOption.
            default:
            {
                return AstroPhotoMaker.supplyAstroOption(maker);
            }
        }
    }
}
