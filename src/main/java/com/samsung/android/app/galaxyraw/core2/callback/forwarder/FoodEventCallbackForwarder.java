package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.FoodEventCallback;

/**
 * Class to forward FoodEventCallback on specific Handler thread.
 */
public class FoodEventCallbackForwarder extends CallbackForwarder<FoodEventCallback>
        implements FoodEventCallback {

    public FoodEventCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static FoodEventCallbackForwarder wrap(FoodEventCallback target, Handler handler) {
        // Returns null for a null target. This class overrides no callback method of its own.
        if (target == null) {
            return null;
        } else {
            return new FoodEventCallbackForwarder(target, handler);
        }
    }
}
