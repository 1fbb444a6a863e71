/*
 * Wraps one activity so a single instance can serve both as a view's insets listener and as a menu
 * item's click listener. Each callback hands its arguments to a static dispatcher on
 * WidgetCustomActivity and returns that dispatcher's result unchanged.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.view.MenuItem;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;


/**
 * Forwards window insets and action button clicks to WidgetCustomActivity for the held activity.
 */
public final class WidgetCustomInsetsListener implements OnApplyWindowInsetsListener, MenuItem.OnMenuItemClickListener {
    public final WidgetCustomActivity activity;

    public WidgetCustomInsetsListener(WidgetCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return WidgetCustomActivity.dispatchSystemBarInsets(this.activity, view, windowInsetsCompat);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The returned boolean tells the menu whether the click was consumed.
        return WidgetCustomActivity.dispatchActionButton(this.activity, menuItem);
    }
}
