/*
 * Declares string constants for analytics logging: event IDs, screen IDs, detail keys such as the
 * EVENT_KEY_ and BACK_CAMERA_CAPTURE_ fields, ER-prefixed keys, and short detail values such as
 * "1" or "2". There are no methods, no mutable state and no call order; every field is a public
 * static final String initialised from a literal. That makes each one a compile-time constant, so
 * any class that references it embeds the literal when it is compiled and keeps the old text until
 * it is recompiled after a value changes. Values repeat within and across the section groups, so a
 * logged string by itself does not always show which constant produced it. Every value is a
 * String, which keeps leading zeros; as integers, "0021" and "21" would be equal.
 */
package com.samsung.android.app.galaxyraw.logging;

/**
 * Holds only static fields and is read through the class name; an instance would carry no data of
 * its own.
 */
public class SamsungAnalyticsLogId {
    // Camera mode event ID
    public static final String EVENT_LAUNCH_CAMERA               = "7001";
    /**
     * This and EVENT_LAUNCH_CAMERA above are in the 7000 range, apart from the four-digit IDs
     * starting with zero used by most events here; EVENT_CAMERA_FAILED further down joins them as
     * "7010".
     */
    public static final String EVENT_END_CAMERA                  = "7002";
    public static final String EVENT_SETTING_BUTTON              = "0010";
    /**
     * "0014" is also EVENT_KEY_BACK_CAMERA_CAPTURE_EXPOSURE_VALUE and EVENT_MINIVIEWER_TAP, so
     * this string alone cannot tell which of the three was logged.
     */
    public static final String WIDGET_BACKGROUND                 = "0014";

    // Rear Pro shooting mode event ID
    public static final String EVENT_ISO_BUTTON                  = "0002";
    /**
     * The button IDs "0002" to "0006" are the same strings as
     * EVENT_KEY_BACK_CAMERA_CAPTURE_PRO_ISO through _PRO_WB below, so each of these controls has a
     * button event and a capture key with the same digits.
     */
    public static final String EVENT_SHUTTER_SPEED_BUTTON        = "0003";
    public static final String EVENT_EXPOSURE_VALUE_BUTTON       = "0004";
    public static final String EVENT_FOCUS_LENGTH_BUTTON         = "0005";
    public static final String EVENT_WHITE_BALANCE_BUTTON        = "0006";
    public static final String EVENT_METERING_MENU               = "0008";
    public static final String EVENT_TIMER_MENU                  = "0009";
    public static final String EVENT_METERING_BUTTON             = "0011";
    public static final String EVENT_SWITCH_CAMERA               = "0013";
    /**
     * Declared after EVENT_SWITCH_CAMERA although its value is lower; order of declaration has no
     * effect, because each field is read by name.
     */
    public static final String EVENT_TIMER_BUTTON                = "0012";
    public static final String EVENT_BACK_CAMERA_CAPTURE         = "0020";
    public static final String EVENT_PICTURE_SIZE_MENU_CLICK     = "0021";
    /**
     * Holds "0021" like EVENT_PICTURE_SIZE_MENU_CLICK, so a value logged through either constant
     * is the same string; changing one value and not the other makes them differ from then on.
     */
    public static final String EVENT_PICTURE_SIZE_TOGGLE_MENU    = "0021";
    public static final String EVENT_PICTURE_SIZE_MENU           = "0022";
    public static final String EVENT_PRO_DIVIDE_AF_AE_LOCK       = "0023";
    public static final String EVENT_PRO_MERGE_AF_AE_LOCK        = "0024";
    public static final String EVENT_TOUCH_AE_AF                 = "0025";
    public static final String EVENT_SET_AE_AF_LOCK              = "0026";
    public static final String EVENT_SET_AE_AF_UNLOCK            = "0028";
    /**
     * The EVENT_KEY_ fields from here down to the ZOOM key name detail fields, yet their digits
     * overlap event IDs, so comparing a key with an event ID by value gives false matches: "0011"
     * here is also EVENT_METERING_BUTTON and WIDGET_STARTING_FACING.
     */
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_INPUT_TYPE = "0011";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_ISO = "0016";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_EXPOSURE_VALUE = "0014";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_DETECTED_FACE_COUNT = "0015";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_TIMER = "0012";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_RESOLUTION = "0007";
    /**
     * Same string as _DETECTED_FACE_COUNT two lines up ("0015"), so in one map keyed by these
     * strings the two cannot exist as separate entries; a second put with "0015" replaces the
     * first value.
     */
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_PRO_BUTTON_USED_SETTING = "0015";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_PRO_BUTTON_SETTING = "0020";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_FLASH = "0029";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_PRO_ISO = "0002";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_PRO_SHUTTER_SPEED = "0003";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_PRO_EV = "0004";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_PRO_FOCUS = "0005";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_PRO_WB = "0006";
    /**
     * Equal to EVENT_APERTURE_BUTTON ("1000"); this key and _PRO_RAW_FILE ("1310") are outside the
     * 00xx range that the other capture keys here use.
     */
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_PRO_VIRTUAL_APERTURE = "1000";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_PRO_RAW_FILE = "1310";
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_ORIENTATION = "0019";
    /**
     * "0231" is also WIDGET_REMOVE in the widget settings group.
     */
    public static final String EVENT_KEY_BACK_CAMERA_CAPTURE_ZOOM = "0231";
    public static final String EVENT_NORMAL_LENS_BUTTON          = "0017";
    /**
     * The lens button IDs rise with lens type, wide "0016", normal "0017", tele "0018", second
     * tele "0019", the same order as LENS_TYPE_ 1 to 4 further down, though the declarations list
     * normal first; "0016" is also EVENT_KEY_BACK_CAMERA_CAPTURE_ISO.
     */
    public static final String EVENT_WIDE_LENS_BUTTON            = "0016";
    public static final String EVENT_SECOND_TELE_LENS_BUTTON     = "0019";
    public static final String EVENT_TELE_LENS_BUTTON            = "0018";
    public static final String EVENT_APERTURE_BUTTON             = "1000";
    public static final String EVENT_MULTI_AF_BUTTON             = "1308";
    public static final String EVENT_REAR_FLASH_BUTTON           = "0145";

    //Rear Expert Raw shooting mode event ID
    public static final String EVENT_KEY_BACK_CAMERA_ND_FILTER_VALUE_CAPTURE = "1600";
    /**
     * The two ND filter capture keys are consecutive, "1600" for the value and "1601" for the
     * mode.
     */
    public static final String EVENT_KEY_BACK_CAMERA_ND_FILTER_MODE_CAPTURE = "1601";

