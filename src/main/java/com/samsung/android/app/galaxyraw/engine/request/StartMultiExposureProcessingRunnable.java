/*
 * Turns a StartMultiExposureProcessingPictureRequest plus a step id into a Runnable. run() passes
 * the stored request to one of its class's static dispatch methods.
 */
package com.samsung.android.app.galaxyraw.engine.request;

public final class StartMultiExposureProcessingRunnable implements Runnable {
    // Selects which step run() performs.
    public final int classId;
    public final StartMultiExposureProcessingPictureRequest request;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                StartMultiExposureProcessingPictureRequest.dispatchCaptureStarted(this.request);
                return;
            // Any id other than 0, such as 1 or -1, dispatches the interrupted event, so an
            // unexpected id reports an interruption instead of failing.
            default:
                StartMultiExposureProcessingPictureRequest.dispatchCaptureInterrupted(this.request);
                return;
        }
    }

    public StartMultiExposureProcessingRunnable(StartMultiExposureProcessingPictureRequest startMultiExposureProcessingPictureRequest, int classId) {
        this.classId = classId;
        this.request = startMultiExposureProcessingPictureRequest;
    }
}
