/*
 * Relays post-processor status changes to a PostProcessorStatusCallback by queuing a task through
 * postToHandler for each report.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PostProcessorStatusCallback;

public class PostProcessorStatusCallbackForwarder extends CallbackForwarder<PostProcessorStatusCallback>
        implements PostProcessorStatusCallback {
    public static PostProcessorStatusCallbackForwarder wrap(PostProcessorStatusCallback callback,
            Handler callbackHandler) {
        // A missing callback produces null, not an empty forwarder.
        return callback == null ? null : new PostProcessorStatusCallbackForwarder(callback, callbackHandler);
    }

    public PostProcessorStatusCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }

    @Override
    public final void onPostProcessorStatusChanged(int id, int status, CamDevice camDevice) {
        // ProcessingFrameTask is shared with PictureCallbackForwarder's frame-collection progress,
        // which uses code 0; here the id and status fill its two int slots under code 1.
        postToHandler(new ProcessingFrameTask(this, id, status, camDevice, 1));
    }

    public static final int CALLBACK_TYPE = 0;
}
