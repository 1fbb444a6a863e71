/*
 * Holds only a receiver; execute calls the receiver's back-button handler with no arguments and
 * returns that handler's boolean result unchanged.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class BackButtonSelectCommand extends MenuCommand {

    private final CommandInterface mReceiver;

    BackButtonSelectCommand(CommandInterface receiver) {
        mReceiver = receiver;
    }

    @Override
    public boolean execute() {
        return mReceiver.onBackButtonSelect();
    }
}
