/*
 * Forwards dynamic shot info by packaging the timestamp, the DynamicShotInfo object and the device
 * into a CallbackDispatchTask passed to postToHandler; wrap is the null-filtering way to build
 * one.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.DynamicShotInfoCallback;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;

/**
 * Class to forward DynamicShotInfoCallback on specific Handler thread.
 */
public class DynamicShotInfoCallbackForwarder extends CallbackForwarder<DynamicShotInfoCallback>
        implements DynamicShotInfoCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * No type or null check happens here, unlike in wrap.
     */
    public DynamicShotInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static DynamicShotInfoCallbackForwarder wrap(DynamicShotInfoCallback target, Handler handler) {
        // Returning null for a null target means a caller gets no forwarder at all.
        if (target == null) {
            return null;
        } else {
            return new DynamicShotInfoCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onDynamicShotInfoChanged(Long timestamp, DynamicShotInfo dataValue, CamDevice camDevice) {
        // The DynamicShotInfo reference is handed over as is, with no copy made in this method,
        // tagged with constant 18.
        postToHandler(new CallbackDispatchTask(this, timestamp, dataValue, camDevice,
                18));
    }
}
