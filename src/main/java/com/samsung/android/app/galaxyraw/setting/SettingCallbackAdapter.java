/*
 * One callback object casts its stored target to the type each interface needs. Window insets go
 * to a SubCameraSettingActivity, and widget shape selections go to a WidgetCustomFragment. The
 * target must match the callback it is registered for, or the cast throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil;

public final class SettingCallbackAdapter implements WidgetShapeListPreference.SelectionListener, OnApplyWindowInsetsListener {
    public final Object target;

    public SettingCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return ((SubCameraSettingActivity) this.target).onApplyWindowInsets(view, windowInsetsCompat);
    }

    @Override
    public void onSelection(WidgetUtil.WidgetShape widgetShape) {
        ((WidgetCustomFragment) this.target).saveWidgetShape(widgetShape);
    }
}
