/*
 * Starts video recording on every recorder the engine holds. It is accepted only while the engine
 * is previewing and capture is IDLE, and it moves capture through STARTING to RECORDING on
 * success. System key events are requested while recorders start and released in the finally
 * block, so the release happens on success and on both failure paths. A recorder failure reports
 * code -12 to the recording listener and discards the request, while an InvalidOperationException
 * sends the engine to SHUTDOWN instead.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StartVideoRecordingRequest extends Request {

    StartVideoRecordingRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    void execute() {
        mEngine.getCameraContext().requestSystemKeyEvents(true);

        try {
            // Recorders are configured and started at the same time on a parallel stream, so their
            // start order is not fixed; an exception from any one of them lands in the catches
            // below and skips the success steps.
            mEngine.getMediaRecorderList().parallelStream().forEach(recorder -> {
                recorder.setOrientationHint(mEngine.getOrientationForCapture());
                recorder.start();
            });
        } catch (IllegalStateException e) {
            Log.e("Request", "Could not start media recorder. " + e.getMessage());
            mEngine.getRecordingEventListener().onRecordingFailed(-12);
            discard();
            return;
        } catch (InvalidOperationException e) {
            Log.e("Request", "InvalidOperationException : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        } finally {
            mEngine.getCameraContext().requestSystemKeyEvents(false);
        }
        // Listeners learn of the start only after every recorder started; the generic listener is
        // called on the UI thread.
        mEngine.getRecordingEventListener().onRecordingStarted();
        mEngine.postToUiThread(() -> mEngine.getGenericEventListener().onVideoRecordingStarted());
        setNextCaptureState(Engine.CaptureState.RECORDING);
    }

    @Override
    Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.STARTING;
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentCaptureState) {
        return currentCaptureState == Engine.CaptureState.IDLE;
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        return currentState == Engine.State.PREVIEWING;
    }
}
