/*
 * Cancels an in-progress astro capture on the current maker, then hands listener notification to
 * the UI thread. execute runs the cancel. If the maker throws, execute drives the engine to
 * SHUTDOWN and discards the request, and in every case it resets the capture state to IDLE. The
 * static methods, marked for the UI thread, walk the engine's capture listeners with a consumer
 * tagged 1 and call onCaptureCancelled on a listener.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class CancelTakeAstroPictureRequest extends Request {

    public CancelTakeAstroPictureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    public void execute() {
        MakerInterface maker = mMakerHolder.getCurrentMaker();
        // Both catch paths end the session. A camera-access failure is first reported to the
        // engine with its reason, while illegal-state, invalid-operation and unsupported errors
        // are only logged.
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
            // Runs on success and failure alike, so the capture state leaves the STOPPING value
            // from getInitialCaptureState whatever the outcome.
            setNextCaptureState(Engine.CaptureState.IDLE);
        }
        // No catch returns, so this is reached after either outcome and the UI-thread step is
        // posted even when the engine is heading to SHUTDOWN.
        mEngine.postToUiThread(new RequestActionRunnable(this, 1));
    }

    @Override
    public Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.STOPPING;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        // IDLE is accepted as well as CAPTURING, so a cancel issued after the capture has already
        // settled is still allowed to run.
        return captureState == Engine.CaptureState.CAPTURING || captureState == Engine.CaptureState.IDLE;
    }

    // Called on the UI thread.
    public static void notifyCaptureListeners(CancelTakeAstroPictureRequest request) {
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
        // The consumer is built with the same tag 1 as the runnable posted from execute.
        mEngine.getCaptureEventListeners().forEach(new CaptureEventListenerConsumer(
                1));
    }
}
