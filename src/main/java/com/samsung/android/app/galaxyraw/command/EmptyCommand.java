package com.samsung.android.app.galaxyraw.command;

/**
 * Command that does nothing.
 */
public class EmptyCommand extends MenuCommand {

    /**
     * Always returns true and calls nothing, so executing it has no effect.
     */
    @Override
    public boolean execute() {
        return true;
    }
}
