/*
 * Defers one integer code from a camera device to a callback, as a Runnable, so the report can be
 * posted and delivered later. Two forwarder types share this class: astro picture forwarders for
 * progress and astro errors, and device state forwarders for device errors. That is why forwarder
 * is typed as the common CallbackForwarder and is cast back in run() to the class that matches
 * kind.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;

/**
 * The astro constructor takes its kind, 0 for progress and 2 for an astro error; the state
 * constructor sets kind 1, a device error.
 */
public final class AstroProgressTask implements Runnable {
    public final int kind;
    public final int code;
    public final CamDevice device;
    /**
     * Only the base type is stored here. run() casts it to the concrete forwarder for kind, so a
     * kind that disagrees with the constructor used throws ClassCastException when the task runs,
     * not when it is built.
     */
    public final CallbackForwarder forwarder;

    public AstroProgressTask(AstroPictureCallbackForwarder forwarder, int code,CamDevice device, int kind) {
        this.kind = kind;
        this.forwarder = forwarder;
        this.code = code;
        this.device = device;
    }
    /**
     * The device comes before the code here, which is the reverse of the astro constructor's
     * order.
     */
    public AstroProgressTask(CamDeviceStateCallbackForwarder forwarder, CamDevice device, int code) {
        this.kind = 1;
        this.forwarder = forwarder;
        this.device = device;
        this.code = code;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AstroPictureCallbackForwarder astroForwarder = (AstroPictureCallbackForwarder) forwarder;
                ((AstroPictureCallback)astroForwarder.target).onProgress(code,device);
                return;
            case 2:
                AstroPictureCallbackForwarder astroErrorForwarder = (AstroPictureCallbackForwarder) forwarder;
                ((AstroPictureCallback)astroErrorForwarder.target).onError(code,device);
                return;
            // Every kind other than 0 and 2 lands here, including the 1 set by the state
            // constructor. The code is passed after the device, in the reverse of the onProgress
            // and onError order.
            default:
                CamDeviceStateCallbackForwarder stateForwarder = (CamDeviceStateCallbackForwarder) forwarder;
                ((CamDevice.StateCallback)stateForwarder.target).onCameraDeviceError(device,code);
                return;
        }
    }
}
