/*
 * Defers delivery of one picture buffer and its description to a picture listener. Kind 0 reports
 * the picture as a processing result and every other kind as the taken picture. Buffer, info and
 * device are passed through as stored.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

/**
 * Runnable task holder for picture data callback forwarding.
 */
public final class PictureDataTask implements Runnable {
    /**
     * 0 for a processing picture; any other value for the final picture.
     */
    public final int mKind;
    public final PictureCallbackForwarder mForwarder;
    /**
     * The same buffer reference the creator passed, assigned without copying, so changes made to
     * it before run are visible to the listener.
     */
    public final ByteBuffer mBuffer;
    public final PictureDataInfo mInfo;
    public final CamDevice mDevice;

    public PictureDataTask(PictureCallbackForwarder forwarder,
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
        // Both branches need forwarder.target to be a PictureCallback.
        switch (mKind) {
            case 0:
                int callbackType = PictureCallbackForwarder.CALLBACK_TYPE;
                ((PictureCallback) forwarder.target).onProcessingPictureTaken(buffer, info,
                        camera);
                return;
            // Every kind except 0 lands here, so kind 1 and any other value report the final
            // picture.
            default:
                callbackType = PictureCallbackForwarder.CALLBACK_TYPE;
                ((PictureCallback) forwarder.target).onPictureTaken(buffer, info, camera);
        }
    }
}
