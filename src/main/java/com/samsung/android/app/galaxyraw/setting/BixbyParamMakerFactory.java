package com.samsung.android.app.galaxyraw.setting;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.function.Consumer;

// Forwards the accepted value to the static callback selected by kind.
public final class BixbyParamMakerFactory implements Consumer {
    /**
     * Fixes both the callback and the type obj is cast to. Values 0 to 13 map to explicit cases
     * and anything else to the default.
     */
    public final int kind;

    public BixbyParamMakerFactory(int i) {
        this.kind = i;
    }

    /**
     * An object of the wrong type for the chosen kind throws ClassCastException at the cast,
     * before the callback runs. A null obj passes every cast and reaches the callback as null.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CameraSettingDialog.OnNegativeButtonClickListener.logEvent((String) obj);
                return;
            case 1:
                CameraSettingDialog.OnPositiveButtonClickListener.logEvent((String) obj);
                return;
            case 2:
                SubPageRadioListActivity.handleGridSettingListView((GridSettingListView) obj);
                return;
            case 3:
                PreferenceSettingFragment.clearPreferenceClickListener((Preference) obj);
                return;
            case 4:
                PreferenceSettingFragment.clearPreferenceChangeListener((Preference) obj);
                return;
            case 5:
                ProPictureFormatActivity.clearAdapter((RecyclerView) obj);
                return;
            case 6:
                SaveOptionsFragment.clearPreferenceClickListener((Preference) obj);
                return;
            case 7:
                SaveOptionsFragment.clearPreferenceChangeListener((Preference) obj);
                return;
            case 8:
                SettingsToKeepFragment.clearPreferenceChangeListener((Preference) obj);
                return;
            case 9:
                ShootingMethodFragment.detachPreferenceChangeListener((Preference) obj);
                return;
            case 10:
                WidgetCustomFragment.clearPreferenceClickListener((Preference) obj);
                return;
            case 11:
                WidgetCustomFragment.disableLayoutError((TextInputLayout) obj);
                return;
            case 12:
                WidgetCustomFragment.clearPreferenceChangeListener((Preference) obj);
                return;
            case 13:
                WidgetCustomFragment.clearLayoutError((TextInputLayout) obj);
                return;
            // Every kind above 13, and every negative kind, ends here and casts obj to
            // SettingListView.
            default:
                WidgetStartingModeActivity.forwardClearRecyclerAdapter((SettingListView) obj);
                return;
        }
    }
}
