/*
 * Adapts an AbstractShootingModeOverlayLayoutUpdater into a Consumer of LayoutState objects. The
 * type chosen at construction picks which single update method each accepted layout state is sent
 * to.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

public final class LayoutStateUpdateDispatcher implements Consumer {
    public LayoutStateUpdateDispatcher(AbstractShootingModeOverlayLayoutUpdater abstractShootingModeOverlayLayoutUpdater, int type) {
        this.type = type;
        this.updater = abstractShootingModeOverlayLayoutUpdater;
    }

    @Override
    public final void accept(Object obj) {
        LayoutState layoutState = (LayoutState) obj;
        // Type 0 goes to the screen-flash update, and every other value, negatives included, goes
        // to the voice-control update. An argument that is not a LayoutState fails at the cast
        // above with ClassCastException.
        switch (this.type) {
            case 0:
                this.updater.updateScreenFlash(layoutState);
                return;
            default:
                this.updater.updateVoiceControl(layoutState);
                return;
        }
    }

    public final int type;
    public final AbstractShootingModeOverlayLayoutUpdater updater;
}
