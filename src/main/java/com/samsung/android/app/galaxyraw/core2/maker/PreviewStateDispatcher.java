/*
 * Consumer that takes a PreviewStateCallback and reports a preview request event for a fixed
 * sequence id and device, choosing the removed or applied dispatcher in PhotoMakerBase by kind.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewStateCallback;

import java.util.function.Consumer;

public final class PreviewStateDispatcher implements Consumer {
    public final int kind;
    public final int sequenceId;
    public final CamDevice device;

    /**
     * Takes sequenceId before kind, so callers must pass them in that order.
     */
    public PreviewStateDispatcher(int sequenceId, int kind, CamDevice camDevice) {
        this.kind = kind;
        this.sequenceId = sequenceId;
        this.device = camDevice;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Throws ClassCastException if given anything but a PreviewStateCallback.
        PreviewStateCallback previewStateCallback = (PreviewStateCallback) obj;
        switch (this.kind) {
            case 0:
                PhotoMakerBase.dispatchPreviewRequestRemoved(this.sequenceId, this.device, previewStateCallback);
                return;
            // Every kind except 0 reports the request as applied.
            default:
                PhotoMakerBase.dispatchPreviewRequestApplied(this.sequenceId, this.device, previewStateCallback);
                return;
        }
    }
}
