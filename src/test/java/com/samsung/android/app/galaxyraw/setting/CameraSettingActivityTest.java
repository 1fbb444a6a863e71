/*
 * Tests the camera settings screen as it opens when the camera is launched from the app settings.
 * The static helpers are shared with the other settings tests. settingsIntent launches the camera
 * and captures the intent it starts for the settings screen. settingsList finds the preference
 * fragment in that screen, and row scrolls a preference into view and returns its row view for
 * tapping. The tests check that a tapped switch changes its stored int value. They also check that
 * a volume key choice made in the settings changes how the camera handles that key after the
 * settings return.
 */
package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.GalaxyRawTest;
import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The camera opened from the app settings opens its settings list; a switched row stores its setting, which the camera reads. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {
    /** What the camera starts when it is opened from the app settings (with a settings search key, or null). */
    public static Intent settingsIntent(String searchKey) {
        // A null search key still puts the extra, holding null, in the intent.
        Intent launch = new Intent().putExtra("fromApplicationSettings", true).putExtra(":settings:fragment_args_key", searchKey);
        // Only create runs; the camera starts the settings screen from there, and the intent is
        // captured rather than launched.
        Robolectric.buildActivity(GalaxyRaw.class, launch).create();
        Intent started; // the permission request comes first
        // Started activities are taken in order and discarded until one targets
        // CameraSettingActivity. If none does, getNextStartedActivity returns null and the loop
        // throws a NullPointerException.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(CameraSettingActivity.class.getName()));
        return started;
    }

    public static PreferenceSettingFragment settingsList(CameraSettingActivity activity) {
        // The settings list is the fragment held in the sub camera setting container of the
        // settings screen.
        return (PreferenceSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sub_camera_setting_fragment_container_layout);
    }

    /** The row a preference shows in on the settings list, scrolled on screen. */
    public static View row(PreferenceSettingFragment list, String key) {
        // Scrolling and then idling the main looper lets the RecyclerView bind the row.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // step is needed before the lookup.
        list.scrollToPreference(key);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.getListView();
        // The preference adapter maps the key to its adapter position, which then finds the bound
        // view holder.
        int position = ((PreferenceGroup.PreferencePositionCallback) rows.getAdapter()).getPreferenceAdapterPosition(key);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheSettingsAndStoresASwitchedRow() {
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, settingsIntent(null)).setup().get();
        CameraSwitchPreference lossless = settingsList(activity).findPreference("lossless_raw_enabled");
        assertEquals("Lossless raw enabled", lossless.getTitle());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // -1 is never a stored switch value here, so it marks an unset key; the test needs only a
        // change, not a particular value.
        int before = preferences.getInt("lossless_raw_enabled", -1);
        GalaxyRawTest.tap(row(settingsList(activity), "lossless_raw_enabled"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(before, preferences.getInt("lossless_raw_enabled", -1));
    }

    @Test
    public void volumeKeyChosenInTheSettingsIsReadByTheCamera() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<GalaxyRaw> controller = Robolectric.buildActivity(GalaxyRaw.class, launch).setup();
        GalaxyRaw camera = controller.get();
        // The mode is started on the camera's own threads, so the loop sleeps for real and also
        // moves the main looper 10 ms each round, giving up after 300 rounds, about three seconds.
        for (int i = 0; i < 300 && !camera.isShootingModeActivated(); i++) { // the camera's threads start its mode
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        KeyEvent volumeDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
        // onKeyDown returning true means the camera consumed the key.
        assertTrue(camera.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volumeDown)); // the shutter by default

        camera.getCommandReceiver().onLaunchSettingsActivity();
        // The settings screen is started for a result, so its intent is the one passed back with
        // the result below.
        Intent settingsIntent = shadowOf(camera).getNextStartedActivityForResult().intent;
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class, settingsIntent).setup().get();
        // callChangeListener runs the preference's change listener with "2" directly, with no
        // dialog or tap; the store happens in that listener.
        settingsList(settings).findPreference("volume_key_to").callChangeListener("2"); // the system volume
        settings.finish();
        // A cancelled result is enough: the camera reads the stored volume key setting again when
        // the settings screen returns.
        shadowOf(camera).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null);

        // With the key now set to the system volume, the camera no longer consumes volume down.
        assertFalse(camera.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volumeDown));
        // Runs the camera through the rest of its lifecycle so its threads and resources are
        // released before the next test.
        controller.pause().stop().destroy();
    }
}
