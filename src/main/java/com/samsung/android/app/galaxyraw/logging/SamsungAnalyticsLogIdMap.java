package com.samsung.android.app.galaxyraw.logging;

import app.view.FeatureSupport;

import app.camera.config.CameraFeature;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Static lookup tables and small converters that turn camera settings, commands, dialogs and input
 * types into analytics event and detail ids. All ids are strings, and a lookup miss usually gives
 * null.
 */
public class SamsungAnalyticsLogIdMap {

    private static final String TAG = "SALogIdMap";
    public static final String DEFAULT_DETAIL = "";
    public static final String LABS_OCEAN_MODE_DETAIL = "1";
    public static final String LABS_VIRTUAL_REFLECTOR_DETAIL = "2";
    public static final String LABS_VIRTUAL_APERTURE_DETAIL = "3";
    public static final String LABS_ND_FILTER_DETAIL = "4";
    public static final String LABS_ASTRO_DETAIL = "5";
    public static final String LABS_ASTRO_PORTRAIT_DETAIL = "6";
    public static final String LABS_MULTI_EXPOSURE_DETAIL = "7";

    /**
     * PICTURE_SAVE_OPTION appears here and in mStatusSettingKeyArrayBooleanType, so it is reported
     * in both forms.
     */
    public static final CameraSettings.Key[] mStatusSettingKeyArrayStringType = new CameraSettings.Key[]{
            CameraSettings.Key.BACK_CAMERA_RESOLUTION, CameraSettings.Key.BACK_FLASH, CameraSettings.Key.BACK_TIMER,
            CameraSettings.Key.EXPOSURE_METERING, CameraSettings.Key.FRONT_CAMERA_RESOLUTION, CameraSettings.Key.FRONT_TIMER,
            CameraSettings.Key.GUIDE_LINE, CameraSettings.Key.HDR_OPTION, CameraSettings.Key.HOLD_CAMERA_BUTTON_TO,
            CameraSettings.Key.MULTI_AF_MODE, CameraSettings.Key.SELFIE_TONE_MODE, CameraSettings.Key.STORAGE,
            CameraSettings.Key.VOLUME_KEY_TO, CameraSettings.Key.PICTURE_SAVE_OPTION};

    private static final EnumMap<CameraSettings.Key, String> mEventIdBySettingDimReason = new EnumMap<>(CameraSettings.Key.class);

    private static final CommandId[] mStatusModeListArrayBooleanType = new CommandId[]{
            CommandId.SHOOTING_MODE_PRO,
    };

    private static final CameraSettings.Key[] mStatusSettingKeyArrayBooleanType = new CameraSettings.Key[]{
            CameraSettings.Key.FLOATING_CAMERA_BUTTON, CameraSettings.Key.HDR_ENABLED, CameraSettings.Key.HEIF,
            CameraSettings.Key.LOCATION_TAG, CameraSettings.Key.PALM_DETECTION, CameraSettings.Key.PICTURE_SAVE_OPTION,
            CameraSettings.Key.QUICK_LAUNCH, CameraSettings.Key.REVIEW, CameraSettings.Key.SAVE_AS_FLIPPED,
            CameraSettings.Key.SCENE_OPTIMIZER_ENABLED, CameraSettings.Key.SHUTTER_SOUND, CameraSettings.Key.TAP_TO_TAKE_PICTURES,
            CameraSettings.Key.TOUCH_VIBRATIONS, CameraSettings.Key.TRACKING_AF, CameraSettings.Key.VOICE_CONTROL,
            CameraSettings.Key.WIDE_LENS_CORRECTION, CameraSettings.Key.ZOOM_IN_MIC
    };

