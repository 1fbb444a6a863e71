/*
 * Decides whether each camera dialog may be shown, and stores the user's choices for it in shared
 * preferences. A PropertySet for each DialogId, built once in the constructor, holds a preference
 * key with a boolean default and, optionally, an EnabledChecker. isDialogEnabled asks the checker
 * first and falls back to the stored flag, while setDialogEnabled writes only the stored flag. The
 * location tag helpers count launches and displays in preferences, so calling them can change the
 * next answer.
 */
package com.samsung.android.app.galaxyraw.dialog;

import android.content.Context;
import android.util.Log;

import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.EnumMap;

public class CameraDialogConditionManager {
    private static final String TAG = "CameraDialogUtil";

    private static final String PREF_KEY_HRM_SENSOR_CAPTURE_UNAVAILABLE_GUIDE_POPUP_ENABLED =
            "hrm_sensor_capture_unavailable_guide_popup_enabled";
    private static final String KEY_LOCATION_TAG_POPUP_DISPLAY_COUNT =
            "location_tag_popup_display_count_key";
    private static final String KEY_FORCED_SOUND_WAIVER_CONDITION_POPUP_ENABLED =
            "forced_sound_waiver_condition_popup_enabled";
    private static final String KEY_NEED_SHOW_INFORMATION_SECURITY_DIALOG =
            "need_show_information_security_dialog";
    private static final String KEY_CHANGE_STORAGE_SETTING_DIALOG_ENABLED =
            "change_storage_setting_dialog_enabled";

    /**
     * isLocationTagToastEnabled answers true through its stored counter this many times before it
     * starts answering false.
     */
    private static final int NUM_LOCATION_TAG_POPUP_DISPLAY = 2;
    /**
     * isLocationTagDialogEnabled starts reporting the first-launch location dialog as due once the
     * launch count reaches this value.
     */
    private static final int NUM_LOCATION_TAG_CAMERA_LAUNCH_COUNT_FOR_DISPLAY = 3;

    private Context mContext;

    /**
     * Filled only by makePropertyMap. isDialogEnabled reports a DialogId with no entry as
     * disabled, and setDialogEnabled ignores it.
     */
    private EnumMap<CameraDialogManager.DialogId, PropertySet<Object>> mPropertyMap;

    private interface EnabledChecker {
        public boolean isEnabled(CameraDialogManager.DialogId id);
    }

    /**
     * The default is typed T but both isDialogEnabled and setDialogEnabled cast it to boolean, so
     * any entry with a key needs a Boolean default. An entry without a key counts as disabled
     * unless it has a checker.
     */
    private static class PropertySet<T> {
        private final T mPreferenceDefaultValue;
        private final String mPreferenceKey;
        private EnabledChecker mEnabledChecker;

        public PropertySet() {
            mPreferenceKey = null;
            mPreferenceDefaultValue = null;
            mEnabledChecker = null;
        }

        public PropertySet(String preferenceKey, T preferenceDefault) {
            mPreferenceKey = preferenceKey;
            mPreferenceDefaultValue = preferenceDefault;
            mEnabledChecker = null;
        }

        EnabledChecker getEnabledChecker() {
            return mEnabledChecker;
        }

        void setEnabledChecker(EnabledChecker enabledChecker) {
            this.mEnabledChecker = enabledChecker;
        }

        T getPreferenceDefaultValue() {
            return mPreferenceDefaultValue;
        }

        String getPreferenceKey() {
            return mPreferenceKey;
        }
    }

    CameraDialogConditionManager(Context context) {
        this.mContext = context;
        mPropertyMap = makePropertyMap();
    }

