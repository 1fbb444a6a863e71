/*
 * Builds, once, when the class is loaded, a fixed registry that ties each UI command id to a
 * camera setting key and an integer value, and ties menu ids to the ordered lists of child ids
 * they open. The static block fills three static maps. It uses add, which writes a forward entry
 * (id to key/value pair) and a reverse entry (pair to id) together. It uses initSubCommandIdList,
 * which drops null slots so feature-gated options vanish from a list. Feature flags and
 * CameraResolution checks are read only inside that block, so the maps reflect the device as seen
 * at load time. After that, the public static lookups only read the maps, and -1 is the value used
 * for menu ids.
 */
package com.samsung.android.app.galaxyraw.command;

import android.util.Log;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.IntegerTag;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.CameraResolution;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and add is private and called only from the static block, so the first
 * use of any lookup runs the whole build under the JVM class-initialisation lock. No shown method
 * writes the maps after that. The lists handed out by getSubCommandIdList are the stored objects
 * themselves, though, so a caller can still change them.
 */
public class CommandIdMap {
    /**
     * Log tag for the two warnings printed when getSettingKey or getSettingValue is asked about an
     * id that has no key/value entry.
     */
    private static final String TAG = "CommandIdMap";
    /**
     * Forward map with exactly one pair per id. EnumMap iterates in CommandId declaration order
     * and rejects a null key on put. Because add overwrites, a second add for the same id replaces
     * the earlier pair, so for any id the last add in the static block decides what getSettingKey
     * and getSettingValue return.
     */
    private static EnumMap<CommandId, Pair<CameraSettings.Key, Integer>> mCommandIdKeyMap = new EnumMap<>(CommandId.class);
    /**
     * Reverse map keyed by android.util.Pair. It works only because Pair compares and hashes by
     * both members, so a fresh Pair.create(key, value) finds an entry stored under a different
     * Pair object. Several ids in this table share one pair, for example three flash menus on
     * (BACK_FLASH, -1). A HashMap keeps one id per key, so the reverse side is not a mirror of the
     * forward side.
     */
    private static Map<Pair<CameraSettings.Key, Integer>, CommandId> mKeyCommandIdMap = new HashMap<>();
    /**
     * Maps a menu id to its children in display order, the order the ids were passed to
     * initSubCommandIdList, which often differs from the order of their setting values. Two pairs
     * of menus (back flash and front flash, each with a resizable twin) store the same ArrayList
     * instance under both keys.
     */
    private static EnumMap<CommandId, ArrayList<CommandId>> mSubCommandIdMap = new EnumMap<>(CommandId.class);

    static {
        // Child list of the quick-setting menu. Each ternary yields null when its feature is off,
        // and initSubCommandIdList drops those nulls, so on a device without any flash the list
        // simply starts at BACK_TIMER_MENU. The list names both the ratio MENU and ratio
        // TOGGLE_MENU ids, yet later code gives a sub-list to only one id of each pair. Entries
        // such as LAUNCH_SETTING_ACTIVITY and BACK_BUTTON get no sub-list at all. An entry here
        // therefore may not answer getSubCommandIdList.
        ArrayList<CommandId> moreButtonOptionList =
                initSubCommandIdList(
                        Feature.get(BooleanTag.SUPPORT_CAMERA_FLASH)? CommandId.BACK_FLASH_MENU : null,
                        Feature.get(BooleanTag.SUPPORT_CAMERA_FLASH)? CommandId.BACK_TORCH_MENU : null,
                        Feature.get(BooleanTag.SUPPORT_CAMERA_FLASH)? CommandId.RESIZABLE_BACK_FLASH_MENU : null,
                        Feature.get(BooleanTag.SUPPORT_CAMERA_FLASH)? CommandId.RESIZABLE_BACK_TORCH_MENU : null,
                        (Feature.get(BooleanTag.SUPPORT_CAMERA_FRONT_FLASH) || Feature.get(BooleanTag.SUPPORT_CAMERA_SCREEN_FLASH_VI))?
                                CommandId.FRONT_FLASH_MENU : null,
                        (Feature.get(BooleanTag.SUPPORT_CAMERA_FRONT_FLASH) || Feature.get(BooleanTag.SUPPORT_CAMERA_SCREEN_FLASH_VI))?
                                CommandId.RESIZABLE_FRONT_FLASH_MENU : null,
                        Feature.get(BooleanTag.SUPPORT_CAMERA_FLASH)? CommandId.BACK_MANUAL_TORCH_MENU : null,
                        Feature.get(BooleanTag.SUPPORT_CAMERA_FLASH)? CommandId.BACK_MANUAL_FLASH_MENU : null,
                        Feature.get(BooleanTag.SUPPORT_CAMERA_FLASH)? CommandId.RESIZABLE_BACK_MANUAL_TORCH_MENU : null,
                        CommandId.BACK_TIMER_MENU,
                        CommandId.FRONT_TIMER_MENU,
                        CommandId.EXPOSURE_METERING_MENU,
                        Feature.get(BooleanTag.SUPPORT_MULTI_AF)? CommandId.MULTI_AF_MODE_MENU : null,
                        Feature.get(BooleanTag.SUPPORT_HISTOGRAM)? CommandId.HISTOGRAM_MENU : null,
                        CommandId.MULTI_RECORDING_SAVE_OPTION_MENU,
                        CommandId.RECORDING_MOTION_SPEED_MENU,
                        Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO)? CommandId.BACK_RECORDING_MOTION_SPEED_WITH_NIGHT_MENU: null,
                        Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO)? CommandId.BACK_RECORDING_MOTION_SPEED_MENU: null,
                        Feature.get(BooleanTag.SUPPORT_HYPER_LAPSE_NIGHT_AUTO)? CommandId.FRONT_RECORDING_MOTION_SPEED_MENU: null,
                        CommandId.SUPER_SLOW_MOTION_DETECTION_MENU,
                        Feature.get(IntegerTag.SUPER_SLOW_MOTION_MAX_FRC_TIME) != 0 ? CommandId.SUPER_SLOW_MOTION_FRC_MODE : null,
                        Feature.get(BooleanTag.SUPPORT_FOOD_ADDED_LENS)? CommandId.FOOD_BLUR_EFFECT_MENU : null,
                        CommandId.FOOD_COLOR_TUNE_MENU,
                        CommandId.BACK_CAMERA_PICTURE_RATIO_MENU,
                        Feature.get(BooleanTag.SUPPORT_BACK_SUPER_RESOLUTION_CAMERA)?
                                CommandId.BACK_CAMERA_PICTURE_RATIO_WITH_SUPER_RESOLUTION_MENU : null,
                        CommandId.FRONT_CAMERA_PICTURE_RATIO_MENU,
                        Feature.get(BooleanTag.SUPPORT_FRONT_SUPER_RESOLUTION_CAMERA)?
                                CommandId.FRONT_CAMERA_PICTURE_RATIO_WITH_SUPER_RESOLUTION_MENU : null,
                        CommandId.BACK_CAMCORDER_RATIO_MENU,
                        CommandId.FRONT_CAMCORDER_RATIO_MENU,
                        CommandId.BACK_PRO_CAMCORDER_RATIO_MENU,
                        CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_MENU,

                        CommandId.BACK_CAMCORDER_RATIO_TOGGLE_MENU,
                        CommandId.FRONT_CAMCORDER_RATIO_TOGGLE_MENU,
                        CommandId.BACK_PRO_CAMCORDER_RATIO_TOGGLE_MENU,

