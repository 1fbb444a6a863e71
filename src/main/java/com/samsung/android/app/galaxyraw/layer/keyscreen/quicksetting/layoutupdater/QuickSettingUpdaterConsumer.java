package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

import java.util.function.Consumer;

/* Dispatches to the updater method selected by index. */
public final class QuickSettingUpdaterConsumer implements Consumer {
    public final int index;
    public final AbstractQuickSettingLayoutUpdater updater;

    /**
     * Each instance is bound to one updater and one index, so one instance is needed per updater
     * method.
     */
    public QuickSettingUpdaterConsumer(AbstractQuickSettingLayoutUpdater abstractQuickSettingLayoutUpdater, int index) {
        this.index = index;
        this.updater = abstractQuickSettingLayoutUpdater;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        AbstractQuickSettingLayoutUpdater abstractQuickSettingLayoutUpdater = this.updater;
        // The raw Consumer type does not check the argument, so passing anything but a LayoutState
        // throws ClassCastException here.
        LayoutState layoutState = (LayoutState) obj;
        // Indices 0 to 11 each select one update method. Any other value, including negatives,
        // goes to updateSubItemList, so a new method needs its own case before the default.
        switch (this.index) {
            case 0:
                abstractQuickSettingLayoutUpdater.updateListArea(layoutState);
                return;
            case 1:
                abstractQuickSettingLayoutUpdater.updateListBackground(layoutState);
                return;
            case 2:
                abstractQuickSettingLayoutUpdater.updateLabListArea(layoutState);
                return;
            case 3:
                abstractQuickSettingLayoutUpdater.updateLabItemList(layoutState);
                return;
            case 4:
                abstractQuickSettingLayoutUpdater.updateLabEntryButton(layoutState);
                return;
            case 5:
                abstractQuickSettingLayoutUpdater.updateLabCloseButton(layoutState);
                return;
            case 6:
                abstractQuickSettingLayoutUpdater.updateLabListBackground(layoutState);
                return;
            case 7:
                abstractQuickSettingLayoutUpdater.updateMainItemList(layoutState);
                return;
            case 8:
                abstractQuickSettingLayoutUpdater.updateIndicator(layoutState);
                return;
            case 9:
                abstractQuickSettingLayoutUpdater.updateEntryButton(layoutState);
                return;
            case 10:
                abstractQuickSettingLayoutUpdater.updateSubIndicatorArea(layoutState);
                return;
            case 11:
                abstractQuickSettingLayoutUpdater.updateCloseButton(layoutState);
                return;
            default:
                abstractQuickSettingLayoutUpdater.updateSubItemList(layoutState);
                return;
        }
    }
}
