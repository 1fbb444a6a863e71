/*
 * Returns the result of one of three static ProPresenter factory methods. The factory is chosen by
 * a kind fixed at construction, so one class can act as three different Suppliers.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import java.util.function.Supplier;

public final class ProExclusiveSettingSupplier implements Supplier {
    public final int kind;

    public ProExclusiveSettingSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Kinds 0 and 1 have their own factories. Any other value, including negatives, reaches
        // the third, so no kind value makes get fail.
        switch (kind) {
            case 0:
                return ProPresenter.createDefaultExclusiveSetting();
            case 1:
                return ProPresenter.createExclusiveViewControllerSetting();
            default:
                return ProPresenter.createExposureMonitorExclusiveSetting2();
        }
    }
}
