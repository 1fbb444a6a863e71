/*
 * Takes one still picture during a single-camera recording: it sets the current maker's JPEG
 * orientation and GPS location, then calls takePicture with the stored DynamicShotInfo. It is
 * accepted only while previewing with capture RECORDING, is blocking and cannot be interrupted. A
 * failure sends the engine to SHUTDOWN and discards the request, and a CamAccessException also
 * passes its reason to the engine.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;

class TakeVideoSnapshotRequest extends Request {
    /**
     * Passed unchanged to takePicture; it is not checked for null here.
     */
    private DynamicShotInfo mDynamicShotInfo;

    TakeVideoSnapshotRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId,
                             DynamicShotInfo dynamicShotInfo) {
        super(makerHolder, engine, requestId);
        mDynamicShotInfo = dynamicShotInfo;
    }

    @Override
    void execute() {
        MakerInterface makerIntf = mMakerHolder.getCurrentMaker();
        MakerPublicSettings settings = mMakerHolder.getMakerPublicSettings();
        try {
            // Orientation and location are written into the maker's public settings before the
            // capture call, so both are in place when takePicture runs.
            settings.set(MakerPublicKey.REQUEST_JPEG_ORIENTATION, mEngine.getOrientationForCapture());
            settings.set(MakerPublicKey.REQUEST_JPEG_GPS_LOCATION,
                    CameraLocationManager.getInstance(mEngine.getCameraContext()).getCurrentLocation());

            makerIntf.takePicture(mDynamicShotInfo);

        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException  e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        }
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentCaptureState) {
        return currentCaptureState == Engine.CaptureState.RECORDING;
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        return currentState == Engine.State.PREVIEWING;
    }

    /**
     * An interrupt is handled by sending the engine to SHUTDOWN, the same outcome as a failed
     * capture.
     */
    @Override
    void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }

    @Override
    boolean isBlockingRequest() {
        return true;
    }

    @Override
    boolean isInterruptibleRequest() {
        return false;
    }
}
