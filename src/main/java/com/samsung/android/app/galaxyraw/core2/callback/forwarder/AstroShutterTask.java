/*
 * Delays one per-frame astro capture event until run() hands it to the forwarder's
 * AstroPictureCallback. The event is an index, a Long value and the device. Kind 0 reports that
 * the capture is available, and any other kind reports a shutter event.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;

public final class AstroShutterTask implements Runnable {
    public final int kind;
    public final CamDevice device;
    /**
     * The value is kept boxed and handed to the callback unchanged; run() never unboxes it.
     */
    public final Long value;
    public final int index;
    public final AstroPictureCallbackForwarder forwarder;

    public AstroShutterTask(AstroPictureCallbackForwarder forwarder, int index, Long value, CamDevice device,int kind) {
        this.kind = kind;
        this.forwarder = forwarder;
        this.index = index;
        this.value = value;
        this.device = device;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((AstroPictureCallback) forwarder.target).onCaptureAvailable(index, value, device);
                return;
            default:
                ((AstroPictureCallback) forwarder.target).onShutter(index, value, device);
                return;
        }
    }
}
