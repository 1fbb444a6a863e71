package com.samsung.android.app.galaxyraw;

/**
 * One shared shape for several deferred GalaxyRaw actions. Any value outside 0 to 3 registers the
 * call state listeners.
 */
public final class GalaxyRawRunnable implements java.lang.Runnable {
    public final int switching_field;
    public final com.samsung.android.app.galaxyraw.GalaxyRaw galaxyRaw;

    public GalaxyRawRunnable(com.samsung.android.app.galaxyraw.GalaxyRaw galaxyRaw, int i) {
        this.switching_field = i;
        this.galaxyRaw = galaxyRaw;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                GalaxyRaw.hidePausingViewNow(this.galaxyRaw);
                return;
            case 1:
                GalaxyRaw.sleepDeviceOnKeyUp(this.galaxyRaw);
                return;
            case 2:
                GalaxyRaw.refreshThumbnail(this.galaxyRaw);
                return;
            case 3:
                GalaxyRaw.setupExternalSdStorage(this.galaxyRaw);
                return;
            default:
                GalaxyRaw.registerCallStateListenersNow(this.galaxyRaw);
                return;
        }
    }
}
