/*
 * Forwards preview frames to a PreviewCallback as a ValueCallbackTask with code 4; its only
 * constructor is protected and passes null for both the callback and the handler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewCallback;

import java.nio.ByteBuffer;

/**
 * Forwards preview frames, posting straight to handler rather than through postToHandler.
 */
public class PreviewCallbackForwarder extends CallbackForwarder<PreviewCallback> implements PreviewCallback {
    protected PreviewCallbackForwarder() {
        super(null, null);
    }

    @Override
    public final void onPreviewFrame(ByteBuffer buffer, DataInfo dataInfo, CamDevice camDevice) {
        // Puts the buffer and dataInfo into the task as given; code 4 keeps this path apart from
        // PreviewBufferCallbackForwarder's buffer path, which uses code 3.
        ValueCallbackTask task = new ValueCallbackTask(this, buffer, dataInfo, camDevice, 4);
        handler.post(task);
    }

    public static final int CALLBACK_TYPE = 0;
}
