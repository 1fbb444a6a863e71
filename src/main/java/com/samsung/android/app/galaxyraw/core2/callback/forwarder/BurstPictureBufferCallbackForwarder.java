/*
 * Adapts a BufferForwarder to a BurstPictureCallback. createForwardCallback gives the forwarder a
 * callback that drops every notification. For each buffer, it builds a PictureDataInfo from the
 * buffer's format, size and capture result, then posts onBurstPictureTaken to the handler through
 * postToHandler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callbackutil.BufferForwardData;
import com.samsung.android.app.galaxyraw.core2.callbackutil.BufferForwarder;
import com.samsung.android.app.galaxyraw.core2.callbackutil.NotifyForwardData;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

/**
 * Delivers the burst pictures a BufferForwarder copied to the burst callback on its handler.
 */
public class BurstPictureBufferCallbackForwarder extends BufferCallbackForwarder<BurstPictureCallback> {
    public static final CLog.Tag TAG = new CLog.Tag("BurstPictureBufferCallbackForwarder");

    public BurstPictureBufferCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }

    @Override
    public final CLog.Tag getLogTag() {
        return TAG;
    }

    @Override
    public final BufferForwarder.ForwardCallback createForwardCallback() {
        return new BufferForwarder.ForwardCallback() {
            @Override
            public void onNotify(NotifyForwardData data) {}

            @Override
            public void onBuffer(BufferForwardData data) {
                // The info is built on the forwarder's thread before posting, so the posted lambda
                // captures the finished object along with the buffer and device.
                PictureDataInfo info = new PictureDataInfo(new PictureDataInfo.Builder(data.info.getFormat(), data.info.size,
                        data.info.getCaptureResult()));
                postToHandler(() -> ((BurstPictureCallback) target).onBurstPictureTaken(data.buffer, info, data.device));
            }
        };
    }
}
