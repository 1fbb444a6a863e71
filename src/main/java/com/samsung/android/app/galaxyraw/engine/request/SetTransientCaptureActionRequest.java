/*
 * Writes an integer into the maker's public settings under vendorKey18 and applies it, only while
 * previewing with capture idle or preparing. execute skips the write and apply when the stored
 * value already equals the requested one. Camera-access failures are reported to the engine before
 * shutdown. An interruption notifies capture listeners on the UI thread and sets capture to IDLE
 * and the engine to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class SetTransientCaptureActionRequest extends Request {

    /**
     * Final, so a request carries exactly one value; sending a different value needs a new
     * request.
     */
    private final int mValue;

    public SetTransientCaptureActionRequest(MakerHolder makerHolder, InternalEngine engine
            , RequestId requestId, final int value) {
        super(makerHolder, engine, requestId);
        mValue = value;
    }

    private void notifyCaptureListeners() {
        // Each registered capture-event listener gets onCaptureInterrupted; within this class it
        // runs only through the UI-thread post in onInterrupt.
        mEngine.getCaptureEventListeners().forEach((listeners) -> listeners.onCaptureInterrupted());
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return  captureState == Engine.CaptureState.IDLE
                || captureState == Engine.CaptureState.PREPARING;
    }

    @Override
    public void onInterrupt() {
        mEngine.postToUiThread(() -> {
            notifyCaptureListeners();
        });
        setNextCaptureState(Engine.CaptureState.IDLE);
        setNextState(Engine.State.SHUTDOWN);
    }

    @Override
    public void execute() {
        try {
            MakerPublicSettings settings = mMakerHolder.getMakerPublicSettings();
            MakerInterface maker = mMakerHolder.getCurrentMaker();
            // The early return neither discards the request nor changes state. For example,
            // requesting 1 when 1 is already stored does nothing, and applySettings is not called.
            if(settings.equals(MakerPublicKey.vendorKey18, Integer.valueOf(mValue))) {
                return;
            }
            settings.set(MakerPublicKey.vendorKey18, mValue);
            maker.applySettings();
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            // Only the camera-access path passes a reason to the engine; the other exceptions just
            // log, mark SHUTDOWN and discard.
            mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        } catch (IllegalStateException | InvalidOperationException e) {
            Log.w("Request", "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
        }
    }
}
