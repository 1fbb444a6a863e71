package com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
        int[] aligned = {0};
        inclinometer.setInclinometerStateChangeListener(() -> aligned[0]++);
        inclinometer.onOrientationChanged(90);

        inclinometer.updateAccelerationValue(90f, 80f, 0f);
        assertEquals(View.VISIBLE, inclinometer.getVisibility());
        assertFalse(inclinometer.isHorizontalLevelCorrect());
        assertEquals(0, aligned[0]);

        inclinometer.updateAccelerationValue(90f, 91f, 0f);
        assertTrue(inclinometer.isHorizontalLevelCorrect());
        assertEquals(1, aligned[0]);

        // Lying flat hides the bar.
        inclinometer.updateAccelerationValue(5f, 90f, 0f);
        assertEquals(View.INVISIBLE, inclinometer.getVisibility());
    }
}
