/*
 * Defers one picture status event with an integer code to a picture listener and picks the
 * callback from the kind. Kinds 0 to 3 mean progress, frame collection completed, post-processing
 * error and error. Any other value means frame collection stopped.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;

/**
 * Runnable task holder for picture status callback forwarding.
 */
public final class PictureStatusTask implements Runnable {
    public final int mKind;
    public final PictureCallbackForwarder mForwarder;
    /**
     * Handed on unchanged. Whether it is a progress value or an error code depends on the kind.
     */
    public final int mCode;
    public final CamDevice mDevice;

    public PictureStatusTask(PictureCallbackForwarder forwarder,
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
        switch (mKind) {
            case 0:
                int callbackType = PictureCallbackForwarder.CALLBACK_TYPE;
                ((PictureCallback) forwarder.target).onProgress(code, camera);
                return;

            // Uses the overload taking code and camera, not the camera, Uri and index form that
            // PictureEventTask sends.
            case 1:
                callbackType = PictureCallbackForwarder.CALLBACK_TYPE;
                ((PictureCallback) forwarder.target)
                        .onPostProcessingFrameCollectionCompleted(code, camera);
                return;

            case 2:
                callbackType = PictureCallbackForwarder.CALLBACK_TYPE;
                ((PictureCallback) forwarder.target).onPostProcessingError(code, camera);
                return;

            case 3:
                callbackType = PictureCallbackForwarder.CALLBACK_TYPE;
                ((PictureCallback) forwarder.target).onError(code, camera);
                return;

            // Reached for kind 4 and every value outside 0 to 3, including negatives.
            default:
                callbackType = PictureCallbackForwarder.CALLBACK_TYPE;
                ((PictureCallback) forwarder.target)
                        .onPostProcessingFrameCollectionStopped(code, camera);
        }
    }
}
