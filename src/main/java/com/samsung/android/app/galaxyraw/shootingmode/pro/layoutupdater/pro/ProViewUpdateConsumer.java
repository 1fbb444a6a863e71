/*
 * Raw Consumer that turns a layout update for one view id into a call on
 * AbstractProViewLayoutUpdater. updateIndex is fixed at construction by onInitializeUpdaterMap and
 * picks the hook in accept, so the numbers there and the cases here must stay in step; changing
 * one side alone sends updates to the wrong hook without any error. The updater reference lets
 * subclass overrides run through the same dispatch.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.layoutupdater.pro;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

public final class ProViewUpdateConsumer implements Consumer {
    public final int updateIndex;
    public final AbstractProViewLayoutUpdater updater;

    public ProViewUpdateConsumer(AbstractProViewLayoutUpdater updater, int updateIndex) {
        this.updateIndex = updateIndex;
        this.updater = updater;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object it) {
        // The raw Consumer accepts any object; anything that is not a LayoutState fails here with
        // a ClassCastException.
        LayoutState layoutState = (LayoutState) it;
        switch (this.updateIndex) {
            case 0:
                this.updater.updateCollapsedPanelFocusBackground(layoutState);
                return;
            case 1:
                this.updater.updateFocusButton(layoutState);
                return;
            // The only case that runs two hooks, through the static helper: bottom area, then
            // container.
            case 2:
                AbstractProViewLayoutUpdater.updateProSlider(this.updater, layoutState);
                return;
            case 3:
                this.updater.updateProFocusSliderBackground(layoutState);
                return;
            case 4:
                this.updater.updateFocusControlPanel(layoutState);
                return;
            case 5:
                this.updater.updateProTipsButton(layoutState);
                return;
            // Also triggers updateIndicatorGuideline and updateBarrier through the base class
            // chain.
            case 6:
                this.updater.updateHistogram(layoutState);
                return;
            case 7:
                this.updater.updatePresetList(layoutState);
                return;
            case 8:
                this.updater.updateCreatePreset(layoutState);
                return;
            case 9:
                this.updater.updateCaptureHelpText(layoutState);
                return;
            case 10:
                this.updater.updateAstroView(layoutState);
                return;
            case 11:
                this.updater.updateMultiExposureView(layoutState);
                return;
            case 12:
                this.updater.updateAstroCaptureTimerConstraints(layoutState);
                return;
            case 13:
                this.updater.updateAstroBrightnessToast(layoutState);
                return;
            case 14:
                this.updater.updateLabToast(layoutState);
                return;
            case 15:
                this.updater.updateCountDownTimer(layoutState);
                return;
            case 16:
                this.updater.updateFalseColorBar(layoutState);
                return;
            // Catches every unlisted number; the map only registers 17 for this path, for the
            // collapsed control panel.
            default:
                this.updater.updateCollapsePanel(layoutState);
                return;
        }
    }
}
