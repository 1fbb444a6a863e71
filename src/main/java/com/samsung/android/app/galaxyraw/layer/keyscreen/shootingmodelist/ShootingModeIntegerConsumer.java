/*
 * Turns each accepted Integer into a call to one of two ShootingModeListView helpers, passing the
 * stored view and CommandId along with it. The caseIndex given at construction fixes which helper
 * is called on every accept.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.function.Consumer;

// Passes an integer to the ShootingModeListView helper chosen by caseIndex.
public final class ShootingModeIntegerConsumer implements Consumer {
    public final int caseIndex;
    public final ShootingModeListView view;
    public final CommandId commandId;

    public ShootingModeIntegerConsumer(ShootingModeListView shootingModeListView, CommandId commandId, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = shootingModeListView;
        this.commandId = commandId;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        // The unchecked cast throws ClassCastException if anything other than an Integer is passed
        // to accept.
        Integer num = (Integer) value;
        switch (this.caseIndex) {
            case 0:
                this.view.applyInitialShootingMode(this.commandId, num);
                return;
            // Any caseIndex other than 0, negative values included, takes this branch.
            default:
                ShootingModeListView.handleCommandPosition(this.commandId, this.view, num);
                return;
        }
    }
}
