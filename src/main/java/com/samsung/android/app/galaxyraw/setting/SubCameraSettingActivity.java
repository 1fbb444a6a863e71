/*
 * Hosts one settings sub-page fragment, chosen by the "fragment_name" string in the intent's
 * "camera-parcel" bundle; the same bundle carries the parcelled camera settings under "setting".
 * onCreate checks the bundle and the settings, inflates the layout, sets up inset and fold-width
 * handling, then shows the chosen fragment on the back stack. onResume re-reads the settings each
 * time: a secure camera registers a screen-off receiver, and when the feature check passes it
 * starts an executor manager that onPause stops. The page closes itself in multi-window mode, on a
 * missing bundle or settings, on screen off, on a local camera-start broadcast, on system back,
 * and on executor commands 1 and 2.
 */
package com.samsung.android.app.galaxyraw.setting;

import app.camera.config.CameraFeature;
import com.samsung.android.compat.Sem;
import app.view.FeatureSupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.executor.CameraExecutorManager;
import com.samsung.android.app.galaxyraw.executor.CameraExecutorManagerImpl;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.setting.repository.CameraSettingsImpl;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

public class SubCameraSettingActivity extends BaseSystemUiActivity implements DestroySettingFragmentListener {
    private static final String TAG = "SubCameraSetting";

    private PreferenceFragmentCompat mFragment;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private Toolbar mToolbar;
    private CameraExecutorManager mCameraExecutorManager = null;
    private CameraSettingsImpl mCameraSettings = null;

