/*
 * Holds static lookup tables that turn a quick-setting command id into its icon, title, sub-title
 * and toast string resource ids. They also turn a pair of icon states into the animated drawable
 * played between them. The command table is built once during class initialization by
 * initializeMap, which reads device Feature values at that moment and adds some entries only when
 * a feature check passes. Callers read it through get, which throws for a command with no entry.
 * getToastString builds a toast by formatting a set's template with a sub-string chosen by
 * orientation and, for the super-resolution ratios, by the megapixel size. getAvdResourceId
 * resolves selector-plus-level pairs to concrete icon ids through one table, then looks the
 * old/new icon pair up in the transition table, answering 0 when there is no animation.
 */
package com.samsung.android.app.galaxyraw.resourcedata;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.IntegerTag;
import com.samsung.android.app.galaxyraw.feature.StringTag;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and the three tables are written only while the class initializes. After
 * that this class only reads them, and the Java class-initialization guarantee makes the fully
 * built maps visible to any thread that uses the class afterwards. Because the command table
 * depends on Feature values read once at that point, a feature value that changes later is not
 * reflected in get, although getQuickSettingSubToastString reads its resolution features again on
 * every call.
 */
public class QuickSettingResourceIdMap {
    /**
     * EnumMap keyed by CommandId, filled by initializeMap from the static block below. A command
     * missing here, whether never added or skipped by a feature check during initialization, makes
     * get throw Resources.NotFoundException rather than return null. EnumMap keeps its keys in
     * enum declaration order and uses no hashing, so lookups are a simple array index on the
     * constant's ordinal.
     */
    private static final EnumMap<CommandId, QuickSettingResourceIdSet> mResourceIdMap;

