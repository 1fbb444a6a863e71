/*
 * Pairs a StartNdFilterProcessingPictureRequest with a step id as a Runnable. run() hands the
 * stored request to a static dispatch method of its class.
 */
package com.samsung.android.app.galaxyraw.engine.request;

public final class StartNdFilterProcessingRunnable implements Runnable {
    // Selects which step run() performs.
    public final int classId;
    public final StartNdFilterProcessingPictureRequest request;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                StartNdFilterProcessingPictureRequest.dispatchCaptureStarted(this.request);
                return;
            // Every id except 0, negatives included, dispatches the interrupted event, so only 0
            // ever reports a start.
            default:
                StartNdFilterProcessingPictureRequest.dispatchCaptureInterrupted(this.request);
                return;
        }
    }

    public StartNdFilterProcessingRunnable(StartNdFilterProcessingPictureRequest startNdFilterProcessingPictureRequest, int classId) {
        this.classId = classId;
        this.request = startNdFilterProcessingPictureRequest;
    }
}
