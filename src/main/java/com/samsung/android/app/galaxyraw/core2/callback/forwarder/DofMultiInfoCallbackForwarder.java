package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.DofMultiInfoCallback;

/**
 * Class to forward DofMultiInfoCallback on specific Handler thread.
 */
public class DofMultiInfoCallbackForwarder extends CallbackForwarder<DofMultiInfoCallback>
        implements DofMultiInfoCallback {
    public static final int DEFAULT_VALUE = 0;

    public DofMultiInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static DofMultiInfoCallbackForwarder wrap(DofMultiInfoCallback target, Handler handler) {
        // A null target yields null, not a forwarder that would post to nothing. The handler is
        // not checked.
        if (target == null) {
            return null;
        } else {
            return new DofMultiInfoCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onDofMultiInfoChanged(Long timestamp, DofMultiInfo dofMultiInfo, CamDevice camDevice) {
        // Number 16 is reserved for this callback among the CallbackDispatchTask numbers 15 to 28.
        // Reusing another's number would mix two callbacks.
        postToHandler(new CallbackDispatchTask(this, timestamp, dofMultiInfo, camDevice,
                16));
    }
}
