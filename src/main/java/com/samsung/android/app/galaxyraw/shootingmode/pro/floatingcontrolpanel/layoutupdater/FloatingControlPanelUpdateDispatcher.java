/*
 * Turns the five abstract position methods into Consumer entries, so one small class can fill
 * every slot of the updater map instead of needing one class per view id.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

// Routes a layout update to one of the updater's position methods, selected by index.
public final class FloatingControlPanelUpdateDispatcher
        implements Consumer {
    public final int index;
    public final AbstractFloatingControlPanelLayoutUpdater updater;

    public FloatingControlPanelUpdateDispatcher(AbstractFloatingControlPanelLayoutUpdater updater, int index) {
        this.index = index;
        this.updater = updater;
    }

    @Override
    public final void accept(Object arg) {
        final AbstractFloatingControlPanelLayoutUpdater u = updater;
        LayoutState state = (LayoutState) arg;

        switch (this.index) {
            case 0:
                u.updateFloatingPanelViewPosition(state);
                break;
            case 1:
                u.updateCollapsedPanelPosition(state);
                break;
            case 2:
                u.updateResetCloseButtonArea(state);
                break;
            case 3:
                u.updateModeSelectorViewPosition(state);
                break;
            // The default branch takes index 4 and also any value outside 0 to 4, so an
            // out-of-range index updates the slider without raising an error.
            default:
                u.updateSliderPosition(state);
                break;
        }
    }
}
