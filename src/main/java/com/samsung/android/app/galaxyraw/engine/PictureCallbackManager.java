/*
 * Receives capture results from the camera device layer and steps the engine through finishing
 * each capture. For a normal shot, onShutter re-arms two latches, plays the shutter effects and
 * releases queued requests. The picture callbacks then store or process the image, and
 * completeTakePicture finishes the sequence by processing, waiting on the picture latch, notifying
 * WAIT_TAKE_PICTURE_COMPLETED, posting a UI task and resetting. Inner managers handle raw,
 * thumbnail, multi-exposure, astro, ND filter and virtual aperture callbacks, and they share the
 * engine, mDateTaken and completeTakePicture with the outer class. stop() resets state and waits
 * for any onShutter still running before it returns.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.net.Uri;
import android.util.Log;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.RawPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ThumbnailCallback;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualAperturePictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.engine.callback.MakerCallbackHolder;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.Util;
import com.sec.android.app.TraceWrapper;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Registered as the device's PictureCallback. It owns the per-capture state (pending picture,
 * flags, latches, deferred draft URIs) that completeTakePicture consumes and reset clears.
 */
class PictureCallbackManager implements PictureCallback {
    private static final String TAG = "PictureCallbackManager";
    /**
     * Milliseconds that stop() waits for mShutterLatch, so a stop issued during onShutter blocks
     * for at most 5 seconds.
     */
    private static final int SHUTTER_LATCH_WAIT_TIMEOUT = 5000;
    /**
     * Milliseconds that completeTakePicture blocks for countDownPictureLatch. After a timeout the
     * sequence finishes anyway and only the false result is logged.
     */
    private static final int PICTURE_LATCH_WAIT_TIMEOUT = 500;

    private final CommonEngine mEngine;
    private final RawPictureCallbackManager mRawPictureCallbackManager;
    private final ThumbnailCallbackManager mThumbnailCallbackManager;
    private final MultiExposurePictureCallbackManager mMultiExposurePictureCallbackManager;
    private final AstroPictureCallbackManager mAstroPictureCallBackManager;
    private final NDFilterPictureCallbackManager mNdFilterPictureCallbackManager;
    private final VirtualAperturePictureCallbackManager mVirtualAperturePictureCallbackManager;

    /**
     * Pending main picture, set by handlePictureTaken and consumed by processImage. All three
     * fields go back to null in reset, so they only live for one capture.
     */
    private InternalEngine.PictureSavingType mSavingType;
    private ByteBuffer mPictureData;
    private PictureDataInfo mInfo;

    /**
     * Both latches start at count zero, so await returns at once before any shutter. onShutter
     * swaps in fresh latches with count 1 for each capture.
     */
    private CountDownLatch mShutterLatch = new CountDownLatch(0);
    private CountDownLatch mPictureLatch = new CountDownLatch(0);

    /**
     * Set when the main picture arrives, or by the early return in completeTakePicture.
     * RawPictureCallbackManager reads it to decide whether the raw callback should finish the
     * capture.
     */
    private boolean mIsPictureCallbackReceived;
    /**
     * Set only by onDraftThumbnailTaken and cleared by reset. isDraftThumbnailTaken reports it.
     */
    private boolean mIsDraftThumbnailTaken;

    /**
     * Sound played for each multi-exposure frame when the shutter setting is 0. Nothing in this
     * class reassigns it.
     */
    private CameraAudioManager.SoundId mMultiExposureCaptureSoundId = CameraAudioManager.SoundId.ME_CONTINUOUS_SHUTTER;
    /**
     * Sequence id to draft URI, filled when draft updates are deferred. The final frame-collection
     * callback or the sequence-aware onError saves each entry and removes it, and reset drops any
     * that remain.
     */
    private Map<Integer, Uri> mSequenceIdUriMap = new ConcurrentHashMap<>();


    /**
     * Only the main callback and the raw manager are registered on the holder here. The other
     * managers reach the device only through the getters below.
     */
    public PictureCallbackManager(CommonEngine commonEngine, MakerCallbackHolder makerCallbackHolder) {
        mEngine = commonEngine;
        mRawPictureCallbackManager = new RawPictureCallbackManager();
        mThumbnailCallbackManager = new ThumbnailCallbackManager();
        mMultiExposurePictureCallbackManager = new MultiExposurePictureCallbackManager();
        makerCallbackHolder.setPictureCallback(this);
        makerCallbackHolder.setRawPictureCallback(mRawPictureCallbackManager);

        mAstroPictureCallBackManager = new AstroPictureCallbackManager();
        mNdFilterPictureCallbackManager = new NDFilterPictureCallbackManager();
        mVirtualAperturePictureCallbackManager = new VirtualAperturePictureCallbackManager();
    }

