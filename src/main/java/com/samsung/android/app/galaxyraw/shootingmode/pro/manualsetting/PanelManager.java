/*
 * Read-only facade over the Engine: each getter forwards straight to the engine, its capability
 * object or the manager from getAeAfManager, with nothing cached, so every call asks the engine
 * again. The CameraContext argument is accepted but not stored.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

public class PanelManager {

    private final Engine mEngine;

    public PanelManager(CameraContext cameraContext, Engine engine) {
        mEngine = engine;
    }

    public float getDeviceApertureValue() {
        return mEngine.getLensApertureValue();
    }

    public float getMinZoomValue() {
        return mEngine.getMinZoomLevel();
    }

    public boolean isAfSupported() {
        return mEngine.getCapability().isAfSupported();
    }

    public boolean isMultiFocusSupported() {
        return mEngine.getAeAfManager().isMultiAfSupported();
    }
}
