/*
 * Relays lens dirt detection results: each Boolean flag, with its timestamp and device, is packed
 * into a CallbackDispatchTask and handed to postToHandler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.LensDirtyDetectCallback;

/**
 * Class to forward LensDirtyDetectCallback on specific Handler thread.
 */
public class LensDirtyDetectCallbackForwarder extends CallbackForwarder<LensDirtyDetectCallback>
        implements LensDirtyDetectCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * No check on the target here; wrap is the checked path.
     */
    public LensDirtyDetectCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static LensDirtyDetectCallbackForwarder wrap(LensDirtyDetectCallback target, Handler handler) {
        // A null target yields null, so callers must handle that case.
        if (target == null) {
            return null;
        } else {
            return new LensDirtyDetectCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onLensDirtyDetected(Long timestamp, Boolean lensDirty, CamDevice camDevice) {
        // The boxed Boolean goes to the task unchanged, so a null flag is passed on as null;
        // constant 24.
        postToHandler(new CallbackDispatchTask(this, timestamp, lensDirty, camDevice,
                24));
    }
}
