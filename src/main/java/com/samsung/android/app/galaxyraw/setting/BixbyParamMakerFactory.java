/*
 * Puts fifteen one-argument callbacks behind a single Consumer, with the kind fixed at
 * construction choosing the branch. No other state is captured, so each branch works only on the
 * accepted object, cast to that branch's type. Most branches hand the value to a static helper on
 * another settings class, while kind 3 is handled inline.
 */
package com.samsung.android.app.galaxyraw.setting;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

import java.util.function.Consumer;

// Forwards the accepted value to the callback selected by kind.
public final class BixbyParamMakerFactory implements Consumer {
    public final int kind;

    public BixbyParamMakerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Kind sets the expected type of obj. It is a String for 0 and 1, GridSettingListView for
        // 2, Preference for 3, 4, 6 to 10 and 12, RecyclerView for 5, TextInputLayout for 11 and
        // 13, and SettingListView otherwise. A mismatch throws ClassCastException.
        switch (this.kind) {
            // Kinds 0 and 1 run the same analytics send, so either value gives the same result.
            case 0:
                SamsungAnalyticsLogUtil.sendSALog((String) obj);
                return;
            case 1:
                SamsungAnalyticsLogUtil.sendSALog((String) obj);
                return;
            case 2:
                SubPageRadioListActivity.clearListAdapter((GridSettingListView) obj);
                return;
            case 3:
                ((Preference) obj).setOnPreferenceClickListener(null);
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
                SettingsToKeepFragment.clearListener((Preference) obj);
                return;
            case 9:
                ShootingMethodFragment.clearPreferenceChangeListener((Preference) obj);
                return;
            case 10:
                WidgetCustomFragment.resetPreferenceClickListener((Preference) obj);
                return;
            case 11:
                WidgetCustomFragment.disableLayoutErrorState((TextInputLayout) obj);
                return;
            case 12:
                WidgetCustomFragment.resetPreferenceChangeListener((Preference) obj);
                return;
            case 13:
                WidgetCustomFragment.hideLayoutErrorState((TextInputLayout) obj);
                return;
            // Catches kind 14 and any value outside 0 to 13, including negatives.
            default:
                WidgetStartingModeActivity.dispatchClearRecyclerAdapter((SettingListView) obj);
                return;
        }
    }
}
