/*
 * Defers one preview request event with an integer code to a preview state listener. Kind 0
 * reports an error for the request, kind 1 its removal, and every other kind that it was applied.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewStateCallback;

/**
 * Runnable task holder for preview state callback forwarding.
 */
public final class PreviewStateCallbackTask implements Runnable {
    public final int mKind;
    public final PreviewStateCallbackForwarder mForwarder;
    /**
     * Passed through as the first argument of whichever callback the kind picks.
     */
    public final int mCode;
    public final CamDevice mDevice;

    public PreviewStateCallbackTask(PreviewStateCallbackForwarder forwarder,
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
        // The target is read through the base type and must be a PreviewStateCallback for every
        // kind, or the cast throws ClassCastException.
        CallbackForwarder forwarder = mForwarder;
        switch (mKind) {
            case 0:
                int callbackType = PreviewStateCallbackForwarder.CALLBACK_TYPE;
                ((PreviewStateCallback) forwarder.target).onPreviewRequestError(code,
                        camera);
                return;
            case 1:
                callbackType = PreviewStateCallbackForwarder.CALLBACK_TYPE;
                ((PreviewStateCallback) forwarder.target).onPreviewRequestRemoved(code,
                        camera);
                return;
            // Kind 2 and any other value besides 0 and 1 report the request as applied.
            default:
                callbackType = PreviewStateCallbackForwarder.CALLBACK_TYPE;
                ((PreviewStateCallback) forwarder.target).onPreviewRequestApplied(code,
                        camera);
        }
    }
}
