/*
 * Maps each CommandId to an executor object. A static table gives every listed id a numeric type
 * held in a CommandMeta, and create turns that type into a CommandExecutor wired to the caller's
 * CommandInterface. The table is filled once, during class initialization, so it is complete
 * before any create call can read it. Ids absent from the table resolve to type 0, which, like
 * type 1, returns the one shared noOpHandler rather than a new object. Types 2 through 13 choose
 * among ParamCommand, PreviewCommand and SimpleCommand with fixed integer arguments, and any other
 * type, 14 included, drops to the default SimpleCommand.
 */
package app.camera.commandmap;

import com.samsung.android.app.galaxyraw.core2.processor.draftSaving.MenuCommandSupplier;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface;

import java.util.Optional;

/**
 * Declared abstract, so the class itself cannot be instantiated; every member is static and is
 * reached through the class name.
 */
public abstract class CommandFactory {
    /**
     * One instance created at class initialization and returned by every create call whose type is
     * 0 or 1. Callers for EMPTY and for unknown ids therefore all receive this same object, and
     * any state it holds is shared among them. Its initializer appears above the static block, so
     * Java sets it before that block runs.
     */
    public static final NoOpCommand noOpHandler = new NoOpCommand();
    /**
     * Assigned exactly once, at the end of the static block, and read by create on every call. The
     * reference cannot be reassigned after class initialization. The ids put here are the only
     * ones that get a type other than the fallback 0.
     */
    public static final CommandTypeMap commandTypes;

