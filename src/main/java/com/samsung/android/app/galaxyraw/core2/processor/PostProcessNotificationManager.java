/*
 * Tracks post-processing sequences on the caller side and drives the bound service by posting
 * messages to the Handler the service returns on connection. sequenceAdd, sequenceStart and
 * sequenceEnd update the id set and counters under the instance lock, request foreground mode and
 * post SET_PROGRESS with the processed and total counts. When the set empties, the counters reset,
 * the notification is cancelled and a delayed STOP_FOREGROUND is queued. bindService must come
 * first: until onServiceConnected supplies the handler, every message is dropped with an error
 * log. unBindService waits for a queued delayed stop to run before it unbinds.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

public class PostProcessNotificationManager {

    /**
     * Delay before leaving foreground once work ends. A sequence that starts within this window
     * removes the queued stop, so the service stays in foreground without a stop/start cycle.
     */
    private static final long DELAYED_STOP_FOREGROUND_TIME_MILLIS = 300;
    private static final CLog.Tag TAG = new CLog.Tag(PostProcessNotificationManager.class.getSimpleName());
    private final PostProcessNotificationServiceConnection mServiceConnection = new PostProcessNotificationServiceConnection();
    /**
     * Ids of sequences that were added and have not yet ended; the add/remove results are used to
     * reject duplicates.
     */
    private final HashSet<Integer> mSequenceIdSet = new HashSet<>();
    /**
     * Counters for the current batch. Both reset to 0 only when the set becomes empty, so the
     * total keeps growing while any sequence is outstanding.
     */
    private int mTotalSequenceCount = 0;
    private int mProcessedSequenceCount = 0;

    /**
     * Caller-side record of the last requested state, so repeated starts or stops post only one
     * message each. It can differ from the service's own flag while a message is still queued.
     */
    private boolean mIsServiceForeground = false;

    private void cancelNotification() {
        sendMessage(PostProcessServiceMsg.CANCEL_NOTIFICATION, 0, 0);
    }

    /**
     * Runs on a Timer thread after 300 ms, then polls the service handler up to five times, 100 ms
     * apart, until the queued STOP_FOREGROUND is consumed. Unbinding therefore waits at most about
     * 800 ms.
     */
    private void delayedUnbindService(Context context, Handler handler) {
        Timer timer = new Timer();
        timer.schedule(
            new TimerTask() {
                @Override
                public void run() {
                    // Cancelling from inside run makes this the Timer's last task, so its thread
                    // ends afterwards.
                    timer.cancel();
                    int tryCount = 0;
                    while (handler.hasMessages(PostProcessServiceMsg.getId(PostProcessServiceMsg.STOP_FOREGROUND)) && tryCount < 5) {
                        try {
                            PLog.e(TAG, "stop foreground command has not been performed yet. Try again(tryCount :%d)", ++tryCount);
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            PLog.e(TAG, "thread sleep failed - " + e.getMessage());
                            // An interruption stops the polling, but the unbind below still
                            // happens.
                            break;
                        }
                    }
                    context.unbindService(mServiceConnection);
                }
            }, DELAYED_STOP_FOREGROUND_TIME_MILLIS
        );
    }

    /**
     * Posts an immediate stop only if foreground is still requested, then unbinds without waiting
     * for that message to be handled.
     */
    private void doUnbindService(Context context) {
        tryDelayedStopForegroundService(0);
        context.unbindService(mServiceConnection);
    }

    private void removeMessage(PostProcessServiceMsg msg) {
        Handler serviceHandler = mServiceConnection.getServiceHandler();
        if (serviceHandler != null) {
            PLog.i(TAG, "removeMessage - (%s)", msg);
            serviceHandler.removeMessages(PostProcessServiceMsg.getId(msg));
        } else {
            PLog.e(TAG, "removeMessage - failed (%s)", msg);
        }
    }

    private void sendMessage(PostProcessServiceMsg msg, int arg1, int arg2) {
        Handler serviceHandler = mServiceConnection.getServiceHandler();
        if (serviceHandler != null) {
            PLog.i(TAG, "sendMessage - (%s, %d, %d)", msg, arg1, arg2);
            // Handler.sendMessage returns false when the target looper is quitting; the message is
            // then lost and only logged.
            if (!serviceHandler.sendMessage(Message.obtain(null, PostProcessServiceMsg.getId(msg), arg1, arg2))) {
                PLog.e(TAG, "sendMessage - fail to send msg - ");
            }
        } else {
            PLog.e(TAG, "sendMessage - failed (%s, %d, %d)", msg, arg1, arg2);
        }
    }

    private void sendMessageDelayed(PostProcessServiceMsg msg, int arg1, int arg2, long delayMilliSeconds) {
        Handler serviceHandler = mServiceConnection.getServiceHandler();
        if (serviceHandler != null) {
            PLog.i(TAG, "sendMessageDelayed - (%s, %d, %d)", msg, arg1, arg2);
            if (!serviceHandler.sendMessageDelayed(Message.obtain(null, PostProcessServiceMsg.getId(msg), arg1, arg2), delayMilliSeconds)) {
                PLog.e(TAG, "sendMessageDelayed - fail to send msg - ");
            }
        } else {
            PLog.e(TAG, "sendMessageDelayed - failed (%s, %d, %d)", msg, arg1, arg2);
        }
    }

    /**
     * A later tryStartForegroundService removes this message if it has not yet been handled.
     */
    synchronized private void tryDelayedStopForegroundService(long delayMilliSeconds) {
        if (mIsServiceForeground) {
            mIsServiceForeground = false;
            sendMessageDelayed(PostProcessServiceMsg.STOP_FOREGROUND, 0, 0, delayMilliSeconds);
        }
    }

    synchronized private void tryStartForegroundService() {
        if (!mIsServiceForeground) {
            mIsServiceForeground = true;

            // cancel a pending stop foreground request
            removeMessage(PostProcessServiceMsg.STOP_FOREGROUND);
            // start foreground notification related work
            sendMessage(PostProcessServiceMsg.START_FOREGROUND, 0, 0);
        }
    }

    public void bindService(Context context) {
        PLog.i(TAG, "bindService");
        // Throws only when binding fails at once. Success means the connection is pending, and the
        // handler arrives later in onServiceConnected.
        if (!context.bindService(new Intent(context, PostProcessService.class), mServiceConnection, Context.BIND_AUTO_CREATE)) {
            throw new InvalidOperationException("PostProcessor can't bind service");
        }
    }

    /**
     * Leaves the sequence set and counters untouched, so a later SET_PROGRESS posts the
     * notification again.
     */
    public void hideNotification() {
        PLog.i(TAG, "hideNotification");
        cancelNotification();
        tryDelayedStopForegroundService(DELAYED_STOP_FOREGROUND_TIME_MILLIS);
    }

    synchronized public void sequenceAdd(int sequenceId, boolean isPendingSequence) {
        PLog.i(TAG, "sequenceAdd(id: %d, isPendingSequence: %s)", sequenceId, isPendingSequence);

        // A duplicate id leaves the counters unchanged.
        if (mSequenceIdSet.add(sequenceId)) {
            ++mTotalSequenceCount;

            // A pending sequence raises the total but shows nothing until sequenceStart or
            // sequenceEnd runs.
            if (!isPendingSequence) {
                tryStartForegroundService();

                sendMessage(PostProcessServiceMsg.SET_PROGRESS, mProcessedSequenceCount, mTotalSequenceCount);
            }
        } else {
            PLog.e(TAG, "abnormal case - Sequence cannot be added in duplicates.");
        }
    }

    synchronized public void sequenceEnd(int sequenceId) {
        PLog.i(TAG, "sequenceEnd(id: %d)", sequenceId);

        if (mSequenceIdSet.remove(sequenceId)) {
            ++mProcessedSequenceCount;
            tryStartForegroundService();
            sendMessage(PostProcessServiceMsg.SET_PROGRESS, mProcessedSequenceCount, mTotalSequenceCount);
            // Example: two sequences added and one ended gives 1 * 100 / 2 = 50%. The total is at
            // least 1 here, because the removed id was counted when it was added.
            PLog.w(TAG, "notify progress %d%%, processedSequenceCount %d, totalSequenceCount %d", Math.round(mProcessedSequenceCount * 100.0F / mTotalSequenceCount), mProcessedSequenceCount, mTotalSequenceCount);

            // Example: when the second of two sequences ends, progress 2/2 is sent first, then
            // both counters drop to 0 so the next batch counts from zero.
            if (mSequenceIdSet.isEmpty()) {
                mTotalSequenceCount = mProcessedSequenceCount = 0;
                cancelNotification();
                tryDelayedStopForegroundService(DELAYED_STOP_FOREGROUND_TIME_MILLIS);
            }
        } else {
            PLog.e(TAG, "abnormal case - Sequence cannot be ended in duplicate.");
        }
    }

    /**
     * The id is only logged; this always requests foreground and resends the current counts.
     */
    synchronized public void sequenceStart(int sequenceId) {
        PLog.i(TAG, "sequenceStart(id: %d)", sequenceId);

        tryStartForegroundService();
        sendMessage(PostProcessServiceMsg.SET_PROGRESS, mProcessedSequenceCount, mTotalSequenceCount);
    }

    public void unBindService(Context context) {
        PLog.i(TAG, "unBindService");

        cancelNotification();

        Handler handler = mServiceConnection.getServiceHandler();
        // A queued STOP_FOREGROUND means work ended normally and the stop is still waiting out its
        // delay.
        if (handler != null && handler.hasMessages(PostProcessServiceMsg.getId(PostProcessServiceMsg.STOP_FOREGROUND))) {
            PLog.w(TAG, "Wait for %d msec to execute the delayed stop foreground command.", DELAYED_STOP_FOREGROUND_TIME_MILLIS);
            delayedUnbindService(context, handler);
        } else {
            PLog.w(TAG, "In case of an abnormal termination, call stopForeground immediately without delay.");
            doUnbindService(context);
        }
    }

    /**
     * Maps each command to the service's integer message code, which is used as Message.what.
     */
    public enum PostProcessServiceMsg {
        START_FOREGROUND(PostProcessService.MSG_START_FOREGROUND),
        STOP_FOREGROUND(PostProcessService.MSG_STOP_FOREGROUND),
        CANCEL_NOTIFICATION(PostProcessService.MSG_CANCEL_NOTIFICATION),
        SET_PROGRESS(PostProcessService.MSG_SET_PROGRESS);

        private final int id;
        PostProcessServiceMsg(int id) { this.id = id; }

        public static int getId(PostProcessServiceMsg o) { return o.id; }
    }

    /**
     * Holds the service's Handler. It is null before connection, after disconnection or binding
     * death, and when the binder is not a LocalBinder; while it is null, every send is only
     * logged.
     */
    public static class PostProcessNotificationServiceConnection implements ServiceConnection {
        Handler mHandler = null;
        private PostProcessNotificationServiceConnection() {
        }

        public Handler getServiceHandler() {
            return mHandler;
        }

        @Override
        public void onBindingDied(ComponentName componentName) {
            PLog.e(TAG, "PostProcessNotificationServiceConnection - onBindingDied(component %s)", componentName);
            mHandler = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PLog.i(TAG, "PostProcessNotificationServiceConnection - onServiceConnected E : component " + name);
            if (service instanceof PostProcessService.LocalBinder) {
                mHandler = ((PostProcessService.LocalBinder)service).getHandler();
            } else {
                PLog.e(TAG, "PostProcessNotificationServiceConnection - onServiceConnected failed, service " + service);
                mHandler = null;
            }
            PLog.i(TAG, "PostProcessNotificationServiceConnection - onServiceConnected X");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            PLog.i(TAG, "PostProcessNotificationServiceConnection - onServiceDisconnected(component %s)", name);
            mHandler = null;
        }
    }
}
