/*
 * Posts a burst start or completion event, with its index and device, straight to the
 * BurstPictureCallback target of a BurstPictureBufferCallbackForwarder. Kind 0 means started and
 * any other kind means completed, so callers must choose the kind that matches the event.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;

public final class BurstBufferStateTask implements Runnable {
    public final int kind;
    public final int index;
    public final CamDevice device;
    public final BurstPictureBufferCallbackForwarder forwarder;

    public BurstBufferStateTask(BurstPictureBufferCallbackForwarder forwarder, int index, CamDevice device,int kind) {
        this.kind = kind;
        this.forwarder = forwarder;
        this.index = index;
        this.device = device;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((BurstPictureCallback)forwarder.target).onBurstPictureStarted(index, device);
                return;
            default:
                ((BurstPictureCallback)forwarder.target).onBurstPictureCompleted(index, device);
                return;
        }
    }
}
