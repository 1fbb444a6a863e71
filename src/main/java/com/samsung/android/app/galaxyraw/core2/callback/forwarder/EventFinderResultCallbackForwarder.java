/*
 * Forwards event finder results, which carry JPEG bytes as well as a result code, so it builds an
 * EventOrPreviewDispatchTask instead of the CallbackDispatchTask used by the single-value
 * forwarders.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.EventFinderResultCallback;

/**
 * Class to forward EventFinderResultCallback on specific Handler thread.
 */
public class EventFinderResultCallbackForwarder extends CallbackForwarder<EventFinderResultCallback>
        implements EventFinderResultCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Stores target and handler through the base class without checks.
     */
    public EventFinderResultCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static EventFinderResultCallbackForwarder wrap(EventFinderResultCallback target, Handler handler) {
        // A null target gives back null instead of a forwarder.
        if (target == null) {
            return null;
        } else {
            return new EventFinderResultCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onEventFinderResult(Long timestamp, Integer eventResult, byte[] jpegData, CamDevice camDevice) {
        // jpegData goes to the task by reference with no copy made in this method, and no selector
        // constant is passed.
        postToHandler(new EventOrPreviewDispatchTask(this, timestamp, eventResult, jpegData, camDevice));
    }
}
