/*
 * Forwards still capture progress to a wrapped StillCaptureProgressCallback. Each progress value
 * is wrapped with its session id and device in a ValueChangedRunnable and handed to postToHandler,
 * so the delegate is not invoked inside onStillCaptureProgressChanged.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.StillCaptureProgressCallback;

public class StillCaptureProgressCallbackForwarder extends CallbackForwarder<StillCaptureProgressCallback>
        implements StillCaptureProgressCallback {

        /**
         * Null callback gives null, letting callers skip registration when nobody listens for
         * progress.
         */
        public static StillCaptureProgressCallbackForwarder wrap(StillCaptureProgressCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new StillCaptureProgressCallbackForwarder(callback, handler);
        }

        public StillCaptureProgressCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }

        public static final int DEFAULT_VALUE = 0;

        @Override
        public final void onStillCaptureProgressChanged(Long sessionId, Integer value, CamDevice camDevice) {
                // Uses the shared ValueChangedRunnable with 8 as the final argument, where the
                // sensor sensitivity forwarder passes 7.
                postToHandler(new ValueChangedRunnable(this, sessionId, value, camDevice, 8));
        }
}
