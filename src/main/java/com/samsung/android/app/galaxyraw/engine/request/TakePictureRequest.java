/*
 * Takes a single still picture through the current maker. It uses a RAW capture when the engine
 * has RAW enabled, and otherwise an ordinary capture with the optional dynamic shot info. Before
 * capturing, it installs the engine's thumbnail callback and writes JPEG orientation and GPS
 * location into the maker's public settings. It is accepted only while previewing with capture
 * state PREPARING, starts in CAPTURING and blocks other requests, with a longer block timeout for
 * long exposures. Success, timeout and interruption each post a TakePictureRunnable to the UI
 * thread with a different code. Caught failures, timeouts and interrupts all reset capture to IDLE
 * and send the engine to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine.CaptureEventListener;
import com.samsung.android.app.galaxyraw.interfaces.Engine.CaptureState;
import com.samsung.android.app.galaxyraw.interfaces.Engine.State;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;

class TakePictureRequest extends Request {
    /**
     * May be null. It is used only by the non-RAW takePicture call and is ignored when RAW capture
     * is enabled.
     */
    private final DynamicShotInfo mDynamicShotInfo;

    public TakePictureRequest(@NonNull MakerHolder makerHolder,
                              @NonNull InternalEngine engine,
                              @NonNull RequestId requestId,
                              @Nullable DynamicShotInfo dynamicShotInfo) {
        super(makerHolder, engine, requestId);
        mDynamicShotInfo = dynamicShotInfo;
    }

    @Override
    public @NonNull CaptureState getInitialCaptureState() {
        return CaptureState.CAPTURING;
    }

    @Override
    public boolean isSupportedState(@NonNull State state) {
        return state == State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(@NonNull CaptureState captureState) {
        return captureState == CaptureState.PREPARING;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public int getBlockingRequestTimeOut() {
        // Long exposures get 35000 instead of 30000, a block limit 5000 larger.
        return isLongExposureShot() ?
                35000 :
                30000;
    }

    private boolean isLongExposureShot() {
        // Both conditions are needed. Shutter speed 28 with SUPPORT_EXPAND_SHUTTER_SPEED gives
        // true, and 28 without the feature gives false. Any value of 27 or less gives false
        // without checking the feature.
        if (mEngine.getCameraContext().getCameraSettings().getShutterSpeed() >
                27) {
            return FeatureSupport.isSupported(CameraFeature.SUPPORT_EXPAND_SHUTTER_SPEED);
        }
        return false;
    }

    @Override
    public void execute() {
        MakerInterface maker = mMakerHolder.getCurrentMaker();
        MakerPublicSettings settings = mMakerHolder.getMakerPublicSettings();

        // Installed before the try, so it stays set on the maker even if the capture throws.
        maker.setThumbnailCallback(
                mEngine.getThumbnailCallback(), mMakerHolder.getCallbackHandler());

        try {
            settings.set(MakerPublicKey.jpegOrientation, mEngine.getOrientationForCapture());
            settings.set(MakerPublicKey.jpegGpsLocation,
                    CameraLocationManager.getInstance(mEngine.getCameraContext())
                            .getCurrentLocation());

            TraceWrapper.asyncTraceBegin("TakePictureRequest", 0);
            PerformanceLog.log("Capture - TakePictureRequest", true);
            if (mEngine.isRawCaptureEnabled()) {
                // The RAW path passes null and does not use mDynamicShotInfo.
                maker.takeRawPicture(null);
            } else {
                maker.takePicture(mDynamicShotInfo, null, 0);
            }
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextCaptureState(CaptureState.IDLE);
            setNextState(State.SHUTDOWN);
            discard();
            return;
        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException
                e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextCaptureState(CaptureState.IDLE);
            setNextState(State.SHUTDOWN);
            discard();
            return;
        }

        // Reached only when the capture call returned without a caught exception. execute sets no
        // new capture state on this path.
        mEngine.postToUiThread(new TakePictureRunnable(this, 0));
    }

    @Override
    public void onTimeout() {
        setNextCaptureState(CaptureState.IDLE);
        setNextState(State.SHUTDOWN);
        // Here the states are set before the runnable is posted, whereas onInterrupt posts first
        // and sets the states afterward.
        mEngine.postToUiThread(new TakePictureRunnable(this, 1));
    }

    @Override
    public void onInterrupt() {
        mEngine.postToUiThread(new TakePictureRunnable(this, 2));
        setNextCaptureState(CaptureState.IDLE);
        setNextState(State.SHUTDOWN);
    }

    void notifyCaptureStarting() {
        /* Run in UI Thread */
        mEngine.getCaptureEventListeners()
                .forEach(TakePictureRequest::notifyCaptureStarting);
        // The long-exposure start sound and the shutter haptic play only after all listeners have
        // been told, and only when the engine reports a long take picture.
        if (mEngine.isLongTakePicture()) {
            mEngine.getCameraContext()
                    .getCameraAudioManager()
                    .playSound(CameraAudioManager.SoundId.LONG_EXPOSURE_SHUTTER_START,
                            0);
            mEngine.getCameraContext()
                    .playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER);
        }
    }

    void notifyCaptureInterrupted() {
        /* Run in UI Thread */
        mEngine.getCaptureEventListeners()
                .forEach(CaptureEventListener::onCaptureInterrupted);
    }

    /**
     * Reports a camera error with code -10 to the engine and changes nothing else here.
     */
    void handleCaptureTimeout() {
        /* Run in UI Thread */
        mEngine.handleCameraError(-10);
    }

    private static void notifyCaptureStarting(@NonNull CaptureEventListener listener) {
        listener.onCaptureStarted();
    }
}
