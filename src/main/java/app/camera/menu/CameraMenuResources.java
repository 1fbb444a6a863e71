/*
 * Builds fixed lookup tables that tie each camera menu CommandId to an ExtendedCommandInfo, and
 * tables that map icon ids or icon pairs to further icon ids. A static initializer fills menuItems
 * once, when the class is first used. Some groups are added only when FeatureSupport reports the
 * matching CameraFeature at that moment, and createHighResolutionItem supplies the high-resolution
 * entries from the device's configured resolution. Callers read entries through getMenuItem, which
 * throws for commands that were never added. updateRatioIcons later rewrites four ratio entries in
 * the same shared map according to the screen's aspect ratio, so every later lookup sees its
 * result.
 */
package app.camera.menu;

import app.camera.config.CameraFeature;
import app.camera.config.ResolutionFeature;
import app.util.MapHelper;
import app.view.FeatureSupport;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.EnumMap;

/**
 * Has only static members and is abstract, so it serves as a holder of shared tables and is not
 * meant to be instantiated.
 */
public abstract class CameraMenuResources {
    /**
     * Keyed by CommandId enum constant. A key missing here makes getMenuItem throw, so
     * feature-gated groups exist only on devices whose feature check passed during class
     * initialization.
     */
    public static final EnumMap<CommandId, ExtendedCommandInfo> menuItems = new EnumMap<>(CommandId.class);
    /**
     * Keys are Pair(from icon id, to icon id) and values are a third id. The ratio, multi AF,
     * timer, swap, switch and final groups below enter both directions of each pair, each
     * direction with its own value.
     */
    public static final ResourceIdMap pairIconMap;
    /**
     * Keyed by Pair(icon id, small int index). For several groups the icon ids match first
     * arguments used in menuItems, and the stored values reappear as keys in pairIconMap.
     */
    public static final ThemeIdMap ratioIconMap;