                        CommandId.LIVE_FOCUS_DUAL_CAPTURE_MENU,
                        CommandId.BACK_PHOTO_EFFECTS_MENU,
                        CommandId.BACK_VIDEO_EFFECTS_MENU,
                        CommandId.FRONT_PHOTO_EFFECTS_MENU,
                        CommandId.FRONT_VIDEO_EFFECTS_MENU,
                        CommandId.SUPER_VIDEO_STABILIZATION,
                        CommandId.HYPER_LAPSE_NIGHT_MENU,
                        CommandId.BACK_HYPER_LAPSE_RESOLUTION_MENU,
                        CommandId.FRONT_HYPER_LAPSE_RESOLUTION_MENU,
                        CommandId.BACK_SLOW_MOTION_RESOLUTION_MENU,
                        CommandId.FRONT_SLOW_MOTION_RESOLUTION_MENU,
                        CommandId.BACK_LIVE_FOCUS_BEAUTY_MENU,
                        CommandId.FRONT_LIVE_FOCUS_BEAUTY_MENU,
                        CommandId.BACK_LIVE_FOCUS_VIDEO_BEAUTY_MENU,
                        CommandId.FRONT_LIVE_FOCUS_VIDEO_BEAUTY_MENU,
                        CommandId.SELFIE_FOCUS_BEAUTY_MENU,
                        CommandId.LAUNCH_SETTING_ACTIVITY,
                        CommandId.MOTION_PHOTO_MENU,
                        CommandId.PICTURE_FORMAT_MENU,
                        CommandId.BACK_BUTTON,
                        CommandId.MULTI_RECORDING_TYPE_MENU,
                        CommandId.BACK_CAMCORDER_RESOLUTION_MENU,
                        CommandId.FRONT_CAMCORDER_RESOLUTION_MENU,
                        CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_MENU,
                        CommandId.BACK_PRO_CAMCORDER_RESOLUTION_MENU,
                        CommandId.DUAL_RECORDING_TYPE_MENU);
        // QUICK_SETTING_MENU receives a child list but no add call. getSettingKey on it logs a
        // warning and returns null, and getSettingValue returns -1.
        mSubCommandIdMap.put(CommandId.QUICK_SETTING_MENU, moreButtonOptionList);

        // The shooting-mode list is registered without any key/value entries, and none of these
        // SHOOTING_MODE ids is passed to add anywhere in this block. They resolve through
        // getSubCommandIdList only. The setting lookups answer null or -1 for them, with a warning
        // in the log.
        mSubCommandIdMap.put(CommandId.SHOOTING_MODE_MENU,
                initSubCommandIdList(
                        CommandId.SHOOTING_MODE_SELFIE_FOCUS,
                        CommandId.SHOOTING_MODE_PRO,
                        CommandId.SHOOTING_MODE_PANORAMA,
                        CommandId.SHOOTING_MODE_SLOW_MOTION,
                        CommandId.SHOOTING_MODE_HYPER_LAPSE,
                        CommandId.SHOOTING_MODE_FOOD,
                        CommandId.SHOOTING_MODE_NIGHT,
                        CommandId.SHOOTING_MODE_LIVE_FOCUS,
                        CommandId.SHOOTING_MODE_SUPER_SLOW_MOTION,
                        CommandId.SHOOTING_MODE_VIDEO,
                        CommandId.SHOOTING_MODE_PHOTO,
                        CommandId.SHOOTING_MODE_LIVE_FOCUS_VIDEO,
                        CommandId.SHOOTING_MODE_MULTI_RECORDING,
                        CommandId.SHOOTING_MODE_SINGLE_TAKE_PHOTO,
                        CommandId.SHOOTING_MODE_SINGLE_TAKE_VIDEO,
                        CommandId.SHOOTING_MODE_PRO_VIDEO,
                        CommandId.SHOOTING_MODE_DUAL_RECORDING,
                        CommandId.SHOOTING_MODE_QR,
                        CommandId.SHOOTING_MODE_MORE
                ));

        // Every back flash and back torch menu, list and mapping below is created only when
        // SUPPORT_CAMERA_FLASH is on. The quick-setting list tests the same flag, so the ids it
        // offers match the ids registered here. On devices without flash these ids have no
        // sub-list, so getSubCommandIdList throws, and no pair.
        if (Feature.get(BooleanTag.SUPPORT_CAMERA_FLASH)) {

            // Three flash states with values off 0, auto 1, on 2, in the same order as the list.
            // This one ArrayList object is stored under both BACK_FLASH_MENU and
            // RESIZABLE_BACK_FLASH_MENU further down.
            ArrayList<CommandId> backFlashSubOptionList = initSubCommandIdList(
                    CommandId.BACK_FLASH_OFF,
                    CommandId.BACK_FLASH_AUTO,
                    CommandId.BACK_FLASH_ON
            );

            // Put first so the menu's children exist before any mapping. Order does not matter to
            // the maps, but keeping list and mapping together keeps each menu readable as one
            // unit.
            mSubCommandIdMap.put(CommandId.BACK_FLASH_MENU, backFlashSubOptionList);

            // A menu id takes -1 under the same key as its options, so getSettingKey on the menu
            // returns the key its children write. Three menus in this block share (BACK_FLASH,
            // -1), and the reverse entry ends with the last of them, BACK_MANUAL_FLASH_MENU. After
            // the whole block, getCommandId(BACK_FLASH, -1) returns that id, not BACK_FLASH_MENU.
            add(CommandId.BACK_FLASH_MENU,      CameraSettings.Key.BACK_FLASH,  -1);
            add(CommandId.BACK_FLASH_OFF,       CameraSettings.Key.BACK_FLASH,  0);
            add(CommandId.BACK_FLASH_AUTO,      CameraSettings.Key.BACK_FLASH,  1);
            add(CommandId.BACK_FLASH_ON,        CameraSettings.Key.BACK_FLASH,  2);

            // Same list object as BACK_FLASH_MENU, not a copy. A change made through either key is
            // visible through the other.
            mSubCommandIdMap.put(CommandId.RESIZABLE_BACK_FLASH_MENU, backFlashSubOptionList);

            // Its forward entry is separate, but its reverse pair (BACK_FLASH, -1) replaces the
            // one BACK_FLASH_MENU wrote two lines up. BACK_MANUAL_FLASH_MENU then replaces it
            // again.
            add(CommandId.RESIZABLE_BACK_FLASH_MENU, CameraSettings.Key.BACK_FLASH,  -1);

            // The manual menu offers only off and on, leaving out auto. Because it reuses the same
            // option ids, their values stay 0 and 2, and value 1 is simply not reachable from this
            // list.
            mSubCommandIdMap.put(CommandId.BACK_MANUAL_FLASH_MENU, initSubCommandIdList(
                    CommandId.BACK_FLASH_OFF,
                    CommandId.BACK_FLASH_ON
            ));

            // Last writer of the reverse pair (BACK_FLASH, -1) in this block.
            add(CommandId.BACK_MANUAL_FLASH_MENU,      CameraSettings.Key.BACK_FLASH,  -1);
            // These two ids already hold exactly these pairs from the lines above. Writing them
            // again puts identical entries into both maps, so the maps end as they were.
            add(CommandId.BACK_FLASH_OFF,       CameraSettings.Key.BACK_FLASH,  0);
            add(CommandId.BACK_FLASH_ON,        CameraSettings.Key.BACK_FLASH,  2);

            // Torch follows the flash numbering: off 0, auto 1, on 2, on BACK_TORCH. Unlike flash,
            // the resizable torch menu below builds its own new list with the same three ids
            // instead of sharing this object.
            mSubCommandIdMap.put(CommandId.BACK_TORCH_MENU,
                    initSubCommandIdList(
                            CommandId.BACK_TORCH_OFF,
                            CommandId.BACK_TORCH_AUTO,
                            CommandId.BACK_TORCH_ON
                    ));

            // First of four menu ids on (BACK_TORCH, -1). The reverse entry is overwritten by each
            // later torch menu and settles on RESIZABLE_BACK_MANUAL_TORCH_MENU.
            add(CommandId.BACK_TORCH_MENU,      CameraSettings.Key.BACK_TORCH,  -1);
            add(CommandId.BACK_TORCH_OFF,       CameraSettings.Key.BACK_TORCH,  0);
            add(CommandId.BACK_TORCH_AUTO,      CameraSettings.Key.BACK_TORCH,  1);
            add(CommandId.BACK_TORCH_ON,        CameraSettings.Key.BACK_TORCH,  2);


            // Off and on only, values 0 and 2, using the same ids as the full torch list, so no
            // value 1 is offered here.
            mSubCommandIdMap.put(CommandId.BACK_MANUAL_TORCH_MENU, initSubCommandIdList(
                            CommandId.BACK_TORCH_OFF,
                            CommandId.BACK_TORCH_ON
                    ));

            // Re-adds of BACK_TORCH_OFF and BACK_TORCH_ON just below rewrite pairs they already
            // hold and change nothing. Only this menu's reverse entry moves.
            add(CommandId.BACK_MANUAL_TORCH_MENU,      CameraSettings.Key.BACK_TORCH,  -1);
            add(CommandId.BACK_TORCH_OFF,       CameraSettings.Key.BACK_TORCH,  0);
            add(CommandId.BACK_TORCH_ON,        CameraSettings.Key.BACK_TORCH,  2);

            // A separate ArrayList with the same three ids as BACK_TORCH_MENU, so changing one
            // torch list does not affect the other, unlike the shared flash list.
            mSubCommandIdMap.put(CommandId.RESIZABLE_BACK_TORCH_MENU,
                    initSubCommandIdList(
                            CommandId.BACK_TORCH_OFF,
                            CommandId.BACK_TORCH_AUTO,
                            CommandId.BACK_TORCH_ON
                    ));

            add(CommandId.RESIZABLE_BACK_TORCH_MENU,      CameraSettings.Key.BACK_TORCH,  -1);

            mSubCommandIdMap.put(CommandId.RESIZABLE_BACK_MANUAL_TORCH_MENU,
                    initSubCommandIdList(
                            CommandId.BACK_TORCH_OFF,
                            CommandId.BACK_TORCH_ON
                    ));

            // Added last among the torch menus, so getCommandId(BACK_TORCH, -1) returns this id.
            add(CommandId.RESIZABLE_BACK_MANUAL_TORCH_MENU,      CameraSettings.Key.BACK_TORCH,  -1);
        }

        // Front flash options exist when either a front flash or the screen flash feature is
        // supported. This is the same OR that gates FRONT_FLASH_MENU in the quick-setting list, so
        // the two stay in step.
        if (Feature.get(BooleanTag.SUPPORT_CAMERA_FRONT_FLASH) || Feature.get(BooleanTag.SUPPORT_CAMERA_SCREEN_FLASH_VI)) {
            // One list object for both front flash menus, with values off 0, auto 1, on 2 on
            // FRONT_FLASH.
            ArrayList<CommandId> frontFlashSubOptionList = initSubCommandIdList(
                    CommandId.FRONT_FLASH_OFF,
                    CommandId.FRONT_FLASH_AUTO,
                    CommandId.FRONT_FLASH_ON);


            mSubCommandIdMap.put(CommandId.FRONT_FLASH_MENU, frontFlashSubOptionList);

            add(CommandId.FRONT_FLASH_MENU,      CameraSettings.Key.FRONT_FLASH,  -1);
            add(CommandId.FRONT_FLASH_OFF,       CameraSettings.Key.FRONT_FLASH,  0);
            add(CommandId.FRONT_FLASH_AUTO,      CameraSettings.Key.FRONT_FLASH,  1);
            add(CommandId.FRONT_FLASH_ON,        CameraSettings.Key.FRONT_FLASH,  2);

            mSubCommandIdMap.put(CommandId.RESIZABLE_FRONT_FLASH_MENU, frontFlashSubOptionList);

            // Written after FRONT_FLASH_MENU on the same pair, so getCommandId(FRONT_FLASH, -1)
            // returns the resizable menu.
            add(CommandId.RESIZABLE_FRONT_FLASH_MENU, CameraSettings.Key.FRONT_FLASH,  -1);
        }


        // SuperVDIS (On, Off)
        mSubCommandIdMap.put(CommandId.SUPER_VIDEO_STABILIZATION,
                initSubCommandIdList(
                        CommandId.SUPER_VIDEO_STABILIZATION_OFF,
                        CommandId.SUPER_VIDEO_STABILIZATION_ON
                ));

        // Plain two-state option, off 0 and on 1, registered on every device with no feature
        // check.
        add(CommandId.SUPER_VIDEO_STABILIZATION,
                CameraSettings.Key.SUPER_VIDEO_STABILIZATION, -1);
        add(CommandId.SUPER_VIDEO_STABILIZATION_OFF,
                CameraSettings.Key.SUPER_VIDEO_STABILIZATION, 0);
        add(CommandId.SUPER_VIDEO_STABILIZATION_ON,
                CameraSettings.Key.SUPER_VIDEO_STABILIZATION, 1);


        // HYPER_LAPSE_NIGHT
        mSubCommandIdMap.put(CommandId.HYPER_LAPSE_NIGHT_MENU,
                initSubCommandIdList(
                        CommandId.HYPER_LAPSE_NIGHT_OFF,
                        CommandId.HYPER_LAPSE_NIGHT_ON
                ));

        // Off 0 and on 1, registered regardless of SUPPORT_HYPER_LAPSE_NIGHT_AUTO. That flag gates
        // only the night-aware speed menus in the quick-setting list.
        add(CommandId.HYPER_LAPSE_NIGHT_MENU,
                CameraSettings.Key.HYPER_LAPSE_NIGHT, -1);
        add(CommandId.HYPER_LAPSE_NIGHT_OFF,
                CameraSettings.Key.HYPER_LAPSE_NIGHT, 0);
        add(CommandId.HYPER_LAPSE_NIGHT_ON,
                CameraSettings.Key.HYPER_LAPSE_NIGHT, 1);

        // Back Camera HyperLapse Video Resolution Settings(FHD, UHD)
        mSubCommandIdMap.put(CommandId.BACK_HYPER_LAPSE_RESOLUTION_MENU,
                initSubCommandIdList(
                        CommandId.BACK_HYPER_LAPSE_RESOLUTION_FHD,
                        CommandId.BACK_HYPER_LAPSE_RESOLUTION_UHD
                ));

        // Values here are not small indices but whatever getId() returns for the two Resolution
        // constants. Stored values must be compared with those ids, not with positions in the
        // list. A change to Resolution ids changes what this key stores.
        add(CommandId.BACK_HYPER_LAPSE_RESOLUTION_MENU,
                CameraSettings.Key.BACK_CAMCORDER_HYPER_LAPSE_RESOLUTION,
                -1);
        // FHD uses RESOLUTION_1920X1080's id; the UHD line below uses RESOLUTION_3840X2160's id.
        add(CommandId.BACK_HYPER_LAPSE_RESOLUTION_FHD,
                CameraSettings.Key.BACK_CAMCORDER_HYPER_LAPSE_RESOLUTION,
                Resolution.RESOLUTION_1920X1080.getId());
        add(CommandId.BACK_HYPER_LAPSE_RESOLUTION_UHD,
                CameraSettings.Key.BACK_CAMCORDER_HYPER_LAPSE_RESOLUTION,
                Resolution.RESOLUTION_3840X2160.getId());

        // Front Camera HyperLapse Video Resolution Setting(FHD, UHD)
        mSubCommandIdMap.put(CommandId.FRONT_HYPER_LAPSE_RESOLUTION_MENU,
                initSubCommandIdList(
                        CommandId.FRONT_HYPER_LAPSE_RESOLUTION_FHD,
                        CommandId.FRONT_HYPER_LAPSE_RESOLUTION_UHD
                ));

        // The front key reuses the same two Resolution ids. An equal value on the back and front
        // keys means the same resolution, and only the key tells the cameras apart.
        add(CommandId.FRONT_HYPER_LAPSE_RESOLUTION_MENU,
                CameraSettings.Key.FRONT_CAMCORDER_HYPER_LAPSE_RESOLUTION,
                -1);
        add(CommandId.FRONT_HYPER_LAPSE_RESOLUTION_FHD,
                CameraSettings.Key.FRONT_CAMCORDER_HYPER_LAPSE_RESOLUTION,
                Resolution.RESOLUTION_1920X1080.getId());
        add(CommandId.FRONT_HYPER_LAPSE_RESOLUTION_UHD,
                CameraSettings.Key.FRONT_CAMCORDER_HYPER_LAPSE_RESOLUTION,
                Resolution.RESOLUTION_3840X2160.getId());

        // Back Camera for Slow Motion Video Resolution Settings(FHD, UHD)
        mSubCommandIdMap.put(CommandId.BACK_SLOW_MOTION_RESOLUTION_MENU,
                initSubCommandIdList(
                        CommandId.BACK_SLOW_MOTION_RESOLUTION_FHD,
                        CommandId.BACK_SLOW_MOTION_RESOLUTION_UHD
                ));

        // Slow motion follows the hyper-lapse scheme, with Resolution ids as values, on its own
        // back key.
        add(CommandId.BACK_SLOW_MOTION_RESOLUTION_MENU,
                CameraSettings.Key.BACK_CAMCORDER_SLOW_MOTION_RESOLUTION,
                -1);
        add(CommandId.BACK_SLOW_MOTION_RESOLUTION_FHD,
                CameraSettings.Key.BACK_CAMCORDER_SLOW_MOTION_RESOLUTION,
                Resolution.RESOLUTION_1920X1080.getId());
        add(CommandId.BACK_SLOW_MOTION_RESOLUTION_UHD,
                CameraSettings.Key.BACK_CAMCORDER_SLOW_MOTION_RESOLUTION,
                Resolution.RESOLUTION_3840X2160.getId());

        // Front Camera for Slow Motion Video Resolution Settings(FHD, UHD)
        mSubCommandIdMap.put(CommandId.FRONT_SLOW_MOTION_RESOLUTION_MENU,
                initSubCommandIdList(
                        CommandId.FRONT_SLOW_MOTION_RESOLUTION_FHD,
                        CommandId.FRONT_SLOW_MOTION_RESOLUTION_UHD
                ));

        // Front slow-motion counterpart on its own key, same two Resolution ids.
        add(CommandId.FRONT_SLOW_MOTION_RESOLUTION_MENU,
                CameraSettings.Key.FRONT_CAMCORDER_SLOW_MOTION_RESOLUTION,
                -1);
        add(CommandId.FRONT_SLOW_MOTION_RESOLUTION_FHD,
                CameraSettings.Key.FRONT_CAMCORDER_SLOW_MOTION_RESOLUTION,
                Resolution.RESOLUTION_1920X1080.getId());
        add(CommandId.FRONT_SLOW_MOTION_RESOLUTION_UHD,
                CameraSettings.Key.FRONT_CAMCORDER_SLOW_MOTION_RESOLUTION,
                Resolution.RESOLUTION_3840X2160.getId());

        // Four timer states in list order.
        mSubCommandIdMap.put(CommandId.BACK_TIMER_MENU,
                initSubCommandIdList(
                        CommandId.BACK_TIMER_OFF,
                        CommandId.BACK_TIMER_2S,
                        CommandId.BACK_TIMER_5S,
                        CommandId.BACK_TIMER_10S
                ));

        // Timer values are positions, not seconds. Off is 0, 2S is 1, 5S is 2, 10S is 3, so
        // BACK_TIMER_10S stores 3.
        add(CommandId.BACK_TIMER_MENU, CameraSettings.Key.BACK_TIMER, -1);
        add(CommandId.BACK_TIMER_OFF,  CameraSettings.Key.BACK_TIMER, 0);
        add(CommandId.BACK_TIMER_2S,   CameraSettings.Key.BACK_TIMER, 1);
        add(CommandId.BACK_TIMER_5S,   CameraSettings.Key.BACK_TIMER, 2);
        add(CommandId.BACK_TIMER_10S,  CameraSettings.Key.BACK_TIMER, 3);

        mSubCommandIdMap.put(CommandId.FRONT_TIMER_MENU,
                initSubCommandIdList(
                        CommandId.FRONT_TIMER_OFF,
                        CommandId.FRONT_TIMER_2S,
                        CommandId.FRONT_TIMER_5S,
                        CommandId.FRONT_TIMER_10S
                ));
        // Same 0..3 numbering on FRONT_TIMER. FRONT_TIMER_2S and BACK_TIMER_2S both store 1 and
        // differ only by key.
        add(CommandId.FRONT_TIMER_MENU, CameraSettings.Key.FRONT_TIMER, -1);
        add(CommandId.FRONT_TIMER_OFF,  CameraSettings.Key.FRONT_TIMER, 0);
        add(CommandId.FRONT_TIMER_2S,   CameraSettings.Key.FRONT_TIMER, 1);
        add(CommandId.FRONT_TIMER_5S,   CameraSettings.Key.FRONT_TIMER, 2);
        add(CommandId.FRONT_TIMER_10S,  CameraSettings.Key.FRONT_TIMER, 3);

        // BACK FILTER
        mSubCommandIdMap.put(CommandId.BACK_PHOTO_EFFECTS_TAB_MENU,
                initSubCommandIdList(Feature.get(BooleanTag.SUPPORT_FILTER) ? CommandId.BACK_PHOTO_FILTERS_TAB : null,
                        Feature.get(BooleanTag.SUPPORT_MY_FILTER) ? CommandId.BACK_PHOTO_MY_FILTERS_TAB : null,
                        CommandId.BACK_PHOTO_BEAUTY_TAB,
                        Feature.get(BooleanTag.SUPPORT_BODY_BEAUTY) ? CommandId.BACK_PHOTO_BODY_TAB : null));
        // Tab values do not follow tab order. Filters is 0, beauty 1, body 2, my filters 3, while
        // the list shows filters, my filters, beauty, body. All four adds run even when a feature
        // flag kept a tab out of the list, so a stored value can name a tab that is not shown.
        add(CommandId.BACK_PHOTO_EFFECTS_TAB_MENU, CameraSettings.Key.BACK_PHOTO_EFFECTS_TAB, -1);
        add(CommandId.BACK_PHOTO_FILTERS_TAB,     CameraSettings.Key.BACK_PHOTO_EFFECTS_TAB, 0);
        add(CommandId.BACK_PHOTO_MY_FILTERS_TAB,  CameraSettings.Key.BACK_PHOTO_EFFECTS_TAB, 3);
        add(CommandId.BACK_PHOTO_BEAUTY_TAB,      CameraSettings.Key.BACK_PHOTO_EFFECTS_TAB, 1);
        add(CommandId.BACK_PHOTO_BODY_TAB,        CameraSettings.Key.BACK_PHOTO_EFFECTS_TAB, 2);

        // Back video filter
        mSubCommandIdMap.put(CommandId.BACK_VIDEO_EFFECTS_TAB_MENU,
                initSubCommandIdList(Feature.get(BooleanTag.SUPPORT_FILTER) ? CommandId.BACK_VIDEO_FILTERS_TAB : null,
                        Feature.get(BooleanTag.SUPPORT_MY_FILTER) ? CommandId.BACK_VIDEO_MY_FILTERS_TAB : null,
                        Feature.get(BooleanTag.SUPPORT_BACK_VIDEO_BEAUTY) ? CommandId.BACK_VIDEO_BEAUTY_TAB : null,
                        Feature.get(BooleanTag.SUPPORT_BODY_BEAUTY) ? CommandId.BACK_VIDEO_BODY_TAB : null));
        // Same numbering on the back video key. Here the beauty tab is gated as well, by
        // SUPPORT_BACK_VIDEO_BEAUTY. With no filter, my-filter, video-beauty or body feature the
        // list is empty but still stored, so isSubCommandIdExist reports true.
        add(CommandId.BACK_VIDEO_EFFECTS_TAB_MENU, CameraSettings.Key.BACK_VIDEO_EFFECTS_TAB, -1);
        add(CommandId.BACK_VIDEO_FILTERS_TAB,      CameraSettings.Key.BACK_VIDEO_EFFECTS_TAB, 0);
        add(CommandId.BACK_VIDEO_MY_FILTERS_TAB,   CameraSettings.Key.BACK_VIDEO_EFFECTS_TAB, 3);
        add(CommandId.BACK_VIDEO_BEAUTY_TAB,       CameraSettings.Key.BACK_VIDEO_EFFECTS_TAB, 1);
        add(CommandId.BACK_VIDEO_BODY_TAB,         CameraSettings.Key.BACK_VIDEO_EFFECTS_TAB, 2);

        // Smart beauty appears only with SUPPORT_SMART_BEAUTY. Without it the list is off, custom,
        // still stored as values 0 and 2.
        mSubCommandIdMap.put(CommandId.BACK_PHOTO_BEAUTY_TYPE,
                initSubCommandIdList(
                        CommandId.BACK_PHOTO_BEAUTY_TYPE_OFF,
                        Feature.get(BooleanTag.SUPPORT_SMART_BEAUTY) ? CommandId.BACK_PHOTO_BEAUTY_TYPE_SMART: null,
                        CommandId.BACK_PHOTO_BEAUTY_TYPE_CUSTOM));
        // Values are off 0, smart 1, custom 2. All three are registered whether or not smart made
        // the list.
        add(CommandId.BACK_PHOTO_BEAUTY_TYPE, CameraSettings.Key.BACK_PHOTO_BEAUTY_TYPE, -1);
        add(CommandId.BACK_PHOTO_BEAUTY_TYPE_OFF,     CameraSettings.Key.BACK_PHOTO_BEAUTY_TYPE,
                0);
        add(CommandId.BACK_PHOTO_BEAUTY_TYPE_SMART,  CameraSettings.Key.BACK_PHOTO_BEAUTY_TYPE,
                1);
        add(CommandId.BACK_PHOTO_BEAUTY_TYPE_CUSTOM,      CameraSettings.Key.BACK_PHOTO_BEAUTY_TYPE,
                2);

        // Two layouts for the manual beauty menu. With manual reshape there are seven items
        // including cheek, chin, nose and lips. Otherwise there are four, with slim face taking
        // their place.
        if (Feature.get(BooleanTag.SUPPORT_LIVE_BEAUTY_MANUAL_RESHAPE)) {
            mSubCommandIdMap.put(CommandId.BACK_MANUAL_BEAUTY_MENU,
                    initSubCommandIdList(
                            CommandId.BACK_MANUAL_BEAUTY_SMOOTHNESS,
                            CommandId.BACK_MANUAL_BEAUTY_BRIGHTEN,
                            CommandId.BACK_MANUAL_BEAUTY_CHEEK,
                            CommandId.BACK_MANUAL_BEAUTY_CHIN,
                            CommandId.BACK_MANUAL_BEAUTY_LARGE_EYES,
                            CommandId.BACK_MANUAL_BEAUTY_NOSE,
                            CommandId.BACK_MANUAL_BEAUTY_LIPS));
        } else {
            mSubCommandIdMap.put(CommandId.BACK_MANUAL_BEAUTY_MENU,
                    initSubCommandIdList(
                            CommandId.BACK_MANUAL_BEAUTY_SMOOTHNESS,
                            CommandId.BACK_MANUAL_BEAUTY_BRIGHTEN,
                            CommandId.BACK_MANUAL_BEAUTY_SLIM_FACE,
                            CommandId.BACK_MANUAL_BEAUTY_LARGE_EYES));
        }

        // Values are fixed per-item codes shared by both layouts: cheek 1, chin 2, large eyes 3,
        // nose 4, lips 5, slim face 7, smoothness 8, brighten 9. 0 and 6 are not used on this key.
        // All eight ids are registered whichever layout is active, so an id left out of the list
        // still resolves.
        add(CommandId.BACK_MANUAL_BEAUTY_MENU, CameraSettings.Key.BACK_MANUAL_BEAUTY, -1);
        add(CommandId.BACK_MANUAL_BEAUTY_CHEEK,    CameraSettings.Key.BACK_MANUAL_BEAUTY,
                1);
        add(CommandId.BACK_MANUAL_BEAUTY_CHIN,      CameraSettings.Key.BACK_MANUAL_BEAUTY,
                2);
        add(CommandId.BACK_MANUAL_BEAUTY_LARGE_EYES,  CameraSettings.Key.BACK_MANUAL_BEAUTY,
                3);
        add(CommandId.BACK_MANUAL_BEAUTY_NOSE,       CameraSettings.Key.BACK_MANUAL_BEAUTY,
                4);
        add(CommandId.BACK_MANUAL_BEAUTY_LIPS,       CameraSettings.Key.BACK_MANUAL_BEAUTY,
                5);
        add(CommandId.BACK_MANUAL_BEAUTY_SLIM_FACE,  CameraSettings.Key.BACK_MANUAL_BEAUTY,
                7);
        add(CommandId.BACK_MANUAL_BEAUTY_SMOOTHNESS, CameraSettings.Key.BACK_MANUAL_BEAUTY,
                8);
        add(CommandId.BACK_MANUAL_BEAUTY_BRIGHTEN,   CameraSettings.Key.BACK_MANUAL_BEAUTY,
                9);

        // Body beauty menus and their mappings exist only with SUPPORT_BODY_BEAUTY, the same flag
        // that gates the body tabs in the effects lists. Without it these four menu ids have no
        // sub-list and no pair.
        if (Feature.get(BooleanTag.SUPPORT_BODY_BEAUTY)) {
            mSubCommandIdMap.put(CommandId.BACK_PHOTO_BODY_BEAUTY_TYPE,
                    initSubCommandIdList(
                            CommandId.BACK_PHOTO_BODY_BEAUTY_TYPE_OFF,
                            CommandId.BACK_PHOTO_BODY_BEAUTY_TYPE_ON));
            // Body beauty type for photos, off 0 and on 1.
            add(CommandId.BACK_PHOTO_BODY_BEAUTY_TYPE, CameraSettings.Key.BACK_PHOTO_BODY_BEAUTY_TYPE, -1);
            add(CommandId.BACK_PHOTO_BODY_BEAUTY_TYPE_OFF,  CameraSettings.Key.BACK_PHOTO_BODY_BEAUTY_TYPE,
                    0);
            add(CommandId.BACK_PHOTO_BODY_BEAUTY_TYPE_ON,  CameraSettings.Key.BACK_PHOTO_BODY_BEAUTY_TYPE,
                    1);

            mSubCommandIdMap.put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_MENU,
                    initSubCommandIdList(
                            CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_WHOLE_BODY,
                            CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_HEAD,
                            CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_SHOULDERS,
                            CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_WAIST,
                            CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_HIPS,
                            CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_LEGS_THICKNESS,
                            CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_LEGS_LENGTH));
            // Here list position equals value: whole body 0, head 1, shoulders 2, waist 3, hips 4,
            // legs thickness 5, legs length 6.
            add(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_MENU, CameraSettings.Key.BACK_PHOTO_MANUAL_BODY_BEAUTY, -1);
            add(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_WHOLE_BODY, CameraSettings.Key.BACK_PHOTO_MANUAL_BODY_BEAUTY,
                    0);
            add(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_HEAD, CameraSettings.Key.BACK_PHOTO_MANUAL_BODY_BEAUTY,
                    1);
            add(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_SHOULDERS, CameraSettings.Key.BACK_PHOTO_MANUAL_BODY_BEAUTY,
                    2);
            add(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_WAIST, CameraSettings.Key.BACK_PHOTO_MANUAL_BODY_BEAUTY,
                    3);
            add(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_HIPS, CameraSettings.Key.BACK_PHOTO_MANUAL_BODY_BEAUTY,
                    4);
            add(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_LEGS_THICKNESS, CameraSettings.Key.BACK_PHOTO_MANUAL_BODY_BEAUTY,
                    5);
            add(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_LEGS_LENGTH, CameraSettings.Key.BACK_PHOTO_MANUAL_BODY_BEAUTY,
                    6);

            mSubCommandIdMap.put(CommandId.BACK_VIDEO_BODY_BEAUTY_TYPE,
                    initSubCommandIdList(
                            CommandId.BACK_VIDEO_BODY_BEAUTY_TYPE_OFF,
                            CommandId.BACK_VIDEO_BODY_BEAUTY_TYPE_ON));
            // Video body beauty type, off 0 and on 1 on its own key. It mirrors the photo entries
            // so a photo value never overwrites a video one.
            add(CommandId.BACK_VIDEO_BODY_BEAUTY_TYPE, CameraSettings.Key.BACK_VIDEO_BODY_BEAUTY_TYPE, -1);
            add(CommandId.BACK_VIDEO_BODY_BEAUTY_TYPE_OFF,  CameraSettings.Key.BACK_VIDEO_BODY_BEAUTY_TYPE,
                    0);
            add(CommandId.BACK_VIDEO_BODY_BEAUTY_TYPE_ON,  CameraSettings.Key.BACK_VIDEO_BODY_BEAUTY_TYPE,
                    1);

            mSubCommandIdMap.put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_MENU,
                    initSubCommandIdList(
                            CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_WHOLE_BODY,
                            CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_HEAD,
                            CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_SHOULDERS,
                            CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_WAIST,
                            CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_HIPS,
                            CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_LEGS_THICKNESS,
                            CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_LEGS_LENGTH));
            // Video manual body parts reuse the 0..6 numbering of the photo menu on
            // BACK_VIDEO_MANUAL_BODY_BEAUTY.
            add(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_MENU, CameraSettings.Key.BACK_VIDEO_MANUAL_BODY_BEAUTY, -1);
            add(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_WHOLE_BODY, CameraSettings.Key.BACK_VIDEO_MANUAL_BODY_BEAUTY,
                    0);
            add(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_HEAD, CameraSettings.Key.BACK_VIDEO_MANUAL_BODY_BEAUTY,
                    1);
            add(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_SHOULDERS, CameraSettings.Key.BACK_VIDEO_MANUAL_BODY_BEAUTY,
                    2);
            add(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_WAIST, CameraSettings.Key.BACK_VIDEO_MANUAL_BODY_BEAUTY,
                    3);
            add(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_HIPS, CameraSettings.Key.BACK_VIDEO_MANUAL_BODY_BEAUTY,
                    4);
            add(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_LEGS_THICKNESS, CameraSettings.Key.BACK_VIDEO_MANUAL_BODY_BEAUTY,
                    5);
            add(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_LEGS_LENGTH, CameraSettings.Key.BACK_VIDEO_MANUAL_BODY_BEAUTY,
                    6);
        }

        mSubCommandIdMap.put(CommandId.FRONT_PHOTO_EFFECTS_TAB_MENU,
                initSubCommandIdList(Feature.get(BooleanTag.SUPPORT_FILTER) ? CommandId.FRONT_PHOTO_FILTERS_TAB : null,
                        Feature.get(BooleanTag.SUPPORT_MY_FILTER) ? CommandId.FRONT_PHOTO_MY_FILTERS_TAB : null,
                        CommandId.FRONT_PHOTO_BEAUTY_TAB));
        // Front photo has no body tab. Filters is 0, beauty 1, my filters 3, the same codes as the
        // back tabs, leaving 2 unused on this key.
        add(CommandId.FRONT_PHOTO_EFFECTS_TAB_MENU, CameraSettings.Key.FRONT_PHOTO_EFFECTS_TAB, -1);
        add(CommandId.FRONT_PHOTO_FILTERS_TAB,     CameraSettings.Key.FRONT_PHOTO_EFFECTS_TAB, 0);
        add(CommandId.FRONT_PHOTO_MY_FILTERS_TAB,  CameraSettings.Key.FRONT_PHOTO_EFFECTS_TAB, 3);
        add(CommandId.FRONT_PHOTO_BEAUTY_TAB,      CameraSettings.Key.FRONT_PHOTO_EFFECTS_TAB, 1);

        // Front Video Filters
        mSubCommandIdMap.put(CommandId.FRONT_VIDEO_EFFECTS_TAB_MENU,
                initSubCommandIdList(Feature.get(BooleanTag.SUPPORT_FILTER) ? CommandId.FRONT_VIDEO_FILTERS_TAB : null,
                        Feature.get(BooleanTag.SUPPORT_MY_FILTER) ? CommandId.FRONT_VIDEO_MY_FILTERS_TAB : null,
                        CommandId.FRONT_VIDEO_BEAUTY_TAB));
        // Front video tabs use the same codes: filters 0, beauty 1, my filters 3. The beauty tab
        // is always listed here, unlike the back video list.
        add(CommandId.FRONT_VIDEO_EFFECTS_TAB_MENU, CameraSettings.Key.FRONT_VIDEO_EFFECTS_TAB, -1);
        add(CommandId.FRONT_VIDEO_FILTERS_TAB,     CameraSettings.Key.FRONT_VIDEO_EFFECTS_TAB, 0);
        add(CommandId.FRONT_VIDEO_MY_FILTERS_TAB,  CameraSettings.Key.FRONT_VIDEO_EFFECTS_TAB, 3);
        add(CommandId.FRONT_VIDEO_BEAUTY_TAB,      CameraSettings.Key.FRONT_VIDEO_EFFECTS_TAB, 1);

        // Display order is smart, custom, off, the reverse of the back list's order. The values
        // match the back ones, so only the order differs.
        mSubCommandIdMap.put(CommandId.FRONT_PHOTO_BEAUTY_TYPE,
                initSubCommandIdList(
                        Feature.get(BooleanTag.SUPPORT_SMART_BEAUTY) ? CommandId.FRONT_PHOTO_BEAUTY_TYPE_SMART: null,
                        CommandId.FRONT_PHOTO_BEAUTY_TYPE_CUSTOM,
                        CommandId.FRONT_PHOTO_BEAUTY_TYPE_OFF));
        // off 0, smart 1, custom 2, registered even without SUPPORT_SMART_BEAUTY.
        add(CommandId.FRONT_PHOTO_BEAUTY_TYPE, CameraSettings.Key.FRONT_PHOTO_BEAUTY_TYPE, -1);
        add(CommandId.FRONT_PHOTO_BEAUTY_TYPE_SMART,  CameraSettings.Key.FRONT_PHOTO_BEAUTY_TYPE,
                1);
        add(CommandId.FRONT_PHOTO_BEAUTY_TYPE_CUSTOM,      CameraSettings.Key.FRONT_PHOTO_BEAUTY_TYPE,
                2);
        add(CommandId.FRONT_PHOTO_BEAUTY_TYPE_OFF,     CameraSettings.Key.FRONT_PHOTO_BEAUTY_TYPE,
                0);

        // Same two layouts as the back manual beauty menu, switched by the same reshape flag, so
        // back and front always show the same set of items.
        if (Feature.get(BooleanTag.SUPPORT_LIVE_BEAUTY_MANUAL_RESHAPE)) {
            mSubCommandIdMap.put(CommandId.FRONT_MANUAL_BEAUTY_MENU,
                    initSubCommandIdList(
                            CommandId.FRONT_MANUAL_BEAUTY_SMOOTHNESS,
                            CommandId.FRONT_MANUAL_BEAUTY_BRIGHTEN,
                            CommandId.FRONT_MANUAL_BEAUTY_CHEEK,
                            CommandId.FRONT_MANUAL_BEAUTY_CHIN,
                            CommandId.FRONT_MANUAL_BEAUTY_LARGE_EYES,
                            CommandId.FRONT_MANUAL_BEAUTY_NOSE,
                            CommandId.FRONT_MANUAL_BEAUTY_LIPS));
        } else {
            mSubCommandIdMap.put(CommandId.FRONT_MANUAL_BEAUTY_MENU,
                    initSubCommandIdList(
                            CommandId.FRONT_MANUAL_BEAUTY_SMOOTHNESS,
                            CommandId.FRONT_MANUAL_BEAUTY_BRIGHTEN,
                            CommandId.FRONT_MANUAL_BEAUTY_SLIM_FACE,
                            CommandId.FRONT_MANUAL_BEAUTY_LARGE_EYES));
        }
        // Front item codes repeat the back codes exactly (cheek 1 … brighten 9, no 0 or 6), and
        // all eight are registered under either layout.
        add(CommandId.FRONT_MANUAL_BEAUTY_MENU, CameraSettings.Key.FRONT_MANUAL_BEAUTY, -1);
        add(CommandId.FRONT_MANUAL_BEAUTY_CHEEK,    CameraSettings.Key.FRONT_MANUAL_BEAUTY,
                1);
        add(CommandId.FRONT_MANUAL_BEAUTY_CHIN,      CameraSettings.Key.FRONT_MANUAL_BEAUTY,
                2);
        add(CommandId.FRONT_MANUAL_BEAUTY_LARGE_EYES,  CameraSettings.Key.FRONT_MANUAL_BEAUTY,
                3);
        add(CommandId.FRONT_MANUAL_BEAUTY_NOSE,       CameraSettings.Key.FRONT_MANUAL_BEAUTY,
                4);
        add(CommandId.FRONT_MANUAL_BEAUTY_LIPS,       CameraSettings.Key.FRONT_MANUAL_BEAUTY,
                5);
        add(CommandId.FRONT_MANUAL_BEAUTY_SLIM_FACE,  CameraSettings.Key.FRONT_MANUAL_BEAUTY,
                7);
        add(CommandId.FRONT_MANUAL_BEAUTY_SMOOTHNESS, CameraSettings.Key.FRONT_MANUAL_BEAUTY,
                8);
        add(CommandId.FRONT_MANUAL_BEAUTY_BRIGHTEN,   CameraSettings.Key.FRONT_MANUAL_BEAUTY,
                9);


        //Dual Camera - BOKEH
        if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
            // With portrait lighting, the effect list drops big bokeh, spin and zoom and adds
            // studio, high-key mono, low-key mono and backdrop. Lens and color pop appear in both
            // layouts.
            mSubCommandIdMap.put(CommandId.BACK_BOKEH_EFFECT_TYPE_MENU,
                    initSubCommandIdList(
                            CommandId.BACK_BOKEH_LENS_EFFECT,
                            CommandId.BACK_BOKEH_STUDIO_EFFECT,
                            CommandId.BACK_BOKEH_HIGH_KEY_MONO_EFFECT,
                            CommandId.BACK_BOKEH_LOW_KEY_MONO_EFFECT,
                            CommandId.BACK_BOKEH_BACKDROP_EFFECT,
                            CommandId.BACK_BOKEH_COLOR_POP_EFFECT));
        } else {
            mSubCommandIdMap.put(CommandId.BACK_BOKEH_EFFECT_TYPE_MENU,
                    initSubCommandIdList(
                            CommandId.BACK_BOKEH_LENS_EFFECT,
                            CommandId.BACK_BOKEH_BIG_BOKEH_EFFECT,
                            CommandId.BACK_BOKEH_SPIN_EFFECT,
                            CommandId.BACK_BOKEH_ZOOM_EFFECT,
                            CommandId.BACK_BOKEH_COLOR_POP_EFFECT));
        }
        // Values are fixed effect codes, not positions: lens 0, spin 1, zoom 2, color pop 6, big
        // bokeh 7, high-key 8, low-key 9, backdrop 10, studio 11. All nine are registered under
        // either layout, and 3 to 5 are not used on this key.
        add(CommandId.BACK_BOKEH_EFFECT_TYPE_MENU, CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE, -1);
        add(CommandId.BACK_BOKEH_LENS_EFFECT, CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE, 0);
        add(CommandId.BACK_BOKEH_SPIN_EFFECT, CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE, 1);
        add(CommandId.BACK_BOKEH_ZOOM_EFFECT, CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE, 2);
        add(CommandId.BACK_BOKEH_COLOR_POP_EFFECT, CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE, 6);
        add(CommandId.BACK_BOKEH_BIG_BOKEH_EFFECT, CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE, 7);
        add(CommandId.BACK_BOKEH_HIGH_KEY_MONO_EFFECT, CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE, 8);
        add(CommandId.BACK_BOKEH_LOW_KEY_MONO_EFFECT, CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE, 9);
        add(CommandId.BACK_BOKEH_BACKDROP_EFFECT, CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE, 10);
        add(CommandId.BACK_BOKEH_STUDIO_EFFECT, CameraSettings.Key.BACK_BOKEH_EFFECT_TYPE, 11);

        //Dual Camera - FRONT BOKEH
        if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
            // Front bokeh repeats the back layout choice on the same portrait-lighting flag.
            mSubCommandIdMap.put(CommandId.FRONT_BOKEH_EFFECT_TYPE_MENU,
                    initSubCommandIdList(
                            CommandId.FRONT_BOKEH_LENS_EFFECT,
                            CommandId.FRONT_BOKEH_STUDIO_EFFECT,
                            CommandId.FRONT_BOKEH_HIGH_KEY_MONO_EFFECT,
                            CommandId.FRONT_BOKEH_LOW_KEY_MONO_EFFECT,
                            CommandId.FRONT_BOKEH_BACKDROP_EFFECT,
                            CommandId.FRONT_BOKEH_COLOR_POP_EFFECT));
        } else {
            mSubCommandIdMap.put(CommandId.FRONT_BOKEH_EFFECT_TYPE_MENU,
                    initSubCommandIdList(
                            CommandId.FRONT_BOKEH_LENS_EFFECT,
                            CommandId.FRONT_BOKEH_BIG_BOKEH_EFFECT,
                            CommandId.FRONT_BOKEH_SPIN_EFFECT,
                            CommandId.FRONT_BOKEH_ZOOM_EFFECT,
                            CommandId.FRONT_BOKEH_COLOR_POP_EFFECT));
        }
        // Same effect codes as the back key, all nine registered.
        add(CommandId.FRONT_BOKEH_EFFECT_TYPE_MENU, CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE, -1);
        add(CommandId.FRONT_BOKEH_LENS_EFFECT, CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE, 0);
        add(CommandId.FRONT_BOKEH_SPIN_EFFECT, CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE, 1);
        add(CommandId.FRONT_BOKEH_ZOOM_EFFECT, CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE, 2);
        add(CommandId.FRONT_BOKEH_COLOR_POP_EFFECT, CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE, 6);
        add(CommandId.FRONT_BOKEH_BIG_BOKEH_EFFECT, CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE, 7);
        add(CommandId.FRONT_BOKEH_HIGH_KEY_MONO_EFFECT, CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE, 8);
        add(CommandId.FRONT_BOKEH_LOW_KEY_MONO_EFFECT, CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE, 9);
        add(CommandId.FRONT_BOKEH_BACKDROP_EFFECT, CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE, 10);
        add(CommandId.FRONT_BOKEH_STUDIO_EFFECT, CameraSettings.Key.FRONT_BOKEH_EFFECT_TYPE, 11);

        if (Feature.get(BooleanTag.SUPPORT_PORTRAIT_LIGHTING)) {
            // Single-camera bokeh uses the same two layouts as the dual-camera back and front
            // lists.
            mSubCommandIdMap.put(CommandId.SINGLE_BOKEH_EFFECT_TYPE_MENU,
                    initSubCommandIdList(
                            CommandId.SINGLE_BOKEH_LENS_EFFECT,
                            CommandId.SINGLE_BOKEH_STUDIO_EFFECT,
                            CommandId.SINGLE_BOKEH_HIGH_KEY_MONO_EFFECT,
                            CommandId.SINGLE_BOKEH_LOW_KEY_MONO_EFFECT,
                            CommandId.SINGLE_BOKEH_BACKDROP_EFFECT,
                            CommandId.SINGLE_BOKEH_COLOR_POP_EFFECT));
        } else {
            mSubCommandIdMap.put(CommandId.SINGLE_BOKEH_EFFECT_TYPE_MENU,
                    initSubCommandIdList(
                            CommandId.SINGLE_BOKEH_LENS_EFFECT,
                            CommandId.SINGLE_BOKEH_BIG_BOKEH_EFFECT,
                            CommandId.SINGLE_BOKEH_SPIN_EFFECT,
                            CommandId.SINGLE_BOKEH_ZOOM_EFFECT,
                            CommandId.SINGLE_BOKEH_COLOR_POP_EFFECT));
        }
        // Same nine effect codes on SINGLE_BOKEH_EFFECT_TYPE.
        add(CommandId.SINGLE_BOKEH_EFFECT_TYPE_MENU, CameraSettings.Key.SINGLE_BOKEH_EFFECT_TYPE, -1);
        add(CommandId.SINGLE_BOKEH_LENS_EFFECT, CameraSettings.Key.SINGLE_BOKEH_EFFECT_TYPE, 0);
        add(CommandId.SINGLE_BOKEH_SPIN_EFFECT, CameraSettings.Key.SINGLE_BOKEH_EFFECT_TYPE, 1);
        add(CommandId.SINGLE_BOKEH_ZOOM_EFFECT, CameraSettings.Key.SINGLE_BOKEH_EFFECT_TYPE, 2);
        add(CommandId.SINGLE_BOKEH_COLOR_POP_EFFECT, CameraSettings.Key.SINGLE_BOKEH_EFFECT_TYPE, 6);
        add(CommandId.SINGLE_BOKEH_BIG_BOKEH_EFFECT, CameraSettings.Key.SINGLE_BOKEH_EFFECT_TYPE, 7);
        add(CommandId.SINGLE_BOKEH_HIGH_KEY_MONO_EFFECT, CameraSettings.Key.SINGLE_BOKEH_EFFECT_TYPE, 8);
        add(CommandId.SINGLE_BOKEH_LOW_KEY_MONO_EFFECT, CameraSettings.Key.SINGLE_BOKEH_EFFECT_TYPE, 9);
        add(CommandId.SINGLE_BOKEH_BACKDROP_EFFECT, CameraSettings.Key.SINGLE_BOKEH_EFFECT_TYPE, 10);
        add(CommandId.SINGLE_BOKEH_STUDIO_EFFECT, CameraSettings.Key.SINGLE_BOKEH_EFFECT_TYPE, 11);


        // Back Video Live Focus
        mSubCommandIdMap.put(CommandId.BACK_VIDEO_BOKEH_EFFECT_TYPE_MENU,
                initSubCommandIdList(
                        CommandId.BACK_VIDEO_BOKEH_LENS_EFFECT,
                        CommandId.BACK_VIDEO_BOKEH_BIG_BOKEH_EFFECT,
                        CommandId.BACK_VIDEO_BOKEH_COLOR_POP_EFFECT,
                        CommandId.BACK_VIDEO_BOKEH_GLITCH_EFFECT));

        // Video bokeh codes are lens 0, color pop 1, big bokeh 2, glitch 3, artify 4. Artify is
        // registered but not in the list above, so it resolves by
        // getCommandId(BACK_VIDEO_BOKEH_EFFECT_TYPE, 4) and by the forward lookups, not by walking
        // the menu.
        add(CommandId.BACK_VIDEO_BOKEH_EFFECT_TYPE_MENU, CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE, -1);
        add(CommandId.BACK_VIDEO_BOKEH_ARTIFY_EFFECT, CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE, 4);
        add(CommandId.BACK_VIDEO_BOKEH_BIG_BOKEH_EFFECT, CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE,  2);
        add(CommandId.BACK_VIDEO_BOKEH_COLOR_POP_EFFECT, CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE, 1);
        add(CommandId.BACK_VIDEO_BOKEH_GLITCH_EFFECT, CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE, 3);
        add(CommandId.BACK_VIDEO_BOKEH_LENS_EFFECT, CameraSettings.Key.BACK_VIDEO_BOKEH_EFFECT_TYPE,  0);

        // Front Video Live Focus
        mSubCommandIdMap.put(CommandId.FRONT_VIDEO_BOKEH_EFFECT_TYPE_MENU,
                initSubCommandIdList(
                        CommandId.FRONT_VIDEO_BOKEH_LENS_EFFECT,
                        CommandId.FRONT_VIDEO_BOKEH_BIG_BOKEH_EFFECT,
                        CommandId.FRONT_VIDEO_BOKEH_COLOR_POP_EFFECT,
                        CommandId.FRONT_VIDEO_BOKEH_GLITCH_EFFECT));

        // Front video bokeh mirrors the back codes 0..4, including the artify entry absent from
        // its list.
        add(CommandId.FRONT_VIDEO_BOKEH_EFFECT_TYPE_MENU, CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE, -1);
        add(CommandId.FRONT_VIDEO_BOKEH_ARTIFY_EFFECT, CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE, 4);
        add(CommandId.FRONT_VIDEO_BOKEH_BIG_BOKEH_EFFECT, CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE,  2);
        add(CommandId.FRONT_VIDEO_BOKEH_COLOR_POP_EFFECT, CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE, 1);
        add(CommandId.FRONT_VIDEO_BOKEH_GLITCH_EFFECT, CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE, 3);
        add(CommandId.FRONT_VIDEO_BOKEH_LENS_EFFECT, CameraSettings.Key.FRONT_VIDEO_BOKEH_EFFECT_TYPE,  0);

        // else-if: with the v2 flag on, only the v2 menu is built. So at most one of
        // SELFIE_TONE_V2_MENU and SELFIE_TONE_MENU gets a list and mappings, and with neither flag
        // both are absent.
        if (Feature.get(BooleanTag.SUPPORT_SELFIE_TONE_V2_MODE)) {
            mSubCommandIdMap.put(CommandId.SELFIE_TONE_V2_MENU,
                    initSubCommandIdList(
                            CommandId.SELFIE_TONE_V2_NATURAL,
                            CommandId.SELFIE_TONE_V2_BRIGHT));

            // Natural is 2 and bright is 1, though natural is listed first.
            add(CommandId.SELFIE_TONE_V2_MENU,      CameraSettings.Key.SELFIE_TONE_V2_MODE, -1);
            add(CommandId.SELFIE_TONE_V2_NATURAL,   CameraSettings.Key.SELFIE_TONE_V2_MODE, 2);
            add(CommandId.SELFIE_TONE_V2_BRIGHT,    CameraSettings.Key.SELFIE_TONE_V2_MODE, 1);

        } else if (Feature.get(BooleanTag.SUPPORT_SELFIE_TONE_MODE)) {
            mSubCommandIdMap.put(CommandId.SELFIE_TONE_MENU,
                    initSubCommandIdList(
                            CommandId.SELFIE_TONE_WARM,
                            CommandId.SELFIE_TONE_ORIGINAL,
                            CommandId.SELFIE_TONE_COOL));

            // warm 3, original 2, cool 1. Values fall as the list goes from warm to cool.
            add(CommandId.SELFIE_TONE_MENU,     CameraSettings.Key.SELFIE_TONE_MODE, -1);
            add(CommandId.SELFIE_TONE_WARM,     CameraSettings.Key.SELFIE_TONE_MODE, 3);
            add(CommandId.SELFIE_TONE_ORIGINAL, CameraSettings.Key.SELFIE_TONE_MODE, 2);
            add(CommandId.SELFIE_TONE_COOL,     CameraSettings.Key.SELFIE_TONE_MODE, 1);
        }

        // Location tag, storage and voice control get option mappings but no menu id or sub-list.
        // They are reached only through getSettingKey, getSettingValue and getCommandId. Location:
        // off 0, on 1.
        add(CommandId.LOCATION_TAG_OFF,          CameraSettings.Key.LOCATION_TAG, 0);
        add(CommandId.LOCATION_TAG_ON,           CameraSettings.Key.LOCATION_TAG, 1);

        // Phone storage 0, memory card 1.
        add(CommandId.STORAGE_PHONE,              CameraSettings.Key.STORAGE, 0);
        add(CommandId.STORAGE_MMC,                  CameraSettings.Key.STORAGE, 1);

        // Voice control off 0, on 1.
        add(CommandId.VOICE_COMMAND_OFF,    CameraSettings.Key.VOICE_CONTROL, 0);
        add(CommandId.VOICE_COMMAND_ON,      CameraSettings.Key.VOICE_CONTROL, 1);

        mSubCommandIdMap.put(CommandId.EXPOSURE_METERING_MENU,
                initSubCommandIdList(
                        CommandId.EXPOSURE_METERING_CENTER,
                        CommandId.EXPOSURE_METERING_MATRIX,
                        CommandId.EXPOSURE_METERING_SPOT));
        // center 0, matrix 1, spot 2. Here list order and value order agree.
        add(CommandId.EXPOSURE_METERING_MENU,    CameraSettings.Key.EXPOSURE_METERING,
                -1);
        add(CommandId.EXPOSURE_METERING_CENTER,  CameraSettings.Key.EXPOSURE_METERING,
                0);
        add(CommandId.EXPOSURE_METERING_MATRIX, CameraSettings.Key.EXPOSURE_METERING,
                1);
        add(CommandId.EXPOSURE_METERING_SPOT,   CameraSettings.Key.EXPOSURE_METERING,
                2);

        // Registered on every device. SUPPORT_MULTI_AF only decides whether the quick-setting list
        // offers MULTI_AF_MODE_MENU.
        mSubCommandIdMap.put(CommandId.MULTI_AF_MODE_MENU,
                initSubCommandIdList(CommandId.MULTI_AF_MODE_OFF, CommandId.MULTI_AF_MODE_ON));
        add(CommandId.MULTI_AF_MODE_MENU, CameraSettings.Key.MULTI_AF_MODE, -1);
        add(CommandId.MULTI_AF_MODE_OFF,  CameraSettings.Key.MULTI_AF_MODE, 0);
        add(CommandId.MULTI_AF_MODE_ON,   CameraSettings.Key.MULTI_AF_MODE, 1);

        // Histogram off 0 and on 1, registered regardless of SUPPORT_HISTOGRAM, which gates only
        // the quick-setting entry.
        mSubCommandIdMap.put(CommandId.HISTOGRAM_MENU,
                initSubCommandIdList(CommandId.HISTOGRAM_OFF, CommandId.HISTOGRAM_ON));
        add(CommandId.HISTOGRAM_MENU,     CameraSettings.Key.HISTOGRAM_MENU, -1);
        add(CommandId.HISTOGRAM_OFF,      CameraSettings.Key.HISTOGRAM_MENU, 0);
        add(CommandId.HISTOGRAM_ON,       CameraSettings.Key.HISTOGRAM_MENU, 1);

        mSubCommandIdMap.put(CommandId.MULTI_RECORDING_SAVE_OPTION_MENU,
                initSubCommandIdList(CommandId.MULTI_RECORDING_SAVE_OPTION_SINGLE_FILE, CommandId.MULTI_RECORDING_SAVE_OPTION_MULTI_FILE));
        // single file 0, multi file 1.
        add(CommandId.MULTI_RECORDING_SAVE_OPTION_MENU,             CameraSettings.Key.MULTI_RECORDING_SAVE_OPTION, -1);
        add(CommandId.MULTI_RECORDING_SAVE_OPTION_SINGLE_FILE,      CameraSettings.Key.MULTI_RECORDING_SAVE_OPTION, 0);
        add(CommandId.MULTI_RECORDING_SAVE_OPTION_MULTI_FILE,        CameraSettings.Key.MULTI_RECORDING_SAVE_OPTION, 1);

        // The pro menu has a child list of sub-menus but no pair of its own. ISO, shutter,
        // exposure, focus and white balance each carry their own key below.
        mSubCommandIdMap.put(CommandId.PRO_MENU, initSubCommandIdList(CommandId.ISO_MENU,
                CommandId.SHUTTER_SPEED_MENU,
                CommandId.EXPOSURE_VALUE_MENU,
                CommandId.MANUAL_FOCUS_MENU,
                CommandId.WHITE_BALANCE_MENU));

        // Fifteen ISO steps; their positions give the values set below.
        mSubCommandIdMap.put(CommandId.ISO_MENU, initSubCommandIdList(
                CommandId.ISO_50,     CommandId.ISO_64,      CommandId.ISO_80,       CommandId.ISO_100,
                CommandId.ISO_125,    CommandId.ISO_160,     CommandId.ISO_200,      CommandId.ISO_250,
                CommandId.ISO_320,    CommandId.ISO_400,     CommandId.ISO_500,      CommandId.ISO_640,
                CommandId.ISO_800,    CommandId.ISO_1600,    CommandId.ISO_3200
               ));
        // ISO values are 1-based list positions: ISO_50 is 1, ISO_100 is 4, ISO_3200 is 15. 0 is
        // not used on this key, and -1 marks the menu.
        add(CommandId.ISO_MENU, CameraSettings.Key.ISO, -1);
        add(CommandId.ISO_50,      CameraSettings.Key.ISO, 1);
        add(CommandId.ISO_64,      CameraSettings.Key.ISO, 2);
        add(CommandId.ISO_80,      CameraSettings.Key.ISO, 3);
        add(CommandId.ISO_100,     CameraSettings.Key.ISO, 4);
        add(CommandId.ISO_125,     CameraSettings.Key.ISO, 5);
        add(CommandId.ISO_160,     CameraSettings.Key.ISO, 6);
        add(CommandId.ISO_200,     CameraSettings.Key.ISO, 7);
        add(CommandId.ISO_250,     CameraSettings.Key.ISO, 8);
        add(CommandId.ISO_320,     CameraSettings.Key.ISO, 9);
        add(CommandId.ISO_400,     CameraSettings.Key.ISO, 10);
        add(CommandId.ISO_500,     CameraSettings.Key.ISO, 11);
        add(CommandId.ISO_640,     CameraSettings.Key.ISO, 12);
        add(CommandId.ISO_800,     CameraSettings.Key.ISO, 13);
        add(CommandId.ISO_1600,    CameraSettings.Key.ISO, 14);
        add(CommandId.ISO_3200,    CameraSettings.Key.ISO, 15);

        // The expanded list appends three more ids (15000000, 20000000, 30000000 as named) after
        // 10000000. Without the flag the list stops at SHUTTER_SPEED_10000000.
        if (Feature.get(BooleanTag.SUPPORT_EXPAND_SHUTTER_SPEED)) {
            mSubCommandIdMap.put(CommandId.SHUTTER_SPEED_MENU,
                    initSubCommandIdList(
                            CommandId.SHUTTER_SPEED_42,         CommandId.SHUTTER_SPEED_63,     CommandId.SHUTTER_SPEED_83,       CommandId.SHUTTER_SPEED_125,
                            CommandId.SHUTTER_SPEED_167,        CommandId.SHUTTER_SPEED_250,    CommandId.SHUTTER_SPEED_333,      CommandId.SHUTTER_SPEED_500,
                            CommandId.SHUTTER_SPEED_667,        CommandId.SHUTTER_SPEED_1000,   CommandId.SHUTTER_SPEED_1333,    CommandId.SHUTTER_SPEED_2000,
                            CommandId.SHUTTER_SPEED_2857,       CommandId.SHUTTER_SPEED_4000,   CommandId.SHUTTER_SPEED_5556,   CommandId.SHUTTER_SPEED_8000,
                            CommandId.SHUTTER_SPEED_11111,      CommandId.SHUTTER_SPEED_16667,  CommandId.SHUTTER_SPEED_20000,   CommandId.SHUTTER_SPEED_22222,
                            CommandId.SHUTTER_SPEED_33333,      CommandId.SHUTTER_SPEED_50000,  CommandId.SHUTTER_SPEED_66667,   CommandId.SHUTTER_SPEED_100000,
                            CommandId.SHUTTER_SPEED_125000,     CommandId.SHUTTER_SPEED_166667, CommandId.SHUTTER_SPEED_250000,  CommandId.SHUTTER_SPEED_300000,
                            CommandId.SHUTTER_SPEED_500000,     CommandId.SHUTTER_SPEED_1000000,CommandId.SHUTTER_SPEED_2000000, CommandId.SHUTTER_SPEED_4000000,
                            CommandId.SHUTTER_SPEED_8000000, CommandId.SHUTTER_SPEED_10000000,
                            CommandId.SHUTTER_SPEED_15000000, CommandId.SHUTTER_SPEED_20000000, CommandId.SHUTTER_SPEED_30000000
                    ));
        } else {
            mSubCommandIdMap.put(CommandId.SHUTTER_SPEED_MENU,
                    initSubCommandIdList(
                            CommandId.SHUTTER_SPEED_42,         CommandId.SHUTTER_SPEED_63,     CommandId.SHUTTER_SPEED_83,       CommandId.SHUTTER_SPEED_125,
                            CommandId.SHUTTER_SPEED_167,        CommandId.SHUTTER_SPEED_250,    CommandId.SHUTTER_SPEED_333,      CommandId.SHUTTER_SPEED_500,
                            CommandId.SHUTTER_SPEED_667,        CommandId.SHUTTER_SPEED_1000,   CommandId.SHUTTER_SPEED_1333,    CommandId.SHUTTER_SPEED_2000,
                            CommandId.SHUTTER_SPEED_2857,       CommandId.SHUTTER_SPEED_4000,   CommandId.SHUTTER_SPEED_5556,   CommandId.SHUTTER_SPEED_8000,
                            CommandId.SHUTTER_SPEED_11111,      CommandId.SHUTTER_SPEED_16667,  CommandId.SHUTTER_SPEED_20000,   CommandId.SHUTTER_SPEED_22222,
                            CommandId.SHUTTER_SPEED_33333,      CommandId.SHUTTER_SPEED_50000,  CommandId.SHUTTER_SPEED_66667,   CommandId.SHUTTER_SPEED_100000,
                            CommandId.SHUTTER_SPEED_125000,     CommandId.SHUTTER_SPEED_166667, CommandId.SHUTTER_SPEED_250000,  CommandId.SHUTTER_SPEED_300000,
                            CommandId.SHUTTER_SPEED_500000,     CommandId.SHUTTER_SPEED_1000000,CommandId.SHUTTER_SPEED_2000000, CommandId.SHUTTER_SPEED_4000000,
                            CommandId.SHUTTER_SPEED_8000000, CommandId.SHUTTER_SPEED_10000000
                    ));
        }
        // Values 1..37 follow position in the expanded list: SHUTTER_SPEED_42 is 1,
        // SHUTTER_SPEED_1000 is 10, SHUTTER_SPEED_10000000 is 34. The last three are registered
        // even without the expanded list, so they resolve without being shown.
        add(CommandId.SHUTTER_SPEED_MENU,         CameraSettings.Key.SHUTTER_SPEED, -1);
        add(CommandId.SHUTTER_SPEED_42,         CameraSettings.Key.SHUTTER_SPEED, 1);
        add(CommandId.SHUTTER_SPEED_63,       CameraSettings.Key.SHUTTER_SPEED, 2);
        add(CommandId.SHUTTER_SPEED_83,       CameraSettings.Key.SHUTTER_SPEED, 3);
        add(CommandId.SHUTTER_SPEED_125,     CameraSettings.Key.SHUTTER_SPEED, 4);
        add(CommandId.SHUTTER_SPEED_167,     CameraSettings.Key.SHUTTER_SPEED, 5);
        add(CommandId.SHUTTER_SPEED_250,    CameraSettings.Key.SHUTTER_SPEED, 6);
        add(CommandId.SHUTTER_SPEED_333,    CameraSettings.Key.SHUTTER_SPEED, 7);
        add(CommandId.SHUTTER_SPEED_500,    CameraSettings.Key.SHUTTER_SPEED, 8);
        add(CommandId.SHUTTER_SPEED_667,   CameraSettings.Key.SHUTTER_SPEED, 9);
        add(CommandId.SHUTTER_SPEED_1000,    CameraSettings.Key.SHUTTER_SPEED, 10);
        add(CommandId.SHUTTER_SPEED_1333,    CameraSettings.Key.SHUTTER_SPEED, 11);
        add(CommandId.SHUTTER_SPEED_2000,    CameraSettings.Key.SHUTTER_SPEED, 12);
        add(CommandId.SHUTTER_SPEED_2857,    CameraSettings.Key.SHUTTER_SPEED, 13);
        add(CommandId.SHUTTER_SPEED_4000,    CameraSettings.Key.SHUTTER_SPEED, 14);
        add(CommandId.SHUTTER_SPEED_5556,    CameraSettings.Key.SHUTTER_SPEED, 15);
        add(CommandId.SHUTTER_SPEED_8000,    CameraSettings.Key.SHUTTER_SPEED, 16);
        add(CommandId.SHUTTER_SPEED_11111,    CameraSettings.Key.SHUTTER_SPEED, 17);
        add(CommandId.SHUTTER_SPEED_16667,    CameraSettings.Key.SHUTTER_SPEED, 18);
        add(CommandId.SHUTTER_SPEED_20000,    CameraSettings.Key.SHUTTER_SPEED, 19);
        add(CommandId.SHUTTER_SPEED_22222,    CameraSettings.Key.SHUTTER_SPEED, 20);
        add(CommandId.SHUTTER_SPEED_33333,    CameraSettings.Key.SHUTTER_SPEED, 21);
        add(CommandId.SHUTTER_SPEED_50000,    CameraSettings.Key.SHUTTER_SPEED, 22);
        add(CommandId.SHUTTER_SPEED_66667,    CameraSettings.Key.SHUTTER_SPEED, 23);
        add(CommandId.SHUTTER_SPEED_100000,    CameraSettings.Key.SHUTTER_SPEED, 24);
        add(CommandId.SHUTTER_SPEED_125000,    CameraSettings.Key.SHUTTER_SPEED, 25);
        add(CommandId.SHUTTER_SPEED_166667,    CameraSettings.Key.SHUTTER_SPEED, 26);
        add(CommandId.SHUTTER_SPEED_250000,    CameraSettings.Key.SHUTTER_SPEED, 27);
        add(CommandId.SHUTTER_SPEED_300000,    CameraSettings.Key.SHUTTER_SPEED, 28);
        add(CommandId.SHUTTER_SPEED_500000,    CameraSettings.Key.SHUTTER_SPEED, 29);
        add(CommandId.SHUTTER_SPEED_1000000,    CameraSettings.Key.SHUTTER_SPEED, 30);
        add(CommandId.SHUTTER_SPEED_2000000,    CameraSettings.Key.SHUTTER_SPEED, 31);
        add(CommandId.SHUTTER_SPEED_4000000,    CameraSettings.Key.SHUTTER_SPEED, 32);
        add(CommandId.SHUTTER_SPEED_8000000,    CameraSettings.Key.SHUTTER_SPEED, 33);
        add(CommandId.SHUTTER_SPEED_10000000,    CameraSettings.Key.SHUTTER_SPEED, 34);
        add(CommandId.SHUTTER_SPEED_15000000,    CameraSettings.Key.SHUTTER_SPEED, 35);
        add(CommandId.SHUTTER_SPEED_20000000,    CameraSettings.Key.SHUTTER_SPEED, 36);
        add(CommandId.SHUTTER_SPEED_30000000,    CameraSettings.Key.SHUTTER_SPEED, 37);


        mSubCommandIdMap.put(CommandId.COLOR_TUNE_MENU,
                initSubCommandIdList(
                        CommandId.COLOR_TUNE_NONE,
                        CommandId.COLOR_TUNE_CUSTOM));
        // none 0 and custom 8. No value between them is registered on COLOR_TUNE_TYPE here.
        add(CommandId.COLOR_TUNE_MENU, CameraSettings.Key.COLOR_TUNE_TYPE, -1);
        add(CommandId.COLOR_TUNE_NONE, CameraSettings.Key.COLOR_TUNE_TYPE, 0);
        add(CommandId.COLOR_TUNE_CUSTOM, CameraSettings.Key.COLOR_TUNE_TYPE, 8);

        mSubCommandIdMap.put(CommandId.MANUAL_FOCUS_MENU,
                initSubCommandIdList(
                        CommandId.MANUAL_FOCUS_AUTO,
                        CommandId.MANUAL_FOCUS_CLOSE_UP,
                        CommandId.MANUAL_FOCUS_FAR_DISTANCE));
        // All four focus ids map to (FOCUS_LENGTH, -1), the pair also used as the menu marker.
        // getSettingValue cannot tell them apart, and getCommandId(FOCUS_LENGTH, -1) returns
        // MANUAL_FOCUS_CLOSE_UP, the last one added. These options differ only by id.
        add(CommandId.MANUAL_FOCUS_MENU, CameraSettings.Key.FOCUS_LENGTH, -1);
        add(CommandId.MANUAL_FOCUS_AUTO, CameraSettings.Key.FOCUS_LENGTH, -1);
        add(CommandId.MANUAL_FOCUS_FAR_DISTANCE, CameraSettings.Key.FOCUS_LENGTH,-1);
        add(CommandId.MANUAL_FOCUS_CLOSE_UP, CameraSettings.Key.FOCUS_LENGTH, -1);

        mSubCommandIdMap.put(CommandId.WHITE_BALANCE_MENU,
                initSubCommandIdList(
                        CommandId.WHITE_BALANCE_AUTO,
                        CommandId.WHITE_BALANCE_KELVIN,
                        CommandId.WHITE_BALANCE_FLUORESCENT,
                        CommandId.WHITE_BALANCE_INCANDESCENT,
                        CommandId.WHITE_BALANCE_CLOUDY,
                        CommandId.WHITE_BALANCE_DAYLIGHT));
        // auto 0, kelvin 1, fluorescent 2, incandescent 3, cloudy 4, daylight 5, matching the list
        // order.
        add(CommandId.WHITE_BALANCE_MENU, CameraSettings.Key.WHITE_BALANCE, -1);
        add(CommandId.WHITE_BALANCE_AUTO,    CameraSettings.Key.WHITE_BALANCE, 0);
        add(CommandId.WHITE_BALANCE_KELVIN,   CameraSettings.Key.WHITE_BALANCE, 1);
        add(CommandId.WHITE_BALANCE_FLUORESCENT, CameraSettings.Key.WHITE_BALANCE, 2);
        add(CommandId.WHITE_BALANCE_INCANDESCENT,     CameraSettings.Key.WHITE_BALANCE, 3);
        add(CommandId.WHITE_BALANCE_CLOUDY,   CameraSettings.Key.WHITE_BALANCE, 4);
        add(CommandId.WHITE_BALANCE_DAYLIGHT, CameraSettings.Key.WHITE_BALANCE, 5);

        // 78 Kelvin steps from 2300K to 10000K in steps of 100.
        mSubCommandIdMap.put(CommandId.KELVIN_VALUE_MENU,
                initSubCommandIdList(
                        CommandId.KELVIN_VALUE_2300K, CommandId.KELVIN_VALUE_2400K, CommandId.KELVIN_VALUE_2500K, CommandId.KELVIN_VALUE_2600K, CommandId.KELVIN_VALUE_2700K,
                        CommandId.KELVIN_VALUE_2800K, CommandId.KELVIN_VALUE_2900K, CommandId.KELVIN_VALUE_3000K, CommandId.KELVIN_VALUE_3100K, CommandId.KELVIN_VALUE_3200K,
                        CommandId.KELVIN_VALUE_3300K, CommandId.KELVIN_VALUE_3400K, CommandId.KELVIN_VALUE_3500K, CommandId.KELVIN_VALUE_3600K, CommandId.KELVIN_VALUE_3700K,
                        CommandId.KELVIN_VALUE_3800K, CommandId.KELVIN_VALUE_3900K, CommandId.KELVIN_VALUE_4000K, CommandId.KELVIN_VALUE_4100K, CommandId.KELVIN_VALUE_4200K,
                        CommandId.KELVIN_VALUE_4300K, CommandId.KELVIN_VALUE_4400K, CommandId.KELVIN_VALUE_4500K, CommandId.KELVIN_VALUE_4600K, CommandId.KELVIN_VALUE_4700K,
                        CommandId.KELVIN_VALUE_4800K, CommandId.KELVIN_VALUE_4900K, CommandId.KELVIN_VALUE_5000K, CommandId.KELVIN_VALUE_5100K, CommandId.KELVIN_VALUE_5200K,
                        CommandId.KELVIN_VALUE_5300K, CommandId.KELVIN_VALUE_5400K, CommandId.KELVIN_VALUE_5500K, CommandId.KELVIN_VALUE_5600K, CommandId.KELVIN_VALUE_5700K,
                        CommandId.KELVIN_VALUE_5800K, CommandId.KELVIN_VALUE_5900K, CommandId.KELVIN_VALUE_6000K, CommandId.KELVIN_VALUE_6100K, CommandId.KELVIN_VALUE_6200K,
                        CommandId.KELVIN_VALUE_6300K, CommandId.KELVIN_VALUE_6400K, CommandId.KELVIN_VALUE_6500K, CommandId.KELVIN_VALUE_6600K, CommandId.KELVIN_VALUE_6700K,
                        CommandId.KELVIN_VALUE_6800K, CommandId.KELVIN_VALUE_6900K, CommandId.KELVIN_VALUE_7000K, CommandId.KELVIN_VALUE_7100K, CommandId.KELVIN_VALUE_7200K,
                        CommandId.KELVIN_VALUE_7300K, CommandId.KELVIN_VALUE_7400K, CommandId.KELVIN_VALUE_7500K, CommandId.KELVIN_VALUE_7600K, CommandId.KELVIN_VALUE_7700K,
                        CommandId.KELVIN_VALUE_7800K, CommandId.KELVIN_VALUE_7900K, CommandId.KELVIN_VALUE_8000K, CommandId.KELVIN_VALUE_8100K, CommandId.KELVIN_VALUE_8200K,
                        CommandId.KELVIN_VALUE_8300K, CommandId.KELVIN_VALUE_8400K, CommandId.KELVIN_VALUE_8500K, CommandId.KELVIN_VALUE_8600K, CommandId.KELVIN_VALUE_8700K,
                        CommandId.KELVIN_VALUE_8800K, CommandId.KELVIN_VALUE_8900K, CommandId.KELVIN_VALUE_9000K, CommandId.KELVIN_VALUE_9100K, CommandId.KELVIN_VALUE_9200K,
                        CommandId.KELVIN_VALUE_9300K, CommandId.KELVIN_VALUE_9400K, CommandId.KELVIN_VALUE_9500K, CommandId.KELVIN_VALUE_9600K, CommandId.KELVIN_VALUE_9700K,
                        CommandId.KELVIN_VALUE_9800K, CommandId.KELVIN_VALUE_9900K, CommandId.KELVIN_VALUE_10000K));
        // Each value is the temperature in the id's name divided by 100: 2300K gives 23, 6500K
        // gives 65, 10000K gives 100. The 78 steps therefore fill 23..100 with no gaps.
        add(CommandId.KELVIN_VALUE_MENU,        CameraSettings.Key.KELVIN_VALUE, -1);
        add(CommandId.KELVIN_VALUE_2300K,   CameraSettings.Key.KELVIN_VALUE, 23);
        add(CommandId.KELVIN_VALUE_2400K,   CameraSettings.Key.KELVIN_VALUE, 24);
        add(CommandId.KELVIN_VALUE_2500K,   CameraSettings.Key.KELVIN_VALUE, 25);
        add(CommandId.KELVIN_VALUE_2600K,   CameraSettings.Key.KELVIN_VALUE, 26);
        add(CommandId.KELVIN_VALUE_2700K,   CameraSettings.Key.KELVIN_VALUE, 27);
        add(CommandId.KELVIN_VALUE_2800K,   CameraSettings.Key.KELVIN_VALUE, 28);
        add(CommandId.KELVIN_VALUE_2900K,   CameraSettings.Key.KELVIN_VALUE, 29);
        add(CommandId.KELVIN_VALUE_3000K,   CameraSettings.Key.KELVIN_VALUE, 30);
        add(CommandId.KELVIN_VALUE_3100K,   CameraSettings.Key.KELVIN_VALUE, 31);
        add(CommandId.KELVIN_VALUE_3200K,   CameraSettings.Key.KELVIN_VALUE, 32);
        add(CommandId.KELVIN_VALUE_3300K,   CameraSettings.Key.KELVIN_VALUE, 33);
        add(CommandId.KELVIN_VALUE_3400K,   CameraSettings.Key.KELVIN_VALUE, 34);
        add(CommandId.KELVIN_VALUE_3500K,   CameraSettings.Key.KELVIN_VALUE, 35);
        add(CommandId.KELVIN_VALUE_3600K,   CameraSettings.Key.KELVIN_VALUE, 36);
        add(CommandId.KELVIN_VALUE_3700K,   CameraSettings.Key.KELVIN_VALUE, 37);
        add(CommandId.KELVIN_VALUE_3800K,   CameraSettings.Key.KELVIN_VALUE, 38);
        add(CommandId.KELVIN_VALUE_3900K,   CameraSettings.Key.KELVIN_VALUE, 39);
        add(CommandId.KELVIN_VALUE_4000K,   CameraSettings.Key.KELVIN_VALUE, 40);
        add(CommandId.KELVIN_VALUE_4100K,   CameraSettings.Key.KELVIN_VALUE, 41);
        add(CommandId.KELVIN_VALUE_4200K,   CameraSettings.Key.KELVIN_VALUE, 42);
        add(CommandId.KELVIN_VALUE_4300K,   CameraSettings.Key.KELVIN_VALUE, 43);
        add(CommandId.KELVIN_VALUE_4400K,   CameraSettings.Key.KELVIN_VALUE, 44);
        add(CommandId.KELVIN_VALUE_4500K,   CameraSettings.Key.KELVIN_VALUE, 45);
        add(CommandId.KELVIN_VALUE_4600K,   CameraSettings.Key.KELVIN_VALUE, 46);
        add(CommandId.KELVIN_VALUE_4700K,   CameraSettings.Key.KELVIN_VALUE, 47);
        add(CommandId.KELVIN_VALUE_4800K,   CameraSettings.Key.KELVIN_VALUE, 48);
        add(CommandId.KELVIN_VALUE_4900K,   CameraSettings.Key.KELVIN_VALUE, 49);
        add(CommandId.KELVIN_VALUE_5000K,   CameraSettings.Key.KELVIN_VALUE, 50);
        add(CommandId.KELVIN_VALUE_5100K,   CameraSettings.Key.KELVIN_VALUE, 51);
        add(CommandId.KELVIN_VALUE_5200K,   CameraSettings.Key.KELVIN_VALUE, 52);
        add(CommandId.KELVIN_VALUE_5300K,   CameraSettings.Key.KELVIN_VALUE, 53);
        add(CommandId.KELVIN_VALUE_5400K,   CameraSettings.Key.KELVIN_VALUE, 54);
        add(CommandId.KELVIN_VALUE_5500K,   CameraSettings.Key.KELVIN_VALUE, 55);
        add(CommandId.KELVIN_VALUE_5600K,   CameraSettings.Key.KELVIN_VALUE, 56);
        add(CommandId.KELVIN_VALUE_5700K,   CameraSettings.Key.KELVIN_VALUE, 57);
        add(CommandId.KELVIN_VALUE_5800K,   CameraSettings.Key.KELVIN_VALUE, 58);
        add(CommandId.KELVIN_VALUE_5900K,   CameraSettings.Key.KELVIN_VALUE, 59);
        add(CommandId.KELVIN_VALUE_6000K,   CameraSettings.Key.KELVIN_VALUE, 60);
        add(CommandId.KELVIN_VALUE_6100K,   CameraSettings.Key.KELVIN_VALUE, 61);
        add(CommandId.KELVIN_VALUE_6200K,   CameraSettings.Key.KELVIN_VALUE, 62);
        add(CommandId.KELVIN_VALUE_6300K,   CameraSettings.Key.KELVIN_VALUE, 63);
        add(CommandId.KELVIN_VALUE_6400K,   CameraSettings.Key.KELVIN_VALUE, 64);
        add(CommandId.KELVIN_VALUE_6500K,   CameraSettings.Key.KELVIN_VALUE, 65);
        add(CommandId.KELVIN_VALUE_6600K,   CameraSettings.Key.KELVIN_VALUE, 66);
        add(CommandId.KELVIN_VALUE_6700K,   CameraSettings.Key.KELVIN_VALUE, 67);
        add(CommandId.KELVIN_VALUE_6800K,   CameraSettings.Key.KELVIN_VALUE, 68);
        add(CommandId.KELVIN_VALUE_6900K,   CameraSettings.Key.KELVIN_VALUE, 69);
        add(CommandId.KELVIN_VALUE_7000K,   CameraSettings.Key.KELVIN_VALUE, 70);
        add(CommandId.KELVIN_VALUE_7100K,   CameraSettings.Key.KELVIN_VALUE, 71);
        add(CommandId.KELVIN_VALUE_7200K,   CameraSettings.Key.KELVIN_VALUE, 72);
        add(CommandId.KELVIN_VALUE_7300K,   CameraSettings.Key.KELVIN_VALUE, 73);
        add(CommandId.KELVIN_VALUE_7400K,   CameraSettings.Key.KELVIN_VALUE, 74);
        add(CommandId.KELVIN_VALUE_7500K,   CameraSettings.Key.KELVIN_VALUE, 75);
        add(CommandId.KELVIN_VALUE_7600K,   CameraSettings.Key.KELVIN_VALUE, 76);
        add(CommandId.KELVIN_VALUE_7700K,   CameraSettings.Key.KELVIN_VALUE, 77);
        add(CommandId.KELVIN_VALUE_7800K,   CameraSettings.Key.KELVIN_VALUE, 78);
        add(CommandId.KELVIN_VALUE_7900K,   CameraSettings.Key.KELVIN_VALUE, 79);
        add(CommandId.KELVIN_VALUE_8000K,   CameraSettings.Key.KELVIN_VALUE, 80);
        add(CommandId.KELVIN_VALUE_8100K,   CameraSettings.Key.KELVIN_VALUE, 81);
        add(CommandId.KELVIN_VALUE_8200K,   CameraSettings.Key.KELVIN_VALUE, 82);
        add(CommandId.KELVIN_VALUE_8300K,   CameraSettings.Key.KELVIN_VALUE, 83);
        add(CommandId.KELVIN_VALUE_8400K,   CameraSettings.Key.KELVIN_VALUE, 84);
        add(CommandId.KELVIN_VALUE_8500K,   CameraSettings.Key.KELVIN_VALUE, 85);
        add(CommandId.KELVIN_VALUE_8600K,   CameraSettings.Key.KELVIN_VALUE, 86);
        add(CommandId.KELVIN_VALUE_8700K,   CameraSettings.Key.KELVIN_VALUE, 87);
        add(CommandId.KELVIN_VALUE_8800K,   CameraSettings.Key.KELVIN_VALUE, 88);
        add(CommandId.KELVIN_VALUE_8900K,   CameraSettings.Key.KELVIN_VALUE, 89);
        add(CommandId.KELVIN_VALUE_9000K,   CameraSettings.Key.KELVIN_VALUE, 90);
        add(CommandId.KELVIN_VALUE_9100K,   CameraSettings.Key.KELVIN_VALUE, 91);
        add(CommandId.KELVIN_VALUE_9200K,   CameraSettings.Key.KELVIN_VALUE, 92);
        add(CommandId.KELVIN_VALUE_9300K,   CameraSettings.Key.KELVIN_VALUE, 93);
        add(CommandId.KELVIN_VALUE_9400K,   CameraSettings.Key.KELVIN_VALUE, 94);
        add(CommandId.KELVIN_VALUE_9500K,   CameraSettings.Key.KELVIN_VALUE, 95);
        add(CommandId.KELVIN_VALUE_9600K,   CameraSettings.Key.KELVIN_VALUE, 96);
        add(CommandId.KELVIN_VALUE_9700K,   CameraSettings.Key.KELVIN_VALUE, 97);
        add(CommandId.KELVIN_VALUE_9800K,   CameraSettings.Key.KELVIN_VALUE, 98);
        add(CommandId.KELVIN_VALUE_9900K,   CameraSettings.Key.KELVIN_VALUE, 99);
        add(CommandId.KELVIN_VALUE_10000K,  CameraSettings.Key.KELVIN_VALUE, 100);


        // Forty-one exposure steps from -2.0 to +2.0 in tenths.
        mSubCommandIdMap.put(CommandId.EXPOSURE_VALUE_MENU,
                initSubCommandIdList(
                        CommandId.EXPOSURE_VALUE_MINUS_2_0, CommandId.EXPOSURE_VALUE_MINUS_1_9, CommandId.EXPOSURE_VALUE_MINUS_1_8, CommandId.EXPOSURE_VALUE_MINUS_1_7,
                        CommandId.EXPOSURE_VALUE_MINUS_1_6, CommandId.EXPOSURE_VALUE_MINUS_1_5, CommandId.EXPOSURE_VALUE_MINUS_1_4, CommandId.EXPOSURE_VALUE_MINUS_1_3,
                        CommandId.EXPOSURE_VALUE_MINUS_1_2, CommandId.EXPOSURE_VALUE_MINUS_1_1, CommandId.EXPOSURE_VALUE_MINUS_1_0, CommandId.EXPOSURE_VALUE_MINUS_0_9,
                        CommandId.EXPOSURE_VALUE_MINUS_0_8, CommandId.EXPOSURE_VALUE_MINUS_0_7, CommandId.EXPOSURE_VALUE_MINUS_0_6, CommandId.EXPOSURE_VALUE_MINUS_0_5,
                        CommandId.EXPOSURE_VALUE_MINUS_0_4, CommandId.EXPOSURE_VALUE_MINUS_0_3, CommandId.EXPOSURE_VALUE_MINUS_0_2, CommandId.EXPOSURE_VALUE_MINUS_0_1,
                        CommandId.EXPOSURE_VALUE_0, CommandId.EXPOSURE_VALUE_PLUS_0_1, CommandId.EXPOSURE_VALUE_PLUS_0_2, CommandId.EXPOSURE_VALUE_PLUS_0_3,
                        CommandId.EXPOSURE_VALUE_PLUS_0_4, CommandId.EXPOSURE_VALUE_PLUS_0_5, CommandId.EXPOSURE_VALUE_PLUS_0_6, CommandId.EXPOSURE_VALUE_PLUS_0_7,
                        CommandId.EXPOSURE_VALUE_PLUS_0_8, CommandId.EXPOSURE_VALUE_PLUS_0_9, CommandId.EXPOSURE_VALUE_PLUS_1_0, CommandId.EXPOSURE_VALUE_PLUS_1_1,
                        CommandId.EXPOSURE_VALUE_PLUS_1_2, CommandId.EXPOSURE_VALUE_PLUS_1_3, CommandId.EXPOSURE_VALUE_PLUS_1_4, CommandId.EXPOSURE_VALUE_PLUS_1_5,
                        CommandId.EXPOSURE_VALUE_PLUS_1_6, CommandId.EXPOSURE_VALUE_PLUS_1_7, CommandId.EXPOSURE_VALUE_PLUS_1_8, CommandId.EXPOSURE_VALUE_PLUS_1_9,
                        CommandId.EXPOSURE_VALUE_PLUS_2_0));
        // Values are tenths of a step: MINUS_1_5 is -15, PLUS_2_0 is 20, range -20..20. MINUS_0_1
        // gets -1, the same pair as this menu, and being added later it owns the reverse entry.
        // getCommandId(EXPOSURE_VALUE, -1) returns EXPOSURE_VALUE_MINUS_0_1, while getSettingValue
        // returns -1 for both ids.
        add(CommandId.EXPOSURE_VALUE_MENU,       CameraSettings.Key.EXPOSURE_VALUE,  -1);
        add(CommandId.EXPOSURE_VALUE_MINUS_2_0, CameraSettings.Key.EXPOSURE_VALUE, -20);
        add(CommandId.EXPOSURE_VALUE_MINUS_1_9, CameraSettings.Key.EXPOSURE_VALUE, -19);
        add(CommandId.EXPOSURE_VALUE_MINUS_1_8, CameraSettings.Key.EXPOSURE_VALUE, -18);
        add(CommandId.EXPOSURE_VALUE_MINUS_1_7, CameraSettings.Key.EXPOSURE_VALUE, -17);
        add(CommandId.EXPOSURE_VALUE_MINUS_1_6, CameraSettings.Key.EXPOSURE_VALUE, -16);
        add(CommandId.EXPOSURE_VALUE_MINUS_1_5, CameraSettings.Key.EXPOSURE_VALUE, -15);
        add(CommandId.EXPOSURE_VALUE_MINUS_1_4, CameraSettings.Key.EXPOSURE_VALUE, -14);
        add(CommandId.EXPOSURE_VALUE_MINUS_1_3, CameraSettings.Key.EXPOSURE_VALUE, -13);
        add(CommandId.EXPOSURE_VALUE_MINUS_1_2, CameraSettings.Key.EXPOSURE_VALUE, -12);
        add(CommandId.EXPOSURE_VALUE_MINUS_1_1, CameraSettings.Key.EXPOSURE_VALUE, -11);
        add(CommandId.EXPOSURE_VALUE_MINUS_1_0, CameraSettings.Key.EXPOSURE_VALUE, -10);
        add(CommandId.EXPOSURE_VALUE_MINUS_0_9, CameraSettings.Key.EXPOSURE_VALUE, -9);
        add(CommandId.EXPOSURE_VALUE_MINUS_0_8, CameraSettings.Key.EXPOSURE_VALUE, -8);
        add(CommandId.EXPOSURE_VALUE_MINUS_0_7, CameraSettings.Key.EXPOSURE_VALUE, -7);
        add(CommandId.EXPOSURE_VALUE_MINUS_0_6, CameraSettings.Key.EXPOSURE_VALUE, -6);
        add(CommandId.EXPOSURE_VALUE_MINUS_0_5, CameraSettings.Key.EXPOSURE_VALUE, -5);
        add(CommandId.EXPOSURE_VALUE_MINUS_0_4, CameraSettings.Key.EXPOSURE_VALUE, -4);
        add(CommandId.EXPOSURE_VALUE_MINUS_0_3, CameraSettings.Key.EXPOSURE_VALUE, -3);
        add(CommandId.EXPOSURE_VALUE_MINUS_0_2, CameraSettings.Key.EXPOSURE_VALUE, -2);
        add(CommandId.EXPOSURE_VALUE_MINUS_0_1, CameraSettings.Key.EXPOSURE_VALUE, -1);
        add(CommandId.EXPOSURE_VALUE_0,         CameraSettings.Key.EXPOSURE_VALUE, 0);
        add(CommandId.EXPOSURE_VALUE_PLUS_0_1,  CameraSettings.Key.EXPOSURE_VALUE, 1);
        add(CommandId.EXPOSURE_VALUE_PLUS_0_2,  CameraSettings.Key.EXPOSURE_VALUE, 2);
        add(CommandId.EXPOSURE_VALUE_PLUS_0_3,  CameraSettings.Key.EXPOSURE_VALUE, 3);
        add(CommandId.EXPOSURE_VALUE_PLUS_0_4,  CameraSettings.Key.EXPOSURE_VALUE, 4);
        add(CommandId.EXPOSURE_VALUE_PLUS_0_5,  CameraSettings.Key.EXPOSURE_VALUE, 5);
        add(CommandId.EXPOSURE_VALUE_PLUS_0_6,  CameraSettings.Key.EXPOSURE_VALUE, 6);
        add(CommandId.EXPOSURE_VALUE_PLUS_0_7,  CameraSettings.Key.EXPOSURE_VALUE, 7);
        add(CommandId.EXPOSURE_VALUE_PLUS_0_8,  CameraSettings.Key.EXPOSURE_VALUE, 8);
        add(CommandId.EXPOSURE_VALUE_PLUS_0_9,  CameraSettings.Key.EXPOSURE_VALUE, 9);
        add(CommandId.EXPOSURE_VALUE_PLUS_1_0,  CameraSettings.Key.EXPOSURE_VALUE, 10);
        add(CommandId.EXPOSURE_VALUE_PLUS_1_1,  CameraSettings.Key.EXPOSURE_VALUE, 11);
        add(CommandId.EXPOSURE_VALUE_PLUS_1_2,  CameraSettings.Key.EXPOSURE_VALUE, 12);
        add(CommandId.EXPOSURE_VALUE_PLUS_1_3,  CameraSettings.Key.EXPOSURE_VALUE, 13);
        add(CommandId.EXPOSURE_VALUE_PLUS_1_4,  CameraSettings.Key.EXPOSURE_VALUE, 14);
        add(CommandId.EXPOSURE_VALUE_PLUS_1_5,  CameraSettings.Key.EXPOSURE_VALUE, 15);
        add(CommandId.EXPOSURE_VALUE_PLUS_1_6,  CameraSettings.Key.EXPOSURE_VALUE, 16);
        add(CommandId.EXPOSURE_VALUE_PLUS_1_7,  CameraSettings.Key.EXPOSURE_VALUE, 17);
        add(CommandId.EXPOSURE_VALUE_PLUS_1_8,  CameraSettings.Key.EXPOSURE_VALUE, 18);
        add(CommandId.EXPOSURE_VALUE_PLUS_1_9,  CameraSettings.Key.EXPOSURE_VALUE, 19);
        add(CommandId.EXPOSURE_VALUE_PLUS_2_0,  CameraSettings.Key.EXPOSURE_VALUE, 20);

        // The temperature item is appended only with SUPPORT_PRO_COLOR_TUNE_TEMPERATURE. Neither
        // branch registers a pair for PRO_COLOR_TUNE_MENU or its items, so the setting lookups
        // answer null or -1 for them.
        if (Feature.get(BooleanTag.SUPPORT_PRO_COLOR_TUNE_TEMPERATURE)) {
            mSubCommandIdMap.put(CommandId.PRO_COLOR_TUNE_MENU,
                    initSubCommandIdList(
                            CommandId.PRO_COLOR_TUNE_CONTRAST,
                            CommandId.PRO_COLOR_TUNE_HIGHLIGHT,
                            CommandId.PRO_COLOR_TUNE_SHADOW,
                            CommandId.PRO_COLOR_TUNE_SATURATION,
                            CommandId.PRO_COLOR_TUNE_TINT,
                            CommandId.PRO_COLOR_TUNE_TEMPERATURE
                            ));
        } else {
            mSubCommandIdMap.put(CommandId.PRO_COLOR_TUNE_MENU,
                    initSubCommandIdList(
                            CommandId.PRO_COLOR_TUNE_CONTRAST,
                            CommandId.PRO_COLOR_TUNE_HIGHLIGHT,
                            CommandId.PRO_COLOR_TUNE_SHADOW,
                            CommandId.PRO_COLOR_TUNE_SATURATION,
                            CommandId.PRO_COLOR_TUNE_TINT));
        }

        // Front and rear inputs need multi-mic zoom focus, and the Bluetooth mix input needs its
        // own flag. Default, wired and Bluetooth are always listed.
        mSubCommandIdMap.put(CommandId.PRO_VIDEO_AUDIO_MENU,
                initSubCommandIdList(
                        CommandId.AUDIO_INPUT_LEVEL_DEFAULT_MENU,
                        Feature.get(BooleanTag.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS)?
                                CommandId.AUDIO_INPUT_LEVEL_FRONT_MENU : null,
                        Feature.get(BooleanTag.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS)?
                                CommandId.AUDIO_INPUT_LEVEL_REAR_MENU : null,
                        CommandId.AUDIO_INPUT_LEVEL_WIRED_MENU,
                        CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MENU,
                        Feature.get(BooleanTag.SUPPORT_PRO_VIDEO_AUDIO_BLUETOOTH_MIX_MIC)?
                                CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MIX_MENU : null));

        // These input ids play two roles. Each AUDIO_INPUT_LEVEL_*_MENU holds an AUDIO_INPUT_TYPE
        // value (default 0, front 1, rear 2, wired 3, Bluetooth 4, Bluetooth mix 5), and some also
        // own a level list below. getSettingKey on one therefore returns AUDIO_INPUT_TYPE, not a
        // level key. All six are registered even when gated out of the list.
        add(CommandId.PRO_VIDEO_AUDIO_MENU, CameraSettings.Key.AUDIO_INPUT_TYPE, -1);
        add(CommandId.AUDIO_INPUT_LEVEL_DEFAULT_MENU, CameraSettings.Key.AUDIO_INPUT_TYPE,
                0);
        add(CommandId.AUDIO_INPUT_LEVEL_FRONT_MENU, CameraSettings.Key.AUDIO_INPUT_TYPE,
                1);
        add(CommandId.AUDIO_INPUT_LEVEL_REAR_MENU, CameraSettings.Key.AUDIO_INPUT_TYPE,
                2);
        add(CommandId.AUDIO_INPUT_LEVEL_WIRED_MENU, CameraSettings.Key.AUDIO_INPUT_TYPE,
                3);
        add(CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MENU, CameraSettings.Key.AUDIO_INPUT_TYPE,
                4);
        add(CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MIX_MENU, CameraSettings.Key.AUDIO_INPUT_TYPE,
                5);


        // Internal mic levels from -12 to +12, 25 items. Only the default, wired, Bluetooth and
        // Bluetooth-mix inputs get level lists, so getSubCommandIdList on the front or rear input
        // id throws.
        mSubCommandIdMap.put(CommandId.AUDIO_INPUT_LEVEL_DEFAULT_MENU,
                initSubCommandIdList(
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_12,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_11,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_10,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_9,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_8,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_7,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_6,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_5,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_4,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_3,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_2,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_1,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_0,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_1,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_2,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_3,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_4,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_5,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_6,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_7,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_8,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_9,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_10,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_11,
                        CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_12));

        // Each level value equals the signed number in the id name: MINUS_12 is -12, PLUS_3 is 3.
        // MINUS_1 holds -1, and this key has no menu pair for it to collide with.
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_12, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, -12);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_11, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, -11);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_10, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, -10);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_9, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, -9);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_8, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, -8);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_7, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, -7);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_6, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, -6);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_5, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, -5);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_4, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, -4);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_3, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, -3);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_2, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, -2);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_1, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, -1);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_0, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 0);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_1, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 1);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_2, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 2);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_3, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 3);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_4, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 4);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_5, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 5);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_6, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 6);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_7, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 7);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_8, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 8);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_9, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 9);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_10, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 10);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_11, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 11);
        add(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_12, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, 12);

        // Wired input levels, the same 25 steps as the internal mic.
        mSubCommandIdMap.put(CommandId.AUDIO_INPUT_LEVEL_WIRED_MENU,
                initSubCommandIdList(
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_12,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_11,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_10,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_9,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_8,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_7,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_6,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_5,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_4,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_3,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_2,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_1,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_0,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_1,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_2,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_3,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_4,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_5,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_6,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_7,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_8,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_9,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_10,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_11,
                        CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_12));

        // Same -12..12 values on AUDIO_WIRED_INPUT_LEVEL, so equal numbers on different inputs are
        // told apart by key alone.
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_12, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, -12);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_11, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, -11);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_10, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, -10);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_9, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, -9);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_8, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, -8);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_7, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, -7);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_6, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, -6);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_5, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, -5);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_4, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, -4);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_3, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, -3);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_2, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, -2);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_1, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, -1);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_0, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 0);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_1, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 1);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_2, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 2);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_3, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 3);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_4, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 4);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_5, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 5);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_6, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 6);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_7, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 7);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_8, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 8);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_9, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 9);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_10, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 10);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_11, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 11);
        add(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_12, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, 12);

        // Bluetooth input levels, 25 steps.
        mSubCommandIdMap.put(CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MENU,
                initSubCommandIdList(
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_12,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_11,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_10,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_9,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_8,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_7,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_6,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_5,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_4,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_3,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_2,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_1,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_0,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_1,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_2,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_3,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_4,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_5,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_6,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_7,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_8,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_9,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_10,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_11,
                        CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_12));

        // Values again equal the name's number, on AUDIO_BLUETOOTH_INPUT_LEVEL.
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_12, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, -12);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_11, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, -11);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_10, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, -10);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_9, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, -9);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_8, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, -8);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_7, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, -7);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_6, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, -6);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_5, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, -5);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_4, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, -4);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_3, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, -3);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_2, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, -2);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_1, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, -1);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_0, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 0);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_1, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 1);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_2, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 2);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_3, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 3);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_4, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 4);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_5, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 5);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_6, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 6);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_7, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 7);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_8, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 8);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_9, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 9);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_10, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 10);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_11, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 11);
        add(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_12, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, 12);

        // Registered even without SUPPORT_PRO_VIDEO_AUDIO_BLUETOOTH_MIX_MIC. That flag only
        // decides whether the audio menu lists this input.
        mSubCommandIdMap.put(CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MIX_MENU,
                initSubCommandIdList(
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_12,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_11,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_10,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_9,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_8,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_7,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_6,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_5,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_4,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_3,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_2,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_1,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_0,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_1,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_2,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_3,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_4,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_5,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_6,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_7,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_8,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_9,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_10,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_11,
                        CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_12));

        // -12..12 on AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, the same numbering as the other inputs.
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_12, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, -12);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_11, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, -11);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_10, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, -10);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_9, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, -9);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_8, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, -8);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_7, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, -7);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_6, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, -6);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_5, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, -5);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_4, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, -4);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_3, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, -3);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_2, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, -2);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_1, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, -1);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_0, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 0);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_1, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 1);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_2, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 2);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_3, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 3);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_4, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 4);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_5, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 5);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_6, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 6);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_7, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 7);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_8, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 8);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_9, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 9);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_10, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 10);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_11, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 11);
        add(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_12, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, 12);

        // The reset and audio entries are gated by their flags; the other seven are always
        // present. Like PRO_MENU, this menu has no pair of its own.
        mSubCommandIdMap.put(CommandId.PRO_VIDEO_MENU,
                initSubCommandIdList(
                        Feature.get(BooleanTag.SUPPORT_PRO_VIDEO_RESET)? CommandId.VIDEO_SETTING_RESET : null,
                        Feature.get(BooleanTag.SUPPORT_PRO_VIDEO_AUDIO_INPUT_CONTROL)? CommandId.PRO_VIDEO_AUDIO_MENU : null,
                        CommandId.VIDEO_ISO_MENU,
                        CommandId.VIDEO_SHUTTER_SPEED_MENU,
                        CommandId.VIDEO_EXPOSURE_VALUE_MENU,
                        CommandId.VIDEO_MANUAL_FOCUS_MENU,
                        CommandId.VIDEO_WHITE_BALANCE_MENU,
                        CommandId.VIDEO_COLOR_TUNE_MENU,
                        CommandId.VIDEO_ZOOM_ROCKER));


        // Same fifteen ISO steps as the photo pro menu, under video ids.
        mSubCommandIdMap.put(CommandId.VIDEO_ISO_MENU, initSubCommandIdList(
                CommandId.VIDEO_ISO_50,      CommandId.VIDEO_ISO_64,     CommandId.VIDEO_ISO_80,      CommandId.VIDEO_ISO_100,
                CommandId.VIDEO_ISO_125,     CommandId.VIDEO_ISO_160,    CommandId.VIDEO_ISO_200,     CommandId.VIDEO_ISO_250,
                CommandId.VIDEO_ISO_320,     CommandId.VIDEO_ISO_400,    CommandId.VIDEO_ISO_500,     CommandId.VIDEO_ISO_640,
                CommandId.VIDEO_ISO_800,     CommandId.VIDEO_ISO_1600,   CommandId.VIDEO_ISO_3200
        ));

        // Video ISO uses the same 1-based positions as the photo table: VIDEO_ISO_50 is 1,
        // VIDEO_ISO_3200 is 15, on VIDEO_ISO.
        add(CommandId.VIDEO_ISO_MENU, CameraSettings.Key.VIDEO_ISO, -1);

        add(CommandId.VIDEO_ISO_50,      CameraSettings.Key.VIDEO_ISO, 1);
        add(CommandId.VIDEO_ISO_64,      CameraSettings.Key.VIDEO_ISO, 2);
        add(CommandId.VIDEO_ISO_80,      CameraSettings.Key.VIDEO_ISO, 3);
        add(CommandId.VIDEO_ISO_100,     CameraSettings.Key.VIDEO_ISO, 4);
        add(CommandId.VIDEO_ISO_125,     CameraSettings.Key.VIDEO_ISO, 5);
        add(CommandId.VIDEO_ISO_160,     CameraSettings.Key.VIDEO_ISO, 6);
        add(CommandId.VIDEO_ISO_200,     CameraSettings.Key.VIDEO_ISO, 7);
        add(CommandId.VIDEO_ISO_250,     CameraSettings.Key.VIDEO_ISO, 8);
        add(CommandId.VIDEO_ISO_320,     CameraSettings.Key.VIDEO_ISO, 9);
        add(CommandId.VIDEO_ISO_400,     CameraSettings.Key.VIDEO_ISO, 10);
        add(CommandId.VIDEO_ISO_500,     CameraSettings.Key.VIDEO_ISO, 11);
        add(CommandId.VIDEO_ISO_640,     CameraSettings.Key.VIDEO_ISO, 12);
        add(CommandId.VIDEO_ISO_800,     CameraSettings.Key.VIDEO_ISO, 13);
        add(CommandId.VIDEO_ISO_1600,    CameraSettings.Key.VIDEO_ISO, 14);
        add(CommandId.VIDEO_ISO_3200,    CameraSettings.Key.VIDEO_ISO, 15);

        // The video shutter list stops at 33333 (21 items) and has no expanded variant.
        mSubCommandIdMap.put(CommandId.VIDEO_SHUTTER_SPEED_MENU,
                initSubCommandIdList(
                        CommandId.VIDEO_SHUTTER_SPEED_42,            CommandId.VIDEO_SHUTTER_SPEED_63,     CommandId.VIDEO_SHUTTER_SPEED_83,          CommandId.VIDEO_SHUTTER_SPEED_125,
                        CommandId.VIDEO_SHUTTER_SPEED_167,           CommandId.VIDEO_SHUTTER_SPEED_250,    CommandId.VIDEO_SHUTTER_SPEED_333,         CommandId.VIDEO_SHUTTER_SPEED_500,
                        CommandId.VIDEO_SHUTTER_SPEED_667,           CommandId.VIDEO_SHUTTER_SPEED_1000,   CommandId.VIDEO_SHUTTER_SPEED_1333,       CommandId.VIDEO_SHUTTER_SPEED_2000,
                        CommandId.VIDEO_SHUTTER_SPEED_2857,          CommandId.VIDEO_SHUTTER_SPEED_4000,   CommandId.VIDEO_SHUTTER_SPEED_5556,      CommandId.VIDEO_SHUTTER_SPEED_8000,
                        CommandId.VIDEO_SHUTTER_SPEED_11111,         CommandId.VIDEO_SHUTTER_SPEED_16667,  CommandId.VIDEO_SHUTTER_SPEED_20000,      CommandId.VIDEO_SHUTTER_SPEED_22222,
                        CommandId.VIDEO_SHUTTER_SPEED_33333));
        // Values 1..21 match the photo table for equal names, e.g. VIDEO_SHUTTER_SPEED_1000 is 10
        // like SHUTTER_SPEED_1000, but they are stored on VIDEO_SHUTTER_SPEED.
        add(CommandId.VIDEO_SHUTTER_SPEED_MENU, CameraSettings.Key.VIDEO_SHUTTER_SPEED, -1);
        add(CommandId.VIDEO_SHUTTER_SPEED_42,         CameraSettings.Key.VIDEO_SHUTTER_SPEED, 1);
        add(CommandId.VIDEO_SHUTTER_SPEED_63,       CameraSettings.Key.VIDEO_SHUTTER_SPEED, 2);
        add(CommandId.VIDEO_SHUTTER_SPEED_83,       CameraSettings.Key.VIDEO_SHUTTER_SPEED, 3);
        add(CommandId.VIDEO_SHUTTER_SPEED_125,      CameraSettings.Key.VIDEO_SHUTTER_SPEED, 4);
        add(CommandId.VIDEO_SHUTTER_SPEED_167,      CameraSettings.Key.VIDEO_SHUTTER_SPEED, 5);
        add(CommandId.VIDEO_SHUTTER_SPEED_250,      CameraSettings.Key.VIDEO_SHUTTER_SPEED, 6);
        add(CommandId.VIDEO_SHUTTER_SPEED_333,      CameraSettings.Key.VIDEO_SHUTTER_SPEED, 7);
        add(CommandId.VIDEO_SHUTTER_SPEED_500,      CameraSettings.Key.VIDEO_SHUTTER_SPEED, 8);
        add(CommandId.VIDEO_SHUTTER_SPEED_667,      CameraSettings.Key.VIDEO_SHUTTER_SPEED, 9);
        add(CommandId.VIDEO_SHUTTER_SPEED_1000,     CameraSettings.Key.VIDEO_SHUTTER_SPEED, 10);
        add(CommandId.VIDEO_SHUTTER_SPEED_1333,     CameraSettings.Key.VIDEO_SHUTTER_SPEED, 11);
        add(CommandId.VIDEO_SHUTTER_SPEED_2000,     CameraSettings.Key.VIDEO_SHUTTER_SPEED, 12);
        add(CommandId.VIDEO_SHUTTER_SPEED_2857,     CameraSettings.Key.VIDEO_SHUTTER_SPEED, 13);
        add(CommandId.VIDEO_SHUTTER_SPEED_4000,     CameraSettings.Key.VIDEO_SHUTTER_SPEED, 14);
        add(CommandId.VIDEO_SHUTTER_SPEED_5556,     CameraSettings.Key.VIDEO_SHUTTER_SPEED, 15);
        add(CommandId.VIDEO_SHUTTER_SPEED_8000,     CameraSettings.Key.VIDEO_SHUTTER_SPEED, 16);
        add(CommandId.VIDEO_SHUTTER_SPEED_11111,    CameraSettings.Key.VIDEO_SHUTTER_SPEED, 17);
        add(CommandId.VIDEO_SHUTTER_SPEED_16667,    CameraSettings.Key.VIDEO_SHUTTER_SPEED, 18);
        add(CommandId.VIDEO_SHUTTER_SPEED_20000,    CameraSettings.Key.VIDEO_SHUTTER_SPEED, 19);
        add(CommandId.VIDEO_SHUTTER_SPEED_22222,    CameraSettings.Key.VIDEO_SHUTTER_SPEED, 20);
        add(CommandId.VIDEO_SHUTTER_SPEED_33333,    CameraSettings.Key.VIDEO_SHUTTER_SPEED, 21);

        mSubCommandIdMap.put(CommandId.VIDEO_COLOR_TUNE_MENU,
                initSubCommandIdList(
                        CommandId.VIDEO_COLOR_TUNE_NONE,
                        CommandId.VIDEO_COLOR_TUNE_CUSTOM));
        // none 0 and custom 8, as for photo color tune.
        add(CommandId.VIDEO_COLOR_TUNE_MENU,    CameraSettings.Key.VIDEO_COLOR_TUNE_TYPE, -1);
        add(CommandId.VIDEO_COLOR_TUNE_NONE,    CameraSettings.Key.VIDEO_COLOR_TUNE_TYPE, 0);
        add(CommandId.VIDEO_COLOR_TUNE_CUSTOM,  CameraSettings.Key.VIDEO_COLOR_TUNE_TYPE, 8);

        mSubCommandIdMap.put(CommandId.VIDEO_MANUAL_FOCUS_MENU,
                initSubCommandIdList(
                        CommandId.VIDEO_MANUAL_FOCUS_AUTO,
                        CommandId.VIDEO_MANUAL_FOCUS_CLOSE_UP,
                        CommandId.VIDEO_MANUAL_FOCUS_FAR_DISTANCE));
        // As with photo focus, all four ids share (VIDEO_FOCUS_LENGTH, -1). Reverse lookup returns
        // VIDEO_MANUAL_FOCUS_CLOSE_UP, the last added.
        add(CommandId.VIDEO_MANUAL_FOCUS_MENU,           CameraSettings.Key.VIDEO_FOCUS_LENGTH, -1);
        add(CommandId.VIDEO_MANUAL_FOCUS_AUTO,           CameraSettings.Key.VIDEO_FOCUS_LENGTH, -1);
        add(CommandId.VIDEO_MANUAL_FOCUS_FAR_DISTANCE,   CameraSettings.Key.VIDEO_FOCUS_LENGTH,-1);
        add(CommandId.VIDEO_MANUAL_FOCUS_CLOSE_UP,       CameraSettings.Key.VIDEO_FOCUS_LENGTH, -1);

        mSubCommandIdMap.put(CommandId.VIDEO_WHITE_BALANCE_MENU,
                initSubCommandIdList(
                        CommandId.VIDEO_WHITE_BALANCE_AUTO,
                        CommandId.VIDEO_WHITE_BALANCE_KELVIN,
                        CommandId.VIDEO_WHITE_BALANCE_FLUORESCENT,
                        CommandId.VIDEO_WHITE_BALANCE_INCANDESCENT,
                        CommandId.VIDEO_WHITE_BALANCE_CLOUDY,
                        CommandId.VIDEO_WHITE_BALANCE_DAYLIGHT));
        // Same 0..5 white balance codes as photo, on VIDEO_WHITE_BALANCE.
        add(CommandId.VIDEO_WHITE_BALANCE_MENU, CameraSettings.Key.VIDEO_WHITE_BALANCE, -1);
        add(CommandId.VIDEO_WHITE_BALANCE_AUTO,          CameraSettings.Key.VIDEO_WHITE_BALANCE, 0);
        add(CommandId.VIDEO_WHITE_BALANCE_KELVIN,        CameraSettings.Key.VIDEO_WHITE_BALANCE, 1);
        add(CommandId.VIDEO_WHITE_BALANCE_FLUORESCENT,   CameraSettings.Key.VIDEO_WHITE_BALANCE, 2);
        add(CommandId.VIDEO_WHITE_BALANCE_INCANDESCENT,  CameraSettings.Key.VIDEO_WHITE_BALANCE, 3);
        add(CommandId.VIDEO_WHITE_BALANCE_CLOUDY,        CameraSettings.Key.VIDEO_WHITE_BALANCE, 4);
        add(CommandId.VIDEO_WHITE_BALANCE_DAYLIGHT,      CameraSettings.Key.VIDEO_WHITE_BALANCE, 5);

        // Video Kelvin list, the same 78 steps as photo.
        mSubCommandIdMap.put(CommandId.VIDEO_KELVIN_VALUE_MENU,
                initSubCommandIdList(
                        CommandId.VIDEO_KELVIN_VALUE_2300K, CommandId.VIDEO_KELVIN_VALUE_2400K, CommandId.VIDEO_KELVIN_VALUE_2500K, CommandId.VIDEO_KELVIN_VALUE_2600K, CommandId.VIDEO_KELVIN_VALUE_2700K,
                        CommandId.VIDEO_KELVIN_VALUE_2800K, CommandId.VIDEO_KELVIN_VALUE_2900K, CommandId.VIDEO_KELVIN_VALUE_3000K, CommandId.VIDEO_KELVIN_VALUE_3100K, CommandId.VIDEO_KELVIN_VALUE_3200K,
                        CommandId.VIDEO_KELVIN_VALUE_3300K, CommandId.VIDEO_KELVIN_VALUE_3400K, CommandId.VIDEO_KELVIN_VALUE_3500K, CommandId.VIDEO_KELVIN_VALUE_3600K, CommandId.VIDEO_KELVIN_VALUE_3700K,
                        CommandId.VIDEO_KELVIN_VALUE_3800K, CommandId.VIDEO_KELVIN_VALUE_3900K, CommandId.VIDEO_KELVIN_VALUE_4000K, CommandId.VIDEO_KELVIN_VALUE_4100K, CommandId.VIDEO_KELVIN_VALUE_4200K,
                        CommandId.VIDEO_KELVIN_VALUE_4300K, CommandId.VIDEO_KELVIN_VALUE_4400K, CommandId.VIDEO_KELVIN_VALUE_4500K, CommandId.VIDEO_KELVIN_VALUE_4600K, CommandId.VIDEO_KELVIN_VALUE_4700K,
                        CommandId.VIDEO_KELVIN_VALUE_4800K, CommandId.VIDEO_KELVIN_VALUE_4900K, CommandId.VIDEO_KELVIN_VALUE_5000K, CommandId.VIDEO_KELVIN_VALUE_5100K, CommandId.VIDEO_KELVIN_VALUE_5200K,
                        CommandId.VIDEO_KELVIN_VALUE_5300K, CommandId.VIDEO_KELVIN_VALUE_5400K, CommandId.VIDEO_KELVIN_VALUE_5500K, CommandId.VIDEO_KELVIN_VALUE_5600K, CommandId.VIDEO_KELVIN_VALUE_5700K,
                        CommandId.VIDEO_KELVIN_VALUE_5800K, CommandId.VIDEO_KELVIN_VALUE_5900K, CommandId.VIDEO_KELVIN_VALUE_6000K, CommandId.VIDEO_KELVIN_VALUE_6100K, CommandId.VIDEO_KELVIN_VALUE_6200K,
                        CommandId.VIDEO_KELVIN_VALUE_6300K, CommandId.VIDEO_KELVIN_VALUE_6400K, CommandId.VIDEO_KELVIN_VALUE_6500K, CommandId.VIDEO_KELVIN_VALUE_6600K, CommandId.VIDEO_KELVIN_VALUE_6700K,
                        CommandId.VIDEO_KELVIN_VALUE_6800K, CommandId.VIDEO_KELVIN_VALUE_6900K, CommandId.VIDEO_KELVIN_VALUE_7000K, CommandId.VIDEO_KELVIN_VALUE_7100K, CommandId.VIDEO_KELVIN_VALUE_7200K,
                        CommandId.VIDEO_KELVIN_VALUE_7300K, CommandId.VIDEO_KELVIN_VALUE_7400K, CommandId.VIDEO_KELVIN_VALUE_7500K, CommandId.VIDEO_KELVIN_VALUE_7600K, CommandId.VIDEO_KELVIN_VALUE_7700K,
                        CommandId.VIDEO_KELVIN_VALUE_7800K, CommandId.VIDEO_KELVIN_VALUE_7900K, CommandId.VIDEO_KELVIN_VALUE_8000K, CommandId.VIDEO_KELVIN_VALUE_8100K, CommandId.VIDEO_KELVIN_VALUE_8200K,
                        CommandId.VIDEO_KELVIN_VALUE_8300K, CommandId.VIDEO_KELVIN_VALUE_8400K, CommandId.VIDEO_KELVIN_VALUE_8500K, CommandId.VIDEO_KELVIN_VALUE_8600K, CommandId.VIDEO_KELVIN_VALUE_8700K,
                        CommandId.VIDEO_KELVIN_VALUE_8800K, CommandId.VIDEO_KELVIN_VALUE_8900K, CommandId.VIDEO_KELVIN_VALUE_9000K, CommandId.VIDEO_KELVIN_VALUE_9100K, CommandId.VIDEO_KELVIN_VALUE_9200K,
                        CommandId.VIDEO_KELVIN_VALUE_9300K, CommandId.VIDEO_KELVIN_VALUE_9400K, CommandId.VIDEO_KELVIN_VALUE_9500K, CommandId.VIDEO_KELVIN_VALUE_9600K, CommandId.VIDEO_KELVIN_VALUE_9700K,
                        CommandId.VIDEO_KELVIN_VALUE_9800K, CommandId.VIDEO_KELVIN_VALUE_9900K, CommandId.VIDEO_KELVIN_VALUE_10000K));
        // Value is Kelvin divided by 100, e.g. VIDEO_KELVIN_VALUE_5500K is 55, from 23 to 100.
        add(CommandId.VIDEO_KELVIN_VALUE_MENU,        CameraSettings.Key.VIDEO_KELVIN_VALUE, -1);
        add(CommandId.VIDEO_KELVIN_VALUE_2300K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 23);
        add(CommandId.VIDEO_KELVIN_VALUE_2400K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 24);
        add(CommandId.VIDEO_KELVIN_VALUE_2500K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 25);
        add(CommandId.VIDEO_KELVIN_VALUE_2600K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 26);
        add(CommandId.VIDEO_KELVIN_VALUE_2700K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 27);
        add(CommandId.VIDEO_KELVIN_VALUE_2800K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 28);
        add(CommandId.VIDEO_KELVIN_VALUE_2900K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 29);
        add(CommandId.VIDEO_KELVIN_VALUE_3000K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 30);
        add(CommandId.VIDEO_KELVIN_VALUE_3100K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 31);
        add(CommandId.VIDEO_KELVIN_VALUE_3200K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 32);
        add(CommandId.VIDEO_KELVIN_VALUE_3300K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 33);
        add(CommandId.VIDEO_KELVIN_VALUE_3400K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 34);
        add(CommandId.VIDEO_KELVIN_VALUE_3500K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 35);
        add(CommandId.VIDEO_KELVIN_VALUE_3600K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 36);
        add(CommandId.VIDEO_KELVIN_VALUE_3700K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 37);
        add(CommandId.VIDEO_KELVIN_VALUE_3800K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 38);
        add(CommandId.VIDEO_KELVIN_VALUE_3900K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 39);
        add(CommandId.VIDEO_KELVIN_VALUE_4000K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 40);
        add(CommandId.VIDEO_KELVIN_VALUE_4100K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 41);
        add(CommandId.VIDEO_KELVIN_VALUE_4200K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 42);
        add(CommandId.VIDEO_KELVIN_VALUE_4300K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 43);
        add(CommandId.VIDEO_KELVIN_VALUE_4400K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 44);
        add(CommandId.VIDEO_KELVIN_VALUE_4500K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 45);
        add(CommandId.VIDEO_KELVIN_VALUE_4600K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 46);
        add(CommandId.VIDEO_KELVIN_VALUE_4700K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 47);
        add(CommandId.VIDEO_KELVIN_VALUE_4800K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 48);
        add(CommandId.VIDEO_KELVIN_VALUE_4900K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 49);
        add(CommandId.VIDEO_KELVIN_VALUE_5000K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 50);
        add(CommandId.VIDEO_KELVIN_VALUE_5100K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 51);
        add(CommandId.VIDEO_KELVIN_VALUE_5200K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 52);
        add(CommandId.VIDEO_KELVIN_VALUE_5300K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 53);
        add(CommandId.VIDEO_KELVIN_VALUE_5400K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 54);
        add(CommandId.VIDEO_KELVIN_VALUE_5500K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 55);
        add(CommandId.VIDEO_KELVIN_VALUE_5600K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 56);
        add(CommandId.VIDEO_KELVIN_VALUE_5700K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 57);
        add(CommandId.VIDEO_KELVIN_VALUE_5800K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 58);
        add(CommandId.VIDEO_KELVIN_VALUE_5900K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 59);
        add(CommandId.VIDEO_KELVIN_VALUE_6000K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 60);
        add(CommandId.VIDEO_KELVIN_VALUE_6100K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 61);
        add(CommandId.VIDEO_KELVIN_VALUE_6200K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 62);
        add(CommandId.VIDEO_KELVIN_VALUE_6300K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 63);
        add(CommandId.VIDEO_KELVIN_VALUE_6400K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 64);
        add(CommandId.VIDEO_KELVIN_VALUE_6500K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 65);
        add(CommandId.VIDEO_KELVIN_VALUE_6600K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 66);
        add(CommandId.VIDEO_KELVIN_VALUE_6700K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 67);
        add(CommandId.VIDEO_KELVIN_VALUE_6800K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 68);
        add(CommandId.VIDEO_KELVIN_VALUE_6900K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 69);
        add(CommandId.VIDEO_KELVIN_VALUE_7000K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 70);
        add(CommandId.VIDEO_KELVIN_VALUE_7100K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 71);
        add(CommandId.VIDEO_KELVIN_VALUE_7200K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 72);
        add(CommandId.VIDEO_KELVIN_VALUE_7300K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 73);
        add(CommandId.VIDEO_KELVIN_VALUE_7400K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 74);
        add(CommandId.VIDEO_KELVIN_VALUE_7500K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 75);
        add(CommandId.VIDEO_KELVIN_VALUE_7600K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 76);
        add(CommandId.VIDEO_KELVIN_VALUE_7700K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 77);
        add(CommandId.VIDEO_KELVIN_VALUE_7800K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 78);
        add(CommandId.VIDEO_KELVIN_VALUE_7900K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 79);
        add(CommandId.VIDEO_KELVIN_VALUE_8000K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 80);
        add(CommandId.VIDEO_KELVIN_VALUE_8100K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 81);
        add(CommandId.VIDEO_KELVIN_VALUE_8200K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 82);
        add(CommandId.VIDEO_KELVIN_VALUE_8300K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 83);
        add(CommandId.VIDEO_KELVIN_VALUE_8400K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 84);
        add(CommandId.VIDEO_KELVIN_VALUE_8500K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 85);
        add(CommandId.VIDEO_KELVIN_VALUE_8600K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 86);
        add(CommandId.VIDEO_KELVIN_VALUE_8700K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 87);
        add(CommandId.VIDEO_KELVIN_VALUE_8800K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 88);
        add(CommandId.VIDEO_KELVIN_VALUE_8900K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 89);
        add(CommandId.VIDEO_KELVIN_VALUE_9000K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 90);
        add(CommandId.VIDEO_KELVIN_VALUE_9100K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 91);
        add(CommandId.VIDEO_KELVIN_VALUE_9200K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 92);
        add(CommandId.VIDEO_KELVIN_VALUE_9300K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 93);
        add(CommandId.VIDEO_KELVIN_VALUE_9400K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 94);
        add(CommandId.VIDEO_KELVIN_VALUE_9500K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 95);
        add(CommandId.VIDEO_KELVIN_VALUE_9600K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 96);
        add(CommandId.VIDEO_KELVIN_VALUE_9700K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 97);
        add(CommandId.VIDEO_KELVIN_VALUE_9800K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 98);
        add(CommandId.VIDEO_KELVIN_VALUE_9900K,   CameraSettings.Key.VIDEO_KELVIN_VALUE, 99);
        add(CommandId.VIDEO_KELVIN_VALUE_10000K,  CameraSettings.Key.VIDEO_KELVIN_VALUE, 100);

        // Video exposure steps, -2.0 to +2.0 in tenths.
        mSubCommandIdMap.put(CommandId.VIDEO_EXPOSURE_VALUE_MENU,
                initSubCommandIdList(
                        CommandId.VIDEO_EXPOSURE_VALUE_MINUS_2_0, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_9, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_8, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_7,
                        CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_6, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_5, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_4, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_3,
                        CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_2, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_1, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_0, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_9,
                        CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_8, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_7, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_6, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_5,
                        CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_4, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_3, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_2, CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_1,
                        CommandId.VIDEO_EXPOSURE_VALUE_0, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_1, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_2, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_3,
                        CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_4, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_5, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_6, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_7,
                        CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_8, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_9, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_0, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_1,
                        CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_2, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_3, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_4, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_5,
                        CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_6, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_7, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_8, CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_9,
                        CommandId.VIDEO_EXPOSURE_VALUE_PLUS_2_0));
        // Tenths again, -20..20. As on the photo key, VIDEO_EXPOSURE_VALUE_MINUS_0_1 later takes
        // over the reverse pair (VIDEO_EXPOSURE_VALUE, -1) from this menu.
        add(CommandId.VIDEO_EXPOSURE_VALUE_MENU,       CameraSettings.Key.VIDEO_EXPOSURE_VALUE,  -1);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_2_0, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -20);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_9, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -19);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_8, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -18);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_7, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -17);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_6, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -16);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_5, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -15);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_4, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -14);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_3, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -13);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_2, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -12);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_1, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -11);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_0, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -10);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_9, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -9);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_8, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -8);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_7, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -7);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_6, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -6);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_5, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -5);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_4, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -4);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_3, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -3);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_2, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -2);
        add(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_1, CameraSettings.Key.VIDEO_EXPOSURE_VALUE, -1);
        add(CommandId.VIDEO_EXPOSURE_VALUE_0,         CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 0);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_1,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 1);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_2,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 2);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_3,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 3);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_4,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 4);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_5,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 5);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_6,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 6);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_7,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 7);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_8,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 8);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_9,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 9);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_0,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 10);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_1,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 11);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_2,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 12);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_3,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 13);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_4,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 14);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_5,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 15);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_6,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 16);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_7,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 17);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_8,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 18);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_9,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 19);
        add(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_2_0,  CameraSettings.Key.VIDEO_EXPOSURE_VALUE, 20);

        mSubCommandIdMap.put(CommandId.FOOD_BLUR_EFFECT_MENU,
                initSubCommandIdList(
                        CommandId.FOOD_BLUR_EFFECT_OFF,
                        CommandId.FOOD_BLUR_EFFECT_ON));
        // Registered regardless of SUPPORT_FOOD_ADDED_LENS, which only gates the quick-setting
        // entry.
        add(CommandId.FOOD_BLUR_EFFECT_MENU,  CameraSettings.Key.FOOD_BLUR_EFFECT, -1);
        add(CommandId.FOOD_BLUR_EFFECT_OFF,   CameraSettings.Key.FOOD_BLUR_EFFECT, 0);
        add(CommandId.FOOD_BLUR_EFFECT_ON,   CameraSettings.Key.FOOD_BLUR_EFFECT,  1);

        // Filter mappings exist only with SUPPORT_FILTER. Without it, FILTER, FILTER_NONE and
        // FILTER_DOWNLOAD have no pair and the lookups return null or -1.
        if (Feature.get(BooleanTag.SUPPORT_FILTER)) {
            // FILTER and FILTER_NONE share (BACK_PHOTO_FILTER, 0). FILTER_NONE is added second, so
            // getCommandId for value 0 returns FILTER_NONE.
            add(CommandId.FILTER,               CameraSettings.Key.BACK_PHOTO_FILTER, 0);
            add(CommandId.FILTER_NONE,          CameraSettings.Key.BACK_PHOTO_FILTER, 0);
            // 10001 sits far above every other value on this key, so it cannot collide with an
            // ordinary filter value such as 0.
            add(CommandId.FILTER_DOWNLOAD,      CameraSettings.Key.BACK_PHOTO_FILTER,
                    10001);
        }

        // Same pattern for my filters, gated by SUPPORT_MY_FILTER.
        if (Feature.get(BooleanTag.SUPPORT_MY_FILTER)) {
            add(CommandId.MY_FILTER,            CameraSettings.Key.BACK_PHOTO_MY_FILTER,
                    0);
            add(CommandId.CREATE_MY_FILTER,     CameraSettings.Key.BACK_PHOTO_MY_FILTER,
                    10001);
            // Shares (BACK_PHOTO_MY_FILTER, 0) with MY_FILTER and is added after it, so the
            // reverse lookup of 0 returns MY_FILTER_NONE. CREATE_MY_FILTER keeps 10001.
            add(CommandId.MY_FILTER_NONE,         CameraSettings.Key.BACK_PHOTO_MY_FILTER,
                    0);
        }

        mSubCommandIdMap.put(CommandId.RECORDING_MOTION_SPEED_MENU,
                initSubCommandIdList(
                        CommandId.RECORDING_MOTION_SPEED_4X_AUTO,
                        CommandId.RECORDING_MOTION_SPEED_4X,
                        CommandId.RECORDING_MOTION_SPEED_8X,
                        CommandId.RECORDING_MOTION_SPEED_16X,
                        CommandId.RECORDING_MOTION_SPEED_32X,
                        CommandId.RECORDING_MOTION_SPEED_64X));
        // auto 0, 4x 1, 8x 2, 16x 3, 32x 4, 64x 5, in list order.
        add(CommandId.RECORDING_MOTION_SPEED_MENU, CameraSettings.Key.RECORDING_MOTION_SPEED, -1);
        add(CommandId.RECORDING_MOTION_SPEED_4X_AUTO, CameraSettings.Key.RECORDING_MOTION_SPEED,
                0);
        add(CommandId.RECORDING_MOTION_SPEED_4X, CameraSettings.Key.RECORDING_MOTION_SPEED, 1);
        add(CommandId.RECORDING_MOTION_SPEED_8X, CameraSettings.Key.RECORDING_MOTION_SPEED, 2);
        add(CommandId.RECORDING_MOTION_SPEED_16X, CameraSettings.Key.RECORDING_MOTION_SPEED, 3);
        add(CommandId.RECORDING_MOTION_SPEED_32X, CameraSettings.Key.RECORDING_MOTION_SPEED, 4);
        add(CommandId.RECORDING_MOTION_SPEED_64X, CameraSettings.Key.RECORDING_MOTION_SPEED, 5);

        mSubCommandIdMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_MENU,
                initSubCommandIdList(
                        CommandId.BACK_RECORDING_MOTION_SPEED_5X_AUTO,
                        CommandId.BACK_RECORDING_MOTION_SPEED_5X,
                        CommandId.BACK_RECORDING_MOTION_SPEED_10X,
                        CommandId.BACK_RECORDING_MOTION_SPEED_15X,
                        CommandId.BACK_RECORDING_MOTION_SPEED_30X,
                        CommandId.BACK_RECORDING_MOTION_SPEED_60X));
        // Back hyper-lapse speed codes start at 10: 5X_AUTO is 10, 5X 11, 10X 12, 15X 13, 30X 14,
        // 60X 15. They are kept apart from the 0..5 codes of RECORDING_MOTION_SPEED by living on a
        // different key.
        add(CommandId.BACK_RECORDING_MOTION_SPEED_MENU, CameraSettings.Key.BACK_HYPERLAPSE_MOTION_SPEED, -1);
        add(CommandId.BACK_RECORDING_MOTION_SPEED_5X_AUTO, CameraSettings.Key.BACK_HYPERLAPSE_MOTION_SPEED,
                10);
        add(CommandId.BACK_RECORDING_MOTION_SPEED_5X, CameraSettings.Key.BACK_HYPERLAPSE_MOTION_SPEED, 11);
        add(CommandId.BACK_RECORDING_MOTION_SPEED_10X, CameraSettings.Key.BACK_HYPERLAPSE_MOTION_SPEED, 12);
        add(CommandId.BACK_RECORDING_MOTION_SPEED_15X, CameraSettings.Key.BACK_HYPERLAPSE_MOTION_SPEED, 13);
        add(CommandId.BACK_RECORDING_MOTION_SPEED_30X, CameraSettings.Key.BACK_HYPERLAPSE_MOTION_SPEED, 14);
        add(CommandId.BACK_RECORDING_MOTION_SPEED_60X, CameraSettings.Key.BACK_HYPERLAPSE_MOTION_SPEED, 15);

        // Reuses the six back speed ids, which keep their 10..15 values, and adds two night ids.
        // Only the menu and the two night options get new pairs.
        mSubCommandIdMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_WITH_NIGHT_MENU,
                initSubCommandIdList(
                        CommandId.BACK_RECORDING_MOTION_SPEED_5X_AUTO,
                        CommandId.BACK_RECORDING_MOTION_SPEED_5X,
                        CommandId.BACK_RECORDING_MOTION_SPEED_10X,
                        CommandId.BACK_RECORDING_MOTION_SPEED_15X,
                        CommandId.BACK_RECORDING_MOTION_SPEED_30X,
                        CommandId.BACK_RECORDING_MOTION_SPEED_60X,
                        CommandId.BACK_RECORDING_MOTION_SPEED_NIGHT_15X,
                        CommandId.BACK_RECORDING_MOTION_SPEED_NIGHT_45X));
        // Added after BACK_RECORDING_MOTION_SPEED_MENU on the same pair, so
        // getCommandId(BACK_HYPERLAPSE_MOTION_SPEED, -1) returns this night-aware menu.
        add(CommandId.BACK_RECORDING_MOTION_SPEED_WITH_NIGHT_MENU, CameraSettings.Key.BACK_HYPERLAPSE_MOTION_SPEED, -1);
        // Night 15x is 99 and night 45x is 100, well above the 10..15 block, so night codes never
        // meet ordinary speed codes.
        add(CommandId.BACK_RECORDING_MOTION_SPEED_NIGHT_15X, CameraSettings.Key.BACK_HYPERLAPSE_MOTION_SPEED,
                99);
        add(CommandId.BACK_RECORDING_MOTION_SPEED_NIGHT_45X, CameraSettings.Key.BACK_HYPERLAPSE_MOTION_SPEED,
                100);

        mSubCommandIdMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_MENU,
                initSubCommandIdList(
                        CommandId.FRONT_RECORDING_MOTION_SPEED_5X_AUTO,
                        CommandId.FRONT_RECORDING_MOTION_SPEED_5X,
                        CommandId.FRONT_RECORDING_MOTION_SPEED_10X,
                        CommandId.FRONT_RECORDING_MOTION_SPEED_15X,
                        CommandId.FRONT_RECORDING_MOTION_SPEED_30X,
                        CommandId.FRONT_RECORDING_MOTION_SPEED_60X));
        // Front speeds use the same 10..15 codes on FRONT_HYPERLAPSE_MOTION_SPEED. The front has
        // no night variant here.
        add(CommandId.FRONT_RECORDING_MOTION_SPEED_MENU, CameraSettings.Key.FRONT_HYPERLAPSE_MOTION_SPEED, -1);
        add(CommandId.FRONT_RECORDING_MOTION_SPEED_5X_AUTO, CameraSettings.Key.FRONT_HYPERLAPSE_MOTION_SPEED,
                10);
        add(CommandId.FRONT_RECORDING_MOTION_SPEED_5X, CameraSettings.Key.FRONT_HYPERLAPSE_MOTION_SPEED, 11);
        add(CommandId.FRONT_RECORDING_MOTION_SPEED_10X, CameraSettings.Key.FRONT_HYPERLAPSE_MOTION_SPEED, 12);
        add(CommandId.FRONT_RECORDING_MOTION_SPEED_15X, CameraSettings.Key.FRONT_HYPERLAPSE_MOTION_SPEED, 13);
        add(CommandId.FRONT_RECORDING_MOTION_SPEED_30X, CameraSettings.Key.FRONT_HYPERLAPSE_MOTION_SPEED, 14);
        add(CommandId.FRONT_RECORDING_MOTION_SPEED_60X, CameraSettings.Key.FRONT_HYPERLAPSE_MOTION_SPEED, 15);

        // Read once into a local so the list below and the conditional add agree. If it is false,
        // FULL has neither a list slot nor a pair.
        boolean isBackCameraFullRatioResolutionSupported = CameraResolution.isBackCameraFullRatioResolutionSupported();
        mSubCommandIdMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_MENU,
                initSubCommandIdList(
                        CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL,
                        CommandId.BACK_CAMERA_PICTURE_RATIO_WIDE,
                        CommandId.BACK_CAMERA_PICTURE_RATIO_SQUARE,
                        isBackCameraFullRatioResolutionSupported ? CommandId.BACK_CAMERA_PICTURE_RATIO_FULL: null));
        // normal 0, wide 1, square 2, and full 3 when supported.
        add(CommandId.BACK_CAMERA_PICTURE_RATIO_MENU, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, -1);
        add(CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL,     CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO,
                        0);
        add(CommandId.BACK_CAMERA_PICTURE_RATIO_WIDE,     CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO,
                1);
        add(CommandId.BACK_CAMERA_PICTURE_RATIO_SQUARE,  CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO,
                2);
        if (isBackCameraFullRatioResolutionSupported) {
            add(CommandId.BACK_CAMERA_PICTURE_RATIO_FULL,    CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, 3);
        }

        // The super-resolution menu lists SUPER_RESOLUTION first, then the same ratio ids, which
        // keep their values 0..3.
        if (Feature.get(BooleanTag.SUPPORT_BACK_SUPER_RESOLUTION_CAMERA)) {
            mSubCommandIdMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_WITH_SUPER_RESOLUTION_MENU,
                    initSubCommandIdList(
                            CommandId.BACK_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION,
                            CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL,
                            CommandId.BACK_CAMERA_PICTURE_RATIO_WIDE,
                            CommandId.BACK_CAMERA_PICTURE_RATIO_SQUARE,
                            isBackCameraFullRatioResolutionSupported ? CommandId.BACK_CAMERA_PICTURE_RATIO_FULL : null));
            // Uses (BACK_CAMERA_PICTURE_RATIO, -1) after the plain ratio menu. With this flag on,
            // the reverse lookup of that pair returns the super-resolution menu.
            add(CommandId.BACK_CAMERA_PICTURE_RATIO_WITH_SUPER_RESOLUTION_MENU,
                    CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, -1);
            // Super resolution takes 4, the next free code after full's 3.
            add(CommandId.BACK_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO,
                    4);
        }

        // Built with direct add calls because each option needs its own capability check. If no
        // ratio passes, the empty list is still stored, so isSubCommandIdExist reports true for a
        // menu that has no children.
        ArrayList<CommandId> backCamcorderSuperSteadyOptions = new ArrayList<>();

        // The order of these checks sets display order: wide, then square, then full.
        if (CameraResolution.isSuperSteadyRatioSupported(Resolution.ASPECT_RATIO.RATIO_16x9)) {
            backCamcorderSuperSteadyOptions.add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_WIDE);
        }

        if (CameraResolution.isSuperSteadyRatioSupported(Resolution.ASPECT_RATIO.RATIO_1x1)) {
            backCamcorderSuperSteadyOptions.add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_SQUARE);
        }

        // One check receives four long-screen ratios (20x9, 19.3x9, 19x9, 18.5x9), and its single
        // result decides whether FULL is offered.
        if (CameraResolution.isSuperSteadyRatioSupported(
                Resolution.ASPECT_RATIO.RATIO_20x9,
                Resolution.ASPECT_RATIO.RATIO_19DOT3x9,
                Resolution.ASPECT_RATIO.RATIO_19x9,
                Resolution.ASPECT_RATIO.RATIO_18DOT5x9)) {
            backCamcorderSuperSteadyOptions.add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_FULL);
        }

        mSubCommandIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_MENU, backCamcorderSuperSteadyOptions);
        // Values wide 0, square 1, full 2. They are registered whether or not each option made the
        // list.
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_MENU, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RATIO, -1);
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_WIDE, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RATIO,
                0);
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_SQUARE, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RATIO,
                1);
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_FULL, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RATIO,
                2);

        boolean isFrontCameraFullRatioResolutionSupported = CameraResolution.isFrontCameraFullRatioResolutionSupported();
        // Same scheme as the back picture ratios, with its own full-ratio check.
        mSubCommandIdMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_MENU,
                initSubCommandIdList(
                        CommandId.FRONT_CAMERA_PICTURE_RATIO_NORMAL,
                        CommandId.FRONT_CAMERA_PICTURE_RATIO_WIDE,
                        CommandId.FRONT_CAMERA_PICTURE_RATIO_SQUARE,
                        isFrontCameraFullRatioResolutionSupported ? CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL : null));
        // normal 0, wide 1, square 2, and full 3 only when the front full ratio is supported.
        add(CommandId.FRONT_CAMERA_PICTURE_RATIO_MENU, CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, -1);
        add(CommandId.FRONT_CAMERA_PICTURE_RATIO_NORMAL,     CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO,
                0);
        add(CommandId.FRONT_CAMERA_PICTURE_RATIO_WIDE,       CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO,
                1);
        add(CommandId.FRONT_CAMERA_PICTURE_RATIO_SQUARE,     CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO,
                2);
        if (isFrontCameraFullRatioResolutionSupported) {
            add(CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL,    CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, 3);
        }

        // Front super-resolution menu: SUPER_RESOLUTION first with value 4, and it takes the
        // reverse pair (FRONT_CAMERA_PICTURE_RATIO, -1) from the plain front menu.
        if (Feature.get(BooleanTag.SUPPORT_FRONT_SUPER_RESOLUTION_CAMERA)) {
            mSubCommandIdMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_WITH_SUPER_RESOLUTION_MENU,
                    initSubCommandIdList(
                            CommandId.FRONT_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION,
                            CommandId.FRONT_CAMERA_PICTURE_RATIO_NORMAL,
                            CommandId.FRONT_CAMERA_PICTURE_RATIO_WIDE,
                            CommandId.FRONT_CAMERA_PICTURE_RATIO_SQUARE,
                            isFrontCameraFullRatioResolutionSupported ? CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL : null));
            add(CommandId.FRONT_CAMERA_PICTURE_RATIO_WITH_SUPER_RESOLUTION_MENU,
                    CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, -1);
            add(CommandId.FRONT_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION, CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO,
                    4);
        }

        // Back camcorder ratios are built option by option in the order wide, square, full. At
        // most three entries.
        ArrayList<CommandId> backCamcorderOptions = new ArrayList<>();

        if (CameraResolution.isBackCamcorderResolutionRatioSupported(Resolution.ASPECT_RATIO.RATIO_16x9)) {
            backCamcorderOptions.add(CommandId.BACK_CAMCORDER_RATIO_WIDE);
        }

        if (CameraResolution.isBackCamcorderResolutionRatioSupported(Resolution.ASPECT_RATIO.RATIO_1x1)) {
            backCamcorderOptions.add(CommandId.BACK_CAMCORDER_RATIO_SQUARE);
        }

        if (CameraResolution.isBackCamcorderResolutionRatioSupported(
                Resolution.ASPECT_RATIO.RATIO_20x9,
                Resolution.ASPECT_RATIO.RATIO_19DOT3x9,
                Resolution.ASPECT_RATIO.RATIO_19x9,
                Resolution.ASPECT_RATIO.RATIO_18DOT5x9)) {
            backCamcorderOptions.add(CommandId.BACK_CAMCORDER_RATIO_FULL);
        }

        // More than two options use a menu, otherwise a toggle
        if (backCamcorderOptions.size() > 2) {
            // With three options (wide, square, full) the list goes to the full menu id. With two
            // or fewer it goes to the toggle id. Only the chosen id gets a sub-list and a pair, so
            // getSubCommandIdList on the other throws and getSettingKey on it returns null.
            mSubCommandIdMap.put(CommandId.BACK_CAMCORDER_RATIO_MENU, backCamcorderOptions);
            add(CommandId.BACK_CAMCORDER_RATIO_MENU, CameraSettings.Key.BACK_CAMCORDER_RATIO, -1);
        } else {
            // Example: a device offering only wide and full has size 2, so
            // BACK_CAMCORDER_RATIO_TOGGLE_MENU carries [WIDE, FULL] and BACK_CAMCORDER_RATIO_MENU
            // stays unregistered.
            mSubCommandIdMap.put(CommandId.BACK_CAMCORDER_RATIO_TOGGLE_MENU, backCamcorderOptions);
            add(CommandId.BACK_CAMCORDER_RATIO_TOGGLE_MENU, CameraSettings.Key.BACK_CAMCORDER_RATIO, -1);
        }
        // Codes are full 2, wide 0, square 1, cinema 3, whatever the list order.
        add(CommandId.BACK_CAMCORDER_RATIO_FULL, CameraSettings.Key.BACK_CAMCORDER_RATIO,
                2);
        add(CommandId.BACK_CAMCORDER_RATIO_WIDE, CameraSettings.Key.BACK_CAMCORDER_RATIO,
                0);
        add(CommandId.BACK_CAMCORDER_RATIO_SQUARE, CameraSettings.Key.BACK_CAMCORDER_RATIO,
                1);
        // CINEMA is registered on this key although the back camcorder list never includes it. It
        // resolves only through the lookups.
        add(CommandId.BACK_CAMCORDER_RATIO_CINEMA, CameraSettings.Key.BACK_CAMCORDER_RATIO,
                3);

        // The pro camcorder can collect four options, including cinema (21x9). List order is wide,
        // cinema, square, full.
        ArrayList<CommandId> backProCamcorderOptions = new ArrayList<>();

        if (CameraResolution.isBackCamcorderProResolutionRatioSupported(Resolution.ASPECT_RATIO.RATIO_16x9)) {
            backProCamcorderOptions.add(CommandId.BACK_PRO_CAMCORDER_RATIO_WIDE);
        }

        if (CameraResolution.isBackCamcorderProResolutionRatioSupported(Resolution.ASPECT_RATIO.RATIO_21x9)) {
            backProCamcorderOptions.add(CommandId.BACK_PRO_CAMCORDER_RATIO_CINEMA);
        }

        if (CameraResolution.isBackCamcorderProResolutionRatioSupported(Resolution.ASPECT_RATIO.RATIO_1x1)) {
            backProCamcorderOptions.add(CommandId.BACK_PRO_CAMCORDER_RATIO_SQUARE);
        }

        if (CameraResolution.isBackCamcorderProResolutionRatioSupported(
                Resolution.ASPECT_RATIO.RATIO_20x9,
                Resolution.ASPECT_RATIO.RATIO_19DOT3x9,
                Resolution.ASPECT_RATIO.RATIO_19x9,
                Resolution.ASPECT_RATIO.RATIO_18DOT5x9)) {
            backProCamcorderOptions.add(CommandId.BACK_PRO_CAMCORDER_RATIO_FULL);
        }

        // Example: wide and cinema give size 2, so the toggle id is used. Adding full gives 3, so
        // the menu id is used.
        if (backProCamcorderOptions.size() > 2) {
            mSubCommandIdMap.put(CommandId.BACK_PRO_CAMCORDER_RATIO_MENU, backProCamcorderOptions);
            add(CommandId.BACK_PRO_CAMCORDER_RATIO_MENU, CameraSettings.Key.BACK_CAMCORDER_PRO_RATIO, -1);
        } else {
            mSubCommandIdMap.put(CommandId.BACK_PRO_CAMCORDER_RATIO_TOGGLE_MENU, backProCamcorderOptions);
            add(CommandId.BACK_PRO_CAMCORDER_RATIO_TOGGLE_MENU, CameraSettings.Key.BACK_CAMCORDER_PRO_RATIO, -1);
        }
        // Same codes as the non-pro key (wide 0, square 1, full 2, cinema 3), but on
        // BACK_CAMCORDER_PRO_RATIO.
        add(CommandId.BACK_PRO_CAMCORDER_RATIO_FULL, CameraSettings.Key.BACK_CAMCORDER_PRO_RATIO,
                2);
        add(CommandId.BACK_PRO_CAMCORDER_RATIO_WIDE, CameraSettings.Key.BACK_CAMCORDER_PRO_RATIO,
                0);
        add(CommandId.BACK_PRO_CAMCORDER_RATIO_SQUARE, CameraSettings.Key.BACK_CAMCORDER_PRO_RATIO,
                1);
        add(CommandId.BACK_PRO_CAMCORDER_RATIO_CINEMA, CameraSettings.Key.BACK_CAMCORDER_PRO_RATIO,
                3);

        // Front camcorder ratios, built like the back list, at most wide, square and full.
        ArrayList<CommandId> frontCamcorderOptions = new ArrayList<>();

        if (CameraResolution.isFrontCamcorderRatioResolutionSupported(Resolution.ASPECT_RATIO.RATIO_16x9)) {
            frontCamcorderOptions.add(CommandId.FRONT_CAMCORDER_RATIO_WIDE);
        }

        if (CameraResolution.isFrontCamcorderRatioResolutionSupported(Resolution.ASPECT_RATIO.RATIO_1x1)) {
            frontCamcorderOptions.add(CommandId.FRONT_CAMCORDER_RATIO_SQUARE);
        }

        if (CameraResolution.isFrontCamcorderRatioResolutionSupported(
                Resolution.ASPECT_RATIO.RATIO_20x9,
                Resolution.ASPECT_RATIO.RATIO_19DOT3x9,
                Resolution.ASPECT_RATIO.RATIO_19x9,
                Resolution.ASPECT_RATIO.RATIO_18DOT5x9)) {
            frontCamcorderOptions.add(CommandId.FRONT_CAMCORDER_RATIO_FULL);
        }

        // Same more-than-two rule picks the front menu or toggle id. The other id gets no entry.
        if (frontCamcorderOptions.size() > 2) {
            mSubCommandIdMap.put(CommandId.FRONT_CAMCORDER_RATIO_MENU, frontCamcorderOptions);
            add(CommandId.FRONT_CAMCORDER_RATIO_MENU, CameraSettings.Key.FRONT_CAMCORDER_RATIO, -1);
        } else {
            mSubCommandIdMap.put(CommandId.FRONT_CAMCORDER_RATIO_TOGGLE_MENU, frontCamcorderOptions);
            add(CommandId.FRONT_CAMCORDER_RATIO_TOGGLE_MENU, CameraSettings.Key.FRONT_CAMCORDER_RATIO, -1);
        }
        // Codes full 2, wide 0, square 1, cinema 3, with cinema registered though never listed
        // here.
        add(CommandId.FRONT_CAMCORDER_RATIO_FULL, CameraSettings.Key.FRONT_CAMCORDER_RATIO,
                2);
        add(CommandId.FRONT_CAMCORDER_RATIO_WIDE, CameraSettings.Key.FRONT_CAMCORDER_RATIO,
                0);
        add(CommandId.FRONT_CAMCORDER_RATIO_SQUARE, CameraSettings.Key.FRONT_CAMCORDER_RATIO,
                1);
        add(CommandId.FRONT_CAMCORDER_RATIO_CINEMA, CameraSettings.Key.FRONT_CAMCORDER_RATIO,
                3);

        mSubCommandIdMap.put(CommandId.LIVE_FOCUS_DUAL_CAPTURE_MENU,
                initSubCommandIdList(
                        CommandId.LIVE_FOCUS_DUAL_CAPTURE_OFF,
                        CommandId.LIVE_FOCUS_DUAL_CAPTURE_ON));
        // off 0 and on 1 for dual capture.
        add(CommandId.LIVE_FOCUS_DUAL_CAPTURE_MENU, CameraSettings.Key.DUAL_CAPTURE_IN_LIVE_FOCUS, -1);
        add(CommandId.LIVE_FOCUS_DUAL_CAPTURE_OFF, CameraSettings.Key.DUAL_CAPTURE_IN_LIVE_FOCUS,
                0);
        add(CommandId.LIVE_FOCUS_DUAL_CAPTURE_ON, CameraSettings.Key.DUAL_CAPTURE_IN_LIVE_FOCUS,
                1);

        // Hold-button options exist only with tap-and-hold support. Values are take picture 0,
        // burst 1, GIF 2.
        if (Feature.get(BooleanTag.SUPPORT_TAP_AND_HOLD_CAMERA_BUTTON)) {
            mSubCommandIdMap.put(CommandId.HOLD_CAMERA_BUTTON_TO,
                    initSubCommandIdList(
                            CommandId.HOLD_CAMERA_BUTTON_TO_TAKE_PICTURE,
                            CommandId.HOLD_CAMERA_BUTTON_TO_TAKE_BURST_SHOTS,
                            CommandId.HOLD_CAMERA_BUTTON_TO_CREATE_GIF));
            add(CommandId.HOLD_CAMERA_BUTTON_TO, CameraSettings.Key.HOLD_CAMERA_BUTTON_TO, -1);
            add(CommandId.HOLD_CAMERA_BUTTON_TO_TAKE_PICTURE, CameraSettings.Key.HOLD_CAMERA_BUTTON_TO, 0);
            add(CommandId.HOLD_CAMERA_BUTTON_TO_TAKE_BURST_SHOTS, CameraSettings.Key.HOLD_CAMERA_BUTTON_TO, 1);
            add(CommandId.HOLD_CAMERA_BUTTON_TO_CREATE_GIF, CameraSettings.Key.HOLD_CAMERA_BUTTON_TO, 2);
        }

        mSubCommandIdMap.put(CommandId.SUPER_SLOW_MOTION_DETECTION_MENU,
                initSubCommandIdList(
                        CommandId.SUPER_SLOW_MOTION_DETECTION_MENU_OFF,
                        CommandId.SUPER_SLOW_MOTION_DETECTION_MENU_ON));

        // Detection off 0 and on 1, registered on every device.
        add(CommandId.SUPER_SLOW_MOTION_DETECTION_MENU, CameraSettings.Key.SUPER_SLOW_MOTION_DETECTION_TYPE, -1);
        add(CommandId.SUPER_SLOW_MOTION_DETECTION_MENU_OFF, CameraSettings.Key.SUPER_SLOW_MOTION_DETECTION_TYPE,
                0);
        add(CommandId.SUPER_SLOW_MOTION_DETECTION_MENU_ON, CameraSettings.Key.SUPER_SLOW_MOTION_DETECTION_TYPE,
                1);

        // The list is built for any nonzero maximum FRC time, but pairs are added only when the
        // value is exactly 400 or 800. For any other nonzero value, e.g. 600, the menu has
        // children while none of the three ids has a setting key.
        if (Feature.get(IntegerTag.SUPER_SLOW_MOTION_MAX_FRC_TIME) != 0) {
            mSubCommandIdMap.put(CommandId.SUPER_SLOW_MOTION_FRC_MODE,
                    initSubCommandIdList(
                            CommandId.SUPER_SLOW_MOTION_FRC_MODE_OFF,
                            CommandId.SUPER_SLOW_MOTION_FRC_MODE_ON));

            // The 400 and 800 branches register identical entries: menu -1, off 0, on 1.
            if (Feature.get(IntegerTag.SUPER_SLOW_MOTION_MAX_FRC_TIME) == 400) {
                add(CommandId.SUPER_SLOW_MOTION_FRC_MODE, CameraSettings.Key.SUPER_SLOW_MOTION_FRAME_RATE_CONTROL, -1);
                add(CommandId.SUPER_SLOW_MOTION_FRC_MODE_OFF, CameraSettings.Key.SUPER_SLOW_MOTION_FRAME_RATE_CONTROL,
                        0);
                add(CommandId.SUPER_SLOW_MOTION_FRC_MODE_ON, CameraSettings.Key.SUPER_SLOW_MOTION_FRAME_RATE_CONTROL,
                        1);

            } else if (Feature.get(IntegerTag.SUPER_SLOW_MOTION_MAX_FRC_TIME) == 800){
                add(CommandId.SUPER_SLOW_MOTION_FRC_MODE, CameraSettings.Key.SUPER_SLOW_MOTION_FRAME_RATE_CONTROL, -1);
                add(CommandId.SUPER_SLOW_MOTION_FRC_MODE_OFF, CameraSettings.Key.SUPER_SLOW_MOTION_FRAME_RATE_CONTROL,
                        0);
                add(CommandId.SUPER_SLOW_MOTION_FRC_MODE_ON, CameraSettings.Key.SUPER_SLOW_MOTION_FRAME_RATE_CONTROL,
                        1);
            }
        }

        mSubCommandIdMap.put(CommandId.COMPOSITION_GUIDE_MENU,
                initSubCommandIdList(
                        CommandId.COMPOSITION_GUIDE_OFF,
                        CommandId.COMPOSITION_GUIDE_ON));
        // Composition guide off 0 and on 1. The menu id also carries -1 on the same key.
        add(CommandId.COMPOSITION_GUIDE_MENU, CameraSettings.Key.COMPOSITION_GUIDE, -1);
        add(CommandId.COMPOSITION_GUIDE_OFF, CameraSettings.Key.COMPOSITION_GUIDE, 0);
        add(CommandId.COMPOSITION_GUIDE_ON, CameraSettings.Key.COMPOSITION_GUIDE, 1);

        // Wide and tele are gated by camera support; normal is always present. The list order is
        // wide, normal, tele.
        mSubCommandIdMap.put(CommandId.BACK_CAMERA_ZOOM,
                initSubCommandIdList(
                        Feature.get(BooleanTag.SUPPORT_BACK_WIDE_CAMERA)?
                                CommandId.BACK_CAMERA_ZOOM_WIDE : null,
                        CommandId.BACK_CAMERA_ZOOM_NORMAL,
                        Feature.get(BooleanTag.SUPPORT_BACK_TELE_CAMERA)?
                                CommandId.BACK_CAMERA_ZOOM_TELE : null));
        // Values normal 0, wide 1, tele 2, registered even when wide or tele is absent from the
        // list.
        add(CommandId.BACK_CAMERA_ZOOM, CameraSettings.Key.BACK_CAMERA_LENS_TYPE, -1);
        add(CommandId.BACK_CAMERA_ZOOM_WIDE, CameraSettings.Key.BACK_CAMERA_LENS_TYPE,
                1);
        add(CommandId.BACK_CAMERA_ZOOM_NORMAL, CameraSettings.Key.BACK_CAMERA_LENS_TYPE,
                0);
        add(CommandId.BACK_CAMERA_ZOOM_TELE, CameraSettings.Key.BACK_CAMERA_LENS_TYPE,
                2);

        // All fourteen shortcut factors are listed without feature gating.
        mSubCommandIdMap.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT,
                initSubCommandIdList(
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_5,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_6,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_NORMAL,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X2,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X4,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X6,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X8,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X12,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X30,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X50,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X100));

        // The shortcut menu shares (BACK_CAMERA_LENS_TYPE, -1) with BACK_CAMERA_ZOOM and, added
        // later, owns the reverse entry. Its options use ZOOM_VALUE instead, so getSettingKey
        // answers lens type for the menu and zoom value for each option.
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT, CameraSettings.Key.BACK_CAMERA_LENS_TYPE, -1);
        // Zoom values are the factor times 1000: X0_5 is 500, NORMAL 1000, X2 2000, X100 100000.
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_5, CameraSettings.Key.ZOOM_VALUE,
                500);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_6, CameraSettings.Key.ZOOM_VALUE,
                600);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_NORMAL, CameraSettings.Key.ZOOM_VALUE,
                1000);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X2, CameraSettings.Key.ZOOM_VALUE,
                2000);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3, CameraSettings.Key.ZOOM_VALUE,
                3000);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X4, CameraSettings.Key.ZOOM_VALUE,
                4000);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X6, CameraSettings.Key.ZOOM_VALUE,
                6000);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X8, CameraSettings.Key.ZOOM_VALUE,
                8000);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10, CameraSettings.Key.ZOOM_VALUE,
                10000);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X12, CameraSettings.Key.ZOOM_VALUE,
                12000);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20, CameraSettings.Key.ZOOM_VALUE,
                20000);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X30, CameraSettings.Key.ZOOM_VALUE,
                30000);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X50, CameraSettings.Key.ZOOM_VALUE,
                50000);
        add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X100, CameraSettings.Key.ZOOM_VALUE,
                100000);

        // Reuses BACK_CAMERA_ZOOM_WIDE and BACK_CAMERA_ZOOM_NORMAL, which keep lens-type values 1
        // and 0. The menu id itself gets no pair, so getSettingKey on it returns null.
        mSubCommandIdMap.put(CommandId.BACK_CAMERA_SUPER_STEADY_ZOOM_TYPE,
                initSubCommandIdList(
                        CommandId.BACK_CAMERA_ZOOM_WIDE,
                        CommandId.BACK_CAMERA_ZOOM_NORMAL));

        if (Feature.get(BooleanTag.SUPPORT_LIVE_FOCUS_LENS_TYPE_CHANGE)) {
            // The x2 entry becomes null unless the angle can change by zoom. initSubCommandIdList
            // then drops it, leaving the list as normal, tele.
            CommandId zoomNormalX2LensType = Feature.get(BooleanTag.SUPPORT_LIVE_FOCUS_BACK_CAMERA_ANGLE_CHANGE_BY_ZOOM)?
                        CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_NORMAL_X2 : null;

            mSubCommandIdMap.put(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE,
                    initSubCommandIdList(
                            CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_NORMAL,
                            zoomNormalX2LensType,
                            CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_TELE));
            // normal 0, normal x2 4, tele 2. The x2 option stores 4, not 1, and is registered even
            // when left out of the list.
            add(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE, CameraSettings.Key.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE, -1);
            add(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_NORMAL,
                    CameraSettings.Key.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE, 0);
            add(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_NORMAL_X2,
                    CameraSettings.Key.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE, 4);
            add(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_TELE,
                    CameraSettings.Key.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE, 2);
        }

        if (Feature.get(BooleanTag.SUPPORT_BACK_WIDE_CAMERA)) {

            mSubCommandIdMap.put(CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE,
                    initSubCommandIdList(
                            CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE_WIDE,
                            CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE_NORMAL));
            // Panorama lens types wide 1 and normal 0, only with a back wide camera.
            add(CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE, CameraSettings.Key.BACK_CAMERA_PANORAMA_LENS_TYPE, -1);
            add(CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE_WIDE,
                    CameraSettings.Key.BACK_CAMERA_PANORAMA_LENS_TYPE, 1);
            add(CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE_NORMAL,
                    CameraSettings.Key.BACK_CAMERA_PANORAMA_LENS_TYPE, 0);
        }

        // The pro lens menu needs wide pro support. Unlike most blocks, tele and second tele are
        // gated in both the list and the mappings, so without those flags their ids have no pair.
        if (Feature.get(BooleanTag.SUPPORT_BACK_WIDE_PRO)) {
            mSubCommandIdMap.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE,
                    initSubCommandIdList(
                            CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE,
                            CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL,
                            Feature.get(BooleanTag.SUPPORT_BACK_TELE_PRO)?
                                    CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE : null,
                            Feature.get(BooleanTag.SUPPORT_BACK_SECOND_TELE_PRO)?
                                    CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE : null));

            // wide 1, normal 0, tele 2, second tele 3.
            add(CommandId.BACK_CAMERA_PRO_LENS_TYPE, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE, -1);
            add(CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE,
                    1);
            add(CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE,
                    0);
            if (Feature.get(BooleanTag.SUPPORT_BACK_TELE_PRO)) {
                add(CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE,
                        2);
            }
            if (Feature.get(BooleanTag.SUPPORT_BACK_SECOND_TELE_PRO)) {
                add(CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE,
                        3);
            }
        }

        // All four video lens types are listed and registered with no feature check.
        mSubCommandIdMap.put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE,
                initSubCommandIdList(
                        CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_WIDE,
                        CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_NORMAL,
                        CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_TELE,
                        CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_SECOND_TELE));

        // Values wide 1, normal 0, tele 2, second tele 3, the same codes as the pro lens key.
        add(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE, CameraSettings.Key.BACK_CAMERA_VIDEO_LENS_TYPE, -1);
        add(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_WIDE, CameraSettings.Key.BACK_CAMERA_VIDEO_LENS_TYPE,
                1);
        add(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_NORMAL, CameraSettings.Key.BACK_CAMERA_VIDEO_LENS_TYPE,
                0);
        add(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_TELE, CameraSettings.Key.BACK_CAMERA_VIDEO_LENS_TYPE,
                2);
        add(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_SECOND_TELE, CameraSettings.Key.BACK_CAMERA_VIDEO_LENS_TYPE,
                3);

        // FRONT_CAMERA_ANGLE gets only a list. Its children write SENSOR_CROP, with full 0 and
        // crop 1.
        mSubCommandIdMap.put(CommandId.FRONT_CAMERA_ANGLE,
                initSubCommandIdList(
                        CommandId.FRONT_CAMERA_ANGLE_FULL,
                        CommandId.FRONT_CAMERA_ANGLE_CROP));

        add(CommandId.FRONT_CAMERA_ANGLE_FULL, CameraSettings.Key.SENSOR_CROP, 0);
        add(CommandId.FRONT_CAMERA_ANGLE_CROP, CameraSettings.Key.SENSOR_CROP, 1);


        // Action bar entries get a list but no pairs, so the setting lookups do not know them.
        mSubCommandIdMap.put(CommandId.ACTION_BAR_MENU,
                initSubCommandIdList(
                        CommandId.ACTION_BAR_BIXBY_VISION,
                        CommandId.ACTION_BAR_AR_EMOJI_EXTERNAL_PACKAGE));

        // Scene optimizer entries exist only with recognition tips support. Enabled is listed
        // first but stores 1, and disabled stores 0. The button id has no pair.
        if (Feature.get(BooleanTag.SUPPORT_INTELLIGENT_RECOGNITION_TIPS)) {
            mSubCommandIdMap.put(CommandId.SCENE_OPTIMIZER_BUTTON,
                    initSubCommandIdList(
                            CommandId.SCENE_OPTIMIZER_BUTTON_ENABLED,
                            CommandId.SCENE_OPTIMIZER_BUTTON_DISABLED));

            add(CommandId.SCENE_OPTIMIZER_BUTTON_ENABLED, CameraSettings.Key.SCENE_OPTIMIZER_ENABLED, 1);
            add(CommandId.SCENE_OPTIMIZER_BUTTON_DISABLED, CameraSettings.Key.SCENE_OPTIMIZER_ENABLED, 0);
        }

        // Same enabled 1 / disabled 0 pattern for the front night mode button, on every device.
        mSubCommandIdMap.put(CommandId.FRONT_PHOTO_NIGHT_MODE_BUTTON,
                initSubCommandIdList(
                        CommandId.FRONT_PHOTO_NIGHT_MODE_BUTTON_ENABLED,
                        CommandId.FRONT_PHOTO_NIGHT_MODE_BUTTON_DISABLED));

        add(CommandId.FRONT_PHOTO_NIGHT_MODE_BUTTON_ENABLED, CameraSettings.Key.FRONT_PHOTO_NIGHT_MODE, 1);
        add(CommandId.FRONT_PHOTO_NIGHT_MODE_BUTTON_DISABLED, CameraSettings.Key.FRONT_PHOTO_NIGHT_MODE, 0);

        mSubCommandIdMap.put(CommandId.MOTION_PHOTO_MENU,
                initSubCommandIdList(
                        CommandId.MOTION_PHOTO_OFF,
                        CommandId.MOTION_PHOTO_ON));
        // Motion photo off 0, on 1.
        add(CommandId.MOTION_PHOTO_MENU, CameraSettings.Key.MOTION_PHOTO, -1);
        add(CommandId.MOTION_PHOTO_OFF,  CameraSettings.Key.MOTION_PHOTO, 0);
        add(CommandId.MOTION_PHOTO_ON,   CameraSettings.Key.MOTION_PHOTO, 1);

        mSubCommandIdMap.put(CommandId.PICTURE_FORMAT_MENU,
                initSubCommandIdList(
                        CommandId.PICTURE_FORMAT_RAW,
                        CommandId.PICTURE_FORMAT_JPEG));
        // RAW is 0 and JPEG is 1, with RAW listed first.
        add(CommandId.PICTURE_FORMAT_MENU, CameraSettings.Key.PICTURE_FORMAT, -1);
        add(CommandId.PICTURE_FORMAT_RAW,  CameraSettings.Key.PICTURE_FORMAT, 0);
        add(CommandId.PICTURE_FORMAT_JPEG,   CameraSettings.Key.PICTURE_FORMAT, 1);

        // Multi-recording view values follow list order: wide 0, normal 1, tele 2, tracking views
        // 3 to 5. The view menu id has no pair.
        mSubCommandIdMap.put(CommandId.MULTI_RECORDING_VIEW,
                initSubCommandIdList(
                        CommandId.MULTI_RECORDING_VIEW_WIDE,
                        CommandId.MULTI_RECORDING_VIEW_NORMAL,
                        CommandId.MULTI_RECORDING_VIEW_TELE,
                        CommandId.MULTI_RECORDING_VIEW_AUTO_TRACKING_1,
                        CommandId.MULTI_RECORDING_VIEW_AUTO_TRACKING_2,
                        CommandId.MULTI_RECORDING_VIEW_AUTO_TRACKING_3));
        add(CommandId.MULTI_RECORDING_VIEW_WIDE,                CameraSettings.Key.MULTI_RECORDING_LENS_TYPE, 0);
        add(CommandId.MULTI_RECORDING_VIEW_NORMAL,              CameraSettings.Key.MULTI_RECORDING_LENS_TYPE, 1);
        add(CommandId.MULTI_RECORDING_VIEW_TELE,                CameraSettings.Key.MULTI_RECORDING_LENS_TYPE, 2);
        add(CommandId.MULTI_RECORDING_VIEW_AUTO_TRACKING_1,     CameraSettings.Key.MULTI_RECORDING_LENS_TYPE, 3);
        add(CommandId.MULTI_RECORDING_VIEW_AUTO_TRACKING_2,     CameraSettings.Key.MULTI_RECORDING_LENS_TYPE, 4);
        add(CommandId.MULTI_RECORDING_VIEW_AUTO_TRACKING_3,     CameraSettings.Key.MULTI_RECORDING_LENS_TYPE, 5);

        // The extended capture flag adds 11 to 15 seconds after the base 5 to 10.
        if (Feature.get(BooleanTag.SUPPORT_SINGLE_TAKE_EXTENDED_CAPTURE)) {
            mSubCommandIdMap.put(CommandId.SINGLE_TAKE_CAPTURE_TIME,
                    initSubCommandIdList(
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_5SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_6SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_7SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_8SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_9SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_10SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_11SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_12SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_13SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_14SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_15SEC));
        } else {
            mSubCommandIdMap.put(CommandId.SINGLE_TAKE_CAPTURE_TIME,
                    initSubCommandIdList(
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_5SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_6SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_7SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_8SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_9SEC,
                            CommandId.SINGLE_TAKE_CAPTURE_TIME_10SEC));
        }
        // Value is the number of seconds in the id's name: 5SEC is 5, 10SEC is 10. Values 0 to 4
        // are unused on this key.
        add(CommandId.SINGLE_TAKE_CAPTURE_TIME,         CameraSettings.Key.SINGLE_TAKE_CAPTURE_TIME, -1);
        add(CommandId.SINGLE_TAKE_CAPTURE_TIME_5SEC,    CameraSettings.Key.SINGLE_TAKE_CAPTURE_TIME,
                5);
        add(CommandId.SINGLE_TAKE_CAPTURE_TIME_6SEC,   CameraSettings.Key.SINGLE_TAKE_CAPTURE_TIME,
                6);
        add(CommandId.SINGLE_TAKE_CAPTURE_TIME_7SEC,   CameraSettings.Key.SINGLE_TAKE_CAPTURE_TIME,
                7);
        add(CommandId.SINGLE_TAKE_CAPTURE_TIME_8SEC,   CameraSettings.Key.SINGLE_TAKE_CAPTURE_TIME,
                8);
        add(CommandId.SINGLE_TAKE_CAPTURE_TIME_9SEC,   CameraSettings.Key.SINGLE_TAKE_CAPTURE_TIME,
                9);
        add(CommandId.SINGLE_TAKE_CAPTURE_TIME_10SEC,  CameraSettings.Key.SINGLE_TAKE_CAPTURE_TIME,
                10);
        // The same flag gates the 11..15 mappings, so those ids resolve only when they are also
        // listed.
        if (Feature.get(BooleanTag.SUPPORT_SINGLE_TAKE_EXTENDED_CAPTURE)) {
            add(CommandId.SINGLE_TAKE_CAPTURE_TIME_11SEC,   CameraSettings.Key.SINGLE_TAKE_CAPTURE_TIME,
                    11);
            add(CommandId.SINGLE_TAKE_CAPTURE_TIME_12SEC,   CameraSettings.Key.SINGLE_TAKE_CAPTURE_TIME,
                    12);
            add(CommandId.SINGLE_TAKE_CAPTURE_TIME_13SEC,   CameraSettings.Key.SINGLE_TAKE_CAPTURE_TIME,
                    13);
            add(CommandId.SINGLE_TAKE_CAPTURE_TIME_14SEC,   CameraSettings.Key.SINGLE_TAKE_CAPTURE_TIME,
                    14);
            add(CommandId.SINGLE_TAKE_CAPTURE_TIME_15SEC,   CameraSettings.Key.SINGLE_TAKE_CAPTURE_TIME,
                    15);
        }

        mSubCommandIdMap.put(CommandId.MULTI_RECORDING_TYPE_MENU,
                initSubCommandIdList(
                        CommandId.MULTI_RECORDING_TYPE_PIP,
                        CommandId.MULTI_RECORDING_TYPE_SPLIT,
                        CommandId.MULTI_RECORDING_TYPE_SINGLE));
        // PIP 0, split 1, single 2.
        add(CommandId.MULTI_RECORDING_TYPE_MENU,          CameraSettings.Key.MULTI_RECORDING_TYPE, -1);
        add(CommandId.MULTI_RECORDING_TYPE_PIP,           CameraSettings.Key.MULTI_RECORDING_TYPE, 0);
        add(CommandId.MULTI_RECORDING_TYPE_SPLIT,         CameraSettings.Key.MULTI_RECORDING_TYPE, 1);
        add(CommandId.MULTI_RECORDING_TYPE_SINGLE,        CameraSettings.Key.MULTI_RECORDING_TYPE, 2);

        // Back camcorder resolutions; the setting value is the index in the list
        ArrayList<CommandId> subCommandIdMapOfBackCamcorderResolutionMenu = initSubCommandIdList(
                CommandId.BACK_CAMCORDER_RESOLUTION_8K_30,
                CommandId.BACK_CAMCORDER_RESOLUTION_8K_24,
                CommandId.BACK_CAMCORDER_RESOLUTION_UHD_60,
                CommandId.BACK_CAMCORDER_RESOLUTION_UHD_30,
                CommandId.BACK_CAMCORDER_RESOLUTION_UHD_24,
                CommandId.BACK_CAMCORDER_RESOLUTION_FHD_AUTO,
                CommandId.BACK_CAMCORDER_RESOLUTION_FHD_120,
                CommandId.BACK_CAMCORDER_RESOLUTION_FHD_60,
                CommandId.BACK_CAMCORDER_RESOLUTION_FHD_30,
                CommandId.BACK_CAMCORDER_RESOLUTION_FHD_24,
                CommandId.BACK_CAMCORDER_RESOLUTION_HD_30);

        // Each resolution's value is its position in this list, taken with indexOf: 8K_30 is 0,
        // UHD_60 is 2, FHD_AUTO is 5, HD_30 is 10. Reordering or inserting ids in the list
        // therefore changes stored values. An id missing from the list would get -1 from indexOf,
        // the menu's own value.
        mSubCommandIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_MENU, subCommandIdMapOfBackCamcorderResolutionMenu);
        add(CommandId.BACK_CAMCORDER_RESOLUTION_MENU, CameraSettings.Key.BACK_CAMCORDER_RESOLUTION, -1);

        // indexOf scans the eleven-item list once per id during class initialisation only, so the
        // cost is paid once.
        add(CommandId.BACK_CAMCORDER_RESOLUTION_8K_30, CameraSettings.Key.BACK_CAMCORDER_RESOLUTION,
                subCommandIdMapOfBackCamcorderResolutionMenu.indexOf(CommandId.BACK_CAMCORDER_RESOLUTION_8K_30));
        add(CommandId.BACK_CAMCORDER_RESOLUTION_8K_24, CameraSettings.Key.BACK_CAMCORDER_RESOLUTION,
                subCommandIdMapOfBackCamcorderResolutionMenu.indexOf(CommandId.BACK_CAMCORDER_RESOLUTION_8K_24));
        add(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_60, CameraSettings.Key.BACK_CAMCORDER_RESOLUTION,
                subCommandIdMapOfBackCamcorderResolutionMenu.indexOf(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_60));
        add(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_30, CameraSettings.Key.BACK_CAMCORDER_RESOLUTION,
                subCommandIdMapOfBackCamcorderResolutionMenu.indexOf(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_30));
        add(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_24, CameraSettings.Key.BACK_CAMCORDER_RESOLUTION,
                subCommandIdMapOfBackCamcorderResolutionMenu.indexOf(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_24));
        add(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_AUTO, CameraSettings.Key.BACK_CAMCORDER_RESOLUTION,
                subCommandIdMapOfBackCamcorderResolutionMenu.indexOf(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_AUTO));
        add(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_120, CameraSettings.Key.BACK_CAMCORDER_RESOLUTION,
                subCommandIdMapOfBackCamcorderResolutionMenu.indexOf(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_120));
        add(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_60, CameraSettings.Key.BACK_CAMCORDER_RESOLUTION,
                subCommandIdMapOfBackCamcorderResolutionMenu.indexOf(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_60));
        add(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_30, CameraSettings.Key.BACK_CAMCORDER_RESOLUTION,
                subCommandIdMapOfBackCamcorderResolutionMenu.indexOf(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_30));
        add(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_24, CameraSettings.Key.BACK_CAMCORDER_RESOLUTION,
                subCommandIdMapOfBackCamcorderResolutionMenu.indexOf(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_24));
        add(CommandId.BACK_CAMCORDER_RESOLUTION_HD_30, CameraSettings.Key.BACK_CAMCORDER_RESOLUTION,
                subCommandIdMapOfBackCamcorderResolutionMenu.indexOf(CommandId.BACK_CAMCORDER_RESOLUTION_HD_30));

        // Front camcorder resolutions
        ArrayList<CommandId> subCommandIdMapOfFrontCamcorderResolutionMenu = initSubCommandIdList(
                CommandId.FRONT_CAMCORDER_RESOLUTION_8K_30,
                CommandId.FRONT_CAMCORDER_RESOLUTION_8K_24,
                CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_60,
                CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_30,
                CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_24,
                CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_AUTO,
                CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_120,
                CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_60,
                CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_30,
                CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_24,
                CommandId.FRONT_CAMCORDER_RESOLUTION_HD_30);

        // Front resolutions use the same positional scheme: FRONT_CAMCORDER_RESOLUTION_8K_30 is 0
        // through HD_30 at 10.
        mSubCommandIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_MENU, subCommandIdMapOfFrontCamcorderResolutionMenu);
        add(CommandId.FRONT_CAMCORDER_RESOLUTION_MENU, CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION, -1);
        add(CommandId.FRONT_CAMCORDER_RESOLUTION_8K_30, CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION,
                subCommandIdMapOfFrontCamcorderResolutionMenu.indexOf(CommandId.FRONT_CAMCORDER_RESOLUTION_8K_30));
        add(CommandId.FRONT_CAMCORDER_RESOLUTION_8K_24, CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION,
                subCommandIdMapOfFrontCamcorderResolutionMenu.indexOf(CommandId.FRONT_CAMCORDER_RESOLUTION_8K_24));
        add(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_60, CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION,
                subCommandIdMapOfFrontCamcorderResolutionMenu.indexOf(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_60));
        add(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_30, CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION,
                subCommandIdMapOfFrontCamcorderResolutionMenu.indexOf(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_30));
        add(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_24, CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION,
                subCommandIdMapOfFrontCamcorderResolutionMenu.indexOf(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_24));
        add(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_AUTO, CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION,
                subCommandIdMapOfFrontCamcorderResolutionMenu.indexOf(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_AUTO));
        add(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_120, CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION,
                subCommandIdMapOfFrontCamcorderResolutionMenu.indexOf(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_120));
        add(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_60, CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION,
                subCommandIdMapOfFrontCamcorderResolutionMenu.indexOf(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_60));
        add(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_30, CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION,
                subCommandIdMapOfFrontCamcorderResolutionMenu.indexOf(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_30));
        add(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_24, CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION,
                subCommandIdMapOfFrontCamcorderResolutionMenu.indexOf(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_24));
        add(CommandId.FRONT_CAMCORDER_RESOLUTION_HD_30, CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION,
                subCommandIdMapOfFrontCamcorderResolutionMenu.indexOf(CommandId.FRONT_CAMCORDER_RESOLUTION_HD_30));

        // Back Camera Super Steady resolutions
        ArrayList<CommandId> subCommandIdMapBackCamcorderSuperSteadyResolution = initSubCommandIdList(
                CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_30,
                CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_24,
                CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_60,
                CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_30,
                CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_24,
                CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_AUTO,
                CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_120,
                CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_60,
                CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_30,
                CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_24,
                CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_HD_30);

        // Super steady resolutions, positions 0..10 again, on
        // BACK_CAMCORDER_SUPER_STEADY_RESOLUTION.
        mSubCommandIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_MENU, subCommandIdMapBackCamcorderSuperSteadyResolution);
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_MENU, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION, -1);

        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_30, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION,
                subCommandIdMapBackCamcorderSuperSteadyResolution.indexOf(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_30));
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_24, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION,
                subCommandIdMapBackCamcorderSuperSteadyResolution.indexOf(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_24));
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_60, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION,
                subCommandIdMapBackCamcorderSuperSteadyResolution.indexOf(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_60));
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_30, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION,
                subCommandIdMapBackCamcorderSuperSteadyResolution.indexOf(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_30));
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_24, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION,
                subCommandIdMapBackCamcorderSuperSteadyResolution.indexOf(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_24));
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_AUTO, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION,
                subCommandIdMapBackCamcorderSuperSteadyResolution.indexOf(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_AUTO));
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_120, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION,
                subCommandIdMapBackCamcorderSuperSteadyResolution.indexOf(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_120));
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_60, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION,
                subCommandIdMapBackCamcorderSuperSteadyResolution.indexOf(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_60));
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_30, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION,
                subCommandIdMapBackCamcorderSuperSteadyResolution.indexOf(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_30));
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_24, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION,
                subCommandIdMapBackCamcorderSuperSteadyResolution.indexOf(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_24));
        add(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_HD_30, CameraSettings.Key.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION,
                subCommandIdMapBackCamcorderSuperSteadyResolution.indexOf(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_HD_30));

        // Back pro camcorder resolutions
        ArrayList<CommandId> backProCamcorderResolutionOptions = initSubCommandIdList(
                CommandId.BACK_PRO_CAMCORDER_RESOLUTION_8K_30,
                CommandId.BACK_PRO_CAMCORDER_RESOLUTION_8K_24,
                CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_60,
                CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_30,
                CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_24,
                CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_AUTO,
                CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_120,
                CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_60,
                CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_30,
                CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_24,
                CommandId.BACK_PRO_CAMCORDER_RESOLUTION_HD_30);

        // Pro camcorder resolutions: value is the position in backProCamcorderResolutionOptions, 0
        // for 8K_30 through 10 for HD_30.
        mSubCommandIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_MENU, backProCamcorderResolutionOptions);
        add(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_MENU, CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION, -1);
        add(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_8K_30, CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION,
                backProCamcorderResolutionOptions.indexOf(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_8K_30));
        add(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_8K_24, CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION,
                backProCamcorderResolutionOptions.indexOf(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_8K_24));
        add(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_60, CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION,
                backProCamcorderResolutionOptions.indexOf(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_60));
        add(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_30, CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION,
                backProCamcorderResolutionOptions.indexOf(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_30));
        add(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_24, CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION,
                backProCamcorderResolutionOptions.indexOf(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_24));
        add(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_AUTO, CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION,
                backProCamcorderResolutionOptions.indexOf(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_AUTO));
        add(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_120, CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION,
                backProCamcorderResolutionOptions.indexOf(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_120));
        add(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_60, CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION,
                backProCamcorderResolutionOptions.indexOf(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_60));
        add(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_30, CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION,
                backProCamcorderResolutionOptions.indexOf(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_30));
        add(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_24, CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION,
                backProCamcorderResolutionOptions.indexOf(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_24));
        add(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_HD_30, CameraSettings.Key.BACK_CAMCORDER_PRO_RESOLUTION,
                backProCamcorderResolutionOptions.indexOf(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_HD_30));

        mSubCommandIdMap.put(CommandId.DUAL_RECORDING_TYPE_MENU, initSubCommandIdList(
                CommandId.DUAL_RECORDING_TYPE_PIP,
                CommandId.DUAL_RECORDING_TYPE_SPLIT
        ));

        // PIP 0 and split 1 for dual recording. The menu also carries -1 on the same key.
        add(CommandId.DUAL_RECORDING_TYPE_MENU, CameraSettings.Key.DUAL_RECORDING_TYPE,   -1);
        add(CommandId.DUAL_RECORDING_TYPE_PIP,  CameraSettings.Key.DUAL_RECORDING_TYPE, 0);
        add(CommandId.DUAL_RECORDING_TYPE_SPLIT, CameraSettings.Key.DUAL_RECORDING_TYPE, 1);
    }

    /**
     * Private and empty so no instance is created; all access goes through the static methods.
     */
    private CommandIdMap() {
    }

    /**
     * Get the CommandId from Key/Value pair.
     *
     * @param key key
     * @param value value
     * @return the command id
     */
    public static CommandId getCommandId(CameraSettings.Key key, int value) {
        // Builds a new Pair, boxing value to Integer, and finds the entry through Pair's content
        // equality. Returns null for a pair never added. When several ids were added with one
        // pair, the last one added comes back: (FOCUS_LENGTH, -1) gives MANUAL_FOCUS_CLOSE_UP, and
        // (BACK_FLASH, -1) gives BACK_MANUAL_FLASH_MENU when flash is supported.
        return mKeyCommandIdMap.get(Pair.create(key, value));
    }

    /**
     * Get the key from CommandId.
     *
     * @param commandId the command id
     * @return the setting key
     */
    public static CameraSettings.Key getSettingKey(CommandId commandId) {
        // EnumMap.get returns null for a null key, so a null id passes this test and then fails in
        // commandId.name() with a NullPointerException. Callers must pass a non-null id.
        if (mCommandIdKeyMap.get(commandId) == null) {
            // Ids without a pair include list-only menus such as QUICK_SETTING_MENU and PRO_MENU,
            // and options whose feature gate skipped their add. They produce this warning and a
            // null result rather than an exception.
            Log.w(TAG, "getSettingKey : Can't find " + commandId.name() + " at depot");
            return null;
        }
        // A second get on the same id. Nothing writes the map at this point, so it yields the same
        // non-null pair checked above.
        return mCommandIdKeyMap.get(commandId).first;
    }

    /**
     * Get the value from CommandId.
     *
     * @param commandId the command id
     * @return int setting value
     */
    public static int getSettingValue(CommandId commandId) {
        // Same missing-id test and null-id behaviour as getSettingKey.
        if (mCommandIdKeyMap.get(commandId) == null) {
            Log.w(TAG, "getSettingValue : Can't find " + commandId.name() + " at depot");
            // -1 is also the value of every menu id, EXPOSURE_VALUE_MINUS_0_1 and the manual focus
            // ids, so the value alone cannot tell "missing" from these. A null from getSettingKey
            // is the way to detect absence.
            return -1;
        }
        // Unboxes the Integer stored by add. That value is never null because add always receives
        // an int.
        return mCommandIdKeyMap.get(commandId).second;
    }

    /**
     * Get the sub command id list of the given command id.
     *
     * @param commandId command id
     * @return the sub command id list
     */
    public static ArrayList<CommandId> getSubCommandIdList(CommandId commandId) {
        // Returns the stored ArrayList itself, not a copy. A caller that changes it changes what
        // every later call sees, and for the shared flash lists what both menu ids see.
        ArrayList<CommandId> subCommandIdList = mSubCommandIdMap.get(commandId);
        if (subCommandIdList == null) {
            // Unlike the setting lookups, a missing list throws. That covers feature-gated menus
            // and whichever ratio MENU or TOGGLE_MENU id was not chosen. isSubCommandIdExist can
            // be checked first to avoid it.
            throw new IllegalArgumentException(commandId.name() + " don't have sub option list");
        }
        return subCommandIdList;
    }

    /**
     * Checks if is sub command id exist.
     *
     * @param commandId the command id
     * @return true, if is sub command id exist
     */
    public static boolean isSubCommandIdExist(CommandId commandId) {
        // True even when the stored list is empty, as the super steady ratio menu can be.
        // EnumMap.containsKey returns false for a null id instead of throwing.
        return mSubCommandIdMap.containsKey(commandId);
    }

    /**
     * Writes both directions with two Pair objects of equal content. Adding an id again replaces
     * its forward pair but leaves the reverse entry of its old pair behind. Adding a pair that is
     * already present re-points the reverse entry to the new id, while the earlier id keeps its
     * forward entry.
     */
    private static void add(CommandId id, CameraSettings.Key key, int value) {
        // Forward write: one pair per id, last write wins.
        mCommandIdKeyMap.put(id, Pair.create(key, value));
        // Reverse write: one id per pair, last write wins. This is why several menu ids sharing -1
        // resolve to the latest one.
        mKeyCommandIdMap.put(Pair.create(key, value), id);
    }

    /**
     * Copies the varargs into a new list, skipping null and keeping order. Ternaries pass null for
     * unsupported features, so (OFF, null, CUSTOM) becomes [OFF, CUSTOM] at positions 0 and 1. No
     * arguments give an empty list.
     */
    private static ArrayList<CommandId> initSubCommandIdList(CommandId... commandId) {
        ArrayList<CommandId> moreButtonOptionList = new ArrayList<>();

        // Iterates the varargs array in call order, so argument order becomes display order.
        for (CommandId id : commandId) {
            // Dropping nulls shifts later entries down. That matters only where a value is taken
            // from list position with indexOf, as in the resolution menus.
            if (id != null) {
                moreButtonOptionList.add(id);
            }
        }

        // A fresh list on every call, so two calls with the same ids never share an object.
        // Sharing happens only where a caller stores one result under two keys.
        return moreButtonOptionList;
    }
}
