/*
 * Re-delivers action-shot results on a Handler's thread by turning each call into a posted
 * CallbackDispatchTask.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ActionShotResultCallback;

public class ActionShotResultCallbackForwarder extends CallbackForwarder<ActionShotResultCallback> implements ActionShotResultCallback {
    public static final int FORWARD_KIND = 0;

    public static ActionShotResultCallbackForwarder wrap(ActionShotResultCallback callback, Handler handler) {
        // A null callback yields null rather than a forwarder, so callers can wrap an optional
        // listener without checking it first.
        return (callback == null) ? null : new ActionShotResultCallbackForwarder(callback, handler);
    }

    public ActionShotResultCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    @Override
    public final void onActionShotResult(Long timestamp, long[] auxData, CamDevice device) {
        // Timestamp, auxiliary data and device go into the task with trailing integer 0, and the
        // post is skipped once the looper thread has died.
        postToHandler(new CallbackDispatchTask(this, timestamp, auxData, device, 0));
    }
}
