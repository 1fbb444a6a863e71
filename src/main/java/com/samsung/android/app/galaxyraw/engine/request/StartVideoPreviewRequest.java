/*
 * Starts the repeating record request on the holder's current maker, the single-camera form of the
 * multi-camera video preview start. A camera access error is passed to the engine with its reason;
 * any listed failure sets the next engine state to SHUTDOWN and discards the request. On success
 * the request listener gets the sequence id and the recording listener is notified. During a
 * record facing switch, the recorder flip is set when supported and the capture state returns to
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

class StartVideoPreviewRequest extends Request {

   private static final String TAG = "Request";

   StartVideoPreviewRequest(MakerHolder makerHolder,
                            InternalEngine engine,
                            RequestId requestId) {
      super(makerHolder, engine, requestId);
   }

   @Override
   void execute() {
      // No camera id is given, so the holder's current maker is used.
      MakerInterface maker = mMakerHolder.getCurrentMaker();

      int sequenceId;
      try {
         sequenceId = maker.startRecordRepeating();
      } catch (CamAccessException e) {
         Log.e(TAG, "CamAccessException : " + e.getMessage());
         mEngine.handleCamAccessException(e.getReason());
         setNextState(Engine.State.SHUTDOWN);
         discard();
         return;
      } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
         /* The engine is shut down when startRecordRepeating fails, so discard with the state set to SHUTDOWN */
         Log.e(TAG, "Exception : " + e.getMessage());
         setNextState(Engine.State.SHUTDOWN);
         discard();
         return;
      }

      // The request listener receives the sequence id, while the recording listener gets a
      // notification without it.
      mEngine.getRequestEventListener().onStartVideoPreviewRequested(sequenceId);
      mEngine.getRecordingEventListener().onStartVideoPreviewRequested();

      // Starting from IDLE leaves the capture state unchanged.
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
    * Flip value 3 is used only when SAVE_AS_FLIPPED is 0, the facing changed since recording began
    * and the capture orientation is 90 or 270. Otherwise SAVE_AS_FLIPPED 0 gives 0. A non-zero
    * setting gives 0 for facing 1 and 2 for any other facing. Example: SAVE_AS_FLIPPED 1 on facing
    * 0 gives 2.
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
