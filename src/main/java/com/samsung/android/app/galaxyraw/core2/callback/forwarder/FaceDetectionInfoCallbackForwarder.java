/*
 * Relays face detection results by packing the timestamp, FaceDetectionInfo and device into a
 * CallbackDispatchTask for postToHandler; wrap builds it while refusing a null target.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.FaceDetectionInfoCallback;

/**
 * Class to forward FaceDetectionInfoCallback on specific Handler thread.
 */
public class FaceDetectionInfoCallbackForwarder extends CallbackForwarder<FaceDetectionInfoCallback>
        implements FaceDetectionInfoCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Performs no null check on the target or the handler.
     */
    public FaceDetectionInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static FaceDetectionInfoCallbackForwarder wrap(FaceDetectionInfoCallback target, Handler handler) {
        // Callers receive null instead of a forwarder when the target is null.
        if (target == null) {
            return null;
        } else {
            return new FaceDetectionInfoCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onFaceDetection(Long timestamp, FaceDetectionInfo faceDetectionInfo, CamDevice camDevice) {
        // The FaceDetectionInfo reference goes to the task unchanged with constant 21.
        postToHandler(new CallbackDispatchTask(this, timestamp, faceDetectionInfo, camDevice,
                21));
    }

}
