/*
 * Captures a receiver and a command id at construction, then on execute hands that same id to the
 * receiver's beauty filter tab handler and returns whatever boolean it reports.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class BeautyFilterTabItemSelectCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private CommandId mCommandId;

    BeautyFilterTabItemSelectCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onBeautyFilterTabItemSelect(mCommandId);
    }
}
