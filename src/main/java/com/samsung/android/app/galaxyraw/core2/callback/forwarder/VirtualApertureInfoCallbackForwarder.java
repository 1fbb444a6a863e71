/*
 * Forwards virtual aperture value changes to a wrapped VirtualApertureInfoCallback. Each Float
 * value is placed in a ValueChangedRunnable and posted on the inherited handler field directly,
 * not through postToHandler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.VirtualApertureInfoCallback;

public class VirtualApertureInfoCallbackForwarder extends CallbackForwarder<VirtualApertureInfoCallback>
        implements VirtualApertureInfoCallback {

        /**
         * A null callback produces null rather than a forwarder.
         */
        public static VirtualApertureInfoCallbackForwarder wrap(VirtualApertureInfoCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new VirtualApertureInfoCallbackForwarder(callback, handler);
        }

        public VirtualApertureInfoCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }

        public static final int DEFAULT_VALUE = 0;

        @Override
        public final void onVirtualApertureValueChanged(Long sessionId, Float value, CamDevice camDevice) {
                // The value here is a Float, where most other ValueChangedRunnable users pass an
                // Integer; the final argument is 11.
                Runnable task = new ValueChangedRunnable(this, sessionId, value, camDevice, 11);
                // Posts straight to the inherited handler, skipping postToHandler, like the ND
                // filter and reflector forwarders.
                handler.post(task);
        }
}
