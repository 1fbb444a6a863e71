package com.samsung.android.app.galaxyraw.layer.popup.layoutupdater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

/**
 * Each instance binds one index to one updater method. The index values are positional, so
 * renumbering a case changes which popup receives which layout.
 */
public final class LayoutParamsUpdaterSwitch implements AbstractPopupLayoutUpdater.LayoutParamsUpdater {
    public final int index;
    public final AbstractPopupLayoutUpdater updater;

    @Override
    public final void update(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {
        int i = this.index;
        AbstractPopupLayoutUpdater abstractPopupLayoutUpdater = this.updater;
        switch (i) {
            case 0:
                abstractPopupLayoutUpdater.updatePinchZoomToastLayoutParams(layoutState, layoutParams);
                return;
            case 1:
                abstractPopupLayoutUpdater.updateTopPreviewCenterToastLayoutParams(layoutState, layoutParams);
                return;
            case 2:
                abstractPopupLayoutUpdater.updateRearSelfieHelpLayoutParams(layoutState, layoutParams);
                return;
            case 3:
                abstractPopupLayoutUpdater.updateSmartTipsLayoutParams(layoutState, layoutParams);
                return;
            case 4:
                abstractPopupLayoutUpdater.updateProToastLongTimeoutLayoutParams(layoutState, layoutParams);
                return;
            case 5:
                abstractPopupLayoutUpdater.updateProPresetToastLayoutParams(layoutState, layoutParams);
                return;
            case 6:
                abstractPopupLayoutUpdater.updateProTipsLayoutParams(layoutState, layoutParams);
                return;
            case 7:
                abstractPopupLayoutUpdater.updateQuickSettingToastLayoutParams(layoutState, layoutParams);
                return;
            case 8:
                abstractPopupLayoutUpdater.updateCancelCaptureWaitToastLayoutParams(layoutState, layoutParams);
                return;
            case 9:
                abstractPopupLayoutUpdater.updatePreviewBottomToastParams(layoutState, layoutParams);
                return;
            case 10:
                abstractPopupLayoutUpdater.updateAstroNetworkToastLayoutParams(layoutState, layoutParams);
                return;
            case 11:
                abstractPopupLayoutUpdater.updateVirtualApertureToastParams(layoutState, layoutParams);
                return;
            case 12:
                abstractPopupLayoutUpdater.updateExposureMonitorToastLayoutParams(layoutState, layoutParams);
                return;
            case 13:
                abstractPopupLayoutUpdater.updateExposureMonitorSliderToastLayoutParams(layoutState, layoutParams);
                return;
            // Any index outside 0 to 13, negatives included, runs the astro multi-focus updater
            // instead of failing.
            default:
                abstractPopupLayoutUpdater.updateAstroMultiFocusToastLayoutParams(layoutState, layoutParams);
                return;
        }
    }
    /**
     * The index is stored without range checks. See the default case for what out-of-range values
     * do.
     */
    public LayoutParamsUpdaterSwitch(AbstractPopupLayoutUpdater updater, int index) {
        this.index = index;
        this.updater = updater;
    }
}
