/*
 * Declares the pro control panel's view and presenter contracts, plus the two states the panel can
 * be in. Most View methods take an item id, so a single view serves many pro items by id. The View
 * is parameterised on this Presenter type, which pairs each view with its matching presenter. The
 * Presenter also extends the camera-setting, item-click and scroll listener interfaces, so one
 * presenter object can be registered for all three kinds of callback.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemClickListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ScrollStateListener;

import java.util.List;

public interface ProControlPanelContract {
    /**
     * Only two states exist, so updateControlPanelState switches between collapsed and expanded
     * with no in-between value.
     */
    enum ControlPanelState {
        COLLAPSE,
        EXPAND
    }

    interface View extends BaseContract.View<Presenter>, Scrollable {
        void setAdapter(ProControlPanelAdapter adapter);

        /**
         * Overloaded with initButtonBackground(int), so a background can be set up from
         * preview-area info or from a single pro item id.
         */
        void initButtonBackground(PreviewAreaInfo previewAreaInfo);

        void show();

        void setProItemIdsPositionList(List<Integer> proItemIdsPositionList);

        void slideItemButtonText(int itemId);

        void setItemProperty(int itemId, boolean invisibleItem, boolean crossTypeItem);

        void setItemData(int itemId, int subTextColor);

        void setButtonText(int itemId, String value);

        /**
         * One of three setItemChanged overloads: by id alone, by id with a String, or by id with a
         * boolean.
         */
        void setItemChanged(int itemId);

        void setItemChanged(int itemId, String value);

        void updateButtonBackground(PreviewAreaInfo previewAreaInfo);

        /**
         * The only View query about per-item state; the view, not the presenter, answers it.
         */
        boolean isSelected(int itemId);

        void setItemChanged(int itemId, boolean value);

        void setButtonValueState(int itemId, boolean state);

        void setControlPanelEventListener(ProControlPanelView.ControlPanelEventListener eventListener);

        void updateControlPanelState(ControlPanelState state);

        void updatePresetAddButton(boolean preSetState);

        void enableButton(int itemId);

        void disableButton(int itemId);

        int getItemCount();

        void setSubTextColor(int itemId, int color);

        void showWithAnimation(int orientation, int lastActiveButtonPosition);

        void initButtonBackground(int proItemId);

        void setProItemColor(int itemId, int iconColor, int subTextColor);

        void updateButtonBackground(int proItemId);
    }

    /**
     * Extending CameraSettingChangedListener, ItemClickListener and ScrollStateListener means
     * these callbacks are part of the presenter contract itself.
     */
    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter,
            CameraSettings.CameraSettingChangedListener, ItemClickListener,
            ScrollStateListener {
        void onInitialize();

        /**
         * Hands the presenter the manager it uses to query camera capabilities such as apertures
         * and focus support.
         */
        void onProControlPanelManagerCreated(ProControlPanelManager proControlPanelManager);

        void onSensorInfoChanged(int orientation, int rotationDegree, String earth);

        boolean isShootingModeActivated();

        int getKelvinValue();

        boolean isVirtualApertureEnabled();

        void correctFocusType();

        void onUpdateExposureValueButtonRequested(int exposureValue);

        void onUpdateResetButtonRequested();

        int getFocusType();

        void setProSettingKeyList(List<CameraSettings.Key> proSettingKeyList);

        boolean isProItemSettingChanged();

        void setItemStateListener(ItemStateListener itemStateListener);

        void disableResetButton();

        /**
         * Receives an int array together with a single selectable flag, so that one flag applies
         * to every value in the array.
         */
        void onLabsShootingModeSettingsUpdate(int[] value, boolean selectable);

        boolean isISOAndShutterDisabled();

        void onButtonEnabled(int buttonID, boolean isEnabled);
    }
}
