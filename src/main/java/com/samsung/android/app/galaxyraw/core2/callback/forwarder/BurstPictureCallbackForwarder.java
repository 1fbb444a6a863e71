/*
 * Forwards burst capture start, completion and per-picture data to a handler through handler.post
 * directly, without the looper liveness check. It has no wrap factory, and its only constructor is
 * protected and passes null for both target and handler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

public class BurstPictureCallbackForwarder extends CallbackForwarder<BurstPictureCallback> implements BurstPictureCallback {
    public static final int FORWARD_KIND = 0;

    protected BurstPictureCallbackForwarder() {
        super(null, null);
    }

    @Override
    public final void onBurstPictureCompleted(int position, CamDevice device) {
        handler.post(new BurstStateTask(this, position, device, 0));
    }

    @Override
    public final void onBurstPictureStarted(int position, CamDevice device) {
        handler.post(new BurstStateTask(this, position, device, 1));
    }

    @Override
    public final void onBurstPictureTaken(ByteBuffer image, PictureDataInfo imageInfo, CamDevice device) {
        // Image data uses CallbackDispatchTask with 10, while start and completion use
        // BurstStateTask with 1 and 0.
        handler.post(new CallbackDispatchTask(this, image, imageInfo, device, 10));
    }
}