    // Floating shutter event ID
    public static final String EVENT_ENABLE_FLOATING_SHUTTER     = "0120";
    /**
     * The floating shutter IDs use 0120 to 0123 plus 0126, and each repeats elsewhere: "0120" is
     * EVENT_SETTING_LABS_FEATURE, "0121" the flip save option, "0122" the shutter sound setting
     * and "0126" EVENT_MULTI_EXPOSURE_SETTINGS.
     */
    public static final String EVENT_DRAG_FLOATING_SHUTTER       = "0121";
    public static final String EVENT_TAP_FLOATING_SHUTTER        = "0122";
    public static final String EVENT_HIDE_FLOATING_SHUTTER       = "0126";
    public static final String EVENT_OFF_FLOATING_SHUTTER        = "0123";

    // Button in pro button icon event ID
    public static final String EVENT_PRO_HISTOGRAM               = "0007";
    /**
     * Each value ID is one above its control's auto button: ISO "0032" after "0031", shutter speed
     * "0035" after "0034"; EVENT_PRO_HISTOGRAM above and EVENT_PRO_HISTOGRAM_BUTTON below both
     * hold "0007".
     */
    public static final String EVENT_PRO_ISO                     = "0032";

    public static final String EVENT_PRO_ISO_AUTO_BUTTON         = "0031";
    public static final String EVENT_PRO_SHUTTER_SPEED           = "0035";
    public static final String EVENT_PRO_SHUTTER_SPEED_AUTO_BUTTON = "0034";
    public static final String EVENT_PRO_EXPOSURE_VALUE          = "0036";
    public static final String EVENT_PRO_APERTURE_VALUE          = "0038";
    /**
     * "1332" is far from its neighbours; the focus control and focus auto button, "0046" and
     * "0047", are the same strings as BACK_CAMERA_CAPTURE_QUICK_EXPOSURE_VALUE and
     * _TOTAL_EXPOSURE_VALUE.
     */
    public static final String EVENT_PRO_FOCUS_LENGTH            = "1332";
    public static final String EVENT_PRO_FOCUS_LENGTH_CONTROL    = "0046";
    public static final String EVENT_PRO_FOCUS_LENGTH_AUTO_BUTTON= "0047";
    public static final String EVENT_PRO_KELVIN                  = "0041";
    public static final String EVENT_PRO_WHITE_BALANCE_AUTO      = "0043";
    public static final String EVENT_PRO_HISTOGRAM_BUTTON        = "0007";
    /**
     * These are detail values rather than IDs, "0" for off and "1" for on, and PRO_MANUAL follows
     * as "2".
     */
    public static final String PRO_HISTOGRAM_BUTTON_OFF          = "0";
    public static final String PRO_HISTOGRAM_BUTTON_ON           = "1";
    public static final String PRO_MANUAL                        = "2";
    /**
     * The help tips button "1336" and EVENT_PRO_HELP_TIPS_CLOSE "1337" are consecutive;
     * PRO_HELP_TIPS_CLOSE further down repeats "1337".
     */
    public static final String PRO_HELP_TIPS_BUTTON              = "1336";
    public static final String EVENT_PRO_HELP_TIPS_CLOSE         = "1337";
    /**
     * ER-prefixed values are not plain digits, so Integer.parseInt throws NumberFormatException on
     * them; "ER0008" here is also EVENT_VIRTUAL_REFLECTOR_DIRECTION, and "ER0011" below is also
     * EVENT_OCEAN_MODE_AQUA_TONE_VALUE.
     */
    public static final String PRO_ISO_CONTROL_CLOSE             = "ER0001";
    public static final String PRO_SHUTTER_SPEED_CONTROL_CLOSE   = "ER0002";
    public static final String PRO_EV_CONTROL_CLOSE              = "ER0004";
    public static final String PRO_FOCUS_TYPE_WHEN_CAPTURE       = "ER0005";
    public static final String PRO_FOCUS_CONTROL_CLOSE           = "ER0008";
    public static final String PRO_WHITE_BALANCE_CONTROL_CLOSE   = "ER0011";
    public static final String PRO_EXPOSURE_MONITOR_CONTROL_CLOSE= "ER0020";
    public static final String PRO_HELP_TIPS                     = "ER0023";

    /**
     * The pair "1383" and "1384" is followed by LONG_EXPOSURE_ABNORMAL_STOP as "1385" in the
     * capture group.
     */
    public static final String STABILITY_INDICATOR               = "1383";
    public static final String STABILITY_INDICATOR_NOT_ALIGNED   = "1384";

    //Indicator Event ID
    public static final String INDICATOR_EVENT_PICTURE_SIZE_MENU    = "1200";
    /**
     * The indicator IDs use 1200 to 1206 without "1202"; "1201" here is also
     * BACK_CAMERA_CAPTURE_PICTURE_FORMAT.
     */
    public static final String INDICATOR_EVENT_MAIN_PICTURE_FORMAT_MENU    = "1201";
    public static final String INDICATOR_EVENT_METERING_MENU    = "1203";
    public static final String INDICATOR_EVENT_MAIN_EXPOSURE_MONITOR_MENU    = "1204";
    public static final String INDICATOR_EVENT_LABS    = "1205";
    public static final String INDICATOR_TIMER_MENU            = "1206";

    //Capture Event ID
    public static final String EVENT_PICTURE_SAVE_OPTION         = "0055";
    /**
     * "0001" is also EVENT_BASIC_SWIPE_NEXT_MODE in the mode event group.
     */
    public static final String EVENT_PRO_RESET_BUTTON            = "0001";
    public static final String LONG_EXPOSURE_ABNORMAL_STOP       = "1385";

    // Screen ID
    public static final String SCREEN_REAR_SHOOTINGMODE_PRO      = "001";
    /**
     * Screen IDs are mostly three digits and so differ from four-digit event IDs, but
     * SCREEN_SETTING_SHOOTING_METHOD below is "0104", the same string as
     * EVENT_SETTING_COMMON_SHOOTING_METHOD.
     */
    public static final String SCREEN_SETTINGS                   = "002";
    public static final String SCREEN_FRONT_SHOOTINGMODE_PRO     = "005";
    public static final String SCREEN_SETTING_SETTINGS_TO_KEEP   = "007";
    public static final String SCREEN_REAR_SHOOTINGMODE_EXPERT_RAW = "012";
    public static final String SCREEN_SETTINGS_EXPERT_RAW_LABS   = "004";
    /**
     * Same string "004" as SCREEN_SETTINGS_EXPERT_RAW_LABS on the previous line, so a screen
     * logged as "004" matches both constants.
     */
    public static final String SCREEN_CUSTOM_PRESET_EDIT         = "004";
    public static final String SCREEN_EXPOSURE_MONITOR           = "131";
    public static final String SCREEN_SETTING_PRO_PICTURE_FORMAT = "512";
    public static final String SCREEN_SETTING_SHOOTING_METHOD   = "0104";
    public static final String SCREEN_SETTING_AUTO_SHARE_TO_PC_OR_TABLET = "016";