    /**
     * Example: FORCED_SOUND_WAIVER_CONDITION_DLG has no checker and a true default, so with
     * nothing stored it reads true and is enabled. After setDialogEnabled(id, false) it reads
     * false. A checker, when present, wins over the stored flag.
     */
    boolean isDialogEnabled(CameraDialogManager.DialogId id) {
        boolean isDialogVisibleFlagOn = false;

        PropertySet<Object> property = mPropertyMap.get(id);
        if (property != null) {
            if (property.getEnabledChecker() != null) {
                isDialogVisibleFlagOn = property.getEnabledChecker().isEnabled(id);
            } else if (property.getPreferenceKey() != null) {
                if ((boolean) property.getPreferenceDefaultValue()) {
                    isDialogVisibleFlagOn = SharedPreferencesHelper.loadPreferences(mContext,
                            property.getPreferenceKey(), true);
                } else {
                    isDialogVisibleFlagOn = !SharedPreferencesHelper.loadPreferences(mContext,
                            property.getPreferenceKey(), false);
                }
            }
        }

        return isDialogVisibleFlagOn;
    }

    /**
     * The demo, unpack-binary and restart cases answer false before the counter is touched, so
     * those launches are not counted.
     */
    boolean isLocationTagDialogEnabled(boolean isRestarted, int locationTagValue) {
        if (Util.isLDUModel()
                || Util.isShopDemo(mContext)
                || Feature.get(BooleanTag.IS_UNPACK_BINARY)
                || isRestarted) {
            return false;
        }

        int sLaunchCount = SharedPreferencesHelper.loadPreferences(mContext,
                "location_tag_launch_camera_count_key", 0);
        // The counter only advances while the location tag setting is 0 and the first-launch flag
        // is true. That flag is also the key of LOCATION_TAG_GUIDE_IMPROVE_ACCURACY, so
        // setDialogEnabled on that id changes it.
        if (locationTagValue == 0
                && SharedPreferencesHelper.loadPreferences(
                mContext, "location_tag_first_launch_camera_key", true)) {
            // Count launches up to the display threshold; the dialog shows once it is reached
            if (sLaunchCount < NUM_LOCATION_TAG_CAMERA_LAUNCH_COUNT_FOR_DISPLAY) {
                SharedPreferencesHelper.savePreferences(mContext,
                        "location_tag_launch_camera_count_key", ++sLaunchCount);
            }
            // Launches 1 and 2 store 1 and 2 and answer false, and launch 3 stores 3 and answers
            // true. A later launch skips the save, still reads 3 and answers true again while the
            // first-launch flag stays true.
            if (SharedPreferencesHelper.loadPreferences(mContext,
                    "location_tag_launch_camera_count_key", 0)
                    == NUM_LOCATION_TAG_CAMERA_LAUNCH_COUNT_FOR_DISPLAY) {
                return true;
            }
        }

        return false;
    }

    /**
     * Always true outside the China feature. Inside it, this reads the consent flag, which stays
     * false until CameraDialogManagerImpl.onPositiveButtonClicked saves it as true.
     */
    boolean isNetworkConnectionAgreedInInformationSecurityDialog() {
        boolean isNetworkAgreed = !Feature.get(BooleanTag.IS_COUNTRY_CHINA)
                || SharedPreferencesHelper.loadPreferences(mContext,
                "pref_network_connection_allowed_in_china_information_security_dialog",
                false);
        Log.d(TAG, "isNetworkConnectionAgreedInInformationSecurityDialog = " + isNetworkAgreed);
        return isNetworkAgreed;
    }

    /**
     * Ignores any checker. For a true default it stores the visibility flag itself, for a false
     * default its inverse, and it skips the write when the preference already holds that value.
     */
    void setDialogEnabled(CameraDialogManager.DialogId id, boolean isDialogVisibleFlagOn) {
        PropertySet<Object> property = mPropertyMap.get(id);
        if (property != null && property.getPreferenceKey() != null) {
            boolean preferenceBooleanValue = (boolean) property.getPreferenceDefaultValue();
            boolean isSaveNeeded = preferenceBooleanValue ? isDialogVisibleFlagOn : !isDialogVisibleFlagOn;

            if (SharedPreferencesHelper.loadPreferences(mContext, property.getPreferenceKey(), preferenceBooleanValue) != isSaveNeeded) {
                Log.v(TAG, "setDialogEnabled id (" + id + ") : " + isDialogVisibleFlagOn + ", " + isSaveNeeded);
                SharedPreferencesHelper.savePreferences(mContext, property.getPreferenceKey(), isSaveNeeded);
            }
        }
    }

