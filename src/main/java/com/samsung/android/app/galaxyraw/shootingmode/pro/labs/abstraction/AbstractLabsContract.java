/*
 * Declares the paired view and presenter interfaces for a labs panel, each extending the matching
 * fold-base contract. The view is generic in its presenter type, so a sub-contract can bind its
 * own presenter and get a typed setPresenter. The view side covers inflating and initializing the
 * panel, showing and hiding it with optional animation, guideline and toast layout, and routing
 * preview touches and volume keys. The presenter side covers activation, capture lifecycle
 * callbacks, availability checks and back handling. No behavior lives here, so implementations
 * decide the order in which these calls arrive.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction;

import app.databinding.GuidelinePreviewBinding;
import app.databinding.GuidelinesBinding;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;

import java.util.Map;

public interface AbstractLabsContract {

    /**
     * P is fixed by each sub-contract, so setPresenter below accepts only that presenter type.
     */
    interface View<P extends Presenter> extends FoldBaseContract.View<P> {

        /**
         * The flag here chooses animated or immediate display, while the presenter's showLabView
         * takes a resume flag instead.
         */
        void showLabView(boolean showAnimation);

        void hideLabView(boolean hideAnimation);

        void enableLabMenu();

        boolean isLabViewVisible();

        boolean isMultiExposureImageEditorVisible();

        boolean isNDFilterViewVisible();

        GuidelinesBinding getGuidelineKeyScreenBinding();

        /**
         * Presenter declares the same method with the same int degree parameter.
         */
        void onOrientationChanged(int degree);

        ConstraintLayout getMainConstraintLayout();

        GuidelinePreviewBinding getGuidelinePreviewBinding();

        /**
         * Receives the transition state together with two rectangles: the preview size and the
         * anti-cut preview frame size.
         */
        void updatePreviewGuideLine(PreviewTransitionManager.TransitionState state, Rect previewSize, Rect previewFrameSizeAntiCut);

        boolean isLabPreviewTouchNeeded();

        boolean onPreviewTouch(MotionEvent event);

        void setPresenter(P presenter);

        void updateLabsMenuPhoneLayout();

        void refreshMenuSettings();

        ViewVisibilityEventManager.ViewId getLabMenuViewId();

        boolean isAstroShutterButtonVisible();

        boolean isAstroProcessingAnimationRunning();

        boolean handleVolumeKeyPressed(int volumeDirection);

        /**
         * Presenter declares the same method, so either side can be asked about the hide
         * animation.
         */
        boolean isHideAnimationRunning();

        void initialize();

        boolean isAstroShutterEnabled();

        void setSkyGuideButtonVisibility(boolean visible);

        void handleAstroBrightnessToastPosition();

        boolean handleFloatingSliderWithVolumeKey(final int direction, int orientation);

        /**
         * Takes a Context, unlike the parameterless initialize above; the shown code does not fix
         * the order of the two calls.
         */
        void inflateView(Context context);

        ExclusiveViewId getExclusiveViewId();

        void setLabsToastMessage(boolean visible);

        /**
         * The entry-point visibility arrives as a String, not as a boolean or an int visibility
         * constant.
         */
        void setLabToastMessagePadding(String entryPointVisibility);

        void updateLabsToastBackground();

        boolean isVisible();

        void onLabToastButtonClicked();

        boolean isLabsToastMessageVisible();

        void cancelLabToastAnimation();
        void showLabsToastMessage(boolean isStartActivity);

        void setShowToastAnimationNeeded(boolean isNeeded);

        void setLabsToastMessageText(SpannableString toastMessage);

        void setLabsToastMessageVisibility(int visibility);

        boolean isAstroBrightnessToastVisible();

        void handleLabsToastMessagePosition();
        void setAstroBrightnessToastVisibility(boolean isVisible);
        void updateBackground(boolean clear);
    }

    /**
     * Sub-contracts, such as the astro portrait one, add their own presenter methods on top of
     * these.
     */
    interface Presenter extends FoldBaseContract.Presenter {
        void hidePopupIfVisible(PopupLayerManager.PopupId popupId);

        void handleShowLabViewOnAnimationStart();

        void showLabView(boolean resume);

        void handleHideLabViewOnAnimationEnd();

        void hideLabView(boolean pause);

        boolean isLabEntryAndTipButtonVisibilityNeeded();

        void handleShutterSpeedIsoChangeOnResetProSetting();

        boolean isRightButtonVisibilityNeeded();

        void onCollapseRequested();
        void onInActivate();

        void onActivate();

        void onCloseButtonClicked();

        boolean handleBackInvoked();

        void showApertureDot(float currentTime);

        Rect getPreviewRect();

        void hideQuickSettingIndicatorSubList();

        void showInitDialog();

        void hideUdcRestrictionToast();

        CommandId executeShutterSettings();

        boolean handleShutterButtonClick(CameraContext.InputType inputType);

        void stopCapture();

        boolean isShootingAvailable();

        boolean isStopShootingAvailable();

        boolean isZoomAvailable();

        boolean isTimerAvailable();

        void handleProControlPanelItemVisibility();

        boolean isHideAnimationRunning();

        void retainAutoShutterSpeedAndISOValues();

        boolean isSliderDisabled(int sliderType);

        boolean onBackInvoked();

        boolean isContinuousCaptureInProgress();

        boolean isLabViewTranslationNeeded();

        boolean isCaptureHelpTextNeeded();

        /**
         * Five callbacks cover the capture lifecycle (requested, started, completed, cancelled and
         * stopped), next to handleShutterReceived and the progress-wheel end callback.
         */
        void handleCaptureRequested();

        void handleCaptureStarted();

        void handleCaptureCompleted();

        void handleCaptureCancelled();

        void handleCaptureStopped();

        void onStartPreviewCompleted();

        void onShutterProgressWheelAnimationEnd();

        void handleShutterReceived();

        boolean isExposureMonitorAvailable();

        boolean isLocatedPanelArea();

        void handleLabFeatureVisibilityChanged(boolean isVisible);

        void onLabToastVisibilityChanged(boolean labsViewVisibility);

        void setLabsToastMessageText();

        void onLabsPreviewTouch();

        void onOrientationChanged(int degree);

        /**
         * Returns a map with String keys and String values.
         */
        Map<String,String> updateCustomDimensionForLab();

        CameraSettings.Key getCurrentLabKey();
    }
}
