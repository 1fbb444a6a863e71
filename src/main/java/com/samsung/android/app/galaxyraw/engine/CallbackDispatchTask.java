package com.samsung.android.app.galaxyraw.engine;

/**
 * Runs one of several unrelated callbacks, chosen by taskId. The target must be of the type that
 * id expects, or the cast throws ClassCastException when run.
 */
public final class CallbackDispatchTask implements Runnable {
    public final int taskId;
    public final Object target;

    public CallbackDispatchTask(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        Object obj = this.target;
        switch (i) {
            case 0:
                PictureCallbackManager.NDFilterPictureCallbackManager.notifyNdFilterShutterListeners((PictureCallbackManager.NDFilterPictureCallbackManager) obj);
                return;
            case 1:
                PictureCallbackManager.VirtualAperturePictureCallbackManager.notifyVirtualApertureShutterListeners((PictureCallbackManager.VirtualAperturePictureCallbackManager) obj);
                return;
            case 2:
                TransientCaptureManager.stopTransientCaptureOf((TransientCaptureManager) obj);
                return;
            case 3:
                ZoomController.finishTransientZooming((ZoomController) obj);
                return;
            // Any id other than 0 to 3 treats the target as a CommonEngine.
            default:
                CommonEngine.notifyRequestQueueEmpty((CommonEngine) obj);
                return;
        }
    }
}
