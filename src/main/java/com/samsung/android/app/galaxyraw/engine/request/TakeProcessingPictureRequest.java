/*
 * Captures a picture through the current maker, either as an instant processing picture or as a
 * post-processing picture written to an output file, depending on the engine's current
 * take-picture type. For the post type, the constructor creates the output path ahead of time, and
 * execute reads it back from the engine. Before capturing, execute writes the orientation and GPS
 * location into the maker's public settings. After a successful capture call it posts a
 * TakeProcessingPictureRunnable to the UI thread; on each failure path it sets capture state IDLE
 * and engine state SHUTDOWN and discards the request. Timeout and interrupt post the same runnable
 * class with different codes.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

import java.io.File;

/**
 * Takes a processing picture, either instantly or with post processing into a new output file.
 */
class TakeProcessingPictureRequest extends Request {

    /**
     * Passed unchanged to whichever maker capture call execute selects.
     */
    private final DynamicShotInfo mDynamicShotInfo;

    public TakeProcessingPictureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id,
            DynamicShotInfo dynamicShotInfo) {
        super(makerHolder, engine, id);
        mDynamicShotInfo = dynamicShotInfo;

        // The path is created here, from the saving type chosen in settings, so that
        // getNewOutputFilePath in execute returns it; instant captures create no file.
        if (mEngine.getCurrentTakePictureType() == InternalEngine.TakePictureType.PROCESSING_POST) {
            mEngine.createNewOutputFilePath(getPictureSavingType());
        }
    }

    /**
     * HEIF takes priority over RAW: if both HEIF and PICTURE_SAVE_OPTION are 1, the result is
     * HEIF. If neither key is 1, the result is JPEG.
     */
    private InternalEngine.PictureSavingType getPictureSavingType() {
        CameraSettings settings = mEngine.getCameraContext().getCameraSettings();
        InternalEngine.PictureSavingType pictureSavingType = InternalEngine.PictureSavingType.JPEG;
        if (settings.get(CameraSettings.Key.HEIF) == 1) {
            pictureSavingType = InternalEngine.PictureSavingType.HEIF;
        } else if (settings.get(CameraSettings.Key.PICTURE_SAVE_OPTION) == 1) {
            pictureSavingType = InternalEngine.PictureSavingType.RAW;
        }
        return pictureSavingType;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return (state == Engine.State.PREVIEWING);
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return (captureState == Engine.CaptureState.PREPARING);
    }

    /**
     * Reports CAPTURING, unlike the PREPARING state in which the request is accepted.
     */
    @Override
    public Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.CAPTURING;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public void execute() {
        MakerInterface maker = mMakerHolder.getCurrentMaker();
        MakerPublicSettings settings = mMakerHolder.getMakerPublicSettings();

        // The thumbnail callback is registered on the maker before any capture call, using the
        // holder's callback handler.
        maker.setThumbnailCallback(mEngine.getThumbnailCallback(), mMakerHolder.getCallbackHandler());
        InternalEngine.TakePictureType takePictureType = mEngine.getCurrentTakePictureType();
        Log.i("Request", "TakeProcessingPictureRequest : TakePictureType[" + takePictureType.name() + "]");

        try {
            // Orientation and location are set ahead of the capture call; an exception thrown here
            // ends the request the same way a failed capture does.
            settings.set(MakerPublicKey.jpegOrientation, mEngine.getOrientationForCapture());
            settings.set(MakerPublicKey.jpegGpsLocation, CameraLocationManager.getInstance(mEngine
                    .getCameraContext())
                    .getCurrentLocation());
            TraceWrapper.asyncTraceBegin("TakeProcessingPictureRequest", 0);
            PerformanceLog.log("Capture - TakeProcessingPictureRequest", true);

            switch (takePictureType) {
                case PROCESSING_INSTANT:
                    maker.takeProcessingPicture(mDynamicShotInfo, null);
                    break;
                case PROCESSING_POST:
                    // The file name up to its first dot is marked for sharing; for example,
                    // "photo.raw.jpg" gives "photo".
                    File testFile = new File(mEngine.getNewOutputFilePath());
                    mEngine.getCameraContext().markFileToShare(testFile.getName().split("\\.")[0]);
                    // The value returned by takePostProcessingPicture is passed straight to
                    // approvePictureTaken.
                    maker.approvePictureTaken(maker.takePostProcessingPicture(mDynamicShotInfo,
                            testFile, null));
                    // Re-keys the performance log task with the output path.
                    PerformanceLog.updateLogTaskId("Capture - TakePictureSequence", mEngine
                            .getNewOutputFilePath());
                    break;
                // Any other take-picture type is treated as an error: capture goes IDLE, the
                // engine goes SHUTDOWN, and the request is discarded without posting the runnable.
                default:
                    Log.e("Request", "Wrong TakePictureType = "
                            + mEngine.getCurrentTakePictureType().name());
                    setNextCaptureState(Engine.CaptureState.IDLE);
                    setNextState(Engine.State.SHUTDOWN);
                    discard();
                    return;
            }
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        } catch (IllegalStateException | InvalidOperationException
                | UnsupportedOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }

        // Reached only when no exception was thrown; code 0 separates this post from the timeout
        // (1) and interrupt (2) posts.
        mEngine.postToUiThread(new TakeProcessingPictureRunnable(this, 0));
    }

    private static void notifyCaptureStarted(Engine.CaptureEventListener listener) {
        listener.onCaptureStarted();
    }

    /**
     * Package-private. Every registered listener receives onCaptureStarted; a long take-picture
     * also plays the long-exposure start sound and the shutter haptic.
     */
    void notifyCaptureListenersStarted() {
        mEngine.getCaptureEventListeners().forEach(TakeProcessingPictureRequest::notifyCaptureStarted);

        // System and haptic feedback for Long Exposure
        if (mEngine.isLongTakePicture()) {
            mEngine.getCameraContext().getCameraAudioManager().playSound(
                    CameraAudioManager.SoundId.LONG_EXPOSURE_SHUTTER_START, 0);
            mEngine.getCameraContext().playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER);
        }
    }

    @Override
    public int getBlockingRequestTimeOut() {
        // With a shutter speed value of 28 and expanded shutter speed supported, the timeout is
        // 35000 ms; a value of 27 or less, or no support, gives 30000 ms.
        return isLongExposureShot() ? 35000 : 30000;
    }

    @Override
    public void onTimeout() {
        // Both states are set before code 1 is posted to the UI thread.
        setNextCaptureState(Engine.CaptureState.IDLE);
        setNextState(Engine.State.SHUTDOWN);
        mEngine.postToUiThread(new TakeProcessingPictureRunnable(this, 1));
    }

    void handleTimeoutError() {
        // Package-private; hands error code -10 to the engine.
        mEngine.handleCameraError(-10);
    }

    @Override
    public void onInterrupt() {
        mEngine.postToUiThread(new TakeProcessingPictureRunnable(this, 2));
        setNextCaptureState(Engine.CaptureState.IDLE);
        setNextState(Engine.State.SHUTDOWN);
    }

    private static void notifyCaptureInterrupted(Engine.CaptureEventListener listener) {
        listener.onCaptureInterrupted();
    }

    /**
     * Listeners are always notified; the stop sound and haptic play only when the picture is a
     * long take and a draft thumbnail was taken.
     */
    void notifyCaptureListenersInterrupted() {
        mEngine.getCaptureEventListeners().forEach(TakeProcessingPictureRequest::notifyCaptureInterrupted);

        // System and haptic feedback for Long Exposure
        if (mEngine.isLongTakePicture() && mEngine.isDraftThumbnailTaken()) {
            mEngine.getCameraContext().getCameraAudioManager().playSound(
                    CameraAudioManager.SoundId.LONG_EXPOSURE_SHUTTER_STOP, 0);
            mEngine.getCameraContext().playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER);
        }
    }

    /**
     * The feature is checked only when shutter speed exceeds 27; otherwise the result is false.
     */
    private boolean isLongExposureShot() {
        return mEngine.getCameraContext().getCameraSettings().getShutterSpeed() > 27
                ? FeatureSupport.isSupported(CameraFeature.SUPPORT_EXPAND_SHUTTER_SPEED) : false;
    }
}
