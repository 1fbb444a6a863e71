/*
 * Answers capability queries for one shooting mode, mostly with fixed values. A few answers follow
 * device feature flags read through FeatureSupport, and several depend on the camera instance id
 * asked about; ids other than the tested one get false. ProFeatureBuilder creates it, and
 * ShootingModeFeatureProviderImpl forwards its queries here while it is the current feature.
 * Interface methods not overridden here keep the interface's default answers.
 */
package com.samsung.android.app.galaxyraw.shootingmode.feature;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;

class ProFeature implements ShootingModeFeature {
    public ProFeature() {}

    @Override
    public int getCameraId(int facing, int cameraInstanceId) {
        // The mode passed to the lookup is fixed to SHOOTING_MODE_PRO, while facing and
        // cameraInstanceId pass through unchanged, so any facing redirect must already have
        // happened, as the provider's getCameraId does.
        return CameraShootingMode.getCameraId(CommandId.SHOOTING_MODE_PRO, facing, cameraInstanceId);
    }

    @Override
    public SupportedFaceDetectionType getSupportedFaceDetectionMode(int cameraInstanceId) {
        return SupportedFaceDetectionType.HW;
    }

    @Override
    public SupportedFlashType getSupportedFlashType(int cameraInstanceId) {
        // A torch-capable flash is offered only when the device reports SUPPORT_CAMERA_FLASH;
        // otherwise NOT_SUPPORTED, whatever the instance id.
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_CAMERA_FLASH) ? SupportedFlashType.PHOTO_TORCH : SupportedFlashType.NOT_SUPPORTED;
    }

    @Override
    public SupportedTouchEvType getSupportedTouchEvType(int cameraInstanceId) {
        return SupportedTouchEvType.NOT_SUPPORTED;
    }

    @Override
    public int getSupportedZoomType() {
        // Same value for every camera instance; the provider returns it unchanged.
        return 6;
    }

    @Override
    public boolean isAngleChangeSupported(int cameraInstanceId) {
        return false;
    }

    @Override
    public boolean isDivideAeAfSupported(int cameraInstanceId) {
        return true;
    }

    @Override
    public boolean isFloatingCameraButtonSupported() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON);
    }

    @Override
    public boolean isFloatingShutterButtonSupported() {
        return true;
    }

    @Override
    public boolean isHistogramSupported(int cameraInstanceId) {
        return true;
    }

    @Override
    public boolean isInclinometerSupported(int cameraInstanceId) {
        // Only instance 0 gets the inclinometer; tracking AF and zoom below use the same test,
        // while palm detection is limited to instance 1.
        return cameraInstanceId == 0;
    }

    @Override
    public boolean isLevelMeterSupported() {
        return true;
    }

    @Override
    public boolean isLowLightDetectionSupported(int cameraInstanceId) {
        return true;
    }

    @Override
    public boolean isPalmDetectionSupported(int cameraInstanceId) {
        return cameraInstanceId == 1;
    }

    @Override
    public boolean isRearSelfieSupported() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_REAR_SELFIE);
    }

    @Override
    public boolean isReviewSupported() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_REVIEW);
    }

    @Override
    public boolean isSuperResolutionSupported(int cameraInstanceId) {
        // Depends only on the device flag; cameraInstanceId is ignored, so every instance gets the
        // same answer.
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION);
    }

    @Override
    public boolean isTakingPictureSupported() {
        return true;
    }

    @Override
    public boolean isTakingPostProcessingPictureSupported() {
        return true;
    }

    @Override
    public boolean isTouchAeSupported(int cameraInstanceId) {
        return true;
    }

    @Override
    public boolean isTrackingAfSupported(int cameraInstanceId) {
        return cameraInstanceId == 0;
    }

    @Override
    public boolean isWatchModeSupported() {
        return true;
    }

    @Override
    public boolean isZoomSupported(int cameraInstanceId) {
        return cameraInstanceId == 0;
    }
}
