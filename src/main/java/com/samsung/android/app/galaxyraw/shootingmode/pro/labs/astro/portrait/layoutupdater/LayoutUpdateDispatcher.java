/*
 * Lets any one of the updater's five layout methods be held and passed around as a plain Consumer
 * of LayoutState.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

/** Forwards a layout state to one of the updater's layout methods, chosen by index. */
public final class LayoutUpdateDispatcher implements Consumer {
    /**
     * 0 is the brightness toast, 1 the menu, 2 the shutter area and 3 the capture timer. Any other
     * value, negative included, runs the output quality toast update.
     */
    public final int methodIndex;
    public final AbstractAstroPortraitLayoutUpdater updater;

    public LayoutUpdateDispatcher(AbstractAstroPortraitLayoutUpdater updater, int methodIndex) {
        this.methodIndex = methodIndex;
        this.updater = updater;
    }

    @Override
    public final void accept(Object layoutState) {
        // The argument is cast to LayoutState without a check, so any other object throws
        // ClassCastException.
        switch (this.methodIndex) {
            default:
                this.updater.updateAstroPortraitOutputQualityToastLayout((LayoutState) layoutState);
                return;
            case 1:
                this.updater.updateAstroPortraitMenuLayout((LayoutState) layoutState);
                return;
            case 2:
                this.updater.updateAstroPortraitShutterAreaLayout((LayoutState) layoutState);
                return;
            case 3:
                this.updater.updateAstroPortraitCaptureTimerConstraints((LayoutState) layoutState);
                return;
            case 0:
                this.updater.updateAstroBrightnessToastLayout((LayoutState) layoutState);
                return;
        }
    }
}
