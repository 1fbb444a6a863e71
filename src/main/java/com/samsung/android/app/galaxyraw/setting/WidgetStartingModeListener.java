/*
 * Acts as both the window-insets listener and the radio-list click listener for
 * WidgetStartingModeActivity, forwarding each callback to a static dispatch method on that
 * activity. Insets always go to dispatchApplyWindowInsets whatever the type. Clicks are routed by
 * type: 0 goes to the sub-item handler and 1 to the screen-item handler.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WidgetStartingModeListener implements RadioListAdapter.ItemClickListener, OnApplyWindowInsetsListener {
    public final int type;
    public final WidgetStartingModeActivity activity;

    public WidgetStartingModeListener(WidgetStartingModeActivity widgetStartingModeActivity, int type) {
        this.type = type;
        this.activity = widgetStartingModeActivity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return WidgetStartingModeActivity.dispatchApplyWindowInsets(this.activity, view, windowInsetsCompat);
    }

    @Override
    public final void onItemClick(int i) {
        switch (this.type) {
            case 0:
                WidgetStartingModeActivity.dispatchSubItemClick(this.activity, i);
                return;
            case 1:
                WidgetStartingModeActivity.dispatchScreenItemClick(this.activity, i);
                return;
            // Any type other than 0 or 1, negatives included, goes to the contents handler.
            default:
                WidgetStartingModeActivity.dispatchContentsItemClick(this.activity, i);
                return;
        }
    }

}
