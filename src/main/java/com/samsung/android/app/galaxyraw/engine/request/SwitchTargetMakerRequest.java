/*
 * Changes which camera the maker holder targets and does nothing else: execute only stores the id
 * given at construction. It is accepted only while previewing with no capture in progress. An
 * interruption sends the engine to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.interfaces.Engine.CaptureState;
import com.samsung.android.app.galaxyraw.interfaces.Engine.State;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class SwitchTargetMakerRequest extends Request {
    /**
     * The camera id handed to the maker holder on execute. It is not range-checked here.
     */
    final int mTargetCameraId;

    public SwitchTargetMakerRequest(@NonNull MakerHolder makerHolder,
                                    @NonNull InternalEngine engine,
                                    @NonNull RequestId requestId,
                                    int targetCameraId) {
        super(makerHolder, engine, requestId);
        mTargetCameraId = targetCameraId;
    }

    @Override
    public void execute() {
        mMakerHolder.setTargetCameraId(mTargetCameraId);
    }

    @Override
    public boolean isSupportedCaptureState(@NonNull CaptureState captureState) {
        return captureState == CaptureState.IDLE;
    }

    @Override
    public boolean isSupportedState(@NonNull State state) {
        return state == State.PREVIEWING;
    }

    @Override
    public void onInterrupt() {
        setNextState(State.SHUTDOWN);
    }
}
