/*
 * Starts an animated GIF burst capture on the current maker at 5 frames per second, writing to a
 * content URI the engine prepares. The constructor asks the engine for a new GIF output path
 * before execute reads the last content data for its write URI. Execute installs the thumbnail
 * callback, sets JPEG orientation and GPS location, then starts the burst. Success leaves capture
 * in CAPTURING, the state the matching stop request requires. The request is blocking and runs
 * only while previewing with capture PREPARING.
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

class TakeAgifBurstPictureRequest extends Request {
    /**
     * Frame rate handed to the burst start call.
     */
    private static final int AGIF_BURST_CAPTURE_FPS = 5;

    /**
     * Shot description passed unchanged to the maker when the burst starts.
     */
    private DynamicShotInfo mDynamicShotInfo;

    TakeAgifBurstPictureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId,
                                DynamicShotInfo dynamicShotInfo) {
        super(makerHolder, engine, requestId);
        // Runs at construction time rather than in execute, ahead of the getLastContentData call
        // that supplies the write URI.
        mEngine.createNewOutputFilePath(InternalEngine.PictureSavingType.GIF);
        mDynamicShotInfo = dynamicShotInfo;
    }

    @Override
    void execute() {
        MakerInterface makerIntf = mMakerHolder.getCurrentMaker();
        MakerPublicSettings settings = mMakerHolder.getMakerPublicSettings();
        makerIntf.setThumbnailCallback(mEngine.getAgifBurstCaptureThumbnailCallback(), mMakerHolder.getCallbackHandler());
        try {
            settings.set(MakerPublicKey.REQUEST_JPEG_ORIENTATION, mEngine.getOrientationForCapture());
            settings.set(MakerPublicKey.REQUEST_JPEG_GPS_LOCATION,
                    CameraLocationManager.getInstance(mEngine.getCameraContext()).getCurrentLocation());

            makerIntf.startAgifBurstPictureRepeating(mDynamicShotInfo, mEngine.getLastContentData().getContentUriForWriting(),
                    AGIF_BURST_CAPTURE_FPS);
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            // On failure capture goes back to IDLE rather than staying in STARTING, and the engine
            // goes to SHUTDOWN; returning skips the CAPTURING step.
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        } catch (IllegalArgumentException | IllegalStateException | InvalidOperationException | UnsupportedOperationException  e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }
        setNextCaptureState(Engine.CaptureState.CAPTURING);
    }

    @Override
    Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.STARTING;
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentCaptureState) {
        return currentCaptureState == Engine.CaptureState.PREPARING;
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        return currentState == Engine.State.PREVIEWING;
    }

    @Override
    boolean isBlockingRequest() {
        return true;
    }
}
