/*
 * Tests the dialogs that rows of the camera settings list open, reusing the settings helpers of
 * CameraSettingActivityTest. One test switches the lossless raw row, taps the reset row, confirms
 * the dialog, and expects the switch back at its default. The other taps the location tag row and
 * checks that the accuracy guide shows a single step with its number hidden.
 */
package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.samsung.android.app.galaxyraw.GalaxyRawTest;
import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The dialogs the settings list opens: reset asks first, the location tag explains how to improve accuracy. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingDialogTest {
    @Test
    public void confirmedResetRestoresDefaults() {
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivityTest.settingsIntent(null)).setup().get();
        PreferenceSettingFragment list = CameraSettingActivityTest.settingsList(activity);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        GalaxyRawTest.tap(CameraSettingActivityTest.row(list, "lossless_raw_enabled"));
        shadowOf(Looper.getMainLooper()).idle();
        // The value after one tap is the opposite of the default, so the default is 1 - switched
        // when the values are 0 and 1.
        int switched = preferences.getInt("lossless_raw_enabled", -1);

        GalaxyRawTest.tap(CameraSettingActivityTest.row(list, "reset_settings"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the reset; the dialog only asks, and nothing resets until
        // it is tapped.
        GalaxyRawTest.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // Example: the tap stored 1, so after the reset the default 0 is expected; had it stored
        // 0, 1 would be expected.
        assertEquals(1 - switched, preferences.getInt("lossless_raw_enabled", -1));
    }

    @Test
    public void locationTagWithoutNetworkLocationShowsTheAccuracyGuide() {
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivityTest.settingsIntent(null)).setup().get();
        PreferenceSettingFragment list = CameraSettingActivityTest.settingsList(activity);
        GalaxyRawTest.tap(CameraSettingActivityTest.row(list, "location_tag"));
        // Robolectric reports no network location provider, so tapping the row shows the accuracy
        // guide rather than switching the tag.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView step = dialog.findViewById(R.id.menu_text_1);
        // The step text is compared with the string resource, so it holds in any locale.
        assertEquals(activity.getString(R.string.camera_setting_dialog_04cb), step.getText().toString());
        // The step number view is gone because the guide shows only this one step.
        assertEquals(View.GONE, dialog.findViewById(R.id.menu_text_1_num).getVisibility());
    }
}
