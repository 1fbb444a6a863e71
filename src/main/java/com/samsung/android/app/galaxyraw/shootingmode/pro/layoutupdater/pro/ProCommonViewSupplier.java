/*
 * Raw Supplier that returns one ProCommonViewGetter view chosen by a number fixed at construction,
 * so the getter can register many ids without a class for each.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.layoutupdater.pro;

import java.util.function.Supplier;

public final class ProCommonViewSupplier implements Supplier {
    public final ProCommonViewGetter getter;
    public final int viewIndex;

    public ProCommonViewSupplier(ProCommonViewGetter getter, int viewIndex) {
        this.viewIndex = viewIndex;
        this.getter = getter;
    }

    /**
     * The view is fetched on every call, not cached; any number outside 0 to 5, including the
     * registered 6, returns the false color monitor.
     */
    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.viewIndex) {
            case 0:
                return this.getter.topGuideline();
            case 1:
                return this.getter.bottomGuideline();
            case 2:
                return this.getter.stabilityIndicator();
            case 3:
                return this.getter.stabilityIndicatorTopBarrier();
            case 4:
                return this.getter.stabilityIndicatorBottomBarrier();
            case 5:
                return this.getter.focusControlPanel();
            default:
                return this.getter.falseColorMonitor();
        }
    }
}
