package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * mTarget must be a ZoomController (kind 1, the only kind built), or update() throws
 * ClassCastException.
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
        // Only the kind its caller constructs is kept.
        return ZoomController.resetTransientActionSetting(
                (ZoomController) mTarget, makerSettings);
    }
}
