package com.samsung.android.app.galaxyraw;

/**
 * kind picks the static method to run. target must have the type that case casts to, or
 * run() throws ClassCastException.
 */
public final class SwitchRunnable implements java.lang.Runnable {
    public final int kind;
    public final java.lang.Object target;

    public SwitchRunnable(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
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
