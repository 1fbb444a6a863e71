/*
 * Runs a camera self-timer: a shutter press picks a TimerMode from the input type and the TIMER
 * setting, sets the state to REQUESTED and queues a START_SHUTTER_TIMER request on the engine's
 * request queue. Counting begins in startShutterTimerTick, which sets STARTED and sends messages
 * to a main-looper handler; each message's what is the mode's ordinal and its arg1 is the elapsed
 * milliseconds. Counted modes tick once per second up to their duration, while the one-shot mode
 * waits a fixed two seconds; both end in handleTimerFinished, which returns to IDLE and fires the
 * capture. cancelShutterTimer undoes whichever stage has been reached.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.util.CameraResolution;

import java.lang.ref.WeakReference;

class ShutterTimerManagerImpl implements Engine.ShutterTimerManager {
    private static final String TAG = "ShutterTimerManager";
    private static final int ONE_SECOND_IN_MILLIS = 1000;
    /**
     * Maps the TIMER setting value to a mode: 1, 2 and 3 give TIMER_2S, TIMER_5S and TIMER_10S;
     * any other value, such as 0, is absent and gets the default the caller passes to get.
     */
    private static final SparseArray<TimerMode> mTimerModeArray = getTimerModeArray();
    /**
     * Created with the manager and bound to the main looper, so every tick and one-shot step runs
     * on the main thread.
     */
    private final TimerHandler mTimerHandler = new TimerHandler(this);
    private final CommonEngine mEngine;

    private ShutterTimerCaptureTriggerListener mShutterTimerCaptureTriggerListener;
    private ShutterTimerEventListener mShutterTimerEventListener;
    private TimerTickEventListener mTimerCountingEventListener;
    /**
     * Mode of the current count; set only in startShutterTimerTick and continueIntervalCapture, so
     * it is null until the first start.
     */
    private TimerMode mTimerMode;
    /**
     * Moves IDLE to REQUESTED in handleShutterTimer, to STARTED in startShutterTimerTick, and back
     * to IDLE on finish or cancel.
     */
    private TimerState mTimerState = TimerState.IDLE;

    /**
     * One-based index of the current interval shot; reset to 1 on each start and on cancel, and
     * raised by continueIntervalCapture.
     */
    private int mIntervalCaptureCount = 1;
    private boolean mIsIntervalCaptureEnabled = false;

    public ShutterTimerManagerImpl(CommonEngine engine) {
        mEngine = engine;
    }

    @Override
    public TimerMode getTimerMode() {
        return mTimerMode;
    }

    @Override
    public boolean handleShutterTimer(CameraContext.InputType inputType) {
        // Returns true while busy, so the caller treats the press as handled instead of starting a
        // second count.
        if (isTimerRunning()) {
            Log.w(TAG, "handleShutterTimer : Returned because shutter timer is already running.");
            return true;
        }
        TimerMode mode = getTimerMode(inputType);
        if (mode == TimerMode.TIMER_OFF) {
            return false;
        }
        // REQUESTED lets a cancel that comes before the queued request runs remove that request,
        // and lets startShutterTimerTick notice the cancel.
        mTimerState = TimerState.REQUESTED;
        if (isIntervalCaptureAvailable()) {
            mIsIntervalCaptureEnabled = true;
        }
        mEngine.getRequestQueue().addRequest(RequestId.START_SHUTTER_TIMER, mode);
        return true;
    }

    private TimerMode getTimerMode(CameraContext.InputType inputType) {
        CameraSettings cameraSettings = mEngine.getCameraContext().getCameraSettings();

        // Bixby falls back to TIMER_ONESHOT when TIMER has no mapped value, so setting 0 still
        // gives a two-second one-shot; inputs that reach default fall back to TIMER_OFF instead.
        switch (inputType) {
            case BIXBY_COMMAND:
                return mTimerModeArray.get(cameraSettings.get(CameraSettings.Key.TIMER), TimerMode.TIMER_ONESHOT);
            case PALM_DETECTION:
                // Palm detection gets the one-shot fallback only for facing 1, rear selfie or dual
                // preview; otherwise control falls through into the VOICE_COMMAND check and then
                // to default.
                if (cameraSettings.getCameraFacing() == 1
                        || mEngine.getCameraContext().isRearSelfie()
                        || cameraSettings.get(CameraSettings.Key.DUAL_PREVIEW)
                        == 1) {
                    return mTimerModeArray.get(cameraSettings.get(CameraSettings.Key.TIMER), TimerMode.TIMER_ONESHOT);
                }
            case VOICE_COMMAND:
                if (cameraSettings.getCameraFacing() == 1) {
                    return mTimerModeArray.get(cameraSettings.get(CameraSettings.Key.TIMER), TimerMode.TIMER_ONESHOT);
                }
            default:
                return mTimerModeArray.get(cameraSettings.get(CameraSettings.Key.TIMER), TimerMode.TIMER_OFF);
        }
    }

    /**
     * Rejects unsupported capture types before any state changes, then plays the shutter haptic
     * whenever the inner call returns true, which includes a timer that was already running.
     */
    public boolean handleShutterTimer(CameraContext.InputType inputType, Engine.CaptureType captureType) {
        if (!isTimerSupported(captureType)) {
            return false;
        }
        if (!handleShutterTimer(inputType)) {
            return false;
        }
        Log.i(TAG, "handleShutterTimer : Shutter timer is started.");
        mEngine.getCameraContext().playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER);
        return true;
    }

    private int getIntervalCaptureCount() {
        return 0;
    }

    private static SparseArray<TimerMode> getTimerModeArray() {
        SparseArray<TimerMode> array = new SparseArray<>();
        array.put(1, TimerMode.TIMER_2S);
        array.put(2, TimerMode.TIMER_5S);
        array.put(3, TimerMode.TIMER_10S);
        return array;
    }

    /**
     * The one-shot path ignores the mode's duration: step 0 reports the start and posts step 2000
     * for two seconds later, step 2000 finishes, and any other value throws
     * IllegalArgumentException.
     */
    private void handleOneShotTimer(int progressTime) {
        switch (progressTime) {
            case 0:
                if (mShutterTimerEventListener != null) {
                    mShutterTimerEventListener.onShutterTimerStarted(mTimerMode);
                }
                // Posted as a runnable, not a message, so it skips the camera-running check in
                // TimerHandler.handleMessage; cancel still removes it through
                // removeCallbacksAndMessages(null).
                mTimerHandler.postDelayed(() -> handleOneShotTimer(2 * ONE_SECOND_IN_MILLIS), (2 * ONE_SECOND_IN_MILLIS));
                break;
            case 2 * ONE_SECOND_IN_MILLIS:
                handleTimerFinished();
                break;
            default:
                throw new IllegalArgumentException("Invalid progress time to handle one shot timer event : " + progressTime);
        }
    }

    private void handleTimerFinished() {
        Log.i(TAG, "handleTimerFinished");
        // The state goes to IDLE before the listeners run, so a listener calling isTimerRunning
        // sees the count as over unless interval capture is still running.
        mTimerState = TimerState.IDLE;
        if (mIsIntervalCaptureEnabled) {
            // Interval mode ends once the shot index reaches the configured count; until then
            // isIntervalCaptureRunning stays true and continueIntervalCapture can schedule the
            // next shot.
            if (mIntervalCaptureCount >= getIntervalCaptureCount()) {
                mIsIntervalCaptureEnabled = false;
                Log.d(TAG, "Interval timer is finished.");
            }
        }

        if (mShutterTimerEventListener != null) {
            mShutterTimerEventListener.onShutterTimerFinished(mTimerMode);
        }
        // A registered trigger listener replaces the engine's own capture request; only one of the
        // two runs.
        if (mShutterTimerCaptureTriggerListener != null) {
            mShutterTimerCaptureTriggerListener.onShutterTimerCaptureTriggered();
        } else {
            mEngine.requestShutterTimerCapture();
        }
    }

    /**
     * Handles one counted tick; arg1 carries the elapsed milliseconds, starting at 0 and growing
     * by 1000 with each message.
     */
    private void handleTimerTick(int progressTime) {
        if (progressTime == 0 && mShutterTimerEventListener != null) {
            mShutterTimerEventListener.onShutterTimerStarted(mTimerMode);
        }
        if (mTimerCountingEventListener != null) {
            // Remaining whole seconds: for a mode whose getDuration() is 3000, progress 0, 1000,
            // 2000 and 3000 report 3, 2, 1 and 0.
            int tickSecond = (mTimerMode.getDuration() - progressTime) / ONE_SECOND_IN_MILLIS;
            mTimerCountingEventListener.onTimerTick(tickSecond);
            // This broadcast sits inside the tick-listener check, so with no tick listener it is
            // not sent either.
            if (mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.DUAL_PREVIEW) == 1) {
                Intent intent = new Intent("camera.action.SHUTTER_TIMER_UPDATED");
                intent.putExtra("shutterTimerTick", tickSecond);
                CameraLocalBroadcastManager.send(mEngine.getCameraContext().getContext(), intent);
            }
        }

        // The count ends only when progress equals the duration exactly; otherwise the next
        // message carries progress + 1000 and is delivered one second later.
        if (progressTime == mTimerMode.getDuration()) {
            handleTimerFinished();
        } else {
            Handler handler = mTimerHandler;
            handler.sendMessageDelayed(Message.obtain(handler, mTimerMode.ordinal(), progressTime + ONE_SECOND_IN_MILLIS, 0, null), ONE_SECOND_IN_MILLIS);
        }
    }

    /**
     * Interval capture needs more than one shot and a resolution that
     * CameraResolution.isHighResolution does not flag.
     */
    private boolean isIntervalCaptureAvailable() {
        if (getIntervalCaptureCount() <= 1) {
            return false;
        }
        return !CameraResolution.isHighResolution(mEngine.getCameraContext().getCameraSettings().getCameraResolution());
    }

    /**
     * Accepts only the listed capture types; ASTRO_CAPTURE is refused while the astro-portrait
     * labs setting is 1, and every type is refused while the ocean-mode labs setting is 1.
     */
    private boolean isTimerSupported(Engine.CaptureType type) {

        switch (type) {
            case SINGLE_CAPTURE:
            case STITCHING_CAPTURE:
            case SINGLE_TAKE_PICTURE:
            case MULTI_EXPOSURE_CAPTURE:
            case ASTRO_CAPTURE:
            case ASTRO_PORTRAIT_CAPTURE:
            case ND_FILTER_CAPTURE:
            case VIRTUAL_APERTURE_CAPTURE:
                if ((mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING)
                        == 1)
                        && (type == Engine.CaptureType.ASTRO_CAPTURE)) {
                    return false;
                }
                return (mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING)
                        != 1);
            default:
                return false;
        }
    }

    @Override
    public void cancelShutterTimer() {
        Log.i(TAG, "cancelShutterTimer");
        // The previous state decides the cleanup, so it is saved before the reset to IDLE.
        TimerState prevState = mTimerState;
        mTimerState = TimerState.IDLE;
        mIsIntervalCaptureEnabled = false;
        mIntervalCaptureCount = 1;

        switch (prevState) {
            case REQUESTED:
                // Nothing is counting yet, so dropping the queued request is enough; if the
                // request has already left the queue, startShutterTimerTick bails out on IDLE.
                mEngine.getRequestQueue().removeRequest(RequestId.START_SHUTTER_TIMER);
                break;
            case STARTED:
                // The cancel callback runs later on the UI thread and reads mTimerMode at that
                // time.
                mEngine.postToUiThread(() -> {
                    if (mShutterTimerEventListener != null) {
                        mShutterTimerEventListener.onShutterTimerCanceled(mTimerMode);
                    }
                });
                // The null token clears every pending tick message and the one-shot runnable.
                mTimerHandler.removeCallbacksAndMessages(null);
                Context context = mEngine.getCameraContext().getApplicationContext();
                Intent intent = new Intent("camera.action.SHUTTER_TIMER_CANCELED");
                CameraLocalBroadcastManager.send(context, intent);
                break;
            case IDLE:
                break;
            default:
                break;
        }
        // Runs for every previous state, IDLE included.
        mEngine.cancelShutterTimerCapture();
    }

    @Override
    public void continueIntervalCapture() {
        // Advances to the next shot; once past the configured count nothing is scheduled and
        // isIntervalCaptureRunning turns false.
        mIntervalCaptureCount++;
        if (mIntervalCaptureCount <= getIntervalCaptureCount()) {
            Log.i(TAG, "continueIntervalCapture : " + mIntervalCaptureCount + "/" + getIntervalCaptureCount());
            // Each extra shot uses the one-shot path: what is TIMER_ONESHOT's ordinal and arg1 is
            // 0, so handleOneShotTimer starts a fresh two-second wait.
            mTimerMode = TimerMode.TIMER_ONESHOT;
            mTimerState = TimerState.REQUESTED;
            Handler handler = mTimerHandler;
            handler.sendMessage(Message.obtain(handler, mTimerMode.ordinal(), 0, 0, null));
        }
    }

    @Override
    public boolean isIntervalCaptureRunning() {
        return mIsIntervalCaptureEnabled && (mIntervalCaptureCount <= getIntervalCaptureCount());
    }

    @Override
    public boolean isTimerRunning() {
        if (isIntervalCaptureRunning()) {
            return true;
        }
        boolean isRunning = mTimerState == TimerState.REQUESTED || mTimerState == TimerState.STARTED;
        return isRunning;
    }

    @Override
    public void setShutterTimerCaptureTriggerListener(ShutterTimerCaptureTriggerListener shutterTimerCaptureTriggerListener) {
        mShutterTimerCaptureTriggerListener = shutterTimerCaptureTriggerListener;
    }

    @Override
    public void setShutterTimerEventListener(ShutterTimerEventListener shutterTimerEventListener) {
        mShutterTimerEventListener = shutterTimerEventListener;
    }

    @Override
    public void setTimerCountingEventListener(TimerTickEventListener timerCountingEventListener) {
        mTimerCountingEventListener = timerCountingEventListener;
    }

    @Override
    public void startShutterTimerTick(TimerMode modeToStart) {
        Log.i(TAG, "startShutterTimerTick : timer mode = " + modeToStart);
        // A cancel between queueing and this call has reset the state to IDLE, so the stale
        // request is ignored.
        if (mTimerState == TimerState.IDLE) {
            Log.w(TAG, "startShutterTimerTick : Returned because timer was already cancelled");
            return;
        }
        mTimerMode = modeToStart;
        mTimerState = TimerState.STARTED;
        mIntervalCaptureCount = 1;

        Context context = mEngine.getCameraContext().getApplicationContext();
        Intent intent = new Intent("camera.action.SHUTTER_TIMER_STARTED");
        intent.putExtra("countDownTime", mTimerMode.getDuration());
        CameraLocalBroadcastManager.send(context, intent);

        Handler handler = mTimerHandler;
        // This three-argument obtain sets obj, not arg1, so arg1 stays 0 and the first tick runs
        // at progress 0.
        handler.sendMessage(Message.obtain(handler, modeToStart.ordinal(), 0));
    }

    /**
     * Cancels only while isTimerRunning is true, so an idle manager does not call
     * cancelShutterTimerCapture.
     */
    public void stop() {
        if (isTimerRunning()) {
            cancelShutterTimer();
        }
    }

    public enum TimerState {
        IDLE,
        REQUESTED,
        STARTED,
    }

    /**
     * Static and holding the manager through a WeakReference, so queued messages do not keep the
     * manager reachable.
     */
    public static class TimerHandler extends Handler {

        private final WeakReference<ShutterTimerManagerImpl> mShutterTimerManager;

        public TimerHandler(ShutterTimerManagerImpl shutterTimerManager) {
            super(Looper.getMainLooper());
            mShutterTimerManager = new WeakReference<>(shutterTimerManager);
        }

        @Override
        public void handleMessage(Message msg) {
            ShutterTimerManagerImpl shutterTimerManager = mShutterTimerManager.get();
            // If the camera has stopped, the whole timer is cancelled instead of advancing.
            if (!shutterTimerManager.mEngine.getCameraContext().isRunning()) {
                Log.w(TAG, "handleMessage return - Camera is not running");
                shutterTimerManager.cancelShutterTimer();
                return;
            }

            int arg1 = msg.arg1;
            // The what field picks the path: the one-shot ordinal goes to handleOneShotTimer, and
            // any other mode goes to handleTimerTick.
            if (msg.what == TimerMode.TIMER_ONESHOT.ordinal()) {
                shutterTimerManager.handleOneShotTimer(arg1);
            } else {
                shutterTimerManager.handleTimerTick(arg1);
            }
        }
    }
}
