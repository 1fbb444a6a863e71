/*
 * Turns a filter menu selection into one of four receiver calls, chosen by the command id fixed at
 * construction and paired with a filter id.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

/**
 * Command that handles when Filter item selected.
 */

class FilterSelectCommand extends MenuCommand {

    private final CommandInterface mReceiver;
    private final CommandId mCommandId;
    private final int mFilterId;

    FilterSelectCommand(CommandInterface receiver, CommandId commandId, int filterId) {
        mCommandId = commandId;
        mReceiver = receiver;
        mFilterId = filterId;
    }

    @Override
    public boolean execute() {
        // FILTER_NONE and FILTER pass both ids on, MY_FILTER_NONE and MY_FILTER pass only
        // mFilterId, and the download and create cases ignore mFilterId.
        switch (mCommandId) {
            case FILTER_NONE:
            case FILTER:
                return mReceiver.onFilterSelect(mCommandId, mFilterId);

            case FILTER_DOWNLOAD:
                return mReceiver.onLaunchDownload(CommandId.FILTER_DOWNLOAD);

            case CREATE_MY_FILTER:
                return mReceiver.onLaunchCreateMyFilter();

            case MY_FILTER_NONE:
            case MY_FILTER:
                return mReceiver.onMyFilterSelect(mFilterId);

            // Any other id returns false without touching the receiver.
            default:
                return false;
        }
    }
}
