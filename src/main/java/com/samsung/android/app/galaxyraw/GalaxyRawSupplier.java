package com.samsung.android.app.galaxyraw;

/**
 * Nothing is cached, so each get() calls the selected GalaxyRaw factory again. Values of 3 or
 * above create the latest media updater.
 */
public final class GalaxyRawSupplier implements java.util.function.Supplier {
    public final int switching_field;
    public final com.samsung.android.app.galaxyraw.GalaxyRaw galaxyRaw;

    public GalaxyRawSupplier(com.samsung.android.app.galaxyraw.GalaxyRaw galaxyRaw, int i) {
        this.switching_field = i;
        this.galaxyRaw = galaxyRaw;
    }

    @Override // java.util.function.Supplier
    public final java.lang.Object get() {
        switch (this.switching_field) {
            case 0:
                return this.galaxyRaw.createCameraExecutorManager();
            case 1:
                return this.galaxyRaw.listMediaPaths();
            case 2:
                return this.galaxyRaw.createSecureContentUpdater();
            default:
                return this.galaxyRaw.createLatestMediaUpdater();
        }
    }
}
