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
        // Indexes 0 to 2 pick a specific provider; every other value, negatives included, falls
        // through to provideIntValue, so an out-of-range index never throws here.
        int i = this.index;
        MultiExposurePhotoMaker multiExposurePhotoMaker = this.maker;
        switch (i) {
            case 0:
                return MultiExposurePhotoMaker.provideSettingValue(multiExposurePhotoMaker);
            case 1:
                return MultiExposurePhotoMaker.provideStateValue(multiExposurePhotoMaker);
            case 2:
                return MultiExposurePhotoMaker.provideConfigValue(multiExposurePhotoMaker);
            default:
                return MultiExposurePhotoMaker.provideIntValue(multiExposurePhotoMaker);
        }
    }
}
