/*
 * Forwards two unrelated callbacks to the stored GalaxyRaw, so one instance can be registered both
 * for orientation changes and for activity visibility changes.
 */
package com.samsung.android.app.galaxyraw;

public final class OrientationVisibilityListener implements com.samsung.android.app.galaxyraw.MainLayout.OrientationEventListener, com.samsung.android.app.galaxyraw.CameraApplication.ActivityVisibilityListener {
    public final com.samsung.android.app.galaxyraw.GalaxyRaw galaxyRaw;

    public OrientationVisibilityListener(com.samsung.android.app.galaxyraw.GalaxyRaw galaxyRaw) {
        this.galaxyRaw = galaxyRaw;
    }

    @Override // com.samsung.android.app.galaxyraw.MainLayout.OrientationEventListener
    public final void onOrientationChanged(int orientation) {
        // The orientation is passed on as received, with no range check here.
        this.galaxyRaw.notifyOrientationChanged(orientation);
    }

    @Override // com.samsung.android.app.galaxyraw.CameraApplication.ActivityVisibilityListener
    public final void onVisibilityChanged(boolean z) {
        this.galaxyRaw.onActivityVisibilityChanged(z);
    }
}
