/*
 * Ends a running stitching capture by asking the current maker to stop taking pictures, then sets
 * the capture state to IDLE and tells every capture event listener on the UI thread that capture
 * stopped. The request is accepted only while previewing with a capture in progress, starts out in
 * STOPPING, blocks other requests and cannot be interrupted. A camera access failure is also
 * passed to the engine by its reason. That failure, and each of the other caught failures, sends
 * the engine to SHUTDOWN and discards the request.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.Engine.CaptureState;
import com.samsung.android.app.galaxyraw.interfaces.Engine.State;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StopStitchingCaptureRequest extends Request {
    public StopStitchingCaptureRequest(@NonNull MakerHolder makerHolder,
                                       @NonNull InternalEngine engine,
                                       @NonNull RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    public @NonNull CaptureState getInitialCaptureState() {
        return CaptureState.STOPPING;
    }

    @Override
    public boolean isSupportedState(@NonNull State state) {
        return state == State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(@NonNull CaptureState captureState) {
        return captureState == CaptureState.CAPTURING;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public boolean isInterruptibleRequest() {
        return false;
    }

    @Override
    public void execute() {
        MakerInterface maker = mMakerHolder.getCurrentMaker();

        try {
            maker.stopTakePicture();
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextState(State.SHUTDOWN);
            discard();
        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException
                e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextState(State.SHUTDOWN);
            discard();
        } finally {
            // The finally block runs on success and on every caught failure, so the capture state
            // leaves STOPPING whether the stop works or not.
            setNextCaptureState(CaptureState.IDLE);
        }

        // No catch returns, so this line is reached after a failed stop and discard as well, and
        // listeners still hear onCaptureStopped.
        mEngine.postToUiThread(this::notifyCaptureStoppedListeners);
    }

    private void notifyCaptureStoppedListeners() {
        mEngine.getCaptureEventListeners()
                .forEach(StopStitchingCaptureRequest::notifyCaptureStopped);
    }

    private static void notifyCaptureStopped(@NonNull Engine.CaptureEventListener listener) {
        listener.onCaptureStopped();
    }
}
