/*
 * Takes a stitching picture from a previewing engine whose capture state is PREPARING. execute
 * registers only the thumbnail callback, writes orientation and GPS location into the maker
 * settings, and passes the file path of the engine's last content data to the maker. Success posts
 * a RequestActionRunnable built with 9 to the UI thread. Any trigger failure returns capture to
 * IDLE, shuts the engine down and discards the request. The static methods deliver
 * onCaptureStarted to one listener or to every engine capture listener.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;

import java.io.File;

class StartStitchingCaptureRequest extends Request {

    public StartStitchingCaptureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id) {
        super(makerHolder, engine, id);
    }

    @Override
    public void execute() {
        MakerInterface makerI = mMakerHolder.getCurrentMaker();
        MakerPublicSettings makerSettings = mMakerHolder.getMakerPublicSettings();
        // Unlike the multi-exposure and ND filter requests, no mode-specific picture callback is
        // set here, only the thumbnail one.
        makerI.setThumbnailCallback(mEngine.getThumbnailCallback(), mMakerHolder.getCallbackHandler());
        try {
            makerSettings.set(MakerPublicKey.jpegOrientation, mEngine.getOrientationForCapture());
            makerSettings.set(MakerPublicKey.jpegGpsLocation, CameraLocationManager.getInstance(mEngine.getCameraContext()).getCurrentLocation());
            // The source is the engine's last content data file path wrapped in a File; the second
            // argument is passed as null.
            makerI.takeStitchingPicture(new File(mEngine.getLastContentData().getFilePath()), null);
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        } catch (IllegalArgumentException | IllegalStateException | InvalidOperationException
                | UnsupportedOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }
        mEngine.postToUiThread(new RequestActionRunnable(this, 9));
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public Engine.CaptureState getInitialCaptureState() {
        return Engine.CaptureState.CAPTURING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.PREPARING;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    /**
     * The blocking timeout is 20000, a third of the 60000 used by the multi-exposure and ND filter
     * requests.
     */
    @Override
    public int getBlockingRequestTimeOut() {
        return 20000;
    }

    public static void notifyCaptureStarted(Engine.CaptureEventListener listener) {
        invokeCaptureStarted(listener);
    }

    public static void dispatchCaptureStarted(StartStitchingCaptureRequest startStitchingCaptureRequest) {
        startStitchingCaptureRequest.forEachCaptureStarted();
    }

    private static void invokeCaptureStarted(Engine.CaptureEventListener listener) {
        listener.onCaptureStarted();
    }

    /**
     * Every engine capture listener is visited by a CaptureEventListenerConsumer built with 3.
     */
    private void forEachCaptureStarted() {
        mEngine.getCaptureEventListeners().forEach(new CaptureEventListenerConsumer(3));
    }
}
