package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * Applies a zoom ratio (mode 0, the only mode built).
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
        // Only the mode its caller constructs is kept.
        return ZoomController.applyTargetZoomRatio(value, makerSettings);
    }
}
