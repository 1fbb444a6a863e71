/*
 * Callbacks a lab uses to drive the surrounding pro-mode interface. LabBuilderDispatcher passes
 * one into every lab factory. Through it a lab applies ISO and shutter-speed ranges and registers
 * sensor-info listeners for the floating control panel, ND filter and virtual reflector. It can
 * also show or hide panels, the histogram, indicators and help text, refresh sliders and zoom, and
 * set button text.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs;

import android.util.Range;

import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerContract;

public interface LabsMenuEventListener {
    /**
     * Both range setters take integer ranges; the matching refresh methods below take no
     * arguments.
     */
    void applyIsoRange(Range<Integer> isoRange);
    void applyShutterSpeedRange(Range<Integer> shutterSpeedRange);

    void setFloatingControlPanelSensorInfoEventListener(IFloatingControlPanel.FloatingControlPanelInfoEventListener listener);

    void setNdFilterSensorInfoEventListener(Engine.NdFilterSensorInfoEventListener listener);

    void hideCollapsedPanel();

    void showCollapsedPanel();

    void hideControlAndFocusPanel();

    void showControlPanel();

    void hideControlPanel();

    void showHistogram();

    void hideHistogram();

    void refreshIndicators(boolean needInit);

    void onExclusiveViewVisibilityChanged(ExclusiveViewId exclusiveViewId, boolean visibility);

    void refreshIsoSliderRange();

    void refreshShutterSpeedSliderRange();

    void hideActiveSlider(ProSliderContainerContract.SliderAnimationType sliderAnimationType);

    void updateFalseColorVisibility();

    void refreshZoomProperty();

    /**
     * Takes an array of item ids, as does onLabsShootingModeSettingsUpdate, which also takes a
     * flag for whether a slide is needed.
     */
    void hideCollapsedPanelItemIdList(int[] itemIdList);

    void onUpdateExposureValueButtonRequested(int exposure);

    void onUpdateResetButtonRequested();

    void handleProFocusButtonVisibility(boolean isVisible);

    void handleProTipsIconVisibility(boolean isVisible);

    void handleOceanCaptureFinished();

    void handleFlexControlPanelVisibility(boolean isShow);

    void onLabsShootingModeSettingsUpdate(int[] litItemIdList, boolean isSlideNeeded);

    void setProButtonText(int itemId, String text);

    void handlePresetLayoutVisibility(boolean show);

    void showControlPanelAndQuickSetting();

    void hideCaptureHelpText();

    void showAstroPortraitCaptureHelpText();

    void hideAstroPortraitCaptureHelpText();

    /**
     * Only this method and isIndicatorHideNeeded return a value; every other method returns void.
     */
    boolean isAstroPortraitCaptureHelpTextVisible();

    boolean isIndicatorHideNeeded();

    void setVirtualReflectorSensorInFoEventListener(Engine.VirtualReflectorSensorInfoEventListener sensorInFoEventListener);
}
