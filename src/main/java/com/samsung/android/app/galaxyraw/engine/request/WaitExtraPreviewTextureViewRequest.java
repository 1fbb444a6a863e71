/*
 * Works like the extra preview surface wait but checks the surface created from a TextureView. It
 * also blocks only while that surface is missing and shuts down when the camera is not running,
 * but uses a 1000 ms timeout and an empty timeout handler.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class WaitExtraPreviewTextureViewRequest extends Request {

    /**
     * Starts false, so the request counts as blocking until execute sees the surface.
     */
    private boolean mIsExtraPreviewTextureViewCreated = false;

    public WaitExtraPreviewTextureViewRequest(MakerHolder makerHolder, InternalEngine engine,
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
        // The engine moves to SHUTDOWN and the request is discarded without checking the surface.
        if (!mEngine.getCameraContext().isRunning()) {
            Log.e("Request", "WaitExtraPreviewTextureViewRequest : Camera is not running, return.");
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }

        mIsExtraPreviewTextureViewCreated = mEngine.getCameraContext()
                .getPreviewManager().isExtraPreviewSurfaceFromTextureViewCreated();

        Log.v("Request", "WaitExtraPreviewTextureViewRequest : mIsExtraPreviewSurfaceCreated = "
                + mIsExtraPreviewTextureViewCreated);
    }

    @Override
    public boolean isBlockingRequest() {
        return !mIsExtraPreviewTextureViewCreated;
    }

    @Override
    public int getBlockingRequestTimeOut() {
        return 1000;
    }

    /**
     * Empty: a timeout changes no state and reports no error.
     */
    @Override
    public void onTimeout() {
    }

    @Override
    public void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }
}
