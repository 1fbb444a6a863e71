/*
 * Bundles an active count, a pending count and a device into a Consumer that reports both counts,
 * in that order, to one callback.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.PostProcessorStatusCallback;

import java.util.function.Consumer;

public final class SequenceCountNotifier implements Consumer {
    public final CamDevice device;
    public final int code;
    public final int activeCount;
    public final int pendingCount;

    public SequenceCountNotifier(int activeCount, int pendingCount, CamDevice camDevice, int code) {
        this.code = code;
        this.activeCount = activeCount;
        this.pendingCount = pendingCount;
        this.device = camDevice;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        // Only code 0 selects PictureCallback.onProcessingFrameCollected; every other code, such
        // as the 1 that CallbackHelper passes, goes to PostProcessorStatusCallback.
        if (this.code != 0) {
            ((PostProcessorStatusCallback) t).onPostProcessorStatusChanged(this.activeCount, this.pendingCount, this.device);
        } else {
            ((PictureCallback) t).onProcessingFrameCollected(this.activeCount, this.pendingCount, this.device);
        }
    }
}
