/*
 * Selects or deselects one list item's binding depending on whether its command matches a fixed
 * CommandId. The selector chosen at construction decides the direction, and the binding arrives as
 * the Consumer argument.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import app.databinding.ShootingModeListBindingBase;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.function.Consumer;

public final class CommandActionConsumer implements Consumer {
    public final CommandId commandId;
    /**
     * Only 0 selects; every other value, including negatives, deselects.
     */
    public final int selector;

    public CommandActionConsumer(CommandId commandId, int i) {
        this.selector = i;
        this.commandId = commandId;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.selector;
        CommandId commandId = this.commandId;
        // Throws ClassCastException if the argument is not a ShootingModeListBindingBase.
        ShootingModeListBindingBase shootingModeListBindingBase = (ShootingModeListBindingBase) obj;
        switch (i) {
            case 0:
                ShootingModeListView.selectIfMatches(commandId, shootingModeListBindingBase);
                return;
            default:
                ShootingModeListView.deselectIfMatches(commandId, shootingModeListBindingBase);
                return;
        }
    }
}
