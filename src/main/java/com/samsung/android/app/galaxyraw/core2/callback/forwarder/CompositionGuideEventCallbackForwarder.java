/*
 * Binds a CompositionGuideEventCallback to a handler without overriding any callback method, so
 * nothing the interface declares is posted to the handler; only wrap and the constructor are
 * defined.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.CompositionGuideEventCallback;

public class CompositionGuideEventCallbackForwarder extends CallbackForwarder<CompositionGuideEventCallback> implements CompositionGuideEventCallback {

    public static CompositionGuideEventCallbackForwarder wrap(CompositionGuideEventCallback callback, Handler handler) {
        return (callback == null) ? null : new CompositionGuideEventCallbackForwarder(callback, handler);
    }

    public CompositionGuideEventCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

}
