/*
 * The request is also accepted while the capture state is PREPARING, not only IDLE. An
 * interruption sets the next engine state to SHUTDOWN.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * Starts the engine's night screen flash while the camera is previewing.
 */
class StartNightScreenFlashRequest extends Request {

   public StartNightScreenFlashRequest(MakerHolder makerHolder,
                                       InternalEngine engine,
                                       RequestId requestId) {
      super(makerHolder, engine, requestId);
   }

   @Override
   void execute() {
      mEngine.startNightScreenFlash();
   }

   @Override
   boolean isSupportedCaptureState(Engine.CaptureState captureState) {
      return captureState == Engine.CaptureState.IDLE || captureState == Engine.CaptureState.PREPARING;
   }

   @Override
   boolean isSupportedState(Engine.State state) {
      return state == Engine.State.PREVIEWING;
   }

   @Override
   void onInterrupt() {
      setNextState(Engine.State.SHUTDOWN);
   }
}
