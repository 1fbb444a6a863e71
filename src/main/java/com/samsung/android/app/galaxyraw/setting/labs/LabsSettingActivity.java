/*
 * Shows a settings screen that lists the camera lab features this device supports, each with an
 * on/off switch backed by a CameraSettingsImpl passed in through the launching Intent. onCreate
 * reads those settings, builds one LabsSettingItem per supported feature and hands the list to
 * LabsSettingAdapter. Switch changes come back through onLabItemSwitchChange, which resets a
 * feature's related settings to their defaults when it is turned off and then stores the new flag.
 * When the screen is opened for one specific feature, both the back gesture and the toolbar up
 * button go through handleBackKeyEvent, which reports RESULT_OK if that feature ended up enabled
 * and RESULT_CANCELED otherwise. Window insets, rounded corners, the floating toolbar and list
 * dividers are arranged around the list.
 */
package com.samsung.android.app.galaxyraw.setting.labs;

import app.view.FeatureSupport;
import com.samsung.android.compat.Sem;

import app.databinding.ListToolbarBinding;

import app.camera.config.CameraFeature;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.util.SeslRoundedCorner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.setting.BaseSystemUiActivity;
import com.samsung.android.app.galaxyraw.setting.repository.CameraSettingsImpl;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;

public class LabsSettingActivity extends BaseSystemUiActivity
        implements LabsSettingAdapter.OnSwitchChangeListener {

    private static final String TAG = "LabsSettingActivityTAG";
    private ListToolbarBinding mViewBinding;
    /**
     * Taken from the settings in onCreate; onResume and onPause use it to decide when to clear
     * show-when-locked.
     */
    private boolean mIsSecureCamera = false;
    /**
     * Feature number from the "labs-feature" extra. Integer.MIN_VALUE means the screen was not
     * opened for a particular feature, so back and up simply finish without going through
     * handleBackKeyEvent.
     */
    private int mIsLabFeature = Integer.MIN_VALUE;
    private SeslRoundedCorner mSeslListRoundedCorner;
    private LabsSettingAdapter mLabSettingAdapter;
    /**
     * Rows in display order. Filled once in onCreate before the adapter is built, and each item's
     * checked flag is read from it when a switch changes.
     */
    private ArrayList<LabsSettingItem> mLabSettingList = new ArrayList<>();
    /**
     * Parcelled settings from the launching Intent. Every read and write on this screen goes to
     * this object, and it must be set before initialiseLabSettingList runs.
     */
    private CameraSettingsImpl mCameraSettings;

    /**
     * Registered in onCreate and removed in onDestroy. Uses the same rule as
     * handleNavigationClick, so the system back gesture and the toolbar up button close the screen
     * the same way.
     */
    private final OnBackInvokedCallback mOnBackInvokedCallback = () -> {
        if (mIsLabFeature != Integer.MIN_VALUE) {
            handleBackKeyEvent(mIsLabFeature);
        } else {
            finish();
        }
    };

    /**
     * Adds one row for each lab feature whose CameraFeature flag is supported, in this fixed
     * order: virtual aperture, ND filter, astro, astro portrait, multi exposure, ocean mode,
     * virtual reflector. Each row's starting switch state comes from isLabFeatureActive, so
     * mCameraSettings must already be loaded. The list is never cleared here, so a second call
     * would append duplicates; with no supported features it stays empty.
     */
    private void initialiseLabSettingList() {
        LabsSettingItem item;
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)) {
            item =
                    new LabsSettingItem(getApplicationContext()
                            .getResources()
                            .getString(R.string.camera_lab_setting_virtual_aperture),
                            isLabFeatureActive(
                                    CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_QUICK_SETTING),
                            CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_QUICK_SETTING);
            mLabSettingList.add(item);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ND_FILTER_LAB_FEATURES)) {
            item =
                    new LabsSettingItem(getApplicationContext()
                            .getResources()
                            .getString(R.string.camera_lab_setting_ND_Filter),
                            isLabFeatureActive(
                                    CameraSettings.Key.LABS_ND_FILTER_SHOOTING_QUICK_SETTING),
                            CameraSettings.Key.LABS_ND_FILTER_SHOOTING_QUICK_SETTING);
            mLabSettingList.add(item);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_LAB_FEATURES)) {
            item =
                    new LabsSettingItem(getApplicationContext()
                            .getResources()
                            .getString(R.string.camera_lab_setting_astro),
                            isLabFeatureActive(
                                    CameraSettings.Key.LABS_ASTRO_SHOOTING_QUICK_SETTING),
                            CameraSettings.Key.LABS_ASTRO_SHOOTING_QUICK_SETTING);
            mLabSettingList.add(item);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_ASTRO_PORTRAIT_LAB_FEATURES)) {
            item =
                    new LabsSettingItem(getApplicationContext()
                            .getResources()
                            .getString(R.string.camera_lab_setting_astro_portrait),
                            isLabFeatureActive(
                                    CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING_QUICK_SETTING),
                            CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING_QUICK_SETTING);
            mLabSettingList.add(item);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_EXPOSURE_LAB_FEATURES)) {
            item =
                    new LabsSettingItem(getApplicationContext()
                            .getResources()
                            .getString(R.string.camera_lab_setting_multi_exposure),
                            isLabFeatureActive(
                                    CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING_QUICK_SETTING),
                            CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING_QUICK_SETTING);
            mLabSettingList.add(item);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_OCEAN_MODE_LAB_FEATURES)) {
            item =
                    new LabsSettingItem(getApplicationContext()
                            .getResources()
                            .getString(R.string.camera_lab_setting_ocean_mode),
                            isLabFeatureActive(
                                    CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING_QUICK_SETTING),
                            CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING_QUICK_SETTING);
            mLabSettingList.add(item);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_REFLECTOR_LAB_FEATURE)) {
            item =
                    new LabsSettingItem(getApplicationContext()
                            .getResources()
                            .getString(R.string.camera_lab_setting_virtual_reflector),
                            isLabFeatureActive(
                                    CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING_QUICK_SETTING),
                            CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING_QUICK_SETTING);
            mLabSettingList.add(item);
        }
    }

    /**
     * Treats only a stored value of exactly 1 as on; 0 or any other value shows the switch off.
     * handleBackKeyEvent uses the same equals-1 test.
     */
    private boolean isLabFeatureActive(CameraSettings.Key labKey) {
        return mCameraSettings.get(labKey) == 1;
    }

    /**
     * Static accessors that ListItemDecoration uses to reach this activity's adapter and list
     * corner helper while drawing.
     */
    public static LabsSettingAdapter getLabSettingAdapter(LabsSettingActivity activity) {
        return activity.mLabSettingAdapter;
    }

    public static SeslRoundedCorner getSeslListRoundedCorner(LabsSettingActivity activity) {
        return activity.mSeslListRoundedCorner;
    }

    /**
     * Rounds the corners of the app_bar_main layout using the setting_rounded_corner_radius size
     * and the setting_rounded_corner color. A NoSuchMethodError from either Sem call is swallowed,
     * so the screen still opens; any call after the failing one is skipped.
     */
    private void initRoundedCorners() {
        try {
            CoordinatorLayout appBarMain = findViewById(R.id.app_bar_main);
            int roundedCornerRadius =
                    getResources().getDimensionPixelSize(R.dimen.setting_rounded_corner_radius);
            // 15: all four corners
            Sem.semSetRoundedCorners(appBarMain, 15,
                    new Pair<>(roundedCornerRadius, roundedCornerRadius));
            Sem.semSetRoundedCornerColor(appBarMain, 15,
                    getResources().getColor(R.color.setting_rounded_corner, null));
        } catch (NoSuchMethodError ignored) {
        }
    }

    private void updateLayout() {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars, so the insets
        // listener below must keep the content clear of them itself.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Runs on every inset dispatch, for example after rotation, so the margins and app bar
        // settings follow the current bars and cutout.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.app_bar_main),
                ((v, insets) -> {
                    // Combining the systemBars and displayCutout types takes the larger inset on
                    // each side, so a cutout deeper than a bar still pushes the content in.
                    Insets systemBars = insets.getInsets(
                            WindowInsetsCompat.Type.systemBars()
                                    | WindowInsetsCompat.Type.displayCutout());
                    ViewGroup.MarginLayoutParams mlp =
                            (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    // Only the left and right sides get margins, and the layout params are edited
                    // in place. Top and bottom stay 0 because the top inset is handed to the app
                    // bar and the floating toolbar instead.
                    mlp.leftMargin = systemBars.left;
                    mlp.bottomMargin = 0;
                    mlp.rightMargin = systemBars.right;
                    mlp.topMargin = 0;
                    final AppBarLayout layout = findViewById(R.id.layout_appbar);
                    Sem.seslSetImmersiveTopInset(layout, systemBars.top);
                    // In landscape, 0 is passed to seslSetHeightProportion. In any other
                    // orientation, the one_ui_app_bar_elevation resource, read as a float, is
                    // passed.
                    float targetElevation = 0.0F;
                    if (getResources().getConfiguration().orientation
                            != Configuration.ORIENTATION_LANDSCAPE) {
                        targetElevation =
                                getResources().getFloat(R.dimen.one_ui_app_bar_elevation);
                    }
                    Sem.seslSetHeightProportion(layout, targetElevation);
                    View view = findViewById(R.id.floatingToolbarContainer);
                    // The floating toolbar container may be absent from the layout, hence the null
                    // check. When it is present, it is padded down by the top inset.
                    if (view != null) {
                        view.setPadding(0, systemBars.top, 0, 0);
                    }
                    // Returning the insets unconsumed lets child views still receive them.
                    return insets;
                }));
    }

    /**
     * Decides the result for a screen that was opened for one feature. labFeature picks which
     * enabled flag to check, using the same numbers that the reset methods compare
     * CURRENT_BACK_CAMERA_LAB_MODE against. If that flag is 1, the activity finishes with
     * RESULT_OK and no data; otherwise finishActivitywithResult reports RESULT_CANCELED. A value
     * outside 0 to 6 matches no case, so the activity does not finish. Example: opened with
     * labs-feature 2 and the ND filter switch left on, the caller receives RESULT_OK.
     */
    private void handleBackKeyEvent(int labFeature) {
        switch (labFeature) {
            case 4: // virtual aperture
                if (this.mCameraSettings
                        .get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_QUICK_SETTING) == 1) {
                    this.setResult(RESULT_OK);
                    this.finish();
                } else {
                    this.finishActivitywithResult();
                }
                break;
            case 2: // ND filter
                if (this.mCameraSettings
                        .get(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_QUICK_SETTING) == 1) {
                    this.setResult(RESULT_OK);
                    this.finish();
                } else {
                    this.finishActivitywithResult();
                }
                break;
            case 1: // astro
                if (this.mCameraSettings
                        .get(CameraSettings.Key.LABS_ASTRO_SHOOTING_QUICK_SETTING) == 1) {
                    this.setResult(RESULT_OK);
                    this.finish();
                } else {
                    this.finishActivitywithResult();
                }
                break;
            case 0: // multi exposure
                if (this.mCameraSettings
                        .get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING_QUICK_SETTING) == 1) {
                    this.setResult(RESULT_OK);
                    this.finish();
                } else {
                    this.finishActivitywithResult();
                }
                break;
            case 3: // astro portrait
                if (this.mCameraSettings
                        .get(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING_QUICK_SETTING) == 1) {
                    this.setResult(RESULT_OK);
                    this.finish();
                } else {
                    this.finishActivitywithResult();
                }
                break;
            case 5: // ocean mode
                if (this.mCameraSettings
                        .get(CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING_QUICK_SETTING) == 1) {
                    this.setResult(RESULT_OK);
                    this.finish();
                } else {
                    this.finishActivitywithResult();
                }
                break;
            case 6: // virtual reflector
                if (this.mCameraSettings
                        .get(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING_QUICK_SETTING) == 1) {
                    this.setResult(RESULT_OK);
                    this.finish();
                } else {
                    this.finishActivitywithResult();
                }
                break;
        }
    }

    /**
     * Cancels with an empty Intent rather than null data, then closes the screen.
     */
    private void finishActivitywithResult() {
        Log.i(TAG, "finishActivitywithResult");
        this.setResult(RESULT_CANCELED, new Intent());
        this.finish();
    }

    /**
     * Turns on fading edges for the nested scroll view and attaches it to the floating toolbar
     * container. Does nothing when the layout has no nestedScrollView, and skips the attachment if
     * the container is missing.
     */
    private void setupFloatingToolbar() {
        NestedScrollView scrollView = findViewById(R.id.nestedScrollView);
        if (scrollView != null) {
            Sem.seslSetFadingEdgeEnabled(scrollView, true);
            Sem.seslSetFadingEdgeColor(scrollView, getColor(R.color.sesl_fading_edge_color));
            FloatingToolbarLayout floatingToolbarLayout = findViewById(R.id.floatingToolbarContainer);
            if (floatingToolbarLayout != null) {
                floatingToolbarLayout.setNestedScrollView(scrollView);
            }
        }
    }

    /**
     * One row of the list: the localized label, the current switch state and the CameraSettings
     * key that state is saved under. The name and key are fixed at construction; only the checked
     * flag changes later.
     */
    public class LabsSettingItem {
        private String name;
        private boolean isChecked;
        private CameraSettings.Key key;

        /**
         * Static form of isChecked that returns the same field. onLabItemSwitchChange uses it in
         * the virtual reflector branch.
         */
        public static boolean isItemChecked(LabsSettingItem item) {
            return item.isChecked;
        }

        public LabsSettingItem(String name, boolean isChecked, CameraSettings.Key key) {
            this.name = name;
            this.isChecked = isChecked;
            this.key = key;
        }

        public CameraSettings.Key getKey() {
            return this.key;
        }

        public String getName() {
            return this.name;
        }

        public boolean isChecked() {
            return this.isChecked;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (FoldUtil.isDeviceTypeFold()) {
            FoldUtil.applyConstrainPercentWidth(this, R.id.content_linear,
                    R.id.coordinator_root);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("camera-parcel");
        if (bundle == null) {
            Log.w(TAG, "onCreate finish, Bundle is null.");
            finish();
            return;
        }
        mCameraSettings = (CameraSettingsImpl) bundle.getParcelable("setting");
        if (mCameraSettings == null) {
            Log.w(TAG, "onCreate finish, CameraSettings is null.");
            finish();
            return;
        }
        mIsSecureCamera = mCameraSettings.isSecureCamera();
        // A missing labs-feature extra leaves the Integer.MIN_VALUE sentinel, which turns off the
        // result logic in handleBackKeyEvent.
        mIsLabFeature = bundle.getInt("labs-feature", Integer.MIN_VALUE);
        OnBackInvokedDispatcher onBackInvokedDispatcher = getOnBackInvokedDispatcher();
        onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, mOnBackInvokedCallback);
        // labs-feature-key is an ordinal into CameraSettings.Key that names the row to press. When
        // it is absent, LABS_FEATURE is used. An ordinal outside the enum's range would throw
        // ArrayIndexOutOfBoundsException.
        int index = bundle.getInt("labs-feature-key", Integer.MIN_VALUE);
        CameraSettings.Key key =
                index != Integer.MIN_VALUE ? CameraSettings.Key.values()[index]
                        : CameraSettings.Key.LABS_FEATURE;

        // The content view must be set before updateLayout, initRoundedCorners and
        // setupFloatingToolbar, because all three look up views by id.
        mViewBinding = ListToolbarBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setSupportActionBar(mViewBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mViewBinding.toolbar.setNavigationOnClickListener(
                (view -> handleNavigationClick(this, view)));
        mViewBinding.toolbar.setTitle(R.string.camera_labs);
        // The list is filled before the adapter is built further down, so the adapter starts with
        // every supported row.
        initialiseLabSettingList();
        updateLayout();
        initRoundedCorners();
        setupFloatingToolbar();
        if (FoldUtil.isDeviceTypeFold()) {
            FoldUtil.applyConstrainPercentWidth(this, R.id.content_linear,
                    R.id.coordinator_root);
        }
        mLabSettingAdapter = new LabsSettingAdapter(this, mLabSettingList, this);
        // Stable ids are set before setAdapter, because RecyclerView rejects this change once the
        // adapter has registered observers.
        mLabSettingAdapter.setHasStableIds(true);
        mSeslListRoundedCorner = new SeslRoundedCorner(this);
        mSeslListRoundedCorner.setRoundedCorners(SeslRoundedCorner.ROUNDED_CORNER_ALL);
        RecyclerView recyclerView = mViewBinding.recyclerView;
        // Nested scrolling is turned off so this RecyclerView does not join nested scrolling with
        // a parent. Fixed size tells it that adapter changes do not alter its own size.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both divider margins are 0, so the dividers span the full padded width.
        recyclerView.addItemDecoration(new ListItemDecoration(this, 0, 0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(mLabSettingAdapter);
        // Only when the screen was opened for a specific feature is the matching row pressed once,
        // after 300 ms. findViewHolderForAdapterPosition only finds rows that are already laid
        // out, and none are laid out during onCreate.
        if (mIsLabFeature != Integer.MIN_VALUE) {
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> pressLabItem(this, key), 300);
        }
    }

    /**
     * Finds the row holding key and sets its pressed state on and straight back off, so the row
     * reacts to a press without staying pressed. If the key is not in the list, row 0 is used. If
     * that row has no view holder yet, for example because the list is empty, nothing happens.
     */
    public static void pressLabItem(LabsSettingActivity activity, CameraSettings.Key key) {
        int itemIndex = activity.getLabsIndexFromLabsSettingList(key);
        RecyclerView.ViewHolder holder =
                activity.mViewBinding.recyclerView.findViewHolderForAdapterPosition(itemIndex);
        if (holder == null) {
            return;
        }
        View targetViewItem = holder.itemView;
        targetViewItem.setPressed(true);
        targetViewItem.setPressed(false);
    }

    @Override
    public void onDestroy() {
        // Removes the back callback registered in onCreate, so the dispatcher no longer refers to
        // this activity.
        super.onDestroy();
        OnBackInvokedDispatcher onBackInvokedDispatcher = getOnBackInvokedDispatcher();
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(mOnBackInvokedCallback);
    }

    @Override
    public void onResume() {
        // For a non-secure camera, show-when-locked is cleared each time the screen resumes. The
        // analytics screen id is set on every resume.
        super.onResume();
        Log.i(TAG, "onResume: ");
        if (!mIsSecureCamera) {
            setShowWhenLocked(false);
        }
        SamsungAnalyticsLogUtil.setSAScreenId("004");
    }

    @Override
    public void onPause() {
        // For a secure camera, show-when-locked is cleared when the screen pauses instead.
        super.onPause();
        Log.i(TAG, "onPause");
        if (mIsSecureCamera) {
            setShowWhenLocked(false);
        }
    }

    /**
     * Returns the position of the first row whose key matches, compared by identity since keys are
     * enum constants. Returns 0 when no row matches, including when the list is empty.
     */
    private int getLabsIndexFromLabsSettingList(CameraSettings.Key searchLabsFeature) {
        return this.mLabSettingList.stream()
                .filter(labItem -> labItem.getKey() == searchLabsFeature)
                .findFirst()
                .map(labItem -> mLabSettingList.indexOf(labItem))
                .orElse(0);
    }

    @Override
    public void onLabItemSwitchChange(LabsSettingItem labsSettingItem) {
        CameraSettings.Key currentLabsFeature = labsSettingItem.getKey();
        switch (currentLabsFeature) {
            case LABS_VIRTUAL_APERTURE_SHOOTING_QUICK_SETTING:
                if (!labsSettingItem.isChecked()) {
                    resetVirtualApertureSettings();
                }
                break;
            case LABS_ND_FILTER_SHOOTING_QUICK_SETTING:
                if (!labsSettingItem.isChecked()) {
                    resetNdFilterSettings();
                }
                SamsungAnalyticsLogUtil.sendSALog("0128",
                        labsSettingItem.isChecked() ? "1" : "0");
                break;
            case LABS_ASTRO_SHOOTING_QUICK_SETTING:
                if (!labsSettingItem.isChecked()) {
                    resetAstroSettings();
                }
                SamsungAnalyticsLogUtil.sendSALog("0127",
                        labsSettingItem.isChecked() ? "1" : "0");
                break;
            case LABS_MULTI_EXPOSURE_SHOOTING_QUICK_SETTING:
                if (!labsSettingItem.isChecked()) {
                    resetMultiExposureSettings();
                }
                SamsungAnalyticsLogUtil.sendSALog(
                        "0126",
                        labsSettingItem.isChecked() ? "1" : "0");
                break;
            case LABS_ASTRO_PORTRAIT_SHOOTING_QUICK_SETTING:
                if (!labsSettingItem.isChecked()) {
                    resetAstroPortraitSettings();
                }
                SamsungAnalyticsLogUtil.sendSALog("0127",
                        labsSettingItem.isChecked() ? "1" : "0");
                break;
            case LABS_OCEAN_MODE_SHOOTING_QUICK_SETTING:
                if (!labsSettingItem.isChecked()) {
                    resetOceanModeSettings();
                }
                SamsungAnalyticsLogUtil.sendSALog("0131",
                        labsSettingItem.isChecked() ? "1" : "0");
                break;
            case LABS_VIRTUAL_REFLECTOR_SHOOTING_QUICK_SETTING:
                if (!LabsSettingItem.isItemChecked(labsSettingItem)) {
                    resetVirtualReflectorSettings();
                }
                SamsungAnalyticsLogUtil.sendSALog("0132",
                        labsSettingItem.isChecked() ? "1" : "0");
                break;
            default:
                break;
        }
        // Runs for every key, including any that falls to default, so the switch state is always
        // stored, after any reset above. All rows are then redrawn from the list.
        mCameraSettings.set(currentLabsFeature, Util.toInt(labsSettingItem.isChecked()));
        this.mLabSettingAdapter.notifyDataSetChanged();
    }

    /**
     * Each reset method returns CURRENT_BACK_CAMERA_LAB_MODE to its default only when it currently
     * names this feature, here 3, so another feature's active mode is left alone. It then restores
     * this feature's own keys to their defaults.
     */
    private void resetAstroPortraitSettings() {
        Log.i(TAG, "resetAstroPortraitSettings: ");
        if (mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 3) {
            mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE,
                    mCameraSettings.getDefaultValue(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE));
        }
        mCameraSettings.set(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING, mCameraSettings.getDefaultValue(
                CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING));
        mCameraSettings.set(CameraSettings.Key.LABS_ASTRO_PORTRAIT_CAPTURE_DURATION, mCameraSettings.getDefaultValue(
                CameraSettings.Key.LABS_ASTRO_PORTRAIT_CAPTURE_DURATION));
    }

    /**
     * Same pattern with lab mode 0. LABS_MULTI_EXPOSURE_FRAME is set to the literal 2, not to
     * getDefaultValue like the other keys here.
     */
    private void resetMultiExposureSettings() {
        Log.i(TAG, "resetMultiExposureSettings: " + mCameraSettings.getDefaultValue(
                CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING));
        if (mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 0) {
            mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE,
                    mCameraSettings.getDefaultValue(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE));
        }
        mCameraSettings.set(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING, mCameraSettings.getDefaultValue(
                CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING));
        mCameraSettings.set(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER, mCameraSettings.getDefaultValue(
                CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER));
        mCameraSettings.set(CameraSettings.Key.LABS_MULTI_EXPOSURE_OVERLAY, mCameraSettings.getDefaultValue(
                CameraSettings.Key.LABS_MULTI_EXPOSURE_OVERLAY));
        mCameraSettings.set(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME, 2);
    }

    /**
     * Restores the four ND filter shooting-mode keys, the filter value, ISO, shutter speed and the
     * ND shooting flag. The lab mode is cleared last, and only when it is 2. ISO and shutter speed
     * are set to 0 rather than to a looked-up default.
     */
    private void resetNdFilterSettings() {
        Log.i(TAG, "resetNdFilterSettings");
        mCameraSettings.set(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_SECOND_TELE,
                mCameraSettings.getDefaultValue(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_SECOND_TELE));
        mCameraSettings.set(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_TELE,
                mCameraSettings.getDefaultValue(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_TELE));
        mCameraSettings.set(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_WIDE,
                mCameraSettings.getDefaultValue(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_WIDE));
        mCameraSettings.set(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_BACK_NORMAL_PHOTO,
                mCameraSettings.getDefaultValue(
                        CameraSettings.Key.LABS_ND_FILTER_SHOOTING_MODE_BACK_NORMAL_PHOTO));
        mCameraSettings.setNdFilterValue(mCameraSettings.getNDFilterDefaultValue());
        mCameraSettings.setIso(0);
        mCameraSettings.setShutterSpeed(0);
        mCameraSettings.set(CameraSettings.Key.LABS_ND_FILTER_SHOOTING,
                mCameraSettings.getDefaultValue(CameraSettings.Key.LABS_ND_FILTER_SHOOTING));
        if (mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 2) {
            mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE,
                    mCameraSettings.getDefaultValue(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE));
        }
    }

    /**
     * Lab mode 1 is cleared. The shooting flag, capture duration and sky guide status return to
     * their defaults.
     */
    private void resetAstroSettings() {
        Log.i(TAG, "resetAstroSettings: ");
        if (mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 1) {
            mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE,
                    mCameraSettings.getDefaultValue(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE));
        }
        mCameraSettings.set(CameraSettings.Key.LABS_ASTRO_SHOOTING, mCameraSettings.getDefaultValue(
                CameraSettings.Key.LABS_ASTRO_SHOOTING));
        mCameraSettings.set(CameraSettings.Key.LABS_ASTRO_CAPTURE_DURATION, mCameraSettings.getDefaultValue(
                CameraSettings.Key.LABS_ASTRO_CAPTURE_DURATION));
        mCameraSettings.set(CameraSettings.Key.LABS_ASTRO_SKY_GUIDE_STATUS, mCameraSettings.getDefaultValue(
                CameraSettings.Key.LABS_ASTRO_SKY_GUIDE_STATUS));
    }

    /**
     * Lab mode 5 is cleared. Ocean mode shooting and both capture frequency keys return to their
     * defaults.
     */
    private void resetOceanModeSettings() {
        Log.i(TAG, "resetOceanModeSettings");
        if (mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 5) {
            mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE,
                    mCameraSettings.getDefaultValue(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE));
        }
        mCameraSettings.set(CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING,
                mCameraSettings.getDefaultValue(CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING));
        mCameraSettings.set(CameraSettings.Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY,
                mCameraSettings.getDefaultValue(CameraSettings.Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY));
        mCameraSettings.set(CameraSettings.Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY_ENABLED,
                mCameraSettings.getDefaultValue(
                        CameraSettings.Key.LABS_OCEAN_MODE_CAPTURE_FREQUENCY_ENABLED));
    }

    /**
     * Lab mode 6 is cleared and the shooting flag returns to its default.
     * LABS_VIRTUAL_REFLECTOR_RESET_VALUE is set to 1 rather than to its default.
     */
    private void resetVirtualReflectorSettings() {
        Log.i(TAG, "resetVirtualReflectorSettings");
        if (mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 6) {
            mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE,
                    mCameraSettings.getDefaultValue(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE));
        }
        mCameraSettings.set(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING,
                mCameraSettings.getDefaultValue(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING));
        mCameraSettings.set(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_RESET_VALUE, 1);
    }

    /**
     * Lab mode 4 is cleared. Then 16 keys are each restored through setProSettingDefault: the
     * virtual aperture values and shooting modes for the normal, tele and second tele back
     * cameras, plus their exposure, white balance and focus type keys. A new key is reset just by
     * being added to this list.
     */
    private void resetVirtualApertureSettings() {
        Log.i(TAG, "resetVirtualApertureSettings");
        ArrayList<CameraSettings.Key> mVirtualApertureKeys = new ArrayList<>();
        if (mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 4) {
            mCameraSettings.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE,
                    mCameraSettings.getDefaultValue(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE));
        }
        mVirtualApertureKeys.add(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL);
        mVirtualApertureKeys.add(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_SECOND_TELE);
        mVirtualApertureKeys.add(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_TELE);
        mVirtualApertureKeys.add(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING);
        mVirtualApertureKeys.add(
                CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_NORMAL_PHOTO);
        mVirtualApertureKeys.add(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_TELE);
        mVirtualApertureKeys.add(
                CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_SECOND_TELE);
        mVirtualApertureKeys.add(
                CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE);
        mVirtualApertureKeys.add(
                CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE);
        mVirtualApertureKeys.add(
                CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE);
        mVirtualApertureKeys.add(
                CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE);
        mVirtualApertureKeys.add(
                CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE);
        mVirtualApertureKeys.add(
                CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE);
        mVirtualApertureKeys.add(
                CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE);
        mVirtualApertureKeys.add(
                CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE);
        mVirtualApertureKeys.add(
                CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE);
        mVirtualApertureKeys.forEach(this::setProSettingDefault);
    }

    /**
     * Writes the key's own default value back; this is the per-key step for the virtual aperture
     * reset.
     */
    private void setProSettingDefault(CameraSettings.Key key) {
        mCameraSettings.set(key, mCameraSettings.getDefaultValue(key));
    }

    /**
     * Draws the list's rounded corners and a themed divider below each visible row except the
     * last.
     */
    public class ListItemDecoration extends RecyclerView.ItemDecoration {

        private final Drawable mDivider;
        private final int mLeftMargin;
        private final int mRightMargin;

        public ListItemDecoration(Context context, int leftMargin, int rightMargin) {
            // Reads android.R.attr.listDivider from the theme and recycles the TypedArray right
            // away. A theme without that attribute leaves mDivider null.
            TypedArray a = context.obtainStyledAttributes(new int[] { android.R.attr.listDivider });
            mDivider = a.getDrawable(0);
            a.recycle();
            mLeftMargin = leftMargin;
            mRightMargin = rightMargin;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            // The corners are drawn only when the layout state's item count equals the adapter's,
            // so they are skipped while the two counts differ during an update.
            if (state.getItemCount()
                    == getLabSettingAdapter(LabsSettingActivity.this).getItemCount()) {
                getSeslListRoundedCorner(LabsSettingActivity.this).drawRoundedCorner(c);
            }

            // Without a divider drawable, only the corners are drawn.
            if (mDivider == null) {
                return;
            }
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            // Stops one short of childCount, so no divider follows the last visible row.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each divider starts just below the child plus its bottom margin and is as tall
                // as the drawable's intrinsic height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();
                // In right-to-left locales the two margins swap sides, so each margin stays at the
                // same reading edge.
                if (Util.isLocaleRTL()) {
                    mDivider.setBounds(left + mRightMargin, top, right - mLeftMargin, bottom);
                } else {
                    mDivider.setBounds(left + mLeftMargin, top, right - mRightMargin, bottom);
                }
                mDivider.draw(c);
            }
        }
    }

    /**
     * Handler for the toolbar up button, following the same rule as mOnBackInvokedCallback. It
     * delegates to handleBackKeyEvent when the screen was opened for one feature and finishes
     * otherwise.
     */
    public static void handleNavigationClick(final LabsSettingActivity labsSettingActivity,
            View v) {
        if (labsSettingActivity.mIsLabFeature != Integer.MIN_VALUE) {
            labsSettingActivity.handleBackKeyEvent(labsSettingActivity.mIsLabFeature);
        } else {
            labsSettingActivity.finish();
        }
    }
}
