/*
 * Defers one of two actions as a Runnable: showing a connected toast from the file share manager,
 * or vibrating a haptic pattern. Both take a target and an argument captured at construction.
 */
package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

public final class ShareOrHapticRunnable implements java.lang.Runnable {
    public final int kind;
    public final java.lang.Object target;
    public final java.lang.Object argument;

    public ShareOrHapticRunnable(int kind, java.lang.Object target, java.lang.Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Here the string comes first and the manager second, the reverse of the haptic
                // call below.
                FileShareServiceManager.showConnectedToast((java.lang.String) this.argument, (FileShareServiceManager) this.target);
                return;
            default:
                HapticManager.vibrateWithPattern((HapticManager) this.target, (CameraContext.HapticPattern) this.argument);
                return;
        }
    }
}
