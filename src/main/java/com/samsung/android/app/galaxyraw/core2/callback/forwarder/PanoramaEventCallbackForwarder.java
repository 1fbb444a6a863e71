/*
 * Binds a PanoramaEventCallback to the forwarder base and adds a way to drop its queued
 * deliveries; it overrides no callback method of its own.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.PanoramaEventCallback;

public class PanoramaEventCallbackForwarder extends CallbackForwarder<PanoramaEventCallback>
        implements PanoramaEventCallback {
    public PanoramaEventCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }

    public static PanoramaEventCallbackForwarder wrap(PanoramaEventCallback callback, Handler callbackHandler) {
        // Null callbacks are not wrapped; the method returns null for them.
        return callback == null ? null : new PanoramaEventCallbackForwarder(callback, callbackHandler);
    }

    /**
     * Calls Handler.removeCallbacksAndMessages with the inherited lock object as the token, which
     * discards queued runnables and messages posted with that token; a task that is already
     * running is not stopped.
     */
    public final void cancelPendingCallbacks() {
        handler.removeCallbacksAndMessages(lock);
    }
}
