/*
 * Relays two generations of bokeh info, BokehInfo and BokehInfo_V2, to a Handler thread. Both use
 * CallbackDispatchTask and differ only in payload type and trailing integer.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.BokehInfoCallback;

public class BokehInfoCallbackForwarder extends CallbackForwarder<BokehInfoCallback> implements BokehInfoCallback {
    public static final int FORWARD_KIND = 0;

    public static BokehInfoCallbackForwarder wrap(BokehInfoCallback callback, Handler handler) {
        return (callback == null) ? null : new BokehInfoCallbackForwarder(callback, handler);
    }

    public BokehInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    @Override
    public final void onBokehInfoChanged(Long timestamp, BokehInfoCallback.BokehInfo value, CamDevice device) {
        postToHandler(new CallbackDispatchTask(this, timestamp, value, device, 5));
    }

    @Override
    public final void onBokehInfoV2Changed(Long timestamp, BokehInfoCallback.BokehInfo_V2 value, CamDevice device) {
        // V2 uses 6 and the original uses 5. A source that reports both produces two separately
        // posted tasks, which the handler runs in posting order.
        postToHandler(new CallbackDispatchTask(this, timestamp, value, device, 6));
    }
}
