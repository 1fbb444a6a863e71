/*
 * Moves auto-exposure info callbacks onto a Handler's thread, built through wrap, which returns
 * null when given no callback.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AeInfoCallback;

public class AeInfoCallbackForwarder extends CallbackForwarder<AeInfoCallback> implements AeInfoCallback {
    public static final int FORWARD_KIND = 0;

    public static AeInfoCallbackForwarder wrap(AeInfoCallback callback, Handler handler) {
        return (callback == null) ? null : new AeInfoCallbackForwarder(callback, handler);
    }

    public AeInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    @Override
    public final void onAeInfoChanged(Long timestamp, AeInfoCallback.AeInfo value, CamDevice device) {
        // Timestamp, AeInfo and device travel in a CallbackDispatchTask built with trailing
        // integer 1, while the autofocus forwarder passes 2, so the integer differs for each
        // forwarded method.
        postToHandler(new CallbackDispatchTask(this, timestamp, value, device, 1));
    }
}
