/*
 * Announces the start of a display device type change to the engine's fold event listener, on the
 * UI thread. It first checks that the camera context is running and is neither being destroyed nor
 * recreated. It is accepted while previewing or shut down, with capture idle or preparing, and
 * only when the display-device change state is PREPARING. If the camera context fails that check,
 * or the request is interrupted, the engine is moved to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

public class StartChangeDisplayDeviceTypeRequest extends Request {
    private CameraContext mCameraContext;

    public StartChangeDisplayDeviceTypeRequest(MakerHolder makerHolder,
            InternalEngine engine,
            RequestId requestId) {
        super(makerHolder, engine, requestId);
        // Captured once at construction, so execute checks the context the engine held at that
        // moment.
        mCameraContext = mEngine.getCameraContext();
    }

    private void notifyDisplayDeviceTypeStarted() {
        // The trace and the performance-log entry start before the listener is called, so the
        // listener's work falls inside them.
        TraceWrapper.asyncTraceBegin("ChangeDisplayDeviceTypeRequest", 0);
        PerformanceLog.log("Device - ChangeDisplayDeviceTypeRequest", true);
        mEngine.getFoldGenericEventListener().onChangeDisplayDeviceTypeStarted();
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING || state == Engine.State.SHUTDOWN;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE || captureState == Engine.CaptureState.PREPARING;
    }

    @Override
    public boolean isSupportedDisplayDeviceState(Engine.ChangeDisplayDeviceState state) {
        return state == Engine.ChangeDisplayDeviceState.PREPARING;
    }

    @Override
    public void execute() {
        // All three conditions must hold; a context that is running but being destroyed or
        // recreated takes the shutdown branch.
        if (mCameraContext.isRunning() && !mCameraContext.isDestroying() && !mCameraContext.isRecreating()) {
            mEngine.postToUiThread(() -> {
                notifyDisplayDeviceTypeStarted();
            });
        } else {
            Log.e("Request", "StartChangeDisplayDeviceTypeRequest : Camera is not running, return.");
            setNextState(Engine.State.SHUTDOWN);
            discard();
        }
    }

    @Override
    public void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }
}
