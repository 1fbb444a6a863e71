/*
 * Calls ProSliderContainerView.getDefaultValue() anew on every get, for APIs that expect a
 * Supplier.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer;

import java.util.function.Supplier;

public final class ProSliderContainerSupplier implements Supplier {
    @Override
    public final Object get() {
        return ProSliderContainerView.getDefaultValue();
    }
}
