/*
 * Binds a command id to a receiver so a front photo night mode button press can run later; execute
 * forwards the id and returns the receiver's result.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class FrontPhotoNightModeButtonCommand extends MenuCommand {
    private final CommandInterface mReceiver;
    private CommandId mCommandId;

    FrontPhotoNightModeButtonCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onFrontPhotoNightModeSelect(mCommandId);
    }
}
