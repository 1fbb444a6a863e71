/*
 * Returns a new value chosen by kind: 0 gives MakerRepeatingModeManager.createModeInfo(), 1 gives
 * RepeatingCount.createDefault(), and every other kind gives RepeatingCount.createEmpty().
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Supplier;

public final class RepeatingValueSupplier implements Supplier {
    public final int kind;

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return MakerRepeatingModeManager.createModeInfo();
            case 1:
                return MakerRepeatingModeManager.RepeatingCount.createDefault();
            default:
                return MakerRepeatingModeManager.RepeatingCount.createEmpty();
        }
    }

    public RepeatingValueSupplier(int i) {
        this.kind = i;
    }
}
