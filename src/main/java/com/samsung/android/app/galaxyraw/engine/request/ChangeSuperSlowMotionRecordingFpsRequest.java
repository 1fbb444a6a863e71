/*
 * Request that changes the super slow motion frame rate. It writes its stored trigger value to the
 * current maker under the same trigger key the cancel request uses.
 * SuperSlowMotionRecordingManager passes 5 to increase and 4 to decrease.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class ChangeSuperSlowMotionRecordingFpsRequest extends Request {
    private int mTriggerType;

    ChangeSuperSlowMotionRecordingFpsRequest(MakerHolder makerHolder,
            InternalEngine engine, RequestId requestId, int trigger) {
        super(makerHolder, engine, requestId);
        mTriggerType = trigger;
    }

    @Override
    void execute() {
        MakerInterface maker = mMakerHolder.getCurrentMaker();
        // Failures are handled as in the cancel request: the engine goes to SHUTDOWN and the
        // request is discarded, and a CamAccessException's reason is passed to the engine first.
        try {
            Log.d("Request", "ChangeSuperSlowMotionRecordingFPSRequest : " + mTriggerType);
            maker.setTrigger(MakerPublicKey.SEM_TRIGGER_REQUEST_CONTROL_SUPER_SLOW_MOTION_TRIGGER,
                    mTriggerType);
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        }
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        return currentState == Engine.State.PREVIEWING;
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentCaptureState) {
        // Unlike cancel and pause, this runs with capture state IDLE or BACKGROUND_RECORDING, not
        // RECORDING, and only while PREVIEWING.
        return (currentCaptureState == Engine.CaptureState.IDLE)
                || (currentCaptureState == Engine.CaptureState.BACKGROUND_RECORDING);
    }
}
