package com.samsung.android.app.galaxyraw.executor;

import android.content.Context;

/**
 * Maps switchingValue to one ActionStateSet$1 dispatch method. The context and the boolean are
 * forwarded unchanged.
 */
public final class ActionMakerAdapter implements ActionStateSet.ActionMaker {
    public final int switchingValue;

    public ActionMakerAdapter(int i) {
        this.switchingValue = i;
    }

    @Override
    public final void update(Context context, boolean z) {
        switch (this.switchingValue) {
            case 0:
                ActionStateSet$1.dispatchModeCapture(context, z);
                return;
            case 1:
                ActionStateSet$1.dispatchFlashMode(context, z);
                return;
            case 2:
                ActionStateSet$1.dispatchCameraCapture(context, z);
                return;
            case 3:
                ActionStateSet$1.dispatchCamera(context, z);
                return;
            case 4:
                ActionStateSet$1.dispatchQrScanner(context, z);
                return;
            case 5:
                ActionStateSet$1.dispatchCheckMode(context, z);
                return;
            case 6:
                ActionStateSet$1.dispatchModeChange(context, z);
                return;
            case 7:
                ActionStateSet$1.dispatchCheckInfo(context, z);
                return;
            case 8:
                ActionStateSet$1.dispatchFlashChange(context, z);
                return;
            case 9:
                ActionStateSet$1.dispatchResolution(context, z);
                return;
            case 10:
                ActionStateSet$1.dispatchZoomCapture(context, z);
                return;
            case 11:
                ActionStateSet$1.dispatchUpdateThumbnail(context, z);
                return;
            case 12:
                ActionStateSet$1.dispatchMode(context, z);
                return;
            case 13:
                ActionStateSet$1.dispatchTimer(context, z);
                return;
            case 14:
                ActionStateSet$1.dispatchAngleCapture(context, z);
                return;
            case 15:
                ActionStateSet$1.dispatchQuickView(context, z);
                return;
            case 16:
                ActionStateSet$1.dispatchResolutionCapture(context, z);
                return;
            case 17:
                ActionStateSet$1.dispatchShowSetting(context, z);
                return;
            case 18:
                ActionStateSet$1.dispatchTimerCapture(context, z);
                return;
            case 19:
                ActionStateSet$1.dispatchAngle(context, z);
                return;
            // Catches 20 and every other unmatched value, including negatives.
            default:
                ActionStateSet$1.dispatchZoomChange(context, z);
                return;
        }
    }
}
