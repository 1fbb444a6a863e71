/*
 * Lets the user pick which camera facing and which starting mode a home-screen widget opens with,
 * and hands those choices back to the caller. onCreate reads the current facing, starting mode and
 * preset name from the launching intent into mWidgetInfo, builds a facing list and a mode list for
 * that facing, and wires a RadioListAdapter to each. Item clicks update mWidgetInfo, and choosing
 * a facing swaps the mode list and resets the mode to its first entry. Up and back both end in
 * finishWithActivityResult, which writes the values into the intent and returns RESULT_OK.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.compat.Sem;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetModeList;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class WidgetStartingModeActivity extends BaseSystemUiActivity {

    /**
     * Callback id 3 reaches the default branch of BackInvokedCallbackDispatcher, which calls
     * forwardFinishResult, so the back gesture returns the result the same way the up button does.
     */
    private final OnBackInvokedCallback mOnBackInvokedCallback = new BackInvokedCallbackDispatcher(this, 3);

    private static final String TAG = "WidgetStartingModeActivity";

    /**
     * Static, yet overwritten by every initSubSettingList call; each holds the mode list for one
     * facing in its iteration order.
     */
    private static LinkedHashMap<Integer, WidgetModeList.ModeListInfo> mFrontSubSettingList;
    private static LinkedHashMap<Integer, WidgetModeList.ModeListInfo> mBackSubSettingList;

    /**
     * Current mode list; setSubEntries fills it and mSubEntryValues from the same facing, so
     * position i in one matches position i in the other.
     */
    private List<WidgetModeList.ModeListInfo> mSubEntries;
    private RadioListAdapter mSubListAdapter;
    private SettingListView mRecyclerView;
    private RadioListAdapter mListAdapter;
    /**
     * Facing values loaded from resources; an item's adapter position indexes straight into this
     * array, so its order must follow mEntries.
     */
    private String[] mEntryValues;
    private List<WidgetModeList.ModeListInfo> mEntries = new ArrayList<>();

    /**
     * Working copy of the widget's settings: every click writes here and finishWithActivityResult
     * reads it back out.
     */
    private final WidgetInfoUpdater.WidgetInfo mWidgetInfo = new WidgetInfoUpdater.WidgetInfo();
    private CameraSettings.Key mCameraFacingKey;
    private CameraSettings.Key mStartingModeKey;
    private String mTitle;
    private String mDescription;

    private String[] mSubEntryValues;
    private String[] mSubFrontEntryValues;
    private String[] mSubBackEntryValues;

    /**
     * Registered only when launched as a home-screen widget configuration; closes the screen when
     * the display turns off.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.v(TAG, "onReceive [" + action + "]");

            if ("android.intent.action.SCREEN_OFF".equals(action)) {
                finish();
            }
        }
    };

    /**
     * Always registered in onCreate; closes this screen once the camera itself starts.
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
    private String mScreenId;
    private String mEventId;

    private static void clearRecyclerAdapter(SettingListView recyclerView) {
        recyclerView.setAdapter(null);
    }

    /**
     * Looks up the decimal string of value, so a value absent from mEntryValues yields -1; e.g.
     * value 1 against the elements "0" and "1" gives index 1.
     */
    public int findIndexOfValue(int value) {
        return Arrays.asList(mEntryValues).indexOf(Integer.toString(value));
    }

    public int getValue() {
        return mWidgetInfo.get(mCameraFacingKey);
    }

    /**
     * Must run after WidgetModeList.initializeWidgetList and before initScreen, which reads
     * mTitle, mEntries and mScreenId set here.
     */
    public void initContents() {
        setContentView(R.layout.widget_starting_mode_preference);
        // setContentView comes first because the width constraint acts on views of this layout.
        if (FoldUtil.isDeviceTypeFold()) {
            setConstrainPercentWidth();
        }

        // Both mode lists and both value arrays have to exist before setSubEntries picks one pair
        // below.
        initSubSettingList();
        initEntryValueList();
        mCameraFacingKey = CameraSettings.Key.WIDGET_CAMERA_FACING;
        mTitle = getString(R.string.mode_reorder_btn);
        mDescription = getResources().getString(R.string.widget_description_front_back_camera);

        // When the check passes, the facing list has a front and a rear entry; otherwise it offers
        // the front entry only.
        if (CameraShootingMode.isSupported(3, true)) {
            mEntries.add(new WidgetModeList.ModeListInfo(CommandId.EMPTY, getString(R.string.front_camera), 0, 1, true,
                    0));
            mEntries.add(new WidgetModeList.ModeListInfo(CommandId.EMPTY, getString(R.string.rear_camera), 0, 1, false,
                    0));
        } else {
            mEntries.add(new WidgetModeList.ModeListInfo(CommandId.EMPTY, getString(R.string.front_camera), 0, 1, true
                    , 0));
        }

        mEntryValues = getResources().getStringArray(R.array.widget_facing_entry_values);

        mStartingModeKey = CameraSettings.Key.WIDGET_STARTING_MODE;
        setSubEntries();
        initSubRadioListAdapter();
        mEventId = "0240";
        mScreenId = "006";
    }

    /**
     * Facing 0 selects the back mode list and back values; any other facing selects the front
     * ones.
     */
    private void setSubEntries() {
        if (mWidgetInfo.get(CameraSettings.Key.WIDGET_CAMERA_FACING) == 0) {
            mSubEntries = convertLinkedHashMapToList(mBackSubSettingList);
            mSubEntryValues = mSubBackEntryValues;
        } else {
            mSubEntries = convertLinkedHashMapToList(mFrontSubSettingList);
            mSubEntryValues = mSubFrontEntryValues;
        }
    }

    /**
     * Each value is a mode's order number as a string, taken in map iteration order; e.g. an order
     * of 5 becomes "5".
     */
    private void initEntryValueList() {
        mSubFrontEntryValues = convertOrderToEntryValue(WidgetModeList.getModeList(1))
                .toArray(new String[0]);
        mSubBackEntryValues = convertOrderToEntryValue(WidgetModeList.getModeList(0))
                .toArray(new String[0]);
    }

    /**
     * Reapplies the fold width constraint and reinstalls the insets listener so the new
     * configuration's insets are laid out again.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged");
        if (FoldUtil.isDeviceTypeFold()) {
            setConstrainPercentWidth();
        }
        updateLayout();
    }

    private void updateLayout() {
        View view = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(view, new WidgetStartingModeListener(this, 2));
    }

    private void setConstrainPercentWidth() {
        FoldUtil.applyConstrainPercentWidth(this, R.id.widget_starting_mode_layout, R.id.settings_container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // Returns before any receiver or callback is registered; onDestroy still runs afterwards,
        // which is why it tolerates a null list view and an unregistered receiver.
        if (isInMultiWindowMode()) {
            finish();
            return;
        }

        getOnBackInvokedDispatcher().registerOnBackInvokedCallback(-2, mOnBackInvokedCallback);

        // Populates the mode lists that initContents reads through WidgetModeList.getModeList.
        WidgetModeList.initializeWidgetList(getApplicationContext());

        // Missing extras default to facing 0 and starting mode 0; the preset name can be null.
        mWidgetInfo.update(CameraSettings.Key.WIDGET_CAMERA_FACING, getIntent().getIntExtra("widget_facing",
                0));
        mWidgetInfo.update(CameraSettings.Key.WIDGET_STARTING_MODE, getIntent().getIntExtra("widget_starting_mode",
                0));
        mWidgetInfo.update("widget_preset_name", getIntent().getStringExtra("widget_preset_name"));

        IntentFilter filter = new IntentFilter();
        filter.addAction("camera.action.CAMERA_START");
        CameraLocalBroadcastManager.register(getApplicationContext(), mLocalBroadcastReceiver, filter);

        // The same flag decides both the screen-off receiver and whether this screen shows over
        // the lock screen.
        final boolean isLockedActivity = getIntent().getBooleanExtra("is_homescreen_widget_configuration", false);
        if (isLockedActivity) {
            // Finish the activity when the screen turns off
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.setPriority(1000 - 1);
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
        setShowWhenLocked(isLockedActivity);

        initContents();
        initScreen();
        initRoundedCorners();
        updateLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // mRecyclerView is null if onCreate ended early in multi-window mode; otherwise its
        // adapter is detached.
        Optional.ofNullable(mRecyclerView).ifPresent(WidgetStartingModeActivity::dispatchClearRecyclerAdapter);
        getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(mOnBackInvokedCallback);
        CameraLocalBroadcastManager.unregister(getApplicationContext(), mLocalBroadcastReceiver);

        // unregisterReceiver throws IllegalArgumentException when the screen-off receiver was
        // never registered, which happens whenever the widget-configuration flag was false.
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "onDestroy BroadcastReceiver isn't registered : " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
        updateContents();
    }


    /**
     * Replaces the click listener that initScreen set with a kind 3 listener on every resume, so
     * after the first resume mListAdapter uses the kind 3 listener.
     */
    public void updateContents() {
        mListAdapter.setItemClickListener(new WidgetStartingModeListener(this, 3));
    }

    /**
     * Uses the fold radius except on a fold device's main screen, where the radius is 0; a
     * NoSuchMethodError from the Sem calls leaves the corners as they are.
     */
    private void initRoundedCorners() {
        try {
            CoordinatorLayout main = findViewById(R.id.main);
            int cornerRadiusForFold = getResources().getDimensionPixelSize(R.dimen.radius_corner_fold);
            if (FoldUtil.isDeviceTypeFold() && FoldUtil.isMainScreen()) {
                cornerRadiusForFold = 0;
            }
            Sem.semSetRoundedCorners(main, 15,
                    new Pair<>(cornerRadiusForFold, cornerRadiusForFold));
            Sem.semSetRoundedCornerColor(main, 15,
                    getResources().getColor(R.color.setting_main_background_color, null));
            NestedScrollView settingsContainer = findViewById(R.id.settings_container);
            Sem.semSetRoundedCorners(settingsContainer, 15,
                    new Pair<>(cornerRadiusForFold, cornerRadiusForFold));
            Sem.semSetRoundedCornerColor(settingsContainer, 15,
                    getResources().getColor(R.color.setting_main_background_color, null));
        } catch (NoSuchMethodError ignored) {}
    }

    /**
     * Entering multi-window mode closes the screen, matching the check in onCreate.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (isInMultiWindowMode) {
            finish();
        }
    }

    /**
     * The up button returns the selection the same way as back and consumes the event.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithActivityResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onBackInvokedFinish() {
        finishWithActivityResult();
    }

    /**
     * Writes facing, starting mode, lens and preset name back into the launching intent and
     * returns that intent with RESULT_OK, so the caller reads the extra names it passed in plus
     * the lens value.
     */
    private void finishWithActivityResult() {
        getIntent().putExtra("widget_facing", mWidgetInfo.get(CameraSettings.Key.WIDGET_CAMERA_FACING));
        getIntent().putExtra("widget_starting_mode", mWidgetInfo.get(CameraSettings.Key.WIDGET_STARTING_MODE));
        getIntent().putExtra("widget_lens_value", mWidgetInfo.get(CameraSettings.Key.WIDGET_LENS));
        getIntent().putExtra("widget_preset_name", mWidgetInfo.get("widget_preset_name"));
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    private void initSubRadioListAdapter() {
        mSubListAdapter = new RadioListAdapter(this, R.layout.preference_widget_starting_mode_item_layout,
                mSubEntries);

        mSubListAdapter.setItemClickListener(new WidgetStartingModeListener(this, 0));
        mSubListAdapter.setHasStableIds(true);
        // Selects the stored starting mode by its string position in mSubEntryValues; e.g. mode 4
        // among the values "0", "4" and "7" gives index 1, and a mode not in the list gives -1.
        mSubListAdapter.setSelectedIndex(Arrays.asList(mSubEntryValues).indexOf(Integer.toString(mWidgetInfo.get(
                mStartingModeKey))));
        mSubListAdapter.notifyDataSetChanged();
        SettingListView subRecyclerView = findViewById(R.id.sub_mode_recyclerview);
        subRecyclerView.setAdapter(mSubListAdapter);
    }


    /**
     * Relies on initContents having set mTitle, mDescription, mEntries and mScreenId.
     */
    private void initScreen() {
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        collapsingToolbarLayout.setTitle(mTitle);
        toolbar.setTitle(mTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initDescription();
        mListAdapter = new RadioListAdapter(this, R.layout.preference_widget_starting_mode_item_layout, mEntries);
        mListAdapter.setItemClickListener(new WidgetStartingModeListener(this, 1));
        mListAdapter.setHasStableIds(true);
        // Preselects the facing row that matches the current facing value, or -1 when that value
        // is not among mEntryValues.
        mListAdapter.setSelectedIndex(findIndexOfValue(getValue()));
        mListAdapter.notifyDataSetChanged();
        mRecyclerView = findViewById(R.id.starting_mode_recyclerview);
        mRecyclerView.setAdapter(mListAdapter);
        SamsungAnalyticsLogUtil.setSAScreenId(mScreenId);
    }

    /**
     * Only changes the facing and logs the chosen value string; unlike onContentsItemClick it
     * leaves the mode list and starting mode untouched.
     */
    private void onScreenItemClick(int position) {
        Log.i(TAG, "onItemClick called with: position = [" + position + "]");
        if (mListAdapter.getItemCount() == 0 || !(position >= 0 && position <= mListAdapter.getItemCount())) {
            return;
        }
        mListAdapter.setSelectedIndex(position);
        mListAdapter.notifyDataSetChanged();
        // The facing is parsed from mEntryValues at the clicked position, not read from the list
        // item.
        mWidgetInfo.update(mCameraFacingKey, Integer.parseInt(mEntryValues[position]));
        SamsungAnalyticsLogUtil.sendSALog(mEventId, mEntryValues[position]);
    }

    private void onContentsItemClick(int position) {
        Log.i(TAG, "onItemClick called with: position = [" + position + "]");

        if (mListAdapter.getItemCount() == 0 || !(position >= 0 && position <= mListAdapter.getItemCount())) {
            return;
        }

        mListAdapter.setSelectedIndex(position);
        mListAdapter.notifyDataSetChanged();
        mWidgetInfo.update(mCameraFacingKey, Integer.parseInt(mEntryValues[position]));
        // Logs the facing value plus one as a number; e.g. value "0" is logged as 1.
        SamsungAnalyticsLogUtil.sendSALog(mEventId, Integer.parseInt(mEntryValues[position]) + 1);
        // setSubEntries reads the facing just updated, so the mode list switches to the newly
        // chosen facing before the adapter receives it.
        setSubEntries();
        mSubListAdapter.setEntries(mSubEntries);
        // A facing change resets the starting mode to 0, the lens to that of the first mode in the
        // new list, and the preset name to empty, so no value from the old facing survives; the
        // new list must not be empty for get(0).
        mWidgetInfo.update(mStartingModeKey, 0);
        final int lensType = mSubEntries.get(0).getLensType();
        mWidgetInfo.update(CameraSettings.Key.WIDGET_LENS, lensType);
        mWidgetInfo.update("widget_preset_name", "");
        mSubListAdapter.setSelectedIndex(0);
        mSubListAdapter.notifyDataSetChanged();
    }

    private void initDescription() {
        LinearLayout descriptionLayout = findViewById(R.id.widget_caution_description);
        descriptionLayout.setVisibility(View.VISIBLE);
        TextView descriptionTextView = descriptionLayout.findViewById(R.id.description);
        descriptionTextView.setText(mDescription);
    }

    private void initSubSettingList() {
        mFrontSubSettingList = WidgetModeList.getModeList(1);
        mBackSubSettingList = WidgetModeList.getModeList(0);
    }

    private void onSubItemClick(int position) {
        Log.i(TAG, "onItemClick called with: position = [" + position + "]");

        if (mSubListAdapter.getItemCount() == 0 || !(position >= 0 && position <= mSubListAdapter.getItemCount())) {
            return;
        }

        mSubListAdapter.setSelectedIndex(position);
        mSubListAdapter.notifyDataSetChanged();
        // The starting mode stored is the order value at this position, not the position itself.
        mWidgetInfo.update(mStartingModeKey, Integer.parseInt(mSubEntryValues[position]));

        final int lensType = mSubEntries.get(position).getLensType();
        mWidgetInfo.update(CameraSettings.Key.WIDGET_LENS, lensType);
        // Looks up the preset for the new mode and facing; a null result is stored as an empty
        // string.
        final String presetName = WidgetModeList.getPresetName(mWidgetInfo.get(mStartingModeKey),
                mWidgetInfo.get(mCameraFacingKey));
        mWidgetInfo.update("widget_preset_name", presetName != null ? presetName : "");

        // Uses the starting-mode value as a key into the facing's mode map, and the analytics
        // event is sent only when that key is present.
        final WidgetModeList.ModeListInfo info = WidgetModeList.getModeList(mWidgetInfo.get(
                CameraSettings.Key.WIDGET_CAMERA_FACING)).get(mWidgetInfo.get(mStartingModeKey));
        if (info != null) {
            SamsungAnalyticsLogUtil.sendSALog(
                    "0241",
                    SamsungAnalyticsLogIdMap.getModeNameDetailIdByCommandIdMap(info.getCommandId()));
        }
    }

    /**
     * Copies the map values in iteration order and drops the keys; a null map gives null.
     */
    private ArrayList<WidgetModeList.ModeListInfo> convertLinkedHashMapToList(
            @Nullable LinkedHashMap<Integer, WidgetModeList.ModeListInfo> sourceMap) {
        if (sourceMap == null) {
            return null;
        }
        final ArrayList<WidgetModeList.ModeListInfo> list = new ArrayList<>(sourceMap.size());
        for (Map.Entry<Integer, WidgetModeList.ModeListInfo> mapEntry : sourceMap.entrySet()) {
            list.add(mapEntry.getValue());
        }

        return list;
    }

    private ArrayList<String> convertOrderToEntryValue(@Nullable LinkedHashMap<Integer, WidgetModeList.ModeListInfo> sourcedMap) {
        if (sourcedMap == null) {
            return null;
        }
        final ArrayList<String> list = new ArrayList<>(sourcedMap.size());
        for (Map.Entry<Integer, WidgetModeList.ModeListInfo> mapEntry : sourcedMap.entrySet()) {
            list.add(Integer.toString(mapEntry.getValue().getOrder()));
        }

        return list;
    }

    /**
     * Uses the combined system-bar and display-cutout insets: the top inset becomes the
     * container's top margin and the status-bar background's height, while left, right and bottom
     * become margins on v. E.g. a top inset of 80 px gives an 80 px margin and an 80 px tall
     * background.
     */
    private WindowInsetsCompat applyWindowInsets(@NonNull View v,
                                                 @NonNull WindowInsetsCompat insets) {
        final Insets systemAndDisplayCutoutBar = insets.getInsets(WindowInsetsCompat.Type.systemBars() |
                WindowInsetsCompat.Type.displayCutout());
        CoordinatorLayout.LayoutParams start_mode_preference_container_param = (CoordinatorLayout.LayoutParams)
                findViewById(R.id.starting_mode_preference_container).getLayoutParams();
        start_mode_preference_container_param.setMargins(0, systemAndDisplayCutoutBar.top, 0, 0);
        findViewById(R.id.starting_mode_preference_container).setLayoutParams
                (start_mode_preference_container_param);

        CoordinatorLayout.LayoutParams statusBar_param = (CoordinatorLayout.LayoutParams)
                findViewById(R.id.status_bar_background).getLayoutParams();
        statusBar_param.height = systemAndDisplayCutoutBar.top;
        findViewById(R.id.status_bar_background).setLayoutParams(statusBar_param);
        findViewById(R.id.status_bar_background).setBackgroundColor(getColor(R.color.setting_icon_color));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.setMargins(systemAndDisplayCutoutBar.left, 0, systemAndDisplayCutoutBar.right,
                systemAndDisplayCutoutBar.bottom);
        v.setLayoutParams(layoutParams);

        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    // Static entry points used by the listener and callback classes of this package
    public static void dispatchScreenItemClick(WidgetStartingModeActivity activity, int position) {
        activity.onScreenItemClick(position);
    }

    public static void dispatchContentsItemClick(WidgetStartingModeActivity activity, int position) {
        activity.onContentsItemClick(position);
    }

    public static void dispatchClearRecyclerAdapter(SettingListView recyclerView) {
        clearRecyclerAdapter(recyclerView);
    }

    public static void dispatchSubItemClick(WidgetStartingModeActivity activity, int position) {
        activity.onSubItemClick(position);
    }

    public static WindowInsetsCompat dispatchApplyWindowInsets(WidgetStartingModeActivity activity, View view,
                                                               WindowInsetsCompat insets) {
        return activity.applyWindowInsets(view, insets);
    }

    public static void forwardFinishResult(WidgetStartingModeActivity activity) {
        activity.onBackInvokedFinish();
    }
}
