/*
 * Posts a burst event, with its index and device, to the BurstPictureCallback target of a
 * BurstPictureCallbackForwarder when the task runs.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;

public final class BurstStateTask implements Runnable {
    public final int kind;
    public final int index;
    public final CamDevice device;
    public final BurstPictureCallbackForwarder forwarder;

    public BurstStateTask(BurstPictureCallbackForwarder forwarder, int index, CamDevice device,int kind) {
        this.kind = kind;
        this.forwarder = forwarder;
        this.index = index;
        this.device = device;
    }
    @Override
    public final void run() {
        // Here kind 0 means completed and any other kind means started, the reverse of
        // BurstBufferStateTask, so kind values cannot be swapped between the two task types.
        switch (kind) {
            case 0:
                ((BurstPictureCallback)forwarder.target).onBurstPictureCompleted(index, device);
                return;
            default:
                ((BurstPictureCallback)forwarder.target).onBurstPictureStarted(index, device);
                return;
        }
    }
}
