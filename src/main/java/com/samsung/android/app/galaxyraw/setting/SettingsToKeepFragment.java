/*
 * Shows a settings screen of switch rows bound to two camera settings keys, using a map that
 * onCreate fills to turn each preference key string back into its CameraSettings.Key. onStart gets
 * the CameraSettings from the hosting SubCameraSettingActivity and walks the screen to attach the
 * change listener and load each switch's checked state, event id and summary; onStop detaches
 * those listeners. onResume and onPause register and unregister dim listeners, so that when a key
 * is dimmed its switch is disabled and its summary is rebuilt from the settings dimming it. A
 * switch change writes the new boolean as an int into CameraSettings.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import com.samsung.android.compat.Sem;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsToKeepFragment extends CameraPreferenceFragment implements LifecycleObserver {
    private static final String TAG = "SettingsToKeepFragment";

    /**
     * Filled in onCreate. It decides which keys get dim listeners and lets the change listener and
     * updatePreferenceAttr map a Preference key back to a CameraSettings.Key.
     */
    private final HashMap<String, CameraSettings.Key> mSettingKeyMap = new HashMap<>();
    /**
     * Every preference initialised in onStart is added here, so that onStop can detach their
     * change listeners.
     */
    private final ArrayList<Preference> mPreferenceList = new ArrayList<>();
    /**
     * Read from the fragment arguments in onCreatePreferences, applied in onResume and then set to
     * null, so later resumes do not highlight again.
     */
    private String mHighlightKey;
    /**
     * Held as one instance because unregistering needs the same object that was registered.
     */
    private final CameraSettings.DimChangedListener mDimChangedListener =
            (key, isDim) -> handleDimChanged(key, isDim);
    private final Preference.OnPreferenceChangeListener mPreferenceChangeListener =
            new Preference.OnPreferenceChangeListener() {

                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    // Returning false makes the Preference framework drop the new value when the
                    // activity lifecycle is below CREATED.
                    if (!getActivity().getLifecycle().getCurrentState()
                            .isAtLeast(Lifecycle.State.CREATED)) {
                        Log.w(TAG, "onPreferenceChange : return because activity is not running!");
                        return false;
                    }

                    String key = preference.getKey();
                    CameraSettings.Key cameraSettingsKey = (CameraSettings.Key) mSettingKeyMap.get(
                            key);
                    Log.v(TAG, "onPreferenceChange : key=" + cameraSettingsKey.toString() + ", value="
                            + newValue);

                    // Only switch rows are handled: the Boolean is stored through Util.toInt, and
                    // the summary is rebuilt from that same int, so both show the value just
                    // written.
                    if (preference instanceof CameraSwitchPreference) {
                        Boolean value = (Boolean) newValue;
                        boolean isChecked = value;
                        ((CameraSwitchPreference) preference).setChecked(isChecked);
                        mCameraSettings.set(cameraSettingsKey, Util.toInt(value));
                        ((CameraSwitchPreference) preference).setSummary(
                                getSummary(cameraSettingsKey, Util.toInt(value)));
                    }
                    // Returning true lets the framework accept the change as well.
                    return true;
                }
            };
    private DestroySettingFragmentListener mDestroySettingFragmentListener;

    /**
     * An enabled key shows the text for its current value; a disabled key shows the exclusive text
     * built from the keys currently dimming it.
     */
    private CharSequence getSummary(CameraSettings.Key key, int value) {
        return isKeyEnabled(key) ? getOriginalString(key, value)
                : getExclusiveString(mCameraSettings.getDimmers(key));
    }

    private void initPreference(Preference preference) {
        // Registering also adds the preference to mPreferenceList, which is what onStop later
        // clears.
        registerPreferenceChangeListener(preference);
        updatePreferenceAttr(preference);
    }

    void handleDimChanged(CameraSettings.Key key, boolean isDim) {
        Log.v(TAG, "onDimChanged : " + key.name() + ", isDim=" + isDim);
        // true ^ isDim is !isDim. The enable flag is set before updateSummary because getSummary
        // reads isKeyEnabled to choose between value text and exclusive text.
        setKeyEnable(key, true ^ isDim);
        setChecked(key);
        enablePreference(key, true ^ isDim);
        updateSummary(key);
    }

    void removeDimListener(CameraSettings.Key key) {
        mCameraSettings.unregisterDimChangedListener(key, mDimChangedListener);
    }

    void addDimListener(CameraSettings.Key key) {
        mCameraSettings.registerDimChangedListener(key, mDimChangedListener);
    }

    /**
     * Static so that unregisterPreferenceChangeListener can pass it as a method reference to
     * forEach.
     */
    static void clearListener(Preference preference) {
        preference.setOnPreferenceChangeListener(null);
    }

    public static SettingsToKeepFragment newInstance(Bundle extras) {
        SettingsToKeepFragment settingsFragment = new SettingsToKeepFragment();
        // The extras carry the search-highlight key that onCreatePreferences reads.
        settingsFragment.setArguments(extras);
        return settingsFragment;
    }

    private void registerPreferenceChangeListener(Preference preference) {
        preference.setOnPreferenceChangeListener(mPreferenceChangeListener);
        mPreferenceList.add(preference);
    }

    private void removePreference(CharSequence key) {
        if (key == null) {
            Log.v(TAG, "removePreference : key is null");
            return;
        }
        // When the preference's dependency names a PreferenceCategory, the row is removed from
        // that category; otherwise it is removed from the root screen. A key not on screen is
        // ignored.
        Preference pref = findPreference(key);
        if (pref != null) {
            String parentKey = pref.getDependency();
            // If the dependency is not a PreferenceCategory, remove Preference from the screen.
            if (parentKey == null || !(findPreference(parentKey) instanceof PreferenceCategory)) {
                getPreferenceScreen().removePreference(pref);
            } else {
                // If Preference is in PreferenceCategory, remove Preference from the
                // PreferenceCategory.
                PreferenceCategory popup = (PreferenceCategory) findPreference(parentKey);
                popup.removePreference(pref);
            }
        }
    }

    private void setChecked(CameraSettings.Key key) {
        String preferenceKey = key.getPreferenceKey();
        if (preferenceKey == null) {
            return;
        }
        Preference preference = findPreference(preferenceKey);
        // Only switch rows are updated, and their checked state is re-read from CameraSettings
        // rather than taken from the dim event.
        if (preference instanceof CameraSwitchPreference) {
            Log.v(TAG, "setChecked : " + key.name() + " " + mCameraSettings.get(key));
            ((CameraSwitchPreference) preference).setChecked(Util.toBoolean(mCameraSettings.get(key)));
        }
    }

    private void unregisterPreferenceChangeListener() {
        mPreferenceList.forEach(SettingsToKeepFragment::clearListener);
    }

    private void updatePreferenceAttr(Preference pref) {
        String key = pref.getKey();
        if(key == null) {
            Log.v(TAG, "updatePreferenceAttr : preference key is null");
            return;
        }
        // The cast below needs any keyed preference that reaches this point to be a
        // CameraSwitchPreference. Keys missing from mSettingKeyMap return before anything is
        // changed.
        CameraSettings.Key cameraKey = mSettingKeyMap.get(key);
        CameraSwitchPreference switchPreference = (CameraSwitchPreference) pref;
        if (cameraKey == null) {
            Log.v(TAG, "updatePreferenceAttr : key is null");
            return;
        }
        switchPreference.setDefaultValue(mCameraSettings.getDefaultValue(cameraKey));
        // One read of the current value feeds both the checked state and the summary, so the two
        // agree.
        int currentValue = mCameraSettings.get(cameraKey);
        switchPreference.setChecked(Util.toBoolean(currentValue));
        switchPreference.setEventId(getEventId(cameraKey.getPreferenceKey()));
        switchPreference.setSummary(getSummary(cameraKey, currentValue));
    }

    private void updateStandardView() {
        // Skipped when the fragment is not attached and getContext() returns null. The same fold
        // padding is applied on the left and right.
        if (getContext() != null) {
            int padding = FoldUtil.getPaddingSetting(getContext());
            Sem.setPadding(this, padding, 0, padding, 0);
        }
    }

    private void updateSummary(CameraSettings.Key key) {
        String preferenceKey = key.getPreferenceKey();
        if (preferenceKey == null) {
            return;
        }
        Preference preference = findPreference(preferenceKey);
        if (preference != null) {
            preference.setSummary(getSummary(key, mCameraSettings.get(key)));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host need not implement the listener; the field then stays null.
        if (context instanceof DestroySettingFragmentListener) {
            mDestroySettingFragmentListener = (DestroySettingFragmentListener) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fold devices recompute the side padding because the setting padding depends on the
        // current screen configuration.
        if (FoldUtil.isDeviceTypeFold()) {
            updateStandardView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Multi-window mode finishes the activity, but the key map is still filled, so callbacks
        // that run before the finish still find both keys.
        if (getActivity().isInMultiWindowMode()) {
            getActivity().finish();
        }
        // Each entry maps the key's preference key string to the key itself, matching the keys the
        // inflated preferences carry.
        mSettingKeyMap.put(CameraSettings.Key.KEEP_PICTURE_SIZE.getPreferenceKey(),
                CameraSettings.Key.KEEP_PICTURE_SIZE);
        mSettingKeyMap.put(CameraSettings.Key.KEEP_LAB_FEATURE.getPreferenceKey(),
                CameraSettings.Key.KEEP_LAB_FEATURE);

    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Log.v(TAG, "onCreatePreferences");
        if (getActivity().isInMultiWindowMode()) {
            getActivity().finish();
            return;
        }

        // Preferences are inflated before the highlight key is read, so applyHighlight in onResume
        // can find its target row.
        setPreferencesFromResource(2132148233, rootKey);
        mHighlightKey = requireArguments().getString(
                "preferenceKey_search_highlight");
        if (FoldUtil.isDeviceTypeFold()) {
            updateStandardView();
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
        Log.i(TAG, "onPause");
        // mCameraSettings is null if onResume finished early, so removing the listeners is skipped
        // then.
        if (mCameraSettings != null) {
            mSettingKeyMap.values().forEach(
                    this::removeDimListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // Fetched again on each resume because the activity owns the CameraSettings instance.
        this.mCameraSettings = ((SubCameraSettingActivity) getActivity()).getCameraSettings();
        if (mCameraSettings == null) {
            Log.e(TAG, "Activity finish - CameraSettings is null.");
            getActivity().finish();
            return;
        }
        // Registered here and removed in onPause, so dim events reach the fragment only while it
        // is resumed.
        mSettingKeyMap.values().forEach(
                this::addDimListener);
        applyHighlight(mHighlightKey);
        // Cleared so that only the first resume applies the highlight from the arguments.
        mHighlightKey = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
        SubCameraSettingActivity activity = (SubCameraSettingActivity) getActivity();
        if (activity == null) {
            Log.w(TAG, "onStart : activity is null");
            return;
        }
        if (activity.isInMultiWindowMode()) {
            activity.finish();
            return;
        }
        // onStart also sets mCameraSettings because initPreference reads it before onResume runs.
        this.mCameraSettings = activity.getCameraSettings();
        if (mCameraSettings == null) {
            Log.e(TAG, "Activity finish - CameraSettings is null.");
            getActivity().finish();
            return;
        }
        activity.setSubCameraSettingTitle(getString(2131951967));
        // Walks the top-level preferences. A category's direct children are initialised but not
        // the category itself, and any other entry is initialised directly. For example, a screen
        // of [category with two switches, one switch] gives three initPreference calls.
        int x = 0;
        while (true) {
            int i = x;
            if (i < getPreferenceScreen().getPreferenceCount()) {
                Preference pref = getPreferenceScreen().getPreference(i);
                if (pref instanceof PreferenceCategory) {
                    PreferenceCategory category = (PreferenceCategory) pref;
                    int y = 0;
                    while (true) {
                        int j = y;
                        if (j >= category.getPreferenceCount()) {
                            break;
                        }
                        initPreference(category.getPreference(j));
                        y = j + 1;
                    }
                } else {
                    initPreference(pref);
                }
                x = i + 1;
            } else {
                // The analytics screen id is set once, after every row has been initialised.
                SamsungAnalyticsLogUtil.setSAScreenId("007");
                return;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        // Detaches the listeners added in onStart, so changes made while stopped are not written.
        unregisterPreferenceChangeListener();
        // On the main screen of a fold device in pop-over mode, the host is asked to destroy this
        // fragment as it stops. This relies on the host implementing
        // DestroySettingFragmentListener, because the field is null otherwise.
        if (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen()
                && Sem.semIsPopOver(getResources().getConfiguration())) {
            mDestroySettingFragmentListener.destroySettingFragment();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubCameraSettingActivity activity = (SubCameraSettingActivity) getActivity();
        if (activity == null) {
            Log.w(TAG, "onViewCreated : activity is null");
            return;
        }
        // The floating toolbar is attached only when the list view exists.
        RecyclerView listView = getListView();
        if (listView != null) {
            activity.setupFloatingToolbar(listView);
        }
    }
}
