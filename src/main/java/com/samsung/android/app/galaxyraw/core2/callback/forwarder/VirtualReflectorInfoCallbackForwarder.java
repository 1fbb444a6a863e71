/*
 * Forwards virtual reflector updates to a wrapped VirtualReflectorInfoCallback. Each int array of
 * values is packed into a ValueChangedRunnable and posted on the inherited handler field, not
 * through postToHandler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualReflectorInfoCallback;

public class VirtualReflectorInfoCallbackForwarder extends CallbackForwarder<VirtualReflectorInfoCallback>
        implements VirtualReflectorInfoCallback {

        /**
         * Returns null when given a null callback, so no forwarder is built without a delegate.
         */
        public static VirtualReflectorInfoCallbackForwarder wrap(VirtualReflectorInfoCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new VirtualReflectorInfoCallbackForwarder(callback, handler);
        }

        public VirtualReflectorInfoCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }

        public static final int DEFAULT_VALUE = 0;

        @Override
        public final void onVirtualReflectorValueChanged(Long sessionId, int[] values, CamDevice camDevice) {
                // The payload is an int array rather than a single boxed value; the final argument
                // is 12.
                Runnable task = new ValueChangedRunnable(this, sessionId, values, camDevice, 12);
                // Direct post on the inherited handler, as in the aperture and ND filter
                // forwarders.
                handler.post(task);
        }
}
