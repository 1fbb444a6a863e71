package com.samsung.android.app.galaxyraw.setting;

import android.window.OnBackInvokedCallback;

import androidx.appcompat.app.AppCompatActivity;

/**
 * callbackId selects the target activity, and the cast must match the activity given. Any id other
 * than 0 to 2 goes to WidgetStartingModeActivity.
 */
public final class BackInvokedCallbackDispatcher implements OnBackInvokedCallback {
    public final int callbackId;
    public final AppCompatActivity activity;

    public BackInvokedCallbackDispatcher(AppCompatActivity appCompatActivity, int callbackId) {
        this.callbackId = callbackId;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onBackInvoked() {
        int i = this.callbackId;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                CameraSettingActivity.notifySettingChangedById((CameraSettingActivity) appCompatActivity);
                return;
            case 1:
                appCompatActivity.finish();
                return;
            case 2:
                WidgetCustomActivity.dispatchBackInvoked((WidgetCustomActivity) appCompatActivity);
                return;
            default:
                WidgetStartingModeActivity.forwardFinishResult((WidgetStartingModeActivity) appCompatActivity);
                return;
        }
    }
}
