/*
 * While previewing, with capture IDLE or PREPARING, this blocking request calls the engine's wait
 * for an AE/AF trigger state change. An interrupt posts onCaptureInterrupted for every capture
 * listener to the UI thread, then sets capture IDLE and engine SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;

/**
 * Blocking request that waits for the AE/AF trigger state to change.
 */

class WaitAeAfTriggerStateChangedRequest extends Request {

    public WaitAeAfTriggerStateChangedRequest(MakerHolder makerHolder, InternalEngine engine,
            RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return (state == Engine.State.PREVIEWING);
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return (captureState == Engine.CaptureState.IDLE
                || captureState == Engine.CaptureState.PREPARING);
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public void execute() {
        // Logs only the start marker; no end marker is logged in this class.
        PerformanceLog.log("Capture - WaitAeAfTriggerStateChangedRequest", true);
        mEngine.waitAeAfTriggerStateChanged();
    }

    @Override
    public void onInterrupt() {
        // Listeners are notified on the UI thread rather than the request's thread; the states are
        // set right after the post.
        mEngine.postToUiThread(this::notifyListenersInterrupted);
        setNextCaptureState(Engine.CaptureState.IDLE);
        setNextState(Engine.State.SHUTDOWN);
    }

    private void notifyListenersInterrupted() {
        mEngine.getCaptureEventListeners().forEach(Engine.CaptureEventListener::onCaptureInterrupted);
    }
}