    //Front camera event ID
    public static final String EVENT_FRONT_CAMERA_CAPTURE        = "2002";
    /**
     * Front camera IDs are in the 2000 range; no value in this group equals a rear-camera ID.
     */
    public static final String EVENT_FRONT_WIDE_ANGLE            = "2012";
    public static final String EVENT_FRONT_NORMAL_ANGLE          = "2013";
    public static final String EVENT_FRONT_FLASH_BUTTON          = "2026";
    public static final String EVENT_FRONT_FLASH_MENU            = "2008";
    /**
     * Equal to EVENT_FRONT_CAMERA_CAPTURE ("2002"), so the key and the event share one string.
     */
    public static final String EVENT_KEY_FRONT_CAMERA_CAPTURE_INPUT_TYPE = "2002";
    public static final String EVENT_KEY_FRONT_CAMERA_CAPTURE_TIMER = "2005";
    public static final String EVENT_KEY_FRONT_CAMERA_CAPTURE_RESOLUTION = "2006";
    public static final String EVENT_KEY_FRONT_CAMERA_CAPTURE_EXPOSURE_VALUE = "2007";
    public static final String EVENT_KEY_FRONT_CAMERA_CAPTURE_MOTION_PHOTO = "2009";
    public static final String EVENT_KEY_FRONT_CAMERA_CAPTURE_FLASH = "2014";
    public static final String EVENT_KEY_FRONT_CAMERA_CAPTURE_MODE_LOCATION = "2015";
    public static final String EVENT_KEY_FRONT_CAMERA_CAPTURE_HDR = "2016";

    //Setting Event ID
    public static final String EVENT_CUSTOM_PRESET               = "0301";
    /**
     * The preset IDs run from 0301 to 0312 with gaps; EVENT_DELETE_PRESET further down fills
     * "0310".
     */
    public static final String EVENT_CREATE_CUSTOM               = "0302";
    public static final String EVENT_SELECT_CUSTOM               = "0303";
    public static final String EVENT_CUSTOM_NAME_EDIT            = "0304";
    public static final String EVENT_SAVE_CUSTOM                 = "0306";
    public static final String EVENT_SWIPE_CUSTOM                = "0307";
    public static final String EVENT_ACCESS_DELETE_CUSTOM        = "0308";
    public static final String EVENT_CANCEL_DELETE               = "0309";
    public static final String EVENT_RENAME_PRESET               = "0312";

    //Setting keep event ID
    public static final String EVENT_SETTING_SETTINGS_TO_KEEP    = "0161";
    public static final String EVENT_SETTING_SETTINGS_TO_KEEP_SCREEN_PICTURE_SIZE = "0162";
    public static final String EVENT_SETTING_SETTINGS_TO_KEEP_SCREEN_LAB_FEATURE = "0163";
    /**
     * The first two settings-to-keep items use 016x while these two jump to 5102 and 5103.
     */
    public static final String EVENT_SETTING_SETTINGS_TO_KEEP_SCREEN_CAMERA_MODE = "5102";
    public static final String EVENT_SETTING_SETTINGS_TO_KEEP_SCREEN_SELFIE_ANGLE = "5103";
    public static final String EVENT_SETTING_SHOOTING_METHOD_SCREEN_SHOW_PALM = "5134";

    // Setting Screen ID
    public static final String SCREEN_SETTING_SAVE_OPTIONS       = "507";

    // Setting Options event ID
    public static final String EVENT_SETTING_SAVE_OPTIONS_SCREEN_LIVE_FOCUS = "5129";
    public static final String EVENT_SETTING_SAVE_OPTIONS_SCREEN_HEIF = "5207";
    /**
     * "0201" sits in a group of 5xxx IDs, and the flip option "0121" is also
     * EVENT_DRAG_FLOATING_SHUTTER.
     */
    public static final String EVENT_SETTING_SAVE_OPTIONS_SCREEN_RAW = "0201";
    public static final String EVENT_SETTING_SAVE_OPTIONS_SCREEN_FLIP = "0121";
    public static final String EVENT_SETTING_SHOOTING_METHOD_SCREEN_VOICE_CONTROL = "5131";
    public static final String EVENT_SETTING_SHOOTING_METHOD_SCREEN_FLOATING_SHUTTER = "5132";
    public static final String EVENT_SETTING_SHOOTING_METHOD_SCREEN_VOLUME_KEY_SELECT = "5035";

    //About camera Event ID
    public static final String EVENT_SETTING_ABOUT_CAMERA_SCREEN_PRIVACY_POLICY = "5221";
    /**
     * The About camera IDs are 5217, 5218, 5221 and 5222, declared out of numeric order.
     */
    public static final String EVENT_SETTING_ABOUT_CAMERA_SCREEN_APP_INFO = "5217";
    public static final String EVENT_SETTING_ABOUT_CAMERA_SCREEN_UPDATE = "5218";
    public static final String EVENT_SETTING_ABOUT_CAMERA_SCREEN_OPEN_SOURCE_LICENSES = "5222";

    //Capture way budge
    public static final String CAPTURE_BY_SHUTTER_BUTTON                        = "1";
    /**
     * Capture-way values are single-digit strings; this group holds "1", "3", "5", "6" and "7",
     * and CAPTURE_BY_VOLUME_KEY, _FLOATING_SHUTTER and _WATCH_COMMAND further down add "2", "4"
     * and "9".
     */
    public static final String CAPTURE_BY_VOICE_COMMAND                         = "3";
    public static final String CAPTURE_BY_BIXBY_COMMAND = "6";
    public static final String CAPTURE_BY_BLE_SPEN = "5";
    public static final String CAPTURE_BY_PALM_DETECTION = "7";

    //Launch way budge
    public static final String CAMERA_LAUNCH_BY_MAIN                               = "1";
    /**
     * Launch values continue further down with CAMERA_LAUNCH_QUICK_LAUNCH_BY_POWER_BUTTON as "2",
     * which equals CAMERA_LAUNCH_FOLDED.
     */
    public static final String CAMERA_LAUNCH_BY_ATTACH_MODE                        = "3";

    // Zoom way budge
    public static final String ZOOM_LENS_TAP="1";
    /**
     * Two zoom value sets exist: here pinch is "4", while ZOOM_BY_PINCH just below is "1" and "4"
     * there is the zoom bar, so a logged "4" depends on which set the caller chose.
     */
    public static final String ZOOM_PINCH="4";
    public static final String ZOOM_BY_PINCH = "1";
    public static final String ZOOM_BY_BLE_SPEN = "2";
    public static final String ZOOM_BY_VOLUME_KEY = "3";
    public static final String ZOOM_BY_ZOOM_BAR = "4";
    public static final String ZOOM_BY_SHORT_CUT = "5";

