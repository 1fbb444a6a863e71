package com.samsung.android.app.galaxyraw;

/**
 * switching_field picks the static method to run. target must have the type that case casts to, or
 * run() throws ClassCastException. Any value outside 0 to 4 runs the PocketChecker branch.
 */
public final class SwitchRunnable implements java.lang.Runnable {
    public final int switching_field;
    public final java.lang.Object target;

    public SwitchRunnable(java.lang.Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                CameraGenericEventHandler.refreshMediaAndThumbnail((CameraGenericEventHandler) this.target);
                return;
            case 1:
                CommandReceiver.dispatchLabsShootingModeSelection((CommandReceiver) this.target);
                return;
            case 2:
                CoverManager.requestDummyActivityLaunch((CoverManager) this.target);
                return;
            case 3:
                DvfsManager.runSetCameraRunningHint((DvfsManager) this.target);
                return;
            case 4:
                MainLayout.PreDrawCallback.removeOnPreDrawListener((MainLayout.PreDrawCallback) this.target);
                return;
            default:
                PocketChecker.runPocketContinuation((PocketChecker) this.target);
                return;
        }
    }
}
