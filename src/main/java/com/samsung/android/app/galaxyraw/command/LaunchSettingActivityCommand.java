/*
 * Holds only a receiver; execute asks it to open the settings activity and returns the receiver's
 * boolean result unchanged.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class LaunchSettingActivityCommand extends MenuCommand {

    private final CommandInterface mReceiver;

    LaunchSettingActivityCommand(CommandInterface receiver) {
        mReceiver = receiver;
    }

    @Override
    public boolean execute() {
        return mReceiver.onLaunchSettingsActivity();
    }
}
