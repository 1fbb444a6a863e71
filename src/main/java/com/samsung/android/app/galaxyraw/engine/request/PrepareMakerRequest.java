/*
 * For each camera id in the current selection, builds the MakerConnectionInfo a maker needs before
 * it connects and stores it in the shared MakerHolder. execute walks CameraId.getIdList, and
 * initializeMakerConnectionInfo fills in the picture size, an optional extra picture size, the
 * sensor stream type, the color space, the initial zoom, the preview surface and the quality mode.
 * The engine's maker event listener receives the info before the rear-selfie flip, the size check,
 * the preview surface and the quality mode are applied. A failing frame-rate call discards the
 * request and stops the loop. An unsupported picture size throws, unless the under-display-camera
 * exemption applies. The request is valid only in CONNECTING state with IDLE capture.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;
import android.util.Size;
import android.view.Surface;

import app.camera.config.CameraFeature;
import app.camera.config.CameraSettingFeature;
import app.view.FeatureSupport;
import com.samsung.android.app.galaxyraw.core2.container.SurfaceData;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Capability;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

class PrepareMakerRequest extends Request {
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;

    public PrepareMakerRequest(MakerHolder makerHolder, InternalEngine engine, RequestId requestId) {
        super(makerHolder, engine, requestId);
        // Context and settings are read once, at construction. The helpers use these cached
        // references, while initializeMakerConnectionInfo also fetches them again from mEngine.
        mCameraContext = mEngine.getCameraContext();
        mCameraSettings = mEngine.getCameraContext().getCameraSettings();
    }

    /**
     * Accepts the picture size when it is in the capability's JPEG size list for the current
     * sensor-crop state. Otherwise it throws IllegalArgumentException, or only logs a warning when
     * isNeedToIgnorePictureSizeException returns true. Nothing in this class catches the
     * exception, so it leaves execute.
     */
    private void checkAvailableJpegPictureSize(MakerConnectionInfo connectionInfo, Capability capability) {
        if (capability.getAvailableJpegPictureSizes(mCameraContext.isSensorCropEnabled()).contains(connectionInfo.getPictureSize())) {
            return;
        }

        if (isNeedToIgnorePictureSizeException(mCameraSettings.getCameraFacing()) != true) {
            throw new IllegalArgumentException("picture size is not supported - " + connectionInfo.getPictureSize().toString()
                    + ", cameraId=" + mCameraSettings.getCameraId()
                    + ", backCameraResolution=" + Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_RESOLUTION)).getSize()
                    + ", frontCameraResolution=" + Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.FRONT_CAMERA_RESOLUTION)).getSize());
        } else {
            Log.w("Request", "picture size is not supported - " + connectionInfo.getPictureSize().toString()
                    + ", cameraId=" + mCameraSettings.getCameraId()
                    + ", backCameraResolution=" + Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_RESOLUTION)).getSize()
                    + ", frontCameraResolution=" + Resolution.getResolution(mCameraSettings.get(CameraSettings.Key.FRONT_CAMERA_RESOLUTION)).getSize());
        }
    }

    /**
     * Picks Display P3 when the capability supports it, and sRGB otherwise.
     */
    private Engine.ConnectionInfo.ColorSpaceMode getColorSpaceMode(boolean isDisplayP3Supported) {
        return (isDisplayP3Supported) ? Engine.ConnectionInfo.ColorSpaceMode.DISPLAY_P3_PHOTO
                : Engine.ConnectionInfo.ColorSpaceMode.SRGB;
    }

    /**
     * Fills one MakerConnectionInfo for cameraId. It stores the info in mMakerHolder only if every
     * step succeeds, so an early return or a throw leaves nothing stored for this id.
     */
    private void initializeMakerConnectionInfo(int cameraId) {
        CameraContext cameraContext = mEngine.getCameraContext();
        CameraSettings settings = cameraContext.getCameraSettings();
        Capability capability = mEngine.getCapability(cameraId);
        MakerConnectionInfo connectionInfo = new MakerConnectionInfo();

        // The resolution comes from the per-camera setting for the current display device type.
        // Its size becomes the initial picture size, which setExtraPictureSizeIfNecessary may
        // replace.
        Resolution resolution = Resolution.getResolution(settings.getCameraResolution(cameraId, mEngine.getDisplayDeviceType()));
        connectionInfo.setPictureSize(resolution.getSize());

        // Must run after setPictureSize, because it reads connectionInfo.getPictureSize() as its
        // starting value.
        setExtraPictureSizeIfNecessary(connectionInfo, capability, resolution);

        setSensorStreamTypeIfNecessary(connectionInfo, capability);

        connectionInfo.setColorSpaceMode(getColorSpaceMode(capability.isColorSpaceModeDisplayP3Supported()));

        // ZOOM_VALUE is kept in thousandths, so a stored 2500 becomes an initial ratio of 2.5.
        connectionInfo.setInitialZoomRatio(mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE) / 1000f);

        // The listener is called at this point, so it does not see the flip mode, the preview
        // surface or the quality mode set below.
        mEngine.getMakerEventListener().onConnectMakerPrepared(cameraId, capability, connectionInfo);

        // Rear selfie on the back camera: flip the sensor output vertically
        if (mEngine.getCameraContext().isRearSelfie() && mCameraSettings.getCameraFacing() == 0) {
            connectionInfo.setSensorFlipMode(Engine.ConnectionInfo.SensorFlipMode.FLIP_MODE_VERTICAL);
            // Stores 2 in SENSOR_FLIP_MODE alongside the vertical flip on the connection, so
            // CameraSettings reflects the same choice.
            mCameraSettings.set(CameraSettings.Key.SENSOR_FLIP_MODE, 2);
        }

        // Validates the size left by setExtraPictureSizeIfNecessary, which may differ from the
        // resolution's own size.
        checkAvailableJpegPictureSize(connectionInfo, capability);

        SurfaceData surfaceData = new SurfaceData(mEngine.getCurrentPreviewSurface(cameraId), 0);

        // Non-main cameras get a different surface care type
        if (CameraId.getMainCameraId(mEngine.getCameraContext().getCameraSettings().getCameraId()) != cameraId) {
            surfaceData = new SurfaceData(mEngine.getCurrentPreviewSurface(cameraId), 1);
        }

        // If the frame-rate call fails, the engine goes to SHUTDOWN and the request is discarded.
        // This id's info is never stored, and the loop in execute stops before the remaining
        // ids.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_DISPLAY_FRAME_RATE)) {
            try {
                // Applies the configured display frame rate in Hz to the preview surface with
                // fixed-source compatibility.
                surfaceData.surface.setFrameRate(FeatureSupport.getInteger(
                        CameraSettingFeature.DISPLAY_FRAME_RATE_IN_HZ),
                        Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE);
            } catch (IllegalStateException e) {
                Log.e("Request", "IllegalStateException : " + e.getMessage());

                setNextState(Engine.State.SHUTDOWN);
                discard();
                return;
            }
        }

        connectionInfo.setPreviewSurfaceData(surfaceData);

        // Uses mode 4 when any one of three pairs holds: the 24MP high-resolution feature with a
        // 24MP high resolution, the high-resolution feature with a high resolution, or the
        // ultra-high-resolution feature with a 200MP resolution. Otherwise it uses mode 0. The
        // check reads the no-argument getCameraResolution(), not the per-camera resolution used
        // above.
        if ((FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION)
                && CameraResolution.is24MPHighResolution(settings.getCameraResolution()))
                || (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION)
                && CameraResolution.isHighResolution(settings.getCameraResolution()))
                || (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_ULTRA_HIGH_RESOLUTION)
                && CameraResolution.is200MPUltraHighResolution(settings.getCameraResolution()))) {
            connectionInfo.setQualityOptimizationMode(4L);
        } else {
            connectionInfo.setQualityOptimizationMode(0L);
        }

        // Only reached when no earlier step returned or threw, so the holder receives fully built
        // info for each stored id.
        mMakerHolder.addConnectionInfo(cameraId, connectionInfo);
    }

    /**
     * Returns true only when the under-display-camera feature is supported and the facing is 1.
     * Every other combination makes a bad picture size throw.
     */
    private boolean isNeedToIgnorePictureSizeException(int cameraFacing) {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA)) {
            return false;
        } else if (cameraFacing == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With a second picture config, it first sets the wide-angle resolution as the extra size,
     * tagged with the wide camera id as a string. With dynamic FOV and angle change supported, and
     * a resolution that is not high resolution, it calls setExtraPictureSize again with a null id.
     * With sensor crop on, the picture size becomes the normal-angle size and the extra size
     * becomes the original size. With sensor crop off, the picture size stays as it is and the
     * extra size is the sensor-crop size, or its under-display-camera variant on the main screen.
     */
    private void setExtraPictureSizeIfNecessary(MakerConnectionInfo connectionInfo, Capability capability,
                                                Resolution resolution) {
        Size pictureSize = connectionInfo.getPictureSize();
        if (capability.isSecondPictureConfigSupported()) {
            connectionInfo.setExtraPictureSize(
                    CameraResolution.getWideAngleResolution(resolution).getSize(),
                    Integer.toString(FeatureSupport.getInteger(
                            CameraSettingFeature.BACK_WIDE_CAMERA_ID)));
        }

        if (capability.isDynamicFovSupported() && mCameraContext.isAngleChangeSupported()) {
            if (!CameraResolution.isHighResolution(resolution)) {
                Size extraPictureSize;
                if (mCameraContext.isSensorCropEnabled()) {
                    pictureSize = CameraResolution.getNormalAngleResolutionBySensorCropAngle(resolution).getSize();
                    extraPictureSize = resolution.getSize();
                } else {
                    if (FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA)) {
                        if (FoldUtil.isMainScreen()) {
                            extraPictureSize =
                                    CameraResolution.getUnderDisplayCameraSensorCropResolution(resolution).getSize();
                        } else {
                            extraPictureSize = CameraResolution.getSensorCropResolution(resolution).getSize();
                        }
                    } else {
                        extraPictureSize = CameraResolution.getSensorCropResolution(resolution).getSize();
                    }
                }
                // When sensor crop is off, pictureSize still holds the value read at the top, so
                // this call leaves the picture size unchanged.
                connectionInfo.setPictureSize(pictureSize);
                connectionInfo.setExtraPictureSize(extraPictureSize, null);
            }

        }
    }

    /**
     * Only cameras that support sensor crop get a stream type: CROP when crop is currently
     * enabled, FULL when it is not. Other cameras are left untouched here.
     */
    private void setSensorStreamTypeIfNecessary(MakerConnectionInfo connectionInfo, Capability capability) {
        if (capability.isSensorCropSupported()) {
            Engine.ConnectionInfo.SensorStreamType sensorMode = mCameraContext.isSensorCropEnabled()
                    ? Engine.ConnectionInfo.SensorStreamType.CROP :
                    Engine.ConnectionInfo.SensorStreamType.FULL;
            connectionInfo.setSensorStreamType(sensorMode);
        }
    }

    @Override
    public void execute() {
        CameraSettings settings = mEngine.getCameraContext().getCameraSettings();
        for (int cameraId : CameraId.getIdList(settings.getCameraId())) {
            initializeMakerConnectionInfo(cameraId);
            if (isDiscarded()) {
                return;
            }
        }
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        // Runs only when no capture is in progress.
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        // Runs only while the engine is connecting.
        return state == Engine.State.CONNECTING;
    }
}
