/*
 * Adapts three static QuickSettingView layout-change handlers to View.OnLayoutChangeListener. The
 * constructor stores the target QuickSettingView and a selector. onLayoutChange passes that view
 * first, then the changed view and all eight new and old bounds, to the handler the selector
 * picks. Selectors 0 and 1 go to the list and item handlers, and any other value goes to the
 * background handler.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.view.View;

// Forwards layout changes to the QuickSettingView handler chosen by the selector.
public final class QuickSettingLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int selector;
    /**
     * Passed as the first argument to every handler, since the handlers are static and need the
     * instance to act on.
     */
    public final QuickSettingView quickSettingView;

    public QuickSettingLayoutChangeListener(QuickSettingView quickSettingView, int i) {
        this.selector = i;
        this.quickSettingView = quickSettingView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The bounds are forwarded in the platform's order, new left, top, right and bottom and
        // then the old four, so the handlers can compare them directly.
        switch (this.selector) {
            case 0:
                QuickSettingView.handleListLayoutChange(this.quickSettingView, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 1:
                QuickSettingView.handleItemLayoutChange(this.quickSettingView, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            default:
                QuickSettingView.handleBackgroundLayoutChange(this.quickSettingView, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
        }
    }
}
