/*
 * Applies a stored array of setting values to a MakerSettings when update() runs. It returns
 * whatever the CommonEngine helper chosen by mKind returns.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public final class PublicSettingsUpdater implements InternalEngine.MakerPublicSettingsUpdater {
    public final int[] mValues;
    public final int mKind;

    public PublicSettingsUpdater(int[] settingValues, int kind) {
        mKind = kind;
        mValues = settingValues;
    }

    @Override
    public final boolean update(Engine.MakerSettings makerSettings) {
        switch (mKind) {
            case 0:
                return CommonEngine.applyOceanModeRbValue(mValues, makerSettings);
            // Kind 0 selects the ocean mode helper; every other kind selects the virtual reflector
            // values.
            default:
                return CommonEngine.applyVirtualReflectorValues(mValues, makerSettings);
        }
    }
}
