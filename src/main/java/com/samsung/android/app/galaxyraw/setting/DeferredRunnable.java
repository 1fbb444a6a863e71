/*
 * Defers one of two calls chosen by kind: 0 hands the argument as CallbackData to
 * CameraSettingActivity$4.handleCallback, and any other kind shows the keyboard for an EditText of
 * a WidgetCustomFragment.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.widget.EditText;

import callback.CallbackData;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredRunnable(int i, Object target, Object argument) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // target and argument are cast per kind, so both must match the types that kind expects.
        switch (kind) {
            case 0:
                CameraSettingActivity$4.handleCallback((CameraSettingActivity$4) target, (CallbackData) argument);
                return;
            default:
                WidgetCustomFragment.showKeyboardForEditText((WidgetCustomFragment) target, (EditText) argument);
                return;
        }
    }
}
