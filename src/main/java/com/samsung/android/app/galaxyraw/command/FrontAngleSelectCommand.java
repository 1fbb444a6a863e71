/*
 * Keeps a receiver and a command id; execute passes the id to the receiver's front angle handler
 * and returns the boolean that handler gives back.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class FrontAngleSelectCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private CommandId mCommandId;

    FrontAngleSelectCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onFrontAngleSelectCommand(mCommandId);
    }
}
