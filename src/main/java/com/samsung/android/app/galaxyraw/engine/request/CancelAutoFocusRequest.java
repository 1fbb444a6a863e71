/*
 * Cancels a running autofocus by sending AF trigger value 2 to the current maker and then marking
 * the engine's AF trigger state as CANCEL_REQUESTED. The state changes only after the trigger call
 * returns. Any failure skips that change, moves the engine to SHUTDOWN and discards the request,
 * and camera access failures also go to the engine's handler.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class CancelAutoFocusRequest extends Request {
    public CancelAutoFocusRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    public void execute() {
        MakerInterface maker = this.mMakerHolder.getCurrentMaker();
        try {
            maker.setAfTrigger(2);
            this.mEngine.changeAfTriggerState(InternalEngine.AeAfTriggerState.CANCEL_REQUESTED);
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            this.mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        }
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState state) {
        // Accepted while idle or capturing, whereas cancelling a preparation needs PREPARING.
        return state == Engine.CaptureState.IDLE || state == Engine.CaptureState.CAPTURING;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }
}
