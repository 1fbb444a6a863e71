/*
 * Builds the per-camera connection settings that video recording needs before the camera makers
 * connect. execute first creates the recording session controller, then fills one
 * MakerConnectionInfo for each camera id. Each info gets the picture size, fps range,
 * stabilization, beauty face and dynamic range mode, and is then handed to the maker event
 * listener. Next the code reads the effect processor modes back from that info to create
 * processors and choose the recorder and preview surfaces, and stores the info in the maker
 * holder. The request runs only while the engine is CONNECTING and the capture state is IDLE or
 * SWITCHING_RECORD_FACING.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.container.SurfaceData;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.IntegerTag;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Capability;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.CameraResolution;

class PrepareVideoMakerRequest extends Request {

   private static final String TAG = "Request";

   PrepareVideoMakerRequest(MakerHolder holder,
                            InternalEngine engine,
                            RequestId requestId) {
      super(holder, engine, requestId);
   }

   @Override
   public void execute() {
      CameraSettings settings = mEngine.getCameraContext().getCameraSettings();
      mEngine.getRecordingManager().createRecordingSessionController();

      // Each id that CameraId.getIdList returns for the current camera setting gets its own
      // MakerConnectionInfo, in list order.
      for (int cameraId : CameraId.getIdList(settings.getCameraId())) {
         initializeMakerConnectionInfo(cameraId);
      }
   }

   @Override
   public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
      return captureState == Engine.CaptureState.IDLE || captureState == Engine.CaptureState.SWITCHING_RECORD_FACING;
   }

   @Override
   public boolean isSupportedState(Engine.State state) {
      return state == Engine.State.CONNECTING;
   }

   /**
    * With dual media recorders, the main camera uses persistent input surface 0 and any other
    * camera uses surface 1. With a single recorder, only the main camera with both effect
    * processor modes at 0 gets surface 0. Every other camera, and a main camera with an effect
    * mode set, gets a dummy surface sized from its own camcorder resolution. Example: two cameras,
    * one recorder, no effects gives the main camera surface 0 and the second camera a dummy
    * surface.
    */
   private Surface getRecordingSurface(int cameraId, MakerConnectionInfo info) {
      CameraSettings settings = mEngine.getCameraContext().getCameraSettings();
      if (mEngine.getRecordingManager().isDualMediaRecorderRequired()) {
         return CameraId.getMainCameraId(settings.getCameraId()) == cameraId
               ? mEngine.getRecordingManager().getPersistentInputSurface(0)
               : mEngine.getRecordingManager().getPersistentInputSurface(1);
      } else {
         if (info.getEffectProcessorMode() == 0
               && info.getMultiCameraEffectProcessorMode() == 0
               && CameraId.getMainCameraId(settings.getCameraId()) == cameraId) {
            return mEngine.getRecordingManager().getPersistentInputSurface(0);
         } else {
            Resolution resolution = Resolution.getResolution(settings.getCamcorderResolution(cameraId));
            return mEngine.getDummyRecordingSurface(cameraId, resolution);
         }
      }
   }

   /**
    * Reads the global camcorder resolution and facing rather than any per-camera value. VDIS is on
    * only when the feature table allows it and VIDEO_STABILISATION is 1. With no video filter, my
    * filter or color tune set, the mode is VDIS_NORMAL; with any of them set, it is VDIS_OFF while
    * quick take is running and VDIS_CENTER_CROP otherwise. Example: stabilization 1 and video
    * filter 3 without quick take gives VDIS_CENTER_CROP.
    */
   private Engine.ConnectionInfo.VdisMode getVdisMode() {
      CameraSettings settings = mEngine.getCameraContext().getCameraSettings();
      Resolution resolution = Resolution.getResolution(settings.get(CameraSettings.Key.CAMCORDER_RESOLUTION));
      int cameraFacing = settings.getCameraFacing();
      Engine.ConnectionInfo.VdisMode vdisMode;

      if (CameraResolution.getCamcorderVideoStabilizationAvailableFeature(cameraFacing, resolution) &&
            settings.get(CameraSettings.Key.VIDEO_STABILISATION) == 1) {
         if (settings.getVideoFilter() == 0 &&
               settings.getVideoMyFilter() == 0 &&
               settings.getColorTuneType() == 0) {
            vdisMode = Engine.ConnectionInfo.VdisMode.VDIS_NORMAL;
         } else if (settings.isQuickTakeRecordingRunning()) {
            vdisMode = Engine.ConnectionInfo.VdisMode.VDIS_OFF;
         } else {
            vdisMode = Engine.ConnectionInfo.VdisMode.VDIS_CENTER_CROP;
         }
      } else {
         vdisMode = Engine.ConnectionInfo.VdisMode.VDIS_OFF;
      }

      Log.v(TAG, "VDIS mode : " + vdisMode);
      return vdisMode;
   }

   private void initializeMakerConnectionInfo(int cameraId) {
      CameraSettings settings = mEngine.getCameraContext().getCameraSettings();
      MakerConnectionInfo info = new MakerConnectionInfo();

      // Capability, resolution and facing are looked up for this cameraId, so each camera gets its
      // own picture size and fps range.
      Capability capability = mEngine.getCapability(cameraId);
      Resolution resolution = Resolution.getResolution(settings.getCamcorderResolution(cameraId));
      int cameraFacing = settings.getCameraFacing(cameraId);

      //set picture size
      int width = CameraResolution.getCamcorderSnapshotWidthFeature(cameraFacing, resolution);
      int height = CameraResolution.getCamcorderSnapshotHeightFeature(cameraFacing, resolution);
      info.setPictureSize(new Size(width, height));

      // Only when the capability supports a second picture config is an extra size added: the back
      // wide camera's largest size for the current aspect ratio, paired with that camera's id as a
      // string.
      if (capability.isSecondPictureConfigSupported()) {
         info.setExtraPictureSize(
               CameraResolution.getBackWideCameraMaxResolution(resolution.getAspectRatio()).getSize(),
               Integer.toString(Feature.get(IntegerTag.BACK_WIDE_CAMERA_ID)));
      }

      //set video fps range
      info.setVideoFpsRange(resolution.getMinFps(), resolution.getMaxFps());

      // getVdisMode uses global settings, so every camera in the loop receives the same mode.
      info.setVdisMode(getVdisMode());

      //set super VDIS
      info.enableSuperVdis(CameraResolution.getCamcorderSuperVideoStabilizationAvailableFeature(cameraFacing, resolution)
            && settings.get(CameraSettings.Key.SUPER_VIDEO_STABILIZATION) == 1);

      // Beauty face is enabled only when the recording manager supports it at this resolution and
      // the shooting mode supports it for this facing.
      if (mEngine.getRecordingManager().isVideoBeautyFaceSupported(resolution) &&
            mEngine.getCameraContext().getShootingModeFeature().isBeautyFaceSupported(cameraFacing)) {
         info.enableVideoBeautyFace(true);
      } else {
         info.enableVideoBeautyFace(false);
      }

      if (mEngine.getRecordingManager().isHdr10RecordingEnabled()) {
         Log.v(TAG, "onConnectMakerPrepared HDR10");
         info.setRecordingDrMode(Engine.ConnectionInfo.RecordingDrMode.HDR10);
      } else {
         Log.v(TAG, "onConnectMakerPrepared SDR");
         info.setRecordingDrMode(Engine.ConnectionInfo.RecordingDrMode.SDR);
      }

      // The listener is called before the steps below because they read the effect processor modes
      // back from info.
      mEngine.getMakerEventListener().onConnectMakerPrepared(capability, info);

      // Only the main camera creates a processor, and a non-zero single effect mode wins over the
      // multi-camera mode.
      if (CameraId.getMainCameraId(settings.getCameraId()) == cameraId) {
         if (info.getEffectProcessorMode() != 0) {
            mEngine.createEffectProcessor(info.getEffectProcessorMode(), mMakerHolder.getCallbackHandler());
         } else if (info.getMultiCameraEffectProcessorMode() != 0) {
            mEngine.createMultiCameraEffectProcessor(info.getMultiCameraEffectProcessorMode(), mMakerHolder.getCallbackHandler());
         }
      }

      // This must follow the processor block, since getRecordingSurface branches on the same
      // modes.
      info.setRecorderSurface(getRecordingSurface(cameraId, info));

      SurfaceData previewSurface = new SurfaceData(mEngine.getCurrentPreviewSurface(cameraId));

      // A non-main camera gets preview surface data built with the extra value 1 unless a
      // multi-camera effect processor is already active.
      if (CameraId.getMainCameraId(settings.getCameraId()) != cameraId &&
            !mEngine.isMultiCameraEffectProcessorActivated()) {
         previewSurface = new SurfaceData(mEngine.getCurrentPreviewSurface(cameraId), 1);
      }

      // When the feature is supported, the preview surface is asked for the fixed rate from the
      // feature table, with FIXED_SOURCE compatibility.
      if (Feature.get(BooleanTag.SUPPORT_DISPLAY_FRAME_RATE)) {
         Surface surface = previewSurface.getSurface();
         surface.setFrameRate(Feature.get(IntegerTag.DISPLAY_FRAME_RATE_IN_HZ), Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE);
      }
      info.setPreviewSurfaceData(previewSurface);

      mMakerHolder.addConnectionInfo(cameraId, info);
   }
}
