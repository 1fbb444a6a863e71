/*
 * Adapts an AbstractQuickSettingLayoutUpdater to BooleanSupplier so one fixed activation check can
 * be passed where a supplier is expected. The index chosen at construction decides which check
 * getAsBoolean runs on every call.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater;

import java.util.function.BooleanSupplier;

/* Dispatches to the updater check selected by index. */
public final class QuickSettingUpdaterBooleanSupplier implements BooleanSupplier {
    public final int index;
    public final AbstractQuickSettingLayoutUpdater updater;

    public QuickSettingUpdaterBooleanSupplier(AbstractQuickSettingLayoutUpdater abstractQuickSettingLayoutUpdater, int index) {
        this.index = index;
        this.updater = abstractQuickSettingLayoutUpdater;
    }

    @Override // java.util.function.BooleanSupplier
    public final boolean getAsBoolean() {
        // Index 0 asks isMainListActivated. Every other value, including negatives, falls to
        // isSubListActivated.
        switch (this.index) {
            case 0:
                return this.updater.isMainListActivated();
            default:
                return this.updater.isSubListActivated();
        }
    }
}
