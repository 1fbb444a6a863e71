/*
 * Shows, hides and collapses menu layers identified by MenuId, can run an Animator while hiding,
 * and launches a menu from a CommandId, returning a boolean.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.animation.Animator;

public interface MenuLayerManager {
    boolean onLaunchMenu(CommandId menuCommandId);

    enum MenuId {
        EMPTY,
        LENS_TAB,
        LABS_FEATURE,
        EXPOSURE_MONITOR_MENU
    }

    boolean isActive(MenuId menuId);

    void showMenu(MenuId id);

    void hideMenu(MenuId id);

    void hideMenu(MenuId id, Animator animation);

    void collapseMenu();
}
