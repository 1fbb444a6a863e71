/*
 * Adapts an AbstractQuickSettingLayoutUpdater to Consumer so that one updater method can be stored
 * per slot and later fed a LayoutState. The index fixed at construction picks the method. Both
 * fields are final, so each instance always calls the same method on the same updater.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

/* Dispatches to the updater method selected by index. */
public final class QuickSettingUpdaterConsumer implements Consumer {
    public final int index;
    public final AbstractQuickSettingLayoutUpdater updater;

    public QuickSettingUpdaterConsumer(AbstractQuickSettingLayoutUpdater abstractQuickSettingLayoutUpdater, int index) {
        this.index = index;
        this.updater = abstractQuickSettingLayoutUpdater;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The raw Consumer accepts any Object, so any argument other than a LayoutState fails here
        // with ClassCastException before dispatch. A null passes the cast and reaches the updater
        // method.
        LayoutState layoutState = (LayoutState) obj;
        switch (this.index) {
            case 0:
                this.updater.updateListArea(layoutState);
                return;
            case 1:
                this.updater.updateListBackground(layoutState);
                return;
            case 2:
                this.updater.updateLabListArea(layoutState);
                return;
            case 3:
                this.updater.updateLabItemList(layoutState);
                return;
            case 4:
                this.updater.updateLabEntryButton(layoutState);
                return;
            case 5:
                this.updater.updateLabCloseButton(layoutState);
                return;
            case 6:
                this.updater.updateLabListBackground(layoutState);
                return;
            case 7:
                this.updater.updateMainItemList(layoutState);
                return;
            case 8:
                this.updater.updateIndicator(layoutState);
                return;
            case 9:
                this.updater.updateEntryButton(layoutState);
                return;
            case 10:
                this.updater.updateSubIndicatorArea(layoutState);
                return;
            case 11:
                this.updater.updateCloseButton(layoutState);
                return;
            // Indexes 0 to 11 map one to one. Any other value, such as 12 or -1, ends in
            // updateSubItemList rather than failing.
            default:
                this.updater.updateSubItemList(layoutState);
                return;
        }
    }
}
