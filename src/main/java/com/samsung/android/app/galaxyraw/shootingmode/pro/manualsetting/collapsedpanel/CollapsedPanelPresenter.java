/*
 * Drives the collapsed row of pro-mode setting buttons. It keeps the list of item ids to show,
 * builds ItemState entries for them, and pushes button text, colors, selection and enabled state
 * to the view. start registers for camera-id and preview-size callbacks, corrects the focus type,
 * animates the view in and fills the button texts; stop unregisters the same two listeners.
 * Setting changes go to per-key consumers held by the base class, and onUpdateResetButtonRequested
 * decides whether the reset and preset-add buttons can be used. mManager has to be supplied
 * through onProIndicatorManagerCreated before start, because focus correction and the aperture
 * text can dereference it.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel;

import app.view.FeatureSupport;

import app.camera.data.ItemState;

import app.camera.config.CameraFeature;

import android.graphics.Color;
import android.util.Log;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.PanelManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.resourcedata.ProResourceMap;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class CollapsedPanelPresenter extends AbstractPanelPresenter<CollapsedPanelContract.View>
        implements CollapsedPanelContract.Presenter {
    private static final String TAG = "CollapsedPanelPresenter";

    /**
     * Null until onProIndicatorManagerCreated runs; used for multi-focus support and the device
     * aperture value.
     */
    private PanelManager mManager;
    /**
     * May stay null; it is only read through Optional in updateVirtualApertureFButtonState.
     */
    private ItemStateListener mItemStateListener;

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    public CollapsedPanelPresenter(CameraContext context, CollapsedPanelContract.View view, List<Integer> availableItemIdList) {
        super(context, view, availableItemIdList);
    }

    //disable layout of reset button at collapsed panel
    public void disableResetButton() {
        mView.disableButton(0);
    }

    @Override
    public void setItemStateListener(ItemStateListener listener) {
        mItemStateListener = listener;
    }

    @Override
    public PanelManager getManager() {
        return mManager;
    }

    @Override
    public void onProIndicatorManagerCreated(PanelManager pro) {
        mManager = pro;
    }

    @Override
    public void hideCollapsedPanelItemIdList(int[] idList) {
        // An empty array restores the list to the full PRO_COLLAPSED_PANEL_ITEMS set; otherwise
        // each given id is removed from the current list, so hidden ids build up across calls.
        // Example: list [1,2,3] with {2} gives [1,3], and a later call with {} restores the full
        // default set.
        if (idList.length != 0) {
            Arrays.stream(idList).forEach(this::removeCollapsedPanelItem);
        } else {
            mItemList.clear();
            mItemList.addAll(ProConstants.PRO_COLLAPSED_PANEL_ITEMS);
        }
        // Items are rebuilt in list order, and the view gets both the ItemStates and the id order.
        List<ItemState> proItemList = new ArrayList<>();
        mItemList.forEach(id -> addCollapsedPanelItem(proItemList, id));
        mView.refreshItemList(proItemList);
        mView.setProItemIdsPositionList(mItemList);
    }

    /**
     * Forwards to the private remover and does not refresh the view; the change shows only after
     * hideCollapsedPanelItemIdList rebuilds the items.
     */
    public static void removeCollapsedPanelItem(CollapsedPanelPresenter presenter, int itemId) {
        presenter.removeCollapsedPanelItem(itemId);
    }

    @Override
    public boolean isSlideAnimationSupported(int item) {
        // No item of this panel slides, whatever id is passed.
        return false;
    }

    private void removeCollapsedPanelItem(int itemId) {
        // removeIf drops every occurrence of the id, not only the first.
        mItemList.removeIf(id -> matchesItemId(itemId, id));
    }

    private static boolean matchesItemId(int itemId, Integer id) {
        // The Integer is unboxed for the comparison, so a null entry in the list would throw
        // NullPointerException.
        return itemId == id;
    }

    private void addCollapsedPanelItem(List<ItemState> itemStateList, Integer id) {
        // The view's existing ItemState is reused so its current state carries over; only unknown
        // ids get a fresh one from the resource map.
        ItemState proControlPanelItem = mView.getProControlPanelItemWithItemId(id);
        if (proControlPanelItem != null) {
            itemStateList.add(proControlPanelItem);
        } else {
            itemStateList.add(new ItemState(id, ProResourceMap.getCollapsedPanelResourceIdSet(id)));
        }
    }

    @Override
    public void updateButtonState(int itemId) {
        boolean isDefaultValue = isDefaultValue(itemId);
        // Item 1 is selected and highlighted only under the same lab-menu-4 condition that
        // initFItemProperty uses to show the virtual aperture value. Otherwise item 1 is always
        // white, and other items are highlighted only when their value differs from the default.
        // Example: item 3 at a non-default ISO gets the highlight color, and at the default it
        // turns white.
        if (itemId == 1
                && FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)
                && mCameraSettings.getLabMenu() == 4) {
            mView.setSelectItem(itemId, true);
            mView.setProItemColor(itemId, mCameraContext.getApplicationContext().getResources().getColor(R.color.collapsed_panel_button_text_color, null));
        } else {
            if (itemId == 1) {
                mView.setProItemColor(itemId, Color.WHITE);
            } else {
                mView.setProItemColor(itemId, !isDefaultValue ? mCameraContext.getApplicationContext().getResources().getColor(R.color.collapsed_panel_button_text_color, null) : Color.WHITE);
            }
        }
        // Runs for every item, whichever color branch was taken.
        mView.setButtonValueState(itemId, isDefaultValue);
    }

    @Override
    public void initProList() {
        // Properties are set first, then the texts: F (1), shutter (2), ISO (3), exposure (4),
        // white balance (5) and focus under Integer.MAX_VALUE.
        initControlPanelItemProperty();
        initFItemProperty();
        mView.setButtonText(4, ProUtil.getExposureValueString(mCameraSettings.getExposureValue()));
        mView.setButtonText(2, changeShutterSpeedString());
        mView.setButtonText(3, ProUtil.getIsoString(mCameraContext.getApplicationContext(), mCameraSettings.getIso()));
        mView.setButtonText(5, ProUtil.getWhiteBalanceString(mCameraContext.getApplicationContext(), mCameraSettings.getKelvinValue()));
        mView.setButtonText(Integer.MAX_VALUE, ProUtil.getFixedFocusString(mCameraSettings.getFocusType()));

        // Foldables pass the full preview area info, while other devices pass only the bottom edge
        // of the preview rect.
        if (FoldUtil.isFoldableDevice()) {
            mView.initButtonBackground(mCameraContext.getPreviewManager().getPreviewAreaInfo());
        } else {
            mView.initButtonBackground(mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
        }
    }

    @Override
    public void onInitialize() {
        // The adapter starts from getProItemList, which builds new ItemStates from the resource
        // map without asking the view.
        mView.setAdapter(new CollapsedPanelAdapter(mCameraContext.getContext(), getProItemList()));
    }

    @Override
    public void start() {
        super.start();
        mCameraSettings.registerCameraIdChangedListener(this);
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this);

        // The focus type is corrected before initProList so the focus text reads the corrected
        // value.
        correctFocusType();
        mView.showWithAnimation(5, 0);
        initProList();
        // The back lens type is cached only when wide pro is supported; otherwise the field keeps
        // its previous value.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)) {
            mCurrentBackLensType = mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE);
        }
    }

    private void correctFocusType() {
        // Focus type 1 is left as is. Without multi-focus support any other value becomes 0; with
        // support, 0 becomes 3 and other values stay. Example: 0 on a multi-focus device becomes
        // 3, and 3 on a device without it becomes 0.
        if (mCameraSettings.get(CameraSettings.Key.FOCUS_TYPE) == 1) {
            return;
        }
        if (!getManager().isMultiFocusSupported()) {
            mCameraSettings.set(CameraSettings.Key.FOCUS_TYPE, 0);
        } else if (mCameraSettings.get(CameraSettings.Key.FOCUS_TYPE) == 0) {
            mCameraSettings.set(CameraSettings.Key.FOCUS_TYPE, 3);
        }
    }

    @Override
    public void stop() {
        super.stop();
        // The listeners are released in reverse order of their registration in start.
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this);
        mCameraSettings.unregisterCameraIdChangedListener(this);
    }

    @Override
    public void onItemSelected(int itemId, boolean isSelected) {
        // Ids outside the default collapsed set are ignored, even if they are currently shown.
        if (ProConstants.PRO_COLLAPSED_PANEL_ITEMS.contains(itemId)) {
            mView.setButtonValueState(itemId, isDefaultValue(itemId));
            mView.setSelectItem(itemId, isSelected);
        }
    }

    @Override
    public void onLabsShootingModeSettingsUpdate(int[] buttonIds, boolean shown) {
        if (shown) {
            // All buttons are enabled or disabled first; only shutter (2) and ISO (3) then get
            // their value rewritten.
            for (int buttonId : buttonIds) mView.enableButton(buttonId);
        } else {
            for (int buttonId : buttonIds) mView.disableButton(buttonId);
        }

        for (int buttonId : buttonIds) {
            if (buttonId == 2) {
                // A hidden button forces its value to 0. With virtual aperture on, shutter shows
                // "-" and its setting is left untouched, while ISO is written in both cases.
                // Example: hiding ISO calls setIso(0) even while virtual aperture is on.
                int value = shown ? mCameraSettings.getShutterSpeed() : 0;
                if (isVirtualApertureEnabled()) {
                    mView.setMainTitleSupported(2, true);
                    mView.setButtonText(2, "-");
                } else {
                    mView.setMainTitleSupported(2, false);
                    mView.setButtonText(2, ProUtil.getShutterSpeedString(mCameraContext.getApplicationContext(), value));
                    mCameraSettings.setShutterSpeed(value);
                }
            } else if (buttonId == 3) {
                int value = shown ? mCameraSettings.getIso() : 0;
                if (isVirtualApertureEnabled()) {
                    mView.setButtonText(3, "-");
                } else {
                    mView.setButtonText(3, ProUtil.getIsoString(mCameraContext.getApplicationContext(), value));
                }
                mCameraSettings.setIso(value);
            }
        }
        updateControlPanelItems();
    }

    public boolean isProItemSettingChanged() {
        // The keys are scanned in order. A focus-type key on a multi-focus device ends the scan,
        // returning whether its value differs from 3, so later keys are never checked. Zoom is
        // skipped, and a focus key without multi-focus falls through to the default comparison. A
        // null or empty key list yields false.
        if (mSettingsKeyList != null && mSettingsKeyList.size() > 0) {
            for (CameraSettings.Key key : mSettingsKeyList) {
                if (isFocusTypeKey(key) && mManager.isMultiFocusSupported()) {
                    return mCameraSettings.get(key) != 3;
                }
                if (key != CameraSettings.Key.ZOOM_VALUE && mCameraSettings.get(key) != mCameraSettings.getDefaultValue(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void handleCameraIdChanged() {
        // A camera switch re-runs initProList, so texts and backgrounds follow the new camera's
        // settings.
        initProList();
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
    }

    @Override
    public void updateVirtualApertureFButtonState(int facingValue) {
        // F is enabled only for a nonzero facingValue while camera facing is not 1, and the resize
        // flag follows the same result.
        if (facingValue != 0 && mCameraSettings.getCameraFacing() != 1) {
            mView.enableButton(1);
            mView.setResizeNeeded(true);
        } else {
            mView.disableButton(1);
            mView.setResizeNeeded(false);
        }
        //notify to flex control panel
        if (ProUtil.isFlexControlPanelSupported()) {
            // The flex panel hears "enabled" only when facingValue is exactly 1, so a value of 2
            // enables the button here but reports false there.
            Optional.ofNullable(mItemStateListener).ifPresent(stateListener -> stateListener.onMainItemEnabled(1, facingValue == 1));
        }
    }

    @Override
    public void showBackground(int itemId, boolean isShow) {
        mView.showBackground(itemId, isShow);
    }

    @Override
    public void hideBackground(int itemId, boolean isHide) {
        mView.hideBackground(itemId, isHide);
        // Colors and value state are recomputed after the background change.
        updateButtonState(itemId);
    }

    private boolean isFocusTypeKey(CameraSettings.Key key) {
        return key == CameraSettings.Key.FOCUS_TYPE
                || key == CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE
                || key == CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE
                || key == CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_TYPE;
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int cameraId, int value) {
        // Keys with no registered consumer are ignored.
        Optional.ofNullable(mSettingChangeConsumerMap.get(key)).ifPresent(consumer -> consumer.onCameraSettingChanged(
                key, cameraId, value));
    }

    @Override
    public void onUpdateResetButtonRequested() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_PRESET)) {
            Log.i(TAG, "onUpdateResetButtonRequested getPresetSettingsIndex " + mCameraSettings.getPresetSettingsIndex() + " isProItemSettingChanged " + isProItemSettingChanged()
                    + " getLabMenu " + mCameraSettings.getLabMenu());
            // Adding a preset is allowed only when no preset is selected (-1), some pro setting
            // differs from its default, and the lab menu equals Integer.MIN_VALUE.
            boolean isPresetAvailable = mCameraSettings.getPresetSettingsIndex() == -1 && isProItemSettingChanged()
                    && mCameraSettings.getLabMenu() == Integer.MIN_VALUE;
            mView.updatePresetAddButton(isPresetAvailable);
        }

        // The reset state comes from the base class's isSettingChanged and does not depend on the
        // preset check above.
        if (isSettingChanged()) {
            mView.enableButton(0);
        } else {
            disableResetButton();
        }
    }

    //region Helper methods

    private String changeShutterSpeedString() {
        return ProUtil.getShutterSpeedString(mCameraContext.getApplicationContext(), mCameraSettings.getShutterSpeed());
    }

    private void initFItemProperty() {
        // Under lab menu 4 the F text shows the virtual aperture value. Otherwise it clears
        // selection and background and shows mManager's device aperture value.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES)
                && mCameraSettings.getLabMenu() == 4) {
            mView.setButtonText(1, Util.getVirtualApertureString(mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_VALUE)));
        } else {
            mView.setSelectItem(1, false);
            mView.hideBackground(1, false);
            mView.setButtonText(1, String.valueOf(mManager.getDeviceApertureValue()));
        }
    }

    private boolean isVirtualApertureEnabled() {
        // Both the feature flag and a stored value of 1 are required.
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_VIRTUAL_APERTURE_LAB_FEATURES) && mCameraSettings.get(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING) ==
                1;
    }

    @Override
    public List<ItemState> getProItemList() {
        List<ItemState> proItemList = new ArrayList<>();
        // Unlike hideCollapsedPanelItemIdList, entries here always come from the resource map and
        // never from the view.
        mItemList.forEach(id -> addProItem(proItemList, id));
        return proItemList;
    }

    private static void addProItem(List<ItemState> itemStateList, Integer id) {
        itemStateList.add(new ItemState(id, ProResourceMap.getCollapsedPanelResourceIdSet(id)));
    }

    //endregion
}
