/*
 * Stops the repeating request on each camera of a multi-camera setup and, once all have stopped,
 * moves the engine to CONNECTED. The camera ids come from the current camera-id setting through
 * CameraId.getIdList, and each id selects its own maker. The engine shows PREVIEW_STOPPING while
 * this runs, and the request is accepted only while previewing with capture IDLE or STARTING.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StopMultiVideoPreviewRequest extends Request {
    /**
     * Chosen by the caller at construction and returned as-is by isBlockingRequest.
     */
    private boolean mIsBlockingRequest;

    StopMultiVideoPreviewRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId, boolean isBlockingRequest) {
        super(makerHolder, engine, requestId);
        mIsBlockingRequest = isBlockingRequest;
    }

    @Override
    void execute() {
        for (int id : CameraId.getIdList(mEngine.getCameraContext().getCameraSettings().getCameraId())) {
            MakerInterface makerIntf = mMakerHolder.getCurrentMaker(id);
            try {
                makerIntf.stopRepeating();
            } catch (CamAccessException e) {
                Log.e("Request", "CamAccessException : " + e.getMessage());
                mEngine.handleCamAccessException(e.getReason());
                setNextState(Engine.State.SHUTDOWN);
                discard();
                // Returning here leaves any remaining cameras unvisited and skips the CONNECTED
                // transition, so the engine stays headed for SHUTDOWN.
                return;
            } catch (IllegalStateException | InvalidOperationException e) {
                Log.e("Request", "Exception : " + e.getMessage());
                setNextState(Engine.State.SHUTDOWN);
                discard();
                return;
            }
        }

        // Reached only when every camera in the list stopped without an exception.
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
