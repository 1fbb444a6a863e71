/*
 * Applies pending public settings to the current maker while the engine is previewing. The updater
 * first edits the maker's public settings and reports whether anything changed; only then are the
 * settings pushed to the maker and the returned callback id reported to the engine's request event
 * listener. Any failure moves the engine to SHUTDOWN and discards the request, and camera access
 * failures are also passed to the engine's handler.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class ApplySettingsRequest extends Request {
    /**
     * Edits the settings object in place, and its boolean result decides whether an apply happens
     * at all.
     */
    private InternalEngine.MakerPublicSettingsUpdater mUpdater;

    public ApplySettingsRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId, InternalEngine.MakerPublicSettingsUpdater updater) {
        super(makerHolder, engine, requestId);
        this.mUpdater = updater;
    }

    private boolean isAvailable() {
        return true;
    }

    @Override
    public void execute() {
        if (isAvailable()) {
            try {
                if (this.mUpdater.update(this.mMakerHolder.getMakerPublicSettings())) {
                    // The returned id goes to the listener together with the device id resolved
                    // from the current camera settings.
                    int callbackId = this.mMakerHolder.getCurrentMaker().applySettings();
                    this.mEngine.getRequestEventListener().onApplySettingsRequested(CameraId.getDeviceId(this.mEngine.getCameraContext().getCameraSettings().getCameraId()), callbackId);
                    return;
                }
                // A false result from the updater means nothing is applied and no event is sent.
                Log.w("Request", "ApplySettingsRequest : Returned, no need to set maker public settings");
            } catch (CamAccessException e) {
                Log.e("Request", "CamAccessException : " + e.getMessage());
                this.mEngine.handleCamAccessException(e.getReason());
                setNextState(Engine.State.SHUTDOWN);
                discard();
            } catch (IllegalStateException | InvalidOperationException e) {
                Log.e("Request", "Exception : " + e.getMessage());
                setNextState(Engine.State.SHUTDOWN);
                discard();
            }
        }
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState state) {
        return state == Engine.CaptureState.IDLE || state == Engine.CaptureState.PREPARING;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.PREVIEWING;
    }
}
