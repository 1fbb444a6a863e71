/*
 * Declares the view and presenter contract for the floating control panel. View is bound to a
 * Presenter through BaseContract.View. The Presenter also receives camera setting changes as a
 * CameraSettings.CameraSettingChangedListener. The View side takes input events, visibility
 * changes and preview guideline updates. The Presenter side exposes panel state, the reset action
 * and creation of the slider and collapsed panel presenters.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel;

import app.databinding.GuidelinePreviewBinding;

import android.graphics.Rect;
import android.util.Range;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel.FloatingCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer.FloatingSliderContainerView;

public interface FloatingControlPanelContract {

    /**
     * Because it is nested here, outside code refers to it as FloatingControlPanelContract.View.
     * It is unrelated to android.view.View.
     */
    interface View extends BaseContract.View<Presenter> {

        GuidelinePreviewBinding getGuidelinePreviewBinding();

        void handleViewVisibility();

        void startView();

        void stopView();

        void setResetButtonVisibility(boolean isVisible);

        void updatePreviewGuideLine(PreviewTransitionManager.TransitionState transitionState,
                Rect rect);

        void onPreviewTouch(MotionEvent motionEvent);

        void handleVolumeKeyPressed(int keyCode);

        void handleOceanModeSliderWithVolumeKey(int keyCode, int action);

        void onOrientationChanged(int degree);

        void handleTipsButton();
    }

    interface Presenter extends BaseContract.Presenter,
            CameraSettings.CameraSettingChangedListener {
        void onItemSelected(int id, boolean isSelected);

        void onSensorInfoChanged(int type, int sensorAccuracy, String accuracyHint,
              long timestamp);

        void handleFloatingControlPanelVisibility(boolean isFromPopup);

        boolean isResetButtonVisible();

        void resetProSetting();

        void createFloatingSliderPresenter(FloatingSliderContainerView slider);

        void createFloatingCollapsedPanelPresenter(
                FloatingCollapsedPanelView collapsedPanelView);

        LayoutState getLayoutState();

        /**
         * Panel state is read through this getter and written through
         * setFloatingControlPanelState, and both use
         * IFloatingControlPanel.FloatingControlPanelState.
         */
        IFloatingControlPanel.FloatingControlPanelState getFloatingControlPanelState();

        void setFloatingControlPanelState(
                IFloatingControlPanel.FloatingControlPanelState floatingControlPanelState);

        Rect getPreviewRect();

        void onFloatingControlPanelItemClicked(int itemId);

        int getActiveMode(int itemId);

        void setSliderOnModeChanged(int itemId, int exposureMode);

        void showTipsPopup();

        /**
         * Range<Integer> carries inclusive lower and upper bounds.
         */
        void setShutterSpeedRange(Range<Integer> range);

        void setAquaToneRBValue(int value);
    }
}
