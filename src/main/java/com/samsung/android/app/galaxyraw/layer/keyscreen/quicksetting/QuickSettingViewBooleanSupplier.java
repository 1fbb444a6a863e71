package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import java.util.function.BooleanSupplier;

/**
 * Mode 0 leaves the switch and reports labs list visibility. Mode 1 reports, for the layout
 * updater, whether the lab entry button is replaced. Any other value reports sub-list visibility.
 */
public final class QuickSettingViewBooleanSupplier
implements BooleanSupplier {
    public final int mode;
    public final QuickSettingView view;

    public QuickSettingViewBooleanSupplier(QuickSettingView quickSettingView, int mode) {
        this.mode = mode;
        this.view = quickSettingView;
    }

    @Override
    public final boolean getAsBoolean() {
        switch (this.mode) {
            default: {
                return this.view.isSubListVisible();
            }
            case 1: {
                return this.view.labEntryReplacedForLayoutA();
            }
            case 0: 
        }
        return this.view.isLabsListVisible();
    }
}
