/*
 * Starts repeating record requests on each camera maker in the current multi-camera id list and
 * reports each sequence id. A failure on any camera sets the next engine state to SHUTDOWN and
 * discards the request. Any later cameras and the final notifications are then skipped. After all
 * cameras start, the recording listener is notified once. If a record facing switch is under way,
 * the recorder flip is also set when the feature allows it, and the capture state returns to
 * RECORDING.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.media.MediaRecorder;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StartMultiVideoPreviewRequest extends Request {

   private static final String TAG = "Request";

   StartMultiVideoPreviewRequest(MakerHolder makerHolder,
                                 InternalEngine engine,
                                 RequestId requestId) {
      super(makerHolder, engine, requestId);
   }

   @Override
   void execute() {
      for (int cameraId : CameraId.getIdList(mEngine.getCameraContext().getCameraSettings().getCameraId())) {
         // Each camera id has its own maker in the holder.
         MakerInterface maker = mMakerHolder.getCurrentMaker(cameraId);
         int sequenceId;
         try {
            sequenceId = maker.startRecordRepeating();
         } catch (CamAccessException e) {
            Log.e(TAG, "CamAccessException : " + e.getMessage());
            // Camera access errors are passed to the engine with their reason before the shutdown
            // state is set.
            mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            // This return leaves the loop, so cameras already started stay started and later ones
            // are never started.
            return;
         } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
            /* The engine is shut down when startRecordRepeating fails, so discard with the state set to SHUTDOWN */
            Log.e(TAG, "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
         }

         // Each camera's sequence id is reported separately, in id list order.
         mEngine.getRequestEventListener().onStartVideoPreviewRequested(sequenceId);
      }

      mEngine.getRecordingEventListener().onStartVideoPreviewRequested();

      // From IDLE the capture state is left unchanged; only a facing switch ends in RECORDING.
      if (mEngine.getCurrentCaptureState() == Engine.CaptureState.SWITCHING_RECORD_FACING) {
         if (Feature.get(BooleanTag.SUPPORT_SAVE_AS_FLIPPED_IN_MEDIA_RECORDER)) {
            setVideoFlipMode();
         }
         setNextCaptureState(Engine.CaptureState.RECORDING);
      }
   }

   @Override
   boolean isSupportedCaptureState(Engine.CaptureState captureState) {
      return captureState == Engine.CaptureState.IDLE || captureState == Engine.CaptureState.SWITCHING_RECORD_FACING;
   }

   @Override
   boolean isSupportedState(Engine.State state) {
      return state == Engine.State.PREVIEWING;
   }

   /**
    * When SAVE_AS_FLIPPED is 0, flip value 3 is used only if the facing differs from the facing
    * recording began with and the capture orientation is 90 or 270; otherwise 0 is used. When
    * SAVE_AS_FLIPPED is non-zero, facing 1 gets 0 and any other facing gets 2. Example:
    * SAVE_AS_FLIPPED 0, recording begun on facing 1, now facing 0 at orientation 270, gives 3.
    */
   private void setVideoFlipMode() {
      MediaRecorder mediaRecorder = mEngine.getMediaRecorder();
      CameraSettings cameraSettings = mEngine.getCameraContext().getCameraSettings();

      if (cameraSettings.get(CameraSettings.Key.SAVE_AS_FLIPPED) == 0) {
         if (mEngine.getRecordingManager().getInitialRecordingFacing() != cameraSettings.getCameraFacing() &&
               (mEngine.getOrientationForCapture() == 90 || mEngine.getOrientationForCapture() == 270)) {
            mediaRecorder.semSetVideoFlip(3);
         } else {
            mediaRecorder.semSetVideoFlip(0);
         }
      } else {
         if (cameraSettings.getCameraFacing() == 1) {
            mediaRecorder.semSetVideoFlip(0);
         } else {
            mediaRecorder.semSetVideoFlip(2);
         }
      }
   }
}
