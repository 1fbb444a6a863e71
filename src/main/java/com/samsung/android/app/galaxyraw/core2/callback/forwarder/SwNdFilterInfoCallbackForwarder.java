/*
 * Forwards ND filter value changes to a wrapped SwNdFilterInfoCallback. Each change becomes a
 * ValueChangedRunnable that is posted on the inherited handler field. Unlike most forwarders in
 * this package, it does not go through postToHandler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterInfoCallback;

public class SwNdFilterInfoCallbackForwarder extends CallbackForwarder<SwNdFilterInfoCallback>
        implements SwNdFilterInfoCallback {

        /**
         * Null callback means no forwarder: the method returns null rather than wrapping it.
         */
        public static SwNdFilterInfoCallbackForwarder wrap(SwNdFilterInfoCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new SwNdFilterInfoCallbackForwarder(callback, handler);
        }

        public SwNdFilterInfoCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }

        public static final int DEFAULT_VALUE = 0;

        @Override
        public final void onNdFilterValueChanged(Long sessionId, Integer value, CamDevice camDevice) {
                // Builds the shared value task with 9 as its last argument.
                Runnable task = new ValueChangedRunnable(this, sessionId, value, camDevice, 9);
                // Calls post on the inherited handler directly, bypassing postToHandler, which the
                // sibling forwarders use.
                handler.post(task);
        }
}
