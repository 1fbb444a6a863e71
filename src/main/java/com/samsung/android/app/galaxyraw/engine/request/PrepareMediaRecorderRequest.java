/*
 * Request that prepares the media recorder through the recording manager and logs the start time,
 * end time and duration for performance tracking. The recording listener is told only when
 * preparation succeeds.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.exception.MediaRecorderPrepareException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class PrepareMediaRecorderRequest extends Request {

    PrepareMediaRecorderRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    void execute() {
        long startTime = System.currentTimeMillis();
        Log.i("GalaxyRaw/CameraPerformance",
                "ShootingMode - PrepareMediaRecorder : Start[" + startTime + "]");
        try {
            mEngine.getRecordingManager().prepareMediaRecorder();
        } catch (MediaRecorderPrepareException e) {
            Log.e("Request", "prepare media recorder request failed : " + e.getMessage());
            // Reason 1 maps to error -16 and any other reason to -11; for example, reason 2
            // reports -11. The engine then goes to SHUTDOWN and the request is discarded.
            int errorCode = (e.getReason() == 1 ? -16 : -11);
            mEngine.getRecordingEventListener().onRecordingFailed(errorCode);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        } finally {
            // Runs on failure too, so the end time and duration are logged even when preparation
            // throws.
            Log.i("GalaxyRaw/CameraPerformance",
                    "ShootingMode - PrepareMediaRecorder : End[" + (System.currentTimeMillis())
                    + "] [" + (System.currentTimeMillis() - startTime) + "]");
        }
        mEngine.getRecordingEventListener().onMediaRecorderPrepared();
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        // Allowed while still CONNECTING as well as PREVIEWING, but only with capture state IDLE.
        return currentState == Engine.State.CONNECTING || currentState == Engine.State.PREVIEWING;
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentCaptureState) {
        return currentCaptureState == Engine.CaptureState.IDLE;
    }
}
