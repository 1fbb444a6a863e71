/*
 * Relays changes of the running physical camera id to a RunningPhysicalIdCallback by queuing them
 * through postToHandler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.RunningPhysicalIdCallback;

public class RunningPhysicalIdCallbackForwarder extends CallbackForwarder<RunningPhysicalIdCallback>
        implements RunningPhysicalIdCallback {
    public static RunningPhysicalIdCallbackForwarder wrap(RunningPhysicalIdCallback callback, Handler callbackHandler) {
        // Returns null for a null callback.
        return callback == null ? null : new RunningPhysicalIdCallbackForwarder(callback, callbackHandler);
    }

    public RunningPhysicalIdCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }

    @Override
    public final void onRunningPhysicalIdChanged(CamDevice camDevice, Long frameNumber, String newValue) {
        // The interface passes the device first, but the task takes the frame number and new id
        // first and the device third, matching the other ValueCallbackTask users; the code is 6.
        postToHandler(new ValueCallbackTask(this, frameNumber, newValue, camDevice, 6));
    }

    public static final int CALLBACK_TYPE = 0;
}