    /**
     * Single completion point for every capture path. SINGLE and PROCESSING_INSTANT hand over the
     * picture stored by handlePictureTaken, while other paths have already passed their buffer to
     * the processor. The first qualifying call may only record receipt and return (see below), so
     * the full finish runs on the next call.
     */
    private void completeTakePicture() {
        Log.i(TAG, "completeTakePicture");

        switch (mEngine.getCurrentTakePictureType()) {
            case SINGLE:
            case PROCESSING_INSTANT:
                processImage();
                break;
            default:
                break;
        }

        // Runs before the gating below, so interval capture is continued even on a call that
        // returns early.
        if (mEngine.getShutterTimerManager().isIntervalCaptureRunning()) {
            mEngine.getShutterTimerManager().continueIntervalCapture();
        }

        // Early return when no main picture has arrived, PICTURE_SAVE_OPTION is 0 and the capture
        // is neither SINGLE_CAPTURE nor VIRTUAL_APERTURE_CAPTURE. For example, in a multi-exposure
        // capture with option 0, whichever of onPictureTaken and onRawPictureTaken runs first only
        // sets the flag, and the second call finishes the capture. Nothing is reset on that first
        // call.
        if (!isPictureCallbackReceived() && mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.PICTURE_SAVE_OPTION) == 0 && mEngine.getCurrentCaptureType() != Engine.CaptureType.SINGLE_CAPTURE) {
            if (mEngine.getCurrentCaptureType() != Engine.CaptureType.VIRTUAL_APERTURE_CAPTURE) {
                mIsPictureCallbackReceived = true;
                return;
            }
        }
        // Finish order: reset the AE/AF trigger, wait up to 500 ms for the picture latch, release
        // WAIT_TAKE_PICTURE_COMPLETED, post UI task 1, then timers and light condition. reset runs
        // last so none of the earlier steps see cleared state.
        mEngine.resetAeAfTriggerForTakingPicture();
        waitPictureLatch();
        mEngine.getRequestQueue().notifyRequest(RequestId.WAIT_TAKE_PICTURE_COMPLETED);
        mEngine.postToUiThread(new PictureCallbackTaskRunnable(this, 1));
        mEngine.startTransientCaptureStopTimer();
        mEngine.notifyCurrentLightCondition();
        reset();
    }

    /**
     * Returns the timestamp last written by an inner manager's picture callback.
     */
    private long getDateTaken() {
        return mDateTaken;
    }

    /**
     * Shared by all inner managers. Each picture callback sets it once and passes that same value
     * to getFileName and to the processor, so the shared-file name and the saved file carry the
     * same time.
     */
    private long mDateTaken;

    /**
     * Builds the name from ImageUtils.createFileName(time) plus the extension PictureProcessor
     * reports for the saving type.
     */
    private String getFileName(long time, InternalEngine.PictureSavingType pictureSavingType) {
        return ImageUtils.createFileName(time) + PictureProcessor.getFileExtension(pictureSavingType);
    }

    /**
     * Smart scan with manual crop support always saves as SMART_SCAN whatever the format.
     * Otherwise a HEIC format gives HEIF and any other format, including null, gives JPEG.
     */
    private InternalEngine.PictureSavingType getImageSavingType(ImgFormat imgFormat) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_SMART_SCAN_MANUAL_CROP) &&
                mEngine.getCurrentCaptureType() == Engine.CaptureType.SMART_SCAN_CAPTURE) {
            return InternalEngine.PictureSavingType.SMART_SCAN;
        }
        return imgFormat == ImgFormat.HEIC ? InternalEngine.PictureSavingType.HEIF : InternalEngine.PictureSavingType.JPEG;
    }

    /**
     * Overwrites the engine's shared last-content record: clear, set the reading URI, then fill in
     * path, current time, capture orientation and IMAGE type. The path is null when only a URI is
     * known. The cast needs the engine's content data to be a LastContentData. The record is then
     * handed to the UI thread as EngineTaskRunnable task 2.
     */
    private void handlePictureSave(Uri contentUriForReading, String postProcessingPictureTaken) {
        LastContentData contentData = (LastContentData) mEngine.getLastContentData();
        contentData.clear();
        contentData.setContentUriForReading(contentUriForReading);
        contentData.updateLastContentData(null, postProcessingPictureTaken, Util.getCurrentTimeInMillis(), mEngine.getOrientationForCapture(), Engine.ContentData.Type.IMAGE, 0);
        mEngine.postToUiThread(new EngineTaskRunnable(2, this, contentData));
    }

    /**
     * Callbacks that arrive outside CAPTURING are dropped without storing anything. With raw
     * capture on, this call and the raw manager's onPictureTaken each check the other's flag, so
     * completeTakePicture runs from whichever of the two arrives second.
     */
    private void handlePictureTaken(ByteBuffer pictureData, PictureDataInfo info) {
        if (mEngine.getCurrentCaptureState() != Engine.CaptureState.CAPTURING) {
            Log.w(TAG, "handlePictureTaken : Returned because current capture state is not CAPTURING.");
            return;
        }
        mIsPictureCallbackReceived = true;
        mPictureData = pictureData;
        mSavingType = getImageSavingType(info.imageFormat);
        mInfo = info;
        if (mEngine.isRawCaptureEnabled() && !mRawPictureCallbackManager.isRawPictureCallbackReceived()) {
            Log.d(TAG, "handlePictureTaken : raw picture callback was not called yet on raw capture sequence.");
            return;
        }
        completeTakePicture();
    }

    /**
     * Only high-resolution sizes (including the 24 MP check) during a long-exposure capture return
     * false. In that case draft URIs are held in mSequenceIdUriMap and saved later, not saved at
     * once.
     */
    private boolean isDraftCallbackUpdateAvailable() {
        if (CameraResolution.isHighResolution(mEngine.getCameraContext().getCurrentResolution())
                || CameraResolution.is24MPHighResolution(mEngine.getCameraContext().getCurrentResolution().getId())) {
            return !mEngine.getGenericEventListener().isLongExposureCapture();
        }
        return true;
    }

    private boolean isPictureCallbackReceived() {
        return mIsPictureCallbackReceived;
    }

    /**
     * Each notifier below forwards one event to the engine's listeners on the calling thread.
     */
    void notifyCaptureListenersCompleted() {
        mEngine.getCaptureEventListeners().forEach(listener -> listener.onCaptureCompleted());
    }

    void notifyPictureSaved(LastContentData contentData) {
        mEngine.getGenericEventListener().onPictureSaved(contentData);
    }

    void notifyPictureProcessingStarted() {
        mEngine.getGenericEventListener().onPictureProcessingStarted();
    }

    void notifyPictureProcessingCompleted() {
        mEngine.getGenericEventListener().onPictureProcessingCompleted();
    }

    void notifyCaptureListenersShutter() {
        mEngine.getCaptureEventListeners().forEach(listener -> listener.onShutter());
    }

    void startPreviewShutterAnimation() {
        mEngine.getCameraContext().getLayerManager().getPreviewAnimationLayerManager().startShutterAnimation();
    }

    /**
     * Passes whatever handlePictureTaken stored. After reset all three arguments are null.
     */
    private void processImage() {
        mEngine.getPictureProcessor().process(mPictureData, mSavingType, mInfo);
    }

    /**
     * Clears the per-capture fields, the raw flag and any deferred draft URIs. The latches and
     * mDateTaken are left as they are.
     */
    private void reset() {
        mIsDraftThumbnailTaken = false;
        mIsPictureCallbackReceived = false;
        mPictureData = null;
        mSavingType = null;
        mInfo = null;
        mRawPictureCallbackManager.reset();
        mSequenceIdUriMap.clear();
    }

    /**
     * A long take-picture ends with the long-exposure stop sound, and any other capture gets the
     * single shutter sound. When screen flash is in use, stopping the flash replaces UI task 3 and
     * the dual-preview shutter animation.
     */
    private void startShutterEffect() {
        CameraAudioManager.SoundId soundId = mEngine.isLongTakePicture() ? CameraAudioManager.SoundId.LONG_EXPOSURE_SHUTTER_STOP : CameraAudioManager.SoundId.SINGLE_SHUTTER;
        mEngine.getCameraContext().getCameraAudioManager().playSound(soundId, 0);
        mEngine.getCameraContext().playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER_CALLBACK);
        if (mEngine.getScreenFlashController().getScreenFlashTypeForCapture() != InternalEngine.ScreenFlashType.NONE) {
            mEngine.getScreenFlashController().stopScreenFlash();
        } else {
            mEngine.postToUiThread(new PictureCallbackTaskRunnable(this, 3));
            if (mEngine.getCameraContext().getDualPreviewManager() != null) {
                mEngine.getCameraContext().getDualPreviewManager().startShutterAnimation();
            }
        }
    }

    /**
     * Blocks the calling thread for up to PICTURE_LATCH_WAIT_TIMEOUT. A timeout or an interruption
     * is only logged, and the caller continues either way.
     */
    private void waitPictureLatch() {
        try {
            Log.i(TAG, "waitPictureLatch : Waiting.");
            boolean result = mPictureLatch.await(PICTURE_LATCH_WAIT_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.i(TAG, "waitPictureLatch : Waiting completed - " + result);
        } catch (InterruptedException e) {
            Log.w(TAG, "waitPictureLatch : Interrupted while waiting mPictureLatch.");
        }
    }

    @Override
    public void onCaptureAvailable(int sequenceId, Long ts, CamDevice cam) {

    }

    /**
     * The draft is saved at once with its file path unless updates are deferred. When deferred,
     * only the URI is kept under its sequence id for the later final callback or onError.
     */
    @Override
    public void onDraftPostProcessingPictureTaken(int sequenceId, Uri uri, File draftFile, CamDevice cam) {
        Log.i(TAG, "onDraftPostProcessingPictureTaken");
        if (isDraftCallbackUpdateAvailable()) {
            handlePictureSave(uri, draftFile.getPath());
        } else {
            mSequenceIdUriMap.put(sequenceId, uri);
        }
    }

    @Override
    public void onPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice cam) {
        // Closes the trace opened for the take-picture request before handling the data.
        TraceWrapper.asyncTraceEnd("TakePictureRequest", 0);
        PerformanceLog.log("Capture - TakePictureRequest", false);
        Log.i(TAG, "onPictureTaken");
        handlePictureTaken(data, info);
    }

    /**
     * Only closes the sequence trace. No capture state is reset here.
     */
    @Override
    public void onPostProcessingError(int sequenceId, CamDevice cam) {
        TraceWrapper.asyncTraceEnd("TakePictureSequence", 0);
        PerformanceLog.log("Capture - TakePictureSequence (PostProcessing ERROR)", false);
    }

    /**
     * Count-only variant: it finishes the capture without saving anything itself.
     */
    @Override
    public void onPostProcessingFrameCollectionCompleted(int totalCollectedCount, CamDevice cam) {
        TraceWrapper.asyncTraceEnd("TakeProcessingPictureRequest", 0);
        PerformanceLog.log("Capture - TakeProcessingPictureRequest", false);
        Log.i(TAG, "onPostProcessingFrameCollectionCompleted");
        completeTakePicture();
    }

    @Override
    public void onPostProcessingFrameCollectionCompleted(CamDevice cam, Uri uri, int sequenceId) {
        TraceWrapper.asyncTraceEnd("TakeProcessingPictureRequest", 0);
        PerformanceLog.log("Capture - TakeProcessingPictureRequest", false);
        Log.i(TAG, "onPostProcessingFrameCollectionCompleted Latest");
        // When drafts were deferred, the final URI is saved here with no path and its pending map
        // entry is dropped. When drafts were not deferred, the draft callback has already saved
        // it.
        if (!isDraftCallbackUpdateAvailable()) {
            handlePictureSave(uri, null);
            mSequenceIdUriMap.remove(sequenceId);
        }
        completeTakePicture();
    }

    /**
     * If onShutter's WAIT_TAKE_PICTURE_COMPLETED request is still pending, the capture finishes
     * normally. Otherwise the single capture is stopped.
     */
    @Override
    public void onPostProcessingFrameCollectionStopped(int requestId, CamDevice cam) {
        TraceWrapper.asyncTraceEnd("TakeProcessingPictureRequest", 0);
        PerformanceLog.log("Capture - TakeProcessingPictureRequest", false);
        Log.i(TAG, "onPostProcessingFrameCollectionStopped");
        if (mEngine.getRequestQueue().isWaiting(RequestId.WAIT_TAKE_PICTURE_COMPLETED)) {
            completeTakePicture();
        } else {
            mEngine.stopCapture(Engine.CaptureType.SINGLE_CAPTURE);
        }
    }

    @Override
    public void onPostProcessingPictureTaken(int sequenceId, File draftImage, CamDevice cam) {
        TraceWrapper.asyncTraceEnd("TakePictureSequence", 0);
        PerformanceLog.log("Capture - TakePictureSequence", draftImage.getPath(), false);
    }

    /**
     * Only reason 0 is acted on: both request traces are closed. While the device is open and
     * previewing, the capture request is interrupted and error code -10 goes to handleCameraError.
     * Other reasons are only logged.
     */
    @Override
    public void onError(int reason, CamDevice cam) {
        Log.i(TAG, "onError : " + reason);
        if (reason == 0) {
            TraceWrapper.asyncTraceEnd("TakePictureRequest", 0);
            TraceWrapper.asyncTraceEnd("TakeProcessingPictureRequest", 0);
            PerformanceLog.log("Capture - TakePictureError");
            if (mEngine.isCameraDeviceOpened() && mEngine.isCurrentState(Engine.State.PREVIEWING)) {
                mEngine.interruptCaptureRequest();
                mEngine.handleCameraError(-10);
            }
        }
    }

    /**
     * Runs the normal error handling first, then saves any draft URI deferred for this sequence so
     * that the picture is still recorded.
     */
    public void onError(int reason, CamDevice cam, int sequenceId) {
        Log.w(TAG, "onError : " + reason + " sequenceId: " + sequenceId);
        onError(reason, cam);
        // Save the draft picture kept for this sequence, if any
        Optional.ofNullable(mSequenceIdUriMap.get(sequenceId))
                .ifPresentOrElse(uri -> {
                    handlePictureSave(uri, null);
                    mSequenceIdUriMap.remove(sequenceId);
                }, () -> Log.w(TAG, "onError: Sequence Id " + sequenceId + " is not present in the Map."));
    }

    @Override
    public void onProcessingFrameCollected(int count, int totalBracketCount, CamDevice cam) {
        Log.w(TAG, "onProcessingFrameCollected : " + totalBracketCount);
        // Only the total bracket count is forwarded to the UI thread, not the count collected so
        // far.
        mEngine.postToUiThread(() -> mEngine.getGenericEventListener().onProcessingFrameProgress(totalBracketCount));
    }

    @Override
    public void onProcessingPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice cam) {
        TraceWrapper.asyncTraceEnd("TakeProcessingPictureRequest", 0);
        PerformanceLog.log("Capture - TakeProcessingPictureRequest", false);
        Log.i(TAG, "onProcessingPictureTaken");
        // UI task 2 is posted even when handlePictureTaken returned early because the state was
        // not CAPTURING.
        handlePictureTaken(data, info);
        mEngine.postToUiThread(new PictureCallbackTaskRunnable(this, 2));
    }

    @Override
    public void onProgress(int progress, CamDevice cam) {
        Log.w(TAG, "onProgress : " + progress);
    }

    @Override
    public void onShutter(int count, Long timestamp, CamDevice cam) {
        PerformanceLog.log("Capture - ShutterCallback");
        // The latch is replaced before anything else, so a concurrent stop() waits until this
        // method reaches one of its countDown calls.
        mShutterLatch = new CountDownLatch(1);

        // When the camera is not running, both take-picture requests are interrupted and the latch
        // is released. No effects run and no picture latch is armed.
        if (!mEngine.getCameraContext().isRunning()) {
            Log.w(TAG, "onShutter : Returned because camera is not running.");
            mEngine.getRequestQueue().interruptRequest(RequestId.TAKE_PICTURE);
            mEngine.getRequestQueue().interruptRequest(RequestId.TAKE_PROCESSING_PICTURE);
            mShutterLatch.countDown();
            return;
        }

        mEngine.setShutterReceived(true);
        startShutterEffect();
        // Arms the picture latch that completeTakePicture later waits on until
        // countDownPictureLatch or the 500 ms timeout.
        mPictureLatch = new CountDownLatch(1);
        // WAIT_TAKE_PICTURE_COMPLETED is queued before the take-picture requests are released, so
        // it is already pending when a completion or stop callback checks or notifies it.
        mEngine.getRequestQueue().addRequest(RequestId.WAIT_TAKE_PICTURE_COMPLETED);
        mEngine.getRequestQueue().notifyRequest(RequestId.TAKE_PICTURE);
        mEngine.getRequestQueue().notifyRequest(RequestId.TAKE_PROCESSING_PICTURE);
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_POST_PROCESSING_VIRTUAL_APERTURE)) {
            mEngine.getRequestQueue().notifyRequest(RequestId.START_VIRTUAL_APERTURE_CAPTURE_REQUEST);
        }

        switch (mEngine.getCurrentTakePictureType()) {
            case PROCESSING_INSTANT:
                mEngine.postToUiThread(new PictureCallbackTaskRunnable(this, 4));
                break;
            default:
                break;
        }
        // UI task 0 is posted for every shutter. PROCESSING_INSTANT also gets task 4 just before
        // it.
        mEngine.postToUiThread(new PictureCallbackTaskRunnable(this, 0));
        // Released last, so stop() returns only after all shutter work above has been queued.
        mShutterLatch.countDown();
    }

    /**
     * Clears any state left from a previous capture before a new one.
     */
    public void start() {
        reset();
    }

    /**
     * Resets first, then waits for an onShutter still in progress. When none is running the latch
     * count is zero and the wait returns at once with true, while an interruption logs false.
     */
    public void stop() {
        Log.d(TAG, "stop : wait shutter latch - start");
        reset();
        boolean reuslt = true;
        try {
            reuslt = mShutterLatch.await(SHUTTER_LATCH_WAIT_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Log.w(TAG, "Interrupted while waiting shutter latch.");
            reuslt = false;
        }
        Log.d(TAG, "stop : wait shutter latch - end, result = " + reuslt);
    }

    /**
     * Keeps its own received flag, separate from the outer one with the same name. The unqualified
     * isPictureCallbackReceived() below resolves to the outer class's method.
     */
    public class RawPictureCallbackManager implements RawPictureCallback {
        private boolean mIsPictureCallbackReceived = false;

        private RawPictureCallbackManager() {
        }

        private boolean isRawPictureCallbackReceived() {
            return mIsPictureCallbackReceived;
        }

        private void reset() {
            mIsPictureCallbackReceived = false;
        }

        /**
         * Ignored outside CAPTURING. The raw buffer goes straight to the processor. The capture is
         * finished here only if the main picture already arrived, otherwise handlePictureTaken
         * finishes it once it sees this flag.
         */
        public void onPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice cam) {
            if (mEngine.getCurrentCaptureState() != Engine.CaptureState.CAPTURING) {
                Log.w(TAG, "RawPictureCallback.onPictureTaken : Returned because current capture state is not CAPTURING.");
                return;
            }
            Log.i(TAG, "RawPictureCallback.onPictureTaken");
            mIsPictureCallbackReceived = true;
            mEngine.getPictureProcessor().process(data, InternalEngine.PictureSavingType.RAW);

            if (isPictureCallbackReceived()) {
                completeTakePicture();
            }
        }
    }

    public class ThumbnailCallbackManager implements ThumbnailCallback {

        private ThumbnailCallbackManager() {
        }

        @Override
        public void onDraftThumbnailTaken(ByteBuffer data, DataInfo info, CamDevice dev) {
            Log.i(TAG, "onDraftThumbnailTaken");
            if (!mEngine.getCameraContext().isRunning()) {
                Log.w(TAG, "onDraftThumbnailTaken : Camera is not running, return.");
                return;
            }
            mIsDraftThumbnailTaken = true;
            mEngine.getThumbnailProcessor()
                    .process(data, info.size, info.format.formatCode, mEngine.getOrientationForCapture());
        }

        @Override
        public void onThumbnailTaken(ByteBuffer data, DataInfo info, CamDevice dev) {
            Log.i(TAG, "onThumbnailTaken");
            if (!mEngine.getCameraContext().isRunning()) {
                Log.w(TAG, "onDraftThumbnailTaken : Camera is not running, return.");
                return;
            }
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_SMART_SCAN_MANUAL_CROP) &&
                    mEngine.getCurrentCaptureType() == Engine.CaptureType.SMART_SCAN_CAPTURE) {
                Log.w(TAG, "onThumbnailTaken : Returned because smart scan doesn't support thumbnail.");
                return;
            }

            mEngine.getThumbnailProcessor().process(data, info.size, info.format.formatCode, mEngine.getOrientationForCapture());
        }
    }

    public class MultiExposurePictureCallbackManager implements MultiExposurePictureCallback {
        /**
         * Last frame count handled by onProgress, used to drop repeated counts. It is set to -1 at
         * burst start so the first frame is never treated as a repeat.
         */
        int mProcessedFrameNumber;

        private MultiExposurePictureCallbackManager() {
        }

        @Override
        public void onMultiExposureBurstPictureCompleted(int numberOfFrames, CamDevice cam) {
            Log.i(TAG, "onMultiExposureBurstPictureCompleted");
            if (mEngine.getCameraContext().isShootingModeActivated()) {
                if (mEngine.getCameraContext().getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
                    mEngine.cancelCurrentCapture();
                    mEngine.postToUiThread(new MultiExposureCallbackTask(this, 2));
                } else {
                    mEngine.requestStopMultiExposureMerge();
                }
            }
            mEngine.getRequestQueue().notifyRequest(RequestId.STOP_MULTI_EXPOSURE_CAPTURE_REQUEST);
        }

        @Override
        public void onMultiExposureBurstPictureStarted(int numberOfFrames, CamDevice cam) {
            Log.d(TAG, "onMultiExposureBurstPictureStarted : " + numberOfFrames);

            TraceWrapper.asyncTraceEnd("MultiExposureBurstPictureRequest", 0);
            if (!mEngine.getCameraContext().isRunning()) {
                Log.w(TAG, "onMultiExposureBurstPictureStarted : Returned because camera is not running.");
                return;
            }

            mProcessedFrameNumber = -1;
            mEngine.postToUiThread(new MultiExposureCallbackTask(this, 4));
        }

        @Override
        public void onPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice cam) {
            Log.i(TAG, "onPictureTaken");

            mDateTaken = Util.getCurrentTimeInMillis();
            mEngine.getCameraContext().markFileToShare(getFileName(mDateTaken, InternalEngine.PictureSavingType.JPEG));
            mEngine.getPictureProcessor().process(data, mDateTaken, InternalEngine.PictureSavingType.JPEG);

            if (mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1) {
                mEngine.getRequestQueue().notifyRequest(RequestId.STOP_MULTI_EXPOSURE_CAPTURE_REQUEST);
            }

            completeTakePicture();
            mEngine.postToUiThread(new MultiExposureCallbackTask(this, 1));
        }

        @Override
        public void onProgress(int pictureCount, ByteBuffer data, PictureDataInfo info, CamDevice cam) {
            final int numberOfFrames = mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME);
            Log.i(TAG, "onProgress: pictureCount = " + pictureCount);

            if (!mEngine.getCameraContext().isRunning()) {
                Log.w(TAG, "onProgress : Camera is not running. return.");
                return;
            }
            if (mEngine.getCurrentCaptureState() != Engine.CaptureState.STARTING && mEngine.getCurrentCaptureState() != Engine.CaptureState.CAPTURING) {
                Log.w(TAG, "onProgress : returned because CaptureState is not STARTING and CAPTURING");
                return;
            }

            if (mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION) == 1) {
                pictureCount++;
            }

            if (pictureCount == numberOfFrames) {
                // With shutter setting 1, the merge and capture stop only when the final frame
                // carries data. Otherwise the burst sound is stopped and the capture is stopped.
                if (mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1) {
                    if (data != null) {
                        mEngine.requestStopMultiExposureMerge();
                        mEngine.stopCapture(Engine.CaptureType.MULTI_EXPOSURE_CAPTURE);
                    }
                } else {
                    mEngine.getCameraContext().getCameraAudioManager().stopSound(mEngine.getBurstCaptureSoundId());
                    mEngine.stopCapture(Engine.CaptureType.MULTI_EXPOSURE_CAPTURE);
                }
            } else if (pictureCount > numberOfFrames || (mProcessedFrameNumber == pictureCount
                    && mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) != 1)) {
                return;
            }

            mProcessedFrameNumber = pictureCount;
            // A sound is played for each frame only when the multi exposure shutter setting is 0
            if (mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) == 0) {
                mEngine.getCameraContext().getCameraAudioManager().playSound(getMultiExposureCaptureSoundId(), 0);
            }

            // Effectively final copy of pictureCount, needed because the parameter was modified
            // above and so cannot be captured by the lambda.
            int processedFrame = pictureCount;
            mEngine.postToUiThread(() -> {

                synchronized (Optional.ofNullable(mEngine.getMultiExposureEventListener())) {
                    // On the UI thread, shutter setting 1 forwards only frames that carry data,
                    // stopping the manual intermediate capture first. Any other setting forwards
                    // the frame even when data is null.
                    if (mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1) {
                        if (data != null) {
                            mEngine.stopMultiExpoManualIntermediateCapture();
                            mEngine.getMultiExposureEventListener().onMultiExposureCaptureProgress(processedFrame, data, info);
                        }
                    } else {
                        mEngine.getMultiExposureEventListener().onMultiExposureCaptureProgress(processedFrame, data, info);
                    }
                }
            });
        }

        void notifyBurstCompletedListeners() {
            mEngine.getCaptureEventListeners().forEach(listener -> listener.onCaptureCompleted());
        }

        void notifyBurstStartedListeners() {
            synchronized (mEngine.getMultiExposureEventListener()) {
                mEngine.getMultiExposureEventListener().onMultiExposureCaptureStarted();
            }
        }

        void notifyMultiExposurePictureListeners() {
            Optional.ofNullable(mEngine.getMultiExposureEventListener()).ifPresent(listener -> listener.onMultiExposureCaptureCompleted());
        }

        void notifyRawMultiExposureListeners() {
            Optional.ofNullable(mEngine.getMultiExposureEventListener()).ifPresent(listener -> listener.onMultiExposureCaptureCompleted());
        }

        @Override
        public void onRawPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice cam) {
            Log.i(TAG, "onRawPictureTaken");

            mDateTaken = Util.getCurrentTimeInMillis();
            mEngine.getCameraContext().markFileToShare(getFileName(mDateTaken, InternalEngine.PictureSavingType.RAW));
            mEngine.getPictureProcessor().process(data, mDateTaken, InternalEngine.PictureSavingType.RAW);

            if (mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1) {
                mEngine.getRequestQueue().notifyRequest(RequestId.STOP_MULTI_EXPOSURE_CAPTURE_REQUEST);
            }

            completeTakePicture();
            mEngine.postToUiThread(new MultiExposureCallbackTask(this, 0));
        }

        @Override
        public void onError(int errorReason, CamDevice cam) {

        }

        @Override
        public void onShutter(int numberOfFrames, Long timeOfBurstStart, CamDevice cam) {
            mEngine.postToUiThread(new MultiExposureCallbackTask(this, 3));
            CameraAudioManager.SoundId shutterSoundID = CameraAudioManager.SoundId.SINGLE_SHUTTER;
            mEngine.getCameraContext().getCameraAudioManager().playSound(shutterSoundID, 0);
            mEngine.getCameraContext().playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER_CALLBACK);
        }

        void notifyMultiExposureShutterListeners() {
            mEngine.getCaptureEventListeners().forEach(listener -> listener.onShutter());
        }

        public void onCaptureAvailable(int count, Long timestamp, CamDevice camDevice) {

        }
    }

    public AstroPictureCallbackManager getAstroCallbackManager() {
        return mAstroPictureCallBackManager;
    }

    public class AstroPictureCallbackManager implements AstroPictureCallback {

        @Override
        public void onAstroPortraitCompleted(ByteBuffer data, PictureDataInfo i, CamDevice c) {
            Log.i(TAG, "onAstroPortraitCompleted" + data);
            mEngine.postToUiThread(() -> notifyAstroPortraitCompleted(data, i));
        }

        @Override
        public void onAstroStatus(Integer statusType, Integer statusValue, CamDevice cam) {
            Log.i(TAG, "onAstroStatus statusType: " + statusType + " statusValue: " + statusValue);
            mEngine.postToUiThread(() -> notifyAstroStatus(statusType, statusValue));
        }

        @Override
        public void onPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice cam) {
            Log.i(TAG, "Astro JPEG picture taken");
            mDateTaken = Util.getCurrentTimeInMillis();
            mEngine.getCameraContext().markFileToShare(getFileName(mDateTaken, InternalEngine.PictureSavingType.JPEG));
            mEngine.getPictureProcessor().process(data, mDateTaken, InternalEngine.PictureSavingType.JPEG);
            completeTakePicture();
            mEngine.setStopAstroCaptureProcessing(false);
        }

        @Override
        public void onCaptureAvailable(int type, Long timestamp, CamDevice camDevice) {

        }

        @Override
        public void onError(int errorReason, CamDevice cam) {
            mEngine.setStopAstroCaptureProcessing(false);
        }

        @Override
        public void onProgress(int percent, CamDevice cam) {
            Log.i(TAG, "Astro capture progress: " + percent + "%");

            if (percent == 100) {
                if (mEngine.getCameraContext().getCameraSettings()
                        .get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING) == 1 && mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE) {
                    mEngine.setTorchMode(0);
                    mEngine.postToUiThread(new PictureTask(this, 2));
                }
            }

            Optional.ofNullable(mEngine.getAstroEventListener()).ifPresent(l -> l.onAstroCaptureProgressChanged(percent));
        }

        @Override
        public void onRawPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice cam) {
            Log.i(TAG, "Astro RAW picture taken");
            mDateTaken = Util.getCurrentTimeInMillis();
            mEngine.getCameraContext().markFileToShare(getFileName(mDateTaken, InternalEngine.PictureSavingType.RAW));
            mEngine.getPictureProcessor().process(data, mDateTaken, InternalEngine.PictureSavingType.RAW);
            completeTakePicture();
            mEngine.setStopAstroCaptureProcessing(false);
        }

        @Override
        public void onShutter(int index, Long timestamp, CamDevice cam) {
            Log.i(TAG, "Astro onShutter");
            if (mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_CAPTURE) {
                if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES) && mEngine.getCameraContext().getCameraSettings()
                        .get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING) == 1) {
                    mEngine.postToUiThread(new PictureTask(this, 0));
                }
                mEngine.postToUiThread(new PictureTask(this, 1));

                if (!mEngine.isStopAstroCaptureProcessing()) {
                    CameraAudioManager.SoundId id = CameraAudioManager.SoundId.SINGLE_SHUTTER;
                    mEngine.getCameraContext().getCameraAudioManager().playSound(id, 0);
                    mEngine.getCameraContext().playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER);
                }
                mEngine.getRequestQueue().notifyRequest(RequestId.START_ASTRO_CAPTURE_REQUEST);
                mEngine.getRequestQueue().addRequest(RequestId.WAIT_TAKE_PICTURE_COMPLETED);
            }
            if (mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE) {
                mEngine.getRequestQueue().notifyRequest(RequestId.START_ASTRO_PORTRAIT_CAPTURE_REQUEST);
            }

        }

        @Override
        public void onCalibrationPictureTaken(ByteBuffer data, PictureDataInfo info, CamDevice cam) {
            mEngine.getRequestQueue().notifyRequest(RequestId.START_ASTRO_CALIBRATION_CAPTURE_REQUEST);
            mEngine.getStarGuideController().handleOnCalibrationPictureTaken(data, info);
        }

        private void notifyAstroPortraitCompleted(ByteBuffer data, PictureDataInfo info) {
            // The consumer's first argument selects the event: 1 forwards the completed image and
            // 0 forwards a status pair, as the two dispatch methods below do.
            Optional.ofNullable(mEngine.getAstroPortraitEventListener()).ifPresent(new PictureEventConsumer(1, data, info));
        }

        private void notifyAstroStatus(Integer statusType, Integer statusValue) {
            Optional.ofNullable(mEngine.getAstroPortraitEventListener()).ifPresent(new PictureEventConsumer(0, statusType, statusValue));
        }

        void notifyAstroPortraitFrameProgress() {
            Optional.ofNullable(mEngine.getAstroPortraitEventListener()).ifPresent(listener -> dispatchAstroPortraitFrameCompleted(listener));
        }

        void notifyAstroPortraitSequenceCompleted() {
            Optional.ofNullable(mEngine.getAstroPortraitEventListener()).ifPresent(listener -> dispatchAstroPortraitSequenceCompleted(listener));
        }

        void notifyAstroShutterListeners() {
            mEngine.getCaptureEventListeners().forEach(listener -> listener.onShutter());
        }

        static void dispatchAstroStatus(Integer statusType, Integer statusValue, Engine.AstroPortraitEventListener listener) {
            listener.onAstroPortraitStatus(statusType, statusValue);
        }

        static void dispatchAstroPortraitCompleted(ByteBuffer data, PictureDataInfo info, Engine.AstroPortraitEventListener listener) {
            listener.onAstroPortraitCaptureCompleted(data, info);
        }

        private void dispatchAstroPortraitSequenceCompleted(Engine.AstroPortraitEventListener listener) {
            listener.onAstroPortraitCaptureSequenceCompleted();
        }

        private void dispatchAstroPortraitFrameCompleted(Engine.AstroPortraitEventListener listener) {
            listener.onAstroPortraitFrameCaptureCompleted();
        }
    }

    public CameraAudioManager.SoundId getMultiExposureCaptureSoundId() {
        return mMultiExposureCaptureSoundId;
    }

    public RawPictureCallback getRawPictureCallbackManager() {
        return mRawPictureCallbackManager;
    }

    public ThumbnailCallback getThumbnailCallbackManager() {
        return mThumbnailCallbackManager;
    }

    public MultiExposurePictureCallback getMultiExposureCallbackManager() {
        return mMultiExposurePictureCallbackManager;
    }

    public class NDFilterPictureCallbackManager implements SwNdFilterPictureCallback {

        private NDFilterPictureCallbackManager() {
        }

        @Override
        public void onPictureTaken(ByteBuffer buffer, PictureDataInfo datainfo, CamDevice camDevice) {
            mDateTaken = Util.getCurrentTimeInMillis();
            mEngine.getCameraContext().markFileToShare(getFileName(mDateTaken, InternalEngine.PictureSavingType.JPEG));
            mEngine.getPictureProcessor().process(buffer, mDateTaken, InternalEngine.PictureSavingType.JPEG);
            Log.i(TAG, "Nd Filter JPEG picture taken");
            completeTakePicture();
        }

        @Override
        public void onRawPictureTaken(ByteBuffer buffer, PictureDataInfo datainfo, CamDevice camDevice) {
            mDateTaken = Util.getCurrentTimeInMillis();
            mEngine.getCameraContext().markFileToShare(getFileName(mDateTaken, InternalEngine.PictureSavingType.RAW));
            mEngine.getPictureProcessor().process(buffer, mDateTaken, InternalEngine.PictureSavingType.RAW);
            Log.i(TAG, "Nd Filter RAW picture taken");
            completeTakePicture();
        }

        @Override
        public void onProgress(int percentage, CamDevice camDevice) {
            Log.i(TAG, "Nd Filter onProgress  " + percentage);
        }

        @Override
        public void onShutter(int itemCount, Long shutterTime, CamDevice camDevice) {
            Log.i(TAG, "Nd Filter onShutter  ");
            mEngine.postToUiThread(() -> notifyNdFilterShutterListeners());
            CameraAudioManager.SoundId shutterSoundID = CameraAudioManager.SoundId.SINGLE_SHUTTER;
            mEngine.getCameraContext().getCameraAudioManager().playSound(shutterSoundID, 0);
            mEngine.getCameraContext().playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER_CALLBACK);
            mEngine.getRequestQueue().notifyRequest(RequestId.START_ND_FILTER_CAPTURE_REQUEST);
            mEngine.getRequestQueue().addRequest(RequestId.WAIT_TAKE_PICTURE_COMPLETED);
        }

        public void onCaptureAvailable(int count, Long timestamp, CamDevice camDevice) {

        }

        @Override
        public void onError(int errorReason, CamDevice camDevice) {
        }

        private void notifyNdFilterShutterListeners() {
            mEngine.getCaptureEventListeners().forEach(listener -> listener.onShutter());
        }
    }

    public SwNdFilterPictureCallback getNdFilterCallbackManager() {
        return mNdFilterPictureCallbackManager;
    }

    /**
     * Read by other engine code after a capture. It is true only between a draft thumbnail and the
     * next reset.
     */
    public boolean isDraftThumbnailTaken() {
        Log.d(TAG, "isDraftThumbnailTaken : " + mIsDraftThumbnailTaken);
        return mIsDraftThumbnailTaken;
    }

    /**
     * Releases completeTakePicture's wait early. It only matters after onShutter has armed a count
     * of 1, because before that the latch is already open.
     */
    public void countDownPictureLatch() {
        mPictureLatch.countDown();
    }

    public class VirtualAperturePictureCallbackManager implements VirtualAperturePictureCallback {

        private VirtualAperturePictureCallbackManager() {
        }

        public void onPictureTaken(ByteBuffer buffer, PictureDataInfo datainfo, CamDevice camDevice) {
            mDateTaken = Util.getCurrentTimeInMillis();
            mEngine.getCameraContext().markFileToShare(getFileName(mDateTaken, InternalEngine.PictureSavingType.JPEG));
            mEngine.getPictureProcessor().process(buffer, mDateTaken, InternalEngine.PictureSavingType.JPEG);
            Log.i(TAG, "Virtual Aperture JPEG picture taken");
            completeTakePicture();
        }

        public void onRawPictureTaken(ByteBuffer buffer, PictureDataInfo datainfo, CamDevice camDevice) {
            mDateTaken = Util.getCurrentTimeInMillis();
            mEngine.getCameraContext().markFileToShare(getFileName(mDateTaken, InternalEngine.PictureSavingType.RAW));
            mEngine.getPictureProcessor().process(buffer, mDateTaken, InternalEngine.PictureSavingType.RAW);
            Log.i(TAG, "Virtual Aperture RAW picture taken");
            completeTakePicture();
        }

        public void onProgress(int percentage, CamDevice camDevice) {
            Log.i(TAG, "Virtual Aperture onProgress  " + percentage);
        }

        public void onShutter(Long aLong, CamDevice camDevice) {
            // Same shutter steps as the ND filter, but it releases the virtual aperture start
            // request.
            Log.i(TAG, "Virtual Aperture onShutter");
            mEngine.postToUiThread(() -> notifyVirtualApertureShutterListeners());
            CameraAudioManager.SoundId shutterSoundID = CameraAudioManager.SoundId.SINGLE_SHUTTER;
            mEngine.getCameraContext().getCameraAudioManager().playSound(shutterSoundID, 0);
            mEngine.getCameraContext().playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER_CALLBACK);
            mEngine.getRequestQueue().notifyRequest(RequestId.START_VIRTUAL_APERTURE_CAPTURE_REQUEST);
            mEngine.getRequestQueue().addRequest(RequestId.WAIT_TAKE_PICTURE_COMPLETED);
        }

        public void onError(int errorReason, CamDevice camDevice) {
        }

        private void notifyVirtualApertureShutterListeners() {
            mEngine.getCaptureEventListeners().forEach(listener -> listener.onShutter());
        }
    }

    public VirtualAperturePictureCallback getVirtualApertureCallbackManager() {
        return mVirtualAperturePictureCallbackManager;
    }

    public void handleAstroPictureStopped() {
        mEngine.getRequestQueue().notifyRequest(RequestId.STOP_ASTRO_CAPTURE_REQUEST);
    }

    public void handleNdFilterPictureStopped() {
        mEngine.getRequestQueue().notifyRequest(RequestId.STOP_ND_FILTER_CAPTURE_REQUEST);
    }

    /**
     * Ends a stopped take-picture without completeTakePicture: it closes both traces, plays the
     * shutter effect, releases STOP_TAKE_PICTURE and resets, without waiting on the picture latch.
     */
    public void handleTakePictureStopped() {
        TraceWrapper.asyncTraceEnd("TakePictureRequest", 0);
        TraceWrapper.asyncTraceEnd("TakeProcessingPictureRequest", 0);
        PerformanceLog.log("Capture - TakePictureStopped");
        startShutterEffect();
        mEngine.getRequestQueue().notifyRequest(RequestId.STOP_TAKE_PICTURE);
        mEngine.notifyCurrentLightCondition();
        reset();
    }

    public void handleVirtualAperturePictureStopped() {
        // The astro, ND filter and virtual aperture stop handlers only release their stop request
        // and leave the capture state unchanged.
        mEngine.getRequestQueue().notifyRequest(RequestId.STOP_VIRTUAL_APERTURE_CAPTURE_REQUEST);
    }
}
