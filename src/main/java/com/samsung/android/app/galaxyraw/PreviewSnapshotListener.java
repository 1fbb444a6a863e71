/*
 * Runs a picture ratio selection on the stored CommandReceiver when the preview snapshot is shown,
 * carrying the value chosen at construction. kind picks the real or the fake selection dispatch.
 */
package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;

public final class PreviewSnapshotListener implements PreviewAnimationLayerManager.PreviewSnapshotEventListener {
    public final int kind;
    public final CommandReceiver receiver;
    public final int value;

    /**
     * Argument order differs from field order: value comes second and kind last.
     */
    public PreviewSnapshotListener(com.samsung.android.app.galaxyraw.CommandReceiver commandReceiver, int value, int kind) {
        this.kind = kind;
        this.receiver = commandReceiver;
        this.value = value;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager.PreviewSnapshotEventListener
    public final void onPreviewSnapshotShow() {
        switch (this.kind) {
            case 0:
                // Kind 0 dispatches the real selection. Every other kind dispatches the fake one,
                // with the same receiver and value.
                CommandReceiver.dispatchPictureRatioSelect(this.receiver, this.value);
                return;
            default:
                CommandReceiver.dispatchFakePictureRatioSelect(this.receiver, this.value);
                return;
        }
    }
}
