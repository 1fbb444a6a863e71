/*
 * Handles picture callbacks for snapshots taken during video recording, and decides whether such a
 * snapshot may be taken at all. A picture that arrives in RECORDING capture state goes to the
 * engine's picture processor as a JPEG. Every arrival, kept or dropped, notifies the request queue
 * for TAKE_VIDEO_SNAPSHOT. The shutter callback starts the preview shutter animation on the UI
 * thread. isSnapshotAvailable combines the shooting mode feature, the recording state and the
 * camera settings into a yes or no.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.net.Uri;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.RecordingManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.Util;

import java.io.File;
import java.nio.ByteBuffer;

public class RecordingSnapShotCallbackManager implements MakerInterface.PictureCallback {

    private final static String TAG = "RecSnapShotCallbackMgr";
    /**
     * Taken from the camera context once, at construction; isSnapshotAvailable reads the current
     * values from this same object on each call.
     */
    private final CameraSettings mCameraSettings;
    private final CommonEngine mEngine;

    RecordingSnapShotCallbackManager(CommonEngine engine) {
        mEngine = engine;
        mCameraSettings = mEngine.getCameraContext().getCameraSettings();
    }

    @Override
    public void onError(int status, CamDevice devInfo) {
        Log.e(TAG, "onError : " + status);

        // Only status 0 on an open device goes further: the pending capture request is interrupted
        // before the engine is told of error -10. Any other status is only logged.
        if (status == 0 && mEngine.isCameraDeviceOpened()) {
            mEngine.interruptCaptureRequest();
            mEngine.handleCameraError(-10);
        }
    }

    @Override
    public void onProgress(int progress, CamDevice devInfo) {
        // do nothing
    }

    @Override
    public void onProcessingFrameCollected(int selectedFrameNumber, CamDevice devInfo) {
        // do nothing
    }

    @Override
    public void onPictureTaken(ByteBuffer buffer, PictureDataInfo pictureDataInfo,
            CamDevice devInfo) {
        Log.d(TAG, "onPictureTaken");
        // A frame that arrives when the capture state is no longer RECORDING is dropped, but the
        // queue is still notified, the same as on the normal path below.
        if (mEngine.getCurrentCaptureState() != Engine.CaptureState.RECORDING) {
            Log.w(TAG, "onPictureTaken : Current capture state is not RECORDING. return.");
            mEngine.getRequestQueue().notifyRequest(RequestId.TAKE_VIDEO_SNAPSHOT);
            return;
        }
        // The buffer is passed on with the arrival time from Util, not a time from
        // pictureDataInfo, and is saved as JPEG.
        mEngine.getPictureProcessor().process(
                buffer,
                Util.getCurrentTimeInMillis(),
                InternalEngine.PictureSavingType.JPEG);

        mEngine.getRequestQueue().notifyRequest(RequestId.TAKE_VIDEO_SNAPSHOT);
    }

    @Override
    public void onProcessingPictureTaken(ByteBuffer imageBytes, PictureDataInfo pictureDataInfo,
            CamDevice devInfo) {
        // do nothing
    }

    @Override
    public void onPostProcessingError(CamDevice devInfo) {
        Log.d(TAG, "onPostProcessingError");

    }

    @Override
    public void onPostProcessingPictureTaken(File postProcessedFile, CamDevice devInfo) {
        // do nothing
    }

    @Override
    public void onPostProcessingFrameCollectionCompleted(CamDevice devInfo) {
        // do nothing
    }

    @Override
    public void onPostProcessingFrameCollectionStopped(CamDevice devInfo) {
        // do nothing
    }

    @Override
    public void onShutter(Long startTimeMillis, CamDevice devInfo) {
        Log.d(TAG, "onShutter");
        // The animation is posted through postToUiThread, so it starts on the UI thread rather
        // than on the callback's thread.
        mEngine.postToUiThread(() -> {
            mEngine.getCameraContext().getLayerManager().getPreviewAnimationLayerManager()
                    .startShutterAnimation();
        });
    }

    @Override
    public void onDraftPostProcessingPictureTaken(Uri uri, File temporaryFile,
            CamDevice devInfo) {
        // do nothing
    }

    /**
     * Returns true only when every check passes, and the first check that fails returns false. For
     * example, RECORDING state with a snapshot-capable resolution and no filters still gives false
     * when HDR10_RECORDING is 1.
     */
    boolean isSnapshotAvailable(RecordingManager.RecordingState recordingState,
            ShootingModeFeature shootingModeFeature) {
        if (!shootingModeFeature.isRecordingSnapshotSupported()) {
            return false;
        }

        if (mCameraSettings.isSimpleMode()) {
            return false;
        }

        if (mCameraSettings.isAttachVideoMode()) {
            return false;
        }

        // Both RECORDING and PAUSED allow a snapshot here. onPictureTaken still drops frames
        // unless the engine capture state is RECORDING.
        if (recordingState != RecordingManager.RecordingState.RECORDING
                && recordingState != RecordingManager.RecordingState.PAUSED) {
            return false;
        }

        Resolution resolution = Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.CAMCORDER_RESOLUTION));
        int cameraFacing = mCameraSettings.getCameraFacing();

        if (!CameraResolution.getCamcorderSnapshotAvailableFeature(cameraFacing,
                resolution)) {
            return false;
        }

        // Video filter, my filter and colour tune block the snapshot only when effects are
        // available for this facing and resolution. Otherwise their values are ignored.
        if (CameraResolution.getCamcorderEffectAvailableFeature(cameraFacing,
                resolution)) {
            if (mCameraSettings.getVideoFilter() != 0) {
                return false;
            }
            if (mCameraSettings.getVideoMyFilter() != 0) {
                return false;
            }
            if (mCameraSettings.getColorTuneType() != 0) {
                return false;
            }
        }

        if (mCameraSettings.get(CameraSettings.Key.HDR10_RECORDING) == 1) {
            return false;
        }

        if (shootingModeFeature.getSupportedBokehEffectType() ==
                ShootingModeFeature.SupportedBokehEffectType.VIDEO_BOKEH) {
            return false;
        }

        // Body beauty type 1 blocks the snapshot only for facing 1.
        if (cameraFacing == 1 &&
                mCameraSettings.getBackVideoBodyBeautyType() == 1) {
            return false;
        }

        return true;
    }
}
