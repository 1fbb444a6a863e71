package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.LiveHdrStateCallback;

/**
 * Class to forward LiveHdrStateCallback on specific Handler thread.
 */
public class LiveHdrStateCallbackForwarder extends CallbackForwarder<LiveHdrStateCallback>
        implements LiveHdrStateCallback {
    public static final int DEFAULT_VALUE = 0;

    public LiveHdrStateCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static LiveHdrStateCallbackForwarder wrap(LiveHdrStateCallback target, Handler handler) {
        // Null target, null result. Callers must check before registering.
        if (target == null) {
            return null;
        } else {
            return new LiveHdrStateCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onLiveHdrStateChanged(Long timestamp, Integer dataValue, CamDevice camDevice) {
        // The HDR state goes in the Integer slot. Number 27 keeps it apart from the other
        // CallbackDispatchTask callbacks.
        postToHandler(new CallbackDispatchTask(this, timestamp, dataValue, camDevice,
                27));
    }
}
