/*
 * Triggers an autofocus run on the current maker while previewing with capture idle, then records
 * in the engine that an AF trigger has been requested.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StartAutoFocusRequest extends Request {

    public StartAutoFocusRequest(MakerHolder makerHolder, InternalEngine engine,
            RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public void execute() {
        MakerInterface maker = mMakerHolder.getCurrentMaker();
        try {
            maker.setAfTrigger(1);
            // Set to REQUESTED only after setAfTrigger returns; if that call throws, the engine's
            // trigger state is left untouched and a failure path runs instead.
            mEngine.changeAfTriggerState(InternalEngine.AeAfTriggerState.REQUESTED);
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            // Camera-access errors reach the engine with their reason before shutdown; the other
            // exception types only log, mark SHUTDOWN and discard.
            mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
            Log.w("Request", "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        }
    }
}