    static {
        // The front flash entries below repeat the back flash arguments exactly, so both cameras
        // get identical flash menu data. Choice entries use the 7-argument constructor, while each
        // *_MENU entry uses the 5-argument one.
        menuItems.put(CommandId.BACK_FLASH_MENU, new ExtendedCommandInfo(2131233396, 2131951922, 0, 3, false));
        menuItems.put(CommandId.BACK_FLASH_AUTO, new ExtendedCommandInfo(2131233387, 2131951922, 2131951627, 2131953486, 2131953466, false, 3));
        menuItems.put(CommandId.BACK_FLASH_OFF, new ExtendedCommandInfo(2131233387, 2131951922, 2131951772, 2131953486, 2131953494, false, 3));
        menuItems.put(CommandId.BACK_FLASH_ON, new ExtendedCommandInfo(2131233387, 2131951922, 2131951773, 2131953486, 2131953495, false, 3));
        menuItems.put(CommandId.BACK_MANUAL_FLASH_MENU, new ExtendedCommandInfo(2131233396, 2131951922, 0, 3, false));
        menuItems.put(CommandId.FRONT_FLASH_MENU, new ExtendedCommandInfo(2131233396, 2131951922, 0, 3, false));
        menuItems.put(CommandId.FRONT_FLASH_AUTO, new ExtendedCommandInfo(2131233387, 2131951922, 2131951627, 2131953486, 2131953466, false, 3));
        menuItems.put(CommandId.FRONT_FLASH_OFF, new ExtendedCommandInfo(2131233387, 2131951922, 2131951772, 2131953486, 2131953494, false, 3));
        menuItems.put(CommandId.FRONT_FLASH_ON, new ExtendedCommandInfo(2131233387, 2131951922, 2131951773, 2131953486, 2131953495, false, 3));
        // Timer menu entries use the 6-argument constructor with 2131233406 as the second
        // argument; ratioIconMap holds entries for that same id at indexes 1 to 3.
        menuItems.put(CommandId.BACK_TIMER_MENU, new ExtendedCommandInfo(2131233437, 2131233406, false, 2131951978, 3, 0));
        // Back timer choices pass 0 in the fourth and fifth slots, whereas the front timer choices
        // pass nonzero ids there; that is the only difference between the two groups.
        menuItems.put(CommandId.BACK_TIMER_OFF, new ExtendedCommandInfo(2131233437, 2131951978, 2131951772, 0, 0, false, 3));
        menuItems.put(CommandId.BACK_TIMER_2S, new ExtendedCommandInfo(2131233437, 2131951978, 2131951895, 0, 0, false, 3));
        menuItems.put(CommandId.BACK_TIMER_5S, new ExtendedCommandInfo(2131233437, 2131951978, 2131951893, 0, 0, false, 3));
        menuItems.put(CommandId.BACK_TIMER_10S, new ExtendedCommandInfo(2131233437, 2131951978, 2131951894, 0, 0, false, 3));
        menuItems.put(CommandId.FRONT_TIMER_MENU, new ExtendedCommandInfo(2131233437, 2131233406, false, 2131951978, 3, 0));
        menuItems.put(CommandId.FRONT_TIMER_OFF, new ExtendedCommandInfo(2131233437, 2131951978, 2131951772, 2131953540, 2131953494, false, 3));
        menuItems.put(CommandId.FRONT_TIMER_2S, new ExtendedCommandInfo(2131233437, 2131951978, 2131951895, 2131953540, 2131951895, false, 3));
        menuItems.put(CommandId.FRONT_TIMER_5S, new ExtendedCommandInfo(2131233437, 2131951978, 2131951893, 2131953540, 2131951893, false, 3));
        menuItems.put(CommandId.FRONT_TIMER_10S, new ExtendedCommandInfo(2131233437, 2131951978, 2131951894, 2131953540, 2131951894, false, 3));
        // Picture ratio entries use the 10-argument constructor with 2131233423 as the first
        // argument, which is also the id that ratioIconMap resolves for indexes 0 to 3.
        menuItems.put(CommandId.BACK_CAMERA_PICTURE_RATIO_MENU, new ExtendedCommandInfo(2131233423, 2131951820, 0, 0, 0, 0, 0, 0, true, 3));
        // The NORMAL entry passes 12 in the eighth slot, the same slot where
        // createHighResolutionItem puts its megapixel count; the other back ratio entries pass 0
        // there.
        menuItems.put(CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL, new ExtendedCommandInfo(2131233423, 2131951774, 2131820544, 0, 0, 0, 0, 12, true, 3));
        menuItems.put(CommandId.BACK_CAMERA_PICTURE_RATIO_WIDE, new ExtendedCommandInfo(2131233423, 2131951820, 2131951798, 0, 0, 0, 0, 0, true, 3));
        menuItems.put(CommandId.BACK_CAMERA_PICTURE_RATIO_SQUARE, new ExtendedCommandInfo(2131233423, 2131951820, 2131951803, 0, 0, 0, 0, 0, true, 3));
        menuItems.put(CommandId.BACK_CAMERA_PICTURE_RATIO_FULL, new ExtendedCommandInfo(2131233423, 2131951820, 2131951819, 0, 0, 0, 0, 0, true, 3));
        // Runs only when the back high-resolution feature is on. The generated item's primaryId
        // becomes the first argument of the WITH_HIGH_RESOLUTION_MENU entry, so the menu and its
        // high-resolution choice share that leading id.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_HIGH_RESOLUTION_CAMERA)) {
            ExtendedCommandInfo highResolutionItem = createHighResolutionItem(false);
            menuItems.put(CommandId.BACK_CAMERA_PICTURE_RATIO_WITH_HIGH_RESOLUTION_MENU, new ExtendedCommandInfo(highResolutionItem.primaryId, 2131951820, 0, 0, 0, 0, 0, 0, true, 3));
            menuItems.put(CommandId.BACK_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION, highResolutionItem);
        }
        // The two entries in this block use fixed arguments, with 50 in the eighth slot and 2 as
        // the last argument, rather than values taken from a generated item.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION)) {
            createHighResolutionItem(true);
            menuItems.put(CommandId.BACK_PRO_PICTURE_RATIO_HIGH_RESOLUTION, new ExtendedCommandInfo(2131233419, 2131951774, 2131820544, 0, 0, 0, 0, 50, true, 2));
            menuItems.put(CommandId.BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU, new ExtendedCommandInfo(2131233419, 2131951774, 2131820544, 0, 0, 0, 0, 50, true, 2));
        }
        // Runs after the previous block. When both pro features are supported, these puts
        // overwrite the BACK_PRO_PICTURE_RATIO_HIGH_RESOLUTION and TOGGLE_MENU values, because
        // EnumMap.put replaces an existing key's value.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_ULTRA_HIGH_RESOLUTION)) {
            ExtendedCommandInfo highResolutionItem = createHighResolutionItem(false);
            // Copies the generated item's primaryId and extraIndex. With a 16320x12240 resolution,
            // the generated first argument is 2131233425, the same fixed first argument the toggle
            // entry below uses.
            menuItems.put(CommandId.BACK_PRO_PICTURE_RATIO_HIGH_RESOLUTION, new ExtendedCommandInfo(highResolutionItem.primaryId, 2131951774, 2131820544, 0, 0, 0, 0, highResolutionItem.extraIndex, true, 3));
            menuItems.put(CommandId.BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU, new ExtendedCommandInfo(2131233425, 2131951774, 2131820544, 0, 0, 0, 0, highResolutionItem.extraIndex, true, 3));
        }
        // Each pro picture size choice carries its size in the eighth slot (12, 24, 50, 200). The
        // FAKE 24MP entry is identical, argument for argument, to the real 24MP one.
        if (FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION)) {
            // The size menu uses the 6-argument constructor with true as its third argument, while
            // the timer and exposure-monitor menus pass false there.
            menuItems.put(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_MENU, new ExtendedCommandInfo(2131233428, 2131233404, true, 2131951774, 2, 0));
            menuItems.put(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_12MP, new ExtendedCommandInfo(2131233428, 2131951774, 2131820544, 0, 0, 0, 0, 12, true, 2));
            menuItems.put(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_24MP, new ExtendedCommandInfo(2131233428, 2131951774, 2131820544, 0, 0, 0, 0, 24, true, 2));
            menuItems.put(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_50MP, new ExtendedCommandInfo(2131233428, 2131951774, 2131820544, 0, 0, 0, 0, 50, true, 2));
            menuItems.put(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_200MP, new ExtendedCommandInfo(2131233428, 2131951774, 2131820544, 0, 0, 0, 0, 200, true, 2));
            menuItems.put(CommandId.BACK_CAMERA_PRO_FAKE_PICTURE_SIZE_24MP, new ExtendedCommandInfo(2131233428, 2131951774, 2131820544, 0, 0, 0, 0, 24, true, 2));
        }
        // Front ratio entries are added on every device. Unlike the back ratio choices, the front
        // choices pass nonzero ids in the fifth and sixth slots, and NORMAL and WIDE also in the
        // seventh.
        menuItems.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_MENU, new ExtendedCommandInfo(2131233423, 2131951820, 0, 0, 0, 0, 0, 0, true, 3));
        menuItems.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_NORMAL, new ExtendedCommandInfo(2131233423, 2131951820, 2131951809, 0, 2131953496, 2131953501, 2131953506, 0, true, 3));
        menuItems.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_WIDE, new ExtendedCommandInfo(2131233423, 2131951820, 2131951798, 0, 2131953496, 2131953515, 2131953497, 0, true, 3));
        menuItems.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_SQUARE, new ExtendedCommandInfo(2131233423, 2131951820, 2131951803, 0, 2131953496, 2131953498, 0, 0, true, 3));
        menuItems.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL, new ExtendedCommandInfo(2131233423, 2131951820, 2131951819, 0, 2131953496, 2131953520, 0, 0, true, 3));
        // These entries are built with isFront true, but createHighResolutionItem honours that
        // flag only when neither back pro resolution feature is supported.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FRONT_SUPER_RESOLUTION_CAMERA)) {
            ExtendedCommandInfo highResolutionItem = createHighResolutionItem(true);
            menuItems.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_WITH_HIGH_RESOLUTION_MENU, new ExtendedCommandInfo(highResolutionItem.primaryId, 2131951820, 0, 0, 0, 0, 0, 0, true, 3));
            menuItems.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION, highResolutionItem);
        }
        // Each labs feature adds a MENU, ON and OFF triple only when its own flag is set. ON and
        // OFF carry identical arguments, so nothing in the entry itself tells the two states
        // apart.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)) {
            menuItems.put(CommandId.LABS_MULTI_EXPOSURE_MENU, new ExtendedCommandInfo(2131233410, 2131951941, 0, 4, false));
            menuItems.put(CommandId.LABS_MULTI_EXPOSURE_ON, new ExtendedCommandInfo(2131233410, 2131951941, 0, 0, 2131951941, false, 4));
            menuItems.put(CommandId.LABS_MULTI_EXPOSURE_OFF, new ExtendedCommandInfo(2131233410, 2131951941, 0, 0, 2131951941, false, 4));
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_LAB_FEATURES)) {
            menuItems.put(CommandId.LABS_ASTRO_MENU, new ExtendedCommandInfo(2131233389, 2131951944, 0, 4, false));
            menuItems.put(CommandId.LABS_ASTRO_ON, new ExtendedCommandInfo(2131233389, 2131951944, 0, 0, 2131951944, false, 4));
            menuItems.put(CommandId.LABS_ASTRO_OFF, new ExtendedCommandInfo(2131233389, 2131951944, 0, 0, 2131951944, false, 4));
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES)) {
            menuItems.put(CommandId.LABS_ASTRO_PORTRAIT_MENU, new ExtendedCommandInfo(2131233388, 2131953453, 0, 4, false));
            menuItems.put(CommandId.LABS_ASTRO_PORTRAIT_ON, new ExtendedCommandInfo(2131233388, 2131953453, 0, 0, 2131953453, false, 4));
            menuItems.put(CommandId.LABS_ASTRO_PORTRAIT_OFF, new ExtendedCommandInfo(2131233388, 2131953453, 0, 0, 2131953453, false, 4));
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ND_FILTER_LAB_FEATURES)) {
            menuItems.put(CommandId.LABS_ND_FILTER_MENU, new ExtendedCommandInfo(2131233413, 2131951943, 0, 4, false));
            menuItems.put(CommandId.LABS_ND_FILTER_ON, new ExtendedCommandInfo(2131233413, 2131951943, 0, 0, 2131951943, false, 4));
            menuItems.put(CommandId.LABS_ND_FILTER_OFF, new ExtendedCommandInfo(2131233413, 2131951943, 0, 0, 2131951943, false, 4));
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)) {
            menuItems.put(CommandId.LABS_VIRTUAL_APERTURE_MENU, new ExtendedCommandInfo(2131233439, 2131953606, 0, 4, false));
            menuItems.put(CommandId.LABS_VIRTUAL_APERTURE_ON, new ExtendedCommandInfo(2131233439, 2131953606, 0, 0, 2131951986, false, 4));
            menuItems.put(CommandId.LABS_VIRTUAL_APERTURE_OFF, new ExtendedCommandInfo(2131233439, 2131953606, 0, 0, 2131951986, false, 4));
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_OCEAN_MODE_LAB_FEATURES)) {
            menuItems.put(CommandId.LABS_OCEAN_MODE_MENU, new ExtendedCommandInfo(2131233414, 2131953455, 0, 4, false));
            menuItems.put(CommandId.LABS_OCEAN_MODE_ON, new ExtendedCommandInfo(2131233414, 2131953455, 0, 0, 2131953455, false, 4));
            menuItems.put(CommandId.LABS_OCEAN_MODE_OFF, new ExtendedCommandInfo(2131233414, 2131953455, 0, 0, 2131953455, false, 4));
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_REFLECTOR_LAB_FEATURE)) {
            menuItems.put(CommandId.LABS_VIRTUAL_REFLECTOR_MENU, new ExtendedCommandInfo(2131233433, 2131953458, 0, 4, false));
            menuItems.put(CommandId.LABS_VIRTUAL_REFLECTOR_ON, new ExtendedCommandInfo(2131233433, 2131953458, 0, 0, 2131953458, false, 4));
            menuItems.put(CommandId.LABS_VIRTUAL_REFLECTOR_OFF, new ExtendedCommandInfo(2131233433, 2131953458, 0, 0, 2131953458, false, 4));
        }
        // From here on, entries are unconditional. Each metering choice has its own third and
        // fourth ids and passes 0 as the fifth.
        menuItems.put(CommandId.EXPOSURE_METERING_MENU, new ExtendedCommandInfo(2131233431, 2131951947, 0, 2, true));
        menuItems.put(CommandId.EXPOSURE_METERING_CENTER, new ExtendedCommandInfo(2131233431, 2131951947, 2131951749, 2131951748, 0, true, 2));
        menuItems.put(CommandId.EXPOSURE_METERING_MATRIX, new ExtendedCommandInfo(2131233431, 2131951947, 2131951751, 2131951750, 0, true, 2));
        menuItems.put(CommandId.EXPOSURE_METERING_SPOT, new ExtendedCommandInfo(2131233431, 2131951947, 2131951753, 2131951752, 0, true, 2));
        // The indicator menu uses the 5-argument form with a nonzero third argument. Its choices
        // use the 10-argument form with the same id in the third and fourth slots.
        menuItems.put(CommandId.PICTURE_FORMAT_INDICATOR_MENU, new ExtendedCommandInfo(2131233403, 2131953076, 2131953072, 2, true));
        menuItems.put(CommandId.PICTURE_FORMAT_INDICATOR_JPEG, new ExtendedCommandInfo(2131233403, 2131953074, 2131953069, 2131953069, 0, 0, 0, 0, false, 2));
        menuItems.put(CommandId.PICTURE_FORMAT_INDICATOR_RAW_AND_JPEG, new ExtendedCommandInfo(2131233403, 2131953076, 2131953071, 2131953071, 0, 0, 0, 0, false, 2));
        menuItems.put(CommandId.PICTURE_FORMAT_INDICATOR_RAW_ONLY, new ExtendedCommandInfo(2131233403, 2131953075, 2131953070, 2131953070, 0, 0, 0, 0, false, 2));
        menuItems.put(CommandId.LAUNCH_SETTING_ACTIVITY, new ExtendedCommandInfo(2131233060, 2131951949, 0, 2, false));
        // The two divider commands share the second argument and differ in the first and in the
        // fourth (4 versus 5).
        menuItems.put(CommandId.QUICK_SETTING_INDICATOR_DIVIDER, new ExtendedCommandInfo(2131232609, 2131953207, 0, 4, false));
        menuItems.put(CommandId.QUICK_SETTING_INDICATOR_OPTIONAL_DIVIDER, new ExtendedCommandInfo(2131233581, 2131953207, 0, 5, false));
        menuItems.put(CommandId.PREVIEW_POSITION_MENU, new ExtendedCommandInfo(2131233429, 2131952919, 0, 5, true));
        menuItems.put(CommandId.PREVIEW_POSITION_BOTTOM, new ExtendedCommandInfo(2131233429, 2131952921, 0, 0, 0, true, 5));
        menuItems.put(CommandId.PREVIEW_POSITION_TOP, new ExtendedCommandInfo(2131233429, 2131952920, 0, 0, 0, true, 5));
        menuItems.put(CommandId.DUAL_PREVIEW_MENU, new ExtendedCommandInfo(2131233392, 2131952421, 0, 3, true));
        menuItems.put(CommandId.DUAL_PREVIEW_DISABLED, new ExtendedCommandInfo(2131233392, 2131952421, 2131951772, 0, 0, true, 3));
        menuItems.put(CommandId.DUAL_PREVIEW_ENABLED, new ExtendedCommandInfo(2131233392, 2131952421, 2131951773, 0, 0, true, 3));
        menuItems.put(CommandId.PICTURE_FORMAT_MENU, new ExtendedCommandInfo(2131233409, 2131951958, 0, 4, true));
        // The RAW and JPEG choices share their first, second and fourth arguments and differ in
        // the third and fifth.
        menuItems.put(CommandId.PICTURE_FORMAT_RAW, new ExtendedCommandInfo(2131233409, 2131951958, 2131951773, 2131953068, 2131953071, true, 4));
        menuItems.put(CommandId.PICTURE_FORMAT_JPEG, new ExtendedCommandInfo(2131233409, 2131951958, 2131951772, 2131953068, 2131953070, true, 4));
        menuItems.put(CommandId.BACK_BUTTON, new ExtendedCommandInfo(2131232949, 2131952182, 0, 3, false));
        menuItems.put(CommandId.MULTI_AF_MODE_MENU, new ExtendedCommandInfo(2131233432, 2131951951, 0, 3, true));
        menuItems.put(CommandId.MULTI_AF_MODE_OFF, new ExtendedCommandInfo(2131233432, 2131951951, 2131952295, 2131953491, 2131952295, true, 3));
        menuItems.put(CommandId.MULTI_AF_MODE_ON, new ExtendedCommandInfo(2131233432, 2131951951, 2131952984, 2131953491, 2131952984, true, 3));
        menuItems.put(CommandId.HISTOGRAM_MENU, new ExtendedCommandInfo(2131233430, 2131951932, 0, 4, false));
        menuItems.put(CommandId.HISTOGRAM_OFF, new ExtendedCommandInfo(2131233430, 2131951932, 2131951772, 0, 0, false, 4));
        menuItems.put(CommandId.HISTOGRAM_ON, new ExtendedCommandInfo(2131233430, 2131951932, 2131951773, 0, 0, false, 4));
        menuItems.put(CommandId.REAR_SELFIE_MENU, new ExtendedCommandInfo(2131233059, 2131953219, 0, 3, false));
        // The back and front pro exposure monitor menus are identical. The OFF, ZEBRA_PATTERN and
        // FALSE_COLOR choices have one entry each, so both cameras resolve to the same choice
        // data.
        menuItems.put(CommandId.BACK_PRO_EXPOSURE_MONITOR_MENU, new ExtendedCommandInfo(2131233395, 2131233402, false, 2131952578, 2, 0));
        menuItems.put(CommandId.FRONT_PRO_EXPOSURE_MONITOR_MENU, new ExtendedCommandInfo(2131233395, 2131233402, false, 2131952578, 2, 0));
        menuItems.put(CommandId.EXPOSURE_MONITOR_MENU_OFF, new ExtendedCommandInfo(2131233395, 2131233402, false, 2131951772, 3, 0));
        menuItems.put(CommandId.EXPOSURE_MONITOR_MENU_ZEBRA_PATTERN, new ExtendedCommandInfo(2131233395, 2131233402, false, 2131952579, 3, 0));
        menuItems.put(CommandId.EXPOSURE_MONITOR_MENU_FALSE_COLOR, new ExtendedCommandInfo(2131233395, 2131233402, false, 2131952574, 3, 0));

        // Builds the pair map in a local variable and assigns it to pairIconMap only after every
        // entry is in place.
        ResourceIdMap iconMapBuilder = new ResourceIdMap();
        Integer ratioIcon2 = 2131233021;
        Integer ratioIcon0 = 2131233027;
        // Five ratio icons (ratioIcon0 to ratioIcon3 and ratioIconOther) appear in every ordered
        // pair of distinct members. These three puts cover ratioIcon2 to 0, 1 and 3, and the
        // nested call below covers the other seventeen, giving 20 = 5 × 4 entries.
        iconMapBuilder.put(Pair.create(ratioIcon2, ratioIcon0), 2131232311);
        Integer ratioIcon1 = 2131233051;
        iconMapBuilder.put(Pair.create(ratioIcon2, ratioIcon1), 2131232312);
        Integer ratioIcon3 = 2131233055;
        iconMapBuilder.put(Pair.create(ratioIcon2, ratioIcon3), 2131232314);
        // Arguments evaluate innermost first. The chain stores (ratioIcon2, ratioIconOther) with
        // 2131232313, then (ratioIcon0, ratioIcon2) with 2131232315, then (ratioIcon0, ratioIcon1)
        // with 2131232316, and so on outward, each call's fourth and fifth arguments forming the
        // pair the next call stores. The outermost call yields (ratioIconOther, ratioIcon3), which
        // the surrounding put stores with 2131232326. Moving one value or pair shifts every later
        // mapping by one position.
        Integer ratioIconOther = 2131233053;
        // each helper call stores the given pair with its value and returns the next pair to store
        iconMapBuilder.put(MapHelper.putAndPair(2131232325, iconMapBuilder,
                MapHelper.putAndPair(2131232324, iconMapBuilder,
                MapHelper.putAndPair(2131232323, iconMapBuilder,
                MapHelper.putAndPair(2131232330, iconMapBuilder,
                MapHelper.putAndPair(2131232329, iconMapBuilder,
                MapHelper.putAndPair(2131232328, iconMapBuilder,
                MapHelper.putAndPair(2131232327, iconMapBuilder,
                MapHelper.putAndPair(2131232321, iconMapBuilder,
                MapHelper.putAndPair(2131232322, iconMapBuilder,
                MapHelper.putAndPair(2131232320, iconMapBuilder,
                MapHelper.putAndPair(2131232319, iconMapBuilder,
                MapHelper.putAndPair(2131232317, iconMapBuilder,
                MapHelper.putAndPair(2131232318, iconMapBuilder,
                MapHelper.putAndPair(2131232316, iconMapBuilder,
                MapHelper.putAndPair(2131232315, iconMapBuilder, MapHelper.putAndPair(2131232313, iconMapBuilder, Pair.create(ratioIcon2, ratioIconOther), ratioIcon0, ratioIcon2),
                ratioIcon0, ratioIcon1), ratioIcon0, ratioIcon3), ratioIcon0, ratioIconOther), ratioIcon1, ratioIcon2), ratioIcon1, ratioIcon0),
                ratioIcon1, ratioIcon3), ratioIcon1, ratioIconOther), ratioIcon3, ratioIcon2), ratioIcon3, ratioIcon0), ratioIcon3, ratioIcon1),
                ratioIcon3, ratioIconOther), ratioIconOther, ratioIcon2), ratioIconOther, ratioIcon0), ratioIconOther, ratioIcon1), ratioIconOther, ratioIcon3),
                2131232326);
        Integer multiAfOnIcon = 2131233010;
        Integer multiAfOffIcon = 2131232950;
        // Stores (multiAfOnIcon, multiAfOffIcon) with 2131232303, then the reverse pair with
        // 2131232302. Both icons are the ones ratioIconMap gives for 2131233432 at indexes 1 and
        // 0.
        iconMapBuilder.put(MapHelper.putAndPair(2131232303, iconMapBuilder, Pair.create(multiAfOnIcon, multiAfOffIcon), multiAfOffIcon, multiAfOnIcon), 2131232302);
        // The three timer icons get all six ordered pairs. (first, third) and (second, third)
        // share timerTransition, while the other four pairs each get their own value.
        Integer firstTimerIcon = 2131233065;
        Integer secondTimerIcon = 2131233067;
        iconMapBuilder.put(Pair.create(firstTimerIcon, secondTimerIcon), 2131233360);
        Integer thirdTimerIcon = 2131233063;
        Pair timerPair = Pair.create(firstTimerIcon, thirdTimerIcon);
        Integer timerTransition = 2131233359;
        iconMapBuilder.put(timerPair, timerTransition);
        // The returned pair (secondTimerIcon, thirdTimerIcon) is stored with the same
        // timerTransition value already used for (firstTimerIcon, thirdTimerIcon).
        iconMapBuilder.put(MapHelper.putAndPair(2131233362, iconMapBuilder, Pair.create(secondTimerIcon, firstTimerIcon), secondTimerIcon, thirdTimerIcon), timerTransition);
        // Stores (thirdTimerIcon, firstTimerIcon) with 2131233357, then (thirdTimerIcon,
        // secondTimerIcon) with 2131233358, completing the six timer pairs.
        iconMapBuilder.put(MapHelper.putAndPair(2131233357, iconMapBuilder, Pair.create(thirdTimerIcon, firstTimerIcon), thirdTimerIcon, secondTimerIcon), 2131233358);
        Integer swapIconStart = 2131232914;
        Integer swapIconEnd = 2131232913;
        // The swap and switch icons each get both directions through one helper call plus the
        // outer put, with a distinct value for each direction.
        iconMapBuilder.put(MapHelper.putAndPair(2131232304, iconMapBuilder, Pair.create(swapIconStart, swapIconEnd), swapIconEnd, swapIconStart), 2131232305);
        Integer switchIconStart = 2131233002;
        Integer switchIconEnd = 2131233003;
        iconMapBuilder.put(MapHelper.putAndPair(2131232308, iconMapBuilder, Pair.create(switchIconStart, switchIconEnd), switchIconEnd, switchIconStart), 2131232309);
        // These last four puts write both directions explicitly. 2131232971 and 2131232972 are the
        // icons ratioIconMap gives for 2131233430 at indexes 1 and 0.
        iconMapBuilder.put(Pair.create(2131233061, 2131233062), 2131232331);
        iconMapBuilder.put(Pair.create(2131233062, 2131233061), 2131232332);
        iconMapBuilder.put(Pair.create(2131232971, 2131232972), 2131232306);
        iconMapBuilder.put(Pair.create(2131232972, 2131232971), 2131232307);
        pairIconMap = iconMapBuilder;

        // Like the pair map, this is built locally and assigned to ratioIconMap once complete.
        ThemeIdMap themeIconMapBuilder = new ThemeIdMap();
        // Indexes 0 to 3 for this icon give ratioIcon0, ratioIcon1, ratioIcon2 and ratioIcon3 of
        // the pair map, so a lookup here yields an icon that pairIconMap can pair with another
        // ratio state.
        themeIconMapBuilder.put(Pair.create(2131233423, 0), 2131233027);
        themeIconMapBuilder.put(Pair.create(2131233423, 1), 2131233051);
        themeIconMapBuilder.put(Pair.create(2131233423, 2), 2131233021);
        themeIconMapBuilder.put(Pair.create(2131233423, 3), 2131233055);
        // icon40mp, icon64mp and icon108mp are the first arguments createHighResolutionItem
        // produces for 7296x5472, 9248x6936 and 12000x9000, so generated high-resolution entries
        // have icons listed here.
        Integer icon40mp = 2131233416;
        themeIconMapBuilder.put(Pair.create(icon40mp, 0), 2131233027);
        themeIconMapBuilder.put(Pair.create(icon40mp, 1), 2131233051);
        themeIconMapBuilder.put(Pair.create(icon40mp, 2), 2131233021);
        themeIconMapBuilder.put(Pair.create(icon40mp, 3), 2131233055);
        themeIconMapBuilder.put(Pair.create(icon40mp, 1), 2131233031);
        Integer icon64mp = 2131233418;
        themeIconMapBuilder.put(Pair.create(icon64mp, 0), 2131233027);
        themeIconMapBuilder.put(Pair.create(icon64mp, 1), 2131233051);
        themeIconMapBuilder.put(Pair.create(icon64mp, 2), 2131233021);
        themeIconMapBuilder.put(Pair.create(icon64mp, 3), 2131233055);
        themeIconMapBuilder.put(Pair.create(icon64mp, 1), 2131233035);
        Integer icon108mp = 2131233415;
        themeIconMapBuilder.put(Pair.create(icon108mp, 0), 2131233027);
        themeIconMapBuilder.put(Pair.create(icon108mp, 1), 2131233051);
        themeIconMapBuilder.put(Pair.create(icon108mp, 2), 2131233021);
        themeIconMapBuilder.put(Pair.create(icon108mp, 3), 2131233055);
        themeIconMapBuilder.put(Pair.create(icon108mp, 1), 2131233029);
        // The 50MP icon that createHighResolutionItem produces for 8160x6120 is put here only for
        // index 1.
        themeIconMapBuilder.put(Pair.create(2131233417, 1), 2131233033);
        themeIconMapBuilder.put(Pair.create(2131233406, 1), 2131233066);
        themeIconMapBuilder.put(Pair.create(2131233406, 2), 2131233068);
        themeIconMapBuilder.put(Pair.create(2131233406, 3), 2131233064);
        themeIconMapBuilder.put(Pair.create(2131233432, 0), 2131232950);
        themeIconMapBuilder.put(Pair.create(2131233432, 1), 2131233010);
        themeIconMapBuilder.put(Pair.create(2131233430, 0), 2131232972);
        themeIconMapBuilder.put(Pair.create(2131233430, 1), 2131232971);
        // stateIcon also has a key with Integer.MIN_VALUE, and indexes 1 and 3 map to the same
        // icon, so six keys share five distinct values.
        Integer stateIcon = 2131233407;
        themeIconMapBuilder.put(Pair.create(stateIcon, Integer.MIN_VALUE), 2131233260);
        themeIconMapBuilder.put(Pair.create(stateIcon, 1), 2131233168);
        themeIconMapBuilder.put(Pair.create(stateIcon, 3), 2131233168);
        themeIconMapBuilder.put(Pair.create(stateIcon, 0), 2131233175);
        themeIconMapBuilder.put(Pair.create(stateIcon, 2), 2131233177);
        themeIconMapBuilder.put(Pair.create(stateIcon, 4), 2131233182);
        themeIconMapBuilder.put(Pair.create(2131233392, 0), 2131232953);
        themeIconMapBuilder.put(Pair.create(2131233392, 1), 2131232954);
        // Five icon ids (proSizeIcon, altProSizeIcon, 2131233426, 2131233427, 2131233425) share
        // one table of indexes 0 to 4, in which 1 and 3 both give proSizeIcon1. proSizeIcon is the
        // first argument of every pro picture size entry, and 2131233425 is that of the 200MP
        // high-resolution item.
        Integer proSizeIcon = 2131233428;
        Integer proSizeIcon0 = 2131232941;
        themeIconMapBuilder.put(Pair.create(proSizeIcon, 0), proSizeIcon0);
        Integer proSizeIcon1 = 2131232945;
        themeIconMapBuilder.put(Pair.create(proSizeIcon, 1), proSizeIcon1);
        Integer proSizeIcon2 = 2131232947;
        themeIconMapBuilder.put(Pair.create(proSizeIcon, 2), proSizeIcon2);
        themeIconMapBuilder.put(Pair.create(proSizeIcon, 3), proSizeIcon1);
        Integer proSizeIcon4 = 2131232943;
        themeIconMapBuilder.put(Pair.create(proSizeIcon, 4), proSizeIcon4);
        Integer altProSizeIcon = 2131233424;
        themeIconMapBuilder.put(Pair.create(altProSizeIcon, 0), proSizeIcon0);
        themeIconMapBuilder.put(Pair.create(altProSizeIcon, 1), proSizeIcon1);
        themeIconMapBuilder.put(Pair.create(altProSizeIcon, 2), proSizeIcon2);
        themeIconMapBuilder.put(Pair.create(altProSizeIcon, 3), proSizeIcon1);
        themeIconMapBuilder.put(Pair.create(altProSizeIcon, 4), proSizeIcon4);
        themeIconMapBuilder.put(Pair.create(2131233426, 0), proSizeIcon0);
        themeIconMapBuilder.put(Pair.create(2131233426, 1), proSizeIcon1);
        themeIconMapBuilder.put(Pair.create(2131233426, 2), proSizeIcon2);
        themeIconMapBuilder.put(Pair.create(2131233426, 3), proSizeIcon1);
        themeIconMapBuilder.put(Pair.create(2131233426, 4), proSizeIcon4);
        themeIconMapBuilder.put(Pair.create(2131233427, 0), proSizeIcon0);
        themeIconMapBuilder.put(Pair.create(2131233427, 1), proSizeIcon1);
        themeIconMapBuilder.put(Pair.create(2131233427, 2), proSizeIcon2);
        themeIconMapBuilder.put(Pair.create(2131233427, 3), proSizeIcon1);
        themeIconMapBuilder.put(Pair.create(2131233427, 4), proSizeIcon4);
        themeIconMapBuilder.put(Pair.create(2131233425, 0), proSizeIcon0);
        themeIconMapBuilder.put(Pair.create(2131233425, 1), proSizeIcon1);
        themeIconMapBuilder.put(Pair.create(2131233425, 2), proSizeIcon2);
        themeIconMapBuilder.put(Pair.create(2131233425, 3), proSizeIcon1);
        themeIconMapBuilder.put(Pair.create(2131233425, 4), proSizeIcon4);
        ratioIconMap = themeIconMapBuilder;
    }

    /**
     * Unlike a plain map read, a missing command raises Resources.NotFoundException naming the
     * CommandId, so callers must ask only for commands whose feature check passed. EnumMap.get
     * returns null for a null key, so a null argument also ends in this exception.
     */
    public static ExtendedCommandInfo getMenuItem(CommandId titleResId) {
        ExtendedCommandInfo menuItem = menuItems.get(titleResId);
        if (menuItem == null) {
            throw new Resources.NotFoundException("Cannot find resource ID: " + titleResId);
        }
        return menuItem;
    }

    public static ExtendedCommandInfo createHighResolutionItem(boolean isFront) {
        // Picks the resolution string in priority order: the ultra-high pro string if that feature
        // is on, otherwise the high pro string, otherwise the front or back high-resolution string
        // chosen by isFront. On a device with either pro feature, isFront true therefore still
        // reads a back pro value.
        Resolution cameraResolution = Resolution.getResolution(FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_ULTRA_HIGH_RESOLUTION) ? FeatureSupport.getString(ResolutionFeature.BACK_CAMERA_PRO_RESOLUTION_ULTRA_HIGH_RESOLUTION) : FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_HIGH_RESOLUTION) ? FeatureSupport.getString(ResolutionFeature.BACK_CAMERA_PRO_RESOLUTION_HIGH_RESOLUTION) : FeatureSupport.getString(isFront ? ResolutionFeature.FRONT_CAMERA_RESOLUTION_HIGH_RESOLUTION : ResolutionFeature.BACK_CAMERA_RESOLUTION_HIGH_RESOLUTION));
        // Both values stay 0 when the resolution matches none of the five cases, giving an entry
        // whose first and eighth arguments are 0.
        int iconResId = 0;
        int megapixels = 0;
        // megapixels is the pixel count rounded to millions. For example, 8160 × 6120 = 49,939,200
        // gives 50, 7296 × 5472 = 39,923,712 gives 40, and 16320 × 12240 = 199,756,800 gives 200.
        switch (cameraResolution) {
            case RESOLUTION_12000X9000:
                iconResId = 2131233415;
                megapixels = 108;
                break;
            case RESOLUTION_7296X5472:
                iconResId = 2131233416;
                megapixels = 40;
                break;
            case RESOLUTION_8160X6120:
                iconResId = 2131233417;
                megapixels = 50;
                break;
            case RESOLUTION_9248X6936:
                iconResId = 2131233418;
                megapixels = 64;
                break;
            case RESOLUTION_16320X12240:
                iconResId = 2131233425;
                megapixels = 200;
                break;
        }
        // Every argument except the icon and the megapixel count is fixed, so front and back items
        // can differ only through the chosen resolution.
        return new ExtendedCommandInfo(iconResId, 2131951820, 2131951808, 0, 0, 0, 0, megapixels, true, 3);
    }

    /**
     * Mutates the shared static menuItems, so the change affects every later getMenuItem caller
     * until this runs again. It does nothing unless the ratio-number-icon feature is supported,
     * which leaves the initializer's entries in place.
     */
    public static void updateRatioIcons(Context context) {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_RATIO_NUMBER_ICON_INSTEAD_FULL_ICON))
            return;
        // On a 6:5 screen, the four entries switch their first argument from 2131233423 to
        // 2131233422. Map.replace changes only existing keys, and the initializer puts all four
        // keys unconditionally, so each replace takes effect.
        boolean isScreenRatio = FoldUtil.isScreenRatio(context, AspectRatio.RATIO_6x5);
        if (isScreenRatio) {
            menuItems.replace(CommandId.BACK_CAMERA_PICTURE_RATIO_MENU, new ExtendedCommandInfo(2131233422, 2131951820, 0, 0, 0, 0, 0, 0, true, 3));
        } else {
            menuItems.replace(CommandId.BACK_CAMERA_PICTURE_RATIO_MENU, new ExtendedCommandInfo(2131233423, 2131951820, 0, 0, 0, 0, 0, 0, true, 3));
        }
        if (FoldUtil.isScreenRatio(context, AspectRatio.RATIO_6x5)) {
            // The 6:5 FULL entries for back and front differ only in the third argument
            // (2131951811 versus 2131951813).
            menuItems.replace(CommandId.BACK_CAMERA_PICTURE_RATIO_FULL, new ExtendedCommandInfo(2131233422, 2131951820, 2131951811, 0, 0, 2131953513, 2131953514, 0, true, 3));
        } else {
            // The non-6:5 back FULL entry differs from the initializer's: it has 2131953520 in the
            // sixth slot, where the initializer put 0.
            menuItems.replace(CommandId.BACK_CAMERA_PICTURE_RATIO_FULL, new ExtendedCommandInfo(2131233423, 2131951820, 2131951819, 0, 0, 2131953520, 0, 0, true, 3));
        }
        if (FoldUtil.isScreenRatio(context, AspectRatio.RATIO_6x5)) {
            menuItems.replace(CommandId.FRONT_CAMERA_PICTURE_RATIO_MENU, new ExtendedCommandInfo(2131233422, 2131951820, 0, 0, 0, 0, 0, 0, true, 3));
        } else {
            menuItems.replace(CommandId.FRONT_CAMERA_PICTURE_RATIO_MENU, new ExtendedCommandInfo(2131233423, 2131951820, 0, 0, 0, 0, 0, 0, true, 3));
        }
        if (FoldUtil.isScreenRatio(context, AspectRatio.RATIO_6x5)) {
            menuItems.replace(CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL, new ExtendedCommandInfo(2131233422, 2131951820, 2131951813, 0, 0, 2131953513, 2131953514, 0, true, 3));
        } else {
            // The non-6:5 front FULL entry has 0 in the fifth slot, where the initializer put
            // 2131953496, so after any call both non-6:5 FULL entries carry the same arguments.
            menuItems.replace(CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL, new ExtendedCommandInfo(2131233423, 2131951820, 2131951819, 0, 0, 2131953520, 0, 0, true, 3));
        }
    }
}
