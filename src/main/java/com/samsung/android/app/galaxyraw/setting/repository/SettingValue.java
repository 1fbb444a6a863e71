/*
 * Holds one setting's value and keeps it in step with shared preferences and observers. A value is
 * either read from preferences under a key prefixed by launch source or held in memory. Other
 * settings can temporarily override it through dimValue and restoreValue, which count nested
 * overrides. initValue releases a latch that set and dimValue wait on for up to five seconds, and
 * each change is passed to the SettingValueObserver as a previous and next value.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class SettingValue implements ValueSetter, ValueGetter {
    private static final String TAG = "SettingValue";
    private static final int INITIALIZATION_TIMEOUT = 5000;
    /**
     * Preference keys in this list are shared by every launch source, so getPrefixPreferenceKey
     * never prefixes them.
     */
    private static final ArrayList<String> COMMON_WIDGET_APP_KEY_LIST = new ArrayList<String>() {
        {
            add(CameraSettings.Key.PRESET_INDEX.getPreferenceKey());
            add(CameraSettings.Key.WIDE_PRESET_INDEX.getPreferenceKey());
            add(CameraSettings.Key.TELE_PRESET_INDEX.getPreferenceKey());
            add(CameraSettings.Key.SECOND_TELE_PRESET_INDEX.getPreferenceKey());
            add(CameraSettings.Key.FRONT_CAMERA_NORMAL_LENS_PRESET_INDEX.getPreferenceKey());
        }
    };
    private static final String mWidgetPref = "widget_"; // from widget homescreen
    private static final String mFromCameraPref = "camera_"; // from camera

    final CameraSettings.Key mKey;
    private final SettingValueObserver mObserver;
    private final CameraContext mCameraContext;
    boolean mIsInitialized;
    boolean mNeedToSave;
    /**
     * -1 marks "no value" for mValue, mOverriddenValue and mSavedValue.
     */
    int mValue = -1;
    int mOverriddenValue = -1;
    int mSavedValue = -1;
    int mDimCount;
    private CountDownLatch mLatch;
    private List<CameraSettings.Key> mDimmerList;
    boolean mIsPreferenceType;
    private int mDefaultValue;

    public SettingValue(CameraContext cameraContext,
                        SettingValueObserver observer,
                        CameraSettings.Key key) {
        mCameraContext = cameraContext;
        mObserver = observer;
        mKey = key;
        mDimCount = 0;
        mLatch = new CountDownLatch(1);
        mDimmerList = new ArrayList<>();
        mIsInitialized = false;

        // Starts as preference-backed whenever the key has a preference key; setPreferenceType can
        // change this later.
        if (mKey.getPreferenceKey() != null) {
            mIsPreferenceType = true;
        } else {
            mIsPreferenceType = false;
        }
    }

    private String getPrefixPreferenceKey(@NonNull String preferenceKey) {
        if (COMMON_WIDGET_APP_KEY_LIST.contains(preferenceKey)) {
            return preferenceKey;
        }

        // A widget id of 0 counts as not launched from a widget. The widget prefix wins when both
        // extras are present, e.g. "pref_x" becomes "widget_pref_x".
        int widgetId = mCameraContext.getActivity().getIntent().getIntExtra("appWidgetId", 0);
        boolean launchByWidget = (widgetId != 0);
        boolean launchByCamera = mCameraContext.getActivity().getIntent().getBooleanExtra("from-camera", false);

        // preference key has the prefix
        if (launchByWidget) {
            return mWidgetPref + preferenceKey;
        } else if (launchByCamera) {
            return mFromCameraPref + preferenceKey;
        }

        return preferenceKey;
    }

    private void waitInitialization() {
        try {
            if (!mIsInitialized) {
                Log.v(TAG, "waitInitialization : " + mKey.name() + " start");
                // On a timeout or an interrupt, the caller goes on without the value being
                // initialized.
                if (!mLatch.await(INITIALIZATION_TIMEOUT, TimeUnit.MILLISECONDS)) {
                    Log.w(TAG, "waitInitialization : wait timeout! " + mKey.name());
                } else {
                    Log.v(TAG, "waitInitialization : " + mKey.name() + "done");
                }
            }
        } catch (InterruptedException e) {
            Log.w(TAG, "Interrupted while waiting latch. " + mKey.name());
        }
    }

    public void dimValue(int val, CameraSettings.Key dimmer) {
        waitInitialization();
        // The first dim, or one with no override yet, is compared against mValue; nested dims are
        // compared against the previous override. Example: mValue 3, dim to 0 notifies 3 to 0, and
        // a second dim to 1 notifies 0 to 1.
        int defaultValue = (mDimCount++ == 0 || mOverriddenValue == -1) ? mValue : mOverriddenValue;
        if (!mDimmerList.contains(dimmer)) {
            mDimmerList.add(dimmer);
        }
        mOverriddenValue = val;
        // An override of -1, or one equal to the baseline, is stored without notifying.
        if ((val != -1) && (val != defaultValue)) {
            notifyCameraSettingChanged(defaultValue, val);
        }
    }

    @Override
    public int get() {
        // A preference-backed value comes from storage, falling back to mDefaultValue; mValue is
        // not consulted.
        if (mKey.getPreferenceKey() != null && mIsPreferenceType) {
            return SharedPreferencesHelper.loadPreferences(mCameraContext.getApplicationContext(),
                    getPrefixPreferenceKey(mKey.getPreferenceKey()), mDefaultValue);
        }
        return mValue;
    }

    public List<CameraSettings.Key> getDimmers() {
        if (mDimmerList.size() == 0) {
            // Callers get null rather than an empty list when nothing dims this value.
            return null;
        }
        return mDimmerList;
    }

    public void handleSettingChanged(int newValue) {
        // This saves whenever a preference key exists, even when mIsPreferenceType is false. It
        // notifies even if the value did not change.
        if (mKey.getPreferenceKey() != null) {
            SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(),
                    getPrefixPreferenceKey(mKey.getPreferenceKey()), newValue);
        }
        int prevValue = mValue;
        mValue = newValue;
        notifyCameraSettingChanged(prevValue, mValue);
    }

    public void initDefaultValues(int defValue) {
        mDefaultValue = defValue;
        mValue = defValue;
    }

    public void initValue(int val) {
        mValue = val;
        // Also becomes the fallback that get uses when no preference is stored.
        mDefaultValue = val;
        mLatch.countDown();
        mIsInitialized = true;
    }

    public void notifyCameraSettingChanged(int prevValue, int nextValue) {
        mObserver.onSettingValueChanged(mKey, prevValue, nextValue);
    }

    public void restoreValue(CameraSettings.Key dimmer) {
        int prevValue = mOverriddenValue;
        // Each call undoes one dimValue. While other dimmers remain, only this dimmer is dropped
        // from the list and nothing is restored.
        mDimCount--;
        if (mDimCount > 0) {
            mDimmerList.remove(dimmer);
            return;
        }
        if (mDimCount == 0) {
            mDimmerList.clear();
        }
        // A restore without a matching dim clamps the count back to zero and does nothing else.
        if (mDimCount < 0) {
            mDimCount = 0;
            return;
        }

        boolean notify = false;
        int newValue = mOverriddenValue;
        if (mNeedToSave) {
            mNeedToSave = false;
            // With a pending saved value, the setting adopts it. Example: mValue 3, override 0,
            // saved 5 gives mValue 5 and notifies 0 to 5.
            if (mSavedValue != -1) {
                if (mValue != mSavedValue || newValue != mSavedValue) {
                    notify = true;
                    newValue = mValue = mSavedValue;
                }
            } else {
                if (newValue != -1 && newValue != mValue) {
                    notify = true;
                    newValue = mValue;
                }
            }
        } else {
            // Otherwise mValue shows again if the override hid it. Example: mValue 3, override 0
            // notifies 0 to 3.
            if (newValue != -1 && newValue != mValue) {
                notify = true;
                newValue = mValue;
            }
        }
        mOverriddenValue = -1;
        mSavedValue = -1;

        if (notify) {
            if (mKey.getPreferenceKey() != null && mIsPreferenceType) {
                SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(),
                        getPrefixPreferenceKey(mKey.getPreferenceKey()), newValue);
            }
            // The previous value reported is the override that was in force, not mValue.
            notifyCameraSettingChanged(prevValue, newValue);
        }
    }

    @Override
    public void set(int newValue) {
        if (mKey.getType() == CameraSettings.Type.REPRESENTATIVE) {
            // REPRESENTATIVE keys must not be written directly.
            throw new UnsupportedOperationException("Can not access directly to Representative type - key : " + mKey.name());
        }
        // The comparison uses get(), so for preference-backed keys it is against the stored value.
        // The wait happens only when the value actually changes.
        int prevValue = get();
        if (prevValue != newValue) {
            waitInitialization();
            Log.v(TAG, "set : key=" + mKey.name() + ", value=" + newValue + " , isPreferenceType : " + mIsPreferenceType);
            if (mKey.getPreferenceKey() != null) {
                SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(),
                        getPrefixPreferenceKey(mKey.getPreferenceKey()), newValue);
            }
            mValue = newValue;
            notifyCameraSettingChanged(prevValue, mValue);
        }
    }

    public void setPreferenceType(boolean isPreferenceType) {
        mIsPreferenceType = isPreferenceType;
        // Turning preference mode on copies mValue into storage unless mValue is -1. Turning it
        // off deletes the stored entry, so get then returns mValue.
        if (isPreferenceType) {
            if (mValue != -1) {
                SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(),
                        getPrefixPreferenceKey(mKey.getPreferenceKey()), mValue);
            }
        } else {
            SharedPreferencesHelper.removePreferences(mCameraContext.getApplicationContext(),
                    getPrefixPreferenceKey(mKey.getPreferenceKey()));
        }
    }
}
