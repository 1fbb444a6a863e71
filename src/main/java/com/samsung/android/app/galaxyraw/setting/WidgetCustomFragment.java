/*
 * Builds the customization screen for one camera home or lock screen widget from an XML preference
 * list and edits the WidgetInfo record held by the hosting WidgetCustomActivity. Each setting
 * change is written into mWidgetInfo and then reported to the activity through
 * notifyWidgetInfoChanged with the changed key. onResume binds listeners, refreshes summaries and
 * builds dialogs lazily; onPause dismisses the background dialog and clears those listeners.
 * Title, storage and background choices go through dialogs, while starting mode, album, image and
 * crop selection go through sub-activities. Their results come back in onActivityResult, matched
 * by request code (1000, 2047, 2048, 2037).
 */
package com.samsung.android.app.galaxyraw.setting;

import app.view.FeatureSupport;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.compat.Sem;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.cropper.WidgetCropActivity;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetModeList;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GalleryIntentHelper;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.util.TextUtil;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import app.camera.config.CameraFeature;

import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetShape;
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetUtil.WidgetSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class WidgetCustomFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    /**
     * Maps preference keys to event ids that updatePreferenceAttr passes to setEventId. A key with
     * no entry yields null, so only these four setting preferences get an event id.
     */
    private static final HashMap<String, String> mEventIdMap;

    static {
        HashMap<String, String> hashMap = new HashMap<>();
        mEventIdMap = hashMap;
        hashMap.put("widget_settings_custom_camera_title", "0234");
        mEventIdMap.put("widget_settings_custom_camera_starting_mode", "0235");
        mEventIdMap.put("widget_settings_custom_camera_save_to", "0242");
        mEventIdMap.put("widget_settings_custom_camera_background", "0236");
    }

    /**
     * Live settings record for the widget being edited, copied by reference from the activity in
     * updateWidgetInfoFromActivity. Almost every summary and handler reads or updates it, so it
     * must be set before any preference is refreshed.
     */
    private WidgetInfoUpdater.WidgetInfo mWidgetInfo;
    private static final String DCIM_PATH = "/DCIM";
    /**
     * Widget id cached from the activity. It is used to look up the widget size in WidgetUtil for
     * the shape list and the crop screen.
     */
    private int mWidgetId;
    private static final String TAG = "WidgetCustomFragment";
    private static final int REQUEST_STARTING_MODE = 1000;
    /**
     * Title edit dialog, built once per refresh pass. updateSettingPreferenceAttr sets it to null
     * so that the next pass rebuilds it with the current title.
     */
    private AlertDialog mDialog;
    /**
     * Storage choice dialog, built the first time the save-to preference is refreshed and reused
     * after that.
     */
    private AlertDialog mStorageDialog;
    /**
     * Background choice dialog that is currently showing. It is non-null only between
     * showBackgroundSettingDialog and dismissBackgroundSettingDialog.
     */
    private AlertDialog mBackgroundSettingDialog;
    /**
     * Layout of the title dialog that holds the edit field. CustomLengthFilter and the cancel and
     * done handlers read it to show or clear the length error.
     */
    private TextInputLayout mTextInputLayout;
    private static final int TITLE_EDIT_TEXT_MAX_LENGTH = 28;
    private WidgetCustomActivity mActivity;
    /**
     * Lowercase folder names mapped to localized display names. It is filled once by
     * initConvertFolderNameMap and read by getFolderName.
     */
    private final HashMap<String, String> mConvertFolderNameMap = new HashMap<>();
    /**
     * Preferences that were given mPreferenceChangeListener, recorded so that onPause can clear
     * the listener on each of them.
     */
    private final List<Preference> mPreferenceChangeList = new ArrayList();
    private final List<Preference> mPreferenceClickList = new ArrayList();
    /**
     * Guards against opening the starting mode picker twice from repeated taps. It is set on
     * launch and cleared in onResume after the picker returns.
     */
    private boolean mIsSubActivityStarted = false;
    /**
     * Holds the shape list category after it has been taken off the screen, so that
     * enableShapeListPreference(true) can add the same group back.
     */
    private PreferenceGroup mRemovedShapeListPreferenceCategory;
    /**
     * Logs every change and always returns true, so the new value is always accepted. For
     * SettingPreference it also refreshes the summary and descriptions.
     */
    private final Preference.OnPreferenceChangeListener mPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object obj) {
            Log.i(WidgetCustomFragment.TAG, "onPreferenceChange key : " + preference.getKey() + ", newValue : " + obj);
            if (preference instanceof SettingPreference) {
                WidgetCustomFragment.this.updatePreferenceAttr((SettingPreference) preference);
                return true;
            }
            return true;
        }
    };

    /**
     * Creates the fragment with the caller's bundle set as its arguments, so the system can
     * recreate it.
     */
    public static WidgetCustomFragment newInstance(Bundle bundle) {
        WidgetCustomFragment widgetCustomFragment = new WidgetCustomFragment();
        widgetCustomFragment.setArguments(bundle);
        return widgetCustomFragment;
    }

    /**
     * Looks a preference up by key and removes it. A null key or a key that matches nothing only
     * logs and returns.
     */
    private void removePreference(CharSequence charSequence) {
        if (charSequence == null) {
            Log.v(TAG, "removePreference : preferenceKey is null");
            return;
        }
        Preference findPreference = findPreference(charSequence);
        if (findPreference != null) {
            Log.v(TAG, "removePreference: preference=" + findPreference.getKey());
            removePreference(findPreference);
        }
    }

    /**
     * A preference whose dependency key names a PreferenceCategory is removed from that category.
     * Any other preference is removed from the top-level screen.
     */
    private void removePreference(Preference preference) {
        String dependency = preference.getDependency();
        if (dependency != null && (findPreference(dependency) instanceof PreferenceCategory)) {
            ((PreferenceCategory) findPreference(dependency)).removePreference(preference);
        } else {
            getPreferenceScreen().removePreference(preference);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i(TAG, "OnCreate");
        // The screen is not supported in multi-window mode, so the host activity is closed.
        // onResume repeats this check because the mode can change after creation.
        if (getActivity().isInMultiWindowMode()) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        Log.i(TAG, "onCreatePreferences");
        setPreferencesFromResource(R.xml.widget_custom_preferences, str);
        WidgetCustomActivity widgetCustomActivity = (WidgetCustomActivity) getActivity();
        if (widgetCustomActivity != null) {
            // Lock screen configurations have no title setting, so the title preference is dropped
            // before any listener or dialog is attached to it.
            if (widgetCustomActivity.isLockscreenConfiguration()) {
                removePreference(getContext().getString(R.string.widget_custom_title));
            }
            enableShapeListPreference(widgetCustomActivity.isShapeListAvailable());
        }
        // On foldable devices in the standard view, the fragment's padding is cleared to zero on
        // all four sides.
        if (FoldUtil.isDeviceTypeFold() && getContext() != null && FoldUtil.isStandardView(getContext())) {
            Sem.setPadding(this, 0, 0, 0, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "OnPause");
        // The background dialog refers to the preference and the radio buttons, so it is closed
        // before the listeners are cleared.
        dismissBackgroundSettingDialog();
        unregisterPreferenceChangeListener();
        unregisterPreferenceClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        WidgetCustomActivity widgetCustomActivity = (WidgetCustomActivity) getActivity();
        // The activity is cached here. notifyWidgetInfoChanged does nothing while mActivity is
        // null.
        this.mActivity = widgetCustomActivity;
        if (widgetCustomActivity == null) {
            Log.e(TAG, "onResume : activity finish - activity is null");
        } else if (widgetCustomActivity.isInMultiWindowMode()) {
            this.mActivity.finish();
        } else {
            // The widget info is loaded first because initPreference reads it through getSummary
            // and getDescription.
            updateWidgetInfoFromActivity();
            this.mWidgetId = this.mActivity.getWidgetId();
            this.mIsSubActivityStarted = false;
            initConvertFolderNameMap();
            // Walks the screen one level deep. Top-level preferences and the direct children of
            // each category are initialized, but nested groups are not searched further.
            for (int preferenceCount = 0; preferenceCount < getPreferenceScreen().getPreferenceCount(); preferenceCount++) {
                Preference preference = getPreferenceScreen().getPreference(preferenceCount);
                if (preference instanceof PreferenceCategory) {
                    PreferenceCategory preferenceCategory = (PreferenceCategory) preference;
                    for (int preferenceCount2 = 0; preferenceCount2 < preferenceCategory.getPreferenceCount(); preferenceCount2++) {
                        initPreference(preferenceCategory.getPreference(preferenceCount2));
                    }
                } else {
                    initPreference(preference);
                }
            }
        }
    }

    /**
     * Passing true re-adds the category saved by an earlier removal, and does nothing if none was
     * saved. Passing false finds the category by the key widget_shape_list_category, removes it
     * from the screen and keeps it for later.
     */
    public void enableShapeListPreference(boolean z) {
        if (z) {
            PreferenceGroup preferenceGroup = this.mRemovedShapeListPreferenceCategory;
            if (preferenceGroup == null) {
                return;
            }
            getPreferenceScreen().addPreference(this.mRemovedShapeListPreferenceCategory);
            Log.v(TAG, "enableShapeListPreference : added");
            return;
        }
        PreferenceGroup preferenceGroup2 = (PreferenceGroup) findPreference(getResources().getString(R.string.widget_shape_list_category));
        if (preferenceGroup2 == null) {
            return;
        }
        this.mRemovedShapeListPreferenceCategory = preferenceGroup2;
        getPreferenceScreen().removePreference(this.mRemovedShapeListPreferenceCategory);
        Log.v(TAG, "enableShapeListPreference : removed");
    }

    /**
     * Refreshes every preference against the current widget info. Clearing mDialog first forces
     * the title dialog to be rebuilt, so its edit field starts from the new title.
     */
    public void updateSettingPreferenceAttr() {
        this.mDialog = null;
        for (int preferenceCount = 0; preferenceCount < getPreferenceScreen().getPreferenceCount(); preferenceCount++) {
            Preference preference = getPreferenceScreen().getPreference(preferenceCount);
            if (preference instanceof PreferenceCategory) {
                PreferenceCategory preferenceCategory = (PreferenceCategory) preference;
                for (int preferenceCount2 = 0; preferenceCount2 < preferenceCategory.getPreferenceCount(); preferenceCount2++) {
                    updatePreferenceAttr(preferenceCategory.getPreference(preferenceCount2));
                }
            } else {
                updatePreferenceAttr(preference);
            }
        }
    }

    /**
     * Binds the change listener and then fills in the preference's attributes. The change list
     * grows with each call, which lets onPause unhook every registered preference.
     */
    private void initPreference(Preference preference) {
        registerPreferenceChangeListener(preference);
        updatePreferenceAttr(preference);
    }

    /**
     * Dispatches by concrete type. Any other preference type on the screen or directly inside a
     * category throws a RuntimeException, so the XML may only hold these three types below the
     * category level.
     */
    private void updatePreferenceAttr(Preference preference) {
        if (preference instanceof SettingPreference) {
            updatePreferenceAttr((SettingPreference) preference);
        } else if (preference instanceof SwitchListPreference) {
            updatePreferenceAttr((SwitchListPreference) preference);
        } else {
            if (preference instanceof WidgetShapeListPreference) {
                updatePreferenceAttr((WidgetShapeListPreference) preference);
                return;
            }
            throw new RuntimeException("updatePreferenceAttr : [" + preference + "] set by unknown preference.");
        }
    }

    private void updatePreferenceAttr(final SettingPreference settingPreference) {
        final String key = settingPreference.getKey();
        if (key == null) {
            Log.v(TAG, "updatePreferenceAttr : preference key is null");
            return;
        }
        // The click listener is registered on every refresh, so onPreferenceClick handles all
        // SettingPreference keys, while onPause can still clear the listener.
        registerPreferenceClickListener(settingPreference);
        Sem.seslSetSummaryColor(settingPreference, getActivity().getResources().getColorStateList(R.color.preference_summary_text_color, getActivity().getTheme()));
        Log.i(TAG, "updatePreferenceAttr prefKey : " + key);
        settingPreference.setEventId(mEventIdMap.get(key));
        // The summary and the accessibility summary use the same text. Only the save-to key gets a
        // non-empty title description.
        settingPreference.setSummary(getSummary(key));
        settingPreference.setSummaryDescription(getSummary(key));
        settingPreference.setTitleDescription(getDescription(key));
        // Each dialog is built only once. For example, after updateSettingPreferenceAttr clears
        // mDialog, the next refresh creates a new title dialog, but mStorageDialog is never reset
        // here.
        if ("widget_settings_custom_camera_title".equals(key)) {
            if (this.mDialog == null) {
                this.mDialog = createTitleEditTextDialog(settingPreference);
            }
        } else if ("widget_settings_custom_camera_save_to".equals(key) && this.mStorageDialog == null) {
            this.mStorageDialog = createStorageDialog();
        }
    }

    private void updatePreferenceAttr(WidgetShapeListPreference widgetShapeListPreference) {
        // Gives the shape list the widget id, the current info and the size of this widget. A
        // chosen shape is routed to saveWidgetShape, which stores it.
        widgetShapeListPreference.initializeWidgetInfo(this.mActivity.getWidgetId(), this.mWidgetInfo, WidgetUtil.getWidgetSize(getContext(), this.mWidgetId));
        widgetShapeListPreference.setSelectionListener(this::saveWidgetShape);
    }

    /**
     * Each preference is recorded when its listener is bound, so
     * unregisterPreferenceChangeListener can clear every one of them.
     */
    private void registerPreferenceChangeListener(Preference preference) {
        preference.setOnPreferenceChangeListener(this.mPreferenceChangeListener);
        this.mPreferenceChangeList.add(preference);
    }

    private void unregisterPreferenceChangeListener() {
        this.mPreferenceChangeList.forEach(WidgetCustomFragment::resetPreferenceChangeListener);
    }

    private void registerPreferenceClickListener(Preference preference) {
        preference.setOnPreferenceClickListener(this);
        this.mPreferenceClickList.add(preference);
    }

    private void unregisterPreferenceClickListener() {
        this.mPreferenceClickList.forEach(WidgetCustomFragment::resetPreferenceClickListener);
    }

    /**
     * Takes the activity's WidgetInfo as the object this fragment edits. Updates made here are
     * therefore seen by the activity when update(key) is called.
     */
    private void updateWidgetInfoFromActivity() {
        this.mWidgetInfo = this.mActivity.getWidgetInfo();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Margins of the title field depend on orientation, so they are recalculated after a
        // rotation.
        updateTextInputLayout();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        Log.i(TAG, "onPreferenceClick - prefKey : " + key);
        // Every branch returns false. The title and storage dialogs must already exist, which
        // updatePreferenceAttr ensures before the click listener is bound.
        switch (key) {
            case "widget_settings_custom_camera_title":
                this.mDialog.show();
                return false;
            case "widget_settings_custom_camera_save_to":
                // With an SD card mounted, the user first chooses a storage location, and that
                // choice leads on to the album picker. Without one, the album picker opens
                // directly on internal storage.
                if (StorageUtils.isExternalSdStorageMounted()) {
                    this.mStorageDialog.show();
                    return false;
                }
                launchGalleryForSelectAlbum();
                return false;
            case "widget_settings_custom_camera_starting_mode":
                startStartingModeActivity();
                return false;
            case "widget_settings_custom_camera_background":
                showBackgroundSettingDialog(preference);
                return false;
            default:
                return false;
        }
    }

    /**
     * Does nothing until the title dialog has inflated its layout. The layout parameters are cast
     * to LinearLayout.LayoutParams, so the parent of the input layout in widget_title_edittext
     * must be a LinearLayout.
     */
    private void updateTextInputLayout() {
        if (this.mTextInputLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) this.mTextInputLayout.getLayoutParams();
        int dimension = (int) getResources().getDimension(R.dimen.widget_customize_input_text_margin_horizontal);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape the field uses a
        // separate top margin and no bottom margin. Otherwise the horizontal margin is applied on
        // all four sides.
        if (getResources().getConfiguration().orientation == 2) {
            marginLayoutParams.setMargins(dimension, (int) getResources().getDimension(R.dimen.widget_customize_input_text_margin_top), dimension, 0);
        } else {
            marginLayoutParams.setMargins(dimension, dimension, dimension, dimension);
        }
        this.mTextInputLayout.setLayoutParams(marginLayoutParams);
        this.mTextInputLayout.requestLayout();
    }

    /**
     * Returns the summary for each of the four setting keys. Any other key gets an empty string.
     */
    private CharSequence getSummary(String str) {
        if ("widget_settings_custom_camera_save_to".equals(str)) {
            return getSaveToSummary();
        }
        if ("widget_settings_custom_camera_starting_mode".equals(str)) {
            return getStartingModeSummary();
        }
        if ("widget_settings_custom_camera_title".equals(str)) {
            return getTitleSummary();
        }
        if ("widget_settings_custom_camera_background".equals(str)) {
            return getBackgroundImageSummary();
        }
        return "";
    }

    /**
     * Only the save-to key gets text. Storage value 1 means SD card. With no folder chosen, the SD
     * case shows the SD summary with the none text followed by a note line, and the internal case
     * shows the plain description. With a folder chosen, only the SD case gets a description, and
     * the internal case falls through to an empty string.
     */
    private CharSequence getDescription(String str) {
        if ("widget_settings_custom_camera_save_to".equals(str)) {
            String saveTo = this.mWidgetInfo.getSaveTo();
            boolean isSdCard = this.mWidgetInfo.get(CameraSettings.Key.WIDGET_STORAGE) == 1;
            if (TextUtils.isEmpty(saveTo)) {
                if (isSdCard) {
                    return getString(R.string.widget_custom_save_to_summary_sd_card, getString(R.string.common_none)) + "\n" + getString(R.string.widget_custom_description_save_to_sd_card);
                }
                return getString(R.string.widget_custom_description_save_to);
            } else if (isSdCard) {
                return getString(R.string.widget_custom_description_save_to_sd_card);
            }
        }
        return "";
    }

    /**
     * With no folder saved the summary is empty. The SD summary is used only when a card is
     * mounted and the storage value is 1. For example, with storage 1 but no card, the internal
     * storage summary is shown with the folder name.
     */
    private String getSaveToSummary() {
        if (TextUtils.isEmpty(this.mWidgetInfo.getSaveTo())) {
            return "";
        }
        int summaryId = R.string.widget_custom_save_to_summary_sd_card;
        if (!StorageUtils.isExternalSdStorageMounted() || this.mWidgetInfo.get(CameraSettings.Key.WIDGET_STORAGE) != 1) {
            summaryId = R.string.widget_custom_save_to_summary;
        }
        return TextUtil.getString(getContext(), summaryId, getFolderName());
    }

    private String getStartingModeSummary() {
        int cameraFacing = this.mWidgetInfo.get(CameraSettings.Key.WIDGET_CAMERA_FACING);
        // The facing value is used as an index into the widget_custom_facing array. The stored
        // starting mode is then looked up in that facing's mode list, and a null result is shown
        // as the none text.
        String facingName = (String) Arrays.asList(getResources().getStringArray(R.array.widget_custom_facing)).get(cameraFacing);
        WidgetModeList.ModeListInfo modeListInfo = (WidgetModeList.ModeListInfo) WidgetModeList.getModeList(cameraFacing).get(this.mWidgetInfo.get(CameraSettings.Key.WIDGET_STARTING_MODE));
        String none = getContext().getString(R.string.common_none);
        return facingName + ", " + (modeListInfo != null ? modeListInfo.getTitleString() : none);
    }

    /**
     * Takes the last path segment and shows its localized name if one is known. For example,
     * "/storage/emulated/0/DCIM/Camera" gives "Camera", which looks up "camera" and returns the
     * dir_camera string. "Trips" has no mapping and is returned unchanged. An empty path gives
     * dir_category_others.
     */
    private String getFolderName() {
        String saveTo = this.mWidgetInfo.getSaveTo();
        if (TextUtils.isEmpty(saveTo)) {
            return getResources().getString(R.string.dir_category_others);
        }
        String folderName = saveTo.substring(saveTo.lastIndexOf("/") + 1);
        String mappedName = this.mConvertFolderNameMap.get(folderName.toLowerCase());
        return TextUtils.isEmpty(mappedName) ? folderName : mappedName;
    }

    private String getBackgroundImageSummary() {
        // A background value of 0 shows the recent album summary with the folder name. Any other
        // value shows the custom album text.
        return this.mWidgetInfo.get(CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE) == 0 ? TextUtil.getString(getContext(), R.string.widget_custom_background_image_summary_recent_album, getFolderName()) : getString(R.string.widget_custom_background_image_summary_custom_album);
    }

    private String getTitleSummary() {
        String cameraTitle = this.mWidgetInfo.getCameraTitle();
        // An empty title is replaced by a default string resource. applyTitleText and
        // startCropActivity use the same resource, so all three places agree.
        return TextUtils.isEmpty(cameraTitle) ? getResources().getString(2131953656) : cameraTitle;
    }

    private AlertDialog createStorageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] stringArray = getResources().getStringArray(R.array.widget_custom_storage_list);
        builder.setTitle(getString(R.string.save_to));
        // Selecting an item passes its index to the dialog listener. onPrimaryDialogClick stores
        // that index directly as the storage value, so the order of entries in
        // widget_custom_storage_list must match the storage values, with 1 read as SD card
        // throughout this class.
        builder.setItems(stringArray, new WidgetCustomDialogListener(this, 0));
        return builder.create();
    }

    /**
     * Stores the chosen storage index, reports it to the activity and then opens the album picker.
     * The picker reads the value just stored to pick the root path.
     */
    static void onPrimaryDialogClick(WidgetCustomFragment fragment, DialogInterface dialogInterface, int i) {
        fragment.mWidgetInfo.update(CameraSettings.Key.WIDGET_STORAGE, i);
        fragment.notifyWidgetInfoChanged(CameraSettings.Key.WIDGET_STORAGE.getPreferenceKey());
        fragment.launchGalleryForSelectAlbum();
    }

    /**
     * A length filter that also shows a plural error message on the title field when input is cut
     * off at the limit.
     */
    public class CustomLengthFilter extends InputFilter.LengthFilter {
        private final int mMaxLength;

        public CustomLengthFilter(int i) {
            super(i);
            this.mMaxLength = i;
        }

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i10, Spanned spanned, int i11, int i12) {
            // LengthFilter returns null when the input fits and the kept part otherwise. For
            // example, with 27 of 28 characters typed, pasting "ab" returns "a", which is
            // non-null, so the error appears. The isErrorEnabled check keeps it from being set
            // again while it is shown.
            CharSequence filter = super.filter(charSequence, i, i10, spanned, i11, i12);
            if (filter != null && WidgetCustomFragment.this.mTextInputLayout != null && !WidgetCustomFragment.this.mTextInputLayout.isErrorEnabled()) {
                WidgetCustomFragment.this.mTextInputLayout.setError(WidgetCustomFragment.this.getResources().getQuantityString(R.plurals.toast_edittext_max_length, this.mMaxLength, Integer.valueOf(this.mMaxLength)));
            }
            CameraShootingMode.getTitleCommandId(CommandId.SHOOTING_MODE_PRO);
            return filter;
        }
    }

    /**
     * Builds the title dialog and keeps its input layout in mTextInputLayout. The margins are
     * applied before the field is set up. The filter limit of 28 matches
     * TITLE_EDIT_TEXT_MAX_LENGTH and the threshold in initEditText's watcher.
     */
    private AlertDialog createTitleEditTextDialog(final SettingPreference settingPreference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.widget_title_edittext, (ViewGroup) null);
        this.mTextInputLayout = (TextInputLayout) inflate.findViewById(R.id.widget_customize_input_layout);
        updateTextInputLayout();
        final EditText initEditText = initEditText(this.mTextInputLayout);
        initEditText.setFilters(new InputFilter[]{new CustomLengthFilter(28)});
        // This overrides the raw title set by initEditText with the summary text. An empty stored
        // title therefore opens the dialog with the default title.
        initEditText.setText(getTitleSummary());
        // Cancel and the cancel button both reset the field to the stored title. Done saves the
        // text. Focus, selection and the keyboard are handled when the dialog is shown.
        builder.setView(inflate).setOnCancelListener(dialogInterface -> handleCancelEditText(initEditText)).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                WidgetCustomFragment.this.handleCancelEditText(initEditText);
            }
        }).setPositiveButton(R.string.common_done, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                WidgetCustomFragment.this.applyTitleText(initEditText, settingPreference, dialogInterface, which);
            }
        });
        AlertDialog create = builder.create();
        create.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                WidgetCustomFragment.this.onTitleDialogShown(initEditText, dialogInterface);
            }
        });
        return create;
    }

    /**
     * Throws away the edit by restoring the stored title and clearing any length error. The next
     * time the dialog opens, it shows the saved value.
     */
    private void handleCancelEditText(EditText editText) {
        editText.setText(getTitleSummary());
        Optional.ofNullable(this.mTextInputLayout).ifPresent(WidgetCustomFragment::hideLayoutErrorState);
    }

    private void applyTitleText(EditText editText, SettingPreference settingPreference, DialogInterface dialogInterface, int i) {
        String title = editText.getText().toString();
        String string = getResources().getString(2131953656);
        // A blank title, including one of only spaces, or the default text itself is saved as the
        // default string. For example, "   " is stored as that default.
        if (TextUtils.isEmpty(title.trim()) || string.equals(title)) {
            editText.setText(string);
            title = string;
        }
        // The new title is stored, reported to the activity, shown on the preference summary, and
        // then the length error is cleared.
        this.mWidgetInfo.update("widget_camera_title", title);
        notifyWidgetInfoChanged("widget_camera_title");
        settingPreference.setSummary(title);
        Optional.ofNullable(this.mTextInputLayout).ifPresent(WidgetCustomFragment::disableLayoutErrorState);
    }

    private void onTitleDialogShown(EditText editText, DialogInterface dialogInterface) {
        editText.requestFocus();
        editText.selectAll();
        // The keyboard is shown after a delay equal to the key_board_anim_duration resource, so it
        // appears after focus and the select-all.
        editText.postDelayed(() -> showSoftKeyboard(editText), getResources().getInteger(R.integer.key_board_anim_duration));
    }

    private void showSoftKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        inputMethodManager.showSoftInput(editText, 1);
    }

    /**
     * Sets up the title field. A watcher clears the error once the text is shorter than 28
     * characters and restores the default hint when the field is emptied. The field is then filled
     * from the stored title.
     */
    private EditText initEditText(final TextInputLayout textInputLayout) {
        final EditText editText = textInputLayout.getEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() < 28) {
                    textInputLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i10, int i11) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(charSequence)) {
                    editText.setHint(WidgetCustomFragment.this.getResources().getString(2131953656));
                }
            }
        });
        editText.setText(this.mWidgetInfo.get("widget_camera_title"));
        return editText;
    }

    private void startStartingModeActivity() {
        Log.i(TAG, "startStartingModeActivity");
        // A second tap before onResume runs is ignored. Otherwise two picker activities could be
        // started for one result.
        if (this.mIsSubActivityStarted) {
            Log.v(TAG, "startStartingModeActivity : Ignored. already sub activity was started");
            return;
        }
        this.mIsSubActivityStarted = true;
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setClass(getActivity(), WidgetStartingModeActivity.class);
        intent.addFlags(603979776);
        // The picker receives the current facing, starting mode, preset name and whether this is a
        // lock screen configuration. The result comes back under request code 1000, the value of
        // REQUEST_STARTING_MODE.
        intent.putExtra("widget_facing", this.mWidgetInfo.get(CameraSettings.Key.WIDGET_CAMERA_FACING));
        intent.putExtra("widget_starting_mode", this.mWidgetInfo.get(CameraSettings.Key.WIDGET_STARTING_MODE));
        intent.putExtra("widget_preset_name", this.mWidgetInfo.get("widget_preset_name"));
        intent.putExtra("is_homescreen_widget_configuration", this.mActivity.isLockscreenConfiguration());
        startActivityForResult(intent, 1000);
    }

    /**
     * Used by unregisterPreferenceChangeListener to detach this fragment from one preference.
     */
    static void resetPreferenceChangeListener(Preference preference) {
        preference.setOnPreferenceChangeListener(null);
    }

    /**
     * Used by unregisterPreferenceClickListener to detach this fragment from one preference.
     */
    static void resetPreferenceClickListener(Preference preference) {
        preference.setOnPreferenceClickListener(null);
    }

    /**
     * Clears the title length error after the title has been saved.
     */
    static void disableLayoutErrorState(TextInputLayout textInputLayout) {
        textInputLayout.setErrorEnabled(false);
    }

    /**
     * Clears the title length error after the edit has been cancelled.
     */
    static void hideLayoutErrorState(TextInputLayout textInputLayout) {
        textInputLayout.setErrorEnabled(false);
    }

    /**
     * Closes any earlier background dialog so that only one is ever tracked in
     * mBackgroundSettingDialog. A new dialog is then built whose radio buttons reflect the current
     * background value.
     */
    private void showBackgroundSettingDialog(final Preference preference) {
        dismissBackgroundSettingDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.widget_background_setting_dialog, (ViewGroup) null);
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.widget_background_setting_radio_group);
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(R.id.widget_background_setting_recent_album_radio);
        RadioButton radioButton2 = (RadioButton) radioGroup.findViewById(R.id.widget_background_setting_select_album_radio);
        radioButton.setText(getBackgroundSettingRecentAlbumTitle());
        radioButton2.setText(getBackgroundSettingSelectAlbumTitle());
        boolean isRecentAlbum = false;
        // Background value 0 selects the recent album button. Any other value selects the
        // choose-image button.
        if (this.mWidgetInfo.get(CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE) == 0) {
            isRecentAlbum = true;
        }
        radioButton.setChecked(isRecentAlbum);
        radioButton2.setChecked(!isRecentAlbum);
        builder.setView(inflate).setNegativeButton(R.string.common_cancel, new WidgetCustomDialogListener(this, 1));
        AlertDialog create = builder.create();
        this.mBackgroundSettingDialog = create;
        // The radio buttons act as actions rather than as a stored choice. Recent album is applied
        // at once, and select album opens the gallery image picker.
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WidgetCustomFragment.this.selectRecentAlbumBackground(preference, view);
            }
        });
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WidgetCustomFragment.this.selectGalleryBackground(view);
            }
        });
        this.mBackgroundSettingDialog.show();
    }

    /**
     * Switches to the recent album background. The latest media thumbnail is taken from the save
     * folder on the chosen storage, center-cropped when present and saved as the recent bitmap
     * along with its URI. The selected bitmap is cleared so that only the recent image remains. If
     * no thumbnail exists, a null bitmap is saved.
     */
    void selectRecentAlbumBackground(Preference preference, View view) {
        WidgetInfoUpdater.WidgetInfo widgetInfo = this.mWidgetInfo;
        CameraSettings.Key key = CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE;
        widgetInfo.update(key, 0);
        String widgetDirectoryWithStorageInfo = WidgetInfoUpdater.getWidgetDirectoryWithStorageInfo(this.mWidgetInfo.getSaveTo(), this.mWidgetInfo.getStorage());
        WidgetUtil.ThumbnailData latestMediaThumbnail = WidgetUtil.getLatestMediaThumbnail(getContext(), widgetDirectoryWithStorageInfo);
        Bitmap bitmap = null;
        if (latestMediaThumbnail.getBitmap() != null) {
            bitmap = ImageUtils.cropCenter(latestMediaThumbnail.getBitmap());
        }
        this.mWidgetInfo.saveRecentBitmap(bitmap);
        this.mWidgetInfo.update("widget_background_recent_image_uri", latestMediaThumbnail.getUri());
        this.mWidgetInfo.saveSelectedBitmap(null);
        notifyWidgetInfoChanged(key.getPreferenceKey());
        preference.setSummary(getBackgroundImageSummary());
        dismissBackgroundSettingDialog();
    }

    /**
     * Label for the recent album button, built from the folder name in the same way as the
     * summary.
     */
    private String getBackgroundSettingRecentAlbumTitle() {
        return TextUtil.getString(getContext(), R.string.widget_custom_background_setting_dialog_title_recent_album, getFolderName());
    }

    /**
     * While the recent album is in use, this label offers to select one. Otherwise it shows the
     * custom album text.
     */
    private String getBackgroundSettingSelectAlbumTitle() {
        return this.mWidgetInfo.get(CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE) == 0 ? getString(R.string.common_select) : getString(R.string.widget_custom_background_image_summary_custom_album);
    }

    /**
     * The dialog is closed before the gallery opens. The chosen image comes back under request
     * code 2047.
     */
    void selectGalleryBackground(View view) {
        dismissBackgroundSettingDialog();
        launchGalleryForSelectImage();
    }

    private boolean launchGalleryForSelectAlbum() {
        try {
            // Storage value 1 opens the album picker at the SD card's DCIM folder, and any other
            // value opens it at internal storage's DCIM folder. The selected album comes back
            // under request code 2048.
            String path = (this.mWidgetInfo.get(CameraSettings.Key.WIDGET_STORAGE) == 1 ? StorageUtils.getExternalSDStoragePath() : StorageUtils.getExternalStoragePath()) + DCIM_PATH;
            startActivityForResult(GalleryIntentHelper.getGalleryIntentForSelectWidgetAlbum(getContext(), path), 2048);
            return true;
        } catch (ActivityNotFoundException e) {
            // When no gallery activity can handle the intent, a short toast is shown and false is
            // returned. No result will arrive in this case.
            Toast.makeText(getContext(), R.string.unable_to_open_file_applist, 0).show();
            Log.e(TAG, "launchGalleryForSelectAlbum : Activity is not founded, return.");
            return false;
        }
    }

    private boolean launchGalleryForSelectImage() {
        try {
            startActivityForResult(GalleryIntentHelper.getGalleryIntentForSelectWidgetImage(getContext()), 2047);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.unable_to_open_file_applist, 0).show();
            Log.e(TAG, "launchGalleryForSelectImage : Activity is not founded, return.");
            return false;
        }
    }

    /**
     * Safe to call repeatedly. The field is set to null after the dismiss, so a later call does
     * nothing.
     */
    void dismissBackgroundSettingDialog() {
        Dialog dialog = this.mBackgroundSettingDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.mBackgroundSettingDialog = null;
        }
    }

    /**
     * Crop results (2037) are handled for every result code, including cancel. All other requests
     * need RESULT_OK (-1) and non-null data before anything is stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2037) {
            handleActivityResultForImageCrop(resultCode, intent);
        } else if (resultCode != -1) {
        } else {
            if (intent == null) {
                Log.w(TAG, "onActivityResult return, data is null");
                return;
            } else if (getActivity() == null) {
                Log.w(TAG, "onActivityResult return, activity is null");
                return;
            } else {
                // A result can arrive before onResume has cached the activity. In that case the
                // activity, widget info and widget id are loaded here in the same way onResume
                // loads them.
                if (this.mActivity == null) {
                    this.mActivity = (WidgetCustomActivity) getActivity();
                    updateWidgetInfoFromActivity();
                    this.mWidgetId = this.mActivity.getWidgetId();
                }
                if (requestCode == 1000) {
                    // Each returned value falls back to the current setting when its extra is
                    // missing. The preset name has no fallback, so null is stored when it is
                    // absent. Only the starting mode key is reported, once, after all four fields
                    // have been updated.
                    int intExtra = intent.getIntExtra("widget_facing", this.mWidgetInfo.get(CameraSettings.Key.WIDGET_CAMERA_FACING));
                    int intExtra2 = intent.getIntExtra("widget_starting_mode", this.mWidgetInfo.get(CameraSettings.Key.WIDGET_STARTING_MODE));
                    int intExtra3 = intent.getIntExtra("widget_lens_value", this.mWidgetInfo.get(CameraSettings.Key.WIDGET_LENS));
                    String stringExtra = intent.getStringExtra("widget_preset_name");
                    this.mWidgetInfo.update(CameraSettings.Key.WIDGET_CAMERA_FACING, intExtra);
                    this.mWidgetInfo.update(CameraSettings.Key.WIDGET_STARTING_MODE, intExtra2);
                    this.mWidgetInfo.update(CameraSettings.Key.WIDGET_LENS, intExtra3);
                    this.mWidgetInfo.update("widget_preset_name", stringExtra);
                    notifyWidgetInfoChanged(CameraSettings.Key.WIDGET_STARTING_MODE.getPreferenceKey());
                } else if (requestCode == 2047) {
                    // The picked image is not stored directly. It is sent to the crop screen, and
                    // the crop result decides the background.
                    Uri data = intent.getData();
                    Log.d(TAG, "onActivityResult image uri = " + data);
                    startCropActivity(data, true);
                } else if (requestCode == 2048) {
                    String stringExtra2 = intent.getStringExtra("AbsolutePath");
                    // Keeps the text from the first slash up to the last one, dropping the file
                    // name. For example, "/storage/emulated/0/DCIM/Trips/a.jpg" becomes
                    // "/storage/emulated/0/DCIM/Trips".
                    String substring = stringExtra2.substring(stringExtra2.indexOf("/"), stringExtra2.lastIndexOf("/"));
                    Log.d(TAG, "onActivityResult save directory = " + substring);
                    this.mWidgetInfo.update("widget_save_to", substring);
                    notifyWidgetInfoChanged("widget_save_to");
                }
            }
        }
    }

    /**
     * Tells the activity which key changed. Nothing happens while mActivity has not yet been
     * cached.
     */
    private void notifyWidgetInfoChanged(String str) {
        Optional.ofNullable(this.mActivity).ifPresent(activity -> activity.update(str));
    }

    /**
     * Stores the shape by its enum name under widget_shape and reports the change.
     */
    void saveWidgetShape(WidgetUtil.WidgetShape widgetShape) {
        this.mWidgetInfo.update("widget_shape", widgetShape.name());
        notifyWidgetInfoChanged("widget_shape");
    }

    /**
     * Opens the crop screen for the image using the template size and shape of this widget, its
     * minimum size, its title (falling back to the default) and its mode name. The flag z records
     * whether the image came from the gallery, so a cancelled crop can reopen it. The result
     * returns under request code 2037.
     */
    public void startCropActivity(Uri uri, boolean z) {
        WidgetUtil.WidgetSize widgetSize = WidgetUtil.getWidgetSize(getContext(), this.mWidgetId);
        WidgetUtil.WidgetShape widgetShape = WidgetUtil.getWidgetShape(widgetSize, this.mWidgetInfo);
        Size widgetMinSize = WidgetUtil.getWidgetMinSize(getContext(), this.mActivity.getWidgetId());
        String uri2 = uri.toString();
        Intent intent = new Intent(getContext(), WidgetCropActivity.class);
        intent.putExtra("cropMode", 2);
        intent.putExtra("imagePath", uri2);
        intent.putExtra("widgetTemplate", getWidgetTemplateType(widgetSize).ordinal());
        intent.putExtra("widgetTemplateShape", getWidgetTemplateShape(widgetShape).ordinal());
        intent.putExtra("widgetWidth", widgetMinSize.getWidth());
        intent.putExtra("widgetHeight", widgetMinSize.getHeight());
        intent.putExtra("widgetFromGallery", z);
        intent.putExtra("cropViewUseThumbnail", true);
        intent.putExtra("checkThumbnailQuality", true);
        intent.putExtra("proRawOnlyPictureFormat", FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_RAW_ONLY_PICTURE_FORMAT));
        String modeNameWithFacing = WidgetUtil.getModeNameWithFacing(getContext(), this.mWidgetInfo.getStartingMode(), this.mWidgetInfo.getCameraFacing());
        String cameraTitle = this.mWidgetInfo.getCameraTitle();
        if (TextUtils.isEmpty(cameraTitle)) {
            cameraTitle = getResources().getString(2131953656);
        }
        intent.putExtra("widgetTitle", cameraTitle);
        intent.putExtra("widgetShootingMode", modeNameWithFacing);
        startActivityForResult(intent, 2037);
    }

    private void handleActivityResultForImageCrop(int i, Intent intent) {
        Log.i(TAG, "handleActivityResultForImageCrop");
        // Result 0 is RESULT_CANCELED. The gallery is reopened only when the returned data says
        // the image came from there. A missing extra counts as true, but null data skips the
        // relaunch.
        if (i == 0) {
            if (intent != null && intent.getBooleanExtra("widgetFromGallery", true)) {
                Log.w(TAG, "handleActivityResultForImageCrop return, call gallery again");
                launchGalleryForSelectImage();
            }
        } else if (intent == null) {
            Log.w(TAG, "handleActivityResultForImageCrop return, data is null");
        } else if (getActivity() == null) {
            Log.w(TAG, "handleActivityResultForImageCrop return, activity is null");
        } else {
            // Only the activity and widget info are reloaded here, because the crop result needs
            // nothing else before the image is applied.
            if (this.mActivity == null) {
                this.mActivity = (WidgetCustomActivity) getActivity();
                updateWidgetInfoFromActivity();
            }
            // Nothing is applied when the crop screen returned no image bytes.
            Optional.ofNullable(intent.getByteArrayExtra("widgetCroppedImage")).ifPresent(bArr -> applyCroppedImage(intent, bArr));
        }
    }

    /**
     * Decodes the cropped bytes into a bitmap and hands it on, together with the image path that
     * was sent to the crop screen.
     */
    void applyCroppedImage(Intent intent, byte[] bArr) {
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
        this.mWidgetInfo.saveSelectedBitmap(decodeByteArray);
        handleBackgroundImageSelected(decodeByteArray, intent.getStringExtra("imagePath"));
    }

    /**
     * Switches the background to the selected image. The recent bitmap is cleared, the selected
     * bitmap and its URI are saved, the background value is set to 1, and that key is reported.
     */
    private void handleBackgroundImageSelected(Bitmap bitmap, String str) {
        this.mWidgetInfo.saveRecentBitmap(null);
        this.mWidgetInfo.saveSelectedBitmap(bitmap);
        this.mWidgetInfo.update(CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE, 1);
        this.mWidgetInfo.update("widget_background_selected_image_uri", str);
        notifyWidgetInfoChanged(CameraSettings.Key.WIDGET_CHANGE_BACKGROUND_IMAGE.getPreferenceKey());
    }

    /**
     * Maps each supported size to the template of the same name. Its ordinal is sent to the crop
     * screen, and any other size throws.
     */
    private WidgetSize getWidgetTemplateType(WidgetUtil.WidgetSize widgetSize) {
        switch (widgetSize) {
            case TINY:
                return WidgetSize.TINY;
            case SMALL:
                return WidgetSize.SMALL;
            case MEDIUM:
                return WidgetSize.MEDIUM;
            case LARGE:
                return WidgetSize.LARGE;
            default:
                throw new IllegalArgumentException("Not supported widget size : " + widgetSize.name());
        }
    }

    /**
     * Maps each shape to the template shape of the same name. Its ordinal is sent to the crop
     * screen.
     */
    private WidgetShape getWidgetTemplateShape(WidgetUtil.WidgetShape widgetShape) {
        switch (widgetShape) {
            case SIMPLE:
                return WidgetShape.SIMPLE;
            case IRREGULAR_1:
                return WidgetShape.IRREGULAR_1;
            case IRREGULAR_2:
                return WidgetShape.IRREGULAR_2;
            case IRREGULAR_3:
                return WidgetShape.IRREGULAR_3;
            case IRREGULAR_4:
                return WidgetShape.IRREGULAR_4;
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Filled only on the first resume, because an existing map is left as it is. Keys are
     * lowercase to match the lowercased last path segment in getFolderName.
     */
    private void initConvertFolderNameMap() {
        if (this.mConvertFolderNameMap.isEmpty()) {
            this.mConvertFolderNameMap.put("camera", getResources().getString(R.string.dir_camera));
            this.mConvertFolderNameMap.put("collage", getResources().getString(R.string.dir_collage));
            this.mConvertFolderNameMap.put("video editor", getResources().getString(R.string.dir_video_editor));
            this.mConvertFolderNameMap.put("animated gif", getResources().getString(R.string.dir_animated_gif));
            this.mConvertFolderNameMap.put("gif", getResources().getString(R.string.dir_gif));
            this.mConvertFolderNameMap.put("superslow", getResources().getString(R.string.dir_superslow));
            this.mConvertFolderNameMap.put("screenshots", getResources().getString(R.string.dir_screenshots));
            this.mConvertFolderNameMap.put("video screenshots", getResources().getString(R.string.dir_video_screenshots));
            this.mConvertFolderNameMap.put("my emoji", getResources().getString(R.string.dir_my_emoji));
            this.mConvertFolderNameMap.put("ar emoji", getResources().getString(R.string.dir_ar_emoji));
            this.mConvertFolderNameMap.put("ar emoji camera", getResources().getString(R.string.dir_ar_emoji_camera));
            this.mConvertFolderNameMap.put("deco pic", getResources().getString(R.string.dir_deco_pic));
            this.mConvertFolderNameMap.put("bixby vision", getResources().getString(R.string.dir_bixby_vision));
            this.mConvertFolderNameMap.put("live message", getResources().getString(R.string.dir_live_message));
            this.mConvertFolderNameMap.put("screen recordings", getResources().getString(R.string.dir_screen_recordings));
            this.mConvertFolderNameMap.put("ar doodle", getResources().getString(R.string.dir_ar_doodle));
            this.mConvertFolderNameMap.put("videocaptures", getResources().getString(R.string.dir_video_capture));
            this.mConvertFolderNameMap.put("stories", getResources().getString(R.string.dir_stories));
            this.mConvertFolderNameMap.put("clipped images", getResources().getString(R.string.dir_clipped_images));
        }
    }
}
