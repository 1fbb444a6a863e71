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
        switch (this.taskId) {
            // The location and call state managers post their own runnables; every id finishes
            // target as an AppCompatActivity.
            default:
                ((AppCompatActivity) this.target).finish();
                return;
        }
    }
}
