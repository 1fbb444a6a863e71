/*
 * Releases the media recorder through the recording manager, then tells the recording listener.
 * The request is allowed only while the capture state is IDLE and the engine is CONNECTED,
 * PREVIEWING or SHUTDOWN, so it is never accepted during a recording.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public class ReleaseMediaRecorderRequest extends Request {

   ReleaseMediaRecorderRequest(MakerHolder makerHolder,
                               InternalEngine engine,
                               RequestId requestId) {
      super(makerHolder, engine, requestId);
   }

   @Override
   public void execute() {
      mEngine.getRecordingManager().releaseMediaRecorder();
      // The listener is notified only after the release call has returned.
      mEngine.getRecordingEventListener().onMediaRecorderReleased();
   }

   @Override
   public boolean isSupportedCaptureState(Engine.CaptureState captureState) {
      return captureState == Engine.CaptureState.IDLE;
   }

   @Override
   public boolean isSupportedState(Engine.State state) {
      return state == Engine.State.CONNECTED || state == Engine.State.PREVIEWING || state == Engine.State.SHUTDOWN;
   }
}
