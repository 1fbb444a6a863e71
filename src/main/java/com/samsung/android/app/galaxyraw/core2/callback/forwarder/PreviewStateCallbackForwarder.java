/*
 * Relays the outcome of each preview request (applied, removed or failed) to a
 * PreviewStateCallback by queuing one PreviewStateCallbackTask per event through postToHandler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewStateCallback;

public class PreviewStateCallbackForwarder extends CallbackForwarder<PreviewStateCallback>
        implements PreviewStateCallback {
    public static PreviewStateCallbackForwarder wrap(PreviewStateCallback callback, Handler callbackHandler) {
        // Returns null for a null callback instead of creating a forwarder.
        return callback == null ? null : new PreviewStateCallbackForwarder(callback, callbackHandler);
    }

    public PreviewStateCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }

    @Override
    public final void onPreviewRequestApplied(int viewId, CamDevice camDevice) {
        // PreviewStateCallbackTask codes are 2 for applied, 1 for removed and 0 for error; each
        // task carries the view id and the device.
        postToHandler(new PreviewStateCallbackTask(this, viewId, camDevice, 2));
    }

    @Override
    public final void onPreviewRequestError(int viewId, CamDevice camDevice) {
        postToHandler(new PreviewStateCallbackTask(this, viewId, camDevice, 0));
    }

    @Override
    public final void onPreviewRequestRemoved(int viewId, CamDevice camDevice) {
        postToHandler(new PreviewStateCallbackTask(this, viewId, camDevice, 1));
    }

    public static final int CALLBACK_TYPE = 0;
}
