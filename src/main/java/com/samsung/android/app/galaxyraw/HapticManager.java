/*
 * Plays haptic patterns on a dedicated HandlerThread. start() gets the system Vibrator and creates
 * the thread once. playHaptic posts work to that thread, and vibrateWithPattern vibrates only when
 * touch vibrations are enabled in camera settings. stop() drops pending work, ends the thread and
 * clears the Vibrator.
 */
package com.samsung.android.app.galaxyraw;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.HapticFeedbackConstants;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

public class HapticManager {
    private static final String TAG = "HapticManager";
    private final CameraContext mCameraContext;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private Vibrator mVibrator;

    public HapticManager(CameraContext cameraContext) {
        this.mCameraContext = cameraContext;
    }

    public void start() {
        // The Vibrator is fetched on every start, but the thread is created only when none exists,
        // so repeated start() calls keep a single thread.
        this.mVibrator = (Vibrator) this.mCameraContext.getApplicationContext().getSystemService("vibrator");
        if (this.mHandlerThread == null) {
            HandlerThread handlerThread = new HandlerThread("HapticHandlerThread");
            this.mHandlerThread = handlerThread;
            handlerThread.start();
            this.mHandler = new Handler(this.mHandlerThread.getLooper());
        }
    }

    public void stop() {
        Handler handler = this.mHandler;
        if (handler != null) {
            // Pending haptic posts are removed before quitting, so queued patterns are not played
            // after stop.
            handler.removeCallbacksAndMessages(null);
            if (this.mHandlerThread != null) {
                this.mHandlerThread.quitSafely();
                try {
                    try {
                        // join waits for the looper thread to end. The finally block clears both
                        // fields even if the wait is interrupted, so a later start() creates a
                        // fresh thread.
                        this.mHandlerThread.join();
                    } catch (InterruptedException e) {
                        Log.e(TAG, "stopHandler : interrupted - " + e.getMessage());
                    }
                } finally {
                    this.mHandlerThread = null;
                    this.mHandler = null;
                }
            }
        }
        this.mVibrator = null;
    }

    public void playHaptic(CameraContext.HapticPattern hapticPattern) {
        Handler handler = this.mHandler;
        // Calls made before start() or after stop() are dropped without error.
        if (handler == null) {
            return;
        }
        handler.post(new ShareOrHapticRunnable(1, this, hapticPattern));
    }

    public static void vibrateWithPattern(HapticManager hapticManager, CameraContext.HapticPattern hapticPattern) {
        // Skipped after stop, when the vibrator is null, or when the touch vibrations setting is
        // anything but 1.
        if (hapticManager.mVibrator == null || hapticManager.mCameraContext.getCameraSettings().getTouchVibrations() != 1) {
            return;
        }
        hapticManager.mVibrator.vibrate(com.samsung.android.compat.Sem.semCreateHapticPattern(hapticPattern.getPatternId()));
    }
}
