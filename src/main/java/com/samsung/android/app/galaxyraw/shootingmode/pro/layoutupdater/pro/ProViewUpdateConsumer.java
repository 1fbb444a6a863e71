package com.samsung.android.app.galaxyraw.shootingmode.pro.layoutupdater.pro;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

/**
 * Raw Consumer that routes one layout pass to a hook on the updater. The argument is cast to
 * LayoutState, so any other type throws ClassCastException. Indices 0 to 16 pick a hook. Every
 * other value, including the 17 registered for the collapsed control panel, calls
 * updateCollapsePanel.
 */
public final class ProViewUpdateConsumer implements Consumer {
    public final int updateIndex;
    public final AbstractProViewLayoutUpdater updater;

    public ProViewUpdateConsumer(AbstractProViewLayoutUpdater updater, int updateIndex) {
        this.updateIndex = updateIndex;
        this.updater = updater;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object it) {
        int i = this.updateIndex;
        AbstractProViewLayoutUpdater abstractProViewLayoutUpdater = this.updater;
        LayoutState layoutState = (LayoutState) it;
        switch (i) {
            case 0:
                abstractProViewLayoutUpdater.updateCollapsedPanelFocusBackground(layoutState);
                return;
            case 1:
                abstractProViewLayoutUpdater.updateFocusButton(layoutState);
                return;
            case 2:
                // The only index that runs two hooks, through the static helper, in a fixed order.
                AbstractProViewLayoutUpdater.updateProSlider(abstractProViewLayoutUpdater, layoutState);
                return;
            case 3:
                abstractProViewLayoutUpdater.updateProFocusSliderBackground(layoutState);
                return;
            case 4:
                abstractProViewLayoutUpdater.updateFocusControlPanel(layoutState);
                return;
            case 5:
                abstractProViewLayoutUpdater.updateProTipsButton(layoutState);
                return;
            case 6:
                abstractProViewLayoutUpdater.updateHistogram(layoutState);
                return;
            case 7:
                abstractProViewLayoutUpdater.updatePresetList(layoutState);
                return;
            case 8:
                abstractProViewLayoutUpdater.updateCreatePreset(layoutState);
                return;
            case 9:
                abstractProViewLayoutUpdater.updateCaptureHelpText(layoutState);
                return;
            case 10:
                abstractProViewLayoutUpdater.updateAstroView(layoutState);
                return;
            case 11:
                abstractProViewLayoutUpdater.updateMultiExposureView(layoutState);
                return;
            case 12:
                abstractProViewLayoutUpdater.updateAstroCaptureTimerConstraints(layoutState);
                return;
            case 13:
                abstractProViewLayoutUpdater.updateAstroBrightnessToast(layoutState);
                return;
            case 14:
                abstractProViewLayoutUpdater.updateLabToast(layoutState);
                return;
            case 15:
                abstractProViewLayoutUpdater.updateCountDownTimer(layoutState);
                return;
            case 16:
                abstractProViewLayoutUpdater.updateFalseColorBar(layoutState);
                return;
            // Catch-all branch. A mistyped index runs updateCollapsePanel silently instead of
            // failing.
            default:
                abstractProViewLayoutUpdater.updateCollapsePanel(layoutState);
                return;
        }
    }
}
