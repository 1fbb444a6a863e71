package com.samsung.android.app.galaxyraw.provider;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Runs one of several deferred actions chosen by taskId. target must be of the type that id
 * expects, or the cast throws ClassCastException.
 */
public final class ManagerTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public ManagerTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.taskId;
        Object obj = this.target;
        switch (id) {
            case 0:
                AstroLocationManager.runSetLocationRequest((AstroLocationManager) obj);
                return;
            case 1:
                CallStateManager.handleOtherVtCallEnded((CallStateManager) obj);
                return;
            case 2:
                CameraLocationManager.runReceivingLocationUpdates((CameraLocationManager) obj);
                return;
            // Id 3, and any id other than 0 to 2, finishes target as an AppCompatActivity.
            default:
                ((AppCompatActivity) obj).finish();
                return;
        }
    }
}
