/*
 * Pairs a receiver with a command id; execute passes the id to the receiver's multi-recording lens
 * type handler and returns the boolean that handler reports.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

class MultiRecordingViewItemSelectCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private CommandId mCommandId;

    MultiRecordingViewItemSelectCommand(CommandInterface receiver, CommandId commandId) {
        mReceiver = receiver;
        mCommandId = commandId;
    }

    @Override
    public boolean execute() {
        return mReceiver.onMultiRecordingLensTypeSelect(mCommandId);
    }
}
