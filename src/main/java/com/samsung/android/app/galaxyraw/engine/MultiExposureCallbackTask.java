/*
 * Each run makes a single notify call on the stored manager and returns; the task keeps no other
 * state, so running the same instance again repeats the same call.
 */
package com.samsung.android.app.galaxyraw.engine;

/**
 * One Runnable type for several multi-exposure notifications; taskId picks which notify
 * method runs on the manager.
 */
public final class MultiExposureCallbackTask implements Runnable {
    public final int taskId;
    public final PictureCallbackManager.MultiExposurePictureCallbackManager manager;

    public MultiExposureCallbackTask(PictureCallbackManager.MultiExposurePictureCallbackManager multiExposurePictureCallbackManager, int taskId) {
        this.taskId = taskId;
        this.manager = multiExposurePictureCallbackManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                this.manager.notifyRawMultiExposureListeners();
                return;
            case 1:
                this.manager.notifyMultiExposurePictureListeners();
                return;
            case 2:
                this.manager.notifyBurstCompletedListeners();
                return;
            case 3:
                this.manager.notifyMultiExposureShutterListeners();
                return;
            // Ids 0 to 3 map to raw, picture, burst-completed and shutter notifications; every
            // other id, negative ones included, notifies burst-started listeners, since no id is
            // rejected.
            default:
                this.manager.notifyBurstStartedListeners();
                return;
        }
    }
}
