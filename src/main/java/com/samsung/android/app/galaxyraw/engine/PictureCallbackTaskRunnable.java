package com.samsung.android.app.galaxyraw.engine;

/**
 * Sends one picture callback notification, chosen by mKind. The constructor takes the manager
 * first and the kind second.
 */
public final class PictureCallbackTaskRunnable implements Runnable {
    public final int mKind;
    public final PictureCallbackManager mManager;

    public PictureCallbackTaskRunnable(PictureCallbackManager pictureCallbackManager, int kind) {
        mKind = kind;
        mManager = pictureCallbackManager;
    }

    @Override
    public final void run() {
        switch (mKind) {
            case 0:
                PictureCallbackManager.notifyCaptureListenersShutter(mManager);
                return;
            case 1:
                PictureCallbackManager.notifyCaptureListenersCompleted(mManager);
                return;
            case 2:
                PictureCallbackManager.notifyPictureProcessingCompleted(mManager);
                return;
            case 3:
                PictureCallbackManager.startPreviewShutterAnimation(mManager);
                return;
            // Any kind other than 0 to 3 reports that picture processing started.
            default:
                PictureCallbackManager.notifyPictureProcessingStarted(mManager);
        }
    }
}
