package app.util;

import app.camera.menu.CommandInfo;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.EnumMap;

/** Registers the menu entry of a command: its icon, its title and a second resource. */
public final class MenuItemUtil {
    private MenuItemUtil() {
    }

    public static void putMenuItem(int iconId, int titleId, int secondaryId, EnumMap<CommandId, CommandInfo> menuItems, CommandId id) {
        menuItems.put(id, new CommandInfo(iconId, titleId, secondaryId));
    }
}
