/*
 * Ends a multi-exposure capture. Both the accepted capture state and the maker call depend on the
 * LABS_MULTI_EXPOSURE_SHUTTER setting. The request moves to STOPPING, blocks, and cannot be
 * interrupted. execute sets capture IDLE in finally and then posts onCaptureStopped for every
 * listener to the UI thread. It does this whether or not it called the maker and whether or not a
 * handled failure occurred; handled failures also request SHUTDOWN and discard.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public class StopMultiExposurePictureRequest extends Request {
    public StopMultiExposurePictureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState state) {
        // Setting 1 makes the stop valid only when capture is IDLE; any other value requires
        // CAPTURING.
        int labsMultiExposureShutterSettingValue = mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER);
        if (labsMultiExposureShutterSettingValue == 1) {
            return state == Engine.CaptureState.IDLE;
        } else {
            return state == Engine.CaptureState.CAPTURING;
        }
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
        final MakerInterface maker = mMakerHolder.getCurrentMaker();
        try {
            CameraContext context = mEngine.getCameraContext();
            CameraSettings setting = context.getCameraSettings();
            // Only value 0 stops the repeating burst. With setting 1 the request is accepted in
            // IDLE and makes no maker call, but still reports stopped. With setting 2 it is
            // accepted in CAPTURING yet also skips the maker call.
            int labsMultiExposureShutterSettingValue = setting.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER);
            if (labsMultiExposureShutterSettingValue == 0) {
                maker.stopBurstPictureRepeating();
            }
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
            // Runs whether the maker was called, skipped, or threw.
            setNextCaptureState(Engine.CaptureState.IDLE);
        }

        // Posted on every path that leaves the try normally or through a handled catch.
        mEngine.postToUiThread(this::notifyListenersStopped);
    }

    /**
     * Static helper so the lambda below makes a single call per listener.
     */
    private static void invokeCaptureStopped(Engine.CaptureEventListener listener) {
        listener.onCaptureStopped();
    }

    private void notifyListenersStopped() {
        mEngine.getCaptureEventListeners().forEach(listener -> {
            invokeCaptureStopped(listener);
        });
    }
}
