package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * caseIndex picks which AeAfController method receives the stored int. Any index other than 0 to 4
 * goes to color temperature. The method's own return value is passed back.
 */
public final class AeAfIntSettingsUpdater implements InternalEngine.MakerPublicSettingsUpdater {
    public final int caseIndex;
    public final AeAfController controller;
    public final int value;

    public AeAfIntSettingsUpdater(AeAfController aeAfController, int value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = aeAfController;
        this.value = value;
    }

    @Override
    public final boolean update(Engine.MakerSettings makerSettings) {
        switch (this.caseIndex) {
            case 0:
                return AeAfController.applyAfLensPosition(this.controller, this.value, makerSettings);
            case 1:
                return AeAfController.applySensorSensitivity(this.controller, this.value, makerSettings);
            case 2:
                return AeAfController.applyAwbMode(this.controller, this.value, makerSettings);
            case 3:
                return AeAfController.applyExposureMetering(this.controller, this.value, makerSettings);
            case 4:
                return AeAfController.applySensorExposureTime(this.controller, this.value, makerSettings);
            default:
                return AeAfController.applyColorTemperature(this.controller, this.value, makerSettings);
        }
    }
}
