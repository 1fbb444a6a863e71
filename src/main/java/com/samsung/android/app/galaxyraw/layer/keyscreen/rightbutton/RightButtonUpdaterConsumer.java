/*
 * Adapts a RightButtonLayoutUpdater to Consumer: index 0 runs updateRightButtonBg and any other
 * value runs updateSwitchCameraButton. The argument is cast to LayoutState, so an object of a
 * different type throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

/* Dispatches to the updater method selected by index. */
public final class RightButtonUpdaterConsumer implements Consumer {
    public final int index;
    public final RightButtonLayoutUpdater updater;

    public RightButtonUpdaterConsumer(RightButtonLayoutUpdater rightButtonLayoutUpdater, int index) {
        this.index = index;
        this.updater = rightButtonLayoutUpdater;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        LayoutState layoutState = (LayoutState) obj;
        // RightButtonLayoutUpdater registers only 0 and 1, but a value such as 2 would still
        // resize the switch camera button.
        switch (this.index) {
            case 0:
                this.updater.updateRightButtonBg(layoutState);
                return;
            default:
                this.updater.updateSwitchCameraButton(layoutState);
                return;
        }
    }
}