    //Wide lens button
    public static final String LENS_WIDE="2";

    //Camera failed event ID
    public static final String EVENT_CAMERA_FAILED = "7010";

    //Error Badge
    public static final String ERROR_FATAL = "5";

    //HDR
    public static final String EVENT_SETTING_COMMON_HDR_SWITCH = "5123";

    //Lens
    public static final String LENS_NORMAL = "1";
    /**
     * Two lens scales swap digits: LENS_NORMAL is "1" and LENS_WIDE "2", while LENS_TYPE_WIDE is
     * "1" and LENS_TYPE_NORMAL "2".
     */
    public static final String LENS_TYPE_WIDE = "1";
    public static final String LENS_TYPE_NORMAL = "2";
    public static final String LENS_TYPE_TELE = "3";
    public static final String LENS_TYPE_SECOND_TELE = "4";

    //Zoom shortcut
    public static final String SELECT_ZOOM_SHORTCUT = "0113";
    /**
     * "0235" is also WIDGET_CUSTOM_CAMERA_STARTING_MODE.
     */
    public static final String EXPAND_ZOOM_SHORTCUT = "0235";

    //Widget starting
    public static final String WIDGET_STARTING_FACING = "0011";
    /**
     * "0011" and "0012" here are also EVENT_METERING_BUTTON and EVENT_TIMER_BUTTON.
     */
    public static final String WIDGET_STARTING_MODE = "0012";

    //ZOOM_DURATION
    public static final String ZOOM_DETAIL_A = "a";
    /**
     * The only values in the class made of letters instead of digits.
     */
    public static final String ZOOM_DETAIL_B = "b";

    //Start to zoom
    public static final String START_TO_ZOOM_BY_SWIPE = "1";

    //Save as flipped
    public static final String SAVE_AS_FLIPPED_OFF = "1";
    /**
     * Off is "1" and on "2" here, unlike the histogram values, where off is "0" and on "1".
     */
    public static final String SAVE_AS_FLIPPED_ON = "2";

    // Mode event
    public static final String EVENT_BASIC_SWIPE_NEXT_MODE       = "0001";
    /**
     * The mode event IDs start again at "0001", so "0002" to "0004" also equal EVENT_ISO_BUTTON,
     * EVENT_SHUTTER_SPEED_BUTTON and EVENT_EXPOSURE_VALUE_BUTTON.
     */
    public static final String EVENT_BASIC_SWIPE_PREVIOUS_MODE   = "0002";
    public static final String EVENT_BASIC_SCALE_ZOOM_IN         = "0003";
    public static final String EVENT_BASIC_SCALE_ZOOM_OUT        = "0004";
    public static final String EVENT_BASIC_SWIPE_SWITCH_CAMERA   = "0005";
    public static final String EVENT_BASIC_BURST_SHOT            = "0006";
    public static final String EVENT_BASIC_SWIPE_MODE_LIST       = "0007";
    /**
     * "0105" is also EVENT_SETTING_COMMON_STORAGE.
     */
    public static final String EVENT_CAMERA_SELECT_MODE          = "0105";

    //Setting
    public static final String EVENT_SETTING_PICTURE_SAVE_OPTION_SELECT = "0202";

    //Pro Burst Shot
    public static final String SWITCH_CAMERA_BY_BUTTON = "1";
    /**
     * Both this and SWITCH_CAMERA_BY_BUTTON are "1"; the other switch-camera values "2", "3", "4"
     * and "7" come further down.
     */
    public static final String BURST_CAPTURE_BY_SHUTTER_BUTTON  = "1";

    //Drag Setting
    public static final String MODE_LIST_DRAG = "3";

    //Auto share to PC
    public static final String EVENT_AUTO_SHARE_TO_PC_OR_TABLET = "0221";

    //Swipe Zoom Slider
    public static final String SWIPE_ZOOM_SLIDER = "0233";

    //Zoom control
    public static final String EVENT_START_TO_ZOOM = "0232";
    /**
     * "0232" and "0234" are also WIDGET_SETTINGS and WIDGET_CUSTOM_CAMERA_TITLE.
     */
    public static final String EVENT_CONTROL_ZOOM = "0234";

    //Start to zoom
    public static final String START_TO_ZOOM_BY_LONG_PRESS = "2";

    //Widget title
    public static final String WIDGET_TITLE = "0010";
    public static final String WIDGET_DEFAULT_TITLE = "1";
    /**
     * Title values are "1" for the default title and "2" for a custom one.
     */
    public static final String WIDGET_CUSTOM_TITLE = "2";

    //Widget Starting Budge
    public static final String WIDGET_CUSTOM_CAMERA_STARTING_MODE = "0235";

    //Widget settings
    public static final String WIDGET_SAVE_TO = "0013";
    public static final String WIDGET_REMOVE = "0231";
    public static final String WIDGET_SETTINGS = "0232";
    public static final String WIDGET_CUSTOM_CAMERA_TITLE = "0234";
    public static final String WIDGET_CUSTOM_CAMERA_BACKGROUND = "0236";
    public static final String WIDGET_CUSTOM_CAMERA_CANCEL = "0237";
    public static final String WIDGET_CUSTOM_CAMERA_SAVE = "0238";
    public static final String WIDGET_SELECT_CAMERA_FACING = "0240";
    public static final String WIDGET_SELECT_CAMERA_SETTING = "0241";
    public static final String WIDGET_CUSTOM_CAMERA_PICTURE_SAVE_TO = "0242";
    /**
     * Three-digit like a screen ID; "005" is also SCREEN_FRONT_SHOOTINGMODE_PRO.
     */
    public static final String WIDGET_SETTING_CUSTOM_CAMERA = "005";
    public static final String WIDGET_SETTING_CUSTOM_CAMERA_STARTING_MODE = "006";
    /**
     * The four album values combine default or custom with device or SD card, as "1" to "4".
     */
    public static final String WIDGET_DEFAULT_ALBUM_DEVICE = "1";
    public static final String WIDGET_CUSTOM_ALBUM_DEVICE = "2";
    public static final String WIDGET_DEFAULT_ALBUM_SD_CARD = "3";
    public static final String WIDGET_CUSTOM_ALBUM_SD = "4";

    //MODE NAME TAP
    public static final String MODE_NAME_TAP = "2";

