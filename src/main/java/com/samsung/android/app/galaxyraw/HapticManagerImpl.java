/*
 * Plays touch haptics on a background thread. start gets the Vibrator and creates a HandlerThread
 * with its Handler, playHaptic posts a vibration task to that handler, and stop drops pending
 * tasks, ends the thread and releases the vibrator. Before start or after stop the handler is
 * null, so playHaptic does nothing.
 */
package com.samsung.android.app.galaxyraw;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.HapticFeedbackConstants;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.HapticManager;

public class HapticManagerImpl implements HapticManager {
    private static final String TAG = "HapticManagerImpl";
    private final CameraContext mCameraContext;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private Vibrator mVibrator;

    public HapticManagerImpl(CameraContext cameraContext) {
        mCameraContext = cameraContext;
    }

    @Override
    public void playHaptic(final int hapticId) {
        if (mHandler == null) {
            return;
        }
        // The checks run when the task executes, not when it is posted, so vibration is skipped
        // while recording or unless the touch-vibration setting is 1.
        mHandler.post(() -> {
            if (mVibrator == null || mCameraContext.isRecording()
                    || mCameraContext.getCameraSettings().getTouchVibrations()
                    != 1) {
                return;
            }

            int epicHapticID = HapticFeedbackConstants.semGetVibrationIndex(hapticId);
            mVibrator.vibrate(VibrationEffect.semCreateWaveform(epicHapticID,
                    -1,
                    VibrationEffect.SemMagnitudeType.TYPE_TOUCH));
        });
    }

    @Override
    public void start() {
        mVibrator = (Vibrator) mCameraContext.getApplicationContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        // The thread is created only once; calling start again without stop only refreshes the
        // vibrator.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("HapticHandlerThread");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    @Override
    public void stop() {
        if (mHandler != null) {
            // Pending haptics are removed first so that quitSafely does not play them before the
            // thread ends.
            mHandler.removeCallbacksAndMessages(null);
            if (mHandlerThread != null) {
                mHandlerThread.quitSafely();
                try {
                    mHandlerThread.join();
                } catch (InterruptedException e) {
                    Log.e(TAG, "stopHandler : interrupted - " + e.getMessage());
                } finally {
                    // Clearing these in finally lets start build a new thread even if the join was
                    // interrupted.
                    mHandlerThread = null;
                    mHandler = null;
                }
            }
        }
        mVibrator = null;
    }
}
