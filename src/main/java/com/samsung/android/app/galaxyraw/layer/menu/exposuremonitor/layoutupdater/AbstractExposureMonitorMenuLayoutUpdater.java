/*
 * Base for the exposure monitor menu layout updaters. It holds the view binding and registers one
 * dispatcher for each updater view id. Each dispatcher's index picks which of four update hooks
 * runs for a LayoutState. The hooks do nothing here, and subclasses override the ones they need.
 */
package com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.layoutupdater;

import databinding.ExposureMonitorBinding;

import android.content.Context;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Consumer;

public abstract class AbstractExposureMonitorMenuLayoutUpdater extends AbstractBaseLayoutUpdater {
    protected final ExposureMonitorBinding mViewBinding;

    public AbstractExposureMonitorMenuLayoutUpdater(Context context, ExposureMonitorBinding viewBinding) {
        super(context);
        // The binding is stored before initializeUpdater() is called, so anything that call
        // reaches can already use it.
        this.mViewBinding = viewBinding;
        initializeUpdater();
    }

    @Override // com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater
    public void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> map) {
        int listIndex = 0;
        // These indices must match the switch in ExposureMonitorMenuUpdateDispatcher; 3 falls into
        // its default branch, as any other unknown index would.
        map.put(UpdaterViewId.MENU_EXPOSURE_MONITOR_LIST, new ExposureMonitorMenuUpdateDispatcher(this, listIndex));
        map.put(UpdaterViewId.MENU_EXPOSURE_MONITOR_ZEBRA_PATTERN_SLIDER, new ExposureMonitorMenuUpdateDispatcher(this, 1));
        map.put(UpdaterViewId.MENU_EXPOSURE_MONITOR_TIPS, new ExposureMonitorMenuUpdateDispatcher(this, 2));
        map.put(UpdaterViewId.MENU_EXPOSURE_MONITOR_BACKGROUND, new ExposureMonitorMenuUpdateDispatcher(this, 3));
    }

    public void updateExposureMonitorList(LayoutState layoutState) {
    }

    public void updateExposureMonitorTipsButton(LayoutState layoutState) {
    }

    public void updateZebraPatternSlider(LayoutState layoutState) {
    }

    public void updateZebraPatternSliderBackground(LayoutState layoutState) {
    }
}
