/*
 * Cancels a normal still capture on the current maker, then posts a UI-thread step tagged 2 whose
 * static helpers notify the engine's capture listeners of the cancel. A maker failure drives the
 * engine to SHUTDOWN and discards the request. In every case the capture state is reset to IDLE
 * before the UI step is posted.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class CancelTakePictureRequest extends Request {
    public CancelTakePictureRequest(MakerHolder makerHolder, InternalEngine engine,
                                    RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        // Unlike the astro variant, only an active capture may be cancelled; an IDLE capture state
        // is not accepted.
        return captureState == Engine.CaptureState.CAPTURING;
    }

    @Override
    public void execute() {
        MakerInterface maker = mMakerHolder.getCurrentMaker();
        // Access failures also pass their reason to the engine before shutdown; the other three
        // exception types are only logged.
        try {
            maker.cancelTakePicture();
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
            // Runs whether the cancel succeeded or threw, so the capture state always returns to
            // IDLE.
            setNextCaptureState(Engine.CaptureState.IDLE);
        }

        // No catch block returns, so this post happens on both the success path and the shutdown
        // path.
        mEngine.postToUiThread(new RequestActionRunnable(this, 2));
    }

    // Called on the UI thread.
    public static void notifyCaptureListeners(CancelTakePictureRequest request) {
        request.notifyCaptureListenersInternal();
    }

    // Called on the UI thread.
    public static void notifyCaptureCancelled(Engine.CaptureEventListener listener) {
        cancelCaptureListener(listener);
    }

    private static void cancelCaptureListener(Engine.CaptureEventListener listener) {
        listener.onCaptureCancelled();
    }

    private void notifyCaptureListenersInternal() {
        // Tag 2 matches the runnable posted from execute.
        mEngine.getCaptureEventListeners().forEach(new CaptureEventListenerConsumer(
                2));
    }
}
