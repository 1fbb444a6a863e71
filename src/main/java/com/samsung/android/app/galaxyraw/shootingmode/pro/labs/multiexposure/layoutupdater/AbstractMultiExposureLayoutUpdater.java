/*
 * Holds the context and view binding for the multi-exposure controls and fills the updater map so
 * that each multi-exposure view id dispatches a LayoutState to one update hook on this object.
 * Each hook does nothing here, so a view id whose hook is not overridden gets no layout change.
 * Subclasses override the hooks to change sizes, margins, constraints and transforms on views
 * reached through mViewBinding.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.layoutupdater;

import app.databinding.MultiExposureBaseBinding;

import android.content.Context;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.Map;
import java.util.function.Consumer;

public class AbstractMultiExposureLayoutUpdater extends AbstractBaseLayoutUpdater {
    public Context mContext;
    public MultiExposureBaseBinding mViewBinding;

    /**
     * Both fields are assigned before initializeUpdater runs, so any call it makes back into this
     * object finds the binding and context already set.
     */
    public AbstractMultiExposureLayoutUpdater(Context context, MultiExposureBaseBinding viewBinding) {
        super(context);
        mViewBinding = viewBinding;
        mContext = context;
        initializeUpdater();
    }

    /**
     * The index given to each consumer must match the switch in MultiExposureStateConsumer.accept.
     * For example, the shutter id gets 1, which runs updateShutterTextLayout. A new view id needs
     * its own index handled there, because any index above 5 falls into the default branch.
     */
    @Override
    public void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> map) {
        map.put(UpdaterViewId.SHOOTING_MODE_LAB_MULTI_EXPOSURE_TITLE, new MultiExposureStateConsumer(this, 0));
        map.put(UpdaterViewId.SHOOTING_MODE_LAB_MULTI_EXPOSURE_SHUTTER, new MultiExposureStateConsumer(this, 1));
        map.put(UpdaterViewId.SHOOTING_MODE_LAB_MULTI_EXPOSURE_CLOSE_BUTTON, new MultiExposureStateConsumer(this, 2));
        map.put(UpdaterViewId.SHOOTING_MODE_LAB_MULTI_EXPOSURE_OVERLAY, new MultiExposureStateConsumer(this, 3));
        map.put(UpdaterViewId.SHOOTING_MODE_LAB_MULTI_EXPOSURE_FRAME, new MultiExposureStateConsumer(this, 4));
        map.put(UpdaterViewId.SHOOTING_MODE_LAB_MULTI_EXPOSURE, new MultiExposureStateConsumer(this, 5));
        map.put(UpdaterViewId.SHOOTING_MODE_LAB_MULTI_EXPOSURE_SETTINGS_LAYOUT, new MultiExposureStateConsumer(this, 6));
    }

    /**
     * Update close button related views.
     */
    public void updateCloseButton(LayoutState state) {
    }

    /**
     * Update Title layout related views.
     */
    public void updateMeTitleLayout(LayoutState state) {
    }

    /**
     * Update shutter text layout related views.
     */
    public void updateShutterTextLayout(LayoutState state) {
    }

    /**
     * Update OverlayText layout related views.
     */
    public void updateOverlayTextLayout(LayoutState state) {
    }

    /**
     * Update ExposureFrame layout related views.
     */
    public void updateExposureFrameLayout(LayoutState state) {
    }

    /**
     * Update MultiExposure layout related views.
     */
    public void updateLabsMultiExposure(LayoutState state) {
    }

    /**
     * Reached through index 6, and through any index outside 0 to 5, in
     * MultiExposureStateConsumer.
     */
    public void updateLabsMultiExposureSettingsLayout(LayoutState state) {
    }
}
