/*
 * Relays hyperlapse info by wrapping the timestamp, HyperlapseInfo and device in a
 * CallbackDispatchTask passed to postToHandler; wrap is the factory that refuses a null target.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.HyperlapseInfoCallback;

/**
 * Class to forward HyperlapseInfoCallback on specific Handler thread.
 */
public class HyperlapseInfoCallbackForwarder extends CallbackForwarder<HyperlapseInfoCallback>
        implements HyperlapseInfoCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Stores the target untyped and unchecked.
     */
    public HyperlapseInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static HyperlapseInfoCallbackForwarder wrap(HyperlapseInfoCallback target, Handler handler) {
        // Returns null, not a forwarder, when the target is null.
        if (target == null) {
            return null;
        } else {
            return new HyperlapseInfoCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onHyperlapseInfoChanged(Long timestamp, HyperlapseInfo hyperlapseData, CamDevice camDevice) {
        // The HyperlapseInfo reference goes to the task as is, with constant 23.
        postToHandler(new CallbackDispatchTask(this, timestamp, hyperlapseData, camDevice,
                23));
    }
}
