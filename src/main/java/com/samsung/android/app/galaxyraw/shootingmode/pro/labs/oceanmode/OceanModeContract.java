/*
 * Defines the two sides of the Ocean mode screen: a View that shows, hides and relabels controls,
 * and a Presenter that holds capture state and settings and reacts to user actions. The view calls
 * presenter actions such as starting or stopping capture frequency, and reads presenter values
 * back to decide how to draw. The presenter also builds the child presenters for the capture
 * frequency view and both floating panels.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode;

import android.graphics.Rect;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.FloatingControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.FloatingFocusControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.capturefrequency.CaptureFrequencyView;

/**
 * Interface for Ocean mode Contract.
 * It has View and Presenter interface.
 */
public interface OceanModeContract {
    /**
     * Display-side operations driven by the presenter; the boolean show and handle methods switch
     * one control on or off, and the is... queries let callers check which panels are currently
     * up.
     */
    interface View extends AbstractLabsContract.View<Presenter> {
        @Override
        ConstraintLayout getMainConstraintLayout();

        void setCaptureFrequencyButtonView(boolean isEnabled);

        void setPreviewRect(Rect rect);

        void handleProFocusButtonVisibility(boolean showButton);

        void handleCaptureFrequencyButtonVisibility(boolean showOasisSharedButton);

        boolean isFocusPanelVisible();

        void updateFocusButton(String focusButtonResText, int focusType, boolean isSupportManualFocus);

        void setCaptureCountText(int count);

        void showCaptureToolTipView(boolean show);

        void handleFloatingPanelVisibility(boolean show);

        void handleStopOceanCaptureButton(boolean show);

        void handleCaptureFrequencyTimerVisibility(boolean show);

        void updateCaptureFrequencyTimer(int count);

        void handleFocusPanelViewVisibility(boolean show);

        void setCaptureCountTextVisibility(int visibility);

        void setFrequencySetting(boolean status);

        void showTipsButton(boolean show);

        boolean isCaptureFrequencyViewVisible();

        void clear();
    }

    /**
     * Actions the view triggers on clicks, plus reads of the frequency and shooting mode settings
     * that the view uses to choose labels and looks.
     */
    interface Presenter extends AbstractLabsContract.Presenter {
        void handleProFocusButtonClicked();

        void startCaptureFrequency();

        boolean getCaptureFrequencyEnabledStatus();

        void stopCaptureFrequency();

        int getFrequencySetting();

        void setFrequencySetting(int position);

        void stopOceanCapture();

        /**
         * The three create... methods pair each child view with its presenter; OceanModeView calls
         * all three before it initializes those child views.
         */
        void createCaptureFrequencyPresenter(CaptureFrequencyView view);

        void createFloatingControlPanelPresenter(FloatingControlPanelView view);

        void createFloatingFocusControlPanelPresenter(FloatingFocusControlPanelView view);

        void onInitialize();

        void showInfoPopup();

        int getShootingModeSetting();

        PreviewAreaInfo getPreviewAreaInfo();

        @Override
        void retainAutoShutterSpeedAndISOValues();
    }
}
