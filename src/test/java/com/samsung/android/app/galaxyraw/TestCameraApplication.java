package com.samsung.android.app.galaxyraw;

import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The phone the app runs on under Robolectric, set up before the application starts: its model (one the app
 * has a feature file for) and its camera hardware. Robolectric uses this class in place of the manifest's
 * CameraApplication in every test.
 */
public class TestCameraApplication extends CameraApplication {
    @Override
    public void onCreate() {
        ShadowSystemProperties.override("ro.product.product.name", "m3q");
        CameraHardware.install(this);
        super.onCreate();
    }
}
