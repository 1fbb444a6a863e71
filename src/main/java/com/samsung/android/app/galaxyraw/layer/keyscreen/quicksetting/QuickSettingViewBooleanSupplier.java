package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import java.util.function.BooleanSupplier;

/**
 * Mode 0 leaves the switch and reports labs list visibility. Mode 1 runs the layout updater and
 * returns its result. Any other value reports sub-list visibility.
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
        int mode = this.mode;
        QuickSettingView quickSettingView = this.view;
        switch (mode) {
            default: {
                return QuickSettingView.isSubListVisible(quickSettingView);
            }
            case 1: {
                return QuickSettingView.runLayoutUpdater(quickSettingView);
            }
            case 0: 
        }
        return quickSettingView.isLabsListVisible();
    }
}
