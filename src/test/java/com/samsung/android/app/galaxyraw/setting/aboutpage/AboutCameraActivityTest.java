package com.samsung.android.app.galaxyraw.setting.aboutpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Display;
import android.webkit.WebView;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.setting.CameraSettingActivity;
import com.samsung.android.app.galaxyraw.setting.CameraSettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDisplay;

/** The settings' About row opens the About page with the app version; its licences link opens the bundled notice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AboutCameraActivityTest.ActivityDisplay.class)
public class AboutCameraActivityTest {
    /** On the phone an activity's context has a display; Robolectric 4.18's activity contexts have none. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class ActivityDisplay extends ShadowContextImpl {
        @Implementation
        protected Display getDisplay() {
            return ShadowDisplay.getDefaultDisplay();
        }
    }

    @Test
    public void aboutShowsVersionAndOpensLicences() {
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivityTest.settingsIntent(null)).setup().get();
        CameraSettingActivityTest.settingsList(settings).findPreference("about_camera").performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();

        ActivityController<AboutCameraActivity> aboutPage = Robolectric.buildActivity(AboutCameraActivity.class, about).setup();
        AboutCameraActivity activity = aboutPage.get();
        TextView version = activity.findViewById(R.id.app_version);
        assertEquals(activity.getString(R.string.app_version, "5.0.09.0"), version.getText().toString());
        activity.findViewById(R.id.open_source_licenses).performClick();

        Intent licences = shadowOf(activity).getNextStartedActivity();
        OpenSourceLicenseActivity page = Robolectric.buildActivity(OpenSourceLicenseActivity.class, licences).setup().get();
        WebView webView = page.findViewById(R.id.tos_webview);
        assertEquals("file:///android_asset/NOTICE.html", shadowOf(webView).getLastLoadedUrl());
        // The user leaves the page, which stops listening for the update check (later tests' apps send one).
        aboutPage.pause().stop().destroy();
    }
}
