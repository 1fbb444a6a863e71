/*
 * Stops a virtual aperture capture by calling the current maker's stopTakePicture. It then resets
 * the capture state to IDLE, lets the engine handle the stop on the calling thread, and posts a
 * capture-stopped notice to every listener on the UI thread. It is accepted only while previewing
 * with a capture under way, starts in STOPPING, blocks other requests and cannot be interrupted.
 * Camera access failures are passed to the engine by their reason. Those failures, and the other
 * caught ones, send the engine to SHUTDOWN and discard the request.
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

public class StopVirtualAperturePictureRequest extends Request {
    public StopVirtualAperturePictureRequest(@NonNull MakerHolder makerHolder,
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
            // Runs whether the stop succeeds or a caught exception occurs, so the capture state
            // does not stay at STOPPING after this request.
            setNextCaptureState(CaptureState.IDLE);
        }

        // This call runs directly on the executing thread and is not posted. Because no catch
        // returns, it is also reached after failures, and it completes before the listener notice
        // is posted.
        mEngine.handleVirtualAperturePictureStopped();
        mEngine.postToUiThread(this::notifyCaptureStoppedListeners);
    }

    private void notifyCaptureStoppedListeners() {
        mEngine.getCaptureEventListeners()
                .forEach(StopVirtualAperturePictureRequest::notifyCaptureStopped);
    }

    private static void notifyCaptureStopped(@NonNull Engine.CaptureEventListener listener) {
        listener.onCaptureStopped();
    }
}
