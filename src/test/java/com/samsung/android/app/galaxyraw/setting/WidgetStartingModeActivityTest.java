/*
 * Tests the starting-mode screen the widget screen opens. It starts with facing 0 and mode 0.
 * Tapping the first row of the facing list and then the toolbar's Up button ends the screen with
 * RESULT_OK. The answer carries facing 1 and mode 0, so the first row is the front camera and the
 * mode stays the first one.
 */
package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.GalaxyRawTest;
import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking the front camera on the starting-mode screen returns that facing, with the first mode, to the widget screen. */
@RunWith(RobolectricTestRunner.class)
public class WidgetStartingModeActivityTest {
    @Test
    public void frontCameraChoiceIsReturned() {
        WidgetStartingModeActivity activity = Robolectric.buildActivity(WidgetStartingModeActivity.class,
                new Intent().putExtra("widget_facing", 0).putExtra("widget_starting_mode", 0)).setup().get();
        RecyclerView facing = activity.findViewById(R.id.starting_mode_recyclerview);
        // Idling lets the RecyclerView bind its rows, so getChildAt finds them.
        shadowOf(Looper.getMainLooper()).idle();

        // The first row is the front camera; tapping it moves facing from 0 to 1.
        View front = facing.getChildAt(0);
        GalaxyRawTest.tap(front);
        shadowOf(Looper.getMainLooper()).idle();
        // The Up button is the toolbar's first ImageButton, and going up is what sets the result.
        GalaxyRawTest.tap(GalaxyRawTest.find(activity.findViewById(R.id.common_toolbar), view -> view instanceof ImageButton)); // Up
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // -1 as the default shows a missing extra; the answer must be 1, the front facing.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("widget_facing", -1));
        // The mode returned is 0, the first mode.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("widget_starting_mode", -1));
    }
}
