package com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

/**
 * Routes a LayoutState to one updater hook chosen by index. The raw Consumer casts its argument,
 * so anything that is not a LayoutState throws ClassCastException.
 */
public final class ExposureMonitorMenuUpdateDispatcher implements Consumer {
    public final int index;
    public final AbstractExposureMonitorMenuLayoutUpdater updater;

    public ExposureMonitorMenuUpdateDispatcher(AbstractExposureMonitorMenuLayoutUpdater abstractExposureMonitorMenuLayoutUpdater, int index) {
        this.index = index;
        this.updater = abstractExposureMonitorMenuLayoutUpdater;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int index = this.index;
        AbstractExposureMonitorMenuLayoutUpdater abstractExposureMonitorMenuLayoutUpdater = this.updater;
        LayoutState layoutState = (LayoutState) obj;
        // Any index other than 0 to 2 falls to the background update, so an unexpected index never
        // fails, it just updates the background.
        switch (index) {
            case 0:
                abstractExposureMonitorMenuLayoutUpdater.updateExposureMonitorList(layoutState);
                return;
            case 1:
                abstractExposureMonitorMenuLayoutUpdater.updateZebraPatternSlider(layoutState);
                return;
            case 2:
                abstractExposureMonitorMenuLayoutUpdater.updateExposureMonitorTipsButton(layoutState);
                return;
            default:
                abstractExposureMonitorMenuLayoutUpdater.updateZebraPatternSliderBackground(layoutState);
                return;
        }
    }
}
