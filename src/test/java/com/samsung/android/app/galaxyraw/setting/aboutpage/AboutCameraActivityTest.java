package com.samsung.android.app.galaxyraw.setting.aboutpage;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.find;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageButton;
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

/** The settings' About row opens the About page with the app version; a tap at its terms or licences link opens a page of a bundled asset, which Up leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = AboutCameraActivityTest.ActivityDisplay.class)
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
    public void aboutShowsVersionAndItsLinksOpenTheirPages() throws Exception {
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivityTest.settingsIntent(null)).setup().get();
        tap(CameraSettingActivityTest.row(CameraSettingActivityTest.settingsList(settings), "about_camera"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent about = shadowOf(settings).getNextStartedActivity();

        ActivityController<AboutCameraActivity> aboutPage = Robolectric.buildActivity(AboutCameraActivity.class, about).setup();
        AboutCameraActivity activity = aboutPage.get();
        TextView version = activity.findViewById(R.id.app_version);
        assertEquals(activity.getString(R.string.app_version, "5.0.09.0"), version.getText().toString());
        assertOpensItsPage(activity, R.id.terms_of_services, TermsOfServicesActivity.class);
        assertOpensItsPage(activity, R.id.open_source_licenses, OpenSourceLicenseActivity.class);
        // Leaving the page lets go of its update check receiver, which the app's local broadcasts would reach.
        aboutPage.pause().stop().destroy();
    }

    private static void assertOpensItsPage(AboutCameraActivity about, int link, Class<? extends Activity> pageClass) throws Exception {
        tap(about.findViewById(link));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(pageClass.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(pageClass, started).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.tos_webview)).getLastLoadedUrl();
        page.getAssets().open(url.substring("file:///android_asset/".length())).close(); // the page's file is there
        tap(find(page.getWindow().getDecorView(), view -> view instanceof ImageButton)); // Up
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