    static {
        // Filled in a local variable and published to commandTypes only after the last put. Code
        // reading commandTypes therefore never sees a partly built table through that field.
        CommandTypeMap commandTypeMap = new CommandTypeMap();
        // EMPTY is the only entry with type 1. In create it shares a branch with type 0, so it
        // yields noOpHandler just as an id missing from the table does.
        commandTypeMap.put(CommandId.EMPTY, new CommandMeta(1));
        // SWITCH_CAMERA is the only id with type 8. create builds a PreviewCommand from the
        // interface alone for it, and the id is not passed to that constructor.
        commandTypeMap.put(CommandId.SWITCH_CAMERA, new CommandMeta(8));
        // Type 7 covers every entry from here through PICTURE_FORMAT_INDICATOR_RAW_AND_JPEG, 35
        // ids in all. Each one makes create build a ParamCommand with the id and the argument 6.
        // For example, BACK_FLASH_AUTO gives new ParamCommand(ci, BACK_FLASH_AUTO, 6).
        commandTypeMap.put(CommandId.BACK_FLASH_OFF, new CommandMeta(7));
        commandTypeMap.put(CommandId.BACK_FLASH_AUTO, new CommandMeta(7));
        commandTypeMap.put(CommandId.BACK_FLASH_ON, new CommandMeta(7));
        commandTypeMap.put(CommandId.FRONT_FLASH_OFF, new CommandMeta(7));
        commandTypeMap.put(CommandId.FRONT_FLASH_AUTO, new CommandMeta(7));
        commandTypeMap.put(CommandId.FRONT_FLASH_ON, new CommandMeta(7));
        // The timer ids follow the same pattern as the flash ids, in off, 2S, 5S and 10S variants
        // for back and front. All eight use type 7, so the switch does not tell them apart; only
        // the id passed on to ParamCommand does.
        commandTypeMap.put(CommandId.BACK_TIMER_OFF, new CommandMeta(7));
        commandTypeMap.put(CommandId.BACK_TIMER_2S, new CommandMeta(7));
        commandTypeMap.put(CommandId.BACK_TIMER_5S, new CommandMeta(7));
        commandTypeMap.put(CommandId.BACK_TIMER_10S, new CommandMeta(7));
        commandTypeMap.put(CommandId.FRONT_TIMER_OFF, new CommandMeta(7));
        commandTypeMap.put(CommandId.FRONT_TIMER_2S, new CommandMeta(7));
        commandTypeMap.put(CommandId.FRONT_TIMER_5S, new CommandMeta(7));
        commandTypeMap.put(CommandId.FRONT_TIMER_10S, new CommandMeta(7));
        // The three metering ids also use type 7. As with the rest of this group, the third
        // ParamCommand argument is 6 for all of them, so any distinction between them rests on the
        // id alone.
        commandTypeMap.put(CommandId.EXPOSURE_METERING_CENTER, new CommandMeta(7));
        commandTypeMap.put(CommandId.EXPOSURE_METERING_MATRIX, new CommandMeta(7));
        commandTypeMap.put(CommandId.EXPOSURE_METERING_SPOT, new CommandMeta(7));
        // Picture ratio ids come in the same five variants for back and front, and all ten map to
        // type 7.
        commandTypeMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION, new CommandMeta(7));
        commandTypeMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL, new CommandMeta(7));
        commandTypeMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_WIDE, new CommandMeta(7));
        commandTypeMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_SQUARE, new CommandMeta(7));
        commandTypeMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_FULL, new CommandMeta(7));
        commandTypeMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION, new CommandMeta(7));
        commandTypeMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_NORMAL, new CommandMeta(7));
        commandTypeMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_WIDE, new CommandMeta(7));
        commandTypeMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_SQUARE, new CommandMeta(7));
        commandTypeMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL, new CommandMeta(7));
        // Of the pro picture ratio ids, only the high-resolution one is listed. It shares type 7
        // with the size ids that follow.
        commandTypeMap.put(CommandId.BACK_PRO_PICTURE_RATIO_HIGH_RESOLUTION, new CommandMeta(7));
        // The pro picture size ids (12MP, 24MP, 50MP and 200MP) each map to type 7, so create
        // builds ParamCommand(ci, id, 6) for each of them.
        commandTypeMap.put(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_12MP, new CommandMeta(7));
        commandTypeMap.put(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_24MP, new CommandMeta(7));
        commandTypeMap.put(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_50MP, new CommandMeta(7));
        commandTypeMap.put(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_200MP, new CommandMeta(7));
        // Three picture format indicator ids close the type 7 group. The entries after them switch
        // to other types.
        commandTypeMap.put(CommandId.PICTURE_FORMAT_INDICATOR_JPEG, new CommandMeta(7));
        commandTypeMap.put(CommandId.PICTURE_FORMAT_INDICATOR_RAW_ONLY, new CommandMeta(7));
        commandTypeMap.put(CommandId.PICTURE_FORMAT_INDICATOR_RAW_AND_JPEG, new CommandMeta(7));
        // Type 12 marks the menu ids listed here and the labs and preview menu ids further down,
        // 14 entries in total. For each one create builds ParamCommand(ci, id, 7). Note that the
        // table type 12 and the constructor argument 7 are different numbers.
        commandTypeMap.put(CommandId.BACK_MANUAL_FLASH_MENU, new CommandMeta(12));
        commandTypeMap.put(CommandId.MULTI_AF_MODE_MENU, new CommandMeta(12));
        commandTypeMap.put(CommandId.HISTOGRAM_MENU, new CommandMeta(12));
        commandTypeMap.put(CommandId.PICTURE_FORMAT_MENU, new CommandMeta(12));
        commandTypeMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU, new CommandMeta(12));
        // LAUNCH_SETTING_ACTIVITY is the only entry with type 14. create has no case 14, so this
        // id reaches the default branch and gets new SimpleCommand(ci, 1).
        commandTypeMap.put(CommandId.LAUNCH_SETTING_ACTIVITY, new CommandMeta(14));
        // Type 2 covers these three tab and monitor menu ids. create maps type 2 to
        // ParamCommand(ci, id, 2), the only type whose constructor argument equals its table
        // value.
        commandTypeMap.put(CommandId.LENS_TAB_MENU, new CommandMeta(2));
        commandTypeMap.put(CommandId.BACK_PRO_EXPOSURE_MONITOR_MENU, new CommandMeta(2));
        commandTypeMap.put(CommandId.FRONT_PRO_EXPOSURE_MONITOR_MENU, new CommandMeta(2));
        // Type 3 covers the four pro lens type ids, WIDE through SECOND_TELE. Each becomes
        // ParamCommand(ci, id, 4).
        commandTypeMap.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE, new CommandMeta(3));
        commandTypeMap.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL, new CommandMeta(3));
        commandTypeMap.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE, new CommandMeta(3));
        commandTypeMap.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE, new CommandMeta(3));
        // Type 4 covers the two front camera angle ids. create maps them to ParamCommand(ci, id,
        // 0).
        commandTypeMap.put(CommandId.FRONT_CAMERA_ANGLE_FULL, new CommandMeta(4));
        commandTypeMap.put(CommandId.FRONT_CAMERA_ANGLE_CROP, new CommandMeta(4));
        // SHOOTING_MODE_PRO is the only id with type 5. It becomes ParamCommand(ci, id, 3).
        commandTypeMap.put(CommandId.SHOOTING_MODE_PRO, new CommandMeta(5));
        // Type 6 starts here and runs through the last AUDIO_BLUETOOTH_MIX entry. This block lists
        // EXPOSURE_VALUE ids from MINUS_4_0 to PLUS_4_0 in steps whose names differ by 0_1, which
        // makes 81 ids. Every one of them becomes ParamCommand(ci, id, 5).
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_4_0, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_3_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_3_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_3_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_3_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_3_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_3_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_3_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_3_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_3_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_3_0, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_2_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_2_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_2_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_2_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_2_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_2_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_2_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_2_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_2_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_2_0, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_1_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_1_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_1_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_1_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_1_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_1_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_1_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_1_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_1_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_1_0, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_0_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_0_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_0_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_0_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_0_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_0_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_0_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_0_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_MINUS_0_1, new CommandMeta(6));
        // EXPOSURE_VALUE_0 sits in the middle of the run, with 40 entries on each side. It gets
        // the same type 6 as its neighbours.
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_0, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_0_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_0_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_0_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_0_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_0_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_0_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_0_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_0_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_0_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_1_0, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_1_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_1_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_1_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_1_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_1_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_1_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_1_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_1_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_1_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_2_0, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_2_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_2_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_2_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_2_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_2_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_2_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_2_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_2_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_2_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_3_0, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_3_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_3_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_3_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_3_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_3_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_3_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_3_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_3_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_3_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.EXPOSURE_VALUE_PLUS_4_0, new CommandMeta(6));
        // The KELVIN_VALUE ids run from 2300K to 10000K in names that step by 100, which is 78
        // ids, all of type 6. For example, create(KELVIN_VALUE_5000K, ci) finds 6 and returns
        // ParamCommand(ci, KELVIN_VALUE_5000K, 5).
        commandTypeMap.put(CommandId.KELVIN_VALUE_2300K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_2400K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_2500K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_2600K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_2700K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_2800K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_2900K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_3000K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_3100K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_3200K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_3300K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_3400K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_3500K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_3600K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_3700K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_3800K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_3900K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_4000K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_4100K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_4200K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_4300K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_4400K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_4500K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_4600K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_4700K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_4800K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_4900K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_5000K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_5100K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_5200K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_5300K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_5400K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_5500K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_5600K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_5700K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_5800K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_5900K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_6000K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_6100K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_6200K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_6300K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_6400K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_6500K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_6600K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_6700K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_6800K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_6900K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_7000K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_7100K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_7200K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_7300K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_7400K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_7500K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_7600K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_7700K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_7800K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_7900K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_8000K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_8100K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_8200K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_8300K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_8400K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_8500K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_8600K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_8700K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_8800K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_8900K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_9000K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_9100K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_9200K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_9300K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_9400K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_9500K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_9600K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_9700K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_9800K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_9900K, new CommandMeta(6));
        commandTypeMap.put(CommandId.KELVIN_VALUE_10000K, new CommandMeta(6));
        // Four input level families follow, each named MINUS_12 through PLUS_12. That is 25 ids
        // per family, all of type 6. This first family is for the internal mic.
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_12, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_11, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_10, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_0, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_10, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_11, new CommandMeta(6));
        commandTypeMap.put(CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_12, new CommandMeta(6));
        // The wired input level family repeats the same 25-id pattern with type 6.
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_12, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_11, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_10, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_0, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_10, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_11, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_12, new CommandMeta(6));
        // The bluetooth input level family repeats the pattern again, with 25 ids of type 6.
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_12, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_11, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_10, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_0, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_10, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_11, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_12, new CommandMeta(6));
        // The bluetooth mix family is the last type 6 block. Together with the exposure, kelvin
        // and other level blocks, it makes 259 ids that share type 6.
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_12, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_11, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_10, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_0, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_1, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_2, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_3, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_4, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_5, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_6, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_7, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_8, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_9, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_10, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_11, new CommandMeta(6));
        commandTypeMap.put(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_12, new CommandMeta(6));
        // BACK_BUTTON is the only id with type 9. create gives it SimpleCommand(ci, 0), and the id
        // itself is not passed along.
        commandTypeMap.put(CommandId.BACK_BUTTON, new CommandMeta(9));
        // Type 10 covers the five selfie tone ids, including the two V2 variants. Each becomes
        // ParamCommand(ci, id, 9).
        commandTypeMap.put(CommandId.SELFIE_TONE_WARM, new CommandMeta(10));
        commandTypeMap.put(CommandId.SELFIE_TONE_ORIGINAL, new CommandMeta(10));
        commandTypeMap.put(CommandId.SELFIE_TONE_COOL, new CommandMeta(10));
        commandTypeMap.put(CommandId.SELFIE_TONE_V2_NATURAL, new CommandMeta(10));
        commandTypeMap.put(CommandId.SELFIE_TONE_V2_BRIGHT, new CommandMeta(10));
        // Type 11 covers the two multi-exposure shutter ids and the two astro on/off ids, four ids
        // in all. Each becomes ParamCommand(ci, id, 1).
        commandTypeMap.put(CommandId.LABS_MULTI_EXPOSURE_SHUTTER_SERIES, new CommandMeta(11));
        commandTypeMap.put(CommandId.LABS_MULTI_EXPOSURE_SHUTTER_MANUAL, new CommandMeta(11));
        commandTypeMap.put(CommandId.LABS_ASTRO_SHOOTING_MODE_ON, new CommandMeta(11));
        commandTypeMap.put(CommandId.LABS_ASTRO_SHOOTING_MODE_OFF, new CommandMeta(11));
        // DUAL_PREVIEW_MENU returns to type 12, the same type as the menu ids near the top of the
        // table.
        commandTypeMap.put(CommandId.DUAL_PREVIEW_MENU, new CommandMeta(12));
        // REAR_SELFIE_MENU is the only id with type 13, which is placed between two type 12
        // entries. It becomes ParamCommand(ci, id, 8), not the argument 7 its neighbours get.
        commandTypeMap.put(CommandId.REAR_SELFIE_MENU, new CommandMeta(13));
        // The labs menu ids from here onward, and PREVIEW_POSITION_MENU after them, all map to
        // type 12.
        commandTypeMap.put(CommandId.LABS_MULTI_EXPOSURE_MENU, new CommandMeta(12));
        commandTypeMap.put(CommandId.LABS_ASTRO_MENU, new CommandMeta(12));
        commandTypeMap.put(CommandId.LABS_ASTRO_PORTRAIT_MENU, new CommandMeta(12));
        commandTypeMap.put(CommandId.LABS_ND_FILTER_MENU, new CommandMeta(12));
        commandTypeMap.put(CommandId.LABS_VIRTUAL_APERTURE_MENU, new CommandMeta(12));
        commandTypeMap.put(CommandId.LABS_OCEAN_MODE_MENU, new CommandMeta(12));
        commandTypeMap.put(CommandId.LABS_VIRTUAL_REFLECTOR_MENU, new CommandMeta(12));
        // This is the last entry. No id in the table has type 0, so create reaches type 0 only
        // through the fallback for ids that are not listed.
        commandTypeMap.put(CommandId.PREVIEW_POSITION_MENU, new CommandMeta(12));
        
        // Publishes the finished table. After this point commandTypes is fixed for the life of the
        // class.
        commandTypes = commandTypeMap;
    }

    /**
     * Builds the executor for one command. It looks the id up in commandTypes, switches on the
     * stored type and returns either the shared noOpHandler or a new object built from ci. Only
     * PreviewCommand and SimpleCommand are built without the id. Every call except those for types
     * 0 and 1 allocates a fresh executor.
     */
    public static CommandExecutor create(CommandId id, CommandInterface ci) {
        // Ids missing from the map fall back to type 0
        CommandMeta fallback = new CommandMeta(0);
        // Every branch of the switch below assigns this variable, including default, so Java's
        // definite-assignment rule is met before the return.
        CommandExecutor executor;
        // The table value picks the branch. For example, HISTOGRAM_MENU is stored as 12 and
        // reaches case 12, while an id that is not in the table gets the fallback's type 0 and
        // reaches case 0.
        switch (commandTypes.getOrDefault(id, fallback).type) {
            // Types 0 and 1 fall through to the same branch. Both return the static noOpHandler
            // instead of allocating an executor.
            case 0:
            case 1:
                executor = noOpHandler;
                break;
            // From here on, the case number is the table type, and the last constructor argument
            // is a separate value that often differs from it. For example, type 2 keeps 2, but
            // type 3 passes 4.
            case 2:
                executor = new ParamCommand(ci, id, 2);
                break;
            // Type 3 (the pro lens ids) passes 4.
            case 3:
                executor = new ParamCommand(ci, id, 4);
                break;
            // Type 4 (the front angle ids) passes 0.
            case 4:
                executor = new ParamCommand(ci, id, 0);
                break;
            // Type 5 (SHOOTING_MODE_PRO) passes 3.
            case 5:
                executor = new ParamCommand(ci, id, 3);
                break;
            // Type 6 is reached by the largest group, the 259 value-step ids, and all of them pass
            // 5.
            case 6:
                executor = new ParamCommand(ci, id, 5);
                break;
            // Type 7 is reached by the 35 flash, timer, metering, ratio, size and format ids, and
            // all of them pass 6.
            case 7:
                executor = new ParamCommand(ci, id, 6);
                break;
            // Type 8 is reached only by SWITCH_CAMERA. PreviewCommand takes ci alone, so the id is
            // dropped at this point.
            case 8:
                executor = new PreviewCommand(ci);
                break;
            // Type 9 is reached only by BACK_BUTTON. It builds SimpleCommand with 0, whereas
            // default builds it with 1.
            case 9:
                executor = new SimpleCommand(ci, 0);
                break;
            // Type 10 (the selfie tone ids) passes 9.
            case 10:
                executor = new ParamCommand(ci, id, 9);
                break;
            // Type 11 (the labs shutter and astro on/off ids) passes 1.
            case 11:
                executor = new ParamCommand(ci, id, 1);
                break;
            // Type 12, shared by 14 menu ids, passes 7.
            case 12:
                executor = new ParamCommand(ci, id, 7);
                break;
            // Type 13 is reached only by REAR_SELFIE_MENU, which passes 8.
            case 13:
                executor = new ParamCommand(ci, id, 8);
                break;
            // Catches every type without its own case. In the table shown, that is only 14, from
            // LAUNCH_SETTING_ACTIVITY. A new type value added to the table without a matching case
            // also lands here and gets SimpleCommand(ci, 1).
            default:
                executor = new SimpleCommand(ci, 1);
        }
        // orElseThrow invokes the supplier only when the Optional is empty, that is, when executor
        // is null. In that case it throws what the supplier built from the id and 9; otherwise the
        // executor is returned unchanged.
        return Optional.ofNullable(executor)
                .orElseThrow(new MenuCommandSupplier(id, 9));
    }
}
