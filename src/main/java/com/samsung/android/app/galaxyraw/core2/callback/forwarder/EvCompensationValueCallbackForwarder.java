/*
 * Relays exposure compensation changes: the callback method bundles its three arguments with a
 * fixed constant into a CallbackDispatchTask and passes it to postToHandler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.EvCompensationValueCallback;

/**
 * Class to forward EvCompensationValueCallback on specific Handler thread.
 */
public class EvCompensationValueCallbackForwarder extends CallbackForwarder<EvCompensationValueCallback>
        implements EvCompensationValueCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Public, so code can bypass wrap and build a forwarder around any object, including null.
     */
    public EvCompensationValueCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static EvCompensationValueCallbackForwarder wrap(EvCompensationValueCallback target, Handler handler) {
        // Null in gives null out; the handler argument is not checked.
        if (target == null) {
            return null;
        } else {
            return new EvCompensationValueCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onEvCompensationValueChanged(Long timestamp, Integer dataValue, CamDevice camDevice) {
        // Final, so subclasses cannot change how the value is dispatched; the constant here is 19.
        postToHandler(new CallbackDispatchTask(this, timestamp, dataValue, camDevice,
                19));
    }
}
