/*
 * Starts an astro portrait capture in two timed stages. execute posts a StartAstroPortraitRunnable
 * built with 0 to the UI thread and schedules the stored runnable, built with 1, on the main
 * handler 800 ms later. handleAstroPortriatCapture removes that scheduled runnable, registers the
 * astro and thumbnail callbacks, writes orientation and GPS location, and calls
 * takeAstroPotraitPicture. onInterrupt cancels the pending runnable, posts one built with 2, and
 * sets capture to IDLE and the engine to SHUTDOWN. The request needs PREVIEWING with capture
 * PREPARING, enters CAPTURING and blocks for up to ASTRO_PORTRAIT_BLOCKING_TIME.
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

public class StartAstroPortraitPictureRequest extends Request {

    private static final int ASTRO_PORTRAIT_BLOCKING_TIME = 4000;
    /**
     * Passed to Handler.postDelayed, so it is in milliseconds: the stored runnable is due 800 ms
     * after execute schedules it.
     */
    private static final int ASTRO_PORTRAIT_CAPTURE_TIME = 800;

    private final DynamicShotInfo mDynamicShotInfo;
    /**
     * One instance is shared by postDelayed and by both removeCallbacks calls.
     * Handler.removeCallbacks matches this exact object, so replacing it with a fresh instance
     * would leave the scheduled run uncancelled.
     */
    private Runnable mAstroPortriatCaptureHandler = new StartAstroPortraitRunnable(this, 1);

    public StartAstroPortraitPictureRequest(MakerHolder makerHolder, InternalEngine engine,
            RequestId requestId, DynamicShotInfo dynamicShotInfo) {
        super(makerHolder, engine, requestId);
        mDynamicShotInfo = dynamicShotInfo;
    }

    void handleAstroPortriatCapture() {
        // If this runs before the delayed post fires, the pending post is removed so it cannot
        // start a second capture.
        mEngine.getCameraContext().getMainHandler().removeCallbacks(mAstroPortriatCaptureHandler);
        MakerInterface maker = mMakerHolder.getCurrentMaker();
        MakerPublicSettings settings = mMakerHolder.getMakerPublicSettings();
        maker.setAstroPictureCallback(mEngine.getAstroCallback(), mMakerHolder.getCallbackHandler());
        maker.setThumbnailCallback(mEngine.getThumbnailCallback(), mMakerHolder.getCallbackHandler());
        try {
            settings.set(MakerPublicKey.jpegOrientation, mEngine.getOrientationForCapture());
            settings.set(MakerPublicKey.jpegGpsLocation, CameraLocationManager.getInstance(
                    mEngine.getCameraContext()).getCurrentLocation());
            maker.takeAstroPotraitPicture(mDynamicShotInfo);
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
            // The next capture state is set to IDLE on every path, including a successful
            // takeAstroPotraitPicture.
            setNextCaptureState(Engine.CaptureState.IDLE);
        }
    }

    /**
     * Package-visible, like notifyInterruptListeners and handleAstroPortriatCapture, so other
     * classes in this package can call them.
     */
    void notifyStartListeners() {
        mEngine.getCaptureEventListeners().forEach((listeners) -> listeners.onCaptureStarted());
    }

    void notifyInterruptListeners() {
        mEngine.getCaptureEventListeners().forEach((listeners) -> listeners.onCaptureInterrupted());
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
        // execute makes no maker call itself; the picture is requested in
        // handleAstroPortriatCapture.
        mEngine.getCameraContext().getMainHandler().postDelayed(mAstroPortriatCaptureHandler, ASTRO_PORTRAIT_CAPTURE_TIME);
        mEngine.postToUiThread(new StartAstroPortraitRunnable(this, 0));
    }

    @Override
    public void onInterrupt() {
        mEngine.getCameraContext().getMainHandler().removeCallbacks(mAstroPortriatCaptureHandler);
        mEngine.postToUiThread(new StartAstroPortraitRunnable(this, 2));
        setNextCaptureState(Engine.CaptureState.IDLE);
        setNextState(Engine.State.SHUTDOWN);
    }

    @Override
    public int getBlockingRequestTimeOut() {
        return ASTRO_PORTRAIT_BLOCKING_TIME;
    }
}
