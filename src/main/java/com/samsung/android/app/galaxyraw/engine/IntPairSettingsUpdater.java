/*
 * Applies one stored int to the MakerSettings passed to update through one of thirteen static
 * helpers picked by caseIndex, and returns that helper's boolean. Cases 0 to 2 go to
 * AeAfController.Companion, 3 to 8 go to MakerSettingApplier, and 9 onward go to CommonEngine.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public final class IntPairSettingsUpdater implements InternalEngine.MakerPublicSettingsUpdater {
    public final int caseIndex;
    /**
     * The same value is passed unchanged to whichever helper is chosen; its meaning depends on
     * that helper.
     */
    public final int value;

    public IntPairSettingsUpdater(int value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final boolean update(Engine.MakerSettings makerSettings) {
        // Index 0 and the default both apply an AF mode, but through different classes: 0 uses
        // AeAfController.Companion.applyAfMode, while 12 and any unlisted index, negatives
        // included, use CommonEngine.applyAfMode.
        switch (this.caseIndex) {
            case 0:
                return AeAfController.Companion.applyAfMode(this.value, makerSettings);
            case 1:
                return AeAfController.Companion.applyAperture(this.value, makerSettings);
            case 2:
                return AeAfController.Companion.applyAe(this.value, makerSettings);
            case 3:
                return MakerSettingApplier.updateSelfieToneMode(this.value, makerSettings);
            case 4:
                return MakerSettingApplier.updateLiveHdr(this.value, makerSettings);
            case 5:
                return MakerSettingApplier.updateScalerFlipMode(this.value, makerSettings);
            case 6:
                return MakerSettingApplier.updateOverheatLevel(this.value, makerSettings);
            case 7:
                return MakerSettingApplier.updateFrontPictureStreamType(this.value, makerSettings);
            case 8:
                return MakerSettingApplier.updateSuperNightShotMode(this.value, makerSettings);
            case 9:
                return CommonEngine.applyTorchMode(this.value, makerSettings);
            case 10:
                return CommonEngine.applyNdFilterValue(this.value, makerSettings);
            case 11:
                return CommonEngine.applyAfLensPosForFarAndNearDistance(this.value, makerSettings);
            default:
                return CommonEngine.applyAfMode(this.value, makerSettings);
        }
    }
}
