/*
 * Forwards a stored command id to the receiver's selfie tone handler on execute. The class is
 * public, but its package-private constructor limits creation to this package.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

public class SelfieToneItemSelectCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private CommandId mCommandId;

    SelfieToneItemSelectCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onSelfieToneItemSelect(mCommandId);
    }
}
