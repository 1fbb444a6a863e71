/*
 * Holds one zoom lens entry. The command id, int value and logging event id are fixed at
 * construction, while the focal length string and the CommandExecutor stay null until their
 * setters run. toString prints only the command id and value.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import app.camera.commandmap.CommandExecutor;

public class ZoomLensData {
    private final CommandId mCommandId;
    /**
     * Assigned only through the setter, so readers must allow null here, as with mMenuCommand.
     */
    private String mFocalLengthInMM;
    private final String mLoggingEventId;
    private CommandExecutor mMenuCommand;
    private final int mValue;

    public ZoomLensData(CommandId commandId, int value, String loggingEventId) {
        this.mCommandId = commandId;
        this.mValue = value;
        this.mLoggingEventId = loggingEventId;
    }

    public CommandId getCommandId() {
        return this.mCommandId;
    }

    public String getFocalLengthInMM() {
        return this.mFocalLengthInMM;
    }

    public String getLoggingEventId() {
        return this.mLoggingEventId;
    }

    public CommandExecutor getMenuCommand() {
        return this.mMenuCommand;
    }

    public int getValue() {
        return this.mValue;
    }

    public void setFocalLengthInMM(String focalLengthInMM) {
        this.mFocalLengthInMM = focalLengthInMM;
    }

    public void setMenuCommand(CommandExecutor commandExecutor) {
        this.mMenuCommand = commandExecutor;
    }

    @Override
    public String toString() {
        return "[" + this.mCommandId + ", " + this.mValue + "]";
    }
}
