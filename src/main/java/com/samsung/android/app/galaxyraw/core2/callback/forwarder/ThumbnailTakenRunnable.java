/*
 * Runnable that holds one thumbnail buffer, its info and the device, and when run hands them to
 * the forwarder's target as either a draft or a final thumbnail, depending on kind.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ThumbnailCallback;

import java.nio.ByteBuffer;

public final class ThumbnailTakenRunnable implements Runnable {
    public final ThumbnailCallback.DataInfo info;
    public final ByteBuffer buffer;
    public final ThumbnailCallbackForwarder forwarder;
    public final CamDevice device;
    public final int kind;

    public ThumbnailTakenRunnable(ThumbnailCallbackForwarder forwarder, ByteBuffer buffer, ThumbnailCallback.DataInfo info, CamDevice device, int kind) {
        this.kind = kind;
        this.forwarder = forwarder;
        this.buffer = buffer;
        this.info = info;
        this.device = device;
    }

    @Override
    public void run() {
        // kind 0 delivers the draft thumbnail, any other kind the final thumbnail
        switch (kind) {
            case 0:
                ((ThumbnailCallback) forwarder.target).onDraftThumbnailTaken(buffer, info, device);
                return;
            default:
                ((ThumbnailCallback) forwarder.target).onThumbnailTaken(buffer, info, device);
                return;
        }
    }
}
