/*
 * Defers one device-level notification with no timestamp, only a payload and the CamDevice, to a
 * callback reached through a CallbackForwarder. kind picks both the concrete forwarder to cast to
 * and the payload type. Kind 0 passes an AdaptiveLensModeInfo and kind 1 an Integer lens
 * suggestion. Any other kind passes a MakerInterface to report that the device is ready.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.callback.AdaptiveLensModeInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LensSuggestionCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MakerStateCallback;

public final class MakerCallbackTask implements Runnable {
    public final int kind;
    public final CamDevice device;
    public final Object payload;
    /**
     * Only the base class is stored here. Each branch of run() casts it to the forwarder class
     * that its kind requires.
     */
    public final CallbackForwarder forwarder;

    public MakerCallbackTask(CallbackForwarder forwarder, Object payload, CamDevice device,int kind) {
        this.kind = kind;
        this.forwarder = forwarder;
        this.payload = payload;
        this.device = device;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdaptiveLensModeInfoCallbackForwarder adaptiveLensForwarder = (AdaptiveLensModeInfoCallbackForwarder) forwarder;
                ((AdaptiveLensModeInfoCallback) adaptiveLensForwarder.target).onAdaptiveLensModeInfoChanged((AdaptiveLensModeInfoCallback.AdaptiveLensModeInfo) payload, device);
                return;
            case 1:
                LensSuggestionCallbackForwarder lensSuggestionForwarder = (LensSuggestionCallbackForwarder) forwarder;
                ((LensSuggestionCallback) lensSuggestionForwarder.target).onLensSuggestion((Integer) payload, device);
                return;
            // The default branch covers every kind except 0 and 1, so onCamDeviceReady is the
            // fallback, and its payload must be a MakerInterface.
            default:
                    MakerStateCallbackForwarder makerStateForwarder = (MakerStateCallbackForwarder) forwarder;
                    ((MakerStateCallback) makerStateForwarder.target).onCamDeviceReady((MakerInterface) payload, device);
                    return;
        }
    }
}
