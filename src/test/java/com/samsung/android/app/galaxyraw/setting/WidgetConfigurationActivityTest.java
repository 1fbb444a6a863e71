/*
 * Tests the widget configuration activity the launcher starts with a widget id. On setup it starts
 * the widget custom screen for a result, passing that id and marking the call as not coming from
 * the home screen configuration. When the custom screen answers RESULT_OK, the configuration
 * activity answers the launcher with RESULT_OK and the same widget id.
 */
package com.samsung.android.app.galaxyraw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The launcher's widget configuration opens the widget custom screen for the widget and answers with its result. */
@RunWith(RobolectricTestRunner.class)
public class WidgetConfigurationActivityTest {
    @Test
    public void configurationOpensTheCustomScreenAndReturnsItsResult() {
        // The activity starts with all these runtime permissions already granted, so no permission
        // request stands before the custom screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH_CONNECT);
        // Registers an external storage directory for the run.
        ShadowEnvironment.addExternalDir("sdcard"); // the phone's primary storage
        WidgetConfigurationActivity activity = Robolectric.buildActivity(WidgetConfigurationActivity.class,
                new Intent().putExtra("appWidgetId", 7)).setup().get();

        // The first activity started for a result is the custom screen.
        ShadowActivity.IntentForResult custom = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WidgetCustomActivity.class.getName(), custom.intent.getComponent().getClassName());
        // The widget id 7 given in the launch is passed on unchanged; 0 as the default would show
        // a missing extra.
        assertEquals(7, custom.intent.getIntExtra("appWidgetId", 0));
        // Defaulting to true means the assertion fails if the extra is absent, so false must be
        // put explicitly.
        assertFalse(custom.intent.getBooleanExtra("is_homescreen_widget_configuration", true));

        // An empty OK intent is enough; the id in the answer comes from the configuration
        // activity, not from this intent.
        shadowOf(activity).receiveResult(custom.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The launcher gets back the widget id it started with, 7.
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra("appWidgetId", 0));
    }
}