    //Floor level
    public static final String EVENT_INCLINOMETER_HORIZONTAL_LEVEL = "0051";
    /**
     * The aligned event is one above the level event, "0051" then "0052".
     */
    public static final String EVENT_INCLINOMETER_HORIZONTAL_LEVEL_ALIGNED = "0052";

    //Lab features
    public static final String EVENT_SETTING_LAB_FEATURES = "0203";

    //Exposure control
    public static final String EVENT_SET_EXPOSURE_VALUE = "0131";

    //Labs
    public static final String EVENT_LABS_FEATURE_MENU                  = "5201";
    public static final String EVENT_LABS_FEATURE_MULTI_EXPOSURE        = "5202";
    /**
     * "0207" is also EVENT_ASTRO_ON_AND_OFF further down.
     */
    public static final String EVENT_LABS_FEATURE_ASTRO                 = "0207";
    public static final String EVENT_RATIO_MENU                         = "0142";
    public static final String EVENT_PICTURE_RATIO_BUTTON               = "0147";
    public static final String EVENT_ND_FILTER_BUTTON                   = "0220";
    public static final String EVENT_ND_FILTER_MENU_CLOSE_POP_UP        = "0150";
    public static final String EVENT_CHANGE_ND_FILTER_VALUE_BY_SCROLL   = "0152";
    public static final String EVENT_ND_FILTER_MENU_OPEN                = "0154";
    public static final String EVENT_ND_FILTER_TAP_AUTO                 = "0155";
    /**
     * The ND filter IDs from 0150 to 0156 leave out "0151" and "0153".
     */
    public static final String EVENT_ND_FILTER__TAP_MANUAL              = "0156";
    public static final String EVENT_ND_FILTER_SETTINGS                 = "0128";
    public static final String LABS_LIST_HIDE                           = "1012";

    public static final String EVENT_MULTIEXPOSURE_ON_AND_OFF           = "0206";
    public static final String EVENT_MAIN_EXPOSURE_MONITOR_MENU         = "1002";
    public static final String EVENT_MAIN_PICTURE_FORMAT_MENU           = "1001";
    public static final String QUICK_SETTING_HIDE                       = "1003";
    public static final String QUICK_SETTING_ENTRY_BUTTON               = "0115";
    public static final String EVENT_EXPOSURE_MONITOR_MODE_SCREEN       = "1343";
    public static final String EVENT_EXPOSURE_MONITOR_ZEBRA_PATTERN_SLIDER = "1344";
    public static final String EVENT_MULTIEXPOSURE_KEY_SHUTTER          = "1501";
    public static final String EVENT_MULTIEXPOSURE_KEY_OVERLAY          = "1502";
    public static final String EVENT_MULTIEXPOSURE_KEY_EXPOSURE         = "1503";
    public static final String EVENT_MULTIEXPOSURE_EXPOSURE_SETTING     = "0211";
    public static final String EVENT_MULTIEXPOSURE_OVERLAY              = "0210";
    public static final String EVENT_MULTIEXPOSURE_SHUTTER              = "0209";
    public static final String EVENT_MULTIEXPOSURE_CONTINUOUS_TOAST     = "0212";
    public static final String EVENT_MULTIEXPOSURE_MANUAL_TOAST         = "0213";
    /**
     * EVENT_CONTINUOUS_TOAST and EVENT_MANUAL_TOAST repeat the multi-exposure toast values "0212"
     * and "0213" exactly.
     */
    public static final String EVENT_CONTINUOUS_TOAST                   = "0212";
    public static final String EVENT_MANUAL_TOAST                       = "0213";
    public static final String EVENT_MULTIEXPOSURE_CLOSE_POP_UP           = "0208";
    public static final String EVENT_MULTI_EXPOSURE_MANUAL_SELECT_PICTURE   = "0218";
    public static final String EVENT_MULTI_EXPOSURE_SETTINGS            = "0126";

    /**
     * The astro duration and sky guide exist as 15xx detail keys, "1505" and "1504", and as 02xx
     * events, "0216" and "0215".
     */
    public static final String EVENT_ASTRO_DURATION                     = "1505";
    public static final String EVENT_ASTRO_ON_AND_OFF                   = "0207";
    public static final String EVENT_ASTROGRAPHY_DURATION               = "0216";
    public static final String EVENT_ASTRO_SKYGUIDE                     = "1504";
    public static final String EVENT_ASTROGRAPHY_SKYGUIDE               = "0215";
    public static final String EVENT_ASTRO_PORTRAIT_ON_AND_OFF          = "1010";
    public static final String EVENT_ASTRO_PORTRAIT_DURATION            = "0248";
    public static final String EVENT_ASTRO_CLOSE_POPUP                  = "0214";
    public static final String EVENT_ASTROPHOTO_SETTINGS                = "0127";
    public static final String EVENT_ASTRO_PORTRAIT_CLOSE_POPUP         = "0229";
    public static final String EVENT_ASTROPHOTO_TOAST                   = "0217";
    public static final String EVENT_ASTRO_PORTRAIT_TOAST               = "0219";
    public static final String EVENT_ASTRO_PORTRAIT_QUALITY_STATUS_CANCEL_CAPTURE   = "0245";
    public static final String EVENT_ASTRO_PORTRAIT_QUALITY_STATUS_CLOSE_POPUP      = "0246";

    /**
     * "0223" is also EVENT_SETTING_AUTO_SHARE_TO_PC_OR_TABLET, and "0224" on the next line is also
     * EVENT_MULTI_EXPOSURE_EDIT_IMAGE_TAP_CANCEL.
     */
    public static final String EVENT_AUTO_SHARE_TO_PC_OR_TABLET_NOT_SIGNED_IN       = "0223";
    public static final String EVENT_AUTO_SHARE_SELECT_FAVOURITE_AP     = "0224";

    public static final String EVENT_SETTING_COMMON_SHUTTER_SOUND       = "0122";

    /**
     * "0228" is also EVENT_MULTI_EXPOSURE_CROP below; the tap IDs then run from "0224" to "0227".
     */
    public static final String EVENT_MULTI_EXPOSURE_EDIT_IMAGE_EDITOR_SCREEN = "0228";
    public static final String EVENT_MULTI_EXPOSURE_EDIT_IMAGE_TAP_CANCEL = "0224";
    public static final String EVENT_MULTI_EXPOSURE_EDIT_IMAGE_TAP_DONE = "0225";
    public static final String EVENT_MULTI_EXPOSURE_EDIT_IMAGE_TAP_ROTATE = "0226";
    public static final String EVENT_MULTI_EXPOSURE_EDIT_IMAGE_TAP_FLIP = "0227";

    public static final String SCREEN_MULTI_EXPOSURE_EDIT_IMAGE = "003";
    public static final String EVENT_MULTI_EXPOSURE_CROP = "0228";

