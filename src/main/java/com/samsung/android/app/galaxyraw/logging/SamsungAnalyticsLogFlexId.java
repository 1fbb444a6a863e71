/*
 * Holds string codes for analytics logging on flexible-screen devices: screen-name suffixes, event
 * ids, and detail values for lid state, capture-view browsing direction and fold state at launch.
 * SamsungAnalyticsLogFlexIdMap maps each of its screen kinds to one suffix and one fold-state code
 * from these constants.
 */
package com.samsung.android.app.galaxyraw.logging;

public class SamsungAnalyticsLogFlexId {
    /**
     * Lid detail values; SamsungAnalyticsLogFlexIdMap reports closed only for the quick-selfie
     * screen and open for every other screen.
     */
    public static final String QUICK_SELFIE_LID_STATE_CLOSED = "0";
    public static final String QUICK_SELFIE_LID_STATE_OPEN = "1";
    /**
     * Suffixes for screen names, one per screen kind, where horizontal flex and vertical landscape
     * flex share the same value _S2.
     */
    public static final String SCREEN_TABLET_SUFFIX = "_S1";
    public static final String SCREEN_FLEX_HORIZONTAL_SUFFIX = "_S2";
    public static final String SCREEN_FLEX_VERTICAL_LAND_SUFFIX = "_S2";
    public static final String SCREEN_FLEX_VERTICAL_PORT_SUFFIX = "_S6";
    public static final String SCREEN_CAPTURE_VIEW_SUFFIX = "_S3";
    public static final String SCREEN_QUICK_SELFIE_SUFFIX = "_S5";
    public static final String SCREEN_QUICK_SELFIE_TENT_SUFFIX = "_S7";
    public static final String SCREEN_REAR_SELFIE_SUFFIX = "_S4";
    /**
     * Event ids, all kept as zero-padded four-digit strings.
     */
    public static final String EVENT_TABLE_MODE_ENABLE = "0508";
    public static final String EVENT_TABLE_MODE_DISABLE = "0509";
    public static final String EVENT_CAPTURE_AND_VIEW = "0022";
    public static final String EVENT_CAPTURE_VIEW_VIEW_ITEM = "0521";
    public static final String EVENT_CAPTURE_VIEW_BROWSE_ITEM = "0522";
    public static final String EVENT_CAPTURE_VIEW_ZOOM_IN = "0523";
    public static final String EVENT_CAPTURE_VIEW_OPEN_GALLERY = "0524";
    public static final String EVENT_CAPTURE_VIEW_SELECT_ZOOM_IN = "0525";
    public static final String EVENT_CAPTURE_VIEW_SHARE = "0526";
    public static final String EVENT_CAPTURE_VIEW_DELETE = "0527";
    public static final String EVENT_CAPTURE_VIEW_OPEN_GALLERY_SWIPE = "0528";
    public static final String EVENT_CAPTURE_VIEW_ZOOM_IN_SWIPE = "0529";
    public static final String EVENT_CAPTURE_VIEW_BROWSE_ITEM_SWIPE = "0530";
    public static final String EVENT_CAPTURE_VIEW_SHARE_SWIPE = "0531";
    public static final String EVENT_CAPTURE_VIEW_DELETE_SWIPE = "0532";
    /**
     * Detail values for the browse events that name the gesture direction.
     */
    public static final String CAPTURE_VIEW_BROWSE_SCROLL_UP = "0";
    public static final String CAPTURE_VIEW_BROWSE_SCROLL_DOWN = "1";
    public static final String CAPTURE_VIEW_BROWSE_SWIPE_LEFT = "2";
    public static final String CAPTURE_VIEW_BROWSE_SWIPE_RIGHT = "3";
    /**
     * Fold-state detail that SamsungAnalyticsLogFlexIdMap picks for each screen kind.
     */
    public static final String CAMERA_LAUNCH_UNFOLDED = "0";
    public static final String CAMERA_LAUNCH_HALF_FOLDED = "1";
    public static final String CAMERA_LAUNCH_FOLDED = "2";
}
