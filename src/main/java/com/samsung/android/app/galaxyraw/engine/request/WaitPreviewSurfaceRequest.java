/*
 * During connecting, records whether the main preview surface exists and reports itself blocking
 * only while that record is false. If the camera is not running, the engine goes to SHUTDOWN and
 * the request is discarded. A 10000 ms timeout sets SHUTDOWN and posts error -21 to the UI thread.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * Wait for creating preview surface.
 */

class WaitPreviewSurfaceRequest extends Request {

    /**
     * Starts false, so the request counts as blocking before execute runs.
     */
    private boolean mIsSurfaceCreated = false;

    public WaitPreviewSurfaceRequest(MakerHolder makerHolder, InternalEngine engine,
            RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return (state == Engine.State.CONNECTING);
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return (captureState == Engine.CaptureState.IDLE);
    }

    @Override
    public void execute() {
        // Skips the surface check, leaving the flag false.
        if (!mEngine.getCameraContext().isRunning()) {
            Log.e("Request", "WaitPreviewSurfaceRequest : Camera is not running, return.");
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }

        mIsSurfaceCreated = mEngine.getCameraContext()
                .getPreviewManager().isPreviewSurfaceCreated();
    }

    @Override
    public boolean isBlockingRequest() {
        return !mIsSurfaceCreated;
    }

    @Override
    public int getBlockingRequestTimeOut() {
        return 10000;
    }

    @Override
    public void onTimeout() {
        // The state changes at once; the error report runs later on the UI thread.
        setNextState(Engine.State.SHUTDOWN);
        mEngine.postToUiThread(this::handleTimeoutError);
    }

    @Override
    public void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }

    private void handleTimeoutError() {
        mEngine.handleCameraError(-21);
    }
}
