/*
 * Relays object-detection regions to an ObjectDetectionInfoCallback by packing each report into a
 * task and queuing it through postToHandler, using the Handler given at construction.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ObjectDetectionInfoCallback;

public class ObjectDetectionInfoCallbackForwarder extends CallbackForwarder<ObjectDetectionInfoCallback>
        implements ObjectDetectionInfoCallback {
    public static ObjectDetectionInfoCallbackForwarder wrap(ObjectDetectionInfoCallback callback,
            Handler callbackHandler) {
        // Returns null for null input; otherwise it passes the typed callback to the constructor,
        // which itself accepts any Object.
        return callback == null ? null : new ObjectDetectionInfoCallbackForwarder(callback, callbackHandler);
    }

    public ObjectDetectionInfoCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }

    @Override
    public final void onObjectDetected(MeteringRectangle[] roi, Rect activeArraySize, CamDevice camDevice) {
        // Puts the metering-region array and the active-array rectangle into a ValueCallbackTask
        // under code 0. The other forwarders here reuse ValueCallbackTask with codes 1 through 6,
        // one code per event.
        postToHandler(new ValueCallbackTask(this, roi, activeArraySize, camDevice, 0));
    }

    public static final int CALLBACK_TYPE = 0;
}
