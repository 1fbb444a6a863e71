package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import android.app.AlertDialog;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The reset row asks first; confirming puts a switched setting back to its default. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingDialogTest {
    @Test
    public void confirmedResetRestoresDefaults() {
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivityTest.settingsIntent(null)).setup().get();
        PreferenceSettingFragment list = CameraSettingActivityTest.settingsList(activity);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        list.findPreference("lossless_raw_enabled").performClick();
        int switched = preferences.getInt("lossless_raw_enabled", -1);

        list.findPreference("reset_settings").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1 - switched, preferences.getInt("lossless_raw_enabled", -1));
    }
}
