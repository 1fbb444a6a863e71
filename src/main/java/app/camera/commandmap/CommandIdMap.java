/*
 * Builds, once at class load, a two-way lookup between camera setting values and command ids, plus
 * the ordered child command ids that each menu command offers. The static block asks
 * FeatureSupport and CameraResolution which capabilities the device has. It fills the child lists
 * through toList, which drops the null ids left by unsupported features, and records each (key,
 * value) pairing through register. register writes both directions at once: getCommandId reads the
 * value-to-command side, while getSettingKey and getSettingValue read the command-to-value side.
 * getSubOptions hands out the stored child lists, and all state lives in the three public static
 * maps.
 */
package app.camera.commandmap;

import android.util.Log;
import android.util.Pair;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.util.CameraResolution;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;

/**
 * Has only static members, so it is used through the class name and never instantiated; every
 * method reads or writes the three shared maps below. Feature answers are read once when the
 * static block runs, so the maps do not follow later changes in what FeatureSupport or
 * CameraResolution report. HashMap and EnumMap are not synchronized, so any register call made
 * after class load from several threads needs outside coordination.
 */
public abstract class CommandIdMap {
    /**
     * Reverse index from a (setting key, integer value) pair to the command id standing for it.
     * Lookups build a fresh Pair, which still matches because android.util.Pair compares and
     * hashes by its two components, with the int boxed to Integer. A pair registered twice keeps
     * only the id from the later call, so the order of register calls in the static block decides
     * which command a shared value resolves to.
     */
    public static final HashMap<Pair<CameraSettings.Key, Integer>, CommandId> settingCommands = new HashMap<>();
    /**
     * Forward index from a command id to the key and value it sets. An EnumMap rejects a null key
     * with NullPointerException, so every register call in the static block passes a non-null id.
     * The nullable feature-gated locals reach register only inside the if that guarantees they are
     * set. A command registered twice keeps its later pair.
     */
    public static final EnumMap<CommandId, Pair<CameraSettings.Key, Integer>> commandSettings = new EnumMap<>(CommandId.class);
    /**
     * Maps a menu command to the ordered child command ids shown under it. Order follows the
     * arguments given to toList, not the numeric order of the setting values; the preview position
     * list, for example, puts bottom (value 1) before top (value 0). A menu with no entry here
     * makes getSubOptions throw.
     */
    public static final EnumMap<CommandId, ArrayList<CommandId>> subOptionLists = new EnumMap<>(CommandId.class);

