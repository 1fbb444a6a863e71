/*
 * Stores a receiver and a command id so a beauty type choice can run later; execute forwards the
 * id to the receiver's beauty type handler and returns its result.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class BeautyTypeSelectCommand extends MenuCommand {
    private final CommandInterface mReceiver;
    private CommandId mCommandId;

    BeautyTypeSelectCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onBeautyTypeSelect(mCommandId);
    }
}
