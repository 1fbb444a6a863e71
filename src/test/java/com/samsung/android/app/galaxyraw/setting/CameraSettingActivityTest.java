package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The camera opened from the app settings opens its settings list; a switched row stores its setting. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {
    /** What the camera starts when it is opened from the app settings (with a settings search key, or null). */
    public static Intent settingsIntent(String searchKey) {
        Intent launch = new Intent().putExtra("fromApplicationSettings", true).putExtra(":settings:fragment_args_key", searchKey);
        Robolectric.buildActivity(GalaxyRaw.class, launch).create();
        Intent started; // the permission request comes first
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(CameraSettingActivity.class.getName()));
        return started;
    }

    public static PreferenceSettingFragment settingsList(CameraSettingActivity activity) {
        return (PreferenceSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sub_camera_setting_fragment_container_layout);
    }

    @Test
    public void showsTheSettingsAndStoresASwitchedRow() {
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, settingsIntent(null)).setup().get();
        CameraSwitchPreference lossless = settingsList(activity).findPreference("lossless_raw_enabled");
        assertEquals("Lossless raw enabled", lossless.getTitle());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        int before = preferences.getInt("lossless_raw_enabled", -1);
        lossless.performClick();
        assertNotEquals(before, preferences.getInt("lossless_raw_enabled", -1));
    }
}
