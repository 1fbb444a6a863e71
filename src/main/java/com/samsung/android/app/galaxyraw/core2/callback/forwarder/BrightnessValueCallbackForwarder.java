/*
 * Relays brightness value changes, a boxed Integer with a Long timestamp, to a Handler's thread as
 * CallbackDispatchTask instances.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.BrightnessValueCallback;

public class BrightnessValueCallbackForwarder extends CallbackForwarder<BrightnessValueCallback> implements BrightnessValueCallback {
    public static final int FORWARD_KIND = 0;

    public static BrightnessValueCallbackForwarder wrap(BrightnessValueCallback callback, Handler handler) {
        return (callback == null) ? null : new BrightnessValueCallbackForwarder(callback, handler);
    }

    public BrightnessValueCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    @Override
    public final void onBrightnessValueChanged(Long timestamp, Integer value, CamDevice device) {
        // Integer 7 is passed, and a null value or timestamp is forwarded unchanged, since nothing
        // here inspects the arguments.
        postToHandler(new CallbackDispatchTask(this, timestamp, value, device, 7));
    }
}
