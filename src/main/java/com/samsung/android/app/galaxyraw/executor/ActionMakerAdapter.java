/*
 * Implements the ActionMaker callback for twenty-one ActionMakerMap entry points chosen by
 * selector, so one class can stand for any of them wherever an ActionMaker is expected, such as
 * the element ActionDispatchConsumer case 0 hands to ActionStateSet.runActionMaker.
 */
package com.samsung.android.app.galaxyraw.executor;

import android.content.Context;

/**
 * Maps switchingValue to one ActionMakerMap dispatch method. The context and the boolean are
 * forwarded unchanged.
 */
public final class ActionMakerAdapter implements ActionStateSet.ActionMaker {
    /**
     * Final and set only in the constructor, so it fixes which dispatch method every update call
     * on this instance reaches.
     */
    public final int switchingValue;

    public ActionMakerAdapter(int switchingValue) {
        this.switchingValue = switchingValue;
    }

    @Override
    public final void update(Context context, boolean z) {
        // The adapter adds no checks of its own: a null context or either flag value goes straight
        // to the chosen method, and any effect comes from that method alone.
        switch (this.switchingValue) {
            case 0:
                ActionMakerMap.dispatchModeCapture(context, z);
                return;
            case 1:
                ActionMakerMap.dispatchFlashMode(context, z);
                return;
            case 2:
                ActionMakerMap.dispatchCameraCapture(context, z);
                return;
            case 3:
                ActionMakerMap.dispatchCamera(context, z);
                return;
            case 4:
                ActionMakerMap.dispatchQrScanner(context, z);
                return;
            case 5:
                ActionMakerMap.dispatchCheckMode(context, z);
                return;
            case 6:
                ActionMakerMap.dispatchModeChange(context, z);
                return;
            case 7:
                ActionMakerMap.dispatchCheckInfo(context, z);
                return;
            case 8:
                ActionMakerMap.dispatchFlashChange(context, z);
                return;
            case 9:
                ActionMakerMap.dispatchResolution(context, z);
                return;
            case 10:
                ActionMakerMap.dispatchZoomCapture(context, z);
                return;
            case 11:
                ActionMakerMap.dispatchUpdateThumbnail(context, z);
                return;
            case 12:
                ActionMakerMap.dispatchMode(context, z);
                return;
            case 13:
                ActionMakerMap.dispatchTimer(context, z);
                return;
            case 14:
                ActionMakerMap.dispatchAngleCapture(context, z);
                return;
            case 15:
                ActionMakerMap.dispatchQuickView(context, z);
                return;
            case 16:
                ActionMakerMap.dispatchResolutionCapture(context, z);
                return;
            case 17:
                ActionMakerMap.dispatchShowSetting(context, z);
                return;
            case 18:
                ActionMakerMap.dispatchTimerCapture(context, z);
                return;
            case 19:
                ActionMakerMap.dispatchAngle(context, z);
                return;
            // Every value outside 0 to 19, negatives included, falls here and runs
            // dispatchZoomChange, so a selector out of range still does a zoom change instead of
            // failing.
            default:
                ActionMakerMap.dispatchZoomChange(context, z);
                return;
        }
    }
}
