/*
 * Builds the main camera settings screen from an XML resource, removes the items that the device,
 * mode or session does not support, and keeps each remaining preference's checked state, summary
 * and enabled state in line with the activity's shared CameraSettings store. onCreatePreferences
 * reads the store and the fragment arguments, then runs initialize once. Each onResume
 * re-registers the dim, change and click listeners, refreshes every preference nested in a
 * category, and applies the pending scroll and highlight; onPause removes those listeners. User
 * edits arrive through mPreferenceChangeListener, which dispatches by widget type to
 * handlePreferenceChanged overloads that write back to the store. Dim changes come back through
 * DimChangedDispatcher, and popups are either AlertDialogs held in fields or DialogFragments
 * tagged with their dialog id's ordinal.
 */
package com.samsung.android.app.galaxyraw.setting;

import app.camera.config.CameraFeature;
import com.samsung.android.compat.Sem;
import app.view.FeatureSupport;
import app.session.Device;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FileShareUtil;
import com.samsung.android.app.galaxyraw.util.PackageUtil;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Listens for clicks on the preferences passed to registerPreferenceClickListener. Setting-backed
 * items are wired by updatePreferenceAttr, and the rest by updatePreferencesAttr.
 */
public class PreferenceSettingFragment extends CameraPreferenceFragment implements Preference.OnPreferenceClickListener {
    private static final String TAG = "PrefSettingFragment";
    private CameraSettingActivity mActivity;
    /**
     * Category key taken from the arguments. scrollToCategory clears it only after a successful
     * scroll, so a failed lookup is retried on the next resume.
     */
    private String mCategoryKeyToScroll;
    /**
     * Key to highlight, taken from the arguments. onResume uses it once and then sets it to null,
     * so later resumes do not highlight again.
     */
    private String mHighlightKey;
    /**
     * Guards the find, dismiss and show sequence on the parent FragmentManager in
     * showCameraSettingDialog and dismissCameraSettingDialog, so the two cannot interleave on the
     * same tag.
     */
    private final Object mDialogFragmentLock = new Object();
    /**
     * Becomes true at the end of initialize. updatePreferencesAttr only pushes stored values into
     * widgets through setChecked once it is set.
     */
    private boolean mIsInitialized = false;
    /**
     * Starts from CameraSettings.isSecureCamera. It is cleared when onResume finds the keyguard
     * unlocked or when the keyguard dismiss request succeeds, and about_camera is re-added at that
     * point.
     */
    private boolean mIsSecureCamera = false;
    /**
     * True when WIDGET_CAMERA_ID holds a non-zero value. In that case removeUnusedSettingsItem
     * drops labs_feature.
     */
    private boolean mIsWidgetCamera = false;
    /**
     * These popups are held so that opening one again first dismisses the previous instance, and
     * so that onStop and onDestroy can close them.
     */
    private AlertDialog mDarkScreenTurnOffDialog = null;
    private AlertDialog mSendSOSMessageNoticeDialog = null;
    private AlertDialog mLocationTagDialog = null;
    /**
     * The dialog listeners below are created lazily, at most one of each, and registered with
     * CameraSettingDialog. onStop unregisters them and resets them to null.
     */
    private CameraSettings.CameraSettingDialogListener mEulaDialogListener = null;
    private CameraSettings.CameraSettingDialogListener mQSAppUpdateDialogListener = null;
    /**
     * Listener for FILE_SHARE_CONNECTION_STATUS. It is non-null exactly while it is registered
     * with the store.
     */
    private CameraSettings.CameraSettingChangedListener mCameraSettingChangedListener = null;
    private CameraSettings.CameraSettingDialogListener mChangeStorageDialogListener = null;
    /**
     * Every preference given mPreferenceChangeListener, so that onPause can clear the listener on
     * each of them.
     */
    private final List<Preference> mPreferenceChangeList = new ArrayList<>();
    /**
     * Every preference given this fragment as click listener, so that onPause can detach them.
     */
    private final List<Preference> mPreferenceClickList = new ArrayList<>();
    /**
     * Keys whose items live on the second-depth screen. onResume routes a highlight request for
     * one of them to showSecondDepthFragmentWithHighlight instead of highlighting here.
     */
    private final List<CameraSettings.Key> mSubSettingKeyList = new ArrayList<>();
    /**
     * Kept after lookup so that the preference can still be reached after it has been removed from
     * the screen. mAboutCameraPreference in particular is re-added when secure mode ends.
     */
    private Preference mStoragePreference;
    private Preference mAboutCameraPreference;
    private Preference mFileSharePreference;
    /**
     * Shared by all instances and filled once by the static initializer. DimChangedDispatcher
     * ignores dim events for keys that are not in this list.
     */
    private static final ArrayList<CameraSettings.Key> mDimNotifyList = new ArrayList<>();

    static {
        initDimNotifyList();
    }

    /**
     * Only logs. The fragment reads its inputs later, from the activity and the arguments, in
     * onCreatePreferences.
     */
    public PreferenceSettingFragment() {
        Log.v(TAG, "PreferenceSettingFragment");
    }

    public static PreferenceSettingFragment newInstance() {
        return new PreferenceSettingFragment();
    }

    /**
     * Reacts to dim events for listed keys by turning the key and its preference off when dimmed
     * and back on otherwise, then re-syncing the widget value and the summary.
     */
    private class DimChangedDispatcher implements CameraSettings.DimChangedListener {
        @Override
        public void onDimChanged(CameraSettings.Key key, boolean isDim) {
            if (mDimNotifyList.contains(key)) {
                Log.v(TAG, "onDimChanged   : " + key.name() + ", isDim=" + isDim);
                // The enabled state is set before updateSummary, because getSummary chooses
                // between the normal text and the dimmer explanation through isKeyEnabled.
                setKeyEnable(key, !isDim);
                setChecked(key);
                enablePreference(key, !isDim);
                updateSummary(key);
            }
        }
    }

    /**
     * Used by unregisterPreferenceClickListener to detach the click listener from each recorded
     * preference.
     */
    private class PreferenceActionConsumer implements Consumer<Preference> {
        @Override
        public void accept(Preference pref) {
            pref.setOnPreferenceClickListener(null);
        }
    }

