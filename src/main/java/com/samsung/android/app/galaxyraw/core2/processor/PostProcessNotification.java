/*
 * Wraps a single ongoing notification that reports post-processing progress. The constructor
 * registers a low-importance channel and configures one shared Notification.Builder. Every later
 * method changes or builds from that builder while holding the instance lock, so a progress change
 * and a build never interleave. Posting and cancelling both use NOTIFICATION_ID, so each notify
 * replaces the same entry. setProgressAndNotify remembers whether the current batch has finished,
 * so the elapsed-time chronometer restarts when a new batch begins.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

public class PostProcessNotification {

    /**
     * Shared id for notify and cancel here and for startForeground in the service, so progress
     * updates replace the foreground notification's content.
     */
    public static final int NOTIFICATION_ID = 100;
    /**
     * Threshold in milliseconds; a notify call that takes at least this long is only logged, never
     * aborted.
     */
    public static final long NOTIFY_EXEC_LIMIT_TIME_MILLIS = 500;
    private static final String ChannelID = "post_process_notichannel";
    private static final CLog.Tag TAG = new CLog.Tag(PostProcessNotification.class.getSimpleName());
    private final Notification.Builder mBuilder;
    private final NotificationManager mNotificationManager;

    /**
     * True while no batch is in progress. It starts true so that the first progress call resets
     * the timestamp.
     */
    private boolean mIsProgressDone = true;

    public PostProcessNotification(Context context) {

        mNotificationManager = context.getSystemService(NotificationManager.class);

        NotificationChannel notificationChannel = new NotificationChannel(ChannelID, context.getString(R.string.STR_COMMON_PROCESSING), NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setShowBadge(false);
        mNotificationManager.createNotificationChannel(notificationChannel);

        mBuilder = new Notification.Builder(context, ChannelID);
        mBuilder.setContentTitle(context.getString(R.string.STR_COMMON_PROGRESSING_DO_NOT_CLOSE_APPS));
        mBuilder.setSmallIcon(R.drawable.quick_panel_quick_settings_media_tray_running_icon);
        mBuilder.setColor(context.getColor(R.color.post_processer_notification_color));
        mBuilder.setOngoing(true);
        mBuilder.setShowWhen(true);
        // The chronometer counts up from the when timestamp, which setProgressAndNotify resets at
        // the start of each batch.
        mBuilder.setUsesChronometer(true);
        mBuilder.setAutoCancel(true);
        mBuilder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
    }

    /**
     * Returns null instead of throwing when the build fails, so callers must check the result.
     */
    public Notification buildNotification() {
        Notification notification = null;
        synchronized (this) {
            try {
                notification = mBuilder.build();
            } catch (Exception e) {
                CLog.c(TAG, "buildNotification is failed : " + e);
            }
        }
        return notification;
    }

    synchronized public void buildNotificationAndNotify() {
        // The build runs outside the try, so an exception here reaches the caller;
        // setProgressAndNotify catches it in its own try.
        Notification notification = mBuilder.build();

        try {
            long startTime = System.currentTimeMillis();
            mNotificationManager.notify(NOTIFICATION_ID, notification);
            long processingTime = System.currentTimeMillis() - startTime;
            // The call is measured, not limited; for example, a notify taking 600 ms still
            // completes and writes one error line.
            if (processingTime >= NOTIFY_EXEC_LIMIT_TIME_MILLIS) {
                CLog.e(TAG, "Post process progress notification time over " + NOTIFY_EXEC_LIMIT_TIME_MILLIS + "ms : "+ processingTime + "ms");
            }
        } catch (Exception e) {
            CLog.c(TAG, "buildNotificationAndNotify is failed : " + e);
        }
    }

    synchronized public void cancelNotification() {
        CLog.e(TAG, "cancelNotification");
        try {
            mNotificationManager.cancel(NOTIFICATION_ID);
        } catch (Exception e) {
            CLog.c(TAG, "cancelNotification fail : " + e);
        }
    }

    synchronized public void setProgressAndNotify(int processedCount, int totalCount) {
        try {
            // A new batch restarts the clock and posts once with the bar cleared before posting
            // the real bar. For example, (0,3) resets the clock and sets the flag false; (1,3)
            // only updates the bar; (3,3) sets the flag true, so the next call starts a fresh
            // batch.
            if (mIsProgressDone) {
                mBuilder.setWhen(System.currentTimeMillis());
                mBuilder.setProgress(0, 0, false);
                buildNotificationAndNotify();

                // A call that is already complete, such as (2,2), leaves the flag true, so the
                // following call resets the clock again.
                if (processedCount < totalCount) {
                    mIsProgressDone = false;
                }
            } else if (processedCount >= totalCount) {
                mIsProgressDone = true;
            }
            mBuilder.setProgress(totalCount, processedCount, false);
            buildNotificationAndNotify();
        } catch (Exception e) {
            CLog.c(TAG, "setProgressAndNotify is failed : " + e);
        }
    }

}
