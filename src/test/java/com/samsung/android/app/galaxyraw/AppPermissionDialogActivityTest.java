/*
 * Forces the China flag on, denies the required permissions, starts the request with the camera
 * intent to return to, confirms the notice it launches, then checks the saved confirmation, the
 * notice finishing and the request going on after the notice's result is handed back.
 */
package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import app.camera.config.CameraFeature;
import app.camera.config.CameraFeatureConfig;
import app.view.FeatureSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Map;

/** On a phone sold in China the permission request first shows the permission notice; once confirmed, it asks. */
@RunWith(RobolectricTestRunner.class)
public class AppPermissionDialogActivityTest {
    @Test
    @SuppressWarnings("unchecked")
    public void confirmedNoticeIsRecordedAndTheRequestGoesOn() throws Exception {
        // config is a private static method, so it is reached by reflection and invoked with no
        // receiver.
        Method config = FeatureSupport.class.getDeclaredMethod("config");
        config.setAccessible(true);
        Map<CameraFeature, Object> features = ((CameraFeatureConfig) config.invoke(null)).booleanFeatures;
        // put returns the earlier value, which the finally block puts back so later tests see the
        // flag as before.
        Object country = features.put(CameraFeature.IS_COUNTRY_CHINA, true);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionUtils.getRequiredPermissions(RuntimeEnvironment.getApplication()));
            Intent camera = new Intent().setClassName(RuntimeEnvironment.getApplication(), GalaxyRaw.class.getName());
            RequestPermissionActivity request = Robolectric.buildActivity(RequestPermissionActivity.class,
                    new Intent().putExtra("previous_intent", camera)).setup().get();
            // The notice is the activity the request started for a result.
            Intent notice = shadowOf(request).getNextStartedActivityForResult().intent;
            AppPermissionDialogActivity activity = Robolectric.buildActivity(AppPermissionDialogActivity.class, notice).setup().get();
            GalaxyRawTest.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            // Runs whatever the tap left queued on the main looper before the checks.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(SharedPreferencesHelper.loadPreferences(activity, "pref_security_china_dialog", false));
            assertTrue(activity.isFinishing());
            // Robolectric does not pass results between activities, so the notice's result code
            // and intent are handed to the request by hand.
            shadowOf(request).receiveResult(notice, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            assertNotNull(shadowOf(request).getLastRequestedPermission()); // the request goes on after the notice
        } finally {
            features.put(CameraFeature.IS_COUNTRY_CHINA, country);
        }
    }
}
