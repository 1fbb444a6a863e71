/*
 * Request that pauses every media recorder in the engine's list, re-enables the alert sound, and
 * reports the pause to the UI and to the recording listener. When the pause comes from a facing
 * switch, the capture state then moves to SWITCHING_RECORD_FACING.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.media.MediaRecorder;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.AudioUtil;

class PauseVideoRecordingRequest extends Request {
    private boolean mIsFacingSwitch;

    PauseVideoRecordingRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId,
            Boolean isFacingSwitch) {
        super(makerHolder, engine, requestId);
        mIsFacingSwitch = isFacingSwitch;
    }

    @Override
    void execute() {
        CameraContext cameraContext = mEngine.getCameraContext();
        try {
            // The recorders are paused through a parallel stream. An exception from any pause is
            // rethrown by forEach and caught below.
            mEngine.getMediaRecorderList().parallelStream()
                    .forEach(MediaRecorder::pause);
        } catch (InvalidOperationException e) {
            Log.e("Request", "InvalidOperationException : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        } catch (IllegalStateException e) {
            Log.e("Request", "Could not pause media recorder. " + e.getMessage());
            mEngine.getRecordingEventListener().onRecordingFailed(-11);
            discard();
            return;
        } finally {
            // Enable alert sound.
            AudioUtil.disableAlertSound(cameraContext.getApplicationContext(), false);
        }

        // Reached only on success. The finally block above has already re-enabled the alert sound,
        // whichever path was taken.
        mEngine.postToUiThread(() -> mEngine.getGenericEventListener()
                .onVideoRecordingPaused());
        mEngine.getRecordingEventListener().onRecordingPaused();
        // Without a facing switch, the capture state is left unchanged.
        if (mIsFacingSwitch) {
            setNextCaptureState(Engine.CaptureState.SWITCHING_RECORD_FACING);
        }
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        return currentState == Engine.State.PREVIEWING;
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentCaptureState) {
        return (currentCaptureState == Engine.CaptureState.RECORDING)
                || (currentCaptureState == Engine.CaptureState.BACKGROUND_RECORDING);
    }
}
