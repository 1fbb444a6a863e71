/*
 * Routes the platform back gesture to one of several setting activities according to callbackId: 0
 * notifies a CameraSettingActivity, 1 just finishes the activity, 2 goes to WidgetCustomActivity,
 * and any other id ends a WidgetStartingModeActivity with its result.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.window.OnBackInvokedCallback;

import androidx.appcompat.app.AppCompatActivity;

public final class BackInvokedCallbackDispatcher implements OnBackInvokedCallback {
    public final int callbackId;
    public final AppCompatActivity activity;

    public BackInvokedCallbackDispatcher(AppCompatActivity appCompatActivity, int callbackId) {
        this.callbackId = callbackId;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onBackInvoked() {
        // The activity is cast per id, so it must be of the type that id expects, or a
        // ClassCastException is thrown on back.
        switch (this.callbackId) {
            case 0:
                CameraSettingActivity.notifySettingChangedById((CameraSettingActivity) this.activity);
                return;
            case 1:
                this.activity.finish();
                return;
            case 2:
                WidgetCustomActivity.dispatchBackInvoked((WidgetCustomActivity) this.activity);
                return;
            default:
                WidgetStartingModeActivity.forwardFinishResult((WidgetStartingModeActivity) this.activity);
                return;
        }
    }
}
