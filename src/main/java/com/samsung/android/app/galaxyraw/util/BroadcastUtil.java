/*
 * Sends the camera app's system broadcasts, either right away on the caller's thread or queued
 * onto one shared background thread. Most public methods build an Intent and hand it to an *Async
 * helper. That helper posts a Runnable to mBroadCastHandler, and the Runnable later calls the
 * matching *Now method on the handler's thread. The handler exists only between starHandler and
 * stopHandler. Calls that go through it at any other time are dropped silently, so callers must
 * start the handler before relying on those broadcasts. A few senders always go out synchronously
 * and never need the handler.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.UserHandle;
import android.util.Log;

import java.util.Optional;

public class BroadcastUtil {
    private static final String TAG = "BroadcastUtil";
    private static final Object mLock = new Object();
    /**
     * Null until starHandler runs and null again after stopHandler; every wrapper reads it through
     * Optional.ofNullable, so a broadcast requested while it is null is discarded rather than
     * queued.
     */
    private static Handler mBroadCastHandler;
    /**
     * Volatile so the unlocked null checks in starHandler and stopHandler see a value written
     * under mLock by another thread.
     */
    private static volatile HandlerThread mBroadCastHandlerThread;

    /**
     * Sends on the calling thread with no handler involved, so it works even when the handler
     * thread is stopped.
     */
    public static void sendBroadcastNow(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }

    /**
     * Both broadcasts run later on the handler's thread, one after the other in the order written.
     */
    public static void stopVoiceRecorderAsync(final Context context, Handler handler) {
        handler.post(() -> {
            Log.i(TAG, "stopVoiceRecorder : Start");
            /* VoiceRecorder */
            context.sendBroadcast(new Intent("com.sec.android.app.voicerecorder.rec_save"));
            // The second argument is a receiver permission, so only receivers that hold it get
            // this intent.
            context.sendBroadcast(new Intent("com.sec.android.app.voicenote.rec_save"),
                    "com.sec.android.app.voicenote.Controller");
            Log.i(TAG, "stopVoiceRecorder : End");
        });
    }

    /**
     * The uri becomes the intent's data, not an extra.
     */
    public static void sendNewPictureNow(Context context, Uri uri) {
        context.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
    }

    public static void sendCameraStartNow(Context context, Intent intent) {
        Log.i(TAG, "sendCameraStartBroadcast : Start");
        context.sendBroadcast(intent);
        Log.i(TAG, "sendCameraStartBroadcast : End");
    }

    /**
     * The anonymous Runnable stores context and intent in its own fields through
     * setBassAccountParams, which returns the Runnable itself so the call can be chained straight
     * into post; run then executes on the handler's looper thread and calls notifyCameraInfoNow.
     */
    public static void notifyCameraInfoAsync(Context context, Intent intent, Handler handler) {
        handler.post(new Runnable() {
            Context mContext = null;
            Intent mIntent = null;

            public Runnable setBassAccountParams(Context paramContext, Intent paramIntent) {
                mContext = paramContext;
                mIntent = paramIntent;
                return this;
            }

            @Override
            public void run() {
                notifyCameraInfoNow(mContext, mIntent);
            }
        }.setBassAccountParams(context, intent));
    }

    public static void notifyCameraInfoNow(Context context, Intent intent) {
        Log.i(TAG, "notifyCameraInfo : Start");
        context.sendBroadcast(intent);
        Log.i(TAG, "notifyCameraInfo : End");
    }

    /**
     * Follows the same pattern and defers to sendAppInAppBroadcastNow, so the user-target choice
     * in that method is made on the handler thread when the message runs.
     */
    public static void sendAppInAppBroadcastAsync(Context context, Intent intent, Handler handler) {
        handler.post(new Runnable() {
            Context mContext = null;
            Intent mIntent = null;

            public Runnable setBassAccountParams(Context paramContext, Intent paramIntent) {
                mContext = paramContext;
                mIntent = paramIntent;
                return this;
            }

            @Override
            public void run() {
                sendAppInAppBroadcastNow(mContext, mIntent);
            }
        }.setBassAccountParams(context, intent));
    }

    /**
     * Posts a plain send of the intent; unlike the other helpers here, no start or end log is
     * written around it.
     */
    public static void sendCameraFailedBroadcastAsync(Context context, Intent intent, Handler handler) {
        handler.post(new Runnable() {
            Context mContext = null;
            Intent mIntent = null;

            public Runnable setBassAccountParams(Context paramContext, Intent paramIntent) {
                mContext = paramContext;
                mIntent = paramIntent;
                return this;
            }

            @Override
            public void run() {
                context.sendBroadcast(intent);
            }
        }.setBassAccountParams(context, intent));
    }

    /**
     * Defers to sendCameraStartNow, so the start/end log lines appear on the handler thread.
     */
    public static void sendCameraStartBroadcastAsync(Context context, Intent intent, Handler handler) {
        handler.post(new Runnable() {
            Context mContext = null;
            Intent mIntent = null;

            public Runnable setBassAccountParams(Context paramContext, Intent paramIntent) {
                mContext = paramContext;
                mIntent = paramIntent;
                return this;
            }

            @Override
            public void run() {
                sendCameraStartNow(mContext, mIntent);
            }
        }.setBassAccountParams(context, intent));
    }

    public static void sendAppInAppBroadcastNow(Context context, Intent intent) {
        Log.i(TAG, "sendAppInAppBroadcast : Start");
        // When Util.isKNOXMode returns true the intent goes to every user via UserHandle.ALL;
        // otherwise it is an ordinary broadcast as the current user.
        if (Util.isKNOXMode(context)) {
            context.sendBroadcastAsUser(intent, UserHandle.ALL);
        } else {
            context.sendBroadcast(intent);
        }
        Log.i(TAG, "sendAppInAppBroadcast : End");
    }

    /**
     * Same setBassAccountParams chaining as above, carrying a Uri instead of an Intent.
     */
    public static void sendNewPictureBroadcastAsync(Context context, Uri uri, Handler handler) {
        handler.post(new Runnable() {
            Context mContext = null;
            Uri mUri = null;

            public Runnable setBassAccountParams(Context paramContext, Uri paramUri) {
                mContext = paramContext;
                mUri = paramUri;
                return this;
            }

            @Override
            public void run() {
                sendNewPictureNow(mContext, mUri);
            }
        }.setBassAccountParams(context, uri));
    }

    public static void notifyCameraInfo(Context context, String option, boolean value) {
        Intent intent = new Intent();
        intent.setAction("com.samsung.intent.action.SSRM_REQUEST");
        intent.putExtra("SSRM_STATUS_NAME", option);
        intent.putExtra("SSRM_STATUS_VALUE", value);
        intent.putExtra("PackageName", context.getApplicationContext().getPackageName());
        // The PID extra is the id of the process that builds the intent, taken at build time on
        // the caller's thread.
        intent.putExtra("PID", android.os.Process.myPid());
        // If starHandler has not been called, the intent is built and then dropped with no error
        // or log.
        Optional.ofNullable(mBroadCastHandler).ifPresent(handler -> notifyCameraInfoAsync(context, intent, handler));
    }

    /**
     * Unlike notifyCameraInfo, this sends synchronously on the caller's thread and does not depend
     * on the handler being started.
     */
    public static void notifyRecordingInfo(Context context, String option, boolean value, int facing,
                                           int hdr, int vdis, String resolution, boolean effect, boolean hfr) {
        Log.i(TAG, "notifyRecordingInfo : Start");
        Intent intent = new Intent();
        intent.setAction("com.samsung.intent.action.SSRM_REQUEST");
        intent.putExtra("SSRM_STATUS_NAME", option);
        intent.putExtra("SSRM_STATUS_VALUE", value);
        intent.putExtra("SSRM_STATUS_FACING", facing);
        intent.putExtra("SSRM_STATUS_HDR", hdr);
        intent.putExtra("SSRM_STATUS_VDIS", vdis);
        intent.putExtra("SSRM_STATUS_RESOLUTION", resolution);
        intent.putExtra("SSRM_STATUS_EFFECT", effect);
        intent.putExtra("SSRM_STATUS_HIGH_SPEED_RECORDING", hfr);
        intent.putExtra("PackageName", context.getApplicationContext().getPackageName());
        intent.putExtra("PID", android.os.Process.myPid());
        context.sendBroadcast(intent);
        Log.i(TAG, "notifyRecordingInfo : End");
    }

    public static void sendAppInAppBroadcast(Context context) {
        Intent intent = new Intent("intent.stop.app-in-app");
        intent.putExtra("stopFrom", "Camera");
        Optional.ofNullable(mBroadCastHandler).ifPresent(handler -> sendAppInAppBroadcastAsync(context, intent, handler));
    }

    /**
     * failedChecker is passed through unchanged as the int extra "camerafailed".
     */
    public static void sendCameraFailedBroadcast(Context context, int failedChecker) {
        Intent intent = new Intent();
        intent.setAction("com.salab.act.intent.ACTION_CAMERA_FAILED");
        intent.putExtra("camerafailed", failedChecker);
        intent.putExtra("PackageName", context.getApplicationContext().getPackageName());
        Optional.ofNullable(mBroadCastHandler).ifPresent(handler -> sendCameraFailedBroadcastAsync(context, intent, handler));
    }

    public static void sendCameraStartBroadcast(Context context, boolean isStart, boolean isSecure) {
        Intent intent = new Intent();
        // isStart true picks the START action and adds the secure-camera flag; false picks STOP,
        // which carries no secure-camera extra. Both carry the package name.
        if (isStart) {
            intent.setAction("com.sec.android.app.camera.ACTION_CAMERA_START");
            intent.putExtra("secure-camera", isSecure);
        } else {
            intent.setAction("com.sec.android.app.camera.ACTION_CAMERA_STOP");
        }
        intent.putExtra("PackageName", context.getApplicationContext().getPackageName());
        Optional.ofNullable(mBroadCastHandler).ifPresent(handler -> sendCameraStartBroadcastAsync(context, intent, handler));
    }

    /**
     * Sent immediately on the calling thread, bypassing the handler.
     */
    public static void sendMediaScanBroadcast(Context context, Uri uri) {
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
    }

    public static void sendNewPictureBroadcast(Context context, Uri uri) {
        // Only the posting differs from sendNewPictureNow; nothing is sent while the handler is
        // stopped.
        Optional.ofNullable(mBroadCastHandler).ifPresent(handler -> sendNewPictureBroadcastAsync(context, uri, handler));
    }

    /**
     * Sent immediately on the calling thread, bypassing the handler.
     */
    public static void sendNewVideoBroadcast(Context context, Uri uri) {
        context.sendBroadcast(new Intent("android.hardware.action.NEW_VIDEO", uri));
    }

    public static void starHandler() {
        // The outer check skips locking when the thread already exists; the inner check under
        // mLock makes sure two racing callers create only one thread.
        if (mBroadCastHandlerThread == null) {
            synchronized (mLock) {
                if (mBroadCastHandlerThread == null) {
                    mBroadCastHandlerThread = new HandlerThread("BroadCastHandlerThread");
                    mBroadCastHandlerThread.start();
                    // HandlerThread.getLooper blocks until the newly started thread has prepared
                    // its looper, so the handler is always bound to a live looper.
                    mBroadCastHandler = new Handler(mBroadCastHandlerThread.getLooper());
                }
            }
        }
    }

    public static void stopHandler() {
        if (mBroadCastHandlerThread != null) {
            synchronized (mLock) {
                if (mBroadCastHandlerThread != null) {
                    // quitSafely lets messages that are already due finish before the looper ends,
                    // and join waits for the thread to exit. Queued broadcasts that are due are
                    // therefore delivered before this method returns.
                    mBroadCastHandlerThread.quitSafely();
                    try {
                        mBroadCastHandlerThread.join();
                    } catch (InterruptedException e) {
                        // On interruption the method only logs, then still clears both fields
                        // below.
                        Log.e(TAG, "BroadCastHandlerThread : interrupted - " +  e.getMessage());
                    }
                    // Clearing both fields lets a later starHandler create a fresh thread; until
                    // then every handler-based wrapper drops its broadcast.
                    mBroadCastHandlerThread = null;
                    mBroadCastHandler = null;
                }
            }
        }
    }

    public static void stopVoiceRecorder(Context context) {
        Log.i(TAG, "stopVoiceRecorder");
        // Dropped without notice when the handler is not running.
        Optional.ofNullable(mBroadCastHandler).ifPresent(handler -> stopVoiceRecorderAsync(context, handler));
    }
}
