/*
 * Pairs a presenter and a view for the floating slider container: the presenter receives panel
 * clicks, slider values, mode changes and sensor reports, and pushes visibility, slider state,
 * text, shutter speed range and active index to the view.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer;

import android.util.Range;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;

/**
 * Defines methods to set up the communication between presenter and view
 */
public interface FloatingSliderContainerContract {

    interface Presenter extends BaseContract.Presenter, CameraSettings.CameraSettingChangedListener {
        void show();

        void hide();

        /**
         * Reports a measured shutter speed and its display text for a slider; the presenter uses
         * them to update the slider text and the active index.
         */
        void onSensorInfoChanged(int sliderId, int nearestShutterSpeed, String shutterSpeedText);

        void onFloatingControlPanelItemClicked(int itemId);

        void setSliderValue(int itemId, int value);

        void onSliderModeChanged(int itemId, int value);

        void setShutterSpeedRange(Range<Integer> shutterSpeedIndexRange);
    }

    interface View extends BaseContract.View<Presenter> {

        void setSliderVisibility(boolean visible);

        /**
         * isAuto and autoString describe the auto state; the presenter passes an empty autoString
         * for items other than shutter speed.
         */
        void showSlider(int itemId, int currentValue, boolean isAuto, String autoString);

        void onOrientationChanged(int orientation);

        void setSliderText(int itemId, String text);

        void setFloatingControlSliderEventListener(IFloatingControlPanel.FloatingControlSliderEventListener floatingControlSliderEventListener);

        void setShutterSpeedRange(Range<Integer> shutterSpeedIndexRange);

        void setActiveIndex(int activeIndex);
    }
}
