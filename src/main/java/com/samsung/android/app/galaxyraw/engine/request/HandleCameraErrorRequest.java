/*
 * Reports a camera error code to the engine's error listener and always moves the engine to
 * SHUTDOWN. It is accepted in every state and capture state. The UI-thread step tagged 4 is posted
 * only while the camera context is running, so no error is dispatched once the camera has stopped.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class HandleCameraErrorRequest extends Request {
    private int mErrorCode = 0;

    public HandleCameraErrorRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId,
                                    int errorCode) {
        super(makerHolder, engine, requestId);
        mErrorCode = errorCode;
    }

    @Override
    public void execute() {
        // Set before the running check so the shutdown happens whether or not the error is
        // dispatched.
        setNextState(Engine.State.SHUTDOWN);
        if (mEngine.getCameraContext().isRunning()) {
            mEngine.postToUiThread(new RequestActionRunnable(this, 4));
        }
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return true;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return true;
    }

    // Called on the UI thread.
    public static void dispatchCameraError(HandleCameraErrorRequest request) {
        request.dispatchCameraErrorInternal();
    }

    private void dispatchCameraErrorInternal() {
        // Reached through the static dispatchCameraError on the UI thread, with the code given at
        // construction.
        mEngine.getCameraErrorEventListener().onError(mErrorCode);
    }


}
