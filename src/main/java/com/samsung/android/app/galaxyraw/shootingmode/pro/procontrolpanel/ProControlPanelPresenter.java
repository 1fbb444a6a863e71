/*
 * Drives the manual camera control panel. It reads ISO, shutter speed, exposure value, white
 * balance, virtual aperture and focus from CameraSettings and pushes dial positions, button texts
 * and colors to the view. It also reports each item's state to an optional ItemStateListener as
 * SettingInfo objects. Setting changes arrive through onCameraSettingChanged and are routed
 * through a key-to-handler EnumMap; back-camera keys are acted on only when their lens type
 * matches the current pro lens. Sensor readings are cached as last-nearest values and shown as
 * auto text while a setting is 0. The key list and manager must be supplied before start, which
 * fills the buttons and registers the listeners that stop removes again.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import android.graphics.Rect;
import android.util.Log;

import app.camera.config.CameraFeature;
import app.camera.data.ItemState;
import app.view.FeatureSupport;
import app.camera.menu.CommandInfo;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.SettingInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.resourcedata.ProResourceMap;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Acts as the panel's presenter and also listens for preview size changes, camera setting changes
 * and camera id changes. The view, the item id list and the settings object are fixed at
 * construction; the listener, manager and key list are injected later through setters.
 */
