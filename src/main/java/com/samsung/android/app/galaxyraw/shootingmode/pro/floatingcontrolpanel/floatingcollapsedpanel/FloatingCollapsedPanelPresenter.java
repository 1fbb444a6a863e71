/*
 * Presents the collapsed floating panel of the pro shooting mode. It mirrors shutter speed (item
 * 2), exposure value (item 4) and aqua tone (item 7) from CameraSettings onto the view, and shows
 * the reset button while any tracked key differs from its baseline. start() registers a camera-ID
 * listener and per-key listeners for either the normal or the wide key list, picked from the
 * active back lens type. Setting changes go through onCameraSettingChanged and
 * mSettingChangeConsumerMap to helper listeners. The private handle*Changed methods, reachable
 * only through the static forwarders, ignore changes that belong to the inactive back lens.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel;

import android.graphics.Color;

import app.view.FeatureSupport;

import app.camera.data.ItemState;

import app.camera.config.CameraFeature;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.module.ParamListConsumer;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Constants;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.resourcedata.ProResourceMap;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class FloatingCollapsedPanelPresenter implements FloatingCollapsedPanelContract.Presenter, CameraSettings.CameraIdChangedListener,
        CameraSettings.CameraSettingChangedListener {
    private static final String TAG = "FloatingCollapsedPanelPresenter";
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private FloatingCollapsedPanelContract.View mView;
    /**
     * Item keys shown by the panel, taken from ProConstants; they are the same indices that
     * updateButtonState and onItemSelected accept.
     */
    protected final List<Integer> mItemList;
    /**
     * Last shutter speed reported by onSensorInfoChanged, shown in place of a shutter-speed
     * setting of 0.
     */
    private int mLastNearestShutterSpeed;
    /**
     * Starts true; while true, onSensorInfoChanged ignores exposure readings, and
     * isDefaultValue(4) can only be true while it holds.
     */
    protected boolean mIsEvStateManual = true;
    private Engine mEngine;
    private FloatingCollapsedPanelPresenter.FloatingCollapsedPanelEventListener mFloatingCollapsedPanelEventListener;
    private List<CameraSettings.Key> mSettingsKeyList;

    /**
     * Maps each per-lens key to the back lens type it belongs to: 0 for every NORMAL key and 1 for
     * every WIDE key, matching the lens-type test in updateProSettingKeyList.
     */
    protected final EnumMap<CameraSettings.Key, Integer> mSettingKeyLensTypeMap = initializeSettingKeyLensTypeMap();

    /**
     * Overrides the plain "differs from default" test in isSettingChanged; only the two focus-type
     * keys have entries here.
     */
    protected final EnumMap<CameraSettings.Key, Predicate<CameraSettings.Key>> mSettingChangeCheckerMap = initializeSettingChangeCheckerMap();

    /**
     * Only the shutter speed, exposure value, R/B mode and focus length keys of both lenses have a
     * listener here, so focus-type changes reach no handler.
     */
    private final EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> mSettingChangeConsumerMap = initializeSettingChangeConsumerMap();

    /**
     * Implemented by the panel's owner, which receives each result of isSettingChanged through
     * onUpdateResetButtonRequested.
     */
    public interface FloatingCollapsedPanelEventListener {
        void setResetButtonVisibility(boolean isVisible);
    }

    public FloatingCollapsedPanelPresenter(CameraContext cameraContext, FloatingCollapsedPanelView floatingControlPanelView, Engine engine,
                                           FloatingCollapsedPanelPresenter.FloatingCollapsedPanelEventListener floatingCollapsedPanelEventListener) {
        mCameraContext = cameraContext;
        mCameraSettings = mCameraContext.getCameraSettings();
        mView = floatingControlPanelView;
        mItemList = ProConstants.PRO_FLOATING_COLLAPSED_PANEL_ITEMS;
        mEngine = engine;
        mFloatingCollapsedPanelEventListener = floatingCollapsedPanelEventListener;
    }

    /**
     * Builds one PresenterSettingListener per watched key; the integer passed with the presenter
     * differs for each of the eight keys.
     */
    private EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> initializeSettingChangeConsumerMap() {
        EnumMap<CameraSettings.Key, CameraSettings.CameraSettingChangedListener> map =
                new EnumMap<>(CameraSettings.Key.class);
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_SHUTTER_SPEED, new PresenterSettingListener(this, 6));
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_EXPOSURE_VALUE, new PresenterSettingListener(this, 7));
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_R_B_MODE_VALUE, new PresenterSettingListener(this, 0));
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH, new PresenterSettingListener(this, 1));
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_SHUTTER_SPEED, new PresenterSettingListener(this, 2));
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_EXPOSURE_VALUE, new PresenterSettingListener(this, 3));
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_R_B_MODE_VALUE, new PresenterSettingListener(this, 4));
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH, new PresenterSettingListener(this, 5));

        return map;
    }

    /**
     * Every key in mSettingChangeConsumerMap has an entry here, so the unboxing of map.get(key) in
     * the handlers always finds a value.
     */
    private EnumMap<CameraSettings.Key, Integer> initializeSettingKeyLensTypeMap() {
        EnumMap<CameraSettings.Key, Integer> map =
                new EnumMap<>(CameraSettings.Key.class);
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_SHUTTER_SPEED, 0);
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_EXPOSURE_VALUE, 0);
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_R_B_MODE_VALUE, 0);
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH, 0);

        map.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_SHUTTER_SPEED, 1);
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_EXPOSURE_VALUE, 1);
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_R_B_MODE_VALUE, 1);
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH, 1);

        return map;
    }

    /**
     * One predicate instance is shared by both focus-type keys; at test time it receives the key
     * it should check.
     */
    private EnumMap<CameraSettings.Key, Predicate<CameraSettings.Key>> initializeSettingChangeCheckerMap() {
        EnumMap<CameraSettings.Key, Predicate<CameraSettings.Key>> map =
                new EnumMap<>(CameraSettings.Key.class);
        Predicate<CameraSettings.Key> keyPredicate = new PresenterKeyPredicate(this, 0);
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_TYPE, keyPredicate);
        map.put(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_TYPE, keyPredicate);

        return map;
    }

    /**
     * Facing 0 is the only case that filters by lens: a NORMAL key (lens 0) is ignored while the
     * back pro lens type is 1, and the reverse also holds. With any other facing the reset button
     * is refreshed for every key.
     */
    private void handleFocusLengthValueChanged(CameraSettings.Key key, int value) {
        if (mCameraSettings.getCameraFacing() == 0) {
            EnumMap<CameraSettings.Key, Integer> map =
                    mSettingKeyLensTypeMap;
            int activeCameraLensType = mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE);
            if (activeCameraLensType != map.get(key)) return;
        }

        onUpdateResetButtonRequested();
    }

    /**
     * After the same lens filter as the focus-length handler, recolours the shutter-speed button
     * and refreshes the reset button; the value itself is not used here.
     */
    private void handleShutterSpeedChanged(CameraSettings.Key key, int value) {
        if (mCameraSettings.getCameraFacing() == 0) {
            EnumMap<CameraSettings.Key, Integer> map =
                    mSettingKeyLensTypeMap;
            int activeCameraLensType = mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE);
            if (activeCameraLensType != map.get(key)) return;
        }

        updateButtonState(2);
        onUpdateResetButtonRequested();
    }

    private void handleExposureValueChanged(CameraSettings.Key key, int value) {
        if (mCameraSettings.getCameraFacing() == 0) {
            EnumMap<CameraSettings.Key, Integer> map =
                    mSettingKeyLensTypeMap;
            int activeCameraLensType = mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE);
            if (activeCameraLensType != map.get(key)) return;
        }

        // The view gets the exposure value shifted by 40, so a setting of -10 is stored as item
        // data 30 and a setting of 0 as 40.
        mView.setItemData(4, value + 40);
        updateButtonState(4);
        onUpdateResetButtonRequested();
    }

    /**
     * Passes the new R/B value to item 7 unchanged, then recolours that item and refreshes the
     * reset button.
     */
    private void handleAquaToneChanged(CameraSettings.Key key, int value) {
        if (mCameraSettings.getCameraFacing() == 0) {
            EnumMap<CameraSettings.Key, Integer> map =
                    mSettingKeyLensTypeMap;
            int activeCameraLensType = mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE);
            if (activeCameraLensType != map.get(key)) return;
        }

        mView.setItemData(7, value);
        updateButtonState(7);
        onUpdateResetButtonRequested();
    }

    /**
     * The key list has to be built here before stop(), isSettingChanged() or resetProSetting()
     * run, because each of them walks mSettingsKeyList.
     */
    @Override
    public void start() {
        mCameraSettings.registerCameraIdChangedListener(this);
        initProList();
        mSettingsKeyList = updateProSettingKeyList();
        // Each key of the chosen list is handed to a PresenterKeyConsumer built with mode 1;
        // stop() walks the same list with mode 3.
        mSettingsKeyList.forEach(new PresenterKeyConsumer(this, 1));
    }

    /**
     * Returns a new list each time. The wide keys are used only when SUPPORT_BACK_WIDE_PRO is
     * supported and the back pro lens type is 1. Any other lens type, or no feature support, falls
     * back to the normal keys.
     */
    private List<CameraSettings.Key> updateProSettingKeyList() {
        List<CameraSettings.Key> settingsKeyList;
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO) ||
                mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE) != 1) {
            settingsKeyList = getNormalSettingKeyList();
        } else {
            settingsKeyList = getWideSettingKeyList();
        }
        return settingsKeyList;
    }

    private void registerStartSettingListener(CameraSettings.Key key) {
        mCameraSettings.registerCameraSettingChangedListener(key, this);
    }

    /**
     * Walks the list built by start() or handleCameraIdChanged, so it must run before clear() sets
     * that list to null.
     */
    @Override
    public void stop() {
        mCameraSettings.unregisterCameraIdChangedListener(this);
        mSettingsKeyList.forEach(new PresenterKeyConsumer(this, 3));
    }

    private void unregisterSettingListenerKey(CameraSettings.Key key) {
        mCameraSettings.unregisterCameraSettingChangedListener(key,this);
    }

    /**
     * Leaves mSettingsKeyList null, so a later stop, reset or change check needs start() to run
     * first.
     */
    @Override
    public void clear() {
        mSettingsKeyList.clear();
        mSettingsKeyList = null;
    }

    /**
     * The order matters: every key of the active list is handed to a mode-0 consumer first. Only
     * then is the aqua-tone value pushed to the engine and the panel items refreshed.
     */
    @Override
    public void resetProSetting(){
        mSettingsKeyList.forEach(new PresenterKeyConsumer(this, 0));
        handleResetButtonClick();
        onProSettingReset();
    }

    /**
     * Each item key goes to a mode-4 PresenterKeyConsumer. Afterwards every item is deselected in
     * the view.
     */
    private void onProSettingReset() {
        mItemList.forEach(new PresenterKeyConsumer(this, 4));
        for (int itemKey: mItemList) {
            mView.setSelectItem(itemKey, false);
        }
    }

    /**
     * Writes the key's default through CameraSettings.set, which may notify this presenter again
     * if it is registered for that key.
     */
    private void resetSettingToDefault(CameraSettings.Key key) {
        int defaultValue = mCameraSettings.getDefaultValue(key);
        mCameraSettings.set(key, defaultValue);
    }

    /**
     * Looks up the engine's R/B values in Constants.RB_MODE_SLIDER, using the current ocean-mode
     * R/B setting as the index.
     */
    private void handleResetButtonClick() {
        int oceanModeRBValue = mCameraContext.getCameraSettings().getOceanModeRBValue();
        int[] rbModeValues = Constants.RB_MODE_SLIDER.get(oceanModeRBValue);
        mEngine.setOceanModeRBValue(rbModeValues);
    }

    /**
     * Returns at the first changed key and false for an empty list. Focus-type keys use the
     * checker map; every other key uses a mode-1 predicate, built anew on each pass.
     */
    @Override
    public boolean isSettingChanged() {
        for (CameraSettings.Key key :mSettingsKeyList) {
            Predicate<CameraSettings.Key> stringPredicate = new PresenterKeyPredicate(this, 1);
            if (mSettingChangeCheckerMap.getOrDefault(key, stringPredicate).test(key)) return true;
        }

        return false;
    }

    // Entry points called by the listener helper classes of this package.
    public static void registerCameraSettingListener(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key) {
        presenter.registerCameraSettingListener(key);
    }

    /**
     * Registers this presenter for one key, like registerStartSettingListener; the two are reached
     * through different static entry points.
     */
    private void registerCameraSettingListener(CameraSettings.Key key) {
        mCameraSettings.registerCameraSettingChangedListener(key, this);
    }

    public static void unregisterSettingListener(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key) {
        presenter.unregisterSettingListenerKey(key);
    }

    public static void resetSettingValue(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key) {
        presenter.resetSettingToDefault(key);
    }

    public static void registerStartListener(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key) {
        presenter.registerStartSettingListener(key);
    }

    public static boolean isSettingKeyChanged(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key) {
        return presenter.isSettingChangedForKey(key);
    }

    /**
     * Compares the current setting of the key with its default, so any non-default value counts as
     * changed.
     */
    private boolean isSettingChangedForKey(CameraSettings.Key key) {
        return mCameraSettings.get(key) != mCameraSettings.getDefaultValue(key);
    }

    public static boolean checkFocusTypeChanged(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key) {
        return presenter.isFocusTypeChanged(key);
    }

    /**
     * The baseline focus type depends on multi-AF support: 3 when it is supported, 0 when it is
     * not. With multi-AF support, a focus type of 0 therefore counts as changed.
     */
    private boolean isFocusTypeChanged(CameraSettings.Key key) {
        if (mEngine.getAeAfManager().isMultiAfSupported()) {
            return mCameraSettings.get(key) != 3;
        } else {
            return mCameraSettings.get(key) != 0;
        }
    }

    /**
     * Holds five keys, one more than the lens-type map covers: the focus-type key is tracked for
     * reset but has no change handler.
     */
    private List<CameraSettings.Key> getNormalSettingKeyList() {
        List<CameraSettings.Key> settingKeyList = new ArrayList<>();
        settingKeyList.add(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_SHUTTER_SPEED);
        settingKeyList.add(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_EXPOSURE_VALUE);
        settingKeyList.add(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_R_B_MODE_VALUE);
        settingKeyList.add(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_TYPE);
        settingKeyList.add(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH);

        return settingKeyList;
    }

    /**
     * Wide counterpart of getNormalSettingKeyList, in the same order.
     */
    private List<CameraSettings.Key> getWideSettingKeyList() {
        List<CameraSettings.Key> settingKeyList = new ArrayList<>();
        settingKeyList.add(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_SHUTTER_SPEED);
        settingKeyList.add(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_EXPOSURE_VALUE);
        settingKeyList.add(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_R_B_MODE_VALUE);
        settingKeyList.add(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_TYPE);
        settingKeyList.add(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH);

        return  settingKeyList;
    }

    @Override
    public void updateButtonState(int index) {
        // Indices outside the panel's item list are ignored. A default value gets white text; any
        // other value gets the active-button colour resource.
        if (ProConstants.PRO_FLOATING_COLLAPSED_PANEL_ITEMS.contains(index)) {
            boolean isDefaultValue = isDefaultValue(index);
            int itemColor = isDefaultValue ? Color.WHITE : mCameraContext.getApplicationContext().getResources().getColor(R.color.pro_mode_float_panel_active_button_text_color, null);
            mView.setProItemColor(index, itemColor);
            mView.setButtonValueState(index, isDefaultValue);
        }
    }

    /**
     * Recolours right after the background is hidden, so a collapsed item keeps its default or
     * changed colour.
     */
    @Override
    public void hideBackground(int index, boolean isCollapsed) {
        mView.hideBackground(index, isCollapsed);
        updateButtonState(index);
    }

    /**
     * Sets item properties first, then the texts of items 4, 2 and 7 from the current settings.
     * The shutter text comes from getShutterSpeedActiveText.
     */
    @Override
    public void initProList() {
        initControlPanelItemProperty();
        mView.setButtonText(4, ProUtil.getExposureValueString(mCameraSettings.getExposureValue()));
        mView.setButtonText(2, ProUtil.getShutterSpeedString(mCameraContext.getApplicationContext(), getShutterSpeedActiveText()));
        mView.setButtonText(7, ProUtil.getAquaToneString(mCameraContext.getApplicationContext(), mCameraSettings.getOceanModeRBValue()));
    }

    /**
     * Passes the list position i, not the item key, as the first argument, while the slide check
     * uses the key at that position.
     */
    private void initControlPanelItemProperty() {
        for (int i = 0; i < mItemList.size(); i++) {
            mView.setItemProperty(i, isSlideAnimationSupported(mItemList.get(i)));
        }
    }

    /**
     * Only items 4, 7 and 2 slide, and only when SUPPORT_BACK_WIDE_PRO is supported; everything
     * else returns false.
     */
    @Override
    public boolean isSlideAnimationSupported(int itemIndex){
        boolean ret = false;
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)){
            switch (itemIndex) {
                case 4:
                case 7:
                case 2:
                    ret = true;
                    break;
                default:
                    break;
            }
        }
        return ret;
    }

    /**
     * Focus type is corrected before the list is rebuilt, because the focus-type key's baseline
     * depends on the engine's multi-AF support.
     */
    @Override
    public void handleCameraIdChanged() {
        correctFocusType();
        initProList();
        // The old key list has to be processed with the stop-time mode before it is replaced; once
        // the field is reassigned, those keys are gone.
        mSettingsKeyList.forEach(new PresenterKeyConsumer(this, 3));
        // The new list is processed with mode 2, then the reset button is recomputed against the
        // new keys, and zoom is set to the engine's minimum level.
        mSettingsKeyList = new ArrayList<>(updateProSettingKeyList());
        mSettingsKeyList.forEach(new PresenterKeyConsumer(this, 2));
        onUpdateResetButtonRequested();
        mCameraSettings.setZoomValue(mEngine.getMinZoomLevel());
    }

    /**
     * A focus type of 1 is left as is. Without multi-AF support, any other type becomes 0. With
     * support, 0 becomes 3, which matches the baseline of isFocusTypeChanged.
     */
    private void correctFocusType() {
        if (mCameraSettings.getFocusType() == 1) return;
        boolean isMultiAfSupported = mEngine.getAeAfManager().isMultiAfSupported();
        if (!isMultiAfSupported) {
            mCameraSettings.setFocusType(0);
        } else if (mCameraSettings.getFocusType() == 0) {
            mCameraSettings.setFocusType(3);
        }
    }

    /**
     * Builds a new list on each call by passing every item key to a ParamListConsumer that holds
     * proItemList.
     */
    @Override
    public List<ItemState> getProItemList() {
        ArrayList<ItemState> proItemList = new ArrayList<ItemState>();
        mItemList.forEach(new ParamListConsumer(1, proItemList));
        return proItemList;
    }

    /**
     * Public entry that appends one ItemState, pairing the key with its floating collapsed panel
     * resource set.
     */
    public static void addProItem(ArrayList<ItemState> proItemList, Integer key) {
        createProItem(proItemList, key);
    }

    private static void createProItem(List<ItemState> mProItemList, Integer key) {
        mProItemList.add(new ItemState(key, ProResourceMap.getFloatingCollapsedPanelResourceIdSet(key)));
    }

    @Override
    public void onInitialize() {
        mView.setAdapter(new FloatingCollapsedPanelAdapter(mCameraContext.getContext(), getProItemList()));
    }

    /**
     * Does nothing unless SUPPORT_BACK_WIDE_PRO is supported; the three buttons are recoloured
     * before handleCameraIdChanged swaps the listeners.
     */
    @Override
    public void onCameraIdChanged(int cameraId, int previousCameraId, boolean changed) {

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)){
            // For camera ID 102 the camera lens type setting is written as 0 before the panel is
            // refreshed.
            if (cameraId == 102) {
                mCameraSettings.set(CameraSettings.Key.CAMERA_LENS_TYPE, 0);
            }
            updateButtonState(2);
            updateButtonState(4);
            updateButtonState(7);
            handleCameraIdChanged();
        }
    }

    @Override
    public void showBackground(int index, boolean isSelected) {
        mView.showBackground(index, isSelected);
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        // Keys with no consumer entry, such as the focus-type keys, are dropped silently; found
        // listeners are applied through a SettingApplyConsumer carrying the key and both values.
        Optional.ofNullable(mSettingChangeConsumerMap.get(key))
                .ifPresent(new SettingApplyConsumer(key, oldValue, newValue, 0));
    }

    public static void onFocusLevelForward(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.onFocusLevelForward(key, oldValue, newValue);
    }

    public static void onShutterSpeedChangedForward(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.onShutterSpeedChangedForward(key, oldValue, newValue);
    }

    public static void onExposureValueChangedForward(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.onExposureValueChangedForward(key, oldValue, newValue);
    }

    public static void onAquaToneChangedForward(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.onAquaToneChangedForward(key, oldValue, newValue);
    }

    private void onFocusLevelForward(CameraSettings.Key key, int oldValue, int newValue) {
        handleFocusLengthValueChanged(key, newValue);
    }

    private void onShutterSpeedChangedForward(CameraSettings.Key key, int oldValue, int newValue) {
        handleShutterSpeedChanged(key, newValue);
    }

    private void onExposureValueChangedForward(CameraSettings.Key key, int oldValue, int newValue) {
        handleExposureValueChanged(key, newValue);
    }

    private void onAquaToneChangedForward(CameraSettings.Key key, int oldValue, int newValue) {
        handleAquaToneChanged(key, newValue);
    }

    public static void onFocusLengthChangedForward(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.onFocusLengthChangedForward(key, oldValue, newValue);
    }

    public static void onAquaToneValueForward(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.onAquaToneValueForward(key, oldValue, newValue);
    }

    public static void onShutterSpeedValueForward(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.onShutterSpeedValueForward(key, oldValue, newValue);
    }

    public static void onExposureValueForward(FloatingCollapsedPanelPresenter presenter, CameraSettings.Key key, int oldValue, int newValue) {
        presenter.onExposureValueForward(key, oldValue, newValue);
    }

    private void onFocusLengthChangedForward(CameraSettings.Key key, int oldValue, int newValue) {
        handleFocusLengthValueChanged(key, newValue);
    }

    private void onAquaToneValueForward(CameraSettings.Key key, int oldValue, int newValue) {
        handleAquaToneChanged(key, newValue);
    }

    private void onShutterSpeedValueForward(CameraSettings.Key key, int oldValue, int newValue) {
        handleShutterSpeedChanged(key, newValue);
    }

    private void onExposureValueForward(CameraSettings.Key key, int oldValue, int newValue) {
        handleExposureValueChanged(key, newValue);
    }

    /**
     * Passes a change straight to the given listener with the key and both values unchanged.
     */
    private static void notifyListenerSettingChanged(CameraSettings.Key key, int oldValue, int newValue,
                                                     CameraSettings.CameraSettingChangedListener settingListener) {
        settingListener.onCameraSettingChanged(key, oldValue, newValue);
    }

    public static void notifySettingChanged(CameraSettings.Key key, int oldValue, int newValue,
                                            CameraSettings.CameraSettingChangedListener settingListener) {
        notifyListenerSettingChanged(key, oldValue, newValue, settingListener);
    }

    public static void onProSettingResetValue(FloatingCollapsedPanelPresenter presenter, Integer key) {
        presenter.onProSettingResetValue(key);
    }

    /**
     * Refreshes only the default/changed value state of the button; the colour is left to
     * updateButtonState.
     */
    private void onProSettingResetValue(Integer key) {
        mView.setButtonValueState(key, isDefaultValue(key));
    }

    /**
     * Indices outside the panel's items are ignored; the value state is set before the selection
     * is applied.
     */
    @Override
    public void onItemSelected(int index, boolean isSelected) {
        if (ProConstants.PRO_FLOATING_COLLAPSED_PANEL_ITEMS.contains(index)) {
            mView.setButtonValueState(index, isDefaultValue(index));
            mView.setSelectItem(index, isSelected);
        }
    }

    /**
     * Recomputes over the whole active key list on every call, so it needs a non-null
     * mSettingsKeyList.
     */
    @Override
    public void onUpdateResetButtonRequested() {
        mFloatingCollapsedPanelEventListener.setResetButtonVisibility(isSettingChanged());
    }

    /**
     * Each item is compared with the default of a single key: shutter speed and exposure with
     * their general keys, and item 7 with the NORMAL R/B key. Unknown indices are never default.
     */
    @Override
    public boolean isDefaultValue(int itemIndex){
        switch (itemIndex){
            case 2:
                return mCameraSettings.getShutterSpeed() == mCameraSettings.getDefaultValue(CameraSettings.Key.SHUTTER_SPEED);
            case 4:
                // While exposure is not in manual state, item 4 always counts as changed, whatever
                // the exposure value.
                return mIsEvStateManual && mCameraSettings.getExposureValue() == mCameraSettings.getDefaultValue(CameraSettings.Key.EXPOSURE_VALUE);
            case 7:
                return mCameraSettings.getOceanModeRBValue() == mCameraSettings.getDefaultValue(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_R_B_MODE_VALUE);
            default: return false;
        }
    }

    @Override
    public void onLabsShootingModeSettingsUpdate(int[] values, boolean isEnabled) {}

    /**
     * A shutter speed of 0 is replaced by the value last seen in onSensorInfoChanged; before any
     * reading arrives that field is 0.
     */
    private int getShutterSpeedActiveText() {
        int shutterSpeed = mCameraSettings.getShutterSpeed();
        return (shutterSpeed == 0)? mLastNearestShutterSpeed : shutterSpeed;
    }

    /**
     * Resource IDs other than 4 and 2 are ignored. For 2, the value is cached for
     * getShutterSpeedActiveText before the text changes.
     */
    @Override
    public void onSensorInfoChanged(int resourceId, int value, String valueString) {
        switch (resourceId) {
            case 4:
                // Sensor exposure readings change the button only when the state is not manual; in
                // manual state the setting drives the text.
                if(!mIsEvStateManual) {
                    updateExposureValueButtonColor(value);
                    mView.setButtonText(resourceId, valueString);
                }
                break;
            case 2:
                mLastNearestShutterSpeed = value;
                mView.setButtonText(resourceId, valueString);
                break;
        }
    }

    /**
     * Picks one of two colour resources: the first only for values strictly between -40 and 40, so
     * 39 and -39 get it while 40 and -40 get the second.
     */
    public void updateExposureValueButtonColor(int value) {
        if (value < 40 && value > -40) {
            mView.setProItemColor(4,
                    mCameraContext.getApplicationContext().getResources().getColor(2131100807, null));
        } else {
            mView.setProItemColor(4,
                    mCameraContext.getApplicationContext().getResources().getColor(2131100914, null));
        }
    }
}
