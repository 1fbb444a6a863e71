/*
 * Initializes the maker for the shooting mode given at construction and the camera id from the
 * current camera settings, passing the engine and the holder's callback handler. It refuses to run
 * when the engine or camera context is missing or the context is recreating; it then sends the
 * engine to SHUTDOWN and discards itself. It is accepted while connecting or already in SHUTDOWN,
 * with capture idle.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

class InitializeMakerRequest extends Request {
    private int mShootingModeId;

    public InitializeMakerRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId,
                                  int shootingModeId) {
        super(makerHolder, engine, requestId);
        mShootingModeId = shootingModeId;
    }

    @Override
    public void execute() {
        // The checks short-circuit in order, so a null engine or context never reaches
        // isRecreating.
        if (mEngine == null || mEngine.getCameraContext() == null
                || mEngine.getCameraContext().isRecreating()) {
            // The logged flag repeats the null checks so building the message cannot throw; it
            // prints false when the engine or context is null.
            Log.e("Request", "InitializeMakerRequest : isRecreating = "
                    + (mEngine != null && mEngine.getCameraContext() != null
                    && mEngine.getCameraContext().isRecreating()));
            // Only the false marker is logged on this path, since the true marker below is never
            // reached.
            PerformanceLog.log("Maker - InitializeMakerRequest", false);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }
        TraceWrapper.traceBegin("InitializeMakerRequest");
        PerformanceLog.log("Maker - InitializeMakerRequest", true);
        int cameraId = mEngine.getCameraContext().getCameraSettings().getCameraId();
        mMakerHolder.initializeMaker(mShootingModeId, cameraId, mEngine, mMakerHolder.getCallbackHandler());
        PerformanceLog.log("Maker - InitializeMakerRequest", false);
        TraceWrapper.traceEnd();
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
    public void onInterrupt() {
        // An interrupted initialization leaves the engine in SHUTDOWN.
        setNextState(Engine.State.SHUTDOWN);
    }
}
