/*
 * Starts a multi-exposure capture from a previewing engine whose capture state is PREPARING.
 * execute registers the multi-exposure and thumbnail callbacks and writes orientation and GPS
 * location into the maker settings. It then triggers a burst or a single picture, chosen by the
 * LABS_MULTI_EXPOSURE_SHUTTER setting. Success posts StartMultiExposureProcessingRunnable with 0
 * to the UI thread, interruption posts it with 1, and a failed trigger shuts the engine down and
 * discards the request. The static methods send started and interrupted events to the engine's
 * capture event listeners.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.engine.ListenerEventConsumer;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

public class StartMultiExposureProcessingPictureRequest extends Request {

    private final String Tag = "StartMultiExposureProcessingPictureRequest";
    private final int MULTI_EXPOSURE_SERIES_BLOCKING_TIME_OUT = 60000;

    public StartMultiExposureProcessingPictureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id) {
        super(makerHolder, engine, id);
    }

    /**
     * The UI-thread runnable gets 1 here rather than the 0 posted after a successful execute, and
     * capture and engine state are then forced to IDLE and SHUTDOWN.
     */
    @Override
    public void onInterrupt() {
        mEngine.postToUiThread(new StartMultiExposureProcessingRunnable(this, 1));
        setNextCaptureState(Engine.CaptureState.IDLE);
        setNextState(Engine.State.SHUTDOWN);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    /**
     * Paired with isSupportedCaptureState below: the request starts only from PREPARING and
     * reports CAPTURING as its starting capture state.
     */
    @Override
    public Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.CAPTURING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.PREPARING;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public int getBlockingRequestTimeOut() {
        return MULTI_EXPOSURE_SERIES_BLOCKING_TIME_OUT;
    }

    @Override
    public void execute() {
        MakerInterface makerI = mMakerHolder.getCurrentMaker();
        MakerPublicSettings makerSettings = mMakerHolder.getMakerPublicSettings();
        // Callbacks are registered before the trigger so the maker's results are delivered through
        // the holder's callback handler.
        makerI.setMultiExposurePictureCallback(mEngine.getMultiExposureCallback(), mMakerHolder.getCallbackHandler());
        makerI.setThumbnailCallback(mEngine.getThumbnailCallback(), mMakerHolder.getCallbackHandler());
        try {
            makerSettings.set(MakerPublicKey.jpegOrientation, mEngine.getOrientationForCapture());
            makerSettings.set(MakerPublicKey.jpegGpsLocation, CameraLocationManager.getInstance(mEngine.getCameraContext()).getCurrentLocation());

            TraceWrapper.asyncTraceBegin("TakePictureRequest", 0);
            PerformanceLog.log("Capture - PrepareTakePictureRequest", true);

            // Shutter value 0 starts a repeating burst and 1 takes one multi-exposure picture; any
            // other value triggers neither, yet execute still reaches the success post below.
            if (mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) == 0) {
                makerI.startMultiExposureBurstPictureRepeating();
            } else if (mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1) {
                makerI.takeMultiExposurePicture();
            }

        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        } catch (IllegalArgumentException | IllegalStateException | InvalidOperationException
                | UnsupportedOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        } finally {
            // Reads the shutter setting again: in single-shot mode (1) capture drops back to IDLE
            // whether or not the trigger succeeded, while burst mode (0) stays CAPTURING after a
            // successful start.
            if (mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1) {
                setNextCaptureState(Engine.CaptureState.IDLE);
            }
        }
        mEngine.postToUiThread(new StartMultiExposureProcessingRunnable(this, 0));
    }

    /**
     * Static entry that fires onCaptureStarted on every engine capture listener through the
     * private loop; notifyCaptureStarted does the same for a single listener.
     */
    public static void dispatchCaptureStarted(StartMultiExposureProcessingPictureRequest request) {
        request.forEachCaptureStarted();
    }

    public static void notifyCaptureStarted(Engine.CaptureEventListener listener) {
        invokeCaptureStarted(listener);
    }

    public static void dispatchCaptureInterrupted(StartMultiExposureProcessingPictureRequest startMultiExposureProcessingPictureRequest) {
        startMultiExposureProcessingPictureRequest.forEachCaptureInterrupted();
    }

    private static void invokeCaptureStarted(Engine.CaptureEventListener listener) {
        listener.onCaptureStarted();
    }

    private void forEachCaptureStarted() {
        mEngine.getCaptureEventListeners().forEach(new CaptureEventListenerConsumer(8));
    }

    private void forEachCaptureInterrupted() {
        mEngine.getCaptureEventListeners().forEach(new ListenerEventConsumer(7));
    }
}
