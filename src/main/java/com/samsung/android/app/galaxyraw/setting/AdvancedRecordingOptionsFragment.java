/*
 * Shows a preference screen of three on/off recording options, keyed "hevc", "hdr10_recording" and
 * "zoom_in_mic", and keeps each switch in step with the CameraSettingsImpl taken from the hosting
 * SubCameraSettingActivity. onStart removes options the device cannot use, then loads each
 * remaining switch's default and current value and attaches one shared change listener that writes
 * toggles back as integers. onResume registers a dim listener for the three keys and onPause
 * unregisters it. A dim event records the flag, re-reads the checked state and enables or disables
 * the switch. While a key is dimmed, toggling its switch changes only the UI, not the stored
 * setting.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AdvancedRecordingOptionsFragment extends PreferenceFragmentCompat {
    private static final String HDR10_RECORDING = "hdr10_recording";
    private static final String HEVC = "hevc";
    private static final String TAG = "AdvancedRecordingOptionsFragment";
    private static final String ZOOM_IN_MIC = "zoom_in_mic";
    /**
     * Maps preference keys to setting keys; it is filled in onCreate, and only keys found here are
     * written back by the change listener.
     */
    private Map<String, CameraSettings.Key> mSettingKeyMap = new HashMap<>();
    private CameraSettingsImpl mCameraSettings;
    /**
     * Last dim flag reported for each setting key, indexed by Key.ordinal(). All entries are false
     * until a dim event arrives, so every switch starts enabled.
     */
    private final boolean[] mDimArray = new boolean[CameraSettings.Key.values().length];
    /**
     * Every preference given the change listener, kept so onDestroy can detach it. onStart adds to
     * it on each call, so entries can repeat.
     */
    private List<Preference> mPreferenceList = new ArrayList<>();
    /**
     * Stores the flag before calling setDim, because setDim reads mDimArray through getDim and
     * must see the new value.
     */
    private final CameraSettings.DimChangedListener mDimChangedListener = ((key, isDim) -> {
        Log.v(TAG, "onDimChanged : " + key.name().toLowerCase(Locale.getDefault())
                + ", isDim=" + isDim);
        mDimArray[key.ordinal()] = isDim;
        setChecked(key);
        setDim(key);
    });
    private final Preference.OnPreferenceChangeListener mPreferenceChangeListener =
            new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    String key = preference.getKey();
                    Log.v(TAG, "onPreferenceChange : key=" + key.toLowerCase(Locale.getDefault()) +
                            ", value=" + newValue);
                    // The cast expects every preference on this screen to send a Boolean, as
                    // switch preferences do.
                    Boolean isOn = (Boolean) newValue;
                    if (preference instanceof CameraSwitchPreference) {
                        CameraSwitchPreference cameraSwitchPreference =
                                (CameraSwitchPreference) preference;
                        cameraSwitchPreference.setChecked(isOn);
                        // Only mapped keys that are not dimmed are written, with Util.toInt
                        // turning the Boolean into the stored int; a dimmed key's switch still
                        // flips visually.
                        if (mSettingKeyMap.containsKey(key) && !mDimArray[mSettingKeyMap.get(key)
                                .ordinal()]) {
                            mCameraSettings.set(mSettingKeyMap.get(key), Util.toInt(isOn));
                        }
                        // While the HDR10 switch is on, its summary gets the
                        // camcorder_HDR10_summary_gallery text after a blank line; when it is off,
                        // only the base summary is shown.
                        if (HDR10_RECORDING.equals(key)) {
                            if (isOn) {
                                cameraSwitchPreference.setSummary(getString(
                                        R.string.camcorder_HDR10_summary)
                                        + "\n\n"
                                        + getString(
                                        R.string.camcorder_HDR10_summary_gallery));
                            } else {
                                cameraSwitchPreference.setSummary(getString(
                                        R.string.camcorder_HDR10_summary));
                            }
                        }
                    }
                    // Accepts the change in every case, including when the setting write was
                    // skipped for a dimmed key.
                    return true;
                }
            };

    public static AdvancedRecordingOptionsFragment newInstance(Bundle bundle) {
        AdvancedRecordingOptionsFragment instance = new AdvancedRecordingOptionsFragment();
        instance.setArguments(bundle);
        return instance;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing the activity does not stop this method, so the key map is still filled.
        if (getActivity().isInMultiWindowMode()) {
            getActivity().finish();
        }
        mSettingKeyMap.put(HEVC, CameraSettings.Key.HEVC);
        mSettingKeyMap.put(HDR10_RECORDING, CameraSettings.Key.HDR10_RECORDING);
        mSettingKeyMap.put(ZOOM_IN_MIC, CameraSettings.Key.ZOOM_IN_MIC);
    }

    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Log.v(TAG, "onCreatePreferences");
        setPreferencesFromResource(R.xml.advanced_recording_options, rootKey);
    }

    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");
        // The change listeners are detached only here, not in onPause, so they stay attached
        // across pause and resume.
        unregisterPreferenceChangeListener();
    }

    public void onPause() {
        super.onPause();
        Log.v(TAG, "onPause");
        // mCameraSettings stays null if the fragment never reached onStart or onResume
        // successfully; there is nothing to unregister then.
        if (mCameraSettings == null) {
            return;
        }
        mCameraSettings.unregisterDimChangedListener(CameraSettings.Key.HEVC, mDimChangedListener);
        mCameraSettings.unregisterDimChangedListener(CameraSettings.Key.HDR10_RECORDING,
                mDimChangedListener);
        mCameraSettings.unregisterDimChangedListener(CameraSettings.Key.ZOOM_IN_MIC,
                mDimChangedListener);
    }

    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
        // The cast requires the host to be a SubCameraSettingActivity. A null result finishes the
        // activity before any dim listener is registered.
        mCameraSettings = ((SubCameraSettingActivity) getActivity()).getCameraSettings();
        if (mCameraSettings == null) {
            Log.e(TAG, "Finish. CameraSettings is null.");
            getActivity().finish();
            return;
        }
        mCameraSettings
                .registerDimChangedListener(CameraSettings.Key.HEVC, mDimChangedListener);
        mCameraSettings
                .registerDimChangedListener(CameraSettings.Key.HDR10_RECORDING, mDimChangedListener);
        mCameraSettings
                .registerDimChangedListener(CameraSettings.Key.ZOOM_IN_MIC, mDimChangedListener);
    }

    public void onStart() {
        super.onStart();
        Log.v(TAG, "onStart");
        SubCameraSettingActivity activity = (SubCameraSettingActivity) getActivity();
        if (activity == null) {
            Log.w(TAG,"onStart : activity is null");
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
        ((SubCameraSettingActivity) getActivity())
                .setSubCameraSettingTitle(getString(R.string.Title_Advanced_Recording_Options));
        SamsungAnalyticsLogUtil.setSAScreenId("511");
        // HDR10 stays on the screen if either the back or the front camcorder supports it; it is
        // removed only when neither does.
        if (!CameraResolution.isBackCamcorderHDR10RecordingSupported() &&
                !CameraResolution.isFrontCamcorderHDR10RecordingSupported()) {
            removePreference(CameraSettings.Key.HDR10_RECORDING.getPreferenceKey());
        }
        if (!Feature.get(BooleanTag.SUPPORT_RECORDING_MULTI_MIC_ZOOM_FOCUS)) {
            removePreference(CameraSettings.Key.ZOOM_IN_MIC.getPreferenceKey());
        }
        // Runs after the removals above, so the count covers only the remaining direct children.
        // Each child is cast to CameraSwitchPreference, so the layout must hold only such switches
        // at this level.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            registerPreferenceChangeListener(preference);
            String key = preference.getKey();
            CameraSwitchPreference cameraSwitchPreference =
                    (CameraSwitchPreference) preference;
            if (HEVC.equals(key)) {
                cameraSwitchPreference
                        .setDefaultValue(mCameraSettings.getDefaultValue(CameraSettings.Key.HEVC));
                cameraSwitchPreference
                        .setChecked(Util.toBoolean(mCameraSettings.get(CameraSettings.Key.HEVC)));
                if (mCameraSettings.getCameraFacing() == 1) {
                    cameraSwitchPreference.setEventId("5052");
                } else {
                    cameraSwitchPreference.setEventId("5052");
                }
            } else if (HDR10_RECORDING.equals(key)) {
                cameraSwitchPreference.setDefaultValue(
                        mCameraSettings.getDefaultValue(CameraSettings.Key.HDR10_RECORDING));
                int isChecked = mCameraSettings.get(CameraSettings.Key.HDR10_RECORDING);
                cameraSwitchPreference.setChecked(Util.toBoolean(isChecked));
                cameraSwitchPreference
                        .setTagWidget(getResources().getString(R.string.Abb_Title_badge_labs));
                if (mCameraSettings.getCameraFacing() == 1) {
                    cameraSwitchPreference.setEventId("5063");
                } else {
                    cameraSwitchPreference.setEventId("5063");
                }
                // Only a checked switch gets the extended summary here; an unchecked one keeps the
                // summary defined in the layout resource.
                if (Util.toBoolean(isChecked)) {
                    cameraSwitchPreference.setSummary(getString(R.string.camcorder_HDR10_summary)
                            + "\n\n"
                            + getString(R.string.camcorder_HDR10_summary_gallery));
                }
            } else if (ZOOM_IN_MIC.equals(key)) {
                cameraSwitchPreference
                        .setDefaultValue(mCameraSettings.getDefaultValue(CameraSettings.Key.ZOOM_IN_MIC));
                cameraSwitchPreference
                        .setChecked(Util.toBoolean(mCameraSettings.get(CameraSettings.Key.ZOOM_IN_MIC)));
                if (mCameraSettings.getCameraFacing() == 1) {
                    cameraSwitchPreference.setEventId("5064");
                } else {
                    cameraSwitchPreference.setEventId("5064");
                }
            }
        }
    }

    /**
     * Bounds-checks the ordinal, so an index outside mDimArray reads as not dimmed instead of
     * throwing.
     */
    private boolean getDim(int key) {
        if (key > -1 && key < mDimArray.length) {
            return mDimArray[key];
        }
        return false;
    }

    private void registerPreferenceChangeListener(Preference preferenceScreen) {
        preferenceScreen.setOnPreferenceChangeListener(mPreferenceChangeListener);
        mPreferenceList.add(preferenceScreen);
    }

    /**
     * A preference whose dependency names a PreferenceCategory is removed from that category;
     * otherwise it is removed from the root screen. A key with no matching preference is ignored.
     */
    private void removePreference(CharSequence key) {
        Preference preference = findPreference(key);
        if (preference != null) {
            String parentKey = preference.getDependency();
            if (parentKey != null && findPreference(parentKey) instanceof PreferenceCategory) {
                ((PreferenceCategory) findPreference(parentKey)).removePreference(preference);
            } else {
                getPreferenceScreen().removePreference(preference);
            }
        }
    }

    /**
     * Reads the stored value instead of the switch state, so after a dim change the switch shows
     * what the settings object actually holds.
     */
    private void setChecked(CameraSettings.Key key) {
        Preference preference = findPreference(key.getPreferenceKey());
        if (preference != null && preference instanceof CameraSwitchPreference) {
            Log.v(TAG, "setChecked : " + key.name().toLowerCase(Locale.getDefault())
                    + " " + mCameraSettings.get(key));
            ((CameraSwitchPreference) preference).setChecked(Util.toBoolean(mCameraSettings.get(key)));
        }
    }

    private void setDim(CameraSettings.Key key) {
        Preference preference = findPreference(key.getPreferenceKey());
        if (preference != null) {
            boolean isDim = getDim(key.ordinal());
            Log.v(TAG, "setDim : " + key.name().toLowerCase(Locale.getDefault()) +
                    ", isDim=" + isDim);
            // A dimmed key's preference is disabled, and an undimmed one is enabled again.
            preference.setEnabled(!isDim);
        }
    }

    private void unregisterPreferenceChangeListener() {
        mPreferenceList.forEach(preference -> preference.setOnPreferenceChangeListener(null));
    }
}
