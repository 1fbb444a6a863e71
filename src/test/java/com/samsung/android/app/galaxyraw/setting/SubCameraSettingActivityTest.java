package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A settings search for a shooting-method key opens the settings, which open the shooting-method page. */
@RunWith(RobolectricTestRunner.class)
public class SubCameraSettingActivityTest {
    @Test
    public void searchedKeyOpensItsPage() {
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivityTest.settingsIntent("volume_key_to")).setup().get();
        Intent page = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("shooting_method", page.getBundleExtra("camera-parcel").getString("fragment_name"));

        SubCameraSettingActivity activity = Robolectric.buildActivity(SubCameraSettingActivity.class, page).setup().get();
        assertEquals("Shooting method fragment", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag("shooting_method");
        assertNotNull(fragment.findPreference("volume_key_to"));
    }
}
