/*
 * Posts a burst start or completion event to the BurstPictureCallback, reached through a
 * BurstPictureBufferCallbackForwarder$1 and its outer forwarder's target. The index comes from a
 * NotifyContainer. Kind 0 reports a start and any other kind reports completion, in both cases
 * with container.index and the device.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;

public final class BurstBufferNotifyTask implements Runnable {
    public final int kind;
    public final CamDevice device;
    public final BurstPictureBufferCallbackForwarder.NotifyContainer container;
    public final BurstPictureBufferCallbackForwarder$1 forwarder;

    public BurstBufferNotifyTask(BurstPictureBufferCallbackForwarder$1 forwarder, BurstPictureBufferCallbackForwarder.NotifyContainer container, CamDevice device,int kind) {
        this.kind = kind;
        this.forwarder = forwarder;
        this.container = container;
        this.device = device;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((BurstPictureCallback)forwarder.outer.target).onBurstPictureStarted(container.index, device);
                return;
            default:
                ((BurstPictureCallback)forwarder.outer.target).onBurstPictureCompleted(container.index, device);
                return;
        }
    }
}
