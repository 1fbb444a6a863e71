/*
 * Maps a selector number to one of five static list actions of ShootingModeListView and runs it on
 * the adapter it receives. The view and position are captured when the consumer is built, so each
 * instance is a fixed action that can be passed to Optional.ifPresent.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import java.util.function.Consumer;

public final class AdapterActionConsumer implements Consumer {
    /**
     * Item index passed unchanged to whichever action the selector picks.
     */
    public final int position;
    /**
     * Picks the action: 0 to 3 map to named actions, and any other value falls to centerPosition.
     */
    public final int selector;
    public final ShootingModeListView view;

    public AdapterActionConsumer(ShootingModeListView shootingModeListView, int i, int i2) {
        this.selector = i2;
        this.view = shootingModeListView;
        this.position = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.selector;
        // The cast throws ClassCastException if anything other than a ShootingModeListAdapter is
        // passed.
        ShootingModeListAdapter shootingModeListAdapter = (ShootingModeListAdapter) obj;
        switch (i) {
            case 0:
                ShootingModeListView.scrollToPosition(this.view, this.position, shootingModeListAdapter);
                return;
            case 1:
                ShootingModeListView.smoothScrollToPosition(this.view, this.position, shootingModeListAdapter);
                return;
            case 2:
                ShootingModeListView.notifyPositionChanged(this.view, this.position, shootingModeListAdapter);
                return;
            case 3:
                ShootingModeListView.updateFocusPosition(this.view, this.position, shootingModeListAdapter);
                return;
            default:
                // Reached by every selector outside 0 to 3, including negative values.
                ShootingModeListView.centerPosition(this.view, this.position, shootingModeListAdapter);
                return;
        }
    }
}
