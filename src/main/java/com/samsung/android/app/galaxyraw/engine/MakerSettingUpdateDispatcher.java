package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * A single updater type serves two settings, selected by mode. The value is read as a zoom ratio
 * in one mode and as an aperture F value in the other.
 */
public final class MakerSettingUpdateDispatcher implements InternalEngine.MakerPublicSettingsUpdater {
    public final int mode;
    public final float value;

    public MakerSettingUpdateDispatcher(float value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.InternalEngine.MakerPublicSettingsUpdater
    public final boolean update(Engine.MakerSettings makerSettings) {
        int mode = this.mode;
        float value = this.value;
        // Mode 0 applies the target zoom ratio. Any other mode applies the virtual aperture F
        // value.
        switch (mode) {
            case 0:
                return ZoomController.applyTargetZoomRatio(value, makerSettings);
            default:
                return CommonEngine.applyVirtualApertureFValue(value, makerSettings);
        }
    }
}
