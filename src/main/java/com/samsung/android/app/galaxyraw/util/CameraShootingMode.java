/*
 * Keeps a lock-guarded static table of ShortcutInfo records keyed by CommandId, built once at
 * class load (holding only SHOOTING_MODE_PRO), and answers lookups between command ids,
 * shooting-mode ids, camera ids, activity names and mode names by scanning that table. Each
 * ShortcutInfo resolves back, front and under-display ("udc") shooting-mode ids from a feature map
 * supplied by ShootingModeMap, and the front side switches to the udc record whenever isUdc()
 * holds. A second part manages two persisted order lists, a main one and a "more" one, each a
 * comma-separated list of seven-field colon-separated entries written by strAppend. getOrderString
 * and getMoreOrderString merge the current defaults into the saved list, drop entries that are no
 * longer defaults, and save the result back on every call; setEnable rewrites one entry's enable
 * field.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.util.Log;
import android.util.Range;
import android.util.SparseArray;

import app.camera.config.CamcorderFeature;
import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CameraShootingMode {
    /**
     * Indexes of the fields inside one colon-separated order entry: 0 command id, 1 front, 2 back,
     * 3 enable, 4 more, 5 order, 6 info, matching the argument order of strAppend.
     */
    public static final int SUPPORT_FRONT = 0x1;
    public static final int SUPPORT_BACK = 0x2;
    public static final int COMMAND_ID = 0x0;
    public static final int ENABLE = 0x3;
    public static final int MORE_MODE = 0x4;
    public static final int ORDER = 0x5;
    public static final int INFO_ORDER = 0x6;
    /**
     * Same value that getPairMode returns when no paired id exists.
     */
    public static final int PAIR_MODE_NOT_FOUND = -1;
    private static final String TAG = "CameraShootingMode";

    /**
     * Every read or write of mShortcutInfoMap in this class is done while holding this monitor;
     * getShootingModeMapLock exposes it so callers can hold it across several lookups.
     */
    private static final Object mShootingModeMapLock = new Object();
    /**
     * Written only by initializeShortcutInfoMap and resetShortcutInfo, so it holds just the
     * SHOOTING_MODE_PRO entry, or nothing during the short gap inside resetShortcutInfo.
     */
    private static final Map<CommandId, ShortcutInfo> mShortcutInfoMap = new HashMap<>();

    /**
     * One facing's view of a mode: the resolved shooting-mode id plus the facing (0 back, anything
     * else front), with the other data fetched from ShootingModeMap by that id on each call.
     */
    public static class ShootingModeInfo {
        private final int mFacing;
        private final int mShootingModeId;

        public ShootingModeInfo(int facing, int shootingModeId) {
            mFacing = facing;
            mShootingModeId = shootingModeId;
        }

        public static int extractShootingModeId(ShootingModeInfo paramShootingModeInfo) {
            return paramShootingModeInfo.mShootingModeId;
        }

        public String getActivityName() {
            return ShootingModeMap.getActivityNameMap(mShootingModeId);
        }

        /**
         * Facing 0 selects the back camera id list; any other facing value, including 1 used for
         * udc records, selects the front list.
         */
        public SparseArray<Integer> getCameraIdList() {
            if (mFacing == 0) {
                return ShootingModeMap.getBackCameraIdList(mShootingModeId);
            }
            return ShootingModeMap.getFrontCameraIdList(mShootingModeId);
        }

        public CommandId getCommandId() {
            return ShootingModeMap.getCommandId(mShootingModeId);
        }
    }

    /**
     * Immutable per-command record holding back, front and udc ShootingModeInfo objects, any of
     * which is null when that side is unsupported.
     */
    public static class ShortcutInfo {
        private static final String TAG = "ShortcutInfo";
        private final ShootingModeInfo mBackInfo;
        private final CommandId mCommandId;
        private final ShootingModeInfo mFrontInfo;
        private final String mModeName;
        private final ShootingModeInfo mUdcInfo;

        /**
         * Every record built through this public constructor gets the mode name "Pro", which
         * getShootingModeCommandIdByModeName and getShootingModeNameByModeId later compare
         * against.
         */
        public ShortcutInfo(CommandId command) {
            this(command, "Pro");
        }

        private ShortcutInfo(CommandId command, String name) {
            mCommandId = command;
            // The feature map must be non-null and is read through the static helpers below; a
            // missing key makes that side resolve to -1 and so to a null info.
            Map feature = ShootingModeMap.getShootingModeFeature(command);
            mBackInfo = getShootingModeInfo(getShootingModeId(feature, 0), 0);
            mFrontInfo = getShootingModeInfo(getShootingModeId(feature, 1), 1);
            // The udc record reuses facing 1, so its camera id list comes from the front list.
            mUdcInfo = getShootingModeInfo(getShootingModeIdForUdc(feature), 1);
            mModeName = name;
        }

        public static ShootingModeInfo getBackInfo(ShortcutInfo shortcutInfo) {
            return shortcutInfo.mBackInfo;
        }

        public static CommandId extractCommandId(ShortcutInfo shortcutInfo) {
            return shortcutInfo.mCommandId;
        }

        public static ShootingModeInfo getFrontInfo(ShortcutInfo shortcutInfo) {
            return shortcutInfo.mFrontInfo;
        }

        public static String getModeName(ShortcutInfo shortcutInfo) {
            return shortcutInfo.mModeName;
        }

        public static ShootingModeInfo getUdcInfo(ShortcutInfo shortcutInfo) {
            return shortcutInfo.mUdcInfo;
        }

        /**
         * Range bounds are inclusive, so Range(3, 3) accepts only id 3; any other id, including
         * the -1 returned for a missing or empty name, yields null and marks that side
         * unsupported.
         */
        private static ShootingModeInfo getShootingModeInfo(int shootingModeId, int facing) {
            if (new Range<>(3, 3).contains(shootingModeId)) {
                return new ShootingModeInfo(facing, shootingModeId);
            }
            return null;
        }

        public CommandId getCommandId() {
            synchronized (CameraShootingMode.getShootingModeMapLock()) {
                return mCommandId;
            }
        }

        /**
         * Reads the "info" feature on each call; returns null when the feature map or key is
         * absent or the value does not parse as an int, e.g. "2" gives 2 and "two" gives null.
         */
        public Integer getInformationOrder() {
            Map feature = ShootingModeMap.getShootingModeFeature(mCommandId);
            Integer order = null;
            if (feature != null && feature.get("info") != null) {
                try {
                    order = Integer.parseInt(feature.get("info").toString());
                } catch (NumberFormatException e) {
                    // Not a number: no information order.
                }
            }
            return order;
        }

        public boolean isBackFacingSupported() {
            return mBackInfo != null;
        }

        /**
         * Boolean.parseBoolean accepts only "true" ignoring case, so any other value, as well as a
         * missing key or map, reports false.
         */
        public boolean isBigInformationSupported() {
            Map feature = ShootingModeMap.getShootingModeFeature(mCommandId);
            if (feature == null || feature.get("big-info") == null) {
                return false;
            }
            return Boolean.parseBoolean(feature.get("big-info").toString());
        }

        /**
         * When isUdc() holds, front support depends only on the udc record, so a device with a
         * regular front record but no udc record reports unsupported on the main screen. The
         * monitor is reentrant, so callers that already hold it can call this.
         */
        public boolean isFrontFacingSupported() {
            synchronized (CameraShootingMode.getShootingModeMapLock()) {
                if (CameraShootingMode.isUdc()) {
                    if (mUdcInfo != null) {
                        return true;
                    }
                    return false;
                } else if (mFrontInfo != null) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        @Override
        public String toString() {
            // Used by appendLine to build the dump in getCommandId's exception message; it fetches
            // the feature map again rather than using a cached copy.
            return "CommandId = " + mCommandId + ", Back Info = {" + mBackInfo + "}, Front Info = {" + mFrontInfo + "}" + ", Udc Info = {" + mUdcInfo + "}" + ", Shooting Mode Name = " + mModeName + ", Feature = " + ShootingModeMap.getShootingModeFeature(mCommandId);
        }
    }

    static {
        // Runs once when the class is first used, so the table is filled before any static lookup
        // can read it.
        initializeShortcutInfoMap();
    }

    private CameraShootingMode() {}

    public static void appendShortcutInfo(StringBuilder builder, ShortcutInfo shortcutInfo) {
        appendLine(builder, shortcutInfo);
    }

    private static String getDefaultOrder(boolean supportEntryItem) {
        return getDefaultOrder(supportEntryItem, null);
    }

    /**
     * Merges defaults into a saved list: each enabled entry of targetStr whose command id is in
     * neither srcStr nor moreTargetStr is placed before srcStr. An empty targetStr returns an
     * empty string rather than srcStr.
     */
    private static String addShootingModeString(String srcStr, String targetStr, String moreTargetStr) {
        StringBuilder builder = new StringBuilder();
        int index;

        if (targetStr.length() == 0) {
            return builder.toString();
        }

        String[] target = targetStr.split(",");
        for (String args : target) {
            String[] str = args.split(":");
            // Entries must carry at least six fields, since field 5 is parsed as the order number;
            // the check against moreTargetStr keeps a mode from appearing in both the main and the
            // more list.
            if (Boolean.parseBoolean(str[ENABLE]) && !modeStrContains(srcStr, str[COMMAND_ID]) && !modeStrContains(moreTargetStr, str[COMMAND_ID])) {
                index = Integer.parseInt(str[5]);
                // If another entry already holds this order number, orderCountUp shifts it and
                // every consecutive higher number up by one so the inserted entry keeps its slot;
                // e.g. inserting order 2 into a list with orders 2 and 3 turns them into 3 and 4.
                if (srcStr.contains(":" + index + ":")) {
                    srcStr = orderCountUp(srcStr, index);
                }
                builder.append(args);
                builder.append(",");
            }
        }
        // New entries end with a comma and srcStr follows, so output such as "X:...:0,Y:...:1,"
        // keeps the trailing comma that the removal helpers rely on.
        builder.append(srcStr);
        return builder.toString();
    }

    /**
     * Appends one entry for commandId unless a filter rejects it: entryExit demands enable=true,
     * the map must have a front or back key, and a non-null moreMode must equal the "more" flag.
     * The "enable" and "more" keys must be present, since their values are converted with
     * toString.
     */
    private static void addString(StringBuilder builder, Map shootingModeInfo, CommandId commandId, boolean entryExit, Boolean moreMode) {
        boolean supportFront = shootingModeInfo.get("front") != null;
        boolean supportBack = shootingModeInfo.get("back") != null;
        boolean parseBoolean = Boolean.parseBoolean(shootingModeInfo.get("enable").toString());
        boolean more = Boolean.parseBoolean(shootingModeInfo.get("more").toString());

        // Example: with entryExit true, enable "false" is skipped; with moreMode TRUE and more
        // "false" it is skipped; with moreMode null the more flag is not checked at all.
        if ((entryExit && !parseBoolean) || (!supportFront && !supportBack) || (moreMode != null && moreMode.booleanValue() != more)) {
            return;
        }
        strAppend(builder, commandId, supportFront, supportBack, shootingModeInfo.get("enable"), shootingModeInfo.get("more"), shootingModeInfo.get("order"), shootingModeInfo.get("info"));
    }

    /**
     * Callers can hold this to keep several lookups consistent with each other, since
     * resetShortcutInfo also locks it.
     */
    public static Object getShootingModeMapLock() {
        return mShootingModeMapLock;
    }

    /**
     * True only if the requested side's key exists and "enable" parses as true; "enable" must be
     * present or toString throws.
     */
    public static boolean isSupported(Map shootingModeInfo, boolean isFront) {
        if (isFront) {
            if (shootingModeInfo.get("front") == null) {
                return false;
            }
        } else if (shootingModeInfo.get("back") == null) {
            return false;
        }
        if (!Boolean.parseBoolean(shootingModeInfo.get("enable").toString())) {
            return false;
        }
        return true;
    }

    /**
     * Scans a saved order string; an entry counts only if enable (field 3) is true and at least
     * one of front (1) or back (2) is true. Entries with an empty first field are skipped, but
     * other entries need at least four fields.
     */
    public static boolean isSupported(String shootingModeOrder, CommandId commandId) {
        String[] splitedModeOrder = shootingModeOrder.split(",");
        for (String activeItem : splitedModeOrder) {
            String[] str2 = activeItem.split(":");
            if (str2.length != 0 && str2[0] != null && !str2[COMMAND_ID].isEmpty()) {
                boolean isEnabled = true;
                if (!Boolean.parseBoolean(str2[ENABLE])) {
                    isEnabled = false;
                } else if (!Boolean.parseBoolean(str2[1]) && !Boolean.parseBoolean(str2[2])) {
                    isEnabled = false;
                }
                // CommandId.valueOf throws IllegalArgumentException for any first field that is
                // not an enum constant name.
                if (CommandId.valueOf(str2[COMMAND_ID]).equals(commandId) && isEnabled) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The default list is built from the PRO feature map alone, so the result is either empty or
     * one entry, depending on the entryExit and moreMode filters in addString.
     */
    private static String getDefaultOrder(boolean supportEntryItem, Boolean moreMode) {
        StringBuilder builder = new StringBuilder();
        addString(builder, FeatureSupport.getFeatureMap(CamcorderFeature.SHOOTING_MODE_PRO), CommandId.SHOOTING_MODE_PRO, supportEntryItem, moreMode);
        return builder.toString();
    }

    /**
     * Facing 1 reads the "front" key, any other value reads "back"; a missing or empty value gives
     * -1, which getShootingModeInfo turns into null.
     */
    private static int getShootingModeId(Map shootingModeInfoMap, int facing) {
        Object cameraIdList = shootingModeInfoMap.get(facing == 1 ? "front" : "back");

        if (cameraIdList == null || cameraIdList.equals("")) {
            return -1;
        }

        return ShootingModeMap.getShootingModeIdByName((String) cameraIdList);
    }

    /**
     * Same lookup as getShootingModeId but on the "udc" key, used for the front side when isUdc()
     * holds.
     */
    private static int getShootingModeIdForUdc(Map shootingModeInfoMap) {
        Object cameraIdList;

        cameraIdList = shootingModeInfoMap.get("udc");

        if (cameraIdList == null || cameraIdList.equals("")) {
            return -1;
        }

        return ShootingModeMap.getShootingModeIdByName((String) cameraIdList);
    }

    /**
     * The facing parameter is the back lens type, used as the key into the back camera id
     * SparseArray.
     */
    private static int getBackCameraId(CommandId commandId, int facing) {
        synchronized (mShootingModeMapLock) {
            try {
                for (ShortcutInfo shootingModeInfo : mShortcutInfoMap.values()) {
                    ShootingModeInfo backInfo = ShortcutInfo.getBackInfo(shootingModeInfo);
                    if (backInfo != null && backInfo.getCommandId() == commandId && backInfo.getCameraIdList() != null) {
                        // SparseArray.get returns null for a missing key, and unboxing that null
                        // to int throws NullPointerException, which the catch below turns into the
                        // IllegalArgumentException.
                        return backInfo.getCameraIdList().get(facing);
                    }
                }
            } catch (NullPointerException e) {
                // No camera id for the lens type; reported below.
            }

            throw new IllegalArgumentException("There is no camera id correspoding to arguments : commandId=" + commandId + ", backLensType=" + facing);
        }
    }

    /**
     * Dispatches on facing: 0 uses the back list keyed by backLensType, 1 uses the front list at
     * key 0, and any other value throws.
     */
    public static int getCameraId(CommandId commandId, int facing, int backLensType) {
        if (facing == 0) {
            return getBackCameraId(commandId, backLensType);
        }
        if (facing == 1) {
            return getFrontCameraId(commandId);
        }
        throw new IllegalArgumentException("Not supported camera facing : " + facing);
    }

    /**
     * Returns null and logs when the key is absent; the value is returned through toString,
     * whatever its type.
     */
    public static String getCaptureSize(Map shootingModeInfo) {
        if (!shootingModeInfo.containsKey("capture-size")) {
            Log.e(TAG, "getCaptureSize : There is no a predefined capture size in shooting mode feature.");
            return null;
        }
        return shootingModeInfo.get("capture-size").toString();
    }

    /**
     * Reverse lookup from a shooting-mode id: each record's back id is tested before its front id
     * (udc id when isUdc()), and the first match wins. isFrontFacingSupported re-locks the same
     * monitor, which is allowed because Java monitors are reentrant.
     */
    public static CommandId getCommandId(int shootingModeId) {
        synchronized (mShootingModeMapLock) {
            for (ShortcutInfo shootingModeInfo : mShortcutInfoMap.values()) {
                if (shootingModeInfo.isBackFacingSupported()) {
                    if (ShootingModeInfo.extractShootingModeId(ShortcutInfo.getBackInfo(shootingModeInfo)) == shootingModeId) {
                        return ShortcutInfo.getBackInfo(shootingModeInfo).getCommandId();
                    }
                }
                if (shootingModeInfo.isFrontFacingSupported()) {
                    if (ShootingModeInfo.extractShootingModeId(isUdc() ? ShortcutInfo.getUdcInfo(shootingModeInfo) : ShortcutInfo.getFrontInfo(shootingModeInfo)) == shootingModeId) {
                        return (isUdc() ? ShortcutInfo.getUdcInfo(shootingModeInfo) : ShortcutInfo.getFrontInfo(shootingModeInfo)).getCommandId();
                    }
                }
            }
            StringBuilder builder = new StringBuilder();
            builder.append("There is no command id corresponding to the shooting mode id : ");
            builder.append(shootingModeId);
            builder.append("\n");
            builder.append("Dump shortcut info");
            builder.append("\n");
            // On a miss, the exception message carries a dump of every record to help diagnose
            // which ids were loaded.
            mShortcutInfoMap.values().forEach(shortcutInfo -> appendLine(builder, shortcutInfo));
            throw new IllegalArgumentException(builder.toString());
        }
    }

    /**
     * Only the regular front record is searched here, never the udc record, and the camera id is
     * read at key 0.
     */
    private static int getFrontCameraId(CommandId commandId) {
        synchronized (mShootingModeMapLock) {
            for (ShortcutInfo shootingModeInfo2 : mShortcutInfoMap.values()) {
                ShootingModeInfo frontInfo = ShortcutInfo.getFrontInfo(shootingModeInfo2);
                if (frontInfo != null && frontInfo.getCameraIdList() != null && frontInfo.getCommandId() == commandId) {
                    return frontInfo.getCameraIdList().get(0);
                }
            }
            throw new IllegalArgumentException("There is no camera id correspoding to commandId : " + commandId);
        }
    }

    /**
     * Tries the table entry keyed by commandId first, returning its front (or udc) or back id as
     * asked. If that fails, it scans all records by the command id each side reports, front before
     * back, ignoring isFront.
     */
    public static int getId(CommandId commandId, boolean isFront) {
        synchronized (mShootingModeMapLock) {
            ShortcutInfo shootingModeInfo = mShortcutInfoMap.get(commandId);
            if (shootingModeInfo != null) {
                if (isFront) {
                    if (shootingModeInfo.isFrontFacingSupported()) {
                        return ShootingModeInfo.extractShootingModeId(isUdc() ? ShortcutInfo.getUdcInfo(shootingModeInfo) : ShortcutInfo.getFrontInfo(shootingModeInfo));
                    }
                } else if (shootingModeInfo.isBackFacingSupported()) {
                    return ShootingModeInfo.extractShootingModeId(ShortcutInfo.getBackInfo(shootingModeInfo));
                }
            }
            // Fallback scan: a record whose own key differs can still match through the command id
            // its ShootingModeInfo reports from ShootingModeMap.
            for (ShortcutInfo shootingModeInfo2 : mShortcutInfoMap.values()) {
                if (shootingModeInfo2.isFrontFacingSupported()) {
                    if ((isUdc() ? ShortcutInfo.getUdcInfo(shootingModeInfo2) : ShortcutInfo.getFrontInfo(shootingModeInfo2)).getCommandId() == commandId) {
                        return ShootingModeInfo.extractShootingModeId(isUdc() ? ShortcutInfo.getUdcInfo(shootingModeInfo2) : ShortcutInfo.getFrontInfo(shootingModeInfo2));
                    }
                }
                if (shootingModeInfo2.isBackFacingSupported()) {
                    if (ShortcutInfo.getBackInfo(shootingModeInfo2).getCommandId() == commandId) {
                        return ShootingModeInfo.extractShootingModeId(ShortcutInfo.getBackInfo(shootingModeInfo2));
                    }
                }
            }
            throw new IllegalArgumentException("There is no shooting mode id correspoding to arguments : commandId=" + commandId + ", isFront=" + isFront);
        }
    }

    /**
     * When a more list is saved, it merges in new default more-mode entries, skipping any already
     * in the main list, then drops entries whose command id is absent from the unfiltered default
     * list. The merged string is saved back, so every call writes preferences.
     */
    public static String getMoreOrderString(Context context) {
        String loadPreferences;

        if (SharedPreferencesHelper.contains(context, "more_shooting_mode_order_list_support_1000149")) {
            loadPreferences = SharedPreferencesHelper.loadPreferences(context, "more_shooting_mode_order_list_support_1000149", getDefaultOrder(true, true));
            String savedOrder = SharedPreferencesHelper.loadPreferences(context, "shooting_mode_order_list_support_1000149", getDefaultOrder(true, false));
            String defaultOrder = getDefaultOrder(false, true);

            // The defaults here ignore the enable flag but still keep only more-mode entries, and
            // savedOrder is passed so a mode the user placed in the main list is not added again.
            loadPreferences = addShootingModeString(loadPreferences, defaultOrder, savedOrder);
            // getDefaultOrder(false) uses a null moreMode, so this keeps any entry whose id is
            // still a known default, whether in the main or the more list.
            loadPreferences = removeShootingModeString(loadPreferences, getDefaultOrder(false));

            setMoreOrder(context, loadPreferences);
        } else {
            // First run: the filtered default, enabled more-mode entries only, is passed as
            // fallback and then saved so later calls take the merge branch.
            loadPreferences = SharedPreferencesHelper.loadPreferences(context, "more_shooting_mode_order_list_support_1000149", getDefaultOrder(true, true));
            setMoreOrder(context, loadPreferences);
        }

        return loadPreferences;
    }

    /**
     * Mirror of getMoreOrderString for the main list: it merges new non-more default entries,
     * skipping any already in the more list, prunes unknown ids and saves the result on every
     * call.
     */
    public static String getOrderString(Context context) {
        String loadPreferences;

        if (SharedPreferencesHelper.contains(context, "shooting_mode_order_list_support_1000149")) {
            String savedOrder = SharedPreferencesHelper.loadPreferences(context, "shooting_mode_order_list_support_1000149", getDefaultOrder(true, false));
            String savedMoreOrder = SharedPreferencesHelper.loadPreferences(context, "more_shooting_mode_order_list_support_1000149", getDefaultOrder(true, true));
            String defaultOrder = getDefaultOrder(false, false);

            // savedMoreOrder is passed as the exclusion list so a mode the user moved to the more
            // list is not re-added here.
            loadPreferences = addShootingModeString(savedOrder, defaultOrder, savedMoreOrder);
            loadPreferences = removeShootingModeString(loadPreferences, getDefaultOrder(false));

            setOrder(context, loadPreferences);
        } else {
            loadPreferences = SharedPreferencesHelper.loadPreferences(context, "shooting_mode_order_list_support_1000149", getDefaultOrder(true, false));
            setOrder(context, loadPreferences);
        }

        return loadPreferences;
    }

    /**
     * Only records supporting both facings are considered; given one side's id it returns the
     * other side's id, with the front side taken from the udc record when isUdc().
     */
    public static int getPairMode(int shootingModeId, boolean front) {
        synchronized (mShootingModeMapLock) {
            for (ShortcutInfo shootingModeInfo : mShortcutInfoMap.values()) {
                if (shootingModeInfo.isFrontFacingSupported() && shootingModeInfo.isBackFacingSupported()) {
                    if (front) {
                        if (ShootingModeInfo.extractShootingModeId(isUdc() ? ShortcutInfo.getUdcInfo(shootingModeInfo) : ShortcutInfo.getFrontInfo(shootingModeInfo)) == shootingModeId) {
                            return ShootingModeInfo.extractShootingModeId(ShortcutInfo.getBackInfo(shootingModeInfo));
                        }
                    } else if (ShootingModeInfo.extractShootingModeId(ShortcutInfo.getBackInfo(shootingModeInfo)) == shootingModeId) {
                        return ShootingModeInfo.extractShootingModeId(isUdc() ? ShortcutInfo.getUdcInfo(shootingModeInfo) : ShortcutInfo.getFrontInfo(shootingModeInfo));
                    }
                }
            }
            // Equal to PAIR_MODE_NOT_FOUND.
            return -1;
        }
    }

    /**
     * Returns null and logs when the key is absent; otherwise the value's toString.
     */
    public static String getPreviewSize(Map shootingModeInfo) {
        if (!shootingModeInfo.containsKey("preview-size")) {
            Log.e(TAG, "getCaptureSize : There is no a predefined preview size in shooting mode feature.");
            return null;
        }
        return shootingModeInfo.get("preview-size").toString();
    }

    /**
     * Matches back before front, never the udc record, and falls back to the default PRO command
     * instead of throwing when nothing matches.
     */
    public static CommandId getShootingModeCommandIdByActivityName(String activityName) {
        synchronized (mShootingModeMapLock) {
            for (ShortcutInfo shootingModeInfo : mShortcutInfoMap.values()) {
                ShootingModeInfo backInfo = ShortcutInfo.getBackInfo(shootingModeInfo);
                if (backInfo != null && Objects.equals(backInfo.getActivityName(), activityName)) {
                    return backInfo.getCommandId();
                }
                ShootingModeInfo frontInfo = ShortcutInfo.getFrontInfo(shootingModeInfo);
                if (frontInfo != null && Objects.equals(frontInfo.getActivityName(), activityName)) {
                    return frontInfo.getCommandId();
                }
            }
            return getDefaultShootingModeCommandId();
        }
    }

    /**
     * With isFront the front record is preferred and back used as fallback; without it the order
     * is reversed. No match returns the default command.
     */
    public static CommandId getShootingModeCommandIdByModeName(String shootingModeName, boolean isFront) {

        synchronized (mShootingModeMapLock) {
            for (ShortcutInfo shootingModeInfo : mShortcutInfoMap.values()) {
                if (ShortcutInfo.getModeName(shootingModeInfo).equals(shootingModeName)) {
                    ShootingModeInfo front = ShortcutInfo.getFrontInfo(shootingModeInfo);
                    ShootingModeInfo back = ShortcutInfo.getBackInfo(shootingModeInfo);
                    if (isFront) {
                        if (front != null) {
                            return front.getCommandId();
                        }

                        if (back != null) {
                            return back.getCommandId();
                        }
                    } else {
                        if (back != null) {
                            return back.getCommandId();
                        }

                        if (front != null) {
                            return front.getCommandId();
                        }
                    }
                }
            }

            return getDefaultShootingModeCommandId();
        }
    }

    /**
     * Used as the fallback by both name-based and activity-based lookups.
     */
    public static CommandId getDefaultShootingModeCommandId() {
        return CommandId.SHOOTING_MODE_PRO;
    }

    /**
     * Compares only back and front ids, not udc ids, and returns "Photo" when no record matches.
     */
    public static String getShootingModeNameByModeId(int id) {
        synchronized (mShootingModeMapLock) {
            for (ShortcutInfo shootingModeInfo : mShortcutInfoMap.values()) {
                ShootingModeInfo backInfo = ShortcutInfo.getBackInfo(shootingModeInfo);
                if (backInfo != null && ShootingModeInfo.extractShootingModeId(backInfo) == id) {
                    return ShortcutInfo.getModeName(shootingModeInfo);
                }
                ShootingModeInfo frontInfo = ShortcutInfo.getFrontInfo(shootingModeInfo);
                if (frontInfo != null && ShootingModeInfo.extractShootingModeId(frontInfo) == id) {
                    return ShortcutInfo.getModeName(shootingModeInfo);
                }
            }
            return "Photo";
        }
    }

    /**
     * Returns null for a command id with no record.
     */
    public static ShortcutInfo getShortcutInfo(CommandId commandId) {
        synchronized (mShootingModeMapLock) {
            return mShortcutInfoMap.get(commandId);
        }
    }

    /**
     * Same entry as getDefaultOrder(false), with no enable or more filtering.
     */
    public static String getSimpleOrderString() {
        StringBuilder builder = new StringBuilder();
        addString(builder, FeatureSupport.getFeatureMap(CamcorderFeature.SHOOTING_MODE_PRO), CommandId.SHOOTING_MODE_PRO, false, null);
        return builder.toString();
    }

    /**
     * Maps a per-facing command id to the key command of the record that owns it; an id with no
     * owner is returned unchanged.
     */
    public static CommandId getTitleCommandId(CommandId commandId) {
        synchronized (mShootingModeMapLock) {
            for (ShortcutInfo shootingModeInfo : mShortcutInfoMap.values()) {
                ShootingModeInfo backInfo = ShortcutInfo.getBackInfo(shootingModeInfo);
                if (backInfo != null && backInfo.getCommandId() == commandId) {
                    return shootingModeInfo.getCommandId();
                }
                ShootingModeInfo frontInfo = ShortcutInfo.getFrontInfo(shootingModeInfo);
                if (frontInfo != null && frontInfo.getCommandId() == commandId) {
                    return shootingModeInfo.getCommandId();
                }
            }
            return commandId;
        }
    }

    /**
     * First rewrites commandId to the key of the owning record under the lock, then checks whether
     * any entry of the more list starts with that name. getMoreOrderString is called after the
     * lock is released and saves the list back as a side effect.
     */
    public static boolean isMoreMode(Context context, CommandId commandId) {
        synchronized (mShootingModeMapLock) {
            for (ShortcutInfo shootingModeInfo : mShortcutInfoMap.values()) {
                ShootingModeInfo backInfo = ShortcutInfo.getBackInfo(shootingModeInfo);
                if (backInfo != null && backInfo.getCommandId() == commandId) {
                    // Reassigning inside the loop means later records are compared against the
                    // already-translated id.
                    commandId = ShortcutInfo.extractCommandId(shootingModeInfo);
                }
                ShootingModeInfo frontInfo = ShortcutInfo.getFrontInfo(shootingModeInfo);
                if (frontInfo != null && frontInfo.getCommandId() == commandId) {
                    commandId = ShortcutInfo.extractCommandId(shootingModeInfo);
                }
            }
        }
        // Only field 0 is compared, so the entry's enable flag does not affect the result.
        for (String moreSideModeItem : getMoreOrderString(context).split(",")) {
            if (moreSideModeItem.split(":")[0].equals(commandId.name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * getCommandId throws IllegalArgumentException for an unknown id; this overload does not catch
     * it.
     */
    public static boolean isMoreMode(Context context, int shootingModeId) {
        return isMoreMode(context, getCommandId(shootingModeId));
    }

    /**
     * Turns the IllegalArgumentException thrown by getCommandId for an unknown id into false.
     */
    public static boolean isSupported(int shootingModeId, boolean front) {
        try {
            CommandId commandId = getCommandId(shootingModeId);
            return isSupported(commandId, front);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Finds the record owning commandId through its back info first, then its front side (udc when
     * isUdc()), and reports whether that record supports the requested facing; a command with no
     * owner gives false.
     */
    public static boolean isSupported(CommandId commandId, boolean isFront) {
        synchronized (mShootingModeMapLock) {
            for (ShortcutInfo shootingModeInfo : mShortcutInfoMap.values()) {
                ShootingModeInfo backInfo = ShortcutInfo.getBackInfo(shootingModeInfo);
                if (backInfo != null && backInfo.getCommandId() == commandId) {
                    if (isFront) {
                        return shootingModeInfo.isFrontFacingSupported();
                    } else {
                        return shootingModeInfo.isBackFacingSupported();
                    }
                }

                // Choosing the udc record here keeps the lookup consistent with
                // isFrontFacingSupported, which also switches on isUdc().
                ShootingModeInfo frontInfo = isUdc() ? ShortcutInfo.getUdcInfo(shootingModeInfo)
                        : ShortcutInfo.getFrontInfo(shootingModeInfo);
                if (frontInfo != null && frontInfo.getCommandId() == commandId) {
                    if (isFront) {
                        return shootingModeInfo.isFrontFacingSupported();
                    } else {
                        return shootingModeInfo.isBackFacingSupported();
                    }
                }
            }
            return false;
        }
    }

    /**
     * Both conditions are required: the device feature and the main screen being active; either
     * one false means the regular front record is used.
     */
    private static boolean isUdc() {
        return (FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA) &&
                FoldUtil.isMainScreen());
    }

    public static boolean isQrModeSupported() {
        return isSupported(FeatureSupport.getFeatureMap(CamcorderFeature.SHOOTING_MODE_QR), false);
    }

    /**
     * Every command except SHOOTING_MODE_PRO counts as supporting rear selfie.
     */
    public static boolean isRearSelfieSupported(CommandId commandId) {
        return commandId != CommandId.SHOOTING_MODE_PRO;
    }

    /**
     * The only place that adds to the table; it takes the lock so it can run again from
     * resetShortcutInfo.
     */
    private static void initializeShortcutInfoMap() {
        synchronized (mShootingModeMapLock) {
            mShortcutInfoMap.put(CommandId.SHOOTING_MODE_PRO, new ShortcutInfo(CommandId.SHOOTING_MODE_PRO));
        }
    }

    /**
     * Reads the list that holds the mode, which also saves both lists back, and returns the enable
     * field of the first entry whose command id matches.
     */
    public static boolean isEnable(Context context, CommandId commandId) {
        String shootingModeOrderString = isMoreMode(context, commandId) ? getMoreOrderString(context) : getOrderString(context);
        for (String activeItem : shootingModeOrderString.split(",")) {
            String[] str2 = activeItem.split(":");
            // Skips empty entries, e.g. the empty string from an empty list, before
            // CommandId.valueOf, which would throw on a blank name.
            if (str2.length != 0 && str2[COMMAND_ID] != null && !str2[COMMAND_ID].isEmpty()) {
                if (CommandId.valueOf(str2[COMMAND_ID]).equals(commandId)) {
                    return Boolean.parseBoolean(str2[ENABLE]);
                }
            }
        }
        return false;
    }

    /**
     * Writes one record's toString per line; used for both dumps and appendShortcutInfo.
     */
    private static void appendLine(StringBuilder b, ShortcutInfo shortcutInfo) {
        b.append(shortcutInfo);
        b.append("\n");
    }

    /**
     * Tokenises on ":" and then ",", so with "A:x:...:0,B:y:...:1," the tokens include "0" and
     * "B"; every command id in the list is found, but so is any field that equals subString
     * exactly.
     */
    private static boolean modeStrContains(String targetString, String subString) {
        for (String splitString : targetString.split(":")) {
            for (String match : splitString.split(",")) {
                if (match.equals(subString)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Bumps order number order to order+1, after first recursively bumping order+1 if it is also
     * taken, so the whole consecutive run moves up; matching on ":n:" limits the change to fields
     * bounded by colons on both sides.
     */
    private static String orderCountUp(String modeOrder, int order) {
        int n = order + 1;
        if (modeOrder.contains(":" + n + ":")) {
            // Worked example: order 2 in a list with ":2:" and ":3:" recurses on 3, which becomes
            // ":4:", and then ":2:" becomes ":3:"; doing the higher numbers first keeps the two
            // replacements from merging entries.
            return orderCountUp(modeOrder, n).replace(":" + order + ":", ":" + n + ":");
        }
        return modeOrder.replace(":" + order + ":", ":" + n + ":");
    }

    /**
     * Deletes every entry whose command id lacks rear selfie support, i.e. the PRO entry; each
     * entry's first field must be a valid CommandId name or valueOf throws.
     */
    public static String removeRearSelfieShootingModeString(String inputStr) {
        for (String modeStr : inputStr.split(",")) {
            String commandIdStr = modeStr.split(":")[COMMAND_ID];
            if (!isRearSelfieSupported(CommandId.valueOf(commandIdStr))) {
                // The cut runs from the first occurrence of the id up to and including the next
                // comma, so entries must end with the trailing comma written by strAppend.
                int index1 = inputStr.indexOf(commandIdStr);
                int index2 = inputStr.indexOf(",", index1) + 1;
                if (index1 != -1 && index2 != -1) {
                    inputStr = inputStr.replace(inputStr.substring(index1, index2), "");
                }
            }
        }

        return inputStr;
    }

    /**
     * Removes each entry of targetStr whose command id does not occur as a token in srcStr, using
     * the same first-occurrence-to-next-comma cut as removeRearSelfieShootingModeString.
     */
    private static String removeShootingModeString(String targetStr, String srcStr) {
        for (String split : targetStr.split(",")) {
            String[] split2 = split.split(":");
            if (!modeStrContains(srcStr, split2[0])) {
                // indexOf finds the first occurrence of the id text anywhere in the string, which
                // is the entry's own start only if no earlier text contains it.
                int indexOf2 = targetStr.indexOf(split2[0]);
                int indexOf3 = targetStr.indexOf(",", indexOf2) + 1;
                if (!(indexOf2 == -1 || indexOf3 == -1)) {
                    targetStr = targetStr.replace(targetStr.substring(indexOf2, indexOf3), "");
                }
            }
        }
        return targetStr;
    }

    /**
     * Clears under the lock and refills afterwards; initializeShortcutInfoMap takes the lock
     * again, so another thread can briefly see an empty table between the two steps.
     */
    public static void resetShortcutInfo() {
        synchronized (mShootingModeMapLock) {
            mShortcutInfoMap.clear();
        }
        initializeShortcutInfoMap();
    }

    /**
     * Stores the new flag in the given feature map, then finds the saved list that contains the
     * command and rewrites its entry's enable field. A command found in neither list only logs a
     * warning, after the map has been updated.
     */
    public static void setEnable(Context context, Map map, CommandId commandId, boolean isEnabled) {
        // The map is updated before the support check below, so the in-memory feature changes even
        // when the saved lists do not.
        map.put("enable", Boolean.toString(isEnabled));
        String moreOrderString = getMoreOrderString(context);
        String orderString = getOrderString(context);
        // The more list is preferred; the main list is used only when the more list does not
        // contain the command name.
        if (!modeStrContains(moreOrderString, commandId.name())) {
            if (!modeStrContains(orderString, commandId.name())) {
                Log.w(TAG, "setEnable : Not supported command id = " + commandId.name());
                return;
            }
            moreOrderString = orderString;
        }
        StringBuilder builder = new StringBuilder();

        String[] splitString = moreOrderString.split(",");
        if (!modeStrContains(moreOrderString, commandId.name())) {
            strAppend(builder, commandId, map.get("front"), map.get("back"), Boolean.valueOf(isEnabled), map.get("more"), map.get("order"), map.get("info"));
            for (String split : splitString) {
                builder.append(split);
                builder.append(",");
            }
        } else {
            // Entries are copied in order; only the entry containing the command name as a token
            // is rebuilt.
            for (String str2 : splitString) {
                if (!modeStrContains(str2, commandId.name())) {
                    builder.append(str2);
                    builder.append(",");
                } else {
                    // The limit -1 keeps trailing empty fields, so an entry with an empty info
                    // field still yields seven fields and index 6 exists.
                    String[] fields = str2.split(":", -1);
                    strAppend(builder, fields[COMMAND_ID], fields[SUPPORT_FRONT], fields[SUPPORT_BACK], Boolean.valueOf(isEnabled), fields[MORE_MODE], fields[ORDER], fields[INFO_ORDER]);
                }
            }
        }

        // The rebuilt list goes back to the store matching where the mode lives; isMoreMode
        // reloads and re-saves the more list before this write.
        if (isMoreMode(context, commandId)) {
            setMoreOrder(context, builder.toString());
        } else {
            setOrder(context, builder.toString());
        }
    }

    /**
     * Overwrites the saved more list with the given string as is.
     */
    public static void setMoreOrder(Context context, String order) {
        SharedPreferencesHelper.savePreferences(context, "more_shooting_mode_order_list_support_1000149", order);
    }

    public static void setOrder(Context context, String order) {
        SharedPreferencesHelper.savePreferences(context, "shooting_mode_order_list_support_1000149", order);
    }

    /**
     * Writes one seven-field entry, fields joined by ":" and ended with ",", in the field order
     * given by the index constants; values are appended via their string form, so null becomes
     * "null".
     */
    public static void strAppend(StringBuilder builder, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        builder.append(obj);
        builder.append(":");
        builder.append(obj2);
        builder.append(":");
        builder.append(obj3);
        builder.append(":");
        builder.append(obj4);
        builder.append(":");
        builder.append(obj5);
        builder.append(":");
        builder.append(obj6);
        builder.append(":");
        builder.append(obj7);
        builder.append(",");
    }
}
