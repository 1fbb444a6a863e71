/*
 * Stops the repeating preview on each camera id in the list built from the configured camera id,
 * then moves the engine to CONNECTED. It is accepted in PREVIEWING or SHUTDOWN with capture IDLE.
 * It starts in PREVIEW_STOPPING unless the engine is already SHUTDOWN. It blocks only when the
 * caller asked for it and the camera context is running. Each handled exit closes the trace
 * section and logs false before it leaves.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

class StopPreviewRequest extends Request {
    /**
     * Caller's blocking choice; isBlockingRequest combines it with the context's running state.
     */
    private boolean mIsBlockingRequest;

    public StopPreviewRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id, boolean blocking) {
        super(makerHolder, engine, id);
        mIsBlockingRequest = blocking;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState state) {
        return state == Engine.CaptureState.IDLE;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING || state == Engine.State.SHUTDOWN;
    }

    @Override
    public Engine.State getInitialState() {
        // An engine already in SHUTDOWN stays there instead of passing through PREVIEW_STOPPING.
        if (mEngine.getCurrentState() == Engine.State.SHUTDOWN) {
            return Engine.State.SHUTDOWN;
        }
        return Engine.State.PREVIEW_STOPPING;
    }

    @Override
    public boolean isBlockingRequest() {
        return mIsBlockingRequest && mEngine.getCameraContext().isRunning();
    }

    @Override
    public void execute() {
        TraceWrapper.traceBegin("StopPreviewRequest");
        PerformanceLog.log("Device - StopPreviewRequest", true);
        // An empty id list skips the loop and goes straight to CONNECTED.
        for (int cameraId : CameraId.getIdList(mEngine.getCameraContext().getCameraSettings().getCameraId())) {
            MakerInterface maker = mMakerHolder.getCurrentMaker(cameraId);
            // A missing maker ends the request with no state change, so it never reaches
            // CONNECTED; makers already stopped earlier in the loop stay stopped.
            if (maker == null) {
                TraceWrapper.traceEnd();
                PerformanceLog.log("Device - StopPreviewRequest", false);
                Log.w("Request", "StopPreviewRequest : Maker is not connected.");
                discard();
                return;
            }

            try {
                maker.stopRepeating();
            } catch (CamAccessException e) {
                Log.e("Request", "CamAccessException : " + e.getMessage());
                mEngine.handleCamAccessException(e.getReason());
                setNextState(Engine.State.SHUTDOWN);
                TraceWrapper.traceEnd();
                PerformanceLog.log("Device - StopPreviewRequest", false);
                discard();
                return;
            } catch (IllegalStateException | InvalidOperationException e) {
                Log.e("Request", "Exception : " + e.getMessage());
                setNextState(Engine.State.SHUTDOWN);
                TraceWrapper.traceEnd();
                PerformanceLog.log("Device - StopPreviewRequest", false);
                discard();
                return;
            }
        }
        // Reached only when every maker in the list stopped repeating without a handled failure.
        setNextState(Engine.State.CONNECTED);
        TraceWrapper.traceEnd();
        PerformanceLog.log("Device - StopPreviewRequest", false);
    }
}
