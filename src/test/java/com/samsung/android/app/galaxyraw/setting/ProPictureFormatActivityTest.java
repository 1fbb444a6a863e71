package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.RadioButton;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.GalaxyRawTest;
import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picture format page, given the settings' camera parcel as the save options page hands it on, lists the formats by what they save with the stored one chosen and stores the one a finger taps. */
@RunWith(RobolectricTestRunner.class)
public class ProPictureFormatActivityTest {
    @Test
    public void listsAndStoresTheFormat() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ProPictureFormatActivity.class).putExtra("camera-parcel",
                CameraSettingActivityTest.settingsIntent(null).getBundleExtra("camera-parcel"));
        ProPictureFormatActivity activity = Robolectric.buildActivity(ProPictureFormatActivity.class, page).setup().get();
        RecyclerView list = activity.findViewById(R.id.pro_picture_format_list);
        String[] formats = activity.getResources().getStringArray(R.array.pro_picture_format);
        assertEquals(formats.length, list.getChildCount());
        assertEquals("JPEG", ((TextView) list.getChildAt(1).findViewById(R.id.pro_picture_format_text)).getText().toString()); // value 1, PICTURE_FORMAT_JPEG
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.pro_picture_format_radio)).isChecked()); // the default format

        GalaxyRawTest.tap(list.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("picture_format", -1));
    }
}
