/*
 * Captures a receiver and a command id; execute passes the id to the receiver's quick setting
 * toggle handler, not the select handler, and returns its result.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class QuickSettingItemToggleCommand extends MenuCommand {
    private final CommandInterface mReceiver;
    private CommandId mCommandId;

    QuickSettingItemToggleCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onQuickSettingItemToggle(mCommandId);
    }
}
