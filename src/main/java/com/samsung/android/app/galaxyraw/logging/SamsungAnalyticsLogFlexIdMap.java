/*
 * Keeps the current screen kind in one static field and derives analytics detail values from it.
 * The fold-state code and the screen-name suffix are read from EnumMaps filled once in the static
 * initializer, and the lid state is derived directly. setFlexScreen must be called first: until
 * then the field is null, both map lookups return null and the lid state reads open. Each of the
 * nine enum constants has an entry in both maps.
 */
package com.samsung.android.app.galaxyraw.logging;

import java.util.EnumMap;

public class SamsungAnalyticsLogFlexIdMap {
    /**
     * Shared by all callers, and each setFlexScreen call replaces it.
     */
    private static FlexScreen mFlexScreen = null;

    private static final EnumMap<FlexScreen, String> mSuffixMap = new EnumMap<>(FlexScreen.class);
    private static final EnumMap<FlexScreen, String> mFoldStateMap = new EnumMap<>(FlexScreen.class);

    static {
        // Both maps are filled during class initialization, before any getter can run.
        initializeFoldStateMap();
        initializeSuffixMap();
    }


    public static String getFoldState() {
        // EnumMap returns null for a null key, so this yields null before setFlexScreen is called.
        return mFoldStateMap.get(mFlexScreen);
    }

    public static String getLidState() {
        // Only the quick-selfie screen counts as a closed lid; the tent variant and a null screen
        // both read open.
        if (mFlexScreen == FlexScreen.QUICK_SELFIE) {
            return SamsungAnalyticsLogFlexId.QUICK_SELFIE_LID_STATE_CLOSED;
        }
        return SamsungAnalyticsLogFlexId.QUICK_SELFIE_LID_STATE_OPEN;
    }

    public static String getSuffix() {
        return mSuffixMap.get(mFlexScreen);
    }

    private static void initializeFoldStateMap() {
        mFoldStateMap.put(FlexScreen.COVER_SCREEN_PHONE, SamsungAnalyticsLogFlexId.CAMERA_LAUNCH_FOLDED);
        mFoldStateMap.put(FlexScreen.TABLET, SamsungAnalyticsLogFlexId.CAMERA_LAUNCH_UNFOLDED);
        mFoldStateMap.put(FlexScreen.FLEX_VERTICAL_LAND, SamsungAnalyticsLogFlexId.CAMERA_LAUNCH_HALF_FOLDED);
        mFoldStateMap.put(FlexScreen.CAPTURE_VIEW, SamsungAnalyticsLogFlexId.CAMERA_LAUNCH_UNFOLDED);
        mFoldStateMap.put(FlexScreen.FLEX_VERTICAL_PORT, SamsungAnalyticsLogFlexId.CAMERA_LAUNCH_HALF_FOLDED);
        mFoldStateMap.put(FlexScreen.MAIN_SCREEN_PHONE, SamsungAnalyticsLogFlexId.CAMERA_LAUNCH_UNFOLDED);
        mFoldStateMap.put(FlexScreen.FLEX_HORIZONTAL, SamsungAnalyticsLogFlexId.CAMERA_LAUNCH_HALF_FOLDED);
        mFoldStateMap.put(FlexScreen.QUICK_SELFIE, SamsungAnalyticsLogFlexId.CAMERA_LAUNCH_FOLDED);
        mFoldStateMap.put(FlexScreen.QUICK_SELFIE_TENT, SamsungAnalyticsLogFlexId.CAMERA_LAUNCH_HALF_FOLDED);
    }

    private static void initializeSuffixMap() {
        // Both plain phone screens map to an empty suffix, while every other screen kind gets an
        // _S code.
        mSuffixMap.put(FlexScreen.COVER_SCREEN_PHONE, "");
        mSuffixMap.put(FlexScreen.TABLET, SamsungAnalyticsLogFlexId.SCREEN_TABLET_SUFFIX);
        mSuffixMap.put(FlexScreen.FLEX_VERTICAL_LAND, SamsungAnalyticsLogFlexId.SCREEN_FLEX_VERTICAL_LAND_SUFFIX);
        mSuffixMap.put(FlexScreen.CAPTURE_VIEW, SamsungAnalyticsLogFlexId.SCREEN_CAPTURE_VIEW_SUFFIX);
        mSuffixMap.put(FlexScreen.FLEX_VERTICAL_PORT, SamsungAnalyticsLogFlexId.SCREEN_FLEX_VERTICAL_PORT_SUFFIX);
        mSuffixMap.put(FlexScreen.MAIN_SCREEN_PHONE, "");
        mSuffixMap.put(FlexScreen.FLEX_HORIZONTAL, SamsungAnalyticsLogFlexId.SCREEN_FLEX_HORIZONTAL_SUFFIX);
        mSuffixMap.put(FlexScreen.QUICK_SELFIE, SamsungAnalyticsLogFlexId.SCREEN_QUICK_SELFIE_SUFFIX);
        mSuffixMap.put(FlexScreen.QUICK_SELFIE_TENT, SamsungAnalyticsLogFlexId.SCREEN_QUICK_SELFIE_TENT_SUFFIX);
    }

    public static void setFlexScreen(FlexScreen flexScreen) {
        mFlexScreen = flexScreen;
    }

    /**
     * Screen kinds tracked for logging; both maps are keyed by these constants.
     */
    public enum FlexScreen {
        COVER_SCREEN_PHONE,
        TABLET,
        FLEX_VERTICAL_LAND,
        CAPTURE_VIEW,
        FLEX_VERTICAL_PORT,
        MAIN_SCREEN_PHONE,
        FLEX_HORIZONTAL,
        QUICK_SELFIE,
        QUICK_SELFIE_TENT
    }
}
