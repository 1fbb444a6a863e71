/*
 * Request that cancels a video recording by resetting the media recorder, then reports the end to
 * the UI and to the recording listener. It starts in capture state STOPPING and is accepted while
 * recording or starting, in PREVIEWING or SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class CancelVideoRecordingRequest extends Request {
    CancelVideoRecordingRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    void execute() {
        try {
            mEngine.getMediaRecorder().reset();
        } catch (IllegalStateException | InvalidOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } finally {
            mEngine.postToUiThread(() -> mEngine.getGenericEventListener()
                    .onVideoRecordingFinished());
            setNextCaptureState(Engine.CaptureState.IDLE);
        }
        // No return follows the catch, so onRecordingCancelled is called after a caught failure as
        // well as after success.
        mEngine.getRecordingEventListener().onRecordingCancelled();
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        return currentState == Engine.State.PREVIEWING || currentState == Engine.State.SHUTDOWN;
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentState) {
        return currentState == Engine.CaptureState.RECORDING
                || currentState == Engine.CaptureState.STARTING;
    }

    @Override
    Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.STOPPING;
    }
}