    /**
     * Registered in onResume only when the settings report a secure camera. Turning the screen off
     * then closes this page.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.v(TAG, "onReceive [" + action + "]");
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                finish();
            }
        }
    };

    /**
     * Registered through CameraLocalBroadcastManager at the end of onCreate and unregistered in
     * onDestroy. A "camera.action.CAMERA_START" broadcast closes this page.
     */
    private BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.v(TAG, "onReceive [" + action + "]");
            if ("camera.action.CAMERA_START".equals(action)) {
                finish();
            }
        }
    };

    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered. A
     * fresh method reference there would be a different object and would not match.
     */
    private final OnBackInvokedCallback mOnBackInvokedCallback = this::onBackInvoked;

    /**
     * Returns null when the launching intent has no "camera-parcel" extra, and every caller checks
     * for that.
     */
    private Bundle getCameraParcelBundle() {
        return getIntent().getBundleExtra("camera-parcel");
    }

    /**
     * Matches case-insensitively, so "Save_Options" also gives SaveOptionsFragment. Any other
     * name, including null, returns null, and onCreate then shows no fragment.
     */
    private PreferenceFragmentCompat getFragment(String fragmentName, Bundle bundle) {
        if ("save_options".equalsIgnoreCase(fragmentName)) {
            return SaveOptionsFragment.newInstance(bundle);
        } else if ("settings_to_keep".equalsIgnoreCase(fragmentName)) {
            return SettingsToKeepFragment.newInstance(bundle);
        } else if ("shooting_method".equalsIgnoreCase(fragmentName)) {
            return ShootingMethodFragment.newInstance(bundle);
        } else if ("how_to_use".equalsIgnoreCase(fragmentName)) {
            return HowtoUseFragment.newInstance(bundle);
        }
        return null;
    }

    /**
     * NoSuchMethodError is swallowed, so a runtime without these methods skips the corner styling
     * instead of crashing.
     */
    private void initRoundedCorners() {
        try {
            CoordinatorLayout container = findViewById(R.id.custom_coordinator);
            int radius = getResources().getDimensionPixelSize(
                    R.dimen.settings_rounded_corner_radius);
            Sem.semSetRoundedCorners(container, 15, new Pair<>(radius, radius));
            Sem.semSetRoundedCornerColor(container, 15,
                    getResources().getColor(R.color.sec_camera_rounded_corner, null));
        } catch (NoSuchMethodError noSuchMethodError) {
            // consume error
        }
    }

    /**
     * Installed by updateLayout on the coordinator. FLAG_LAYOUT_NO_LIMITS lets content extend
     * under the system bars, so this listener turns the left and right system-bar and cutout
     * insets into side margins and zeroes the vertical margins. The top inset goes to the app bar
     * and to the bottom toolbar's top padding. The insets are returned unconsumed, so child views
     * still receive them.
     */
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.leftMargin = insets.left;
        mlp.bottomMargin = 0;
        mlp.rightMargin = insets.right;
        mlp.topMargin = 0;

        AppBarLayout appbar = (AppBarLayout) findViewById(R.id.app_bar);
        Sem.seslSetImmersiveTopInset(appbar, insets.top);
        // In landscape the height proportion is 0. In portrait it is the
        // flow_header_title_buffer_rate resource, read as a float.
        Sem.seslSetHeightProportion(appbar, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? 0f : getResources().getFloat(R.dimen.flow_header_title_buffer_rate));

        View bottomBar = findViewById(R.id.bottom_toolbar);
        if (bottomBar != null) {
            bottomBar.setPadding(0, insets.top, 0, 0);
        }
        return windowInsets;
    }

    private void onBackInvoked() {
        Log.v(TAG, "onBackInvoked");
        finish();
    }

    /**
     * Listener for the executor manager started in onResume. Command 1 finishes with result code
     * 3000 for the caller, command 2 finishes without setting a result, and any other value is
     * only logged.
     */
    void onExecutorCommand(int command) {
        Log.v(TAG, "onExecutorCommand : " + command);
        switch (command) {
            case 1: {
                setResult(3000);
                finish();
                break;
            }
            case 2: {
                finish();
                break;
            }
        }
    }

    /**
     * Replaces whatever the container holds and tags the new fragment with its name. Adding the
     * transaction to the back stack lets it be popped later. commitAllowingStateLoss lets the
     * commit run even after state is saved, but the transaction is then lost if the activity is
     * restored.
     */
    private void showFragment(PreferenceFragmentCompat preferenceFragmentCompat, String fragmentName) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.sub_camera_setting_fragment_container_layout,
                preferenceFragmentCompat, fragmentName);
        fragmentTransaction.setTransition(0);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void updateLayout() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.custom_coordinator),
                this::onApplyWindowInsets);
    }

    /**
     * Called back by the hosted fragment. It finishes the activity only while mFragment is being
     * removed, so a call while the fragment is still attached does nothing. It relies on mFragment
     * having been set in onCreate.
     */
    @Override
    public void destroySettingFragment() {
        if (mFragment.isRemoving()) {
            finish();
        }
    }

    /**
     * Unparcels the settings from the "setting" key of the camera-parcel bundle. Returns null when
     * the bundle is missing or has no such entry. It reads the intent on every call, so onCreate
     * and onResume each fetch the value from the bundle.
     */
    public CameraSettingsImpl getCameraSettings() {
        Bundle bundle = getCameraParcelBundle();
        if (bundle == null) {
            Log.w(TAG, "Finish. Bundle is null.");
            return null;
        }
        CameraSettingsImpl cameraSettings = bundle.getParcelable("setting");
        Log.v(TAG, "CameraSettings[Parcel] given by " + cameraSettings);

        return cameraSettings;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapplies the same guideline and container width constraint that onCreate set, after any
        // configuration change on a fold-type device.
        if (FoldUtil.isDeviceTypeFold()) {
            FoldUtil.applyConstrainPercentWidth(this, R.id.sub_camera_setting_guline_mid_50, R.id.sub_camera_setting_fragment_container_layout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // This page is never shown in multi-window mode; onMultiWindowModeChanged applies the same
        // rule later.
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

        // The bundle itself is needed for the fragment name and as the argument passed to the
        // fragment's newInstance.
        Bundle bundle = getCameraParcelBundle();
        if (bundle == null) {
            Log.w(TAG, "onCreate finish, Bundle is null.");
            finish();
            return;
        }

        // Registered at overlay priority so that system back reaches onBackInvoked and closes the
        // whole page.
        getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, mOnBackInvokedCallback);
        String fragmentName = bundle.getString("fragment_name");

        setContentView(R.layout.activity_camera_sub_setting);
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        mToolbar = findViewById(R.id.toolbar);

        initRoundedCorners();
        updateLayout();

        if (FoldUtil.isDeviceTypeFold()) {
            FoldUtil.applyConstrainPercentWidth(this, R.id.sub_camera_setting_guline_mid_50, R.id.sub_camera_setting_fragment_container_layout);
        }

        // mFragment is null on a fresh instance, so each onCreate builds the fragment from the
        // name and the bundle.
        if (mFragment == null) {
            mFragment = getFragment(fragmentName, bundle);
        }

        if (mFragment != null) {
            showFragment(mFragment, fragmentName);
        }

        // Registered last, so the early-return paths above never reach this registration.
        IntentFilter localBroadcastFilter = new IntentFilter();
        localBroadcastFilter.addAction("camera.action.CAMERA_START");
        CameraLocalBroadcastManager.register(getApplicationContext(), mLocalBroadcastReceiver,
                localBroadcastFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // Reverses the back callback and local receiver registrations made in onCreate.
        getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(mOnBackInvokedCallback);
        CameraLocalBroadcastManager.unregister(getApplicationContext(), mLocalBroadcastReceiver);

        // The screen-off receiver is registered only for a secure camera, so unregistering it
        // otherwise throws IllegalArgumentException. That exception is logged and ignored.
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "mBroadcastReceiver isn't registered : " + e);
        }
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
        if (item.getItemId() == android.R.id.home) {
            // With "reverse_create" set, Up first starts the declared parent activity and forwards
            // the same camera-parcel bundle, then finishes. Without the flag, Up only finishes.
            if (getIntent().getBooleanExtra("reverse_create", false)) {
                Intent intent = NavUtils.getParentActivityIntent(this);
                if (intent != null) {
                    intent.putExtra("camera-parcel", getCameraParcelBundle());
                    startActivity(intent);
                } else {
                    Log.w(TAG, "onOptionsItemSelected : the intent of parent activity is null");
                }
            }
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.v(TAG, "onPause");

        // The reference is null when the feature check failed in onResume. Clearing it after stop
        // makes the next onResume create a fresh manager.
        if (mCameraExecutorManager != null) {
            mCameraExecutorManager.stop();
            mCameraExecutorManager = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");

        // The settings are re-read on every resume, and a missing value finishes the page here as
        // well.
        mCameraSettings = getCameraSettings();
        if (mCameraSettings == null) {
            Log.w(TAG, "Finish. CameraSettings is null.");
            finish();
            return;
        }

        if(mCameraSettings.isSecureCamera()) {
            IntentFilter broadcastFilter = new IntentFilter();
            broadcastFilter.addAction(Intent.ACTION_SCREEN_OFF);
            // Gives this receiver a priority just below SYSTEM_HIGH_PRIORITY, which sets its rank
            // among other receivers of the same broadcast.
            broadcastFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
            registerReceiver(mBroadcastReceiver, broadcastFilter);
        } else {
            // Pages for a non-secure camera are not allowed to show over the lock screen.
            setShowWhenLocked(false);
        }

        // The manager gets this activity and the current settings and is started.
        // onExecutorCommand then becomes its listener; onPause stops the manager.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BIXBY)) {
            mCameraExecutorManager = new CameraExecutorManagerImpl(this, mCameraSettings);
            mCameraExecutorManager.start();

            mCameraExecutorManager.setExecutorCommandListener(this::onExecutorCommand);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sets the same title on the collapsing header and the toolbar. The toolbar then becomes the
     * action bar with Up enabled, and onOptionsItemSelected handles the Up press.
     */
    public void setSubCameraSettingTitle(String title) {
        mCollapsingToolbarLayout.setTitle(title);
        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Turns on a fading edge for the given list. When the layout has a bottom floating toolbar,
     * the toolbar is linked to that list's scrolling.
     */
    public void setupFloatingToolbar(androidx.recyclerview.widget.RecyclerView lv) {
        Sem.seslSetFadingEdgeEnabled(lv, true);
        Sem.seslSetFadingEdgeColor(lv, getColor(R.color.sec_camera_fade_gradient));

        FloatingToolbarLayout ftl = (FloatingToolbarLayout) findViewById(
                R.id.bottom_toolbar);
        if (ftl != null) {
            ftl.setRecyclerView(lv);
        }
    }
}
