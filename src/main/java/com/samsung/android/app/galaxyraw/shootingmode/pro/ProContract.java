/*
 * Defines both sides of the Pro shooting mode screen: a View that shows, hides, positions and
 * reports the state of panels, sliders, presets, histogram, timers and help text, and a Presenter
 * that takes touches, clicks, slider changes and animation callbacks and creates the presenters of
 * the child panels. Each create...Presenter method takes the child's own View contract, so the
 * child view must exist before its presenter is created. AnimationType is the animation argument
 * of the preset list calls on the View side.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import android.graphics.Rect;
import android.util.Range;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract;
import com.samsung.android.app.galaxyraw.shootingmode.abstraction.AbstractShootingModeContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.FlexControlPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.histogram.HistogramContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel.CollapsedPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.expandedpanel.ExpandedPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.createPreset.CreatePresetContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton;
import com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer.VolumeSliderContainerContract;

/**
 *  프로 모드 Contract
 */
public interface ProContract {
    /**
     * Binds the base View's type parameter to this contract's Presenter, so an implementation is
     * paired with ProContract.Presenter and not with just any shooting mode presenter.
     */
    interface View extends AbstractShootingModeContract.View<Presenter> {
        @Override
        int getOrientation();
        boolean isLaidOut();
        /**
         * Child view and tips button backgrounds each come as an init and an update call taking
         * PreviewAreaInfo, the same type the Presenter returns from getPreviewAreaInfo.
         */
        void initChildViewBackground(PreviewAreaInfo previewAreaInfo);
        void updateChildViewBackground(PreviewAreaInfo previewAreaInfo);
        void setPreviewRect(Rect previewRect);
        void showCaptureHelpText();
        void hideCaptureHelpText();
        int getCaptureHelpTextBottom();
        void showAstroPortraitCaptureHelpText();
        void hideAstroPortraitCaptureHelpText();
        void showStabilityIndicator();
        void hideStabilityIndicator();
        void updateStabilityIndicatorPreview(PreviewAreaInfo previewAreaInfo);
        /**
         * showCountDownTimer takes a time and an animation flag, while updateAstroTimerText takes
         * only a seconds value; the count down and astro timers have separate hide calls.
         */
        void showCountDownTimer(int time, boolean animation);
        void updateAstroTimerText(int timerSeconds);
        void hideCountDownTimer();
        void hideAstroCaptureTimer();
        void hideVolumeSlider();
        void initProTipsButtonBackground(PreviewAreaInfo previewAreaInfo);
        void updateProTipsButtonBackground(PreviewAreaInfo previewAreaInfo);
        void requestProControlPanelAnimation(boolean animation);

        void showExpandedPanel();
        void hideExpandedPanel();

        /**
         * A slider is shown by its int id, but hideActiveSlider takes no slider id; its animation
         * type comes from ProSliderContainerContract, not from this contract's AnimationType, and
         * it also takes a duration.
         */
        void showProSlider(int sliderId);
        void hideActiveSlider(ProSliderContainerContract.SliderAnimationType animationType, int duration);
        void updateProSliderContainerBackgroundVisibility(boolean isVisible);

        void setPresetLayoutVisibility(boolean isVisible);
        void setProControlPanelVisibility(boolean isVisible);
        void showPresetCreateView();
        void hidePresetCreateView();
        void updatePresetListButton(boolean isPresetMode);
        void updatePresetButtonBackground(boolean isUnselected);

        /**
         * The Presenter separately declares isPresetAddButtonEnabled and
         * onAddPresetButtonClicked(boolean), the latter with an extra isFront flag that this
         * View-side click method lacks.
         */
        void enableAddPresetButton(boolean isEnable);
        void onAddPresetButtonClicked();

        /**
         * The ratio is a float, so a caller computing 4 / 3 in integer arithmetic sends 1.0f;
         * writing 4f / 3f gives about 1.333f.
         */
        void setPhotoItemGuideLine(float aspectRatio);

        /**
         * Histogram listeners, position and visibility are separate calls; the Presenter declares
         * onHistogramVisibilityChanged and updateHistogramVisibility for the same feature.
         */
        void setHistogramListeners();
        void updateHistogramPosition();
        void showHistogram();
        void hideHistogram();
        int getSliderTop();
        int getControlPanelPosition();
        void showProControlPanel();
        boolean isLocatedPanelArea();
        void handleCollapsedPanelItemClick(int actionType);
        int showControlPanel();
        void hideControlPanel();

