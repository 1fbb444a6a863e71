/*
 * Returns one of three static FocusControlPanelView values by index: 0 gives supplyFirst, 1 gives
 * supplySecond, and any other value gives supplyThird. No view instance is held.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel;

import java.util.function.Supplier;

public final class ViewSupplier implements Supplier {
    public final int index;

    public ViewSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return FocusControlPanelView.supplyFirst();
            case 1:
                return FocusControlPanelView.supplySecond();
            default:
                return FocusControlPanelView.supplyThird();
        }
    }
}
