/*
 * Binds one AbstractZoomLayoutUpdater to one layout step chosen by kind, so a set of these
 * consumers can be applied to the same LayoutState in turn. Each accept() casts its argument to
 * LayoutState and calls the chosen update method on the stored updater. A non-LayoutState argument
 * fails with ClassCastException before any kind is checked.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

public final class ZoomLayoutUpdateConsumer implements Consumer {
    public final int kind;
    public final AbstractZoomLayoutUpdater updater;

    public ZoomLayoutUpdateConsumer(AbstractZoomLayoutUpdater updater, int kind) {
        this.kind = kind;
        this.updater = updater;
    }

    @Override
    public final void accept(Object obj) {
        LayoutState layoutState = (LayoutState) obj;
        switch (this.kind) {
            case 0:
                this.updater.updateLensButton(layoutState);
                return;
            case 1:
                this.updater.updateZoomText(layoutState);
                return;
            case 2:
                this.updater.updateMiddleArea(layoutState);
                return;
            case 3:
                this.updater.updateSlider(layoutState);
                return;
            case 4:
                this.updater.updateProZoomText(layoutState);
                return;
            case 5:
                this.updater.updateMiddleGuideline(layoutState);
                return;
            case 6:
                this.updater.updateMiddleStartGuideline(layoutState);
                return;
            // Kinds 7 and above, and any negative kind, all update the zoom text guide.
            default:
                this.updater.updateZoomTextGuide(layoutState);
                return;
        }
    }
}
