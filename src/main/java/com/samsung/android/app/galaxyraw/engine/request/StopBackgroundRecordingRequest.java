/*
 * Ends background recording by restarting the plain preview repeating request on the current
 * maker, then tells the recording listener that background recording stopped. It accepts capture
 * in BACKGROUND_RECORDING or STARTING and engine state PREVIEWING or SHUTDOWN, and shows capture
 * as STOPPING while it runs. A failed restart sends the engine to SHUTDOWN and discards the
 * request, and a CamAccessException also hands its reason to the engine.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StopBackgroundRecordingRequest extends Request {

    StopBackgroundRecordingRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    void execute() {
        MakerInterface makerIntf = mMakerHolder.getCurrentMaker();

        try {
            makerIntf.startPreviewRepeating();
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } catch (IllegalStateException | InvalidOperationException  e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } finally {
            setNextCaptureState(Engine.CaptureState.IDLE);
        }
        // The catch blocks do not return, so this notice is sent after a failed restart as well as
        // after a successful one, and capture has already been set back to IDLE by the finally
        // block.
        mEngine.getRecordingEventListener().onBackgroundRecordingStopped();
    }

    @Override
    Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.STOPPING;
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentCaptureState) {
        return currentCaptureState == Engine.CaptureState.BACKGROUND_RECORDING
                || currentCaptureState == Engine.CaptureState.STARTING;
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        return currentState == Engine.State.PREVIEWING
                || currentState == Engine.State.SHUTDOWN;
    }
}
