/*
 * Runs one argument-free lock or unlock step on the MakerSettings passed to update, chosen by
 * caseIndex, and returns the helper's boolean.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public final class MakerSettingsUpdater implements InternalEngine.MakerPublicSettingsUpdater {
    public final int caseIndex;

    public MakerSettingsUpdater(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final boolean update(Engine.MakerSettings makerSettings) {
        // 0 unlocks AE, 1 locks AE, 2 and 3 unlock and lock AE together with AWB, and 4 unlocks
        // AWB; any other index sets the ND filter to auto through CommonEngine.
        switch (this.caseIndex) {
            case 0:
                return AeAfController.Companion.applyUnlockAe(makerSettings);
            case 1:
                return AeAfController.Companion.applyLockAe(makerSettings);
            case 2:
                return AeAfController.Companion.applyUnlockAeAwb(makerSettings);
            case 3:
                return AeAfController.Companion.applyLockAeAwb(makerSettings);
            case 4:
                return AeAfController.Companion.applyUnlockAwb(makerSettings);
            default:
                return CommonEngine.applyNdFilterAuto(makerSettings);
        }
    }
}
