/*
 * Defers an action bar selection: the constructor stores the receiver and the command id, and
 * execute later passes that id to the receiver's action bar handler and returns its boolean
 * result.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class ActionBarItemSelectCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private CommandId mCommandId;


    ActionBarItemSelectCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onActionBarItemSelect(mCommandId);
    }
}
