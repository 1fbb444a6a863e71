/*
 * Resolves common updater view ids to views of the pro fragment binding. onInitialized registers a
 * ProCommonViewSupplier per id, and each supplier's number selects one accessor below, so views
 * are looked up from the binding each time a supplier is asked. The guideline panel and included
 * panel bindings are passed to the base class. Accessor names do not all match their binding
 * fields: the top guideline is tailGuideline, the bottom stability barrier is stabilityBarrierOne
 * and the top one is stabilityBarrierTwo.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.layoutupdater.pro;

import app.databinding.ProFragmentBinding;

import android.view.View;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.CommonViewGetter;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Supplier;

public class ProCommonViewGetter extends CommonViewGetter {
    private final ProFragmentBinding mViewBinding;

    public ProCommonViewGetter(ProFragmentBinding viewBinding) {
        super(viewBinding.guidelinePanelBinding, viewBinding.includedPanel);
        mViewBinding = viewBinding;
    }

    /**
     * Numbers 0 to 6 must line up with the cases in ProCommonViewSupplier.get; 6 has no explicit
     * case and reaches the false color monitor through the default branch.
     */
    @Override
    public void onInitialized(Map<UpdaterViewId, Supplier<View>> supplierMap) {
        supplierMap.put(UpdaterViewId.COMMON_TOP_GUIDELINE, new ProCommonViewSupplier(this, 0));
        supplierMap.put(UpdaterViewId.COMMON_BOTTOM_GUIDELINE, new ProCommonViewSupplier(this, 1));
        supplierMap.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_STABILITY_INDICATOR, new ProCommonViewSupplier(this, 2));
        supplierMap.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_STABILITY_INDICATOR_TOP_BARRIER, new ProCommonViewSupplier(this, 3));
        supplierMap.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_STABILITY_INDICATOR_BOTTOM_BARRIER, new ProCommonViewSupplier(this, 4));
        supplierMap.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_FOCUS_CONTROL_PANEL, new ProCommonViewSupplier(this, 5));
        supplierMap.put(UpdaterViewId.SHOOTING_MODE_PRO_COMMON_EXPOSURE_MONITOR_FALSE_COLOR, new ProCommonViewSupplier(this, 6));
    }

    View stabilityIndicator() {
        return mViewBinding.stabilityIndicator;
    }

    View stabilityIndicatorBottomBarrier() {
        return mViewBinding.stabilityBarrierOne;
    }

    View bottomGuideline() {
        return mViewBinding.bottomGuideline;
    }

    View stabilityIndicatorTopBarrier() {
        return mViewBinding.stabilityBarrierTwo;
    }

    View topGuideline() {
        return mViewBinding.tailGuideline;
    }

    // The focus control panel lives in a view stub and is only available once inflated
    View focusControlPanel() {
        if (!mViewBinding.stubProxy.isInflated()) {
            return null;
        }

        return mViewBinding.stubProxy.getRoot();
    }

    View falseColorMonitor() {
        return mViewBinding.iconImage;
    }
}
