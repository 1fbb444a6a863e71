/*
 * Builds one process-wide table that maps each CommandId to a CommandInfo holding resource ids for
 * its icon and labels. The table is filled once, when the class is first initialized. The static
 * initializer registers fixed ladders of Kelvin and exposure steps, plus colour-tune, focus,
 * white-balance, audio-input, zoom, lens and selfie-angle entries. A few of these depend on device
 * checks made at that moment. Callers read entries through getMenuItem, which throws
 * Resources.NotFoundException instead of returning null, so a key skipped by a device check fails
 * at lookup time, not at startup.
 */
package app.camera.menu;

import android.content.res.Resources;

import app.view.FeatureSupport;
import app.util.MenuItemUtil;
import app.camera.config.CameraFeature;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.EnumMap;

/**
 * Declared abstract and given only static members, so it is never instantiated; it serves as a
 * holder for the shared table and its lookup. The JVM runs the static block once, under its
 * class-initialization lock, before any other thread can read menuItems through this class. If
 * FeatureSupport, FoldUtil or the helper throws during that block, initialization fails with
 * ExceptionInInitializerError, and every later use of the class in the same process fails with
 * NoClassDefFoundError.
 */
public abstract class CommandMenuRegistry {
    /**
     * final fixes only the reference; the EnumMap itself stays writable by any caller because the
     * field is public. An EnumMap iterates in CommandId declaration order, not insertion order, so
     * the order of the puts below has no effect on how entries are enumerated. Putting a key twice
     * keeps only the last value. Reading the field directly bypasses the missing-key check in
     * getMenuItem, and get then returns null for an absent key.
     */
    public static final EnumMap<CommandId, CommandInfo> menuItems;

