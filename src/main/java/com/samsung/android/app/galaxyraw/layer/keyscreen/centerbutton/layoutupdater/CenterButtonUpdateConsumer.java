/*
 * Wraps one update method of an AbstractCenterButtonLayoutUpdater as a Consumer, choosing the
 * method by an integer index fixed at construction.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

public final class CenterButtonUpdateConsumer implements Consumer {
    public final int index;
    public final AbstractCenterButtonLayoutUpdater updater;

    public CenterButtonUpdateConsumer(AbstractCenterButtonLayoutUpdater abstractCenterButtonLayoutUpdater, int index) {
        this.index = index;
        this.updater = abstractCenterButtonLayoutUpdater;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object layoutState) {
        // Indexes 0 to 5 follow the order of the entries in onInitializeUpdaterMap, and any other
        // value, negatives included, reaches the oval animation update. The raw Consumer takes
        // Object, so an argument that is not a LayoutState fails with ClassCastException at the
        // cast.
        switch (this.index) {
            case 0:
                this.updater.updateCenterButtonView((LayoutState) layoutState);
                return;
            case 1:
                this.updater.updateCenterButtonContainer((LayoutState) layoutState);
                return;
            case 2:
                this.updater.updateBurstShotText((LayoutState) layoutState);
                return;
            case 3:
                this.updater.updateNormalCenterButton((LayoutState) layoutState);
                return;
            case 4:
                this.updater.updatePauseStopGroup((LayoutState) layoutState);
                return;
            case 5:
                this.updater.updateCenterButtonStrokeImage((LayoutState) layoutState);
                return;
            default:
                this.updater.updateCenterButtonOvalAnimationView((LayoutState) layoutState);
                return;
        }
    }
}
