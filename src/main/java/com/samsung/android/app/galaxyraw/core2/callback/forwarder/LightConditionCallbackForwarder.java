package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.LightConditionCallback;

/**
 * Class to forward LightConditionCallback on specific Handler thread.
 */
public class LightConditionCallbackForwarder extends CallbackForwarder<LightConditionCallback>
        implements LightConditionCallback {
    public static final int DEFAULT_VALUE = 0;

    public LightConditionCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static LightConditionCallbackForwarder wrap(LightConditionCallback target, Handler handler) {
        // A null target returns null, with no forwarder created.
        if (target == null) {
            return null;
        } else {
            return new LightConditionCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onLightConditionChanged(Long timestamp, Integer dataValue, CamDevice camDevice) {
        // Number 26 is unique to this callback among the CallbackDispatchTask numbers 15 to 28
        // used here.
        postToHandler(new CallbackDispatchTask(this, timestamp, dataValue, camDevice,
                26));
    }
}
