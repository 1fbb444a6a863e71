/*
 * Forwards a stored command id to the receiver's pro manual setting handler on execute. The class
 * is public but its constructor is package-private, so only this package creates instances.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

public class ProManualSettingSelectCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private CommandId mCommandId;

    ProManualSettingSelectCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onProManualSettingSelect(mCommandId);
    }
}
