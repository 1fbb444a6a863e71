/*
 * Wraps a NaturalBlurInfoCallback so that each blur-info update is handed to the superclass's
 * postToHandler as a task object, instead of being handled on the thread that reported it.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.NaturalBlurInfoCallback;

public class NaturalBlurInfoCallbackForwarder extends CallbackForwarder<NaturalBlurInfoCallback>
        implements NaturalBlurInfoCallback {
    /**
     * A null callback yields null rather than a forwarder, so an absent listener stays absent
     * after wrapping.
     */
    public static NaturalBlurInfoCallbackForwarder wrap(NaturalBlurInfoCallback callback, Handler callbackHandler) {
        return callback == null ? null : new NaturalBlurInfoCallbackForwarder(callback, callbackHandler);
    }

    public NaturalBlurInfoCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }

    @Override
    public final void onNaturalBlurInfoChanged(Long frameNumber, NaturalBlurInfoCallback.NaturalBlurInfo naturalBlurInfo,
            CamDevice camDevice) {
        // Packs the frame number, blur info and device into a CallbackDispatchTask with code 29;
        // this method returns as soon as the task is handed over.
        postToHandler(new CallbackDispatchTask(this, frameNumber, naturalBlurInfo, camDevice, 29));
    }

    public static final int CALLBACK_TYPE = 0;
}
