/*
 * Describes what a shooting mode supports, one query per capability, often per camera id. Nearly
 * every method is a default that answers "not supported", false, null, 0 or -1, so an
 * implementation overrides only what its mode supports. getCameraId is the one abstract method. A
 * few defaults differ: dual preview and sub-LCD are on for any camera id except 1, rear selfie is
 * on, and touch EV is NORMAL. The preview top guide line comes from a shared UI feature value, not
 * from a per-mode constant.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import app.camera.config.CameraUiFeature;
import app.view.FeatureSupport;

import java.util.Map;

public interface ShootingModeFeature {
    default float getPreviewTopGuideLine() {
        // The value comes from FeatureSupport under CameraUiFeature.TOP_GUIDE_LINE, so all modes
        // that keep this default share one guide line.
        return FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE);
    }

    default int getSupportedZoomType() {
        return 0;
    }

    default boolean isAngleChangeSupported(int cameraId) { return false; }
    default boolean isBeautyFaceSupported(int cameraId) { return false; }
    default boolean isBurstCaptureSupported(int cameraId) { return false; }
    default boolean isDivideAeAfSupported(int cameraId) { return false; }
    /**
     * This is true for every id except 1, so camera id 1 gets false and any other id gets true.
     */
    default boolean isDualPreviewSupported(int cameraId) { return cameraId != 1; }
    default boolean isEffectSupported(int cameraId) { return false; }
    default boolean isHistogramSupported(int cameraId) { return false; }
    default boolean isInclinometerSupported(int cameraId) { return false; }
    default boolean isLiveHdrSupported(int cameraId) { return false; }
    default boolean isLowLightDetectionSupported(int cameraId) { return false; }
    default boolean isPalmDetectionSupported(int cameraId) { return false; }
    default boolean isRecordingSnapshotSupported() { return false; }
    default boolean isTouchAeSupported(int cameraId) { return false; }
    default boolean isTrackingAfSupported(int cameraId) { return false; }
    default boolean isSuperResolutionSupported(int cameraId) { return false; }
    default boolean isAgifBurstCaptureSupported(int cameraId) { return false; }

    /**
     * This follows the same rule as isDualPreviewSupported: it is false only for camera id 1.
     */
    default boolean isSubLcdSupported(int cameraId) {
        return cameraId != 1;
    }

    default SupportedBokehEffectType getSupportedBokehEffectType() {
        return SupportedBokehEffectType.NOT_SUPPORTED;
    }

    default SupportedNightType getSupportedNightType() {
        return SupportedNightType.NOT_SUPPORTED;
    }

    default SupportedFaceDetectionType getSupportedFaceDetectionMode(int cameraId) {
        return SupportedFaceDetectionType.NOT_SUPPORTED;
    }

    default SupportedFlashType getSupportedFlashType(int cameraId) {
        return SupportedFlashType.NOT_SUPPORTED;
    }

    default SupportedTouchEvType getSupportedTouchEvType(int cameraId) {
        // NORMAL is the default here, so touch EV stays on for a mode unless it overrides this. It
        // is the only enum getter whose default is not NOT_SUPPORTED.
        return SupportedTouchEvType.NORMAL;
    }

    /**
     * Each implementation must resolve a camera id from the lens facing and the initial id, since
     * this has no default.
     */
    int getCameraId(int lensFacing, int initialCameraId);

    default boolean isFocusGuideSupported() {
        return false;
    }

    default boolean isFloatingCameraButtonSupported() {
        return false;
    }

    default boolean isFloatingShutterButtonSupported() {
        return false;
    }

    default boolean isLargeSizeCenterButtonSupported() {
        return false;
    }

    default boolean isRearSelfieSupported() {
        // This defaults to true, unlike most flags here, so a mode without rear selfie must
        // override it.
        return true;
    }

    default boolean isReviewSupported() {
        return false;
    }

    default boolean isSingleAfRequired(int cameraId) {
        return false;
    }

    default boolean isSwitchFacingWhileRecordingSupported() {
        return false;
    }

    default boolean isTakingPictureSupported() {
        return false;
    }

    default boolean isTakingPostProcessingPictureSupported() {
        return false;
    }

    default boolean isAudioInputControlSupported() {
        return false;
    }

    default boolean isZoomBarSupported(int cameraId) {
        return false;
    }

    default boolean isZoomInMicSupported(int cameraId) {
        return false;
    }

    default boolean isZoomSupported(int cameraId) {
        return false;
    }

    // -1 means no fixed orientation
    default int getFixedOrientationForCapture() {
        return -1;
    }

    default Map<String, Integer> getMediaRecorderProfile(int quality) {
        // The default returns null, not an empty map, so callers must handle null.
        return null;
    }

    default Resolution getPreviewResolution(int cameraId) {
        // This defaults to null, which signals that the mode sets no preview resolution.
        return null;
    }

    default boolean isQuickTakeSupported() {
        return false;
    }

    default boolean isRecordingSupported() {
        return false;
    }

    default boolean isAeLockRequired(int cameraId) {
        return false;
    }

    default boolean isAeAwbLockRequired(int cameraId) {
        return false;
    }

    default boolean isLevelMeterSupported() {
        return false;
    }

    default boolean isAeAfLockSupported(int cameraId) {
        return false;
    }

    default boolean isWatchModeSupported() {
        return false;
    }

    default boolean isMotionPhotoSupported() {
        return false;
    }

    default boolean isSingleTakePictureSupported() {
        return false;
    }

    /**
     * NOT_SUPPORTED comes first in each of these enums, and it is the value the default getters
     * return.
     */
    enum SupportedNightType {
        NOT_SUPPORTED,
        PHOTO_NIGHT,
        PORTRAIT_NIGHT,
        NIGHT
    }

    enum SupportedBokehEffectType {
        NOT_SUPPORTED,
        SINGLE_BOKEH,
        DUAL_BOKEH,
        VIDEO_BOKEH
    }

    enum SupportedFaceDetectionType {
        NOT_SUPPORTED,
        HW,
        SW,
        BOTH
    }

    enum SupportedFlashType {
        NOT_SUPPORTED,
        PHOTO_FLASH,
        PHOTO_TORCH,
        VIDEO_TORCH
    }

    enum SupportedTouchEvType {
        NOT_SUPPORTED,
        PREVIEW_ONLY,
        RECORDING_ONLY,
        NORMAL
    }
}
