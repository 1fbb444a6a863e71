/*
 * Forwards zoom lock state changes to a wrapped ZoomLockStateCallback. Each state value goes into
 * a ValueChangedRunnable with its session id and device and is handed to postToHandler rather than
 * delivered in place.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ZoomLockStateCallback;

public class ZoomLockStateCallbackForwarder extends CallbackForwarder<ZoomLockStateCallback>
        implements ZoomLockStateCallback {

        /**
         * Null callback yields null, so a returned forwarder always wraps a real delegate.
         */
        public static ZoomLockStateCallbackForwarder wrap(ZoomLockStateCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new ZoomLockStateCallbackForwarder(callback, handler);
        }

        public ZoomLockStateCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }

        public static final int DEFAULT_VALUE = 0;

        @Override
        public final void onZoomLockStateChanged(Long sessionId, Integer value, CamDevice camDevice) {
                // Uses the shared value task with 13 as the final argument, the highest of the
                // constants used by this package's value forwarders.
                postToHandler(new ValueChangedRunnable(this, sessionId, value, camDevice, 13));
        }
}
