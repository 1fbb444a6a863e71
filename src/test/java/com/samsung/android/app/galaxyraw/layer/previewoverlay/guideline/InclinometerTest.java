package com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The level bar of the guide lines, inflated through its binding, follows the device's tilt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until CameraApplication compiles
public class InclinometerTest {
    @Test
    public void levelBarShowsNearTheOrientationAndReportsAlignment() {
        Inclinometer inclinometer = new Inclinometer(RuntimeEnvironment.getApplication());
        View bar = inclinometer.findViewById(R.id.guide_bar);
        int[] aligned = {0};
        inclinometer.setInclinometerStateChangeListener(() -> aligned[0]++);
        inclinometer.onOrientationChanged(90);
        inclinometer.measure(0, 0);

        // Landscape, held upright and turned 10 degrees off level.
        inclinometer.updateAccelerationValue(9.65f, 1.7f, 0f);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertFalse(inclinometer.isHorizontalLevelCorrect());
        assertEquals(0, aligned[0]);

        // Held level: the low-pass filter brings the bar to the orientation.
        for (int i = 0; i < 5; i++) {
            inclinometer.updateAccelerationValue(9.8f, 0f, 0f);
        }
        assertTrue(inclinometer.isHorizontalLevelCorrect());
        assertEquals(1, aligned[0]);

        // Lying flat hides the bar.
        inclinometer.updateAccelerationValue(0f, 0f, 9.8f);
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }
}
