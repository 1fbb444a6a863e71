/*
 * Ends an animated GIF burst capture: it stops the GIF shutter sound, plays the burst-end sound
 * and a shutter haptic, then asks the current maker to stop repeating the burst. It runs only
 * while previewing with capture in CAPTURING, shows capture as STOPPING while it runs, and always
 * returns capture to IDLE in the finally block, whether the stop succeeded or not. It is blocking
 * and cannot be interrupted. Any failure of the stop call sends the engine to SHUTDOWN and
 * discards the request, and a CamAccessException first passes its reason to the engine.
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

class StopAgifBurstPictureRequest extends Request {

    StopAgifBurstPictureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    void execute() {
        // Sound and haptic feedback come before the maker call, so the user hears and feels the
        // end even if stopping then fails.
        mEngine.getCameraContext().getCameraAudioManager().stopSound(CameraAudioManager.SoundId.ANIMATED_GIF_SHUTTER);
        mEngine.getCameraContext().getCameraAudioManager().playSound(CameraAudioManager.SoundId.BURST_SHUTTER_END, 0);
        mEngine.getCameraContext().playHaptic(CameraContext.HapticPattern.CAMERA_SHUTTER);

        MakerInterface makerIntf = mMakerHolder.getCurrentMaker();
        try {
            makerIntf.stopAgifBurstPictureRepeating();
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
            setNextCaptureState(Engine.CaptureState.IDLE);
        }
    }

    @Override
    Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.STOPPING;
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentCaptureState) {
        return currentCaptureState == Engine.CaptureState.CAPTURING;
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        return currentState == Engine.State.PREVIEWING;
    }

    @Override
    boolean isInterruptibleRequest() {
        return false;
    }

    @Override
    boolean isBlockingRequest() {
        return true;
    }
}
