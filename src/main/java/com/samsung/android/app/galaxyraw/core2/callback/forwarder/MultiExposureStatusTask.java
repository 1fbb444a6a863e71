/*
 * Defers one multi-exposure status event carrying an integer code to the forwarder's listener.
 * Kind 0 reports the code as an error, kind 1 as a burst start, and every other kind as a burst
 * completion, always with the stored device.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.MultiExposurePictureCallback;

/**
 * Runnable task holder for multi exposure status callback forwarding.
 */
public final class MultiExposureStatusTask implements Runnable {
    /**
     * Chosen by the creator. Every value other than 0 and 1 means burst completed.
     */
    public final int mKind;
    public final MultiExposurePictureCallbackForwarder mForwarder;
    /**
     * Passed to the listener unchanged whatever the kind; its meaning depends on the callback
     * chosen.
     */
    public final int mCode;
    public final CamDevice mDevice;

    public MultiExposureStatusTask(MultiExposurePictureCallbackForwarder forwarder,
                                   int code,
                                   CamDevice camera,
                                   int kind) {
        mKind = kind;
        mForwarder = forwarder;
        mCode = code;
        mDevice = camera;
    }

    /**
     * Executes callback task.
     */
    @Override
    public final void run() {
        CamDevice camera = mDevice;
        int code = mCode;
        CallbackForwarder forwarder = mForwarder;
        // Every branch casts forwarder.target to MultiExposurePictureCallback, so the forwarder
        // must hold one whatever the kind.
        switch (mKind) {
            case 0:
                int defaultValue = MultiExposurePictureCallbackForwarder.DEFAULT_VALUE;
                ((MultiExposurePictureCallback) forwarder.target).onError(code, camera);
                return;
            case 1:
                defaultValue = MultiExposurePictureCallbackForwarder.DEFAULT_VALUE;
                ((MultiExposurePictureCallback) forwarder.target)
                        .onMultiExposureBurstPictureStarted(code, camera);
                return;
            // Kind 2 and any other unlisted value, negative ones included, end here as a completed
            // burst.
            default:
                defaultValue = MultiExposurePictureCallbackForwarder.DEFAULT_VALUE;
                ((MultiExposurePictureCallback) forwarder.target)
                        .onMultiExposureBurstPictureCompleted(code, camera);
        }
    }
}
