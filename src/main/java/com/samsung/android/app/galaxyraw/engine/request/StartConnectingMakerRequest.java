/*
 * Moves the engine to CONNECTING and calls nothing on the maker. It is accepted only while capture
 * is IDLE and the engine is already OPENED, CONNECTED or PREVIEWING, so even a previewing engine
 * can be sent back to CONNECTING.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StartConnectingMakerRequest extends Request {
    public StartConnectingMakerRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public void execute() {
        setNextState(Engine.State.CONNECTING);
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.OPENED ||
                state == Engine.State.CONNECTED ||
                state == Engine.State.PREVIEWING;
    }
}
