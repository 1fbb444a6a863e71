/*
 * Closes the camera device with the given id and moves the engine to IDLE. A missing device is
 * treated as already closed and the request is discarded. Otherwise the holder closes the device,
 * and when closing out of SHUTDOWN the capture state is reset to IDLE as well. The request is
 * blocking and accepted in any capture state.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

class CloseCameraRequest extends Request {

    private int mCameraId;

    public CloseCameraRequest(CameraHolder cameraHolder, MakerHolder makerHolder,
                              InternalEngine engine, RequestId requestId, int cameraId) {
        super(cameraHolder, makerHolder, engine, requestId);
        mCameraId = cameraId;
    }

    @Override
    public void execute() {
        // Nothing is open for this id, so the engine goes straight to IDLE without tracing or
        // closing.
        if (mCameraHolder.getCameraDevice(mCameraId) == null) {
            Log.w("Request", "CloseCameraRequest : camera device is not opened.");
            setNextState(Engine.State.IDLE);
            discard();
            return;
        }
        TraceWrapper.asyncTraceBegin("CloseCameraRequest", 0);
        PerformanceLog.log("Device - CloseCameraRequest", true, "(ID:" + mCameraId + ")");
        mCameraHolder.closeCamera(mCameraId);
        // Only a close from SHUTDOWN also clears the capture state; a close from a normal state
        // leaves it untouched.
        if (mEngine.getCurrentState() == Engine.State.SHUTDOWN) {
            setNextCaptureState(Engine.CaptureState.IDLE);
        }
        setNextState(Engine.State.IDLE);
    }

    @Override
    public Engine.State getInitialState() {
        // While shutting down, the state stays SHUTDOWN instead of passing through CLOSING.
        return mEngine.getCurrentState() == Engine.State.SHUTDOWN ? Engine.State.SHUTDOWN : Engine.State.CLOSING;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.OPENED || state == Engine.State.CONNECTING
                || state == Engine.State.CONNECTED || state == Engine.State.PREVIEWING
                || state == Engine.State.SHUTDOWN;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        // Closing the camera is allowed in any capture state.
        return true;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }
}
