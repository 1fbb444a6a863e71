/*
 * Adapts one update method of an AbstractKeyScreenLayoutUpdater to a Consumer, so a single layout
 * update can be passed as a callback and later run with a LayoutState.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

public final class LayoutUpdateConsumer implements Consumer {
    /**
     * Selects the method: 0 main button group, 1 left button, 2 right button, 3 zoom bar, 4
     * shooting-mode shortcut, 5 indicators, 6 capture-view button; any other value runs the
     * shutter progress wheel update.
     */
    public final int code;

    public final AbstractKeyScreenLayoutUpdater updater;

    public LayoutUpdateConsumer(AbstractKeyScreenLayoutUpdater updater, int code) {
        this.code = code;
        this.updater = updater;
    }

    @Override
    public final void accept(Object layoutState) {
        switch (code) {
            case 0:
                updater.updateMainButtonGroup((LayoutState) layoutState);
                break;
            case 1:
                updater.updateLeftButtonView((LayoutState) layoutState);
                break;
            case 2:
                updater.updateRightButtonView((LayoutState) layoutState);
                break;
            case 3:
                updater.updateZoomBar((LayoutState) layoutState);
                break;
            case 4:
                updater.updateShootingModeShortcut((LayoutState) layoutState);
                break;
            case 5:
                updater.updateIndicators((LayoutState) layoutState);
                break;
            case 6:
                updater.updateCaptureViewButton(((LayoutState) layoutState));
                break;
            default:
                updater.updateShutterProgressWheel(((LayoutState) layoutState));
                break;
        }
    }
}
