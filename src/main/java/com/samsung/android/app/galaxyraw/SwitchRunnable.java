package com.samsung.android.app.galaxyraw;

/**
 * switching_field picks the static method to run. target must have the type that case casts to, or
 * run() throws ClassCastException.
 */
public final class SwitchRunnable implements java.lang.Runnable {
    public final int switching_field;
    public final java.lang.Object target;

    public SwitchRunnable(java.lang.Object target, int i) {
        this.switching_field = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            // Only the values its callers construct are kept; any other value does nothing.
            case 1:
                CommandReceiver.dispatchLabsShootingModeSelection((CommandReceiver) this.target);
                return;
            case 3:
                DvfsManager.runSetCameraRunningHint((DvfsManager) this.target);
                return;
        }
    }
}
