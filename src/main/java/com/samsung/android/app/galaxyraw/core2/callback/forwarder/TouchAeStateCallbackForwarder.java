/*
 * Forwards touch auto-exposure state changes to a wrapped TouchAeStateCallback. Each state value
 * is posted through postToHandler as a ValueChangedRunnable with its session id and device, not
 * delivered directly.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.TouchAeStateCallback;

public class TouchAeStateCallbackForwarder extends CallbackForwarder<TouchAeStateCallback>
        implements TouchAeStateCallback {

        /**
         * Returns null for a null callback; the handler argument is not checked here.
         */
        public static TouchAeStateCallbackForwarder wrap(TouchAeStateCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new TouchAeStateCallbackForwarder(callback, handler);
        }

        public TouchAeStateCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }

        public static final int DEFAULT_VALUE = 0;

        @Override
        public final void onTouchAeStateChanged(Long sessionId, Integer value, CamDevice camDevice) {
                // Shares ValueChangedRunnable with the other value forwarders, passing 10 as the
                // final argument.
                postToHandler(new ValueChangedRunnable(this, sessionId, value, camDevice, 10));
        }
}
