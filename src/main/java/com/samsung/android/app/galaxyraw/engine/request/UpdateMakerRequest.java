/*
 * Rebuilds the holder's single-camera maker for the camera id currently in settings, while the
 * engine is connecting or shut down and capture is idle. A multi-camera id makes execute throw
 * UnsupportedOperationException, and an interrupt moves the engine to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * This request update makers.
 */
class UpdateMakerRequest extends Request {

    public UpdateMakerRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.CONNECTING || state == Engine.State.SHUTDOWN;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public void execute() {
        // The id is read when execute runs, not at construction, so a change made while the
        // request waits in the queue is used.
        int newCameraId = mEngine.getCameraContext().getCameraSettings().getCameraId();
        if (CameraId.isMultiCameraId(newCameraId)) {
            throw new UnsupportedOperationException("The current camera id is for multi camera.");
        }

        // The new maker receives the engine and the holder's existing callback handler.
        mMakerHolder.updateSingleMaker(newCameraId, mEngine, mMakerHolder.getCallbackHandler());
    }

    @Override
    public void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }
}