    static {
        // Each gated local below holds a quick setting slot's command id, or null when the device
        // lacks the feature. The nulls are dropped when the array passes through toList, so the
        // quick setting list carries only supported entries. Back flash depends on the single
        // camera flash flag.
        final CommandId backFlash = FeatureSupport.isSupported(CameraFeature.SUPPORT_CAMERA_FLASH) ? CommandId.BACK_FLASH_MENU : null;
        // Front flash is offered when either the front flash flag or the screen flash flag is set.
        // The same two-flag test guards the front flash registrations further down, so this slot
        // and its child list appear together.
        final CommandId frontFlash = FeatureSupport.isSupported(CameraFeature.SUPPORT_CAMERA_FRONT_FLASH) || FeatureSupport.isSupported(CameraFeature.SUPPORT_CAMERA_SCREEN_FLASH_VI)
                ? CommandId.FRONT_FLASH_MENU : null;
        // The manual flash slot uses the same flag as the normal back flash slot. On a device with
        // a flash, both slots land in the quick setting list, each with its own child list built
        // in the flash block below.
        final CommandId backManualFlash = FeatureSupport.isSupported(CameraFeature.SUPPORT_CAMERA_FLASH) ? CommandId.BACK_MANUAL_FLASH_MENU : null;
        // Timer, metering and the two plain picture ratio entries are unconditional constants.
        // They are always in the quick setting list and always receive a child list below.
        final CommandId backTimer = CommandId.BACK_TIMER_MENU;
        final CommandId frontTimer = CommandId.FRONT_TIMER_MENU;
        final CommandId exposureMetering = CommandId.EXPOSURE_METERING_MENU;
        // The multi AF and histogram slots are feature gated here, but their child lists and
        // registrations below are unconditional. getSubOptions on those ids therefore works on
        // every device, even when the slot itself is hidden.
        final CommandId multiAF = FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_AF) ? CommandId.MULTI_AF_MODE_MENU : null;
        final CommandId histogram = FeatureSupport.isSupported(CameraFeature.SUPPORT_HISTOGRAM) ? CommandId.HISTOGRAM_MENU : null;
        final CommandId backCameraPictureRatio = CommandId.BACK_CAMERA_PICTURE_RATIO_MENU;
        // Set only when the device has a high resolution back camera. The matching child list is
        // created under the same flag further down, so this id is non-null exactly when its
        // sub-option list exists.
        final CommandId backCameraPictureRatioWithHighResolution = FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_HIGH_RESOLUTION_CAMERA)
                ? CommandId.BACK_CAMERA_PICTURE_RATIO_WITH_HIGH_RESOLUTION_MENU : null;
        // Picks one of two slots. The 24MP flag wins and selects the picture size menu; failing
        // that, the pro high resolution flag selects the ratio toggle menu; with neither flag the
        // slot is null and toList removes it. Example: a device with only the pro high resolution
        // flag gets BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU here.
        final CommandId backCameraProPictureSize = FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION)
                ? CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_MENU : FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION)
                ? CommandId.BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU : null;
        final CommandId frontCameraPictureRatio = CommandId.FRONT_CAMERA_PICTURE_RATIO_MENU;
        // Gated by the front super resolution flag, the same flag that later creates this menu's
        // child list with the high resolution option at its head.
        final CommandId frontCameraPictureRatioWithHighResolution = FeatureSupport.isSupported(CameraFeature.SUPPORT_FRONT_SUPER_RESOLUTION_CAMERA)
                ? CommandId.FRONT_CAMERA_PICTURE_RATIO_WITH_HIGH_RESOLUTION_MENU : null;
        // The launch, divider, indicator and back button entries are plain constants placed in the
        // quick setting list. Of these, only the picture format indicator also receives a child
        // list and setting values below.
        final CommandId launchSettingActivity = CommandId.LAUNCH_SETTING_ACTIVITY;
        final CommandId indicatorDivider = CommandId.QUICK_SETTING_INDICATOR_DIVIDER;
        final CommandId indicatorOptionalDivider = CommandId.QUICK_SETTING_INDICATOR_OPTIONAL_DIVIDER;
        final CommandId pictureFormatIndicator = CommandId.PICTURE_FORMAT_INDICATOR_MENU;
        final CommandId backButton = CommandId.BACK_BUTTON;
        // Each lab slot depends only on its own feature flag. Their child lists below are also
        // guarded by SUPPORT_LAB_FEATURES, so getSubOptions on a lab id succeeds only when both
        // that outer flag and the lab's own flag are set.
        final CommandId labsMultiExposureMenu = FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)
                ? CommandId.LABS_MULTI_EXPOSURE_MENU : null;
        final CommandId labsAstroMenu = FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_LAB_FEATURES)
                ? CommandId.LABS_ASTRO_MENU : null;
        final CommandId labsNdFilterMenu = FeatureSupport.isSupported(CameraFeature.SUPPORT_ND_FILTER_LAB_FEATURES)
                ? CommandId.LABS_ND_FILTER_MENU : null;
        final CommandId labsAstroPortraitMenu = FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES)
                ? CommandId.LABS_ASTRO_PORTRAIT_MENU : null;
        final CommandId labsVirtualApertureMenu = FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)
                ? CommandId.LABS_VIRTUAL_APERTURE_MENU : null;
        final CommandId labsOceanModeMenu = FeatureSupport.isSupported(CameraFeature.SUPPORT_OCEAN_MODE_LAB_FEATURES)
                ? CommandId.LABS_OCEAN_MODE_MENU : null;
        final CommandId labsVirtualReflectorMenu = FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_REFLECTOR_LAB_FEATURE)
                ? CommandId.LABS_VIRTUAL_REFLECTOR_MENU : null;
        // The preview position, dual preview, rear selfie and both pro exposure monitor slots are
        // unconditional. All except the rear selfie entry get a child list further down.
        final CommandId previewPositionMenu = CommandId.PREVIEW_POSITION_MENU;
        final CommandId dualPreviewMenu = CommandId.DUAL_PREVIEW_MENU;
        final CommandId rearSelfieMenu = CommandId.REAR_SELFIE_MENU;
        final CommandId backProExposureMonitor = CommandId.BACK_PRO_EXPOSURE_MONITOR_MENU;
        final CommandId frontProExposureMonitor = CommandId.FRONT_PRO_EXPOSURE_MONITOR_MENU;
        // Builds the top-level quick setting list from the thirty slots above, in this fixed
        // order. Fifteen slots are unconditional constants and fifteen may be null, so the stored
        // list holds between fifteen and thirty ids. Example: with no flash, no multi AF and no
        // lab features, backFlash, backManualFlash, multiAF and the seven lab ids are dropped,
        // leaving at most twenty entries. The quick setting menu id gets no setting registration.
        subOptionLists.put(CommandId.QUICK_SETTING_MENU, toList(new CommandId[]{
                backFlash, frontFlash, backManualFlash, backTimer, frontTimer, exposureMetering, multiAF, histogram,
                backCameraPictureRatio, backCameraPictureRatioWithHighResolution, backCameraProPictureSize,
                frontCameraPictureRatio, frontCameraPictureRatioWithHighResolution, launchSettingActivity,
                indicatorDivider, indicatorOptionalDivider, pictureFormatIndicator, backButton,
                labsMultiExposureMenu, labsAstroMenu, labsNdFilterMenu, labsAstroPortraitMenu, labsVirtualApertureMenu, labsOceanModeMenu, labsVirtualReflectorMenu,
                previewPositionMenu, dualPreviewMenu, rearSelfieMenu, backProExposureMonitor, frontProExposureMonitor}));
        // The shooting mode menu gets a one-item child list. This block registers no setting for
        // either id, so without a later register call getSettingKey and getSettingValue on them
        // log a warning and return null and -1.
        subOptionLists.put(CommandId.SHOOTING_MODE_MENU, toList(CommandId.SHOOTING_MODE_PRO));
        // Flash values are 0 for off, 1 for auto and 2 for on, with -1 registered for the menu id
        // itself. The -1 pattern recurs throughout: a menu id maps to its key with value -1, so
        // getSettingKey can report which setting a whole menu controls.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_CAMERA_FLASH)) {
            subOptionLists.put(CommandId.BACK_FLASH_MENU, toList(CommandId.BACK_FLASH_OFF, CommandId.BACK_FLASH_AUTO, CommandId.BACK_FLASH_ON));
            register(-1, CameraSettings.Key.BACK_FLASH, CommandId.BACK_FLASH_MENU);
            register(0, CameraSettings.Key.BACK_FLASH, CommandId.BACK_FLASH_OFF);
            register(1, CameraSettings.Key.BACK_FLASH, CommandId.BACK_FLASH_AUTO);
            register(2, CameraSettings.Key.BACK_FLASH, CommandId.BACK_FLASH_ON);
            // The manual flash menu reuses the BACK_FLASH key and the off and on ids. Registering
            // (BACK_FLASH, -1) again replaces BACK_FLASH_MENU with BACK_MANUAL_FLASH_MENU in
            // settingCommands. getCommandId(-1, BACK_FLASH) then returns the manual menu, while
            // getSettingValue(BACK_FLASH_MENU) still yields -1 from commandSettings.
            subOptionLists.put(CommandId.BACK_MANUAL_FLASH_MENU, toList(CommandId.BACK_FLASH_OFF, CommandId.BACK_FLASH_ON));
            register(-1, CameraSettings.Key.BACK_FLASH, CommandId.BACK_MANUAL_FLASH_MENU);
            // Re-registering off and on writes identical pairs to both maps, so these two calls
            // leave the maps unchanged. Auto keeps its value 1 even though the manual list omits
            // it.
            register(0, CameraSettings.Key.BACK_FLASH, CommandId.BACK_FLASH_OFF);
            register(2, CameraSettings.Key.BACK_FLASH, CommandId.BACK_FLASH_ON);
        }
        // Uses the same scheme of 0 off, 1 auto and 2 on as the back flash, under its own
        // FRONT_FLASH key, so front and back values never collide in the value lookup.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_CAMERA_FRONT_FLASH) || FeatureSupport.isSupported(CameraFeature.SUPPORT_CAMERA_SCREEN_FLASH_VI)) {
            subOptionLists.put(CommandId.FRONT_FLASH_MENU, toList(CommandId.FRONT_FLASH_OFF, CommandId.FRONT_FLASH_AUTO, CommandId.FRONT_FLASH_ON));
            register(-1, CameraSettings.Key.FRONT_FLASH, CommandId.FRONT_FLASH_MENU);
            register(0, CameraSettings.Key.FRONT_FLASH, CommandId.FRONT_FLASH_OFF);
            register(1, CameraSettings.Key.FRONT_FLASH, CommandId.FRONT_FLASH_AUTO);
            register(2, CameraSettings.Key.FRONT_FLASH, CommandId.FRONT_FLASH_ON);
        }
        // Timer values are ordinal positions, 0 for off through 3 for the longest delay, matching
        // the child list order. Back and front timers use separate keys, so the same number
        // resolves to a back or a front id depending on the key passed to getCommandId.
        subOptionLists.put(backTimer, toList(CommandId.BACK_TIMER_OFF, CommandId.BACK_TIMER_2S, CommandId.BACK_TIMER_5S, CommandId.BACK_TIMER_10S));
        register(-1, CameraSettings.Key.BACK_TIMER, backTimer);
        register(0, CameraSettings.Key.BACK_TIMER, CommandId.BACK_TIMER_OFF);
        register(1, CameraSettings.Key.BACK_TIMER, CommandId.BACK_TIMER_2S);
        register(2, CameraSettings.Key.BACK_TIMER, CommandId.BACK_TIMER_5S);
        register(3, CameraSettings.Key.BACK_TIMER, CommandId.BACK_TIMER_10S);
        subOptionLists.put(frontTimer, toList(CommandId.FRONT_TIMER_OFF, CommandId.FRONT_TIMER_2S, CommandId.FRONT_TIMER_5S, CommandId.FRONT_TIMER_10S));
        register(-1, CameraSettings.Key.FRONT_TIMER, frontTimer);
        register(0, CameraSettings.Key.FRONT_TIMER, CommandId.FRONT_TIMER_OFF);
        register(1, CameraSettings.Key.FRONT_TIMER, CommandId.FRONT_TIMER_2S);
        register(2, CameraSettings.Key.FRONT_TIMER, CommandId.FRONT_TIMER_5S);
        register(3, CameraSettings.Key.FRONT_TIMER, CommandId.FRONT_TIMER_10S);
        // Only the normal front lens type is registered, with no menu id and no child list.
        // getCommandId(0, FRONT_CAMERA_LENS_TYPE) is the only lookup this block serves for that
        // key.
        register(0, CameraSettings.Key.FRONT_CAMERA_LENS_TYPE, CommandId.FRONT_CAMERA_PRO_LENS_TYPE_NORMAL);
        // The second-version selfie tone takes priority. When both tone flags are set only this
        // branch runs, and no SELFIE_TONE_MENU list is created. Its values are not in list order:
        // natural is 2 and bright is 1.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_SELFIE_TONE_V2_MODE)) {
            subOptionLists.put(CommandId.SELFIE_TONE_V2_MENU, toList(CommandId.SELFIE_TONE_V2_NATURAL, CommandId.SELFIE_TONE_V2_BRIGHT));
            register(-1, CameraSettings.Key.SELFIE_TONE_V2_MODE, CommandId.SELFIE_TONE_V2_MENU);
            register(2, CameraSettings.Key.SELFIE_TONE_V2_MODE, CommandId.SELFIE_TONE_V2_NATURAL);
            register(1, CameraSettings.Key.SELFIE_TONE_V2_MODE, CommandId.SELFIE_TONE_V2_BRIGHT);
        } else if (FeatureSupport.isSupported(CameraFeature.SUPPORT_SELFIE_TONE_MODE)) {
            subOptionLists.put(CommandId.SELFIE_TONE_MENU, toList(CommandId.SELFIE_TONE_WARM, CommandId.SELFIE_TONE_ORIGINAL, CommandId.SELFIE_TONE_COOL));
            register(-1, CameraSettings.Key.SELFIE_TONE_MODE, CommandId.SELFIE_TONE_MENU);
            register(3, CameraSettings.Key.SELFIE_TONE_MODE, CommandId.SELFIE_TONE_WARM);
            register(2, CameraSettings.Key.SELFIE_TONE_MODE, CommandId.SELFIE_TONE_ORIGINAL);
            register(1, CameraSettings.Key.SELFIE_TONE_MODE, CommandId.SELFIE_TONE_COOL);
        }
        // Location tag, storage and voice control are plain two-state settings with values 0 and
        // 1. They get no menu id and no child list, so only the two value lookups exist for them.
        register(0, CameraSettings.Key.LOCATION_TAG, CommandId.LOCATION_TAG_OFF);
        register(1, CameraSettings.Key.LOCATION_TAG, CommandId.LOCATION_TAG_ON);
        register(0, CameraSettings.Key.STORAGE, CommandId.STORAGE_PHONE);
        register(1, CameraSettings.Key.STORAGE, CommandId.STORAGE_MMC);
        register(0, CameraSettings.Key.VOICE_CONTROL, CommandId.VOICE_COMMAND_OFF);
        register(1, CameraSettings.Key.VOICE_CONTROL, CommandId.VOICE_COMMAND_ON);
        // The child list is ordered center, matrix, spot, matching values 0, 1 and 2. The register
        // calls below name spot before matrix; that order has no effect because each pair is
        // distinct.
        subOptionLists.put(exposureMetering, toList(CommandId.EXPOSURE_METERING_CENTER, CommandId.EXPOSURE_METERING_MATRIX, CommandId.EXPOSURE_METERING_SPOT));
        register(-1, CameraSettings.Key.EXPOSURE_METERING, exposureMetering);
        register(0, CameraSettings.Key.EXPOSURE_METERING, CommandId.EXPOSURE_METERING_CENTER);
        register(2, CameraSettings.Key.EXPOSURE_METERING, CommandId.EXPOSURE_METERING_SPOT);
        register(1, CameraSettings.Key.EXPOSURE_METERING, CommandId.EXPOSURE_METERING_MATRIX);
        // The picture save indicator lists raw plus JPEG (0), raw only (1) and JPEG (2). JPEG is
        // registered first, which changes nothing since no two of these pairs coincide.
        subOptionLists.put(pictureFormatIndicator, toList(CommandId.PICTURE_FORMAT_INDICATOR_RAW_AND_JPEG, CommandId.PICTURE_FORMAT_INDICATOR_RAW_ONLY, CommandId.PICTURE_FORMAT_INDICATOR_JPEG));
        register(-1, CameraSettings.Key.PICTURE_SAVE_OPTION, pictureFormatIndicator);
        register(2, CameraSettings.Key.PICTURE_SAVE_OPTION, CommandId.PICTURE_FORMAT_INDICATOR_JPEG);
        register(0, CameraSettings.Key.PICTURE_SAVE_OPTION, CommandId.PICTURE_FORMAT_INDICATOR_RAW_AND_JPEG);
        register(1, CameraSettings.Key.PICTURE_SAVE_OPTION, CommandId.PICTURE_FORMAT_INDICATOR_RAW_ONLY);
        // Multi AF and histogram each use plain off 0 and on 1 under their own keys. These lists
        // exist on every device, independent of the flags that gate their quick setting slots.
        subOptionLists.put(CommandId.MULTI_AF_MODE_MENU, toList(CommandId.MULTI_AF_MODE_OFF, CommandId.MULTI_AF_MODE_ON));
        register(-1, CameraSettings.Key.MULTI_AF_MODE, CommandId.MULTI_AF_MODE_MENU);
        register(0, CameraSettings.Key.MULTI_AF_MODE, CommandId.MULTI_AF_MODE_OFF);
        register(1, CameraSettings.Key.MULTI_AF_MODE, CommandId.MULTI_AF_MODE_ON);
        subOptionLists.put(CommandId.HISTOGRAM_MENU, toList(CommandId.HISTOGRAM_OFF, CommandId.HISTOGRAM_ON));
        register(-1, CameraSettings.Key.HISTOGRAM_MENU, CommandId.HISTOGRAM_MENU);
        register(0, CameraSettings.Key.HISTOGRAM_MENU, CommandId.HISTOGRAM_OFF);
        register(1, CameraSettings.Key.HISTOGRAM_MENU, CommandId.HISTOGRAM_ON);
        // Color tune exposes only none (0) and custom (8). No other COLOR_TUNE_TYPE values are
        // registered, so getCommandId returns null for any of them.
        subOptionLists.put(CommandId.COLOR_TUNE_MENU, toList(CommandId.COLOR_TUNE_NONE, CommandId.COLOR_TUNE_CUSTOM));
        register(-1, CameraSettings.Key.COLOR_TUNE_TYPE, CommandId.COLOR_TUNE_MENU);
        register(0, CameraSettings.Key.COLOR_TUNE_TYPE, CommandId.COLOR_TUNE_NONE);
        register(8, CameraSettings.Key.COLOR_TUNE_TYPE, CommandId.COLOR_TUNE_CUSTOM);
        // All four manual focus ids share the pair (FOCUS_LENGTH, -1). In settingCommands each
        // call replaces the previous one, so getCommandId(-1, FOCUS_LENGTH) returns
        // MANUAL_FOCUS_CLOSE_UP, the last one registered. getSettingValue returns -1 for every one
        // of them, so the value cannot tell them apart.
        subOptionLists.put(CommandId.MANUAL_FOCUS_MENU, toList(CommandId.MANUAL_FOCUS_AUTO, CommandId.MANUAL_FOCUS_CLOSE_UP, CommandId.MANUAL_FOCUS_FAR_DISTANCE));
        register(-1, CameraSettings.Key.FOCUS_LENGTH, CommandId.MANUAL_FOCUS_MENU);
        register(-1, CameraSettings.Key.FOCUS_LENGTH, CommandId.MANUAL_FOCUS_AUTO);
        register(-1, CameraSettings.Key.FOCUS_LENGTH, CommandId.MANUAL_FOCUS_FAR_DISTANCE);
        register(-1, CameraSettings.Key.FOCUS_LENGTH, CommandId.MANUAL_FOCUS_CLOSE_UP);
        // The white balance list order matches values 0 through 5, starting with auto at 0 and the
        // Kelvin entry at 1. The chosen temperature itself lives under the separate KELVIN_VALUE
        // key, registered next.
        subOptionLists.put(CommandId.WHITE_BALANCE_MENU, toList(CommandId.WHITE_BALANCE_AUTO, CommandId.WHITE_BALANCE_KELVIN, CommandId.WHITE_BALANCE_FLUORESCENT,
                CommandId.WHITE_BALANCE_INCANDESCENT, CommandId.WHITE_BALANCE_CLOUDY, CommandId.WHITE_BALANCE_DAYLIGHT));
        register(-1, CameraSettings.Key.WHITE_BALANCE, CommandId.WHITE_BALANCE_MENU);
        register(0, CameraSettings.Key.WHITE_BALANCE, CommandId.WHITE_BALANCE_AUTO);
        register(1, CameraSettings.Key.WHITE_BALANCE, CommandId.WHITE_BALANCE_KELVIN);
        register(2, CameraSettings.Key.WHITE_BALANCE, CommandId.WHITE_BALANCE_FLUORESCENT);
        register(3, CameraSettings.Key.WHITE_BALANCE, CommandId.WHITE_BALANCE_INCANDESCENT);
        register(4, CameraSettings.Key.WHITE_BALANCE, CommandId.WHITE_BALANCE_CLOUDY);
        register(5, CameraSettings.Key.WHITE_BALANCE, CommandId.WHITE_BALANCE_DAYLIGHT);
        // Holds seventy-eight temperatures from 2300K to 10000K in 100K steps, ascending, so list
        // index i holds the id for 2300 + 100 * i kelvin.
        subOptionLists.put(CommandId.KELVIN_VALUE_MENU, toList(CommandId.KELVIN_VALUE_2300K, CommandId.KELVIN_VALUE_2400K, CommandId.KELVIN_VALUE_2500K,
                CommandId.KELVIN_VALUE_2600K, CommandId.KELVIN_VALUE_2700K, CommandId.KELVIN_VALUE_2800K, CommandId.KELVIN_VALUE_2900K, CommandId.KELVIN_VALUE_3000K,
                CommandId.KELVIN_VALUE_3100K, CommandId.KELVIN_VALUE_3200K, CommandId.KELVIN_VALUE_3300K, CommandId.KELVIN_VALUE_3400K, CommandId.KELVIN_VALUE_3500K,
                CommandId.KELVIN_VALUE_3600K, CommandId.KELVIN_VALUE_3700K, CommandId.KELVIN_VALUE_3800K, CommandId.KELVIN_VALUE_3900K, CommandId.KELVIN_VALUE_4000K,
                CommandId.KELVIN_VALUE_4100K, CommandId.KELVIN_VALUE_4200K, CommandId.KELVIN_VALUE_4300K, CommandId.KELVIN_VALUE_4400K, CommandId.KELVIN_VALUE_4500K,
                CommandId.KELVIN_VALUE_4600K, CommandId.KELVIN_VALUE_4700K, CommandId.KELVIN_VALUE_4800K, CommandId.KELVIN_VALUE_4900K, CommandId.KELVIN_VALUE_5000K,
                CommandId.KELVIN_VALUE_5100K, CommandId.KELVIN_VALUE_5200K, CommandId.KELVIN_VALUE_5300K, CommandId.KELVIN_VALUE_5400K, CommandId.KELVIN_VALUE_5500K,
                CommandId.KELVIN_VALUE_5600K, CommandId.KELVIN_VALUE_5700K, CommandId.KELVIN_VALUE_5800K, CommandId.KELVIN_VALUE_5900K, CommandId.KELVIN_VALUE_6000K,
                CommandId.KELVIN_VALUE_6100K, CommandId.KELVIN_VALUE_6200K, CommandId.KELVIN_VALUE_6300K, CommandId.KELVIN_VALUE_6400K, CommandId.KELVIN_VALUE_6500K,
                CommandId.KELVIN_VALUE_6600K, CommandId.KELVIN_VALUE_6700K, CommandId.KELVIN_VALUE_6800K, CommandId.KELVIN_VALUE_6900K, CommandId.KELVIN_VALUE_7000K,
                CommandId.KELVIN_VALUE_7100K, CommandId.KELVIN_VALUE_7200K, CommandId.KELVIN_VALUE_7300K, CommandId.KELVIN_VALUE_7400K, CommandId.KELVIN_VALUE_7500K,
                CommandId.KELVIN_VALUE_7600K, CommandId.KELVIN_VALUE_7700K, CommandId.KELVIN_VALUE_7800K, CommandId.KELVIN_VALUE_7900K, CommandId.KELVIN_VALUE_8000K,
                CommandId.KELVIN_VALUE_8100K, CommandId.KELVIN_VALUE_8200K, CommandId.KELVIN_VALUE_8300K, CommandId.KELVIN_VALUE_8400K, CommandId.KELVIN_VALUE_8500K,
                CommandId.KELVIN_VALUE_8600K, CommandId.KELVIN_VALUE_8700K, CommandId.KELVIN_VALUE_8800K, CommandId.KELVIN_VALUE_8900K, CommandId.KELVIN_VALUE_9000K,
                CommandId.KELVIN_VALUE_9100K, CommandId.KELVIN_VALUE_9200K, CommandId.KELVIN_VALUE_9300K, CommandId.KELVIN_VALUE_9400K, CommandId.KELVIN_VALUE_9500K,
                CommandId.KELVIN_VALUE_9600K, CommandId.KELVIN_VALUE_9700K, CommandId.KELVIN_VALUE_9800K, CommandId.KELVIN_VALUE_9900K, CommandId.KELVIN_VALUE_10000K));
        // Each Kelvin value is stored divided by 100: 2300K registers 23 and 10000K registers 100,
        // giving the range 23 to 100. The menu takes -1, which cannot clash because every
        // temperature value is positive.
        register(-1, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_MENU);
        register(23, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_2300K);
        register(24, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_2400K);
        register(25, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_2500K);
        register(26, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_2600K);
        register(27, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_2700K);
        register(28, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_2800K);
        register(29, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_2900K);
        register(30, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_3000K);
        register(31, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_3100K);
        register(32, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_3200K);
        register(33, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_3300K);
        register(34, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_3400K);
        register(35, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_3500K);
        register(36, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_3600K);
        register(37, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_3700K);
        register(38, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_3800K);
        register(39, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_3900K);
        register(40, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_4000K);
        register(41, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_4100K);
        register(42, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_4200K);
        register(43, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_4300K);
        register(44, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_4400K);
        register(45, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_4500K);
        register(46, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_4600K);
        register(47, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_4700K);
        register(48, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_4800K);
        register(49, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_4900K);
        register(50, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_5000K);
        register(51, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_5100K);
        register(52, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_5200K);
        register(53, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_5300K);
        register(54, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_5400K);
        // Example: a stored KELVIN_VALUE of 55 resolves through getCommandId to
        // KELVIN_VALUE_5500K, and getSettingValue on that id returns 55.
        register(55, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_5500K);
        register(56, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_5600K);
        register(57, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_5700K);
        register(58, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_5800K);
        register(59, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_5900K);
        register(60, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_6000K);
        register(61, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_6100K);
        register(62, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_6200K);
        register(63, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_6300K);
        register(64, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_6400K);
        register(65, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_6500K);
        register(66, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_6600K);
        register(67, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_6700K);
        register(68, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_6800K);
        register(69, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_6900K);
        register(70, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_7000K);
        register(71, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_7100K);
        register(72, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_7200K);
        register(73, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_7300K);
        register(74, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_7400K);
        register(75, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_7500K);
        register(76, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_7600K);
        register(77, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_7700K);
        register(78, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_7800K);
        register(79, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_7900K);
        register(80, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_8000K);
        register(81, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_8100K);
        register(82, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_8200K);
        register(83, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_8300K);
        register(84, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_8400K);
        register(85, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_8500K);
        register(86, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_8600K);
        register(87, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_8700K);
        register(88, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_8800K);
        register(89, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_8900K);
        register(90, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_9000K);
        register(91, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_9100K);
        register(92, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_9200K);
        register(93, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_9300K);
        register(94, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_9400K);
        register(95, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_9500K);
        register(96, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_9600K);
        register(97, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_9700K);
        register(98, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_9800K);
        register(99, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_9900K);
        register(100, CameraSettings.Key.KELVIN_VALUE, CommandId.KELVIN_VALUE_10000K);
        // Holds eighty-one steps from -4.0 to +4.0 in tenths, ascending, with EXPOSURE_VALUE_0 at
        // index 40 in the middle.
        subOptionLists.put(CommandId.EXPOSURE_VALUE_MENU, toList(CommandId.EXPOSURE_VALUE_MINUS_4_0, CommandId.EXPOSURE_VALUE_MINUS_3_9, CommandId.EXPOSURE_VALUE_MINUS_3_8,
                CommandId.EXPOSURE_VALUE_MINUS_3_7, CommandId.EXPOSURE_VALUE_MINUS_3_6, CommandId.EXPOSURE_VALUE_MINUS_3_5, CommandId.EXPOSURE_VALUE_MINUS_3_4, CommandId.EXPOSURE_VALUE_MINUS_3_3,
                CommandId.EXPOSURE_VALUE_MINUS_3_2, CommandId.EXPOSURE_VALUE_MINUS_3_1, CommandId.EXPOSURE_VALUE_MINUS_3_0, CommandId.EXPOSURE_VALUE_MINUS_2_9, CommandId.EXPOSURE_VALUE_MINUS_2_8,
                CommandId.EXPOSURE_VALUE_MINUS_2_7, CommandId.EXPOSURE_VALUE_MINUS_2_6, CommandId.EXPOSURE_VALUE_MINUS_2_5, CommandId.EXPOSURE_VALUE_MINUS_2_4, CommandId.EXPOSURE_VALUE_MINUS_2_3,
                CommandId.EXPOSURE_VALUE_MINUS_2_2, CommandId.EXPOSURE_VALUE_MINUS_2_1, CommandId.EXPOSURE_VALUE_MINUS_2_0, CommandId.EXPOSURE_VALUE_MINUS_1_9, CommandId.EXPOSURE_VALUE_MINUS_1_8,
                CommandId.EXPOSURE_VALUE_MINUS_1_7, CommandId.EXPOSURE_VALUE_MINUS_1_6, CommandId.EXPOSURE_VALUE_MINUS_1_5, CommandId.EXPOSURE_VALUE_MINUS_1_4, CommandId.EXPOSURE_VALUE_MINUS_1_3,
                CommandId.EXPOSURE_VALUE_MINUS_1_2, CommandId.EXPOSURE_VALUE_MINUS_1_1, CommandId.EXPOSURE_VALUE_MINUS_1_0, CommandId.EXPOSURE_VALUE_MINUS_0_9, CommandId.EXPOSURE_VALUE_MINUS_0_8,
                CommandId.EXPOSURE_VALUE_MINUS_0_7, CommandId.EXPOSURE_VALUE_MINUS_0_6, CommandId.EXPOSURE_VALUE_MINUS_0_5, CommandId.EXPOSURE_VALUE_MINUS_0_4, CommandId.EXPOSURE_VALUE_MINUS_0_3,
                CommandId.EXPOSURE_VALUE_MINUS_0_2, CommandId.EXPOSURE_VALUE_MINUS_0_1, CommandId.EXPOSURE_VALUE_0, CommandId.EXPOSURE_VALUE_PLUS_0_1, CommandId.EXPOSURE_VALUE_PLUS_0_2,
                CommandId.EXPOSURE_VALUE_PLUS_0_3, CommandId.EXPOSURE_VALUE_PLUS_0_4, CommandId.EXPOSURE_VALUE_PLUS_0_5, CommandId.EXPOSURE_VALUE_PLUS_0_6, CommandId.EXPOSURE_VALUE_PLUS_0_7,
                CommandId.EXPOSURE_VALUE_PLUS_0_8, CommandId.EXPOSURE_VALUE_PLUS_0_9, CommandId.EXPOSURE_VALUE_PLUS_1_0, CommandId.EXPOSURE_VALUE_PLUS_1_1, CommandId.EXPOSURE_VALUE_PLUS_1_2,
                CommandId.EXPOSURE_VALUE_PLUS_1_3, CommandId.EXPOSURE_VALUE_PLUS_1_4, CommandId.EXPOSURE_VALUE_PLUS_1_5, CommandId.EXPOSURE_VALUE_PLUS_1_6, CommandId.EXPOSURE_VALUE_PLUS_1_7,
                CommandId.EXPOSURE_VALUE_PLUS_1_8, CommandId.EXPOSURE_VALUE_PLUS_1_9, CommandId.EXPOSURE_VALUE_PLUS_2_0, CommandId.EXPOSURE_VALUE_PLUS_2_1, CommandId.EXPOSURE_VALUE_PLUS_2_2,
                CommandId.EXPOSURE_VALUE_PLUS_2_3, CommandId.EXPOSURE_VALUE_PLUS_2_4, CommandId.EXPOSURE_VALUE_PLUS_2_5, CommandId.EXPOSURE_VALUE_PLUS_2_6, CommandId.EXPOSURE_VALUE_PLUS_2_7,
                CommandId.EXPOSURE_VALUE_PLUS_2_8, CommandId.EXPOSURE_VALUE_PLUS_2_9, CommandId.EXPOSURE_VALUE_PLUS_3_0, CommandId.EXPOSURE_VALUE_PLUS_3_1, CommandId.EXPOSURE_VALUE_PLUS_3_2,
                CommandId.EXPOSURE_VALUE_PLUS_3_3, CommandId.EXPOSURE_VALUE_PLUS_3_4, CommandId.EXPOSURE_VALUE_PLUS_3_5, CommandId.EXPOSURE_VALUE_PLUS_3_6, CommandId.EXPOSURE_VALUE_PLUS_3_7,
                CommandId.EXPOSURE_VALUE_PLUS_3_8, CommandId.EXPOSURE_VALUE_PLUS_3_9, CommandId.EXPOSURE_VALUE_PLUS_4_0));
        // Exposure values are stored in tenths: -40 for minus 4.0 and 40 for plus 4.0. The menu is
        // registered at -1 first, and EXPOSURE_VALUE_MINUS_0_1 takes that same pair later in this
        // run, so getSettingValue returns -1 for both ids.
        register(-1, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MENU);
        register(-40, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_4_0);
        register(-39, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_3_9);
        register(-38, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_3_8);
        register(-37, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_3_7);
        register(-36, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_3_6);
        register(-35, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_3_5);
        register(-34, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_3_4);
        register(-33, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_3_3);
        register(-32, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_3_2);
        register(-31, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_3_1);
        register(-30, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_3_0);
        register(-29, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_2_9);
        register(-28, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_2_8);
        register(-27, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_2_7);
        register(-26, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_2_6);
        register(-25, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_2_5);
        register(-24, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_2_4);
        register(-23, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_2_3);
        register(-22, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_2_2);
        register(-21, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_2_1);
        register(-20, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_2_0);
        register(-19, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_1_9);
        register(-18, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_1_8);
        register(-17, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_1_7);
        register(-16, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_1_6);
        // Example: -15 resolves to EXPOSURE_VALUE_MINUS_1_5; dividing the stored value by ten
        // gives the step.
        register(-15, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_1_5);
        register(-14, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_1_4);
        register(-13, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_1_3);
        register(-12, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_1_2);
        register(-11, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_1_1);
        register(-10, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_1_0);
        register(-9, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_0_9);
        register(-8, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_0_8);
        register(-7, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_0_7);
        register(-6, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_0_6);
        register(-5, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_0_5);
        register(-4, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_0_4);
        register(-3, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_0_3);
        register(-2, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_0_2);
        // This call comes after the menu's registration of the same pair. getCommandId(-1,
        // EXPOSURE_VALUE) therefore returns this minus 0.1 id, and swapping the two calls would
        // make it return EXPOSURE_VALUE_MENU instead.
        register(-1, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_MINUS_0_1);
        // Zero is the neutral step, sitting at the list's middle index 40. Example:
        // getCommandId(15, EXPOSURE_VALUE) returns EXPOSURE_VALUE_PLUS_1_5.
        register(0, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_0);
        register(1, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_0_1);
        register(2, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_0_2);
        register(3, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_0_3);
        register(4, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_0_4);
        register(5, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_0_5);
        register(6, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_0_6);
        register(7, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_0_7);
        register(8, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_0_8);
        register(9, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_0_9);
        register(10, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_1_0);
        register(11, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_1_1);
        register(12, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_1_2);
        register(13, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_1_3);
        register(14, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_1_4);
        register(15, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_1_5);
        register(16, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_1_6);
        register(17, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_1_7);
        register(18, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_1_8);
        register(19, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_1_9);
        register(20, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_2_0);
        register(21, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_2_1);
        register(22, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_2_2);
        register(23, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_2_3);
        register(24, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_2_4);
        register(25, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_2_5);
        register(26, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_2_6);
        register(27, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_2_7);
        register(28, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_2_8);
        register(29, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_2_9);
        register(30, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_3_0);
        register(31, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_3_1);
        register(32, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_3_2);
        register(33, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_3_3);
        register(34, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_3_4);
        register(35, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_3_5);
        register(36, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_3_6);
        register(37, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_3_7);
        register(38, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_3_8);
        register(39, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_3_9);
        register(40, CameraSettings.Key.EXPOSURE_VALUE, CommandId.EXPOSURE_VALUE_PLUS_4_0);
        // The pro color tune list gains a sixth entry, temperature, only when its flag is set.
        // Both branches store under the same key, so exactly one list exists. No values are
        // registered for these ids, so their setting lookups return null and -1.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_COLOR_TUNE_TEMPERATURE)) {
            subOptionLists.put(CommandId.PRO_COLOR_TUNE_MENU, toList(CommandId.PRO_COLOR_TUNE_CONTRAST, CommandId.PRO_COLOR_TUNE_HIGHLIGHT, CommandId.PRO_COLOR_TUNE_SHADOW, CommandId.PRO_COLOR_TUNE_SATURATION, CommandId.PRO_COLOR_TUNE_TINT, CommandId.PRO_COLOR_TUNE_TEMPERATURE));
        } else {
            subOptionLists.put(CommandId.PRO_COLOR_TUNE_MENU, toList(CommandId.PRO_COLOR_TUNE_CONTRAST, CommandId.PRO_COLOR_TUNE_HIGHLIGHT, CommandId.PRO_COLOR_TUNE_SHADOW, CommandId.PRO_COLOR_TUNE_SATURATION, CommandId.PRO_COLOR_TUNE_TINT));
        }
        // The front and rear mic slots need the multi-mic zoom focus flag, and the Bluetooth mix
        // slot needs its own flag. The default, wired and Bluetooth slots are unconditional, so
        // the audio list holds four to six entries.
        final CommandId proVideoAudio = CommandId.PRO_VIDEO_AUDIO_MENU;
        final CommandId proVideoAudioDefault = CommandId.AUDIO_INPUT_LEVEL_DEFAULT_MENU;
        final CommandId proVideoAudioFront = FeatureSupport.isSupported(CameraFeature.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS)
                ? CommandId.AUDIO_INPUT_LEVEL_FRONT_MENU : null;
        final CommandId proVideoAudioRear = FeatureSupport.isSupported(CameraFeature.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS)
                ? CommandId.AUDIO_INPUT_LEVEL_REAR_MENU : null;
        final CommandId proVideoAudioWired = CommandId.AUDIO_INPUT_LEVEL_WIRED_MENU;
        final CommandId proVideoAudioBluetooth = CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MENU;
        final CommandId proVideoAudioBluetoothMix = FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_VIDEO_AUDIO_BLUETOOTH_MIX_MIC)
                ? CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MIX_MENU : null;
        subOptionLists.put(proVideoAudio, toList(proVideoAudioDefault, proVideoAudioFront, proVideoAudioRear, proVideoAudioWired, proVideoAudioBluetooth, proVideoAudioBluetoothMix));
        // The audio input type menu takes -1, and each source takes its ordinal 0 to 5 in the same
        // order as the full list.
        register(-1, CameraSettings.Key.AUDIO_INPUT_TYPE, proVideoAudio);
        register(0, CameraSettings.Key.AUDIO_INPUT_TYPE, proVideoAudioDefault);
        // These calls use the CommandId constants rather than the possibly null locals. The front,
        // rear and mix sources therefore get value mappings even when their slot is hidden, and a
        // null local here would make the EnumMap put throw NullPointerException.
        register(1, CameraSettings.Key.AUDIO_INPUT_TYPE, CommandId.AUDIO_INPUT_LEVEL_FRONT_MENU);
        register(2, CameraSettings.Key.AUDIO_INPUT_TYPE, CommandId.AUDIO_INPUT_LEVEL_REAR_MENU);
        register(3, CameraSettings.Key.AUDIO_INPUT_TYPE, proVideoAudioWired);
        register(4, CameraSettings.Key.AUDIO_INPUT_TYPE, proVideoAudioBluetooth);
        register(5, CameraSettings.Key.AUDIO_INPUT_TYPE, CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MIX_MENU);
        // The internal mic level list runs from -12 to +12 in steps of one: twenty-five ids, with
        // level 0 at index 12.
        subOptionLists.put(proVideoAudioDefault, toList(CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_12, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_11, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_10,
                CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_9, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_8, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_7, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_6,
                CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_5, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_4, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_3, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_2,
                CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_1, CommandId.INTERNAL_MIC_INPUT_LEVEL_0, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_1, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_2,
                CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_3, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_4, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_5, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_6,
                CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_7, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_8, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_9, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_10,
                CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_11, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_12));
        // Each level id is stored as its own signed number, so list index i maps to value i - 12.
        // No menu entry is registered at -1 for this key, so that pair belongs only to the minus 1
        // id.
        register(-12, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_12);
        register(-11, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_11);
        register(-10, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_10);
        register(-9, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_9);
        register(-8, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_8);
        register(-7, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_7);
        register(-6, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_6);
        register(-5, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_5);
        register(-4, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_4);
        register(-3, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_3);
        register(-2, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_2);
        register(-1, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_MINUS_1);
        register(0, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_0);
        register(1, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_1);
        register(2, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_2);
        register(3, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_3);
        register(4, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_4);
        register(5, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_5);
        register(6, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_6);
        register(7, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_7);
        register(8, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_8);
        register(9, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_9);
        register(10, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_10);
        register(11, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_11);
        register(12, CameraSettings.Key.AUDIO_INTERNAL_MIC_INPUT_LEVEL, CommandId.INTERNAL_MIC_INPUT_LEVEL_PLUS_12);
        // The wired mic level list mirrors the internal mic range of -12 to +12 under its own key.
        // Equal numbers under different keys resolve to different ids.
        subOptionLists.put(proVideoAudioWired, toList(CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_12, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_11, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_10,
                CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_9, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_8, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_7, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_6,
                CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_5, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_4, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_3, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_2,
                CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_1, CommandId.AUDIO_WIRED_INPUT_LEVEL_0, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_1, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_2,
                CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_3, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_4, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_5, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_6,
                CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_7, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_8, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_9, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_10,
                CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_11, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_12));
        // Uses the same signed mapping as the internal mic. Example: value 3 resolves to
        // AUDIO_WIRED_INPUT_LEVEL_PLUS_3, and getSettingValue on that id returns 3.
        register(-12, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_12);
        register(-11, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_11);
        register(-10, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_10);
        register(-9, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_9);
        register(-8, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_8);
        register(-7, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_7);
        register(-6, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_6);
        register(-5, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_5);
        register(-4, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_4);
        register(-3, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_3);
        register(-2, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_2);
        register(-1, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_MINUS_1);
        register(0, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_0);
        register(1, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_1);
        register(2, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_2);
        register(3, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_3);
        register(4, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_4);
        register(5, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_5);
        register(6, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_6);
        register(7, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_7);
        register(8, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_8);
        register(9, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_9);
        register(10, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_10);
        register(11, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_11);
        register(12, CameraSettings.Key.AUDIO_WIRED_INPUT_LEVEL, CommandId.AUDIO_WIRED_INPUT_LEVEL_PLUS_12);
        // Bluetooth levels use the same twenty-five step range and signed values, under
        // AUDIO_BLUETOOTH_INPUT_LEVEL.
        subOptionLists.put(proVideoAudioBluetooth, toList(CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_12, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_11, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_10,
                CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_9, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_8, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_7, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_6,
                CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_5, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_4, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_3, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_2,
                CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_1, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_0, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_1, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_2,
                CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_3, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_4, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_5, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_6,
                CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_7, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_8, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_9, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_10,
                CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_11, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_12));
        register(-12, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_12);
        register(-11, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_11);
        register(-10, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_10);
        register(-9, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_9);
        register(-8, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_8);
        register(-7, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_7);
        register(-6, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_6);
        register(-5, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_5);
        register(-4, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_4);
        register(-3, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_3);
        register(-2, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_2);
        register(-1, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_MINUS_1);
        register(0, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_0);
        register(1, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_1);
        register(2, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_2);
        register(3, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_3);
        register(4, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_4);
        register(5, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_5);
        register(6, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_6);
        register(7, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_7);
        register(8, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_8);
        register(9, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_9);
        register(10, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_10);
        register(11, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_11);
        register(12, CameraSettings.Key.AUDIO_BLUETOOTH_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_INPUT_LEVEL_PLUS_12);
        // The Bluetooth mix level list and its values are created on every device, although the
        // mix source appears in the audio menu only with its feature flag.
        subOptionLists.put(CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MIX_MENU, toList(CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_12, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_11, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_10,
                CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_9, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_8, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_7, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_6,
                CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_5, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_4, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_3, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_2,
                CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_1, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_0, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_1, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_2,
                CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_3, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_4, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_5, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_6,
                CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_7, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_8, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_9, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_10,
                CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_11, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_12));
        register(-12, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_12);
        register(-11, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_11);
        register(-10, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_10);
        register(-9, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_9);
        register(-8, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_8);
        register(-7, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_7);
        register(-6, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_6);
        register(-5, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_5);
        register(-4, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_4);
        register(-3, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_3);
        register(-2, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_2);
        register(-1, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_MINUS_1);
        register(0, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_0);
        register(1, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_1);
        register(2, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_2);
        register(3, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_3);
        register(4, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_4);
        register(5, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_5);
        register(6, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_6);
        register(7, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_7);
        register(8, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_8);
        register(9, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_9);
        register(10, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_10);
        register(11, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_11);
        register(12, CameraSettings.Key.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL, CommandId.AUDIO_BLUETOOTH_MIX_INPUT_LEVEL_PLUS_12);
        // Read once and reused for the back ratio list, the back high resolution list and the
        // value 3 registration, so all three agree on whether the full ratio exists.
        boolean isBackFullRatioSupported = CameraResolution.isBackCameraFullRatioResolutionSupported();
        // Normal, wide and square are always present; full is appended only when supported, so the
        // list holds three or four ids.
        subOptionLists.put(backCameraPictureRatio, toList(CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL, CommandId.BACK_CAMERA_PICTURE_RATIO_WIDE, CommandId.BACK_CAMERA_PICTURE_RATIO_SQUARE,
                isBackFullRatioSupported ? CommandId.BACK_CAMERA_PICTURE_RATIO_FULL : null));
        register(-1, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, backCameraPictureRatio);
        register(0, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL);
        register(1, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_CAMERA_PICTURE_RATIO_WIDE);
        register(2, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_CAMERA_PICTURE_RATIO_SQUARE);
        // Without full ratio support nothing is registered at value 3 here. getCommandId(3,
        // BACK_CAMERA_PICTURE_RATIO) then returns null unless the pro picture size block below
        // fills that pair.
        if (isBackFullRatioSupported) {
            register(3, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_CAMERA_PICTURE_RATIO_FULL);
        }
        // The high resolution menu shares BACK_CAMERA_PICTURE_RATIO with the plain ratio menu. Its
        // -1 call replaces the plain menu in the value lookup, and its value 1 call replaces
        // BACK_CAMERA_PICTURE_RATIO_WIDE. With this flag, getCommandId(1,
        // BACK_CAMERA_PICTURE_RATIO) yields the high resolution id, while WIDE still reports 1
        // through getSettingValue.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_HIGH_RESOLUTION_CAMERA)) {
            subOptionLists.put(backCameraPictureRatioWithHighResolution, toList(CommandId.BACK_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION, CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL,
                    CommandId.BACK_CAMERA_PICTURE_RATIO_WIDE, CommandId.BACK_CAMERA_PICTURE_RATIO_SQUARE, isBackFullRatioSupported ? CommandId.BACK_CAMERA_PICTURE_RATIO_FULL : null));
            // The local is non-null here because the enclosing check tests the same flag that set
            // it.
            register(-1, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, backCameraPictureRatioWithHighResolution);
            register(1, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION);
        }
        // The toggle menu offers only high resolution and normal, at 1 and 0 under the same key.
        // It is registered after the previous block, so its -1 and 1 entries win in the value
        // lookup whenever this flag is set.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION)) {
            subOptionLists.put(CommandId.BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU, toList(CommandId.BACK_PRO_PICTURE_RATIO_HIGH_RESOLUTION, CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL));
            register(-1, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU);
            register(1, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_PRO_PICTURE_RATIO_HIGH_RESOLUTION);
        }
        // Runs when either the 24MP or the ultra high resolution flag is set. The 200MP, 50MP and
        // 24MP entries each follow their own flag while 12MP is always present. At least one of
        // 200MP or 24MP is set here, so the list holds two to four ids, largest first.
        if (FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION) || FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_ULTRA_HIGH_RESOLUTION)) {
            final CommandId proPictureSize200mp = FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_ULTRA_HIGH_RESOLUTION) ? CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_200MP : null;
            final CommandId proPictureSize50mp = FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION) ? CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_50MP : null;
            final CommandId proPictureSize24mp = FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION) ? CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_24MP : null;
            final CommandId proPictureSize12mp = CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_12MP;
            subOptionLists.put(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_MENU, toList(proPictureSize200mp, proPictureSize50mp, proPictureSize24mp, proPictureSize12mp));
            // Size values do not follow megapixel order: 12MP is 0, 24MP is 1, 50MP is 2, a
            // separate fake 24MP id is 3 and 200MP is 4. This block runs last for this key, so its
            // ids win every value shared with the ratio blocks above. Example: getCommandId(0,
            // BACK_CAMERA_PICTURE_RATIO) returns BACK_CAMERA_PRO_PICTURE_SIZE_12MP.
            register(-1, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_MENU);
            register(4, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_200MP);
            register(2, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_50MP);
            register(1, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_24MP);
            register(0, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_12MP);
            // The fake 24MP id is registered but not placed in the list, so value 3 resolves to it
            // without it being offered as a choice. It also takes value 3 from the full ratio id
            // in the value lookup.
            register(3, CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, CommandId.BACK_CAMERA_PRO_FAKE_PICTURE_SIZE_24MP);
        }
        // Front ratio handling mirrors the back. The full ratio flag is read once and decides both
        // the fourth list entry and the value 3 registration.
        boolean isFrontFullRatioSupported = CameraResolution.isFrontCameraFullRatioResolutionSupported();
        subOptionLists.put(frontCameraPictureRatio, toList(CommandId.FRONT_CAMERA_PICTURE_RATIO_NORMAL, CommandId.FRONT_CAMERA_PICTURE_RATIO_WIDE, CommandId.FRONT_CAMERA_PICTURE_RATIO_SQUARE,
                isFrontFullRatioSupported ? CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL : null));
        register(-1, CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, frontCameraPictureRatio);
        register(0, CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, CommandId.FRONT_CAMERA_PICTURE_RATIO_NORMAL);
        register(1, CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, CommandId.FRONT_CAMERA_PICTURE_RATIO_WIDE);
        register(2, CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, CommandId.FRONT_CAMERA_PICTURE_RATIO_SQUARE);
        if (isFrontFullRatioSupported) {
            register(3, CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL);
        }
        // Registered after the plain front ratios. With this flag, value 1 resolves to the front
        // high resolution id and -1 to this menu, while FRONT_CAMERA_PICTURE_RATIO_WIDE still
        // reports 1.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FRONT_SUPER_RESOLUTION_CAMERA)) {
            subOptionLists.put(frontCameraPictureRatioWithHighResolution, toList(CommandId.FRONT_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION, CommandId.FRONT_CAMERA_PICTURE_RATIO_NORMAL,
                    CommandId.FRONT_CAMERA_PICTURE_RATIO_WIDE, CommandId.FRONT_CAMERA_PICTURE_RATIO_SQUARE, isFrontFullRatioSupported ? CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL : null));
            register(-1, CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, frontCameraPictureRatioWithHighResolution);
            register(1, CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, CommandId.FRONT_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION);
        }
        // Hold-button behaviour gets a list and values 0 to 2 only when the tap-and-hold flag is
        // set. The menu id here is itself the parent entry at -1.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_TAP_AND_HOLD_CAMERA_BUTTON)) {
            subOptionLists.put(CommandId.HOLD_CAMERA_BUTTON_TO, toList(CommandId.HOLD_CAMERA_BUTTON_TO_TAKE_PICTURE, CommandId.HOLD_CAMERA_BUTTON_TO_TAKE_BURST_SHOTS,
                    CommandId.HOLD_CAMERA_BUTTON_TO_CREATE_GIF));
            register(-1, CameraSettings.Key.HOLD_CAMERA_BUTTON_TO, CommandId.HOLD_CAMERA_BUTTON_TO);
            register(0, CameraSettings.Key.HOLD_CAMERA_BUTTON_TO, CommandId.HOLD_CAMERA_BUTTON_TO_TAKE_PICTURE);
            register(1, CameraSettings.Key.HOLD_CAMERA_BUTTON_TO, CommandId.HOLD_CAMERA_BUTTON_TO_TAKE_BURST_SHOTS);
            register(2, CameraSettings.Key.HOLD_CAMERA_BUTTON_TO, CommandId.HOLD_CAMERA_BUTTON_TO_CREATE_GIF);
        }
        // Wide and tele zoom entries depend on their lens flags, while normal is always present,
        // so the list holds one to three ids. Values are not in list order: normal is 0, wide 1,
        // tele 2.
        subOptionLists.put(CommandId.BACK_CAMERA_ZOOM, toList(FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_CAMERA)
                        ? CommandId.BACK_CAMERA_ZOOM_WIDE : null, CommandId.BACK_CAMERA_ZOOM_NORMAL,
                FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_TELE_CAMERA) ? CommandId.BACK_CAMERA_ZOOM_TELE : null));
        register(-1, CameraSettings.Key.BACK_CAMERA_LENS_TYPE, CommandId.BACK_CAMERA_ZOOM);
        // Wide and tele are registered even when their lens flag is off, so their value lookups
        // work whether or not the list offers them.
        register(1, CameraSettings.Key.BACK_CAMERA_LENS_TYPE, CommandId.BACK_CAMERA_ZOOM_WIDE);
        register(0, CameraSettings.Key.BACK_CAMERA_LENS_TYPE, CommandId.BACK_CAMERA_ZOOM_NORMAL);
        register(2, CameraSettings.Key.BACK_CAMERA_LENS_TYPE, CommandId.BACK_CAMERA_ZOOM_TELE);
        // Holds seventeen zoom shortcuts from 0.5x to 100x. None is null-gated, so every device
        // gets the full list.
        subOptionLists.put(CommandId.BACK_CAMERA_ZOOM_SHORTCUT, toList(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_5, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_6,
                CommandId.BACK_CAMERA_ZOOM_SHORTCUT_NORMAL, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X2, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X4, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X5,
                CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X6, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X8, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X12, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X15,
                CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X25, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X30, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X50, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X100));
        // The shortcut menu takes (BACK_CAMERA_LENS_TYPE, -1), replacing BACK_CAMERA_ZOOM in the
        // value lookup. Its children use the separate ZOOM_VALUE key.
        register(-1, CameraSettings.Key.BACK_CAMERA_LENS_TYPE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT);
        // Zoom values are the factor times 1000: 0.5x is 500, normal is 1000 and 100x is 100000.
        // ZOOM_VALUE has no menu entry, so every value here maps to exactly one shortcut.
        register(500, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_5);
        register(600, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_6);
        register(1000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_NORMAL);
        register(2000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X2);
        register(3000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3);
        register(4000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X4);
        register(5000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X5);
        register(6000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X6);
        register(8000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X8);
        register(10000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10);
        register(12000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X12);
        register(15000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X15);
        register(20000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20);
        register(25000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X25);
        register(30000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X30);
        register(50000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X50);
        register(100000, CameraSettings.Key.ZOOM_VALUE, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X100);
        // The pro lens list and its registrations exist only with the wide pro flag. Inside the
        // block, wide and normal are unconditional, while tele and second tele follow their own
        // flags in both the list and the register calls. An absent lens gets no value mapping at 2
        // or 3.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)) {
            subOptionLists.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE, toList(CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE, CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL,
                    FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_TELE_PRO) ? CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE : null,
                    FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_SECOND_TELE_PRO) ? CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE : null));
            register(-1, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE, CommandId.BACK_CAMERA_PRO_LENS_TYPE);
            register(1, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE, CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE);
            register(0, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE, CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL);
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_TELE_PRO)) {
                register(2, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE, CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE);
            }
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_SECOND_TELE_PRO)) {
                register(3, CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE, CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE);
            }
        }
        // Front angle switches the SENSOR_CROP key between full (0) and crop (1). The
        // FRONT_CAMERA_ANGLE menu id itself is not registered, so getSettingKey on it logs a
        // warning and returns null.
        subOptionLists.put(CommandId.FRONT_CAMERA_ANGLE, toList(CommandId.FRONT_CAMERA_ANGLE_FULL, CommandId.FRONT_CAMERA_ANGLE_CROP));
        register(0, CameraSettings.Key.SENSOR_CROP, CommandId.FRONT_CAMERA_ANGLE_FULL);
        register(1, CameraSettings.Key.SENSOR_CROP, CommandId.FRONT_CAMERA_ANGLE_CROP);
        // Raw is 0 and JPEG is 1 under PICTURE_FORMAT. This key is separate from the save option
        // key used by the picture format indicator above, so the same numbers mean different ids
        // there.
        subOptionLists.put(CommandId.PICTURE_FORMAT_MENU, toList(CommandId.PICTURE_FORMAT_RAW, CommandId.PICTURE_FORMAT_JPEG));
        register(-1, CameraSettings.Key.PICTURE_FORMAT, CommandId.PICTURE_FORMAT_MENU);
        register(0, CameraSettings.Key.PICTURE_FORMAT, CommandId.PICTURE_FORMAT_RAW);
        register(1, CameraSettings.Key.PICTURE_FORMAT, CommandId.PICTURE_FORMAT_JPEG);

        // Dual preview has the standard shape, created on every device: menu at -1, disabled 0,
        // enabled 1.
        subOptionLists.put(CommandId.DUAL_PREVIEW_MENU, toList(CommandId.DUAL_PREVIEW_DISABLED, CommandId.DUAL_PREVIEW_ENABLED));
        register(-1, CameraSettings.Key.DUAL_PREVIEW, CommandId.DUAL_PREVIEW_MENU);
        register(0, CameraSettings.Key.DUAL_PREVIEW, CommandId.DUAL_PREVIEW_DISABLED);
        register(1, CameraSettings.Key.DUAL_PREVIEW, CommandId.DUAL_PREVIEW_ENABLED);
        // Every lab block sits behind SUPPORT_LAB_FEATURES and then its own flag. With the outer
        // flag off, no lab list and no lab value is registered.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)) {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)) {
                // The multi-exposure shutter mode exists only as value pairs, series 0 and manual
                // 1, with no menu id or child list.
                register(0, CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER, CommandId.LABS_MULTI_EXPOSURE_SHUTTER_SERIES);
                register(1, CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER, CommandId.LABS_MULTI_EXPOSURE_SHUTTER_MANUAL);
            }
            // Lab lists put on before off, while the values give on 1 and off 0, so a list index
            // is not the setting value. This holds for every lab block below.
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)) {
                subOptionLists.put(CommandId.LABS_MULTI_EXPOSURE_MENU, toList(CommandId.LABS_MULTI_EXPOSURE_ON, CommandId.LABS_MULTI_EXPOSURE_OFF));
                register(-1, CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING, CommandId.LABS_MULTI_EXPOSURE_MENU);
                register(1, CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING, CommandId.LABS_MULTI_EXPOSURE_ON);
                register(0, CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING, CommandId.LABS_MULTI_EXPOSURE_OFF);
            }
            // Astro follows the same pattern of menu at -1, on 1 and off 0 under its own shooting
            // key.
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_LAB_FEATURES)) {
                subOptionLists.put(CommandId.LABS_ASTRO_MENU, toList(CommandId.LABS_ASTRO_ON, CommandId.LABS_ASTRO_OFF));
                register(-1, CameraSettings.Key.LABS_ASTRO_SHOOTING, CommandId.LABS_ASTRO_MENU);
                register(1, CameraSettings.Key.LABS_ASTRO_SHOOTING, CommandId.LABS_ASTRO_ON);
                register(0, CameraSettings.Key.LABS_ASTRO_SHOOTING, CommandId.LABS_ASTRO_OFF);
            }
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES)) {
                subOptionLists.put(CommandId.LABS_ASTRO_PORTRAIT_MENU, toList(CommandId.LABS_ASTRO_PORTRAIT_ON, CommandId.LABS_ASTRO_PORTRAIT_OFF));
                register(-1, CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING, CommandId.LABS_ASTRO_PORTRAIT_MENU);
                register(1, CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING, CommandId.LABS_ASTRO_PORTRAIT_ON);
                register(0, CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING, CommandId.LABS_ASTRO_PORTRAIT_OFF);
            }
            // The ND filter block repeats the lab shape under LABS_ND_FILTER_SHOOTING; its pairs
            // cannot collide with other labs because each lab has its own key.
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ND_FILTER_LAB_FEATURES)) {
                subOptionLists.put(CommandId.LABS_ND_FILTER_MENU, toList(CommandId.LABS_ND_FILTER_ON, CommandId.LABS_ND_FILTER_OFF));
                register(-1, CameraSettings.Key.LABS_ND_FILTER_SHOOTING, CommandId.LABS_ND_FILTER_MENU);
                register(1, CameraSettings.Key.LABS_ND_FILTER_SHOOTING, CommandId.LABS_ND_FILTER_ON);
                register(0, CameraSettings.Key.LABS_ND_FILTER_SHOOTING, CommandId.LABS_ND_FILTER_OFF);
            }
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)) {
                subOptionLists.put(CommandId.LABS_VIRTUAL_APERTURE_MENU, toList(CommandId.LABS_VIRTUAL_APERTURE_ON, CommandId.LABS_VIRTUAL_APERTURE_OFF));
                register(-1, CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING, CommandId.LABS_VIRTUAL_APERTURE_MENU);
                register(1, CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING, CommandId.LABS_VIRTUAL_APERTURE_ON);
                register(0, CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING, CommandId.LABS_VIRTUAL_APERTURE_OFF);
            }
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_OCEAN_MODE_LAB_FEATURES)) {
                subOptionLists.put(CommandId.LABS_OCEAN_MODE_MENU, toList(CommandId.LABS_OCEAN_MODE_ON, CommandId.LABS_OCEAN_MODE_OFF));
                register(-1, CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING, CommandId.LABS_OCEAN_MODE_MENU);
                register(1, CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING, CommandId.LABS_OCEAN_MODE_ON);
                register(0, CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING, CommandId.LABS_OCEAN_MODE_OFF);
            }
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_REFLECTOR_LAB_FEATURE)) {
                subOptionLists.put(CommandId.LABS_VIRTUAL_REFLECTOR_MENU, toList(CommandId.LABS_VIRTUAL_REFLECTOR_ON, CommandId.LABS_VIRTUAL_REFLECTOR_OFF));
                register(-1, CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING, CommandId.LABS_VIRTUAL_REFLECTOR_MENU);
                register(1, CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING, CommandId.LABS_VIRTUAL_REFLECTOR_ON);
                register(0, CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING, CommandId.LABS_VIRTUAL_REFLECTOR_OFF);
            }
        }
        // Bottom is 1 and top is 0 for the flex mode preview position, and the list shows bottom
        // first.
        subOptionLists.put(previewPositionMenu, toList(CommandId.PREVIEW_POSITION_BOTTOM, CommandId.PREVIEW_POSITION_TOP));
        register(-1, CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION, previewPositionMenu);
        register(1, CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION, CommandId.PREVIEW_POSITION_BOTTOM);
        register(0, CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION, CommandId.PREVIEW_POSITION_TOP);
        // Both pro exposure monitor menus share the EXPOSURE_MONITOR key and the same three child
        // ids. Each gets its own list instance from toList, so changing one list leaves the other
        // untouched.
        subOptionLists.put(backProExposureMonitor, toList(CommandId.EXPOSURE_MONITOR_MENU_OFF, CommandId.EXPOSURE_MONITOR_MENU_ZEBRA_PATTERN, CommandId.EXPOSURE_MONITOR_MENU_FALSE_COLOR));
        register(-1, CameraSettings.Key.EXPOSURE_MONITOR, backProExposureMonitor);
        register(0, CameraSettings.Key.EXPOSURE_MONITOR, CommandId.EXPOSURE_MONITOR_MENU_OFF);
        register(1, CameraSettings.Key.EXPOSURE_MONITOR, CommandId.EXPOSURE_MONITOR_MENU_ZEBRA_PATTERN);
        register(2, CameraSettings.Key.EXPOSURE_MONITOR, CommandId.EXPOSURE_MONITOR_MENU_FALSE_COLOR);
        subOptionLists.put(CommandId.FRONT_PRO_EXPOSURE_MONITOR_MENU, toList(CommandId.EXPOSURE_MONITOR_MENU_OFF, CommandId.EXPOSURE_MONITOR_MENU_ZEBRA_PATTERN, CommandId.EXPOSURE_MONITOR_MENU_FALSE_COLOR));
        // The front menu takes (EXPOSURE_MONITOR, -1) last, so getCommandId(-1, EXPOSURE_MONITOR)
        // returns the front menu. The three child registrations repeat identical pairs and change
        // nothing.
        register(-1, CameraSettings.Key.EXPOSURE_MONITOR, frontProExposureMonitor);
        register(0, CameraSettings.Key.EXPOSURE_MONITOR, CommandId.EXPOSURE_MONITOR_MENU_OFF);
        register(1, CameraSettings.Key.EXPOSURE_MONITOR, CommandId.EXPOSURE_MONITOR_MENU_ZEBRA_PATTERN);
        register(2, CameraSettings.Key.EXPOSURE_MONITOR, CommandId.EXPOSURE_MONITOR_MENU_FALSE_COLOR);
    }

    /**
     * Records one setting pair in both directions. Each call overwrites any earlier entry for the
     * same command id in commandSettings, and any earlier entry for the same key and value in
     * settingCommands. When two ids share a pair, the last call decides what getCommandId returns,
     * while both ids keep reporting that pair.
     */
    public static void register(int settingValue, CameraSettings.Key key, CommandId commandId) {
        // commandSettings is written first. A null commandId makes this EnumMap put throw
        // NullPointerException before settingCommands is touched, so a null id leaves neither map
        // changed; a null key is simply stored inside the Pair.
        commandSettings.put(commandId, Pair.create(key, settingValue));
        settingCommands.put(Pair.create(key, settingValue), commandId);
    }

    /**
     * Finds the command for a key and value by building a new Pair; an equal key and boxed value
     * find the stored entry. Returns null when nothing was registered for that pair, for example a
     * value of an unsupported feature or a key with no registrations at all.
     */
    public static CommandId getCommandId(int settingValue, CameraSettings.Key key) {
        return settingCommands.get(Pair.create(key, settingValue));
    }

    /**
     * Returns the setting key a command controls, including for menu ids registered at -1. An
     * unregistered id logs a warning and returns null. A null commandId is not found either and
     * then throws NullPointerException from name() while building the log message.
     */
    public static CameraSettings.Key getSettingKey(CommandId commandId) {
        if (commandSettings.get(commandId) == null) {
            Log.w("CommandIdMap", "getSettingKey : Can't find " + commandId.name() + " at depot");
            return null;
        }
        return commandSettings.get(commandId).first;
    }

    /**
     * Returns the integer a command sets, unboxed from the stored Pair. A missing id logs a
     * warning and returns -1, the same number used by menu ids and by real values such as
     * EXPOSURE_VALUE_MINUS_0_1. The -1 alone does not show whether the id was found; getSettingKey
     * returning null does.
     */
    public static int getSettingValue(CommandId commandId) {
        if (commandSettings.get(commandId) == null) {
            Log.w("CommandIdMap", "getSettingValue : Can't find " + commandId.name() + " at depot");
            return -1;
        }
        return commandSettings.get(commandId).second;
    }

    /**
     * Returns the child list stored for a menu id: the same ArrayList instance held in
     * subOptionLists, not a copy, so edits by the caller change what every later caller sees. An
     * id without a list, such as LAUNCH_SETTING_ACTIVITY or any leaf option, throws
     * IllegalArgumentException instead of returning an empty list.
     */
    public static ArrayList<CommandId> getSubOptions(CommandId commandId) {
        ArrayList<CommandId> subOptions = subOptionLists.get(commandId);
        if (subOptions == null) {
            throw new IllegalArgumentException(commandId.name() + " don't have sub option list");
        }
        return subOptions;
    }

    /**
     * Copies the arguments into a new ArrayList in order, skipping nulls; this is how
     * feature-gated slots vanish from menus. Duplicates are kept, and no arguments give an empty
     * list. Example: toList(null, BACK_CAMERA_ZOOM_NORMAL, null) on a device with neither a wide
     * nor a tele lens yields a one-item list.
     */
    public static ArrayList<CommandId> toList(CommandId... commandIds) {
        ArrayList<CommandId> list = new ArrayList<>();
        for (CommandId id : commandIds) {
            // Dropping nulls here keeps every stored child list free of null entries, so code
            // walking a list from getSubOptions meets only real ids.
            if (id != null) {
                list.add(id);
            }
        }
        return list;
    }
}
