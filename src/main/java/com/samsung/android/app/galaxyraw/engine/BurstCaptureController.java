/*
 * Drives a burst capture from shutter press to the end of the burst. handleBurstShutterPressed
 * checks engine state and free storage, caps the shot count and queues a TAKE_BURST_PICTURE
 * request. The device callbacks registered in the constructor then report the burst start, each
 * frame, thumbnails and the end, sharing the frame count, group id and capturing flag. A release,
 * stop() or reaching the cap queues STOP_BURST_PICTURE. Listener notifications are posted to the
 * UI thread as BurstCaptureTaskRunnable tasks that return through the static dispatch methods, and
 * the burst's group is written to the burst picture DB once it ends.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BurstShotFpsCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ThumbnailCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.engine.callback.MakerCallbackHolder;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.engine.request.RequestQueue;
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.sec.android.app.TraceWrapper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class BurstCaptureController implements
        BurstPictureCallback,
        BurstShotFpsCallback,
        ThumbnailCallback {

    private static final String TAG = "BurstCaptureController";
    /**
     * Maps a burst frame rate reported by the device to its shutter sound. It is filled by the
     * static block at the end of the class, which runs after this field is set because static
     * initializers execute in textual order.
     */
    private static final SparseArray<CameraAudioManager.SoundId> BURST_CAPTURE_SOUND_List = new SparseArray<>();


    private final CommonEngine mEngine;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;

    /**
     * True between onBurstPictureStarted and onBurstPictureCompleted; stop() reads it to decide
     * whether a running burst must be cancelled.
     */
    private boolean mIsCapturing = false;

    /**
     * Upper bound on frames saved per burst. It starts from the MAX_BURST_CAPTURE_COUNT setting
     * and is replaced on each accepted press by the storage-based cap computed in
     * handleBurstShutterPressed.
     */
    private int mMaxBurstCaptureCount;
    /**
     * Frames accepted in the current burst. It is reset on press and on burst start, and it is
     * passed to the picture processor as each frame's 1-based sequence number.
     */
    private int mBurstCaptureCount = 0;

    /**
     * Last frame rate reported by onBurstShotFpsChanged; it is read on the next press to pick the
     * shutter sound.
     */
    private int mBurstCaptureFps = 0;
    /**
     * Shared by every frame of one burst; it is regenerated in onBurstPictureStarted and always
     * lies in 1..Integer.MAX_VALUE.
     */
    private int mBurstCaptureGroupId = 0;
    private CameraAudioManager.SoundId mBurstCaptureSoundId =
            CameraAudioManager.SoundId.BURST_SHUTTER_20FPS;

    private CameraContext.InputType mInputType;
    private final List<Engine.BurstCaptureEventListener> mBurstCaptureEventListener =
            new ArrayList<>();

    /**
     * Registers this instance as the burst picture and burst fps callback, so the device callbacks
     * below arrive here.
     */
    public BurstCaptureController(CommonEngine engine, MakerCallbackHolder makerCallbacks) {
        mEngine = engine;
        mCameraContext = engine.getCameraContext();
        mCameraSettings = mCameraContext.getCameraSettings();
        mMaxBurstCaptureCount = mCameraSettings.get(CameraSettings.Key.MAX_BURST_CAPTURE_COUNT);
        makerCallbacks.setBurstPictureCallback(this);
        makerCallbacks.setBurstShotFpsCallback(this);
    }

    // Entry points for the tasks posted to the UI thread.
    public static void dispatchCaptureCancelled(BurstCaptureController controller) {
        controller.notifyCancelCaptureListeners();
    }

    public static void dispatchCaptureProgress(BurstCaptureController controller) {
        controller.notifyCaptureProgressListeners();
    }

    public static void dispatchCaptureStarted(BurstCaptureController controller) {
        controller.notifyCaptureStartedListeners();
    }

    public static void dispatchCaptureCompleted(BurstCaptureController controller) {
        controller.notifyCaptureCompletedListeners();
    }

    /**
     * Queues STOP_BURST_PICTURE. If the camera is no longer running, it also finishes the burst
     * here, because onBurstPictureCompleted returns early in that state and skips the trace end,
     * the UI task and the DB update.
     */
    private void cancelBurstPicture() {
        Log.i(TAG, "cancelBurstCapture");
        mEngine.getRequestQueue().addRequest(RequestId.STOP_BURST_PICTURE);
        if (!mCameraContext.isRunning()) {
            TraceWrapper.asyncTraceEnd("StopBurstPictureRequest", 0);
            PerformanceLog.log("Capture - StopBurstPictureRequest", false);
            mEngine.postToUiThread(new BurstCaptureTaskRunnable(this, 1));
            // Only a burst that saved at least one frame has its group written to the DB.
            if (mBurstCaptureCount >= 1) {
                mEngine.getPictureProcessor().updateBurstPictureDB(mBurstCaptureGroupId);
            }
            TraceWrapper.asyncTraceEnd("TakeBurstPictureSequence", 0);
            PerformanceLog.log("Capture - TakeBurstPictureSequence", false);
        }
    }


    //--------------------------------------------------------------------------------
    // BurstPictureCallback implements
    //--------------------------------------------------------------------------------

    @Override
    public void onBurstPictureStarted(int startedSeq, CamDevice camDevice) {
        Log.i(TAG, "onBurstPictureStarted : " + startedSeq);
        TraceWrapper.asyncTraceEnd("TakeBurstPictureRequest", 0);
        PerformanceLog.log("Capture - TakeBurstPictureRequest", false);
        // A start that arrives after the camera stopped is ignored, which leaves mIsCapturing
        // false so that stop() does not try to cancel.
        if (!mCameraContext.isRunning()) {
            Log.w(TAG, "onBurstPictureStarted : Returned because camera is not running.");
            return;
        }
        mIsCapturing = true;
        mBurstCaptureCount = 0;
        // The group id seed is the picture processor's take-picture time, reduced by this object's
        // hashCode when larger. For example, time 5000 and hash 1200 give seed 3800, while time
        // 800 and hash 1200 keep seed 800.
        long currentTimeInNanosecond = mEngine.getPictureProcessor().getTakePictureTime();
        long currentTimeInMillisecond = this.hashCode();
        if (currentTimeInNanosecond > currentTimeInMillisecond) {
            currentTimeInNanosecond = currentTimeInNanosecond - currentTimeInMillisecond;
        }
        // nextInt(Integer.MAX_VALUE) yields 0..MAX_VALUE-1, so adding 1 keeps the id positive and
        // never 0.
        mBurstCaptureGroupId = new Random(currentTimeInNanosecond).nextInt(Integer.MAX_VALUE) + 1;
        RequestQueue requestQueue = mEngine.getRequestQueue();
        // If STOP_BURST_PICTURE is already pending when the burst starts, the sound is played with
        // second argument 0, otherwise with -1. In both cases it is the sound chosen from the fps
        // at press time.
        if (requestQueue.isRequested(RequestId.STOP_BURST_PICTURE)) {
            //HandShutterButtonReleased
            mCameraContext.getCameraAudioManager().playSound(getBurstCaptureSoundId(), 0);
        } else {
            //HandShutterButton Pressed
            mCameraContext.getCameraAudioManager().playSound(getBurstCaptureSoundId(), -1);
        }

        mEngine.postToUiThread(new BurstCaptureTaskRunnable(this, 3));
    }

    @Override
    public void onBurstPictureCompleted(int finishedSeq, CamDevice camDevice) {
        // Cleared first so that a later stop() does not cancel a burst that has already ended.
        mIsCapturing = false;
        Log.i(TAG, "onBurstPictureCompleted : " + finishedSeq);
        TraceWrapper.asyncTraceEnd("StopBurstPictureRequest", 0);
        PerformanceLog.log("Capture - StopBurstPictureRequest", false);
        // When the camera has stopped, STOP_BURST_PICTURE is still notified before returning, but
        // the UI, DB, exposure and logging steps are skipped.
        if (!mCameraContext.isRunning()) {
            mEngine.getRequestQueue().notifyRequest(RequestId.STOP_BURST_PICTURE);
            Log.w(TAG, "onBurstPictureCompleted : returned because camera is not running!");
            return;
        }
        mEngine.postToUiThread(new BurstCaptureTaskRunnable(this, 2));
        if (mBurstCaptureCount >= 1) {
            mEngine.getPictureProcessor().updateBurstPictureDB(mBurstCaptureGroupId);
        }
        mEngine.getRequestQueue().notifyRequest(RequestId.STOP_BURST_PICTURE);
        mEngine.resetAeAfTriggerForTakingPicture();
        mEngine.notifyCurrentLightCondition();

        // Undoes the override from handleBurstShutterPressed, which set AE mode 0 for the burst
        // while flash was on.
        if (mCameraSettings.getFlash() != 0) {
            mEngine.setAeModeByFlashSetting(mCameraSettings.getFlash());
        }

        // Logs the number of frames saved, with a detail chosen from the input type stored at
        // press time.
        SamsungAnalyticsLogUtil.sendSALog("0006", mBurstCaptureCount, SamsungAnalyticsLogIdMap.getDetailByBurstCaptureInputType(mInputType));
        TraceWrapper.asyncTraceEnd("TakeBurstPictureSequence", 0);
        PerformanceLog.log("Capture - TakeBurstPictureSequence", false);

    }

    @Override
    public void onBurstPictureTaken(ByteBuffer buffer, PictureDataInfo dataInfo,
                                    CamDevice camDevice) {
        if (!mCameraContext.isRunning()) {
            Log.w(TAG, "onBurstPictureTaken : Camera is not running. return.");
            return;
        }

        // Frames are dropped unless the capture state is STARTING or CAPTURING.
        Engine.CaptureState curCaptureState = mEngine.getCurrentCaptureState();
        if (curCaptureState != Engine.CaptureState.STARTING && curCaptureState != Engine.CaptureState.CAPTURING) {
            Log.w(TAG, "onBurstPictureTaken : returned because CaptureState is not STARTING and CAPTURING");
            return;
        }

        // Cap check example: with a cap of 3, frames 1 to 3 are counted and processed. The fourth
        // is dropped and queues STOP_BURST_PICTURE, and each later frame repeats that request
        // until the burst ends.
        if (mBurstCaptureCount >= mMaxBurstCaptureCount) {
            Log.w(TAG, "onBurstPictureTaken : stop burst capture and returned because "
                    + "mMaxBurstCaptureCount" + "(" + mMaxBurstCaptureCount + ") is reached");
            mEngine.getRequestQueue().addRequest(RequestId.STOP_BURST_PICTURE);
            return;
        }
        ++mBurstCaptureCount;
        Log.i(TAG, "onBurstPictureTaken : mBurstCaptureCount=" + mBurstCaptureCount);

        // The first accepted frame notifies the TAKE_BURST_PICTURE request that was queued on
        // press.
        if (mBurstCaptureCount == 1) {
            RequestQueue requestQueue = mEngine.getRequestQueue();
            requestQueue.notifyRequest(RequestId.TAKE_BURST_PICTURE);
        }
        // Each frame goes to the processor with the burst group id and its 1-based index, and a UI
        // task is posted afterwards.
        mEngine.getPictureProcessor().process(buffer,
                mBurstCaptureGroupId,
                mBurstCaptureCount,
                InternalEngine.PictureSavingType.BURST);
        mEngine.postToUiThread(new BurstCaptureTaskRunnable(this, 0));
    }


    //--------------------------------------------------------------------------------
    // BurstShotFpsCallback implements
    //--------------------------------------------------------------------------------

    @Override
    public void onBurstShotFpsChanged(Long aLong, Integer burstShotFps, CamDevice camDevice) {
        // Null updates are ignored, so the last known rate stays in use.
        if (burstShotFps != null) {
            Log.i(TAG, "onBurstShotFpsChanged : burstShotFps=" + burstShotFps);
            mBurstCaptureFps = burstShotFps;
        }
    }

    //--------------------------------------------------------------------------------
    // ThumbnailCallback implements
    //--------------------------------------------------------------------------------
    @Override
    public void onDraftThumbnailTaken(ByteBuffer buffer, ThumbnailCallback.DataInfo dataInfo, CamDevice camDevice) {
        Log.i(TAG, "onDraftThumbnailTaken");
    }

    @Override
    public void onThumbnailTaken(ByteBuffer buffer, ThumbnailCallback.DataInfo dataInfo, CamDevice camDevice) {
        // Thumbnails pass the same state and cap checks as frames but never queue a stop. The
        // count read here is the one that onBurstPictureTaken maintains.
        Engine.CaptureState curCaptureState = mEngine.getCurrentCaptureState();
        if (curCaptureState != Engine.CaptureState.STARTING && curCaptureState != Engine.CaptureState.CAPTURING) {
            Log.w(TAG, "onBurstPictureTaken : returned because CaptureState is not STARTING and CAPTURING");
            return;
        }

        if (mBurstCaptureCount >= mMaxBurstCaptureCount) {
            Log.w(TAG, "onThumbnailTaken : returned because "
                    + "mMaxBurstCaptureCount" + "(" + mMaxBurstCaptureCount + ") is reached");
            return;
        }
        Log.i(TAG, "onThumbnailTaken");
        // dataInfo must be non-null, because its size and format are read.
        mEngine.getThumbnailProcessor().process(buffer, dataInfo.size,
                dataInfo.format.formatCode, mEngine.getOrientationForCapture());
    }

    //--------------------------------------------------------------------------------
    // public methods
    //--------------------------------------------------------------------------------
    public int getBurstCaptureFps() {
        return mBurstCaptureFps;
    }

    public CameraAudioManager.SoundId getBurstCaptureSoundId() {
        return mBurstCaptureSoundId;
    }

    public boolean handleBurstShutterPressed(CameraContext.InputType inputType) {
        // Returns false with no side effects unless the engine is PREVIEWING, the capture state is
        // IDLE, no TAKE_BURST_PICTURE request is pending and storage allows more than one picture.
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            Log.w(TAG, "handleBurstShutterPressed : Return, wrong state for take picture: "
                    + mEngine.getCurrentState());
            return false;
        }

        if (!mEngine.isCurrentCaptureState(Engine.CaptureState.IDLE)) {
            Log.w(TAG, "handleBurstShutterPressed : Return, wrong capture state for take picture: "
                    + mEngine.getCurrentCaptureState());
            return false;
        }
        if (mEngine.getRequestQueue().isRequested(RequestId.TAKE_BURST_PICTURE)) {
            Log.w(TAG, "handleBurstShutterPressed : Return, it is already requested.");
            return false;
        }
        int remainCount = StorageUtils.getRemainCount(0, Resolution.getResolution(mCameraSettings.getCameraResolution()));
        if (remainCount <= 1) {

            Log.w(TAG, "handleBurstShutterPressed : Return, remain count is not enough for burst capture");
            return false;
        }

        // The cap is the remaining count clipped to 100: 250 remaining gives 100 and 37 gives 37,
        // while 1 or fewer was rejected above.
        mMaxBurstCaptureCount = remainCount >= 100 ? 100 : remainCount;

        Log.i(TAG, "handleBurstShutterPressed");
        TraceWrapper.asyncTraceBegin("TakeBurstPictureSequence", 0);
        PerformanceLog.log("Capture - TakeBurstPictureSequence", true);
        PerformanceLog.log("Capture - AddTakeBurstPictureRequest");
        mInputType = inputType;
        mBurstCaptureCount = 0;
        // Picks the sound from the fps last reported by the device.
        setBurstCaptureSoundId(mBurstCaptureFps);
        mCameraContext.acquireDVFSLock(10000);

        // With flash on, AE mode is forced to 0 for the burst; onBurstPictureCompleted restores it
        // from the flash setting.
        if (mCameraSettings.getFlash() != 0) {
            mEngine.setAeModeByFlashSetting(0);
        }
        mEngine.startAeAfTriggerForTakingPicture(false);
        // The request carries the engine's dynamic shot info, and it is notified by the first
        // frame in onBurstPictureTaken.
        mEngine.getRequestQueue().addRequest(RequestId.TAKE_BURST_PICTURE,
                mEngine.getDynamicShotInfoForCapture());
        return true;
    }

    public boolean handleBurstShutterReleased() {
        Log.i(TAG, "handleBurstShutterReleased");
        // Queued even when no burst is running, and the method always returns true.
        mEngine.getRequestQueue().addRequest(RequestId.STOP_BURST_PICTURE);
        return true;
    }

    /**
     * Only rates 3, 4, 5, 10 and 20 have entries.
     */
    private static void initializeBurstCaptureSoundList() {
        BURST_CAPTURE_SOUND_List.append(3, CameraAudioManager.SoundId.BURST_SHUTTER_3FPS);
        BURST_CAPTURE_SOUND_List.append(4, CameraAudioManager.SoundId.BURST_SHUTTER_4FPS);
        BURST_CAPTURE_SOUND_List.append(5, CameraAudioManager.SoundId.BURST_SHUTTER_5FPS);
        BURST_CAPTURE_SOUND_List.append(10, CameraAudioManager.SoundId.BURST_SHUTTER_10FPS);
        BURST_CAPTURE_SOUND_List.append(20, CameraAudioManager.SoundId.BURST_SHUTTER_20FPS);
    }

    /**
     * Cancellation reaches listeners as onBurstCaptureCompleted, the same callback used for normal
     * completion. Iteration holds the list lock, so registration cannot change the list mid-loop.
     */
    private void notifyCancelCaptureListeners() {
        synchronized (mBurstCaptureEventListener) {
            for (Engine.BurstCaptureEventListener listener : mBurstCaptureEventListener) {
                listener.onBurstCaptureCompleted();
            }
        }
    }

    private void notifyCaptureCompletedListeners() {
        synchronized (mBurstCaptureEventListener) {
            for (Engine.BurstCaptureEventListener listener : mBurstCaptureEventListener) {
                listener.onBurstCaptureCompleted();
            }
        }
    }

    private void notifyCaptureStartedListeners() {
        // The generic listener is told processing started before the burst listeners are notified.
        mEngine.getGenericEventListener().onPictureProcessingStarted();
        synchronized (mBurstCaptureEventListener) {
            for (Engine.BurstCaptureEventListener listener : mBurstCaptureEventListener) {
                listener.onBurstCaptureStarted();
            }
        }
    }

    private void notifyCaptureProgressListeners() {
        synchronized (mBurstCaptureEventListener) {
            for (Engine.BurstCaptureEventListener listener : mBurstCaptureEventListener) {
                // Listeners get the count as read when the posted task runs, which can be higher
                // than when it was posted if more frames arrived meanwhile.
                listener.onBurstCaptureProgress(mBurstCaptureCount);
            }
        }
    }

    private void setBurstCaptureSoundId(int burstShotFps) {
        // The sound is not changed while a capture is in progress. Otherwise fps 10 selects
        // BURST_SHUTTER_10FPS, while fps 7 has no entry and keeps the previous id, which starts as
        // the 20fps sound.
        if (mCameraContext.isCapturing()) {
            Log.d(TAG, "setBurstCaptureSoundId : returned because capturing is in progress");
            return;
        }
        final CameraAudioManager.SoundId id = BURST_CAPTURE_SOUND_List.get(burstShotFps);
        if (id != null) {
            mBurstCaptureSoundId = id;
        }
    }

    public void registerBurstCaptureEventListener(Engine.BurstCaptureEventListener listener) {
        synchronized (mBurstCaptureEventListener) {
            // ArrayList allows duplicates, so a listener added twice is notified twice and needs
            // two unregister calls.
            mBurstCaptureEventListener.add(listener);
        }
    }

    public void stop() {
        // Drops a still-queued take request, then cancels only a burst whose start callback has
        // already run.
        if (mEngine.getRequestQueue().isRequested(RequestId.TAKE_BURST_PICTURE)) {
            mEngine.getRequestQueue().removeRequest(RequestId.TAKE_BURST_PICTURE);
        }
        if (mIsCapturing) {
            mIsCapturing = false;
            cancelBurstPicture();
        }

    }

    public void unregisterBurstCaptureEventListener(Engine.BurstCaptureEventListener listener) {
        synchronized (mBurstCaptureEventListener) {
            mBurstCaptureEventListener.remove(listener);
        }
    }

    static {
        // Fills the fps-to-sound map once, when the class is initialized.
        initializeBurstCaptureSoundList();
    }


}
