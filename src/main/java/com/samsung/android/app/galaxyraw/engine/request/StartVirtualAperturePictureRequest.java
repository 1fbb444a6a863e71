/*
 * Starts a virtual-aperture still capture on the current maker, then posts a start runnable to the
 * UI thread. The constructor picks a saving format from the settings and asks the engine for a new
 * output path. execute registers the callbacks, writes orientation and GPS location into the
 * public settings, and then makes one of two capture calls. A feature flag chooses the call: a
 * post-processing picture written into that path, or a plain virtual-aperture picture. The request
 * is accepted only while PREVIEWING with capture PREPARING, moves capture to CAPTURING, and blocks
 * with a time-out value of 60000. A handled failure sets capture IDLE and the engine to SHUTDOWN,
 * then discards the request.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

import java.io.File;

public class StartVirtualAperturePictureRequest extends Request {
    private final String Tag = "StartVirtualAperturePictureRequest";
    private final int VIRTUAL_APERTURE_BLOCKING_TIME_OUT = 60000;
    /**
     * Shot description passed unchanged to whichever capture call execute makes.
     */
    private final DynamicShotInfo mDynamicShotInfo;

    public StartVirtualAperturePictureRequest(MakerHolder makerHolder, InternalEngine engine, RequestId id, DynamicShotInfo dynamicShotInfo) {
        super(makerHolder, engine, id);
        mDynamicShotInfo = dynamicShotInfo;
        // getPictureSavingType reads mEngine, so this call must come after super(); execute later
        // reads the same path back through getNewOutputFilePath.
        mEngine.createNewOutputFilePath(getPictureSavingType());
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState state) {
        return state == Engine.CaptureState.PREPARING;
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
    public int getBlockingRequestTimeOut() {
        return VIRTUAL_APERTURE_BLOCKING_TIME_OUT;
    }

    @Override
    public void execute() {
        final MakerInterface maker = mMakerHolder.getCurrentMaker();
        final MakerPublicSettings makerPublicSettings = mMakerHolder.getMakerPublicSettings();

        // The picture callback is needed only on the path that calls takeVirtualAperturePicture;
        // the post-processing path takes its result from the return value at the capture call
        // instead.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_POST_PROCESSING_VIRTUAL_APERTURE))
            maker.setVirtualAperturePictureCallback(mEngine.getVirtualApertureCallback(), mMakerHolder.getCallbackHandler());
        maker.setThumbnailCallback(mEngine.getThumbnailCallback(), mMakerHolder.getCallbackHandler());

        try {
            makerPublicSettings.set(MakerPublicKey.jpegOrientation, mEngine.getOrientationForCapture());
            makerPublicSettings.set(MakerPublicKey.jpegGpsLocation, CameraLocationManager.getInstance(mEngine.getCameraContext()).getCurrentLocation());

            TraceWrapper.asyncTraceBegin("TakePictureRequest", 0);
            Log.i("Request", "Capture - TakePictureRequest : Start[" + System.currentTimeMillis() + "]");

            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_POST_PROCESSING_VIRTUAL_APERTURE)) {
                final File outputFile = new File(mEngine.getNewOutputFilePath());
                // Marks the file's base name up to the first dot, e.g. "IMG_1.jpg" gives "IMG_1"
                // and "a.b.jpg" gives "a"; a name with no dot is passed whole.
                mEngine.getCameraContext().markFileToShare(outputFile.getName().split("\\.")[0]);
                int result = maker.takePostProcessingPicture(mDynamicShotInfo, outputFile, null);
                // The int returned by the capture call is handed straight back to the maker, with
                // no check in this method.
                maker.approvePictureTaken(result);

                // Tags the performance task with the same output path used for the capture, so
                // both refer to one file.
                PerformanceLog.updateLogTaskId("Capture - TakePictureSequence", this.mEngine.getNewOutputFilePath());
            } else {
                maker.takeVirtualAperturePicture(mDynamicShotInfo);
            }
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        } catch (IllegalArgumentException | IllegalStateException
                | InvalidOperationException | UnsupportedOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextCaptureState(Engine.CaptureState.IDLE);
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }
        // Reached only after a capture call returns without a handled exception; it posts argument
        // 0, while onInterrupt posts 1.
        mEngine.postToUiThread(new StartVirtualApertureRunnable(this, 0));
    }

    @Override
    public void onInterrupt() {
        // Posts the runnable with argument 1 and moves to capture IDLE and engine SHUTDOWN,
        // without discard().
        mEngine.postToUiThread(new StartVirtualApertureRunnable(this, 1));
        setNextCaptureState(Engine.CaptureState.IDLE);
        setNextState(Engine.State.SHUTDOWN);
    }

    /**
     * HEIF wins over the save option: HEIF=1 gives HEIF whatever the save option is; HEIF=0 with
     * save option 1 gives RAW; any other pair gives JPEG.
     */
    private InternalEngine.PictureSavingType getPictureSavingType() {
        InternalEngine.PictureSavingType PictureSavingType = InternalEngine.PictureSavingType.JPEG;
        CameraContext context = mEngine.getCameraContext();
        CameraSettings setting = context.getCameraSettings();
        int heifSetting = setting.get(CameraSettings.Key.HEIF);
        if (heifSetting == 1) {
            PictureSavingType = InternalEngine.PictureSavingType.HEIF;
        } else if (setting.get(CameraSettings.Key.PICTURE_SAVE_OPTION) == 1) {
            PictureSavingType = InternalEngine.PictureSavingType.RAW;
        }
        return PictureSavingType;
    }

    private static void invokeCaptureStarted(Engine.CaptureEventListener l) {
        l.onCaptureStarted();
    }

    /**
     * Runs onCaptureStarted on each listener the engine returns, through the static helper above.
     */
    void notifyListenersStarted() {
        mEngine.getCaptureEventListeners().forEach(listener -> {
            invokeCaptureStarted(listener);
        });
    }

    void notifyListenersInterrupted() {
        mEngine.getCaptureEventListeners().forEach(listener -> {
            listener.onCaptureInterrupted();
        });
    }
}