    /**
     * Keys are enum ordinals, so each SparseArray must hold ids of one enum type only. Ordinals of
     * DialogId and SettingDialogId would collide in a shared array. Dialogs listed in pairs share
     * one event id on purpose of the mapping.
     */
    private static final SparseArray<String> mPositiveEventIdByDialogIdArray = new SparseArray<String>() {{
        put(CameraDialogManager.DialogId.CHECK_INSIDE_POCKET.ordinal(), "6321");
        put(CameraDialogManager.DialogId.GPS_EULA.ordinal(), "6363");
        put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY.ordinal(), "6368");
        put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY.ordinal(), "6368");
        put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_FIRST_LAUNCH_CAMERA.ordinal(), "6362");
        put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA.ordinal(), "6362");
        put(CameraDialogManager.DialogId.REMOVE_MY_FILTER_DLG.ordinal(), "3052");
    }};

    private static final SparseArray<String> mNegativeEventIdByDialogIdArray = new SparseArray<String>() {{
        put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY.ordinal(), "6367");
        put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY.ordinal(), "6367");
        put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_FIRST_LAUNCH_CAMERA.ordinal(), "6361");
        put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_CHINA_FIRST_LAUNCH_CAMERA.ordinal(), "6361");
    }};

    private static final SparseArray<String> mPositiveEventIdBySettingDialogIdArray = new SparseArray<String>() {{
        put(CameraSettings.SettingDialogId.CONFIRM_RESET.ordinal(), "6305");
        put(CameraSettings.SettingDialogId.SECURE_LOCK_IN_CONTACT_US.ordinal(), "6307");
        put(CameraSettings.SettingDialogId.GPS_EULA_FROM_SETTING.ordinal(), "6311");
        put(CameraSettings.SettingDialogId.GPS_EULA_CHINA_FROM_SETTING.ordinal(), "6311");
        put(CameraSettings.SettingDialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY_FROM_SETTING.ordinal(), "6368");
        put(CameraSettings.SettingDialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY_FROM_SETTING.ordinal(), "6368");
    }};

    private static final SparseArray<String> mNegativeEventIdBySettingDialogIdArray = new SparseArray<String>() {{
        put(CameraSettings.SettingDialogId.CONFIRM_RESET.ordinal(), "6304");
        put(CameraSettings.SettingDialogId.SECURE_LOCK_IN_CONTACT_US.ordinal(), "6306");
        put(CameraSettings.SettingDialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY_FROM_SETTING.ordinal(), "6367");
        put(CameraSettings.SettingDialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY_FROM_SETTING.ordinal(), "6367");
    }};


    private static final HashMap<CommandId, String> mEventIdByCommandIdArray = new HashMap<CommandId, String>() {{
        put(CommandId.FRONT_FLASH_MENU, "2008");
        put(CommandId.BACK_TIMER_MENU, "0009");
        put(CommandId.FRONT_TIMER_MENU, "0009");
        put(CommandId.BACK_CAMERA_PICTURE_RATIO_MENU, "0142");
        put(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_MENU, "0021");
        put(CommandId.BACK_CAMERA_PICTURE_RATIO_WITH_HIGH_RESOLUTION_MENU, "0142");
        put(CommandId.BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU, "0021");
        put(CommandId.FRONT_CAMERA_PICTURE_RATIO_MENU, "0142");
        put(CommandId.FRONT_CAMERA_PICTURE_RATIO_WITH_HIGH_RESOLUTION_MENU, "0142");
        put(CommandId.MULTI_AF_MODE_MENU, "1308");
        put(CommandId.HISTOGRAM_MENU, "0007");
        put(CommandId.EXPOSURE_METERING_MENU, "0008");
        put(CommandId.LAUNCH_SETTING_ACTIVITY, "0010");
        put(CommandId.SELFIE_TONE_ORIGINAL, "5403");
        put(CommandId.SELFIE_TONE_COOL, "5402");
        put(CommandId.SELFIE_TONE_WARM, "5401");
        put(CommandId.LABS_FEATURE_MENU, "5201");
        put(CommandId.LABS_FEATURE_ASTRO, "0207");
        put(CommandId.LABS_FEATURE_MULTI_EXPOSURE, "5202");
        put(CommandId.PICTURE_FORMAT_INDICATOR_MENU, "1001");
        put(CommandId.FRONT_PRO_EXPOSURE_MONITOR_MENU, "1002");
        put(CommandId.BACK_PRO_EXPOSURE_MONITOR_MENU, "1002");
        put(CommandId.LABS_ASTRO_MENU, "1205");
        put(CommandId.LABS_MULTI_EXPOSURE_MENU, "1205");
        put(CommandId.LABS_ASTRO_PORTRAIT_MENU, "1205");
        put(CommandId.LABS_VIRTUAL_APERTURE_MENU, "1205");
        put(CommandId.LABS_VIRTUAL_REFLECTOR_MENU, "1205");
        put(CommandId.LABS_ND_FILTER_MENU, "1205");
        put(CommandId.LABS_OCEAN_MODE_MENU, "1205");
    }};

    /**
     * This initializer reads mEventIdByCommandIdArray through getEventIdByCommandId, so it must
     * stay declared below that map. Static fields initialize in textual order, and moved above it
     * the lookup would hit a null map and class loading would fail. Each labs menu therefore gets
     * the same id it has in the main map.
     */
    private static final HashMap<CommandId, String> mEventIdQuickIndicatorByCommandIdArray = new HashMap<CommandId, String>() {{
        put(CommandId.BACK_TIMER_MENU, "1206");
        put(CommandId.FRONT_TIMER_MENU, "1206");
        put(CommandId.BACK_CAMERA_PICTURE_RATIO_MENU, "0142");
        put(CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_MENU, "1200");
        put(CommandId.FRONT_CAMERA_PICTURE_RATIO_MENU, "0142");
        put(CommandId.EXPOSURE_METERING_MENU, "1203");
        put(CommandId.PICTURE_FORMAT_INDICATOR_MENU, "1201");

        put(CommandId.LABS_ASTRO_MENU, SamsungAnalyticsLogIdMap.getEventIdByCommandId(CommandId.LABS_ASTRO_MENU));
        put(CommandId.LABS_MULTI_EXPOSURE_MENU, SamsungAnalyticsLogIdMap.getEventIdByCommandId(CommandId.LABS_MULTI_EXPOSURE_MENU));
        put(CommandId.LABS_ASTRO_PORTRAIT_MENU, SamsungAnalyticsLogIdMap.getEventIdByCommandId(CommandId.LABS_ASTRO_PORTRAIT_MENU));
        put(CommandId.LABS_VIRTUAL_APERTURE_MENU, SamsungAnalyticsLogIdMap.getEventIdByCommandId(CommandId.LABS_VIRTUAL_APERTURE_MENU));
        put(CommandId.LABS_VIRTUAL_REFLECTOR_MENU, SamsungAnalyticsLogIdMap.getEventIdByCommandId(CommandId.LABS_VIRTUAL_REFLECTOR_MENU));
        put(CommandId.LABS_ND_FILTER_MENU, SamsungAnalyticsLogIdMap.getEventIdByCommandId(CommandId.LABS_ND_FILTER_MENU));
        put(CommandId.LABS_OCEAN_MODE_MENU, SamsungAnalyticsLogIdMap.getEventIdByCommandId(CommandId.LABS_OCEAN_MODE_MENU));

        put(CommandId.FRONT_PRO_EXPOSURE_MONITOR_MENU, "1204");
        put(CommandId.BACK_PRO_EXPOSURE_MONITOR_MENU, "1204");
    }};

    /**
     * The BACK_CAMERA_PICTURE_RATIO id is chosen once, when the class loads, from the feature
     * check. A feature state that changes later is not reflected.
     */
    private static final Map<CameraSettings.Key, String> mEventIdByCameraSettingArray = new HashMap<CameraSettings.Key, String>() {{
        put(CameraSettings.Key.BACK_FLASH, "0145");
        put(CameraSettings.Key.FRONT_FLASH, "2026");
        put(CameraSettings.Key.BACK_TIMER, "0012");
        put(CameraSettings.Key.FRONT_TIMER, "0012");
        put(CameraSettings.Key.EXPOSURE_METERING, "0011");
        if (FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION)) {
            put(CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, "0022");
        } else {
            put(CameraSettings.Key.BACK_CAMERA_PICTURE_RATIO, "0147");
        }
        put(CameraSettings.Key.FRONT_CAMERA_PICTURE_RATIO, "0147");
        put(CameraSettings.Key.PICTURE_SAVE_OPTION, "0055");
    }};

    private static final HashMap<CommandId, String> mModeNameDetailIdByCommandIdMap = new HashMap<CommandId, String>() {{
        put(CommandId.LABS_MULTI_EXPOSURE_MENU, "1"); // MultiExposure
        put(CommandId.LABS_ASTRO_MENU, "2"); // Astro
        put(CommandId.LABS_ND_FILTER_MENU, "3"); // ND filter
    }};

    static {
        // This block runs after the field initializers above it, so the EnumMap declared earlier
        // already exists here.
        mEventIdBySettingDimReason.put(CameraSettings.Key.ZOOM_VALUE, "6600");
        mEventIdBySettingDimReason.put(CameraSettings.Key.BACK_CAMERA_RESOLUTION, "6602");
        mEventIdBySettingDimReason.put(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, "6602");
        mEventIdBySettingDimReason.put(CameraSettings.Key.SHUTTER_SPEED, "6607");
        mEventIdBySettingDimReason.put(CameraSettings.Key.ADAPTIVE_LENS_STATE, "6610");
    }

    /**
     * Returns null for keys with no mapping.
     */
    public static String getEventIdByCameraSetting(CameraSettings.Key key) {
        return mEventIdByCameraSettingArray.get(key);
    }

    /**
     * Returns null for commands with no mapping.
     */
    public static String getEventIdByCommandId(CommandId commandId) {
        return mEventIdByCommandIdArray.get(commandId);
    }

    /**
     * Get event id by camera setting; the value argument is ignored
     */
    public static String getEventIdByCameraSetting(CameraSettings.Key key, int value) {
        return getEventIdByCameraSetting(key);
    }

    /**
     * Get event id by command id; the value argument is ignored
     */
    public static String getEventIdByCommandId(CommandId commandId, int value) {
        return getEventIdByCommandId(commandId);
    }

    /**
     * Only static members are used, so instances are not created.
     */
    private SamsungAnalyticsLogIdMap() {
    }


    /**
     * Get additional effect id in camera effect
     * @param isFamousLoc is on landmark
     * @param isAgifShot is AgifShot bouncing
     * @return id in String
     */
    public static String getAdditionalEffect(boolean isFamousLoc, boolean isAgifShot) {
        // The combined case must be tested first, or one of the single-flag branches would catch
        // it.
        if (isFamousLoc && isAgifShot) {
            return "3"; // Both
        } else if (isAgifShot) {
            return "2"; // AgifShot bouncing
        } else if (isFamousLoc) {
            return "1"; // on landmark
        } else {
            return "0"; // None
        }
    }

    /**
     * Get af/afLock status in string which matched with SA
     * @param uiState AeAfUiState
     * @return id in String, or null if nothing is locked
     */
    public static String getAfAe(AeAfManager.AeAfUiState uiState) {
        // A null uiState throws NullPointerException from the switch.
        switch (uiState) {
            case AE_AF_LOCKED:
                return "1";
            case AF_LOCKED:
                return "2";
            case AE_LOCKED:
                return "3";
            default:
                return null;
        }
    }

    /**
     * Get Capture input type id in string
     * @param inputType as CaptureInputType
     * @return id in String
     */
    public static String getCaptureInputType(CameraContext.InputType inputType) {
        // Null is handled explicitly here. The other switch-based methods below throw
        // NullPointerException on a null input type.
        if (inputType == null) {
            return null;
        }

        // The ids are not in case order (FLOATING_SHUTTER is "4" and no case maps to "8"). Keep
        // each pairing as written when adding cases. Unlisted types are logged and return null.
        switch (inputType) {
            case VIEW_CLICK:
            case CAMERA_KEY:
                return "1";
            case VOLUME_KEY:
                return "2";
            case VOICE_COMMAND:
                return "3";
            case BLE_SPEN:
                return "5";
            case BIXBY_COMMAND:
                return "6";
            case PALM_DETECTION:
                return "7";
            case FLOATING_SHUTTER:
                return "4";
            case WATCH_COMMAND:
                return "9";
            default:
                Log.e(TAG, "Wrong input type for capture : " + inputType.toString());
                return null;
        }
    }

    /**
     * Get zoom type id in string in start zoom event ID
     * @param inputType RotateType
     * @return id in String
     */
    public static String getControlZoomInputType(CameraContext.InputType inputType) {
        // Unlisted input types fall out of the switch and return null.
        switch (inputType) {
            case BLE_SPEN:
                return "2";
            case VOLUME_KEY:
                return "3";
            case GESTURE:
                return "1";
            case SCREEN_TOUCH:
                return "4";
            case VIEW_CLICK:
                return "5";
        }

        return null;

    }

    /**
     * Get Current Labs Detail in String
     * @param commandId The commandId to search event id
     * @return detail id in String
     */
    public static String getCurrentLabsDetail(CommandId commandId) {
        // Non-labs commands return DEFAULT_DETAIL rather than null, so callers can append the
        // result without a null check.
        switch (commandId) {
            case LABS_OCEAN_MODE_MENU:
                return LABS_OCEAN_MODE_DETAIL;
            case LABS_VIRTUAL_REFLECTOR_MENU:
                return LABS_VIRTUAL_REFLECTOR_DETAIL;
            case LABS_VIRTUAL_APERTURE_MENU:
                return LABS_VIRTUAL_APERTURE_DETAIL;
            case LABS_ND_FILTER_MENU:
                return LABS_ND_FILTER_DETAIL;
            case LABS_ASTRO_MENU:
                return LABS_ASTRO_DETAIL;
            case LABS_ASTRO_PORTRAIT_MENU:
                return LABS_ASTRO_PORTRAIT_DETAIL;
            case LABS_MULTI_EXPOSURE_MENU:
                return LABS_MULTI_EXPOSURE_DETAIL;
            default:
                return DEFAULT_DETAIL;
        }
    }

    /**
     * Get capture input type for burst capture case
     * @param inputType CaptureInputType
     * @return detail id
     */
    public static String getDetailByBurstCaptureInputType(CameraContext.InputType inputType) {
        // Only BLE_SPEN is distinguished. Every other input type, including future ones, gives
        // "1".
        switch (inputType) {
            case BLE_SPEN:
                return "2";
            case CAMERA_KEY:
            case VIEW_CLICK:
            case VOLUME_KEY:
            default:
                return "1";
        }
    }

    /**
     * Get detail id for a front angle change
     *
     * @param inputType RotateType
     * @param evenId    event id
     * @return id in String
     */
    public static String getDetailByFrontAngleChangeInputType(CameraContext.InputType inputType, String evenId) {
        // A null input gives "4", the same code GESTURE gives for event "2013". The codes for
        // VOLUME_KEY and GESTURE depend on evenId, which must be non-null for those two cases.
        if(inputType == null) {
            return "4";
        }
        switch (inputType) {
            case VIEW_CLICK:
                return "1";
            case BLE_SPEN:
                return "2";
            case BIXBY_COMMAND:
                return "3";
            case VOLUME_KEY:
                if (evenId.equals("2013")) {
                    return "5";
                }
                return "6";
            case GESTURE:
                if (evenId.equals("2013")) {
                    return "4";
                }
                return "5";
        }

        // Input types not listed here return null.
        return null;
    }

    /**
     * Get switch detail by switching input type
     *
     * @param inputType SwitchCameraInputType
     * @return detail id in String
     */
    public static String getDetailBySwitchCameraInputType(CameraContext.InputType inputType) {
        // Any type not listed, including future ones, falls to "1".
        switch (inputType) {
            case BLE_SPEN:
                return "4";
            case GESTURE:
                return "2";
            case FUNCTION_KEY_DOUBLE_CLICK:
                return "3";
            case WATCH_COMMAND:
                return "7";
            case VIEW_CLICK:
            default:
                return "1";
        }
    }

    /**
     * Get detail id by Widget title
     *
     * @param title widget title
     * @return "1" for an empty or default title, else "2"
     */
    public static String getDetailByWidgetTitle(Context context, String title) {
        String defaultTitle = context.getResources().getString(R.string.off);
        // title must be non-null. Trimming applies only to the emptiness check, so a title that
        // differs from the default only by spaces counts as "2".
        return (TextUtils.isEmpty(title.trim()) || defaultTitle.equals(title)) ? "1" : "2";
    }

    /**
     * Get Zoom info detail in String
     *
     * @param zoomValue    zoom value
     * @param baseRatio    ratio to divide
     * @param originalZoom 1x
     * @return zoom info detail in String
     */
    public static String getDetailByZoomValue(int zoomValue, int originalZoom, int baseRatio) {
        // Below 1000 only an exact match with originalZoom gives "a". originalZoom is not
        // consulted at 1000 and above.
        if (zoomValue < 1000) {
            if (zoomValue == originalZoom) {
                return "a"; // 1x
            }
            return "b"; // less than 1x
        }

        // Example with baseRatio 1000: zoomValue 3000 gives "3", and 2500 gives "2x", since any
        // fractional part only appends "x". A baseRatio of 0 throws ArithmeticException.
        int zoomInt = zoomValue / baseRatio;
        int zoomFraction = zoomValue % baseRatio;

        // Locale.UK keeps the digits ASCII whatever the device locale is, so the logged value
        // stays stable.
        return String.format(Locale.UK, "%d%s", zoomInt, (zoomFraction == 0 ? "" : "x"));
    }

    /**
     * Get Event front angle even type in string type
     *
     * @param rotateType RotateType
     * @return id in String
     */
    public static String getEventFrontAngleType(int rotateType) {
        // Any non-zero rotateType gives "1", and only 0 gives "2".
        return (rotateType != 0 ? "1" : "2");
    }

    /**
     * Get event id for myfilter tab
     *
     * @param clickedTabIndex clicked tab index
     * @param isMainTab       is main selected or not
     * @return event string value
     */
    public static String getEventIdByMyFilterTabInfo(int clickedTabIndex, boolean isMainTab) {
        // Only index 0 is distinguished. Every other index, including negative ones, uses the
        // second pair of ids.
        if (clickedTabIndex == 0) {
            return isMainTab ? "3044" : "3036";
        }
        return isMainTab ? "3048" : "3040";
    }

    /**
     * Get EventId by setting dim reason
     *
     * @param reason Reason for dim
     * @return String id in String type
     */
    public static String getEventIdBySettingDimReason(CameraSettings.Key reason) {
        // Returns null for any key other than the five added in the static block.
        return mEventIdBySettingDimReason.get(reason);
    }

    /**
     * Get lens type id for zoom event
     * @param lensZoomArray SupportedZoomValueArray
     * @param zoomValue ZoomValue
     * @return SALogId for lens type
     */
    public static String getLensType(int[] lensZoomArray, int zoomValue) {
        // Any zoom below 1000, and a null array with any zoom, never reach the tele checks.
        if (zoomValue < 1000) {
            return "1"; // Default
        } else {
            if (lensZoomArray != null) {
                // maxValue ends up as the last entry above 1000 in array order, not the numeric
                // largest. An entry of exactly 1000 is not counted.
                int maxValue = 0;
                for (int zoomValues : lensZoomArray) {
                    if (zoomValues > 1000) {
                        maxValue = zoomValues;
                    }
                }

                // Example: with {1000, 3000}, zoomValue 3000 gives "3". With {1000, 3000, 10000},
                // zoomValue 10000 gives "4" and 5000 gives "2". If no entry exceeds 1000, the
                // result is always "2".
                if (maxValue != 0 && (zoomValue >= maxValue)) {
                    if (maxValue < 10000) {
                        return "3"; // Tele
                    } else {
                        return "4";
                    }
                }
            }

            return "2"; // Wide
        }
    }

    /**
     * Get mode name detail id in String
     * @param commandId The commandId to search detail id
     * @return The mapped detail id, or "0" if there is none
     */
    public static String getModeNameDetailIdByCommandIdMap(CommandId commandId) {
        // Unmapped commands give "0", unlike most lookups here, which return null.
        return mModeNameDetailIdByCommandIdMap.containsKey(commandId) ?
                mModeNameDetailIdByCommandIdMap.get(commandId) : "0";
    }

    /**
     * Get NegativeEventIdByDialogIdArray in String
     * @param dialogId The dialogId to search event id in String
     * @return The value from NegativeEventIdByDialogIdArray
     */
    public static String getNegativeEventIdByDialogIdArray(CameraDialogManager.DialogId dialogId) {
        // dialogId must be non-null. Dialogs without a negative id return null.
        return mNegativeEventIdByDialogIdArray.get(dialogId.ordinal());
    }

    /**
     * Get NegativeEventIdBySettingDialogIdArray in String
     * @param dialogId The dialogId to search event id in String
     * @return The value from NegativeEventIdBySettingDialogIdArray
     */
    public static String getNegativeEventIdBySettingDialogIdArray(CameraSettings.SettingDialogId dialogId) {
        // dialogId must be non-null. Setting dialogs without a negative id return null.
        return mNegativeEventIdBySettingDialogIdArray.get(dialogId.ordinal());
    }

    /**
     * Get PositiveEventIdByDialogIdArray in String
     * @param dialogId The dialogId to search event id in String
     * @return The value from PositiveEventIdByDialogIdArray
     */
    public static String getPositiveEventIdByDialogIdArray(CameraDialogManager.DialogId dialogId) {
        // dialogId must be non-null. Dialogs without a positive id return null.
        return mPositiveEventIdByDialogIdArray.get(dialogId.ordinal());
    }

    /**
     * Get PositiveEventIdBySettingDialogIdArray in String
     * @param dialogId The dialogId to search event id in String
     * @return The value from PositiveEventIdBySettingDialogIdArray
     */
    public static String getPositiveEventIdBySettingDialogIdArray(CameraSettings.SettingDialogId dialogId) {
        // dialogId must be non-null. Setting dialogs without a positive id return null.
        return mPositiveEventIdBySettingDialogIdArray.get(dialogId.ordinal());
    }

    /**
     * Get QuickSettingIndicatorEventIdByCommandIdArray in String
     * @param commandId The commandId to search eventid in String
     * @return If CommandId is in mEventIdQuickIndicatorByCommandIdArray
     *         return value from mEventIdQuickIndicatorByCommandIdArray
     *         if not return empty string
     */
    public static String getQuickSettingIndicatorEventIdByCommandId(CommandId commandId) {
        // Unmapped commands give an empty string instead of null.
        return mEventIdQuickIndicatorByCommandIdArray.containsKey(commandId) ?
                mEventIdQuickIndicatorByCommandIdArray.get(commandId) : "";
    }

    /**
     * Get Save As Flipped value
     *
     * @param saveAsFlipped CameraSettings Key value
     * @return String for camera setting value for SA mapping
     */
    public static String getSaveAsFlipped(int saveAsFlipped) {
        // Only a value of 1 gives "2". Every other value, including 0 and out-of-range values,
        // gives "1".
        return saveAsFlipped != 1 ? "1" : "2";
    }

    /**
     * Get ScreenId
     * @param shootingModeId current ShootingModeId
     * @param cameraId current CameraId
     * @return screen id, or null if none is defined for the shooting mode
     */
    public static String getScreenIdByShootingModeId(int shootingModeId, int cameraId) {
        // Only shooting mode 3 has a screen id. Camera id 0 gives "001" and any other id "005".
        // Every other mode is logged and returns null.
        switch (shootingModeId) {
            case 3:
                return (cameraId == 0 ? "001" : "005");
            default:
                Log.e(TAG, "No screen id is defined with this shooting mode, Failed! : " + shootingModeId);
        }
        return null;
    }

    /**
     * Get start zoom input type
     *
     * @param rotateType RotateType
     * @return id in String
     */
    public static String getStartToZoomInputType(CameraContext.InputType rotateType) {
        // The same input type maps to different codes here than in
        // getStartToZoomInputTypeForLensChange and getControlZoomInputType. Each method has its
        // own code table.
        switch (rotateType) {
            case SCREEN_TOUCH:
                return "1";
            case VIEW_LONG_CLICK:
                return "2";
            case BLE_SPEN:
                return "3";
            case VOLUME_KEY:
                return "4";
            case VIEW_CLICK:
                return "5";
            case GESTURE:
                return "6";
        }
        return null;
    }

    /**
     * Get start zoom for lens change input type
     * @param rotateType RotateType
     * @return id in String
     */
    public static String getStartToZoomInputTypeForLensChange(CameraContext.InputType rotateType) {
        // VIEW_LONG_CLICK and GESTURE both give "2", and SCREEN_TOUCH and VIEW_CLICK both give
        // "1".
        switch (rotateType) {
            case SCREEN_TOUCH:
                return "1";
            case VIEW_LONG_CLICK:
                return "2";
            case GESTURE:
                return "2";
            case BLE_SPEN:
                return "3";
            case VOLUME_KEY:
                return "4";
            case VIEW_CLICK:
                return "1";
        }
        return null;
    }

    /**
     * Get (Boolean) StatusModeListArray from mStatusModeListArrayBooleanType
     * @return The array value from mStatusModeListArrayBooleanType
     */
    public static CommandId[] getStatusModeListArrayBooleanType() {
        // The static array itself is returned, not a copy, so a change made by one caller is seen
        // by all.
        return mStatusModeListArrayBooleanType;
    }

    /**
     * Get (Boolean) StatusSettingKeyArray from mStatusSettingKeyArrayBooleanType
     * @return The array value from mStatusSettingKeyArrayBooleanType
     */
    public static CameraSettings.Key[] getStatusSettingKeyArrayBooleanType() {
        // The static array itself is returned, not a copy, so a change made by one caller is seen
        // by all.
        return mStatusSettingKeyArrayBooleanType;
    }

    /**
     * Get (String) StatusSettingKeyArray from mStatusSettingKeyArrayStringType
     * @return The array value from mStatusSettingKeyArrayStringType
     */
    public static CameraSettings.Key[] getStatusSettingKeyArrayStringType() {
        // The static array itself is returned, not a copy, and the field is also public, so a
        // change made through either route is seen by all.
        return mStatusSettingKeyArrayStringType;
    }

    /**
     * Get zoom input type for zoom detail
     *
     * @param rotateType RotateType
     * @return id in String
     */
    public static String getZoomDetailInputType(CameraContext.InputType rotateType) {
        // Every unlisted type, including ones added to the enum later, falls to "1".
        switch (rotateType) {
            case SMART_ANGLE_CHANGE:
                return "6";
            case VOLUME_KEY:
                return "5";
            case GESTURE:
                return "4";
            case BIXBY_COMMAND:
                return "3";
            case BLE_SPEN:
                return "2";
            case CAMERA_KEY:
            case SCREEN_TOUCH:
            case VIEW_LONG_CLICK:
            case VIEW_CLICK:
            default:
                return "1";
        }
    }
}
