package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.widget.RadioButton;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picture format page, given the settings' camera parcel as the save options page hands it on, lists the formats with the stored one chosen and stores a chosen one. */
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
        assertEquals(formats[1], ((TextView) list.getChildAt(1).findViewById(R.id.pro_picture_format_text)).getText());
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.pro_picture_format_radio)).isChecked()); // the default format

        list.getChildAt(1).performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("picture_format", -1));
    }
}
