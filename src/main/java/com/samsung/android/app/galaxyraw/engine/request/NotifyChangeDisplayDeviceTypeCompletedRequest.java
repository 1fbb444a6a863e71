/*
 * Reports a finished display device type change to listeners on the UI thread. execute posts a
 * RequestActionRunnable with the code 17, and runNotify is a static entry point that calls
 * notifyCompleted. The request is accepted in CONNECTING or PREVIEWING with an idle capture state,
 * its initial display device state is IDLE, and an interrupt moves the engine to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public class NotifyChangeDisplayDeviceTypeCompletedRequest extends Request {

    private CameraContext mCameraContext;
    private boolean mIsFacingSwitch;

    public NotifyChangeDisplayDeviceTypeCompletedRequest(MakerHolder makerHolder, InternalEngine internalEngine, RequestId id, boolean isFacingSwitch) {
        super(makerHolder, internalEngine, id);
        mIsFacingSwitch = isFacingSwitch;
        mCameraContext = mEngine.getCameraContext();
    }

    public static void runNotify(NotifyChangeDisplayDeviceTypeCompletedRequest request) {
        request.notifyCompleted();
    }

    private void notifyCompleted() {
        // The running check happens when the notification runs, not when execute posts it. If the
        // context is not running, neither the fold listener nor the engine is told.
        if (mCameraContext.isRunning()) {
            mEngine.getFoldGenericEventListener().onChangeDisplayDeviceTypeCompleted(mIsFacingSwitch);
            // The fold event listener is called before the engine's own completion notice.
            mEngine.notifyChangeDisplayDeviceTypeCompleted();
        }
    }

    @Override
    public void execute() {
        mEngine.postToUiThread(new RequestActionRunnable(this, 17));
    }

    @Override
    public Engine.ChangeDisplayDeviceState getInitialChangeDisplayDeviceState() {
        return Engine.ChangeDisplayDeviceState.IDLE;
    }

    @Override
    public boolean isBlockingRequest() {
        // The request blocks only while the camera context is running, which is the same condition
        // notifyCompleted checks.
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
