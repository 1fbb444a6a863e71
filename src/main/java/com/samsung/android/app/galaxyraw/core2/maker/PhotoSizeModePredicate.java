/*
 * A Size filter that passes a fixed int and the tested size to one of two PhotoMakerBase checks:
 * mode 0 uses isMatchingSize and any other mode uses isAcceptedSize.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.util.Size;

import java.util.function.Predicate;

public final class PhotoSizeModePredicate implements Predicate {
    public final int mode;
    public final int value;

    /**
     * The parameters are in the opposite order to the fields. For example, new
     * PhotoSizeModePredicate(x, 0) stores value x and mode 0, so it tests with isMatchingSize(x,
     * size).
     */
    public PhotoSizeModePredicate(int i, int i2) {
        this.mode = i2;
        this.value = i;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.mode;
        int i2 = this.value;
        Size size = (Size) obj;
        switch (i) {
            case 0:
                return PhotoMakerBase.isMatchingSize(i2, size);
            default:
                return PhotoMakerBase.isAcceptedSize(i2, size);
        }
    }
}
