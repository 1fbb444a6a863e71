/*
 * Starts a long astro capture. execute registers the astro and thumbnail callbacks, writes
 * orientation and GPS location, and calls takeAstroPicture. Only if that call returns normally
 * does it post a StartAstroProcessingRunnable built with 1 to the UI thread. Any caught failure
 * instead sets capture to IDLE, marks the engine for shutdown, discards the request and returns
 * before that post. The request needs PREVIEWING with capture PREPARING, enters CAPTURING and
 * blocks; its timeout grows with the engine's astro capture duration, and onInterrupt posts the
 * runnable built with 0 before moving to IDLE and SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;

import java.util.concurrent.TimeUnit;

public class StartAstroProcessingPictureRequest extends Request {

    /**
     * Milliseconds, added after the duration is converted, so the timeout is always ten seconds
     * beyond the capture duration.
     */
    private static final int ADDITIONAL_BUFFER_TIME = 10000;

    private final DynamicShotInfo mDynamicShotInfo;

    public StartAstroProcessingPictureRequest(MakerHolder makerHolder, InternalEngine engine,
            RequestId requestId, DynamicShotInfo dynamicShotInfo) {
        super(makerHolder, engine, requestId);
        mDynamicShotInfo = dynamicShotInfo;
    }

    void notifyStartListeners() {
        mEngine.getCaptureEventListeners().forEach((listeners) -> listeners.onCaptureStarted());
    }

    void notifyInterruptListeners() {
        mEngine.getCaptureEventListeners().forEach((listeners) -> listeners.onCaptureInterrupted());
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.PREPARING;
    }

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
        maker.setAstroPictureCallback(mEngine.getAstroCallback(), mMakerHolder.getCallbackHandler());
        maker.setThumbnailCallback(mEngine.getThumbnailCallback(), mMakerHolder.getCallbackHandler());
        try {
            settings.set(MakerPublicKey.jpegOrientation, mEngine.getOrientationForCapture());
            settings.set(MakerPublicKey.jpegGpsLocation, CameraLocationManager.getInstance(
                    mEngine.getCameraContext()).getCurrentLocation());
            maker.takeAstroPicture(mDynamicShotInfo);
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            // Returning here keeps the success-only UI post below from running after a failure.
            return;
        } catch (IllegalArgumentException | IllegalStateException | InvalidOperationException |
            UnsupportedOperationException e) {
            Log.w("Request", "Exception : " + e.getMessage());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }
        // Reached only when takeAstroPicture returned without a caught exception; this method does
        // not change the capture state on that path.
        mEngine.postToUiThread(new StartAstroProcessingRunnable(this, 1));
    }

    @Override
    public void onInterrupt() {
        mEngine.postToUiThread(new StartAstroProcessingRunnable(this, 0));
        setNextCaptureState(Engine.CaptureState.IDLE);
        setNextState(Engine.State.SHUTDOWN);
    }

    @Override
    public int getBlockingRequestTimeOut() {
        CameraContext cameraContext = mEngine.getCameraContext();
        // Read as seconds, since it is converted with TimeUnit.SECONDS below. The int cast keeps
        // the value exact up to 2147483 seconds.
        int timeOut = mEngine.getAstroCaptureDuration();
        boolean isAstroStillPicture = (cameraContext.getCameraSettings()
                .get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING) == 1);

        if (isAstroStillPicture) {
            timeOut = (int) TimeUnit.SECONDS.toMillis(timeOut);
        } else {
            timeOut = (int) TimeUnit.SECONDS.toMillis(timeOut);
        }

        //Assigning few more seconds as buffer time
        timeOut += ADDITIONAL_BUFFER_TIME;

        // Example: an astro capture duration of 30 becomes 30000 ms, plus 10000, so this returns
        // 40000.
        return timeOut;
    }
}
