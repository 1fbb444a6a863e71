/*
 * While previewing with capture IDLE, moves capture to PREPARING and stays blocking until the
 * engine reports its last settings applied, for up to 1000 ms. Execute logs the start marker, and
 * isBlockingRequest logs the end marker. A timeout clears the apply-settings sequence id on the UI
 * thread, and an interrupt sets IDLE and SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;

/**
 * Blocking request to wait for last settings applied.
 *
 */
class WaitLastSettingsAppliedRequest extends Request {
    public WaitLastSettingsAppliedRequest(MakerHolder makerHolder,
            InternalEngine engine, RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return (state == Engine.State.PREVIEWING);
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return (captureState == Engine.CaptureState.IDLE);
    }

    @Override
    public Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.PREPARING;
    }

    @Override
    public boolean isBlockingRequest() {
        // Recomputed from the engine on every call; each call that finds the settings applied logs
        // the end marker again.
        boolean result = !mEngine.isLastSettingsApplied();
        if (!result) {
            PerformanceLog.log("Capture - WaitLastSettingsAppliedRequest", false);
        }
        return result;
    }

    @Override
    public void execute() {
        PerformanceLog.log("Capture - WaitLastSettingsAppliedRequest", true);
    }

    @Override
    public int getBlockingRequestTimeOut() {
        return 1000;
    }

    @Override
    public void onTimeout() {
        // Only the sequence id is cleared; the engine and capture states stay as they are.
        mEngine.postToUiThread(this::clearSettingsSequence);
    }

    @Override
    public void onInterrupt() {
        setNextCaptureState(Engine.CaptureState.IDLE);
        setNextState(Engine.State.SHUTDOWN);
    }

    private void clearSettingsSequence() {
        mEngine.clearApplySettingsSequenceId();
    }
}
