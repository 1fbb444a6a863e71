/*
 * Keeps a list of saved pro-mode presets for the lens now in use and keeps the chosen entry in
 * step with the camera settings. The view reports taps, drags and delete requests. The presenter
 * then updates mPresetDataList, the adapter, the preset index stored in CameraSettings and the
 * PresetListEventListener, which receives the preset whose values should apply. While no preset is
 * selected (index -1), incoming setting changes are copied into mUnselectedPresetData. That object
 * is saved through the data controller before a preset is picked, on refresh and on stop.
 * onInitialize must run before start(), because refreshPresetList uses the adapter that
 * onInitialize creates.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist;

import app.camera.data.PresetData;

import android.util.Log;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data.PresetDataController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Optional;

import app.camera.commandmap.CommandIdMap;

/**
 * Acts as the list presenter, as a listener for camera id changes, and as a listener for preset
 * data updates from the shared controller.
 */
public class PresetListPresenter implements PresetListContract.Presenter, CameraSettings.CameraIdChangedListener,
        PresetDataController.PresetDataUpdateListener {
    private final String TAG = "PresetListPresenter";
    /**
     * Null until the first onInitialize call creates it; every other path that refreshes the list
     * dereferences it.
     */
    private PresetListAdapter mAdapter;
    private final CameraContext mCameraContext;
    /**
     * Only a positive answer on PRESET_DELETE_DIALOG changes anything, and it acts on the row
     * remembered in mDeletePosition when onItemDeleteClick opened the dialog.
     */
    private final CameraDialogManager.CameraDialogListener mCameraDialogListener = new CameraDialogManager.CameraDialogListener() {

        @Override
        public void onPositiveButtonClicked(CameraDialogManager.DialogId dialogId) {
            if (CameraDialogManager.DialogId.PRESET_DELETE_DIALOG == dialogId) {
                // Captures the selected preset object before the list shrinks, so its new position
                // can be looked up after removal. For example, with index 3 selected and row 1
                // deleted, the object ends up at index 2.
                PresetData tempSelectedData = PresetListPresenter.this.mSelectedIndex != -1 ? PresetListPresenter.this.mPresetDataList.get(PresetListPresenter.this.mSelectedIndex) : null;
                // The controller and the widget cleanup both read the row at mDeletePosition, so
                // they must run while that row is still in the local list.
                PresetListPresenter.this.mPresetDataController.deletePreset(PresetListPresenter.this.getCurrentLensCommandId(), PresetListPresenter.this.mPresetDataList.get(PresetListPresenter.this.mDeletePosition));
                PresetListPresenter.this.mCameraContext.getWidgetController().deletePresetWidgets(PresetListPresenter.this.mCameraContext.getApplicationContext(), PresetListPresenter.this.mCameraSettings.getCameraFacing(), PresetListPresenter.this.getCurrentLensCommandId(), PresetListPresenter.this.mPresetDataList.get(PresetListPresenter.this.mDeletePosition));
                // Sends an analytics log event for the confirmed deletion.
                SamsungAnalyticsLogUtil.sendSALog("0310");
                // Removal comes last among the list edits, because the two deletions above read
                // this same position.
                PresetListPresenter.this.mPresetDataList.remove(PresetListPresenter.this.mDeletePosition);
                PresetListPresenter.this.mAdapter.refreshData(PresetListPresenter.this.mPresetDataList);
                if (PresetListPresenter.this.mSelectedIndex != -1) {
                    // Deleting the selected row clears the selection instead of moving it to a
                    // neighbour.
                    if (PresetListPresenter.this.mSelectedIndex == PresetListPresenter.this.mDeletePosition) {
                        PresetListPresenter.this.mSelectedIndex = -1;
                    } else {
                        // indexOf matches with equals(); if the captured object is no longer
                        // found, the selection becomes -1.
                        PresetListPresenter.this.mSelectedIndex = PresetListPresenter.this.mPresetDataList.indexOf(tempSelectedData);
                    }
                    // Only written when there was a selection; with none, the stored index is
                    // already -1.
                    PresetListPresenter.this.mCameraSettings.setPresetSettingsIndex(PresetListPresenter.this.mSelectedIndex);
                }
                // The view gets the selection in both branches, including when it was and stays
                // -1.
                PresetListPresenter.this.mView.setSelectedPresetSettingsIndex(PresetListPresenter.this.mSelectedIndex);
            }
        }

        @Override
        public void onNegativeButtonClicked(CameraDialogManager.DialogId dialogId) {
            // Cancelling only sends an analytics log event; the list, the selection and
            // mDeletePosition stay as they were.
            SamsungAnalyticsLogUtil.sendSALog("0309");
        }
    };
    private final CameraSettings mCameraSettings;
    /**
     * The lens the list was last loaded for. The handlers compare it with the live lens and drop
     * values that arrive for a different lens.
     */
    private CommandId mCurrentCameraLensId;
    /**
     * Written by onItemDeleteClick and read only when the delete dialog is confirmed.
     */
    private int mDeletePosition;
    /**
     * -1 means no drag has started; onItemDragEnd always resets it to -1.
     */
    private int mDragStartPosition = -1;
    /**
     * Set by onResetPresetListRequested so the next handlePresetIndexChanged does not push preset
     * values over the live settings. That call clears it again, as do a tap on an item and a
     * refresh that finds a selection.
     */
    private boolean mIsResetRequested;
    private final PresetListEventListener mPresetListEventListener;
    /**
     * Replaced by each fetchPresetData call, reordered in place by onItemMove, and shrunk by the
     * delete dialog.
     */
    private ArrayList<PresetData> mPresetDataList;
    private final PresetDataController mPresetDataController;
    /**
     * -1 means no preset is selected; any other value indexes mPresetDataList. As an int field it
     * starts at 0 until onInitialize or refreshPresetList reads the stored index.
     */
    private int mSelectedIndex;
    /**
     * Working set of pro values tracked while no preset is selected; it is saved through the
     * controller under mCurrentCameraLensId.
     */
    private PresetData mUnselectedPresetData;
    private final PresetListContract.View mView;
    /**
     * Built during field initialization, before the constructor body runs. Each entry is handed
     * this presenter, and its fields are only read when a setting change arrives.
     */
    private final EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> mSettingChangeConsumerMap = initializeSettingChangeConsumerMap();

    /**
     * Callbacks to the owner. onPresetChanged carries the preset to apply, and
     * onPresetIndexChanged carries the selected index, where -1 means none.
     */
    public interface PresetListEventListener {
        void onPresetChanged(PresetData presetData, boolean relativeSettingChanged);

        void onPresetIndexChanged(int index);
    }

    /**
     * Registers with the controller singleton at once. Only clear() removes this registration,
     * while start() and stop() handle the other listeners.
     */
    public PresetListPresenter(CameraContext cameraContext, PresetListContract.View view, PresetListEventListener presetListEventListener) {
        this.mCameraContext = cameraContext;
        this.mView = view;
        this.mPresetListEventListener = presetListEventListener;
        this.mCameraSettings = cameraContext.getCameraSettings();
        this.mPresetDataController = PresetDataController.getInstance(cameraContext.getContext());
        this.mPresetDataController.addPresetDataUpdateListener(this);
    }

    /**
     * Falls back to a blank PresetData when the controller has no current preset, so the handlers
     * always have an object to write into.
     */
    private void initializeUnSelectedPresetData() {
        if (this.mPresetDataController.getCurrentPresetData() == null) {
            this.mUnselectedPresetData = new PresetData();
        } else {
            this.mUnselectedPresetData = this.mPresetDataController.getCurrentPresetData();
        }
    }

    // Routes each changed setting to the handler that tracks it for the unselected preset.
    private EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> initializeSettingChangeConsumerMap() {
        // An EnumMap keyed by CameraSettings.Key. Keys not put here return null, which
        // onCameraSettingChanged treats as "ignore".
        EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map = new EnumMap<>(CameraSettings.Key.class);
        map.put(CameraSettings.Key.PRESET_INDEX, new PresetSettingChangeDispatcher(this, 0));
        map.put(CameraSettings.Key.TELE_PRESET_INDEX, new PresetSettingChangeDispatcher(this, 2));
        map.put(CameraSettings.Key.SECOND_TELE_PRESET_INDEX, new PresetSettingChangeDispatcher(this, 14));
        map.put(CameraSettings.Key.WIDE_PRESET_INDEX, new PresetSettingChangeDispatcher(this, 26));
        map.put(CameraSettings.Key.FRONT_CAMERA_NORMAL_LENS_PRESET_INDEX, new PresetSettingChangeRouter(this, 5));
        map.put(CameraSettings.Key.ISO, new PresetSettingChangeRouter(this, 9));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ISO, new PresetSettingChangeRouter(this, 7));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ISO, new PresetSettingChangeRouter(this, 8));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ISO, new PresetSettingChangeRouter(this, 6));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ISO, new PresetSettingChangeRouter(this, 10));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_ISO, new PresetSettingChangeDispatcher(this, 11));
        map.put(CameraSettings.Key.SHUTTER_SPEED, new PresetSettingChangeRouter(this, 11));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED, new PresetSettingChangeRouter(this, 3));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_SHUTTER_SPEED, new PresetSettingChangeRouter(this, 12));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_SHUTTER_SPEED, new PresetSettingChangeDispatcher(this, 22));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED, new PresetSettingChangeRouter(this, 13));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED, new PresetSettingChangeRouter(this, 14));
        map.put(CameraSettings.Key.EXPOSURE_VALUE, new PresetSettingChangeRouter(this, 15));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE, new PresetSettingChangeDispatcher(this, 1));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE, new PresetSettingChangeDispatcher(this, 3));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_EXPOSURE_VALUE, new PresetSettingChangeDispatcher(this, 5));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE, new PresetSettingChangeDispatcher(this, 4));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE, new PresetSettingChangeRouter(this, 16));
        map.put(CameraSettings.Key.KELVIN_VALUE, new PresetSettingChangeDispatcher(this, 12));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_KELVIN_VALUE, new PresetSettingChangeDispatcher(this, 6));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_KELVIN_VALUE, new PresetSettingChangeDispatcher(this, 7));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_KELVIN_VALUE, new PresetSettingChangeDispatcher(this, 10));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE, new PresetSettingChangeDispatcher(this, 8));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE, new PresetSettingChangeDispatcher(this, 9));
        map.put(CameraSettings.Key.FOCUS_TYPE, new PresetSettingChangeDispatcher(this, 13));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_TYPE, new PresetSettingChangeDispatcher(this, 19));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_TYPE, new PresetSettingChangeDispatcher(this, 15));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_TYPE, new PresetSettingChangeDispatcher(this, 18));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE, new PresetSettingChangeDispatcher(this, 17));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE, new PresetSettingChangeDispatcher(this, 16));
        map.put(CameraSettings.Key.FOCUS_LENGTH, new PresetSettingChangeDispatcher(this, 20));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, new PresetSettingChangeDispatcher(this, 25));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_LENGTH, new PresetSettingChangeDispatcher(this, 21));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_LENGTH, new PresetSettingChangeDispatcher(this, 27));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH, new PresetSettingChangeDispatcher(this, 23));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH, new PresetSettingChangeDispatcher(this, 24));
        map.put(CameraSettings.Key.WHITE_BALANCE, new PresetSettingChangeDispatcher(this, 28));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_WHITE_BALANCE, new PresetSettingChangeRouter(this, 0));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_WHITE_BALANCE, new PresetSettingChangeDispatcher(this, 30));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_WHITE_BALANCE, new PresetSettingChangeRouter(this, 2));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_WHITE_BALANCE, new PresetSettingChangeRouter(this, 1));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_WHITE_BALANCE, new PresetSettingChangeRouter(this, 4));
        return map;
    }

    /**
     * Static forwarders. Each one passes only newValue to the matching handler; the key and
     * oldValue arguments are accepted but unused. The six ISO variants behave identically.
     */
    static void relayIsoOne(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleIsoChanged(newValue);
    }

    static void relayIsoTwo(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleIsoChanged(newValue);
    }

    static void relayIsoThree(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleIsoChanged(newValue);
    }

    static void relayIsoFour(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleIsoChanged(newValue);
    }

    static void relayIsoFive(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleIsoChanged(newValue);
    }

    static void relayIsoSix(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleIsoChanged(newValue);
    }

    /**
     * The six shutter-speed forwarders all reach handleShutterSpeedChanged with the new value.
     */
    static void relayShutterSpeedOne(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleShutterSpeedChanged(newValue);
    }

    static void relayShutterSpeedTwo(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleShutterSpeedChanged(newValue);
    }

    static void relayShutterSpeedThree(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleShutterSpeedChanged(newValue);
    }

    static void relayShutterSpeedFour(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleShutterSpeedChanged(newValue);
    }

    static void relayShutterSpeedFive(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleShutterSpeedChanged(newValue);
    }

    static void relayShutterSpeedSix(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleShutterSpeedChanged(newValue);
    }

    /**
     * The six exposure forwarders all reach handleExposureValueChanged with the new value.
     */
    static void relayExposureOne(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleExposureValueChanged(newValue);
    }

    static void relayExposureTwo(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleExposureValueChanged(newValue);
    }

    static void relayExposureThree(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleExposureValueChanged(newValue);
    }

    static void relayExposureFour(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleExposureValueChanged(newValue);
    }

    static void relayExposureFive(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleExposureValueChanged(newValue);
    }

    static void relayExposureSix(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleExposureValueChanged(newValue);
    }

    /**
     * The six kelvin forwarders all reach handleKelvinValueChanged with the new value.
     */
    static void relayKelvinOne(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleKelvinValueChanged(newValue);
    }

    static void relayKelvinTwo(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleKelvinValueChanged(newValue);
    }

    static void relayKelvinThree(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleKelvinValueChanged(newValue);
    }

    static void relayKelvinFour(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleKelvinValueChanged(newValue);
    }

    static void relayKelvinFive(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleKelvinValueChanged(newValue);
    }

    static void relayKelvinSix(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleKelvinValueChanged(newValue);
    }

    /**
     * Forwards to the focus-type handler, as do the five focus-type forwarders after it.
     */
    static void relayCameraSettingChange(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleFocusTypeChanged(newValue);
    }

    static void relayFocusTypeTwo(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleFocusTypeChanged(newValue);
    }

    static void relayFocusTypeThree(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleFocusTypeChanged(newValue);
    }

    static void relayFocusTypeFour(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleFocusTypeChanged(newValue);
    }

    static void relayFocusTypeFive(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleFocusTypeChanged(newValue);
    }

    static void relayFocusTypeSix(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleFocusTypeChanged(newValue);
    }

    /**
     * The six focus-length forwarders all reach handleFocusLengthChanged with the new value.
     */
    static void relayFocusLengthOne(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleFocusLengthChanged(newValue);
    }

    static void relayFocusLengthTwo(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleFocusLengthChanged(newValue);
    }

    static void relayFocusLengthThree(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleFocusLengthChanged(newValue);
    }

    static void relayFocusLengthFour(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleFocusLengthChanged(newValue);
    }

    static void relayFocusLengthFive(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleFocusLengthChanged(newValue);
    }

    static void relayFocusLengthSix(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleFocusLengthChanged(newValue);
    }

    /**
     * The six white-balance forwarders all reach handleWhiteBalanceChanged with the new value.
     */
    static void relayWhiteBalanceOne(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleWhiteBalanceChanged(newValue);
    }

    static void relayWhiteBalanceTwo(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleWhiteBalanceChanged(newValue);
    }

    static void relayWhiteBalanceThree(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleWhiteBalanceChanged(newValue);
    }

    static void relayWhiteBalanceFour(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleWhiteBalanceChanged(newValue);
    }

    static void relayWhiteBalanceFive(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleWhiteBalanceChanged(newValue);
    }

    static void relayWhiteBalanceSix(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.handleWhiteBalanceChanged(newValue);
    }

    /**
     * This forwarder and the four after it act only when the list currently shows the matching
     * lens. An index change stored for another lens therefore leaves this list and its selection
     * untouched.
     */
    static void relayPresetIndexNormal(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        if (presenter.mCurrentCameraLensId == CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL) {
            presenter.handlePresetIndexChanged(newValue);
        }
    }

    static void relayPresetIndexTele(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        if (presenter.mCurrentCameraLensId == CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE) {
            presenter.handlePresetIndexChanged(newValue);
        }
    }

    static void relayPresetIndexSecondTele(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        if (presenter.mCurrentCameraLensId == CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE) {
            presenter.handlePresetIndexChanged(newValue);
        }
    }

    static void relayPresetIndexWide(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        if (presenter.mCurrentCameraLensId == CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE) {
            presenter.handlePresetIndexChanged(newValue);
        }
    }

    static void relayPresetIndexFrontNormal(PresetListPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        if (presenter.mCurrentCameraLensId == CommandId.FRONT_CAMERA_PRO_LENS_TYPE_NORMAL) {
            presenter.handlePresetIndexChanged(newValue);
        }
    }

    /**
     * Registers three listeners, the same three that stop() unregisters, and then reloads the
     * list, which needs mAdapter from onInitialize.
     */
    @Override
    public void start() {
        this.mCameraContext.getCameraSettings().registerCameraIdChangedListener(this);
        this.mCameraContext.getCameraDialogManager().registerCameraDialogListener(this.mCameraDialogListener);
        this.mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        refreshPresetList();
    }

    private void refreshPresetList() {
        // Runs before mCurrentCameraLensId is updated, so the working values are saved under the
        // lens they were collected for, not the new one.
        if (this.mSelectedIndex == -1) {
            saveUnselectedProSettings();
        }
        this.mCurrentCameraLensId = getCurrentLensCommandId();
        Log.i(TAG, "refreshPresetList mCurrentCameraLensId " + this.mCurrentCameraLensId);
        // The controller must be set to the current facing and lens before the current preset and
        // the list are read from it.
        this.mPresetDataController.initialize(this.mCameraSettings.getCameraFacing(), this.mCurrentCameraLensId);
        initializeUnSelectedPresetData();
        fetchPresetData();
        this.mAdapter.refreshData(this.mPresetDataList);
        Log.i(TAG, "refreshPresetList preset list size " + this.mPresetDataList.size());
        // Selection is taken from the index stored in CameraSettings for the lens now in use, not
        // carried over from the previous lens.
        this.mSelectedIndex = this.mCameraSettings.getPresetSettingsIndex();
        int selectedIndex = this.mSelectedIndex;
        // A real selection cancels any pending reset, so the preset values below are pushed to the
        // listener.
        if (selectedIndex != -1) {
            this.mIsResetRequested = false;
        }
        this.mView.setSelectedPresetSettingsIndex(selectedIndex);
        // A stored index equal to the list size creates a new preset; -1 pushes the controller's
        // current preset; any other index pushes that list entry.
        handlePresetIndexChanged(this.mSelectedIndex);
    }

    private void fetchPresetData() {
        this.mPresetDataList = this.mPresetDataController.getPresetList();
    }

    /**
     * Saves working values first, then clears the controller, then unregisters the three listeners
     * that start() registered.
     */
    @Override
    public void stop() {
        if (this.mSelectedIndex == -1) {
            saveUnselectedProSettings();
        }
        this.mPresetDataController.clear();
        this.mCameraContext.getCameraSettings().unregisterCameraIdChangedListener(this);
        this.mCameraContext.getCameraDialogManager().unregisterCameraDialogListener(this.mCameraDialogListener);
        this.mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
    }

    /**
     * Only undoes the controller registration made in the constructor.
     */
    @Override
    public void clear() {
        this.mPresetDataController.removePresetDataUpdateListener(this);
    }

    @Override
    public void onLayoutStateChanged(LayoutState prevState, int event) {
        this.mView.updateLayoutState(prevState, event);
    }

    /**
     * Also run again by onPresetDataUpdated. The first call creates the adapter and gives it to
     * the view; later calls only refresh the adapter's data.
     */
    @Override
    public void onInitialize() {
        this.mCurrentCameraLensId = getCurrentLensCommandId();
        this.mPresetDataController.initialize(this.mCameraSettings.getCameraFacing(), this.mCurrentCameraLensId);
        initializeUnSelectedPresetData();
        fetchPresetData();
        if (this.mAdapter == null) {
            this.mAdapter = new PresetListAdapter(this.mCameraContext.getContext(), this.mPresetDataList);
            this.mView.setAdapter(this.mAdapter);
        } else {
            this.mAdapter.refreshData(this.mPresetDataList);
        }
        this.mSelectedIndex = this.mCameraSettings.getPresetSettingsIndex();
        this.mView.setSelectedPresetSettingsIndex(this.mSelectedIndex);
        // Unlike refreshPresetList, this reports only the index and does not push any preset
        // values to the listener.
        this.mPresetListEventListener.onPresetIndexChanged(this.mSelectedIndex);
        Log.i(TAG, "onInitialize, selected index =" + this.mSelectedIndex);
    }

    /**
     * Tapping the selected row deselects it: with 2 selected, tapping 2 gives -1. Tapping another
     * row selects it: with -1 selected, tapping 1 first saves the working values, then selects 1.
     * Always returns true.
     */
    @Override
    public boolean onItemClick(int position) {
        Log.i(TAG, "onItemClick=" + position + ", selected index =" + this.mSelectedIndex);
        SamsungAnalyticsLogUtil.sendSALog("0303");
        this.mIsResetRequested = false;
        int previousIndex = this.mSelectedIndex;
        if (previousIndex == position) {
            this.mSelectedIndex = -1;
        } else {
            if (previousIndex == -1) {
                saveUnselectedProSettings();
            }
            this.mSelectedIndex = position;
        }
        // The view is told first, then the index is written to CameraSettings.
        this.mView.notifySelectedPosition(this.mSelectedIndex);
        this.mCameraSettings.setPresetSettingsIndex(this.mSelectedIndex);
        return true;
    }

    /**
     * Deletion waits for the dialog. The preset name becomes the dialog's title text, and the
     * dialog callback reads the position stored here.
     */
    @Override
    public void onItemDeleteClick(int position) {
        Log.i(TAG, "onItemDeleteClick=" + position);
        this.mDeletePosition = position;
        this.mCameraContext.getCameraDialogManager().showCameraDialog(CameraDialogManager.DialogId.PRESET_DELETE_DIALOG, this.mPresetDataList.get(position).name, this.mCameraContext.getApplicationContext().getString(R.string.pro_preset_delete_message));
    }

    /**
     * The origin is kept until drag end, since onItemMove only sees individual swaps.
     */
    @Override
    public void onItemDragStart(int position) {
        Log.i(TAG, "onItemDragStart=" + position);
        this.mDragStartPosition = position;
    }

    /**
     * Swaps only the local list. The controller hears about the move once, in onItemDragEnd, with
     * the overall start and end positions.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Log.i(TAG, "onItemMove from=" + fromPosition + "  toPosition=" + toPosition);
        Collections.swap(this.mPresetDataList, fromPosition, toPosition);
    }

    /**
     * Moves the stored selection so it follows the same preset after the drag. With 3 selected: a
     * drag from 1 to 4 gives 2; a drag from 5 to 1 gives 4; a drag from 3 to 0 gives 0; a drag
     * from 0 to 1 keeps 3.
     */
    @Override
    public void onItemDragEnd(int position) {
        int newSelectedIndex;
        Log.i(TAG, "onItemDragEnd=" + position + ", drag start=" + this.mDragStartPosition + ", selected=" + this.mSelectedIndex);
        int dragStart = this.mDragStartPosition;
        // Nothing is saved when no drag start was recorded or the item was dropped where it
        // started.
        if (!(dragStart == -1 || position == dragStart)) {
            this.mPresetDataController.movePreset(getCurrentLensCommandId(), this.mDragStartPosition, position);
            int selected = this.mSelectedIndex;
            if (selected != -1) {
                if (dragStart < selected && position >= selected) {
                    newSelectedIndex = selected - 1;
                } else if (dragStart <= selected || position > selected) {
                    newSelectedIndex = dragStart == selected ? position : selected;
                } else {
                    newSelectedIndex = selected + 1;
                }
                // CameraSettings and the view are only updated when the selection actually moved.
                if (newSelectedIndex != selected) {
                    Log.i(TAG, "onItemDragEnd, newSelectedIndex=" + newSelectedIndex);
                    this.mSelectedIndex = newSelectedIndex;
                    this.mCameraSettings.setPresetSettingsIndex(this.mSelectedIndex);
                    this.mView.notifySelectedPosition(this.mSelectedIndex);
                }
            }
        }
        // Cleared on every path, so a later drag end without a drag start is ignored.
        this.mDragStartPosition = -1;
    }

    /**
     * Does nothing when the lab menu value is 2.
     */
    @Override
    public void onResetPresetDataRequested() {
        if (this.mCameraSettings.getLabMenu() != 2) {
            // The list reset runs first, and it may copy live settings into the working data. The
            // assignments below then overwrite those values with fixed defaults. Note that -2 is
            // the focal length handleFocusTypeChanged sets for focus types 3 and 0.
            onResetPresetListRequested();
            this.mUnselectedPresetData.exposure = 0;
            this.mUnselectedPresetData.focalLength = -2;
            this.mUnselectedPresetData.whiteBalance = 0;
            this.mUnselectedPresetData.shutterSpeed = 0;
            this.mUnselectedPresetData.iso = 0;
        }
    }

    /**
     * Clears the selection and sets mIsResetRequested, so the following index change keeps the
     * live settings instead of loading a preset.
     */
    @Override
    public void onResetPresetListRequested() {
        this.mIsResetRequested = true;
        this.mSelectedIndex = -1;
        // Runs after mSelectedIndex is set to -1, so each handler's "no selection" guard passes.
        handleUnselectedProSettings();
        this.mView.notifySelectedPosition(this.mSelectedIndex);
        this.mView.setSelectedPresetSettingsIndex(this.mSelectedIndex);
        // Writing -1 to CameraSettings comes last, after the view already shows no selection.
        this.mCameraSettings.setPresetSettingsIndex(this.mSelectedIndex);
    }

    /**
     * Saves under mCurrentCameraLensId, the lens the list shows, which can differ from the live
     * lens during a refresh.
     */
    private void saveUnselectedProSettings() {
        this.mPresetDataController.createOrUpdateCurrentPreset(this.mCurrentCameraLensId, this.mUnselectedPresetData);
    }

    /**
     * Ignores changes where the old and new values are equal, and keys that have no entry in the
     * map.
     */
    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        if (oldValue != newValue) {
            Log.v(TAG, "onCameraSettingChanged : key=" + key.name() + ", value=" + newValue);
            Optional.ofNullable(this.mSettingChangeConsumerMap.get(key)).ifPresent(listener -> listener.onCameraSettingChanged(key, oldValue, newValue));
        }
    }

    /**
     * With no selection it uses the controller's current preset; otherwise it uses the selected
     * list entry. A null result is only logged and nothing is sent.
     */
    private void setProSetting(boolean relativeSettingChanged) {
        int selectedIndex = this.mSelectedIndex;
        PresetData selectedPresetData = selectedIndex == -1 ? this.mPresetDataController.getCurrentPresetData() : this.mPresetDataList.get(selectedIndex);
        if (selectedPresetData == null) {
            Log.e(TAG, "Failed to set pro settings!!");
        } else {
            this.mPresetListEventListener.onPresetChanged(selectedPresetData, relativeSettingChanged);
        }
    }

    /**
     * Each value handler here and below writes into the working data only when nothing is selected
     * and the live lens still matches the loaded one; otherwise the value is dropped.
     */
    private void handleIsoChanged(int newValue) {
        if (this.mSelectedIndex == -1 && this.mCurrentCameraLensId == getCurrentLensCommandId()) {
            this.mUnselectedPresetData.iso = newValue;
        }
    }

    private void handleShutterSpeedChanged(int newValue) {
        if (this.mSelectedIndex == -1 && this.mCurrentCameraLensId == getCurrentLensCommandId()) {
            this.mUnselectedPresetData.shutterSpeed = newValue;
        }
    }

    private void handleExposureValueChanged(int newValue) {
        if (this.mSelectedIndex == -1 && this.mCurrentCameraLensId == getCurrentLensCommandId()) {
            this.mUnselectedPresetData.exposure = newValue;
        }
    }

    private void handleFocusLengthChanged(int newValue) {
        if (this.mSelectedIndex == -1 && this.mCurrentCameraLensId == getCurrentLensCommandId()) {
            this.mUnselectedPresetData.focalLength = newValue;
        }
    }

    /**
     * Focus type 2 sets the working focal length to -4, and types 3 and 0 set it to -2. Any other
     * type leaves the focal length unchanged.
     */
    private void handleFocusTypeChanged(int newValue) {
        if (this.mSelectedIndex == -1 && this.mCurrentCameraLensId == getCurrentLensCommandId()) {
            if (newValue == 2) {
                this.mUnselectedPresetData.focalLength = -4;
            } else if (newValue == 3 || newValue == 0) {
                this.mUnselectedPresetData.focalLength = -2;
            }
        }
    }

    private void handleWhiteBalanceChanged(int newValue) {
        if (this.mSelectedIndex == -1 && this.mCurrentCameraLensId == getCurrentLensCommandId()) {
            this.mUnselectedPresetData.whiteBalance = newValue;
        }
    }

    private void handleKelvinValueChanged(int newValue) {
        if (this.mSelectedIndex == -1 && this.mCurrentCameraLensId == getCurrentLensCommandId()) {
            this.mUnselectedPresetData.kelvinValue = newValue;
        }
    }

    /**
     * A value equal to the list size points one past the end and creates a new preset. For
     * example, with 4 presets, a value of 4 creates and selects a new one.
     */
    private void handlePresetIndexChanged(int newValue) {
        Log.i(TAG, "handlePresetIndexChanged =" + newValue);
        if (newValue == this.mPresetDataList.size()) {
            onNewPresetAdded();
        }
        this.mPresetListEventListener.onPresetIndexChanged(newValue);
        // After a reset, the listener gets the index but no preset values, so the live settings
        // stay in place.
        if (!this.mIsResetRequested) {
            setProSetting(false);
        }
        // The reset flag is consumed by a single index change.
        this.mIsResetRequested = false;
    }

    /**
     * Copies live values into the working data only when the lab menu equals Integer.MIN_VALUE;
     * each handler still applies its own selection and lens check.
     */
    private void handleUnselectedProSettings() {
        if (this.mCameraSettings.getLabMenu() == Integer.MIN_VALUE) {
            handleIsoChanged(this.mCameraSettings.getIso());
            handleShutterSpeedChanged(this.mCameraSettings.getShutterSpeed());
            handleExposureValueChanged(this.mCameraSettings.getExposureValue());
            handleFocusLengthChanged(this.mCameraSettings.getFocusLength());
            handleKelvinValueChanged(this.mCameraSettings.getKelvinValue());
            handleWhiteBalanceChanged(this.mCameraSettings.getWhiteBalance());
        }
    }

    /**
     * Replaces the working data with a blank PresetData before saving. The new preset therefore
     * starts from defaults, not from the values tracked so far. The last entry of the re-fetched
     * list becomes the selection.
     */
    private void onNewPresetAdded() {
        Log.i(TAG, "onNewPresetAdded");
        this.mUnselectedPresetData = new PresetData();
        saveUnselectedProSettings();
        fetchPresetData();
        this.mSelectedIndex = this.mPresetDataList.size() - 1;
        this.mAdapter.onNewItemAdded(this.mPresetDataList, this.mSelectedIndex);
        this.mView.setSelectedPresetSettingsIndex(this.mSelectedIndex);
    }

    /**
     * The ids and the allocation flag are unused; any camera change reloads the list for the lens
     * then in use.
     */
    @Override
    public void onCameraIdChanged(int oldId, int newId, boolean isAllocated) {
        refreshPresetList();
    }

    /**
     * For update type 1 with a stored selection, the stored index shifts when the target is at or
     * before it. For example, stored 2, target 1 and indexOfLensType 1 give 3. The list and the
     * adapter are then rebuilt by onInitialize.
     */
    @Override
    public void onPresetDataUpdated(int updateType, int targetIndex, int indexOfLensType) {
        Log.i(TAG, "onPresetDataUpdated!!! ");
        if (updateType == 1) {
            int currentMode = this.mCameraContext.getCameraSettings().getPresetSettingsIndex();
            if (currentMode != -1) {
                if (targetIndex <= currentMode) {
                    currentMode += indexOfLensType;
                }
                this.mCameraContext.getCameraSettings().setPresetSettingsIndex(currentMode);
            }
        }
        onInitialize();
    }

    /**
     * Gives the received list straight to the adapter; mPresetDataList and the selection are not
     * changed here.
     */
    @Override
    public void onPresetListUpdated(int updateType, ArrayList<PresetData> presetDatas) {
        Log.i(TAG, "onPresetListUpdated!!! ");
        this.mAdapter.refreshData(presetDatas);
    }

    /**
     * Moving a pro slider away from the selected preset's values drops the selection and keeps the
     * live settings.
     */
    @Override
    public void onProSliderValueChanged() {
        if (isSettingChanged()) {
            onResetPresetListRequested();
        }
    }

    /**
     * Compares six live values with the selected preset. For example, a preset with ISO 100 while
     * the live ISO is 200 returns true. It returns false when nothing is selected or the entry is
     * null.
     */
    private boolean isSettingChanged() {
        if (this.mSelectedIndex == -1) {
            return false;
        }
        PresetData presetData = this.mPresetDataList.get(this.mSelectedIndex);
        if (presetData == null) {
            return false;
        }
        if (this.mCameraSettings.getShutterSpeed() != presetData.shutterSpeed || this.mCameraSettings.getExposureValue() != presetData.exposure || this.mCameraSettings.getIso() != presetData.iso || this.mCameraSettings.getKelvinValue() != presetData.kelvinValue || this.mCameraSettings.getWhiteBalance() != presetData.whiteBalance || this.mCameraSettings.getFocusLength() != presetData.focalLength) {
            return true;
        }
        return false;
    }

    @Override
    public LayoutState getLayoutState() {
        return this.mCameraContext.getLayoutStateManager().getLayoutState();
    }

    /**
     * Reports the preset list as hidden to the view visibility event manager.
     */
    @Override
    public void onPresetListHidden() {
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST, false);
    }

    /**
     * Besides reporting the list as shown, reapplies the current selection so the reopened list
     * highlights it.
     */
    @Override
    public void onPresetListShown() {
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST, true);
        this.mView.setSelectedPresetSettingsIndex(this.mSelectedIndex);
    }

    /**
     * Never intercepts list touch events.
     */
    @Override
    public boolean onListTouchEventIntercepted() {
        return false;
    }

    /**
     * Facing 0 reads the BACK_CAMERA_PRO_LENS_TYPE setting; any other facing reads
     * FRONT_CAMERA_LENS_TYPE. The raw value is then mapped to a CommandId through CommandIdMap.
     */
    private CommandId getCurrentLensCommandId() {
        if (this.mCameraSettings.getCameraFacing() == 0) {
            CameraSettings.Key key = CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE;
            return CommandIdMap.getCommandId(this.mCameraSettings.get(key), key);
        }
        CameraSettings.Key key2 = CameraSettings.Key.FRONT_CAMERA_LENS_TYPE;
        return CommandIdMap.getCommandId(this.mCameraSettings.get(key2), key2);
    }
}
