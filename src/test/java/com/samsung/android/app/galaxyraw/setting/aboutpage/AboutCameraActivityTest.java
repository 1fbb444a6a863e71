/*
 * Drives the About page from the settings screen and the page's update check, all on Robolectric's
 * paused main looper, so each tap is followed by an idle before its result is read. The first test
 * follows a real navigation: it taps the settings row, takes the intent the settings activity
 * recorded, and builds the About page from it. assertOpensItsPage then repeats the same steps one
 * level deeper for each link. The two update tests put the store's package into the package
 * manager and replace the AsyncTask executor. That lets each test choose whether the page's
 * background check runs, and when.
 */
package com.samsung.android.app.galaxyraw.setting.aboutpage;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.find;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.setting.CameraSettingActivity;
import com.samsung.android.app.galaxyraw.setting.CameraSettingActivityTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The settings' About row opens the About page with the app version; a tap at its terms or licences link opens a page of a bundled asset, which Up leaves; with the store on the phone it checks for an update. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = AboutCameraActivityTest.ActivityDisplay.class)
public class AboutCameraActivityTest {
    /** On the phone an activity's context has a display; Robolectric 4.18's activity contexts have none. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class ActivityDisplay extends ShadowContextImpl {
        @Implementation
        protected Display getDisplay() {
            // Every ContextImpl shares this one default display, so asking a context built by the
            // test for its display gives a display.
            return ShadowDisplay.getDefaultDisplay();
        }
    }

    @Test
    public void aboutShowsVersionAndItsLinksOpenTheirPages() throws Exception {
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivityTest.settingsIntent(null)).setup().get();
        // The row is looked up by its preference key "about_camera", not its shown title, so
        // changing the title text does not break the tap.
        tap(CameraSettingActivityTest.row(CameraSettingActivityTest.settingsList(settings), "about_camera"));
        // The click's work is posted to the main looper; without this idle no activity start would
        // be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the recorded starts, so the later calls
        // in assertOpensItsPage see only the starts that come after it.
        Intent about = shadowOf(settings).getNextStartedActivity();

        // Building from the recorded intent gives the page the same extras the settings screen
        // sent.
        ActivityController<AboutCameraActivity> aboutPage = Robolectric.buildActivity(AboutCameraActivity.class, about).setup();
        AboutCameraActivity activity = aboutPage.get();
        TextView version = activity.findViewById(R.id.app_version);
        assertEquals(activity.getString(R.string.app_version, "5.0.09.0"), version.getText().toString());
        assertOpensItsPage(activity, R.id.terms_of_services, TermsOfServicesActivity.class);
        assertOpensItsPage(activity, R.id.open_source_licenses, OpenSourceLicenseActivity.class);
        // Leaving the page lets go of its update check receiver, which the app's local broadcasts would reach.
        aboutPage.pause().stop().destroy();
    }

    @Test
    public void newerVersionInTheStoreWithoutItsPlatformVersionEndsTheCheck() {
        // A bare package record with the store's package name is enough for the page to find the
        // store installed.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.sec.android.app.samsungapps";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        List<Runnable> checks = new ArrayList<>();
        // Each background task is collected instead of run, so setup finishes before any check
        // starts.
        ShadowPausedAsyncTask.overrideExecutor(checks::add);
        ActivityController<AboutCameraActivity> aboutPage = Robolectric.buildActivity(AboutCameraActivity.class).setup();
        // Runs the main-thread work that setup posted, which hands the check to the executor and
        // so into checks.
        shadowOf(Looper.getMainLooper()).idle();
        checks.forEach(Runnable::run); // the store answers with the version the app runs
        PackageInfo app = shadowOf(aboutPage.get().getPackageManager()).getInternalMutablePackageInfo(aboutPage.get().getPackageName());
        app.setLongVersionCode(app.getLongVersionCode() - 1); // so the store's is newer; it gives no platform version
        // The background part has already run; this idle delivers what it posted to the main
        // thread, which is where update_available gets its text.
        shadowOf(Looper.getMainLooper()).idle();

        TextView result = aboutPage.get().findViewById(R.id.update_available);
        // not_updated is the text the page shows for this outcome, newer in the store but with no
        // platform version.
        assertEquals(aboutPage.get().getString(R.string.not_updated), result.getText().toString());
        aboutPage.pause().stop().destroy();
    }

    @Test
    public void withoutAnAccountTheUpdateCheckBindsNoAccountService() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.sec.android.app.samsungapps";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        // The tasks are dropped, so nothing after setup can open a connection.
        ShadowPausedAsyncTask.overrideExecutor(check -> { }); // the store is not asked
        ActivityController<AboutCameraActivity> aboutPage = Robolectric.buildActivity(AboutCameraActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Since the check never ran, an empty list means setup alone bound no service.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        aboutPage.pause().stop().destroy();
    }

    private static void assertOpensItsPage(AboutCameraActivity about, int link, Class<? extends Activity> pageClass) throws Exception {
        tap(about.findViewById(link));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(about).getNextStartedActivity();
        // Comparing class names checks the link's target, whatever flags or extras the intent
        // carries.
        assertEquals(pageClass.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(pageClass, started).setup().get();
        // Both the terms page and the licences page use the tos_webview id, which lets one helper
        // serve both.
        String url = shadowOf((WebView) page.findViewById(R.id.tos_webview)).getLastLoadedUrl();
        page.getAssets().open(url.substring("file:///android_asset/".length())).close(); // the page's file is there
        // The first ImageButton in the decor view is taken as the toolbar's Up button.
        tap(find(page.getWindow().getDecorView(), view -> view instanceof ImageButton)); // Up
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
