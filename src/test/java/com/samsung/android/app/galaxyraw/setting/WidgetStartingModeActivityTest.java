package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Picking the front camera on the starting-mode screen returns that facing, with the first mode, to the widget screen. */
@RunWith(RobolectricTestRunner.class)
public class WidgetStartingModeActivityTest {
    @Test
    public void frontCameraChoiceIsReturned() {
        WidgetStartingModeActivity activity = Robolectric.buildActivity(WidgetStartingModeActivity.class,
                new Intent().putExtra("widget_facing", 0).putExtra("widget_starting_mode", 0)).setup().get();
        RecyclerView facing = activity.findViewById(R.id.starting_mode_recyclerview);
        shadowOf(Looper.getMainLooper()).idle();

        View front = facing.getChildAt(0);
        front.performClick();
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("widget_facing", -1));
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("widget_starting_mode", -1));
    }
}
