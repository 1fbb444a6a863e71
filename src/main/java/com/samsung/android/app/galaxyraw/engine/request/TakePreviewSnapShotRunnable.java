package com.samsung.android.app.galaxyraw.engine.request;

/**
 * Reports the snapshot error: 0 when execute finds no preview surface, 1 on timeout, and anything
 * else on interrupt.
 */
public final class TakePreviewSnapShotRunnable implements Runnable {
    // Selects which step run() performs.
    public final int classId;
    public final TakePreviewSnapShotRequest request;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                this.request.executeSnapShotError();
                return;
            case 1:
                this.request.timeoutSnapShotError();
                return;
            default:
                this.request.interruptSnapShotError();
                return;
        }
    }

    public TakePreviewSnapShotRunnable(TakePreviewSnapShotRequest takePreviewSnapShotRequest, int classId) {
        this.classId = classId;
        this.request = takePreviewSnapShotRequest;
    }
}
