/*
 * Lets the user configure one home-screen widget, identified by the appWidgetId extra. onCreate
 * loads that widget's stored settings into the shared mWidgetInfo, builds the screen with
 * initScreen, and hosts a WidgetCustomFragment that edits the same object and reports each changed
 * key through update(String), which redraws the scaled preview. When the
 * is_homescreen_widget_configuration extra is true, the preview methods return early, the preview
 * container is hidden, and a SCREEN_OFF broadcast finishes the activity. Saving runs saveImage,
 * persists mWidgetInfo through WidgetInfoUpdater and refreshes the widget; cancel, discard and
 * back finish without saving. Unsaved edits survive recreation because onSaveInstanceState stashes
 * mWidgetInfo and onCreate reloads the stash, then clears it.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.DisplayCutout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.compat.Sem;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.ExpertRawWidget;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetModeList;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class WidgetCustomActivity extends AppCompatActivity implements View.OnApplyWindowInsetsListener {
    private static final float DEFAULT_PREVIEW_IMAGE_LAYOUT_SCALE = 1.0f;
    private static final float LARGE_PREVIEW_IMAGE_LAYOUT_SCALE = 0.8f;
    private static final String TAG = "WidgetCustomActivity";
    private static final List<CameraSettings.Key> WIDGET_SETTING_KEY_LIST = Arrays.asList(new CameraSettings.Key[]{CameraSettings.Key.WIDGET_CAMERA_FACING, CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE, CameraSettings.Key.WIDGET_STARTING_MODE, CameraSettings.Key.WIDGET_LENS});
    private static final List<String> WIDGET_PREF_KEY_LIST = Arrays.asList(new String[]{"widget_background_selected_image_uri", "widget_camera_title", "widget_preset_name"});
    /**
     * Extra bottom padding in pixels, added to the bottom system-bar inset when padding the
     * floating bottom layout.
     */
    private float mActionButtonBottomPadding;
    private AppBarLayout.OnOffsetChangedListener mAppBarOffsetChangedListener;
    protected WidgetCustomFragment mFragment;
    /**
     * App-bar height in pixels, the threshold in onAppBarOffsetChanged that decides between moving
     * the preview down and stretching it.
     */
    private float mImageLayerMaxScrollTopMargin;
    /**
     * The shape-specific preview container that is shown now; updateImageLayout hides it before it
     * switches to another one.
     */
    private ViewGroup mImageLayout;
    /**
     * Background image inside mImageLayout. updateImageLayout rebinds it, so any drawing must come
     * after that rebind.
     */
    private ImageView mImageView;
    /**
     * Copied from the is_homescreen_widget_configuration extra; while true, every preview method
     * returns early and no wallpaper or thumbnail is drawn.
     */
    private boolean mIsLockscreenConfiguration;
    /**
     * Sum of the left and right cutout safe insets, captured only in landscape; updateLayout
     * subtracts it from the screen width. In portrait it keeps its last landscape value.
     */
    private int mLandscapeMargin;
    /**
     * Bottom spacer height in pixels; updateLayout adds the navigation bar height to it in
     * portrait or on the main screen.
     */
    private float mScrollViewBottomEmptySpace;
    private float mScrollViewTopMargin;
    /**
     * Last thumbnail fetched in updateImageViewGroup. A null value, or one with no bitmap, selects
     * the no-image text colour, and its uri becomes the recent-image uri.
     */
    private WidgetUtil.ThumbnailData mThumbnailData;
    /**
     * Preview height in pixels, taken from the widget's minimum size or, when that width is 0,
     * from the medium-size dimension.
     */
    private int mWidgetHeight;
    private int mWidgetId;
    /**
     * The editable settings object for this session. The fragment gets this same instance from
     * getWidgetInfo, and saveWidgetSettings writes it out.
     */
    private final WidgetInfoUpdater.WidgetInfo mWidgetInfo = new WidgetInfoUpdater.WidgetInfo();
    private int mWidgetWidth;
    /**
     * Finishes the activity when the screen turns off. It is registered only when
     * mIsLockscreenConfiguration is true, and onDestroy tolerates the case where it was never
     * registered.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.v(WidgetCustomActivity.TAG, "onReceive [" + action + "]");
            if ("android.intent.action.SCREEN_OFF".equals(action)) {
                WidgetCustomActivity.this.finish();
            }
        }
    };
    /**
     * Registered in onCreate at priority 1000000 and unregistered in onDestroy.
     */
    private final OnBackInvokedCallback mOnBackInvokedCallback = new BackInvokedCallbackDispatcher(this, 2);

    /**
     * Reads the camera's global storage preference, 0 when none is stored; used only to seed the
     * storage of a new widget.
     */
    private int getCurrentCameraStorage() {
        return SharedPreferencesHelper.loadPreferences(this, CameraSettings.Key.STORAGE.getPreferenceKey(), 0);
    }

    /**
     * Scales a LARGE preview to 0.8 so it fits; every other supported size draws at full size, and
     * an unknown size throws.
     */
    private float getImageLayoutScale(WidgetUtil.WidgetSize widgetSize) {
        switch (widgetSize) {
            case LARGE:
                return LARGE_PREVIEW_IMAGE_LAYOUT_SCALE;
            case TINY:
            case SMALL:
            case MEDIUM:
                return 1.0f;
            default:
                throw new IllegalArgumentException("Not supported widget size : " + widgetSize);
        }
    }

    /**
     * Picks the preview container view id. TINY and SMALL have one layout each, and LARGE falls
     * through to the default. MEDIUM varies by shape: IRREGULAR_1 and IRREGULAR_2 share one
     * layout, IRREGULAR_3 and IRREGULAR_4 share another, and unlisted shapes use the default. For
     * example, MEDIUM with IRREGULAR_4 returns widget_image_layout_irregular_3.
     */
    private int getLayoutResourceId(WidgetUtil.WidgetSize widgetSize, WidgetUtil.WidgetShape widgetShape) {
        switch (widgetSize) {
            case TINY:
                return R.id.widget_image_layout_tiny;
            case SMALL:
                return R.id.widget_image_layout_small;
            case MEDIUM:
                switch (widgetShape) {
                    case SIMPLE:
                        return R.id.widget_image_layout_simple;
                    case IRREGULAR_1:
                    case IRREGULAR_2:
                        return R.id.widget_image_layout_irregular_1;
                    case IRREGULAR_3:
                    case IRREGULAR_4:
                        return R.id.widget_image_layout_irregular_3;
                    default:
                        return R.id.widget_image_layout_default;
                }
            case LARGE:
                break;
            default:
                throw new IllegalArgumentException("Not supported widget size : " + widgetSize);
        }
        return R.id.widget_image_layout_default;
    }

    /**
     * Uses the bounds of the current window, so the result is the activity window's size rather
     * than a fixed display size.
     */
    private Size getScreenPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        return SizeFactory.create(windowManager.getCurrentWindowMetrics().getBounds().width(), windowManager.getCurrentWindowMetrics().getBounds().height());
    }

    /**
     * The colour depends only on whether a thumbnail bitmap exists, so it must be read after
     * mThumbnailData is refreshed.
     */
    private int getTextColor() {
        WidgetUtil.ThumbnailData thumbnailData = this.mThumbnailData;
        return WidgetUtil.getTextColor(getApplicationContext(), thumbnailData != null && thumbnailData.getBitmap() != null);
    }

    /**
     * Cancel sets RESULT_CANCELED (0) and save sets RESULT_OK (-1), each with the launching
     * intent. Any other item returns false so it stays unconsumed. The analytics log runs before
     * saveWidgetSettings, so it records values before saveImage updates the recent-image uri.
     */
    private boolean handleActionButton(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.cancelButton) {
            Log.i(TAG, "cancelButton - onClick");
            setResult(0, getIntent());
            finish();
            return true;
        } else if (menuItem.getItemId() != R.id.saveButton) {
            return false;
        } else {
            Log.i(TAG, "saveButton - onClick");
            sendSaLogForSaving();
            saveWidgetSettings();
            setResult(-1, getIntent());
            finish();
            return true;
        }
    }

    /**
     * Orientation 2 is landscape. In landscape it sets FLAG_FULLSCREEN (1024) to hide the status
     * bar; otherwise -1025, which is ~1024, clears only that bit.
     */
    private void hideStatusBarForLandscape(int orientation) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (orientation == 2) {
            attributes.flags |= 1024;
        } else {
            attributes.flags &= -1025;
        }
        getWindow().setAttributes(attributes);
    }

    /**
     * The radius comes from the default dimension, or from the fold padding setting on a fold's
     * main screen in portrait. The scroll view gets radius 0 on a fold's main screen in landscape.
     * NoSuchMethodError is caught so that devices without these Sem methods simply skip rounded
     * corners.
     */
    private void initRoundedCorners() {
        try {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.screen);
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.sesl_round_and_bgcolor_radius);
            if (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen() && FoldUtil.isPortrait(this)) {
                dimensionPixelSize = FoldUtil.getPaddingSetting(this);
            }
            Sem.semSetRoundedCorners(relativeLayout, 15, new Pair<>(Integer.valueOf(dimensionPixelSize), Integer.valueOf(dimensionPixelSize)));
            Sem.semSetRoundedCornerColor(relativeLayout, 15, getResources().getColor(R.color.sesl_round_and_bgcolor_light, null));
            if (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen() && FoldUtil.isLandscape(this)) {
                dimensionPixelSize = 0;
            }
            NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.fragment_container);
            Sem.semSetRoundedCorners(nestedScrollView, 15, new Pair<>(Integer.valueOf(dimensionPixelSize), Integer.valueOf(dimensionPixelSize)));
            Sem.semSetRoundedCornerColor(nestedScrollView, 15, getResources().getColor(R.color.sesl_round_and_bgcolor_light, null));
        } catch (NoSuchMethodError unused) {
        }
    }

    /**
     * Only the portrait layout gets the divider button bar with the action menu; in landscape
     * nothing is inflated here.
     */
    private void initSaveButton() {
        if (getResources().getConfiguration().orientation == 1) {
            DividerButtonLayout dividerButtonLayout = (DividerButtonLayout) findViewById(R.id.divider_button_layout);
            dividerButtonLayout.b(R.menu.action_menu);
            dividerButtonLayout.setOnMenuItemClickListener(new WidgetCustomInsetsListener(this));
        }
    }

    /**
     * setContentView must run first because every init helper looks up views in the new content.
     * The tablet layout is used only on a fold in landscape standard view. initWidgetImage sizes
     * the preview and binds mImageView before drawing into it. The fragment instance is reused, so
     * calling this again on a configuration change keeps its state, and commitAllowingStateLoss
     * avoids a crash when the call comes after the state has been saved.
     */
    private void initScreen() {
        if (FoldUtil.isDeviceTypeFold() && getResources().getConfiguration().orientation == 2 && FoldUtil.isStandardView(this)) {
            setContentView(R.layout.widget_custom_layout_for_tablet);
        } else {
            setContentView(R.layout.widget_custom_layout);
        }
        initWallpaperImage();
        initWidgetImage();
        initSaveButton();
        initRoundedCorners();
        if (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen() && FoldUtil.isStandardView(this)) {
            initTabletUiLayout();
        }
        if (this.mFragment == null) {
            this.mFragment = new WidgetCustomFragment();
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.custom_setting_container, this.mFragment, "widget_settings_custom_camera");
        beginTransaction.setTransition(0);
        beginTransaction.addToBackStack((String) null);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Removes the preview container's side margins, then either pads the action bar container and
     * shifts the settings pane by an extra start margin (landscape), or pads the preview and app
     * bar by the fold padding setting (portrait).
     */
    private void initTabletUiLayout() {
        int paddingSetting = FoldUtil.getPaddingSetting(this);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.thumbnail_container);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.appbar);
        View nestedScrollView = findViewById(R.id.fragment_container);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) nestedScrollView.getLayoutParams();
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        if (getResources().getConfiguration().orientation == 2) {
            LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.sesl_immersive_action_bar_container);
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.widget_tablet_landscape_preference_container_extra_margin_start);
            frameLayout.setPadding(0, 0, 0, 0);
            linearLayout.setPadding(0, 0, 0, 0);
            layoutParams2.setMarginStart(dimensionPixelSize);
            linearLayout2.setPadding(paddingSetting, 0, paddingSetting, 0);
            return;
        }
        frameLayout.setPadding(paddingSetting, 0, paddingSetting, 0);
        linearLayout.setPadding(paddingSetting, 0, paddingSetting, 0);
    }

    /**
     * Shows the system wallpaper behind the preview only when MANAGE_EXTERNAL_STORAGE is granted
     * (checkSelfPermission returns 0); otherwise the image view keeps what the layout defines.
     */
    private void initWallpaperImage() {
        if (!this.mIsLockscreenConfiguration) {
            ImageView imageView = (ImageView) findViewById(R.id.wallpaper_image);
            WallpaperManager instance = WallpaperManager.getInstance(this);
            if (ContextCompat.checkSelfPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE") != 0) {
                return;
            }
            imageView.setImageDrawable(instance.getDrawable());
        }
    }

    /**
     * Sizes the outer preview frame to the widget size and scales it for LARGE. It then picks the
     * shape container, which rebinds mImageView, and draws into it. this.mImageView is read only
     * after updateImageLayout returns, so the new view is the one drawn into.
     */
    private void initWidgetImage() {
        if (!this.mIsLockscreenConfiguration) {
            WidgetUtil.WidgetSize widgetSize = WidgetUtil.getWidgetSize(getApplication(), this.mWidgetId);
            ViewGroup viewGroup = (ViewGroup) findViewById(R.id.thumb_image_layout);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewGroup.getLayoutParams();
            layoutParams.width = this.mWidgetWidth;
            layoutParams.height = this.mWidgetHeight;
            viewGroup.setLayoutParams(layoutParams);
            float imageLayoutScale = getImageLayoutScale(widgetSize);
            viewGroup.setScaleX(imageLayoutScale);
            viewGroup.setScaleY(imageLayoutScale);
            updateImageLayout();
            updateImageViewGroup(getApplicationContext(), this.mImageView);
        }
    }

    /**
     * Caches these dimensions in pixels; onCreate calls this before anything that reads them.
     */
    private void initializeResource() {
        this.mActionButtonBottomPadding = getResources().getDimension(R.dimen.widget_custom_action_button_padding_bottom);
        this.mImageLayerMaxScrollTopMargin = getResources().getDimension(R.dimen.widget_custom_appbar_layout_height);
        this.mScrollViewTopMargin = getResources().getDimension(R.dimen.widget_custom_scroll_view_top_margin);
        this.mScrollViewBottomEmptySpace = getResources().getDimension(R.dimen.widget_custom_scroll_view_bottom_empty_space);
    }

    private boolean isSettingValueChanged() {
        for (CameraSettings.Key next : WIDGET_SETTING_KEY_LIST) {
            if (WidgetInfoUpdater.getInstance(this).getInfo(next, this.mWidgetId) != this.mWidgetInfo.get(next)) {
                return true;
            }
        }
        for (String next2 : WIDGET_PREF_KEY_LIST) {
            if (!WidgetInfoUpdater.getInstance(this).getInfo(next2, this.mWidgetId).equals(this.mWidgetInfo.get(next2))) {
                return true;
            }
        }
        WidgetInfoUpdater.WidgetInfo widgetInfo = WidgetInfoUpdater.getInstance(this).getWidgetInfo(this.mWidgetId);
        if (widgetInfo.getSelectedBitmap() != null) {
            return !widgetInfo.getSelectedBitmap().sameAs(this.mWidgetInfo.getSelectedBitmap());
        }
        if (this.mWidgetInfo.getSelectedBitmap() != null) {
            return true;
        }
        return false;
    }

    // Entry points used by the listener classes that forward this activity's callbacks.
    public static void dispatchSaveDialogClick(WidgetCustomActivity activity, DialogInterface dialogInterface, int i) {
        activity.onSaveDialogClick(dialogInterface, i);
    }

    public static void dispatchAppBarOffsetChanged(WidgetCustomActivity activity, AppBarLayout appBarLayout, int i) {
        activity.onAppBarOffsetChanged(appBarLayout, i);
    }

    public static WindowInsetsCompat dispatchSystemBarInsets(WidgetCustomActivity activity, View view, WindowInsetsCompat windowInsetsCompat) {
        return activity.applySystemBarInsets(view, windowInsetsCompat);
    }

    public static void dispatchBackInvoked(WidgetCustomActivity activity) {
        activity.handleBackInvoked();
    }

    public static boolean dispatchActionButton(WidgetCustomActivity activity, MenuItem menuItem) {
        return activity.handleActionButton(menuItem);
    }

    public static void dispatchDiscardDialogClick(WidgetCustomActivity activity, DialogInterface dialogInterface, int i) {
        activity.onDiscardDialogClick(dialogInterface, i);
    }

    public static void dispatchCropButtonClick(WidgetCustomActivity activity, Uri uri, View view) {
        activity.onCropButtonClick(uri, view);
    }

    /**
     * Back finishes without saving and without calling setResult, so the caller gets the
     * activity's default RESULT_CANCELED unless a result was set earlier.
     */
    private void handleBackInvoked() {
        finish();
    }

    /**
     * i is the AppBarLayout offset: 0 when expanded and negative while collapsing. height is the
     * part still visible when fully collapsed. Example with max 150: if height is 100 and i is
     * -20, then 80 ≤ 150, so topMargin is 70 and height is dimension-50. If height is 200 and i is
     * -20, then 180 > 150, so topMargin is 0 and height is dimension+20.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int i) {
        View findViewById = findViewById(R.id.thumbnail_container);
        int height = appBarLayout.getHeight() - appBarLayout.getTotalScrollRange();
        float dimension = getResources().getDimension(R.dimen.widget_custom_scroll_view_height);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById.getLayoutParams();
        float f = (float) height;
        float f2 = (float) i;
        if (f + f2 <= this.mImageLayerMaxScrollTopMargin) {
            layoutParams.topMargin = (int) (this.mImageLayerMaxScrollTopMargin - (f + f2));
            layoutParams.height = (int) ((f - this.mImageLayerMaxScrollTopMargin) + dimension);
        } else {
            layoutParams.topMargin = 0;
            layoutParams.height = (int) dimension - i;
        }
        findViewById.setLayoutParams(layoutParams);
    }

    /**
     * Applies the system-bar and cutout insets as margins on the content view. The top margin is
     * set only in portrait and the bottom is always 0, so the floating bottom layout pads itself
     * by the bottom inset instead. In landscape the app bar's height proportion is set to 0 and an
     * offset listener is attached, which onDestroy removes. The insets are returned unconsumed so
     * child views still receive them.
     */
    private WindowInsetsCompat applySystemBarInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        boolean isPortrait = getResources().getConfiguration().orientation == 1;
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.leftMargin = insets.left;
        marginLayoutParams.bottomMargin = 0;
        marginLayoutParams.rightMargin = insets.right;
        marginLayoutParams.topMargin = isPortrait ? insets.top : 0;
        view.setLayoutParams(marginLayoutParams);
        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.fragment_container);
        Sem.seslSetFadingEdgeEnabled(nestedScrollView, true);
        Sem.seslSetFadingEdgeColor(nestedScrollView, getColor(R.color.semantic_fading_edge_color));
        if (!isPortrait) {
            AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
            Sem.seslSetHeightProportion(appBarLayout, 0.0f);
            AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarOffsetListener(this, 1);
            this.mAppBarOffsetChangedListener = offsetChangedListener;
            appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
            ((FloatingToolbarLayout) findViewById(R.id.floating_toolbar_layout)).setNestedScrollView(nestedScrollView);
        }
        FloatingBottomLayout floatingBottomLayout = (FloatingBottomLayout) findViewById(R.id.floating_bottom_layout);
        // Not every layout contains the floating bottom layout, hence the null check. Its padding
        // is the bottom inset plus mActionButtonBottomPadding.
        if (floatingBottomLayout != null) {
            floatingBottomLayout.setPadding(0, 0, 0, insets.bottom + ((int) this.mActionButtonBottomPadding));
            floatingBottomLayout.setWindowBottomInset(insets.bottom);
            floatingBottomLayout.setNestedScrollView(nestedScrollView);
        }
        return windowInsetsCompat;
    }

    /**
     * Discards all edits: nothing is written and the result is RESULT_CANCELED.
     */
    private void onDiscardDialogClick(DialogInterface dialogInterface, int i) {
        setResult(0, getIntent());
        finish();
    }

    /**
     * Same save path as the save button, except that no analytics event is sent.
     */
    private void onSaveDialogClick(DialogInterface dialogInterface, int i) {
        saveWidgetSettings();
        setResult(-1, getIntent());
        finish();
    }

    /**
     * Opens the crop screen again on the currently selected image uri.
     */
    private void onCropButtonClick(Uri uri, View view) {
        this.mFragment.startCropActivity(uri, false);
    }

    private void resetWidgetSetting() {
        WidgetInfoUpdater.getInstance(this).loadWidgetSettings(this.mWidgetInfo, this.mWidgetId);
        ((WidgetCustomFragment) getSupportFragmentManager().findFragmentById(R.id.custom_setting_container)).updateSettingPreferenceAttr();
        updateSampleWidgetScreen();
    }

    /**
     * Applies only when the background setting is 0 and no recent bitmap is stored yet. It takes
     * the newest media thumbnail from the widget's save directory for its storage, centre-crops
     * it, and stores it with mThumbnailData's uri. A null bitmap leaves everything unchanged. For
     * any other background setting it only logs when no selected bitmap exists.
     */
    private void saveImage() {
        if (!this.mIsLockscreenConfiguration) {
            if (this.mWidgetInfo.getChangeBackgroundImage() == 0) {
                if (this.mWidgetInfo.getRecentBitmap() == null) {
                    Bitmap bitmap = WidgetUtil.getLatestMediaThumbnail(getApplicationContext(), WidgetInfoUpdater.getWidgetDirectoryWithStorageInfo(this.mWidgetInfo.getSaveTo(), this.mWidgetInfo.getStorage())).getBitmap();
                    if (bitmap != null) {
                        this.mWidgetInfo.saveRecentBitmap(ImageUtils.cropCenter(bitmap));
                        this.mWidgetInfo.update("widget_background_recent_image_uri", this.mThumbnailData.getUri());
                        return;
                    }
                    return;
                }
                return;
            }
            if (this.mWidgetInfo.getSelectedBitmap() == null) {
                Log.e(TAG, "saveRecentImage : There is no bitmap for selected image setting.");
            }
        }
    }

    /**
     * saveImage runs first so the recent bitmap is part of what gets persisted; the widget is
     * refreshed only after the settings are written.
     */
    private void saveWidgetSettings() {
        saveImage();
        WidgetInfoUpdater.getInstance(this).saveWidgetSettings(getApplicationContext(), this.mWidgetInfo, this.mWidgetId);
        ExpertRawWidget.Companion.updateGlanceAppWidget(getApplicationContext(), this.mWidgetId, "saveWidgetSettings");
    }

    /**
     * Sends one analytics event. Facing and background setting are sent 1-based, so facing 0 is
     * sent as "1". Storage counts as external only when an SD card is mounted and the widget
     * storage is 1. The mode detail is added only when the mode list lookup for the starting mode
     * returns an entry.
     */
    private void sendSaLogForSaving() {
        HashMap hashMap = new HashMap();
        int cameraFacing = this.mWidgetInfo.get(CameraSettings.Key.WIDGET_CAMERA_FACING);
        String cameraTitle = this.mWidgetInfo.getCameraTitle();
        boolean isExternalStorage = StorageUtils.isExternalSdStorageMounted() && this.mWidgetInfo.get(CameraSettings.Key.WIDGET_STORAGE) == 1;
        hashMap.put("0013", SamsungAnalyticsLogUtil.getDetailByWidgetSaveTo(this.mWidgetInfo.getSaveTo(), isExternalStorage));
        hashMap.put("0010", SamsungAnalyticsLogIdMap.getDetailByWidgetTitle(getApplicationContext(), cameraTitle));
        hashMap.put("0011", String.valueOf(cameraFacing + 1));
        hashMap.put("0014", String.valueOf(this.mWidgetInfo.get(CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE) + 1));
        WidgetModeList.ModeListInfo modeListInfo = (WidgetModeList.ModeListInfo) WidgetModeList.getModeList(cameraFacing).get(this.mWidgetInfo.get(CameraSettings.Key.WIDGET_STARTING_MODE));
        if (modeListInfo != null) {
            hashMap.put("0012", SamsungAnalyticsLogIdMap.getModeNameDetailIdByCommandIdMap(modeListInfo.getCommandId()));
        }
        SamsungAnalyticsLogUtil.sendSALog("0238", hashMap);
    }

    /**
     * 512 is FLAG_LAYOUT_NO_LIMITS, which lets content draw under the system bars; 16908290 is
     * android.R.id.content, the view that receives the inset margins.
     */
    private void setSystemBarInset() {
        getWindow().setFlags(512, 512);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(16908290), new WidgetCustomInsetsListener(this));
    }

    private void showSaveOrDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage((int) R.string.widget_save_text);
        builder.setNeutralButton((int) R.string.alert_dialog_cancel, (DialogInterface.OnClickListener) null);
        builder.setNegativeButton((int) R.string.discard, new WidgetCustomDialogClickListener(this, 0));
        builder.setPositiveButton((int) R.string.save, new WidgetCustomDialogClickListener(this, 1));
        builder.create().show();
    }

    /**
     * Background setting 0: the thumbnail uri is recorded as the recent image, and the crop button
     * is hidden with its listener removed. Any other setting: the recent uri is cleared, and the
     * button is shown for the selected uri only when the content resolver reports a MIME type for
     * it. If no type is reported, the button's visibility and listener stay as they were.
     * mThumbnailData must already be refreshed before this runs.
     */
    private void updateImageCropButton() {
        ImageView imageView = (ImageView) findViewById(R.id.crop_button);
        if (this.mWidgetInfo.getChangeBackgroundImage() == 0) {
            this.mWidgetInfo.update("widget_background_recent_image_uri", this.mThumbnailData.getUri());
            imageView.setVisibility(View.INVISIBLE);
            imageView.setOnClickListener((View.OnClickListener) null);
            return;
        }
        this.mWidgetInfo.update("widget_background_recent_image_uri", "");
        Uri parse = Uri.parse(this.mWidgetInfo.get("widget_background_selected_image_uri"));
        if (getContentResolver().getType(parse) != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new WidgetActionClickListener(0, this, parse));
            return;
        }
    }

    /**
     * Hides the container that was shown before, looks up the one for the current size and shape,
     * sizes it to the widget and shows it, then rebinds mImageView to its background image. It
     * must run before any redraw after a shape change.
     */
    private void updateImageLayout() {
        if (!this.mIsLockscreenConfiguration) {
            WidgetUtil.WidgetSize widgetSize = WidgetUtil.getWidgetSize(getApplication(), this.mWidgetId);
            WidgetUtil.WidgetShape widgetShape = WidgetUtil.getWidgetShape(widgetSize, this.mWidgetInfo);
            Log.i(TAG, "updateImageLayout : widgetShape=" + widgetShape);
            ViewGroup viewGroup = this.mImageLayout;
            if (viewGroup != null) {
                viewGroup.setVisibility(View.INVISIBLE);
            }
            ViewGroup viewGroup2 = (ViewGroup) findViewById(getLayoutResourceId(widgetSize, widgetShape));
            this.mImageLayout = viewGroup2;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewGroup2.getLayoutParams();
            layoutParams.width = this.mWidgetWidth;
            layoutParams.height = this.mWidgetHeight;
            this.mImageLayout.setLayoutParams(layoutParams);
            this.mImageLayout.setVisibility(View.VISIBLE);
            this.mImageView = (ImageView) this.mImageLayout.findViewById(R.id.background_image);
        }
    }

    /**
     * Four cases. With a bitmap and the SIMPLE shape, the shaped bitmap gets a dim overlay and a
     * border background chosen by size. With a bitmap and another shape, the bitmap itself is
     * colour-filtered and both resources are 0, which clears them. With no bitmap and a non-SIMPLE
     * shape, an empty coloured bitmap cut to the shape is drawn. With no bitmap and SIMPLE, the
     * bitmap is null and only the empty-image background for the size shows.
     */
    private void updateImageView(Context context, ImageView imageView, WidgetUtil.ThumbnailData thumbnailData) {
        int i;
        WidgetUtil.WidgetSize widgetSize = WidgetUtil.getWidgetSize(getApplication(), this.mWidgetId);
        int emptyImageResId = WidgetUtil.getEmptyImageResId(widgetSize);
        WidgetUtil.WidgetShape widgetShape = WidgetUtil.getWidgetShape(widgetSize, this.mWidgetInfo);
        Bitmap bitmap = thumbnailData.getBitmap();
        if (bitmap != null) {
            Bitmap imageBitmapWithShape = WidgetUtil.getImageBitmapWithShape(context, bitmap, widgetShape, this.mWidgetWidth, this.mWidgetHeight);
            if (widgetShape == WidgetUtil.WidgetShape.SIMPLE) {
                i = WidgetUtil.getDimmedImageResourceId(widgetSize);
                emptyImageResId = WidgetUtil.getBackgroundImageBorderResourceId(widgetSize);
            } else {
                WidgetUtil.setBitmapColorFilter(context, imageBitmapWithShape, R.color.bg_dim_fill_off_semantic_color);
                i = 0;
                emptyImageResId = 0;
            }
            bitmap = imageBitmapWithShape;
        } else if (widgetShape != WidgetUtil.WidgetShape.SIMPLE) {
            bitmap = WidgetUtil.getImageBitmapWithShape(context, ImageUtils.createEmptyBitmapWithColor(context, this.mWidgetWidth, this.mWidgetHeight, R.color.widget_image_layout_empty_image_background_color), widgetShape, this.mWidgetWidth, this.mWidgetHeight);
            i = 0;
            emptyImageResId = 0;
        } else {
            i = 0;
        }
        imageView.setBackgroundResource(emptyImageResId);
        imageView.setImageBitmap(bitmap);
        ((ImageView) this.mImageLayout.findViewById(R.id.background_image_dim)).setBackgroundResource(i);
    }

    /**
     * Fetches the thumbnail first because the text colour and the crop button uri both read
     * mThumbnailData.
     */
    private void updateImageViewGroup(Context context, ImageView imageView) {
        if (!this.mIsLockscreenConfiguration) {
            WidgetUtil.ThumbnailData thumbnailData = WidgetUtil.getThumbnailData(context, this.mWidgetInfo);
            this.mThumbnailData = thumbnailData;
            updateImageView(context, imageView, thumbnailData);
            updateTitleText();
            updateModeNameText();
            updateImageCropButton();
        }
    }

    /**
     * Called on every inset dispatch. In landscape on a screen that is not the fold main screen,
     * the usable width is the screen width minus mLandscapeMargin minus the navigation bar height,
     * split by two resource fractions. For example, 2400 - 100 - 120 gives 2180, and a ratio of
     * 0.5 would give 1090 pixels. Otherwise both panes match their parent and the bottom spacer
     * covers the navigation bar.
     */
    private void updateLayout() {
        View findViewById = findViewById(R.id.thumbnail_container);
        View nestedScrollView = findViewById(R.id.fragment_container);
        if (getResources().getConfiguration().orientation == 2 && !FoldUtil.isMainScreen()) {
            float width = (float) (getScreenPixels(getApplicationContext()).getWidth() - this.mLandscapeMargin - Util.getNavigationBarHeight(getApplicationContext()));
            findViewById.getLayoutParams().width = (int) (getResources().getFraction(R.fraction.widget_custom_preference_container_size_ratio, 1, 1) * width);
            nestedScrollView.getLayoutParams().width = (int) (getResources().getFraction(R.fraction.widget_custom_preference_fragment_size_ratio, 1, 1) * width);
        } else {
            findViewById.getLayoutParams().width = -1;
            nestedScrollView.getLayoutParams().width = -1;
            View findViewById2 = findViewById(R.id.bottom_scroll_empty_space);
            if (findViewById2 != null) {
                findViewById2.getLayoutParams().height = (int) (((float) Util.getNavigationBarHeight(getApplicationContext())) + this.mScrollViewBottomEmptySpace);
            }
        }
        findViewById.requestLayout();
        nestedScrollView.requestLayout();
        // In this configuration there is no preview, so its container is removed and the scroll
        // view is pulled up by the negative top-margin dimension to fill the space.
        if (this.mIsLockscreenConfiguration) {
            findViewById.setVisibility(View.GONE);
            int dimension = (int) (-getResources().getDimension(R.dimen.widget_custom_scroll_view_top_margin));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nestedScrollView.getLayoutParams();
            layoutParams.setMargins(0, dimension, 0, 0);
            nestedScrollView.setLayoutParams(layoutParams);
        }
        // top_layout is raised above the scroll view so scrolled settings pass beneath it.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.top_layout);
        if (linearLayout != null) {
            linearLayout.setZ(1.0f);
            nestedScrollView.setZ(0.0f);
        }
    }

    /**
     * TINY previews have no mode label. Other sizes show the starting mode combined with the
     * facing, coloured by getTextColor; an unknown size throws.
     */
    private void updateModeNameText() {
        if (!this.mIsLockscreenConfiguration) {
            WidgetUtil.WidgetSize widgetSize = WidgetUtil.getWidgetSize(getApplicationContext(), this.mWidgetId);
            switch (widgetSize) {
                case LARGE:
                case SMALL:
                case MEDIUM:
                    int startingMode = this.mWidgetInfo.get(CameraSettings.Key.WIDGET_STARTING_MODE);
                    int cameraFacing = this.mWidgetInfo.get(CameraSettings.Key.WIDGET_CAMERA_FACING);
                    String modeNameWithFacing = WidgetUtil.getModeNameWithFacing(getApplicationContext(), startingMode, cameraFacing);
                    TextView textView = (TextView) this.mImageLayout.findViewById(R.id.app_name_text);
                    textView.setText(modeNameWithFacing);
                    textView.setTextColor(getTextColor());
                    return;
                case TINY:
                    return;
                default:
                    throw new IllegalArgumentException("Not supported widget size : " + widgetSize.name());
            }
        }
    }

    /**
     * Refreshes only the two text labels, not the image; updateImageViewGroup redraws the image.
     */
    private void updateSampleWidgetScreen() {
        if (!this.mIsLockscreenConfiguration) {
            updateModeNameText();
            updateTitleText();
        }
    }

    /**
     * Applies only to a widget that WidgetInfoUpdater does not list yet and that has an empty
     * save-to value. It refreshes the SD volume state and, if a card is mounted, seeds the widget
     * storage from the camera's storage preference.
     */
    private void updateStorageInfoForNewWidget() {
        if (!WidgetInfoUpdater.getInstance(this).isWidgetIdListContains(this.mWidgetId) && TextUtils.isEmpty(this.mWidgetInfo.getSaveTo())) {
            StorageUtils.setExternalSDStorageVolume(this);
            if (StorageUtils.isExternalSdStorageMounted()) {
                this.mWidgetInfo.update(CameraSettings.Key.WIDGET_STORAGE, getCurrentCameraStorage());
            }
        }
    }

    /**
     * An empty title falls back to the default camera title string; TINY shows no title and an
     * unknown size throws.
     */
    private void updateTitleText() {
        if (!this.mIsLockscreenConfiguration) {
            WidgetUtil.WidgetSize widgetSize = WidgetUtil.getWidgetSize(getApplicationContext(), this.mWidgetId);
            switch (widgetSize) {
                case LARGE:
                case SMALL:
                case MEDIUM:
                    String cameraTitle = this.mWidgetInfo.getCameraTitle();
                    TextView textView = (TextView) this.mImageLayout.findViewById(R.id.text);
                    if (TextUtils.isEmpty(cameraTitle)) {
                        cameraTitle = getResources().getString(R.string.camera_title_default);
                    }
                    textView.setText(cameraTitle);
                    textView.setTextColor(getTextColor());
                    return;
                case TINY:
                    return;
                default:
                    throw new IllegalArgumentException("Not supported widget size : " + widgetSize.name());
            }
        }
    }

    public int getWidgetId() {
        return this.mWidgetId;
    }

    /**
     * Returns the live object, not a copy, so changes made by the caller are what saving writes.
     */
    public WidgetInfoUpdater.WidgetInfo getWidgetInfo() {
        return this.mWidgetInfo;
    }

    public boolean isLockscreenConfiguration() {
        return this.mIsLockscreenConfiguration;
    }

    /**
     * Only MEDIUM widgets offer shapes, which matches getLayoutResourceId varying the layout by
     * shape only for MEDIUM.
     */
    public boolean isShapeListAvailable() {
        return WidgetUtil.getWidgetSize(getApplication(), this.mWidgetId) == WidgetUtil.WidgetSize.MEDIUM;
    }

    /**
     * Registered on the decor view in onCreate. Cutout margins are captured only in landscape and
     * only when a cutout exists, then the pane widths are recomputed and the view's default inset
     * handling continues.
     */
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout != null && getResources().getConfiguration().orientation == 2) {
            this.mLandscapeMargin = displayCutout.getSafeInsetLeft() + displayCutout.getSafeInsetRight();
        }
        updateLayout();
        return view.onApplyWindowInsets(windowInsets);
    }

    /**
     * Rebuilds the whole layout for the new configuration and refreshes the labels. The fragment
     * is then detached with an immediate commit before being attached again, so it recreates its
     * views against the rebuilt screen.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Log.i(TAG, "onConfigurationChanged");
        hideStatusBarForLandscape(configuration.orientation);
        initScreen();
        updateSampleWidgetScreen();
        if (this.mFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().detach(this.mFragment).commitNowAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().attach(this.mFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Multi-window is refused with a toast, and an intent without extras finishes at once. A
     * missing widget id defaults to 0, and a zero minimum width falls back to the medium
     * dimensions. After recreation the stash from onSaveInstanceState is loaded and then cleared,
     * so a stale copy cannot be reused; otherwise the stored settings are loaded. Mode lists and
     * storage are prepared before initScreen so the first preview uses them, and inset listeners
     * are attached last, once the content view exists.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i(TAG, "onCreate");
        if (isInMultiWindowMode()) {
            Toast.makeText(this, getResources().getString(R.string.cannot_support_multiwindow_dex, new Object[]{getResources().getString(R.string.widget_dialog_content_title)}), 0).show();
            finish();
            return;
        }
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }
        initializeResource();
        getOnBackInvokedDispatcher().registerOnBackInvokedCallback(1000000, this.mOnBackInvokedCallback);
        this.mWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        Size widgetMinSize = WidgetUtil.getWidgetMinSize(getApplicationContext(), this.mWidgetId);
        this.mWidgetWidth = widgetMinSize.getWidth();
        this.mWidgetHeight = widgetMinSize.getHeight();
        if (this.mWidgetWidth == 0) {
            this.mWidgetWidth = (int) getResources().getDimension(R.dimen.widget_min_width_medium);
            this.mWidgetHeight = (int) getResources().getDimension(R.dimen.widget_min_height_medium);
        }
        this.mIsLockscreenConfiguration = getIntent().getBooleanExtra("is_homescreen_widget_configuration", false);
        if (this.mIsLockscreenConfiguration) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            intentFilter.setPriority(999);
            registerReceiver(this.mBroadcastReceiver, intentFilter);
        }
        setShowWhenLocked(this.mIsLockscreenConfiguration);
        if (bundle != null) {
            WidgetInfoUpdater.getInstance(this).loadWidgetInfoAfterActivityRecreation(this, this.mWidgetId, this.mWidgetInfo);
            WidgetInfoUpdater.getInstance(this).removeAllKeyAfterActivityRecreation(this, this.mWidgetId);
        } else {
            WidgetInfoUpdater.getInstance(this).loadWidgetSettings(this.mWidgetInfo, this.mWidgetId);
        }
        WidgetModeList.initializePresetDatabaseForWidget(getApplicationContext(), 0, CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL);
        WidgetModeList.initializeWidgetList(getApplicationContext());
        updateStorageInfoForNewWidget();
        initScreen();
        getWindow().getDecorView().setOnApplyWindowInsetsListener(this);
        setSystemBarInset();
    }

    /**
     * Undoes each registration made in onCreate and in applySystemBarInsets. unregisterReceiver
     * throws IllegalArgumentException when the receiver was never registered, which is the case
     * outside the lock-screen configuration, so that exception is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        getWindow().getDecorView().setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) null);
        getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(this.mOnBackInvokedCallback);
        try {
            unregisterReceiver(this.mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "mBroadcastReceiver isn't registered : " + e);
        }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(16908290), null);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        if (appBarLayout != null) {
            AppBarLayout.OnOffsetChangedListener offsetChangedListener = this.mAppBarOffsetChangedListener;
            if (offsetChangedListener != null) {
                appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
                this.mAppBarOffsetChangedListener = null;
            }
        }
        this.mFragment = null;
    }

    /**
     * Entering multi-window finishes the activity, matching the refusal in onCreate.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (isInMultiWindowMode) {
            finish();
        }
    }

    /**
     * Sets the analytics screen id and refreshes the labels, which may have changed while another
     * screen was on top.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        SamsungAnalyticsLogUtil.setSAScreenId("005");
        updateSampleWidgetScreen();
    }

    /**
     * Clears any earlier stash before writing the current unsaved mWidgetInfo, which the bundle
     * branch of onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        WidgetInfoUpdater.getInstance(this).removeAllKeyAfterActivityRecreation(this, this.mWidgetId);
        WidgetInfoUpdater.getInstance(this).saveWidgetInfoBeforeActivityRecreation(this, this.mWidgetInfo, this.mWidgetId);
    }

    /**
     * Reapplies the fullscreen flag for the current orientation each time the activity becomes
     * visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        hideStatusBarForLandscape(getResources().getConfiguration().orientation);
    }

    /**
     * Called with the key of a changed setting. A title change redraws only the title. A save-to
     * or background-image change reloads the thumbnail, redraws the preview and re-enables the
     * shape list by widget size. A shape change first swaps the container, so the redraw targets
     * the new mImageView.
     */
    public void update(String str) {
        if ("widget_camera_title".equals(str)) {
            updateTitleText();
        }
        if ("widget_save_to".equals(str) || CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE.getPreferenceKey().equals(str)) {
            updateImageViewGroup(getApplicationContext(), this.mImageView);
            this.mFragment.enableShapeListPreference(isShapeListAvailable());
        } else if ("widget_shape".equals(str)) {
            updateImageLayout();
            updateImageViewGroup(getApplicationContext(), this.mImageView);
        }
    }
}
