/*
 * Stores a receiver and a command id; execute sends the id to the receiver's manual beauty item
 * handler and returns the handler's boolean result as its own.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class ManualBeautyItemSelectCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private CommandId mCommandId;

    ManualBeautyItemSelectCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onManualBeautyItemSelect(mCommandId);
    }
}
