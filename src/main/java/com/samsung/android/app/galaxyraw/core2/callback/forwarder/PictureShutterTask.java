/*
 * Defers a shutter-related event, an index and a boxed timestamp, to a picture listener. Kind 0
 * reports that a capture is available; every other kind reports the shutter.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;

/**
 * Runnable task holder for picture shutter callback forwarding.
 */
public final class PictureShutterTask implements Runnable {
    public final int mKind;
    public final PictureCallbackForwarder mForwarder;
    public final int mId;
    /**
     * Kept boxed and passed on as is, so a null timestamp reaches the listener as null rather than
     * failing here.
     */
    public final Long mTimestamp;
    public final CamDevice mDevice;

    public PictureShutterTask(PictureCallbackForwarder forwarder, int index, Long timestamp,
                              CamDevice camera, int kind) {
        mKind = kind;
        mForwarder = forwarder;
        mId = index;
        mTimestamp = timestamp;
        mDevice = camera;
    }

    /**
     * Executes callback task.
     */
    @Override
    public final void run() {
        CamDevice camera = mDevice;
        Long timestamp = mTimestamp;
        int index = mId;
        CallbackForwarder forwarder = mForwarder;
        switch (mKind) {
            case 0:
                int callbackType = PictureCallbackForwarder.CALLBACK_TYPE;
                ((PictureCallback) forwarder.target).onCaptureAvailable(index, timestamp,
                        camera);
                return;
            // Any non-zero kind, e.g. 1, calls onShutter with the same index and timestamp.
            default:
                callbackType = PictureCallbackForwarder.CALLBACK_TYPE;
                ((PictureCallback) forwarder.target).onShutter(index, timestamp, camera);
        }
    }
}
