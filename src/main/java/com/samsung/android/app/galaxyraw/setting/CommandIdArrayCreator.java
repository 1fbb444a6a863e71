/*
 * Lets four settings fragments receive dim-state changes through one listener type. The fragment
 * is stored under the CameraPreferenceFragment type and cast back according to kind whenever a
 * key's dim flag changes.
 */
package com.samsung.android.app.galaxyraw.setting;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

// Forwards dim changes to the fragment handler selected by kind.
public final class CommandIdArrayCreator implements CameraSettings.DimChangedListener {
    public final CameraPreferenceFragment fragment;
    public final int kind;

    public CommandIdArrayCreator(CameraPreferenceFragment cameraPreferenceFragment, int kind) {
        this.kind = kind;
        this.fragment = cameraPreferenceFragment;
    }

    @Override
    public final void onDimChanged(CameraSettings.Key key, boolean dimmed) {
        // Kind 0 relays through the fragment's mDimChangedListener field rather than a method, so
        // that field must be non-null before any change arrives. Kind 1 uses a static helper, and
        // the other kinds call instance methods.
        switch (this.kind) {
            case 0:
                ((PreferenceSettingFragment) this.fragment).mDimChangedListener.onDimChanged(key, dimmed);
                return;
            case 1:
                SaveOptionsFragment.handleDimChanged((SaveOptionsFragment) this.fragment, key, dimmed);
                return;
            case 2:
                ((SettingsToKeepFragment) this.fragment).handleDimChanged(key, dimmed);
                return;
            default:
                ((ShootingMethodFragment) this.fragment).applyDimChange(key, dimmed);
                return;
        }
    }
}
