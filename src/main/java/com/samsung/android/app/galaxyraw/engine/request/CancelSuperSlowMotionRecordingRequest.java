/*
 * Request that cancels super slow motion recording by writing its stored trigger value to the
 * current maker under the super slow motion trigger key. It runs only while PREVIEWING, with
 * recording in the foreground or background.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class CancelSuperSlowMotionRecordingRequest extends Request {
    /**
     * Written to the maker as it is; SuperSlowMotionRecordingManager passes 2 for a forced cancel
     * and 3 otherwise.
     */
    private int mTriggerType;

    CancelSuperSlowMotionRecordingRequest(MakerHolder makerHolder, InternalEngine engine,
            RequestId requestId, int trigger) {
        super(makerHolder, engine, requestId);
        mTriggerType = trigger;
    }

    @Override
    void execute() {
        MakerInterface maker = mMakerHolder.getCurrentMaker();
        // Each caught failure sends the engine to SHUTDOWN and discards the request. A
        // CamAccessException first passes its reason to the engine.
        try {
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
        return (currentCaptureState == Engine.CaptureState.RECORDING)
                || (currentCaptureState == Engine.CaptureState.BACKGROUND_RECORDING);
    }

    @Override
    boolean isBlockingRequest() {
        // Blocks only when the capability reports synchronous auto-detect cancel and the trigger
        // is 2, the value a forced cancel carries.
        return mEngine.getCapability().isSyncCancelSuperSlowMotionAutoDetectSupported()
                && (mTriggerType == 2);
    }
}
