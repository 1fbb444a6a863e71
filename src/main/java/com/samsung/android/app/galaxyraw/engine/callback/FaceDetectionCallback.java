/*
 * Turns hardware face-detection results into preview-space rectangles for a FaceDetectionListener,
 * and optionally also for the engine's generic event listener. onFaceDetection only wraps each
 * result in a CameraEventConsumer for notifyEventToUiThread; the real work happens later in
 * handleFaceDetection, reached through the static dispatchFaceDetectionEvent. Results are dropped
 * unless the shooting mode is activated and the engine is previewing when they are handled.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import android.graphics.Rect;
import android.hardware.camera2.params.Face;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.FaceDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

class FaceDetectionCallback extends BaseCallback<CallbackManager.FaceDetectionListener>
        implements FaceDetectionInfoCallback {

    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final ShootingModeFeature mShootingModeFeature;

    public FaceDetectionCallback(InternalEngine engine, MakerHolder makerHolder) {
        super(engine, makerHolder);

        mCameraContext = engine.getCameraContext();
        mCameraSettings = engine.getCameraContext().getCameraSettings();
        mShootingModeFeature = engine.getCameraContext().getShootingModeFeature();
    }

    public static void dispatchFaceDetectionEvent(FaceDetectionCallback callback, FaceDetectionInfo info,
            CallbackManager.FaceDetectionListener listener) {
        callback.handleFaceDetection(info, listener);
    }

    /**
     * True only when the current mode uses HW face detection for the facing read at call time.
     */
    private boolean isNotifyGenericEvent() {
        return mShootingModeFeature.getSupportedFaceDetectionMode(mCameraSettings.getCameraFacing())
                == ShootingModeFeature.SupportedFaceDetectionType.HW;
    }

    private void handleFaceDetection(FaceDetectionInfo info, CallbackManager.FaceDetectionListener listener) {

        // Both gates are checked at handling time, so events queued before a mode change or
        // preview stop are discarded.
        if (!mCameraContext.isShootingModeActivated()) {
            return;
        }

        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return;
        }

        Face[] faces = info.faces;
        Rect sensorInfoActiveArraySize = mEngine.getSensorInfoActiveArraySize();
        Rect previewLayoutRect = mCameraContext.getPreviewManager().getPreviewLayoutRect();
        // Maps face bounds from sensor active-array coordinates into the preview layout rect, with
        // the preview transform switched on.
        Rect[] faceRect = FaceRectConverter.getRect(faces, info.region, sensorInfoActiveArraySize,
                previewLayoutRect, true);

        // Foldable devices that are not of the fold type map the faces without the full preview rect
        if (FoldUtil.isFoldableDevice() && !FoldUtil.isDeviceTypeFold()) {
            sensorInfoActiveArraySize = mEngine.getSensorInfoActiveArraySize();
            previewLayoutRect = mCameraContext.getPreviewManager().getPreviewLayoutRect();
            // The six-argument overload passes false as previewFullRectFlag to the matrix builder,
            // and its result replaces the rectangles computed just above.
            faceRect = FaceRectConverter.getRect(info.faces, info.region,
                    sensorInfoActiveArraySize, previewLayoutRect, true, false);
        }
        // The listener's boolean result is handed to the generic event listener as
        // shouldApplyOthersOut, so the listener must run first.
        boolean shouldApplyOthersOut = listener.onFaceDetection(faceRect);

        if (isNotifyGenericEvent()) {
            mEngine.getGenericEventListener().onFaceDetection(faceRect, shouldApplyOthersOut);
        }
    }

    @Override
    public void enable(boolean enable) {
        mMakerHolder.setFaceDetectionCallback(enable ? this : null);
    }

    @Override
    public void onFaceDetection(Long timestampNs, FaceDetectionInfo info, CamDevice device) {
        notifyEventToUiThread(new CameraEventConsumer(1, this, info));
    }

}
