/*
 * Holds only a receiver; execute asks it to switch cameras, always tagging the request with the
 * VIEW_CLICK input type, and returns the receiver's boolean result.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class SwitchCameraCommand extends MenuCommand {

    private final CommandInterface mReceiver;

    SwitchCameraCommand(CommandInterface receiver) {
        mReceiver = receiver;
    }

    @Override
    public boolean execute() {
        return mReceiver.onSwitchCameraSelect(CameraContext.InputType.VIEW_CLICK);
    }
}
