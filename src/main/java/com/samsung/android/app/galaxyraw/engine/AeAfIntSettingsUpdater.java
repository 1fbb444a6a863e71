/*
 * Picks one AeAfController update by caseIndex and runs it with the stored int value on the
 * MakerSettings passed to update, returning the controller's boolean result unchanged. Indices 0
 * to 4 map to lens position, sensitivity, AWB mode, metering and exposure time, and any other
 * index, negatives included, goes to color temperature.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public final class AeAfIntSettingsUpdater implements InternalEngine.MakerPublicSettingsUpdater {
    /**
     * Fixed at construction, so each instance always performs the same update.
     */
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
                return this.controller.updateAfLensPosition(this.value, makerSettings);
            case 1:
                return this.controller.updateSensorSensitivity(this.value, makerSettings);
            case 2:
                return this.controller.updateAwbMode(this.value, makerSettings);
            case 3:
                return this.controller.updateExposureMetering(this.value, makerSettings);
            case 4:
                return this.controller.updateSensorExposureTime(this.value, makerSettings);
            default:
                return this.controller.updateColorTemperature(this.value, makerSettings);
        }
    }
}
