/*
 * Defers a pair of frame numbers to either a picture listener or a post-processor status listener.
 * Kind 0 reports a collected processing frame. Every other kind reports a post-processor status
 * change with the same two numbers.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PostProcessorStatusCallback;

/**
 * Runnable task holder for processing frame and post processor status callback forwarding.
 */
public final class ProcessingFrameTask implements Runnable {
    public final int mKind;
    /**
     * Typed as the base forwarder because its target may be either listener type, depending on the
     * kind.
     */
    public final CallbackForwarder mForwarder;
    /**
     * Holds the constructor's maxFrame and index in that order, and run passes them back in the
     * same order. For example, maxFrame 8 and index 3 arrive as 8, 3.
     */
    public final int mFirst;
    public final int mSecond;
    public final CamDevice mDevice;

    public ProcessingFrameTask(CallbackForwarder forwarder, int maxFrame, int index,
                               CamDevice device, int kind) {
        mKind = kind;
        mForwarder = forwarder;
        mFirst = maxFrame;
        mSecond = index;
        mDevice = device;
    }

    @Override
    public final void run() {
        CamDevice device = mDevice;
        int index = mSecond;
        int maxFrameCount = mFirst;
        CallbackForwarder forwarder = mForwarder;

        switch (mKind) {
            case 0:
                int callbackType = PictureCallbackForwarder.CALLBACK_TYPE;
                ((PictureCallback) forwarder.target).onProcessingFrameCollected(maxFrameCount,
                        index, device);
                return;

            // Any non-zero kind treats the target as a PostProcessorStatusCallback.
            default:
                callbackType = PostProcessorStatusCallbackForwarder.CALLBACK_TYPE;
                ((PostProcessorStatusCallback) forwarder.target)
                        .onPostProcessorStatusChanged(maxFrameCount, index, device);
        }
    }
}
