/*
 * A camera settings variant that passes its context and observer to AbstractCameraSettings, logs
 * its creation, and always reports that it is not in resizable mode.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

class NormalCameraSettings extends AbstractCameraSettings {
    private static final String TAG = "NormalCameraSettings";

    public NormalCameraSettings(CameraContext cameraContext, SettingValueObserver observer) {
        super(cameraContext, observer);
        Log.v(TAG, "NormalCameraSettings created");
    }

    @Override
    public boolean isResizableMode() {
        return false;
    }
}
