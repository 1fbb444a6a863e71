/*
 * Stops every recorder the engine holds, posts a recording-finished notice to the UI thread and
 * tells the recording listener that recording stopped. It is accepted from RECORDING, STARTING or
 * SWITCHING_RECORD_FACING while the engine is previewing or shut down, and shows capture as
 * STOPPING while it runs. System key events are requested for the duration of the stop.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StopVideoRecordingRequest extends Request {

    StopVideoRecordingRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    void execute() {
        mEngine.getCameraContext().requestSystemKeyEvents(true);
        try {
            mEngine.getMediaRecorderList().parallelStream().forEach(recorder -> recorder.stop());
            handleRecordingCompleted();
            mEngine.getRecordingEventListener().onRecordingStopped();
        } catch (RuntimeException e) {
            Log.e("Request", "Could not stop media recorder. " + e.getMessage());
            mEngine.getRecordingEventListener().onRecordingFailed(-13);
            handleRecordingCompleted();
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        } finally {
            setNextCaptureState(Engine.CaptureState.IDLE);
            mEngine.getCameraContext().requestSystemKeyEvents(false);
        }
    }

    @Override
    Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.STOPPING;
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentCaptureState) {
        return currentCaptureState == Engine.CaptureState.RECORDING
                || currentCaptureState == Engine.CaptureState.STARTING
                || currentCaptureState == Engine.CaptureState.SWITCHING_RECORD_FACING;
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        return currentState == Engine.State.PREVIEWING || currentState == Engine.State.SHUTDOWN;
    }

    private void handleRecordingCompleted() {
        mEngine.postToUiThread(() -> mEngine.getGenericEventListener().onVideoRecordingFinished());
    }
}
