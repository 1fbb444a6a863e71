/*
 * Runs as a WorkManager job that resets and re-checks the widget background update service, then
 * saves the most recent image URI for widgets.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class WidgetImageUpdateCheckWorker extends Worker {
    private static final String TAG = "WidgetImageUpdateChecker";

    public WidgetImageUpdateCheckWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Log.i(TAG,"doWork");
        // Clearing first lets the check that follows start from a cleared state.
        WidgetBackgroundUpdateManager.getInstance().clearUpdateService(getApplicationContext());
        WidgetBackgroundUpdateManager.getInstance().checkUpdateService(getApplicationContext());
        WidgetUtil.saveRecentImageUri(getApplicationContext());
        // Reports success whenever the three steps return without throwing.
        return Result.success();
    }
}
