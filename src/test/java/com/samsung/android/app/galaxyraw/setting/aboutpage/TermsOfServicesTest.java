/*
 * Opens the terms page with no intent, so the only input it has is the configured locale. It then
 * reads which asset URL its WebView loaded last.
 */
package com.samsung.android.app.galaxyraw.setting.aboutpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.samsung.android.app.galaxyraw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The About page's terms screen shows the bundled terms for the locale, English when none match. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "fr-rFR") // until CameraApplication compiles
public class TermsOfServicesTest {
    @Test
    public void termsFallBackToEnglishWhenNoFileMatchesTheLocale() {
        TermsOfServicesActivity activity = Robolectric.buildActivity(TermsOfServicesActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.tos_webview);
        // The locale is French (France), yet the expected URL names the English file, so passing
        // means the page took its fallback.
        assertEquals("file:///android_asset/TOS/TOS_Galaxy_RAW_Camera_en.htm", shadowOf(webView).getLastLoadedUrl());
    }
}