        /**
         * android.util.Range is inclusive at both ends, so a range of 100 to 3200 lets a slider
         * reach 100 and 3200 themselves; the refresh calls take no range argument at all.
         */
        void applyIsoRange(Range<Integer> range);
        void refreshIsoSliderRange();
        void applyShutterSpeedRange(Range<Integer> range);
        void refreshShutterSpeedSliderRange();
        /**
         * Both preset list calls take AnimationType, so each caller chooses NONE, ALPHA,
         * ALPHA_MOVE or SLIDER_ANIMATION_TYPE per call.
         */
        void onPresetButtonClick(AnimationType animationType);
        void hidePresetListView(AnimationType animationType);
        void showTipsButton(int mode);
        void hideTipsButton();
        boolean isSliderVisible();
        void setActiveProControlPanelItem(int actionType);
        void hideActiveControlPanelItem();
        void updateCollapsedPanelBackground();
        void setVolumeSliderContainerVisibility(boolean isVisible);
        void setProButtonText(int actionType, String label);
        boolean isSliderScrolling();
        /**
         * The final on the array parameter binds no implementation, and it does not stop the
         * callee from changing the array's elements.
         */
        void updateHistogram(final int[] histogram, int maxHistValue);
        void updateFalseColorBar(boolean isFalseColor);
        void hideFocusControlPanel();
        void handleProFocusButtonVisibility(boolean isVisible);
        void updateFlexControlPanelVisibility(boolean isVisible);
        void refreshFocusMenu();
        void updateFocusButton(String text, int mode, boolean isEnabled);
        void updateProgressShutterShrinkState(boolean isShrink);
        void hideProcessingShutter(boolean withAnimation);
        /**
         * These boolean queries let the Presenter ask the View for the current state of each
         * panel, slider, indicator and help text.
         */
        boolean isControlPanelVisible();
        boolean isPresetListVisible();
        boolean isVolumeSliderVisible();
        boolean isFlexControlPanelVisible();
        boolean isFlexControlPanelExpanded();
        void handleFlexControlPanelItemStateForLabsSetting(boolean isLabsVisible);
        boolean isFocusControlPanelVisible();
        boolean isCreatePresetViewVisible();
        boolean isHistogramIndicatorVisible();
        boolean isVirtualApertureSliderVisible();
        boolean isCaptureHelpTextVisible();
        boolean isAstroPortraitCaptureHelpTextVisible();
        void hidePanel();
        void showFocalLengthTips(int lensId, boolean isOpticalZoom, int lensAngle);
        /**
         * For the processing animation started here, the Presenter declares
         * onProcessingAnimationCompleted.
         */
        void startProcessingAnimation(boolean isComposition);
        void showProcessingShutter();
        boolean isProcessingShutterVisible();
        void inflateStubView();
        void resetProView();
        void showCollapsedPanel();
        void handleProTipsIconVisibility(boolean isVisible);
    }

    /**
     * Extends the shared shooting mode Presenter; the methods below add Pro mode events, queries
     * and child presenter creation.
     */
    interface Presenter extends AbstractShootingModeContract.Presenter {
        void onOrientationChanged(int orientation);
        int getLensCount();
        boolean onPreviewTouch(MotionEvent e);
        /**
         * Background show and hide take the same pair of arguments, a bottom relative layout id
         * and a continuous shot flag, so one call site can pass identical values to either.
         */
        void showBackground(int bottomRelativeLayoutId, boolean isContinuousShot);
        void hideBackground(int bottomRelativeLayoutId, boolean isContinuousShot);
        void onPanelItemClicked(int panelItemId);
        /**
         * ControlPanelState is also the argument of setControlPanelBackgroundVisibility at the end
         * of this interface.
         */
        void onControlPanelStateChanged(ProControlPanelContract.ControlPanelState controlPanelState);
        void onCloseButtonClicked();
        void onOutsideTouch();
        void onControlPanelItemClickWithLabPopup();
        boolean isExposureMenuActive();
        void onCollapsedPanelShown();
        void onCollapsedPanelHide();

