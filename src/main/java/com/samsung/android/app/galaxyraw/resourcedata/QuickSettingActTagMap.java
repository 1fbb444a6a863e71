/*
 * Turns a quick-setting command into a text tag for that command, either a fixed string from a
 * lookup table or a localized resource string. A static EnumMap is filled once, when the class is
 * initialized, and is only read after that. getActTag asks QuickSettingResourceIdMap for the
 * command's resource entry and uses its subtitle id to choose the source. When the subtitle id is
 * non-zero, the tag comes from the table and does not depend on the device language. When it is
 * zero, the tag comes from the entry's title resource in the caller's current locale.
 */
package com.samsung.android.app.galaxyraw.resourcedata;

import android.content.Context;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.EnumMap;

/**
 * Static-only holder with no instance state; every lookup goes through getActTag, so callers never
 * touch the table directly.
 */
public class QuickSettingActTagMap {

    /**
     * Keyed by CommandId, with at most one tag per constant; EnumMap rejects null keys on put, and
     * get returns null for any constant never added below. Only the static block writes to this
     * private field, so after class initialization it is read-only within this class.
     */
    private static EnumMap<CommandId, String> mQuickSettingActTagMap;

    static {
        // Class initialization finishes before any getActTag call can run, so a reader always sees
        // the table with every entry below already in place.
        mQuickSettingActTagMap = new EnumMap<>(CommandId.class);
        // Tags are spelled out as literals rather than taken from CommandId.name(), so renaming an
        // enum constant leaves its tag string unchanged.
        mQuickSettingActTagMap.put(CommandId.BACK_FLASH_AUTO, "BACK_FLASH_AUTO");
        mQuickSettingActTagMap.put(CommandId.BACK_FLASH_OFF, "BACK_FLASH_OFF");
        mQuickSettingActTagMap.put(CommandId.BACK_FLASH_ON, "BACK_FLASH_ON");
        mQuickSettingActTagMap.put(CommandId.BACK_TORCH_AUTO, "BACK_TORCH_AUTO");
        mQuickSettingActTagMap.put(CommandId.BACK_TORCH_OFF, "BACK_TORCH_OFF");
        mQuickSettingActTagMap.put(CommandId.BACK_TORCH_ON, "BACK_TORCH_ON");
        // Front and back camera settings are separate keys; a command that exists for only one
        // facing gets a tag only for that facing, and the other side's lookup returns null.
        mQuickSettingActTagMap.put(CommandId.FRONT_FLASH_AUTO, "FRONT_FLASH_AUTO");
        mQuickSettingActTagMap.put(CommandId.FRONT_FLASH_OFF, "FRONT_FLASH_OFF");
        mQuickSettingActTagMap.put(CommandId.FRONT_FLASH_ON, "FRONT_FLASH_ON");
        // Each timer duration has its own key and tag, so adding another duration means adding an
        // entry for both the back and the front camera.
        mQuickSettingActTagMap.put(CommandId.BACK_TIMER_OFF, "BACK_TIMER_OFF");
        mQuickSettingActTagMap.put(CommandId.BACK_TIMER_2S, "BACK_TIMER_2S");
        mQuickSettingActTagMap.put(CommandId.BACK_TIMER_5S, "BACK_TIMER_5S");
        mQuickSettingActTagMap.put(CommandId.BACK_TIMER_10S, "BACK_TIMER_10S");
        mQuickSettingActTagMap.put(CommandId.FRONT_TIMER_OFF, "FRONT_TIMER_OFF");
        mQuickSettingActTagMap.put(CommandId.FRONT_TIMER_2S, "FRONT_TIMER_2S");
        mQuickSettingActTagMap.put(CommandId.FRONT_TIMER_5S, "FRONT_TIMER_5S");
        mQuickSettingActTagMap.put(CommandId.FRONT_TIMER_10S, "FRONT_TIMER_10S");
        // Metering options have no BACK_ or FRONT_ prefix, so a single entry serves whichever
        // camera issues the command.
        mQuickSettingActTagMap.put(CommandId.EXPOSURE_METERING_CENTER, "EXPOSURE_METERING_CENTER");
        mQuickSettingActTagMap.put(CommandId.EXPOSURE_METERING_MATRIX, "EXPOSURE_METERING_MATRIX");
        mQuickSettingActTagMap.put(CommandId.EXPOSURE_METERING_SPOT, "EXPOSURE_METERING_SPOT");
        // This is the one entry whose tag is not the constant's own name:
        // RECORDING_MOTION_SPEED_4X_AUTO yields "RECORDING_MOTION_SPEED_AUTO", with the 4X
        // dropped. Code that matches on tag text must expect this spelling rather than the enum
        // name.
        mQuickSettingActTagMap.put(CommandId.RECORDING_MOTION_SPEED_4X_AUTO, "RECORDING_MOTION_SPEED_AUTO");
        mQuickSettingActTagMap.put(CommandId.RECORDING_MOTION_SPEED_4X, "RECORDING_MOTION_SPEED_4X");
        mQuickSettingActTagMap.put(CommandId.RECORDING_MOTION_SPEED_8X, "RECORDING_MOTION_SPEED_8X");
        mQuickSettingActTagMap.put(CommandId.RECORDING_MOTION_SPEED_16X, "RECORDING_MOTION_SPEED_16X");
        mQuickSettingActTagMap.put(CommandId.RECORDING_MOTION_SPEED_32X, "RECORDING_MOTION_SPEED_32X");
        mQuickSettingActTagMap.put(CommandId.RECORDING_MOTION_SPEED_64X, "RECORDING_MOTION_SPEED_64X");
        // Back and front motion-speed sets differ: only the back camera has the NIGHT_15X and
        // NIGHT_45X keys, so those two commands have no front counterpart in this table.
        mQuickSettingActTagMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_5X_AUTO, "BACK_RECORDING_MOTION_SPEED_5X_AUTO");
        mQuickSettingActTagMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_5X, "BACK_RECORDING_MOTION_SPEED_5X");
        mQuickSettingActTagMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_10X, "BACK_RECORDING_MOTION_SPEED_10X");
        mQuickSettingActTagMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_15X, "BACK_RECORDING_MOTION_SPEED_15X");
        mQuickSettingActTagMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_30X, "BACK_RECORDING_MOTION_SPEED_30X");
        mQuickSettingActTagMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_60X, "BACK_RECORDING_MOTION_SPEED_60X");
        mQuickSettingActTagMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_NIGHT_15X, "BACK_RECORDING_MOTION_SPEED_NIGHT_15X");
        mQuickSettingActTagMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_NIGHT_45X, "BACK_RECORDING_MOTION_SPEED_NIGHT_45X");
        mQuickSettingActTagMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_5X_AUTO, "FRONT_RECORDING_MOTION_SPEED_5X_AUTO");
        mQuickSettingActTagMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_5X, "FRONT_RECORDING_MOTION_SPEED_5X");
        mQuickSettingActTagMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_10X, "FRONT_RECORDING_MOTION_SPEED_10X");
        mQuickSettingActTagMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_15X, "FRONT_RECORDING_MOTION_SPEED_15X");
        mQuickSettingActTagMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_30X, "FRONT_RECORDING_MOTION_SPEED_30X");
        mQuickSettingActTagMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_60X, "FRONT_RECORDING_MOTION_SPEED_60X");
        // OFF and ON states of a toggle are separate commands, and each needs its own entry to get
        // a tag from the table branch.
        mQuickSettingActTagMap.put(CommandId.SUPER_SLOW_MOTION_FRC_MODE_OFF, "SUPER_SLOW_MOTION_FRC_MODE_OFF");
        mQuickSettingActTagMap.put(CommandId.SUPER_SLOW_MOTION_FRC_MODE_ON, "SUPER_SLOW_MOTION_FRC_MODE_ON");
        mQuickSettingActTagMap.put(CommandId.FOOD_BLUR_EFFECT_OFF, "FOOD_BLUR_EFFECT_OFF");
        mQuickSettingActTagMap.put(CommandId.FOOD_BLUR_EFFECT_ON, "FOOD_BLUR_EFFECT_ON");
        // Picture-ratio keys cover five ratios for each camera, including SUPER_RESOLUTION, which
        // needs a wrapped put call only because its name is long.
        mQuickSettingActTagMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL, "BACK_CAMERA_PICTURE_RATIO_NORMAL");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_WIDE, "BACK_CAMERA_PICTURE_RATIO_WIDE");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_SQUARE, "BACK_CAMERA_PICTURE_RATIO_SQUARE");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_FULL, "BACK_CAMERA_PICTURE_RATIO_FULL");
        mQuickSettingActTagMap
                .put(CommandId.BACK_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION, "BACK_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_NORMAL, "FRONT_CAMERA_PICTURE_RATIO_NORMAL");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_WIDE, "FRONT_CAMERA_PICTURE_RATIO_WIDE");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_SQUARE, "FRONT_CAMERA_PICTURE_RATIO_SQUARE");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL, "FRONT_CAMERA_PICTURE_RATIO_FULL");
        mQuickSettingActTagMap
                .put(CommandId.FRONT_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION, "FRONT_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION");
        // Video ratio sets for the regular, front and pro recorders each have four keys: WIDE,
        // SQUARE, FULL and CINEMA. Unlike picture ratios, they have no NORMAL or SUPER_RESOLUTION
        // entry.
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RATIO_WIDE, "BACK_CAMCORDER_RATIO_WIDE");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RATIO_SQUARE, "BACK_CAMCORDER_RATIO_SQUARE");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RATIO_FULL, "BACK_CAMCORDER_RATIO_FULL");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RATIO_CINEMA, "BACK_CAMCORDER_RATIO_CINEMA");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RATIO_WIDE, "FRONT_CAMCORDER_RATIO_WIDE");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RATIO_SQUARE, "FRONT_CAMCORDER_RATIO_SQUARE");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RATIO_FULL, "FRONT_CAMCORDER_RATIO_FULL");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RATIO_CINEMA, "FRONT_CAMCORDER_RATIO_CINEMA");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RATIO_WIDE, "BACK_PRO_CAMCORDER_RATIO_WIDE");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RATIO_SQUARE, "BACK_PRO_CAMCORDER_RATIO_SQUARE");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RATIO_FULL, "BACK_PRO_CAMCORDER_RATIO_FULL");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RATIO_CINEMA, "BACK_PRO_CAMCORDER_RATIO_CINEMA");
        // These toggles have no facing prefix and use one key per state, following the same OFF/ON
        // pattern as the toggles above.
        mQuickSettingActTagMap.put(CommandId.LIVE_FOCUS_DUAL_CAPTURE_OFF, "LIVE_FOCUS_DUAL_CAPTURE_OFF");
        mQuickSettingActTagMap.put(CommandId.LIVE_FOCUS_DUAL_CAPTURE_ON, "LIVE_FOCUS_DUAL_CAPTURE_ON");
        mQuickSettingActTagMap.put(CommandId.SUPER_VIDEO_STABILIZATION_OFF, "SUPER_VIDEO_STABILIZATION_OFF");
        mQuickSettingActTagMap.put(CommandId.SUPER_VIDEO_STABILIZATION_ON, "SUPER_VIDEO_STABILIZATION_ON");
        mQuickSettingActTagMap.put(CommandId.HYPER_LAPSE_NIGHT_OFF, "HYPER_LAPSE_NIGHT_OFF");
        mQuickSettingActTagMap.put(CommandId.HYPER_LAPSE_NIGHT_ON, "HYPER_LAPSE_NIGHT_ON");
        // Hyper-lapse resolution has only FHD and UHD keys for each camera, so a resolution
        // outside those two has no tag here.
        mQuickSettingActTagMap.put(CommandId.BACK_HYPER_LAPSE_RESOLUTION_FHD, "BACK_HYPER_LAPSE_RESOLUTION_FHD");
        mQuickSettingActTagMap.put(CommandId.BACK_HYPER_LAPSE_RESOLUTION_UHD, "BACK_HYPER_LAPSE_RESOLUTION_UHD");
        mQuickSettingActTagMap.put(CommandId.FRONT_HYPER_LAPSE_RESOLUTION_FHD, "FRONT_HYPER_LAPSE_RESOLUTION_FHD");
        mQuickSettingActTagMap.put(CommandId.FRONT_HYPER_LAPSE_RESOLUTION_UHD, "FRONT_HYPER_LAPSE_RESOLUTION_UHD");
        mQuickSettingActTagMap.put(CommandId.COMPOSITION_GUIDE_OFF, "COMPOSITION_GUIDE_OFF");
        mQuickSettingActTagMap.put(CommandId.COMPOSITION_GUIDE_ON, "COMPOSITION_GUIDE_ON");
        mQuickSettingActTagMap.put(CommandId.MOTION_PHOTO_OFF, "MOTION_PHOTO_OFF");
        mQuickSettingActTagMap.put(CommandId.MOTION_PHOTO_ON, "MOTION_PHOTO_ON");
        // BACK_BUTTON is a single command with no paired state, unlike the surrounding OFF/ON
        // entries.
        mQuickSettingActTagMap.put(CommandId.BACK_BUTTON, "BACK_BUTTON");
        mQuickSettingActTagMap.put(CommandId.MULTI_AF_MODE_OFF, "MULTI_AF_MODE_OFF");
        mQuickSettingActTagMap.put(CommandId.MULTI_AF_MODE_ON, "MULTI_AF_MODE_ON");
        mQuickSettingActTagMap.put(CommandId.HISTOGRAM_OFF, "HISTOGRAM_OFF");
        mQuickSettingActTagMap.put(CommandId.HISTOGRAM_ON, "HISTOGRAM_ON");
        // Each resolution key combines a size with a frame rate (UHD_60 means UHD at 60), and
        // FHD_AUTO stands in place of a number. Every size and rate pair is a distinct command.
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_8K_30, "BACK_CAMCORDER_RESOLUTION_8K_30");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_8K_24, "BACK_CAMCORDER_RESOLUTION_8K_24");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_60, "BACK_CAMCORDER_RESOLUTION_UHD_60");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_30, "BACK_CAMCORDER_RESOLUTION_UHD_30");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_24, "BACK_CAMCORDER_RESOLUTION_UHD_24");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_AUTO, "BACK_CAMCORDER_RESOLUTION_FHD_AUTO");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_120, "BACK_CAMCORDER_RESOLUTION_FHD_120");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_60, "BACK_CAMCORDER_RESOLUTION_FHD_60");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_30, "BACK_CAMCORDER_RESOLUTION_FHD_30");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_24, "BACK_CAMCORDER_RESOLUTION_FHD_24");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_HD_30, "BACK_CAMCORDER_RESOLUTION_HD_30");
        // The front recorder set has the same eleven size and rate keys as the back set above, so
        // the two lists must change together if they are meant to stay parallel.
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_8K_30, "FRONT_CAMCORDER_RESOLUTION_8K_30");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_8K_24, "FRONT_CAMCORDER_RESOLUTION_8K_24");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_60, "FRONT_CAMCORDER_RESOLUTION_UHD_60");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_30, "FRONT_CAMCORDER_RESOLUTION_UHD_30");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_24, "FRONT_CAMCORDER_RESOLUTION_UHD_24");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_AUTO, "FRONT_CAMCORDER_RESOLUTION_FHD_AUTO");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_120, "FRONT_CAMCORDER_RESOLUTION_FHD_120");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_60, "FRONT_CAMCORDER_RESOLUTION_FHD_60");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_30, "FRONT_CAMCORDER_RESOLUTION_FHD_30");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_24, "FRONT_CAMCORDER_RESOLUTION_FHD_24");
        mQuickSettingActTagMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_HD_30, "FRONT_CAMCORDER_RESOLUTION_HD_30");
        // The super-steady and pro sets repeat the same eleven-key resolution list under their own
        // prefixes; each mode's command needs its own entry here to resolve through the table
        // branch.
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_30, "BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_30");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_24, "BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_24");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_60, "BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_60");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_30, "BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_30");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_24, "BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_24");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_AUTO, "BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_AUTO");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_120, "BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_120");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_60, "BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_60");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_30, "BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_30");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_24, "BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_24");
        mQuickSettingActTagMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_HD_30, "BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_HD_30");
        // These pro entries are the last ones added; the table is complete once this block
        // returns.
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_8K_30, "BACK_PRO_CAMCORDER_RESOLUTION_8K_30");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_8K_24, "BACK_PRO_CAMCORDER_RESOLUTION_8K_24");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_60, "BACK_PRO_CAMCORDER_RESOLUTION_UHD_60");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_30, "BACK_PRO_CAMCORDER_RESOLUTION_UHD_30");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_24, "BACK_PRO_CAMCORDER_RESOLUTION_UHD_24");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_AUTO, "BACK_PRO_CAMCORDER_RESOLUTION_FHD_AUTO");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_120, "BACK_PRO_CAMCORDER_RESOLUTION_FHD_120");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_60, "BACK_PRO_CAMCORDER_RESOLUTION_FHD_60");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_30, "BACK_PRO_CAMCORDER_RESOLUTION_FHD_30");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_24, "BACK_PRO_CAMCORDER_RESOLUTION_FHD_24");
        mQuickSettingActTagMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_HD_30, "BACK_PRO_CAMCORDER_RESOLUTION_HD_30");
    }

    /**
     * Private and empty, so no instance can be created; the class is used only through its static
     * method.
     */
    private QuickSettingActTagMap() {
    }

    /**
     * Precondition: QuickSettingResourceIdMap must have an entry for commandId, because its result
     * is dereferenced without a null check. The context is used only in the title branch, to reach
     * the current Resources.
     */
    public static String getActTag(Context context, CommandId commandId) {
        // The subtitle id acts as the switch: any non-zero value sends the lookup to the fixed
        // table, and exactly 0 falls through to the localized title.
        if (QuickSettingResourceIdMap.get(commandId).getSubTitleId() != 0) {
            // Example: for BACK_TIMER_5S with a non-zero subtitle id, the result is
            // "BACK_TIMER_5S" in every locale. A command with a non-zero subtitle id but no entry
            // in the table returns null here instead.
            return mQuickSettingActTagMap.get(commandId);
        } else {
            // The result follows the device language, so the same command can give different text
            // on differently configured devices. Resources.getString throws
            // Resources.NotFoundException if the title id does not name a string resource, for
            // example when it is 0.
            return context.getResources().getString(QuickSettingResourceIdMap.get(commandId).getTitleId());
        }
    }
}
