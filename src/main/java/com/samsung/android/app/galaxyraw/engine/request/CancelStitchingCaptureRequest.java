/*
 * Cancels an ongoing capture on the current maker and resets the capture state to IDLE. It then
 * tells every registered capture event listener, on the UI thread, that capture was cancelled.
 * Failures move the engine to SHUTDOWN and discard the request, and camera access failures also go
 * to the engine's handler.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class CancelStitchingCaptureRequest extends Request {
    public CancelStitchingCaptureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    public void execute() {
        MakerInterface maker = this.mMakerHolder.getCurrentMaker();
        try {
            maker.cancelTakePicture();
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
            // Placed in finally, so IDLE is set whether or not cancelTakePicture succeeded.
            setNextCaptureState(Engine.CaptureState.IDLE);
        }
        // Also reached after a failure, since the catch blocks do not return. Listeners are called
        // from the UI thread through the engine.
        this.mEngine.postToUiThread(() -> cancelCaptureListeners());
    }

    private void cancelCaptureListeners() {
        this.mEngine.getCaptureEventListeners().forEach(listener -> listener.onCaptureCancelled());
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState state) {
        // Accepted only while a capture is running in preview.
        return state == Engine.CaptureState.CAPTURING;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }
}
