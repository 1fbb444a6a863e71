/*
 * Adapts one AbstractPopupLayoutUpdater to the LayoutParamsUpdater interface: the index chosen at
 * construction selects which toast or tips layout-parameter routine update() calls, and the layout
 * state and ConstraintLayout parameters are passed through unchanged. An instance always calls the
 * same routine, so each popup kind needs its own instance.
 */
package com.samsung.android.app.galaxyraw.layer.popup.layoutupdater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

public final class LayoutParamsUpdaterSwitch implements AbstractPopupLayoutUpdater.LayoutParamsUpdater {
    public final int index;
    public final AbstractPopupLayoutUpdater updater;

    @Override
    public final void update(LayoutState layoutState, ConstraintLayout.LayoutParams layoutParams) {
        // Indices 0 to 13 map one-to-one to named routines; any other value, such as 14 or -1,
        // reaches the default branch and updates the astro multi-focus toast. Renumbering a case
        // changes which popup every existing instance with that index lays out.
        switch (this.index) {
            case 0:
                this.updater.updatePinchZoomToastLayoutParams(layoutState, layoutParams);
                return;
            case 1:
                this.updater.updateTopPreviewCenterToastLayoutParams(layoutState, layoutParams);
                return;
            case 2:
                this.updater.updateRearSelfieHelpLayoutParams(layoutState, layoutParams);
                return;
            case 3:
                this.updater.updateSmartTipsLayoutParams(layoutState, layoutParams);
                return;
            case 4:
                this.updater.updateProToastLongTimeoutLayoutParams(layoutState, layoutParams);
                return;
            case 5:
                this.updater.updateProPresetToastLayoutParams(layoutState, layoutParams);
                return;
            case 6:
                this.updater.updateProTipsLayoutParams(layoutState, layoutParams);
                return;
            case 7:
                this.updater.updateQuickSettingToastLayoutParams(layoutState, layoutParams);
                return;
            case 8:
                this.updater.updateCancelCaptureWaitToastLayoutParams(layoutState, layoutParams);
                return;
            case 9:
                this.updater.updatePreviewBottomToastParams(layoutState, layoutParams);
                return;
            case 10:
                this.updater.updateAstroNetworkToastLayoutParams(layoutState, layoutParams);
                return;
            case 11:
                this.updater.updateVirtualApertureToastParams(layoutState, layoutParams);
                return;
            case 12:
                this.updater.updateExposureMonitorToastLayoutParams(layoutState, layoutParams);
                return;
            case 13:
                this.updater.updateExposureMonitorSliderToastLayoutParams(layoutState, layoutParams);
                return;
            default:
                this.updater.updateAstroMultiFocusToastLayoutParams(layoutState, layoutParams);
                return;
        }
    }
    /**
     * The index is stored as given, so a value outside 0 to 13 selects the default routine instead
     * of failing.
     */
    public LayoutParamsUpdaterSwitch(AbstractPopupLayoutUpdater updater, int index) {
        this.index = index;
        this.updater = updater;
    }
}
