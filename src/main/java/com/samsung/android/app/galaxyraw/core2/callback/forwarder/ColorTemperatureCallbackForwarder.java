/*
 * Relays color temperature changes, a boxed Integer with a Long timestamp, to a Handler's thread
 * through CallbackDispatchTask.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ColorTemperatureCallback;

public class ColorTemperatureCallbackForwarder extends CallbackForwarder<ColorTemperatureCallback> implements ColorTemperatureCallback {
    public static final int FORWARD_KIND = 0;

    public static ColorTemperatureCallbackForwarder wrap(ColorTemperatureCallback callback, Handler handler) {
        return (callback == null) ? null : new ColorTemperatureCallbackForwarder(callback, handler);
    }

    public ColorTemperatureCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    @Override
    public final void onColorTemperatureChanged(Long timestamp, Integer colorTemperature, CamDevice device) {
        // Integer 13 is passed, and arguments are not checked, so nulls reach the task unchanged.
        // Nothing is posted once the looper thread has ended.
        postToHandler(new CallbackDispatchTask(this, timestamp, colorTemperature, device, 13));
    }

}
