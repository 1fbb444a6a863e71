/*
 * Pairs a presenter and a view for the collapsed focus strip, following BaseContract. The
 * presenter takes camera setting changes, AF lens info, item clicks by index and the panel
 * manager. The view installs the adapter, sets selection, and shows or hides itself.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;

public interface FloatingFocusCollapsedPanelContract {
    interface Presenter extends BaseContract.Presenter,
            CameraSettings.CameraSettingChangedListener,
            FoldBaseContract.Presenter {
        void onAfLensInfoChanged(int value);

        void onFocusControlPanelItemClicked(int indexOfItem);

        void onFocusControlPanelManagerCreated(FloatingFocusControlPanelManager floatingFocusControlPanelManager);

        void onInitialize();

        void onRefreshButtonList();

        void onShow();

        void refreshButtonSelected();
    }

    interface View extends BaseContract.View<Presenter>, Scrollable {
        int getOrientation();

        void hide();

        /**
         * Both background methods come in two overloads, keyed either by an item index or by a
         * PreviewAreaInfo.
         */
        void initButtonBackground(int indexOfItem);

        void initButtonBackground(PreviewAreaInfo previewAreaInfo);

        void refreshButtonList();

        void resetView();

        void setAdapter(FloatingFocusCollapsedPanelAdapter floatingFocusCollapsedPanelAdapter);

        void setSelected(int indexOfItem, boolean selected);

        /**
         * The flag name suggests whether the button list is refreshed on show, but the callers
         * decide how it is used.
         */
        void show(boolean isRefreshButtonList);

        void updateButtonBackground(int indexOfItem);

        void updateButtonBackground(PreviewAreaInfo previewAreaInfo);
    }
}