        // Expanded Panel
        void onExpandedPanelItemClicked(int panelItemId);
        /**
         * Expanded panel animation is reported at start with an actionType and at finish with no
         * argument; isStartAnimationRequired is a separate query.
         */
        void onExpandedPanelAnimationStarted(int actionType);
        void onExpandedPanelAnimationFinished();
        boolean isStartAnimationRequired();

        void onPresetButtonClicked();
        void handlePresetOnOrientation();
        void onAddPresetButtonClicked(boolean isFront);
        void onProTipsButtonEvent(ProTipsButton.ProTipsButtonEventListener.EventId eventId);
        int getProTipsButtonType();
        boolean isPresetAddButtonEnabled();
        void onItemSelected(int panelItemId, boolean isMenu);

        // Control panel
        void onSliderValueChanged(int panelItemId, int value);
        void onActiveSliderIdChanged(int prevItemId, int activeItemId);
        /**
         * The final on isDefault has no effect on implementations, which may declare the parameter
         * without it.
         */
        void onSliderAutoButtonClicked(int panelItemId, final boolean isDefault);
        void onSliderMultiButtonClicked(int panelItemId);
        void onProControlPanelItemClicked(int panelItemId);
        void handleApertureButtonState();
        /**
         * Each create method takes one child View contract; the flex mode control panel one is
         * declared further down as createFlexModeControlPanelPresenter.
         */
        void createCollapsedPanelPresenter(CollapsedPanelContract.View view);
        void createExpandedPanelPresenter(ExpandedPanelContract.View view);
        void createProSliderContainerPresenter(ProSliderContainerContract.View view);
        void createVolumeSliderPresenter(VolumeSliderContainerContract.View view);
        void createPresetContainer(CreatePresetContract.View view);
        void createPresetListPresenter(PresetListContract.View view);
        void createHistogramPresenter(HistogramContract.View view);
        void createProControlPanelPresenter(ProControlPanelContract.View view);
        void createLabsMenuPresenter(LabsMenuContract.View view);
        void createFocusControlPanelPresenter(FocusControlPanelContract.View view);
        void showLabView();
        void hideLabView(boolean isAnimationRequired);
        boolean isLabViewVisible();
        boolean isLabMenuActive();
        boolean isFocusbuttonVisibilityRequired();
        void updateIndicatorPosition();
        void onHistogramIndicatorRefreshed(boolean isHistogram);
        void onProFocusControlPanelVisibilityChanged(boolean isVisible);
        boolean isVolumeSliderValueChangeNeedToHandle(int panelItemId, int value);
        void updateVoiceIndicatorPosition();
        void createFlexModeControlPanelPresenter(FlexControlPanelContract.View view);
        void onHistogramVisibilityChanged(boolean isVisible);
        void updateHistogramVisibility();
        void onProControlPanelVisibilityChanged(boolean isVisible);
        void hideFlexControlPanelSlider();
        void hideQuickSettingIndicatorSubList();
        void onLabsPreviewTouch();
        void hideTipsPopup();
        boolean isAstroEnabled();
        boolean isAstroCapturing();
        void stopAstroCapture();
        boolean isLabsHideAnimationRunning();
        void updateVirtualApertureShutterProgress(boolean isZoomOn, float progressDegree);
        void updateVirtualApertureLottieView(CenterButtonContract.ApertureShutterButtonState state);
        boolean isVirtualApertureEnabled();
        void sendTipsVisibilityEvent(boolean isEnable);
        /**
         * Returns the PreviewAreaInfo type that the View's init and update background methods
         * take.
         */
        PreviewAreaInfo getPreviewAreaInfo();
        void handleIndicatorVisibility();
        void onProSliderScrollStart(int activeViewIndex);
        void onProcessingAnimationCompleted();

        void showVirtualApertureEnableHelpToast();
        void onLabToastVisibilityChanged(boolean isVisible);
        void resetProSetting();
        boolean isContinuousCaptureInProgress();
        boolean isLabPreviewTouchNeeded();

        boolean isPresetRenameActivityVisible();

        void setControlPanelBackgroundVisibility(ProControlPanelContract.ControlPanelState controlPanelState);
    }

    /**
     * Taken by onPresetButtonClick and hidePresetListView; the constant order fixes ordinal()
     * values, so reordering changes any ordinal-based use.
     */
    enum AnimationType {
        NONE,
        ALPHA,
        ALPHA_MOVE,
        SLIDER_ANIMATION_TYPE
    }
}
