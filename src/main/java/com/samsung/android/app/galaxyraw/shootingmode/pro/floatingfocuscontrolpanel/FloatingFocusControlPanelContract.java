/*
 * Pairs the floating focus control panel's View and Presenter. The presenter starts and stops the
 * view, and the view can hide itself. The presenter reports show and hide, builds the presenters
 * for the slider container and the collapsed panel from their views, and owns the panel's
 * collapsed or expanded state.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel;

import app.databinding.GuidelinePreviewBinding;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer.FloatingFocusSliderContainerView;

public interface FloatingFocusControlPanelContract {

    interface View extends BaseContract.View<Presenter> {
        void startView();

        void stopView();

        int getOrientation();

        GuidelinePreviewBinding getGuidelinePreviewBinding();

        void hide();
    }

    interface Presenter extends BaseContract.Presenter {
        void onShow();

        void onHide();

        /**
         * Each create call builds its sub-presenter once and binds it to the view passed in, so
         * later calls reuse the same presenter.
         */
        void createFloatingFocusSliderPresenter(FloatingFocusSliderContainerView floatingFocusSliderContainerView);

        void createFocusCollapsedPanelPresenter(FloatingFocusCollapsedPanelView floatingFocusCollapsedPanelView);

        IFloatingControlPanel.FloatingControlPanelState getFloatingControlPanelState();

        void setFloatingControlPanelState(IFloatingControlPanel.FloatingControlPanelState state);

        int getCurrentFocusType();

        CameraContext getCameraContext();
    }
}
