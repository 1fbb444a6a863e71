/*
 * Blocking request that tells the UI listener and then the engine that video recording is
 * prepared, running only in PREVIEWING with capture state IDLE.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class NotifyStartVideoRecordingPreparedRequest extends Request {

    NotifyStartVideoRecordingPreparedRequest(MakerHolder makerHolder, InternalEngine engine,
            RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }

    @Override
    boolean isBlockingRequest() {
        return true;
    }

    @Override
    void execute() {
        // Both calls are in one posted task, so the listener callback runs before
        // notifyStartVideoRecordingPrepared.
        mEngine.postToUiThread(() -> {
            mEngine.getGenericEventListener().onVideoRecordingPrepared();
            mEngine.notifyStartVideoRecordingPrepared();
        });
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        return currentState == Engine.State.PREVIEWING;
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentCaptureState) {
        return currentCaptureState == Engine.CaptureState.IDLE;
    }
}
