/*
 * Moves autofocus info callbacks onto a Handler's thread, using the same CallbackDispatchTask path
 * as the exposure forwarder.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AfInfoCallback;

public class AfInfoCallbackForwarder extends CallbackForwarder<AfInfoCallback> implements AfInfoCallback {
    public static final int FORWARD_KIND = 0;

    public static AfInfoCallbackForwarder wrap(AfInfoCallback callback, Handler handler) {
        return (callback == null) ? null : new AfInfoCallbackForwarder(callback, handler);
    }

    public AfInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    @Override
    public final void onAfInfoChanged(Long timestamp, AfInfoCallback.AfInfo value, CamDevice device) {
        // Built with trailing integer 2; if the handler's looper thread is no longer alive,
        // postToHandler drops the event without any log or return value.
        postToHandler(new CallbackDispatchTask(this, timestamp, value, device, 2));
    }
}