    public static final String PRO_HELP_TIPS_CLOSE = "1337";

    public static final String EVENT_DELETE_PRESET = "0310";

    /**
     * Detail values for the miniviewer download path: "1" for install success, "0" for redirect.
     */
    public static final String LIGHT_ROOM_INSTALL_SUCCESS = "1";
    public static final String LIGHT_ROOM_DOWNLOAD_REDIRECT = "0";
    public static final String EVENT_MINIVIEWER_DELETE = "0194";
    public static final String EVENT_MINIVIEWER_LIGHTROOM_DOWNLOAD = "0195";
    public static final String EVENT_MINIVIEWER_SHARE = "0196";
    public static final String EVENT_MINIVIEWER_TAP = "0014";
    public static final String EVENT_MINIVIEWER_ZOOM_IN = "0191";
    public static final String EVENT_MINIVIEWER_ZOOM_OUT = "0192";
    public static final String EVENT_MINIVIEWER_LIGHTROOM_LAUNCH = "0193";

    public static final String EVENT_POSITIVE_DIALOG_SEND_SOS_MESSAGE_NOTICE       = "6352";
    /**
     * Dialog IDs are in the 63xx range, and in each positive and negative pair of the same dialog
     * the negative ID is one below the positive, for example "6306" and "6307" here.
     */
    public static final String EVENT_NEGATIVE_DIALOG_SECURE_LOCK_IN_CONTACT_US  =   "6306";
    public static final String EVENT_POSITIVE_DIALOG_SECURE_LOCK_IN_CONTACT_US  =   "6307";
    public static final String SCREEN_SETTING_ABOUT_CAMERA      =   "510";
    public static final String EVENT_LEARN_MORE_DIALOG_LOCATION_TAG_FIRST_LAUNCH       = "6360";
    public static final String EVENT_LEARN_MORE_DIALOG_LOCATION_TAG       = "6312";
    public static final String SCREEN_PRESET_NAME_EDIT      =   "013";

    public static final String EVENT_POSITIVE_DIALOG_MEMORY_FULL      =   "6341";
    /**
     * Dialog screen IDs are three digits, "631" and "632", unlike the four-digit dialog event IDs.
     */
    public static final String SCREEN_DIALOG_MEMORY_FULL     =   "631";
    public static final String EVENT_POSITIVE_DIALOG_MEMORY_FULL_SMART_MANAGER     =   "6342";
    public static final String EVENT_POSITIVE_DIALOG_MEMORY_FULL_NOT_SUPPORTED_SMART_MANAGER     =   "6344";
    public static final String SCREEN_DIALOG_MEMORY_FULL_NOT_SUPPORTED_SMART_MANAGER     =   "632";

    public static final String EVENT_NEGATIVE_DIALOG_INTERNAL_STORAGE_FULL    = "6353";
    public static final String EVENT_POSITIVE_DIALOG_INTERNAL_STORAGE_FULL = "6354";
    public static final String EVENT_NEGATIVE_DIALOG_SD_CARD_FULL    = "6355";
    public static final String EVENT_POSITIVE_DIALOG_SD_CARD_FULL = "6356";
    public static final String EVENT_NEGATIVE_DIALOG_CHANGE_STORAGE_LOCATION    = "6357";
    public static final String EVENT_POSITIVE_DIALOG_CHANGE_STORAGE_LOCATION    = "6358";

    public static final String EVENT_NEGATIVE_DIALOG_CONFIRM_RESET = "6304";
    public static final String EVENT_POSITIVE_DIALOG_CONFIRM_RESET = "6305";
    public static final String EVENT_POSITIVE_DIALOG_GPS_EULA_FROM_SETTING = "6311";
    public static final String EVENT_POSITIVE_DIALOG_CHECK_INSIDE_POCKET = "6321";
    public static final String EVENT_NEGATIVE_DIALOG_TURN_OFF_DARK_SCREEN = "6350";
    public static final String EVENT_POSITIVE_DIALOG_TURN_OFF_DARK_SCREEN = "6351";
    public static final String EVENT_NEGATIVE_DIALOG_LOCATION_IMPROVE_ACCURACY_TAG = "6367";
    public static final String EVENT_POSITIVE_DIALOG_LOCATION_IMPROVE_ACCURACY_TAG = "6368";

    public static final String EVENT_SETTING_ADVANCED_RECORDING_OPTIONS = "5065";
    public static final String EVENT_SETTING_ADVANCED_RECORDING_OPTIONS_BACK_HEVC = "5052";
    /**
     * Back and front recording options share one value per pair, HEVC "5052", HDR10 "5063" and
     * zoom-in mic "5064", so the string does not show which camera it refers to.
     */
    public static final String EVENT_SETTING_ADVANCED_RECORDING_OPTIONS_FRONT_HEVC = "5052";
    public static final String EVENT_SETTING_ADVANCED_RECORDING_OPTIONS_BACK_HDR10 = "5063";
    public static final String EVENT_SETTING_ADVANCED_RECORDING_OPTIONS_FRONT_HDR10 = "5063";
    public static final String EVENT_SETTING_ADVANCED_RECORDING_OPTIONS_BACK_ZOOM_IN_MIC = "5064";
    public static final String EVENT_SETTING_ADVANCED_RECORDING_OPTIONS_FRONT_ZOOM_IN_MIC = "5064";
    public static final String EVENT_SETTING_CUSTOMIZATION_SERVICE = "5044";
    public static final String EVENT_SETTING_HOW_TO_USE = "5046";
    public static final String EVENT_SETTING_BACK_TRACKING_AF   = "0103";
    public static final String EVENT_SETTING_COMMON_RESET       = "0125";

    // Common settings event ID
    public static final String EVENT_SETTING_COMMON_LOCATION_TAG = "0101";
    public static final String EVENT_SETTING_COMMON_GRID_LINE = "0102";
    public static final String EVENT_SETTING_COMMON_SHOOTING_METHOD = "0104";
    public static final String EVENT_SETTING_COMMON_STORAGE = "0105";
    public static final String EVENT_SETTING_COMMON_ABOUT_CAMERA = "0106";
    public static final String EVENT_SETTING_HIGH_EFFICIENCY_RAW = "0107";
    public static final String EVENT_SETTING_LABS_FEATURE = "0120";
    public static final String EVENT_SETTING_PERMISSIONS = "0124";
    public static final String EVENT_SETTING_COMMON_CONTACT_US = "0127";
    public static final String EVENT_SETTING_ADAPTIVE_PIXEL = "0129";
    public static final String EVENT_SETTING_SHOW_FOCAL_LENGTH_IN_MM = "0171";
    public static final String EVENT_SETTING_AUTO_SHARE_TO_PC_OR_TABLET = "0223";
    public static final String EVENT_SETTING_COMMON_STORAGE_SELECT = "5056";
    public static final String EVENT_SETTING_COMMON_TOUCH_VIBRATIONS = "5101";
    public static final String EVENT_SETTING_PICTURE_SAVE_OPTIONS = "5124";
    public static final String EVENT_SETTING_COMMON_PRO_PICTURE_FORMAT = "5137";
    public static final String EVENT_SETTING_PRO_PICTURE_FORMAT = "5138";

