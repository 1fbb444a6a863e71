/*
 * Switches the facing of a multi-camera setup through the engine, then sets the zoom value to
 * match the new facing. It is accepted while previewing with capture IDLE or RECORDING.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class SwitchMultiCameraFacingRequest extends Request {

    SwitchMultiCameraFacingRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    @Override
    void execute() {
        mEngine.switchMultiCameraFacingInternal();
        updateZoomValue();
    }

    @Override
    boolean isSupportedCaptureState(Engine.CaptureState currentCaptureState) {
        return currentCaptureState == Engine.CaptureState.IDLE
                || currentCaptureState == Engine.CaptureState.RECORDING;
    }

    @Override
    boolean isSupportedState(Engine.State currentState) {
        return currentState == Engine.State.PREVIEWING;
    }

    /**
     * Starts from the zoom for the default multi-recording lens type. When facing is not 0, a lens
     * type that differs from the default replaces it with that lens type's zoom. When facing is 0
     * and sensor crop is enabled, the front crop-angle zoom from the engine is used. Example:
     * facing 0 with sensor crop off keeps the default lens type's zoom.
     */
    private void updateZoomValue() {
        CameraSettings cameraSettings = mEngine.getCameraContext().getCameraSettings();
        int defaultLensType = cameraSettings.getDefaultValue(CameraSettings.Key.MULTI_RECORDING_LENS_TYPE);
        int zoomValue = mEngine.getRecordingManager().getZoomValueByMultiRecordingLensType(defaultLensType);

        if (cameraSettings.getCameraFacing() != 0) {
            if (cameraSettings.getMultiRecordingLensType() != defaultLensType) {
                zoomValue = mEngine.getRecordingManager().getZoomValueByMultiRecordingLensType(cameraSettings.getMultiRecordingLensType());
            }
        } else {
            if (mEngine.getCameraContext().isSensorCropEnabled()) {
                zoomValue = mEngine.getFrontCropAngleZoomValue();
            }
        }
        cameraSettings.setZoomValue(zoomValue);
    }
}
