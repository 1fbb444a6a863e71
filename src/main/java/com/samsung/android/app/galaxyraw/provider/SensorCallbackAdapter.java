/*
 * Forwards each release to the target's onContactRelease through the static handleContactRelease;
 * target must be an HrmSensorManager, or the cast throws.
 */
package com.samsung.android.app.galaxyraw.provider;

/**
 * The heart rate sensor's contact listener; target is its HrmSensorManager.
 */
public final class SensorCallbackAdapter implements HrmSensorManager.HrmContactListener {
    public final int taskId;
    public final Object target;

    public SensorCallbackAdapter(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override // com.samsung.android.app.galaxyraw.provider.HrmSensorManager.HrmContactListener
    public final void onRelease() {
        HrmSensorManager.handleContactRelease((HrmSensorManager) this.target);
    }
}
