/*
 * Contract between the labs menu view and its presenter. The view holds a presenter and hosts one
 * root lab view. The presenter covers showing and hiding the lab view, availability queries,
 * preview and activation lifecycle hooks, capture events, input handling, and several toast and
 * button visibility controls.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs;

import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Capability;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView;

import java.util.Map;

public interface LabsMenuContract {

    /**
     * The presenter type is a generic parameter, but LabsMenuView implements this interface raw
     * and accepts a plain Presenter.
     */
    interface View<P extends Presenter> {

        void setPresenter(P presenter);

        /**
         * In LabsMenuView, adding a lab view replaces whatever lab view was hosted before.
         */
        void addView(AbstractLabsView labsRootView);
    }

    interface Presenter {

        /**
         * The boolean records whether a settings button opened the view; hiding takes a flag for
         * the volume key instead.
         */
        void showLabView(boolean bySettingButton);

        void hideLabView(boolean byVolumeKey);

        boolean isLabsToastMessageVisible();

        /**
         * Takes an int visibility, while the sky guide and astro brightness setters take booleans.
         */
        void setLabsToastMessageVisibility(int visibility);

        boolean isExposureMonitorAvailable();

        boolean isNDFilterViewVisible();

        void setSkyGuideButtonVisibility(boolean visibility);

        void setAstroBrightnessToastVisibility(boolean isVisible);

        boolean isAstroBrightnessToastVisible();

        void showLabsToastMessage(boolean isOnResume);

        boolean isStopShootingAvailable();

        boolean isShootingAvailable();

        boolean isZoomAvailable();

        boolean isTimerAvailable();

        void initLab();

        /**
         * The preview hooks come in pairs. This one receives the camera id, its capability and the
         * engine's initial maker settings, and onStartPreviewCompleted takes no arguments.
         */
        void onStartPreviewPrepared(int cameraID, Capability cap, Engine.MakerSettings cameraInitialSetting);

        void onStartPreviewCompleted();

        /**
         * Activation receives the Engine, and onInactivate takes nothing, so any engine reference
         * must be obtained here.
         */
        void onActivate(Engine engine);

        void onInactivate();

        void onOrientationChanged(int orientation);

        void stopCapture();

        boolean onPreviewTouch(MotionEvent event);

        void retainAutoShutterSpeedAndISOValues();

        void handleLabViewsWithFalseColor();

        void handleShutterSpeedIsoChangeOnResetProSetting();

        /**
         * The capture-event hooks here and below cover requested, started, completed, shutter
         * received, stopped and cancelled. Only handleShutterButtonClick returns a value and takes
         * an input type.
         */
        void handleCaptureRequested();

        void handleCaptureStarted();

        boolean handleShutterButtonClick(CameraContext.InputType inputType);

        void handleCaptureCompleted();

        void handleShutterReceived();

        void handleCaptureStopped();

        void handleCaptureCancelled();

        void onHistogramIndicatorRefreshed(boolean indicatorTailAnimationEndState);

        boolean isCaptureHelpTextNeeded();

        boolean isRightButtonVisibilityNeeded();

        boolean isLabFeatureSupported();

        boolean isContinuousCaptureInProgress();

        boolean isLabViewVisible();

        boolean isLabEntryAndTipButtonVisibilityNeeded();

        void onShutterProgressWheelAnimationEnd();

        boolean isHideAnimationRunning();

        boolean isAstroProcessingAnimationRunning();

        boolean isAstroShutterButtonVisible();

        boolean isMultiExposureImageEditorVisible();

        void setLabsToastMessageText();

        void setLabsToastMessage(boolean isFrontCamera);

        boolean isAstroShutterEnabled();

        /**
         * Returns a string-to-string map of custom dimensions for the lab.
         */
        Map<String, String> updateCustomDimensionForLab();

        boolean isLabPreviewTouchNeeded();

        /**
         * Volume-key handling is split in two: this method takes a key code and an event, and
         * isVolumeKeyHandled answers for a key code alone.
         */
        boolean handleFloatingSliderWithVolumeKey(int keyCode, int event);

        boolean isVolumeKeyHandled(int keyCode);

        void showApertureDot(float showApertureDot);

        boolean isSliderDisabled(int sliderId);

        /**
         * There are two back-navigation entry points, handleBackInvoked and onBackInvoked, and
         * each returns a boolean.
         */
        boolean handleBackInvoked();

        boolean onBackInvoked();

    }
}
