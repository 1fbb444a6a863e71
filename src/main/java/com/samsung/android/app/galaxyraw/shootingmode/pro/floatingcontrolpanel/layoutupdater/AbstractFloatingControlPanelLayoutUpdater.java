/*
 * Base class for the floating control panel's layout updaters. It holds the panel's view binding
 * and a supplier of the panel state, and it fills the updater map with one dispatcher per panel
 * view id. Subclasses implement the five abstract position methods. When the base framework
 * delivers a LayoutState for a view id, the dispatcher stored under that id calls the matching
 * method, chosen by the index it was built with. The state comes through a Supplier, so each
 * update reads the state current at that moment rather than the state at construction.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.layoutupdater;

import app.databinding.FloatingControlPanelBinding;

import android.content.Context;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class AbstractFloatingControlPanelLayoutUpdater extends AbstractBaseLayoutUpdater {
    protected FloatingControlPanelBinding mViewBinding;
    protected Supplier<IFloatingControlPanel.FloatingControlPanelState> mFloatingControlPanelState;

    public AbstractFloatingControlPanelLayoutUpdater(Context context, FloatingControlPanelBinding viewBinding, Supplier<IFloatingControlPanel.FloatingControlPanelState> floatingControlPanelState) {
        super(context);
        mViewBinding = viewBinding;
        mFloatingControlPanelState = floatingControlPanelState;
    }

    @Override
    public void onInitializeUpdaterMap(Map<UpdaterViewId, Consumer<LayoutState>> updaterMap) {
        // The indices must match the switch in FloatingControlPanelUpdateDispatcher: 0 is the
        // floating view, 1 the collapsed panel, 2 the reset/close area, 3 the mode selector and 4
        // the slider. Renumbering here without changing that switch sends updates to the wrong
        // method.
        updaterMap.put(UpdaterViewId.FLOATING_CONTROL_PANEL_VIEW, new FloatingControlPanelUpdateDispatcher(this, 0));
        updaterMap.put(UpdaterViewId.FLOATING_CONTROL_PANEL_COLLAPSED_PANEL_VIEW, new FloatingControlPanelUpdateDispatcher(this, 1));
        updaterMap.put(UpdaterViewId.FLOATING_CONTROL_PANEL_RESET_CLOSE_BUTTON_AREA_VIEW, new FloatingControlPanelUpdateDispatcher(this, 2));
        updaterMap.put(UpdaterViewId.FLOATING_CONTROL_PANEL_MODE_SELECTOR_VIEW, new FloatingControlPanelUpdateDispatcher(this, 3));
        updaterMap.put(UpdaterViewId.FLOATING_CONTROL_PANEL_SLIDER_VIEW, new FloatingControlPanelUpdateDispatcher(this, 4));
    }

    public abstract void updateCollapsedPanelPosition(LayoutState state);
    public abstract void updateFloatingPanelViewPosition(LayoutState state);
    public abstract void updateModeSelectorViewPosition(LayoutState state);
    public abstract void updateResetCloseButtonArea(LayoutState state);
    public abstract void updateSliderPosition(LayoutState state);
}
