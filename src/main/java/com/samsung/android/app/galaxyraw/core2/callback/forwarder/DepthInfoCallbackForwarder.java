package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.DepthInfoCallback;

/**
 * Class to forward DepthInfoCallback on specific Handler thread.
 */
public class DepthInfoCallbackForwarder extends CallbackForwarder<DepthInfoCallback>
        implements DepthInfoCallback {
    public static final int DEFAULT_VALUE = 0;

    public DepthInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static DepthInfoCallbackForwarder wrap(DepthInfoCallback target, Handler handler) {
        // Returns null instead of a forwarder when there is no target, so callers must null-check
        // the result. The handler is passed on unchecked.
        if (target == null) {
            return null;
        } else {
            return new DepthInfoCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onDepthInfoChanged(Long timestamp, Integer depthInfoValue, CamDevice camDevice) {
        // The trailing 15 identifies this callback to CallbackDispatchTask. Each forwarder here
        // passes its own number, from 15 to 28.
        postToHandler(new CallbackDispatchTask(this, timestamp, depthInfoValue, camDevice,
                15));
    }
}
