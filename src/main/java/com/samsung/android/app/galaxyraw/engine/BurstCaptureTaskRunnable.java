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
            // 0 follows each processed picture, 1 a stop while the camera is gone, 2 the burst's
            // end and 3 its start. Any other kind does nothing.
            case 0:
                BurstCaptureController.dispatchCaptureProgress(mController);
                return;
            case 1:
                BurstCaptureController.dispatchCaptureCancelled(mController);
                return;
            case 2:
                BurstCaptureController.dispatchCaptureCompleted(mController);
                return;
            case 3:
                BurstCaptureController.dispatchCaptureStarted(mController);
        }
    }
}
