package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.view.View;

// Forwards layout changes to the QuickSettingView handler chosen by the selector.
public final class QuickSettingLayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * 0 routes to the list handler, 1 to the item handler, and every other value to the background
     * handler.
     */
    public final int selector;
    public final QuickSettingView quickSettingView;

    public QuickSettingLayoutChangeListener(QuickSettingView quickSettingView, int i) {
        this.selector = i;
        this.quickSettingView = quickSettingView;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.selector) {
            case 0:
                QuickSettingView.handleListLayoutChange(this.quickSettingView, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            case 1:
                QuickSettingView.handleItemLayoutChange(this.quickSettingView, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            default:
                QuickSettingView.handleBackgroundLayoutChange(this.quickSettingView, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
        }
    }
}
