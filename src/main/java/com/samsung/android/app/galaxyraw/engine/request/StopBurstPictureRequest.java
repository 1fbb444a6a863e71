/*
 * Stops a running burst capture. It is accepted while PREVIEWING with capture CAPTURING, moves to
 * STOPPING, blocks, and cannot be interrupted. execute first gives the user feedback: it stops the
 * sound whose id the engine holds, plays the burst end shutter sound, and fires the shutter
 * haptic. It then opens trace and performance entries and calls stopBurstPictureRepeating on the
 * current maker. Capture is set IDLE in finally; handled failures also request SHUTDOWN and
 * discard. No listener notification is posted from this request.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

class StopBurstPictureRequest extends Request {
    public StopBurstPictureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState state) {
        return state == Engine.CaptureState.CAPTURING;
    }

    @Override
    public Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.STOPPING;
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
    public void execute() {
        // Feedback comes before the maker call, so it plays even when stopping the burst fails.
        mEngine.getCameraContext().getCameraAudioManager().stopSound(mEngine.getBurstCaptureSoundId());
        mEngine.getCameraContext().getCameraAudioManager().playSound(CameraAudioManager.SoundId.BURST_SHUTTER_END, 0);
        mEngine.getCameraContext().playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER);

        TraceWrapper.asyncTraceBegin("StopBurstPictureRequest", 0);
        // true marks the start of this performance entry, as StopPreviewRequest uses true to start
        // and false to end its own entry.
        PerformanceLog.log("Capture - StopBurstPictureRequest", true);

        final MakerInterface maker = mMakerHolder.getCurrentMaker();
        try {
            maker.stopBurstPictureRepeating();
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } finally {
            // Runs on every exit from the try, so capture leaves STOPPING even after an exception.
            setNextCaptureState(Engine.CaptureState.IDLE);
        }
    }
}
