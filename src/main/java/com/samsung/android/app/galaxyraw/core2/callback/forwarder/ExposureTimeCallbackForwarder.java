package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ExposureTimeCallback;

/**
 * Class to forward ExposureTimeCallback on specific Handler thread.
 */
public class ExposureTimeCallbackForwarder extends CallbackForwarder<ExposureTimeCallback>
        implements ExposureTimeCallback {
    public static final int DEFAULT_VALUE = 0;

    public ExposureTimeCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static ExposureTimeCallbackForwarder wrap(ExposureTimeCallback target, Handler handler) {
        // A null target gives null back. Callers must not assume a forwarder exists.
        if (target == null) {
            return null;
        } else {
            return new ExposureTimeCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onExposureTimeChanged(Long timestamp, Long exposureTime, CamDevice camDevice) {
        // The exposure time is a Long, unlike the Integer values most siblings post. Number 20 is
        // this callback's own within 15 to 28.
        postToHandler(new CallbackDispatchTask(this, timestamp, exposureTime, camDevice,
                20));
    }
}
