/*
 * Relays burst-shot frame-rate changes to a Handler's thread, created via wrap, which returns null
 * for a null callback.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.BurstShotFpsCallback;

public class BurstShotFpsCallbackForwarder extends CallbackForwarder<BurstShotFpsCallback> implements BurstShotFpsCallback {
    public static final int FORWARD_KIND = 0;

    public static BurstShotFpsCallbackForwarder wrap(BurstShotFpsCallback callback, Handler handler) {
        return (callback == null) ? null : new BurstShotFpsCallbackForwarder(callback, handler);
    }

    public BurstShotFpsCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    @Override
    public final void onBurstShotFpsChanged(Long timestamp, Integer value, CamDevice device) {
        // Integer 11 is passed with the timestamp, value and device, and nothing is posted once
        // the looper thread has ended.
        postToHandler(new CallbackDispatchTask(this, timestamp, value, device, 11));
    }
}
