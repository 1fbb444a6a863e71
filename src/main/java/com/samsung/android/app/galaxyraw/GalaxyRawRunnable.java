/*
 * Wraps one no-argument GalaxyRaw method as a Runnable, chosen by kind, so it can be run later
 * against the stored instance.
 */
package com.samsung.android.app.galaxyraw;

public final class GalaxyRawRunnable implements java.lang.Runnable {
    public final int kind;
    public final com.samsung.android.app.galaxyraw.GalaxyRaw galaxyRaw;

    public GalaxyRawRunnable(com.samsung.android.app.galaxyraw.GalaxyRaw galaxyRaw, int kind) {
        this.kind = kind;
        this.galaxyRaw = galaxyRaw;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.galaxyRaw.hidePausingViewNow();
                return;
            case 1:
                this.galaxyRaw.sleepDeviceOnKeyUp();
                return;
            case 2:
                this.galaxyRaw.refreshThumbnail();
                return;
            case 3:
                this.galaxyRaw.setupExternalSdStorage();
                return;
            // Kind 4, and any value outside 0 to 3, registers the call state listeners.
            default:
                this.galaxyRaw.registerCallStateListenersNow();
                return;
        }
    }
}