    // Selfie tone
    public static final String EVENT_SETTING_SELFIE_TONE = "5400";
    /**
     * The selfie tone menu is "5400" and its options follow as "5401" to "5403".
     */
    public static final String EVENT_SETTING_SELFIE_TONE_WARM = "5401";
    public static final String EVENT_SETTING_SELFIE_TONE_COOL = "5402";
    public static final String EVENT_SETTING_SELFIE_TONE_ORIGINAL = "5403";

    // Reasons a setting is dimmed
    public static final String EVENT_SETTING_DIM_REASON_WIDE_LENS = "6600";
    public static final String EVENT_SETTING_DIM_REASON_PICTURE_SIZE = "6602";
    public static final String EVENT_SETTING_DIM_REASON_SHUTTER_SPEED = "6607";
    public static final String EVENT_SETTING_DIM_REASON_FOCUS_ENHANCER = "6610";


    /**
     * The first-launch location dialog follows the 63xx rule, negative "6361" one below positive
     * "6362".
     */
    public static final String EVENT_NEGATIVE_DIALOG_LOCATION_TAG_FIRST_LAUNCH = "6361";
    public static final String EVENT_POSITIVE_DIALOG_LOCATION_TAG_FIRST_LAUNCH = "6362";
    public static final String EVENT_POSITIVE_LEARN_MORE_DIALOG_LOCATION_TAG_FIRST_LAUNCH= "6363";
    public static final String EVENT_SETTING_COMMON_HDR = "0108";

//**********************
    //OCEAN MODE
//**********************
    public static final String EVENT_OCEAN_MODE_ON_AND_OFF = "3001";
    /**
     * Ocean mode IDs are the 3001 toggle followed by 3010 to 3016, declared out of numeric order.
     */
    public static final String EVENT_OCEAN_MODE_AQUA_TONE = "3010" ;
    public static final String EVENT_OCEAN_MODE_AQUA_TONE_SLIDER_CONTROL = "3012" ;
    public static final String EVENT_OCEAN_MODE_CAPTURE_INTERVAL_ON_OFF = "3014" ;
    public static final String EVENT_OCEAN_MODE_AQUA_TONE_OPTION_SELECT = "3011" ;
    public static final String EVENT_OCEAN_MODE_CAPTURE_INTERVAL_SELECT = "3013" ;
    public static final String EVENT_OCEAN_MODE_CAPTURE_INTERVAL_SLIDER_CONTROL = "3015" ;
    public static final String EVENT_OCEAN_MODE_STOP_CAPTURE = "3016" ;

    //OCEAN MODE LOGID Collection
    public static final String EVENT_OCEAN_MODE_AQUA_TONE_VALUE = "ER0011" ;
    public static final String EVENT_OCEAN_MODE_AQUA_TONE_PRESET = "ER0010" ;
    public static final String EVENT_OCEAN_MODE_CAPTURE_INTERVAL = "ER0009" ;

    /**
     * "0131" is also EVENT_SET_EXPOSURE_VALUE.
     */
    public static final String EVENT_OCEAN_MODE_SETTINGS = "0131" ;

    public static final String SCREEN_LABS_OCEAN_MODE = "107" ;

    //MY FILTER tab
    public static final String EVENT_FILTER_TAB_DELETE_DIALOG_DELETE = "3052" ;
    /**
     * Select IDs step by four: back photo "3036", front photo "3040", back video "3044", front
     * video "3048".
     */
    public static final String EVENT_MY_FILTER_TAB_BACK_PHOTO_ITEM_SELECT = "3036" ;
    public static final String EVENT_MY_FILTER_TAB_BACK_VIDEO_ITEM_SELECT = "3044" ;
    public static final String EVENT_MY_FILTER_TAB_FRONT_PHOTO_ITEM_SELECT = "3040" ;
    public static final String EVENT_MY_FILTER_TAB_FRONT_VIDEO_ITEM_SELECT = "3048" ;


    /**
     * These start-to-zoom values reuse the digits of START_TO_ZOOM_BY_SWIPE ("1") and
     * START_TO_ZOOM_BY_LONG_PRESS ("2") above.
     */
    public static final String START_TO_ZOOM_BY_LENS_TAP_FOR_LENS_CHANGE = "1";
    public static final String START_TO_ZOOM_BY_PINCH_FOR_LENS_CHANGE = "2";
    public static final String START_TO_ZOOM_BY_LENS_TAP = "5";
    public static final String START_TO_ZOOM_BY_PINCH = "6";

    public static final String FRONT_ANGLE_CHANGE_BY_TAP = "1";
    public static final String FRONT_ANGLE_CHANGE_BY_SPEN = "2";
    public static final String FRONT_ANGLE_CHANGE_BY_BIXBY = "3";
    public static final String FRONT_ANGLE_CHANGE_BY_PINCH = "4";
    public static final String FRONT_ANGLE_CHANGE_BY_PINCH_WIDE = "5";
    /**
     * Shares "4" with FRONT_ANGLE_CHANGE_BY_PINCH, and FRONT_ANGLE_CHANGE_BY_VOLUME_KEY below
     * shares "5" with _PINCH_WIDE, so those pairs log the same string.
     */
    public static final String FRONT_ANGLE_CHANGE_BY_SMART_SELFIE_ANGLE = "4";
    public static final String FRONT_ANGLE_CHANGE_BY_VOLUME_KEY_WIDE = "6";
    public static final String FRONT_ANGLE_CHANGE_BY_VOLUME_KEY = "5";

    public static final String CAMERA_LAUNCH_QUICK_LAUNCH_BY_POWER_BUTTON = "2";
    public static final String CAMERA_LAUNCH_FOLDED = "2";
    public static final String CAMERA_LAUNCH_HALF_FOLDED = "1";
    /**
     * The fold-state values are "0", "1" and "2", with "2" also equal to
     * CAMERA_LAUNCH_QUICK_LAUNCH_BY_POWER_BUTTON.
     */
    public static final String CAMERA_LAUNCH_UNFOLDED = "0";

