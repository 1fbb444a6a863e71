/*
 * Supplies one filter property from the bound SwNdFilterPhotoMaker on each get, chosen by the
 * selector. It covers setting, option, mode and level, the first four properties that
 * SwNdFilterConsumer and SwNdFilterExecutor handle, and has no state or parameter branch.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Supplier;

public final class SwNdFilterSupplier
        implements Supplier {

    public final int selector;
    public final SwNdFilterPhotoMaker maker;

    public SwNdFilterSupplier(SwNdFilterPhotoMaker maker, int selector) {
        this.selector = selector;
        this.maker = maker;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (selector) {
            case 0:
            {
                return SwNdFilterPhotoMaker.supplyFilterSetting(maker);
            }
            case 1:
            {
                return SwNdFilterPhotoMaker.supplyFilterOption(maker);
            }
            case 2:
            {
                return SwNdFilterPhotoMaker.supplyFilterMode(maker);
            }
            // Selector 3 and any unlisted value return supplyFilterLevel.
            default:
            {
                return SwNdFilterPhotoMaker.supplyFilterLevel(maker);
            }
        }
    }
}
