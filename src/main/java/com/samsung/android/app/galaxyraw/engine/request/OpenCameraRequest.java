/*
 * Opens a camera device through the camera holder. The engine state goes from OPENING to OPENED on
 * success, or to SHUTDOWN on failure. execute refuses to go on while the camera context is
 * recreating. On devices with the under-display camera feature, it may then replace the requested
 * id with one chosen for the current screen before calling openCamera. The request is accepted
 * only in IDLE with an idle capture state, always blocks, reports itself as not interruptible, and
 * both interrupt and timeout lead to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;

class OpenCameraRequest extends Request {

    private int mCameraId;

    public OpenCameraRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine internalEngine, RequestId id,
                             int cameraId) {
        super(cameraHolder, makerHolder, internalEngine, id);

        mCameraId = cameraId;
    }

    @Override
    public void execute() {
        TraceWrapper.asyncTraceBegin("OpenCameraRequest", 0);
        PerformanceLog.log("Device - OpenCameraRequest", true, "(ID:" + mCameraId + ")");
        // A recreating context stops the open: the state is set to SHUTDOWN and the request is
        // discarded, so openCamera is never called.
        if (mEngine.getCameraContext().isRecreating()) {
            Log.e("Request", "OpenCameraRequest : isRecreating = " + mEngine.getCameraContext().isRecreating());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }

        try {
            // The id is replaced by screen the same way as in the switch-prepared notice, so the
            // log and openCamera both use the replaced id.
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA)) {
                if (mEngine.getCameraContext().getCameraSettings().getCameraFacing(mCameraId) == 1) {
                    final int cameraId = mCameraId;
                    if (cameraId != (mCameraId = CameraId.getFrontCameraIdByScreen(mCameraId, FoldUtil.isMainScreen()))) {
                        Log.w("Request", "OpenCameraRequest - changed to " + mCameraId + ", from " + cameraId);
                    }
                }
            }
            // The possibly replaced id is passed to openCamera along with the maker holder's
            // callback handler.
            mCameraHolder.openCamera(mCameraId, mMakerHolder.getCallbackHandler());
        } catch (CamAccessException e) {
            // An access failure passes its reason to the engine, sets SHUTDOWN and discards the
            // request, which skips the OPENED transition below.
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }

        // OPENED is reached only when openCamera returns without a CamAccessException; any other
        // exception propagates out of execute.
        setNextState(Engine.State.OPENED);
    }

    @Override
    public Engine.State getInitialState() {
        return Engine.State.OPENING;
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
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.IDLE;
    }

    @Override
    public void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }

    @Override
    public void onTimeout() {
        setNextState(Engine.State.SHUTDOWN);
    }
}
