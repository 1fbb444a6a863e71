/*
 * Runs one saving-result callback on a PictureProcessor.PictureSavingTask, chosen by taskId: 0
 * runs the failure callback, 1 raw DB updated, 2 raw DB failed.
 */
package com.samsung.android.app.galaxyraw.engine;

public final class PictureSavingRunnable implements Runnable {
    public final int taskId;
    public final PictureProcessor.PictureSavingTask savingTask;

    public PictureSavingRunnable(PictureProcessor.PictureSavingTask pictureSavingTask, int taskId) {
        this.taskId = taskId;
        this.savingTask = pictureSavingTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                this.savingTask.runFailedCallback();
                return;
            case 1:
                this.savingTask.runRawDbUpdatedCallback();
                return;
            case 2:
                this.savingTask.runRawDbFailedCallback();
                return;
            // Any other id runs the burst-completed callback, as no id is rejected.
            default:
                this.savingTask.runBurstCompletedCallback();
                return;
        }
    }
}
