/*
 * Stores a receiver and a command id; execute forwards the id to the receiver's scene optimizer
 * handler and returns that handler's boolean result unchanged.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class SceneOptimizerEnabledCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private CommandId mCommandId;

    SceneOptimizerEnabledCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onSceneOptimizerEnabledCommand(mCommandId);
    }
}