    private boolean isChangeStorageSettingDialogEnabled() {
        return SharedPreferencesHelper.loadPreferences(mContext, KEY_CHANGE_STORAGE_SETTING_DIALOG_ENABLED, true)
                && !Util.isLDUModel() && !Util.isShopDemo(mContext);
    }

    /**
     * On a normal device the first two calls store 1 and then 2 and answer true, and later calls
     * answer false. The demo and unpack-binary cases answer true without counting.
     */
    private boolean isLocationTagToastEnabled() {
        if (Util.isLDUModel()
                || Util.isShopDemo(mContext)
                || Feature.get(BooleanTag.IS_UNPACK_BINARY)) {
            return true;
        }
        int count = SharedPreferencesHelper.loadPreferences(mContext,
                KEY_LOCATION_TAG_POPUP_DISPLAY_COUNT, 0);
        if (count < NUM_LOCATION_TAG_POPUP_DISPLAY) {
            SharedPreferencesHelper.savePreferences(mContext,
                    KEY_LOCATION_TAG_POPUP_DISPLAY_COUNT, ++count);
            return true;
        }
        return false;
    }

    /**
     * True only under the China feature and while its flag, which defaults to true, has not been
     * cleared through setDialogEnabled.
     */
    private boolean isNeedShowInformationSecurityDialog() {
        return Feature.get(BooleanTag.IS_COUNTRY_CHINA) && SharedPreferencesHelper.loadPreferences(mContext,
                KEY_NEED_SHOW_INFORMATION_SECURITY_DIALOG, true);
    }

    private EnumMap<CameraDialogManager.DialogId, PropertySet<Object>> makePropertyMap() {
        EnumMap<CameraDialogManager.DialogId, PropertySet<Object>> map =
                new EnumMap<>(CameraDialogManager.DialogId.class);

        PropertySet<Object> property = new PropertySet<>(KEY_CHANGE_STORAGE_SETTING_DIALOG_ENABLED, true);
        property.setEnabledChecker(id -> isChangeStorageSettingDialogEnabled());
        map.put(CameraDialogManager.DialogId.CHANGE_STORAGE_SETTING, property);

        property = new PropertySet<>(KEY_FORCED_SOUND_WAIVER_CONDITION_POPUP_ENABLED, true);
        map.put(CameraDialogManager.DialogId.FORCED_SOUND_WAIVER_CONDITION_DLG, property);

        property = new PropertySet<>("location_tag_first_launch_camera_key",
                true);
        // The checker is negated, so the guide is enabled only after the toast counter is used up,
        // and never in the demo cases. Each isDialogEnabled call for this id advances that
        // counter.
        property.setEnabledChecker(id -> !isLocationTagToastEnabled());
        map.put(CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY,
                property);

        property = new PropertySet<>(PREF_KEY_HRM_SENSOR_CAPTURE_UNAVAILABLE_GUIDE_POPUP_ENABLED,
                true);
        map.put(CameraDialogManager.DialogId.UNAVAILABLE_HRM_CAPTURE_GUIDE, property);

        property = new PropertySet<>(KEY_NEED_SHOW_INFORMATION_SECURITY_DIALOG, true);
        property.setEnabledChecker(id -> isNeedShowInformationSecurityDialog());
        map.put(CameraDialogManager.DialogId.UPDATE_USING_DATA_INFORMATION_SECURITY_DLG, property);

        return map;
    }
}
