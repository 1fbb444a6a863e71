/*
 * Defers one PictureCallbackManager notification to whatever thread runs it. mKind, fixed at
 * construction, selects shutter, capture completed, processing completed, preview shutter
 * animation or processing started, and each case returns right after its single call.
 */
package com.samsung.android.app.galaxyraw.engine;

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
                mManager.notifyCaptureListenersShutter();
                return;
            case 1:
                mManager.notifyCaptureListenersCompleted();
                return;
            case 2:
                mManager.notifyPictureProcessingCompleted();
                return;
            case 3:
                mManager.startPreviewShutterAnimation();
                return;
            // Kinds outside 0 to 3 all fall through to the processing-started notification.
            default:
                mManager.notifyPictureProcessingStarted();
        }
    }
}
