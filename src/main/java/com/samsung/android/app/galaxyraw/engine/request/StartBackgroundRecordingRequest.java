/*
 * Starts the engine's single media recorder as a background recording. The capture state reads
 * STARTING while the request runs and starts from IDLE. A successful start moves it to
 * BACKGROUND_RECORDING, and any failure moves it back to IDLE. An InvalidOperationException
 * additionally sets the next engine state to SHUTDOWN, while an IllegalStateException reports
 * failure code -12 on the UI thread.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.media.MediaRecorder;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

class StartBackgroundRecordingRequest extends Request {

   private static final String TAG = "Request";

   StartBackgroundRecordingRequest(MakerHolder makerHolder,
                                   InternalEngine engine,
                                   RequestId requestId) {
      super(makerHolder, engine, requestId);
   }

   @Override
   void execute() {
      MediaRecorder mediaRecorder = mEngine.getMediaRecorder();
      CameraContext context = mEngine.getCameraContext();
      // System key events are requested only around start; the finally block turns the request off
      // on success and on both failure paths.
      context.requestSystemKeyEvents(true);

      try {
         mediaRecorder.start();
      } catch (IllegalStateException e) {
         Log.e(TAG, "Could not start media recorder. " + e.getMessage());
         setNextCaptureState(Engine.CaptureState.IDLE);
         mEngine.postToUiThread(() -> mEngine.getRecordingEventListener().onRecordingFailed(-12));
         discard();
         return;
      } catch (InvalidOperationException e) {
         Log.e(TAG, "InvalidOperationException : " + e.getMessage());
         setNextCaptureState(Engine.CaptureState.IDLE);
         setNextState(Engine.State.SHUTDOWN);
         discard();
         return;
      } finally {
         mEngine.getCameraContext().requestSystemKeyEvents(false);
      }

      // The started notification is posted before the capture state is switched to
      // BACKGROUND_RECORDING.
      mEngine.postToUiThread(() -> mEngine.getRecordingEventListener().onRecordingStarted());
      setNextCaptureState(Engine.CaptureState.BACKGROUND_RECORDING);
   }

   @Override
   Engine.CaptureState getInitialCaptureState() {
      return Engine.CaptureState.STARTING;
   }

   @Override
   boolean isSupportedCaptureState(Engine.CaptureState captureState) {
      return captureState == Engine.CaptureState.IDLE;
   }

   @Override
   boolean isSupportedState(Engine.State state) {
      return state == Engine.State.PREVIEWING;
   }
}
