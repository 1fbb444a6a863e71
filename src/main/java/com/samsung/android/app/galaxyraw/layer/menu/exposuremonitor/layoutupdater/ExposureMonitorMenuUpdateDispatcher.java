/*
 * Wraps one updater hook as a Consumer so the updater map can call it with a LayoutState; the
 * index fixed at construction picks the hook, for example 1 calls updateZebraPatternSlider.
 */
package com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

public final class ExposureMonitorMenuUpdateDispatcher implements Consumer {
    public final int index;
    public final AbstractExposureMonitorMenuLayoutUpdater updater;

    public ExposureMonitorMenuUpdateDispatcher(AbstractExposureMonitorMenuLayoutUpdater abstractExposureMonitorMenuLayoutUpdater, int index) {
        this.index = index;
        this.updater = abstractExposureMonitorMenuLayoutUpdater;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // This is a raw Consumer, so an argument that is not a LayoutState fails with
        // ClassCastException here, before any hook runs.
        LayoutState layoutState = (LayoutState) obj;
        switch (this.index) {
            case 0:
                this.updater.updateExposureMonitorList(layoutState);
                return;
            case 1:
                this.updater.updateZebraPatternSlider(layoutState);
                return;
            case 2:
                this.updater.updateExposureMonitorTipsButton(layoutState);
                return;
            // Every index other than 0, 1 and 2 ends here, including the 3 registered for the
            // background.
            default:
                this.updater.updateZebraPatternSliderBackground(layoutState);
                return;
        }
    }
}