    public static final String SWITCH_CAMERA_BY_GESTURE = "2";
    public static final String SWITCH_CAMERA_BY_DOUBLE_CLICK = "3";
    public static final String SWITCH_CAMERA_BY_SPEN = "4";
    public static final String SWITCH_CAMERA_BY_WATCH_COMMAND = "7";

    public static final String BURST_CAPTURE_BY_BLE_SPEN = "2";

    /**
     * Another set of zoom-way values; "2" here matches ZOOM_BY_BLE_SPEN, while "3" and "5" do not
     * match ZOOM_BY_VOLUME_KEY and ZOOM_BY_SHORT_CUT.
     */
    public static final String ZOOM_BT_PEN = "2";
    public static final String ZOOM_BIXBY = "3";
    public static final String ZOOM_VOLUME_KEY = "5";
    public static final String ZOOM_SMART_ANGLE_CHANGE = "6";
    public static final String BT_PEN = "4";
    public static final String PREVIEW_SWIPE = "1";
    public static final String CAPTURE_BY_VOLUME_KEY = "2";
    public static final String CAPTURE_BY_FLOATING_SHUTTER = "4";
    public static final String CAPTURE_BY_WATCH_COMMAND = "9";
    public static final String START_TO_ZOOM_BY_VOLUME_KEY = "4";
    public static final String START_TO_ZOOM_BY_BLE_SPEN = "3";

    public static final String LABS_MULTI_EXPOSURE = "1";
    /**
     * ND filter "3" is declared before astro "2"; the three labs values are "1" to "3".
     */
    public static final String LABS_ND_FILTER = "3";
    public static final String LABS_ASTRO = "2";

    /**
     * Labs screens use 100 to 107 without "104"; SCREEN_LABS_OCEAN_MODE above is "107".
     */
    public static final String SCREEN_LABS_VIRTUAL_REFLECTOR = "100";
    public static final String SCREEN_LABS_VIRTUAL_APERTURE = "101";
    public static final String SCREEN_LABS_ASTRO = "103";
    public static final String SCREEN_LABS_ASTRO_PORTRAIT = "102";
    public static final String SCREEN_LABS_ND_FILTER = "105";
    public static final String SCREEN_LABS_ME = "106";

    /**
     * Virtual reflector IDs are 2340 to 2342 for the main buttons, 2350 to 2352 for reset, info
     * and close, then 236x, 237x and 238x for the sub-modes.
     */
    public static final String EVENT_VIRTUAL_REFLECTOR_RESET_BUTTON_CLICKED = "2350";
    public static final String EVENT_VIRTUAL_REFLECTOR_INFO_BUTTON_CLICKED = "2351";
    public static final String EVENT_VIRTUAL_REFLECTOR_CLOSE_BUTTON_CLICKED = "2352";
    public static final String EVENT_VIRTUAL_REFLECTOR_COLOR_BUTTON_CLICKED = "2340";
    public static final String EVENT_VIRTUAL_REFLECTOR_REFLECTANCE_BUTTON_CLICKED = "2341";
    public static final String EVENT_VIRTUAL_REFLECTOR_DIRECTION_BUTTON_CLICKED = "2342";
    public static final String EVENT_VIRTUAL_REFLECTOR_REFLECTANCE_MODE_BUTTON_CLICKED = "2361";
    public static final String EVENT_VIRTUAL_REFLECTOR_REFLECTANCE_SLIDER_USED = "2362";
    public static final String EVENT_VIRTUAL_REFLECTOR_DIRECTION_MODE_BUTTON_CLICKED = "2371";
    public static final String EVENT_VIRTUAL_REFLECTOR_DIRECTION_TOUCHPAD_USED = "2372";
    public static final String EVENT_VIRTUAL_REFLECTOR_TOAST_BUTTON_CLICKED = "2381";
    public static final String EVENT_VIRTUAL_REFLECTOR_INFO_POPUP_CLOSE_BUTTON_CLICKED = "2382";

    public static final String EVENT_VIRTUAL_REFLECTOR_ON_AND_OFF = "2001";

    public static final String EVENT_VIRTUAL_APERTURE_ON_AND_OFF = "1011";
    /**
     * "0" and "1" are detail values for the two virtual aperture modes, not event IDs.
     */
    public static final String EVENT_VIRTUAL_APERTURE_MANUAL_MODE = "0";
    public static final String EVENT_VIRTUAL_APERTURE_AV_MODE = "1";

    public static final String EVENT_VIRTUAL_REFLECTOR_SETTINGS = "0132";

    public static final String EVENT_VIRTUAL_REFLECTOR_COLOR = "ER0006";
    public static final String EVENT_VIRTUAL_REFLECTOR_REFLECTANCE = "ER0007";
    /**
     * "ER0008" is also PRO_FOCUS_CONTROL_CLOSE.
     */
    public static final String EVENT_VIRTUAL_REFLECTOR_DIRECTION = "ER0008";

    /**
     * These keys differ from the EVENT_KEY_ ones with similar names: face count is "0024" here but
     * "0015" there, and input type "0020" here but "0011" there.
     */
    public static final String BACK_CAMERA_CAPTURE_DETECTED_FACE_COUNT = "0024";
    public static final String BACK_CAMERA_CAPTURE_HORIZONTAL_VERTICAL_LEVEL = "0070";
    public static final String BACK_CAMERA_CAPTURE_QUICK_EXPOSURE_VALUE = "0046";
    public static final String BACK_CAMERA_CAPTURE_TOTAL_EXPOSURE_VALUE = "0047";
    public static final String BACK_CAMERA_CAPTURE_PICTURE_FORMAT = "1201";
    public static final String BACK_CAMERA_CAPTURE_LENS = "0230";
    public static final String BACK_CAMERA_CAPTURE_INPUT_TYPE = "0020";

    // AE/AF lock target
    public static final String SET_AF_AE = "1";
    /**
     * AE/AF lock targets: "1" for both, "2" for AF, "3" for AE.
     */
    public static final String SET_AF = "2";
    public static final String SET_AE = "3";

    public static final String EVENT_SETTING_SHOOTING_METHOD_SCREEN_VOLUME_KEY = "5034";
    /**
     * Settings IDs "5028", "5032" and "5034" are declared in descending order.
     */
    public static final String EVENT_SETTING_COMMON_HOLD_CAMERA_BUTTON_TO = "5032";
    public static final String EVENT_SETTING_COMMON_QUICK_LAUNCH = "5028";

    public static final String MY_FILTER_EFFECT_NONE = "0";
    public static final String MY_FILTER_VIGNETTING_EFFECT = "1";
    public static final String MY_FILTER_GRAIN_EFFECT = "2";
    /**
     * "3" equals the vignetting value 1 plus the grain value 2.
     */
    public static final String MY_FILTER_VIGNETTING_AND_GRAIN_EFFECT = "3";
}
