package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.LensInfoCallback;

/**
 * Class to forward LensInfoCallback on specific Handler thread.
 */
public class LensInfoCallbackForwarder extends CallbackForwarder<LensInfoCallback>
        implements LensInfoCallback {
    public static final int DEFAULT_VALUE = 0;

    public LensInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static LensInfoCallbackForwarder wrap(LensInfoCallback target, Handler handler) {
        // A forwarder is created only for a non-null target, so callers must null-check.
        if (target == null) {
            return null;
        } else {
            return new LensInfoCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onLensInfoChanged(Long timestamp, LensInfo lensInfo, CamDevice camDevice) {
        // Number 25 selects this callback in CallbackDispatchTask and must not match another
        // forwarder's number from 15 to 28.
        postToHandler(new CallbackDispatchTask(this, timestamp, lensInfo, camDevice,
                25));
    }
}
