/*
 * Shows terms-of-service HTML from the app's assets. The activity sets fullscreen in landscape and
 * clears it otherwise, names the action bar, and places a new fragment in its container. The
 * fragment inflates a layout holding a WebView. When the activity is created, it picks an asset
 * file for the current locale, falling back to English, and loads it. The WebView is destroyed
 * when the fragment is destroyed.
 */
package com.samsung.android.app.galaxyraw.setting.aboutpage;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.app.galaxyraw.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TermsOfServicesActivity extends AppCompatActivity {
    /**
     * Asset names are matched against this prefix plus a locale tag; the path prefix adds the
     * "TOS" asset folder that is listed.
     */
    private static final String LANGUAGE_FILENAME_PREFIX = "TOS_Galaxy_RAW_Camera_";
    private static final String LANGUAGE_FILE_PATH_PREFIX = "TOS/TOS_Galaxy_RAW_Camera_";
    private static final String TAG = "TermsOfServicesActivity";

    public static class TermsOfServicesFragment extends Fragment {
        private View mFragmentView;
        /**
         * Set in onCreateView, read in onActivityCreated, and cleared in onDestroy; null means
         * there is no view to load into.
         */
        private WebView mWebView;

        /**
         * Counts the list entries that contain str anywhere, not only at the start. For example,
         * "ab" against ["xaby", "ab", "cd"] gives 2. An empty list gives 0.
         */
        public int containsSubstring(String str, List<String> list) {
            int count = 0;
            for (String entry : list) {
                if (entry.contains(str)) {
                    count++;
                }
            }
            return count;
        }

        @Override // androidx.fragment.app.Fragment
        public void onActivityCreated(Bundle bundle) {
            super.onActivityCreated(bundle);
            try {
                WebView webView = this.mWebView;
                if (webView != null) {
                    String language = Locale.getDefault().getLanguage();
                    // For language "fr", this counts the asset names containing
                    // "TOS_Galaxy_RAW_Camera_fr". Entries for any country variant of that language
                    // are counted too.
                    int containsSubstring = containsSubstring(LANGUAGE_FILENAME_PREFIX + language, Arrays.asList(getResources().getAssets().list("TOS")));
                    // With no match the English file is used. With exactly one match the
                    // language-only name is used, without checking for a country variant.
                    String filePath = LANGUAGE_FILE_PATH_PREFIX + "en" + ".htm";
                    if (containsSubstring > 0) {
                        filePath = LANGUAGE_FILE_PATH_PREFIX + language + ".htm";
                        // Prefer a file for the full locale (e.g. language and country) when one is bundled
                        if (containsSubstring > 1) {
                            String localeFilePrefix = LANGUAGE_FILENAME_PREFIX + Locale.getDefault().toString();
                            // For example, with two "pt" matches and a default locale of pt_BR, an
                            // entry containing "TOS_Galaxy_RAW_Camera_pt_BR" selects
                            // TOS/TOS_Galaxy_RAW_Camera_pt_BR.htm; otherwise the pt path stays.
                            if (containsSubstring(localeFilePrefix, Arrays.asList(getResources().getAssets().list("TOS"))) > 0) {
                                filePath = LANGUAGE_FILE_PATH_PREFIX + Locale.getDefault().toString() + ".htm";
                            }
                        }
                    }
                    TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
                    webView.loadUrl("file:///android_asset/" + filePath);
                    WebSettings settings = webView.getSettings();
                    // Wide viewport together with overview mode fits the page to the screen width;
                    // pinch zoom is enabled while the on-screen zoom buttons stay hidden.
                    settings.setUseWideViewPort(true);
                    settings.setSupportZoom(true);
                    settings.setBuiltInZoomControls(true);
                    settings.setDisplayZoomControls(false);
                    settings.setLoadWithOverviewMode(true);
                }
            } catch (Exception e) {
                Log.e(TermsOfServicesActivity.TAG, "onActivityCreated: " + e);
            }
        }

        @Override // androidx.fragment.app.Fragment
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
        }

        @Override // androidx.fragment.app.Fragment
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            // The view is inflated without attaching it to the parent; the fragment manager adds
            // the returned view itself.
            View inflate = layoutInflater.inflate(R.layout.about_camera_tostos_activity, viewGroup, false);
            this.mFragmentView = inflate;
            this.mWebView = (WebView) inflate.findViewById(R.id.tos_webview);
            return this.mFragmentView;
        }

        @Override // androidx.fragment.app.Fragment
        public void onDestroy() {
            super.onDestroy();
            WebView webView = this.mWebView;
            if (webView != null) {
                // Child views are removed before destroy, and the field is cleared so later code
                // sees no WebView.
                webView.removeAllViews();
                this.mWebView.destroy();
                this.mWebView = null;
            }
        }
    }

    @Override // android.app.Activity
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE and 1024 is FLAG_FULLSCREEN:
        // landscape hides the status bar, and ANDing with -1025 (~1024) clears only that bit for
        // other orientations.
        if (configuration.orientation == 2) {
            attributes.flags |= 1024;
        } else {
            attributes.flags &= -1025;
        }
        getWindow().setAttributes(attributes);
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.about_camera_carriertos_content);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The same rule as in onConfigurationChanged runs at creation, so the starting orientation
        // gets the right flag before any configuration change.
        if (getResources().getConfiguration().orientation == 2) {
            attributes.flags |= 1024;
        } else {
            attributes.flags &= -1025;
        }
        getWindow().setAttributes(attributes);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.galaxy_raw_updates_tos);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // replace puts a new fragment into R.id.activity_fragment each time onCreate runs.
        beginTransaction.replace(R.id.activity_fragment, new TermsOfServicesFragment());
        beginTransaction.commit();
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
