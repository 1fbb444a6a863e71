package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callbackutil.BufferForwardData;
import com.samsung.android.app.galaxyraw.core2.callbackutil.BufferForwarder;
import com.samsung.android.app.galaxyraw.core2.callbackutil.NotifyForwardData;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

/**
 * Delivers burst pictures copied by the BufferForwarder; the completion count is notified through
 * the same forwarder so it reaches the callback after the pictures queued before it.
 */
public class BurstPictureBufferCallbackForwarder extends BufferCallbackForwarder<BurstPictureCallback> {
    public static final CLog.Tag TAG = new CLog.Tag("BurstPictureBufferCallbackForwarder");

    public BurstPictureBufferCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }

    public final void onBurstPictureStarted(int count, CamDevice device) {
        postToHandler(new BurstBufferStateTask(this, count, device, 0));
    }

    public final void onBurstPictureCompleted(int count, CamDevice device) {
        if (!notifyForwarder(count, device)) {
            postToHandler(new BurstBufferStateTask(this, count, device, 1));
        }
    }

    @Override
    public final CLog.Tag getLogTag() {
        return TAG;
    }

    @Override
    public final BufferForwarder.ForwardCallback createForwardCallback() {
        return new BufferForwarder.ForwardCallback() {
            @Override
            public void onBuffer(BufferForwardData data) {
                PictureDataInfo info = new PictureDataInfo(new PictureDataInfo.Builder(data.info.format,
                        data.info.size, data.info.getCaptureResult()));
                postToHandler(() -> ((BurstPictureCallback) target).onBurstPictureTaken(data.buffer, info, data.device));
            }

            @Override
            public void onNotify(NotifyForwardData data) {
                postToHandler(new BurstBufferStateTask(BurstPictureBufferCallbackForwarder.this,
                        (Integer) data.payload, data.device, 1));
            }
        };
    }
}
