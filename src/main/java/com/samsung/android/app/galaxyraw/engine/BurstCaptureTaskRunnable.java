package com.samsung.android.app.galaxyraw.engine;

/**
 * Forwards one burst capture event to the controller, chosen by mKind.
 */
public final class BurstCaptureTaskRunnable implements Runnable {
    public final int mKind;
    public final BurstCaptureController mController;

    public BurstCaptureTaskRunnable(BurstCaptureController burstCaptureController, int kind) {
        mKind = kind;
        mController = burstCaptureController;
    }

    @Override
    public final void run() {
        switch (mKind) {
            case 0:
                BurstCaptureController.handleBurstCaptureStarted(mController);
                return;
            case 1:
                BurstCaptureController.handleBurstCaptureStopped(mController);
                return;
            case 2:
                BurstCaptureController.handleBurstPictureTaken(mController);
                return;
            // Any kind other than 0 to 2 is treated as burst completion.
            default:
                BurstCaptureController.handleBurstCaptureCompleted(mController);
        }
    }
}
