/*
 * Holds the fixed item ids and ordered integer value lists used by the pro shooting mode. Panel
 * layouts are lists of item ids, and the exposure, ISO, Kelvin and shutter speed lists are
 * ascending integer steps built by private helpers. Each list is built once, during class
 * initialization, so the shutter speed list keeps the feature check result from that moment. The
 * int ids are compile-time constants, so the list fields declared above them read their real
 * values whatever the field order.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.util;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProConstants {

    /**
     * Six ids in the order the helper adds them: 0, 1, 2, 3, 4, 5 (reset, virtual aperture,
     * shutter speed, ISO, EV, WB).
     */
    public static final List<Integer> PRO_COLLAPSED_PANEL_ITEMS = initializeCollapsedPanelItems();
    /**
     * Holds the same six ids in the same order as the collapsed panel list.
     */
    public static final List<Integer> PRO_EXPANDED_PANEL_ITEMS = initializeProExpandedPanelItems();
    /**
     * Holds the same six ids as the panel lists, but with reset moved to the end: 1, 2, 3, 4, 5,
     * 0.
     */
    public static final List<Integer> PRO_ITEMS = initializeProItems();
    /**
     * Holds 81 ascending steps from -40 to 40 with zero at index 40, so index i holds i - 40. For
     * example, index 45 holds 5 and index 0 holds -40.
     */
    public static final List<Integer> EXPOSURE_VALUES = initializeExposureValues();
    /**
     * Holds 15 steps, 1 through 15, so index i holds i + 1.
     */
    public static final List<Integer> ISO_VALUES = initializeIsoValues();
    /**
     * Holds 78 ascending steps from 23 to 100, so index i holds i + 23. For example, index 77
     * holds 100.
     */
    public static final List<Integer> KELVIN_VALUES = initializeKelvinValues();
    /**
     * Holds 36 or 37 entries, depending on the feature check made when the list is built.
     */
    public static final List<Integer> SHUTTER_SPEED_VALUES = initializeShutterSpeedValues();
    /**
     * These ints are constant variables, so Java inlines them. The list initializers above
     * therefore see 2, 3 and 4 rather than default zeros, even though the lists are declared
     * first.
     */
    public static final int PRO_ITEM_ID_SHUTTER_SPEED = 2;
    public static final int PRO_ITEM_ID_ISO = 3;
    public static final int PRO_ITEM_ID_EV = 4;
    /**
     * Eleven popup ids, kept in the order listed.
     */
    public static final PopupId[] PRO_TIPS_POPUP_IDS = {PopupId.PRO_TIPS_ISO,
            PopupId.PRO_TIPS_SHUTTER_SPEED,
            PopupId.PRO_TIPS_EV,
            PopupId.PRO_TIPS_MF,
            PopupId.PRO_TIPS_WB,
            PopupId.PRO_TIPS_ULTRA_WIDE_LENS,
            PopupId.PRO_TIPS_WIDE_LENS,
            PopupId.PRO_TIPS_TELE_LENS,
            PopupId.PRO_TIPS_SECOND_TELE_LENS,
            PopupId.PRO_TIPS_ZEBRA_PATTERN,
            PopupId.PRO_TIPS_FALSE_COLOR};
    /**
     * Three ids: shutter speed, EV and aqua tone (2, 4, 7). Aqua tone is declared further down,
     * which works only because it is a compile-time constant.
     */
    public static final List<Integer> PRO_FLOATING_COLLAPSED_PANEL_ITEMS = initializeFloatingControlPanelItems();

    public static final int PRO_ITEM_ID_AQUA_TONE = 7;

    public static final int PRO_ITEM_ID_WB = 5;
    public static final int PRO_ITEM_ID_RESET = 0;
    public static final int PRO_ITEM_VIRTUAL_APERTURE = 1;
    public static final int PRO_ITEM_ID_LENS_TYPE = 6;
    /**
     * Equals Integer.MAX_VALUE and appears in none of the panel lists built here.
     */
    public static final int PRO_ITEM_ID_MF = 2147483647;
    public static final int PRO_MULTI_AF_MODE_ON = -3;
    /**
     * The four trigger codes are distinct values from 1 to 4.
     */
    public static final int TRIGGERED_BY_ANOTHER_TAB_SELECTED = 2;
    public static final int TRIGGERED_BY_BACK_KEY = 3;
    public static final int TRIGGERED_BY_CLOSE_BUTTON = 1;
    public static final int TRIGGERED_BY_OTHERS = 4;

    /**
     * A private constructor, since the class only holds static members.
     */
    private ProConstants() {
    }

    /**
     * Adds ids in display order; callers that index into the returned list depend on this order.
     */
    private static List<Integer> initializeCollapsedPanelItems() {
        final List<Integer> collapsedItems = new ArrayList<>();
        collapsedItems.add(PRO_ITEM_ID_RESET);
        collapsedItems.add(PRO_ITEM_VIRTUAL_APERTURE);
        collapsedItems.add(PRO_ITEM_ID_SHUTTER_SPEED);
        collapsedItems.add(PRO_ITEM_ID_ISO);
        collapsedItems.add(PRO_ITEM_ID_EV);
        collapsedItems.add(PRO_ITEM_ID_WB);
        return collapsedItems;
    }

    /**
     * The call order is required: the negatives first, then zero, then the positives. This keeps
     * the list ascending and puts zero at index 40. Swapping the helpers would break the
     * index-to-value mapping.
     */
    private static List<Integer> initializeExposureValues() {
        final List<Integer> exposureValues = new ArrayList<>();
        addNegativeExposureValues(exposureValues);
        exposureValues.add(0);
        addPositiveExposureValues(exposureValues);
        return exposureValues;
    }

    /**
     * Builds the short list of three ids. It adds no reset or ISO entry, unlike the full panel
     * lists.
     */
    private static List<Integer> initializeFloatingControlPanelItems() {
        final List<Integer> collapsedItems = new ArrayList<>();
        collapsedItems.add(PRO_ITEM_ID_SHUTTER_SPEED);
        collapsedItems.add(PRO_ITEM_ID_EV);
        collapsedItems.add(PRO_ITEM_ID_AQUA_TONE);
        return collapsedItems;
    }

    /**
     * Adds the fifteen values one by one, in ascending order.
     */
    private static List<Integer> initializeIsoValues() {
        final List<Integer> isoValues = new ArrayList<>();
        isoValues.add(1);
        isoValues.add(2);
        isoValues.add(3);
        isoValues.add(4);
        isoValues.add(5);
        isoValues.add(6);
        isoValues.add(7);
        isoValues.add(8);
        isoValues.add(9);
        isoValues.add(10);
        isoValues.add(11);
        isoValues.add(12);
        isoValues.add(13);
        isoValues.add(14);
        isoValues.add(15);
        return isoValues;
    }

    /**
     * Each helper appends the next ascending block: 23 to 30, then 31 to 40, and so on up to 91 to
     * 100. The first block has 8 values and each of the other seven has 10, giving 78 in total.
     * Reordering the calls would leave the list unsorted.
     */
    private static List<Integer> initializeKelvinValues() {
        final List<Integer> kelvinValues = new ArrayList<>();
        initializeUpTo3KKelvinValues(kelvinValues);
        initializeUpTo4KKelvinValues(kelvinValues);
        initializeUpTo5KKelvinValues(kelvinValues);
        initializeUpTo6KKelvinValues(kelvinValues);
        initializeUpTo7KKelvinValues(kelvinValues);
        initializeUpTo8KKelvinValues(kelvinValues);
        initializeUpTo9KKelvinValues(kelvinValues);
        initializeUpTo10KKelvinValues(kelvinValues);
        return kelvinValues;
    }

    /**
     * Adds the same sequence as the collapsed panel builder, so the two lists stay equal unless
     * one is edited.
     */
    private static List<Integer> initializeProExpandedPanelItems() {
        final List<Integer> expandedItems = new ArrayList<>();
        expandedItems.add(PRO_ITEM_ID_RESET);
        expandedItems.add(PRO_ITEM_VIRTUAL_APERTURE);
        expandedItems.add(PRO_ITEM_ID_SHUTTER_SPEED);
        expandedItems.add(PRO_ITEM_ID_ISO);
        expandedItems.add(PRO_ITEM_ID_EV);
        expandedItems.add(PRO_ITEM_ID_WB);
        return expandedItems;
    }

    /**
     * Puts reset last, unlike both panel builders, which put it first.
     */
    private static List<Integer> initializeProItems() {
        final List<Integer> proItems = new ArrayList<>();
        proItems.add(PRO_ITEM_VIRTUAL_APERTURE);
        proItems.add(PRO_ITEM_ID_SHUTTER_SPEED);
        proItems.add(PRO_ITEM_ID_ISO);
        proItems.add(PRO_ITEM_ID_EV);
        proItems.add(PRO_ITEM_ID_WB);
        proItems.add(PRO_ITEM_ID_RESET);
        return proItems;
    }

    /**
     * Values 1 to 36 are always added. Because this runs during static initialization,
     * FeatureSupport is queried once, and the list size stays fixed afterwards even if the feature
     * answer later differs.
     */
    private static List<Integer> initializeShutterSpeedValues() {
        final List<Integer> shutterSpeedValues = new ArrayList<>();
        shutterSpeedValues.add(1);
        shutterSpeedValues.add(2);
        shutterSpeedValues.add(3);
        shutterSpeedValues.add(4);
        shutterSpeedValues.add(5);
        shutterSpeedValues.add(6);
        shutterSpeedValues.add(7);
        shutterSpeedValues.add(8);
        shutterSpeedValues.add(9);
        shutterSpeedValues.add(10);
        shutterSpeedValues.add(11);
        shutterSpeedValues.add(12);
        shutterSpeedValues.add(13);
        shutterSpeedValues.add(14);
        shutterSpeedValues.add(15);
        shutterSpeedValues.add(16);
        shutterSpeedValues.add(17);
        shutterSpeedValues.add(18);
        shutterSpeedValues.add(19);
        shutterSpeedValues.add(20);
        shutterSpeedValues.add(21);
        shutterSpeedValues.add(22);
        shutterSpeedValues.add(23);
        shutterSpeedValues.add(24);
        shutterSpeedValues.add(25);
        shutterSpeedValues.add(26);
        shutterSpeedValues.add(27);
        shutterSpeedValues.add(28);
        shutterSpeedValues.add(29);
        shutterSpeedValues.add(30);
        shutterSpeedValues.add(31);
        shutterSpeedValues.add(32);
        shutterSpeedValues.add(33);
        shutterSpeedValues.add(34);
        shutterSpeedValues.add(35);
        shutterSpeedValues.add(36);
        // The last step is only offered where the expanded shutter speed range is supported
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_EXPAND_SHUTTER_SPEED)) {
            shutterSpeedValues.add(37);
        }
        return shutterSpeedValues;
    }

    /**
     * Appends the final block, 91 to 100. It must run after the 9K helper to keep the list
     * ascending.
     */
    private static void initializeUpTo10KKelvinValues(List<Integer> kelvinValues) {
        Collections.addAll(kelvinValues, 91, 92, 93, 94);
        Collections.addAll(kelvinValues, 95, 96, 97, 98);

        kelvinValues.add(99);
        kelvinValues.add(100);
    }

    /**
     * Appends the first block, 23 to 30, which is only 8 values, compared with 10 in every later
     * block.
     */
    private static void initializeUpTo3KKelvinValues(List<Integer> kelvinValues) {
        Collections.addAll(kelvinValues, 23, 24, 25, 26);
        Collections.addAll(kelvinValues, 27, 28, 29, 30);
    }

    /**
     * Appends 31 to 40 right after the 3K block.
     */
    private static void initializeUpTo4KKelvinValues(List<Integer> kelvinValues) {
        Collections.addAll(kelvinValues, 31, 32, 33, 34);
        Collections.addAll(kelvinValues, 35, 36, 37, 38);

        kelvinValues.add(39);
        kelvinValues.add(40);
    }

    /**
     * Appends 41 to 50.
     */
    private static void initializeUpTo5KKelvinValues(List<Integer> kelvinValues) {

        Collections.addAll(kelvinValues, 41, 42, 43, 44);
        Collections.addAll(kelvinValues, 45, 46, 47, 48);

        kelvinValues.add(49);
        kelvinValues.add(50);
    }

    /**
     * Appends 51 to 60.
     */
    private static void initializeUpTo6KKelvinValues(List<Integer> kelvinValues) {

        Collections.addAll(kelvinValues, 51, 52, 53, 54);
        Collections.addAll(kelvinValues, 55, 56, 57, 58);

        kelvinValues.add(59);
        kelvinValues.add(60);
    }

    /**
     * Appends 61 to 70.
     */
    private static void initializeUpTo7KKelvinValues(List<Integer> kelvinValues) {
        Collections.addAll(kelvinValues, 61, 62, 63, 64);
        Collections.addAll(kelvinValues, 65, 66, 67, 68);

        kelvinValues.add(69);
        kelvinValues.add(70);
    }

    /**
     * Appends 71 to 80.
     */
    private static void initializeUpTo8KKelvinValues(List<Integer> kelvinValues) {
        Collections.addAll(kelvinValues, 71, 72, 73, 74);
        Collections.addAll(kelvinValues, 75, 76, 77, 78);

        kelvinValues.add(79);
        kelvinValues.add(80);
    }

    /**
     * Appends 81 to 90, just before the final block.
     */
    private static void initializeUpTo9KKelvinValues(List<Integer> kelvinValues) {

        Collections.addAll(kelvinValues, 81, 82, 83, 84);
        Collections.addAll(kelvinValues, 85, 86, 87, 88);

        kelvinValues.add(89);
        kelvinValues.add(90);
    }

    /**
     * Appends the 40 values 1 to 40 in ascending order; it runs after zero has been added.
     */
    private static void addPositiveExposureValues(List<Integer> exposureValues) {
        Collections.addAll(exposureValues, 1, 2, 3, 4);
        Collections.addAll(exposureValues, 5, 6, 7, 8);
        Collections.addAll(exposureValues, 9, 10, 11, 12);
        Collections.addAll(exposureValues, 13, 14, 15, 16);
        Collections.addAll(exposureValues, 17, 18, 19, 20);
        Collections.addAll(exposureValues, 21, 22, 23, 24);
        Collections.addAll(exposureValues, 25, 26, 27, 28);
        Collections.addAll(exposureValues, 29, 30, 31, 32);
        Collections.addAll(exposureValues, 33, 34, 35, 36);
        Collections.addAll(exposureValues, 37, 38, 39, 40);
    }

    /**
     * Appends the 40 values -40 to -1 in ascending order; it must run before zero is added so that
     * the list stays sorted.
     */
    private static void addNegativeExposureValues(List<Integer> exposureValues) {
        Collections.addAll(exposureValues, -40, -39, -38, -37);
        Collections.addAll(exposureValues, -36, -35, -34, -33);
        Collections.addAll(exposureValues, -32, -31, -30, -29);
        Collections.addAll(exposureValues, -28, -27, -26, -25);
        Collections.addAll(exposureValues, -24, -23, -22, -21);
        Collections.addAll(exposureValues, -20, -19, -18, -17);
        Collections.addAll(exposureValues, -16, -15, -14, -13);
        Collections.addAll(exposureValues, -12, -11, -10, -9);
        Collections.addAll(exposureValues, -8, -7, -6, -5);
        Collections.addAll(exposureValues, -4, -3, -2, -1);
    }

    /**
     * Two sizes for a pro item, NORMAL and LARGE.
     */
    public enum ItemStyle {
        NORMAL,
        LARGE
    }

}
