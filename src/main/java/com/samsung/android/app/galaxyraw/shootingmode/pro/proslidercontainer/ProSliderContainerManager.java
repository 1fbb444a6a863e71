package com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer.VolumeSliderContainerManager;

/**
 * The pro slider container's manager: the ISO and shutter speed scroller ranges of the volume
 * slider's manager, plus focus peaking and multi AF support from the engine's AE/AF manager.
 */
public class ProSliderContainerManager extends VolumeSliderContainerManager {
    private final Engine mEngine;

    public ProSliderContainerManager(Engine engine, CameraSettings cameraSettings) {
        super(engine, cameraSettings);
        mEngine = engine;
    }

    public void enableFocusPeaking(boolean enable) {
        mEngine.getAeAfManager().enableFocusPeaking(enable);
    }

    public boolean isMultiFocusSupported() {
        return mEngine.getAeAfManager().isMultiAfSupported();
    }
}
