/*
 * Coordinates the background refresh of camera home-screen widgets through one shared instance.
 * checkUpdateService keeps a bound WidgetUpdateService only while at least one widget id is
 * registered and unbinds it otherwise. enqueueWorker replaces the scheduled WorkManager job with a
 * fresh periodic job that starts after the given delay, and schedules nothing when no widgets
 * exist. The enabled flag is only stored and returned here, so its effect depends on the code that
 * reads isUpdateEnabled.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget;

import android.content.Context;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

public class WidgetBackgroundUpdateManager {
    private static final String TAG = "WidgetBackgroundUpdateManager";
    private static final String UNIQUE_WORK_NAME = "camera_widget_worker";
    private static final int WORKER_REPEAT_INTERVAL_MINUTES = 15;
    private static WidgetBackgroundUpdateManager mInstance = null;
    private static final Object mInstanceLock = new Object();
    /**
     * Starts true; callers switch it off while the camera is active and back on when it stops.
     */
    private boolean mIsUpdateEnabled = true;
    private WidgetUpdateService mWidgetUpdateService;

    private WidgetBackgroundUpdateManager() {
    }

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static synchronized WidgetBackgroundUpdateManager getInstance() {
        WidgetBackgroundUpdateManager mWidgetBackgroundUpdateManager;
        synchronized (mInstanceLock) {
            if (mInstance == null) {
                mInstance = new WidgetBackgroundUpdateManager();
            }
            mWidgetBackgroundUpdateManager = mInstance;
        }
        return mWidgetBackgroundUpdateManager;
    }

    /**
     * Calling this repeatedly while widgets exist binds only once, because an existing service
     * object is reused. When the list is empty, it falls through to unbinding.
     */
    public void checkUpdateService(Context context) {
        Log.i(TAG, "checkUpdateService");
        if (WidgetInfoUpdater.getInstance(context).getWidgetIdList().size() > 0) {
            if (mWidgetUpdateService == null) {
                mWidgetUpdateService = new WidgetUpdateService();
                mWidgetUpdateService.bindWidgetUpdateService(context.getApplicationContext());
                return;
            }
            return;
        }
        clearUpdateService(context);
    }

    public void clearUpdateService(Context context) {
        WidgetUpdateService widgetUpdateService = mWidgetUpdateService;
        if (widgetUpdateService != null) {
            widgetUpdateService.unbindWidgetUpdateService(context.getApplicationContext());
            mWidgetUpdateService = null;
        }
    }

    public void enableUpdate(boolean enable) {
        mIsUpdateEnabled = enable;
    }

    public void enqueueWorker(Context context, Duration delay) {
        Log.i(TAG, "enqueueWorker : " + WorkManager.isInitialized());
        if (WorkManager.isInitialized()) {
            // Any earlier job under the same unique name is cancelled first. Because of this, the
            // KEEP policy below does not keep the old schedule, and the new initial delay takes
            // effect. If no widgets remain, the cancel alone stops the periodic refresh.
            WorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork(UNIQUE_WORK_NAME);
            if (WidgetInfoUpdater.getInstance(context).getWidgetIdList().size() > 0) {
                // The job repeats every 15 minutes, and its first run waits for the supplied
                // delay.
                PeriodicWorkRequest PeriodicRequest =
                        new PeriodicWorkRequest.Builder(WidgetImageUpdateCheckWorker.class, WORKER_REPEAT_INTERVAL_MINUTES,
                                TimeUnit.MINUTES)
                                .setInitialDelay(delay)
                                .build();
                WorkManager.getInstance(context.getApplicationContext())
                        .enqueueUniquePeriodicWork(UNIQUE_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, PeriodicRequest);
            }
        }
    }

    public boolean isUpdateEnabled() {
        return mIsUpdateEnabled;
    }
}
