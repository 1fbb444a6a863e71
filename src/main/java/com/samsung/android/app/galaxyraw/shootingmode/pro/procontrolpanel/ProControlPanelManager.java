/*
 * Answers the control panel's capability questions (aperture, focus and zoom) by reading them from
 * the camera engine it was built with. It keeps no state beyond that engine, so each answer
 * reflects the engine's current values.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import com.samsung.android.app.galaxyraw.interfaces.Engine;

public class ProControlPanelManager {
    private final Engine mEngine;

    public ProControlPanelManager(Engine engine) {
        mEngine = engine;
    }

    public boolean isApertureSupported() {
        // True only when there are at least two apertures to choose from. For example, [1.8] gives
        // false and [1.5, 2.4] gives true.
        return getApertureList().length > 1;
    }

    public boolean isVariableLensApertureSupported() {
        return mEngine.getCapability().isVariableLensApertureSupported();
    }

    public float[] getApertureList() {
        return mEngine.getCapability().getAvailableLensApertures();
    }

    public float getDeviceApertureValue() {
        return mEngine.getLensApertureValue();
    }

    public boolean isMultiFocusSupported() {
        return mEngine.getAeAfManager().isMultiAfSupported();
    }

    public float getMinZoomValue() {
        return mEngine.getMinZoomLevel();
    }

    public boolean isAfSupported() {
        return mEngine.getCapability().isAfSupported();
    }
}
