/*
 * Reports a finished shooting mode change to listeners on the UI thread. execute posts a
 * RequestActionRunnable with the code 5, and the static runNotify calls notifyCompleted. The
 * request is accepted in CONNECTING or PREVIEWING with an idle capture state, and an interrupt
 * moves the engine to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class NotifyChangeShootingModeCompletedRequest extends Request {

    private CameraContext mCameraContext;
    private boolean mIsFacingSwitch;

    public NotifyChangeShootingModeCompletedRequest(MakerHolder makerHolder, InternalEngine internalEngine, RequestId id, boolean isFacingSwitch) {
        super(makerHolder, internalEngine, id);
        mIsFacingSwitch = isFacingSwitch;
        mCameraContext = mEngine.getCameraContext();
    }

    public static void runNotify(NotifyChangeShootingModeCompletedRequest request) {
        request.notifyCompleted();
    }

    private void notifyCompleted() {
        // Nothing is reported unless the camera context is still running when the notification
        // runs. When it runs, the generic event listener receives the facing-switch flag before
        // the engine's own completion notice.
        if (mCameraContext.isRunning()) {
            mEngine.getGenericEventListener().onChangeShootingModeCompleted(mIsFacingSwitch);
            mEngine.notifyChangeShootingModeCompleted();
        }
    }

    @Override
    public void execute() {
        mEngine.postToUiThread(new RequestActionRunnable(this, 5));
    }

    @Override
    public boolean isBlockingRequest() {
        // The request blocks only while the camera context is running, matching the check in
        // notifyCompleted.
        return mCameraContext.isRunning();
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.CONNECTING || state == Engine.State.PREVIEWING;
    }

    @Override
    public void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }
}
