package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * mTarget's required type depends on mKind: long[] for 0, ZoomController for 1, CommonEngine for
 * anything else. A mismatch throws ClassCastException inside update().
 */
public final class MakerPublicSettingsDispatcher implements InternalEngine.MakerPublicSettingsUpdater {
    public final Object mTarget;
    public final int mKind;

    public MakerPublicSettingsDispatcher(Object target, int kind) {
        mKind = kind;
        mTarget = target;
    }

    @Override
    public final boolean update(Engine.MakerSettings makerSettings) {
        switch (mKind) {
            case 0:
                return MakerSettingApplier.applyDetectedSceneInfo(
                        (long[]) mTarget, makerSettings);
            case 1:
                return ZoomController.resetTransientActionSetting(
                        (ZoomController) mTarget, makerSettings);
            default:
                return CommonEngine.applyAstroCalibrationSettings(
                        (CommonEngine) mTarget, makerSettings);
        }
    }
}