public class ProControlPanelPresenter
        implements ProControlPanelContract.Presenter, PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener,
        CameraSettings.CameraSettingChangedListener, CameraSettings.CameraIdChangedListener {
    private static final String TAG = "ProControlPanelPresenter";

    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    /**
     * May stay null: every notification path wraps it in Optional.ofNullable, so nothing is
     * reported until setItemStateListener is called.
     */
    private ItemStateListener mItemStateListener;
    /**
     * Assigned only by onProControlPanelManagerCreated. Most methods that use it
     * (correctFocusType, focus checks, zoom check, aperture text) dereference it directly, so it
     * has to arrive before those run; initProList is the one place that tests it for null.
     */
    private ProControlPanelManager mManager;

    /**
     * Item ids in panel order; position i in this list is the index passed to setItemProperty,
     * while the id itself selects which setting the item shows.
     */
    private final List<Integer> mItemList;
    private final ProControlPanelContract.View mView;
    /**
     * Stored by reference from setProSettingKeyList and emptied then nulled by clear.
     * isProItemSettingChanged tolerates null, but isSettingChanged iterates it directly, so
     * onUpdateResetButtonRequested needs a non-null list.
     */
    private List<Key> mSettingsKeyList;
    /**
     * True while the exposure value item is editable. Only disableEvButton and enableEvButton flip
     * it, and both do so only on a real change. Starting at true means the first disableEvButton
     * call really disables item 4.
     */
    private boolean mIsEvStateManual = true;
    /**
     * Last values reported by onSensorInfoChanged for items 2, 3, 5 and the focus item. They are
     * shown as auto readouts when the matching setting is 0 or not in a manual state.
     */
    private int mLastNearestShutterSpeed;
    private int mLastNearestIso;
    private int mLastNearestColorTemperature;
    private int mLastNearestFocusDistance;
    /**
     * Lens type (0 to 3) for each back-camera key. Handlers compare it with
     * BACK_CAMERA_PRO_LENS_TYPE to ignore changes made on a lens other than the selected one.
     */
    private final EnumMap<Key, Integer> mSettingKeyLensTypeMap = initializeSettingKeyLensTypeMap();
    /**
     * Per-key change test used by isSettingChanged. Keys not listed here fall back to a default
     * predicate built on the spot.
     */
    private final EnumMap<Key, Predicate<Key>> mSettingChangeCheckerMap = initializeSettingChangeCheckerMap();
    /**
     * Last SettingInfo sent per item id. notifyItemState0 compares against it to skip duplicate
     * reports, and stop clears it so the next session reports everything again.
     */
    private final Map<Integer, SettingInfo> mLastSettingInfoMap = new HashMap<>();
    /**
     * Routes each incoming setting key to its handler lambda. Keys without an entry are ignored by
     * onCameraSettingChanged.
     */
    private final EnumMap<Key, CameraSettings.CameraSettingChangedListener> mSettingChangeConsumerMap =
            initializeSettingChangeConsumerMap();

    /**
     * Takes the settings object once from the context; later calls always go to that same
     * instance.
     */
    public ProControlPanelPresenter(CameraContext cameraContext, ProControlPanelContract.View view, List<Integer> itemList) {
        mCameraContext = cameraContext;
        mCameraSettings = mCameraContext.getCameraSettings();
        mItemList = itemList;
        mView = view;
    }

    /**
     * Rebuilds the ISO, shutter, exposure and white balance items from the current settings.
     * correctFocusType runs first so the focus type is normalised before anything else is read.
     */
    private void updateControlPanelItems() {
        correctFocusType();
        ProControlPanelContract.View vf = mView;
        // A positive ISO is shown as dial index iso - 1, so 1 lands on index 0. A value of 0 is
        // shown as auto text built from the stored ISO setting.
        if (mCameraSettings.getIso() > 0) {
            vf.setItemData(3, mCameraSettings.getIso() - 1);
        } else {
            vf.setButtonText(3, getPanelAutoText(3, mCameraSettings.getIso()));
        }
        updateButtonState(3);
        vf = mView;
        if (mCameraSettings.getShutterSpeed() > 0) {
            vf.setItemData(2, mCameraSettings.getShutterSpeed() - 1);
        } else {
            vf.setButtonText(2, getPanelAutoText(2, mCameraSettings.getShutterSpeed()));
        }
        updateButtonState(2);
        // Must run before the branch below, because it may flip mIsEvStateManual depending on
        // whether shutter and ISO are now manual.
        updateEvState();
        if (!mIsEvStateManual) {
            // While exposure is not manual, the current ISO and shutter values are written back
            // through the setters unchanged.
            mCameraSettings.setIso(mCameraSettings.getIso());
            mCameraSettings.setShutterSpeed(mCameraSettings.getShutterSpeed());
        } else {
            // The dial index is the exposure value plus 40, so -40 maps to 0, 0 to 40 and 40 to
            // 80, matching the clamp range used in onSensorInfoChanged.
            mView.setItemData(4, mCameraSettings.getExposureValue() + 40);
            updateButtonState(4);
            notifySettingChanged(4);
        }
        // Only white balance 1 with a Kelvin value of at least 23 gets a dial position, at value -
        // 23; for example 23 gives index 0 and 50 gives 27. Otherwise the last sensor color
        // temperature is shown as auto text.
        if (mCameraSettings.get(Key.WHITE_BALANCE) == 1
                && mCameraSettings.getKelvinValue() >= 23) {
            mView.setItemData(5, mCameraSettings.getKelvinValue() - 23);
        } else {
            mView.setButtonText(5, getPanelAutoText(5, mLastNearestColorTemperature));
        }
        updateButtonState(5);
    }

    /**
     * A selected item gets the selected color for both main and sub text. Otherwise the main text
     * uses the auto color and the sub text turns to the selected color only when the value differs
     * from its default. The default flag is always passed to setButtonValueState as well.
     */
    private void updateButtonState(int item) {
        if (mView.isSelected(item)) {
            mView.setProItemColor(item, mCameraContext.getApplicationContext().getColor(R.color.pro_selected_item_main_color), mCameraContext.getApplicationContext().getColor(R.color.pro_selected_item_main_color));
        } else {
            int mainColor;
            mainColor = mCameraContext.getApplicationContext().getColor(R.color.preview_sensor_auto_text_color);
            int subColor = isDefaultValue(item) ? mainColor : mCameraContext.getApplicationContext().getColor(R.color.pro_selected_item_main_color);
            mView.setProItemColor(item, mainColor, subColor);
        }
        mView.setButtonValueState(item, isDefaultValue(item));
    }

    private void notifySettingChanged(final int item) {
        // Does nothing when no listener is set; otherwise hands the item to
        // ItemStateListenerConsumer with mode 0.
        Optional.ofNullable(mItemStateListener).ifPresent(new ItemStateListenerConsumer(this, item, 0));
    }

    /**
     * Builds fresh info for the item and records it in the last-sent map in the same step. Map.put
     * returns the previous value, which is null the first time, so the first report for an item
     * always goes out. Later reports are sent only when the info differs from the one before.
     */
    static void notifyItemState0(ProControlPanelPresenter presenter, int item, ItemStateListener listener) {
        SettingInfo settingInfo = presenter.createSettingInfo(item);
        // Only notify when the info differs from the last one sent for this item
        if (!settingInfo.equals(presenter.mLastSettingInfoMap.put(item, settingInfo))) {
            listener.onItemSettingChanged(settingInfo, presenter.isDefaultValue(item));
        }
    }

    /**
     * Sends freshly built info as a main-item selection, with no duplicate check and no update to
     * the last-sent map.
     */
    static void notifyItemState1(ProControlPanelPresenter presenter, int item, ItemStateListener listener) {
        listener.onMainItemSelected(presenter.createSettingInfo(item));
    }

    static void notifyItemStateDefault(ProControlPanelPresenter presenter, int item, ItemStateListener listener) {
        listener.onMainItemSelected(presenter.createSettingInfo(item));
    }

    /**
     * Wraps an item id with the command resources ProResourceMap gives for it, producing one
     * adapter entry.
     */
    static void addIntegerToList(ArrayList<ItemState> arrayList, Integer integer) {
        final CommandInfo commandInfo = ProResourceMap.getControlPanelResourceIdSet(integer);
        final int n = integer;
        arrayList.add(new ItemState(n, commandInfo));
    }

    static void handleIntegerItem(ProControlPanelPresenter presenter, int item) {
        presenter.notifySettingChanged(item);
    }

    static boolean filterSettingKey0(ProControlPanelPresenter presenter, Key key) {
        return presenter.isZoomChanged(key);
    }

    static boolean filterSettingKey1(ProControlPanelPresenter presenter, Key key) {
        return presenter.isFocusTypeChanged(key);
    }

    static boolean filterSettingKeyDefault(ProControlPanelPresenter presenter, Key key) {
        return presenter.isValueChanged(key);
    }

    /**
     * Records the info as last sent before notifying, so a later notifyItemState0 for the same
     * item compares against this value.
     */
    public static void notifyItemStateListener(ProControlPanelPresenter presenter, int item, SettingInfo settingInfo,
            boolean isDefault, ItemStateListener listener) {
        presenter.mLastSettingInfoMap.put(item, settingInfo);
        listener.onItemSettingChanged(settingInfo, isDefault);
    }

    /**
     * Same record-then-notify sequence as notifyItemStateListener, but it uses the presenter's own
     * listener and is skipped when that listener is null.
     */
    private void notifySettingChanged(final int item, final SettingInfo settingInfo, final boolean isDefault) {
        Optional.ofNullable(mItemStateListener).ifPresent(listener -> {
            mLastSettingInfoMap.put(item, settingInfo);
            listener.onItemSettingChanged(settingInfo, isDefault);
        });
    }

    /**
     * Builds the SettingInfo reported for an item from current settings. Auto states (value 0 or
     * non-manual white balance) carry the last sensor reading and a false flag. Any id other than
     * 0 to 5 and Integer.MAX_VALUE throws IllegalArgumentException, so callers must pass only
     * those ids.
     */
    private SettingInfo createSettingInfo(int item) {
        switch (item) {
            case 0:
                return new SettingInfo(item, item, 0, true, "");
            case 1:
                int virtualApertureValue = mCameraSettings.getVirtualApertureValue();
                // The title is the virtual aperture string only when lab features are supported
                // and lab menu 4 is active; otherwise it is the device aperture from the manager.
                boolean isVirtualAperture = FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)
                        && mCameraSettings.getLabMenu() == 4;
                return new SettingInfo(item, item, virtualApertureValue, true,
                        isVirtualAperture ? Util.getVirtualApertureString(virtualApertureValue)
                                : String.valueOf(mManager.getDeviceApertureValue()));
            case 2:
                int shutterSpeed = mCameraSettings.get(Key.SHUTTER_SPEED);
                // Shutter speed 0 is reported with the last nearest sensor value and auto text
                // rather than the stored 0.
                if (shutterSpeed == 0) {
                    return new SettingInfo(item, item, mLastNearestShutterSpeed, false,
                            getPanelAutoText(item, mLastNearestShutterSpeed));
                }
                return new SettingInfo(item, item, shutterSpeed, true,
                        ProUtil.getShutterSpeedString(mCameraContext.getContext(), shutterSpeed));
            case 3:
                int iso = mCameraSettings.get(Key.ISO);
                if (iso == 0) {
                    return new SettingInfo(item, item, mLastNearestIso, false,
                            getPanelAutoText(item, mLastNearestIso));
                }
                return new SettingInfo(item, item, iso, true,
                        ProUtil.getIsoString(mCameraContext.getContext(), iso));
            case 4:
                int exposureValue = mCameraSettings.get(Key.EXPOSURE_VALUE);
                return new SettingInfo(item, item, exposureValue, true,
                        ProUtil.getExposureValueString(exposureValue));
            case 5:
                int kelvinValue = mCameraSettings.get(Key.KELVIN_VALUE);
                if (mCameraSettings.get(Key.WHITE_BALANCE) == 1 && kelvinValue >= 23) {
                    return new SettingInfo(item, item, kelvinValue, true,
                            ProUtil.getWhiteBalanceString(mCameraContext.getContext(), kelvinValue));
                }
                return new SettingInfo(item, item, mLastNearestColorTemperature, false,
                        getPanelAutoText(item, mLastNearestColorTemperature));
            case Integer.MAX_VALUE:
                // The second SettingInfo field carries the focus type here, not the item id. Only
                // focus type 1 reports the stored focus length; every other type reports -2 with a
                // false flag.
                int focusType = mCameraSettings.get(Key.FOCUS_TYPE);
                String focusString = ProUtil.getFocusString(mCameraContext.getContext(), focusType, true);
                if (focusType == 1) {
                    return new SettingInfo(Integer.MAX_VALUE, focusType, mCameraSettings.getFocusLength(),
                            true, focusString);
                }
                return new SettingInfo(Integer.MAX_VALUE, focusType, -2, false, focusString);
            default:
                throw new IllegalArgumentException("itemId(" + item + ") does not support.");
        }
    }

    /**
     * Guarded by the flag, so repeated calls disable item 4 only once.
     */
    private void disableEvButton() {
        if (mIsEvStateManual) {
            mIsEvStateManual = false;
            mView.disableButton(4);
        }
    }

    /**
     * Re-enables item 4 once. It reloads the dial from the stored exposure value, resets colors,
     * then lets updateButtonState apply the final colors and default flag. Finally it reports the
     * new state so listeners see the exposure value again.
     */
    private void enableEvButton() {
        if (!mIsEvStateManual) {
            mIsEvStateManual = true;
            mView.setItemData(4, mCameraSettings.getExposureValue() + 40);
            mView.setProItemColor(4, mCameraContext.getApplicationContext().getColor(R.color.preview_sensor_auto_text_color), mCameraContext.getApplicationContext().getColor(R.color.preview_sensor_auto_text_color));
            updateButtonState(4);
            mView.enableButton(4);
            notifySettingChanged(4);
        }
    }

    /**
     * Decides whether exposure value can be edited. With AE priority support, the button is
     * disabled only when both shutter and ISO are non-zero; without it, a non-zero shutter alone
     * disables it. For example, shutter 5 with ISO 0 keeps EV enabled in the first case and
     * disables it in the second.
     */
    private void updateEvState() {
        int shutterSpeed = mCameraSettings.get(Key.SHUTTER_SPEED);
        int iso = mCameraSettings.get(Key.ISO);
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_AE_PRIORITY_MODE)
                ? shutterSpeed != 0 && iso != 0 : shutterSpeed != 0) {
            disableEvButton();
        } else {
            enableEvButton();
        }
    }

    /**
     * Formats the value with the item's formatter and prefixes "A " unless the result already
     * equals the auto mode string. Items other than 2, 3 and 5 get an empty string.
     */
    private String getPanelAutoText(int item, int value) {
        String autoText;
        switch (item) {
            case 2:
                autoText = ProUtil.getShutterSpeedString(mCameraContext.getApplicationContext(), value);
                break;
            case 3:
                autoText = ProUtil.getIsoString(mCameraContext.getApplicationContext(), value);
                break;
            case 5:
                autoText = ProUtil.getWhiteBalanceString(mCameraContext.getApplicationContext(), value);
                break;
            default:
                return "";
        }
        if (!autoText.equals(mCameraContext.getApplicationContext().getString(R.string.auto_mode_string))) {
            autoText = "A " + autoText;
        }
        return autoText;
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(Rect rect, boolean is34ratio, boolean is169ratioPicMode) {
        // Only the preview rectangle's bottom edge is used to place the button background.
        mView.updateButtonBackground(rect.bottom);
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
        mView.updateButtonBackground(previewAreaInfo);
    }

    /**
     * Enables or disables every listed item first. Then, for the shutter and ISO entries, it
     * writes 0 to the setting when disabled, or rewrites the current value when enabled. Other ids
     * in the array are only toggled. A full panel refresh follows so dependent items such as
     * exposure value catch up.
     */
    @Override
    public void onLabsShootingModeSettingsUpdate(int[] itemArray, boolean enabled) {
        if (enabled) {
            for (int mode : itemArray) {
                mView.enableButton(mode);
            }
        } else {
            for (int mode : itemArray) {
                mView.disableButton(mode);
            }
        }
        for (int item : itemArray) {
            switch (item) {
                case 2:
                    int shutterSpeed = enabled ? mCameraSettings.getShutterSpeed() : 0;
                    mView.setButtonText(2, ProUtil.getShutterSpeedString(mCameraContext.getApplicationContext(), shutterSpeed));
                    mCameraSettings.setShutterSpeed(shutterSpeed);
                    break;
                case 3:
                    int iso = enabled ? mCameraSettings.getIso() : 0;
                    mView.setButtonText(3, ProUtil.getIsoString(mCameraContext.getApplicationContext(), iso));
                    mCameraSettings.setIso(iso);
                    break;
            }
        }
        updateControlPanelItems();
    }

    @Override
    public void onCameraSettingChanged(Key key, int oldValue, int newValue) {
        // Keys with no entry in the consumer map are dropped silently.
        Optional.ofNullable(mSettingChangeConsumerMap.get(key))
                .ifPresent(listener -> listener.onCameraSettingChanged(key, oldValue, newValue));
    }

    private void handleZoomValueChanged() {
        onUpdateResetButtonRequested();
    }

    private void handleVirtualApertureValueChanged(int value) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES)) {
            // The dial index is the value's position in the F-value list; a value not in the list
            // gives -1 from indexOf, which is passed on as is. The listener is notified even when
            // the feature is unsupported.
            int index = Util.getVirtualApertureFValues().indexOf(value);
            mView.setItemData(1, index);
            updateButtonState(1);
            onUpdateResetButtonRequested();
        }
        notifySettingChanged(1);
    }

    private void handleVirtualApertureModeChanged() {
        // Enables ISO and shutter when the virtual aperture setting mode is 1 and disables them
        // otherwise, through the same path as a labs mode change.
        onLabsShootingModeSettingsUpdate(new int[]{3, 2}, mCameraSettings.getVirtualApertureSettingMode() == 1);
    }

    private void handleFocusTypeChanged() {
        onUpdateResetButtonRequested();
        notifySettingChanged(Integer.MAX_VALUE);
    }

    private void handleManualFocusValueChanged(Key key, int value) {
        onUpdateResetButtonRequested();
        notifySettingChanged(Integer.MAX_VALUE);
    }

    // Changes of back camera keys are ignored unless they belong to the currently selected pro lens
    private void handlePresetIndexChange(Key key, int value) {
        // A non-zero camera facing passes straight away; for facing 0 the key's lens type must
        // equal the selected pro lens. The preset add button shows only with no preset selected
        // (-1), a changed pro setting and lab menu Integer.MIN_VALUE.
        if (mCameraSettings.getCameraFacing() != 0
                || mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == mSettingKeyLensTypeMap.get(key).intValue()) {
            mView.updatePresetAddButton(value == -1 && isProItemSettingChanged() && mCameraSettings.getLabMenu() == Integer.MIN_VALUE);
        }
    }

    /**
     * Uses the same lens filter as the preset handler. It moves the EV dial to value + 40, for
     * example -10 to index 30, then refreshes colors, the reset button and the listener.
     */
    private void handleExposureValueChanged(Key key, int value) {
        if (mCameraSettings.getCameraFacing() != 0
                || mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == mSettingKeyLensTypeMap.get(key).intValue()) {
            mView.setItemData(4, value + 40);
            updateButtonState(4);
            onUpdateResetButtonRequested();
            notifySettingChanged(4);
        }
    }

    private void handleIsoChanged(Key key, int value) {
        if (mCameraSettings.getCameraFacing() != 0
                || mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == mSettingKeyLensTypeMap.get(key).intValue()) {
            // The EV state is updated before the ISO dial so that the exposure button reflects
            // whether ISO just became auto or manual. A positive ISO goes to index value - 1; 0
            // shows auto text from the last sensor ISO.
            updateEvState();
            if (value > 0) {
                mView.setItemData(3, value - 1);
            } else {
                mView.setButtonText(3, getPanelAutoText(3, mLastNearestIso));
            }
            updateButtonState(3);
            onUpdateResetButtonRequested();
            notifySettingChanged(3);
        }
    }

    private void handleShutterSpeedChanged(Key key, int value) {
        if (mCameraSettings.getCameraFacing() != 0
                || mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == mSettingKeyLensTypeMap.get(key).intValue()) {
            // Calls the int overload below for the dial and EV state, then does the same color,
            // reset and notify steps as the other handlers.
            handleShutterSpeedChanged(value);
            updateButtonState(2);
            onUpdateResetButtonRequested();
            notifySettingChanged(2);
        }
    }

    private void handleKelvinValueChanged(Key key, int value) {
        if (mCameraSettings.getCameraFacing() != 0
                || mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) == mSettingKeyLensTypeMap.get(key).intValue()) {
            // The same 23 offset as updateControlPanelItems: value 30 with white balance 1 gives
            // index 7, while other cases fall back to the last sensor color temperature.
            if (mCameraSettings.get(Key.WHITE_BALANCE) == 1
                    && value >= 23) {
                mView.setItemData(5, value - 23);
            } else {
                mView.setButtonText(5, getPanelAutoText(5, mLastNearestColorTemperature));
            }
            updateButtonState(5);
            onUpdateResetButtonRequested();
            notifySettingChanged(5);
        }
    }

    /**
     * Runs for every white balance key without the lens filter. For white balance 1 it reports the
     * last sensor color temperature directly, setting the default flag by comparing that
     * temperature with the white balance default, and bypasses the duplicate check. Other values
     * go through the normal duplicate-checked path.
     */
    private void handleWhiteBalanceChanged(Key key) {
        updateButtonState(5);
        onUpdateResetButtonRequested();
        if (mCameraSettings.get(Key.WHITE_BALANCE) == 1) {
            notifySettingChanged(5, new SettingInfo(5, 5, mLastNearestColorTemperature,
                    true, ProUtil.getWhiteBalanceString(mCameraContext.getContext(), mLastNearestColorTemperature)),
                    mLastNearestColorTemperature == mCameraSettings.getDefaultValue(Key.WHITE_BALANCE));
        } else {
            notifySettingChanged(5);
        }
    }

    /**
     * Updates the EV state first, then shows a positive shutter value at index value - 1 or, for
     * 0, auto text built from the last sensor shutter speed.
     */
    private void handleShutterSpeedChanged(int value) {
        updateEvState();
        if (value > 0) {
            mView.setItemData(2, value - 1);
        } else {
            mView.setButtonText(2, getPanelAutoText(2, mLastNearestShutterSpeed));
        }
    }

    /**
     * Color tune keys always test false, so they never enable the reset button. Zoom uses
     * SettingKeyPredicate mode 0 and every focus type key uses mode 1; keys missing here get mode
     * 2 from isSettingChanged.
     */
    private EnumMap<CameraSettings.Key, Predicate<CameraSettings.Key>> initializeSettingChangeCheckerMap() {
        EnumMap<CameraSettings.Key, Predicate<CameraSettings.Key>> map = new EnumMap<>(CameraSettings.Key.class);
        map.put(CameraSettings.Key.NORMAL_PHOTO_MANUAL_COLOR_TUNE_LAST_USED_OPTION, key -> false);
        map.put(CameraSettings.Key.WIDE_PHOTO_MANUAL_COLOR_TUNE_LAST_USED_OPTION, key -> false);
        map.put(CameraSettings.Key.TELE_PHOTO_MANUAL_COLOR_TUNE_LAST_USED_OPTION, key -> false);
        map.put(CameraSettings.Key.SECOND_TELE_PHOTO_MANUAL_COLOR_TUNE_LAST_USED_OPTION, key -> false);
        map.put(CameraSettings.Key.FRONT_PHOTO_MANUAL_COLOR_TUNE_LAST_USED_OPTION, key -> false);
        map.put(CameraSettings.Key.ZOOM_VALUE, new SettingKeyPredicate(this, 0));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_TYPE, new SettingKeyPredicate(this, 1));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_TYPE, new SettingKeyPredicate(this, 1));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_TYPE, new SettingKeyPredicate(this, 1));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE, new SettingKeyPredicate(this, 1));
        map.put(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE, new SettingKeyPredicate(this, 1));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE, new SettingKeyPredicate(this, 1));
        map.put(CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE, new SettingKeyPredicate(this, 1));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE, new SettingKeyPredicate(this, 1));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE, new SettingKeyPredicate(this, 1));
        map.put(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, new SettingKeyPredicate(this, 1));
        map.put(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, new SettingKeyPredicate(this, 1));
        map.put(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, new SettingKeyPredicate(this, 1));
        return map;
    }

    /**
     * Combines the per-category handlers with zoom and the two virtual aperture keys. Each key
     * maps to exactly one lambda, and every lambda except the virtual aperture value one ignores
     * oldValue.
     */
    private EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> initializeSettingChangeConsumerMap() {
        EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map = new EnumMap<>(CameraSettings.Key.class);
        initializeSettingChangeConsumerMapForISO(map);
        initializeSettingChangeConsumerMapForShutterSpeed(map);
        initializeSettingChangeConsumerMapForExposureValue(map);
        initializeSettingChangeConsumerMapForKelvinValue(map);
        initializeSettingChangeConsumerMapForFocusType(map);
        initializeSettingChangeConsumerMapForWhiteBalance(map);
        initializeSettingChangeConsumerMapForFocusLength(map);
        initializeSettingChangeConsumerMapForPresetIndex(map);
        map.put(Key.ZOOM_VALUE, (key, oldValue, newValue) -> handleZoomValueChanged());
        map.put(Key.LABS_VIRTUAL_APERTURE_VALUE_BACK_NORMAL, (key, oldValue, newValue) -> handleVirtualApertureValueChanged(newValue));
        map.put(Key.LABS_VIRTUAL_APERTURE_SHOOTING_MODE_BACK_NORMAL_PHOTO, (key, oldValue, newValue) -> handleVirtualApertureModeChanged());
        return map;
    }

    /**
     * Shutter speed keys for every lens, including the front, ND and virtual aperture variants,
     * all go to the keyed shutter handler, which applies the lens filter.
     */
    private void initializeSettingChangeConsumerMapForShutterSpeed(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(Key.BACK_WIDE_PHOTO_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, (key, oldValue, newValue) -> handleShutterSpeedChanged(key, newValue));
    }

    /**
     * Kelvin keys for all lens variants go to the keyed handler, which applies the same lens
     * filter and 23 offset.
     */
    private void initializeSettingChangeConsumerMapForKelvinValue(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(Key.BACK_NORMAL_PHOTO_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(Key.BACK_WIDE_PHOTO_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, (key, oldValue, newValue) -> handleKelvinValueChanged(key, newValue));
    }

    /**
     * Exposure value keys for all lens variants route to the keyed exposure handler.
     */
    private void initializeSettingChangeConsumerMapForExposureValue(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, (key, oldValue, newValue) -> handleExposureValueChanged(key, newValue));
    }

    /**
     * ISO keys for all lens variants route to the keyed ISO handler.
     */
    private void initializeSettingChangeConsumerMapForISO(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(Key.BACK_NORMAL_PHOTO_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(Key.BACK_WIDE_PHOTO_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(Key.FRONT_NORMAL_PHOTO_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(Key.BACK_NORMAL_PHOTO_ND_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(Key.BACK_WIDE_PHOTO_ND_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_ND_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_ND_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO, (key, oldValue, newValue) -> handleIsoChanged(key, newValue));
    }

    /**
     * White balance keys route to a handler that ignores the key, so no lens filter applies to
     * them.
     */
    private void initializeSettingChangeConsumerMapForWhiteBalance(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(Key.BACK_NORMAL_PHOTO_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged(key));
        map.put(Key.BACK_WIDE_PHOTO_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged(key));
        map.put(Key.BACK_TELE_PHOTO_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged(key));
        map.put(Key.BACK_SECOND_TELE_PHOTO_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged(key));
        map.put(Key.FRONT_NORMAL_PHOTO_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged(key));
        map.put(Key.BACK_NORMAL_PHOTO_ND_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged(key));
        map.put(Key.BACK_WIDE_PHOTO_ND_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged(key));
        map.put(Key.BACK_TELE_PHOTO_ND_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged(key));
        map.put(Key.BACK_SECOND_TELE_PHOTO_ND_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged(key));
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged(key));
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged(key));
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, (key, oldValue, newValue) -> handleWhiteBalanceChanged(key));
    }

    /**
     * Focus length keys route to handleManualFocusValueChanged, which ignores both key and value
     * and only refreshes the reset button and focus item.
     */
    private void initializeSettingChangeConsumerMapForFocusLength(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH, (key, oldValue, newValue) -> handleManualFocusValueChanged(key, newValue));
        map.put(Key.BACK_WIDE_PHOTO_FOCUS_LENGTH, (key, oldValue, newValue) -> handleManualFocusValueChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_FOCUS_LENGTH, (key, oldValue, newValue) -> handleManualFocusValueChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH, (key, oldValue, newValue) -> handleManualFocusValueChanged(key, newValue));
        map.put(Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH, (key, oldValue, newValue) -> handleManualFocusValueChanged(key, newValue));
        map.put(Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH, (key, oldValue, newValue) -> handleManualFocusValueChanged(key, newValue));
        map.put(Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH, (key, oldValue, newValue) -> handleManualFocusValueChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH, (key, oldValue, newValue) -> handleManualFocusValueChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH, (key, oldValue, newValue) -> handleManualFocusValueChanged(key, newValue));
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, (key, oldValue, newValue) -> handleManualFocusValueChanged(key, newValue));
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, (key, oldValue, newValue) -> handleManualFocusValueChanged(key, newValue));
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, (key, oldValue, newValue) -> handleManualFocusValueChanged(key, newValue));
    }

    /**
     * Preset index keys, including the front camera one, go to the lens-filtered preset handler.
     */
    private void initializeSettingChangeConsumerMapForPresetIndex(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(Key.PRESET_INDEX, (key, oldValue, newValue) -> handlePresetIndexChange(key, newValue));
        map.put(Key.TELE_PRESET_INDEX, (key, oldValue, newValue) -> handlePresetIndexChange(key, newValue));
        map.put(Key.SECOND_TELE_PRESET_INDEX, (key, oldValue, newValue) -> handlePresetIndexChange(key, newValue));
        map.put(Key.WIDE_PRESET_INDEX, (key, oldValue, newValue) -> handlePresetIndexChange(key, newValue));
        map.put(Key.FRONT_CAMERA_NORMAL_LENS_PRESET_INDEX, (key, oldValue, newValue) -> handlePresetIndexChange(key, newValue));
    }

    /**
     * Focus type keys for all lenses share one handler that refreshes the reset button and reports
     * the focus item.
     */
    private void initializeSettingChangeConsumerMapForFocusType(EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map) {
        map.put(Key.BACK_NORMAL_PHOTO_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(Key.BACK_WIDE_PHOTO_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(Key.BACK_TELE_PHOTO_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE, (key, oldValue, newValue) -> handleFocusTypeChanged());
    }

    // Maps back camera keys to the pro lens type they belong to
    private EnumMap<CameraSettings.Key, Integer> initializeSettingKeyLensTypeMap() {
        EnumMap<CameraSettings.Key, Integer> map = new EnumMap<>(CameraSettings.Key.class);
        // These four numbers are compared against BACK_CAMERA_PRO_LENS_TYPE; front camera keys
        // have no entry because handlers skip the lookup when the facing is non-zero.
        Integer normal = 0;
        Integer wide = 1;
        Integer tele = 2;
        Integer secondTele = 3;
        map.put(Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED, normal);
        map.put(Key.BACK_WIDE_PHOTO_SHUTTER_SPEED, wide);
        map.put(Key.BACK_TELE_PHOTO_SHUTTER_SPEED, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_ISO, normal);
        map.put(Key.BACK_WIDE_PHOTO_ISO, wide);
        map.put(Key.BACK_TELE_PHOTO_ISO, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_ISO, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE, normal);
        map.put(Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE, wide);
        map.put(Key.BACK_TELE_PHOTO_EXPOSURE_VALUE, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_KELVIN_VALUE, normal);
        map.put(Key.BACK_WIDE_PHOTO_KELVIN_VALUE, wide);
        map.put(Key.BACK_TELE_PHOTO_KELVIN_VALUE, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED, normal);
        map.put(Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED, wide);
        map.put(Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_ND_ISO, normal);
        map.put(Key.BACK_WIDE_PHOTO_ND_ISO, wide);
        map.put(Key.BACK_TELE_PHOTO_ND_ISO, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_ND_ISO, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE, normal);
        map.put(Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE, wide);
        map.put(Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE, normal);
        map.put(Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE, wide);
        map.put(Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, normal);
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE, normal);
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, normal);
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, normal);
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, normal);
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE, secondTele);
        map.put(Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, normal);
        map.put(Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, tele);
        map.put(Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH, secondTele);
        map.put(Key.PRESET_INDEX, normal);
        map.put(Key.WIDE_PRESET_INDEX, wide);
        map.put(Key.TELE_PRESET_INDEX, tele);
        map.put(Key.SECOND_TELE_PRESET_INDEX, secondTele);
        return map;
    }

    /**
     * Values strictly between -40 and 40 get the auto color for both texts; the limits themselves,
     * for example 40 or -40, get the sensor text color.
     */
    private void updateExposureValueButtonColor(int value) {
        if (value < 40 && value > -40) {
            int normalColor = mCameraContext.getApplicationContext().getColor(R.color.preview_sensor_auto_text_color);
            mView.setProItemColor(4, normalColor, normalColor);
        } else {
            mView.setProItemColor(4, mCameraContext.getApplicationContext().getColor(R.color.preview_sensor_text_color), mCameraContext.getApplicationContext().getColor(R.color.preview_sensor_text_color));
        }
    }

    @Override
    public void onMainItemClicked(int item) {
        // Reports a main item click with ItemStateListenerConsumer mode 1 when a listener is
        // present.
        Optional.ofNullable(mItemStateListener)
                .ifPresent(new ItemStateListenerConsumer(this, item, 1));
    }

    @Override
    public void clear() {
        // Empties the list object passed to setProSettingKeyList, since the setter stores the
        // caller's list and not a copy. It then drops the reference, so setProSettingKeyList must
        // run again before isSettingChanged is used.
        mSettingsKeyList.clear();
        mSettingsKeyList = null;
    }

    @Override
    public void correctFocusType() {
        // Focus type 1 is never changed. Otherwise, without multi focus the type is forced to 0,
        // and with multi focus a type of 0 becomes 3; for example type 0 on a multi-focus device
        // becomes 3, and type 2 on a device without it becomes 0.
        if (mCameraSettings.getFocusType() != 1) {
            if (!mManager.isMultiFocusSupported()) {
                mCameraSettings.setFocusType(0);
            } else if (mCameraSettings.getFocusType() == 0) {
                mCameraSettings.setFocusType(3);
            }
        }
    }

    @Override
    public void disableResetButton() {
        mView.disableButton(0);
    }

    @Override
    public int getFocusType() {
        return mCameraSettings.getFocusType();
    }

    @Override
    public int getKelvinValue() {
        // Returns -1 while white balance is 0; otherwise returns the stored Kelvin value.
        return isWhiteBalanceAuto() ? -1 : mCameraSettings.getKelvinValue();
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public void handleDisabledItemClick(int item) {
    }

    /**
     * Uses the list position as the view index and the item id at that position to decide sub text
     * and slide animation.
     */
    public void initControlPanelItemProperty() {
        for (int i = 0; i < mItemList.size(); i++) {
            mView.setItemProperty(i, isSubTextSupported(mItemList.get(i)), isSlideAnimationSupported(mItemList.get(i)));
        }
    }

    @Override
    public boolean isISOAndShutterDisabled() {
        // True when astro, astro portrait or virtual aperture shooting is on, or when multi
        // exposure shooting is on with its shutter setting at 0.
        return ((mCameraSettings.get(Key.LABS_ASTRO_SHOOTING) == 1
                || mCameraSettings.get(Key.LABS_ASTRO_PORTRAIT_SHOOTING) == 1)
                || mCameraSettings.get(Key.LABS_VIRTUAL_APERTURE_SHOOTING) == 1)
                || (mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_SHOOTING) == 1
                && mCameraSettings.get(Key.LABS_MULTI_EXPOSURE_SHUTTER) == 0);
    }

    @Override
    public boolean isProItemSettingChanged() {
        // Null or empty key lists count as unchanged. Keys are scanned in order: the first focus
        // type key on a multi-focus device decides the result alone, true unless it is 3, and ends
        // the scan. Any other non-zoom key that differs from its default ends the scan with true.
        // Zoom is never counted here.
        boolean isChanged = false;
        if (!(mSettingsKeyList == null || mSettingsKeyList.size() <= 0)) {
            for (Key key : mSettingsKeyList) {
                if (isFocusTypeKey(key) && mManager.isMultiFocusSupported()) {
                    isChanged = mCameraSettings.get(key) != 3;
                    break;
                }
                if (!(key == Key.ZOOM_VALUE || mCameraSettings.get(key) == mCameraSettings.getDefaultValue(key))) {
                    isChanged = true;
                    break;
                }
            }
        }
        return isChanged;
    }

    @Override
    public boolean isShootingModeActivated() {
        return mCameraContext.isShootingModeActivated();
    }

    @Override
    public boolean isVirtualApertureEnabled() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) && mCameraSettings.getLabMenu() == 4;
    }

    @Override
    public void onButtonEnabled(int item, boolean enabled) {
        // Forwards the enabled change for the item to the listener, if any.
        Optional.ofNullable(mItemStateListener).ifPresent(listener -> listener.onMainItemEnabled(item, enabled));
    }

    @Override
    public void onCameraIdChanged(int cameraId, int lensType, boolean isFrontMirroring) {
        // Runs only on devices with back wide pro support. Camera id 102 additionally writes lens
        // type 0 to CAMERA_LENS_TYPE. The focus type is normalised before the button states are
        // redrawn.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)) {
            boolean z = true;
            if (cameraId == 102) {
                mCameraSettings.set(Key.CAMERA_LENS_TYPE, 0);
            }
            correctFocusType();
            updateButtonState(3);
            updateButtonState(2);
            updateButtonState(4);
            updateButtonState(5);
            if (ProUtil.isFlexControlPanelSupported()) {
                // With the flexible panel, items are pushed in this fixed order through
                // PresenterIntegerConsumer mode 1.
                Stream.of(1, 3, 2, 5, 4, Integer.MAX_VALUE).forEach(new PresenterIntegerConsumer(this, 1));
            }
            ProControlPanelContract.View view = mView;
            if (mCameraSettings.get(Key.BACK_CAMERA_PRO_LENS_TYPE) != 0) {
                z = false;
            }
            // Slides the button text to position 1 when the selected pro lens type is 0 and to 2
            // otherwise.
            view.slideItemButtonText(z ? 1 : 2);
        }
    }

    @Override
    public void onInitialize() {
        // The adapter's supplier answers true for every layout type except TABLET, and it is
        // evaluated when the adapter calls it rather than once here.
        mView.setAdapter(new ProControlPanelAdapter(mCameraContext.getContext(), getProItemList(), () -> getLayoutState().getType() != LayoutState.Type.TABLET));
    }

    private List<ItemState> getProItemList() {
        // One ItemState per item id, in mItemList order, built through PresenterIntegerConsumer
        // mode 0.
        final ArrayList<ItemState> arrayList = new ArrayList<>();
        mItemList.forEach(new PresenterIntegerConsumer(arrayList, 0));
        return arrayList;
    }

    @Override
    public void onProControlPanelManagerCreated(ProControlPanelManager manager) {
        mManager = manager;
    }

    @Override
    public void onScrollChanged(int currentTick, int previousTick) {
    }

    @Override
    public void onScrollEvent(int item, ScrollState scrollState) {
        // Acts only on ScrollState.START. When an item is in auto, it seeds the dial with the last
        // sensor value so the user starts scrolling from what the camera is currently using. Items
        // already manual leave settingInfo null, and nothing is sent.
        SettingInfo settingInfo = null;
        if (scrollState == ScrollState.START) {
            switch (item) {
                case 1:
                    // Flags whether lab menu 4 with lab feature support is active, to choose
                    // between the virtual aperture string and the device aperture number for the
                    // title.
                    int encodedValue = ((FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) && mCameraSettings.getLabMenu() == 4))
                            ? 1 : 0;
                    int virtualApertureValue = mCameraSettings.getVirtualApertureValue();
                    String title = encodedValue != 0 ? Util.getVirtualApertureString(virtualApertureValue)
                            : String.valueOf(mManager.getDeviceApertureValue());
                    settingInfo = new SettingInfo(item, item, virtualApertureValue, true, title);
                    break;
                case 2:
                    if (mCameraSettings.get(Key.SHUTTER_SPEED) == 0) {
                        settingInfo = new SettingInfo(item, item,
                                mLastNearestShutterSpeed, true,
                                ProUtil.getShutterSpeedString(mCameraContext.getContext(), mLastNearestShutterSpeed));
                    } else {
                        settingInfo = null;
                    }
                    break;
                case 3:
                    if (mCameraSettings.get(Key.ISO) == 0) {
                        settingInfo = new SettingInfo(item, item,
                                mLastNearestIso, true,
                                ProUtil.getIsoString(mCameraContext.getContext(), mLastNearestIso));
                    } else {
                        settingInfo = null;
                    }
                    break;
                case 5:
                    // Here any non-zero white balance with Kelvin at least 23 counts as manual; in
                    // that case settingInfo stays null.
                    if (mCameraSettings.get(Key.WHITE_BALANCE) != 0
                            && mCameraSettings.get(Key.KELVIN_VALUE) >= 23) {
                        settingInfo = null;
                    } else {
                        settingInfo = new SettingInfo(item, item,
                                mLastNearestColorTemperature, true,
                                ProUtil.getWhiteBalanceString(mCameraContext.getContext(), mLastNearestColorTemperature));
                    }
                    break;
                case Integer.MAX_VALUE:
                    // Focus length -2 marks non-manual focus. Scrolling starts manual focus by
                    // writing the last nearest distance and focus type 1 before building the
                    // report, so the report reads back the type just stored.
                    if (mCameraSettings.get(Key.FOCUS_LENGTH) == -2) {
                        mCameraSettings.set(Key.FOCUS_LENGTH, mLastNearestFocusDistance);
                        mCameraSettings.set(Key.FOCUS_TYPE, 1);
                        settingInfo = new SettingInfo(item, mCameraSettings.get(Key.FOCUS_TYPE), mLastNearestFocusDistance,
                                true,
                                ProUtil.getFocusString(mCameraContext.getContext(), mLastNearestFocusDistance));
                        break;
                    } else {
                        settingInfo = null;
                        break;
                    }
                default:
                    Log.w(TAG, "onScrollEvent, itemId(" + item + ") does not support.");
                    break;
            }
            if (settingInfo != null) {
                // Sent with isDefault false and recorded as the last info, bypassing the duplicate
                // check.
                notifySettingChanged(item, settingInfo, false);
            }
        }
    }

    @Override
    public void onScrollMove(float currentValue) {
    }

    @Override
    public void onScrollTap(float value) {
    }

    @Override
    public void onScrollTickReached(int currentTick) {
    }

    @Override
    public void onSensorInfoChanged(int item, int value, String text) {
        // Stores each reading before notifying, because createSettingInfo reads the stored
        // last-nearest value when the setting is in auto. Items 2, 3 and 5 then fall through to
        // update their button text.
        switch (item) {
            case 2:
                mLastNearestShutterSpeed = value;
                notifySettingChanged(item);
                break;
            case 3:
                mLastNearestIso = value;
                notifySettingChanged(item);
                break;
            case 4:
                // The value is clamped to -40..40 for display only, so 55 shows as 40; the report
                // still carries the raw 55. The button text changes only while exposure is not
                // manual, and the method returns before the common setButtonText.
                int evValue = Util.clamp(value, -40, 40);
                String evValueText = ProUtil.getExposureValueString(evValue);
                if (!mIsEvStateManual) {
                    updateExposureValueButtonColor(evValue);
                    mView.setButtonText(item, evValueText);
                }
                notifySettingChanged(item, new SettingInfo(item, item, value, false, text), !mIsEvStateManual);
                return;
            case 5:
                mLastNearestColorTemperature = value;
                notifySettingChanged(item);
                break;
            case Integer.MAX_VALUE:
                // Focus distance is only remembered for a later scroll start; nothing is shown or
                // reported.
                mLastNearestFocusDistance = value;
                return;
        }
        mView.setButtonText(item, text);
    }

    @Override
    public void onSubItemClicked(int item, int subItemPosition) {
        if (item == Integer.MAX_VALUE) {
            // The sub item position becomes the focus type directly. Position 1 sets the focus
            // length to half the hyper-focal count resource using integer division, so 21 gives
            // 10; any other position sets -2. Then ItemStateListenerConsumer mode 2 reports the
            // change.
            mCameraSettings.set(Key.FOCUS_TYPE, subItemPosition);
            mCameraSettings.set(Key.FOCUS_LENGTH,
                    (subItemPosition == 1) ? mCameraContext.getApplicationContext().getResources().getInteger(R.integer.manual_focus_hyper_focal_distance_count) / 2 : -2);
            Optional.ofNullable(mItemStateListener)
                    .ifPresent(new ItemStateListenerConsumer(this, item, 2));
        }
    }

    @Override
    public void onUpdateExposureValueButtonRequested(int item) {
        // Refreshes the EV enabled state first; the button color then follows the stored exposure
        // value only while EV is not manual.
        updateEvState();
        if (!mIsEvStateManual) {
            updateExposureValueButtonColor(mCameraSettings.getExposureValue());
        }
    }

    @Override
    public void onUpdateResetButtonRequested() {
        // The preset add button uses the same three conditions as in handlePresetIndexChange. The
        // reset button, item 0, is enabled when any tracked setting differs from its baseline.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_PRESET)) {
            Log.i(TAG, "onUpdateResetButtonRequested getPresetSettingsIndex " + mCameraSettings.getPresetSettingsIndex() + " isProItemSettingChanged " + isProItemSettingChanged() + " getLabMenu " + mCameraSettings.getLabMenu());
            mView.updatePresetAddButton(mCameraSettings.getPresetSettingsIndex() == -1 && isProItemSettingChanged() && mCameraSettings.getLabMenu() == Integer.MIN_VALUE);
        }
        if (isSettingChanged()) {
            mView.enableButton(0);
        } else {
            disableResetButton();
        }
    }

    private boolean isSubTextSupported(Integer item) {
        boolean supported = false;
        // Only item 2 can show sub text, and only when the manager reports variable lens aperture
        // support.
        if (item != 2) {
            return false;
        }
        if (mManager.isVariableLensApertureSupported()) {
            supported = true;
        }
        return supported;
    }

    private boolean isSettingChanged() {
        // Returns true at the first key whose checker reports a change. If none does, it falls
        // back to isProItemSettingChanged, so a focus type change on a multi-focus device is still
        // counted.
        Iterator<Key> it = mSettingsKeyList.iterator();
        while (it.hasNext()) {
            Key key = it.next();
            Predicate<Key> orDefault = mSettingChangeCheckerMap.getOrDefault(key, new SettingKeyPredicate(this, 2));
            Objects.requireNonNull(orDefault);
            if (orDefault.test(key)) {
                return true;
            }
        }
        return isProItemSettingChanged();
    }

    @Override
    public void setItemStateListener(ItemStateListener listener) {
        mItemStateListener = listener;
    }

    @Override
    public void setProSettingKeyList(List<Key> keyList) {
        mSettingsKeyList = keyList;
    }

    @Override
    public void start() {
        // initProList runs before the listeners are registered, so the first callbacks find the
        // buttons already filled.
        initProList();
        mCameraSettings.registerCameraIdChangedListener(this);
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this);
        mView.showWithAnimation(0, 1);
    }

    @Override
    public void stop() {
        // Unregisters the same two listeners that start registered and clears the last-sent map,
        // so duplicate suppression starts fresh on the next start.
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this);
        mCameraSettings.unregisterCameraIdChangedListener(this);
        mLastSettingInfoMap.clear();
    }

    private void initProList() {
        initControlPanelItemProperty();
        mView.setButtonText(4, ProUtil.getExposureValueString(mCameraSettings.getExposureValue()));
        // The only place that tolerates a missing manager; the shutter text and sub text color are
        // set only with variable aperture support.
        if (mManager != null && mManager.isVariableLensApertureSupported()) {
            mView.setButtonText(2, ProUtil.getShutterSpeedString(mCameraContext.getApplicationContext(), mCameraSettings.getShutterSpeed()));
            mView.setSubTextColor(2, mCameraContext.getApplicationContext().getResources().getColor(R.color.preview_sensor_auto_text_color, null));
        }
        mView.setButtonText(3, ProUtil.getIsoString(mCameraContext.getApplicationContext(), mCameraSettings.getIso()));
        mView.setButtonText(1, Util.getVirtualApertureString(mCameraContext.getCameraSettings().get(Key.LABS_VIRTUAL_APERTURE_VALUE)));
        mView.setButtonText(5, ProUtil.getWhiteBalanceString(mCameraContext.getApplicationContext(), mCameraSettings.getKelvinValue()));
        // Positions the button background from the preview layout's bottom edge, then sets the
        // reset button state.
        mView.initButtonBackground(mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
        onUpdateResetButtonRequested();
    }

    private boolean isZoomChanged(Key key) {
        // Zoom counts as changed whenever it differs from the manager's minimum zoom, not from the
        // stored default.
        return mCameraSettings.get(key) != mManager.getMinZoomValue();
    }

    private boolean isValueChanged(Key key) {
        return mCameraSettings.get(key) != mCameraSettings.getDefaultValue(key);
    }

    private boolean isFocusTypeKey(Key key) {
        // Matches the generic focus type key and each per-lens variant, including ND and virtual
        // aperture ones.
        return (key == Key.FOCUS_TYPE
                || key == Key.BACK_NORMAL_PHOTO_FOCUS_TYPE)
                || key == Key.BACK_WIDE_PHOTO_FOCUS_TYPE
                || key == Key.BACK_TELE_PHOTO_FOCUS_TYPE
                || key == Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE
                || key == Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE
                || key == Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE
                || key == Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE
                || key == Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE
                || key == Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE
                || key == Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE
                || key == Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE
                || key == Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE;
    }

    private boolean isSlideAnimationSupported(Integer item) {
        boolean supported = false;
        // Without back wide pro support no item slides. Otherwise ids 2 to 5 and Integer.MAX_VALUE
        // fall through to return true, and every other id returns false.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)) {
            return false;
        }
        switch (item) {
            case 2:
            case 3:
            case 4:
            case 5:
            case Integer.MAX_VALUE:
                supported = true;
            default:
                return supported;
        }
    }

    private boolean isDefaultValue(int category) {
        switch (category) {
            case 1:
                // Virtual aperture counts as default when it equals its default value or when the
                // virtual aperture lab menu is not active.
                return mCameraSettings.getVirtualApertureValue() == mCameraSettings.getDefaultValue(Key.LABS_VIRTUAL_APERTURE_VALUE)
                        || !isVirtualApertureEnabled();
            case 2:
                return mCameraSettings.getShutterSpeed() == mCameraSettings.getDefaultValue(Key.SHUTTER_SPEED);
            case 3:
                return mCameraSettings.getIso() == mCameraSettings.getDefaultValue(Key.ISO);
            case 4:
                // With ND filter shooting on, auto EV counts as default. Otherwise, EV is default
                // only when manual and equal to its default, so auto EV shows as non-default.
                if (mCameraSettings.get(Key.LABS_ND_FILTER_SHOOTING) == 1) {
                    return !mIsEvStateManual || (mIsEvStateManual && mCameraSettings.getExposureValue() == mCameraSettings.getDefaultValue(Key.EXPOSURE_VALUE));
                }
                return (mIsEvStateManual && mCameraSettings.getExposureValue() == mCameraSettings.getDefaultValue(Key.EXPOSURE_VALUE));
            case 5:
                return mCameraSettings.getWhiteBalance() == mCameraSettings.getDefaultValue(Key.WHITE_BALANCE);
            case Integer.MAX_VALUE:
                return isFocusTypeDefaultValue();
            default:
                // Ids without a check, including the reset item 0, always count as default.
                return true;
        }
    }

    private boolean isFocusTypeDefaultValue() {
        // The default focus type is 3 with multi focus and 0 with AF only; a device with neither
        // always reports default.
        if (mManager.isMultiFocusSupported()) {
            return mCameraSettings.getFocusType() == 3;
        }
        if (mManager.isAfSupported()) {
            return mCameraSettings.getFocusType() == 0;
        }
        return true;
    }

    private boolean isFocusTypeChanged(Key key) {
        // Uses the same per-device baseline as isFocusTypeDefaultValue, but reads the given key
        // instead of the current focus type.
        if (mManager.isMultiFocusSupported()) {
            return mCameraSettings.get(key) != 3;
        }
        return mCameraSettings.get(key) != 0;
    }

    private boolean isWhiteBalanceAuto() {
        return this.mCameraSettings.getWhiteBalance() == 0;
    }
}
