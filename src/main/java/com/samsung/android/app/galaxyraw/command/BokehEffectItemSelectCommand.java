/*
 * Pairs a receiver with a command id; each execute call sends that id to the receiver's bokeh
 * effect handler and returns the handler's boolean result unchanged.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class BokehEffectItemSelectCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private CommandId mCommandId;

    BokehEffectItemSelectCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onBokehEffectItemSelect(mCommandId);
    }
}
