/*
 * onCreate takes the CameraSettingsImpl from the "setting" entry of the intent's "camera-parcel"
 * bundle, and finishes at once if there is none or the activity is in multi-window mode. Each sub
 * page gets a fresh bundle with the current parcel and is launched through mSubPageLauncher.
 * CameraSettingCallbacks receives its results and also the window insets of the coordinator
 * layout. Back, the up button and command 2 close the screen without a result; command 1 sets 3000
 * first.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;
import com.samsung.android.app.galaxyraw.setting.aboutpage.AboutCameraActivity;
import com.samsung.android.app.galaxyraw.setting.fileshare.FileShareActivity;
import com.samsung.android.app.galaxyraw.setting.labs.LabsSettingActivity;
import com.samsung.android.app.galaxyraw.setting.repository.CameraSettingsImpl;

/**
 * The camera settings screen: hosts PreferenceSettingFragment and opens the second-depth pages
 * (SubCameraSettingActivity pages, picture format, guide lines, labs, file share, about) with the
 * same "camera-parcel" bundle it was started with. A sub page that answers 3000 closes this
 * screen too, with the same result.
 */
public class CameraSettingActivity extends BaseSystemUiActivity {
    private static final String TAG = "CameraSettingActivity";

    /**
     * Registered at overlay priority in onCreate and removed in onDestroy.
     */
    private final OnBackInvokedCallback mOnBackInvokedCallback = () -> notifySettingChangedById(this);
    private ActivityResultLauncher<Intent> mSubPageLauncher;
    private CameraSettingsImpl mCameraSettings;

    /**
     * Only logs and finishes; it writes no setting and sets no result.
     */
    static void notifySettingChangedById(CameraSettingActivity activity) {
        Log.v(TAG, "onBackInvoked");
        activity.finish();
    }

    static WindowInsetsCompat dispatchApplyWindowInsets(CameraSettingActivity activity, View view, WindowInsetsCompat windowInsets) {
        // System bars and display cutout are taken together: left and right become the view's
        // margins and top becomes the app bar's top padding, so a 90 px left cutout gives
        // leftMargin 90. The view's layout params must be MarginLayoutParams or the cast throws.
        Insets insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.leftMargin = insets.left;
        mlp.rightMargin = insets.right;
        view.setLayoutParams(mlp);
        View appBar = activity.findViewById(R.id.app_bar);
        if (appBar != null) {
            appBar.setPadding(0, insets.top, 0, 0);
        }
        // Returned unconsumed, so child views still receive the same insets.
        return windowInsets;
    }

    static void dispatchActivityResult(CameraSettingActivity activity, ActivityResult result) {
        Log.v(TAG, "onActivityResult : " + result.getResultCode());
        // Any other result code leaves this screen open.
        if (result.getResultCode() == 3000) {
            activity.setResult(3000);
            activity.finish();
        }
    }

    static void dispatchExecutorCommand(CameraSettingActivity activity, int command) {
        Log.v(TAG, "onExecutorCommand : " + command);
        // 1 closes with result 3000, as a sub page's 3000 does; 2 closes with no result; any other
        // value is only logged.
        if (command == 1) {
            activity.setResult(3000);
            activity.finish();
        } else if (command == 2) {
            activity.finish();
        }
    }

    private Bundle getCameraParcelBundle() {
        return getIntent().getBundleExtra("camera-parcel");
    }

    /**
     * Null when the intent has no "camera-parcel" bundle or the bundle has no "setting".
     */
    public CameraSettingsImpl getCameraSettings() {
        Bundle bundle = getCameraParcelBundle();
        return bundle == null ? null : bundle.getParcelable("setting");
    }

    public CameraSettings.Key getKeyByPreferenceKey(String preferenceKey) {
        if (preferenceKey == null) {
            return null;
        }
        // Linear scan over every key; the first whose preference key equals the argument wins, and
        // a preference with no matching key gives null.
        for (CameraSettings.Key key : CameraSettings.Key.values()) {
            if (preferenceKey.equals(key.getPreferenceKey())) {
                return key;
            }
        }
        return null;
    }

    public boolean isNetworkProviderEnabled() {
        LocationManager locationManager = getSystemService(LocationManager.class);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public void requestHighAccuracyLocationMode() {
        Log.v(TAG, "requestHighAccuracyLocationMode");
        // With the network provider on, only LOCATION_TAG is set to 1 here; otherwise the request
        // goes to CameraLocationManager and the setting is left unchanged.
        if (isNetworkProviderEnabled()) {
            mCameraSettings.set(CameraSettings.Key.LOCATION_TAG, 1);
        } else {
            CameraLocationManager.requestHighAccuracyLocationMode(this);
        }
    }

    /**
     * Puts the settings the list shows back to their defaults and shows the list again.
     */
    public void resetSetting() {
        Log.i(TAG, "resetSetting");
        // Requires the container to hold a PreferenceSettingFragment with a preference screen; a
        // different fragment fails the cast.
        PreferenceSettingFragment fragment = (PreferenceSettingFragment) getSupportFragmentManager()
                .findFragmentById(R.id.sub_camera_setting_fragment_container_layout);
        resetSettings(fragment.getPreferenceScreen());
        // A new fragment with no highlight key is put in place so the list is built again from the
        // reset values.
        showPreferenceFragment(null);
    }

    private void resetSettings(PreferenceGroup group) {
        // A preference whose key maps to a setting is reset to its default. A group with no such
        // key is searched recursively, and a group that has one is reset without visiting its
        // children.
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            CameraSettings.Key key = getKeyByPreferenceKey(preference.getKey());
            if (key != null) {
                mCameraSettings.set(key, mCameraSettings.getDefaultValue(key));
            } else if (preference instanceof PreferenceGroup) {
                resetSettings((PreferenceGroup) preference);
            }
        }
    }