    /**
     * Positive button of the dark-screen quick launch popup. It stores QUICK_LAUNCH as 3, writes 0
     * to the lcd_curtain system setting, logs the choice, and follows with the SOS notice when
     * emergency messages are enabled.
     */
    class PreferenceClickListener implements DialogInterface.OnClickListener {
        PreferenceClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Log.d(TAG, "set Quick launch mode. update setting db for double tab launch : 3");
            // 3 is the "on" value of the 3/2 pair that handlePreferenceChanged uses when
            // QUICK_LAUNCH already holds 2 or 3. The popup's dismiss listener reads this value to
            // decide whether the switch stays checked.
            mCameraSettings.set(CameraSettings.Key.QUICK_LAUNCH, 3);
            // Uses the activity's content resolver, so the fragment must still be attached when
            // the button is pressed.
            Settings.System.putInt(getActivity().getContentResolver(), "lcd_curtain", 0);
            SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6351");
            if (Util.isSendEmergencyMessageEnabled(getContext())) {
                showSOSMessageNoticePopup();
            }
        }
    }

    /**
     * OK button of the secure-lock location popup. It asks the keyguard to dismiss and, only on
     * success, leaves secure mode and continues the location-tag enabling path.
     */
    class PreferenceDialogClickListener implements DialogInterface.OnClickListener {
        PreferenceDialogClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(
                    Context.KEYGUARD_SERVICE);
            // When the keyguard service is unavailable, the click does nothing and location
            // tagging stays off.
            if (keyguardManager != null) {
                // The activity is captured now because the dismiss callback runs later.
                final AppCompatActivity activity = (AppCompatActivity) getActivity();
                keyguardManager.requestDismissKeyguard(getActivity(), new KeyguardManager.KeyguardDismissCallback() {
                    @Override
                    public void onDismissSucceeded() {
                        Log.d(TAG, "SECURE_LOCK_IN_LOCATION_TAG_FROM_SETTING Dialog - onDismissSucceeded");
                        // The device is unlocked at this point, so the item hidden in secure mode
                        // is shown again.
                        mIsSecureCamera = false;
                        if (mAboutCameraPreference != null) {
                            addPreference(mAboutCameraPreference);
                        }
                        // With the network location provider off, the accuracy guide dialog is
                        // shown, in its China variant when IS_COUNTRY_CHINA is set. Otherwise the
                        // location permission check runs with the same request code that
                        // isLocationTagEnabled and showEulaDialog use.
                        if (!((CameraSettingActivity) activity).isNetworkProviderEnabled()) {
                            if (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA)) {
                                showCameraSettingDialog(CameraSettings.SettingDialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY_FROM_SETTING);
                            } else {
                                showCameraSettingDialog(CameraSettings.SettingDialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY_FROM_SETTING);
                            }
                        } else {
                            if (!PermissionUtils.startCheckLocationPermission(activity,
                                    CameraSettings.SettingDialogId.SECURE_LOCK_IN_LOCATION_TAG_FROM_SETTING.ordinal(),
                                    2026)) {
                                // Reached when the permission check returns false. It records the
                                // first-launch flag as false and then asks the activity for high
                                // accuracy location mode.
                                SharedPreferencesHelper.savePreferences(activity.getApplicationContext(),
                                        "location_tag_first_launch_camera_key", false);
                                ((CameraSettingActivity) activity).requestHighAccuracyLocationMode();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Predicate form of isDependentOn, used by getPreferenceList to keep the preferences that
     * belong to one category key.
     */
    private class DecorationPredicate implements Predicate<Preference> {
        private String mDecoration;

        DecorationPredicate(String decoration) {
            mDecoration = decoration;
        }

        @Override
        public boolean test(Preference preference) {
            return isDependentOn(mDecoration, preference);
        }
    }

    /**
     * Returns true only when the preference has a dependency equal to the given string; a missing
     * dependency gives false. Across this fragment the dependency string names the parent
     * category.
     */
    static boolean isDependentOn(String decoration, Preference preference) {
        return preference.getDependency() != null && preference.getDependency().equals(decoration);
    }

    /**
     * The same instance has to be passed to both register and unregister, so it is created once
     * per fragment.
     */
    final CameraSettings.DimChangedListener mDimChangedListener = new DimChangedDispatcher();

    /**
     * Central change handler. It maps the preference key to a setting key and rejects the change
     * when there is none, so the widget keeps its old value. The instanceof checks run in order,
     * so a class matching several types goes to the first branch that matches.
     */
    private final Preference.OnPreferenceChangeListener mPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            CameraSettings.Key settingKey = mActivity.getKeyByPreferenceKey(preference.getKey());
            if (settingKey == null) {
                Log.v(TAG, "onPreferenceChange : settingKey is null");
                return false;
            }
            Log.v(TAG, "onPreferenceChange : key=" + settingKey.name() + ", value=" + newValue);
            if (preference instanceof SwitchListPreference) {
                return handlePreferenceChanged((SwitchListPreference) preference, newValue);
            } else if (preference instanceof CameraSwitchPreference) {
                return handlePreferenceChanged((CameraSwitchPreference) preference, newValue);
            } else if (preference instanceof SpinnerPreference) {
                return handlePreferenceChanged((SpinnerPreference) preference, newValue);
            } else if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue returns -1 for an unknown value. For values {"a","b"} and new
                // value "b", index 1 is stored and entries[1] becomes the summary; for "c", -1 is
                // stored and the summary is cleared.
                int index = listPreference.findIndexOfValue(newValue.toString());
                mCameraSettings.set(settingKey, index);
                CharSequence summary = index >= 0 ? listPreference.getEntries()[index] : null;
                listPreference.setSummary(summary);
            }
            return true;
        }
    };

    /**
     * Uses the preference's dependency as its parent category key. If that key names a
     * PreferenceCategory, the preference goes into it; otherwise it goes onto the root screen.
     */
    private void addPreference(Preference pref) {
        if (pref.getDependency() != null && findPreference(pref.getDependency()) instanceof PreferenceCategory) {
            PreferenceCategory category = findPreference(pref.getDependency());
            category.addPreference(pref);
        } else {
            getPreferenceScreen().addPreference(pref);
        }
    }

    /**
     * Adds back only the entries mapped to TRUE. HashMap iteration order is unspecified, so the
     * order of several additions is not fixed.
     */
    private void addPreference(HashMap<Preference, Boolean> prefList) {
        for (Map.Entry<Preference, Boolean> entry : prefList.entrySet()) {
            if (entry.getValue().equals(Boolean.TRUE)) {
                addPreference(entry.getKey());
            }
        }
    }

    /**
     * Mirror of addPreference. It removes the preference from its dependency category when there
     * is one, otherwise from the root screen.
     */
    private void removePreference(Preference pref) {
        if (pref.getDependency() != null && findPreference(pref.getDependency()) instanceof PreferenceCategory) {
            PreferenceCategory category = findPreference(pref.getDependency());
            category.removePreference(pref);
        } else {
            getPreferenceScreen().removePreference(pref);
        }
    }

    /**
     * Missing keys are skipped, so it can be called for items that were already removed or are
     * absent from the XML.
     */
    private void removePreference(CharSequence key) {
        Preference pref = findPreference(key);
        if (pref != null) {
            Log.v(TAG, "removePreference: preference=" + pref.getKey());
            removePreference(pref);
        }
    }

    /**
     * Removes every key in the map, whatever its value. Together with the addPreference overload
     * that follows it, this leaves TRUE entries reinserted and FALSE entries gone.
     */
    private void removeDuplicatedPreference(HashMap<Preference, Boolean> prefList) {
        for (Preference pref : prefList.keySet()) {
            removePreference(pref);
        }
    }

    /**
     * Preferences without a mapped setting key are left untouched.
     */
    private void setChecked(Preference pref) {
        CameraSettings.Key settingKey = mActivity.getKeyByPreferenceKey(pref.getKey());
        if (settingKey != null) {
            setChecked(settingKey);
        }
    }

    /**
     * Pushes the stored value into the widget by type. QUICK_LAUNCH counts as checked for 1 or 3,
     * while 0 and 2 leave it unchecked. PICTURE_SAVE_OPTION reads shared preferences with the
     * store's default value instead of the store. Spinners take the raw integer.
     */
    private void setChecked(CameraSettings.Key key) {
        Preference pref = findPreference(key);
        if (pref != null) {
            int settingValue = mCameraSettings.get(key);
            Log.v(TAG, "setChecked : " + key.name() + " value=" + settingValue);
            if (pref instanceof CameraSwitchPreference) {
                CameraSwitchPreference switchPref = (CameraSwitchPreference) pref;
                if (key == CameraSettings.Key.QUICK_LAUNCH) {
                    switchPref.setChecked(settingValue == 3 || settingValue == 1);
                } else if (key == CameraSettings.Key.PICTURE_SAVE_OPTION) {
                    switchPref.setChecked(Util.toBoolean(SharedPreferencesHelper.loadPreferences(getContext(),
                            key.getPreferenceKey(), mCameraSettings.getDefaultValue(key))));
                } else {
                    switchPref.setChecked(Util.toBoolean(settingValue));
                }
            } else if (pref instanceof SwitchListPreference) {
                ((SwitchListPreference) pref).setChecked(Util.toBoolean(settingValue));
            } else if (pref instanceof SpinnerPreference) {
                ((SpinnerPreference) pref).setValue(settingValue);
            }
        }
    }

    /**
     * Same as the overload above, but uses the supplied value. The log line still shows the stored
     * value, and PICTURE_SAVE_OPTION still reads shared preferences and ignores the argument.
     */
    private void setChecked(CameraSettings.Key key, int value) {
        Preference pref = findPreference(key);
        if (pref != null) {
            if (pref instanceof CameraSwitchPreference) {
                Log.v(TAG, "setChecked : " + key.name().toLowerCase(Locale.getDefault()) + " settingValue="
                        + mCameraSettings.get(key));
                if (key == CameraSettings.Key.QUICK_LAUNCH) {
                    ((CameraSwitchPreference) pref).setChecked(value == 3 || value == 1);
                } else if (key == CameraSettings.Key.PICTURE_SAVE_OPTION) {
                    ((CameraSwitchPreference) pref).setChecked(Util.toBoolean(SharedPreferencesHelper.loadPreferences(
                            getContext(), key.getPreferenceKey(), mCameraSettings.getDefaultValue(key))));
                } else {
                    ((CameraSwitchPreference) pref).setChecked(Util.toBoolean(value));
                }
            } else if (pref instanceof SwitchListPreference) {
                ((SwitchListPreference) pref).setChecked(Util.toBoolean(value));
            } else if (pref instanceof SpinnerPreference) {
                ((SpinnerPreference) pref).setValue(value);
            }
        }
    }

    /**
     * Collects, from the list the superclass provides, the preferences whose dependency equals the
     * given category key.
     */
    private List<Preference> getPreferenceList(String decoration) {
        return getPreferenceListIncludeCategory()
                .stream()
                .filter(new DecorationPredicate(decoration))
                .collect(Collectors.toList());
    }

    private Preference findPreference(CameraSettings.Key key) {
        return findPreference(key.getPreferenceKey());
    }

    /**
     * Missing preference gives "". An enabled key gives the normal text for the value. A disabled
     * key inside the camera_settings_key category gives "" when every item there is disabled, and
     * the dimmer explanation otherwise.
     */
    private CharSequence getSummary(CameraSettings.Key key, int value) {
        CharSequence summary;
        Preference pref = findPreference(key);
        if (pref == null) {
            Log.v(TAG, "getSummary : pref is null");
            return "";
        }
        if (isKeyEnabled(key)) {
            summary = getOriginalString(key, value);
        } else if (pref.getDependency().equals(getString(R.string.camera_settings_key))
                && isIntelligentDisabledAll()) {
            summary = "";
        } else {
            summary = getExclusiveString(mCameraSettings.getDimmers(key));
        }
        return summary;
    }

    /**
     * Appends the keys that DimChangedDispatcher reacts to; it is called from the static
     * initializer when the class loads.
     */
    public static void initDimNotifyList() {
        mDimNotifyList.add(CameraSettings.Key.SAVE_AS_FLIPPED);
        mDimNotifyList.add(CameraSettings.Key.SELFIE_TONE_MODE);
        mDimNotifyList.add(CameraSettings.Key.SELFIE_TONE_V2_MODE);
        mDimNotifyList.add(CameraSettings.Key.LOSSLESS_RAW_ENABLED);
        mDimNotifyList.add(CameraSettings.Key.ADAPTIVE_PIXEL_ENABLED);
        mDimNotifyList.add(CameraSettings.Key.HDR_ENABLED);
        mDimNotifyList.add(CameraSettings.Key.TRACKING_AF);
        mDimNotifyList.add(CameraSettings.Key.GUIDE_LINE);
        mDimNotifyList.add(CameraSettings.Key.LOCATION_TAG);
        mDimNotifyList.add(CameraSettings.Key.STORAGE);
        mDimNotifyList.add(CameraSettings.Key.QUICK_LAUNCH);
        mDimNotifyList.add(CameraSettings.Key.SHUTTER_SOUND);
        mDimNotifyList.add(CameraSettings.Key.TOUCH_VIBRATIONS);
        mDimNotifyList.add(CameraSettings.Key.LABS_FEATURE);
        mDimNotifyList.add(CameraSettings.Key.FOCAL_LENGTH_MM_FILM);
    }

    /**
     * Builds the list of keys that belong to the second-depth screen. PICTURE_SAVE_OPTION is
     * included only when at least one of the three listed camera features is supported.
     */
    private void initSubSettingKeyList() {
        mSubSettingKeyList.add(CameraSettings.Key.HEIF);
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_CAMERA) || FeatureSupport.isSupported(CameraFeature.SUPPORT_HEIF_FORMAT) || FeatureSupport.isSupported(CameraFeature.SUPPORT_WIDE_LENS_CORRECTION)) {
            mSubSettingKeyList.add(CameraSettings.Key.PICTURE_SAVE_OPTION);
        }
        mSubSettingKeyList.add(CameraSettings.Key.ZOOM_IN_MIC);
        mSubSettingKeyList.add(CameraSettings.Key.VOLUME_KEY_TO);
        mSubSettingKeyList.add(CameraSettings.Key.VOICE_CONTROL);
        mSubSettingKeyList.add(CameraSettings.Key.FLOATING_CAMERA_BUTTON);
        mSubSettingKeyList.add(CameraSettings.Key.PALM_DETECTION);
        mSubSettingKeyList.add(CameraSettings.Key.KEEP_CAMERA_MODE);
        mSubSettingKeyList.add(CameraSettings.Key.KEEP_FILTERS);
        mSubSettingKeyList.add(CameraSettings.Key.KEEP_SELFIE_ANGLE);
        mSubSettingKeyList.add(CameraSettings.Key.KEEP_PICTURE_SIZE);
        mSubSettingKeyList.add(CameraSettings.Key.KEEP_LAB_FEATURE);
    }

    /**
     * The XML has to be inflated first, because every later step finds or removes preferences on
     * that screen. Duplicate handling runs before the feature, support and unused pruning, and
     * mIsInitialized is set only after all of them.
     */
    private synchronized void initialize(String rootKey) {
        // Without full-screen preview support, any stored VIEW_MODE value is removed from shared
        // preferences, and updateFeaturedPreference later hides the item.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_PREVIEW_FIT_TO_FULL_SCREEN)) {
            String key = CameraSettings.Key.VIEW_MODE.getPreferenceKey();
            SharedPreferencesHelper.removePreferences(getContext(), key);
        }
        setPreferencesFromResource(R.xml.preference_settings, rootKey);
        updateDuplicatedPreference();
        updateFeaturedPreference();
        updateSupportedPreference();
        removeUnusedSettingsItem();
        mIsInitialized = true;
    }

    /**
     * Replaces any open copy of the popup. Its OK button runs PreferenceDialogClickListener, and
     * Cancel only closes the dialog, leaving location tagging off.
     */
    private void showLocationTagPopupInSecureLock() {
        if (mLocationTagDialog != null) {
            mLocationTagDialog.dismiss();
            mLocationTagDialog = null;
        }
        String preferenceTitle = getString(R.string.preference_category_location_tag_t);
        String alertDialogMessage = getString(R.string.location_tag_lock_screen_popup_off_t,
                getResources().getString(R.string.location_tag_lock_screen_popup_off_app_name_t));
        mLocationTagDialog = new AlertDialog.Builder(getActivity())
                .setTitle(preferenceTitle)
                .setMessage(alertDialogMessage)
                .setPositiveButton(getActivity().getString(R.string.ok_t), new PreferenceDialogClickListener())
                .setNegativeButton(getActivity().getString(android.R.string.cancel), null)
                .show();
    }

    /**
     * Shown when quick launch is switched on while the screen is dark. No value is stored here;
     * the stored value is written only by the positive button.
     */
    private void showDarkScreenTurnOffPopup() {
        if (mDarkScreenTurnOffDialog != null) {
            mDarkScreenTurnOffDialog.dismiss();
        }
        String quickLaunchTitle = getString(2131953561, getResources().getString(R.string.quick_launch_t));
        String quickLaunchSummary = getString(R.string.quick_launch_dialog_body_t,
                getResources().getString(R.string.quick_launch_option_double_press_any_key_t),
                getResources().getString(R.string.quick_launch_t));
        mDarkScreenTurnOffDialog = new AlertDialog.Builder(getActivity())
                .setTitle(quickLaunchTitle)
                .setMessage(quickLaunchSummary)
                .setPositiveButton(getActivity().getString(R.string.turn_on_t), new PreferenceClickListener())
                .setNegativeButton(getActivity().getString(R.string.common_cancel_t),
                        new DismissClickListener(0))
                .setOnDismissListener(dialog -> {
                    // Runs on every close. If OK stored 3, the switch stays checked. After Cancel
                    // or back the stored value is still not 3, so the switch is turned back off.
                    // This only happens when the power key variant is supported.
                    if (FeatureSupport.isSupported(CameraFeature.SUPPORT_POWER_KEY_QUICK_LAUNCH)) {
                        CameraSettings.Key key = CameraSettings.Key.QUICK_LAUNCH;
                        CameraSwitchPreference pref = findPreference(key.getPreferenceKey());
                        if (pref != null) {
                            pref.setChecked(mCameraSettings.get(key) == 3);
                        }
                    }
                })
                .show();

    }

    /**
     * Replaces any open copy. The single OK button uses DismissClickListener(1).
     */
    private void showSOSMessageNoticePopup() {
        if (mSendSOSMessageNoticeDialog != null) {
            mSendSOSMessageNoticeDialog.dismiss();
            mSendSOSMessageNoticeDialog = null;
        }
        mSendSOSMessageNoticeDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.quick_launch_and_sos_body_t)
                .setPositiveButton(getActivity().getString(R.string.ok_t),
                        new DismissClickListener(1))
                .show();
    }

    /**
     * Its parameters match DialogInterface.OnClickListener.onClick, so it can be used as a method
     * reference; both arguments are ignored.
     */
    static void logDarkScreenCancel(DialogInterface dialog, int which) {
        SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6350");
    }

    static void logSosNoticeConfirm(DialogInterface dialog, int which) {
        SamsungAnalyticsLogUtil.sendSALogForDialog("002", "6352");
    }

    /**
     * Bails out early when there is no activity, and finishes the activity in multi-window mode or
     * when there is no settings store. In those cases nothing is inflated.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        mActivity = (CameraSettingActivity) getActivity();
        if (mActivity == null) {
            Log.w(TAG, "onCreatePreferences : activity is null");
            return;
        }
        if (mActivity.isInMultiWindowMode()) {
            mActivity.finish();
            return;
        }

        mCameraSettings = mActivity.getCameraSettings();
        if (mCameraSettings == null) {
            Log.w(TAG, "Finish. CameraSettings is null.");
            mActivity.finish();
            return;
        }
        // Captured before initialize, because updateSupportedPreference hides about_camera only
        // while this flag is set.
        mIsSecureCamera = mCameraSettings.isSecureCamera();

        // Objects.requireNonNull throws when the fragment has no arguments bundle. A missing entry
        // simply yields null, which scrollToCategory and the highlight logic accept.
        mCategoryKeyToScroll = Objects.requireNonNull(getArguments()).getString("preferenceKeyToScroll");
        mHighlightKey = Objects.requireNonNull(getArguments()).getString("preferenceKey_search_highlight");
        // For example, WIDGET_CAMERA_ID 0 gives false, and 5 or -1 gives true.
        mIsWidgetCamera = (mCameraSettings.get(CameraSettings.Key.WIDGET_CAMERA_ID) == 0) ? false : true;
        // The sub-setting list must exist before onResume, where isSubCameraSettingKey reads it.
        initSubSettingKeyList();
        initialize(rootKey);
    }

    /**
     * Re-reads the store from the activity on every resume and finishes the activity when it is
     * missing, before any listener is registered on it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        mCameraSettings = ((CameraSettingActivity) getActivity()).getCameraSettings();
        if (mCameraSettings == null) {
            Log.w(TAG, "Finish. CameraSettings is null.");
            getActivity().finish();
            return;
        }
        // Secure mode ends as soon as the keyguard is found unlocked, and the hidden about_camera
        // item is restored.
        if (mIsSecureCamera) {
            boolean isLockScreen = Util.isKeyguardLocked(mActivity);
            if (!isLockScreen) {
                mIsSecureCamera = false;
                addPreference(mAboutCameraPreference);
            }
        }
        // Registers here and unregisters in onPause, so dim events reach only a resumed fragment.
        registerDimChangedListener();
        updatePreferencesAttr();
        scrollToCategory();
        // A highlight for a second-depth key opens that screen with the highlight; any other key
        // is highlighted in this list.
        if (isSubCameraSettingKey(mHighlightKey)) {
            CameraSettings.Key key = mActivity.getKeyByPreferenceKey(mHighlightKey);
            if (key != null) {
                mActivity.showSecondDepthFragmentWithHighlight(key);
            }
        } else {
            applyHighlight(mHighlightKey);
        }
        // Clearing the key stops later resumes from repeating the highlight or reopening the
        // second-depth screen.
        mHighlightKey = null;
    }

    /**
     * Scrolls once to the requested category. If the category or the list view is missing, the key
     * is kept so a later resume can try again.
     */
    private void scrollToCategory() {
        if (mCategoryKeyToScroll == null) {
            return;
        }
        Preference pref = getPreferenceScreen().findPreference(mCategoryKeyToScroll);
        if (pref == null) {
            Log.w(TAG, "scrollToCategory: returned because preference is not exist");
            return;
        }
        RecyclerView recyclerView = getListView();
        if (recyclerView == null) {
            Log.w(TAG, "scrollToCategory: returned because list view is null");
            return;
        }
        // getScrollPosition translates the preference into an adapter position for the
        // RecyclerView.
        recyclerView.scrollToPosition(getScrollPosition(pref));
        mCategoryKeyToScroll = null;
    }

    /**
     * Hands the list view to the activity's floating toolbar setup, but only when hosted by
     * CameraSettingActivity and the list exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof CameraSettingActivity) {
            RecyclerView recyclerView = getListView();
            if (recyclerView != null) {
                ((CameraSettingActivity)getActivity()).setupFloatingToolbar(recyclerView);
            }
        }
    }

    /**
     * Updates both the switch and the stored LOCATION_TAG only when the switch differs from the
     * requested state. Without the preference, nothing is stored.
     */
    public void setLocationTag(boolean locationTag) {
        CameraSettings.Key key = CameraSettings.Key.LOCATION_TAG;
        CameraSwitchPreference pref = findPreference(key.getPreferenceKey());
        if (pref != null && locationTag != pref.isChecked()) {
            pref.setChecked(locationTag);
            mCameraSettings.set(key, Util.toInt(locationTag));
        }
    }

    /**
     * Tells handlePreferenceChanged whether turning location tagging on may proceed. China without
     * the service returns true with no dialog. Secure mode shows the lock popup and returns false.
     * A disabled network provider shows the accuracy guide and returns false. China shows the EULA
     * flow and returns true. Otherwise it starts the permission check and returns true.
     */
    private boolean isLocationTagEnabled() {
        Log.v(TAG, "isLocationTagEnabled, mIsSecureCamera : " + mIsSecureCamera);
        if (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA) && !PackageUtil.isGoogleServiceEnabled(getContext())) {
            Log.v(TAG, "isLocationTagEnabled : Google Service is disable, return.");
            return true;
        } else if (mIsSecureCamera) {
            showLocationTagPopupInSecureLock();
            return false;
        }
        CameraSettings.SettingDialogId dialogId = FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA)
                ? CameraSettings.SettingDialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY_FROM_SETTING
                : CameraSettings.SettingDialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY_FROM_SETTING;
        if (!((CameraSettingActivity) getActivity()).isNetworkProviderEnabled()) {
            showCameraSettingDialog(dialogId);
            return false;
        } else if (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA)) {
            showEulaDialog();
            return true;
        } else {
            PermissionUtils.startCheckLocationPermission(getActivity(), dialogId.ordinal(), 2026);
            return true;
        }
    }

    /**
     * Registers the same listener instance that unregisterDimChangedListener later removes.
     */
    private void registerDimChangedListener() {
        mCameraSettings.registerAllDimChangedListener(mDimChangedListener);
    }

    /**
     * Only clears listeners; the recorded list itself is not emptied here.
     */
    private void unregisterPreferenceChangeListener() {
        mPreferenceChangeList.forEach(PreferenceSettingFragment::clearPreferenceChangeListener);
    }

    static void clearPreferenceChangeListener(Preference preference) {
        preference.setOnPreferenceChangeListener(null);
    }

    /**
     * The preference is recorded so that onPause can detach the listener again.
     */
    private void registerPreferenceChangeListener(Preference preference) {
        preference.setOnPreferenceChangeListener(mPreferenceChangeListener);
        mPreferenceChangeList.add(preference);
    }

    /**
     * The fragment itself handles the click, and the preference is recorded for
     * unregisterPreferenceClickListener.
     */
    private void registerPreferenceClickListener(Preference preference) {
        preference.setOnPreferenceClickListener(this);
        mPreferenceClickList.add(preference);
    }

    private void unregisterPreferenceClickListener() {
        mPreferenceClickList.forEach(new PreferenceActionConsumer());
    }

    /**
     * Tolerates a null store, since onPause can follow an onResume that finished early.
     */
    private void unregisterDimChangedListener() {
        if (mCameraSettings != null) {
            mCameraSettings.unregisterAllDimChangedListener(mDimChangedListener);
        }
    }

    /**
     * The XOR is true when the default shooting mode is supported for exactly one of the two flag
     * values; for example, true and false gives true, and true and true gives false. In that case
     * a category is dropped unless a boolean resource is set; otherwise the two selfie items are
     * removed.
     */
    private void removeUnusedSettingsItem() {
        if (CameraShootingMode.isSupported(mCameraSettings.getDefaultShootingMode(), false)
                ^ CameraShootingMode.isSupported(mCameraSettings.getDefaultShootingMode(), true)) {
            if (!getContext().getResources().getBoolean(2131034124)) {
                PreferenceCategory category = getPreferenceScreen().findPreference(getString(2131952446));
                getPreferenceScreen().removePreference(category);
            }
        } else {
            removePreference("smart_selfie_angle");
            removePreference("selfie_tone_mode");
        }
        // These items are removed on every device, regardless of feature flags.
        removePreference(CameraSettings.Key.TOUCH_VIBRATIONS.getPreferenceKey());
        removePreference(CameraSettings.Key.HOLD_CAMERA_BUTTON_TO.getPreferenceKey());
        removePreference(CameraSettings.Key.PICTURE_FORMAT.getPreferenceKey());
        removePreference(CameraSettings.Key.DNG_COMPRESSION.getPreferenceKey());
        removePreference(CameraSettings.Key.PICTURE_SAVE_OPTION.getPreferenceKey());
        removePreference(CameraSettings.Key.STORAGE.getPreferenceKey());
        // Widget camera sessions hide labs_feature in addition to the feature check in
        // updateFeaturedPreference.
        if (mIsWidgetCamera) {
            removePreference("labs_feature");
        }
    }

    /**
     * Hides the items whose camera feature is missing. QUICK_LAUNCH goes only when neither the
     * home key nor the power key variant is supported, while save_options and
     * customization_service are always removed.
     */
    private void updateFeaturedPreference() {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_OBJECT_TRACKING_AF)) {
            String key = CameraSettings.Key.TRACKING_AF.getPreferenceKey();
            removePreference(key);
        }
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_PREVIEW_FIT_TO_FULL_SCREEN)) {
            String key = CameraSettings.Key.VIEW_MODE.getPreferenceKey();
            removePreference(key);
        }
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_HOME_KEY_QUICK_LAUNCH) && !FeatureSupport.isSupported(CameraFeature.SUPPORT_POWER_KEY_QUICK_LAUNCH)) {
            String key = CameraSettings.Key.QUICK_LAUNCH.getPreferenceKey();
            removePreference(key);
        }
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_SHUTTER_SOUND_MENU)) {
            String key = CameraSettings.Key.SHUTTER_SOUND.getPreferenceKey();
            removePreference(key);
        }
        removePreference("save_options");
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_ADAPTIVE_PIXEL)) {
            String key = CameraSettings.Key.ADAPTIVE_PIXEL_ENABLED.getPreferenceKey();
            removePreference(key);
        }
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_SELFIE_TONE_MODE)) {
            String key = CameraSettings.Key.SELFIE_TONE_MODE.getPreferenceKey();
            removePreference(key);
        }
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)) {
            removePreference("labs_feature");
        }

        // TOUCH_VIBRATIONS is also hidden when the platform integer is below 2903.
        if (Sem.semPlatformInt() < 2903) {
            String key = CameraSettings.Key.TOUCH_VIBRATIONS.getPreferenceKey();
            removePreference(key);
        }

        removePreference("customization_service");
    }

    /**
     * Returns false as soon as any preference in the camera_settings_key category maps to an
     * enabled key. Preferences without a mapping are skipped, so an empty category returns true.
     */
    private boolean isIntelligentDisabledAll() {
        for (Preference pref : getPreferenceList(getString(R.string.camera_settings_key))) {
            CameraSettings.Key key = mActivity.getKeyByPreferenceKey(pref.getKey());
            if (key != null && (isKeyEnabled(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Setting-backed items open their second-depth screen by key. Other items are routed by key
     * string, and a null key does nothing. Returning false lets the preference's own click
     * handling continue.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        CameraSettings.Key settingKey = mActivity.getKeyByPreferenceKey(key);
        Log.i(TAG, "onPreferenceClick - prefKey:" + key + ", settingKey:" + (settingKey != null ? settingKey.name() : "null"));
        if (settingKey != null) {
            mActivity.showSecondDepthFragment(settingKey);
        } else if (key != null) {
            switch (key) {
                // Reset asks for confirmation through a dialog fragment instead of resetting
                // directly.
                case "reset_settings":
                    showCameraSettingDialog(CameraSettings.SettingDialogId.CONFIRM_RESET);
                    break;
                case "contact_us":
                    // In secure mode a dialog fragment is shown instead of opening the contact
                    // activity.
                    if (mIsSecureCamera) {
                        showCameraSettingDialog(CameraSettings.SettingDialogId.SECURE_LOCK_IN_CONTACT_US);
                    } else {
                        mActivity.startContactUsActivity();
                    }
                    break;
                // Any other unmapped key opens the second-depth screen by its string key.
                default:
                    mActivity.showSecondDepthFragment(key);
                    break;
            }
        }
        return false;
    }

    /**
     * Writes a CameraSwitchPreference change to the store. newValue is cast to Boolean, so
     * switches must report Boolean values. A false return rejects the change and leaves the widget
     * as it was.
     */
    private boolean handlePreferenceChanged(CameraSwitchPreference pref, Object newValue) {
        CameraSettings.Key settingKey = mActivity.getKeyByPreferenceKey(pref.getKey());
        if (settingKey == null) {
            Log.v(TAG, "handlePreferenceChanged : settingKey is null");
            return false;
        }
        Boolean checked = (Boolean) newValue;
        switch (settingKey) {
            // QUICK_LAUNCH keeps to its current pair: while it holds 2 or 3 it toggles between 3
            // (on) and 2 (off), and otherwise between 1 and 0. For example, holding 2 and checked
            // on a dark screen opens the popup without storing; on a normal screen it stores 3.
            // Holding 0 and checked stores 1.
            case QUICK_LAUNCH:
                int quickLaunchValue = mCameraSettings.get(CameraSettings.Key.QUICK_LAUNCH);
                if (quickLaunchValue == 3 || quickLaunchValue == 2) {
                    if (checked && Util.isDarkScreen(getContext())) {
                        showDarkScreenTurnOffPopup();
                    } else {
                        if (checked && Util.isSendEmergencyMessageEnabled(getContext())) {
                            showSOSMessageNoticePopup();
                        }
                        mCameraSettings.set(CameraSettings.Key.QUICK_LAUNCH, checked ? 3 : 2);
                    }
                } else {
                    mCameraSettings.set(CameraSettings.Key.QUICK_LAUNCH, checked ? 1 : 0);
                }
                break;
            // Enabling can be refused by isLocationTagEnabled, and then the switch is forced off.
            // When it returns true, 1 is stored at once, and a later EULA negative or cancel turns
            // it back off through setLocationTag.
            case LOCATION_TAG:
                if (checked && !isLocationTagEnabled()) {
                    pref.setChecked(false);
                    return false;
                }
                mCameraSettings.set(CameraSettings.Key.LOCATION_TAG, Util.toInt(checked));
                break;
            // HDR is stored regardless of the enabled state, and the switch is set explicitly as
            // well.
            case HDR_ENABLED:
                mCameraSettings.set(CameraSettings.Key.HDR_ENABLED, Util.toInt(checked));
                pref.setChecked(checked);
                break;
            // Disabled keys are not written, yet the method still returns true.
            default:
                if (isKeyEnabled(settingKey)) {
                    mCameraSettings.set(settingKey, Util.toInt(checked));
                }
                break;
        }
        return true;
    }

    /**
     * Writes a SwitchListPreference change and then refreshes its checked state and summary.
     * isChanged is true when the stored value already equals the requested one. It is computed
     * before the write, because the write makes the two equal.
     */
    private boolean handlePreferenceChanged(SwitchListPreference pref, Object newValue) {
        CameraSettings.Key settingKey = mActivity.getKeyByPreferenceKey(pref.getKey());
        if (settingKey == null) {
            Log.v(TAG, "handlePreferenceChanged : settingKey is null");
            return false;
        }
        Boolean isChecked = (Boolean) newValue;
        boolean isChanged = mCameraSettings.get(settingKey) == Util.toInt(isChecked);
        mCameraSettings.set(settingKey, Util.toInt(isChecked));
        switch (settingKey) {
            // Stored 0 and checked gives isChanged false, so the file share activity is requested.
            // Unchecking, or a value that is already stored, drops the connection listener and
            // clears the summary.
            case FILE_SHARE:
                pref.setChecked(isChecked);
                if (isChecked && !isChanged) {
                    mActivity.requestStartFileShareActivity();
                } else {
                    setFileShareConnectionListener(false);
                    pref.setSummary("");
                }
                break;
            // The guide line summary is built from GUIDE_LINE_TYPE, not from the on or off value.
            case GUIDE_LINE:
                pref.setChecked(isChecked);
                pref.setSummary(getSummary(settingKey, mCameraSettings.get(CameraSettings.Key.GUIDE_LINE_TYPE)));
                break;
            default:
                pref.setChecked(isChecked);
                pref.setSummary(getSummary(settingKey, Util.toInt(isChecked)));
                break;
        }
        return true;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric value, so spinner values
     * must be integer strings. The new value is stored only while the key is enabled.
     */
    private boolean handlePreferenceChanged(SpinnerPreference pref, Object newValue) {
        CameraSettings.Key settingKey = mActivity.getKeyByPreferenceKey(pref.getKey());
        if (settingKey == null) {
            Log.v(TAG, "handlePreferenceChanged : settingKey is null");
            return false;
        }
        int value = Integer.parseInt(newValue.toString());
        if (isKeyEnabled(settingKey)) {
            mCameraSettings.set(settingKey, value);
        }
        return true;
    }

    /**
     * Routes a setting-backed preference to its typed updater. Any other class throws, so every
     * mapped preference inside a category must be one of these five types.
     */
    private void updatePreferenceAttr(Preference preference) {
        if (preference instanceof CameraSwitchPreference) {
            updatePreferenceAttr((CameraSwitchPreference) preference);
        } else if (preference instanceof SummaryPreference) {
            updatePreferenceAttr((SummaryPreference) preference);
        } else if (preference instanceof SwitchListPreference) {
            updatePreferenceAttr((SwitchListPreference) preference);
        } else if (preference instanceof SpinnerPreference) {
            updatePreferenceAttr((SpinnerPreference) preference);
        } else if (preference instanceof SettingPreference) {
            updatePreferenceAttr((SettingPreference) preference);
        } else {
            throw new RuntimeException("updatePreferenceAttr : [" + preference + "] set by unknown preference.");
        }
    }

    /**
     * Sets the default value and event id. HDR and QUICK_LAUNCH get their checked state here; the
     * other switches rely on setChecked in updatePreferencesAttr.
     */
    private void updatePreferenceAttr(CameraSwitchPreference preference) {
        CameraSettings.Key settingKey = mActivity.getKeyByPreferenceKey(preference.getKey());
        if (settingKey == null) {
            Log.v(TAG, "updatePreferenceAttr : settingKey is null");
            return;
        }
        preference.setDefaultValue(mCameraSettings.getDefaultValue(settingKey));
        preference.setEventId(getEventId(settingKey.getPreferenceKey()));

        int settingValue = mCameraSettings.get(settingKey);
        if (settingKey == CameraSettings.Key.HDR_ENABLED) {
            preference.setChecked(Util.toBoolean(settingValue));
        } else if (settingKey == CameraSettings.Key.QUICK_LAUNCH) {
            // For a non-owner user, quick launch is shown disabled and unchecked, whatever value
            // is stored.
            boolean checked = false;
            if (Util.isOwner()) {
                checked = settingValue == 3 || settingValue == 1;
                preference.setChecked(checked);
            } else {
                preference.setEnabled(false);
                preference.setChecked(false);
            }
        }
        // When disabled, ADAPTIVE_PIXEL_ENABLED shows a zoom explanation that depends on the
        // picture ratio. Ratio 0 picks one of two ultra-high-res strings by feature, and any other
        // ratio gets the super resolution text. LOSSLESS_RAW_ENABLED gets a fixed text, and all
        // other keys use getSummary.
        if (settingKey == CameraSettings.Key.ADAPTIVE_PIXEL_ENABLED && !isKeyEnabled(settingKey)) {
            int ratio = CameraResolution.getPictureRatio(mCameraSettings.getCameraResolution());
            if (ratio == 0) {
                if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_PRO_ULTRA_HIGH_RESOLUTION)) {
                    preference.setSummary(R.string.zoom_level_ultra_high_res_x200_t);
                } else {
                    preference.setSummary(R.string.zoom_level_ultra_high_res_x400_t);
                }
            } else {
                preference.setSummary(R.string.super_res_zoom_summary_t);
            }
        } else if (settingKey == CameraSettings.Key.LOSSLESS_RAW_ENABLED && !isKeyEnabled(settingKey)) {
            preference.setSummary(R.string.keep_camera_settings_text_one_t);
        } else {
            preference.setSummary(getSummary(settingKey, settingValue));
        }
    }

    /**
     * Applies the default value, event id, click listener, checked state and summary, then handles
     * each key. Only HDR_ENABLED, FILE_SHARE and GUIDE_LINE are accepted; any other key throws.
     */
    private void updatePreferenceAttr(SwitchListPreference preference) {
        CameraSettings.Key settingKey = mActivity.getKeyByPreferenceKey(preference.getKey());
        if (settingKey == null) {
            Log.v(TAG, "updatePreferenceAttr : settingKey is null");
            return;
        }
        ColorStateList summaryColorLight = getActivity().getResources().getColorStateList(R.color.preference_textcolor_light, getActivity().getTheme());
        preference.setDefaultValue(mCameraSettings.getDefaultValue(settingKey));
        preference.setEventId(getEventId(settingKey.getPreferenceKey()));
        // The click listener lets a tap on the item body open its second-depth screen through
        // onPreferenceClick, separately from the switch.
        registerPreferenceClickListener(preference);

        int settingValue = mCameraSettings.get(settingKey);
        preference.setChecked(Util.toBoolean(settingValue));
        preference.setSummary(getSummary(settingKey, settingValue));

        switch (settingKey) {
            case HDR_ENABLED:
                Sem.seslSetSummaryColor(preference, summaryColorLight);
                preference.setSubEventId("5123");
                break;
            // An enabled file share keeps the connection listener registered so the summary can
            // follow the connected device. When disabled, the listener is dropped and the summary
            // is blanked.
            case FILE_SHARE:
                Sem.seslSetSummaryColor(preference, summaryColorLight);
                if (Util.toBoolean(settingValue)) {
                    setFileShareConnectionListener(true);
                } else {
                    setFileShareConnectionListener(false);
                    preference.setSummary("");
                }
                preference.setSubEventId("0223");
                break;
            // Replaces the summary built above with one derived from GUIDE_LINE_TYPE.
            case GUIDE_LINE:
                settingValue = mCameraSettings.get(CameraSettings.Key.GUIDE_LINE_TYPE);
                Sem.seslSetSummaryColor(preference, summaryColorLight);
                preference.setSummary(getSummary(settingKey, settingValue));
                break;
            default:
                throw new RuntimeException("updatePreferenceAttr : [" + settingKey.toString() + "] not set event id for logging.");
        }
    }

    /**
     * Every spinner gets its value and event id. Only STORAGE and PICTURE_SAVE_OPTION get a
     * summary and a sub event id, and other keys fall through.
     */
    private void updatePreferenceAttr(SpinnerPreference preference) {
        CameraSettings.Key settingKey = mActivity.getKeyByPreferenceKey(preference.getKey());
        if (settingKey == null) {
            Log.v(TAG, "updatePreferenceAttr : settingKey is null");
            return;
        }
        ColorStateList summaryColorLight = getActivity().getResources().getColorStateList(R.color.preference_textcolor_light, getActivity().getTheme());
        int settingValue = mCameraSettings.get(settingKey);
        Sem.seslSetSummaryColor(preference, summaryColorLight);
        preference.setEventId(getEventId(settingKey.getPreferenceKey()));
        preference.setValue(settingValue);
        switch (settingKey) {
            case STORAGE:
                // updateSpinnerSummary looks the preference up again by key and also sets the
                // dimmer description.
                updateSpinnerSummary(settingKey);
                preference.setSubEventId("5056");
                break;
            case PICTURE_SAVE_OPTION:
                // Shows the entry currently selected by the value set above.
                preference.setSummary(preference.getEntry());
                preference.setSubEventId("0202");
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same getSummary text for both the visible summary and the description.
     */
    private void updatePreferenceAttr(SummaryPreference preference) {
        CameraSettings.Key settingKey = mActivity.getKeyByPreferenceKey(preference.getKey());
        if (settingKey == null) {
            Log.v(TAG, "updatePreferenceAttr : settingKey is null");
            return;
        }
        ColorStateList summaryColorLight = getActivity().getResources().getColorStateList(R.color.preference_textcolor_light, getActivity().getTheme());
        Sem.seslSetSummaryColor(preference, summaryColorLight);
        int settingValue = mCameraSettings.get(settingKey);
        preference.setSummary(getSummary(settingKey, settingValue));
        preference.setSummaryDescription(getSummary(settingKey, settingValue));
    }

    /**
     * Every SettingPreference gets an event id, the click listener and the light summary color.
     * Only LABS_FEATURE gets a summary, built from its stored value.
     */
    private void updatePreferenceAttr(SettingPreference preference) {
        CameraSettings.Key settingKey = mActivity.getKeyByPreferenceKey(preference.getKey());
        if (settingKey == null) {
            Log.v(TAG, "updatePreferenceAttr : key is null");
            return;
        }
        preference.setEventId(getEventId(settingKey.getPreferenceKey()));
        registerPreferenceClickListener(preference);
        ColorStateList summaryColorLight = getActivity().getResources().getColorStateList(R.color.preference_textcolor_light, getActivity().getTheme());
        Sem.seslSetSummaryColor(preference, summaryColorLight);
        int settingValue = mCameraSettings.get(settingKey);
        switch (settingKey) {
            case LABS_FEATURE:
                preference.setSummary(getSummary(settingKey, settingValue));
                preference.setSummaryDescription(getSummary(settingKey, settingValue));
                break;
            default:
                break;
        }
    }

    /**
     * Compares by preference key string with Objects.equals, so a null argument raises no
     * exception.
     */
    private boolean isSubCameraSettingKey(String key) {
        for (CameraSettings.Key subCameraSettingKey : mSubSettingKeyList) {
            if (Objects.equals(subCameraSettingKey.getPreferenceKey(), key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes or caches items based on device and runtime support. The file share item is cached
     * only when supported, and storage is tinted and then removed when there is no microSD slot or
     * no external SD card is mounted.
     */
    private void updateSupportedPreference() {
        ColorStateList summaryColorLight = getActivity().getResources().getColorStateList(R.color.preference_textcolor_light, getActivity().getTheme());
        if (!FileShareUtil.isFileShareSupported(getContext())) {
            removePreference("file_share");
        } else {
            mFileSharePreference = findPreference("file_share");
        }
        if (!PackageUtil.isSamsungManagerVersionSupported(getContext())) {
            removePreference("contact_us");
        }
        mStoragePreference = findPreference(CameraSettings.Key.STORAGE.getPreferenceKey());
        if (mStoragePreference != null) {
            Sem.seslSetSummaryColor(mStoragePreference, summaryColorLight);
            if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_MICRO_SD_SLOT) || !StorageUtils.isExternalSdStorageMounted()) {
                removePreference(CameraSettings.Key.STORAGE.getPreferenceKey());
            }
        }
        // In secure mode the about item is cached and then removed, so that onResume or the
        // keyguard dismiss callback can add the same instance back.
        if (mIsSecureCamera) {
            mAboutCameraPreference = findPreference("about_camera");
            if (mAboutCameraPreference != null) {
                removePreference(mAboutCameraPreference);
            }
        }
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_SAVE_IMAGE_FORMAT_OPTION)) {
            String key = CameraSettings.Key.PICTURE_SAVE_OPTION.getPreferenceKey();
            removePreference(key);
        }

        removePreference("how_to_use");

        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_REVIEW)) {
            String key = CameraSettings.Key.REVIEW.getPreferenceKey();
            removePreference(key);
        }

        // A stored 0 for SUPPORTS_FOCAL_LENGTH_35MM_FILM hides the focal length item.
        if (mCameraSettings.get(CameraSettings.Key.SUPPORTS_FOCAL_LENGTH_35MM_FILM) == 0) {
            String key = CameraSettings.Key.FOCAL_LENGTH_MM_FILM.getPreferenceKey();
            removePreference(key);
        }

        // With auto HDR support, the manual HDR item is removed entirely.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_AUTO_HDR)) {
            removePreference(CameraSettings.Key.HDR_ENABLED.getPreferenceKey());
        }
    }

    /**
     * A null service state removes the item. "OK" shows the description with the account name,
     * "USER_NOT_ENABLE_RUBIN_IN_DEVICE" shows its own message, and any other state shows the
     * generic description.
     */
    private void updateCustomizationService() {
        String customizationServiceState = Util.getCustomizationServiceState(getContext());
        if (customizationServiceState == null) {
            Log.e(TAG, "updateCustomizationService - There is no rubin!!");
            removePreference("customization_service");
            return;
        }

        String samsungAccountName = Util.getSamsungAccountName(getContext());
        Log.i(TAG, "updateCustomizationService - customizationServiceState : " + customizationServiceState + ", SA Name : " + samsungAccountName);

        String summary;
        switch (customizationServiceState) {
            case "OK":
                summary = getString(R.string.customization_service_description_with_slash_t, samsungAccountName);
                break;
            case "USER_NOT_ENABLE_RUBIN_IN_DEVICE":
                summary = getString(R.string.customization_service_user_not_enable_service_t);
                break;
            default:
                summary = getString(R.string.customization_service_description_t);
                break;
        }

        // The lookup result is cast, so the item with this key must be a
        // CustomizationServicePreference.
        CustomizationServicePreference customizationServicePreference = ((CustomizationServicePreference) findPreference("customization_service"));
        customizationServicePreference.setCustomizationDescription(summary);
    }

    /**
     * Registering is idempotent: a second call while a listener exists does nothing. Unregistering
     * resets the field to null, so the next register creates a fresh listener.
     */
    private void setFileShareConnectionListener(boolean isRegister) {
        Log.v(TAG, "setFileShareConnectionListener : " + isRegister);
        if (isRegister) {
            if (mCameraSettingChangedListener == null) {
                // When the status converts to true, the summary shows the device name saved in
                // shared preferences, or the connect prompt if none is saved. Otherwise it shows
                // the connect prompt.
                mCameraSettingChangedListener = (key, oldValue, newValue) -> {
                    if (mFileSharePreference != null) {
                        if (Util.toBoolean(newValue)) {
                            Device device = SharedPreferencesHelper.loadPreferences(getContext(),
                                    "file_share_connected_device");
                            mFileSharePreference.setSummary(device != null ? device.getDeviceName() : getString(R.string.connect_device));
                        } else {
                            mFileSharePreference.setSummary(getString(R.string.connect_device));
                        }
                    }
                };
                mCameraSettings.registerCameraSettingChangedListener(CameraSettings.Key.FILE_SHARE_CONNECTION_STATUS, mCameraSettingChangedListener);
            }
        } else {
            if (mCameraSettingChangedListener != null) {
                mCameraSettings.unregisterCameraSettingChangedListener(CameraSettings.Key.FILE_SHARE_CONNECTION_STATUS, mCameraSettingChangedListener);
                mCameraSettingChangedListener = null;
            }
        }
    }

    /**
     * Handles HDR, which can appear twice in the XML. When the auto HDR menu is supported, the
     * CameraSwitchPreference copy is marked TRUE (kept) and the SwitchListPreference copy FALSE
     * (dropped). Preferences are collected first and changed afterwards, because removing while
     * indexing the categories would shift the indices.
     */
    private void updateDuplicatedPreference() {
        HashMap<Preference, Boolean> prefList = new HashMap<Preference, Boolean>();
        for (int i1 = 0; i1 < getPreferenceScreen().getPreferenceCount(); i1++) {
            if (getPreferenceScreen().getPreference(i1) instanceof PreferenceCategory) {
                PreferenceCategory prefCategory = (PreferenceCategory) getPreferenceScreen().getPreference(i1);
                for (int i2 = 0; i2 < prefCategory.getPreferenceCount(); i2++) {
                    Preference pref = prefCategory.getPreference(i2);
                    CameraSettings.Key settingKey = mActivity.getKeyByPreferenceKey(pref.getKey());
                    if (settingKey != null) {
                        switch (settingKey) {
                            case HDR_ENABLED:
                                if (FeatureSupport.isSupported(CameraFeature.SUPPORT_AUTO_HDR_MENU)) {
                                    if (pref instanceof CameraSwitchPreference) {
                                        prefList.put(pref, true);
                                    } else if (pref instanceof SwitchListPreference) {
                                        prefList.put(pref, false);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        // Both marked copies are removed, and then the TRUE copy is re-added under its dependency
        // category or the root screen.
        removeDuplicatedPreference(prefList);
        addPreference(prefList);
    }

    /**
     * Walks only preferences nested one level inside categories, so top-level items that are not
     * categories are skipped. Each one gets the change listener. Mapped items go to the typed
     * updaters, and unmapped ones get the color, the click listener, an event id and key-specific
     * setup.
     */
    private void updatePreferencesAttr() {
        for (int i1 = 0; i1 < getPreferenceScreen().getPreferenceCount(); i1++) {
            if (getPreferenceScreen().getPreference(i1) instanceof PreferenceCategory) {
                PreferenceCategory prefCategory = (PreferenceCategory) getPreferenceScreen().getPreference(i1);
                for (int i2 = 0; i2 < prefCategory.getPreferenceCount(); i2++) {
                    Preference preference = prefCategory.getPreference(i2);
                    registerPreferenceChangeListener(preference);
                    // Widget values are pushed only after initialize has finished.
                    if (mIsInitialized) {
                        setChecked(preference);
                    }
                    if (mActivity.getKeyByPreferenceKey(preference.getKey()) != null) {
                        updatePreferenceAttr(preference);
                    } else {
                        ColorStateList summaryColorLight = getActivity().getResources()
                                .getColorStateList(R.color.preference_textcolor_light, getActivity().getTheme());
                        Sem.seslSetSummaryColor(preference, summaryColorLight);
                        registerPreferenceClickListener(preference);
                        if (preference.getKey() != null) {
                            // Only these two classes have an event id applied for unmapped keys.
                            if (preference instanceof SettingPreference){
                                ((SettingPreference)preference).setEventId(getEventId(preference.getKey()));
                            } else if (preference instanceof CustomizationServicePreference) {
                                ((CustomizationServicePreference)preference).setEventId(getEventId(preference.getKey()));
                            }
                            switch (preference.getKey()) {
                                case "about_camera":
                                    // The about item's title is built from a format string plus
                                    // the camera name, and the update badge is refreshed.
                                    preference.setTitle(getString(R.string.about_app_s, getString(R.string.camera_t)));
                                    updateAboutCameraBadge();
                                    break;

                                case "customization_service":
                                    updateCustomizationService();
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The summary always shows the normal text for the stored value. The description is empty
     * while the key is enabled and holds the dimmer explanation while it is disabled.
     */
    private void updateSpinnerSummary(CameraSettings.Key key) {
        Preference pref = findPreference(key.getPreferenceKey());
        if (pref instanceof SpinnerPreference) {
            SpinnerPreference spinnerPref = (SpinnerPreference) pref;
            spinnerPref.setSummary(getOriginalString(key, mCameraSettings.get(key)));
            spinnerPref.setDescription(isKeyEnabled(key) ? "" : getSummary(key, mCameraSettings.get(key)));
        }
    }

    /**
     * Casts the lookup result, so the preference must be a SwitchListPreference; updateSummary
     * calls it only after that check. GUIDE_LINE reads GUIDE_LINE_TYPE, as elsewhere.
     */
    private void updateSwitchListSummary(CameraSettings.Key key) {
        SwitchListPreference pref = (SwitchListPreference) findPreference(key.getPreferenceKey());
        if (pref == null) {
            Log.e(TAG, "updateSwitchListSummary return, pref is null");
            return;
        }
        int settingValue = key.equals(CameraSettings.Key.GUIDE_LINE) ? mCameraSettings.get(CameraSettings.Key.GUIDE_LINE_TYPE) : mCameraSettings.get(key);
        pref.setSummary(getOriginalString(key, settingValue));
        pref.setDescription(isKeyEnabled(key) ? "" : getSummary(key, settingValue));
    }

    /**
     * Routes to the updater for the widget type. Other types get getSummary directly, and a
     * missing preference is ignored.
     */
    private void updateSummary(CameraSettings.Key key) {
        Preference pref = findPreference(key.getPreferenceKey());
        if (pref != null) {
            if (pref instanceof SpinnerPreference) {
                updateSpinnerSummary(key);
            } else if (pref instanceof SwitchListPreference) {
                updateSwitchListSummary(key);
            } else {
                pref.setSummary(getSummary(key, mCameraSettings.get(key)));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(TAG, "onStart");
    }

    /**
     * Detaches every listener onResume attached, so no store or widget callbacks reach a paused
     * fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
        unregisterDimChangedListener();
        unregisterPreferenceChangeListener();
        unregisterPreferenceClickListener();
    }

    /**
     * Closes both quick launch popups, unregisters the lazily created dialog listeners and the
     * file share listener, and dismisses each tagged dialog fragment before calling super.onStop.
     */
    @Override
    public void onStop() {
        Log.i(TAG, "onStop");
        if (mDarkScreenTurnOffDialog != null) {
            mDarkScreenTurnOffDialog.dismiss();
            mDarkScreenTurnOffDialog = null;
        }
        if (mSendSOSMessageNoticeDialog != null) {
            mSendSOSMessageNoticeDialog.dismiss();
            mSendSOSMessageNoticeDialog = null;
        }
        if (mEulaDialogListener != null) {
            CameraSettingDialog.unregisterCameraSettingDialogListener(mEulaDialogListener);
            mEulaDialogListener = null;
        }
        if (mChangeStorageDialogListener != null) {
            CameraSettingDialog.unregisterCameraSettingDialogListener(mChangeStorageDialogListener);
            mChangeStorageDialogListener = null;
        }
        if (mQSAppUpdateDialogListener != null) {
            CameraSettingDialog.unregisterCameraSettingDialogListener(mQSAppUpdateDialogListener);
            mQSAppUpdateDialogListener = null;
        }
        setFileShareConnectionListener(false);
        dismissCameraSettingDialog(CameraSettings.SettingDialogId.CONFIRM_RESET);
        dismissCameraSettingDialog(CameraSettings.SettingDialogId.GPS_EULA_FROM_SETTING);
        dismissCameraSettingDialog(CameraSettings.SettingDialogId.GPS_EULA_CHINA_FROM_SETTING);
        dismissCameraSettingDialog(CameraSettings.SettingDialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY_FROM_SETTING);
        dismissCameraSettingDialog(CameraSettings.SettingDialogId.LOCATION_TAG_GUIDE_CHINA_IMPROVE_ACCURACY_FROM_SETTING);
        dismissCameraSettingDialog(CameraSettings.SettingDialogId.QUICK_SHARE_APP_UPDATE);
        super.onStop();
    }

    /**
     * The location popup is dismissed here rather than in onStop. The file share call does nothing
     * if onStop already unregistered, because the field is then null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        if (mLocationTagDialog != null) {
            mLocationTagDialog.dismiss();
            mLocationTagDialog = null;
        }
        setFileShareConnectionListener(false);
    }

    /**
     * Dialog fragments are tagged with the id's ordinal as a string. dismissAllowingStateLoss also
     * works after the state has been saved.
     */
    private void dismissCameraSettingDialog(CameraSettings.SettingDialogId id) {
        synchronized (mDialogFragmentLock) {
            FragmentManager fm = getParentFragmentManager();
            DialogFragment oldFragment = (DialogFragment) fm.findFragmentByTag(Integer.toString(id.ordinal()));
            if (oldFragment != null) {
                oldFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Dismisses any open dialog with the same tag and then shows a new one. If show throws
     * IllegalStateException, the error is logged and no dialog appears.
     */
    public void showCameraSettingDialog(CameraSettings.SettingDialogId id) {
        synchronized (mDialogFragmentLock) {
            Log.i(TAG, "showCameraSettingDialog - id : " + id.name());
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            DialogFragment oldFragment = (DialogFragment) getParentFragmentManager().findFragmentByTag(Integer.toString(id.ordinal()));
            if (oldFragment != null) {
                oldFragment.dismissAllowingStateLoss();
            }
            DialogFragment newFragment = CameraSettingDialog.newInstance(id);
            try {
                newFragment.show(ft, Integer.toString(id.ordinal()));
            } catch (IllegalStateException e) {
                Log.e(TAG, "showCameraSettingDialog : " + e.toString());
            }
        }
    }

    /**
     * Negative saves change_storage_setting_dialog_enabled as false, positive stores STORAGE as 1,
     * and cancel does nothing. The listener is registered once and removed in onStop.
     */
    public void showChangeStorageSettingDialog() {
        if (mChangeStorageDialogListener == null) {
            mChangeStorageDialogListener = new CameraSettings.CameraSettingDialogListener() {

                @Override
                public void onNegativeButtonClicked(CameraSettings.SettingDialogId id) {
                    SharedPreferencesHelper.savePreferences(getContext(), "change_storage_setting_dialog_enabled", false);
                }

                @Override
                public void onPositiveButtonClicked(CameraSettings.SettingDialogId id) {
                    mCameraSettings.set(CameraSettings.Key.STORAGE, 1);
                }

                @Override
                public void onCancelDialog(CameraSettings.SettingDialogId id) {

                }
            };
            CameraSettingDialog.registerCameraSettingDialogListener(mChangeStorageDialogListener);
        }
        showCameraSettingDialog(CameraSettings.SettingDialogId.CHANGE_STORAGE_SETTING);
    }

    /**
     * Does nothing unless IS_COUNTRY_CHINA is set. When the permission check returns false, it
     * registers once a listener that turns location tagging off on negative or cancel, then shows
     * the EULA dialog.
     */
    public void showEulaDialog() {
        if (!FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA)) {
            return;
        }
        CameraSettings.SettingDialogId dialogId = CameraSettings.SettingDialogId.GPS_EULA_CHINA_FROM_SETTING;
        if (!PermissionUtils.startCheckLocationPermission(getActivity(), dialogId.ordinal(), 2026)) {
            if (mEulaDialogListener == null) {
                mEulaDialogListener = new CameraSettings.CameraSettingDialogListener() {

                    @Override
                    public void onNegativeButtonClicked(CameraSettings.SettingDialogId id) {
                        setLocationTag(false);
                    }

                    @Override
                    public void onCancelDialog(CameraSettings.SettingDialogId id) {
                        setLocationTag(false);
                    }
                };
                CameraSettingDialog.registerCameraSettingDialogListener(mEulaDialogListener);
            }
            showCameraSettingDialog(dialogId);
        }
    }

    /**
     * Stores 0 and then re-reads it into the switch through setChecked, so the widget matches the
     * store.
     */
    public void disableFileShare() {
        mCameraSettings.set(CameraSettings.Key.FILE_SHARE, 0);
        setChecked(mFileSharePreference);
    }

    /**
     * Turns file share off before asking for the app update. The registered listener opens the
     * update intent from FileShareUtil only on the positive button.
     */
    public void showRenraRenAppUpdateDialog() {
        disableFileShare();
        if (mQSAppUpdateDialogListener == null) {
            mQSAppUpdateDialogListener = new CameraSettings.CameraSettingDialogListener() {
                @Override
                public void onPositiveButtonClicked(CameraSettings.SettingDialogId id) {
                    startActivity(FileShareUtil.getRenraRenAppUpdateIntent());
                }
            };
            CameraSettingDialog.registerCameraSettingDialogListener(mQSAppUpdateDialogListener);
        }
        showCameraSettingDialog(CameraSettings.SettingDialogId.QUICK_SHARE_APP_UPDATE);
    }

    /**
     * Reads update_badge_enabled from shared preferences, defaulting to false when it was never
     * saved.
     */
    private boolean isAboutCameraBadgeEnabled() {
        return SharedPreferencesHelper.loadPreferences(mActivity.getApplicationContext(), "update_badge_enabled", false);
    }

    /**
     * Shows the badge layout when the flag is set. Setting resource 0 removes the widget layout,
     * so no badge is drawn.
     */
    public void updateAboutCameraBadge() {
        Preference pref = findPreference("about_camera");
        if (pref != null) {
            if (isAboutCameraBadgeEnabled()) {
                pref.setWidgetLayoutResource(R.layout.preference_update_badge);
            } else {
                pref.setWidgetLayoutResource(0);
            }
        }
    }
}
