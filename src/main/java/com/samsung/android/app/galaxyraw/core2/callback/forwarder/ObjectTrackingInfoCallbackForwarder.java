/*
 * Relays per-frame object-tracking info to an ObjectTrackingInfoCallback, queuing each change as a
 * ValueCallbackTask via postToHandler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ObjectTrackingInfoCallback;

public class ObjectTrackingInfoCallbackForwarder extends CallbackForwarder<ObjectTrackingInfoCallback>
        implements ObjectTrackingInfoCallback {
    public static ObjectTrackingInfoCallbackForwarder wrap(ObjectTrackingInfoCallback callback, Handler callbackHandler) {
        // Returns null when no callback is given, so callers can skip registration without a
        // separate test.
        return callback == null ? null : new ObjectTrackingInfoCallbackForwarder(callback, callbackHandler);
    }

    public ObjectTrackingInfoCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }

    @Override
    public final void onObjectTrackingInfoChanged(Long frameNumber, ObjectTrackingInfo objectTrackingInfo,
            CamDevice camDevice) {
        // Code 1 marks the tracking event within the shared ValueCallbackTask class; the frame
        // number and info go in its two value slots.
        postToHandler(new ValueCallbackTask(this, frameNumber, objectTrackingInfo, camDevice, 1));
    }

    public static final int CALLBACK_TYPE = 0;
}
