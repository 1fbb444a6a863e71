/*
 * Re-applies the maker's public settings and restarts the repeating preview, accepted only while
 * previewing with capture idle. The updater decides whether a restart is needed. The template
 * returned by the maker is passed on to the listener with the device id, and on failure the engine
 * is sent to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class RestartPreviewRequest extends Request {

	private InternalEngine.MakerPublicSettingsUpdater mUpdater;

	public RestartPreviewRequest(MakerHolder holder, InternalEngine engine, RequestId requestId,
								 InternalEngine.MakerPublicSettingsUpdater updater) {
		super(holder, engine, requestId);
		mUpdater = updater;
	}

	@Override
	public boolean isSupportedCaptureState(Engine.CaptureState state) {
		return (state == (Engine.CaptureState.IDLE));
	}

	@Override
	public boolean isSupportedState(Engine.State state) {
		return (state == Engine.State.PREVIEWING);
	}

	@Override
	public void execute() {
		try {
			// A false return ends the request with no restart and no listener call.
			boolean updated = mUpdater.update(mMakerHolder.getMakerPublicSettings());
			if (!updated) {
				Log.w("Request", "RestartPreviewRequest : Returned, no need to restartPreview");
				return;
			}

			MakerInterface maker = mMakerHolder.getCurrentMaker();
			int previewTemplate = maker.restartPreviewRepeating();
			mEngine.getRequestEventListener().onRestartPreviewRequested(
					CameraId.getDeviceId(mEngine.getCameraContext().getCameraSettings().getCameraId()),
					previewTemplate);
		} catch (CamAccessException e) {
			Log.e("Request", "CamAccessException : " + e.getMessage());
			mEngine.handleCamAccessException(e.getReason());
			// The SHUTDOWN next state is applied by the queue's afterExecute even though the
			// request is discarded.
			setNextState(Engine.State.SHUTDOWN);
			discard();
		} catch (IllegalStateException | InvalidOperationException e) {
			Log.e("Request", "Exception : " + e.getMessage());
			setNextState(Engine.State.SHUTDOWN);
			discard();
		}
	}
}
