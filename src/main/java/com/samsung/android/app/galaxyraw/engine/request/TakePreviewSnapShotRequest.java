/*
 * Asks the preview manager for a snapshot of the preview surface. The request is accepted only
 * while previewing with no capture in progress, and it blocks other requests. If the surface is
 * missing, or the request times out or is interrupted, it posts a TakePreviewSnapShotRunnable to
 * the UI thread with code 0, 1 or 2. Each of the three error methods at the end calls the engine's
 * preview snapshot error handler.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.interfaces.Engine.CaptureState;
import com.samsung.android.app.galaxyraw.interfaces.Engine.State;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class TakePreviewSnapShotRequest extends Request {
    public TakePreviewSnapShotRequest(@NonNull MakerHolder makerHolder,
                                      @NonNull InternalEngine engine,
                                      @NonNull RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    public boolean isSupportedState(@NonNull State state) {
        return state == State.PREVIEWING;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public boolean isSupportedCaptureState(@NonNull CaptureState captureState) {
        return captureState == CaptureState.IDLE;
    }

    @Override
    public void execute() {
        // The snapshot is taken only when the surface has been created. Otherwise no snapshot is
        // attempted and the error path is posted instead.
        if (mEngine.getCameraContext().getPreviewManager().isPreviewSurfaceCreated()) {
            mEngine.getCameraContext().getPreviewManager().takePreviewSurfaceSnapshot();
        } else {
            mEngine.postToUiThread(new TakePreviewSnapShotRunnable(this, 0));
        }
    }

    @Override
    public void onTimeout() {
        mEngine.postToUiThread(new TakePreviewSnapShotRunnable(this, 1));
    }

    @Override
    public void onInterrupt() {
        mEngine.postToUiThread(new TakePreviewSnapShotRunnable(this, 2));
    }

    void executeSnapShotError() {
        mEngine.handlePreviewSnapShotError();
    }

    void timeoutSnapShotError() {
        mEngine.handlePreviewSnapShotError();
    }

    void interruptSnapShotError() {
        mEngine.handlePreviewSnapShotError();
    }
}
