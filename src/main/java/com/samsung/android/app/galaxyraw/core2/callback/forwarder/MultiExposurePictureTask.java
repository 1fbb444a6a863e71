/*
 * Defers delivery of one multi-exposure picture, its data buffer and its description, to the
 * listener held by the forwarder. The kind picks the processed picture callback for 0 and the raw
 * picture callback for every other value. Buffer, info and device are handed over unchanged.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

/**
 * Runnable task holder for multi exposure picture callback forwarding.
 */
public final class MultiExposurePictureTask implements Runnable {
    /**
     * 0 selects the processed picture; any other value selects the raw one.
     */
    public final int mKind;
    public final MultiExposurePictureCallbackForwarder mForwarder;
    /**
     * Held by reference until run, so the listener receives the buffer's position and contents as
     * they are when the task runs.
     */
    public final ByteBuffer mBuffer;
    public final PictureDataInfo mInfo;
    public final CamDevice mDevice;

    public MultiExposurePictureTask(MultiExposurePictureCallbackForwarder forwarder,
                                    ByteBuffer buffer,
                                    PictureDataInfo info,
                                    CamDevice camera,
                                    int kind) {
        mKind = kind;
        mForwarder = forwarder;
        mBuffer = buffer;
        mInfo = info;
        mDevice = camera;
    }

    /**
     * Executes callback task.
     */
    @Override
    public final void run() {
        CamDevice camera = mDevice;
        PictureDataInfo info = mInfo;
        ByteBuffer buffer = mBuffer;
        CallbackForwarder forwarder = mForwarder;
        // forwarder.target must be a MultiExposurePictureCallback or the cast throws
        // ClassCastException.
        switch (mKind) {
            case 0:
                int defaultValue = MultiExposurePictureCallbackForwarder.DEFAULT_VALUE;
                ((MultiExposurePictureCallback) forwarder.target).onPictureTaken(buffer,
                        info, camera);
                return;
            // Covers kind 1 and every other non-zero value, so a raw picture is reported whenever
            // the kind is not 0.
            default:
                defaultValue = MultiExposurePictureCallbackForwarder.DEFAULT_VALUE;
                ((MultiExposurePictureCallback) forwarder.target).onRawPictureTaken(buffer,
                        info, camera);
        }
    }
}
