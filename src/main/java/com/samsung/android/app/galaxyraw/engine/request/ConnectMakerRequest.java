/*
 * Connects the current maker to each camera device that makes up the selected camera id. It builds
 * one device configuration per id from the connection info held by the maker holder, the camera
 * settings and feature flags. execute first checks that the camera is running and the preview
 * surface exists, then calls connectCamDevice for every single id. The engine moves to CONNECTED
 * only if all succeed, and any failure, timeout or interrupt sends it to SHUTDOWN. The holder's
 * connection info is cleared whatever the outcome, so it is not left in place for a later request.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.graphics.ImageFormat;
import android.util.Log;
import android.util.Size;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.container.DeviceConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.PicCbImgSizeConfig;
import com.samsung.android.app.galaxyraw.core2.container.PreviewCbImgSizeConfig;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

class ConnectMakerRequest extends Request {
    public ConnectMakerRequest(CameraHolder cameraHolder, MakerHolder makerHolder,
                               InternalEngine engine, RequestId id) {
        super(cameraHolder, makerHolder, engine, id);
    }

    /**
     * Builds the configuration for one device and hands it, with the holder's state callback and
     * callback handler, to the maker for that id. It starts from JPEG encoding and preview format
     * 0 and overrides fields as features and settings apply. A missing connection info throws an
     * unchecked RuntimeException, which execute does not catch, though its finally block still
     * clears the info.
     */
    private void connectCamDevice(int singleCameraId) throws CamAccessException {
        MakerConnectionInfo connectionInfo = mMakerHolder.getConnectionInfo(singleCameraId);
        if (connectionInfo == null) {
            throw new RuntimeException("connectionInfo is null! : singleCameraId=" + singleCameraId);
        }

        MakerInterface makerInterface = mMakerHolder.getCurrentMaker(singleCameraId);
        CamDevice camDevice = mCameraHolder.getCameraDevice(singleCameraId);
        DeviceConfiguration deviceConfig = new DeviceConfiguration();
        deviceConfig.previewFormat = 0;
        deviceConfig.pictureEncodeFormat = ImageFormat.JPEG;
        CameraSettings cameraSettings = mEngine.getCameraContext().getCameraSettings();
        deviceConfig.surfaceData = connectionInfo.getPreviewSurfaceData();
        deviceConfig.picCbImgSizeConfig
                = new PicCbImgSizeConfig(connectionInfo.getPictureSize(), null);

        // isExtraPreviewSurfaceAvailable returns false, so the capture surface can only come from
        // the texture-view extra surface. That happens only when that surface exists and
        // DUAL_PREVIEW is 1; otherwise captureSurface is not set here.
        if (isExtraPreviewSurfaceAvailable()) {
            deviceConfig.captureSurface = mEngine.getCameraContext()
                    .getPreviewManager().getExtraPreviewSurface();
        } else if (mEngine.getCameraContext().getPreviewManager().isExtraPreviewSurfaceFromTextureViewCreated() && mEngine.getCameraContext().getCameraSettings().get(CameraSettings.Key.DUAL_PREVIEW) == 1) {
                deviceConfig.captureSurface = mEngine.getCameraContext()
                        .getPreviewManager().getExtraPreviewSurfaceFromTextureView();
        }

        // The extra picture size is a pair whose first and second values feed the two arguments of
        // the second picture config.
        if (connectionInfo.getExtraPictureSize() != null) {
            deviceConfig.secondPicCbImgSizeConfig
                    = new PicCbImgSizeConfig(connectionInfo.getExtraPictureSize().first, connectionInfo.getExtraPictureSize().second);
        }

        // HEIF capture, when enabled by the engine, replaces the JPEG default set above.
        if (mEngine.isHeifCaptureEnabled()) {
            deviceConfig.pictureEncodeFormat = ImageFormat.HEIC;
        }

        int makerType = makerInterface.getMakerType();
        // Maker type 2 takes the recorder surface as its preview surface.
        if (makerType == 2) {
            deviceConfig.previewSurface = connectionInfo.getRecorderSurface();
        }

        if (connectionInfo.getMainPreviewCallbackSize() != null) {
            deviceConfig.previewCbImgSizeConfig = new PreviewCbImgSizeConfig(connectionInfo.getMainPreviewCallbackSize());
        }
        if (connectionInfo.getSubPreviewCallbackSize() != null) {
            deviceConfig.secondPreviewCbImgSizeConfig = new PreviewCbImgSizeConfig(connectionInfo.getSubPreviewCallbackSize());
        }

        // Multi-camera ids switch the preview format from 0 to 1.
        if (CameraId.isMultiCameraId(cameraSettings.getCameraId())) {
            deviceConfig.previewFormat = 1;
        }

        boolean highResolutionSupport = FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION);
        boolean isHybridImageSupport = FeatureSupport.isSupported(CameraFeature.SUPPORT_HYBRID_CAPTURE);
        boolean isExtraShotIsSeparateComp = FeatureSupport.isSupported(CameraFeature.SUPPORT_EXTRA_SHOT_IS_SEPARATE_COMP);
        // Extra shot flags: 1 high-resolution capture, 4 hybrid capture, 8 extra shot on a separate component.
        if (highResolutionSupport && CameraResolution.is24MPHighResolution(cameraSettings.getCameraResolution())) {
            if (isHybridImageSupport) {
                // Example: with hybrid and separate-component support, 8 | 5 gives 13, setting all
                // three flags. Without separate-component support the value is 5, the
                // high-resolution and hybrid flags.
                deviceConfig.extraShotInfo = (isExtraShotIsSeparateComp ? 8 : 0) | 5;
            } else {
                // Without hybrid support the value is 1, or 9 when the extra shot is on a separate
                // component.
                deviceConfig.extraShotInfo = (isExtraShotIsSeparateComp ? 8 : 0) | 1;
            }
        } else if (mEngine.getCameraContext().getCameraSettings().getLabMenu() == Integer.MIN_VALUE
                || mEngine.getCameraContext().getCameraSettings().getLabMenu() == 5) {
            // Outside 24MP high resolution, flags are set only for these two lab menu values. For
            // example, hybrid support alone gives 4 and neither feature gives 0; other lab menu
            // values leave extraShotInfo as it was.
            deviceConfig.extraShotInfo = (isExtraShotIsSeparateComp ? 8 : 0) | (isHybridImageSupport ? 4 : 0);
        }

        deviceConfig.parameters = connectionInfo.getParameters();

        // A CamAccessException thrown here propagates to execute, which shuts the engine down.
        makerInterface.connectCamDevice(camDevice, deviceConfig,
                mMakerHolder.getMakerStateCallback(), mMakerHolder.getCallbackHandler());
    }

    private boolean isExtraPreviewSurfaceAvailable() {
        mEngine.getCameraContext().getPreviewManager().isExtraPreviewSurfaceCreated();
        // The extra preview surface is never used.
        return false;
    }

    @Override
    public void execute() {
        TraceWrapper.asyncTraceBegin("ConnectMakerRequest", 0);
        PerformanceLog.log("Maker - ConnectMakerRequest", true);
        CameraContext cameraContext = mEngine.getCameraContext();
        CameraSettings cameraSettings = cameraContext.getCameraSettings();
        int cameraId = cameraSettings.getCameraId();
        // Check that the camera is running and the preview surface exists.
        if (!(cameraContext.isRunning()
                && cameraContext.getPreviewManager().isPreviewSurfaceCreated())) {
            // Both conditions are logged so the output shows which one failed before the engine is
            // shut down.
            Log.e("Request", "ConnectMakerRequest : isRunning = " + cameraContext.isRunning()
                    + ", isPreviewSurfaceCreated = "
                    + cameraContext.getPreviewManager().isPreviewSurfaceCreated());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        }
        try {
            // Ids are connected in list order and the first failure stops the loop, so earlier ids
            // may already be connected when the engine moves to SHUTDOWN.
            for (Integer singleCameraId : CameraId.getIdList(cameraId)) {
                connectCamDevice(singleCameraId);
            }
        } catch (CamAccessException e) {
            Log.e("Request", "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        } catch (IllegalArgumentException | IllegalStateException | InvalidOperationException e) {
            Log.e("Request", "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
        } finally {
            // Runs on success, on the caught failures and on uncaught exceptions alike.
            mMakerHolder.clearConnectionInfo();
        }
        // Only reached when every id connected, since each catch returns.
        setNextState(Engine.State.CONNECTED);
    }

    @Override
    public boolean isSupportedState(Engine.State state) {
        return state == Engine.State.CONNECTING;
    }

    @Override
    public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
        return captureState == Engine.CaptureState.IDLE;
    }

    @Override
    public boolean isBlockingRequest() {
        return true;
    }

    @Override
    public void onTimeout() {
        // A connect that times out is handled like a failure and shuts the engine down.
        setNextState(Engine.State.SHUTDOWN);
    }

    @Override
    public void onInterrupt() {
        setNextState(Engine.State.SHUTDOWN);
    }
}