    /**
     * Opens the feedback app that PackageUtil.isSamsungManagerVersionSupported checks for.
     */
    public void startContactUsActivity() {
        // PackageManager returns null when the package is not installed or has no launcher
        // activity; then only a warning is logged.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.samsung.android.voc");
        if (intent != null) {
            startActivity(intent);
        } else {
            Log.w(TAG, "startContactUsActivity : no feedback app");
        }
    }

    public void requestStartFileShareActivity() {
        startSubPage(FileShareActivity.class, null);
    }

    public void showSecondDepthFragmentWithHighlight(CameraSettings.Key key) {
        // No highlight is passed on; this opens the same page as showSecondDepthFragment.
        showSecondDepthFragment(key);
    }

    public void showSecondDepthFragment(CameraSettings.Key key) {
        // Several keys share one SubCameraSettingActivity page, chosen by fragment name; keys with
        // no page are only logged. A null key throws, as a switch on null does.
        switch (key) {
            case HEIF:
            case PICTURE_SAVE_OPTION:
                startSubPage(SubCameraSettingActivity.class, "save_options");
                break;
            case KEEP_CAMERA_MODE:
            case KEEP_FILTERS:
            case KEEP_SELFIE_ANGLE:
            case KEEP_PICTURE_SIZE:
            case KEEP_LAB_FEATURE:
                startSubPage(SubCameraSettingActivity.class, "settings_to_keep");
                break;
            case VOLUME_KEY_TO:
            case VOICE_CONTROL:
            case FLOATING_CAMERA_BUTTON:
            case PALM_DETECTION:
                startSubPage(SubCameraSettingActivity.class, "shooting_method");
                break;
            case PICTURE_FORMAT:
                startSubPage(ProPictureFormatActivity.class, null);
                break;
            case GUIDE_LINE:
                startSubPage(CompositionGuideLinesActivity.class, null);
                break;
            case LABS_FEATURE:
                startSubPage(LabsSettingActivity.class, null);
                break;
            case FILE_SHARE:
                requestStartFileShareActivity();
                break;
            default:
                Log.v(TAG, "showSecondDepthFragment : no page for " + key.name());
                break;
        }
    }

    public void showSecondDepthFragment(String preferenceKey) {
        // A null key throws NullPointerException in the String switch.
        switch (preferenceKey) {
            case "save_options":
            case "settings_to_keep":
            case "shooting_method":
            case "how_to_use":
                startSubPage(SubCameraSettingActivity.class, preferenceKey);
                break;
            case "labs_feature":
                startSubPage(LabsSettingActivity.class, null);
                break;
            case "file_share":
                requestStartFileShareActivity();
                break;
            case "about_camera":
                // Started directly, not through mSubPageLauncher, so it gets no "camera-parcel"
                // bundle and its result never reaches this screen.
                startActivity(new Intent(this, AboutCameraActivity.class));
                break;
            default:
                Log.v(TAG, "showSecondDepthFragment : no page for " + preferenceKey);
                break;
        }
    }

    private void startSubPage(Class<?> page, String fragmentName) {
        // The bundle copies this screen's own layout: "setting" holds the parcel, and
        // "fragment_name" is added only when given, so a page can read it the way
        // getCameraSettings does.
        mCameraSettings.updateParcel();
        Bundle bundle = new Bundle();
        bundle.putParcelable("setting", mCameraSettings.getParcelable());
        if (fragmentName != null) {
            bundle.putString("fragment_name", fragmentName);
        }
        Intent intent = new Intent(this, page);
        intent.putExtra("camera-parcel", bundle);
        // Started for a result, so a sub page that returns 3000 also closes this screen.
        mSubPageLauncher.launch(intent);
    }

    private void showPreferenceFragment(String highlightKey) {
        Bundle args = new Bundle();
        args.putString("preferenceKey_search_highlight", highlightKey);
        PreferenceSettingFragment fragment = PreferenceSettingFragment.newInstance();
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the replace run after the state has been saved without an
        // IllegalStateException, at the cost of losing the change if the activity is later
        // restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.sub_camera_setting_fragment_container_layout, fragment)
                .commitAllowingStateLoss();
    }

    public void setupFloatingToolbar(RecyclerView recyclerView) {
        recyclerView.setVerticalFadingEdgeEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Registered before the early finish returns; an ActivityResultLauncher must be registered
        // before the activity is started.
        mSubPageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CameraSettingCallbacks(this));
        // This screen closes both when it is opened in multi-window mode and when it enters that
        // mode later.
        if (isInMultiWindowMode()) {
            finish();
            return;
        }
        mCameraSettings = getCameraSettings();
        if (mCameraSettings == null) {
            Log.w(TAG, "Finish. CameraSettings is null.");
            finish();
            return;
        }
        getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, mOnBackInvokedCallback);

        setContentView(R.layout.activity_camera_sub_setting);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        collapsingToolbarLayout.setTitle(getString(R.string.settings_btn));
        toolbar.setTitle(getString(R.string.settings_btn));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.custom_coordinator),
                new CameraSettingCallbacks(this));

        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding another would duplicate it. The highlight key comes from the intent's
        // ":settings:fragment_args_key" extra.
        if (savedInstanceState == null) {
            showPreferenceFragment(getIntent().getStringExtra(":settings:fragment_args_key"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(mOnBackInvokedCallback);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (isInMultiWindowMode) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen without a result, as back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
