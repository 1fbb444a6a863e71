/*
 * Builds five lookup tables once, at class load, each mapping an int key to resource ids. Four map
 * item ids to CommandInfo sets for the collapsed, control, floating collapsed and focus panels.
 * The fifth maps what its error text calls a kelvinValue to a white-balance icon id. The getters
 * differ on a missing key: the collapsed and floating collapsed getters throw
 * NullPointerException, the control and focus getters return null, and the white-balance getter
 * returns 0.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.resourcedata;

import app.camera.menu.CommandInfo;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.HashMap;
import java.util.Objects;

public class ProResourceMap {
    private static final HashMap<Integer, CommandInfo> mCollapsedPanelResourceIdSetMap = initializeCollapsedPanelResourceIdSetMap();
    private static final HashMap<Integer, CommandInfo> mControlPanelResourceIdSetMap = initializeControlPanelResourceIdSetMap();
    private static final HashMap<Integer, CommandInfo> mFloatingCollapsedPanelResourceIdSetMap = initializeFloatingCollapsedPanelResourceIdSetMap();
    private static final HashMap<Integer, CommandInfo> mFocusPanelResourceIdSetMap = initializeFocusPanelResourceIdSetMap();
    private static final HashMap<Integer, Integer> mWhiteBalanceIconResourceIdMap = initializeWhiteBalanceIconResourceIdMap();

    private ProResourceMap() {
    }

    /**
     * Using getOrDefault with null and then requireNonNull turns an unknown key into an exception.
     * For example, 6 throws NullPointerException with a message ending "item id : 6", since only
     * keys 0 to 5 exist.
     */
    public static CommandInfo getCollapsedPanelResourceIdSet(int i) {
        CommandInfo orDefault = mCollapsedPanelResourceIdSetMap.getOrDefault(Integer.valueOf(i), null);
        Objects.requireNonNull(orDefault, "There is no resource id set matched with item id : " + i);
        return orDefault;
    }

    /**
     * Returns null for any key outside 0 to 5, so callers must check the result themselves.
     */
    public static CommandInfo getControlPanelResourceIdSet(int i) {
        return mControlPanelResourceIdSetMap.getOrDefault(Integer.valueOf(i), null);
    }

    /**
     * Only keys 2, 4 and 7 exist; any other id, such as 0, throws NullPointerException.
     */
    public static CommandInfo getFloatingCollapsedPanelResourceIdSet(int i) {
        CommandInfo orDefault = mFloatingCollapsedPanelResourceIdSetMap.getOrDefault(Integer.valueOf(i), null);
        Objects.requireNonNull(orDefault, "There is no resource id set matched with item id : " + i);
        return orDefault;
    }

    /**
     * Keys 0 to 3 are filled; any other key yields null rather than an exception.
     */
    public static CommandInfo getFocusPanelResourceIdSet(int i) {
        return mFocusPanelResourceIdSetMap.getOrDefault(Integer.valueOf(i), null);
    }

    /**
     * Only exact keys 28, 40, 55 and 65 give an icon id. Any other value, such as 50, falls back
     * to the default 0 and is returned as 0, not as the nearest entry.
     */
    public static Integer getWhiteBalanceIconResourceId(int i) {
        Integer orDefault = mWhiteBalanceIconResourceIdMap.getOrDefault(Integer.valueOf(i), 0);
        Objects.requireNonNull(orDefault, "There is no resource id set matched with kelvinValue : " + i);
        return orDefault;
    }

    private static HashMap<Integer, CommandInfo> initializeCollapsedPanelResourceIdSetMap() {
        HashMap<Integer, CommandInfo> hashMap = new HashMap<>();
        hashMap.put(3, new CommandInfo(2131232597, 2131952692, 2131952691));
        hashMap.put(2, new CommandInfo(2131232597, 2131953372, 2131953370));
        hashMap.put(4, new CommandInfo(2131232597, 2131952589, 2131952588));
        hashMap.put(1, new CommandInfo(2131232597, 2131953607, 2131953585));
        hashMap.put(5, new CommandInfo(2131232597, 2131953629, 2131953628));
        // Key 0 uses the five-argument CommandInfo form with CommandId.EMPTY, unlike the
        // three-argument sets used by the other keys.
        hashMap.put(0, new CommandInfo(CommandId.EMPTY, 2131232884, 2131951962, 2131951962, 2131232883));
        return hashMap;
    }

    /**
     * Matches the collapsed map except at two keys: key 2 has a different second id, and key 0 has
     * different ids in its second and fifth positions.
     */
    private static HashMap<Integer, CommandInfo> initializeControlPanelResourceIdSetMap() {
        HashMap<Integer, CommandInfo> hashMap = new HashMap<>();
        hashMap.put(1, new CommandInfo(2131232597, 2131953607, 2131953585));
        hashMap.put(0, new CommandInfo(CommandId.EMPTY, 2131233268, 2131951962, 2131951962, 2131233268));
        hashMap.put(3, new CommandInfo(2131232597, 2131952692, 2131952691));
        hashMap.put(2, new CommandInfo(2131232597, 2131953371, 2131953370));
        hashMap.put(4, new CommandInfo(2131232597, 2131952589, 2131952588));
        hashMap.put(5, new CommandInfo(2131232597, 2131953629, 2131953628));
        return hashMap;
    }

    private static HashMap<Integer, CommandInfo> initializeFloatingCollapsedPanelResourceIdSetMap() {
        HashMap<Integer, CommandInfo> hashMap = new HashMap<>();
        // Keys 2 and 4 repeat the collapsed map's entries exactly; key 7 appears in no other map.
        hashMap.put(2, new CommandInfo(2131232597, 2131953372, 2131953370));
        hashMap.put(4, new CommandInfo(2131232597, 2131952589, 2131952588));
        hashMap.put(7, new CommandInfo(2131232597, 2131952106, 2131952104));
        return hashMap;
    }

    private static HashMap<Integer, CommandInfo> initializeFocusPanelResourceIdSetMap() {
        HashMap<Integer, CommandInfo> hashMap = new HashMap<>();
        // Every focus entry uses the six-argument CommandInfo form, with CommandId.EMPTY first and
        // 0 last.
        hashMap.put(0, new CommandInfo(CommandId.EMPTY, 2131233631, 2131952649, 2131233632, 2131233633, 0));
        hashMap.put(1, new CommandInfo(CommandId.EMPTY, 2131233638, 2131952651, 2131233640, 2131233641, 0));
        hashMap.put(2, new CommandInfo(CommandId.EMPTY, 2131233642, 2131952652, 2131233644, 2131233645, 0));
        hashMap.put(3, new CommandInfo(CommandId.EMPTY, 2131233634, 2131952650, 2131233636, 2131233637, 0));
        return hashMap;
    }

    private static HashMap<Integer, Integer> initializeWhiteBalanceIconResourceIdMap() {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        hashMap.put(28, Integer.valueOf(2131232911));
        hashMap.put(40, Integer.valueOf(2131232910));
        hashMap.put(55, Integer.valueOf(2131232909));
        hashMap.put(65, Integer.valueOf(2131232908));
        return hashMap;
    }
}
