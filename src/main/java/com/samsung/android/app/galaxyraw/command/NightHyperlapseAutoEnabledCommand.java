/*
 * Stores a receiver and a command id; execute hands the id to the receiver's night hyperlapse auto
 * handler and returns that handler's boolean result unchanged.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class NightHyperlapseAutoEnabledCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private CommandId mCommandId;

    NightHyperlapseAutoEnabledCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onHyperLapseNightAutoSelect(mCommandId);
    }
}
