/*
 * Consumer that tells a preview state callback, passed to accept, that the request with the id
 * captured at construction was removed. Both mode values make the same call.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

import java.util.function.Consumer;

public final class RequestRemovedConsumer implements Consumer {
    public final int mode;
    public final int requestId;

    public RequestRemovedConsumer(int requestId, int mode) {
        this.mode = mode;
        this.requestId = requestId;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The cast comes before the switch, so a non-PreviewStateCallback argument fails in every
        // mode. requestId is passed through unchanged.
        CamDevice.PreviewStateCallback previewStateCallback = (CamDevice.PreviewStateCallback) obj;
        switch (this.mode) {
            case 0:
                previewStateCallback.onPreviewRequestRemoved(this.requestId);
                return;
            default:
                previewStateCallback.onPreviewRequestRemoved(this.requestId);
                return;
        }
    }
}
