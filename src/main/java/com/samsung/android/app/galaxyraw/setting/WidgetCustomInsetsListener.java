package com.samsung.android.app.galaxyraw.setting;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import ui.BounceRestoreRunnable;

/**
 * Forwards window insets to WidgetCustomActivity.applySystemBarInsets for the held activity.
 */
public final class WidgetCustomInsetsListener implements OnApplyWindowInsetsListener, BounceRestoreRunnable {
    public final WidgetCustomActivity activity;

    public WidgetCustomInsetsListener(WidgetCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The returned insets, and whether any are consumed, come entirely from that method.
        return WidgetCustomActivity.applySystemBarInsets(this.activity, view, windowInsetsCompat);
    }
}
