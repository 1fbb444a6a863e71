/*
 * Keeps the shooting-mode id given at construction in a final field and, each time execute runs,
 * forwards it to the receiver's shooting-mode launcher, returning that launcher's boolean
 * unchanged.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

/**
 * Command that launches Shooting mode.
 */
class LaunchShootingModeCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private final CommandId mShootingModeCommandId;

    LaunchShootingModeCommand(final CommandInterface receiver, final CommandId commandId) {
        mReceiver = receiver;
        mShootingModeCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onLaunchShootingMode(mShootingModeCommandId);
    }
}
