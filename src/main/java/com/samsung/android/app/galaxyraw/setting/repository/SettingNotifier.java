/*
 * Routes setting value changes to listeners. onSettingValueChanged posts each change to the
 * activity's UI thread, where notifySettingChange calls listeners for all changes first, then the
 * listeners registered for that key. Copy-on-write lists let listeners register or unregister
 * during a dispatch without disturbing the iteration in progress. Changes are dropped once the
 * camera context reports it is destroying.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.EnumMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SettingNotifier is used for getting the setting value change notification in the format of registered Listener group.
 */
class SettingNotifier implements SettingValueObserver {
    private static final String TAG = "SettingNotifier";
    private final CameraContext mCameraContext;

    private final CopyOnWriteArrayList<CameraSettings.CameraSettingChangedListener> mListenersForAllChanges;
    private final EnumMap<CameraSettings.Key, CopyOnWriteArrayList<CameraSettings.CameraSettingChangedListener>> mListenersForSpecifiedChanges;

    public SettingNotifier(CameraContext cameraContext) {
        mListenersForAllChanges = new CopyOnWriteArrayList<>();
        mListenersForSpecifiedChanges = new EnumMap<>(CameraSettings.Key.class);
        mCameraContext = cameraContext;
    }

    private void notifySettingChange(CameraSettings.Key key, int prevValue, int nextValue) {
        // This is checked when the posted task runs, so a change queued before destruction began
        // is still dropped.
        if (mCameraContext.isDestroying()) {
            Log.w(TAG, "notifySettingChange : ignore. Camera was destroyed");
            return;
        }

        Log.v(TAG, "notifySettingChange : key = " + key + ", prevValue = " + prevValue + ", nextValue = " + nextValue);

        for (CameraSettings.CameraSettingChangedListener listener : mListenersForAllChanges) {
            listener.onCameraSettingChanged(key, prevValue, nextValue);
        }

        // Keys without any registered listener have no entry, so get returns null here.
        CopyOnWriteArrayList<CameraSettings.CameraSettingChangedListener> listeners = mListenersForSpecifiedChanges.get(key);
        if (listeners != null) {
            for (CameraSettings.CameraSettingChangedListener listener : listeners) {
                listener.onCameraSettingChanged(key, prevValue, nextValue);
            }
        }
    }

    @Override
    public void onSettingValueChanged(CameraSettings.Key key, int prevValue, int nextValue) {
        // The posting means listeners always run on the UI thread, whatever thread reported the
        // change.
        mCameraContext.getActivity().runOnUiThread(() -> {
            notifySettingChange(key, prevValue, nextValue);
        });
    }

    public void registerAllCameraSettingsChangedListener(CameraSettings.CameraSettingChangedListener listener) {
        // A listener already present is not added twice to the all-changes list.
        if (!mListenersForAllChanges.contains(listener)) {
            mListenersForAllChanges.add(listener);
        }
    }

    public void registerCameraSettingChangedListener(CameraSettings.Key key, CameraSettings.CameraSettingChangedListener listener) {
        CopyOnWriteArrayList<CameraSettings.CameraSettingChangedListener> listeners = mListenersForSpecifiedChanges.get(key);
        // The per-key list does not check for duplicates, so registering the same listener twice
        // delivers each change twice.
        if (listeners != null) {
            listeners.add(listener);
        } else {
            listeners = new CopyOnWriteArrayList<>();
            listeners.add(listener);
            mListenersForSpecifiedChanges.put(key, listeners);
        }

        // The listener is called at once with equal previous and next values, synchronously on the
        // caller's thread rather than through the UI-thread post.
        int value = mCameraContext.getCameraSettings().get(key);

        // notify initial value
        listener.onCameraSettingChanged(key, value, value);
    }

    /**
     * Drops every listener, both the global ones and the per-key ones.
     */
    public void resetListeners() {
        mListenersForAllChanges.clear();
        mListenersForSpecifiedChanges.clear();
    }

    public void unregisterAllCameraSettingsChangedListener(CameraSettings.CameraSettingChangedListener listener) {
        mListenersForAllChanges.remove(listener);
    }

    public void unregisterCameraSettingChangedListener(CameraSettings.Key key, CameraSettings.CameraSettingChangedListener listener) {
        CopyOnWriteArrayList<CameraSettings.CameraSettingChangedListener> listeners = mListenersForSpecifiedChanges.get(key);
        // Unregistering for a key that never had a listener only logs a warning.
        if (listeners == null) {
            Log.w(TAG, "Could not find listener. return.");
            return;
        }
        listeners.remove(listener);
    }
}
