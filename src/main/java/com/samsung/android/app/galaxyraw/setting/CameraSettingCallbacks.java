/*
 * Adapts two androidx callback interfaces to one CameraSettingActivity by forwarding window insets
 * and activity results to its static dispatch methods, with the held activity as first argument.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class CameraSettingCallbacks implements ActivityResultCallback, OnApplyWindowInsetsListener {
    public final CameraSettingActivity activity;

    public CameraSettingCallbacks(CameraSettingActivity cameraSettingActivity) {
        this.activity = cameraSettingActivity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Returns whatever the activity's handler returns, so that handler decides what children
        // see.
        return CameraSettingActivity.dispatchApplyWindowInsets(this.activity, view, windowInsetsCompat);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // The result object is cast to ActivityResult, so this callback only fits a contract with
        // that output type.
        CameraSettingActivity.dispatchActivityResult(this.activity, (ActivityResult) obj);
    }
}
