/*
 * Pairs a panel view with its presenter. The view type is bound to a Presenter subtype, so each
 * view knows the exact presenter it talks to. The View side takes index-based item updates, while
 * the Presenter side takes lifecycle, sensor, setting-key and reset events.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.abstraction;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;

import java.util.List;

public interface AbstractPanelContract {
    interface View<T extends Presenter> extends BaseContract.View<T> {

        /**
         * AbstractPanelView implements this by storing the flag in the adapter item's pending
         * field, without any redraw.
         */
        void setItemProperty(int index, boolean animation);

        void enableButton(int index);

        void disableButton(int index);

        /**
         * AbstractPanelView leaves both updateBackground overloads and updateButtonBackground as
         * no-ops, so a subclass that needs them must override them.
         */
        void updateBackground(int index);

        void updateButtonBackground(int index);

        void updateBackground(PreviewAreaInfo previewAreaInfo);

        void setItemData(int index, int itemData);

        void setButtonText(int index, String text);

        void setProItemColor(int index, int color);

        void updatePresetAddButton(boolean show);

        boolean isSelected(int index);

        void setSelectItem(int index, boolean selected);

        void setButtonValueState(int index, boolean isEnable);
    }

    interface Presenter extends BaseContract.Presenter {

        void onInitialize();

        void setProSettingKeyList(List<CameraSettings.Key> keyList);

        void onUpdateExposureValueButtonRequested(int zoomLevel);

        void hideBackground(int duration, boolean rotateAnimation);

        void showBackground(int duration, boolean rotateAnimation);

        void onSensorInfoChanged(int orientation, int zoomIndication, String zoomLevel);

        /**
         * AbstractPanelView.show() asks this only before its first show, to decide whether to
         * start from a narrowed horizontal scale.
         */
        boolean isStartAnimationRequired();

        void onItemSelected(int index, boolean selected);

        void onUpdateManualFocusButtonRequested(boolean manualFocus);

        void onLabsShootingModeSettingsUpdate(int[] cameraSettingsKeys, boolean isEnabled);

        void onProSettingReset();
    }
}
