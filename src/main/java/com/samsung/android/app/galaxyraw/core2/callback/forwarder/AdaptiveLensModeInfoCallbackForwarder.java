/*
 * Re-delivers adaptive lens mode changes on a Handler's thread. Unlike the timestamped forwarders,
 * it packs only the value and device into a MakerCallbackTask.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AdaptiveLensModeInfoCallback;

public class AdaptiveLensModeInfoCallbackForwarder extends CallbackForwarder<AdaptiveLensModeInfoCallback> implements AdaptiveLensModeInfoCallback {
    public static final int FORWARD_KIND = 0;

    public static AdaptiveLensModeInfoCallbackForwarder wrap(AdaptiveLensModeInfoCallback callback, Handler handler) {
        // A null callback yields null and no forwarder, so the constructor's ConditionChecker call
        // never receives a null target from wrap.
        return (callback == null) ? null : new AdaptiveLensModeInfoCallbackForwarder(callback, handler);
    }

    public AdaptiveLensModeInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    @Override
    public final void onAdaptiveLensModeInfoChanged(AdaptiveLensModeInfoCallback.AdaptiveLensModeInfo value, CamDevice device) {
        postToHandler(new MakerCallbackTask(this, value, device, 0));
    }
}
