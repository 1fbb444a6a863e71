package com.samsung.android.app.galaxyraw.engine;

/**
 * Runs one saving-result callback on the task, chosen by taskId.
 */
public final class PictureSavingRunnable implements Runnable {
    public final int taskId;
    public final PictureProcessor.PictureSavingTask savingTask;

    public PictureSavingRunnable(PictureProcessor.PictureSavingTask pictureSavingTask, int taskId) {
        this.taskId = taskId;
        this.savingTask = pictureSavingTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        PictureProcessor.PictureSavingTask pictureSavingTask = this.savingTask;
        // Ids 0, 1 and 2 are failure, raw DB updated and raw DB failed.
        switch (i) {
            case 0:
                pictureSavingTask.runFailedCallback();
                return;
            case 1:
                pictureSavingTask.runRawDbUpdatedCallback();
                return;
            case 2:
                pictureSavingTask.runRawDbFailedCallback();
                return;
            // Any other id runs the burst-completed callback.
            default:
                pictureSavingTask.runBurstCompletedCallback();
                return;
        }
    }
}
