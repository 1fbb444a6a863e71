/*
 * Runnable that calls one notification method on the given DualPreviewManagerImpl when run. The
 * selector picks the method: 0 starts capture, 1 starts recording, 2 pauses, 3 stops.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

public final class DualPreviewTask implements Runnable {
    public final int selector;
    public final DualPreviewManagerImpl callback;

    public DualPreviewTask(DualPreviewManagerImpl callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                this.callback.notifyStartCapture();
                return;
            case 1:
                this.callback.notifyStartVideoRecording();
                return;
            case 2:
                this.callback.notifyPauseVideoRecording();
                return;
            case 3:
                this.callback.notifyStopVideoRecording();
                return;
            // Every selector outside 0 to 3, negatives included, resumes recording.
            default:
                this.callback.notifyResumeVideoRecording();
                return;
        }
    }
}
