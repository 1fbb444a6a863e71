/*
 * Displays the NOTICE.html asset in a WebView, and the action bar's up arrow closes the screen.
 */
package com.samsung.android.app.galaxyraw.setting.aboutpage;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.app.galaxyraw.R;

/**
 * Shows the open source licences bundled as assets/NOTICE.html, started from the About page.
 */
public class OpenSourceLicenseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.about_camera_tostos_activity);
        // The action bar is null under a theme without one, so the up arrow is set only when it
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        WebView webView = findViewById(R.id.tos_webview);
        webView.loadUrl("file:///android_asset/NOTICE.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow arrives as android.R.id.home and finishes the activity; any other item gets
        // the default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
