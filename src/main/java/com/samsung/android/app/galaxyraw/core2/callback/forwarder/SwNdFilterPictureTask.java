/*
 * Defers delivery of one SW ND filter picture buffer and its description to the forwarder's
 * listener. Kind 0 reports a raw picture and every other kind the final picture, the reverse of
 * the mapping MultiExposurePictureTask uses.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

/**
 * Runnable task holder for SW ND filter picture callback forwarding.
 */
public final class SwNdFilterPictureTask implements Runnable {
    /**
     * 0 selects the raw picture callback; any other value selects the final one.
     */
    public final int mKind;
    public final SwNdFilterPictureCallbackForwarder mForwarder;
    public final ByteBuffer mBuffer;
    public final PictureDataInfo mInfo;
    public final CamDevice mDevice;

    public SwNdFilterPictureTask(SwNdFilterPictureCallbackForwarder forwarder,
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

    @Override
    public final void run() {
        CamDevice camera = mDevice;
        PictureDataInfo info = mInfo;
        ByteBuffer buffer = mBuffer;
        // The target is read through the base type and must be a SwNdFilterPictureCallback, or the
        // cast throws ClassCastException.
        CallbackForwarder forwarder = mForwarder;
        switch (mKind) {
            case 0:
                int defaultValue = SwNdFilterPictureCallbackForwarder.DEFAULT_VALUE;
                ((SwNdFilterPictureCallback) forwarder.target).onRawPictureTaken(buffer,
                        info, camera);
                return;
            // Kind 1 and any other non-zero value report the final picture.
            default:
                defaultValue = SwNdFilterPictureCallbackForwarder.DEFAULT_VALUE;
                ((SwNdFilterPictureCallback) forwarder.target).onPictureTaken(buffer, info,
                        camera);
        }
    }
}
