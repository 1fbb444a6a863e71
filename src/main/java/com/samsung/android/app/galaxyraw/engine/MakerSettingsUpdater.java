package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * caseIndex picks a static AE/AWB lock or unlock call. Every index other than 0 to 4 falls through
 * to automatic ND filter.
 */
public final class MakerSettingsUpdater implements InternalEngine.MakerPublicSettingsUpdater {
    public final int caseIndex;

    public MakerSettingsUpdater(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final boolean update(Engine.MakerSettings makerSettings) {
        switch (this.caseIndex) {
            case 0:
                return AeAfController.applyUnlockAe(makerSettings);
            case 1:
                return AeAfController.applyLockAe(makerSettings);
            case 2:
                return AeAfController.applyUnlockAeAwb(makerSettings);
            case 3:
                return AeAfController.applyLockAeAwb(makerSettings);
            case 4:
                return AeAfController.applyUnlockAwb(makerSettings);
            default:
                return CommonEngine.applyNdFilterAuto(makerSettings);
        }
    }
}
