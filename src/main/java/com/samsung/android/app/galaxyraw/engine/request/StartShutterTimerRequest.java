/*
 * Starts the engine's shutter timer tick in the timer mode fixed at construction. It is accepted
 * only while previewing with capture IDLE or PREPARING, makes no maker call and sets no next
 * state.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StartShutterTimerRequest extends Request {
    /**
     * Handed unchanged to startShutterTimerTick when the request executes.
     */
    private final Engine.ShutterTimerManager.TimerMode mTimerMode;

    public StartShutterTimerRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id, Engine.ShutterTimerManager.TimerMode timerMode) {
        super(makerHolder, engine, id);
        mTimerMode = timerMode;
    }

    @Override
    public void execute() {
        mEngine.getShutterTimerManager().startShutterTimerTick(mTimerMode);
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
