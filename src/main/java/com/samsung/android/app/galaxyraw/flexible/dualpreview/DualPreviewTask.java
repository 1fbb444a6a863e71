package com.samsung.android.app.galaxyraw.flexible.dualpreview;

public final class DualPreviewTask implements Runnable {
    public final int selector;
    public final DualPreviewManagerImpl$1 callback;

    public DualPreviewTask(DualPreviewManagerImpl$1 callback, int i) {
        this.selector = i;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int i = this.selector;
        DualPreviewManagerImpl$1 callback = this.callback;
        // The selector picks the callback method to invoke. Every value other than 0-3, negatives
        // included, runs resume recording.
        switch (i) {
            case 0:
                DualPreviewManagerImpl$1.invokeCaptureStart(callback);
                return;
            case 1:
                DualPreviewManagerImpl$1.invokeStartRecording(callback);
                return;
            case 2:
                DualPreviewManagerImpl$1.invokePauseRecording(callback);
                return;
            case 3:
                DualPreviewManagerImpl$1.invokeStopRecording(callback);
                return;
            default:
                DualPreviewManagerImpl$1.invokeResumeRecording(callback);
                return;
        }
    }
}