    /**
     * Key is (icon shown before, icon shown after) as concrete ic_camera_quick_* drawable ids,
     * never selector ids. The value is the animated drawable for that change. getAvdResourceId
     * converts selector-plus-level pairs to these concrete ids first, which is why selector ids
     * never appear as keys. The table is directional: (1v1, 3v4) and (3v4, 1v1) are separate
     * entries naming different animations. Double-brace initialization creates an anonymous
     * HashMap subclass whose instance initializer runs the puts. android.util.Pair compares and
     * hashes both elements, so a freshly created pair with equal boxed ids finds the stored entry.
     */
    private static final Map<Pair<Integer, Integer>, Integer> mAvdResourceIdMap =
            new HashMap<Pair<Integer, Integer>, Integer>() {
                {
            // Ratio transitions cover every ordered pair of the five icons 1v1, 3v4, 9v16, full
            // and 9v21 except an icon to itself: 5 × 4 = 20 entries, one block of four per
            // starting icon. The _sr_ icons that level 4 of the megapixel ratio selectors resolves
            // to have no entry here, so a change to or from level 4 falls to the 0 default in
            // getAvdResourceId.
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_1v1,
                    R.drawable.ic_camera_quick_ic_ratio_3v4),
                    R.drawable.avd_ico_quick_setting_ratio_11_34);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_1v1,
                    R.drawable.ic_camera_quick_ic_ratio_9v16),
                    R.drawable.avd_ico_quick_setting_ratio_11_916);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_1v1,
                    R.drawable.ic_camera_quick_ic_ratio_full),
                    R.drawable.avd_ico_quick_setting_ratio_11_full);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_1v1,
                    R.drawable.ic_camera_quick_ic_ratio_9v21),
                    R.drawable.avd_ico_quick_setting_ratio_11_921);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_3v4,
                    R.drawable.ic_camera_quick_ic_ratio_1v1),
                    R.drawable.avd_ico_quick_setting_ratio_34_11);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_3v4,
                    R.drawable.ic_camera_quick_ic_ratio_9v16),
                    R.drawable.avd_ico_quick_setting_ratio_34_916);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_3v4,
                    R.drawable.ic_camera_quick_ic_ratio_full),
                    R.drawable.avd_ico_quick_setting_ratio_34_full);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_3v4,
                    R.drawable.ic_camera_quick_ic_ratio_9v21),
                    R.drawable.avd_ico_quick_setting_ratio_34_921);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_9v16,
                    R.drawable.ic_camera_quick_ic_ratio_1v1),
                    R.drawable.avd_ico_quick_setting_ratio_916_11);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_9v16,
                    R.drawable.ic_camera_quick_ic_ratio_3v4),
                    R.drawable.avd_ico_quick_setting_ratio_916_34);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_9v16,
                    R.drawable.ic_camera_quick_ic_ratio_full),
                    R.drawable.avd_ico_quick_setting_ratio_916_full);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_9v16,
                    R.drawable.ic_camera_quick_ic_ratio_9v21),
                    R.drawable.avd_ico_quick_setting_ratio_916_921);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_full,
                    R.drawable.ic_camera_quick_ic_ratio_1v1),
                    R.drawable.avd_ico_quick_setting_ratio_full_11);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_full,
                    R.drawable.ic_camera_quick_ic_ratio_3v4),
                    R.drawable.avd_ico_quick_setting_ratio_full_34);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_full,
                    R.drawable.ic_camera_quick_ic_ratio_9v16),
                    R.drawable.avd_ico_quick_setting_ratio_full_916);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_full,
                    R.drawable.ic_camera_quick_ic_ratio_9v21),
                    R.drawable.avd_ico_quick_setting_ratio_full_921);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_9v21,
                    R.drawable.ic_camera_quick_ic_ratio_1v1),
                    R.drawable.avd_ico_quick_setting_ratio_921_11);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_9v21,
                    R.drawable.ic_camera_quick_ic_ratio_3v4),
                    R.drawable.avd_ico_quick_setting_ratio_921_34);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_9v21,
                    R.drawable.ic_camera_quick_ic_ratio_9v16),
                    R.drawable.avd_ico_quick_setting_ratio_921_916);
            put(Pair.create(R.drawable.ic_camera_quick_ic_ratio_9v21,
                    R.drawable.ic_camera_quick_ic_ratio_full),
                    R.drawable.avd_ico_quick_setting_ratio_921_full);

            // Focus-area pair: center to multi and multi to center. Both icons are the two levels
            // of the pro_multi_af selector in the level table, so toggling that selector in either
            // direction finds an animation here.
            put(Pair.create(R.drawable.ic_camera_quick_ic_multi,
                    R.drawable.ic_camera_quick_ic_center),
                    R.drawable.avd_ico_quick_setting_focus_multi_center);
            put(Pair.create(R.drawable.ic_camera_quick_ic_center,
                    R.drawable.ic_camera_quick_ic_multi),
                    R.drawable.avd_ico_quick_setting_focus_center_multi);
            // Timer transitions cover all 4 × 3 = 12 ordered pairs among off, 2, 5 and 10,
            // matching the four levels of the timer selector. A jump such as off to 10 has its own
            // direct entry, so the lookup never needs to chain through the intermediate icons 2
            // and 5.
            put(Pair.create(R.drawable.ic_camera_quick_ic_timer_off,
                    R.drawable.ic_camera_quick_ic_timer_2),
                    R.drawable.avd_ico_quick_setting_timer_off_2);
            put(Pair.create(R.drawable.ic_camera_quick_ic_timer_off,
                    R.drawable.ic_camera_quick_ic_timer_5),
                    R.drawable.avd_ico_quick_setting_timer_off_5);
            put(Pair.create(R.drawable.ic_camera_quick_ic_timer_off,
                    R.drawable.ic_camera_quick_ic_timer_10),
                    R.drawable.avd_ico_quick_setting_timer_off_10);
            put(Pair.create(R.drawable.ic_camera_quick_ic_timer_2,
                    R.drawable.ic_camera_quick_ic_timer_off),
                    R.drawable.avd_ico_quick_setting_timer_2_off);
            put(Pair.create(R.drawable.ic_camera_quick_ic_timer_2,
                    R.drawable.ic_camera_quick_ic_timer_5),
                    R.drawable.avd_ico_quick_setting_timer_2_5);
            put(Pair.create(R.drawable.ic_camera_quick_ic_timer_2,
                    R.drawable.ic_camera_quick_ic_timer_10),
                    R.drawable.avd_ico_quick_setting_timer_2_10);
            put(Pair.create(R.drawable.ic_camera_quick_ic_timer_5,
                    R.drawable.ic_camera_quick_ic_timer_off),
                    R.drawable.avd_ico_quick_setting_timer_5_off);
            put(Pair.create(R.drawable.ic_camera_quick_ic_timer_5,
                    R.drawable.ic_camera_quick_ic_timer_2),
                    R.drawable.avd_ico_quick_setting_timer_5_2);
            put(Pair.create(R.drawable.ic_camera_quick_ic_timer_5,
                    R.drawable.ic_camera_quick_ic_timer_10),
                    R.drawable.avd_ico_quick_setting_timer_5_10);
            put(Pair.create(R.drawable.ic_camera_quick_ic_timer_10,
                    R.drawable.ic_camera_quick_ic_timer_off),
                    R.drawable.avd_ico_quick_setting_timer_10_off);
            put(Pair.create(R.drawable.ic_camera_quick_ic_timer_10,
                    R.drawable.ic_camera_quick_ic_timer_2),
                    R.drawable.avd_ico_quick_setting_timer_10_2);
            put(Pair.create(R.drawable.ic_camera_quick_ic_timer_10,
                    R.drawable.ic_camera_quick_ic_timer_5),
                    R.drawable.avd_ico_quick_setting_timer_10_5);

            // Food-blur pairs join the icons that levels 0 and 1 of the food_blur selector resolve
            // to, one animation per direction. The _on_off and _off_on suffixes of the values
            // follow the direction of the key pair.
            put(Pair.create(R.drawable.ic_camera_quick_food_blur_off,
                    R.drawable.ic_camera_quick_food_blur_focus),
                    R.drawable.avd_ico_quick_setting_food_blur_off_on);
            put(Pair.create(R.drawable.ic_camera_quick_food_blur_focus,
                    R.drawable.ic_camera_quick_food_blur_off),
                    R.drawable.avd_ico_quick_setting_food_blur_on_off);

            // Motion photo and stabilization each get one entry per direction between the plain
            // icon and its _on icon, which are levels 0 and 1 of their selectors in the level
            // table. A toggle either way therefore resolves to a key present here.
            put(Pair.create(R.drawable.ic_camera_quick_ic_motion_photo,
                    R.drawable.ic_camera_quick_ic_motion_photo_on),
                    R.drawable.avd_ico_quick_setting_motion_photo_off_on);
            put(Pair.create(R.drawable.ic_camera_quick_ic_motion_photo_on,
                    R.drawable.ic_camera_quick_ic_motion_photo),
                    R.drawable.avd_ico_quick_setting_motion_photo_on_off);
            put(Pair.create(R.drawable.ic_camera_quick_ic_stabilization,
                    R.drawable.ic_camera_quick_ic_stabilization_on),
                    R.drawable.avd_ico_quick_setting_stabilization_off_on);
            put(Pair.create(R.drawable.ic_camera_quick_ic_stabilization_on,
                    R.drawable.ic_camera_quick_ic_stabilization),
                    R.drawable.avd_ico_quick_setting_stabilization_on_off);
            // Histogram keys run from the plain icon to the _on icon and back. In the level table
            // the histogram selector maps level 0 to the _on icon and level 1 to the plain one.
            // Going from level 1 to level 0 therefore resolves to (histogram, histogram_on) and
            // returns avd_ico_quick_setting_histo_off, and the reverse change returns
            // avd_ico_quick_setting_histo_on.
            put(Pair.create(R.drawable.ic_camera_quick_ic_histogram,
                    R.drawable.ic_camera_quick_ic_histogram_on),
                    R.drawable.avd_ico_quick_setting_histo_off);
            put(Pair.create(R.drawable.ic_camera_quick_ic_histogram_on,
                    R.drawable.ic_camera_quick_ic_histogram),
                    R.drawable.avd_ico_quick_setting_histo_on);
        }
    };
    /**
     * Key is (selector drawable id, level) and the value is the concrete icon this table assigns
     * to that level. getAvdResourceId uses it to turn the selector ids carried by command entries
     * into icon ids the transition table can match. An id with no row here passes through
     * unchanged, so plain icons need no rows, and a selector given a level it has no row for stays
     * a selector id and matches no transition.
     */
    private static final Map<Pair<Integer, Integer>, Integer> mLevelListDrawableResourceIdMap
            = new HashMap<Pair<Integer, Integer>, Integer>() {
        {
            // The plain picture-ratio selector has levels 0 to 3 in the order 3v4, 9v16, 1v1,
            // full. For example, a change from level 0 to level 2 resolves to (3v4, 1v1), whose
            // animation in the table above is avd_ico_quick_setting_ratio_34_11.
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_selector, 0),
                    R.drawable.ic_camera_quick_ic_ratio_3v4);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_selector, 1),
                    R.drawable.ic_camera_quick_ic_ratio_9v16);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_selector, 2),
                    R.drawable.ic_camera_quick_ic_ratio_1v1);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_selector, 3),
                    R.drawable.ic_camera_quick_ic_ratio_full);

            // The three megapixel ratio selectors repeat levels 0 to 3 of the plain ratio selector
            // and add level 4 for their own _sr_ icon. Since no _sr_ icon is a transition key,
            // moving from level 0 to level 4 of this selector resolves to (3v4, 3v4_sr_40mp) and
            // returns 0.
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_40mp_selector, 0),
                    R.drawable.ic_camera_quick_ic_ratio_3v4);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_40mp_selector, 1),
                    R.drawable.ic_camera_quick_ic_ratio_9v16);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_40mp_selector, 2),
                    R.drawable.ic_camera_quick_ic_ratio_1v1);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_40mp_selector, 3),
                    R.drawable.ic_camera_quick_ic_ratio_full);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_40mp_selector, 4),
                    R.drawable.ic_camera_quick_ic_ratio_3v4_sr_40mp);

            // Same layout as the 40mp selector. Level 4 resolves to the 64mp _sr_ icon, which
            // again has no transition entry.
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_64mp_selector, 0),
                    R.drawable.ic_camera_quick_ic_ratio_3v4);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_64mp_selector, 1),
                    R.drawable.ic_camera_quick_ic_ratio_9v16);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_64mp_selector, 2),
                    R.drawable.ic_camera_quick_ic_ratio_1v1);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_64mp_selector, 3),
                    R.drawable.ic_camera_quick_ic_ratio_full);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_64mp_selector, 4),
                    R.drawable.ic_camera_quick_ic_ratio_3v4_sr_64mp);

            // Same layout again, with level 4 resolving to the 108mp _sr_ icon.
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_108mp_selector, 0),
                    R.drawable.ic_camera_quick_ic_ratio_3v4);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_108mp_selector, 1),
                    R.drawable.ic_camera_quick_ic_ratio_9v16);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_108mp_selector, 2),
                    R.drawable.ic_camera_quick_ic_ratio_1v1);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_108mp_selector, 3),
                    R.drawable.ic_camera_quick_ic_ratio_full);
            put(Pair.create(R.drawable.key_screen_quick_setting_picture_ratio_108mp_selector, 4),
                    R.drawable.ic_camera_quick_ic_ratio_3v4_sr_108mp);

            // The camcorder ratio selector starts at 9v16 rather than 3v4 and ends with 9v21 at
            // level 3. The same level number therefore means a different icon than in the picture
            // selectors: level 1 is 1v1 here but 9v16 there. A change from level 3 to level 0
            // resolves to (9v21, 9v16) and returns avd_ico_quick_setting_ratio_921_916.
            put(Pair.create(R.drawable.key_screen_quick_setting_camcorder_ratio_selector, 0),
                    R.drawable.ic_camera_quick_ic_ratio_9v16);
            put(Pair.create(R.drawable.key_screen_quick_setting_camcorder_ratio_selector, 1),
                    R.drawable.ic_camera_quick_ic_ratio_1v1);
            put(Pair.create(R.drawable.key_screen_quick_setting_camcorder_ratio_selector, 2),
                    R.drawable.ic_camera_quick_ic_ratio_full);
            put(Pair.create(R.drawable.key_screen_quick_setting_camcorder_ratio_selector, 3),
                    R.drawable.ic_camera_quick_ic_ratio_9v21);

            // Timer levels 0 to 3 resolve to off, 2, 5 and 10. A change from level 1 to level 3
            // resolves to (timer_2, timer_10) and returns avd_ico_quick_setting_timer_2_10.
            put(Pair.create(R.drawable.key_screen_quick_setting_timer_selector, 0),
                    R.drawable.ic_camera_quick_ic_timer_off);
            put(Pair.create(R.drawable.key_screen_quick_setting_timer_selector, 1),
                    R.drawable.ic_camera_quick_ic_timer_2);
            put(Pair.create(R.drawable.key_screen_quick_setting_timer_selector, 2),
                    R.drawable.ic_camera_quick_ic_timer_5);
            put(Pair.create(R.drawable.key_screen_quick_setting_timer_selector, 3),
                    R.drawable.ic_camera_quick_ic_timer_10);

            // Multi-AF level 0 resolves to the center icon and level 1 to the multi icon. Both
            // pairs between them are keys in the transition table.
            put(Pair.create(R.drawable.key_screen_quick_setting_pro_multi_af_selector, 0),
                    R.drawable.ic_camera_quick_ic_center);
            put(Pair.create(R.drawable.key_screen_quick_setting_pro_multi_af_selector, 1),
                    R.drawable.ic_camera_quick_ic_multi);

            // Food-blur level 0 is the off icon and level 1 the focus icon, matching the two
            // food-blur transition keys.
            put(Pair.create(R.drawable.key_screen_quick_setting_food_blur_selector, 0),
                    R.drawable.ic_camera_quick_food_blur_off);
            put(Pair.create(R.drawable.key_screen_quick_setting_food_blur_selector, 1),
                    R.drawable.ic_camera_quick_food_blur_focus);

            // Motion-detection levels resolve to motion_detect_off and motion_detect_on, but the
            // transition table has no pair for either icon. Toggling this selector therefore
            // always yields 0 from getAvdResourceId.
            put(Pair.create(R.drawable.key_screen_quick_setting_super_slow_motion_detection_selector, 0),
                    R.drawable.ic_camera_quick_ic_motion_detect_off);
            put(Pair.create(R.drawable.key_screen_quick_setting_super_slow_motion_detection_selector, 1),
                    R.drawable.ic_camera_quick_ic_motion_detect_on);

            // Motion-photo level 0 is the plain icon and level 1 the _on icon; the stabilization
            // selector below follows the same order.
            put(Pair.create(R.drawable.key_screen_quick_setting_motion_photo_selector, 0),
                    R.drawable.ic_camera_quick_ic_motion_photo);
            put(Pair.create(R.drawable.key_screen_quick_setting_motion_photo_selector, 1),
                    R.drawable.ic_camera_quick_ic_motion_photo_on);

            put(Pair.create(R.drawable.key_screen_quick_setting_video_stabilization_selector, 0),
                    R.drawable.ic_camera_quick_ic_stabilization);
            put(Pair.create(R.drawable.key_screen_quick_setting_video_stabilization_selector, 1),
                    R.drawable.ic_camera_quick_ic_stabilization_on);

            // The histogram order is the reverse of the other on/off selectors here: level 0
            // resolves to the _on icon and level 1 to the plain icon. Swapping these rows would
            // swap which transition animation is found for each direction.
            put(Pair.create(R.drawable.key_screen_quick_setting_pro_histogram_selector, 0),
                    R.drawable.ic_camera_quick_ic_histogram_on);
            put(Pair.create(R.drawable.key_screen_quick_setting_pro_histogram_selector, 1),
                    R.drawable.ic_camera_quick_ic_histogram);
        }
    };

    static {
        // Static field initializers and static blocks run in textual order, so both tables above
        // already exist when this runs. initializeMap reads Feature values, so those must be
        // answerable when this class is first touched. An exception thrown here becomes an
        // ExceptionInInitializerError, and any later use of the class fails with
        // NoClassDefFoundError.
        mResourceIdMap = initializeMap();
    }

    /**
     * Blocks instantiation, since every member is static.
     */
    private QuickSettingResourceIdMap() {
    }

    /**
     * Returns the set for a command and never returns null. A missing entry, including the ones
     * initializeMap adds only under a feature check (the super-resolution, FRC and slow-motion UHD
     * commands), throws Resources.NotFoundException whose message carries the command name.
     * EnumMap.get on a null key answers null, so a null command also ends in the exception, with
     * "null" in the message. Callers that may meet an unmapped command need to catch the
     * exception.
     */
    public static QuickSettingResourceIdSet get(CommandId commandId) {
        QuickSettingResourceIdSet resourceIdSet = QuickSettingResourceIdMap.mResourceIdMap.get(commandId);
        if (resourceIdSet != null) {
            return resourceIdSet;
        }
        throw new Resources.NotFoundException("Cannot find resource ID: " + commandId);
    }

    /**
     * Returns the animated drawable to play when an icon changes from (oldIconId, oldLevel) to
     * (newIconId, newLevel), or 0 when there is none. Each side is first resolved through the
     * level table, and an id with no row there is used as given. For example, the timer selector
     * going from level 0 to level 2 resolves to (timer_off, timer_5) and returns
     * avd_ico_quick_setting_timer_off_5. Equal old and new icons never form a key, so an unchanged
     * level also returns 0.
     */
    public static int getAvdResourceId(int oldIconId, int oldLevel, int newIconId, int newLevel, int orientation, boolean isLandscapeDrawableSupported) {
        // orientation % 180 is non-zero for 90 and 270 (and for -90), and zero for 0 and 180. When
        // the orientation is sideways and the caller says landscape drawables are supported, the
        // method returns 0 before any lookup, whatever icons are passed. With the flag false,
        // sideways orientations take the normal lookup.
        if (orientation % 180 != 0 && isLandscapeDrawableSupported) {
            return 0;
        } else {
            // getOrDefault falls back to the icon id itself. A plain icon passed with any level
            // therefore resolves to itself: (ic_camera_quick_ic_center, 7) stays
            // ic_camera_quick_ic_center and can still match a transition key. Each Pair.create
            // boxes both ints, and the Integer result is unboxed into oldResId.
            int oldResId = QuickSettingResourceIdMap.mLevelListDrawableResourceIdMap.getOrDefault(Pair.create(oldIconId, oldLevel), oldIconId);
            int newResId = QuickSettingResourceIdMap.mLevelListDrawableResourceIdMap.getOrDefault(Pair.create(newIconId, newLevel), newIconId);
            // The 0 default means no animation for the pair. Examples are 3v4 to 3v4, any change
            // involving the motion_detect icons, or a selector id that fell through the level
            // table unresolved.
            return QuickSettingResourceIdMap.mAvdResourceIdMap.getOrDefault(Pair.create(oldResId, newResId), 0);
        }
    }

    /**
     * Returns null when the command's set has no toast template (toast id 0), as for every menu
     * entry, the back timer options and the histogram options. With a template but no sub-string
     * id it returns the template text alone. Otherwise it formats the template with one argument
     * from getQuickSettingSubToastString; for example, BACK_FLASH_ON gives getString(toast_flash,
     * getString(toast_on)). get runs first, so an unmapped command throws instead of returning
     * null.
     */
    public static CharSequence getToastString(Context context, CommandId commandId, int orientation) {
        QuickSettingResourceIdSet resourceIdSet = get(commandId);
        if (resourceIdSet.getToastStringId() == 0) {
            return null;
        } else {
            // Context.getString(int, Object...) formats like String.format, with the sub-string as
            // the only argument; String.format ignores surplus arguments. The landscape sub-string
            // is reached only through this branch, so a set with a landscape sub-string but a
            // sub-string id of 0 would return the bare template at every orientation.
            return resourceIdSet.getToastSubStringId() == 0 ? context.getString(resourceIdSet.getToastStringId()) : context.getString(resourceIdSet.getToastStringId(), getQuickSettingSubToastString(resourceIdSet, context, commandId, orientation));
        }
    }

    /**
     * Picks the text placed into the toast template. The landscape branch is taken only when the
     * set has a landscape sub-string and the orientation is sideways; otherwise the portrait
     * sub-string is used even when sideways. For example, BACK_CAMERA_PICTURE_RATIO_WIDE at 90
     * gives toast_ratio_16_9 and at 0 gives toast_ratio_9_16. BACK_CAMERA_PICTURE_RATIO_SQUARE has
     * landscape id 0, so it gives toast_ratio_1_1 at any angle.
     */
    private static String getQuickSettingSubToastString(QuickSettingResourceIdSet resourceIdSet, Context context, CommandId commandId, int orientation) {
        String subToastString;
        if (resourceIdSet.getLandscapeToastSubStringId() != 0 && orientation % 180 != 0) {
            // The two super-resolution commands do not take their text from their stored
            // sub-string ids. They format toast_ratio_4_3_SR here, or toast_ratio_3_4_SR in the
            // upright branch, with the rounded megapixel count of the camera's configured
            // super-resolution size, read from Feature on each call. Their stored ids only decide,
            // by being non-zero, that this method is reached at all and which branch is taken.
            switch(commandId) {
                case BACK_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION:
                    // Math.round turns a fractional megapixel figure into a whole number for the
                    // message; 47.6, for instance, becomes 48. The back camera reads
                    // BACK_CAMERA_RESOLUTION_SUPER_RESOLUTION and the front case below reads the
                    // FRONT tag, matching the tag getSuperResolutionResourceIdSet used to build
                    // each set.
                    subToastString = context.getString(R.string.toast_ratio_4_3_SR, Math.round(Util.getMegaPixelSize(Resolution.getResolution(Feature.get(StringTag.BACK_CAMERA_RESOLUTION_SUPER_RESOLUTION)))));
                    break;
                case FRONT_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION:
                    subToastString = context.getString(R.string.toast_ratio_4_3_SR, Math.round(Util.getMegaPixelSize(Resolution.getResolution(Feature.get(StringTag.FRONT_CAMERA_RESOLUTION_SUPER_RESOLUTION)))));
                    break;
                default:
                    // Every other command with a landscape sub-string, such as the 16:9 and 21:9
                    // ratio options, uses that id directly with no format argument.
                    subToastString = context.getString(resourceIdSet.getLandscapeToastSubStringId());
            }
        } else {
            // Upright orientation, or a set without a landscape sub-string. The same
            // super-resolution special case applies, but with the 3:4 template.
            switch(commandId) {
                case BACK_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION:
                    subToastString = context.getString(R.string.toast_ratio_3_4_SR, Math.round(Util.getMegaPixelSize(Resolution.getResolution(Feature.get(StringTag.BACK_CAMERA_RESOLUTION_SUPER_RESOLUTION)))));
                    break;
                case FRONT_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION:
                    subToastString = context.getString(R.string.toast_ratio_3_4_SR, Math.round(Util.getMegaPixelSize(Resolution.getResolution(Feature.get(StringTag.FRONT_CAMERA_RESOLUTION_SUPER_RESOLUTION)))));
                    break;
                default:
                    // getToastString calls this method only when getToastSubStringId is non-zero,
                    // so this id is a real string id here.
                    subToastString = context.getString(resourceIdSet.getToastSubStringId());
            }
        }
        return subToastString;
    }

    /**
     * Builds the ratio option for a super-resolution camera from the resolution configured for the
     * front or back camera. Three resolutions are recognised, and each picks a megapixel ratio
     * selector icon, a number kept as the set's format value, and portrait and landscape
     * sub-string ids. Any other resolution leaves all four at 0. That gives an entry with icon 0
     * whose sub-string id 0 makes getToastString return the bare toast_ratio text.
     */
    private static QuickSettingResourceIdSet getSuperResolutionResourceIdSet(boolean isFront) {
        Resolution resolution = Resolution.getResolution(Feature.get(
                isFront ? StringTag.FRONT_CAMERA_RESOLUTION_SUPER_RESOLUTION : StringTag.BACK_CAMERA_RESOLUTION_SUPER_RESOLUTION));
        // Despite its name, title holds the format-value argument, not a string id. The title id
        // passed to the constructor is always Resolution_Ratio_title.
        int icon;
        int title;
        int toast43;
        int toast34;
        // Switches on the Resolution constant returned for the tag's value; only the three
        // constants below have their own case.
        switch (resolution) {
            case RESOLUTION_9248X6936:
                icon = R.drawable.key_screen_quick_setting_picture_ratio_64mp_selector;
                // 64 becomes the set's format value and can be read back with getFormatValue; the
                // 108 and 40 cases below store their numbers the same way.
                title = 64;
                toast34 = R.string.toast_ratio_3_4_64M;
                toast43 = R.string.toast_ratio_4_3_64M;
                break;
            case RESOLUTION_12000X9000:
                icon = R.drawable.key_screen_quick_setting_picture_ratio_108mp_selector;
                title = 108;
                // The 108 case stores the _SR templates as its sub-string ids. For the two
                // super-resolution commands, getQuickSettingSubToastString rebuilds the text from
                // the _SR templates regardless, so in all three cases the stored ids serve there
                // only as non-zero markers.
                toast34 = R.string.toast_ratio_3_4_SR;
                toast43 = R.string.toast_ratio_4_3_SR;
                break;
            case RESOLUTION_7296X5472:
                icon = R.drawable.key_screen_quick_setting_picture_ratio_40mp_selector;
                title = 40;
                toast34 = R.string.toast_ratio_3_4_40M;
                toast43 = R.string.toast_ratio_4_3_40M;
                break;
            default:
                // No recognised resolution: icon, format value and both sub-strings are 0. The
                // resulting set has no icon, and when sideways it takes the portrait branch
                // because its landscape sub-string is 0.
                icon = 0;
                title = 0;
                toast34 = 0;
                toast43 = 0;
        }

        // Arguments follow the nine-argument constructor: icon, title, sub-title (the 3:4
        // high-resolution TTS string), landscape title 0, toast template toast_ratio, portrait
        // sub-string, landscape sub-string, format value, and the landscape-drawable flag. The
        // flag is true here, as for every other ratio entry built with this constructor.
        return new QuickSettingResourceIdSet(icon,
                R.string.Resolution_Ratio_title,
                R.string.Resolution_Ratio_3_4_High_Resolution_TTS,
                0,
                R.string.toast_ratio,
                toast34,
                toast43,
                title,
                true);
    }

    /**
     * Creates a new EnumMap and fills it with one QuickSettingResourceIdSet per command. Menu
     * commands use the three-argument constructor and so carry no toast. Option commands use the
     * six-argument form with a sub-title, a toast template and its sub-string. Ratio commands use
     * the nine-argument form for landscape sub-strings and the landscape-drawable flag. Entries
     * behind Feature checks exist only on devices where the check passes, which is what makes get
     * throw for them elsewhere.
     */
    private static EnumMap<CommandId, QuickSettingResourceIdSet> initializeMap() {
        EnumMap<CommandId, QuickSettingResourceIdSet> resourceIdMap = new EnumMap<>(CommandId.class);
        // Menu entries pass 0 as landscape title and leave every toast id at 0, so getToastString
        // returns null for them. The flash menu uses flash_selector while the flash options below
        // use 2depth_flash_selector, so the menu and its options show different icon sets.
        resourceIdMap.put(CommandId.BACK_FLASH_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_flash_selector,
                        R.string.Title_Flash,
                        0));
        // The resizable variant is a separate key with the same content; it needs its own put or
        // get throws for it.
        resourceIdMap.put(CommandId.RESIZABLE_BACK_FLASH_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_flash_selector,
                        R.string.Title_Flash,
                        0));
        // Options use the six-argument form (icon, title, sub-title, landscape title 0, toast
        // template, sub-string). BACK_FLASH_AUTO yields getString(toast_flash,
        // getString(toast_auto)). There is no landscape sub-string, so orientation does not change
        // the text.
        resourceIdMap.put(CommandId.BACK_FLASH_AUTO,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_2depth_flash_selector,
                        R.string.Title_Flash,
                        R.string.F_AUTO_FLASH,
                        0,
                        R.string.toast_flash,
                        R.string.toast_auto));
        // The off option swaps in OPTION_OFF as sub-title and toast_off as the template argument;
        // the on option below does the same with OPTION_ON and toast_on.
        resourceIdMap.put(CommandId.BACK_FLASH_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_2depth_flash_selector,
                        R.string.Title_Flash,
                        R.string.OPTION_OFF,
                        0,
                        R.string.toast_flash,
                        R.string.toast_off));
        resourceIdMap.put(CommandId.BACK_FLASH_ON,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_2depth_flash_selector,
                        R.string.Title_Flash,
                        R.string.OPTION_ON,
                        0,
                        R.string.toast_flash,
                        R.string.toast_on));
        // The torch commands reuse the flash icons, titles and toast strings exactly, so a torch
        // choice produces the same toast text as the matching flash choice.
        resourceIdMap.put(CommandId.BACK_TORCH_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_flash_selector,
                        R.string.Title_Flash,
                        0));
        resourceIdMap.put(CommandId.RESIZABLE_BACK_TORCH_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_flash_selector,
                        R.string.Title_Flash,
                        0));
        resourceIdMap.put(CommandId.BACK_TORCH_AUTO,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_2depth_flash_selector,
                        R.string.Title_Flash,
                        R.string.F_AUTO_FLASH,
                        0,
                        R.string.toast_flash,
                        R.string.toast_auto));
        resourceIdMap.put(CommandId.BACK_TORCH_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_2depth_flash_selector,
                        R.string.Title_Flash,
                        R.string.OPTION_OFF,
                        0,
                        R.string.toast_flash,
                        R.string.toast_off));
        resourceIdMap.put(CommandId.BACK_TORCH_ON,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_2depth_flash_selector,
                        R.string.Title_Flash,
                        R.string.OPTION_ON,
                        0,
                        R.string.toast_flash,
                        R.string.toast_on));
        // Manual and resizable torch and flash menus are distinct keys with identical menu
        // content; each must be present for get to succeed on it.
        resourceIdMap.put(CommandId.BACK_MANUAL_TORCH_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_flash_selector,
                        R.string.Title_Flash,
                        0));
        resourceIdMap.put(CommandId.BACK_MANUAL_FLASH_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_flash_selector,
                        R.string.Title_Flash,
                        0));
        resourceIdMap.put(CommandId.RESIZABLE_BACK_MANUAL_TORCH_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_flash_selector,
                        R.string.Title_Flash,
                        0));
        // The front flash menu and options mirror the back flash entries with the same selectors
        // and strings.
        resourceIdMap.put(CommandId.FRONT_FLASH_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_flash_selector,
                        R.string.Title_Flash,
                        0));
        resourceIdMap.put(CommandId.RESIZABLE_FRONT_FLASH_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_flash_selector,
                        R.string.Title_Flash,
                        0));
        resourceIdMap.put(CommandId.FRONT_FLASH_AUTO,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_2depth_flash_selector,
                        R.string.Title_Flash,
                        R.string.F_AUTO_FLASH,
                        0,
                        R.string.toast_flash,
                        R.string.toast_auto));
        resourceIdMap.put(CommandId.FRONT_FLASH_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_2depth_flash_selector,
                        R.string.Title_Flash,
                        R.string.OPTION_OFF,
                        0,
                        R.string.toast_flash,
                        R.string.toast_off));
        resourceIdMap.put(CommandId.FRONT_FLASH_ON,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_2depth_flash_selector,
                        R.string.Title_Flash,
                        R.string.OPTION_ON,
                        0,
                        R.string.toast_flash,
                        R.string.toast_on));
        // The timer menu uses the same timer selector as its options, so getAvdResourceId can
        // resolve its levels through the level table.
        resourceIdMap.put(CommandId.BACK_TIMER_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_timer_selector,
                        R.string.Title_Timer,
                        0));
        // The back timer options have toast template 0, so getToastString returns null for them.
        // The front timer options below do toast, via toast_timer.
        resourceIdMap.put(CommandId.BACK_TIMER_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_timer_selector,
                        R.string.Title_Timer,
                        R.string.OPTION_OFF,
                        0,
                        0,
                        0));
        resourceIdMap.put(CommandId.BACK_TIMER_2S,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_timer_selector,
                        R.string.Title_Timer,
                        R.string.T_TWO,
                        0,
                        0,
                        0));
        resourceIdMap.put(CommandId.BACK_TIMER_5S,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_timer_selector,
                        R.string.Title_Timer,
                        R.string.T_FIVE,
                        0,
                        0,
                        0));
        resourceIdMap.put(CommandId.BACK_TIMER_10S,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_timer_selector,
                        R.string.Title_Timer,
                        R.string.T_TEN,
                        0,
                        0,
                        0));
        resourceIdMap.put(CommandId.FRONT_TIMER_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_timer_selector,
                        R.string.Title_Timer,
                        0));
        // The front timer options toast: FRONT_TIMER_OFF formats toast_timer with toast_off, and
        // the numbered options format it with the same T_TWO, T_FIVE or T_TEN id used as their
        // sub-title.
        resourceIdMap.put(CommandId.FRONT_TIMER_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_timer_selector,
                        R.string.Title_Timer,
                        R.string.OPTION_OFF,
                        0,
                        R.string.toast_timer,
                        R.string.toast_off));
        resourceIdMap.put(CommandId.FRONT_TIMER_2S,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_timer_selector,
                        R.string.Title_Timer,
                        R.string.T_TWO,
                        0,
                        R.string.toast_timer,
                        R.string.T_TWO));
        resourceIdMap.put(CommandId.FRONT_TIMER_5S,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_timer_selector,
                        R.string.Title_Timer,
                        R.string.T_FIVE,
                        0,
                        R.string.toast_timer,
                        R.string.T_FIVE));
        resourceIdMap.put(CommandId.FRONT_TIMER_10S,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_timer_selector,
                        R.string.Title_Timer,
                        R.string.T_TEN,
                        0,
                        R.string.toast_timer,
                        R.string.T_TEN));
        // The metering options reuse their sub-title as the toast argument; EXPOSURE_METERING_SPOT
        // gives getString(toast_metering, getString(M_SPOT)).
        resourceIdMap.put(CommandId.EXPOSURE_METERING_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_pro_metering_selector,
                        R.string.Title_Metering,
                        0));
        resourceIdMap.put(CommandId.EXPOSURE_METERING_CENTER,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_pro_metering_selector,
                        R.string.Title_Metering,
                        R.string.M_CENTER_WEIGHTED,
                        0,
                        R.string.toast_metering,
                        R.string.M_CENTER_WEIGHTED));
        resourceIdMap.put(CommandId.EXPOSURE_METERING_MATRIX,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_pro_metering_selector,
                        R.string.Title_Metering,
                        R.string.M_MATRIX,
                        0,
                        R.string.toast_metering,
                        R.string.M_MATRIX));
        resourceIdMap.put(CommandId.EXPOSURE_METERING_SPOT,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_pro_metering_selector,
                        R.string.Title_Metering,
                        R.string.M_SPOT,
                        0,
                        R.string.toast_metering,
                        R.string.M_SPOT));
        // The hyper-lapse motion-speed menu uses the plain motion-speed selector; the BACK_ and
        // FRONT_ variants further down use the with_night selector instead.
        resourceIdMap.put(CommandId.RECORDING_MOTION_SPEED_MENU,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_selector,
                        R.string.Title_RecordingMotionSpeed,
                        0));
        // The motion-speed options put a complete toast string in the template slot and 0 as the
        // sub-string. getToastString therefore returns
        // getString(toast_recording_motion_speed_auto) without formatting, and
        // getQuickSettingSubToastString is never called for them.
        resourceIdMap.put(CommandId.RECORDING_MOTION_SPEED_4X_AUTO,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.AUTO,
                        0,
                        R.string.toast_recording_motion_speed_auto,
                        0));
        // Each fixed speed pairs a TTS sub-title with its own complete toast string; the 4× to 64×
        // steps below repeat this shape.
        resourceIdMap.put(CommandId.RECORDING_MOTION_SPEED_4X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X4_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x4,
                        0));
        resourceIdMap.put(CommandId.RECORDING_MOTION_SPEED_8X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X8_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x8,
                        0));
        resourceIdMap.put(CommandId.RECORDING_MOTION_SPEED_16X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X16_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x16,
                        0));
        resourceIdMap.put(CommandId.RECORDING_MOTION_SPEED_32X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X32_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x32,
                        0));
        resourceIdMap.put(CommandId.RECORDING_MOTION_SPEED_64X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X64_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x64,
                        0));
        // The back and front motion-speed commands use the with_night selector and the 5× to 60×
        // steps. The plain RECORDING_MOTION_SPEED entries above use the other selector with the 4×
        // to 64× steps.
        resourceIdMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_MENU,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        0));
        resourceIdMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_5X_AUTO,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.AUTO,
                        0,
                        R.string.toast_recording_motion_speed_auto,
                        0));
        resourceIdMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_5X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X5_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x5,
                        0));
        resourceIdMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_10X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X10_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x10,
                        0));
        resourceIdMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_15X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X15_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x15,
                        0));
        resourceIdMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_30X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X30_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x30,
                        0));
        resourceIdMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_60X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X60_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x60,
                        0));
        // The with-night menu is its own key sharing the same selector and title as
        // BACK_RECORDING_MOTION_SPEED_MENU.
        resourceIdMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_WITH_NIGHT_MENU,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        0));
        // The night speeds 15× and 45× follow the same complete-toast, no-argument pattern as the
        // other speed options.
        resourceIdMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_NIGHT_15X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_NIGHT_X15_TTS,
                        0,
                        R.string.toast_recording_motion_speed_night_x15,
                        0));
        resourceIdMap.put(CommandId.BACK_RECORDING_MOTION_SPEED_NIGHT_45X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_NIGHT_X45_TTS,
                        0,
                        R.string.toast_recording_motion_speed_night_x45,
                        0));
        // The front motion-speed commands repeat the back 5× to 60× set but have no night options.
        resourceIdMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_MENU,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        0));
        resourceIdMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_5X_AUTO,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.AUTO,
                        0,
                        R.string.toast_recording_motion_speed_auto,
                        0));
        resourceIdMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_5X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X5_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x5,
                        0));
        resourceIdMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_10X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X10_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x10,
                        0));
        resourceIdMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_15X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X15_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x15,
                        0));
        resourceIdMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_30X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X30_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x30,
                        0));
        resourceIdMap.put(CommandId.FRONT_RECORDING_MOTION_SPEED_60X,
                new QuickSettingResourceIdSet(
                        R.drawable.key_screen_quick_setting_hyper_lapse_recording_motion_speed_with_night_selector,
                        R.string.Title_RecordingMotionSpeed,
                        R.string.RMS_X60_TTS,
                        0,
                        R.string.toast_recording_motion_speed_x60,
                        0));
        // The detection menu's title is R.string.null_string. Its options below put their label in
        // the title slot and pass 0 as sub-title, unlike most option entries.
        resourceIdMap.put(CommandId.SUPER_SLOW_MOTION_DETECTION_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_super_slow_motion_detection_selector,
                R.string.null_string,
                0));
        // OFF formats toast_super_slow_detection with toast_off; ON below formats it with
        // toast_on.
        resourceIdMap.put(CommandId.SUPER_SLOW_MOTION_DETECTION_MENU_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_super_slow_motion_detection_selector,
                R.string.super_slow_detection_menu_manual,
                0,
                0,
                R.string.toast_super_slow_detection,
                R.string.toast_off));
        resourceIdMap.put(CommandId.SUPER_SLOW_MOTION_DETECTION_MENU_ON,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_super_slow_motion_detection_selector,
                        R.string.super_slow_detection_menu_auto,
                        0,
                        0,
                        R.string.toast_super_slow_detection,
                        R.string.toast_on));

        // The FRC entries depend on the exact value of SUPER_SLOW_MOTION_MAX_FRC_TIME. At 400 they
        // use the frc_mode_04 icon with the 02 and 04 strings; at 800 the frc_mode_08 icon with 04
        // and 08. Any other value adds none of the three FRC commands, so get throws for them. The
        // tag is read again for the second test.
        if (Feature.get(IntegerTag.SUPER_SLOW_MOTION_MAX_FRC_TIME) == 400) {
            resourceIdMap.put(CommandId.SUPER_SLOW_MOTION_FRC_MODE,
                    new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_super_slow_motion_frc_mode_04,
                            R.string.Title_SuperSlowMotionFrc,
                            0));
            // At 400, OFF shows frc_time_02 as both sub-title and toast argument, and ON shows
            // frc_time_04; both format toast_super_slow_capture_time.
            resourceIdMap.put(CommandId.SUPER_SLOW_MOTION_FRC_MODE_OFF,
                    new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_super_slow_motion_frc_mode_04,
                            R.string.Title_SuperSlowMotionFrc,
                            R.string.toast_super_slow_frc_time_02,
                            0,
                            R.string.toast_super_slow_capture_time,
                            R.string.toast_super_slow_frc_time_02));
            resourceIdMap.put(CommandId.SUPER_SLOW_MOTION_FRC_MODE_ON,
                    new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_super_slow_motion_frc_mode_04,
                            R.string.Title_SuperSlowMotionFrc,
                            R.string.toast_super_slow_frc_time_04,
                            0,
                            R.string.toast_super_slow_capture_time,
                            R.string.toast_super_slow_frc_time_04));
        } else if (Feature.get(IntegerTag.SUPER_SLOW_MOTION_MAX_FRC_TIME) == 800) {
            // The 800 branch puts the same three keys with the frc_mode_08 icon; only one branch
            // runs, so no key is put twice.
            resourceIdMap.put(CommandId.SUPER_SLOW_MOTION_FRC_MODE,
                    new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_super_slow_motion_frc_mode_08,
                            R.string.Title_SuperSlowMotionFrc,
                            0));
            // At 800 the pair shifts up one step: OFF shows frc_time_04 and ON shows frc_time_08.
            resourceIdMap.put(CommandId.SUPER_SLOW_MOTION_FRC_MODE_OFF,
                    new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_super_slow_motion_frc_mode_08,
                            R.string.Title_SuperSlowMotionFrc,
                            R.string.toast_super_slow_frc_time_04,
                            0,
                            R.string.toast_super_slow_capture_time,
                            R.string.toast_super_slow_frc_time_04));

            resourceIdMap.put(CommandId.SUPER_SLOW_MOTION_FRC_MODE_ON,
                    new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_super_slow_motion_frc_mode_08,
                            R.string.Title_SuperSlowMotionFrc,
                            R.string.toast_super_slow_frc_time_08,
                            0,
                            R.string.toast_super_slow_capture_time,
                        R.string.toast_super_slow_frc_time_08));
        }
        // The food-blur menu and options share the food_blur selector, whose two levels have
        // transition entries in both directions.
        resourceIdMap.put(CommandId.FOOD_BLUR_EFFECT_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_food_blur_selector,
                R.string.food_blur_type_title,
                0));
        // OFF formats toast_food_blur with toast_off and ON formats it with toast_on.
        resourceIdMap.put(CommandId.FOOD_BLUR_EFFECT_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_food_blur_selector,
                R.string.food_blur_type_title,
                R.string.OPTION_OFF,
                0,
                R.string.toast_food_blur,
                R.string.toast_off));
        resourceIdMap.put(CommandId.FOOD_BLUR_EFFECT_ON,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_food_blur_selector,
                R.string.food_blur_type_title,
                R.string.OPTION_ON,
                0,
                R.string.toast_food_blur,
                R.string.toast_on));
        // A plain icon rather than a selector. getAvdResourceId resolves it to itself and finds no
        // transition, and with no toast getToastString returns null.
        resourceIdMap.put(CommandId.FOOD_COLOR_TUNE_MENU,
                new QuickSettingResourceIdSet(R.drawable.ic_camera_quick_color_tuning,
                R.string.Title_ColorTune,
                0));
        // The ratio menus use the nine-argument form only to set the landscape-drawable flag to
        // true. All their toast ids are 0, so they produce no toast.
        resourceIdMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_picture_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        true));
        // The ratio options carry portrait and landscape sub-strings. At orientation 90,
        // BACK_CAMERA_PICTURE_RATIO_NORMAL formats toast_ratio with toast_ratio_4_3; at 0 it uses
        // toast_ratio_3_4.
        resourceIdMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_NORMAL,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_picture_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_4_3,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_3_4,
                        R.string.toast_ratio_4_3,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_WIDE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_picture_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_16_9,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_9_16,
                        R.string.toast_ratio_16_9,
                        0,
                        true));
        // Square has landscape sub-string 0, so getQuickSettingSubToastString takes the portrait
        // branch and uses toast_ratio_1_1 at every orientation; FULL below behaves the same with
        // toast_ratio_full.
        resourceIdMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_SQUARE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_picture_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_1_1,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_1_1,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_FULL,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_picture_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_full,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_full,
                        0,
                        0,
                        true));
        // Added only on devices with a back super-resolution camera. The menu entry copies just
        // the image id of the generated set, so its icon follows the resolution-specific selector,
        // or is 0 for an unrecognised resolution. Its toast ids stay 0, so the menu shows no
        // toast.
        if (Feature.get(BooleanTag.SUPPORT_BACK_SUPER_RESOLUTION_CAMERA)) {
            QuickSettingResourceIdSet resourceIdSet = getSuperResolutionResourceIdSet(false);
            resourceIdMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_WITH_SUPER_RESOLUTION_MENU,
                    new QuickSettingResourceIdSet(resourceIdSet.getImageResourceId(),
                            R.string.Resolution_Ratio_title,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            true));
            // The option entry is the generated set itself, so its toast text comes from the
            // super-resolution branch of getQuickSettingSubToastString.
            resourceIdMap.put(CommandId.BACK_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION,
                    resourceIdSet);
        }
        // The front picture-ratio menu and options repeat the back ones with the same selector,
        // strings and landscape handling.
        resourceIdMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_picture_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_NORMAL,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_picture_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_4_3,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_3_4,
                        R.string.toast_ratio_4_3,
                        0,
                        true));
        resourceIdMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_WIDE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_picture_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_16_9,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_9_16,
                        R.string.toast_ratio_16_9,
                        0,
                        true));
        resourceIdMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_SQUARE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_picture_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_1_1,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_1_1,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_FULL,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_picture_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_full,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_full,
                        0,
                        0,
                        true));
        // The same pattern for the front camera, built from
        // FRONT_CAMERA_RESOLUTION_SUPER_RESOLUTION through getSuperResolutionResourceIdSet(true).
        if (Feature.get(BooleanTag.SUPPORT_FRONT_SUPER_RESOLUTION_CAMERA)) {
            QuickSettingResourceIdSet resourceIdSet = getSuperResolutionResourceIdSet(true);
            resourceIdMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_WITH_SUPER_RESOLUTION_MENU,
                    new QuickSettingResourceIdSet(resourceIdSet.getImageResourceId(),
                            R.string.Resolution_Ratio_title,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            true));
            resourceIdMap.put(CommandId.FRONT_CAMERA_PICTURE_RATIO_SUPER_RESOLUTION,
                    resourceIdSet);
        }
        // The super-steady camcorder ratio entries use the camcorder selector and offer no 3:4
        // option; wide, square and full follow the same toast rules as the picture ratios.
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_WIDE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_16_9,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_9_16,
                        R.string.toast_ratio_16_9,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_SQUARE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_1_1,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_1_1,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RATIO_FULL,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_full,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_full,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RATIO_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RATIO_WIDE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_16_9,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_9_16,
                        R.string.toast_ratio_16_9,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RATIO_SQUARE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_1_1,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_1_1,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RATIO_FULL,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_full,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_full,
                        0,
                        0,
                        true));
        // CINEMA adds 21:9: it formats toast_ratio with toast_ratio_21_9 when sideways and with
        // toast_ratio_9_21 upright. On the camcorder selector this is level 3, the 9v21 icon.
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RATIO_CINEMA,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_21_9,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_9_21,
                        R.string.toast_ratio_21_9,
                        0,
                        true));
        // The toggle menu is a separate key with menu-only content like BACK_CAMCORDER_RATIO_MENU,
        // and its landscape-drawable flag is also true.
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RATIO_TOGGLE_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        true));
        // The front camcorder ratios mirror the back ones, including the 21:9 cinema option and a
        // toggle menu.
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RATIO_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RATIO_WIDE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_16_9,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_9_16,
                        R.string.toast_ratio_16_9,
                        0,
                        true));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RATIO_SQUARE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_1_1,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_1_1,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RATIO_FULL,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_full,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_full,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RATIO_CINEMA,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_21_9,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_9_21,
                        R.string.toast_ratio_21_9,
                        0,
                        true));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RATIO_TOGGLE_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        true));
        // The camcorder resolution options reuse one string as both sub-title and toast argument.
        // For example, BACK_CAMCORDER_RESOLUTION_UHD_60 formats toast_camcorder_resolution_title
        // with toast_camcorder_resolution_uhd_60fps. None has a landscape sub-string.
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        0));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_8K_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_8k_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_8k_30fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_8K_24,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_8k_24fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_8k_24fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_60,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_uhd_60fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_uhd_60fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_uhd_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_uhd_30fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_UHD_24,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_uhd_24fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_uhd_24fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_AUTO,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_auto,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_auto));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_120,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_120fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_120fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_60,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_60fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_60fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_30fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_FHD_24,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_24fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_24fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_RESOLUTION_HD_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_hd_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_hd_30fps));
        // The front resolution entries differ from the back ones only in the title,
        // Title_Front_CamcorderResolution_TTS.
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                R.string.Title_Front_CamcorderResolution_TTS,
                0));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_8K_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_8k_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_8k_30fps));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_8K_24,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_8k_24fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_8k_24fps));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_60,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_uhd_60fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_uhd_60fps));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_uhd_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_uhd_30fps));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_UHD_24,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_uhd_24fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_uhd_24fps));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_AUTO,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_auto,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_auto));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_120,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_120fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_120fps));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_60,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_60fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_60fps));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_30fps));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_FHD_24,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_24fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_24fps));
        resourceIdMap.put(CommandId.FRONT_CAMCORDER_RESOLUTION_HD_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_hd_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_hd_30fps));
        // The super-steady resolution entries repeat the back camcorder set under their own keys,
        // with the rear title.
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        0));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_8k_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_8k_30fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_8K_24,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_8k_24fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_8k_24fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_60,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_uhd_60fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_uhd_60fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_uhd_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_uhd_30fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_UHD_24,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_uhd_24fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_uhd_24fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_AUTO,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_auto,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_auto));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_120,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_120fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_120fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_60,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_60fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_60fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_30fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_FHD_24,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_fhd_24fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_24fps));
        resourceIdMap.put(CommandId.BACK_CAMCORDER_SUPER_STEADY_RESOLUTION_HD_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.toast_camcorder_resolution_hd_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_hd_30fps));
        // The pro camcorder resolutions use Title_Rear_CamcorderProResolution as title, with the
        // same toast strings as the other resolution sets.
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderProResolution,
                        0));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_8K_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderProResolution,
                        R.string.toast_camcorder_resolution_8k_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_8k_30fps));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_8K_24,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderProResolution,
                        R.string.toast_camcorder_resolution_8k_24fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_8k_24fps));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_60,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderProResolution,
                        R.string.toast_camcorder_resolution_uhd_60fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_uhd_60fps));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderProResolution,
                        R.string.toast_camcorder_resolution_uhd_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_uhd_30fps));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_UHD_24,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderProResolution,
                        R.string.toast_camcorder_resolution_uhd_24fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_uhd_24fps));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_AUTO,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderProResolution,
                        R.string.toast_camcorder_resolution_fhd_auto,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_auto));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_120,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderProResolution,
                        R.string.toast_camcorder_resolution_fhd_120fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_120fps));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_60,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderProResolution,
                        R.string.toast_camcorder_resolution_fhd_60fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_60fps));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderProResolution,
                        R.string.toast_camcorder_resolution_fhd_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_30fps));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_FHD_24,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderProResolution,
                        R.string.toast_camcorder_resolution_fhd_24fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_fhd_24fps));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RESOLUTION_HD_30,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_resolution_selector,
                        R.string.Title_Rear_CamcorderProResolution,
                        R.string.toast_camcorder_resolution_hd_30fps,
                        0,
                        R.string.toast_camcorder_resolution_title,
                        R.string.toast_camcorder_resolution_hd_30fps));
        // The pro camcorder ratios follow the back camcorder ratio entries, including cinema and a
        // toggle menu.
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RATIO_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RATIO_WIDE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_16_9,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_9_16,
                        R.string.toast_ratio_16_9,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RATIO_SQUARE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_1_1,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_1_1,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RATIO_FULL,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_full,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_full,
                        0,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RATIO_CINEMA,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        R.string.Resolution_Ratio_21_9,
                        0,
                        R.string.toast_ratio,
                        R.string.toast_ratio_9_21,
                        R.string.toast_ratio_21_9,
                        0,
                        true));
        resourceIdMap.put(CommandId.BACK_PRO_CAMCORDER_RATIO_TOGGLE_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_camcorder_ratio_selector,
                        R.string.Resolution_Ratio_title,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        true));
        // Dual capture OFF formats toast_dual_capture with toast_off and ON formats it with
        // toast_on.
        resourceIdMap.put(CommandId.LIVE_FOCUS_DUAL_CAPTURE_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_live_focus_dual_capture_selector,
                        R.string.Title_Dual_Capture,
                        0));
        resourceIdMap.put(CommandId.LIVE_FOCUS_DUAL_CAPTURE_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_live_focus_dual_capture_selector,
                        R.string.Title_Dual_Capture,
                        R.string.OPTION_OFF,
                        0,
                        R.string.toast_dual_capture,
                        R.string.toast_off));
        resourceIdMap.put(CommandId.LIVE_FOCUS_DUAL_CAPTURE_ON,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_live_focus_dual_capture_selector,
                        R.string.Title_Dual_Capture,
                        R.string.OPTION_ON,
                        0,
                        R.string.toast_dual_capture,
                        R.string.toast_on));
        // All effects and beauty menus share the effect selector and Title_Effects. None of them
        // has option entries in this table, so get returns only these menu sets for them.
        resourceIdMap.put(CommandId.BACK_PHOTO_EFFECTS_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector,
                        R.string.Title_Effects,
                        0));
        resourceIdMap.put(CommandId.BACK_VIDEO_EFFECTS_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector,
                        R.string.Title_Effects,
                        0));
        resourceIdMap.put(CommandId.FRONT_PHOTO_EFFECTS_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector,
                        R.string.Title_Effects,
                        0));
        resourceIdMap.put(CommandId.FRONT_VIDEO_EFFECTS_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector,
                        R.string.Title_Effects,
                        0));
        resourceIdMap.put(CommandId.BACK_LIVE_FOCUS_BEAUTY_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector,
                        R.string.Title_Effects,
                        0));
        resourceIdMap.put(CommandId.FRONT_LIVE_FOCUS_BEAUTY_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector,
                        R.string.Title_Effects,
                        0));
        resourceIdMap.put(CommandId.BACK_LIVE_FOCUS_VIDEO_BEAUTY_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector,
                        R.string.Title_Effects,
                        0));
        resourceIdMap.put(CommandId.FRONT_LIVE_FOCUS_VIDEO_BEAUTY_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector,
                        R.string.Title_Effects,
                        0));
        resourceIdMap.put(CommandId.SELFIE_FOCUS_BEAUTY_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_effect_selector,
                        R.string.Title_Effects,
                        0));
        // The super video stabilization menu and options share the video_stabilization selector,
        // whose two levels have transition entries both ways.
        resourceIdMap.put(CommandId.SUPER_VIDEO_STABILIZATION,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_video_stabilization_selector,
                R.string.Title_Super_video_stabilization,
                0));
        resourceIdMap.put(CommandId.SUPER_VIDEO_STABILIZATION_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_video_stabilization_selector,
                        R.string.Title_Super_video_stabilization,
                        R.string.OPTION_OFF,
                        0,
                        R.string.toast_super_video_stabilization,
                        R.string.toast_off));
        resourceIdMap.put(CommandId.SUPER_VIDEO_STABILIZATION_ON,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_video_stabilization_selector,
                        R.string.Title_Super_video_stabilization,
                        R.string.OPTION_ON,
                        0,
                        R.string.toast_super_video_stabilization,
                        R.string.toast_on));
        // The hyper-lapse night OFF option uses its own title as toast template with toast_off as
        // argument. The ON option switches both title and template to Title_hyper_lapse_night_on
        // and formats it with OPTION_ON.
        resourceIdMap.put(CommandId.HYPER_LAPSE_NIGHT_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_night_selector,
                R.string.Title_hyper_lapse_night,
                    0));
        resourceIdMap.put(CommandId.HYPER_LAPSE_NIGHT_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_night_selector,
                        R.string.Title_hyper_lapse_night,
                        R.string.OPTION_OFF,
                        0,
                        R.string.Title_hyper_lapse_night,
                        R.string.toast_off));
        resourceIdMap.put(CommandId.HYPER_LAPSE_NIGHT_ON,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_night_selector,
                        R.string.Title_hyper_lapse_night_on,
                        R.string.OPTION_ON,
                        0,
                        R.string.Title_hyper_lapse_night_on,
                        R.string.OPTION_ON));
        // The hyper-lapse resolution options use the resoltuion selector and format
        // Title_hyper_lapse_resolution with video_standard_fhd or video_standard_uhd, the same id
        // shown as sub-title.
        resourceIdMap.put(CommandId.BACK_HYPER_LAPSE_RESOLUTION_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_resoltuion_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        0));
        resourceIdMap.put(CommandId.BACK_HYPER_LAPSE_RESOLUTION_FHD,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_resoltuion_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.video_standard_fhd,
                        0,
                        R.string.Title_hyper_lapse_resolution,
                        R.string.video_standard_fhd));
        resourceIdMap.put(CommandId.BACK_HYPER_LAPSE_RESOLUTION_UHD,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_resoltuion_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.video_standard_uhd,
                        0,
                        R.string.Title_hyper_lapse_resolution,
                        R.string.video_standard_uhd));
        resourceIdMap.put(CommandId.FRONT_HYPER_LAPSE_RESOLUTION_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_resoltuion_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        0));
        resourceIdMap.put(CommandId.FRONT_HYPER_LAPSE_RESOLUTION_FHD,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_resoltuion_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.video_standard_fhd,
                        0,
                        R.string.Title_hyper_lapse_resolution,
                        R.string.video_standard_fhd));
        resourceIdMap.put(CommandId.FRONT_HYPER_LAPSE_RESOLUTION_UHD,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_resoltuion_selector,
                        R.string.Title_Front_CamcorderResolution_TTS,
                        R.string.video_standard_uhd,
                        0,
                        R.string.Title_hyper_lapse_resolution,
                        R.string.video_standard_uhd));
        // The back slow-motion resolution reuses the hyper-lapse selector, title pattern and toast
        // template.
        resourceIdMap.put(CommandId.BACK_SLOW_MOTION_RESOLUTION_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_resoltuion_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        0));
        resourceIdMap.put(CommandId.BACK_SLOW_MOTION_RESOLUTION_FHD,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_resoltuion_selector,
                        R.string.Title_Rear_CamcorderResolution_TTS,
                        R.string.video_standard_fhd,
                        0,
                        R.string.Title_hyper_lapse_resolution,
                        R.string.video_standard_fhd));
        // The UHD option is added only when SUPPORT_BACK_SLOW_MOTION_UHD is set. With no braces,
        // the if governs just this single put.
        if (Feature.get(BooleanTag.SUPPORT_BACK_SLOW_MOTION_UHD))
            resourceIdMap.put(CommandId.BACK_SLOW_MOTION_RESOLUTION_UHD,
                    new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_resoltuion_selector,
                            R.string.Title_Rear_CamcorderResolution_TTS,
                            R.string.video_standard_uhd,
                            0,
                            R.string.Title_hyper_lapse_resolution,
                            R.string.video_standard_uhd));
        // The front slow-motion resolution menu uses Abb_Title_Resolution as title instead of the
        // camera-specific resolution titles.
        resourceIdMap.put(CommandId.FRONT_SLOW_MOTION_RESOLUTION_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_resoltuion_selector,
                        R.string.Abb_Title_Resolution,
                        0));
        // Built with the three-argument constructor, so video_standard_fhd goes into the
        // landscape-title slot and every toast id is 0. getToastString therefore returns null for
        // this command.
        resourceIdMap.put(CommandId.FRONT_SLOW_MOTION_RESOLUTION_FHD,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_resoltuion_selector,
                        R.string.Abb_Title_Resolution,
                        R.string.video_standard_fhd));
        // Added only when SUPPORT_FRONT_SLOW_MOTION_UHD is set, and built the same three-argument
        // way as the FHD entry, so it shows no toast either.
        if (Feature.get(BooleanTag.SUPPORT_FRONT_SLOW_MOTION_UHD))
            resourceIdMap.put(CommandId.FRONT_SLOW_MOTION_RESOLUTION_UHD,
                    new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_hyper_lapse_resoltuion_selector,
                            R.string.Abb_Title_Resolution,
                            R.string.video_standard_uhd));
        // A plain settings icon: it has no level-table rows and no transitions, and its toast ids
        // are 0.
        resourceIdMap.put(CommandId.LAUNCH_SETTING_ACTIVITY,
                new QuickSettingResourceIdSet(R.drawable.ic_camera_quick_ic_setting,
                R.string.Title_More_Settings,
                0));
        // Motion photo OFF formats toast_motion_photo with toast_off and ON formats it with
        // toast_on.
        resourceIdMap.put(CommandId.MOTION_PHOTO_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_motion_photo_selector,
                R.string.Title_MotionPhoto,
                0));
        resourceIdMap.put(CommandId.MOTION_PHOTO_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_motion_photo_selector,
                        R.string.Title_MotionPhoto,
                        R.string.OPTION_OFF,
                        0,
                        R.string.toast_motion_photo,
                        R.string.toast_off));
        resourceIdMap.put(CommandId.MOTION_PHOTO_ON,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_motion_photo_selector,
                        R.string.Title_MotionPhoto,
                        R.string.OPTION_ON,
                        0,
                        R.string.toast_motion_photo,
                        R.string.toast_on));
        // The picture-format commands reuse the motion_photo selector as their icon. RAW formats
        // picture_format with picture_format_DNG_JPEG, and JPEG formats it with
        // picture_format_DNG.
        resourceIdMap.put(CommandId.PICTURE_FORMAT_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_motion_photo_selector,
                R.string.Title_Raw_File,
                0));
        resourceIdMap.put(CommandId.PICTURE_FORMAT_RAW,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_motion_photo_selector,
                        R.string.Title_Raw_File,
                        R.string.OPTION_ON,
                        0,
                        R.string.picture_format,
                        R.string.picture_format_DNG_JPEG));
        resourceIdMap.put(CommandId.PICTURE_FORMAT_JPEG,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_motion_photo_selector,
                        R.string.Title_Raw_File,
                        R.string.OPTION_OFF,
                        0,
                        R.string.picture_format,
                        R.string.picture_format_DNG));
        // The back button is a plain icon with no toast.
        resourceIdMap.put(CommandId.BACK_BUTTON,
                new QuickSettingResourceIdSet(R.drawable.ic_camera_quick_ic_back,
                R.string.back,
                0));
        // The multi-AF options reuse their sub-title (center_af or multi_af) as the argument to
        // toast_multi_af.
        resourceIdMap.put(CommandId.MULTI_AF_MODE_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_pro_multi_af_selector,
                R.string.Title_MultiAF,
                0));
        resourceIdMap.put(CommandId.MULTI_AF_MODE_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_pro_multi_af_selector,
                        R.string.Title_MultiAF,
                        R.string.center_af,
                        0,
                        R.string.toast_multi_af,
                        R.string.center_af));
        resourceIdMap.put(CommandId.MULTI_AF_MODE_ON,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_pro_multi_af_selector,
                        R.string.Title_MultiAF,
                        R.string.multi_af,
                        0,
                        R.string.toast_multi_af,
                        R.string.multi_af));
        // The histogram options have toast template 0, so getToastString returns null for both OFF
        // and ON.
        resourceIdMap.put(CommandId.HISTOGRAM_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_pro_histogram_selector,
                R.string.Title_Histogram,
                0));
        resourceIdMap.put(CommandId.HISTOGRAM_OFF,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_pro_histogram_selector,
                        R.string.Title_Histogram,
                        R.string.OPTION_OFF,
                        0,
                        0,
                        0));
        resourceIdMap.put(CommandId.HISTOGRAM_ON,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_pro_histogram_selector,
                        R.string.Title_Histogram,
                        R.string.OPTION_ON,
                        0,
                        0,
                        0));
        // The save options format toast_multi_recording_save_option with the same string used as
        // their sub-title.
        resourceIdMap.put(CommandId.MULTI_RECORDING_SAVE_OPTION_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_multi_recording_save_option_selector,
                R.string.Title_save_option,
                0));
        resourceIdMap.put(CommandId.MULTI_RECORDING_SAVE_OPTION_SINGLE_FILE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_multi_recording_save_option_selector,
                        R.string.Title_save_option,
                        R.string.MULTI_RECORDING_SAVE_OPTION_SINGLE,
                        0,
                        R.string.toast_multi_recording_save_option,
                        R.string.MULTI_RECORDING_SAVE_OPTION_SINGLE));
        resourceIdMap.put(CommandId.MULTI_RECORDING_SAVE_OPTION_MULTI_FILE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_multi_recording_save_option_selector,
                        R.string.Title_save_option,
                        R.string.MULTI_RECORDING_SAVE_OPTION_MULTI,
                        0,
                        R.string.toast_multi_recording_save_option,
                        R.string.MULTI_RECORDING_SAVE_OPTION_MULTI));
        // The multi-recording type has three options (PIP, split, single), each formatting
        // toast_multi_recording_type with its own label.
        resourceIdMap.put(CommandId.MULTI_RECORDING_TYPE_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_multi_recording_type_selector,
                R.string.Title_Multi_Recording_Type,
                0));
        resourceIdMap.put(CommandId.MULTI_RECORDING_TYPE_PIP,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_multi_recording_type_selector,
                        R.string.Title_Multi_Recording_Type,
                        R.string.MULTI_RECORDING_TYPE_PIP,
                        0,
                        R.string.toast_multi_recording_type,
                        R.string.MULTI_RECORDING_TYPE_PIP));
        resourceIdMap.put(CommandId.MULTI_RECORDING_TYPE_SPLIT,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_multi_recording_type_selector,
                        R.string.Title_Multi_Recording_Type,
                        R.string.MULTI_RECORDING_TYPE_SPLIT,
                        0,
                        R.string.toast_multi_recording_type,
                        R.string.MULTI_RECORDING_TYPE_SPLIT));
        resourceIdMap.put(CommandId.MULTI_RECORDING_TYPE_SINGLE,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_multi_recording_type_selector,
                        R.string.Title_Multi_Recording_Type,
                        R.string.MULTI_RECORDING_TYPE_SINGLE,
                        0,
                        R.string.toast_multi_recording_type,
                        R.string.MULTI_RECORDING_TYPE_SINGLE));
        // The dual recording type reuses the multi-recording strings with its own dual_view
        // selector, and has only PIP and split options.
        resourceIdMap.put(CommandId.DUAL_RECORDING_TYPE_MENU,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_dual_view_recording_type_selector,
                R.string.Title_Multi_Recording_Type,
                0));
        resourceIdMap.put(CommandId.DUAL_RECORDING_TYPE_PIP,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_dual_view_recording_type_selector,
                        R.string.Title_Multi_Recording_Type,
                        R.string.MULTI_RECORDING_TYPE_PIP,
                        0,
                        R.string.toast_multi_recording_type,
                        R.string.MULTI_RECORDING_TYPE_PIP));
        resourceIdMap.put(CommandId.DUAL_RECORDING_TYPE_SPLIT,
                new QuickSettingResourceIdSet(R.drawable.key_screen_quick_setting_dual_view_recording_type_selector,
                        R.string.Title_Multi_Recording_Type,
                        R.string.MULTI_RECORDING_TYPE_SPLIT,
                        0,
                        R.string.toast_multi_recording_type,
                        R.string.MULTI_RECORDING_TYPE_SPLIT));

        // The map is returned as built and stored in the static field; nothing in this class
        // writes to it afterwards.
        return resourceIdMap;
    }

    enum OrientationType {
        PORTRAIT,
        LANDSCAPE
    }

    /**
     * Extends the shared icon, title and landscape-title set with a sub-title, a toast template,
     * portrait and landscape toast sub-strings, a format value and a landscape-drawable flag.
     * Every field is final and set only by a constructor. An id of 0 means none, and
     * getToastString and getQuickSettingSubToastString test for exactly that.
     */
    public static class QuickSettingResourceIdSet extends ResourceIdMap.ResourceIdSet {
        /**
         * String id shown beneath the title; 0 for the menu entries.
         */
        private final int mSubTitle;
        /**
         * Toast template id. When it is 0, getToastString returns null.
         */
        private final int mToastString;
        /**
         * Argument to the template when upright, or when there is no landscape sub-string. When it
         * is 0, the template is returned unformatted.
         */
        private final int mToastSubString;
        /**
         * Argument used instead when sideways; only the nine-argument constructor can set it
         * non-zero.
         */
        private final int mLandscapeToastSubString;
        /**
         * Non-zero only in sets from getSuperResolutionResourceIdSet with a recognised resolution,
         * which store 64, 108 or 40 here; every other call passes 0.
         */
        private final int mFormatValue;
        /**
         * True for every set built with the nine-argument constructor in this class, meaning the
         * ratio entries; the two shorter constructors force it false.
         */
        private final boolean mIsLandscapeDrawableSupported;

        /**
         * Menu form: only icon, title and landscape title reach the parent. Every extra id is 0
         * and the flag is false, so such a set never yields a toast.
         */
        QuickSettingResourceIdSet(int icon, int title, int landscapeTitle) {
            super(icon, title, landscapeTitle);
            mSubTitle = 0;
            mToastString = 0;
            mToastSubString = 0;
            mLandscapeToastSubString = 0;
            mFormatValue = 0;
            mIsLandscapeDrawableSupported = false;
        }

        /**
         * Option form: adds a sub-title and a toast template with its sub-string. The landscape
         * sub-string and format value are fixed at 0, so the toast ignores orientation.
         */
        QuickSettingResourceIdSet(int icon, int title, int subTitle, int landscapeTitle, int toastString, int toastSubString) {
            super(icon, title, landscapeTitle);
            mSubTitle = subTitle;
            mToastString = toastString;
            mToastSubString = toastSubString;
            mLandscapeToastSubString = 0;
            mFormatValue = 0;
            mIsLandscapeDrawableSupported = false;
        }

        /**
         * Full form, used for ratio entries. It adds a landscape sub-string, a format value and
         * the landscape-drawable flag on top of the option fields.
         */
        QuickSettingResourceIdSet(int icon, int title, int subTitle, int landscapeTitle, int toastString, int toastSubString, int landscapeToastSubString, int formatValue, boolean isLandscapeDrawableSupported) {
            super(icon, title, landscapeTitle);
            mSubTitle = subTitle;
            mToastString = toastString;
            mToastSubString = toastSubString;
            mLandscapeToastSubString = landscapeToastSubString;
            mFormatValue = formatValue;
            mIsLandscapeDrawableSupported = isLandscapeDrawableSupported;
        }

        /**
         * Returns the stored number unchanged; 0 for every set outside the super-resolution
         * options.
         */
        public int getFormatValue() {
            return this.mFormatValue;
        }

        /**
         * Returns 0 for every set built by the two shorter constructors, which sends
         * getQuickSettingSubToastString to its portrait branch.
         */
        public int getLandscapeToastSubStringId() {
            return this.mLandscapeToastSubString;
        }

        public int getSubTitleId() {
            return this.mSubTitle;
        }

        /**
         * getToastString returns null when this is 0, so a command shows no toast.
         */
        public int getToastStringId() {
            return this.mToastString;
        }

        /**
         * When this is 0, getToastString returns the template text without calling
         * getQuickSettingSubToastString.
         */
        public int getToastSubStringId() {
            return this.mToastSubString;
        }

        /**
         * The flag getAvdResourceId's last parameter is named for. Combined with a sideways
         * orientation, that method returns 0.
         */
        public boolean isLandscapeDrawableSupported() {
            return this.mIsLandscapeDrawableSupported;
        }
    }
}
