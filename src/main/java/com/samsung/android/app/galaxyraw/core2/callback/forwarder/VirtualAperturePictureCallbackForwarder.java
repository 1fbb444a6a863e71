/*
 * Wraps a VirtualAperturePictureCallback in a CallbackForwarder with a Handler. The class adds
 * creation code only and overrides no callback method.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.VirtualAperturePictureCallback;

public class VirtualAperturePictureCallbackForwarder extends CallbackForwarder<VirtualAperturePictureCallback>
        implements VirtualAperturePictureCallback {

        /**
         * Null in, null out, so callers must test the result before registering it.
         */
        public static VirtualAperturePictureCallbackForwarder wrap(VirtualAperturePictureCallback callback, Handler handler) {
                if (callback == null) {
                        return null;
                }
                return new VirtualAperturePictureCallbackForwarder(callback, handler);
        }

        /**
         * Accepts any Object; wrap is the typed path that also rejects a null callback.
         */
        public VirtualAperturePictureCallbackForwarder(Object delegate, Handler handler) {
                super(delegate, handler);
        }
}
