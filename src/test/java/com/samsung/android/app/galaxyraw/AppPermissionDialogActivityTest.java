package com.samsung.android.app.galaxyraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import app.camera.config.CameraFeature;
import app.camera.config.CameraFeatureConfig;
import app.view.FeatureSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Map;

/** On a phone sold in China the setup wizard's permission notice is confirmed once and reported with result 1. */
@RunWith(RobolectricTestRunner.class)
public class AppPermissionDialogActivityTest {
    @Test
    @SuppressWarnings("unchecked")
    public void confirmingTheNoticeRecordsItAndReturnsOne() throws Exception {
        Method config = FeatureSupport.class.getDeclaredMethod("config");
        config.setAccessible(true);
        Map<CameraFeature, Object> features = ((CameraFeatureConfig) config.invoke(null)).booleanFeatures;
        Object country = features.put(CameraFeature.IS_COUNTRY_CHINA, true);
        try {
            AppPermissionDialogActivity activity = Robolectric.buildActivity(AppPermissionDialogActivity.class,
                    new Intent("com.sec.android.app.secsetupwizard.APP_PERMISSIONS_FOR_CHINA")).setup().get();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(SharedPreferencesHelper.loadPreferences(activity, "pref_security_china_dialog", false));
            assertEquals(1, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
        } finally {
            features.put(CameraFeature.IS_COUNTRY_CHINA, country);
        }
    }
}
