package com.samsung.android.app.galaxyraw.engine.request;

/**
 * 0 notifies start listeners, 1 runs the processing capture, and every other value notifies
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
                TakeProcessingPictureRequest.notifyStartListeners(this.request);
                return;
            case 1:
                TakeProcessingPictureRequest.runCapture(this.request);
                return;
            default:
                TakeProcessingPictureRequest.notifyInterruptListeners(this.request);
                return;
        }
    }

    public TakeProcessingPictureRunnable(TakeProcessingPictureRequest takeProcessingPictureRequest, int i) {
        this.classId = i;
        this.request = takeProcessingPictureRequest;
    }
}
