/*
 * During connecting, records whether the extra preview surface exists and reports itself blocking
 * only while that record is false. If the camera context is not running, the engine moves to
 * SHUTDOWN and the request is discarded. On a 30 s timeout the engine also goes to SHUTDOWN, and
 * error -22 is posted to the UI thread.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * This request will be waiting for creating extra preview surface.
 */

class WaitExtraPreviewSurfaceRequest extends Request {

    /**
     * Starts false, so the request counts as blocking until execute finds the surface.
     */
    private boolean mIsExtraPreviewSurfaceCreated = false;

    public WaitExtraPreviewSurfaceRequest(MakerHolder makerHolder,
            InternalEngine engine, RequestId id) {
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
        // No surface check is made when the camera is not running, so the flag stays false.
        if (!mEngine.getCameraContext().isRunning()) {
            Log.e("Request", "WaitExtraPreviewSurfaceRequest : Camera is not running, return.");
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }

        mIsExtraPreviewSurfaceCreated = mEngine.getCameraContext()
                .getPreviewManager().isExtraPreviewSurfaceCreated();

        Log.v("Request", "WaitExtraPreviewSurfaceRequest : mIsExtraPreviewSurfaceCreated = "
                + mIsExtraPreviewSurfaceCreated);
    }

    @Override
    public boolean isBlockingRequest() {
        return !mIsExtraPreviewSurfaceCreated;
    }

    @Override
    public int getBlockingRequestTimeOut() {
        return 30000;
    }

    @Override
    public void onTimeout() {
        // The state is set first, then the error report runs later on the UI thread.
        setNextState(Engine.State.SHUTDOWN);
        mEngine.postToUiThread(this::handleTimeoutError);
    }

    @Override
    public void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }

    private void handleTimeoutError() {
        mEngine.handleCameraError(-22);
    }
}
