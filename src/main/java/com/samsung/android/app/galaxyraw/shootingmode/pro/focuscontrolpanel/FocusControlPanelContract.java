/*
 * Declares the contract between the focus control panel's view and its presenter. The view shows,
 * hides and lays out the button list and the auto and manual focus sliders. The presenter receives
 * item clicks, slider and scroll events, lens position changes and camera setting changes.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Scrollable;

public interface FocusControlPanelContract {

    interface View extends BaseContract.View<Presenter>,
            Scrollable {

        int getOrientation();

        void hide(int hideType);

        /**
         * Each background method comes in two overloads, one taking the preview's bottom edge and
         * one taking the preview area info.
         */
        void initButtonBackground(int previewBottom);

        void initButtonBackground(PreviewAreaInfo info);

        void refreshButtonList();

        void resetView();

        /**
         * The view receives an adapter built elsewhere rather than creating its own.
         */
        void setAdapter(FocusControlPanelAdapter adapter);

        void setButtonListVisibility(boolean visible);

        void setSelected(int index, boolean selected);

        void show(boolean direction);

        void showAutoFocusSlider(String command);

        void showManualFocusSlider(int value);

        void updateButtonBackground(int previewBottom);

        void updateButtonBackground(PreviewAreaInfo info);

        void updateLayout();
    }

    /**
     * Besides its own callbacks, the presenter is a camera setting listener and a fold-aware
     * presenter, so it must implement those inherited methods too.
     */
    interface Presenter extends BaseContract.Presenter,
            CameraSettings.CameraSettingChangedListener,
            FoldBaseContract.Presenter {
        /**
         * Returns the image for the slider's left button, chosen by whether auto focus is active.
         */
        int getSliderLeftButtonImage(boolean isAutoFocus);

        boolean isVirtualApertureEnabled();

        void onAfLensInfoChanged(int position);

        void onFocusControlPanelItemClicked(int command);

        /**
         * Hands the presenter the manager that wraps focus state and lens queries.
         */
        void onFocusControlPanelManagerCreated(FocusControlPanelManager manager);

        void onInitialize();

        void onManualFocusSliderPressed();

        void onRefreshButtonList();

        void onScrollEnd();

        void onScrollMove();

        void onScrollStart();

        void onShow();

        void onSliderHide();

        void onSliderReached();

        void onSliderShow();

        void onSliderValueChanged(int value);

        void refreshButtonSelected();
    }
}
