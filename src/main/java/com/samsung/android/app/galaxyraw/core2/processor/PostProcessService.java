/*
 * Bound service that owns the post-processing notification and moves itself into and out of
 * foreground mode on request. onCreate starts a dedicated HandlerThread and wraps its looper in a
 * LocalBinder. Clients take that binder's Handler and post integer commands, which run one at a
 * time on that thread. onBind creates the PostProcessNotification used by the CANCEL_NOTIFICATION
 * and SET_PROGRESS commands, and mIsServiceForeground makes repeated start or stop requests
 * harmless. onDestroy stops the thread and waits for it to end.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.lang.ref.WeakReference;

public class PostProcessService extends Service {

    /**
     * Message codes, mirrored by PostProcessNotificationManager.PostProcessServiceMsg.
     */
    static final int MSG_START_FOREGROUND = 1;
    static final int MSG_STOP_FOREGROUND = 2;
    static final int MSG_CANCEL_NOTIFICATION = 3;
    static final int MSG_SET_PROGRESS = 4;

    private static final CLog.Tag TAG = new CLog.Tag(PostProcessService.class.getSimpleName());

    private IBinder mLocalBinder;
    private HandlerThread mHandlerThread;

    private PostProcessNotification mPostProcessNotification;

    /**
     * Changed only on the handler thread, and only after the platform call succeeds, so a failed
     * start can be retried by the next START_FOREGROUND.
     */
    private volatile boolean mIsServiceForeground = false;

    private void startForegroundService() {
        if (!mIsServiceForeground) {
            // Uses the builder's current state, so the foreground entry shows whatever progress
            // was last set.
            Notification notification = mPostProcessNotification.buildNotification();
            if (notification != null) {
                try {
                    PLog.i(TAG, "startForegroundService");
                    // Uses the same id as the progress notifications, so later notify calls update
                    // this foreground notification.
                    startForeground(PostProcessNotification.NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC | ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
                    mIsServiceForeground = true;
                } catch (Exception e) {
                    CLog.c(TAG, "startForegroundService is failed : " + e);
                }
            } else {
                PLog.w(TAG, "startForegroundService is failed : notification is null");
            }
        }
    }

    private void stopForegroundService() {
        if (mIsServiceForeground) {
            try {
                PLog.i(TAG, "stopForegroundService E");
                // STOP_FOREGROUND_REMOVE also removes the notification from the shade.
                stopForeground(STOP_FOREGROUND_REMOVE);
                mIsServiceForeground = false;
            } catch (Exception e) {
                PLog.e(TAG, "stopForegroundService is failed : " + e);
            } finally {
                PLog.i(TAG, "stopForegroundService X");
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        try {
            // If construction throws, only a log line is written, and the binder is still returned
            // with the field unchanged.
            mPostProcessNotification = new PostProcessNotification(getApplicationContext());
        } catch (Exception e) {
            CLog.c(TAG, "can't create PostProcessNotification : " + e);
        }
        return mLocalBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CLog.c(TAG, "onCreate");

        // Start up the thread running the service. Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.
        mHandlerThread = new HandlerThread("PostProcessHandlerThread");
        mHandlerThread.start();

        // The binder is created once per service instance, so every onBind returns the same binder
        // and Handler.
        mLocalBinder = new LocalBinder(this, mHandlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        CLog.c(TAG, "onDestroy");
        super.onDestroy();

        if (mHandlerThread != null) {
            // quitSafely delivers messages that are already due and discards delayed ones, such as
            // a STOP_FOREGROUND still waiting; join blocks until the thread has ended.
            mHandlerThread.quitSafely();
            try {
                mHandlerThread.join();
            } catch (InterruptedException e) {
                CLog.c(TAG, "InterruptedException : " + e.getMessage());
            }
            mHandlerThread = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate the service if its process is killed after a start request.
        return Service.START_NOT_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {
        CLog.c(TAG, "stopService");
        return super.stopService(name);
    }

    public static class LocalBinder extends Binder {
        /**
         * Weak reference, so the Handler does not keep the service reachable. Messages that arrive
         * after the service is collected are ignored.
         */
        private final WeakReference<PostProcessService> mPostProcessService;
        private final Handler mHandler;

        public LocalBinder(PostProcessService service, Looper looper) {
            mPostProcessService = new WeakReference<>(service);

            mHandler = new Handler(looper) {
                @Override
                public void handleMessage(Message m) {
                    PostProcessService postProcessService = mPostProcessService.get();

                    if (postProcessService == null) {
                        PLog.w(TAG, "handleMessage - postProcessService is null");
                        return;
                    }

                    // Codes other than the four listed match no case and are ignored.
                    switch (m.what) {
                        case MSG_START_FOREGROUND:
                            postProcessService.startForegroundService();
                            break;

                        case MSG_STOP_FOREGROUND:
                            postProcessService.stopForegroundService();
                            break;

                        case MSG_CANCEL_NOTIFICATION:
                            postProcessService.mPostProcessNotification.cancelNotification();
                            break;

                        case MSG_SET_PROGRESS:
                            postProcessService.mPostProcessNotification.setProgressAndNotify(m.arg1, m.arg2);
                            break;
                    }
                }
            };
        }

        public Handler getHandler() {
            return mHandler;
        }
    }
}
