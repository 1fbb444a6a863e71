/*
 * Checks that the app-settings intent resolves to the relay activity in this package, and that
 * running the relay starts the camera with fromApplicationSettings set and finishes.
 */
package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The system's app-settings link reaches the relay, which opens the camera marked as coming from settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingReceiverActivityTest {
    @Test
    public void appSettingsLinkOpensTheCamera() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so a handler in another package can't match.
        Intent link = new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(context.getPackageName());
        // Resolving through the package manager proves the manifest declares the filter, not just
        // that the class runs.
        assertEquals(SettingReceiverActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        SettingReceiverActivity activity = Robolectric.buildActivity(SettingReceiverActivity.class, link).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalaxyRaw.class.getName(), next.getComponent().getClassName());
        // The false default means only an extra the relay set passes.
        assertTrue(next.getBooleanExtra("fromApplicationSettings", false));
        assertTrue(activity.isFinishing());
    }
}
