/*
 * Stops an ordinary still capture through the current maker. Then, on the UI thread, it tells
 * every capture event listener that capture stopped, after which the engine handles the stop. It
 * runs only while previewing with capture state CAPTURING, begins in STOPPING, blocks other
 * requests and cannot be interrupted. Any caught failure from the maker sends the engine to
 * SHUTDOWN and discards the request, and a camera access failure is first passed to the engine by
 * its reason.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine.CaptureEventListener;
import com.samsung.android.app.galaxyraw.interfaces.Engine.CaptureState;
import com.samsung.android.app.galaxyraw.interfaces.Engine.State;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StopTakePictureRequest extends Request {
    public StopTakePictureRequest(@NonNull MakerHolder makerHolder,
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
            // Runs on success and on each caught failure, so the capture state returns from
            // STOPPING to IDLE either way.
            setNextCaptureState(CaptureState.IDLE);
        }

        // No catch returns, so this UI-thread notification is posted even after a failed stop and
        // discard.
        mEngine.postToUiThread(this::notifyTakePictureStopped);
    }

    private void notifyTakePictureStopped() {
        // Listeners are told first, and then the engine's own handler runs, both on the UI thread.
        mEngine.getCaptureEventListeners()
                .forEach(CaptureEventListener::onCaptureStopped);
        mEngine.handleTakePictureStopped();
    }
}
