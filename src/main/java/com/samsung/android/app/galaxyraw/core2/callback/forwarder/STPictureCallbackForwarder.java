/*
 * Binds an STPictureCallback to the forwarder base, with a constructor and a wrap that returns
 * null for a null callback; no event method is overridden here.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.STPictureCallback;

public class STPictureCallbackForwarder extends CallbackForwarder<STPictureCallback> implements STPictureCallback {
    public static STPictureCallbackForwarder wrap(STPictureCallback callback, Handler callbackHandler) {
        return callback == null ? null : new STPictureCallbackForwarder(callback, callbackHandler);
    }

    public STPictureCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }
}
