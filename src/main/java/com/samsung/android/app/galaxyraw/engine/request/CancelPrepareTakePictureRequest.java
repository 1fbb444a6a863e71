/*
 * Cancels a picture preparation by sending AF and AE precapture trigger values 2 and 2 to the
 * current maker, but only for shooting modes that support taking pictures. Failures move the
 * engine to SHUTDOWN and discard the request, and camera access failures also go to the engine's
 * handler.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class CancelPrepareTakePictureRequest extends Request {
    public CancelPrepareTakePictureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    public void execute() {
        MakerInterface maker = this.mMakerHolder.getCurrentMaker();
        // When the mode cannot take pictures, nothing is sent and the capture state is left as it
        // was.
        if (this.mEngine.getCameraContext().getShootingModeFeature().isTakingPictureSupported()) {
            try {
                maker.setAfAndAePreCaptureTrigger(2, 2);
            } catch (CamAccessException e) {
                Log.e("Request", "CamAccessException : " + e.getMessage());
                this.mEngine.handleCamAccessException(e.getReason());
                setNextState(Engine.State.SHUTDOWN);
                discard();
            } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
                Log.e("Request", "Exception : " + e.getMessage());
                setNextState(Engine.State.SHUTDOWN);
                discard();
            } finally {
                // Runs on success and on failure, so the capture state returns to IDLE even when
                // the engine is also heading to SHUTDOWN.
                setNextCaptureState(Engine.CaptureState.IDLE);
            }
            return;
        }
        Log.w("Request", "CancelPrepareTakePictureRequest : Returned, taking picture is not supported in this mode.");
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState state) {
        // Accepted only while a preparation is in progress.
        return state == Engine.CaptureState.PREPARING;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }
}
