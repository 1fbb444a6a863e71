package com.samsung.android.app.galaxyraw.engine.request;

/**
 * 0 notifies start listeners, 1 reports the capture timeout, and every other value notifies
 * interrupt listeners for the stored request.
 */
public final class TakeProcessingPictureRunnable implements Runnable {
    // Selects which step run() performs.
    public final int classId;
    public final TakeProcessingPictureRequest request;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                this.request.notifyCaptureListenersStarted();
                return;
            case 1:
                this.request.handleTimeoutError();
                return;
            default:
                this.request.notifyCaptureListenersInterrupted();
                return;
        }
    }

    public TakeProcessingPictureRunnable(TakeProcessingPictureRequest takeProcessingPictureRequest, int classId) {
        this.classId = classId;
        this.request = takeProcessingPictureRequest;
    }
}
