package com.samsung.android.app.galaxyraw.setting.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.app.galaxyraw.R;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.setting.CameraSettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The labs page opens with the bundle the Pro mode's labs menu sends (the m3q model declares no lab features, so its list is empty). */
@RunWith(RobolectricTestRunner.class)
public class LabsSettingActivityTest {
    @Test
    public void opensWithTheLabsMenuBundle() {
        Bundle bundle = CameraSettingActivityTest.settingsIntent(null).getBundleExtra("camera-parcel");
        bundle.putInt("labs-feature-key", CameraSettings.Key.LABS_ASTRO_SHOOTING_QUICK_SETTING.ordinal());
        bundle.putInt("labs-feature", 1);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), LabsSettingActivity.class).putExtra("camera-parcel", bundle);
        LabsSettingActivity activity = Robolectric.buildActivity(LabsSettingActivity.class, page).setup().get();
        assertFalse(activity.isFinishing());
        ViewGroup collapsing = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layout_appbar)).getChildAt(0);
        assertEquals(activity.getString(R.string.camera_labs), ((Toolbar) collapsing.getChildAt(1)).getTitle());
    }
}
