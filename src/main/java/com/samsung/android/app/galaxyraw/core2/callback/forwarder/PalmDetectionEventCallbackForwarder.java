/*
 * Queues palm-detection events for a PalmDetectionEventCallback through postToHandler, so the
 * listener sees each event only when the handler runs its task.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.graphics.Rect;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PalmDetectionEventCallback;

public class PalmDetectionEventCallbackForwarder extends CallbackForwarder<PalmDetectionEventCallback>
        implements PalmDetectionEventCallback {
    public static PalmDetectionEventCallbackForwarder wrap(PalmDetectionEventCallback callback,
            Handler callbackHandler) {
        // Yields null for a null callback instead of a forwarder around nothing.
        return callback == null ? null : new PalmDetectionEventCallbackForwarder(callback, callbackHandler);
    }

    public PalmDetectionEventCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }

    @Override
    public final void onPalmDetection(Long frameNumber, Rect detectedRect, CamDevice camDevice) {
        // Puts the frame number and detected rectangle into a ValueCallbackTask with code 2, a
        // code no other event in this package uses.
        postToHandler(new ValueCallbackTask(this, frameNumber, detectedRect, camDevice, 2));
    }

    public static final int CALLBACK_TYPE = 0;
}
