/*
 * Binds an AgifEventCallback to a handler but overrides no callback method, so whatever the
 * interface declares runs on the caller's thread and is never posted to the handler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.AgifEventCallback;

public class AgifEventCallbackForwarder extends CallbackForwarder<AgifEventCallback> implements AgifEventCallback {

    public static AgifEventCallbackForwarder wrap(AgifEventCallback callback, Handler handler) {
        return (callback == null) ? null : new AgifEventCallbackForwarder(callback, handler);
    }

    public AgifEventCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

}
