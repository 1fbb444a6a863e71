/*
 * Presents the expanded pro panel. It builds the adapter's ItemState list from mItemList, and at
 * start it fills each value button from CameraSettings and refreshes the reset and preset-add
 * buttons. start registers for camera-id and preview-size changes, and stop unregisters both. On a
 * camera-id change it compares the old and new back lens types by their positions in
 * mBackCameraLensTypeOrderList to choose the text slide direction. mCurrentBackLensType is set in
 * start and rewritten on each direction computation. The reset button (id 0) is enabled only while
 * isSettingChanged reports a change.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.expandedpanel;

import app.view.FeatureSupport;

import app.camera.data.ItemState;

import app.camera.config.CameraFeature;

import android.content.res.Resources;
import android.util.Log;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.PanelManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction.AbstractPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.resourcedata.ProResourceMap;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpandedPanelPresenter extends AbstractPanelPresenter<ExpandedPanelContract.View> implements ExpandedPanelContract.Presenter {
    private static final String TAG = "ExpandedPanelPresenter";

    private PanelManager mManager;

    public ExpandedPanelPresenter(CameraContext cameraContext, ExpandedPanelContract.View view, List<Integer> mItemList) {
        super(cameraContext, view, mItemList);
    }

    // Returns -1 if the new lens type is not in the order list, otherwise 1 or 2 depending on the order
    private int getSlideAnimationDirection() {
        // Example: order [A, B, C] with current B. New A gives currentIndex 1 and lastIndex 0, so
        // the result is 1, and new C gives 2. If the new type equals the current one, the else-if
        // never sets lastIndex, so the result is -1. If the current type is missing from the list,
        // currentIndex stays -1 and any found new type gives 2.
        int currentIndex = -1;
        int lastIndex = -1;
        int cameraId = this.mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE);
        for (int i = 0; i < this.mBackCameraLensTypeOrderList.size(); i++) {
            int lensType = this.mBackCameraLensTypeOrderList.get(i);
            if (lensType == this.mCurrentBackLensType) {
                currentIndex = i;
            } else if (lensType == cameraId) {
                lastIndex = i;
            }
        }
        Log.i(TAG, "getSlideAnimationDirection : " + this.mCurrentBackLensType + ", " + cameraId + ", " + currentIndex + ", " + lastIndex);
        // The stored lens type is updated before any return, including the -1 case, so the next
        // change compares against this one.
        this.mCurrentBackLensType = cameraId;
        if (lastIndex == -1) {
            return -1;
        }
        if (currentIndex > lastIndex) {
            return 1;
        }
        return 2;
    }

    private static void addProItem(List<ItemState> itemList, Integer itemId) {
        itemList.add(new ItemState(itemId, ProResourceMap.getControlPanelResourceIdSet(itemId)));
    }

    /**
     * True for exactly the 13 focus-type keys listed, covering the base key plus the per-lens, ND
     * and virtual-aperture variants.
     */
    private boolean isFocusTypeKey(CameraSettings.Key key) {
        return key == CameraSettings.Key.FOCUS_TYPE || key == CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_TYPE || key == CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_TYPE || key == CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_TYPE || key == CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_TYPE || key == CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_TYPE || key == CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_TYPE || key == CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_TYPE || key == CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_TYPE || key == CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_TYPE || key == CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE || key == CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE || key == CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_TYPE;
    }

    @Override
    public void disableResetButton() {
        this.mView.disableButton(0);
    }

    @Override
    public PanelManager getManager() {
        return this.mManager;
    }

    @Override
    public List<ItemState> getProItemList() {
        // A fresh list is built on each call, in mItemList order, with one ItemState per id.
        ArrayList<ItemState> viewItemList = new ArrayList<>();
        this.mItemList.forEach(itemId -> addProItem(viewItemList, itemId));
        return viewItemList;
    }

    @Override
    public void handleCameraIdChanged() {
        this.mView.slideItemButtonText(getSlideAnimationDirection());
    }

    @Override
    public void hideBackground(int id, boolean anim) {
    }

    @Override
    public void initControlPanelItemProperty() {
        // Index i is the list position given to the view, and the flag comes from the item id at
        // that position.
        for (int i = 0; i < this.mItemList.size(); i++) {
            this.mView.setItemProperty(i, isSlideAnimationSupported(this.mItemList.get(i).intValue()));
        }
    }

    @Override
    public void initProList() {
        initControlPanelItemProperty();
        // The ids follow the value each shows: 4 exposure, 2 shutter speed, 3 ISO, 5 white balance
        // and Integer.MAX_VALUE focus. The button background and reset state are set after the
        // texts.
        this.mView.setButtonText(4, ProUtil.getExposureValueString(this.mCameraSettings.getExposureValue()));
        this.mView.setButtonText(2, ProUtil.getShutterSpeedString(this.mCameraContext.getApplicationContext(), this.mCameraSettings.getShutterSpeed()));
        this.mView.setButtonText(3, ProUtil.getIsoString(this.mCameraContext.getApplicationContext(), this.mCameraSettings.getIso()));
        this.mView.setButtonText(5, ProUtil.getWhiteBalanceString(this.mCameraContext.getApplicationContext(), this.mCameraSettings.getKelvinValue()));
        this.mView.setButtonText(Integer.MAX_VALUE, ProUtil.getFocusString(this.mCameraContext.getApplicationContext(), this.mCameraSettings.getFocusType(), true));
        this.mView.initButtonBackground(this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
        onUpdateResetButtonRequested();
    }

    /**
     * Returns false when the key list is null or empty. ZOOM_VALUE is never counted as a change.
     */
    public boolean isProItemSettingChanged() {
        List<CameraSettings.Key> list = this.mSettingsKeyList;
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (CameraSettings.Key key : this.mSettingsKeyList) {
            // With multi focus, the focus type is compared against 3 instead of its default value
            if (isFocusTypeKey(key) && this.mManager.isMultiFocusSupported()) {
                return this.mCameraSettings.get(key) != 3;
            }
            if (key != CameraSettings.Key.ZOOM_VALUE && this.mCameraSettings.get(key) != this.mCameraSettings.getDefaultValue(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSlideAnimationSupported(int item) {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)) {
            return false;
        }
        // These are the same five ids whose values initProList writes.
        if (item == 2 || item == 3 || item == 4 || item == 5 || item == Integer.MAX_VALUE) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isVirtualApertureEnabled() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_LAB_FEATURES) && this.mCameraSettings.getLabMenu() == 4;
    }

    @Override
    public void onControlPanelAnimationStarted(int top) {
        this.mCameraContext.getLayerManager().getPreviewOverlayLayerManager().setBottomBackgroundVisibility(true);
        this.mCameraContext.getLayerManager().getPreviewOverlayLayerManager().setBottomBackgroundPosition(top, this.mCameraContext.getContext().getResources().getInteger(R.integer.manual_panel_animation_duration));
    }

    @Override
    public void onInitialize() {
        this.mView.setAdapter(new ExpandedPanelAdapter(this.mCameraContext.getContext(), getProItemList()));
    }

    @Override
    public void onItemSelected(int id, boolean selected) {
        // Ids outside PRO_EXPANDED_PANEL_ITEMS are ignored.
        if (ProConstants.PRO_EXPANDED_PANEL_ITEMS.contains(Integer.valueOf(id))) {
            this.mView.setButtonValueState(id, isDefaultValue(id));
            this.mView.setSelectItem(id, selected);
        }
    }

    @Override
    public void onLabsShootingModeSettingsUpdate(int[] items, boolean enabled) {
        if (enabled) {
            int length = items.length;
            for (int i = 0; i < length; i++) {
                this.mView.enableButton(items[i]);
            }
        } else {
            int length2 = items.length;
            for (int i2 = 0; i2 < length2; i2++) {
                this.mView.disableButton(items[i2]);
            }
        }
        for (int item : items) {
            if (item == 2) {
                int shutterSpeed = 0;
                if (enabled) {
                    shutterSpeed = this.mCameraSettings.getShutterSpeed();
                }
                this.mView.setButtonText(2, ProUtil.getShutterSpeedString(this.mCameraContext.getApplicationContext(), shutterSpeed));
                this.mCameraSettings.setShutterSpeed(shutterSpeed);
            } else if (item == 3) {
                int iso = 0;
                if (enabled) {
                    iso = this.mCameraSettings.getIso();
                }
                this.mView.setButtonText(3, ProUtil.getIsoString(this.mCameraContext.getApplicationContext(), iso));
                this.mCameraSettings.setIso(iso);
            }
        }
        updateControlPanelItems();
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
    }

    @Override
    public void onProControlPanelManagerCreated(PanelManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onUpdateResetButtonRequested() {
        // The preset-add button shows only when no preset is active (index -1), a pro item differs
        // from its default and the lab menu equals Integer.MIN_VALUE.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_PRESET)) {
            boolean isProItemSettingChanged = isProItemSettingChanged();
            Log.i(TAG, "onUpdateResetButtonRequested getPresetSettingsIndex " + this.mCameraSettings.getPresetSettingsIndex() + " isProItemSettingChanged " + isProItemSettingChanged + " getLabMenu " + this.mCameraSettings.getLabMenu());
            this.mView.updatePresetAddButton(this.mCameraSettings.getPresetSettingsIndex() == -1 && isProItemSettingChanged && this.mCameraSettings.getLabMenu() == Integer.MIN_VALUE);
        }
        if (isSettingChanged()) {
            this.mView.enableButton(0);
        } else {
            disableResetButton();
        }
    }

    @Override
    public void showBackground(int id, boolean anim) {
    }

    @Override
    public void start() {
        // Listeners are registered before initProList fills the buttons. The lens type is captured
        // only when wide pro is supported, because only then is slide animation enabled.
        super.start();
        this.mCameraSettings.registerCameraIdChangedListener(this);
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this);
        initProList();
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)) {
            this.mCurrentBackLensType = this.mCameraSettings.get(CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE);
        }
    }

    @Override
    public void stop() {
        super.stop();
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this);
        this.mCameraSettings.unregisterCameraIdChangedListener(this);
    }

    @Override
    public void updateButtonState(int id) {
        // A selected item always uses the action color. An unselected one uses -1 (opaque white as
        // an ARGB int) at its default value and the action color otherwise. The value state is
        // updated in both cases.
        if (this.mView.isSelected(id)) {
            this.mView.setProItemColor(id, this.mCameraContext.getApplicationContext().getResources().getColor(R.color.general_action_btn_bg, (Resources.Theme) null));
        } else {
            this.mView.setProItemColor(id, isDefaultValue(id) ? -1 : this.mCameraContext.getApplicationContext().getResources().getColor(R.color.general_action_btn_bg, (Resources.Theme) null));
        }
        this.mView.setButtonValueState(id, isDefaultValue(id));
    }
}
