/*
 * Binds a RawPictureCallback to the forwarder base, with a constructor and a wrap that maps a null
 * callback to null.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.RawPictureCallback;

public class RawPictureCallbackForwarder extends CallbackForwarder<RawPictureCallback> implements RawPictureCallback {
    public static RawPictureCallbackForwarder wrap(RawPictureCallback callback, Handler callbackHandler) {
        return callback == null ? null : new RawPictureCallbackForwarder(callback, callbackHandler);
    }

    /**
     * Accepts any Object; only wrap's parameter type checks the callback type.
     */
    public RawPictureCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }
}
