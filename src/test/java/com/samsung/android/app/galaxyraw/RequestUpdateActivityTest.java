/*
 * Checks that when the shared feature config names no platform version, the update screen's dialog
 * sends the user to the system-update settings and then finishes. The config is process-wide and
 * edited in place through reflection, so the old entry is put back in a finally block for other
 * tests.
 */
package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.camera.config.CameraFeatureConfig;
import app.camera.config.ResolutionFeature;
import app.view.FeatureSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Map;

/** A phone whose platform names no camera platform version is sent to the system update. */
@RunWith(RobolectricTestRunner.class)
public class RequestUpdateActivityTest {
    @Test
    @SuppressWarnings("unchecked")
    public void unknownPlatformVersionAsksForASystemUpdate() throws Exception {
        // config is not public, so reflection opens it, and invoke(null) calls it as a static
        // method.
        Method config = FeatureSupport.class.getDeclaredMethod("config");
        config.setAccessible(true);
        // Writes to this map change what the app reads, not a copy held by the test.
        Map<ResolutionFeature, Object> features = ((CameraFeatureConfig) config.invoke(null)).stringFeatures;
        // Map.put hands back the previous value, which is kept for the restore below.
        Object version = features.put(ResolutionFeature.SYSTEM_PLATFORM_VERSION, "");
        try {
            RequestUpdateActivity activity = Robolectric.buildActivity(RequestUpdateActivity.class).setup().get();
            GalaxyRawTest.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            // Idling the main looper runs the work the click posted before the started activity is
            // read.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("android.settings.SYSTEM_UPDATE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
            assertTrue(activity.isFinishing());
        } finally {
            // Runs even when an assertion fails, so a failure leaves no changed config behind.
            features.put(ResolutionFeature.SYSTEM_PLATFORM_VERSION, version);
        }
    }
}
