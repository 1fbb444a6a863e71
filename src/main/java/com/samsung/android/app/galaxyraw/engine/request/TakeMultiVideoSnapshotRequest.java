/*
 * Takes a still picture from each camera of a multi-camera recording, using a separate
 * DynamicShotInfo for each camera id. For each id from the current camera-id setting, it sets that
 * camera's JPEG orientation and GPS location, then calls takePicture on that camera's maker. It
 * runs only while previewing with capture RECORDING, is blocking and cannot be interrupted. An
 * interrupt sends the engine to SHUTDOWN.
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

import java.util.Map;
import java.util.Objects;

class TakeMultiVideoSnapshotRequest extends Request {
    /**
     * Keyed by camera id; every id in the current camera-id list needs an entry, or requireNonNull
     * throws NullPointerException, which none of the catches handle.
     */
    private Map<Integer, DynamicShotInfo> mDynamicShotInfoMap;


    TakeMultiVideoSnapshotRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId,
                                  Map<Integer, DynamicShotInfo> dynamicShotInfo) {
        super(makerHolder, engine, requestId);
        // The map is stored as given, not copied.
        mDynamicShotInfoMap = dynamicShotInfo;
    }

    @Override
    void execute() {
        for (int id : CameraId.getIdList(mEngine.getCameraContext().getCameraSettings().getCameraId())) {
            MakerInterface makerIntf = mMakerHolder.getCurrentMaker(id);
            MakerPublicSettings settings = mMakerHolder.getMakerPublicSettings(id);
            try {
                settings.set(MakerPublicKey.REQUEST_JPEG_ORIENTATION, mEngine.getOrientationForCapture());
                settings.set(MakerPublicKey.REQUEST_JPEG_GPS_LOCATION,
                        CameraLocationManager.getInstance(mEngine.getCameraContext()).getCurrentLocation());

                makerIntf.takePicture(Objects.requireNonNull(mDynamicShotInfoMap.get(id)));

            } catch (CamAccessException e) {
                Log.e("Request", "CamAccessException : " + e.getMessage());
                mEngine.handleCamAccessException(e.getReason());
                setNextState(Engine.State.SHUTDOWN);
                // The catch does not return, so the loop goes on to the remaining cameras after a
                // failure, and each further failure again sets SHUTDOWN and discards.
                discard();
            } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException  e) {
                Log.e("Request", "Exception : " + e.getMessage());
                setNextState(Engine.State.SHUTDOWN);
                discard();
            }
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
