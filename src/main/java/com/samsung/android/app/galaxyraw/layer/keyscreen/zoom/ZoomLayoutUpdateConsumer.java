package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

/**
 * A single Consumer class serving eight LayoutState update paths. The kind chosen at construction
 * picks which updater method accept calls. Any kind outside 0–6 runs updateZoomTextGuide. The
 * argument must be a LayoutState, or the cast throws ClassCastException.
 */
public final class ZoomLayoutUpdateConsumer implements Consumer {
    public final int kind;
    public final AbstractZoomLayoutUpdater updater;

    public ZoomLayoutUpdateConsumer(AbstractZoomLayoutUpdater updater, int kind) {
        this.kind = kind;
        this.updater = updater;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        AbstractZoomLayoutUpdater abstractZoomLayoutUpdater = this.updater;
        LayoutState layoutState = (LayoutState) obj;
        switch (i) {
            case 0:
                abstractZoomLayoutUpdater.updateLensButton(layoutState);
                return;
            case 1:
                abstractZoomLayoutUpdater.updateZoomText(layoutState);
                return;
            case 2:
                abstractZoomLayoutUpdater.updateMiddleArea(layoutState);
                return;
            case 3:
                abstractZoomLayoutUpdater.updateSlider(layoutState);
                return;
            case 4:
                abstractZoomLayoutUpdater.updateProZoomText(layoutState);
                return;
            case 5:
                abstractZoomLayoutUpdater.updateMiddleGuideline(layoutState);
                return;
            case 6:
                abstractZoomLayoutUpdater.updateMiddleStartGuideline(layoutState);
                return;
            default:
                abstractZoomLayoutUpdater.updateZoomTextGuide(layoutState);
                return;
        }
    }
}
