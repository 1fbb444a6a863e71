/*
 * Builds and serves the item lists a launcher widget offers for the back and front cameras, each a
 * LinkedHashMap from an order number to a ModeListInfo. Class loading fills fixed tables: the
 * two-way mapping between lab-mode commands and their order numbers (only for features the device
 * supports), activity names, lens names and the back lens ids. initializeWidgetList then rebuilds
 * both lists from those tables and from stored presets, with modes at orders 0 to 8, a preset
 * header at 9 and presets from 10 up. The getters read these shared static maps, so the lists stay
 * empty until initializeWidgetList has run with a Context.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget;

import app.view.FeatureSupport;

import app.camera.data.PresetData;

import android.content.Context;
import android.util.Log;

import app.camera.config.CameraFeature;
import app.camera.menu.CameraMenuResources;
import app.camera.commandmap.CommandIdMap;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data.PresetDataController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class WidgetModeList {
    private static final String TAG = "WidgetModeList";

    /**
     * Insertion order here (EMPTY first, then the lab modes in the order they are registered)
     * drives the order in which initializeModeList adds rows, so the last entry here becomes the
     * one row without a divider.
     */
    private static final LinkedHashMap<CommandId, Integer> mModeListCommandIdOrderMap =
            new LinkedHashMap<>();
    /**
     * Inverse of the map above; the two are always filled together, so each registered order
     * number resolves back to its command.
     */
    private static final HashMap<Integer, CommandId> mModeListOrderCommandIdMap = new HashMap<>();

    private static final HashMap<Integer, String> ACTIVITY_NAME_MAP = new HashMap<>();
    private static final HashMap<Integer, String> LENS_NAME_MAP = new HashMap<>();

    /**
     * Keys are order numbers, not positions; iteration follows insertion, so back keys come out as
     * 0, 1, then the lab modes as registered, then 9 and up.
     */
    static LinkedHashMap<Integer, ModeListInfo> mFrontSubSettingListMap = new LinkedHashMap<>();
    static LinkedHashMap<Integer, ModeListInfo> mBackSubSettingListMap = new LinkedHashMap<>();

    static ArrayList<PresetData> mBackWidePresetList = new ArrayList<>();
    /**
     * Always holds four entries, one per lens id 0 to 3, with -1 in the slot of a telephoto lens
     * the device does not support.
     */
    static List<Integer> mBackCameraLensIds = initializeBackCameraLensIds();

    static {
        // Runs after mBackCameraLensIds is set but before mBackLensPresetListMap is assigned
        // below, so these initializers must not touch that map.
        initializeModeListCommandIdOrderMap();
        initializeActivityNameMap();
        initializeLensNameMap();
    }

    /**
     * Rebuilt on each preset load with only the back lenses that have at least one preset; keys
     * are back lens ids.
     */
    static Map<Integer, ArrayList<PresetData>> mBackLensPresetListMap = new HashMap<>();

    /**
     * Unregistered types, such as 1, yield an empty string rather than null.
     */
    public static String getActivityName(final int activityType) {
        return ACTIVITY_NAME_MAP.getOrDefault(activityType, "");
    }

    /**
     * Any facing other than 0 selects the front list.
     */
    public static LinkedHashMap<Integer, ModeListInfo> getModeList(final int cameraFacing) {
        return (cameraFacing == 0) ? mBackSubSettingListMap : mFrontSubSettingListMap;
    }

    /**
     * Orders below 9 are modes and 9 is a header built without a preset name, so only preset rows
     * at 10 and above produce a name; a missing order also gives null.
     */
    public static String getPresetName(final int order, final int cameraFacing) {
        if (cameraFacing == 0) {
            return ((mBackSubSettingListMap.get(order) == null) || (order < 9) ?
                    null : mBackSubSettingListMap.get(order).getPresetName());
        } else {
            return ((mFrontSubSettingListMap.get(order) == null) || (order < 9) ?
                    null : mFrontSubSettingListMap.get(order).getPresetName());
        }
    }

    /**
     * Appends the lens label in parentheses, e.g. "Night" with lens id 1 becomes "Night (Ultra
     * wide)".
     */
    public static String getPresetNameWithLens(final String presetName, final int cameraLensId) {
        return presetName + " (" + LENS_NAME_MAP.get(cameraLensId) + ")";
    }

    /**
     * Orders with no registered lab mode, including every preset order from 9 up, resolve to
     * CommandId.EMPTY.
     */
    public static CommandId getStartingMode(final int order) {
        return mModeListOrderCommandIdMap.getOrDefault(order, CommandId.EMPTY);
    }

    /**
     * Reverse lookup; an unregistered command falls back to 0, the same order as EMPTY.
     */
    public static int getWidgetModeId(final CommandId commandId) {
        return mModeListCommandIdOrderMap.getOrDefault(commandId, 0);
    }

    /**
     * Types 2 and 3 share one activity name; calling this again only overwrites the same keys.
     */
    public static void initializeActivityNameMap() {
        ACTIVITY_NAME_MAP.put(0, "com.samsung.android.app.galaxyraw.shootingmode.pro");
        ACTIVITY_NAME_MAP.put(2,
                "com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro");
        ACTIVITY_NAME_MAP.put(3,
                "com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro");
        ACTIVITY_NAME_MAP.put(4,
                "com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure");
        ACTIVITY_NAME_MAP.put(5,
                "com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter");
    }

    /**
     * Ids 0 and 1 are always present; the two telephoto ids depend on device features, and
     * initializePresetList skips the -1 placeholders.
     */
    private static List<Integer> initializeBackCameraLensIds() {
        // -1 marks a lens that is not supported on this device
        return Stream.of(
                0,
                1,
                (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_TELE_PRO)) ?
                        2 : -1,
                (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_SECOND_TELE_PRO)) ?
                        3 : -1
        ).collect(Collectors.toList());
    }

    public static void initializeLensNameMap() {
        LENS_NAME_MAP.put(0, "Wide");
        LENS_NAME_MAP.put(1, "Ultra wide");
        LENS_NAME_MAP.put(2, "Telephoto");
        LENS_NAME_MAP.put(3, "Super telephoto");
    }

    /**
     * Walks the command-order map in insertion order and adds one back row per entry; the front
     * list receives only the EMPTY row, so lab modes appear only for the back camera.
     */
    private static void initializeModeList(final Context context) {
        int modeIndex = 0;
        Log.i(TAG, "initializeModeList");
        for (Map.Entry<CommandId, Integer> m : mModeListCommandIdOrderMap.entrySet()) {
            final int order = m.getValue();
            final CommandId commandId = m.getKey();
            // Incremented before the branch so it equals the entry's 1-based position, letting the
            // last entry be detected below.
            modeIndex++;
            // EMPTY, always first at order 0, adds a row at key 0 to both lists plus an extra back
            // row at key 1 with view type 0 and a different string resource.
            if (commandId == CommandId.EMPTY) {
                mBackSubSettingListMap.put(order, new ModeListInfo(commandId,
                        context.getString(2131953623), order, 1,
                        false, 0));
                mBackSubSettingListMap.put(1, new ModeListInfo(CommandId.EMPTY,
                        context.getString(2131953451), order, 0, false,
                        0));
                mFrontSubSettingListMap.put(order, new ModeListInfo(commandId,
                        context.getString(2131953623), order, 1,
                        false, 0));
            } else {
                // The final lab mode gets no divider and every earlier one gets one; e.g. with
                // EMPTY, ND filter (5) and astro (2) registered, size is 3, so ND filter at index
                // 2 keeps its divider and astro at index 3 does not.
                if (modeIndex == mModeListCommandIdOrderMap.size()) {
                    mBackSubSettingListMap.put(order, new ModeListInfo(commandId,
                            context.getString(CameraMenuResources.getMenuItem(commandId).stringId), order,
                            1, false, 0));
                } else {
                    mBackSubSettingListMap.put(order, new ModeListInfo(commandId,
                            context.getString(CameraMenuResources.getMenuItem(commandId).stringId), order,
                            1, true, 0));
                }
            }
        }
    }

    /**
     * Order numbers are fixed per feature, so unsupported features leave gaps; insertion order is
     * EMPTY, then 6, 5, 2, 3, 4, 7, 8.
     */
    public static void initializeModeListCommandIdOrderMap() {
        // EMPTY is registered unconditionally, so order 0 always exists and is the first entry.
        mModeListCommandIdOrderMap.put(CommandId.EMPTY, 0);
        mModeListOrderCommandIdMap.put(0, CommandId.EMPTY);

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)) {
            mModeListCommandIdOrderMap.put(
                    CommandId.LABS_VIRTUAL_APERTURE_MENU, 6);
            mModeListOrderCommandIdMap.put(
                    6, CommandId.LABS_VIRTUAL_APERTURE_MENU);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ND_FILTER_LAB_FEATURES)) {
            mModeListCommandIdOrderMap.put(
                    CommandId.LABS_ND_FILTER_MENU, 5);
            mModeListOrderCommandIdMap.put(
                    5, CommandId.LABS_ND_FILTER_MENU);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_LAB_FEATURES)) {
            mModeListCommandIdOrderMap.put(CommandId.LABS_ASTRO_MENU, 2);
            mModeListOrderCommandIdMap.put(2, CommandId.LABS_ASTRO_MENU);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES)) {
            mModeListCommandIdOrderMap.put(
                    CommandId.LABS_ASTRO_PORTRAIT_MENU, 3);
            mModeListOrderCommandIdMap.put(
                    3, CommandId.LABS_ASTRO_PORTRAIT_MENU);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)) {
            mModeListCommandIdOrderMap.put(
                    CommandId.LABS_MULTI_EXPOSURE_MENU, 4);
            mModeListOrderCommandIdMap.put(
                    4, CommandId.LABS_MULTI_EXPOSURE_MENU);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_OCEAN_MODE_LAB_FEATURES)) {
            mModeListCommandIdOrderMap.put(
                    CommandId.LABS_OCEAN_MODE_MENU, 7);
            mModeListOrderCommandIdMap.put(
                    7, CommandId.LABS_OCEAN_MODE_MENU);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_REFLECTOR_LAB_FEATURE)) {
            mModeListCommandIdOrderMap.put(
                    CommandId.LABS_VIRTUAL_REFLECTOR_MENU, 8);
            mModeListOrderCommandIdMap.put(
                    8, CommandId.LABS_VIRTUAL_REFLECTOR_MENU);
        }
    }

    /**
     * Delegates to PresetDataController, the same controller initializePresetList later queries
     * for back and front presets.
     */
    public static void initializePresetDatabaseForWidget(final Context context, final int cameraId,
                                                         final CommandId currentModeId) {
        PresetDataController.getInstance(context).initialize(cameraId, currentModeId);
    }

    /**
     * Appends preset rows after the mode rows: a header at key 9 and one row per preset from key
     * 10, numbered consecutively.
     */
    private static void initializePresetList(final Context context) {
        Log.i(TAG, "initializePresetList");
        // Only this lens map is cleared here; initializeWidgetList clears the two item lists
        // before calling.
        mBackLensPresetListMap.clear();
        int order;
        for (final int cameraLensIndex : mBackCameraLensIds) {
            if (cameraLensIndex == -1) {
                continue;
            }
            final CommandId lensCommandId =
                    CommandIdMap.getCommandId(cameraLensIndex, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE);
            final ArrayList<PresetData> presetList = PresetDataController.getInstance(context)
                    .getPresetList(0, lensCommandId);
            // Lenses with no presets stay out of the map, so they add no rows.
            if (!presetList.isEmpty()) {
                mBackLensPresetListMap.put(cameraLensIndex, presetList);
            }
        }

        // The header is added only when at least one back lens has presets.
        if (!mBackLensPresetListMap.isEmpty()) {
            mBackSubSettingListMap.put(9,
                    new ModeListInfo(CommandId.EMPTY,
                            context.getString(2131953461),
                            9, 0,
                            false, 0));
            // Numbering continues across lenses, e.g. two presets on one lens and one on another
            // fill keys 10, 11 and 12 with no gaps.
            order = 10;
            for (final Map.Entry<Integer, ArrayList<PresetData>> m : mBackLensPresetListMap.entrySet()) {
                final int lensType = m.getKey();
                final ArrayList<PresetData> presetList = m.getValue();
                for (final PresetData p : presetList) {
                    // The title carries the lens label while the raw name is stored separately,
                    // and that raw name is what getPresetName returns.
                    mBackSubSettingListMap.put(order,
                            new ModeListInfo(CommandId.EMPTY, getPresetNameWithLens(p.name, lensType), order,
                                    1, true, lensType, p.name));
                    order++;
                }
            }
        }

        // Front presets come from facing 1 and the normal front lens only; their rows get lens
        // type 0 and keep the plain name as title.
        final ArrayList<PresetData> presetList = PresetDataController.getInstance(context).getPresetList(
                1, CommandId.FRONT_CAMERA_PRO_LENS_TYPE_NORMAL);
        if (!presetList.isEmpty()) {
            mFrontSubSettingListMap.put(9,
                    new ModeListInfo(CommandId.EMPTY,
                            context.getString(2131953461),
                            9, 0,
                            false, 0));
            // Restarts at 10 because the front list has its own keys.
            order = 10;
            for (final PresetData p : presetList) {
                mFrontSubSettingListMap.put(order, new ModeListInfo(CommandId.EMPTY, p.name, order,
                        1, true, 0, p.name));
                order++;
            }
        }

        Log.i(TAG, "Back SubSetting List: " + mBackSubSettingListMap.toString());
    }

    /**
     * Clearing first stops preset rows from an earlier build with more presets from surviving;
     * modes must be added before presets so that insertion order puts mode rows ahead of the
     * header at 9.
     */
    public static void initializeWidgetList(final Context context) {
        mFrontSubSettingListMap.clear();
        mBackSubSettingListMap.clear();
        initializeModeList(context);
        initializePresetList(context);
    }

    /**
     * ModeListInfo class contains the information of each mode item that appears in ModeList
     */
    public static class ModeListInfo {
        private final CommandId mCommandId;
        private final String mTitleString;
        private final String mPresetName;
        private final int mOrder;
        /**
         * 0 for the rows at keys 1 and 9 built here, 1 for every other row.
         */
        private final int mViewType;
        /**
         * A back lens id for back preset rows, 0 for every other row built here.
         */
        private final int mLensType;
        /**
         * Not final like the other fields, but nothing in this class changes it after
         * construction.
         */
        private boolean mIsDividerNeeded;

        /**
         * Leaves the preset name null; used for mode rows and headers.
         */
        public ModeListInfo(final CommandId commandId, final String titleString, final int order,
                            final int viewType, final boolean isDividerNeeded, final int lensType) {
            mCommandId = commandId;
            mTitleString = titleString;
            mOrder = order;
            mViewType = viewType;
            mIsDividerNeeded = isDividerNeeded;
            mLensType = lensType;
            mPresetName = null;
        }

        /**
         * Used for preset rows, whose raw name is kept apart from the displayed title.
         */
        public ModeListInfo(final CommandId commandId, final String titleString, final int order,
                            final int viewType, final boolean isDividerNeeded, final int lensType,
                            final String presetName) {
            mCommandId = commandId;
            mTitleString = titleString;
            mOrder = order;
            mViewType = viewType;
            mIsDividerNeeded = isDividerNeeded;
            mLensType = lensType;
            mPresetName = presetName;
        }

        public CommandId getCommandId() {
            return mCommandId;
        }

        public int getLensType() {
            return mLensType;
        }

        public boolean getListDividerStatus() {
            return mIsDividerNeeded;
        }

        public int getOrder() {
            return mOrder;
        }

        public String getPresetName() {
            return mPresetName;
        }

        public String getTitleString() {
            return mTitleString;
        }

        public int getViewType() { return mViewType; }
    }
}
