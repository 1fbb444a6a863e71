/*
 * Resumes every media recorder of a paused recording and reports the resume. An
 * IllegalStateException reports recording failure code -11 and discards the request. An
 * InvalidOperationException instead sets the next engine state to SHUTDOWN before discarding. Only
 * after a successful resume are alert sounds adjusted and both listeners notified.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.media.MediaRecorder;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.AudioUtil;

class ResumeVideoRecordingRequest extends Request {

   private static final String TAG = "Request";

   ResumeVideoRecordingRequest(MakerHolder holder,
                               InternalEngine engine,
                               RequestId requestId) {
      super(holder, engine, requestId);
   }

   @Override
   void execute() {
      CameraContext context = mEngine.getCameraContext();

      try {
         // forEach over a parallel stream resumes the recorders concurrently, and an exception
         // thrown by any of them propagates out of forEach into the catch blocks below.
         mEngine.getMediaRecorderList().parallelStream().forEach(MediaRecorder::resume);
      } catch (IllegalStateException e) {
         Log.e(TAG, "Could not resume media recorder : " + e.getMessage());
         mEngine.getRecordingEventListener().onRecordingFailed(-11);
         discard();
         return;
      } catch (InvalidOperationException e) {
         Log.e(TAG, "InvalidOperationException : " + e.getMessage());
         setNextState(Engine.State.SHUTDOWN);
         discard();
         return;
      }

      AudioUtil.disableAlertSound(context.getApplicationContext(), true);
      // The generic listener is called on the UI thread, while the recording listener below is
      // called directly on the executing thread.
      mEngine.postToUiThread(() -> mEngine.getGenericEventListener().onVideoRecordingResumed());
      mEngine.getRecordingEventListener().onRecordingResumed();
   }

   @Override
   boolean isSupportedCaptureState(Engine.CaptureState captureState) {
      // Resume is accepted from background recording and during a record facing switch as well as
      // from RECORDING.
      return captureState == Engine.CaptureState.RECORDING
            || captureState == Engine.CaptureState.BACKGROUND_RECORDING
            || captureState == Engine.CaptureState.SWITCHING_RECORD_FACING;
   }

   @Override
   boolean isSupportedState(Engine.State state) {
      return state == Engine.State.PREVIEWING;
   }

}
