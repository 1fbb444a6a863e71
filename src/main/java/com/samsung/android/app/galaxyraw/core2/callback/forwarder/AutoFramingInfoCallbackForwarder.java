/*
 * Relays auto-framing info updates to a Handler thread by posting one CallbackDispatchTask per
 * update, after checking that the looper thread is still alive.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AutoFramingInfoCallback;

public class AutoFramingInfoCallbackForwarder extends CallbackForwarder<AutoFramingInfoCallback> implements AutoFramingInfoCallback {
    public static final int FORWARD_KIND = 0;

    public static AutoFramingInfoCallbackForwarder wrap(AutoFramingInfoCallback callback, Handler handler) {
        return (callback == null) ? null : new AutoFramingInfoCallbackForwarder(callback, handler);
    }

    public AutoFramingInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    @Override
    public final void onAutoFramingInfoChanged(Long timestamp, AutoFramingInfoCallback.AutoFramingInfo autoFramingInfo, CamDevice device) {
        // Trailing integer 4 sets this call apart; no two forwarded methods shown pass the same
        // integer to CallbackDispatchTask.
        postToHandler(new CallbackDispatchTask(this, timestamp, autoFramingInfo, device, 4));
    }
}
