/*
 * Starts repeating preview on every camera id derived from the configured camera id, and moves the
 * engine to PREVIEWING once all of them have started. Its initial state is PREVIEW_STARTING, and
 * it is accepted only from CONNECTED or PREVIEWING with capture IDLE.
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

class StartPreviewRequest extends Request {
    public StartPreviewRequest(MakerHolder makerHolder, InternalEngine engine,
            RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public void execute() {
        TraceWrapper.asyncTraceBegin("StartPreviewRequest", 0);
        PerformanceLog.log("Device - StartPreviewRequest", true);
        // Each id gets its own maker, and the request id the maker returns is reported to the
        // request event listener together with that id's device id.
        for (int cameraid : CameraId.getIdList(mEngine.getCameraContext().getCameraSettings().getCameraId())) {
            MakerInterface makerI = mMakerHolder.getCurrentMaker(cameraid);
            try {
                int requestId = makerI.startPreviewRepeating();
                mEngine.getRequestEventListener().onStartPreviewRequested(CameraId.getDeviceId(cameraid), requestId);
            } catch (CamAccessException e) {
                Log.e("Request", "CamAccessException : " + e.getMessage());
                mEngine.handleCamAccessException(e.getReason());
                setNextState(Engine.State.SHUTDOWN);
                discard();
                return;
            } catch (IllegalStateException | InvalidOperationException e) {
                Log.e("Request", "Exception : " + e.getMessage());
                setNextState(Engine.State.SHUTDOWN);
                discard();
                return;
            }
        }
        // Reached only after every id started without an exception.
        setNextState(Engine.State.PREVIEWING);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.CONNECTED || state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public Engine.State getInitialState() {
        return Engine.State.PREVIEW_STARTING;
    }
}
