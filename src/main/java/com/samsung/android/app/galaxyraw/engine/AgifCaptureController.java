/*
 * Runs animated GIF burst capture on top of the engine's request queue. Shutter press and release
 * queue take and stop requests, and maker callbacks report the burst's start, progress,
 * completion, thumbnail and saved result. mIsCapturing is true from the started callback until
 * completion or stop(), and stop() reads it to decide whether to cancel. Listener notifications
 * run as UI-thread tasks that lock the shared listener list, as do register and unregister. Flash
 * AE is switched off at press and reapplied from the flash setting on completion, and motion photo
 * is paused for the burst.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

class AgifCaptureController implements MakerInterface.AgifEventCallback, MakerInterface.ThumbnailCallback {
    private static final String TAG = "AgifCaptureController";
    /**
     * Frame cap: once onProgress reports this many frames or more, a stop request is queued even
     * if the shutter is still held.
     */
    private static final int MAX_AGIF_BURST_CAPTURE_COUNT = 30;

    private final CommonEngine mEngine;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    /**
     * Every access, including the UI-thread iterations, locks this list, so adding or removing a
     * listener cannot interleave with a notification loop.
     */
    private final List<Engine.BurstCaptureEventListener> mAgifBurstCaptureEventListener = new ArrayList<>();
    private boolean mIsCapturing = false;

    AgifCaptureController(CommonEngine engine) {
        mEngine = engine;
        mCameraContext = engine.getCameraContext();
        mCameraSettings = mCameraContext.getCameraSettings();
    }

    @Override
    public void onAgifBurstPictureCompleted(int changedShotInfo, CamDevice camDevice) {
        // The flag is cleared before the running check, so even an early return leaves stop() with
        // nothing to cancel.
        mIsCapturing = false;
        Log.i(TAG, "onAgifBurstPictureCompleted : " + changedShotInfo);

        if (!mCameraContext.isRunning()) {
            // The stop request is still notified when the camera is not running, so the queue
            // entry is settled; listener callbacks and AE restoration are skipped.
            mEngine.getRequestQueue().notifyRequest(RequestId.STOP_AGIF_BURST_PICTURE);
            Log.w(TAG, "onAgifBurstPictureCompleted : returned because camera is not running!");
            return;
        }

        mEngine.postToUiThread(() -> {
            synchronized (mAgifBurstCaptureEventListener) {
                for (Engine.BurstCaptureEventListener listener : mAgifBurstCaptureEventListener) {
                    listener.onBurstCaptureCompleted();
                }
            }
        });
        mEngine.getRequestQueue().notifyRequest(RequestId.STOP_AGIF_BURST_PICTURE);
        mEngine.resetAeAfTriggerForTakingPicture();
        mEngine.notifyCurrentLightCondition();
        // Reapplies the AE mode for the user's flash setting, which handleAgifBurstShutterPressed
        // forced to 0 for the burst.
        if (mCameraSettings.getFlash() != 0) {
            mEngine.setAeModeByFlashSetting(mCameraSettings.getFlash());
        }

        // Resumes motion photo, which onAgifBurstPictureStarted stopped for the burst.
        if (mEngine.getMotionPhotoController().isMotionPhotoEnabled()) {
            mEngine.getMotionPhotoController().startMotionPhoto();
        }
    }

    @Override
    public void onAgifBurstPictureStarted(int changedShotInfo, CamDevice camDevice) {
        Log.i(TAG, "onAgifBurstPictureStarted : " + changedShotInfo);

        // If the camera is not running, mIsCapturing stays false, so no sound plays and stop()
        // will not cancel.
        if (!mCameraContext.isRunning()) {
            Log.w(TAG, "onAgifBurstPictureStarted : Returned because camera is not running.");
            return;
        }

        mIsCapturing = true;
        mCameraContext.getCameraAudioManager().playSound(CameraAudioManager.SoundId.ANIMATED_GIF_SHUTTER, -1);
        mEngine.postToUiThread(() -> {
            synchronized (mAgifBurstCaptureEventListener) {
                for (Engine.BurstCaptureEventListener listener : mAgifBurstCaptureEventListener) {
                    listener.onBurstCaptureStarted();
                }
            }
        });
        // Motion photo stays off for the burst and is restarted in onAgifBurstPictureCompleted.
        if (mEngine.getMotionPhotoController().isMotionPhotoEnabled()) {
            mEngine.getMotionPhotoController().stopMotionPhoto();
        }
    }

    @Override
    public void onCaptureResult(Uri uri, Size thumbnailSize, CamDevice camDevice) {
        Log.i(TAG, "onCaptureResult - uri : " + uri + ", size : " + thumbnailSize.toString());
        // Finishes the GIF whose database entry was inserted at shutter press, using the same GIF
        // saving type.
        mEngine.getPictureProcessor().processPicture(InternalEngine.PictureSavingType.GIF);
    }

    @Override
    public void onDraftThumbnailTaken(ByteBuffer draftThumbnail, DataInfo dataInfo, CamDevice camDevice) {
        Log.i(TAG, "onDraftThumbnailTaken");
    }

    @Override
    public void onError(int errorId, CamDevice camDevice) {
        Log.e(TAG, "onError : " + errorId);
    }

    @Override
    public void onProgress(int capturedAgifBurstCount, CamDevice camDevice) {
        Log.i(TAG, "onProgress : " + capturedAgifBurstCount);

        // Only the first frame notifies the take request. For counts 1, 2, 3 it fires once, at 1,
        // so the queue learns the burst is running.
        if (capturedAgifBurstCount == 1) {
            mEngine.getRequestQueue().notifyRequest(RequestId.TAKE_AGIF_BURST_PICTURE);
        }
        // Listeners get each count on the UI thread, including the one that reaches the cap.
        mEngine.postToUiThread(() -> {
            synchronized (mAgifBurstCaptureEventListener) {
                for (Engine.BurstCaptureEventListener listener : mAgifBurstCaptureEventListener) {
                    listener.onBurstCaptureProgress(capturedAgifBurstCount);
                }
            }
        });

        // With the cap of 30, a count of 30 queues the stop; counts 1 to 29 only report progress.
        if (capturedAgifBurstCount >= MAX_AGIF_BURST_CAPTURE_COUNT) {
            Log.w(TAG, "onProgress : stop animated gif burst capture and returned because " +
                    "MAX_AGIF_BURST_CAPTURE_COUNT(" + MAX_AGIF_BURST_CAPTURE_COUNT + ") is reached");
            mEngine.getRequestQueue().addRequest(RequestId.STOP_AGIF_BURST_PICTURE);
        }
    }

    @Override
    public void onThumbnailTaken(ByteBuffer thumbnail, DataInfo dataInfo, CamDevice camDevice) {
        Log.i(TAG, "onThumbnailTaken");
        // Builds the thumbnail from the buffer's size and format, rotated by the engine's capture
        // orientation.
        mEngine.getThumbnailProcessor().process(thumbnail, dataInfo.getSize(), dataInfo.getFormat(), mEngine.getOrientationForCapture());
    }

    /**
     * Returns false with no side effects unless the engine is previewing, the capture state is
     * idle and no take request is already queued; all checks run before any lock or AE change.
     */
    boolean handleAgifBurstShutterPressed(CameraContext.InputType inputType) {
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            Log.w(TAG, "handleAgifBurstShutterPressed : Return, wrong state for take picture: " + mEngine.getCurrentState());
            return false;
        }

        if (!mEngine.isCurrentCaptureState(Engine.CaptureState.IDLE)) {
            Log.w(TAG, "handleAgifBurstShutterPressed : Return, wrong capture state for take picture: " +
                    mEngine.getCurrentCaptureState());
            return false;
        }

        if (mEngine.getRequestQueue().isRequested(RequestId.TAKE_AGIF_BURST_PICTURE)) {
            Log.w(TAG, "handleAgifBurstShutterPressed : Return, it is already requested.");
            return false;
        }
        Log.i(TAG, "handleAgifBurstShutterReleased");
        mCameraContext.acquireDVFSLock(10000);
        // Flash AE is turned off for the burst, and completion reapplies the stored flash setting.
        if (mCameraSettings.getFlash() != 0) {
            mEngine.setAeModeByFlashSetting(0);
        }
        mEngine.startAeAfTriggerForTakingPicture(false);
        // The take request carries the engine's dynamic shot info for this capture.
        mEngine.getRequestQueue().addRequest(RequestId.TAKE_AGIF_BURST_PICTURE, mEngine.getDynamicShotInfoForCapture());
        // The GIF database entry is inserted before any frame arrives, and onCaptureResult later
        // processes it.
        mEngine.getPictureProcessor().insertToDb(InternalEngine.PictureSavingType.GIF);

        return true;
    }

    boolean handleAgifBurstShutterReleased() {
        Log.i(TAG, "handleAgifBurstShutterReleased");
        // Always queues a stop and returns true, even when no burst was started.
        mEngine.getRequestQueue().addRequest(RequestId.STOP_AGIF_BURST_PICTURE);

        return true;
    }

    void prepareDbUpdate(ContentValues values) {
        Log.v(TAG, "prepareDbUpdate");
        // SEF file type of an animated GIF
        values.put("sef_file_type", 2400);
    }

    void registerAgifBurstCaptureEventListener(Engine.BurstCaptureEventListener listener) {
        synchronized (mAgifBurstCaptureEventListener) {
            mAgifBurstCaptureEventListener.add(listener);
        }
    }

    void stop() {
        // A take request still waiting in the queue is removed first, so it cannot start a burst
        // after stop().
        if (mEngine.getRequestQueue().isRequested(RequestId.TAKE_AGIF_BURST_PICTURE)) {
            mEngine.getRequestQueue().removeRequest(RequestId.TAKE_AGIF_BURST_PICTURE);
        }
        // cancel capture
        if (mIsCapturing) {
            // Cleared before cancelling, so a repeated stop() does not queue a second stop
            // request.
            mIsCapturing = false;
            cancelAgifBurstPicture();
        }
    }

    void unregisterAgifBurstCaptureEventListener(Engine.BurstCaptureEventListener listener) {
        synchronized (mAgifBurstCaptureEventListener) {
            mAgifBurstCaptureEventListener.remove(listener);
        }
    }

    private void cancelAgifBurstPicture() {
        Log.i(TAG, "cancelAgifBurstPicture");
        mEngine.getRequestQueue().addRequest(RequestId.STOP_AGIF_BURST_PICTURE);

        // When the camera is not running, onAgifBurstPictureCompleted skips the listener
        // callbacks, so completion is reported to listeners here; otherwise that callback reports
        // it.
        if (!mCameraContext.isRunning()) {
            mEngine.postToUiThread(() -> {
                synchronized (mAgifBurstCaptureEventListener) {
                    for (Engine.BurstCaptureEventListener listener : mAgifBurstCaptureEventListener) {
                        listener.onBurstCaptureCompleted();
                    }
                }
            });
        }
    }
}
