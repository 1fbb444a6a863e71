/*
 * Starts a repeating burst capture. It reads the burst frame rate from the engine, installs the
 * engine's burst thumbnail callback on the current maker, and writes JPEG orientation and GPS
 * location into the maker's public settings. It then starts the repeating burst with the optional
 * dynamic shot info. Accepted only while previewing with capture state PREPARING, it begins in
 * STARTING and blocks other requests. Success moves capture to CAPTURING, while any caught failure
 * returns capture to IDLE, sends the engine to SHUTDOWN and discards the request.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine.CaptureState;
import com.samsung.android.app.galaxyraw.interfaces.Engine.State;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

class TakeBurstPictureRequest extends Request {
    /**
     * May be null. It is passed unchanged to startBurstPictureRepeating.
     */
    private DynamicShotInfo mDynamicShotInfo;

    public TakeBurstPictureRequest(@NonNull MakerHolder makerHolder,
                                   @NonNull InternalEngine engine,
                                   @NonNull RequestId requestId,
                                   @Nullable DynamicShotInfo dynamicShotInfo) {
        super(makerHolder, engine, requestId);
        mDynamicShotInfo = dynamicShotInfo;
    }

    @Override
    public @NonNull CaptureState getInitialCaptureState() {
        return CaptureState.STARTING;
    }

    @Override
    public boolean isSupportedState(@NonNull State state) {
        return state == State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(@NonNull CaptureState captureState) {
        return captureState == CaptureState.PREPARING;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public void execute() {
        int burstFps = mEngine.getBurstCaptureFps();
        // A rate of 0 stops the request early: capture drops back to IDLE and the request is
        // discarded. Neither the engine state nor the maker is touched on this path.
        if (burstFps == 0) {
            Log.e("Request", "TakeBurstPictureRequest : returned because burstFps is 0");
            setNextCaptureState(CaptureState.IDLE);
            discard();
            return;
        }

        MakerInterface maker = mMakerHolder.getCurrentMaker();
        MakerPublicSettings settings = mMakerHolder.getMakerPublicSettings();

        // This is set outside the try, so the callback stays installed on the maker even if a
        // later step throws.
        maker.setThumbnailCallback(
                mEngine.getBurstCaptureThumbnailCallback(), mMakerHolder.getCallbackHandler());

        try {
            settings.set(MakerPublicKey.jpegOrientation, mEngine.getOrientationForCapture());
            settings.set(MakerPublicKey.jpegGpsLocation,
                    CameraLocationManager.getInstance(mEngine.getCameraContext())
                            .getCurrentLocation());

            // These markers are recorded only once both settings writes have returned without
            // throwing.
            TraceWrapper.asyncTraceBegin("TakeBurstPictureRequest", 0);
            PerformanceLog.log("Capture - TakeBurstPictureRequest", true);
            maker.startBurstPictureRepeating(mDynamicShotInfo, burstFps);
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextCaptureState(CaptureState.IDLE);
            setNextState(State.SHUTDOWN);
            discard();
            return;
        } catch (IllegalArgumentException | IllegalStateException | InvalidOperationException
                | UnsupportedOperationException e) {
            // Unlike TakePictureRequest, this branch also catches IllegalArgumentException.
            Log.e("Request", "Exception : " + e.getMessage());
            setNextCaptureState(CaptureState.IDLE);
            setNextState(State.SHUTDOWN);
            discard();
            return;
        }

        // Reached only when startBurstPictureRepeating returns normally, because every catch
        // returns first.
        setNextCaptureState(CaptureState.CAPTURING);
    }
}
