/*
 * Defers one GalaxyRaw factory or query call until get() is invoked, with kind choosing which. The
 * result comes back as Object, so callers cast it.
 */
package com.samsung.android.app.galaxyraw;

public final class GalaxyRawSupplier implements java.util.function.Supplier {
    public final int kind;
    public final com.samsung.android.app.galaxyraw.GalaxyRaw galaxyRaw;

    public GalaxyRawSupplier(com.samsung.android.app.galaxyraw.GalaxyRaw galaxyRaw, int kind) {
        this.kind = kind;
        this.galaxyRaw = galaxyRaw;
    }

    @Override // java.util.function.Supplier
    public final java.lang.Object get() {
        switch (this.kind) {
            case 0:
                return this.galaxyRaw.createCameraExecutorManager();
            case 1:
                return this.galaxyRaw.listMediaPaths();
            case 2:
                return this.galaxyRaw.createSecureContentUpdater();
            // Any kind above 2, or negative, builds the latest media updater.
            default:
                return this.galaxyRaw.createLatestMediaUpdater();
        }
    }
}
