package com.samsung.android.app.galaxyraw.core2.device;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.util.function.Consumer;

public final class RequestRemovedConsumer implements Consumer {
    public final int mode;
    public final int requestId;

    /**
     * The first argument is the request id given to onPreviewRequestRemoved; the mode comes last,
     * as in the sibling classes.
     */
    public RequestRemovedConsumer(int requestId, int mode) {
        this.mode = mode;
        this.requestId = requestId;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.requestId;
        int i2 = this.mode;
        CamDevice.PreviewStateCallback previewStateCallback = (CamDevice.PreviewStateCallback) obj;
        // Both modes make the same call.
        switch (i2) {
            case 0:
                previewStateCallback.onPreviewRequestRemoved(i);
                return;
            default:
                previewStateCallback.onPreviewRequestRemoved(i);
                return;
        }
    }
}
