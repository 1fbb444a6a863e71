/*
 * Base type for menu actions; every concrete subclass implements execute, returning a boolean.
 */
package com.samsung.android.app.galaxyraw.command;

public abstract class MenuCommand {
    public abstract boolean execute();
}
