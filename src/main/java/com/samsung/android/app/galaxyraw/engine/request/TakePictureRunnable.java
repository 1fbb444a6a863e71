package com.samsung.android.app.galaxyraw.engine.request;

/**
 * 0 notifies start listeners, 1 reports the capture timeout, and any other value notifies interrupt
 * listeners.
 */
public final class TakePictureRunnable implements Runnable {
    // Selects which step run() performs.
    public final int classId;
    public final TakePictureRequest request;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                this.request.notifyCaptureStarting();
                return;
            case 1:
                this.request.handleCaptureTimeout();
                return;
            default:
                this.request.notifyCaptureInterrupted();
                return;
        }
    }

    public TakePictureRunnable(TakePictureRequest takePictureRequest, int classId) {
        this.classId = classId;
        this.request = takePictureRequest;
    }
}
