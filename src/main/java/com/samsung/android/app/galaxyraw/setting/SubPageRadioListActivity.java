/*
 * Base for settings pages that show one integer camera setting as a single-choice list. onCreate
 * reads the parcelled CameraSettings from the "camera-parcel" bundle, then calls the subclass's
 * initContents to fill the title, description, entries, entry values and key. initScreen then
 * builds the toolbar, the description and the adapter from those fields. Entry values are decimal
 * strings parallel to the entries: the stored value picks the initial row, and a click writes the
 * clicked row's parsed value back to the settings and passes it to an optional ItemEventListener.
 * The page closes in multi-window mode, on a missing bundle or settings, on screen off for a
 * secure camera, and on a local camera-start broadcast.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.BroadcastReceiver;
import com.samsung.android.compat.Sem;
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Arrays;
import java.util.Optional;

abstract class SubPageRadioListActivity extends BaseSystemUiActivity {
    private static final String TAG = "SubPageRadioListActivity";
    protected String mTitle;
    protected String mDescription;
    protected String[] mEntries;
    protected String[] mEntryValues;
    protected CameraSettings.Key mKey;
    protected CameraSettings mCameraSettings;
    protected GridLineRadioListAdapter mListAdapter;
    private GridSettingListView mRecyclerView;
    /**
     * Captured in onResume. onConfigurationChanged recreates the activity when the new
     * configuration's dark-mode state differs from it.
     */
    protected boolean mIsDarkMode = false;
    private GridLineRadioListAdapter.ItemClickListener mItemClickListener;
    private ItemEventListener mItemEventListener;

    /**
     * Registered in onCreate only for a secure camera. Turning the screen off then closes the
     * page.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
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
     * A "camera.action.CAMERA_START" broadcast closes the page. The receiver is registered in
     * onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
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
     * Side insets become margins and vertical margins are zeroed. The top inset goes to the app
     * bar and to the bottom toolbar's padding, and the insets pass through unconsumed.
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
        Sem.seslSetHeightProportion(appbar, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? 0f : getResources().getFloat(R.dimen.flow_header_title_buffer_rate));

        View bottomBar = findViewById(R.id.bottom_toolbar);
        if (bottomBar != null) {
            bottomBar.setPadding(0, insets.top, 0, 0);
        }
        return windowInsets;
    }

    /**
     * The description block is always made visible; when mDescription is null or empty, its text
     * view simply shows no text.
     */
    private void initDescription() {
        View descLayout = findViewById(R.id.sub_page_radio_list_description);
        descLayout.setVisibility(View.VISIBLE);

        TextView textView = (TextView) descLayout.findViewById(R.id.setting_text_view);
        textView.setText(mDescription);
    }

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
     * Depends on initContents having run first: mTitle, mEntries, mEntryValues and mKey must be
     * set, and getValue needs mCameraSettings.
     */
    private void initScreen() {
        CollapsingToolbarLayout collapsingToolbarLayout =
                findViewById(R.id.collapsing_toolbar);
        Toolbar toolbar = findViewById(R.id.toolbar);

        collapsingToolbarLayout.setTitle(mTitle);
        toolbar.setTitle(mTitle);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupFloatingToolbar();
        initDescription();

        mListAdapter = new GridLineRadioListAdapter(this,
                R.layout.sub_page_radio_list_grid_menu_layout, mEntries);

        mItemClickListener = this::onItemClicked;
        mListAdapter.setItemClickListener(mItemClickListener);
        mListAdapter.setHasStableIds(true);
        // The initial selection is the row whose value matches the stored setting. For example, a
        // stored 2 with values {"0","1","2"} selects index 2, and a value not in the list gives
        // -1.
        mListAdapter.setSelectedIndex(findIndexOfValue(getValue()));
        mListAdapter.notifyDataSetChanged();

        mRecyclerView = findViewById(R.id.sub_page_radio_list_recyclerview);
        mRecyclerView.setAdapter(mListAdapter);
    }

    /**
     * After the range checks, the clicked row is marked selected and the list is redrawn. The
     * row's value is then stored under mKey, and the listener receives the same value.
     * Integer.valueOf throws NumberFormatException on a non-numeric entry value.
     */
    void onItemClicked(int position) {
        if (mCameraSettings == null) {
            Log.w(TAG, "onItemClick return, CameraSettings is null.");
            return;
        }

        Log.i(TAG, "onItemClick called with: position = [" + position + "]");
        if (mListAdapter.getItemCount() == 0 || position < 0
                || position > mListAdapter.getItemCount()) {
            return;
        }
        mListAdapter.setSelectedIndex(position);
        mListAdapter.notifyDataSetChanged();

        mCameraSettings.set(mKey, Integer.valueOf(mEntryValues[position]));
        if (mItemEventListener != null) {
            mItemEventListener.onItemClick(Integer.valueOf(mEntryValues[position]));
        }
    }

    /**
     * The fading edge and the floating-toolbar link are set only when the layout contains the
     * nested scroll view.
     */
    private void setupFloatingToolbar() {
        androidx.core.widget.NestedScrollView nestedScrollView = (androidx.core.widget.NestedScrollView)
                findViewById(R.id.sub_page_radio_list_nested_scroll_view);
        if (nestedScrollView != null) {
            Sem.seslSetFadingEdgeEnabled(nestedScrollView, true);
            Sem.seslSetFadingEdgeColor(nestedScrollView, getColor(R.color.sec_camera_fade_gradient));
            FloatingToolbarLayout ftl = (FloatingToolbarLayout) findViewById(R.id.bottom_toolbar);
            if (ftl != null) {
                ftl.setNestedScrollView(nestedScrollView);
            }
        }
    }

    private void updateLayout() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.custom_coordinator),
                this::onApplyWindowInsets);
    }

    /**
     * Detaches the adapter from the list view; onDestroy calls this only when mRecyclerView was
     * assigned.
     */
    static void clearListAdapter(GridSettingListView recyclerView) {
        recyclerView.setAdapter(null);
    }

    /**
     * Must set the fields that initScreen reads. It runs in onCreate after mCameraSettings is
     * available and before initScreen.
     */
    public abstract void initContents();

    /**
     * Looks up the decimal string form of value. Returns -1 when absent, and the first index when
     * values repeat.
     */
    public int findIndexOfValue(int value) {
        return Arrays.asList(mEntryValues).indexOf(Integer.toString(value));
    }

    public int getValue() {
        return mCameraSettings.get(mKey);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mIsDarkMode != Util.isDarkMode(newConfig)) {
            Log.i(TAG, "onConfigurationChanged: will be recreated because DarkMode is changed.");
            recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        if (isInMultiWindowMode()) {
            finish();
            return;
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("camera-parcel");
        if (bundle == null) {
            Log.w(TAG, "onCreate finish, Bundle is null.");
            finish();
            return;
        }

        mCameraSettings = bundle.getParcelable("setting");
        if (mCameraSettings == null) {
            Log.w(TAG, "onCreate finish, CameraSettings is null.");
            finish();
            return;
        }

        // A secure camera gets the screen-off receiver and is allowed to show over the lock
        // screen; otherwise showing over the lock screen is turned off.
        if (mCameraSettings.isSecureCamera()) {
            IntentFilter broadcastFilter = new IntentFilter();
            broadcastFilter.addAction(Intent.ACTION_SCREEN_OFF);
            broadcastFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
            registerReceiver(mBroadcastReceiver, broadcastFilter);

            setShowWhenLocked(true);
        } else {
            setShowWhenLocked(false);
        }

        IntentFilter localBroadcastFilter = new IntentFilter();
        localBroadcastFilter.addAction("camera.action.CAMERA_START");
        CameraLocalBroadcastManager.register(getApplicationContext(), mLocalBroadcastReceiver,
                localBroadcastFilter);

        // The order matters: the contents come first, then the screen that reads them, then corner
        // styling and inset handling.
        initContents();
        initScreen();
        initRoundedCorners();
        updateLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i(TAG, "onDestroy");
        Optional.ofNullable(mRecyclerView)
                .ifPresent(SubPageRadioListActivity::clearListAdapter);
        CameraLocalBroadcastManager.unregister(getApplicationContext(), mLocalBroadcastReceiver);

        // The screen-off receiver exists only for a secure camera, so in other cases the
        // IllegalArgumentException is logged and ignored.
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "onDestroy BroadcastReceiver isn't registered : " + e);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean inMultiWindowMode) {
        super.onMultiWindowModeChanged(inMultiWindowMode);
        if (inMultiWindowMode) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records the current dark-mode state as the baseline for onConfigurationChanged, then
        // calls updateContents, which does nothing in this base class.
        mIsDarkMode = Util.isDarkMode(getResources().getConfiguration());
        updateContents();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setItemEventListener(ItemEventListener itemEventListener) {
        mItemEventListener = itemEventListener;
    }

    public void updateContents() {
    }

    /**
     * Receives the parsed entry value of each accepted click, after it has already been written to
     * the settings.
     */
    public interface ItemEventListener {
        void onItemClick(int value);
    }
}
