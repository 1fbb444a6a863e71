/*
 * Shows the save-options settings screen for three camera settings keys (HEIF, wide lens
 * correction and picture format), which onCreate maps from preference key strings in
 * mSettingKeyMap. onStart takes CameraSettings from the hosting SubCameraSettingActivity, drops
 * unsupported entries and one of the two picture-format entries, attaches the change listener and
 * fills each switch's state and summary. onResume fetches the settings again, feeds every mapped
 * key to a SaveOptionsKeyConsumer and adds click listeners to non-switch entries; onPause and
 * onStop remove those click listeners. Switch changes are written straight into CameraSettings,
 * while clicking the picture-format entry opens ProPictureFormatActivity with the settings
 * parceled.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import com.samsung.android.compat.Sem;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SaveOptionsFragment extends CameraPreferenceFragment
        implements LifecycleObserver, Preference.OnPreferenceClickListener {
    private static final String TAG = "SaveOptionsFragment";
    /**
     * Set in onAttach only when the host implements DestroySettingFragmentListener, and reset to
     * null in onDetach.
     */
    private DestroySettingFragmentListener mDestroySettingFragmentListener;
    /**
     * Search-highlight key from the arguments. It is applied once in onResume and then cleared, so
     * later resumes do not highlight again.
     */
    private String mHighlightKey;
    /**
     * Preferences given the change listener, which onDestroy clears. Each onStart appends again
     * without clearing the list, so entries may repeat; setting a null listener twice does no
     * harm.
     */
    private final ArrayList<Preference> mPreferenceList = new ArrayList<>();
    /**
     * Maps each preference key string to its settings key. Any preference whose key is not one of
     * the three mapped keys gets null back.
     */
    private final HashMap<String, CameraSettings.Key> mSettingKeyMap = new HashMap<>();
    private final List<Preference> mPreferenceClickList = new ArrayList<>();
    /**
     * Guard against starting ProPictureFormatActivity twice, for example on a double tap; onResume
     * resets it after returning.
     */
    private boolean mIsSubActivityStarted = false;
    /**
     * Held in a field so that unregistering passes the very object that was registered.
     */
    private final CameraSettings.DimChangedListener mDimChangedListener = (key, isDim) -> handleDimChanged(this, key, isDim);
    /**
     * Only switch preferences are acted on: the switch is updated and the setting is written
     * through Util.toInt. Returning true accepts the new value for every preference.
     */
    private final Preference.OnPreferenceChangeListener mPreferenceChangeListener =
            new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    String prefKey = preference.getKey();
                    CameraSettings.Key settingKey = mSettingKeyMap.get(prefKey);
                    Log.v(TAG, "onPreferenceChange : key=" + prefKey.toLowerCase(Locale.getDefault()) + ", value="
                            + newValue);

                    if (preference instanceof CameraSwitchPreference) {
                        // The cast assumes switch preferences report a Boolean value.
                        boolean isChecked = (boolean) newValue;
                        ((CameraSwitchPreference) preference).setChecked(isChecked);
                        mCameraSettings.set(settingKey, Util.toInt(isChecked));
                    }

                    return true;
                }
            };

    /**
     * Removes the preference from the category named by its dependency key when that key resolves
     * to a PreferenceCategory, and from the root screen otherwise. An unknown key does nothing.
     */
    private void removePreference(CharSequence key) {
        Preference preference = findPreference(key);
        if (preference != null) {
            String depKey = preference.getDependency();
            if (depKey == null || !(findPreference(depKey) instanceof PreferenceCategory)) {
                getPreferenceScreen().removePreference(preference);
            } else {
                PreferenceCategory category = (PreferenceCategory) findPreference(depKey);
                category.removePreference(preference);
            }
        }
    }

    /**
     * Same removal rule as the key-based overload, but the caller must pass a non-null preference.
     */
    private void removePreference(Preference preference) {
        String depKey = preference.getDependency();
        if (depKey == null || !(findPreference(depKey) instanceof PreferenceCategory)) {
            getPreferenceScreen().removePreference(preference);
        } else {
            PreferenceCategory category = (PreferenceCategory) findPreference(depKey);
            category.removePreference(preference);
        }
    }

    /**
     * Static wrappers around private members. handleDimChanged backs mDimChangedListener, and the
     * two clear methods serve as method references in the unregister methods.
     */
    public static void unregisterDimListener(SaveOptionsFragment settingFragment,
                                             CameraSettings.Key key) {
        settingFragment.removeDimListener(key);
    }

    public static void clearPreferenceChangeListener(Preference preference) {
        clearChangeListener(preference);
    }

    public static void handleDimChanged(SaveOptionsFragment settingFragment, CameraSettings.Key key,
                                        boolean z) {
        settingFragment.onDimChanged(key, z);
    }

    public static void registerDimListener(SaveOptionsFragment settingFragment,
                                           CameraSettings.Key key) {
        settingFragment.addDimListener(key);
    }

    public static void clearPreferenceClickListener(Preference preference) {
        clearClickListener(preference);
    }

    /**
     * Returns the live map, not a copy, typed as a raw HashMap.
     */
    public static HashMap getSettingKeyMap(SaveOptionsFragment saveOptionsFragment) {
        return saveOptionsFragment.mSettingKeyMap;
    }

    /**
     * While the key is enabled, the summary is the text for its value; otherwise it is built from
     * the settings currently dimming this key.
     */
    private CharSequence getSummary(CameraSettings.Key key, int value) {
        return isKeyEnabled(key) ? getOriginalString(key, value)
                : getExclusiveString(mCameraSettings.getDimmers(key));
    }

    /**
     * setKeyEnable runs before updateSummary, whose getSummary checks isKeyEnabled, so the summary
     * matches the new dim state.
     */
    private void onDimChanged(CameraSettings.Key key, boolean isDim) {
        Log.v(TAG, "onDimChanged : " + key.name().toLowerCase(Locale.getDefault()) + ", isDim=" + isDim);
        setKeyEnable(key, !isDim);
        setChecked(key);
        enablePreference(key, !isDim);
        updateSummary(key);
    }

    private void removeDimListener(CameraSettings.Key key) {
        mCameraSettings.unregisterDimChangedListener(key, mDimChangedListener);
    }

    private void addDimListener(CameraSettings.Key key) {
        mCameraSettings.registerDimChangedListener(key, mDimChangedListener);
    }

    private static void clearChangeListener(Preference pref) {
        pref.setOnPreferenceChangeListener(null);
    }

    private static void clearClickListener(Preference pref) {
        pref.setOnPreferenceClickListener(null);
    }

    public static SaveOptionsFragment newInstance(Bundle bundle) {
        SaveOptionsFragment fragment = new SaveOptionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void registerPreferenceChangeListener(Preference pref) {
        pref.setOnPreferenceChangeListener(mPreferenceChangeListener);
        mPreferenceList.add(pref);
    }

    private void registerPreferenceClickListener(Preference pref) {
        pref.setOnPreferenceClickListener(this);
        mPreferenceClickList.add(pref);
    }

    /**
     * Only switch preferences are touched. Picture format is read from SharedPreferences, with the
     * CameraSettings default as fallback, instead of from CameraSettings.
     */
    private void setChecked(CameraSettings.Key key) {
        Preference preference = findPreference(key.getPreferenceKey());
        if (preference != null && preference instanceof CameraSwitchPreference) {
            int value = mCameraSettings.get(key);
            if (key.equals(CameraSettings.Key.PICTURE_FORMAT)) {
                value = SharedPreferencesHelper.loadPreferences(getContext(),
                        key.getPreferenceKey(), mCameraSettings.getDefaultValue(key));
            }
            Log.v(TAG, "setChecked : " + key.name().toLowerCase(Locale.getDefault()) + " " + value);
            ((CameraSwitchPreference) preference).setChecked(Util.toBoolean(value));
        }
    }

    private void startProPictureFormatActivity() {
        Log.i(TAG, "startProPictureFormatActivity");
        if (mIsSubActivityStarted) {
            Log.v(TAG, "startProPictureFormatActivity : Ignored. already sub activity was started");
            return;
        }
        // Set before launching so that further clicks are ignored until onResume.
        mIsSubActivityStarted = true;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(getActivity(), ProPictureFormatActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing ProPictureFormatActivity on top of the task
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle cameraSettingBundle = new Bundle();
        // The parcel is refreshed first so that the activity receives the current values. They are
        // nested under "setting" inside the "camera-parcel" bundle extra.
        mCameraSettings.updateParcel();
        cameraSettingBundle.putParcelable("setting", mCameraSettings.getParcelable());
        intent.putExtra("camera-parcel", cameraSettingBundle);
        startActivity(intent);
    }

    private void unregisterPreferenceChangeListener() {
        mPreferenceList.forEach(SaveOptionsFragment::clearPreferenceChangeListener);
    }

    private void unregisterPreferenceClickListener() {
        mPreferenceClickList.forEach(SaveOptionsFragment::clearPreferenceClickListener);
        // Clearing the list makes the later call from onStop, after onPause, a no-op.
        mPreferenceClickList.clear();
    }

    /**
     * Picture format can appear both as a switch and as a SettingPreference. When raw-only picture
     * format is supported, the switch is removed and the SettingPreference stays, and onResume
     * later makes it clickable to open the format activity. Otherwise the SettingPreference is
     * removed. Only top-level preferences of the screen are scanned.
     */
    private void updateDuplicatedPreference() {
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            CameraSettings.Key key = mSettingKeyMap.get(preference.getKey());
            if (key == CameraSettings.Key.PICTURE_FORMAT) {
                if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_RAW_ONLY_PICTURE_FORMAT)) {
                    if (preference instanceof CameraSwitchPreference) {
                        removePreference(preference);
                    }
                } else if (preference instanceof SettingPreference) {
                    removePreference(preference);
                }

            }
        }
    }

    /**
     * Every switch on the screen must use one of the mapped keys, or this throws. Picture format
     * takes its checked value from SharedPreferences, like setChecked.
     */
    private void updatePreferenceAttr(CameraSwitchPreference pref) {
        CameraSettings.Key key = mSettingKeyMap.get(pref.getKey());
        if (key == null) {
            throw new RuntimeException("updatePreferenceAttr : key is null");
        }
        pref.setDefaultValue(mCameraSettings.getDefaultValue(key));
        int value = mCameraSettings.get(key);
        if (key == CameraSettings.Key.PICTURE_FORMAT) {
            value = SharedPreferencesHelper.loadPreferences(getContext(),
                    key.getPreferenceKey(), mCameraSettings.getDefaultValue(key));
        }
        pref.setChecked(Util.toBoolean(value));
        pref.setEventId(getEventId(key.getPreferenceKey()));
        pref.setSummary(getSummary(key, value));
    }

    /**
     * Horizontal padding comes from FoldUtil. It is skipped while the fragment has no context.
     */
    private void updateStandardView() {
        if (getContext() != null) {
            int padding = FoldUtil.getPaddingSetting(getContext());
            Sem.setPadding(this, padding, 0, padding, 0);
        }
    }

    /**
     * Reads the value from the same source as setChecked, then chooses the summary text through
     * getSummary.
     */
    private void updateSummary(CameraSettings.Key key) {
        Preference preference = findPreference(key.getPreferenceKey());
        if (preference != null) {
            int value;
            if (key == CameraSettings.Key.PICTURE_FORMAT) {
                value = SharedPreferencesHelper.loadPreferences(getContext(),
                        key.getPreferenceKey(), mCameraSettings.getDefaultValue(key));
            } else {
                value = mCameraSettings.get(key);
            }
            preference.setSummary(getSummary(key, value));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof DestroySettingFragmentListener) {
            mDestroySettingFragmentListener = (DestroySettingFragmentListener) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        if (FoldUtil.isDeviceTypeFold()) {
            updateStandardView();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Finishing does not return early, so the key map below is still filled.
        if (getActivity().isInMultiWindowMode()) {
            getActivity().finish();
        }

        mSettingKeyMap.put(CameraSettings.Key.HEIF.getPreferenceKey(), CameraSettings.Key.HEIF);
        mSettingKeyMap.put(CameraSettings.Key.WIDE_LENS_CORRECTION.getPreferenceKey(), CameraSettings.Key.WIDE_LENS_CORRECTION);
        mSettingKeyMap.put(CameraSettings.Key.PICTURE_FORMAT.getPreferenceKey(), CameraSettings.Key.PICTURE_FORMAT);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        Log.v(TAG, "onCreatePreferences");
        setPreferencesFromResource(R.xml.save_options_preference, rootKey);

        // getArguments must be non-null, as newInstance ensures. A missing highlight key yields
        // null.
        mHighlightKey = getArguments()
                .getString("preferenceKey_search_highlight");

        if (FoldUtil.isDeviceTypeFold()) {
            updateStandardView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");
        unregisterPreferenceChangeListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mDestroySettingFragmentListener != null) {
            mDestroySettingFragmentListener = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v(TAG, "onPause");
        if (mCameraSettings != null) {
            // The consumer is built with 1 here and with 0 in onResume. It only runs when onStart
            // or onResume actually obtained settings.
            mSettingKeyMap.values().forEach(new SaveOptionsKeyConsumer(this, 1));
        }
        unregisterPreferenceClickListener();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final CameraSettings.Key key = mSettingKeyMap.get(preference.getKey());
        Log.i(TAG, "onPreferenceClick - key :"
                + (key != null ? key.name() : "null"));
        if (key != null) {
            switch (key) {
                case PICTURE_FORMAT:
                    startProPictureFormatActivity();
                    break;
                default:
                    break;
            }
        }
        // Returning false leaves the click unhandled, so the preference's default handling still
        // runs.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
        // The host must be a SubCameraSettingActivity. Settings are fetched again because the
        // instance set in onStart may no longer be current.
        mCameraSettings = ((SubCameraSettingActivity) getActivity()).getCameraSettings();
        if (mCameraSettings == null) {
            Log.e(TAG, "Finish. CameraSettings is null.");
            getActivity().finish();
            return;
        }

        mSettingKeyMap.values().forEach(new SaveOptionsKeyConsumer(this, 0));
        // Switches are skipped because the change listener already handles them.
        for (int j = 0; j < getPreferenceScreen().getPreferenceCount(); j++) {
            Preference preference = getPreferenceScreen().getPreference(j);
            if (!(preference instanceof CameraSwitchPreference)) {
                registerPreferenceClickListener(preference);
            }
        }
        applyHighlight(mHighlightKey);
        mHighlightKey = null;
        // Re-arms the launch guard once the user is back from ProPictureFormatActivity.
        mIsSubActivityStarted = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(TAG, "onStart");

        SubCameraSettingActivity activity = (SubCameraSettingActivity) getActivity();
        if (activity == null) {
            Log.w(TAG, "onStart : activity is null");
            return;
        }

        if (activity.isInMultiWindowMode()) {
            activity.finish();
            return;
        }

        mCameraSettings = activity.getCameraSettings();
        if (mCameraSettings == null) {
            Log.e(TAG, "Activity finish - CameraSettings is null.");
            getActivity().finish();
            return;
        }

        ((SubCameraSettingActivity) getActivity()).setSubCameraSettingTitle(getString(R.string.camera_save_options_title));
        SamsungAnalyticsLogUtil.setSAScreenId("507");

        // Unsupported features are removed before listeners are attached, so removed entries never
        // get them.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_HEIF_FORMAT)) {
            removePreference(CameraSettings.Key.HEIF.getPreferenceKey());
        }
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_WIDE_LENS_CORRECTION)) {
            removePreference(CameraSettings.Key.WIDE_LENS_CORRECTION.getPreferenceKey());
        }

        // Must run before the loop so that the discarded picture-format entry is not registered or
        // updated.
        updateDuplicatedPreference();

        for (int j = 0; j < getPreferenceScreen().getPreferenceCount(); j++) {
            Preference preference = getPreferenceScreen().getPreference(j);
            registerPreferenceChangeListener(preference);
            if (preference instanceof CameraSwitchPreference) {
                updatePreferenceAttr((CameraSwitchPreference) preference);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        unregisterPreferenceClickListener();

        // Only on a foldable's main screen in pop-over mode is the host asked to destroy this
        // fragment. That requires the host to implement DestroySettingFragmentListener.
        if (FoldUtil.isDeviceTypeFold() &&
                FoldUtil.isMainScreen() && Sem.semIsPopOver(getResources().getConfiguration())) {
            mDestroySettingFragmentListener.destroySettingFragment();
        }
    }
}
