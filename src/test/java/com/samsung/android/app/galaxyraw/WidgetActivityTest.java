/*
 * Launches the widget trampoline with a widget id of 7 and checks the activity it starts for a
 * result: its action, the widget-camera flag, the id carried over, and the activity that action
 * resolves to.
 */
package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The widget trampoline hands the widget's extras on to the camera screen and relays its result. */
@RunWith(RobolectricTestRunner.class)
public class WidgetActivityTest {
    @Test
    public void widgetLaunchOpensTheCameraWithItsExtras() {
        Intent launch = new Intent().putExtra("widget_id", 7);
        WidgetActivity activity = Robolectric.buildActivity(WidgetActivity.class, launch).setup().get();

        // getNextStartedActivityForResult returns null when nothing was started for a result, so a
        // plain startActivity makes this line fail.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.samsung.android.app.galaxyraw.action.WIDGET_MODE_EXPERT_RAW_LAUNCH", next.getAction());
        assertTrue(next.getBooleanExtra("start_widget_camera", false));
        assertEquals(7, next.getIntExtra("widget_id", 0));
        // Resolving through the package manager checks that the manifest routes the action to
        // GalaxyRaw.
        ResolveInfo target = activity.getPackageManager().resolveActivity(next, 0);
        assertEquals("com.samsung.android.app.galaxyraw.GalaxyRaw", target.activityInfo.name);
    }
}
