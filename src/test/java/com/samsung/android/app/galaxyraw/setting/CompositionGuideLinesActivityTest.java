/*
 * Tests the composition guide-line page opened from the settings list. Tapping the guide_line row
 * makes the settings screen start the page for a result, and the test builds the page from that
 * captured intent. It then checks that the radio list shows one row per grid value, taps the third
 * row, and reads the stored guide-line type from the camera settings parcel inside the page
 * intent.
 */
package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.GalaxyRawTest;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.setting.repository.CameraSettingsImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide-line row opens the guide-line page; a chosen grid is stored as the guide-line type. */
@RunWith(RobolectricTestRunner.class)
public class CompositionGuideLinesActivityTest {
    @Test
    public void chosenGridIsStored() {
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivityTest.settingsIntent(null)).setup().get();
        GalaxyRawTest.tap(CameraSettingActivityTest.row(CameraSettingActivityTest.settingsList(settings), "guide_line"));
        shadowOf(Looper.getMainLooper()).idle();
        // The captured intent carries the camera parcel, which the page reads and writes.
        Intent page = shadowOf(settings).getNextStartedActivityForResult().intent;

        CompositionGuideLinesActivity activity = Robolectric.buildActivity(CompositionGuideLinesActivity.class, page).setup().get();
        RecyclerView list = activity.findViewById(R.id.sub_page_radio_list_recyclerview);
        String[] values = activity.getResources().getStringArray(R.array.stringRadioButtonPreference_grid_line_entry_values);
        // Each entry value has its own row, and all of them are laid out as children, so the
        // counts match.
        assertEquals(values.length, list.getChildCount());
        // Child index 2 is the third row, matching values[2] below.
        GalaxyRawTest.tap(list.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        // The settings are read back from the same intent the page was built with, so the
        // assertion relies on the page's change showing in that bundle's settings object.
        CameraSettingsImpl cameraSettings = page.getBundleExtra("camera-parcel").getParcelable("setting");
        // The stored type is the third entry value parsed as an int; the string array holds
        // numbers as text.
        assertEquals(Integer.parseInt(values[2]), cameraSettings.get(CameraSettings.Key.GUIDE_LINE_TYPE));
    }
}
