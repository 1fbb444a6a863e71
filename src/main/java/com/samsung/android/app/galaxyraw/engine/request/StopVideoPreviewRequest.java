/*
 * Stops the repeating request on the current maker and, when that succeeds, moves the engine to
 * CONNECTED. The engine shows PREVIEW_STOPPING while it runs, and the request is accepted only
 * while previewing with capture IDLE or STARTING. Any failure sends the engine to SHUTDOWN and
 * discards the request, with a CamAccessException's reason passed to the engine first. Whether the
 * request blocks is fixed by the caller.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StopVideoPreviewRequest extends Request {
    /**
     * Set once in the constructor and returned by isBlockingRequest.
     */
    private boolean mIsBlockingRequest;

    StopVideoPreviewRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId, boolean isBlockingRequest) {
        super(makerHolder, engine, requestId);
        mIsBlockingRequest = isBlockingRequest;
    }

    @Override
    void execute() {
        MakerInterface makerIntf = mMakerHolder.getCurrentMaker();
        try {
            makerIntf.stopRepeating();
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            // The early return keeps the CONNECTED transition below from overriding the SHUTDOWN
            // just set.
            return;
        } catch (IllegalStateException | InvalidOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }

        setNextState(Engine.State.CONNECTED);
    }

    @Override
    Engine.State getInitialState() {
        return Engine.State.PREVIEW_STOPPING;
    }

    @Override
    boolean isBlockingRequest() {
        return mIsBlockingRequest;
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentCaptureState) {
        return currentCaptureState == Engine.CaptureState.IDLE || currentCaptureState == Engine.CaptureState.STARTING;
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        return currentState == Engine.State.PREVIEWING;
    }
}
