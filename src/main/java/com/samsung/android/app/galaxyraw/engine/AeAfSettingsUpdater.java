/*
 * Holds an AeAfController and a caseIndex; when update is called, it forwards the MakerSettings to
 * one argument-free controller update and passes that update's boolean result straight back.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public final class AeAfSettingsUpdater implements InternalEngine.MakerPublicSettingsUpdater {
    public final int caseIndex;
    public final AeAfController controller;

    public AeAfSettingsUpdater(AeAfController aeAfController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = aeAfController;
    }

    @Override
    public final boolean update(Engine.MakerSettings makerSettings) {
        // Indices 0 to 3 select the touch AF-with-AE reset, the touch AF reset, AE mode and the
        // touch AE reset; every other index, negative ones included, resets tracking AF.
        switch (this.caseIndex) {
            case 0:
                return this.controller.updateResetTouchAfWithAe(makerSettings);
            case 1:
                return this.controller.updateResetTouchAf(makerSettings);
            case 2:
                return this.controller.updateAeMode(makerSettings);
            case 3:
                return this.controller.updateResetTouchAe(makerSettings);
            default:
                return this.controller.updateResetTrackingAf(makerSettings);
        }
    }
}
