package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

/**
 * This command class has concrete command object to launch AR-doodle activity.
 */
class LaunchArDoodleActivityCommand extends MenuCommand {

    private final CommandInterface mReceiver;

    LaunchArDoodleActivityCommand(CommandInterface receiver) {
        mReceiver = receiver;
    }

    @Override
    public boolean execute() {
        // Takes no id, and the receiver's launch result is returned unchanged.
        return mReceiver.onLaunchArDoodleActivity();
    }
}
