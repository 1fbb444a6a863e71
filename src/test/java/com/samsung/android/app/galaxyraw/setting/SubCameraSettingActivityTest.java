/*
 * Tests how a settings search key sent with the launch reaches its sub page, and the how-to-use
 * page. With a search key, the settings screen starts SubCameraSettingActivity for a result. The
 * camera parcel in that intent names the fragment to show, which the sub activity adds under that
 * name as its tag. The tests check the page title and that the searched preference is in the
 * fragment. For how-to-use, which no row opens, the test builds the parcel itself.
 */
package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A settings search for a shooting-method, save-options or settings-to-keep key opens the settings, which open that page. */
@RunWith(RobolectricTestRunner.class)
public class SubCameraSettingActivityTest {
    @Test
    public void searchedKeyOpensItsPage() {
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivityTest.settingsIntent("volume_key_to")).setup().get();
        Intent page = shadowOf(settings).getNextStartedActivityForResult().intent;
        // fragment_name in the camera parcel decides which page the sub activity builds.
        assertEquals("shooting_method", page.getBundleExtra("camera-parcel").getString("fragment_name"));

        SubCameraSettingActivity activity = Robolectric.buildActivity(SubCameraSettingActivity.class, page).setup().get();
        assertEquals(activity.getString(R.string.shooting_method_fragment_0160), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // The sub activity tags its fragment with the same name, so the tag lookup finds it.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag("shooting_method");
        assertNotNull(fragment.findPreference("volume_key_to"));
    }

    @Test
    public void searchedKeysOpenSaveOptionsAndSettingsToKeep() {
        SubCameraSettingActivity saveOptions = page("heif");
        // heif opens the save options page, checked here by its toolbar title only.
        assertEquals(saveOptions.getString(R.string.camera_save_options_title), ((Toolbar) saveOptions.findViewById(R.id.toolbar)).getTitle());
        // keep_picture_size opens the settings_to_keep page, which must contain that preference.
        PreferenceFragmentCompat toKeep = (PreferenceFragmentCompat) page("keep_picture_size").getSupportFragmentManager().findFragmentByTag("settings_to_keep");
        assertNotNull(toKeep.findPreference("keep_picture_size"));
    }

    /**
     * Builds the settings screen with the given search key, then builds the sub activity from the
     * intent it started for a result.
     */
    private static SubCameraSettingActivity page(String searchKey) {
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivityTest.settingsIntent(searchKey)).setup().get();
        return Robolectric.buildActivity(SubCameraSettingActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
    }

    /** The settings list of this app has no how-to-use row; its page, given the settings' camera parcel, lists the tips. */
    @Test
    public void howToUsePageListsTheTips() {
        // Takes the camera parcel the settings screen would send and sets fragment_name by hand,
        // since no row of the list starts this page.
        Bundle parcel = CameraSettingActivityTest.settingsIntent(null).getBundleExtra("camera-parcel");
        parcel.putString("fragment_name", "how_to_use");
        SubCameraSettingActivity activity = Robolectric.buildActivity(SubCameraSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubCameraSettingActivity.class).putExtra("camera-parcel", parcel)).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag("how_to_use");
        // scan_qr_codes is one of the tips, so finding it shows the tips list was built.
        assertNotNull(fragment.findPreference("scan_qr_codes"));
    }
}
