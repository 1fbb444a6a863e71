/*
 * Wraps one of AbstractAstroLayoutUpdater's five update methods as a Consumer so it can be passed
 * where a callback receiving a LayoutState is expected, with index choosing the method. Because
 * the Consumer is raw, accept takes an Object and casts it, so any argument other than a
 * LayoutState throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

public final class LayoutUpdateDispatcher implements Consumer {
    public final int index;
    public final AbstractAstroLayoutUpdater updater;

    public LayoutUpdateDispatcher(AbstractAstroLayoutUpdater layoutUpdater, int index) {
        this.index = index;
        this.updater = layoutUpdater;
    }

    @Override
    public final void accept(Object obj) {
        LayoutState layoutState = (LayoutState) obj;
        switch (this.index) {
            case 0:
                this.updater.updateAstroBrightnessToastLayout(layoutState);
                return;
            case 1:
                this.updater.updateAstroMenuLayout(layoutState);
                return;
            case 2:
                this.updater.updateAstroSkyGuideButton(layoutState);
                return;
            case 3:
                this.updater.updateAstroShutterAreaLayout(layoutState);
                return;
            // Index 4, or any value outside 0 to 3, falls through to the capture timer update.
            default:
                this.updater.updateAstroCaptureTimerConstraints(layoutState);
                return;
        }
    }
}
