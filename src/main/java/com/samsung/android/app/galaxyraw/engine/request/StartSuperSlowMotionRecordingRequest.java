/*
 * Marks super slow motion capture within an ongoing recording. Only detection type 0 touches the
 * camera: it writes request control mode 0 into the public settings, then fires the trigger with
 * value 1 on the current maker. Any exception there sets the next engine state to SHUTDOWN and
 * discards the request. On success, or for any other detection type, the generic listener is
 * notified on the UI thread and the capture state becomes RECORDING.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StartSuperSlowMotionRecordingRequest extends Request {

   private static final String TAG = "Request";
   /**
    * Set once at construction; 0 selects the trigger path, and any other value skips the camera
    * calls.
    */
   private int mDetectionType;

   StartSuperSlowMotionRecordingRequest(MakerHolder makerHolder,
                                        InternalEngine engine,
                                        RequestId requestId,
                                        int detectionType) {
      super(makerHolder, engine, requestId);
      mDetectionType = detectionType;
   }

   @Override
   void execute() {
      // Non-zero detection types skip straight to the notification and state change.
      if (mDetectionType == 0) {
         MakerInterface maker = mMakerHolder.getCurrentMaker();
         MakerPublicSettings publicSettings = mMakerHolder.getMakerPublicSettings();

         // Set the request control mode, then fire the super slow motion trigger
         try {
            publicSettings.set(MakerPublicKey.SEM_REQUEST_CONTROL_SUPER_SLOW_MOTION_MODE, 0);
            maker.setTrigger(MakerPublicKey.SEM_TRIGGER_REQUEST_CONTROL_SUPER_SLOW_MOTION_TRIGGER, 1);
         } catch (CamAccessException e) {
            Log.e(TAG, "CamAccessException : " + e.getMessage());
            mEngine.handleCamAccessException(e.getReason());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
         } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
            Log.e(TAG, "Exception : " + e.getMessage());
            setNextState(Engine.State.SHUTDOWN);
            discard();
            return;
         }
      }
      mEngine.postToUiThread(() -> mEngine.getGenericEventListener().onVideoRecordingStarted());
      // A request that began in BACKGROUND_RECORDING also ends in RECORDING.
      setNextCaptureState(Engine.CaptureState.RECORDING);
   }

   @Override
   boolean isSupportedCaptureState(Engine.CaptureState captureState) {
      return captureState == Engine.CaptureState.RECORDING || captureState == Engine.CaptureState.BACKGROUND_RECORDING;
   }

   @Override
   boolean isSupportedState(Engine.State state) {
      return state == Engine.State.PREVIEWING;
   }
}
