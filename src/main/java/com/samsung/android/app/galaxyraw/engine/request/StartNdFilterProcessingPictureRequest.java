/*
 * Takes one software ND filter picture, described by the DynamicShotInfo given at construction,
 * from a previewing engine whose capture state is PREPARING. execute registers the ND filter and
 * thumbnail callbacks, writes orientation and GPS location into the maker settings, logs a start
 * timestamp and triggers the shot. Success posts StartNdFilterProcessingRunnable with 0 to the UI
 * thread and interruption posts it with 1. A failed trigger returns capture to IDLE, shuts the
 * engine down and discards the request. Unlike the multi-exposure request, capture state is left
 * CAPTURING after a successful trigger.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.engine.ListenerEventConsumer;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;
import com.sec.android.app.TraceWrapper;

public class StartNdFilterProcessingPictureRequest extends Request {

    private final String Tag = "StartNdFilterProcessingPictureRequest";
    private final int ND_FILTER_BLOCKING_TIME_OUT = 60000;
    /**
     * Passed unchanged to takeSwNdFilterPicture; it is held for the request's lifetime and never
     * replaced.
     */
    private final DynamicShotInfo mDynamicShotInfo;

    public StartNdFilterProcessingPictureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id, DynamicShotInfo dynamicShotInfo) {
        super(makerHolder, engine, id);
        mDynamicShotInfo = dynamicShotInfo;
    }

    /**
     * The UI-thread runnable gets 1 here rather than the 0 posted after success, then both states
     * are forced to IDLE and SHUTDOWN.
     */
    @Override
    public void onInterrupt() {
        mEngine.postToUiThread(new StartNdFilterProcessingRunnable(this, 1));
        setNextCaptureState(Engine.CaptureState.IDLE);
        setNextState(Engine.State.SHUTDOWN);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.CAPTURING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        // Only a PREPARING capture is accepted, and getInitialCaptureState above reports CAPTURING
        // while the request runs.
        return captureState == Engine.CaptureState.PREPARING;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public int getBlockingRequestTimeOut() {
        return ND_FILTER_BLOCKING_TIME_OUT;
    }

    @Override
    public void execute() {
        MakerInterface makerI = mMakerHolder.getCurrentMaker();
        MakerPublicSettings makerSettings = mMakerHolder.getMakerPublicSettings();
        // Callbacks go in before the trigger so the maker's results arrive through the holder's
        // callback handler.
        makerI.setSwNdFilterPictureCallback(mEngine.getNdFilterCallback(), mMakerHolder.getCallbackHandler());
        makerI.setThumbnailCallback(mEngine.getThumbnailCallback(), mMakerHolder.getCallbackHandler());
        try {
            makerSettings.set(MakerPublicKey.jpegOrientation, mEngine.getOrientationForCapture());
            makerSettings.set(MakerPublicKey.jpegGpsLocation, CameraLocationManager.getInstance(mEngine.getCameraContext()).getCurrentLocation());

            TraceWrapper.asyncTraceBegin("TakePictureRequest", 0);
            Log.i("Request", "Capture - TakePictureRequest : Start[" + System.currentTimeMillis() + "]");

            makerI.takeSwNdFilterPicture(mDynamicShotInfo);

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
        }
        // Reached only when the trigger returned normally.
        mEngine.postToUiThread(new StartNdFilterProcessingRunnable(this, 0));
    }

    /**
     * Static entries forward to the private loops so that interrupted and started events reach
     * every capture listener the engine holds.
     */
    public static void dispatchCaptureInterrupted(StartNdFilterProcessingPictureRequest startNdFilterProcessingPictureRequest) {
        startNdFilterProcessingPictureRequest.forEachCaptureInterrupted();
    }

    public static void notifyCaptureStarted(Engine.CaptureEventListener listener) {
        invokeCaptureStarted(listener);
    }

    public static void dispatchCaptureStarted(StartNdFilterProcessingPictureRequest startNdFilterProcessingPictureRequest) {
        startNdFilterProcessingPictureRequest.forEachCaptureStarted();
    }

    private static void invokeCaptureStarted(Engine.CaptureEventListener listener) {
        listener.onCaptureStarted();
    }

    private void forEachCaptureStarted() {
        mEngine.getCaptureEventListeners().forEach(new CaptureEventListenerConsumer(9));
    }

    private void forEachCaptureInterrupted() {
        mEngine.getCaptureEventListeners().forEach(new ListenerEventConsumer(7));
    }
}
