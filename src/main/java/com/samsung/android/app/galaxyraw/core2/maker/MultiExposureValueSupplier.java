/*
 * Wraps four static getters of MultiExposurePhotoMaker as Supplier instances. Index 0, 1 and 2
 * select the setting, state and config values, and any other index selects provideIntValue.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Supplier;

// Supplies one of the maker's values, chosen by index.
public final class MultiExposureValueSupplier implements Supplier {
    public final int index;
    public final MultiExposurePhotoMaker maker;

    public MultiExposureValueSupplier(MultiExposurePhotoMaker maker, int index) {
        this.index = index;
        this.maker = maker;
    }

    @Override
    public final Object get() {
        // Nothing is cached: each get call runs the selected getter again on the stored maker.
        switch (this.index) {
            case 0:
                return MultiExposurePhotoMaker.provideSettingValue(this.maker);
            case 1:
                return MultiExposurePhotoMaker.provideStateValue(this.maker);
            case 2:
                return MultiExposurePhotoMaker.provideConfigValue(this.maker);
            default:
                return MultiExposurePhotoMaker.provideIntValue(this.maker);
        }
    }
}
