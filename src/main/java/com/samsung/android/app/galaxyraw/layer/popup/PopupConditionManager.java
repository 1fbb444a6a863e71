/*
 * Keeps per-popup display rules. Each PopupId maps to a PropertySet holding a shared-preferences
 * key, a default value, an optional enabled checker, a save checker and an in-memory show-again
 * flag. The default's type decides how the key is read and written: an Integer default means a
 * stored count, and a Boolean default means a stored flag. isPopupEnabled checks the show-again
 * flag first, then the checker, then the stored flag, and setPopupEnabled writes a count or a flag
 * depending on that type. Only PINCH_ZOOM_TIPS and HIGH_RESOLUTION_ZOOMING_TIPS are registered, so
 * every other id reads as disabled with a count of 0 and ignores writes.
 */
package com.samsung.android.app.galaxyraw.layer.popup;

import android.content.Context;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import java.util.EnumMap;

class PopupConditionManager {

    /**
     * The key and default are fixed at construction, while the checkers and the show-again flag
     * can change later. The no-argument form leaves the key null, so the manager skips preference
     * reads and writes for that set.
     */
    public static class PropertySet<T> {

        /**
         * Default save checker, which approves every write whatever the current count is.
         */
        static boolean isSaveAlways(int enableCount) {
            return true;
        }

        private final T mPreferenceDefaultValue;
        private final String mPreferenceKey;

        private EnabledChecker mEnabledChecker;
        /**
         * Held only in memory, so a new manager starts with every popup allowed again. When false,
         * isPopupEnabled returns false before any preference is read.
         */
        private boolean mIsAllowToShowAgain = true;
        private SaveChecker mSaveChecker = PropertySet::isSaveAlways;

        public PropertySet() {
            mPreferenceKey = null;
            mPreferenceDefaultValue = null;
        }

        public PropertySet(String preferenceKey, T preferenceDefaultValue) {
            mPreferenceKey = preferenceKey;
            mPreferenceDefaultValue = preferenceDefaultValue;
        }

        public EnabledChecker getEnabledChecker() {
            return mEnabledChecker;
        }

        public T getPreferenceDefaultValue() {
            return mPreferenceDefaultValue;
        }

        public String getPreferenceKey() {
            return mPreferenceKey;
        }

        public SaveChecker getSaveChecker() {
            return mSaveChecker;
        }

        public boolean isAllowToShowAgain() {
            return mIsAllowToShowAgain;
        }

        public void setAllowToShowAgain(boolean isAllowToShowAgain) {
            mIsAllowToShowAgain = isAllowToShowAgain;
        }

        public void setEnabledChecker(EnabledChecker enabledChecker) {
            mEnabledChecker = enabledChecker;
        }

        public void setSaveChecker(SaveChecker saveChecker) {
            mSaveChecker = saveChecker;
        }
    }

    /**
     * When set, it decides isPopupEnabled and the stored boolean preference is not read.
     */
    public interface EnabledChecker {
        boolean isEnabled(PopupId popupId);
    }

    /**
     * Gate for setPopupCount, which passes it the count already stored rather than the count about
     * to be written.
     */
    public interface SaveChecker {
        boolean isSave(int enableCount);
    }

    private static final long INTELLIGENT_POPUP_OFFSET = 86400000L;
    private static final String KEY_BACK_LIGHT_POPUP_TIMER = "pref_camera_back_light_popup_timer";

    private static final String KEY_CAPTURE_VIEW_PINCH_ZOOM_TIPS_NOT_USED_COUNT =
            "pref_capture_view_image_zoom_not_used_count";

    private static final String KEY_HIGH_RESOLUTION_ZOOMING_TIPS_ENABLED =
            "pref_high_resolution_zooming_tips_enabled";

    private static final String KEY_LENS_DIRTY_POPUP_TIMER = "pref_camera_lens_dirty_popup_timer";

    private static final String KEY_VIRTUAL_APERTURE_TIPS_MAX_DISPLAY_COUNT =
            "pref_virtual_aperture_tips_display_count";
    private final String TAG = PopupConditionManager.class.getSimpleName();
    private final Context mContext;
    private final EnumMap<PopupId, PropertySet<Object>> mPropertyMap;

    public PopupConditionManager(Context context) {
        mContext = context;
        mPropertyMap = makePropertyMap();
    }

    /**
     * True when count is at most range and is not the -1 written on disable. With range 3, counts
     * 1, 2 and 3 pass, while 4 and -1 fail.
     */
    private boolean isContainTipsCountRange(int count, int range) {
        return count <= range && count != -1;
    }

    private EnumMap<PopupId, PropertySet<Object>> makePropertyMap() {
        EnumMap<PopupId, PropertySet<Object>> enumMap = new EnumMap(PopupId.class);
        // Pinch zoom tips store a count that starts at 1 and stay enabled while it lies within 3.
        // The checker rereads the stored count on every call.
        PropertySet<Object> propertySet = new PropertySet(
                KEY_CAPTURE_VIEW_PINCH_ZOOM_TIPS_NOT_USED_COUNT, Integer.valueOf(1));
        propertySet.setEnabledChecker(e -> isContainTipsCountRange(getPopupCount(e), 3));
        enumMap.put(PopupId.PINCH_ZOOM_TIPS, propertySet);
        // Boolean flag defaulting to true with no checker, so the stored flag alone decides.
        enumMap.put(PopupId.HIGH_RESOLUTION_ZOOMING_TIPS, new PropertySet(
                KEY_HIGH_RESOLUTION_ZOOMING_TIPS_ENABLED, Boolean.valueOf(true)));
        return enumMap;
    }

