package com.samsung.android.app.galaxyraw.engine;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;

/**
 * Runs a callback task that takes two arguments, chosen by mKind. The constructor takes target
 * before kind, unlike EngineTaskRunnable. Swapping them still compiles because both positions
 * accept an Integer.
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
            case 0:
                AeAfManagerImpl.MeteringRegionCallback.applyMeteringRegion(
                        (AeAfManagerImpl.MeteringRegionCallback) mTarget,
                        (MeteringRectangle) mFirstArg,
                        (Rect) mSecondArg);
                break;
            // Both arguments must be Integer. A different type throws ClassCastException when run.
            case 1:
                PictureCallbackManager.AstroPictureCallbackManager.notifyAstroStatus(
                        (PictureCallbackManager.AstroPictureCallbackManager) mTarget,
                        (Integer) mFirstArg, (Integer) mSecondArg);
                break;
            // Any kind other than 0 and 1 reports astro portrait completion, with a ByteBuffer and
            // a PictureDataInfo.
            default:
                PictureCallbackManager.AstroPictureCallbackManager.notifyAstroPortraitCompleted(
                        (PictureCallbackManager.AstroPictureCallbackManager) mTarget,
                        (ByteBuffer) mFirstArg, (PictureDataInfo) mSecondArg);
                break;
        }
    }
}
