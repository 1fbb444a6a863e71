/*
 * Manages a saving notification by binding to this same service class and promoting the bound
 * instance to the foreground. bindNotificationService starts the binding and creates the
 * notification channel. The connection stores the bound instance, showSavingNotification and
 * hideSavingNotification act on that stored instance, and unbinding or destruction clears it.
 */
package com.samsung.android.app.galaxyraw.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.samsung.android.app.galaxyraw.R;

public class NotificationService extends Service {
    private static final String TAG = "NotificationService";

    public class LocalBinder extends Binder {
        public NotificationService getService() {
            return NotificationService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    /**
     * Each instance has its own connection. getService returns null until onServiceConnected runs.
     */
    private final NotificationServiceConnection mNotificationServiceConnection =
            new NotificationServiceConnection();

    public static class NotificationServiceConnection implements ServiceConnection {
        /**
         * The constructor is private, so only the outer service class can create connections.
         */
        private NotificationServiceConnection() {
        }

        private NotificationService mService;

        public NotificationService getService() {
            return mService;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Log.e(TAG, "NotificationServiceConnection - onBindingDied(" + name + ")");
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "NotificationServiceConnection - onServiceConnected(" + name + ")");
            // This cast only works for a binding within the same process, where the IBinder
            // received is the LocalBinder object itself.
            LocalBinder binder = (LocalBinder) service;
            mService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "NotificationServiceConnection - onServiceDisconnected(" + name + ")");
            mService = null;
        }

        /**
         * Clears the stored instance, so later show and hide calls log an error instead of
         * touching a stopped service.
         */
        public void onServiceDestroy() {
            mService = null;
        }

    }

    public void bindNotificationService(Context context) {
        Log.v(TAG, "bindNotificationService");

        Intent serviceIntent = new Intent(context, NotificationService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. If binding fails, no channel
        // is created.
        if (!context.bindService(serviceIntent, mNotificationServiceConnection, BIND_AUTO_CREATE)) {
            Log.e(TAG, "bindNotificationService : can't bind service");
            return;
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        // This channel id must match the one passed to the NotificationCompat builder. Creating a
        // channel that already exists is allowed.
        NotificationChannel notificationChannel = new NotificationChannel(
                "saving_notification_channel",
                context.getString(R.string.show_saving_notification),
                NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setShowBadge(false);

        notificationManager.createNotificationChannel(notificationChannel);
    }

    public void unbindNotificationService(Context context) {
        try {
            // unbindService throws IllegalArgumentException when nothing is bound. The exception
            // is logged, and the stored reference is cleared in either case.
            context.unbindService(mNotificationServiceConnection);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "unbindNotificationService : service is not connected.");
        }
        mNotificationServiceConnection.onServiceDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate");

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.v(TAG, "onBind");
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {
        Log.v(TAG, "stopService");
        // Only adds logging before the default behaviour.
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy");
        super.onDestroy();
        // The stored instance is cleared after the framework's destroy handling.
        mNotificationServiceConnection.onServiceDestroy();
    }

    public void showSavingNotification(Context context) {
        long start = System.currentTimeMillis();
        Log.i(TAG, "Capture - ShowSavingNotification : Start["
                + start + "]");

        // The notification is attached to the bound instance from the connection, not necessarily
        // to this object.
        Service service = mNotificationServiceConnection.getService();

        if (service != null) {
            final Notification notification =
                    new NotificationCompat.Builder(context,
                            "saving_notification_channel")
                            .setSmallIcon(R.drawable.quick_tool_edit)
                            .setContentTitle(context.getString(R.string.saving_dialog_message))
                            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                            .setAutoCancel(false)
                            .setShowWhen(false)
                            .setOngoing(true)
                            .build();

            com.samsung.android.compat.Sem.semSetPriority(notification, 10);

            try {
                // Notification id 1, with both the camera and data-sync foreground types. Any
                // exception is caught and only logged.
                service.startForeground(
                        1, notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA |
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } catch (Exception e) {
                Log.e(TAG, "startForegroundService failed : %s", e);
            }
        } else {
            Log.e(TAG, "startForegroundService failed : service is null");
        }

        long end = System.currentTimeMillis();
        Log.i(TAG, "Capture - ShowSavingNotification : End["
                + end + "] [" + (end - start) + "]");
    }

    public void hideSavingNotification() {
        long start = System.currentTimeMillis();
        Log.i(TAG, "hideSavingNotification : Start[" + start + "]");

        Service service = mNotificationServiceConnection.getService();
        if (service != null) {
            try {
                // Passing true also removes the notification shown by showSavingNotification.
                service.stopForeground(true);
            } catch (Exception e) {
                Log.e(TAG, "stopForeground failed : %s", e);
            }
        } else {
            Log.e(TAG, "stopForeground failed : service is null");
        }

        long end = System.currentTimeMillis();
        Log.i(TAG, "hideSavingNotification : End["
                + end + "] [" + (end - start) + "]");
    }
}
