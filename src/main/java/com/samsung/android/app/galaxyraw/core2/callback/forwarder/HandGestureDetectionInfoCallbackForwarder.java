/*
 * Forwards hand gesture detections by packing the hand count, detection list and device into a
 * CallbackDispatchTask for postToHandler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.HandGestureDetectionInfoCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to forward HandGestureDetectionInfoCallback on specific Handler thread.
 */
public class HandGestureDetectionInfoCallbackForwarder extends CallbackForwarder<HandGestureDetectionInfoCallback>
        implements HandGestureDetectionInfoCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * No null check; wrap supplies that.
     */
    public HandGestureDetectionInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    /**
     * A factory method to create forwarder.
     *
     * @param target original CallbackInterface
     * @param handler handler to forward
     */
    public static HandGestureDetectionInfoCallbackForwarder wrap(HandGestureDetectionInfoCallback target, Handler handler) {
        // A null target produces null rather than a forwarder.
        if (target == null) {
            return null;
        } else {
            return new HandGestureDetectionInfoCallbackForwarder(target, handler);
        }
    }

    @Override
    public final void onHandGestureDetected(Integer numberOfHands, List handGestureDetectionInfoList, CamDevice camDevice) {
        // numberOfHands fills the slot other forwarders use for a timestamp; the list must be an
        // ArrayList or null, since another List type makes the cast throw ClassCastException
        // before anything is posted. Constant 22.
        postToHandler(new CallbackDispatchTask(this, numberOfHands, (ArrayList) handGestureDetectionInfoList, camDevice,
                22));
    }
}
