/*
 * Refreshes a list, translates it by direction or by CommandId, and reports whether it is
 * translating.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public interface ShootingModeShortcut {
    void refreshList();
    void translateList(int direction);
    void translateList(CommandId commandId);
    boolean isListTranslating();
}
