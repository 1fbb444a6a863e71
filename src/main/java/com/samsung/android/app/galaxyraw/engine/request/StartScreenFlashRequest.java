/*
 * Asks the engine to start the screen flash while previewing, with capture IDLE or PREPARING;
 * nothing is called on the maker.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StartScreenFlashRequest extends Request {

    public StartScreenFlashRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public void execute() {
        mEngine.startScreenFlash();
    }

    /**
     * An interrupted flash request takes the engine to SHUTDOWN; capture state is not changed
     * here.
     */
    @Override
    public void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE ||
                captureState == Engine.CaptureState.PREPARING;
    }
}
