/*
 * Adapts one Consumer callback to one of seven update hooks on an
 * AbstractMultiExposureLayoutUpdater. The hook is chosen by the integer fixed at construction, so
 * one class serves every entry of that updater's map.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

/**
 * Implements the raw Consumer type, so accept takes Object and casts it. Passing anything other
 * than a LayoutState throws ClassCastException.
 */
public final class MultiExposureStateConsumer implements Consumer {
    public final int index;
    public final AbstractMultiExposureLayoutUpdater updater;

    public MultiExposureStateConsumer(AbstractMultiExposureLayoutUpdater updater, int index) {
        this.index = index;
        this.updater = updater;
    }

    @Override
    public final void accept(Object obj) {
        LayoutState layoutState = (LayoutState) obj;
        // index selects which update method of the updater runs
        switch (index) {
            case 0:
                updater.updateMeTitleLayout(layoutState);
                break;
            case 1:
                updater.updateShutterTextLayout(layoutState);
                break;
            case 2:
                updater.updateCloseButton(layoutState);
                break;
            case 3:
                updater.updateOverlayTextLayout(layoutState);
                break;
            case 4:
                updater.updateExposureFrameLayout(layoutState);
                break;
            case 5:
                updater.updateLabsMultiExposure(layoutState);
                break;
            // Index 6 lands here, as does any value other than 0 to 5, such as a negative index.
            default:
                updater.updateLabsMultiExposureSettingsLayout(layoutState);
                break;
        }
    }
}
