/*
 * Relays multi-view info by packing the timestamp, MultiViewInfo and device into a
 * CallbackDispatchTask handed to postToHandler; wrap is the factory that returns null for a null
 * target.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.MultiViewInfoCallback;

/**
 * Class to forward MultiViewInfoCallback on specific Handler thread.
 */
public class MultiViewInfoCallbackForwarder extends CallbackForwarder<MultiViewInfoCallback>
        implements MultiViewInfoCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * No null or type check on the target.
     */
    public MultiViewInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static MultiViewInfoCallbackForwarder wrap(MultiViewInfoCallback target, Handler handler) {
        // Callers get null instead of a forwarder for a null target.
        if (target == null) {
            return null;
        } else {
            return new MultiViewInfoCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onMultiViewInfoChanged(Long timestamp, MultiViewInfo multiViewInfo, CamDevice camDevice) {
        // Constant 28, the highest of the CallbackDispatchTask constants shown.
        postToHandler(new CallbackDispatchTask(this, timestamp, multiViewInfo, camDevice,
                28));
    }
}
