package com.samsung.android.app.galaxyraw.engine.request;

/**
 * Runs one snapshot step. 0 notifies start listeners, 1 takes the snapshot, and anything else
 * notifies interrupt listeners.
 */
public final class TakePreviewSnapShotRunnable implements Runnable {
    // Selects which step run() performs.
    public final int classId;
    public final TakePreviewSnapShotRequest request;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                TakePreviewSnapShotRequest.notifyStartListeners(this.request);
                return;
            case 1:
                TakePreviewSnapShotRequest.runSnapShot(this.request);
                return;
            default:
                TakePreviewSnapShotRequest.notifyInterruptListeners(this.request);
                return;
        }
    }

    public TakePreviewSnapShotRunnable(TakePreviewSnapShotRequest takePreviewSnapShotRequest, int i) {
        this.classId = i;
        this.request = takePreviewSnapShotRequest;
    }
}
