package com.samsung.android.app.galaxyraw.provider;

import android.app.Activity;

import listener.ActivatedStateSupplier;
import listener.AnimatorUpdateListener;

/**
 * One adapter class for two callback kinds. Each instance must be used only through the interface
 * matching its target: an Activity for onResult, an HrmSensorManager for onRelease.
 */
public final class SensorCallbackAdapter implements AnimatorUpdateListener, HrmSensorManager.HrmContactListener {
    public final int taskId;
    public final Object target;

    public SensorCallbackAdapter(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void onResult(ActivatedStateSupplier activatedStateSupplier) {
        int id = this.taskId;
        Activity activity = (Activity) this.target;
        // Id 0 goes to AstroLocationManager; every other id goes to CameraLocationManager.
        switch (id) {
            case 0:
                AstroLocationManager.onHighAccuracyResult(activity, activatedStateSupplier);
                return;
            default:
                CameraLocationManager.handleLocationSettingsResult(activity, activatedStateSupplier);
                return;
        }
    }

    @Override // com.samsung.android.app.galaxyraw.provider.HrmSensorManager.HrmContactListener
    public final void onRelease() {
        HrmSensorManager.handleContactRelease((HrmSensorManager) this.target);
    }
}
