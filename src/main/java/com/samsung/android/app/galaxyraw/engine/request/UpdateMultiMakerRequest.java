/*
 * Rebuilds the holder's multi-camera maker for the camera id currently in settings, while the
 * engine is connecting or previewing and capture is idle. A non-multi id makes execute throw
 * UnsupportedOperationException, and an interrupt moves the engine to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * This request update makers.
 */
class UpdateMultiMakerRequest extends Request {

    public UpdateMultiMakerRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.CONNECTING || state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public void execute() {
        // The id is read at execute time, so the check and the update use the same value.
        int newCameraId = mEngine.getCameraContext().getCameraSettings().getCameraId();
        if (!CameraId.isMultiCameraId(newCameraId)) {
            throw new UnsupportedOperationException("The current camera id is not for multi camera.");
        }

        mMakerHolder.updateMultiMaker(newCameraId, mEngine, mMakerHolder.getCallbackHandler());
    }

    @Override
    public void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }
}
