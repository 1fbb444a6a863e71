/*
 * Defers one SW ND filter status code to the forwarder's listener. Kind 0 reports it as progress
 * and every other kind as an error.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.SwNdFilterPictureCallback;

/**
 * Runnable task holder for SW ND filter status callback forwarding.
 */
public final class SwNdFilterStatusTask implements Runnable {
    public final int mKind;
    public final SwNdFilterPictureCallbackForwarder mForwarder;
    /**
     * Passed unchanged to whichever callback the kind picks.
     */
    public final int mCode;
    public final CamDevice mDevice;

    public SwNdFilterStatusTask(SwNdFilterPictureCallbackForwarder forwarder,
                                int code,
                                CamDevice camera,
                                int kind) {
        mKind = kind;
        mForwarder = forwarder;
        mCode = code;
        mDevice = camera;
    }

    @Override
    public final void run() {
        CamDevice camera = mDevice;
        int code = mCode;
        CallbackForwarder forwarder = mForwarder;
        switch (mKind) {
            case 0:
                int defaultValue = SwNdFilterPictureCallbackForwarder.DEFAULT_VALUE;
                ((SwNdFilterPictureCallback) forwarder.target).onProgress(code, camera);
                return;
            // Any non-zero kind, e.g. 1 or 2, reports the code as an error.
            default:
                defaultValue = SwNdFilterPictureCallbackForwarder.DEFAULT_VALUE;
                ((SwNdFilterPictureCallback) forwarder.target).onError(code, camera);
        }
    }
}
