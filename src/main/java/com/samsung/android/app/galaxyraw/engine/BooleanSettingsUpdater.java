/*
 * Applies one stored boolean to the MakerSettings passed to update through a static helper chosen
 * by caseIndex: multi AF mode or focus peaking on AeAfController.Companion, or palm detection or
 * the AEB flag on MakerSettingApplier.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public final class BooleanSettingsUpdater implements InternalEngine.MakerPublicSettingsUpdater {
    public final boolean flag;

    public BooleanSettingsUpdater(boolean flag, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = flag;
    }

    public final int caseIndex;

    @Override
    public final boolean update(Engine.MakerSettings makerSettings) {
        // Indices above 2, and negative ones, all fall through to updateAebFlag.
        switch (this.caseIndex) {
            case 0:
                return AeAfController.Companion.applyMultiAfMode(this.flag, makerSettings);
            case 1:
                return AeAfController.Companion.applyFocusPeaking(this.flag, makerSettings);
            case 2:
                return MakerSettingApplier.updatePalmDetection(this.flag, makerSettings);
            default:
                return MakerSettingApplier.updateAebFlag(this.flag, makerSettings);
        }
    }
}
