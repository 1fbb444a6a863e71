/*
 * Defines the view and presenter pair for the floating zoom control. The View takes display
 * commands such as shortcut lists, slider ranges, lens buttons and zoom text. Because it extends
 * ZoomManager, it also serves as the zoom manager that other code calls. The Presenter takes the
 * user events the view reports, such as gestures, keys, scrolls, clicks and animation progress. It
 * also hands out the child presenters for the slider and lens list views, so those children are
 * wired through it. Both sides also extend the base and fold contracts.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import app.camera.data.IntTriple;

import app.databinding.GuidelinesBinding;

import android.util.Range;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.FloatZoomSliderContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public interface FloatZoomContract {

    /**
     * Extending ZoomManager means every implementation must also supply all ZoomManager members,
     * the same set EmptyFloatZoomView implements.
     */
    interface View extends BaseContract.View<Presenter>, FoldBaseContract.View<Presenter>, ZoomManager {
        /**
         * Overloaded further down with a PreviewAreaInfo in place of the position int.
         */
        void initializeShortcutList(List<CommandId> shortcutList, int currentLensPosition);
        void initializeLensShortcutList(List<CommandId> lensShortcutList, int currentLensPosition);
        void resetBaseLine(int levelButtonBaseLine);
        /**
         * Keys are Integer ranges, each mapped to one Integer value.
         */
        void initializeSlider(Map<Range<Integer>, Integer> sliderDividingRange);
        void setZoomProperty(ZoomCategory category, EnumSet<ZoomSupportUi> zoomSupportUi, ZoomPositionType positionType);
        /**
         * Two overloads: this one takes an int after the current zoom value, the next a
         * PreviewAreaInfo before it.
         */
        void refreshLensButton(List<ZoomLensData> zoomLensList, IntTriple intTriple, int currentZoomValue, int translationY);
        void refreshLensButton(List<ZoomLensData> zoomLensList, IntTriple intTriple, PreviewAreaInfo previewAreaInfo, int currentZoomValue);
        void refreshExtendPosition();
        /**
         * Unlike the other lens button methods, this one returns a boolean to its caller.
         */
        boolean changeLensButton(int zoomValue, CameraContext.InputType inputType, int selectedPosition);
        /**
         * The Runnable is handed to the implementation together with the selected position.
         */
        void hideLensButton(int selectedPosition, Runnable finishCallback);
        void setZoomSliderFocused(boolean focus);
        void updateShortcutBackground(int currentLensPosition);
        void setShortcutBackground(int currentLensPosition);
        void resetShortcutCommandIdList();
        void setGuidelineOffset(float reduceExtendGuideLineX);
        void cancelZoomTransitionAnimation();
        void removeLensButton();
        GuidelinesBinding getGuidelineKeyScreenBinding();
        void setIgnoreScrollEvent(boolean isIgnoreScrollEvent);
        boolean isFlingScroll();
        void handleZoomTextPosition(boolean layoutChange);
        void showZoomText(int currentValue);
        void restartZoomTextHideRunnable();
        void scrollSliderByPixel(int position);
        void scrollSliderByZoomValue(int currentValue);
        void updateZoomValue(int currentValue);
        void removeZoomAutoHideMessage();
        void restartZoomAutoHideMessage();
        void updateZoomText(int currentvalue);
        boolean isZoomSliderFocused();
        void updateBlackAreaInfo(PreviewAreaInfo previewAreaInfo);
        void showZoomSlider(int currentValue);
        ConstraintLayout getMainConstraintLayout();
        void updateZoomTextBackground(int zoomPreviewTextColor);
        /**
         * Overloaded on an int and on a PreviewAreaInfo; updateShortcutBackground uses the same
         * pairing.
         */
        void updateZoomTextBackground(PreviewAreaInfo previewAreaInfo);
        void updateSliderBackground(int zoomPreviewTextColor, int zoomPreviewSliderColor);
        void updateZoomLensShortcutButton(int zoomValue);
        void showZoomLensShortcut();
        void initializeShortcutList(List<CommandId> commandIds, PreviewAreaInfo previewAreaInfo);
        boolean isZoomTransitionAnimationAvailable();
        /**
         * Adds a two-int overload beside ZoomManager's startZoomTransition(int) and
         * startZoomTransition(CommandId).
         */
        void startZoomTransition(int duration, int zoomValue);
        void notifyZoomLensTypeTextVisibilityChanged(boolean layoutChange);
        void updateShortcutButton(int value);
        void updateShortcutBackground(PreviewAreaInfo mPreviewAreaInfo);
        void resetLocalVariable();
        void restartZoomSliderUnfocusedTimer(long duration);
        void updateZoomView();

        void refreshChildViewVisibility();

        void resetChildView();

        /**
         * FloatZoomConditionChecker is package-private, so only classes in this package can name
         * this parameter type when implementing the method.
         */
        void setZoomConditionChecker(FloatZoomConditionChecker zoomConditionChecker);

        void speakZoomTts(int zoomValue);
    }

    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {

        /**
         * Takes the child view and returns its presenter; the lens list getter below follows the
         * same pattern.
         */
        FloatZoomSliderContract.Presenter getZoomSliderPresenter(FloatZoomSliderContract.View slider);

        FloatZoomLensListContract.Presenter getZoomLensListPresenter(FloatZoomLensListContract.View zoomLensList);

        void onZoomShortcutShow();
        void onZoomShortcutHide();
        /**
         * Has the same shape as ZoomManager.handleGestureEvent: an int and an InputType in, a
         * boolean out.
         */
        boolean onGestureEventRequested(int gestureType, CameraContext.InputType inputType);

        void onZoomLevelChangeRequested(int level);

        void onZoomValueChangeRequested(int zoomValue);

        void onZoomKeyUpRequested(int keyCode);

        void onZoomKeyDownRequested(int keyCode);

        void onScrollForwardRequested();

        void onScrollBackwardRequested();

        void onScrollStart(CameraContext.InputType inputGestureWheelDown);

        void onScrollChanged(int currentValue);

        boolean onTouchEventRequested();

        void onShortcutShowRequested();

        void onZoomAreaExtendRequested(ZoomManager.ZoomPositionType zoomPositionType);

        void onZoomAreaReduced();

        void refreshZoom(List<ZoomLensData> zoomLensList);

        void onLensButtonToSliderChangeRequested();

        /**
         * Takes the same category, UI set and position type as ZoomManager.refreshProperty, but
         * with a ZoomLensData list in place of a holder and checker.
         */
        void onRefreshPropertyRequested(ZoomManager.ZoomCategory category, EnumSet<ZoomManager.ZoomSupportUi> zoomSupportUi, ZoomManager.ZoomPositionType zoomPositionType, List<ZoomLensData> zoomLensList);

        boolean isScaleAvailable();

        void onScrollEnd();
        void onRefreshExtendArea(boolean layoutChange);

        void onZoomRestrictionToastShowRequested(int messageId);

        boolean isZoomTextHideNeeded();

        void onAnimationValueChanged(int animationValue);

        void onSALogStartToZoomRequested(CameraContext.InputType inputType);
        void onSALogControlZoomRequested(CameraContext.InputType inputType);

        void onRefreshBackgroundRequested(int zoomPreviewTextColor, int zoomPreviewSliderColor, boolean invisible);

        boolean isQuickSettingPopupVisible();

        void onFlingScrollEnd();

        void onLevelButtonClick(int selectedLensPosition, ZoomManager.ZoomPositionType zoomPositionType, boolean invisible);

        boolean isStartAnimationRequired();

        void onZoomTextShow();
        void onZoomTextHide();

        void onSALogShortCutRequested(int inputValue);

        void onZoomLensShortcutShow();
        void onZoomLensShortcutHide();
        void onResetScaleEventListener();

        void onZoomButtonClick(int currentLensPosition, CommandId commandId, boolean b);

        void onBottomGuideLineChanged();

        void onStopTransientZoomingRequested();

        void onStartTransientZoomingRequested();

        void onStartZoomTransitionRequested(int currentLevel);

        void onZoomPositionTypeChanged(ZoomManager.ZoomPositionType zoomPositionType);

        void onZoomLevelAnimationCanceled();

        void onZoomLevelChangeAnimationStart();

        void onZoomLevelChangeAnimationEnd();

        void onZoomSliderHide(ZoomManager.ZoomCategory lastCategory, ZoomManager.ZoomPositionType lastPositionType);
    }
}
