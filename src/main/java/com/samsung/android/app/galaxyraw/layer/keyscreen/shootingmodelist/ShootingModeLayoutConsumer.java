package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import android.view.View;

import java.util.function.Consumer;

// Passes a fold layout updater to the ShootingModeListView helper chosen by caseIndex.
public final class ShootingModeLayoutConsumer implements Consumer {
    public final int caseIndex;
    public final ShootingModeListView view;
    public final View anchorView;

    public ShootingModeLayoutConsumer(ShootingModeListView shootingModeListView, View view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = shootingModeListView;
        this.anchorView = view;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The accepted value must be a FoldShootingModeListLayoutUpdater, or the cast throws
        // before any branch runs.
        FoldShootingModeListLayoutUpdater foldShootingModeListLayoutUpdater = (FoldShootingModeListLayoutUpdater) obj;
        // Case 0 (a bound item) and any other index (an attached child) both call
        // updateFoldLayoutForView with the same view and anchor.
        switch (this.caseIndex) {
            case 0:
                ShootingModeListView.updateFoldLayoutForView(this.view, this.anchorView, foldShootingModeListLayoutUpdater);
                return;
            default:
                ShootingModeListView.updateFoldLayoutForView(this.view, this.anchorView, foldShootingModeListLayoutUpdater);
                return;
        }
    }
}
