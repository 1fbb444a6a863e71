/*
 * Tells listeners on the UI thread that a camera switch is prepared for a given camera id. execute
 * posts a RequestActionRunnable with the code 6, and the static runNotify calls
 * notifyCameraPrepared. That method may replace the id, then reports it to the generic event
 * listener and then to the engine. The request always blocks, is accepted in IDLE or PREVIEWING
 * with an idle capture state, and an interrupt shuts the engine down.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;

class NotifySwitchCameraPreparedRequest extends Request {

    private int mCameraId;

    public NotifySwitchCameraPreparedRequest(MakerHolder makerHolder, InternalEngine internalEngine, RequestId id, int cameraId) {
        super(makerHolder, internalEngine, id);
        mCameraId = cameraId;
    }

    public static void runNotify(NotifySwitchCameraPreparedRequest request) {
        request.notifyCameraPrepared();
    }

    private void notifyCameraPrepared() {
        // With the under-display camera feature, an id whose facing is 1 is swapped for the id
        // that CameraId.getFrontCameraIdByScreen returns for the current main-screen state. Any
        // change is logged with both the old and the new id.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA)) {
            if (mEngine.getCameraContext().getCameraSettings().getCameraFacing(mCameraId) == 1) {
                final int cameraId = mCameraId;
                // The assignment inside the comparison updates mCameraId, so the replaced id stays
                // in the field and is the one passed to the listener below.
                if (cameraId != (mCameraId = CameraId.getFrontCameraIdByScreen(mCameraId, FoldUtil.isMainScreen()))) {
                    Log.w("Request", "NotifySwitchCameraPreparedRequest - changed to " + mCameraId + ", from " + cameraId);
                }
            }
        }
        // Unlike the two completion notices, there is no running check here, so the listener and
        // the engine are always called.
        mEngine.getGenericEventListener().onSwitchCameraPrepared(mCameraId);
        mEngine.notifySwitchCameraPrepared();
    }

    @Override
    public void execute() {
        mEngine.postToUiThread(new RequestActionRunnable(this, 6));
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.IDLE || state == Engine.State.PREVIEWING;
    }

    @Override
    public void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }
}
