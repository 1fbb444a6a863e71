/*
 * Resizes the preview surface in two steps. execute, on the request thread, checks that the camera
 * is still running and posts a UI-thread step tagged 3. The static runChangePreviewSurfaceSize
 * then applies the new resolution through the preview manager and recalculates the dual-preview
 * layout when one exists. The request is blocking and only allowed while connecting with an idle
 * capture; an interrupt or a stopped camera sends the engine to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

class ChangePreviewSurfaceSizeRequest extends Request {

    private Resolution mResolution;
    /**
     * Captured once from the engine at construction and reused by both the request-thread check
     * and the UI-thread step.
     */
    private CameraContext mCameraContext;

    public ChangePreviewSurfaceSizeRequest(MakerHolder makerHolder, InternalEngine engine,
                                           RequestId requestId, Resolution resolution) {
        super(makerHolder, engine, requestId);
        mResolution = resolution;
        mCameraContext = mEngine.getCameraContext();
    }

    @Override
    public void execute() {
        // A stopped camera ends the request early with SHUTDOWN and discard, before anything is
        // traced or posted.
        if (!mCameraContext.isRunning()) {
            Log.e("Request", "ChangePreviewSurfaceSizeRequest : Camera is not running, return.");
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }
        TraceWrapper.asyncTraceBegin("ChangePreviewSurfaceSizeRequest", 0);
        PerformanceLog.log("Surface - ChangePreviewSurfaceSizeRequest");
        mEngine.postToUiThread(new RequestActionRunnable(this, 3));
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.CONNECTING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public void onInterrupt() {
        // An interrupted resize is not retried; the engine is sent to SHUTDOWN.
        setNextState(Engine.State.SHUTDOWN);
    }

    // Called on the UI thread.
    public static void runChangePreviewSurfaceSize(ChangePreviewSurfaceSizeRequest request) {
        request.changePreviewSurfaceSizeInternal();
    }

    private void changePreviewSurfaceSizeInternal() {
        // Runs on the UI thread. The camera may have stopped since execute checked it, so the
        // running state is checked again below.
        TraceWrapper.traceBegin("ChangePreviewSurfaceSize");
        PerformanceLog.log("Surface - ChangePreviewSurfaceSize", true);
        // Check if the current camera is running.
        if (mCameraContext.isRunning()) {
            mCameraContext.getPreviewManager().changePreviewSurfaceSize(mResolution);

            // Recalculate the extra texture view layout for the new preview size.
            if(mCameraContext.getDualPreviewManager() != null){
                mCameraContext.getDualPreviewManager().calculateExtraTextureViewLayout();
            }

        } else {
            Log.i("Request",
                    "ChangePreviewSurfaceSize : ignore to set preview surface. Camera is not running");
            // Even when the resize is skipped, the engine is still told through
            // notifyChangePreviewSurfaceSize.
            mEngine.notifyChangePreviewSurfaceSize();
        }
        TraceWrapper.traceEnd();
    }
}
