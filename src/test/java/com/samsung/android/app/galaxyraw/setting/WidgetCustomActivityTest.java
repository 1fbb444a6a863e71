package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Saving on the widget custom screen stores the widget's settings and answers RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class WidgetCustomActivityTest {
    @Test
    public void saveStoresTheWidgetSettings() {
        WidgetCustomActivity activity = Robolectric.buildActivity(WidgetCustomActivity.class,
                new Intent().putExtra("appWidgetId", 7)).setup().get();

        activity.findViewById(R.id.saveButton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(WidgetInfoUpdater.isWidgetInfoExist(activity, 7));
    }
}
