/*
 * Fills each selected camera's MakerPublicSettings with default request values for starting
 * preview, then reports to the engine how many ids were prepared. execute first caches the camera
 * context, the settings and the shooting-mode feature into fields that every helper depends on.
 * For each id, setMakerPublicSettings applies the AE/AF/AWB defaults, the preview defaults, the
 * brand name and the request hint, in that order, and then notifies the maker event listener. Some
 * steps write focus mode and zoom back into CameraSettings, and later steps read those values
 * back. A failure on any id moves the engine to SHUTDOWN and discards the request. The request is
 * valid only in CONNECTED state with IDLE capture.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.graphics.Rect;
import android.hardware.camera2.CameraMetadata;
import android.util.Log;
import android.util.Range;

import app.camera.config.CameraFeature;
import app.camera.config.ResolutionFeature;
import app.view.FeatureSupport;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Capability;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.provider.CameraTemperatureManager;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.MakerParameter;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.Util;

class PrepareStartPreviewRequest extends Request {
    /**
     * These stay null until execute assigns them, so the helpers below may run only from within
     * execute.
     */
    private CameraContext mCameraContext;
    private CameraSettings mCameraSettings;
    private ShootingModeFeature mShootingmodeFeature;

    public PrepareStartPreviewRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
    }

    /**
     * The range depends only on facing: 7 to 30 fps for facing 1 and 10 to 30 for every other
     * facing. The capability is not read.
     */
    private Range<Integer> getAeTargetFpsRange(int cameraId, Capability capability) {
        Range<Integer> range;
        int lensFacing = mCameraSettings.getCameraFacing(cameraId);
        if (lensFacing == 1) {
            range = new Range<>(7, 30);
        } else {
            range = new Range<>(10, 30);
        }

        return range;
    }

    /**
     * Builds the range from the resolution's own minimum and maximum fps.
     */
    private Range<Integer> getAeTargetFpsRangeForRecording(Capability capability, Resolution resolution) {
        return new Range<>(resolution.getMinFps(), resolution.getMaxFps());
    }

    private void setBrandName(MakerPublicSettings settings) {
        // Leaves the key unset when the configured brand name is empty.
        if (!FeatureSupport.getString(ResolutionFeature.BRAND_NAME).equals("")) {
            settings.set(MakerPublicKey.vendorKey2,
                    FeatureSupport.getString(ResolutionFeature.BRAND_NAME));
        }
    }

    /**
     * Sets the exposure, focus and white-balance defaults. It also writes the chosen focus mode
     * into CameraSettings before mapping it into afMode.
     */
    private void setDefaultAeAfAwbSettings(int cameraId, MakerPublicSettings settings, Capability capability) {
        int lensFacing = mCameraSettings.getCameraFacing(cameraId);
        // Facing 1 reads FRONT_FLASH, and any other facing reads BACK_FLASH.
        int flashSetting = (lensFacing == 1) ?
                mCameraSettings.get(CameraSettings.Key.FRONT_FLASH) : mCameraSettings.get(CameraSettings.Key.BACK_FLASH);
        final int aeMode;
        if (lensFacing == 1) {
            // The front AE mode also depends on whether the engine's available screen flash type
            // is NIGHT.
            aeMode = MakerParameter.getAeModeByFrontFlashSetting(flashSetting,
                    mEngine.getAvailableScreenFlashType() == InternalEngine.ScreenFlashType.NIGHT, false);
        } else {
            aeMode = MakerParameter.getAeModeByFlashSetting(flashSetting, false);
        }
        settings.set(MakerPublicKey.aeMode, aeMode);
        // The flash mode is always off and AE/AWB always start unlocked, whatever the flash
        // setting chose for the AE mode.
        settings.set(MakerPublicKey.flashMode, CameraMetadata.FLASH_MODE_OFF);
        settings.set(MakerPublicKey.aeExposureCompensation, mCameraSettings.getExposureValue());
        settings.set(MakerPublicKey.aeLock, false);
        settings.set(MakerPublicKey.awbLock, false);
        settings.set(MakerPublicKey.aeTargetFpsRange, getAeTargetFpsRange(cameraId, capability));

        // Continuous-picture focus when CAF is supported, otherwise AUTO when AF is supported,
        // otherwise OFF. afMode is then derived from the value just stored, so the settings and
        // the request agree.
        if (capability.isCafSupported()) {
            mCameraSettings.setFocusMode(CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        } else {
            mCameraSettings.setFocusMode((capability.isAfSupported() ?
                    CameraMetadata.CONTROL_AF_MODE_AUTO :
                    CameraMetadata.CONTROL_AF_MODE_OFF));
        }
        settings.set(MakerPublicKey.afMode, MakerParameter.getAfMode(mCameraSettings.getFocusMode()));
        if (capability.isPhaseAfSupported()) {
            settings.set(MakerPublicKey.vendorKey12, 1);
        }
    }

    /**
     * Applies the preview-time defaults for one camera. Order matters: setFrontPictureStreamType
     * can rewrite the stored zoom value before that value is read for the crop region and lens
     * correction.
     */
    private void setDefaultCameraPreviewSettings(int cameraId, MakerPublicSettings settings, Capability capability) {
        int lensFacing = mCameraSettings.getCameraFacing(cameraId);

        setDefaultAeAfAwbSettings(cameraId, settings, capability);
        int hdrSetting = mCameraSettings.getHdr();

        // Live HDR mode 1 is used only with the auto-HDR feature together with a 24MP high
        // resolution or a back picture ratio of 0. Every other supported case gets mode 0. Without
        // live HDR support, the key is not set.
        if (capability.isLiveHdrSupported()) {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_AUTO_HDR)) {
                if (CameraResolution.is24MPHighResolution(mCameraSettings.getCameraResolution())
                        || CameraResolution.getPictureRatio(mCameraSettings.getBackCameraResolution()) == 0) {
                    settings.set(MakerPublicKey.vendorKey8, MakerParameter.getLiveHdrMode(1));
                } else {
                    settings.set(MakerPublicKey.vendorKey8, MakerParameter.getLiveHdrMode(0));
                }
            } else {
                settings.set(MakerPublicKey.vendorKey8, MakerParameter.getLiveHdrMode(0));
            }
        }

        // An HDR setting of 2 forces metering value 1; otherwise the user's metering setting is
        // used.
        int exposureMetering = (hdrSetting == 2 ? 1 : mCameraSettings.getExposureMetering());
        settings.set(MakerPublicKey.vendorKey9, MakerParameter.getExposureMetering(exposureMetering));

        setFrontPictureStreamType(settings, capability);

        int zoomValue = mCameraSettings.getZoomValue();
        // A widget launch on facing 1 uses the default zoom for this request only; the stored zoom
        // setting is not changed.
        if ((mCameraContext.getWidgetController().isWidgetCamera())
                && mCameraSettings.getCameraFacing() == 1) {
            zoomValue = mCameraSettings.getDefaultValue(CameraSettings.Key.ZOOM_VALUE);
        }

        // Crop is set only when the digital zoom range is non-empty (max above min). It uses the
        // full active array, or the sensor-crop array when crop is supported without dynamic FOV.
        // For example, zoom 2000 sends ratio 2.0 and a region from Util.getScalerCropRegion.
        if (capability.getScalerAvailableMaxDigitalZoom(mEngine.getZoomType()) > capability.getScalerAvailableMinDigitalZoom(mEngine.getZoomType())) {
            Rect rect = capability.getSensorInfoActiveArraySize();
            if (capability.isSensorCropSupported() && !capability.isDynamicFovSupported()) {
                Rect cropRect = capability.getSensorInfoActiveArraySize(mEngine.getCameraContext().isSensorCropEnabled());
                rect = cropRect;
            }

            settings.set(MakerPublicKey.vendorKey28, (zoomValue / 1000f));
            settings.set(MakerPublicKey.scalerCropRegion, Util.getScalerCropRegion(zoomValue, rect));
        }

        if (capability.isLensDistortionCorrectionSupported()) {
            int wideLensCorrection = mCameraSettings.get(CameraSettings.Key.WIDE_LENS_CORRECTION);
            // Correction is on only when the setting is 1 and the zoom is below 1000. For example,
            // 600 gives 1, while 1000 or more gives 0.
            int correctionValue = ((wideLensCorrection == 1) && (zoomValue < 1000)) ? 1 : 0;
            settings.set(MakerPublicKey.vendorKey6, correctionValue);
        }

        // Rear selfie gives 2 when SAVE_AS_FLIPPED is 1, else 0. Otherwise facing 1 maps the
        // user's SAVE_AS_FLIPPED value, and any other facing maps 0.
        int scalerFlipMode = 0;
        if (mCameraContext.isRearSelfie()) {
            if (mCameraSettings.get(CameraSettings.Key.SAVE_AS_FLIPPED) == 1) {
                scalerFlipMode = 2;
            }
        } else {
            scalerFlipMode = (lensFacing == 1)
                    ? MakerParameter.getScalerFlipMode(mCameraSettings.get(CameraSettings.Key.SAVE_AS_FLIPPED))
                    : MakerParameter.getScalerFlipMode(0);
        }
        settings.set(MakerPublicKey.vendorKey27, scalerFlipMode);

        ShootingModeFeature.SupportedFaceDetectionType faceDetectionType =
                mShootingmodeFeature.getSupportedFaceDetectionMode(lensFacing);

        // Face detection is requested only when the capability has it and the mode feature allows
        // HW or BOTH; FULL is preferred over SIMPLE when supported.
        if (capability.isFaceDetectionSupported() && (faceDetectionType == ShootingModeFeature.SupportedFaceDetectionType.HW
                || faceDetectionType == ShootingModeFeature.SupportedFaceDetectionType.BOTH)) {
            int faceDetectionMode = (capability.isFaceDetectionFullModeSupported() ?
                    CameraMetadata.STATISTICS_FACE_DETECT_MODE_FULL :
                    CameraMetadata.STATISTICS_FACE_DETECT_MODE_SIMPLE);
            settings.set(MakerPublicKey.faceDetectMode, faceDetectionMode);
        }

        if (mShootingmodeFeature.isLowLightDetectionSupported(lensFacing)) {
            settings.set(MakerPublicKey.vendorKey7, 1);
        }

        settings.set(MakerPublicKey.vendorKey26, 0);

        if (capability.isHandGestureSupported()) {
            int palmDetection = mEngine.isPalmDetectionAvailable() ? 1 : 0;
            settings.set(MakerPublicKey.vendorKey5, palmDetection);
        }
        // The current overheat level is mapped into a hint, so preview starts with the present
        // thermal state.
        int overheatLevel = CameraTemperatureManager.getInstance(mCameraContext).getOverheatLevel();
        settings.set(MakerPublicKey.vendorKey11, MakerParameter.getOverheatHintLevel(overheatLevel));
        settings.set(MakerPublicKey.vendorKey18, 0);
    }

    /**
     * Does nothing without dynamic FOV. Any facing with dynamic FOV gets its stored zoom
     * overwritten: the engine's front crop-angle zoom when sensor crop is on, or 1000 (ratio 1.0)
     * when it is off. The crop flag is written only when angle change is supported.
     */
    private void setFrontPictureStreamType(MakerPublicSettings settings, Capability capability) {
        if (!capability.isDynamicFovSupported()) {
            return;
        }
        if (mCameraContext.isAngleChangeSupported()) {
            int enableCrop = mCameraContext.isSensorCropEnabled() ? 1 : 0;
            settings.set(MakerPublicKey.vendorKey30, enableCrop);
        }
        int zoomValue;
        if (mCameraContext.isSensorCropEnabled()) {
            zoomValue = mEngine.getFrontCropAngleZoomValue();

        } else {
            zoomValue = 1000;
        }
        mCameraSettings.setZoomValue(zoomValue);
    }

    /**
     * Throws IllegalArgumentException unless the maker type is 1; execute catches it and shuts the
     * engine down. The listener call is skipped when no listener is set.
     */
    private void setMakerPublicSettings(int cameraId) {
        final MakerInterface maker = mMakerHolder.getCurrentMaker(cameraId);
        final MakerPublicSettings settings = mMakerHolder.getMakerPublicSettings(cameraId);
        final Capability capability = mEngine.getCapability(cameraId);
        if (maker.getMakerType() != 1) {
            throw new IllegalArgumentException("Not supported maker type : " + maker.getMakerType());
        }

        setDefaultCameraPreviewSettings(cameraId, settings, capability);
        setBrandName(settings);
        setRequestHint(settings);

        if (mEngine.getMakerEventListener() != null) {
            mEngine.getMakerEventListener().onStartPreviewPrepared(cameraId, capability, settings);
        }
    }

    /**
     * Reads the current hint, treating an unset value as 0, and clears bit 0. It writes and logs
     * only when that changes the value. For example, 5 (101) becomes 4 (100), while 4 stays as it
     * is and nothing is written.
     */
    private void setRequestHint(MakerPublicSettings settings) {
        int nextRequestHint;
        Integer currentRequestHint = (Integer) settings.get(MakerPublicKey.vendorKey14);
        int requestHint = currentRequestHint == null ? 0 : currentRequestHint;
        // Clear the lowest hint bit
        nextRequestHint = requestHint & ~(1);

        if (requestHint != nextRequestHint) {
            settings.set(MakerPublicKey.vendorKey14, nextRequestHint);
            Log.v("Request",
                    "Request hint : Current flag = " + Integer.toBinaryString(requestHint) + ", New flag = " + Integer
                            .toBinaryString(nextRequestHint));
        }
    }

    @Override
    public void execute() {
        PerformanceLog.log("Device - PrepareStartPreviewRequest", true);

        // The fields must be assigned before the loop, because every helper reads them.
        mCameraContext = mEngine.getCameraContext();
        mCameraSettings = mCameraContext.getCameraSettings();
        mShootingmodeFeature = mCameraContext.getShootingModeFeature();
        for (int cameraId : CameraId.getIdList(mCameraSettings.getCameraId())) {
            try {
                setMakerPublicSettings(cameraId);
            } catch (IllegalArgumentException | IllegalStateException e) {
                // Either exception type moves the engine to SHUTDOWN and discards the request.
                Log.e("Request", "Exception : " + e.getMessage());
                setNextState(Engine.State.SHUTDOWN);
                discard();
            }
        }

        // The count passed is the size of the whole id list, not the number of ids that succeeded.
        mEngine.getRequestEventListener().onStartPreviewPrepared(
                CameraId.getIdList(mCameraSettings.getCameraId()).size());

        PerformanceLog.log("Device - PrepareStartPreviewRequest", false);

    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        // Only accepted when no capture is in progress.
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        // Only accepted once the engine is connected.
        return state == Engine.State.CONNECTED;
    }

}
