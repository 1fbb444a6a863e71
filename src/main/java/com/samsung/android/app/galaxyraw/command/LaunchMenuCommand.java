/*
 * Holds a receiver and a command id; execute passes that id to the receiver's menu-launch handler,
 * so the receiver decides which menu opens, and returns its result.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

/**
 * Command that launches Menu.
 */

class LaunchMenuCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private final CommandId mCommandId;

    LaunchMenuCommand(CommandInterface receiver, CommandId commandId) {
        mCommandId = commandId;
        mReceiver = receiver;
    }

    @Override
    public boolean execute() {
        return mReceiver.onLaunchMenu(mCommandId);
    }
}
