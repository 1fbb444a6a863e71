/*
 * Starts an astro calibration capture. It registers the engine's astro callback, writes
 * orientation and GPS location into the public settings, and lets the engine apply
 * calibration-specific capture settings. It then asks the maker to take the picture with the
 * supplied shot info. It runs only while previewing with capture PREPARING, enters CAPTURING when
 * started, and is a blocking request. On every path the finally block sets the next capture state
 * to IDLE; failures also mark the engine for shutdown and discard the request.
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

public class StartAstroCalibrationPictureRequest extends Request {

    private final DynamicShotInfo mDynamicShotInfo;

    public StartAstroCalibrationPictureRequest(MakerHolder makerHolder, InternalEngine engine,
            RequestId requestId, DynamicShotInfo ds) {
        super(makerHolder, engine, requestId);
        mDynamicShotInfo = ds;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.PREPARING;
    }

    @Override
    public Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.CAPTURING;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public void execute() {
        MakerInterface maker = mMakerHolder.getCurrentMaker();
        MakerPublicSettings settings = mMakerHolder.getMakerPublicSettings();
        // Set before the try, so an exception from this call propagates to the caller instead of
        // reaching the handlers below.
        maker.setAstroPictureCallback(mEngine.getAstroCallback(), mMakerHolder.getCallbackHandler());
        try {
            settings.set(MakerPublicKey.jpegOrientation, mEngine.getOrientationForCapture());
            settings.set(MakerPublicKey.jpegGpsLocation, CameraLocationManager.getInstance(
                    mEngine.getCameraContext()).getCurrentLocation());
            // Runs after orientation and location are written and before
            // takeAstroCalibrationPicture, so the engine's calibration settings are in place when
            // the picture is requested.
            mEngine.applyCalibrationPictureCaptureSettings();

            maker.takeAstroCalibrationPicture(mDynamicShotInfo);
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } catch (IllegalArgumentException | IllegalStateException | InvalidOperationException |
            UnsupportedOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } finally {
            // Runs on success as well as failure, so the next capture state is IDLE once
            // takeAstroCalibrationPicture returns or throws.
            setNextCaptureState(Engine.CaptureState.IDLE);
        }
    }
}
