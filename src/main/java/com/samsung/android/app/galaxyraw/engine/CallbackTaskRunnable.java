package com.samsung.android.app.galaxyraw.engine;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;

/**
 * Runs a callback task that takes two arguments, chosen by mKind. The constructor takes target
 * before kind, unlike EngineTaskRunnable.
 */
public final class CallbackTaskRunnable implements Runnable {
    public final int mKind;
    public final Object mTarget;
    public final Object mFirstArg;
    public final Object mSecondArg;

    public CallbackTaskRunnable(Object target, int kind, Object firstArg, Object secondArg) {
        mKind = kind;
        mTarget = target;
        mFirstArg = firstArg;
        mSecondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (mKind) {
            // Only the kind its caller constructs is kept; any other kind does nothing.
            case 0:
                AeAfManagerImpl.MeteringRegionCallback.applyMeteringRegion(
                        (AeAfManagerImpl.MeteringRegionCallback) mTarget,
                        (MeteringRectangle) mFirstArg,
                        (Rect) mSecondArg);
                break;
        }
    }
}
