/*
 * Settings variant that adds only a creation log line to AbstractCameraSettings and answers false
 * to both the resizable-mode and simple-mode queries.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

/**
 * Camera settings for the normal (neither resizable nor simple) mode.
 */
class NormalCameraSettings extends AbstractCameraSettings {
    private static final String TAG = "NormalCameraSettings";

    NormalCameraSettings(CameraContext cameraContext, SettingValueObserver observer) {
        super(cameraContext, observer);
        Log.v(TAG, "NormalCameraSettings created");
    }

    @Override
    boolean isResizableMode() {
        return false;
    }

    @Override
    boolean isSimpleMode() {
        return false;
    }
}