    static {
        // The map is keyed by the enum class, so only CommandId constants can be stored, and null
        // keys are rejected on put. It must exist before any line below runs, because every
        // registration writes into it.
        menuItems = new EnumMap<>(CommandId.class);

        // CommandId.EMPTY gets a real entry, so getMenuItem(CommandId.EMPTY) returns an item
        // instead of throwing. Callers that look it up rely on this line.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.zoom_lens, 0, menuItems, CommandId.EMPTY);
        // Each helper call passes the drawable id, the label string id, a third int (0 throughout
        // this file), the target map and the key, in that order. The key comes last here, whereas
        // direct puts name it first.
        MenuItemUtil.putMenuItem(R.drawable.menu_camera, R.string.swap_camera, 0, menuItems, CommandId.SWITCH_CAMERA);
        // Unlike every other entry, this one uses a five-argument CommandInfo constructor that
        // also receives the key itself and two string ids, one of which carries the off state. If
        // the key here is changed, keep both occurrences of SHOOTING_MODE_PRO in step.
        menuItems.put(CommandId.SHOOTING_MODE_PRO, new CommandInfo(CommandId.SHOOTING_MODE_PRO, R.drawable.ic_3_0_pro, R.string.pro_video, R.string.mode_pro_off,0));

        // White balance menu
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_2300k, 0, menuItems, CommandId.KELVIN_VALUE_2300K);
        // The Kelvin ladder runs from 2300K to 10000K in 100K steps, giving (10000 − 2300) / 100 +
        // 1 = 78 keys, each paired with its own wb_menu string. Adding a step means adding a
        // CommandId constant, a string resource and a line here. A constant without a line makes
        // getMenuItem throw for it.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_2400k, 0, menuItems, CommandId.KELVIN_VALUE_2400K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_2500k, 0, menuItems, CommandId.KELVIN_VALUE_2500K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_2600k, 0, menuItems, CommandId.KELVIN_VALUE_2600K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_2700k, 0, menuItems, CommandId.KELVIN_VALUE_2700K);
        // At 2800K the ladder switches to a drawable of its own; the neighbouring steps all share
        // menu_what_balace. Keep this pairing if the icons are reordered.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace_tungsten, R.string.wb_menu_2800k, 0, menuItems, CommandId.KELVIN_VALUE_2800K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_2900k, 0, menuItems, CommandId.KELVIN_VALUE_2900K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_3000k, 0, menuItems, CommandId.KELVIN_VALUE_3000K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_3100k, 0, menuItems, CommandId.KELVIN_VALUE_3100K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_3200k, 0, menuItems, CommandId.KELVIN_VALUE_3200K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_3300k, 0, menuItems, CommandId.KELVIN_VALUE_3300K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_3400k, 0, menuItems, CommandId.KELVIN_VALUE_3400K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_3500k, 0, menuItems, CommandId.KELVIN_VALUE_3500K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_3600k, 0, menuItems, CommandId.KELVIN_VALUE_3600K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_3700k, 0, menuItems, CommandId.KELVIN_VALUE_3700K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_3800k, 0, menuItems, CommandId.KELVIN_VALUE_3800K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_3900k, 0, menuItems, CommandId.KELVIN_VALUE_3900K);
        // The 4000K step is the second point in the ladder with its own drawable instead of the
        // shared one.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace_svt, R.string.wb_menu_4000k, 0, menuItems, CommandId.KELVIN_VALUE_4000K);
        // From 4100K through 5000K, entries are written with a direct put and the three-argument
        // CommandInfo constructor (icon, label, 0) instead of the helper. Ten keys are in this
        // run. Whichever form is used, each key must end up with exactly one entry, or a later
        // write silently replaces an earlier one.
        menuItems.put(CommandId.KELVIN_VALUE_4100K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_4100k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_4200K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_4200k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_4300K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_4300k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_4400K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_4400k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_4500K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_4500k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_4600K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_4600k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_4700K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_4700k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_4800K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_4800k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_4900K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_4900k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_5000K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_5000k, 0));
        // From 5100K onward, registration goes back to the helper, with the same argument pattern
        // as the 2300K to 4000K run.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_5100k, 0, menuItems, CommandId.KELVIN_VALUE_5100K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_5200k, 0, menuItems, CommandId.KELVIN_VALUE_5200K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_5300k, 0, menuItems, CommandId.KELVIN_VALUE_5300K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_5400k, 0, menuItems, CommandId.KELVIN_VALUE_5400K);
        // The 5500K step is the third point with a dedicated drawable.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace_std, R.string.wb_menu_5500k, 0, menuItems, CommandId.KELVIN_VALUE_5500K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_5600k, 0, menuItems, CommandId.KELVIN_VALUE_5600K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_5700k, 0, menuItems, CommandId.KELVIN_VALUE_5700K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_5800k, 0, menuItems, CommandId.KELVIN_VALUE_5800K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_5900k, 0, menuItems, CommandId.KELVIN_VALUE_5900K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_6000k, 0, menuItems, CommandId.KELVIN_VALUE_6000K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_6100k, 0, menuItems, CommandId.KELVIN_VALUE_6100K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_6200k, 0, menuItems, CommandId.KELVIN_VALUE_6200K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_6300k, 0, menuItems, CommandId.KELVIN_VALUE_6300K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_6400k, 0, menuItems, CommandId.KELVIN_VALUE_6400K);
        // The 6500K step is the last point in the ladder with a dedicated drawable; every step
        // from 6600K to 10000K shares the common icon.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace_dl, R.string.wb_menu_6500k, 0, menuItems, CommandId.KELVIN_VALUE_6500K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_6600k, 0, menuItems, CommandId.KELVIN_VALUE_6600K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_6700k, 0, menuItems, CommandId.KELVIN_VALUE_6700K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_6800k, 0, menuItems, CommandId.KELVIN_VALUE_6800K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_6900k, 0, menuItems, CommandId.KELVIN_VALUE_6900K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_7000k, 0, menuItems, CommandId.KELVIN_VALUE_7000K);
        // A second run of direct puts covers 7100K to 8000K, again ten keys, each with the shared
        // icon and its own label.
        menuItems.put(CommandId.KELVIN_VALUE_7100K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_7100k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_7200K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_7200k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_7300K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_7300k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_7400K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_7400k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_7500K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_7500k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_7600K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_7600k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_7700K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_7700k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_7800K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_7800k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_7900K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_7900k, 0));
        menuItems.put(CommandId.KELVIN_VALUE_8000K, new CommandInfo(R.drawable.menu_what_balace, R.string.wb_menu_8000k, 0));
        // The helper is used again for 8100K up to the top of the range.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_8100k, 0, menuItems, CommandId.KELVIN_VALUE_8100K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_8200k, 0, menuItems, CommandId.KELVIN_VALUE_8200K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_8300k, 0, menuItems, CommandId.KELVIN_VALUE_8300K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_8400k, 0, menuItems, CommandId.KELVIN_VALUE_8400K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_8500k, 0, menuItems, CommandId.KELVIN_VALUE_8500K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_8600k, 0, menuItems, CommandId.KELVIN_VALUE_8600K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_8700k, 0, menuItems, CommandId.KELVIN_VALUE_8700K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_8800k, 0, menuItems, CommandId.KELVIN_VALUE_8800K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_8900k, 0, menuItems, CommandId.KELVIN_VALUE_8900K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_9000k, 0, menuItems, CommandId.KELVIN_VALUE_9000K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_9100k, 0, menuItems, CommandId.KELVIN_VALUE_9100K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_9200k, 0, menuItems, CommandId.KELVIN_VALUE_9200K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_9300k, 0, menuItems, CommandId.KELVIN_VALUE_9300K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_9400k, 0, menuItems, CommandId.KELVIN_VALUE_9400K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_9500k, 0, menuItems, CommandId.KELVIN_VALUE_9500K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_9600k, 0, menuItems, CommandId.KELVIN_VALUE_9600K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_9700k, 0, menuItems, CommandId.KELVIN_VALUE_9700K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_9800k, 0, menuItems, CommandId.KELVIN_VALUE_9800K);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_9900k, 0, menuItems, CommandId.KELVIN_VALUE_9900K);
        // 10000K is the upper end of the ladder. A Kelvin value above it, or below 2300K, has no
        // CommandId here and so no menu entry.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.wb_menu_10000k, 0, menuItems, CommandId.KELVIN_VALUE_10000K);

        // Both colour-tune entries pass 0 in the drawable position, the value Android reserves as
        // no resource (Resources.ID_NULL), and two string ids instead of one. Code that reads the
        // icon from these entries gets 0, not a drawable.
        menuItems.put(CommandId.COLOR_TUNE_NONE, new CommandInfo(0, R.string.tune_value, R.string.tune_no_tuned));
        menuItems.put(CommandId.COLOR_TUNE_CUSTOM, new CommandInfo(0, R.string.tune_tuned, R.string.tune_custom));

        /** Manual focus menu */
        menuItems.put(CommandId.MANUAL_FOCUS_AUTO, new CommandInfo(R.drawable.menu_focus_auto, R.string.auto, 0));
        // The three manual-focus entries each have their own drawable and label and are registered
        // unconditionally, so they are present on every device.
        menuItems.put(CommandId.MANUAL_FOCUS_CLOSE_UP, new CommandInfo(R.drawable.menu_focus_near, R.string.closer_distance, 0));
        menuItems.put(CommandId.MANUAL_FOCUS_FAR_DISTANCE, new CommandInfo(R.drawable.menu_focus_far, R.string.farther_distance, 0));

        // White balance menu
        MenuItemUtil.putMenuItem(R.drawable.menu_white, R.string.auto, 0, menuItems, CommandId.WHITE_BALANCE_AUTO);
        // These preset white-balance entries are separate keys from the numeric Kelvin ladder
        // above. WHITE_BALANCE_KELVIN is the preset entry, while the KELVIN_VALUE_* keys are the
        // individual steps.
        MenuItemUtil.putMenuItem(R.drawable.menu_bulb, R.string.incandescent, 0, menuItems, CommandId.WHITE_BALANCE_INCANDESCENT);
        MenuItemUtil.putMenuItem(R.drawable.menu_tube, R.string.fluorescent, 0, menuItems, CommandId.WHITE_BALANCE_FLUORESCENT);
        MenuItemUtil.putMenuItem(R.drawable.menu_sun, R.string.daylight, 0, menuItems, CommandId.WHITE_BALANCE_DAYLIGHT);
        MenuItemUtil.putMenuItem(R.drawable.menu_cloud, R.string.cloudy, 0, menuItems, CommandId.WHITE_BALANCE_CLOUDY);
        MenuItemUtil.putMenuItem(R.drawable.menu_kelvin, R.string.kelvin, 0, menuItems, CommandId.WHITE_BALANCE_KELVIN);

        // exposure level
       MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_4_0,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_4_0);
        // The exposure ladder spans −4.0 to +4.0 in 0.1 steps: 40 negative steps, zero and 40
        // positive steps, 81 keys in all. Key names use underscores for the decimal point, so
        // MINUS_3_9 pairs with exposure_minus_3_9. Every step shares the same drawable; only the
        // label differs.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_3_9,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_3_9);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_3_8,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_3_8);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_3_7,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_3_7);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_3_6,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_3_6);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_3_5,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_3_5);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_3_4,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_3_4);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_3_3,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_3_3);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_3_2,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_3_2);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_3_1,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_3_1);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_3_0,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_3_0);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_2_9,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_2_9);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_2_8,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_2_8);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_2_7,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_2_7);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_2_6,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_2_6);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_2_5,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_2_5);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_2_4,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_2_4);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_2_3,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_2_3);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_2_2,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_2_2);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_2_1,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_2_1);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_2_0,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_2_0);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_1_9,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_1_9);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_1_8,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_1_8);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_1_7,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_1_7);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_1_6,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_1_6);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_1_5,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_1_5);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_1_4,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_1_4);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_1_3,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_1_3);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_1_2,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_1_2);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_1_1,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_1_1);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_1_0,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_1_0);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_0_9,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_0_9);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_0_8,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_0_8);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_0_7,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_0_7);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_0_6,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_0_6);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_0_5,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_0_5);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_0_4,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_0_4);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_0_3,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_0_3);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_0_2,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_0_2);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_minus_0_1,0, menuItems, CommandId.EXPOSURE_VALUE_MINUS_0_1);
        // The zero step uses a direct put, while its neighbours use the helper. The key is
        // EXPOSURE_VALUE_0, with no MINUS or PLUS prefix, which matters when deriving keys from a
        // numeric value.
        menuItems.put(CommandId.EXPOSURE_VALUE_0, new CommandInfo(R.drawable.menu_what_balace, R.string.exposure_0, 0));
        // Positive steps drop "plus" from the string names (exposure_0_1) but keep PLUS in the
        // CommandId names. Only the keys need to match the enum; the string names follow a
        // different pattern.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_0_1,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_0_1);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_0_2,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_0_2);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_0_3,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_0_3);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_0_4,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_0_4);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_0_5,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_0_5);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_0_6,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_0_6);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_0_7,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_0_7);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_0_8,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_0_8);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_0_9,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_0_9);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_1_0,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_1_0);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_1_1,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_1_1);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_1_2,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_1_2);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_1_3,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_1_3);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_1_4,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_1_4);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_1_5,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_1_5);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_1_6,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_1_6);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_1_7,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_1_7);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_1_8,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_1_8);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_1_9,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_1_9);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_2_0,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_2_0);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_2_1,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_2_1);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_2_2,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_2_2);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_2_3,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_2_3);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_2_4,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_2_4);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_2_5,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_2_5);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_2_6,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_2_6);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_2_7,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_2_7);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_2_8,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_2_8);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_2_9,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_2_9);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_3_0,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_3_0);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_3_1,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_3_1);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_3_2,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_3_2);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_3_3,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_3_3);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_3_4,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_3_4);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_3_5,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_3_5);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_3_6,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_3_6);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_3_7,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_3_7);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_3_8,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_3_8);
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_3_9,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_3_9);
        // +4.0 is the top of the exposure ladder, mirroring −4.0 at its start. Steps beyond ±4.0
        // have no entry.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.exposure_4_0,0, menuItems, CommandId.EXPOSURE_VALUE_PLUS_4_0);

        /** Pro color tune menu */
        menuItems.put(CommandId.PRO_COLOR_TUNE_HIGHLIGHT, new CommandInfo(R.drawable.menu_highlight, R.string.highlight, 0));
        // Each of the six pro colour-tune entries has its own icon and label and is registered on
        // every device.
        menuItems.put(CommandId.PRO_COLOR_TUNE_SHADOW, new CommandInfo(R.drawable.menu_shadow, R.string.shadow, 0));
        menuItems.put(CommandId.PRO_COLOR_TUNE_CONTRAST, new CommandInfo(R.drawable.menu_contrast, R.string.contrast, 0));
        menuItems.put(CommandId.PRO_COLOR_TUNE_SATURATION, new CommandInfo(R.drawable.menu_saturation, R.string.saturation, 0));
        menuItems.put(CommandId.PRO_COLOR_TUNE_TINT, new CommandInfo(R.drawable.menu_tint, R.string.tint, 0));
        menuItems.put(CommandId.PRO_COLOR_TUNE_TEMPERATURE, new CommandInfo(R.drawable.menu_temperature, R.string.temperature, 0));
		
        /** Pro-Audio menu */
        MenuItemUtil.putMenuItem(R.drawable.menu_audio_input, R.string.menu_audio_input_default, 0, menuItems, CommandId.AUDIO_INPUT_LEVEL_DEFAULT_MENU);
        // The front and rear audio-input entries exist only when this feature check passes during
        // class initialization. On other devices both keys are absent, and getMenuItem throws for
        // them. The check is not repeated, so a later change in what the check reports has no
        // effect on the table.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS)) {
            MenuItemUtil.putMenuItem(R.drawable.menu_audio_front, R.string.menu_audio_input_front, 0, menuItems, CommandId.AUDIO_INPUT_LEVEL_FRONT_MENU);
            MenuItemUtil.putMenuItem(R.drawable.menu_audio_rear, R.string.menu_audio_input_rear, 0, menuItems, CommandId.AUDIO_INPUT_LEVEL_REAR_MENU);
        }
        // AUDIO_INPUT_LEVEL_WIRED_MENU is always registered, but with one of two icon and label
        // pairs chosen by this feature check. A caller always gets an entry for the key, though
        // which one depends on the device.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_3_5_PI_HEADSET)) {
            MenuItemUtil.putMenuItem(R.drawable.menu_audio_headset_pi, R.string.menu_audio_input_earphone, 0, menuItems, CommandId.AUDIO_INPUT_LEVEL_WIRED_MENU);
        } else {
            MenuItemUtil.putMenuItem(R.drawable.menu_audio_headset, R.string.menu_audio_input_headset, 0, menuItems, CommandId.AUDIO_INPUT_LEVEL_WIRED_MENU);
        }
        // The two Bluetooth input entries and the default input entry before the feature checks
        // are registered on every device.
        MenuItemUtil.putMenuItem(R.drawable.menu_audio_bluetooth, R.string.menu_audio_input_bluetooth, 0, menuItems, CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MENU);
        MenuItemUtil.putMenuItem(R.drawable.menu_audio_bluetooth_mix, R.string.menu_audio_input_bluetooth_extra_mic, 0, menuItems, CommandId.AUDIO_INPUT_LEVEL_BLUETOOTH_MIX_MENU);

        /** zoom mode menu */
        if (FoldUtil.isFoldableDevice()) {
            // On a foldable device, per FoldUtil, the zoom-lens group gets four keys: the group
            // entry plus wide, normal and tele. All four pass 0 for the drawable.
            // BACK_CAMERA_ZOOM_SECOND_TELE is not registered on this path, so getMenuItem throws
            // for it on these devices.
            MenuItemUtil.putMenuItem(0, R.string.zoom_lens, 0, menuItems, CommandId.BACK_CAMERA_ZOOM);
            MenuItemUtil.putMenuItem(0, R.string.zoom_lens_wide, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_WIDE);
            MenuItemUtil.putMenuItem(0, R.string.zoom_lens_normal, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_NORMAL);
            menuItems.put(CommandId.BACK_CAMERA_ZOOM_TELE, new CommandInfo(0, R.string.zoom_lens_tele, 0));
        } else {
            // The non-foldable branch repeats the same four registrations as the foldable branch
            // and adds a second-tele entry. Any change to the shared four must be made in both
            // branches.
            MenuItemUtil.putMenuItem(0, R.string.zoom_lens, 0, menuItems, CommandId.BACK_CAMERA_ZOOM);
            MenuItemUtil.putMenuItem(0, R.string.zoom_lens_wide, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_WIDE);
            MenuItemUtil.putMenuItem(0, R.string.zoom_lens_normal, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_NORMAL);
            menuItems.put(CommandId.BACK_CAMERA_ZOOM_TELE, new CommandInfo(0, R.string.zoom_lens_tele, 0));
            // This is the only difference between the two branches. For example, on a non-foldable
            // device getMenuItem(BACK_CAMERA_ZOOM_SECOND_TELE) returns this entry, while on a
            // foldable device the same call throws Resources.NotFoundException.
            MenuItemUtil.putMenuItem(0, R.string.zoom_lens_second_tele, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SECOND_TELE);
        }

        /** zoom preview menu */
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.zoom_lens, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT);
        // The zoom-shortcut entries are registered on every device, whatever the fold check
        // returned. Most pair a magnification-specific drawable with the matching label; X15 and
        // X25 pass 0 for the drawable instead.
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x05, R.string.zoom_shortcut_05x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_5);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x06, R.string.zoom_shortcut_0_6x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_6);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x1, R.string.zoom_shortcut_1x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_NORMAL);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x2, R.string.zoom_shortcut_2x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X2);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x3, R.string.zoom_shortcut_3x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x4, R.string.zoom_shortcut_4x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X4);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x5, R.string.zoom_shortcut_5x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X5);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x6, R.string.zoom_shortcut_6x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X6);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x8, R.string.zoom_shortcut_8x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X8);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x10, R.string.zoom_shortcut_10x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x12, R.string.zoom_shortcut_12x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X12);
        MenuItemUtil.putMenuItem(0, R.string.zoom_shortcut_12x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X15);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x20, R.string.zoom_shortcut_20x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20);
        MenuItemUtil.putMenuItem(0, R.string.zoom_shortcut_20x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X25);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x30, R.string.zoom_shortcut_30x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X30);
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x50, R.string.zoom_shortcut_50x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X50);
        // X100 is the largest shortcut key registered here. A shortcut CommandId not listed in
        // this run has no entry.
        MenuItemUtil.putMenuItem(R.drawable.menu_zoom_preview_x100, R.string.zoom_shortcut_100x, 0, menuItems, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X100);

        /** Lens menu */
        menuItems.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE, new CommandInfo(R.drawable.menu_what_balace, R.string.zoom_lens, 0));
        // The pro lens-type entries mirror the zoom-lens group's labels but always include
        // SECOND_TELE, regardless of the fold check, and each carries the shared drawable instead
        // of 0.
        menuItems.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE, new CommandInfo(R.drawable.menu_what_balace, R.string.zoom_lens_wide, 0));
        menuItems.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL, new CommandInfo(R.drawable.menu_what_balace, R.string.zoom_lens_normal, 0));
        menuItems.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE, new CommandInfo(R.drawable.menu_what_balace, R.string.zoom_lens_tele, 0));
        menuItems.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE, new CommandInfo(R.drawable.menu_what_balace, R.string.zoom_lens_second_tele, 0));

        // The front-camera angle group has a group entry plus two choices, each with its own
        // drawable and label. All three are registered on every device.
        MenuItemUtil.putMenuItem(R.drawable.menu_what_balace, R.string.zoom_lens, 0, menuItems, CommandId.FRONT_CAMERA_ANGLE);
        MenuItemUtil.putMenuItem(R.drawable.menu_camera_wide, R.string.selfie_angle_wide, 0, menuItems, CommandId.FRONT_CAMERA_ANGLE_FULL);
        MenuItemUtil.putMenuItem(R.drawable.menu_camera_normal, R.string.selfie_angle_normal, 0, menuItems, CommandId.FRONT_CAMERA_ANGLE_CROP);
        // The two labs multi-exposure shutter entries exist only when this feature check passes.
        // Both pass 0 for the drawable and are the last registrations, so nothing after them
        // depends on their presence.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)) {
            MenuItemUtil.putMenuItem(0, R.string.multi_exposure_shutter_series_on, 0, menuItems, CommandId.LABS_MULTI_EXPOSURE_SHUTTER_SERIES);
            MenuItemUtil.putMenuItem(0, R.string.multi_exposure_shutter_manual_on, 0, menuItems, CommandId.LABS_MULTI_EXPOSURE_SHUTTER_MANUAL);
        }
    }

    /**
     * Returns the entry registered for the key and never returns null. It reads the shared map
     * directly, so the result reflects any later writes made through the public field as well as
     * the static block. A key that was never registered, or was skipped by a device check, raises
     * an unchecked exception.
     */
    public static CommandInfo getMenuItem(CommandId resId) {
        // EnumMap.get returns null both for an absent key and for a null argument, without
        // throwing, so the null check below covers a null resId as well.
        CommandInfo menu = menuItems.get(resId);
        // A null entry means no mapping exists, because CommandId keys here are always given
        // non-null values in the static block.
        if (menu == null) {
            // Resources.NotFoundException is an unchecked RuntimeException, so callers are not
            // forced to catch it. The message includes the enum constant's name, for example
            // "Cannot find resource ID: BACK_CAMERA_ZOOM_SECOND_TELE" on a foldable device, or "…
            // null" when resId is null.
            throw new Resources.NotFoundException("Cannot find resource ID: " + resId);
        }
        // The stored instance itself is returned, so a caller that changes the CommandInfo, if it
        // is mutable, changes the entry every later caller sees.
        return menu;
    }
}