    /**
     * Returns 0 for ids with no set, no key or a non-Integer default, so flag-backed popups always
     * report 0. Otherwise it returns the stored count, or the default when nothing is stored.
     */
    public int getPopupCount(PopupId popupId) {
        PropertySet<Object> propertySet = mPropertyMap.get(popupId);
        int ret = 0;
        if (!(propertySet == null || propertySet.getPreferenceKey() == null)
                && (propertySet.getPreferenceDefaultValue() instanceof Integer)) {
            ret = SharedPreferencesHelper.loadPreferences(mContext, propertySet.getPreferenceKey(),
                    ((Integer) propertySet.getPreferenceDefaultValue()).intValue());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("getPopupCount (");
            stringBuilder.append(popupId);
            stringBuilder.append(") : ");
            stringBuilder.append(ret);
            Log.v(TAG, stringBuilder.toString());
        }
        return ret;
    }

    public boolean isPopupEnabled(PopupId popupId) {
        PropertySet<Object> propertySet = mPropertyMap.get(popupId);
        boolean ret = false;
        if (propertySet == null) {
            return false;
        }
        if (!propertySet.isAllowToShowAgain()) {
            return false;
        }
        // The checker takes precedence, and a set with neither a checker nor a key stays disabled.
        if (propertySet.getEnabledChecker() != null) {
            ret = propertySet.getEnabledChecker().isEnabled(popupId);
        } else if (propertySet.getPreferenceKey() != null) {
            // This branch casts the default to Boolean, so a key-backed set without a checker
            // needs a Boolean default. With a false default the stored value is inverted: when
            // nothing is stored, it loads false and returns enabled.
            if (((Boolean) propertySet.getPreferenceDefaultValue()).booleanValue()) {
                ret = SharedPreferencesHelper.loadPreferences(mContext,
                        propertySet.getPreferenceKey(), true);
            } else {
                ret = !SharedPreferencesHelper.loadPreferences(mContext,
                        propertySet.getPreferenceKey(), false);
            }
        }
        return ret;
    }

    public void setAllowToShowAgain(PopupId popupId, boolean allow) {
        PropertySet<Object> propertySet = mPropertyMap.get(popupId);
        if (propertySet != null) {
            propertySet.setAllowToShowAgain(allow);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("setAllowToShowAgain id (");
            stringBuilder.append(popupId);
            stringBuilder.append(") : ");
            stringBuilder.append(allow);
            Log.v(TAG, stringBuilder.toString());
        }
    }

    /**
     * Writes only when the set has a key and its save checker approves the stored count. The
     * default checker approves every such call.
     */
    public void setPopupCount(PopupId popupId, int count) {
        PropertySet<Object> propertySet = mPropertyMap.get(popupId);
        if (!(propertySet == null || propertySet.getPreferenceKey() == null)
                && propertySet.getSaveChecker().isSave(getPopupCount(popupId))) {
            SharedPreferencesHelper.savePreferences(mContext, propertySet.getPreferenceKey(), count);
        }
    }

    public void setPopupEnabled(PopupId popupId, boolean enabled) {
        PropertySet<Object> propertySet = mPropertyMap.get(popupId);
        if (!(propertySet == null || propertySet.getPreferenceKey() == null)) {
            String str;
            StringBuilder stringBuilder;
            boolean prevValue;
            // Counted popups toggle by resetting the count. Enabling writes the default (1 for
            // pinch zoom tips, back inside the 1..3 window), and disabling writes -1, which the
            // range check rejects.
            if (propertySet.getPreferenceDefaultValue() instanceof Integer) {
                int preferenceDefaultValue = ((Integer) propertySet.getPreferenceDefaultValue())
                        .intValue();
                str = TAG;
                stringBuilder = new StringBuilder();
                stringBuilder.append("setPopupEnabled id (");
                stringBuilder.append(popupId);
                stringBuilder.append(") : ");
                stringBuilder.append(enabled);
                Log.v(str, stringBuilder.toString());
                if (enabled) {
                    setPopupCount(popupId, preferenceDefaultValue);
                } else {
                    setPopupCount(popupId, -1);
                }
                return;
            }
            boolean defaultValue = ((Boolean) propertySet.getPreferenceDefaultValue())
                    .booleanValue();
            // Converts the request to the stored form that isPopupEnabled expects: kept as is for
            // a true default and inverted for a false one.
            boolean currentValue = true;
            if (!defaultValue) {
                currentValue = !enabled;
            } else {
                currentValue = enabled;
            }
            prevValue = SharedPreferencesHelper.loadPreferences(mContext,
                    propertySet.getPreferenceKey(), defaultValue);
            // Saves only on change, comparing with the stored value or, if unset, the default.
            // Disabling high-resolution tips with nothing stored compares false with true and
            // writes false.
            if (prevValue != currentValue) {
                str = TAG;
                stringBuilder = new StringBuilder();
                stringBuilder.append("setPopupEnabled id (");
                stringBuilder.append(popupId);
                stringBuilder.append(") : ");
                stringBuilder.append(enabled);
                stringBuilder.append(", ");
                stringBuilder.append(currentValue);
                Log.v(str, stringBuilder.toString());
                SharedPreferencesHelper.savePreferences(mContext, propertySet.getPreferenceKey(),
                        currentValue);
            }
        }
    }
}
