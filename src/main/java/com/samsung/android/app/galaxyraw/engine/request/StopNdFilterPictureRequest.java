/*
 * Ends an ND-filter capture. It is accepted while PREVIEWING with capture CAPTURING, moves to
 * STOPPING, blocks, and cannot be interrupted. execute calls stopTakePicture and forces capture
 * IDLE in finally. It then calls the engine's ND-filter stop handler and posts onCaptureStopped
 * for every listener to the UI thread. Handled failures request SHUTDOWN and discard without
 * returning, so the handler and the listener post still run after an error.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public class StopNdFilterPictureRequest extends Request {
    public StopNdFilterPictureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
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
    public boolean isInterruptibleRequest() {
        return false;
    }

    @Override
    public void execute() {
        final MakerInterface maker = mMakerHolder.getCurrentMaker();
        try {
            maker.stopTakePicture();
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
            // finally moves capture to IDLE on every path, even one where an exception escapes.
            setNextCaptureState(Engine.CaptureState.IDLE);
        }
        // Runs after success and after either handled failure alike.
        mEngine.handleNdFilterPictureStopped();

        mEngine.postToUiThread(this::notifyListenersStopped);
    }

    private static void invokeCaptureStopped(Engine.CaptureEventListener listener) {
        listener.onCaptureStopped();
    }

    /**
     * Runs on the UI thread, posted from execute; it goes through the static helper for each
     * listener.
     */
    private void notifyListenersStopped() {
        mEngine.getCaptureEventListeners().forEach(listener -> {
            invokeCaptureStopped(listener);
        });
    }
}
