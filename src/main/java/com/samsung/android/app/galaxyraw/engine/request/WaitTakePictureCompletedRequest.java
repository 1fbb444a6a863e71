/*
 * Runs while previewing with capture in CAPTURING; the request is blocking for up to 15000 ms and
 * is not interruptible. Execute counts down the engine's picture latch and, when the engine asks
 * for it, sends AF trigger value 2 to the maker and marks the trigger state CANCEL_REQUESTED.
 * Capture state returns to IDLE through the finally block in every case. The caught exceptions
 * also set SHUTDOWN and discard the request. A timeout sets IDLE and SHUTDOWN and posts error -10
 * to the UI thread.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * Blocking request to wait for completing take picture.
 */

class WaitTakePictureCompletedRequest extends Request {

    public WaitTakePictureCompletedRequest(MakerHolder makerHolder, InternalEngine engine,
            RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return (state == Engine.State.PREVIEWING);
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return (captureState == Engine.CaptureState.CAPTURING);
    }

    @Override
    public boolean isInterruptibleRequest() {
        return false;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public void execute() {
        try {
            // Runs first, so a failure in the AF step cannot skip the countdown.
            mEngine.countDownPictureLatch();

            if (mEngine.isCancelAfRequiredAfterTakingPicture()) {
                Log.d("Request", "WaitTakePictureCompletedRequest : Cancel auto focus.");
                // The maker trigger is set before the engine's state changes; if it throws, the
                // engine state is not changed.
                mMakerHolder.getCurrentMaker().setAfTrigger(2);
                mEngine.changeAfTriggerState(InternalEngine.AeAfTriggerState.CANCEL_REQUESTED);
            }
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } catch (IllegalStateException | InvalidOperationException
                | UnsupportedOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } finally {
            // Runs after success and after both catches, and also before any uncaught exception
            // propagates, so capture always returns to IDLE.
            setNextCaptureState(Engine.CaptureState.IDLE);
        }
    }

    @Override
    public int getBlockingRequestTimeOut() {
        return 15000;
    }

    @Override
    public void onTimeout() {
        // Both states are set at once; the error code reaches the engine later on the UI thread.
        setNextCaptureState(Engine.CaptureState.IDLE);
        setNextState(Engine.State.SHUTDOWN);
        mEngine.postToUiThread(this::handleTimeoutError);
    }

    @Override
    public void onInterrupt() {
        // Changes only the engine state; the capture state is left unchanged.
        setNextState(Engine.State.SHUTDOWN);
    }

    private void handleTimeoutError() {
        mEngine.handleCameraError(-10);
    }
}
