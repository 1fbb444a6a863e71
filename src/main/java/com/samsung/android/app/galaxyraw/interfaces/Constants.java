/*
 * Holds the program's shared constant values in one interface: durations, frame rates, rotation
 * angles, aspect ratios, preference keys, intent actions and extras, activity request and result
 * codes, package and activity names, content URIs and a slider lookup table. There are no methods.
 * Every field is implicitly public, static and final, so callers read them as Constants.NAME or by
 * implementing the interface. Primitive and String fields set from constant expressions are copied
 * into each class that uses them when that class compiles, so changing one means rebuilding those
 * classes too. The Uri fields, the two arrays, the map and the calibration exposure time are
 * instead computed once, when the interface is first initialized.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface Constants {
    int FOCUS_GUIDE_DISTANCE_LIMIT = 1000;
    /**
     * Recording frame rates per second. Each is its own literal, so the 30 here does not follow
     * PREVIEW_FPS_MAX if either one changes.
     */
    int RECORDING_FPS_NORMAL = 30;
    int RECORDING_FPS_24 = 24;
    int RECORDING_FPS_60 = 60;
    int RECORDING_FPS_120 = 120;
    int RECORDING_FPS_240 = 240;
    /**
     * The preview range runs from 10 to 30 frames per second. FRONT_CAMERA_PREVIEW_FPS_MIN lowers
     * only the bottom end, to 7.
     */
    int PREVIEW_FPS_MIN = 10;
    int PREVIEW_FPS_MAX = 30;
    int FRONT_CAMERA_PREVIEW_FPS_MIN = 7;

    int RECORDING_DEFAULT_TICK_INTERVAL_DURATION = 1000;  // ms

    /**
     * TIMER_ONESHOT_DURATION and TIMER_2S_DURATION both hold 2000, so they cannot both be case
     * labels in one switch, because Java rejects duplicate case constants.
     */
    int TIMER_ONESHOT_DURATION = 2000;  // ms
    int TIMER_2S_DURATION = 2000;  // ms
    int TIMER_5S_DURATION = 5000;  // ms
    int TIMER_10S_DURATION = 10000;  // ms
    int TIMER_INTERVAL_DURATION = 1500;  // ms

    int CAMERA_FLASH_AVAILABLE_TEMP = -50;
    int CAMERA_THERMISTOR_CHECK_DURATION = 7000;

    // Device Rotation
    int PORTRAIT = 0;

    /**
     * Rotations are signed degrees: portrait 0, landscape 90, reverse portrait 180, and reverse
     * landscape -90 rather than 270. An angle normalized to 0 to 359 must map 270 back to -90
     * before it equals REVERSE_LANDSCAPE.
     */
    int LANDSCAPE = 90;

    int REVERSE_PORTRAIT = 180;

    int REVERSE_LANDSCAPE = -90;

    // Aspect ratios (width / height)
    double ASPECT_RATIO_1_1 = 1.0;
    /**
     * The cast applies to 16 before the division, so the quotient is floating point: 16 / 9 gives
     * 1.777…, while integer division without the cast would give 1. The other ratios below follow
     * the same pattern.
     */
    double ASPECT_RATIO_16_9 = (double) 16 / 9;
    double ASPECT_RATIO_4_3 = (double) 4 / 3;
    /**
     * The only ratio below 1 here: with width over height, 9 / 16 is 0.5625, the portrait
     * counterpart of ASPECT_RATIO_16_9.
     */
    double ASPECT_RATIO_9_16 = (double) 9 / 16;
    double ASPECT_RATIO_19_9 = (double) 19 / 9;
    /**
     * 11 / 9 evaluates to about 1.2222.
     */
    double ASPECT_RATIO_CIF= (double) 11 / 9;

    double ASPECT_RATIO_20_9 = (double) 20 / 9;
    /**
     * 18.5 is already a double literal, so the cast changes nothing, and the value is 2.0555….
     */
    double ASPECT_RATIO_18DOT5_9 = (double) 18.5 / 9;
    double ASPECT_RATIO_21_9 = (double) 21 / 9;
    double ASPECT_RATIO_25_9 = (double) 25 / 9;
    /**
     * Written as a literal rather than a quotient; it agrees with 19.3 / 9, which is 2.14444….
     */
    double ASPECT_RATIO_19DOT3_9 = 2.1444444444444444;

    int DEFAULT_ASTRO_CAPTURE_DURATION = 0;

    /**
     * Declared as a float so that dividing an int by it gives a fractional result. For example,
     * 1152 / 256.0f is 4.5, where dividing by the int 256 would truncate to 4.
     */
    float BRIGHTNESS_VALUE_DIVIDE_FACTOR = 256.0f;
    float BRIGHTNESS_VALUE_FOR_SINGLE_TAKE_NIGHT_SCENE = 4.4f;

    float BRIGHTNESS_VALUE_FOR_SUPER_RESOLUTION_SUGGESTION = 5.0f;

    /**
     * Two distinct values for one setting, 96 while off and 100 while on. Code that tells the
     * state apart by comparing against either value relies on the two staying different.
     */
    int LOSSLESS_RAW_VALUE_WHEN_DISABLED = 96;
    int LOSSLESS_RAW_VALUE_WHEN_ENABLED = 100;

    int DEFAULT_SMALLEST_SCREEN_WIDTH_DP = 360;

    /**
     * These two strings are the platform's storage-volume broadcast action and extra, and a
     * receiver matches only when they are identical to what the framework sends.
     */
    String EXTRA_VOLUME_STATE = "android.os.storage.extra.VOLUME_STATE";
    String ACTION_VOLUME_STATE_CHANGED = "android.os.storage.action.VOLUME_STATE_CHANGED";

    int TIPS_USED_COUNT = -1;
    int SELECTED_TEXT_MAX_SIZE = 7;

    int PPP_STATE_IDLE = 0;
    int PPP_STATE_PROCESSING = 1;
    int SEF_PPP_DRAFT_IMAGE_TYPE = 2928;

    int MAX_THUMBNAIL_SIZE = 512;

    // Uri for Best Photo
    Uri BEST_PHOTO_URI = Uri.withAppendedPath(Uri.parse("content://media/external/"), "bestphoto");

    int MY_FILTER_IMAGE_MIN_SIZE = 300;
    float MY_FILTER_IMAGE_LIMIT_RATIO = 2.66f;
    int MY_FILTER_LUT_SIZE = 512;
    int MY_FILTER_MAX_COUNT = 100;
    int PRESET_MAX_COUNT = 100;
    int MAX_BURST_CAPTURE_COUNT = 100;

    /**
     * Request codes written in hex: 0xBF is 191, 0xC0 is 192, 0xBE is 190 and 0xC1 is 193. Results
     * are routed back by exact code, so a new code must differ from every other request code in
     * this interface, whichever notation it uses.
     */
    int REQUEST_CODE_APP_NOT_ENABLED = 0xBF;
    int REQUEST_CODE_ACCOUNT_REQUIRED = 0xC0;
    int REQUEST_CODE_NEARBY_PERMISSION = 0xBE;
    int REQUEST_CODE_HOTSPOT_ENABLED = 0xC1;

    int LENS_INFO_CURRENT_LENGTH_INFO_LENGTH = 4;
    int LENS_INFO_FOCUS_CALIBRATION_LENGTH = 8;
    int LENS_INFO_FAR_VALUE = 1;
    int LENS_INFO_NEAR_VALUE = 2;

    /**
     * The state URI, method name and bundle key are plain strings that nothing here ties together,
     * so each must match what the provider behind that authority expects.
     */
    String BUNDLE_CURRENT_RUBIN_STATE = "currentRubinState";
    String METHOD_GET_RUBIN_STATE = "getRubinState";
    Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.rubin.state");

    /**
     * DIRECTION_UNKNOWN is -1, kept apart from DIRECTION_NONE at 0 so a caller can tell an
     * undetermined direction from no movement. The four real directions run from 1 to 4.
     */
    int DIRECTION_UNKNOWN = -1;
    int DIRECTION_NONE = 0;
    int DIRECTION_DOWN = 1;
    int DIRECTION_UP = 2;
    int DIRECTION_LEFT = 3;
    int DIRECTION_RIGHT = 4;

    int DISPLAY_ID_MAIN_SCREEN = 0;
    int DISPLAY_ID_COVER_SCREEN = 1;

    String EXTRA_IS_SECURE = "isSecure";

    // Data required for Settings activities
    String EXTRA_FRAGMENT_ARG_KEY = ":settings:fragment_args_key";
    String EXTRA_PREFERENCE_KEY_FOR_DEEP_LINK = "preferenceKeyForDeepLink";
    String EXTRA_PREFERENCE_KEY_TO_SCROLL = "preferenceKeyToScroll";
    String EXTRA_PREFERENCE_KEY_SEARCH_HIGHLIGHT = "preferenceKey_search_highlight";
    /**
     * Preference keys are looked up by exact string, so changing any of these values leaves
     * whatever was already saved under the old string unread.
     */
    String KEY_FRONT_PRO_PREVIOUS_ISO_VALUE = "pref_front_pro_previous_iso_value_key";
    String KEY_PRO_PREVIOUS_ISO_VALUE = "pref_pro_previous_iso_value_key";
    String KEY_PRO_PREVIOUS_BACK_FLASH_VALUE = "pref_pro_previous_back_flash_value_key";
    String KEY_PRO_PREVIOUS_FRONT_FLASH_VALUE = "pref_pro_previous_front_flash_value_key";
    String KEY_PRO_PREVIOUS_TELE_ISO_VALUE = "pref_pro_previous_tele_iso_value_key";
    String KEY_PRO_PREVIOUS_SECOND_TELE_ISO_VALUE = "pref_pro_previous_second_tele_iso_value_key";
    String KEY_PRO_PREVIOUS_WIDE_ISO_VALUE = "pref_pro_previous_wide_iso_value_key";

    // Retail case configuration data
    String FROM_RETAIL = "from-retail";

    // Launch Settings activity, Restart camera data
    String PREF_KEY_KEEP_SHOOTING_MODE = "pref_key_keep_shooting_mode_r_os";
    String EXTRA_FROM_CAMERA = "from-camera";
    String EXTRA_PREVIOUS_MODE = "previous_mode";
    String PREF_KEY_PREFERENCE_RESET = "pref_key_reset_settings";
    String PREF_RESTORE_SETTING_PREFERENCES_NAME = "restore_setting_preferences_name";
    /**
     * Decimal request codes from 2022 upward. The hex codes further down, such as 0x7F3 (2035),
     * fall in the same range and must not repeat any of these.
     */
    int REQUEST_MORE_SETTING = 2022;
    int REQUEST_MORE_SUB_SETTING = 2023;
    int REQUEST_UNINSTALL_FILTER = 2027;

    // Bixby
    String EXTRA_FROM_BIXBY = "from-bixby";
    String PREF_KEY_BIXBY_APP_LAUNCHED = "bixby_application_launched";
    /**
     * Result codes: the load results run 0 to 3, and RESULT_RESET is written as 0xC1C, which is
     * 3100, so it stays clear of 3000 and 3200.
     */
    int RESULT_RETURN_TO_CAMERA_FROM_BIXBY = 3000;
    int RESULT_LOAD_SUCCESS = 0;
    int RESULT_LOAD_FAIL_WIDGET_ID_NOT_EXIT = 1;
    int RESULT_LOAD_FAIL_WIDGET_FOLDER_NOT_EXIT = 2;
    int RESULT_LOAD_FAIL_WIDGET_STORAGE_NOT_EXIT = 3;
    int RESULT_RESET = 0xC1C;
    int REQUEST_LOCATION_PERMISSION = 2026;
    int REQUEST_LR_ADD_IMAGE_TO_ALBUM = 2040;

    int RESULT_QUICK_VIEW_RETURN_TO_CAMERA_BY_BACK_BUTTON = 3200;

    int REQUEST_NAME_EDIT = 2039;
    int REQUEST_SMART_SCAN_CROP = 2038;

    int VIRTUAL_APERTURE_RATIO_FACTOR = 10;

    //Specific Activities
    String ACTIVITY_CLASS_NAME_SAMSUNG_APPS = "com.sec.android.app.samsungapps.Main";
    String PACKAGE_NAME_SAMSUNG_APPS = "com.sec.android.app.samsungapps";
    // Tips app
    String PACKAGE_TIPS_AND_USER_MANUAL = "com.samsung.android.app.tips";
    // Connection
    String CONNECTION_MANAGER = "connection";
    float DRAG_SCALE_DEFAULT_VALUE = 1.2f;
    String INTENT_ACTION_STOP_VOICE_RECORDER = "com.sec.android.app.voicerecorder.rec_save";
    String INTENT_ACTION_STOP_VOICE_NOTE = "com.sec.android.app.voicenote.rec_save";
    String INTENT_ACTION_STOP_VOICE_NOTE_PERMISSION = "com.sec.android.app.voicenote.Controller";

    // Labs
    int LABS_SETTING_LAYOUT_RIPPLE_OFFSET = 300;

    String FLEXIBLE_FLIP_FLAVOUR = "Flexible_flip";

    int SCREEN_OFF_INTENT_PRIORITY = 999;

    // APK Paths
    String PACKAGE_NAME_AR_EMOJI = "com.samsung.android.aremoji";
    /**
     * Other apps' package and activity names. Launching by explicit component needs both the
     * package and class strings to match the installed app exactly.
     */
    String PACKAGE_NAME_AR_ZONE = "com.samsung.android.arzone";
    String PACKAGE_NAME_AR_DRAWING = "com.samsung.android.ardrawing";
    String PACKAGE_NAME_GALLERY3D = "com.sec.android.gallery3d";
    String PACKAGE_NAME_VIDEO_PLAYER = "com.samsung.android.video";
    String PACKAGE_NAME_VISION_INTELLIGENCE = "com.samsung.android.visionintelligence";
    String PACKAGE_NAME_APEX_PACKAGE = "com.sec.android.app.apex";
    String PACKAGE_NAME_GALAXY_RAW = "com.samsung.android.app.galaxyraw";
    String PACKAGE_NAME_DOCOMO_LAUNCHER = "com.nttdocomo.android.dhome";
    String ACTIVITY_CLASS_NAME_VIDEO_PLAYER = "com.samsung.android.video.player.activity.MoviePlayer";
    String ACTIVITY_CLASS_NAME_GALLERY3D = "com.sec.android.gallery3d.app.GalleryActivity";
    String ACTIVITY_CLASS_NAME_ADOBE_LR = "com.adobe.lrmobile.lrimport.openewithlrimport.OpenInLrActivity";
    String ACTIVITY_CLASS_NAME_AR_EMOJI = "com.samsung.android.aremoji.camera.Camera";
    String ACTIVITY_CLASS_NAME_AR_ZONE = "com.samsung.android.arzone.ARZone";
    String PACKAGE_NAME_ADOBE_LR = "com.adobe.lrmobile";
    String PACKAGE_FILTER_PROVIDER = "com.samsung.android.provider.filterprovider";
    String ACTION_INSERT_MY_FILTER = "com.samsung.android.provider.filterprovider.INSERT_MYFILTER";
    String ACTION_DELETE_MY_FILTER = "com.samsung.android.provider.filterprovider.DELETE_MYFILTER";
    String ACTION_UPDATE_MYFILTER = "com.samsung.android.provider.filterprovider.UPDATE_MYFILTER";
    String MY_FILTER_EDIT_NAME = "MY_FILTER_EDIT_NAME";
    String MOTION_PHOTO_COMPOSER_REFERENCE_TAG = "CameraMotionPhotoComposerReferenceTag";
    String REAR_SELFIE_GUIDE_COUNT = "rear_selfie_entry_count";
    int REAR_SELFIE_GUIDE_MAX_COUNT = 1;
    String START_WIDGET_CAMERA = "start_widget_camera";

    String PREF_KEY_WIDGET_SHAPE = "widget_shape";

    String PREF_KEY_WIDGET_PRESET_NAME = "widget_preset_name";

    String PREF_KEY_WIDGET_SAVE_TO = "widget_save_to";

    /**
     * A single comma. String.split takes a regular expression, but a comma has no special meaning
     * in one, so splitting on this value splits literally.
     */
    String WIDGET_IDS_SEPARATOR = ",";

    // DVFS
    int SMART_SCAN_DVFS_LOCK_DURATION = 4000;
    int ACTIVITY_PAUSE_DVFS_LOCK_DURATION = 5000;
    int CHANGE_SHOOTING_MODE_DVFS_LOCK_DURATION = 2000;

    String FLEXIBLE_FOLD_FLAVOUR = "Flexible_tablet";

    String INTENT_ACTION_SMART_MANAGER = "com.samsung.android.sm.ACTION_DASHBOARD";

    // Full menu ->share to
    String FILE_SHARE_FILE_NAMES = "file_share_file_name";
    String FILE_SHARE_FOLDER = "Expert RAW";

    /**
     * More hex request codes: 0x7F3 is 2035, 0x7F9 is 2041, 0x7FA is 2042, 0x7FB is 2043 and 0x7F5
     * is 2037. All are distinct from the decimal codes elsewhere in this interface.
     */
    int REQUEST_CHECK_SETTINGS = 0x7F3;
    int REQUEST_LOCATION_PERMISSION_ASTRO = 0x7F9;
    int REQUEST_LOCATION_ACCESS_PERMISSION_ASTRO = 0x7FA;
    int REQUEST_QUICK_VIEW = 0x7FB;
    int REQUEST_IMAGE_CROP = 0x7F5;

    String SHARED_PREF_IS_FIRST_RUN = "shared_pref_is_first_run";

    String DIRECT_CALL = "directcall";

    /**
     * Sequential codes 1, 2 and 3, not bit flags. Since 3 equals 1 | 2, OR-ing the first two
     * together would be indistinguishable from SHOOTING_MODE_MODE_CHANGED.
     */
    int SHOOTING_MODE_FIRST_SHOW = 0x01;
    int SHOOTING_MODE_FINISH_ANIMATION = 0x02;
    int SHOOTING_MODE_MODE_CHANGED = 0x03;

    // Max/Min thumbnail for widget
    int THUMBNAIL_WIDGET_MIN_SIZE = (int) (256);

    int CROP_REGION_WIDTH_FACTOR = 4;

    int PRO_MANUAL_FOCUS_SLIDER_NO_OF_STEPS = 255;
    int INSTANT_BOKEH_LENS_EFFECT_LEVEL = 7;

    // Calibration Capture
    long CALIBRATION_CAPTURE_EXPOSURE_TIME = TimeUnit.SECONDS.toNanos(2);

    /**
     * Computed in int arithmetic and then widened: 86,400,000 ms for 24 hours plus 43,200,000 ms
     * for 12 hours gives 129,600,000 ms, or 36 hours. The sum stays below the int limit of
     * 2,147,483,647, so nothing overflows before the widening to long.
     */
    long APP_UPDATE_CHECK_INTERVAL = (1000 * 60 * 60 * 24) + (1000 * 60 * 60 * 12);
    String USER_NOT_CONSENT_TO_COLLECT_DATA = "USER_NOT_CONSENT_TO_COLLECT_DATA";
    String MSC_ON = "sys.mdniecontrolservice.mscon";

    String FUNCTION_KEY_CONFIG_DOUBLE_PRESS = "function_key_config_doublepress";
    String FUNCTION_KEY_CONFIG_DOUBLE_PRESS_TYPE = "function_key_config_doublepress_type";

    String INTENT_ACTION_ANALYZE_STORAGE = "com.sec.android.app.myfiles.RUN_STORAGE_ANALYSIS";

    // FACE DETECTION
    float FACE_DETECTION_RECT_SCALE = 1.1f;

    String ZEN_MODE = "zen_mode";
    int ZEN_MODE_OFF = 0;
    String PREF_SINGLE_TAKE_TIME_INDICATOR_ANIMATION_ENABLED = "pref_single_take_time_indicator_animation_enabled";
    String PREF_SINGLE_TAKE_CUSTOMIZED_OPTION_BUTTON_TRANSFORM_ANIMATION_ENABLED = "pref_single_take_customized_option_button_transform_animation_enabled";

    String LABS_ANIMATION_ND_FILTER = "nd_filter_lottie_animation";
    int LABS_ND_FILTER_DEFAULT_SHOOTING_VALUE = 2;
    int MINIMUM_ALPHA_FOR_ND_FILTER_ANIMATION_EFFECT = 70;
    String LABS_ANIMATION_ASTRO = "astro_lottie_animation";

    String LABS_ANIMATION_MULTI_EXPOSURE = "multi_exposure_lottie_animation";
    String LABS_MULTI_EXPOSURE_EDITED_IMAGE_FILE_NAME = "multi_exposure_edited_overlay_image.jpg";
    int HISTOGRAM_SIZE = 512;   // 2 ^ 9
    int HISTOGRAM_COLOR_RANGE = 256; // 2 ^ 8

    // Ocean mode
    int LABS_OCEAN_MODE_DEFAULT_SHOOTING_FREQUENCY = 3;

    long QR_CODE_DETECTION_INTERVAL = 1000; // 1 second
    long QR_SCANNER_DETECTION_INTERVAL = 300; // 300 ms
    String QR_NOTIFICATION_CHANNEL_ID = "qr_notification_channel";
    String SAVING_NOTIFICATION_CHANNEL_ID = "saving_notification_channel";
    int QR_NOTIFICATION_ID = 1;
    String SAMSUNG_ACCOUNT_PACKAGE_NAME = "com.osp.app.signin";

    String PREF_KEY_CREATE_MY_FILTER_FOR_THE_FIRST_TIME = "pref_key_create_my_filter_for_the_first_time";
    /**
     * The .sel suffix here matches EXTRA_MY_FILTER_FILE_EXTENSION, but the two are separate
     * literals, so changing one does not change the other.
     */
    String CREATE_MY_FILTER_PREVIEW_TEMP_SEL_FILE_NAME = "my_filter_preview.sel";
    String CREATE_MY_FILTER_PREVIEW_TEMP_JSON_FILE_NAME = "my_filter_preview.json";
    String PREVIEW_MY_FILTER_PREFIX = "[TEMP]";
    String SAVED_MY_FILTER_PREFIX = "[MYFILTER]";
    String EXTRA_MY_FILTER_JSON_DATA = "json_data";
    String EXTRA_MY_FILTER_AUX_DATA = "aux_data";
    String EXTRA_MY_FILTER_DATA = "filter_data";
    /**
     * EXTRA_MY_FILTER_NAME and EXTRA_PRESET_NAME share the string "name", so putting both into one
     * Bundle or Intent keeps only the value put last.
     */
    String EXTRA_MY_FILTER_NAME = "name";
    String EXTRA_MY_FILTER_FILE_NAME = "filename";

    String ACCOUNT_NOT_SIGNED_IN = "ACCOUNT_NOT_SIGNED_IN";
    String ACTION_SIOP_LEVEL_CHANGED = "com.samsung.intent.action.SIOP_LEVEL_CHANGED";
    double ALPHA_FACTOR = 1.1;
    int BASE_SCREEN_WIDTH = 589;
    int BURST_CAPTURE_DVFS_LOCK_DURATION = 10000;
    int BURST_SHOT_GUIDE_ON_QUICK_TAKE_MAX_DISPLAY_COUNT = 3;
    int BV_400LUX = 380;
    String CALLER_TYPE = "CallerType";
    int CAPTURE_VIEW_PINCH_ZOOM_MAX_DISPLAY_COUNT = 3;
    int CLOSE_UP_DISTANCE_LIMIT = 120;
    String COVER = "cover";
    String CREATE_MY_FILTER_PREVIEW_TEMP_AUX_FILE_NAME = "my_filter_preview.aux";
    String CREATE_MY_FILTER_SELECTED_IMAGE_URI = "CREATE_MY_FILTER_SELECTED_IMAGE_URI";
    String CUSTOMIZATION_SERVICE_OK = "OK";
    /**
     * Four comma-separated percentages held as one string. The main-screen variant on the next
     * line uses the same four-field layout with different numbers.
     */
    String DEAD_ZONE_V2_COMMAND = "0.69%,3.61%,5.07%,3.61%";
    String DEAD_ZONE_V2_COMMAND_FOR_MAIN_LCD = "0%,1.50%,10%,1.50%";
    String DETAIL_SETTING_ACTIVITY_LAUNCHED = "detail_setting_activity_launched";
    float DIM_ALPHA_VALUE = 0.45f;
    long DISTANCE_MEASURE_INTERVAL = 500;
    /**
     * Extensions include the leading dot, so they are appended straight to a base name; for
     * example, "img" + DNG_EXTENSION gives "img.dng". JPEG_EXTENSION follows the same form.
     */
    String DNG_EXTENSION = ".dng";
    String DRAFT_FILE_POSTFIX = "_temp";
    String EXTRA_ACTIVITY_NAME = "activity_name";
    String EXTRA_CAMERA_FACING = "camerafacing";
    String EXTRA_DATA_ACTIVITY_NAME_PHOTO = "com.samsung.android.app.galaxyraw.shootingmode.photo";
    String EXTRA_DATA_CAMERA_FACING_BACK = "back";
    String EXTRA_DATA_CAMERA_FACING_DEFAULT = "default";
    String EXTRA_DATA_CAMERA_FACING_FRONT = "front";
    String EXTRA_DATA_PREVIOUS_MODE_PHOTO = "Photo";
    String EXTRA_DATA_PREVIOUS_MODE_VIDEO = "Video";
    String EXTRA_FROM_APPLICATION_SETTINGS = "fromApplicationSettings";
    String EXTRA_GALLERY_CROP = "crop";
    String EXTRA_GALLERY_IMAGE_PICKER_TITLE = "picker_usage_title";
    String EXTRA_GALLERY_INCLUDE_PATH = "include_path_only";
    String EXTRA_GALLERY_TO_CALLER_PACKAGE = "caller-package";
    String EXTRA_GALLERY_TO_CAMERA_TRANSITION_DURATION = "animationDuration";
    String EXTRA_GALLERY_TO_CREATE_ALBUM = "create_album";
    String EXTRA_GALLERY_TO_SUPPORT_MENU = "support_menu";
    String EXTRA_IS_LOCKSCREEN_WIDGET_CONFIGURATION = "is_homescreen_widget_configuration";
    String EXTRA_IS_QR_MODE = "is_qr_mode";
    String EXTRA_IS_QUICK_LAUNCH_MODE = "isQuickLaunchMode";
    String EXTRA_MY_FILTER_FILE_EXTENSION = ".sel";
    /**
     * Same string as EXTRA_GALLERY_IMAGE_PICKER_TITLE, so one Intent can carry only one value
     * under either name.
     */
    String EXTRA_MY_FILTER_IMAGE_PICKER_TITLE = "picker_usage_title";
    String EXTRA_MY_FILTER_THUMBNAIL = "filter_thumbnail";
    String EXTRA_MY_PRESET_NAME_VIEW_COORDINATE = "name_view_coordinate";
    String EXTRA_PRESET_LIST = "preset_list";
    String EXTRA_PRESET_NAME = "name";
    String EXTRA_PRESET_NAME_FOR_WIDGET = "preset_name_for_widget";
    String EXTRA_QR_RAW_DATA = "qrRawData";
    String EXTRA_START_SELFIE_BY_VOICE_COMMAND = "start_selfie_by_voicecommand";
    long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    /**
     * Written with a lowercase x between width and height, so any string comparison against it
     * must use exactly that form.
     */
    String FHD_RESOLUTION_FILTER = "1920x1080";
    int FILTER_INTENSITY_INTERVAL = 10;
    int FINISH_ACTIVITY = -1;
    String GALLERY_FILTER_MIN_RESOLUTION = "filter_min_resolution";
    String GRID_ITEM_VIEW = "grid_item_view";
    String GUID = "GUID";
    int HISTOGRAM_DENSITY = 2;
    String INTENT_ACTION_CUSTOMIZATION_SERVICE = "com.samsung.android.rubin.CS_SETTINGS";
    String INTENT_ACTION_DISABLE_VIBRATOR = "com.samsung.android.app.galaxyraw.DISABLE_VIBRATOR";
    String INTENT_ACTION_ENABLE_VIBRATOR = "com.samsung.android.app.galaxyraw.ENABLE_VIBRATOR";
    String INTENT_ACTION_PERMISSION_FOR_CHINA = "com.sec.android.app.secsetupwizard.APP_PERMISSIONS_FOR_CHINA";
    String INTENT_AR_DRAWING = "samsung.intentfilter.ardrawing.camera";
    String INTENT_PARAM_CAMERA_PARCEL = "camera-parcel";
    String INTENT_PARAM_LABS_FEATURE = "labs-feature";
    String INTENT_PARAM_LABS_FEATURE_KEY = "labs-feature-key";
    String INTENT_PARAM_PATH = "path";
    String INTENT_PARAM_SETTING = "setting";
    String INTENT_VISION_INTELLIGENCE = "samsung.intentfilter.visionintelligence.camera";
    String JPEG_EXTENSION = ".jpg";
    String KEY_CAPTURE_VIEW_REPOSITORY = "key_capture_view_repository";
    String KEY_CAPTURE_VIEW_REPOSITORY_INITIALIZED_DATE_TIME = "key_capture_view_repository_initialized_date_time";
    String KEY_CAPTURE_VIEW_REPOSITORY_LIST = "key_capture_view_repository_list";
    /**
     * 33554432 is 2 to the 25th (0x2000000), a single bit, so it can be OR-ed into an int flag
     * field without disturbing other bits.
     */
    int KEY_EVENT_FLAG_SKIP_IME_STAGE = 33554432;
    String LAZY_BOOT_COMPLETE = "com.samsung.intent.action.LAZY_BOOT_COMPLETE";
    String LINEAR_ITEM_VIEW = "linear_item_view";
    int LIVE_FOCUS_CAPTURE_DVFS_LOCK_DURATION = 3000;
    int MAX_FACE_COUNT = 10;
    float MAX_FONT_SCALE = 1.2f;
    /**
     * Media states are the sparse values 0, 2, 5 and 7 rather than a contiguous range, so they
     * suit equality checks or a switch but not use as array indices.
     */
    int MEDIA_EJECTING = 5;
    int MEDIA_MOUNTED = 2;
    int MEDIA_REMOVED = 7;
    int MEDIA_UNMOUNTED = 0;
    String ME_EDIT_IMAGE_DETAILS = "me_edit_image_details";
    String ME_EDIT_IMAGE_TOAST_MESSAGE_DETAIL = "me_edit_image_toast_message_detail";
    /**
     * 3600000 is SECONDS_IN_AN_HOUR (3600) times 1000, but it is a separate literal.
     */
    int MILLISECONDS_IN_AN_HOUR = 3600000;
    /**
     * Wildcard MIME types match any image or video subtype when set as an intent type.
     */
    String MIME_TYPE_IMAGE = "image/*";
    String MIME_TYPE_VIDEO = "video/*";
    int MINIMUM_REMAIN_TIME_TO_SNAPSHOT = 5;
    int MORE_ITEM_FIXED_TYPE = 2;
    int MORE_ITEM_NORMAL_TYPE = 1;
    float MULTI_RECORDING_MODE_PREVIEW_TOP_GUIDE_LINE = 0.033f;
    int MULTI_RECORDING_THUMBNAIL_AUTO_TRACKING_VIEW_TIPS_MAX_DISPLAY_COUNT = 2;
    int MULTI_RECORDING_THUMBNAIL_BACK_LENS_VIEW_TIPS_MAX_DISPLAY_COUNT = 2;
    String MY_FILTER_UPDATE_LIST = "my_filter_update_list";
    String NUMBER_OF_MODE_LIST = "number_of_mode_list";
    int NUM_LR_HELP_DIALOG_SHOW_COUNT_FOR_CHECKBOX_DISPLAY = 3;
    int NUM_POINTER_ALLOWED_FOR_PINCH = 2;
    int NUM_RESOLUTION_CHANGE_COUNT_FOR_DISPLAY = 3;
    int ONE_CENTI_METER_IN_MILLIS = 10;
    int ONE_METER_IN_MILLIS = 1000;
    int ONE_SECOND = 1;
    int ONE_SECOND_IN_MILLIS = 1000;
    /**
     * One billion fits in an int, but three or more seconds' worth does not: 3 *
     * ONE_SECOND_IN_NANOS overflows int arithmetic, so multiply in long first, as in 3L *
     * ONE_SECOND_IN_NANOS.
     */
    int ONE_SECOND_IN_NANOS = 1000000000;
    int OPEN_BIXBY = 1;
    int OPEN_COMP_APP = 2;
    String ORIENTATION = "orientation";
    int OVERHEAT_FINISH_TIMEOUT = 5000;
    /**
     * Overheat levels rise in order from 0 (none) to 6, so comparisons with < or >= are
     * meaningful. SINGLE_TAKE_OVERHEAT_LEVEL_FOR_RESTRICT further down holds 4, the same value as
     * OVERHEAT_LEVEL_4, but as its own literal.
     */
    int OVERHEAT_LEVEL_1 = 1;
    int OVERHEAT_LEVEL_2 = 2;
    int OVERHEAT_LEVEL_3 = 3;
    int OVERHEAT_LEVEL_4 = 4;
    int OVERHEAT_LEVEL_5 = 5;
    int OVERHEAT_LEVEL_6 = 6;
    int OVERHEAT_LEVEL_NONE = 0;
    String PACKAGE_NAME_SPAY_INDONESIA = "com.samsung.android.rajaampat";
    int PANORAMA_LOW_PERFORMANCE_FPS = 15;
    String PERMISSION_CAMERA_DIALOG_ACTIVITY_CLASS_NAME = "com.samsung.android.app.galaxyraw.AppPermissionDialogActivity";
    String POSITION = "position";
    String PREF_KEY_APP_UPDATE_BADGE_ENABLED = "update_badge_enabled";
    String PREF_KEY_AR_DOODLE_SHOOTING_MODE_NEW_ANIMATION = "pref_key_ar_doodle_shooting_mode_new_animation";
    String PREF_KEY_ASTRO_PORTRAIT_BADGE_ENABLED = "pref_key_astro_portrait_badge_enabled";
    String PREF_KEY_CAPTURE_VIEW_TEXT_EXPOSURE = "pref_capture_view_text_exposure_key";
    String PREF_KEY_CHANGE_STORAGE_SETTING_DIALOG_ENABLED = "change_storage_setting_dialog_enabled";
    String PREF_KEY_CUSTOMIZABLE_SETTING_MODIFIED = "pref_customizable_setting_modified";
    String PREF_KEY_DIRECTORS_VIEW_PIP_RECT_BOTTOM = "pref_key_directors_view_pip_rect_bottom";
    String PREF_KEY_DIRECTORS_VIEW_PIP_RECT_LEFT = "pref_key_directors_view_pip_rect_left";
    String PREF_KEY_DIRECTORS_VIEW_PIP_RECT_RIGHT = "pref_key_directors_view_pip_rect_right";
    String PREF_KEY_DIRECTORS_VIEW_PIP_RECT_TOP = "pref_key_directors_view_pip_rect_top";
    String PREF_KEY_DIRECTORS_VIEW_SAVE_OPTION_BADGE_ENABLED = "pref_key_directors_view_save_option_badge_enabled";
    String PREF_KEY_DUAL_RECORDING_SHOOTING_MODE_DOT_ANIMATION = "pref_key_dual_recording_shooting_mode_dot_animation";
    String PREF_KEY_DUAL_RECORDING_SHOOTING_MODE_NEW_ANIMATION = "pref_key_dual_recording_shooting_mode_new_animation";
    String PREF_KEY_EFFECTS_FILTER_INTEGRATION_BADGE_ENABLED = "pref_key_effects_filter_integration_badge_enabled";
    String PREF_KEY_EFFECTS_FILTER_INTEGRATION_TAB_BADGE_ENABLED = "pref_key_effects_filter_integration_tab_badge_enabled";
    String PREF_KEY_FILE_SHARE_CONNECTED_DEVICE = "file_share_connected_device";
    String PREF_KEY_FLOATING_CAMERA_BUTTON_PERCENT_POS_X = "pref_floating_camera_button_percent_pos_x";
    String PREF_KEY_FLOATING_CAMERA_BUTTON_PERCENT_POS_Y = "pref_floating_camera_button_percent_pos_y";
    String PREF_KEY_FLOATING_CAMERA_BUTTON_SUB_LCD_PERCENT_POS_X = "pref_floating_camera_button_sub_lcd_percent_pos_x";
    String PREF_KEY_FLOATING_CAMERA_BUTTON_SUB_LCD_PERCENT_POS_Y = "pref_floating_camera_button_sub_lcd_percent_pos_y";
    String PREF_KEY_FOCUS_GUIDE_COUNT = "pref_key_focus_guide_count";
    String PREF_KEY_HIGH_RESOLUTION_BADGE_ENABLED = "pref_key_super_resolution_badge_enabled";
    String PREF_KEY_HIGH_RESOLUTION_MENU_BADGE_ENABLED = "pref_key_super_resolution_menu_badge_enabled";
    String PREF_KEY_HYPER_LAPSE_RESOLUTION_BADGE_ENABLED = "pref_key_hyper_lapse_resolution_badge_enabled";
    String PREF_KEY_LAST_FIXED_SURFACE_SIZE = "last_fixed_surface_size";
    String PREF_KEY_LAUNCH_SETTING_ACTIVITY_BADGE_ENABLED = "pref_key_launch_setting_activity_badge_enabled";
    String PREF_KEY_LOCATION_TAG_FIRST_LAUNCH_CAMERA = "location_tag_first_launch_camera_key";
    String PREF_KEY_LOCATION_TAG_LAUNCH_CAMERA_COUNT = "location_tag_launch_camera_count_key";
    String PREF_KEY_LR_HELP_DIALOG_DISPLAY_COUNT = "lr_help_dialog_display_count_key";
    String PREF_KEY_LR_HELP_DIALOG_ENABLED = "lr_help_dialog_enabled";
    String PREF_KEY_MODEL_NOT_SUPPORTED = "model_not_supported";
    String PREF_KEY_MORE_SHOOTING_MODE_DOT_ANIMATION = "pref_more_shooting_mode_dot_animation";
    String PREF_KEY_MORE_SHOOTING_MODE_ORDER = "more_shooting_mode_order_list_support_1000149";
    String PREF_KEY_MULTI_RECORDING_SHOOTING_MODE_DOT_ANIMATION = "pref_key_multi_recording_shooting_mode_dot_animation";
    String PREF_KEY_MULTI_RECORDING_SHOOTING_MODE_NEW_ANIMATION = "pref_key_multi_recording_shooting_mode_new_animation";
    String PREF_KEY_MY_FILTER_NEW_BADGE_ENABLED = "pref_key_my_filter_new_badge_enabled";
    String PREF_KEY_NETWORK_CONNECTION_ALLOWED_IN_CHINA_INFORMATION_SECURITY_DIALOG = "pref_network_connection_allowed_in_china_information_security_dialog";
    String PREF_KEY_OCEAN_MODE_BADGE_ENABLED = "pref_key_ocean_mode_badge_enabled";
    String PREF_KEY_OCEAN_MODE_CAPTURE_TIP_SHOWN = "pref_ocean_mode_capture_tip_shown_key";
    String PREF_KEY_PICTURE_SIZE_MENU_BADGE_ENABLED = "pref_key_picture_size_menu_badge_enabled";
    String PREF_KEY_PORTRAIT_SHOOTING_MODE_DOT_ANIMATION = "pref_key_portrait_shooting_mode_dot_animation";
    String PREF_KEY_PORTRAIT_SHOOTING_MODE_NEW_ANIMATION = "pref_key_portrait_shooting_mode_new_animation";
    String PREF_KEY_PRO_VIDEO_SHOOTING_MODE_DOT_ANIMATION = "pref_key_pro_video_shooting_mode_dot_animation";
    String PREF_KEY_PRO_VIDEO_SHOOTING_MODE_NEW_ANIMATION = "pref_key_pro_video_shooting_mode_new_animation";
    String PREF_KEY_QUICK_SETTING_ENTRY_BUTTON_BADGE_ENABLED = "pref_key_quick_setting_entry_button_badge_enabled";
    String PREF_KEY_QUICK_SETTING_LAB_ENTRY_BUTTON_BADGE_ENABLED = "pref_key_quick_setting_lab_entry_button_badge_enabled";
    String PREF_KEY_REAR_SELFIE_HELP_ANIMATION_COUNT = "pref_rear_selfie_help_animation_count_key";
    String PREF_KEY_RECENT_APP_UPDATE_CHECK_TIME = "key_recent_app_update_check_time";
    String PREF_KEY_RESOLUTION_LENS_CHANGE_CAMERA_COUNT = "resolution_change_lens_camera_count_key";
    String PREF_KEY_SAMSUNG_ACCOUNT_CC_TIME = "samsung_account_cc_time";
    String PREF_KEY_SAMSUNG_ACCOUNT_CC_VALUE = "samsung_account_cc_value";
    String PREF_KEY_SAVE_PREFERENCE_FOR_STATUS_LOGGING = "pref_save_preference_for_status_logging";
    String PREF_KEY_SECURITY_DIALOG_CHINA = "pref_security_china_dialog";
    String PREF_KEY_SHOOTING_MODE_LAUNCHED_COUNT_IN_MORE = "pref_shooting_mode_launched_count_in_more";
    String PREF_KEY_SHOOTING_MODE_ORDER = "shooting_mode_order_list_support_1000149";
    String PREF_KEY_SINGLE_TAKE_PHOTO_SHOOTING_MODE_DOT_ANIMATION = "pref_single_take_photo_shooting_mode_dot_animation";
    String PREF_KEY_SINGLE_TAKE_PHOTO_SHOOTING_MODE_NEW_ANIMATION = "pref_single_take_photo_shooting_mode_new_animation";
    String PREF_KEY_SLOW_MOTION_RESOLUTION_BADGE_ENABLED = "pref_key_slow_motion_resolution_badge_enabled";
    String PREF_KEY_SUPER_RESOLUTION_SUGGESTION_POPUP_TIMER = "pref_super_resolution_suggestion_popup_timer";
    String PREF_KEY_ULTRA_WIDE_FOCUSED_COUNT = "pref_key_ultra_wide_focused_count";
    String PREF_KEY_VIRTUAL_APERTURE_BADGE_ENABLED = "pref_key_virtual_aperture_badge_enabled";
    String PREF_KEY_VIRTUAL_REFLECTOR_BADGE_ENABLED = "pref_key_virtual_reflector_badge_enabled";
    String PREF_KEY_WIDGET_BACKGROUND_DISPLAYED_IMAGE = "widget_background_displayed_image";
    String PREF_KEY_WIDGET_BACKGROUND_DISPLAYED_IMAGE_URI = "widget_background_displayed_image_uri";
    String PREF_KEY_WIDGET_BACKGROUND_RECENT_IMAGE = "widget_background_recent_image";
    String PREF_KEY_WIDGET_BACKGROUND_RECENT_IMAGE_URI = "widget_background_recent_image_uri";
    String PREF_KEY_WIDGET_BACKGROUND_SELECTED_CROPPED_IMAGE = "widget_background_selected_cropped_image";
    String PREF_KEY_WIDGET_BACKGROUND_SELECTED_IMAGE_URI = "widget_background_selected_image_uri";
    String PREF_KEY_WIDGET_CAMERA_TITLE = "widget_camera_title";
    String PREF_KEY_WIDGET_IDS = "widget_ids";
    String PREF_KEY_WIDGET_ID_ON_ACTIVITY_RECREATION = "widget_id_on_activity_recreation";
    String PREF_SINGLE_TAKE_FIRST_SHOT_GUIDE_COUNT = "pref_single_take_first_shot_guide_count";
    String PREF_WIDGET_PREFERENCES_NAME = "widget_preferences_name";
    int QUICK_LAUNCH_CAMERA = 0;
    int QUICK_LAUNCH_TIPS_FIRST_DISPLAY_COUNT = 15;
    int REAR_SELFIE_ANIMATION_MAX_COUNT = 3;
    int REQUEST_CODE_GET_PICTURE_FROM_GALLERY = 2044;
    int REQUEST_LAB_SETTING = 2050;
    int REQUEST_PICK_ALBUM_FOR_WIDGET = 2048;
    int REQUEST_PICK_IMAGE_FOR_MY_FILTER = 2036;
    int REQUEST_PICK_IMAGE_FOR_WIDGET = 2047;
    int REQUEST_WIDGET_CAMERA = 2049;
    int REQUEST_WIDGET_SETTING = 2046;
    int SCREEN_FLASH_DURATION = 300;
    int SECONDS_IN_AN_HOUR = 3600;
    int SECONDS_IN_A_MINUTE = 60;
    int SELFIE_CAPTURE_TIPS_FIRST_DISPLAY_COUNT = 5;
    String SELFIE_TONE_CAMERA = "selfie_tone_camera";
    int SELFIE_TONE_V2_TIPS_DISPLAY_CAPTURE_COUNT = 3;
    int SELFIE_TONE_V2_TIPS_DISPLAY_COUNT = 2;
    String SEM_MDNIE_SERVICE = "mDNIe";
    int SETTING_SEARCH_VIEW_HIGHLIGHT_DURATION = 1500;
    int SINGLE_TAKE_MAIN_CAPTURE_FPS_MAX = 10;
    int SINGLE_TAKE_OVERHEAT_LEVEL_FOR_RESTRICT = 4;
    int SINGLE_TAKE_POST_FIX_VIDEO_FILE_INDEX = 99;
    int SINGLE_TAKE_SUB_CAPTURE_FPS_MAX = 1;
    float SINGLE_TAKE_THRESHOLD_HIGH_BRIGHTNESS_VALUE = 1280.0f;
    String SMART_SCAN_TEMP_IMAGE_NAME = "smart_scan_temp_image";
    int SUPER_RESOLUTION_SUGGESTION_TIPS_MAX_DISPLAY_COUNT = 3;
    int SUPER_SLOW_MOTION_FRC_TIME_0_4 = 400;
    int SUPER_SLOW_MOTION_FRC_TIME_0_8 = 800;
    String TEMP_FILE_PREFIX = "!@#$%^";
    String TYPE = "type";
    int ULTRA_WIDE_FOCUSED_MAX_DISPLAY_COUNT = 5;
    /**
     * A negative value, outside any real recording duration, so it cannot be mistaken for an
     * actual limit.
     */
    int UNLIMITED_RECORDING_TIME = -1;
    /**
     * At 10000 this is twice FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS, which is 5000.
     */
    long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    String URI_SAMSUNG_APPS = "samsungapps://ProductDetail/";
    String USER_NOT_ENABLE_RUBIN_IN_DEVICE = "USER_NOT_ENABLE_RUBIN_IN_DEVICE";
    float VIRTUAL_APERTURE_F_VALUE_TEXT_FORMAT_LIMIT = 10.0f;
    int VIRTUAL_APERTURE_TIPS_MAX_DISPLAY_COUNT = 3;
    String WIDGET_SELECTED_ALBUM_URI = "AbsolutePath";
    int ZOOM_INTERVAL = 100;
    int ZOOM_IN_MIC_TIPS_MAX_DISPLAY_COUNT = 3;
    int ZOOM_RATIO_FACTOR = 1000;
    String phoneFlavour = "Phone";
    /**
     * Parsed once when the interface is initialized. Uri.parse does not validate its input, so a
     * malformed string would show up only when the Uri is used.
     */
    Uri CORE2_DB_URI = Uri.parse("content://com.samsung.android.app.galaxyraw.core2/files");
    Uri MEDIA_DB_URI = Uri.parse("content://secmedia/media");
    /**
     * Array fields have a final reference but writable elements, so assigning an element changes
     * what every reader sees. ME_EXPOSURE_VALUES_ARRAY holds the eight values 2 to 9, and
     * OCEAN_MODE_FREQUENCY_VALUES_ARRAY holds the ten values 1 to 10.
     */
    int[] ME_EXPOSURE_VALUES_ARRAY = {2, 3, 4, 5, 6, 7, 8, 9};
    int[] OCEAN_MODE_FREQUENCY_VALUES_ARRAY = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    // Slider step index -> value pair
    Map<Integer, int[]> RB_MODE_SLIDER = new HashMap<Integer, int[]>() {
        {
            // RB_MODE_SLIDER uses double-brace initialization: an anonymous HashMap subclass whose
            // initializer block puts these entries once, at interface initialization. Every pair's
            // second element is 0. The first element rises 0, 5, 10, 15, 20 in steps of 5, then 60
            // to 180 in steps of 40, then 200, then 240 to 520 in steps of 40. For example, step 9
            // gives {200, 0} and step 10 gives {240, 0}.
            put(0, new int[]{0, 0});
            put(1, new int[]{5, 0});
            put(2, new int[]{10, 0});
            put(3, new int[]{15, 0});
            put(4, new int[]{20, 0});
            put(5, new int[]{60, 0});
            put(6, new int[]{100, 0});
            put(7, new int[]{140, 0});
            put(8, new int[]{180, 0});
            put(9, new int[]{200, 0});
            put(10, new int[]{240, 0});
            put(11, new int[]{280, 0});
            put(12, new int[]{320, 0});
            put(13, new int[]{360, 0});
            put(14, new int[]{400, 0});
            put(15, new int[]{440, 0});
            put(16, new int[]{480, 0});
            // Keys run from 0 to 17, making 18 entries, and get with any other key returns null.
            // HashMap iteration order is not guaranteed, so code that needs steps in order should
            // loop over indices 0 to 17 and call get, rather than iterate the map.
            put(17, new int[]{520, 0});
        }
    };

}
