/*
 * Binds a PreviewSnapShotCallback to the forwarder base, providing only construction and a
 * null-preserving wrap; no callback method is overridden here.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.PreviewSnapShotCallback;

public class PreviewSnapShotCallbackForwarder extends CallbackForwarder<PreviewSnapShotCallback>
        implements PreviewSnapShotCallback {
    public static PreviewSnapShotCallbackForwarder wrap(PreviewSnapShotCallback callback, Handler callbackHandler) {
        return callback == null ? null : new PreviewSnapShotCallbackForwarder(callback, callbackHandler);
    }

    public PreviewSnapShotCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }
}
