/*
 * Turns a CommandId into a fresh MenuCommand bound to a CommandInterface receiver. It does this by
 * looking the id up in one of two static tables of factories and calling the one it finds.
 * buildCommand reads the table whose factories take the receiver and the id; buildFilterCommand
 * reads a smaller table whose factories also take an int sub-command. Both tables are filled once,
 * during class initialization, and are only read after that, so lookups from any thread see the
 * full contents. A null receiver, or an id missing from the table that was consulted, gives null
 * instead of a command. Each successful call constructs a new command object rather than reusing
 * one.
 */
package com.samsung.android.app.galaxyraw.command;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * A static-only factory: the private constructor and the lack of instance members mean callers use
 * the two static build methods directly. The mapping is table-driven, so supporting another id
 * that an existing command class can handle takes one more put line, not a new branch. An id that
 * gets a CommandId constant but no put line here makes the build methods return null for it.
 */
public class CommandBuilder {

    /**
     * Main lookup table from id to factory. The double-brace form creates an anonymous HashMap
     * subclass whose instance initializer runs all the put calls once, when CommandBuilder is
     * initialized. Because it sits in a static field initializer, it holds no reference to any
     * enclosing instance. Java finishes class initialization before any static method of the class
     * can run, so buildCommand never sees a partly filled map. Nothing in this class writes to the
     * map afterwards, and that is what keeps unsynchronized concurrent get calls sound. If a key
     * were put twice, the later put would silently replace the earlier factory.
     */
    private static final Map<CommandId, Builder> mCommandMap = new HashMap<CommandId, Builder>() {
        {
            // EMPTY maps to a lambda that ignores both the receiver and the id and creates an
            // EmptyCommand with no arguments. It still passes through the null-receiver check in
            // buildCommand, so buildCommand(CommandId.EMPTY, null) returns null rather than an
            // EmptyCommand.
            put(CommandId.EMPTY, (receiver, id) -> new EmptyCommand());
            // SwitchCameraCommand is constructed from the receiver alone, so a lambda adapts it to
            // the two-argument Builder shape. The id is used for the lookup but is dropped here
            // and never reaches the command.
            put(CommandId.SWITCH_CAMERA, (receiver, id) -> new SwitchCameraCommand(receiver));
            // This entry begins a long run, ending before the first toggle entry, in which every
            // id uses the QuickSettingItemSelectCommand constructor reference. A ::new reference
            // fits Builder only if that class has a constructor accepting a (CommandInterface,
            // CommandId) pair. The id therefore reaches the command, and it is how one class
            // receives which choice was made. Trace: buildCommand(CommandId.BACK_FLASH_AUTO, r)
            // gets this reference and evaluates new QuickSettingItemSelectCommand(r,
            // CommandId.BACK_FLASH_AUTO).
            put(CommandId.BACK_FLASH_OFF, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_FLASH_AUTO, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_FLASH_ON, QuickSettingItemSelectCommand::new);
            // The FRONT_ flash ids are keys separate from the BACK_ ones, even though they share a
            // command class. Each side's option needs its own entry; leaving one out makes
            // buildCommand return null for that side only.
            put(CommandId.FRONT_FLASH_OFF, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_FLASH_AUTO, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_FLASH_ON, QuickSettingItemSelectCommand::new);
            // Only BACK_ torch ids are registered in this run, so the table has factories for the
            // back torch choices alone.
            put(CommandId.BACK_TORCH_OFF, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_TORCH_AUTO, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_TORCH_ON, QuickSettingItemSelectCommand::new);
            // Timer choices for each side. The numeric suffix is just part of the enum constant's
            // name: the table never reads it and treats every id as an opaque key. The factory
            // passes the id on unchanged.
            put(CommandId.BACK_TIMER_OFF, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_TIMER_2S, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_TIMER_5S, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_TIMER_10S, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_TIMER_OFF, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_TIMER_2S, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_TIMER_5S, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_TIMER_10S, QuickSettingItemSelectCommand::new);
            // The metering ids carry no BACK_ or FRONT_ prefix, so the table holds a single key
            // for each metering choice.
            put(CommandId.EXPOSURE_METERING_CENTER, QuickSettingItemSelectCommand::new);
            put(CommandId.EXPOSURE_METERING_MATRIX, QuickSettingItemSelectCommand::new);
            put(CommandId.EXPOSURE_METERING_SPOT, QuickSettingItemSelectCommand::new);
            // Three families of motion-speed ids follow: an unprefixed set, a BACK_ set and a
            // FRONT_ set. Their suffixes differ (the unprefixed set starts at 4X, the prefixed
            // sets at 5X), so the prefixed sets do not mirror the unprefixed one, and each
            // constant needs its own put.
            put(CommandId.RECORDING_MOTION_SPEED_4X_AUTO, QuickSettingItemSelectCommand::new);
            put(CommandId.RECORDING_MOTION_SPEED_4X, QuickSettingItemSelectCommand::new);
            put(CommandId.RECORDING_MOTION_SPEED_8X, QuickSettingItemSelectCommand::new);
            put(CommandId.RECORDING_MOTION_SPEED_16X, QuickSettingItemSelectCommand::new);
            put(CommandId.RECORDING_MOTION_SPEED_32X, QuickSettingItemSelectCommand::new);
            put(CommandId.RECORDING_MOTION_SPEED_64X, QuickSettingItemSelectCommand::new);
            // In the BACK_ set, the AUTO id and the plain 5X id are distinct keys. Both reach the
            // same constructor, and only the id argument tells the two resulting commands apart.
            put(CommandId.BACK_RECORDING_MOTION_SPEED_5X_AUTO, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_RECORDING_MOTION_SPEED_5X, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_RECORDING_MOTION_SPEED_10X, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_RECORDING_MOTION_SPEED_15X, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_RECORDING_MOTION_SPEED_30X, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_RECORDING_MOTION_SPEED_60X, QuickSettingItemSelectCommand::new);
            // The two NIGHT_ speed ids are registered only under BACK_. The FRONT_ run below ends
            // at its 60X id, and no FRONT_ NIGHT_ id has a factory in this table.
            put(CommandId.BACK_RECORDING_MOTION_SPEED_NIGHT_15X, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_RECORDING_MOTION_SPEED_NIGHT_45X, QuickSettingItemSelectCommand::new);
            // The FRONT_ motion speeds use the same six suffixes as the BACK_ set, minus the night
            // entries, and they build the same command class with their own id.
            put(CommandId.FRONT_RECORDING_MOTION_SPEED_5X_AUTO, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_RECORDING_MOTION_SPEED_5X, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_RECORDING_MOTION_SPEED_10X, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_RECORDING_MOTION_SPEED_15X, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_RECORDING_MOTION_SPEED_30X, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_RECORDING_MOTION_SPEED_60X, QuickSettingItemSelectCommand::new);
            // Picture-ratio choices, five per side: SUPER_RESOLUTION, NORMAL, WIDE, SQUARE and
            // FULL. They still go to the select command, so the chosen ratio reaches it only
            // through the id argument.
            put(CommandId.BACK_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMERA_PICTURE_RATIO_WIDE, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMERA_PICTURE_RATIO_SQUARE, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMERA_PICTURE_RATIO_FULL, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMERA_PICTURE_RATIO_NORMAL, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMERA_PICTURE_RATIO_WIDE, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMERA_PICTURE_RATIO_SQUARE, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL, QuickSettingItemSelectCommand::new);
            // Video ratio ids come in three sub-families. The plain camcorder ratios have SQUARE,
            // WIDE and FULL on each side; the PRO camcorder ratios are back only; the SUPER_STEADY
            // ratios are back only. Any one missing from the map makes buildCommand return null
            // for that exact choice.
            put(CommandId.BACK_CAMCORDER_RATIO_SQUARE, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_RATIO_WIDE, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_RATIO_FULL, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RATIO_SQUARE, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RATIO_WIDE, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RATIO_FULL, QuickSettingItemSelectCommand::new);
            // The PRO camcorder set adds a CINEMA ratio that neither the plain nor the
            // super-steady set has, so only the PRO id for it resolves.
            put(CommandId.BACK_PRO_CAMCORDER_RATIO_SQUARE, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RATIO_WIDE, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RATIO_FULL, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RATIO_CINEMA, QuickSettingItemSelectCommand::new);
            // The super-steady ratios list WIDE before SQUARE, unlike the sets above. The order of
            // put calls has no effect on a HashMap, so only membership matters.
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_WIDE, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_SQUARE, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_FULL, QuickSettingItemSelectCommand::new);
            // The multi-recording layout choices SINGLE, PIP and SPLIT are registered as plain
            // selections. MULTI_RECORDING_SAVE_OPTION_MENU, further down, goes to the toggle
            // command instead. The factory's class, not the id's prefix, decides which command is
            // built.
            put(CommandId.MULTI_RECORDING_TYPE_SINGLE, QuickSettingItemSelectCommand::new);
            put(CommandId.MULTI_RECORDING_TYPE_PIP, QuickSettingItemSelectCommand::new);
            put(CommandId.MULTI_RECORDING_TYPE_SPLIT, QuickSettingItemSelectCommand::new);
            // Resolution choices for four recorder groups: back, front, back super-steady and back
            // pro. Each group lists the same eleven suffixes, from 8K_30 down to HD_30, in the
            // same order. A new resolution therefore needs one put per group to be reachable from
            // every group.
            put(CommandId.BACK_CAMCORDER_RESOLUTION_8K_30, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_RESOLUTION_8K_24, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_60, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_30, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_24, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_AUTO, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_120, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_60, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_30, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_24, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_RESOLUTION_HD_30, QuickSettingItemSelectCommand::new);
            // The FRONT_ resolutions repeat the eleven back suffixes, including the 8K ones, as
            // separate keys with the same factory.
            put(CommandId.FRONT_CAMCORDER_RESOLUTION_8K_30, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RESOLUTION_8K_24, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_60, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_30, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_24, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_AUTO, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_120, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_60, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_30, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_24, QuickSettingItemSelectCommand::new);
            put(CommandId.FRONT_CAMCORDER_RESOLUTION_HD_30, QuickSettingItemSelectCommand::new);
            // The super-steady resolution ids are keyed apart from the plain back resolutions.
            // Picking UHD_30 in each group gives two different ids passed to the same constructor.
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_30, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_24, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_60, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_30, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_24, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_AUTO, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_120, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_60, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_30, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_24, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_HD_30, QuickSettingItemSelectCommand::new);
            // The back PRO camcorder resolutions are the last resolution group and close the run
            // of QuickSettingItemSelectCommand entries.
            put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_8K_30, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_8K_24, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_60, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_30, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_24, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_AUTO, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_120, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_60, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_30, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_24, QuickSettingItemSelectCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_HD_30, QuickSettingItemSelectCommand::new);
            // The toggle ids switch to QuickSettingItemToggleCommand, whose constructor reference
            // must likewise accept a (CommandInterface, CommandId) pair. Trace:
            // buildCommand(CommandId.RESIZABLE_BACK_FLASH_MENU, r) produces new
            // QuickSettingItemToggleCommand(r, CommandId.RESIZABLE_BACK_FLASH_MENU). Select and
            // toggle are different classes, so moving an id from one list to the other changes
            // which command runs for it.
            put(CommandId.RESIZABLE_BACK_FLASH_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.RESIZABLE_FRONT_FLASH_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.RESIZABLE_BACK_TORCH_MENU, QuickSettingItemToggleCommand::new);
            // RESIZABLE_BACK_MANUAL_TORCH_MENU and BACK_MANUAL_TORCH_MENU are two distinct keys.
            // Registering only one spelling would leave the other returning null.
            put(CommandId.RESIZABLE_BACK_MANUAL_TORCH_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.BACK_MANUAL_TORCH_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.BACK_MANUAL_FLASH_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.MULTI_AF_MODE_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.HISTOGRAM_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.MULTI_RECORDING_SAVE_OPTION_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.FOOD_BLUR_EFFECT_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.LIVE_FOCUS_DUAL_CAPTURE_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.SUPER_SLOW_MOTION_DETECTION_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.SUPER_SLOW_MOTION_FRC_MODE, QuickSettingItemToggleCommand::new);
            put(CommandId.COMPOSITION_GUIDE_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.SUPER_VIDEO_STABILIZATION, QuickSettingItemToggleCommand::new);
            put(CommandId.HYPER_LAPSE_NIGHT_MENU, QuickSettingItemToggleCommand::new);
            // The hyper-lapse and slow-motion resolution _MENU ids are toggles, while the
            // individual resolution values above are selections. The menu ids and the value ids
            // are separate keys with separate factories.
            put(CommandId.BACK_HYPER_LAPSE_RESOLUTION_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.FRONT_HYPER_LAPSE_RESOLUTION_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.BACK_SLOW_MOTION_RESOLUTION_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.FRONT_SLOW_MOTION_RESOLUTION_MENU, QuickSettingItemToggleCommand::new);
            // Ratio toggle menus exist for the plain camcorder on each side and for the back pro
            // camcorder. The super-steady ratios registered above have no toggle menu id in this
            // table.
            put(CommandId.BACK_CAMCORDER_RATIO_TOGGLE_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.FRONT_CAMCORDER_RATIO_TOGGLE_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.BACK_PRO_CAMCORDER_RATIO_TOGGLE_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.MOTION_PHOTO_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.PICTURE_FORMAT_MENU, QuickSettingItemToggleCommand::new);
            put(CommandId.DUAL_RECORDING_TYPE_MENU, QuickSettingItemToggleCommand::new);
            // LaunchSettingActivityCommand is built from the receiver alone. As with the camera
            // switch, a lambda drops the id to fit the Builder shape.
            put(CommandId.LAUNCH_SETTING_ACTIVITY, (receiver, id) -> new LaunchSettingActivityCommand(receiver));
            // The tab ids for beauty, filters, my-filters and body, split by side and by photo or
            // video, share BeautyFilterTabItemSelectCommand, with the id as the only input that
            // differs. The BODY tab ids are registered for BACK_ only.
            put(CommandId.BACK_PHOTO_BEAUTY_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_BEAUTY_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.BACK_PHOTO_FILTERS_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_FILTERS_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.BACK_PHOTO_MY_FILTERS_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_MY_FILTERS_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.FRONT_PHOTO_BEAUTY_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.FRONT_VIDEO_BEAUTY_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.FRONT_PHOTO_FILTERS_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.FRONT_VIDEO_FILTERS_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.FRONT_PHOTO_MY_FILTERS_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.FRONT_VIDEO_MY_FILTERS_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.BACK_PHOTO_BODY_TAB, BeautyFilterTabItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_BODY_TAB, BeautyFilterTabItemSelectCommand::new);
            // The beauty-type ids are the photo beauty type on each side, plus the body beauty
            // type for back photo and back video. All are built as
            // BeautyTypeSelectCommand(receiver, id).
            put(CommandId.BACK_PHOTO_BEAUTY_TYPE, BeautyTypeSelectCommand::new);
            put(CommandId.FRONT_PHOTO_BEAUTY_TYPE, BeautyTypeSelectCommand::new);
            put(CommandId.BACK_PHOTO_BODY_BEAUTY_TYPE, BeautyTypeSelectCommand::new);
            put(CommandId.BACK_VIDEO_BODY_BEAUTY_TYPE, BeautyTypeSelectCommand::new);
            // The manual face items come in eight suffixes per side, from CHEEK to BRIGHTEN, and
            // all share ManualBeautyItemSelectCommand. Trace: BACK_MANUAL_BEAUTY_NOSE becomes new
            // ManualBeautyItemSelectCommand(receiver, BACK_MANUAL_BEAUTY_NOSE).
            put(CommandId.BACK_MANUAL_BEAUTY_CHEEK, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_MANUAL_BEAUTY_CHIN, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_MANUAL_BEAUTY_LARGE_EYES, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_MANUAL_BEAUTY_NOSE, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_MANUAL_BEAUTY_LIPS, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_MANUAL_BEAUTY_SLIM_FACE, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_MANUAL_BEAUTY_SMOOTHNESS, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_MANUAL_BEAUTY_BRIGHTEN, ManualBeautyItemSelectCommand::new);
            put(CommandId.FRONT_MANUAL_BEAUTY_CHEEK, ManualBeautyItemSelectCommand::new);
            put(CommandId.FRONT_MANUAL_BEAUTY_CHIN, ManualBeautyItemSelectCommand::new);
            put(CommandId.FRONT_MANUAL_BEAUTY_LARGE_EYES, ManualBeautyItemSelectCommand::new);
            put(CommandId.FRONT_MANUAL_BEAUTY_NOSE, ManualBeautyItemSelectCommand::new);
            put(CommandId.FRONT_MANUAL_BEAUTY_LIPS, ManualBeautyItemSelectCommand::new);
            put(CommandId.FRONT_MANUAL_BEAUTY_SLIM_FACE, ManualBeautyItemSelectCommand::new);
            put(CommandId.FRONT_MANUAL_BEAUTY_SMOOTHNESS, ManualBeautyItemSelectCommand::new);
            put(CommandId.FRONT_MANUAL_BEAUTY_BRIGHTEN, ManualBeautyItemSelectCommand::new);
            // The body items use the same command class as the face items. There are seven
            // suffixes for back photo and the same seven for back video, and face and body items
            // are told apart only by the id passed to the constructor.
            put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_WHOLE_BODY, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_HEAD, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_SHOULDERS, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_WAIST, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_HIPS, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_LEGS_THICKNESS, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_PHOTO_MANUAL_BODY_BEAUTY_LEGS_LENGTH, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_WHOLE_BODY, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_HEAD, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_SHOULDERS, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_WAIST, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_HIPS, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_LEGS_THICKNESS, ManualBeautyItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_MANUAL_BODY_BEAUTY_LEGS_LENGTH, ManualBeautyItemSelectCommand::new);
            // The bokeh effects for the BACK_, FRONT_ and SINGLE_ groups each list the same nine
            // effect suffixes. Every one of them is built as
            // BokehEffectItemSelectCommand(receiver, id).
            put(CommandId.BACK_BOKEH_BIG_BOKEH_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_BOKEH_BACKDROP_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_BOKEH_COLOR_POP_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_BOKEH_HIGH_KEY_MONO_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_BOKEH_LENS_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_BOKEH_LOW_KEY_MONO_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_BOKEH_STUDIO_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_BOKEH_SPIN_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_BOKEH_ZOOM_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_BOKEH_BIG_BOKEH_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_BOKEH_BACKDROP_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_BOKEH_COLOR_POP_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_BOKEH_HIGH_KEY_MONO_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_BOKEH_LENS_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_BOKEH_LOW_KEY_MONO_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_BOKEH_STUDIO_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_BOKEH_SPIN_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_BOKEH_ZOOM_EFFECT, BokehEffectItemSelectCommand::new);
            // The SINGLE_ group is a third, separate set of keys. An effect chosen under SINGLE_
            // reaches the command as a different id from the same effect under BACK_ or FRONT_.
            put(CommandId.SINGLE_BOKEH_BIG_BOKEH_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.SINGLE_BOKEH_BACKDROP_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.SINGLE_BOKEH_COLOR_POP_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.SINGLE_BOKEH_HIGH_KEY_MONO_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.SINGLE_BOKEH_LENS_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.SINGLE_BOKEH_LOW_KEY_MONO_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.SINGLE_BOKEH_STUDIO_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.SINGLE_BOKEH_SPIN_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.SINGLE_BOKEH_ZOOM_EFFECT, BokehEffectItemSelectCommand::new);
            // The video bokeh groups use a different set of five suffixes (ARTIFY, BIG_BOKEH,
            // COLOR_POP, GLITCH, LENS) but the same command class. That class therefore receives
            // ids from both the photo sets and the video sets.
            put(CommandId.FRONT_VIDEO_BOKEH_ARTIFY_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_VIDEO_BOKEH_BIG_BOKEH_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_VIDEO_BOKEH_COLOR_POP_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_VIDEO_BOKEH_GLITCH_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.FRONT_VIDEO_BOKEH_LENS_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_BOKEH_ARTIFY_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_BOKEH_BIG_BOKEH_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_BOKEH_COLOR_POP_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_BOKEH_GLITCH_EFFECT, BokehEffectItemSelectCommand::new);
            put(CommandId.BACK_VIDEO_BOKEH_LENS_EFFECT, BokehEffectItemSelectCommand::new);
            // The effects, beauty, color-tune and lens-tab menu ids go through LaunchMenuCommand.
            // Because each one's constructor gets its own id, one class serves photo, video,
            // live-focus and other menus.
            put(CommandId.BACK_PHOTO_EFFECTS_MENU, LaunchMenuCommand::new);
            put(CommandId.BACK_VIDEO_EFFECTS_MENU, LaunchMenuCommand::new);
            put(CommandId.FRONT_PHOTO_EFFECTS_MENU, LaunchMenuCommand::new);
            put(CommandId.FRONT_VIDEO_EFFECTS_MENU, LaunchMenuCommand::new);
            put(CommandId.BACK_LIVE_FOCUS_BEAUTY_MENU, LaunchMenuCommand::new);
            put(CommandId.BACK_LIVE_FOCUS_VIDEO_BEAUTY_MENU, LaunchMenuCommand::new);
            put(CommandId.FRONT_LIVE_FOCUS_BEAUTY_MENU, LaunchMenuCommand::new);
            put(CommandId.FRONT_LIVE_FOCUS_VIDEO_BEAUTY_MENU, LaunchMenuCommand::new);
            put(CommandId.SELFIE_FOCUS_BEAUTY_MENU, LaunchMenuCommand::new);
            put(CommandId.FOOD_COLOR_TUNE_MENU, LaunchMenuCommand::new);
            put(CommandId.LENS_TAB_MENU, LaunchMenuCommand::new);
            // Two action-bar ids share ActionBarItemSelectCommand and differ only in the id handed
            // to its constructor.
            put(CommandId.ACTION_BAR_BIXBY_VISION, ActionBarItemSelectCommand::new);
            put(CommandId.ACTION_BAR_AR_EMOJI_EXTERNAL_PACKAGE, ActionBarItemSelectCommand::new);
            // Lens choices are keyed by the mode they belong to: live focus, panorama, pro and
            // video. The same lens suffix under two modes, such as the PRO_ and VIDEO_ WIDE ids,
            // is two keys, and each reaches LensTypeSelectCommand with its own id.
            put(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_NORMAL, LensTypeSelectCommand::new);
            put(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_NORMAL_X2, LensTypeSelectCommand::new);
            put(CommandId.BACK_CAMERA_LIVE_FOCUS_LENS_TYPE_TELE, LensTypeSelectCommand::new);
            put(CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE_WIDE, LensTypeSelectCommand::new);
            put(CommandId.BACK_CAMERA_PANORAMA_LENS_TYPE_NORMAL, LensTypeSelectCommand::new);
            put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE, LensTypeSelectCommand::new);
            put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL, LensTypeSelectCommand::new);
            put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE, LensTypeSelectCommand::new);
            put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE, LensTypeSelectCommand::new);
            put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_WIDE, LensTypeSelectCommand::new);
            put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_NORMAL, LensTypeSelectCommand::new);
            put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_TELE, LensTypeSelectCommand::new);
            put(CommandId.BACK_CAMERA_VIDEO_LENS_TYPE_SECOND_TELE, LensTypeSelectCommand::new);
            // The two front-angle ids, FULL and CROP, share FrontAngleSelectCommand.
            put(CommandId.FRONT_CAMERA_ANGLE_FULL, FrontAngleSelectCommand::new);
            put(CommandId.FRONT_CAMERA_ANGLE_CROP, FrontAngleSelectCommand::new);
            // Shooting-mode switches are built as LaunchShootingModeCommand(receiver, id). Trace:
            // SHOOTING_MODE_PRO becomes new LaunchShootingModeCommand(receiver,
            // SHOOTING_MODE_PRO). The one exception in this run is AR_DOODLE.
            put(CommandId.SHOOTING_MODE_PHOTO, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_SELFIE_FOCUS, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_PRO, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_PANORAMA, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_SLOW_MOTION, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_HYPER_LAPSE, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_FOOD, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_NIGHT, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_LIVE_FOCUS, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_SUPER_SLOW_MOTION, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_VIDEO, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_PRO_VIDEO, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_LIVE_FOCUS_VIDEO, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_MULTI_RECORDING, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_SINGLE_TAKE_PHOTO, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_SINGLE_TAKE_VIDEO, LaunchShootingModeCommand::new);
            // AR_DOODLE is the only shooting-mode id built by a lambda.
            // LaunchArDoodleActivityCommand takes just the receiver, so the id is discarded, and
            // unlike its neighbours this id never reaches LaunchShootingModeCommand.
            put(CommandId.SHOOTING_MODE_AR_DOODLE, (c, i) -> new LaunchArDoodleActivityCommand(c));
            put(CommandId.SHOOTING_MODE_DUAL_RECORDING, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_QR, LaunchShootingModeCommand::new);
            put(CommandId.SHOOTING_MODE_MORE, LaunchShootingModeCommand::new);
            // The ENABLED and DISABLED ids share one class. The id passed to the constructor is
            // the only thing that differs between the two resulting commands.
            put(CommandId.SCENE_OPTIMIZER_BUTTON_ENABLED, SceneOptimizerEnabledCommand::new);
            put(CommandId.SCENE_OPTIMIZER_BUTTON_DISABLED, SceneOptimizerEnabledCommand::new);
            // The front photo night-mode button follows the same two-id pattern, with
            // FrontPhotoNightModeButtonCommand.
            put(CommandId.FRONT_PHOTO_NIGHT_MODE_BUTTON_ENABLED, FrontPhotoNightModeButtonCommand::new);
            put(CommandId.FRONT_PHOTO_NIGHT_MODE_BUTTON_DISABLED, FrontPhotoNightModeButtonCommand::new);
            // This is the largest block. It holds the photo ISO, shutter-speed, exposure-value and
            // kelvin ids, the same four families for video, and then the audio input levels, all
            // built as ProManualSettingSelectCommand(receiver, id). The numbers inside these names
            // are never parsed here: each id is a separate enum key, and a value can be selected
            // only if its exact constant has a put line.
            put(CommandId.ISO_50, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_64, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_80, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_100, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_125, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_160, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_200, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_250, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_320, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_400, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_500, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_640, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_800, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_1600, ProManualSettingSelectCommand::new);
            put(CommandId.ISO_3200, ProManualSettingSelectCommand::new);
            // The photo shutter-speed run continues well past the largest VIDEO_ shutter suffix.
            // The longer photo suffixes have no VIDEO_ counterpart in this table.
            put(CommandId.SHUTTER_SPEED_42, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_63, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_83, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_125, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_167, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_250, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_333, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_500, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_667, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_1000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_1333, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_2000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_2857, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_4000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_5556, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_8000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_11111, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_16667, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_20000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_22222, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_33333, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_50000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_66667, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_100000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_125000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_166667, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_250000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_300000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_500000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_1000000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_2000000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_4000000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_8000000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_10000000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_15000000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_20000000, ProManualSettingSelectCommand::new);
            put(CommandId.SHUTTER_SPEED_30000000, ProManualSettingSelectCommand::new);
            // The exposure ids run from the MINUS_2_0 suffix through EXPOSURE_VALUE_0 to PLUS_2_0,
            // one step of the last digit at a time, forty-one keys in all. The VIDEO_ run below
            // lists the same forty-one suffixes.
            put(CommandId.EXPOSURE_VALUE_MINUS_2_0, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_1_9, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_1_8, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_1_7, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_1_6, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_1_5, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_1_4, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_1_3, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_1_2, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_1_1, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_1_0, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_0_9, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_0_8, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_0_7, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_0_6, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_0_5, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_0_4, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_0_3, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_0_2, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_MINUS_0_1, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_0, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_0_1, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_0_2, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_0_3, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_0_4, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_0_5, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_0_6, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_0_7, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_0_8, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_0_9, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_1_0, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_1_1, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_1_2, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_1_3, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_1_4, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_1_5, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_1_6, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_1_7, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_1_8, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_1_9, ProManualSettingSelectCommand::new);
            put(CommandId.EXPOSURE_VALUE_PLUS_2_0, ProManualSettingSelectCommand::new);
            // The kelvin ids rise by 100 in their suffix, from 2300K to 10000K, which makes
            // seventy-eight keys. A value between two steps has no constant and so cannot be built
            // here.
            put(CommandId.KELVIN_VALUE_2300K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_2400K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_2500K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_2600K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_2700K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_2800K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_2900K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_3000K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_3100K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_3200K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_3300K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_3400K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_3500K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_3600K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_3700K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_3800K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_3900K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_4000K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_4100K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_4200K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_4300K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_4400K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_4500K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_4600K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_4700K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_4800K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_4900K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_5000K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_5100K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_5200K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_5300K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_5400K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_5500K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_5600K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_5700K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_5800K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_5900K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_6000K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_6100K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_6200K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_6300K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_6400K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_6500K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_6600K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_6700K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_6800K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_6900K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_7000K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_7100K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_7200K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_7300K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_7400K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_7500K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_7600K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_7700K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_7800K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_7900K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_8000K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_8100K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_8200K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_8300K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_8400K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_8500K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_8600K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_8700K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_8800K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_8900K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_9000K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_9100K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_9200K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_9300K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_9400K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_9500K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_9600K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_9700K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_9800K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_9900K, ProManualSettingSelectCommand::new);
            put(CommandId.KELVIN_VALUE_10000K, ProManualSettingSelectCommand::new);
            // The VIDEO_ ISO ids repeat the fifteen photo ISO suffixes as separate keys with the
            // same factory.
            put(CommandId.VIDEO_ISO_50, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_64, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_80, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_100, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_125, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_160, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_200, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_250, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_320, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_400, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_500, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_640, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_800, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_1600, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_ISO_3200, ProManualSettingSelectCommand::new);
            // The VIDEO_ shutter-speed run stops at the 33333 suffix, so it is shorter than the
            // photo run above.
            put(CommandId.VIDEO_SHUTTER_SPEED_42, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_63, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_83, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_125, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_167, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_250, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_333, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_500, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_667, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_1000, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_1333, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_2000, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_2857, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_4000, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_5556, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_8000, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_11111, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_16667, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_20000, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_22222, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_SHUTTER_SPEED_33333, ProManualSettingSelectCommand::new);
            // The VIDEO_ exposure values mirror the photo exposure run key for key, each under its
            // own VIDEO_ constant.
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_2_0, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_9, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_8, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_7, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_6, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_5, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_4, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_3, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_2, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_1, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_1_0, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_9, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_8, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_7, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_6, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_5, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_4, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_3, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_2, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_MINUS_0_1, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_0, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_1, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_2, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_3, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_4, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_5, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_6, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_7, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_8, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_0_9, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_0, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_1, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_2, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_3, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_4, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_5, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_6, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_7, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_8, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_1_9, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_EXPOSURE_VALUE_PLUS_2_0, ProManualSettingSelectCommand::new);
            // The VIDEO_ kelvin run matches the photo kelvin run, seventy-eight keys from 2300K to
            // 10000K.
            put(CommandId.VIDEO_KELVIN_VALUE_2300K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_2400K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_2500K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_2600K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_2700K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_2800K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_2900K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_3000K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_3100K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_3200K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_3300K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_3400K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_3500K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_3600K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_3700K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_3800K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_3900K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_4000K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_4100K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_4200K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_4300K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_4400K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_4500K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_4600K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_4700K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_4800K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_4900K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_5000K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_5100K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_5200K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_5300K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_5400K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_5500K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_5600K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_5700K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_5800K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_5900K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_6000K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_6100K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_6200K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_6300K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_6400K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_6500K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_6600K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_6700K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_6800K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_6900K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_7000K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_7100K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_7200K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_7300K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_7400K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_7500K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_7600K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_7700K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_7800K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_7900K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_8000K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_8100K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_8200K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_8300K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_8400K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_8500K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_8600K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_8700K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_8800K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_8900K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_9000K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_9100K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_9200K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_9300K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_9400K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_9500K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_9600K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_9700K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_9800K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_9900K, ProManualSettingSelectCommand::new);
            put(CommandId.VIDEO_KELVIN_VALUE_10000K, ProManualSettingSelectCommand::new);
            // Four audio input sources each list twenty-five levels, from MINUS_12 through 0 to
            // PLUS_12: internal mic, wired, bluetooth and bluetooth mix. Although these are audio
            // settings, they go to the same ProManualSettingSelectCommand as the camera values.
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_12, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_11, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_10, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_9, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_8, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_7, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_6, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_5, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_4, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_3, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_2, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_1, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_0, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_1, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_2, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_3, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_4, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_5, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_6, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_7, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_8, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_9, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_10, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_11, ProManualSettingSelectCommand::new);
            put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_12, ProManualSettingSelectCommand::new);
            // The wired-input levels use the same twenty-five suffixes as the internal mic, with
            // their own keys.
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_12, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_11, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_10, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_9, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_8, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_7, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_6, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_5, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_4, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_3, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_2, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_1, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_0, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_1, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_2, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_3, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_4, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_5, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_6, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_7, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_8, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_9, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_10, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_11, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_12, ProManualSettingSelectCommand::new);
            // The bluetooth-input levels are another twenty-five keys with the same suffix pattern
            // and factory.
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_12, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_11, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_10, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_9, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_8, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_7, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_6, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_5, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_4, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_3, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_2, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_1, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_0, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_1, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_2, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_3, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_4, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_5, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_6, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_7, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_8, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_9, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_10, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_11, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_12, ProManualSettingSelectCommand::new);
            // The bluetooth-mix levels are a fourth set, distinct from plain bluetooth, ending the
            // pro manual block.
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_12, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_11, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_10, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_9, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_8, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_7, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_6, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_5, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_4, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_3, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_2, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_1, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_0, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_1, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_2, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_3, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_4, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_5, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_6, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_7, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_8, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_9, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_10, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_11, ProManualSettingSelectCommand::new);
            put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_12, ProManualSettingSelectCommand::new);
            // The night hyper-lapse auto button has an OFF id and an ON id, both mapped to
            // NightHyperlapseAutoEnabledCommand.
            put(CommandId.HYPER_LAPSE_NIGHT_AUTO_BUTTON_OFF, NightHyperlapseAutoEnabledCommand::new);
            put(CommandId.HYPER_LAPSE_NIGHT_AUTO_BUTTON_ON, NightHyperlapseAutoEnabledCommand::new);
            // Six multi-recording view ids share MultiRecordingViewItemSelectCommand: WIDE,
            // NORMAL, TELE and three AUTO_TRACKING variants numbered 1 to 3.
            put(CommandId.MULTI_RECORDING_VIEW_WIDE, MultiRecordingViewItemSelectCommand::new);
            put(CommandId.MULTI_RECORDING_VIEW_NORMAL, MultiRecordingViewItemSelectCommand::new);
            put(CommandId.MULTI_RECORDING_VIEW_TELE, MultiRecordingViewItemSelectCommand::new);
            put(CommandId.MULTI_RECORDING_VIEW_AUTO_TRACKING_1, MultiRecordingViewItemSelectCommand::new);
            put(CommandId.MULTI_RECORDING_VIEW_AUTO_TRACKING_2, MultiRecordingViewItemSelectCommand::new);
            put(CommandId.MULTI_RECORDING_VIEW_AUTO_TRACKING_3, MultiRecordingViewItemSelectCommand::new);
            // BackButtonSelectCommand needs only the receiver, so its lambda drops the id like the
            // other receiver-only entries.
            put(CommandId.BACK_BUTTON, (c, i) -> new BackButtonSelectCommand(c));
            // The last five entries of the main table are selfie-tone ids, two of them with a V2_
            // prefix, and all use SelfieToneItemSelectCommand.
            put(CommandId.SELFIE_TONE_WARM, SelfieToneItemSelectCommand::new);
            put(CommandId.SELFIE_TONE_ORIGINAL, SelfieToneItemSelectCommand::new);
            put(CommandId.SELFIE_TONE_COOL, SelfieToneItemSelectCommand::new);
            put(CommandId.SELFIE_TONE_V2_NATURAL, SelfieToneItemSelectCommand::new);
            put(CommandId.SELFIE_TONE_V2_BRIGHT, SelfieToneItemSelectCommand::new);
        }
    };

    /**
     * A second table, for filter ids that carry an extra int besides the id. Its factories match
     * SubBuilder, so FilterSelectCommand must have a constructor accepting (CommandInterface,
     * CommandId, int). It is filled by the same double-brace pattern as mCommandMap and is read
     * only by buildFilterCommand; buildCommand never looks here.
     */
    private static final Map<CommandId, SubBuilder> mFilterCommandMap = new HashMap<CommandId, SubBuilder>() {
        {
            // Six filter ids, from FILTER to MY_FILTER_NONE, all build FilterSelectCommand. The id
            // and the int travel to it unchanged. Trace: buildFilterCommand(CommandId.FILTER, 3,
            // r) evaluates new FilterSelectCommand(r, CommandId.FILTER, 3).
            put(CommandId.FILTER, FilterSelectCommand::new);
            put(CommandId.FILTER_NONE, FilterSelectCommand::new);
            put(CommandId.FILTER_DOWNLOAD, FilterSelectCommand::new);
            put(CommandId.MY_FILTER, FilterSelectCommand::new);
            put(CommandId.CREATE_MY_FILTER, FilterSelectCommand::new);
            put(CommandId.MY_FILTER_NONE, FilterSelectCommand::new);
        }
    };

    /**
     * The constructor is private and empty, so no instance can be created from outside the class,
     * and all use goes through the static methods.
     */
    private CommandBuilder() {
    }

    /**
     * Returns a new command for id, bound to receiver, or null. The flow: reject a null receiver,
     * look the id up in mCommandMap, and if a factory is found call it with the receiver and the
     * id. No exception is thrown for an unknown id, so callers must check for null before using
     * the result.
     */
    public static MenuCommand buildCommand(final CommandId id, final CommandInterface receiver) {
        // The receiver is checked before the lookup, so even a known id gives null when there is
        // no receiver. It also means no factory is ever called with a null receiver.
        if (receiver == null) {
            return null;
        }

        // HashMap.get returns null both for an id absent from the table and for a null id, because
        // no null key was put. In either case the method falls through to the final return.
        Builder builder = mCommandMap.get(id);
        // A found factory is called with the same id that was used for the lookup. This is how
        // shared classes such as ManualBeautyItemSelectCommand get the exact choice, while lambda
        // entries simply ignore it.
        if (builder != null) {
            return builder.build(receiver, id);
        }

        // This is reached for any id without an entry, including the six filter ids, which are
        // registered only in mFilterCommandMap.
        return null;
    }

    /**
     * Same shape as buildCommand, but it uses mFilterCommandMap, and subCommand is handed to the
     * factory unchanged. This method does not check its range, so any int, negative or zero
     * included, reaches the constructor.
     */
    public static MenuCommand buildFilterCommand(final CommandId id, final int subCommand, final CommandInterface receiver) {
        // As in buildCommand, a null receiver ends the call before any lookup, whatever the id and
        // subCommand.
        if (receiver == null) {
            return null;
        }

        // The lookup uses only the id; subCommand plays no part in choosing the factory.
        SubBuilder builder = mFilterCommandMap.get(id);
        if (builder != null) {
            // Arguments are passed in SubBuilder order: receiver, id, subCommand.
            return builder.build(receiver, id, subCommand);
        }

        // Returns null for any id outside the six filter entries, for example a quick-setting id,
        // even though buildCommand would accept it.
        return null;
    }

    @FunctionalInterface
    private interface Builder {
        MenuCommand build(CommandInterface receiver, CommandId id);
    }

    /**
     * Like Builder, with an extra int; used only by mFilterCommandMap and buildFilterCommand.
     */
    @FunctionalInterface
    private interface SubBuilder {
        /**
         * subCommand arrives exactly as the caller of buildFilterCommand gave it, with no
         * translation in between.
         */
        MenuCommand build(CommandInterface receiver, CommandId id, final int subCommand);
    }
}
