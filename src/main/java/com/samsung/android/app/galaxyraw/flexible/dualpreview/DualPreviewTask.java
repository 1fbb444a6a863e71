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
        int i = this.selector;
        DualPreviewManagerImpl callback = this.callback;
        // The selector picks the callback method to invoke. Every value other than 0-3, negatives
        // included, runs resume recording.
        switch (i) {
            case 0:
                callback.notifyStartCapture();
                return;
            case 1:
                callback.notifyStartVideoRecording();
                return;
            case 2:
                callback.notifyPauseVideoRecording();
                return;
            case 3:
                callback.notifyStopVideoRecording();
                return;
            default:
                callback.notifyResumeVideoRecording();
                return;
        }
    }
}
