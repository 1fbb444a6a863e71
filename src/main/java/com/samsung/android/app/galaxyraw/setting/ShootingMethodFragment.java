/*
 * Builds a settings screen of shooting-method switches plus one spinner, and ties each preference
 * to a camera setting key through a map from preference key to setting key. The map is filled in
 * onCreate. In onStart, preferences are removed according to feature support, and the rest get the
 * shared change listener and their first values. Dim listeners on each mapped key are registered
 * in onResume and removed in onPause. User changes go through one change listener into the camera
 * settings object, and dim changes come back through applyDimChange, which refreshes enabled
 * state, checked state and summaries.
 */
package com.samsung.android.app.galaxyraw.setting;

import app.camera.config.CameraFeature;
import com.samsung.android.compat.Sem;
import app.camera.config.CameraUiFeature;
import app.view.FeatureSupport;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.speech.SemSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ShootingMethodFragment extends CameraPreferenceFragment implements LifecycleObserver {
    private static final String TAG = "ShootingMethodFragment";

    /**
     * Maps preference key strings to setting keys. The change listener and updatePreferenceAttr
     * look keys up here, and its values decide which keys get dim listeners. On a folded device
     * with sub-display support it holds the sub-display floating button key instead of the main
     * one.
     */
    private final HashMap<String, CameraSettings.Key> mSettingKeyMap = new HashMap<>();

    /**
     * One shared instance, so the same reference reaches both registerDimChangedListener and
     * unregisterDimChangedListener for every key.
     */
    private final CameraSettings.DimChangedListener mDimChangedListener = this::applyDimChange;
    private DestroySettingFragmentListener mDestroySettingFragmentListener;
    /**
     * Holds each preference that got the change listener in onStart, so onDestroy can detach the
     * listener from every one of them.
     */
    private final ArrayList<Preference> mPreferenceList = new ArrayList<>();

    /**
     * Read from the arguments in onCreatePreferences, used by the next onResume, then cleared so
     * later resumes do not highlight again.
     */
    private String mHighlightKey;

    private final Preference.OnPreferenceChangeListener mPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The preference key is turned back into its setting key through mSettingKeyMap, so
            // every preference wired in onStart must have a map entry.
            String key = preference.getKey();
            CameraSettings.Key settingKey = mSettingKeyMap.get(key);
            Log.v(TAG, "onPreferenceChange : key=" + settingKey.toString() + ", value=" + newValue);

            // The spinner reports its choice as a string, which is stored as an integer. Switch
            // values are booleans stored through Util.toInt. Returning true lets the preference
            // accept the new value.
            if (settingKey.equals(CameraSettings.Key.VOLUME_KEY_TO)) {
                mCameraSettings.set(settingKey, Integer.valueOf(newValue.toString()));
            } else {
                if (settingKey.equals(CameraSettings.Key.FLOATING_CAMERA_BUTTON) || settingKey.equals(CameraSettings.Key.FLOATING_CAMERA_BUTTON_SUB_LCD)) {
                    // The floating button's stored position is written or cleared before the
                    // setting itself changes.
                    updateFloatingShutterButtonPosition((boolean) newValue);
                }
                if (preference instanceof CameraSwitchPreference) {
                    CameraSwitchPreference switchPreference = (CameraSwitchPreference) preference;
                    boolean value = (boolean) newValue;
                    switchPreference.setChecked(value);
                    mCameraSettings.set(settingKey, Util.toInt(value));
                }
            }
            return true;
        }
    };

    /**
     * Starts from the base entries array. When the volume control panel is supported, it appends
     * two entries formatted from the same template with different arguments. The result becomes
     * the spinner's visible list.
     */
    private CharSequence[] addVolumeKeyEntriesToList() {
        String[] volumeKeyEntries = getResources().getStringArray(2130903072);
        List<String> entries = new ArrayList<>(Arrays.asList(volumeKeyEntries));

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VOLUME_CONTROL_PANEL)) {
            entries.add(getString(2131952418, getString(2131953373)));
            entries.add(getString(2131952418, getString(2131952693)));
        }

        return entries.toArray(new CharSequence[0]);
    }

    /**
     * An enabled key shows the text for its current value. A dimmed key instead shows text built
     * from the keys that dim it.
     */
    private CharSequence getSummary(CameraSettings.Key key, int value) {
        if (isKeyEnabled(key)) {
            return getOriginalString(key, value);
        } else {
            return getExclusiveString(mCameraSettings.getDimmers(key));
        }
    }

    /**
     * Called by the settings object when a key is dimmed or undimmed. The enabled flag is updated
     * first so that isKeyEnabled, used by the summary code below, sees the new state. The spinner
     * key needs both its summary and its description refreshed, while switches only need the
     * summary.
     */
    void applyDimChange(CameraSettings.Key key, boolean isDim) {
        Log.v(TAG, "onDimChanged : " + key.name().toLowerCase(Locale.getDefault()) + ", isDim=" + isDim);
        setKeyEnable(key, !isDim);
        setChecked(key);
        enablePreference(key, !isDim);
        if (key == CameraSettings.Key.VOLUME_KEY_TO) {
            updateSpinnerSummary(key);
        } else {
            updateSummary(key);
        }
    }

    void unregisterDimListener(CameraSettings.Key key) {
        mCameraSettings.unregisterDimChangedListener(key, mDimChangedListener);
    }

    void registerDimListener(CameraSettings.Key key) {
        mCameraSettings.registerDimChangedListener(key, mDimChangedListener);
    }

    /**
     * Static so it can serve as a method reference over mPreferenceList.
     */
    static void clearPreferenceChangeListener(Preference preference) {
        preference.setOnPreferenceChangeListener(null);
    }

    public static ShootingMethodFragment newInstance(Bundle bundle) {
        ShootingMethodFragment fragment = new ShootingMethodFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void registerPreferenceChangeListener(Preference preference) {
        preference.setOnPreferenceChangeListener(mPreferenceChangeListener);
        mPreferenceList.add(preference);
    }

    /**
     * A preference whose dependency names a category is removed from that category; any other is
     * removed from the screen root. A key with no matching preference is ignored, so repeated
     * removal does nothing.
     */
    private void removePreference(CharSequence key) {
        final Preference preference = findPreference(key);
        if (preference != null) {
            String categoryKey = preference.getDependency();
            if (categoryKey != null && findPreference(categoryKey) instanceof PreferenceCategory) {
                PreferenceCategory category = (PreferenceCategory) findPreference(categoryKey);
                category.removePreference(preference);
            } else {
                getPreferenceScreen().removePreference(preference);
            }
        }
    }

    /**
     * Only switch preferences are synced from the stored value; the spinner and keys with no
     * preference are skipped.
     */
    private void setChecked(CameraSettings.Key key) {
        final Preference preference = findPreference(key.getPreferenceKey());
        if (preference != null && preference instanceof CameraSwitchPreference) {
            Log.v(TAG, "setChecked : " + key.name().toLowerCase(Locale.getDefault()) + " " + mCameraSettings.get(key));
            CameraSwitchPreference switchPreference = (CameraSwitchPreference) preference;
            switchPreference.setChecked(Util.toBoolean(mCameraSettings.get(key)));
        }
    }

    private void unregisterPreferenceChangeListener() {
        mPreferenceList.forEach(ShootingMethodFragment::clearPreferenceChangeListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the host activity implements it; otherwise the field
        // stays null.
        if (context instanceof DestroySettingFragmentListener) {
            mDestroySettingFragmentListener = (DestroySettingFragmentListener) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On foldable devices the side padding depends on the current screen, so it is recomputed
        // after each configuration change.
        if (FoldUtil.isDeviceTypeFold()) {
            updateStandardView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In multi-window mode the host activity is finished, but onCreate still goes on to fill
        // the key map.
        if (getActivity().isInMultiWindowMode()) {
            getActivity().finish();
        }

        mSettingKeyMap.put(Key.VOLUME_KEY_TO.getPreferenceKey(), Key.VOLUME_KEY_TO);
        mSettingKeyMap.put(Key.VOICE_CONTROL.getPreferenceKey(), Key.VOICE_CONTROL);
        // The fold state at creation time fixes which floating button key is mapped. onStart
        // renames the preference key under the same condition so the two stay in step.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD) && FoldUtil.isFolded()) {
            mSettingKeyMap.put(Key.FLOATING_CAMERA_BUTTON_SUB_LCD.getPreferenceKey(), Key.FLOATING_CAMERA_BUTTON_SUB_LCD);
        } else {
            mSettingKeyMap.put(Key.FLOATING_CAMERA_BUTTON.getPreferenceKey(), Key.FLOATING_CAMERA_BUTTON);
        }
        mSettingKeyMap.put(Key.PALM_DETECTION.getPreferenceKey(), Key.PALM_DETECTION);
        mSettingKeyMap.put(Key.TAP_TO_TAKE_PICTURES.getPreferenceKey(), Key.TAP_TO_TAKE_PICTURES);
        mSettingKeyMap.put(Key.HRM_SHUTTER.getPreferenceKey(), Key.HRM_SHUTTER);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Log.v(TAG, "onCreatePreferences");

        if (getActivity().isInMultiWindowMode()) {
            getActivity().finish();
            return;
        }

        setPreferencesFromResource(2132148234, rootKey);

        // requireNonNull throws if the fragment has no arguments, so newInstance must be given a
        // bundle. The highlight string itself may be absent.
        mHighlightKey = Objects.requireNonNull(getArguments()).getString("preferenceKey_search_highlight");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");
        // Detaches the shared change listener from every preference registered in onStart.
        unregisterPreferenceChangeListener();
        // When on the main screen of a foldable in pop-over mode, the host is told to destroy the
        // setting fragment.
        if (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen()
                && Sem.semIsPopOver(getResources().getConfiguration())) {
            mDestroySettingFragmentListener.destroySettingFragment();
        }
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
        // mCameraSettings is set only in onStart or onResume, and it can still be null if those
        // returned early.
        if (mCameraSettings != null) {
            mSettingKeyMap.values().forEach(this::unregisterDimListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
        // The settings object is read from the activity again on each resume. Without it the
        // screen cannot read or write any value, so the activity is finished.
        mCameraSettings = ((SubCameraSettingActivity) getActivity()).getCameraSettings();
        if (mCameraSettings == null) {
            Log.e(TAG, "Activity finish - CameraSettings is null.");
            getActivity().finish();            
            return;
        }
        // Registers one dim listener per mapped key; onPause mirrors this with a removal.
        mSettingKeyMap.values().forEach(this::registerDimListener);
        applyHighlight(mHighlightKey);
        mHighlightKey = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(TAG, "onStart");
        SubCameraSettingActivity activity = ((SubCameraSettingActivity) getActivity());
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

        activity.setSubCameraSettingTitle(getString(2131951968));
        SamsungAnalyticsLogUtil.setSAScreenId("0104");

        // Voice control stays only when both the feature flag and the speech recognizer check
        // pass.
        if (!(FeatureSupport.isSupported(CameraFeature.SUPPORT_VOICE_COMMAND) && new SemSpeechRecognizer().isEnabled(7))) {
            removePreference(Key.VOICE_CONTROL.getPreferenceKey());
        }

        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON)) {
            removePreference(Key.FLOATING_CAMERA_BUTTON.getPreferenceKey());
        }

        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_TAP_TO_TAKE_PICTURES)) {
            removePreference(Key.TAP_TO_TAKE_PICTURES.getPreferenceKey());
        }

        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_HEART_RATE_SENSOR_SHUTTER)) {
            removePreference(Key.HRM_SHUTTER.getPreferenceKey());
        }

        // Palm detection stays only when CameraShootingMode.isSupported accepts the device's
        // default shooting mode.
        int shootingMode = mCameraSettings.getDefaultShootingMode();
        if (CameraShootingMode.isSupported(shootingMode, true) == false) {
            removePreference(Key.PALM_DETECTION.getPreferenceKey());
        }

        // Runs after all removals, so only the preferences that remain are wired. The loop covers
        // the screen's direct children, and each one gets the change listener and then its first
        // value, summary and event id.
        for (int j = 0; j < getPreferenceScreen().getPreferenceCount(); j++) {
            Preference pref = getPreferenceScreen().getPreference(j);
            // On the folded sub display the floating button is stored under its own key
            if ((getResources().getString(2131952716).equals(pref.getKey())
                    && FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD) && FoldUtil.isFolded())) {
                // Renaming before updatePreferenceAttr lets the key lookup find the sub-display
                // setting key in mSettingKeyMap.
                pref.setKey(getResources().getString(2131952717));
            }
            registerPreferenceChangeListener(pref);
            updatePreferenceAttr(pref);
        }
    }

    /**
     * Turning the button on stores a default position as fractions. X comes from a resource
     * fraction, and y is the shutter area guide line minus another resource fraction; for example,
     * a guide line of 0.8 and a fraction of 0.1 give y = 0.7. Turning it off deletes any stored
     * position. The sub-display and the main display keep separate x/y pairs, chosen by
     * sub-display support and the fold state.
     */
    private void updateFloatingShutterButtonPosition(boolean isOn) {
        if (isOn) {
            float fltX = getContext().getResources().getFraction(2131296430, 1, 1);
            float fltY = FeatureSupport.getFloat(CameraUiFeature.SHUTTER_AREA_GUIDE_LINE) - getContext().getResources().getFraction(2131296429, 1, 1);

            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD) && FoldUtil.isFolded()) {
                SharedPreferencesHelper.savePreferences(getContext(), "pref_floating_camera_button_sub_lcd_percent_pos_x", fltX);
                SharedPreferencesHelper.savePreferences(getContext(), "pref_floating_camera_button_sub_lcd_percent_pos_y", fltY);
            } else {
                SharedPreferencesHelper.savePreferences(getContext(), "pref_floating_camera_button_percent_pos_x", fltX);
                SharedPreferencesHelper.savePreferences(getContext(), "pref_floating_camera_button_percent_pos_y", fltY);
            }
        } else {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD) && FoldUtil.isFolded()) {
                // Each stored key is checked before removal, so a missing entry is simply skipped.
                if (SharedPreferencesHelper.contains(getContext(), "pref_floating_camera_button_sub_lcd_percent_pos_x")) {
                    SharedPreferencesHelper.removePreferences(getContext(), "pref_floating_camera_button_sub_lcd_percent_pos_x");
                }
                if (SharedPreferencesHelper.contains(getContext(), "pref_floating_camera_button_sub_lcd_percent_pos_y")) {
                    SharedPreferencesHelper.removePreferences(getContext(), "pref_floating_camera_button_sub_lcd_percent_pos_y");
                }
            } else {
                if (SharedPreferencesHelper.contains(getContext(), "pref_floating_camera_button_percent_pos_x")) {
                    SharedPreferencesHelper.removePreferences(getContext(), "pref_floating_camera_button_percent_pos_x");
                }
                if (SharedPreferencesHelper.contains(getContext(), "pref_floating_camera_button_percent_pos_y")) {
                    SharedPreferencesHelper.removePreferences(getContext(), "pref_floating_camera_button_percent_pos_y");
                }
            }
        }
    }

    /**
     * Reads the current value for the setting key mapped from this preference's key. The casts
     * assume the layout declares the volume key preference as a SpinnerPreference and every other
     * mapped preference as a CameraSwitchPreference.
     */
    private void updatePreferenceAttr(Preference preference) {
        CameraSettings.Key key = mSettingKeyMap.get(preference.getKey());
        int value = mCameraSettings.get(key);
        switch (key) {
            case VOLUME_KEY_TO:
                SpinnerPreference spinnerPreference = (SpinnerPreference) preference;
                Sem.seslSetSummaryColor(spinnerPreference, getActivity().getResources().getColorStateList(2131100002, getActivity().getTheme()));
                spinnerPreference.setEntries(addVolumeKeyEntriesToList());
                // setValue(int) keeps the spinner's current value if the stored number is not
                // among its entry values.
                spinnerPreference.setValue(value);
                updateSpinnerSummary(key);
                spinnerPreference.setEventId(getEventId(key.getPreferenceKey()));
                spinnerPreference.setSubEventId("5035");
                break;
            default:
                CameraSwitchPreference switchPreference = (CameraSwitchPreference) preference;
                // The default value is set before the stored value is applied as the checked
                // state.
                switchPreference.setDefaultValue(mCameraSettings.getDefaultValue(key));
                switchPreference.setChecked(Util.toBoolean(value));
                switchPreference.setEventId(getEventId(key.getPreferenceKey()));
                switchPreference.setSummary(getSummary(key, value));
        }
    }

    /**
     * The summary always shows the current option's text. The description is empty while the key
     * is enabled and otherwise holds the dimming text from getSummary; SpinnerPreference hides an
     * empty description.
     */
    private void updateSpinnerSummary(CameraSettings.Key key) {
        Preference preference = findPreference(key.getPreferenceKey());
        if (preference instanceof SpinnerPreference) {
            SpinnerPreference spinnerPreference = (SpinnerPreference) preference;
            spinnerPreference.setSummary(getOriginalString(key, mCameraSettings.get(key)));
            spinnerPreference.setDescription(isKeyEnabled(key) ? "" : getSummary(key, mCameraSettings.get(key)));
        }
    }

    /**
     * Does nothing once the fragment has no context.
     */
    private void updateStandardView() {
        if (getContext() != null) {
            int standardPadding = FoldUtil.getPaddingSetting(getContext());
            Sem.setPadding(this, standardPadding, 0, standardPadding, 0);
        }
    }

    /**
     * Keys with no preference on screen, such as ones removed in onStart, are skipped.
     */
    private void updateSummary(CameraSettings.Key key) {
        Preference preference = findPreference(key.getPreferenceKey());
        if (preference != null) {
            preference.setSummary(getSummary(key, mCameraSettings.get(key)));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubCameraSettingActivity activity = ((SubCameraSettingActivity) getActivity());
        if (activity == null) {
            Log.w(TAG, "onViewCreated : activity is null");
            return;
        }
        // The floating toolbar is attached only when the list view exists.
        RecyclerView list = getListView();
        if (list != null) {
            activity.setupFloatingToolbar(list);
        }
    }
}
