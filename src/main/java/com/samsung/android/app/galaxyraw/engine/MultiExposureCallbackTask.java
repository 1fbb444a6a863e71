package com.samsung.android.app.galaxyraw.engine;

/**
 * One Runnable type for several multi-exposure notifications; taskId picks which static notify
 * method runs on the manager.
 */
public final class MultiExposureCallbackTask implements Runnable {
    public final int taskId;
    public final PictureCallbackManager.MultiExposurePictureCallbackManager manager;

    public MultiExposureCallbackTask(PictureCallbackManager.MultiExposurePictureCallbackManager multiExposurePictureCallbackManager, int i) {
        this.taskId = i;
        this.manager = multiExposurePictureCallbackManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        PictureCallbackManager.MultiExposurePictureCallbackManager multiExposurePictureCallbackManager = this.manager;
        // Ids 0 to 3 each map to one notification. Reordering these cases changes what existing
        // callers trigger.
        switch (i) {
            case 0:
                PictureCallbackManager.MultiExposurePictureCallbackManager.notifyRawMultiExposureListeners(multiExposurePictureCallbackManager);
                return;
            case 1:
                PictureCallbackManager.MultiExposurePictureCallbackManager.notifyMultiExposurePictureListeners(multiExposurePictureCallbackManager);
                return;
            case 2:
                PictureCallbackManager.MultiExposurePictureCallbackManager.notifyBurstCompletedListeners(multiExposurePictureCallbackManager);
                return;
            case 3:
                PictureCallbackManager.MultiExposurePictureCallbackManager.notifyMultiExposureShutterListeners(multiExposurePictureCallbackManager);
                return;
            // Any id outside 0 to 3, including negative ones, notifies the burst-started
            // listeners.
            default:
                PictureCallbackManager.MultiExposurePictureCallbackManager.notifyBurstStartedListeners(multiExposurePictureCallbackManager);
                return;
        }
    }
}
