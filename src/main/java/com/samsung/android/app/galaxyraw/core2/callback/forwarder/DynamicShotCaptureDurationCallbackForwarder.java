/*
 * Turns each duration report into a CallbackDispatchTask and hands it to postToHandler rather than
 * calling the wrapped target directly; instances usually come from wrap, which rejects a null
 * target.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.DynamicShotCaptureDurationCallback;

/**
 * Class to forward DynamicShotCaptureDurationCallback on specific Handler thread.
 */
public class DynamicShotCaptureDurationCallbackForwarder extends CallbackForwarder<DynamicShotCaptureDurationCallback>
        implements DynamicShotCaptureDurationCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Takes the target as a plain Object with no null check.
     */
    public DynamicShotCaptureDurationCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static DynamicShotCaptureDurationCallbackForwarder wrap(DynamicShotCaptureDurationCallback target, Handler handler) {
        // A null target returns null, not a forwarder, so callers must test the result.
        if (target == null) {
            return null;
        } else {
            return new DynamicShotCaptureDurationCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onDynamicShotCaptureDurationChanged(Long timestamp, Integer durationStatus, CamDevice camDevice) {
        // The arguments go to the task unchanged with constant 17; every CallbackDispatchTask
        // forwarder shown here passes a different constant.
        postToHandler(new CallbackDispatchTask(this, timestamp, durationStatus, camDevice,
                17));
    }
}
