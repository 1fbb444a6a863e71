package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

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
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider.ZoomSliderContract;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * The interface Zoom contract.
 */
public interface ZoomContract {
    /**
     * The interface View.
     */
    interface View extends BaseContract.View<Presenter>,
            FoldBaseContract.View<Presenter>,
            ZoomManager {
        /**
         * The View is itself the ZoomManager, so callers that hold a ZoomManager reach this view.
         */
        void cancelZoomTransitionAnimation();

        /**
         * Changes the lens button.
         *
         * @param fromZoomLevel the from zoom level
         * @param toZoomLevel   the to zoom level
         * @param event         What this lens change event is
         */
        boolean changeLensButton(int fromZoomLevel, CameraContext.InputType event,
                int toZoomLevel);

        GuidelinesBinding getGuidelineKeyScreenBinding();

        ConstraintLayout getMainConstraintLayout();

        void handleZoomTextPosition(boolean fadeInOut);

        void hideLensButton(int level, Runnable endRunnable);

        void hideZoomShortcut();

        /**
         * Initialize the lens shortcut list
         */
        void initializeLensShortcutList(final List<CommandId> commandList, int currentZoomValue);

        /**
         * Initialize the shortcut list
         */
        void initializeShortcutList(final List<CommandId> commandList, int currentZoomValue);

        /**
         * Overload of the list form above that takes the preview area instead of the current zoom
         * value.
         */
        void initializeShortcutList(final List<CommandId> commandList, final PreviewAreaInfo area);

        /**
         * Initialize the zoom slider
         */
        void initializeSlider(Map<Range<Integer>, Integer> zoomRatio);

        /**
         * The zoom slider is Scrolling by fling
         */
        boolean isFlingScroll();

        boolean isZoomSliderFocused();

        boolean isZoomTransitionAnimationAvailable();

        void notifyZoomLensTypeTextVisibilityChanged(boolean visible);

        void refreshChildViewVisibility();

        void refreshExtendPosition();

        /**
         * This form takes the current level. The next one takes the preview area in its place.
         */
        void refreshLensButton(List<ZoomLensData> levels, IntTriple currentLensTypes,
                int currentLevel, int position);

        void refreshLensButton(List<ZoomLensData> levels, IntTriple currentLensTypes,
                PreviewAreaInfo area, int position);

        void removeLensButton();

        /**
         * Remove the zoom auto hidden message.
         */
        void removeZoomAutoHideMessage();

        /**
         * Reset the zoom slider base line position
         */
        void resetBaseLine(int setZoomRatio);

        void resetChildView();

        void resetLocalVariable();

        void resetShortcutCommandIdList();

        /**
         * Restart the zoom auto hidden message.
         */
        void restartZoomAutoHideMessage();

        void restartZoomSliderUnfocusedTimer(final long delay);

        void restartZoomTextHideRunnable();

        /**
         * Scroll the zoom slider by pixel
         */
        void scrollSliderByPixel(int pixel);

        /**
         * Scroll the zoom slider to the given zoom value
         */
        void scrollSliderByZoomValue(int zoomValue);

        /**
         * Set the zoom slider guide line offset
         */
        void setGuidelineOffset(float offset);

        void setIgnoreScrollEvent(boolean isIgnoredScrollEvent);

        void setLensBackground(int drawableId);

        void setShortcutBackground(int color);

        /**
         * The checker reads engine and mode state at call time, so ask it per event rather than
         * caching its answers.
         */
        void setZoomConditionChecker(ZoomConditionChecker conditionChecker);

        /**
         * Sets the zoom properties.
         *
         * @param zoomCategory the zoom category
         * @param supportUi    the support ui
         * @param positionType the position type
         */
        void setZoomProperty(final ZoomCategory zoomCategory,
                final EnumSet<ZoomSupportUi> supportUi, final ZoomPositionType positionType);

        void setZoomSliderFocused(boolean isZoomSliderFocused);

        void showZoomLensShortcut();

        void showZoomShortcut();

        /**
         * Show the zoom slider
         */
        void showZoomSlider(int keyEventKeyCode);

        void showZoomText(final int currentZoomValue);

        void speakZoomTts(int currentZoomRatio);

        void startZoomTransition(int currentZoomLevel, int nextZoomLevel);

        /**
         * Preview-area overloads below take a PreviewAreaInfo, and their twins take a level,
         * colour or value.
         */
        void updateBlackAreaInfo(PreviewAreaInfo area);

        /**
         * Update lens background image that matches show preview mode.
         *
         * @param currentLevel the current level
         */
        void updateLensBackground(int currentLevel, boolean fromUser);

        /**
         * Update lens background image that matches preview ratio.
         *
         * @param area the preview information
         */
        void updateLensBackground(PreviewAreaInfo area);

        /**
         * Update the additional surface layout of the feature settings
         *
         * @param backgroundColorId the background color
         */
        void updateShortcutBackground(int backgroundColorId);

        /**
         * Update the additional surface layout of the feature settings
         *
         * @param area the pixel size information of the preview
         */
        void updateShortcutBackground(PreviewAreaInfo area);

        /**
         * Updates the button in zoom shortcut.
         *
         * @param zoomValue the zoom value
         */
        void updateShortcutButton(int zoomValue);

        void updateSliderBackground(int position, int radius);

        void updateZoomLensShortcutButton(int zoomValue);

        /**
         * Update the position and background of the zoom slider
         *
         * @param area the area
         */
        void updateZoomSliderBackground(PreviewAreaInfo area);

        /**
         * Update the zoom size text
         *
         * @param setZoomValue the zoom value
         */
        void updateZoomText(final int setZoomValue);

        /**
         * Update the background of the zoom message text
         *
         * @param backgroundColorId the background color
         */
        void updateZoomTextBackground(int backgroundColorId);

        /**
         * Update the position and background of the zoom message text
         *
         * @param area the area
         */
        void updateZoomTextBackground(PreviewAreaInfo area);

        void updateZoomValue(int zoomValue);

        /**
         * Rearrange view position to match preview area and orientation
         */
        void updateZoomView();
    }

    /**
     * The interface Presenter.
     */
    interface Presenter extends BaseContract.Presenter,
            FoldBaseContract.Presenter {
        /**
         * Sub-presenters are obtained from this presenter by passing in their view.
         */
        ZoomLensListContract.Presenter getZoomLensListPresenter(
                ZoomLensListContract.View view);

        ZoomSliderContract.Presenter getZoomSliderPresenter(
                ZoomSliderContract.View view);

        boolean isQuickSettingPopupVisible();

        boolean isScaleAvailable();

        boolean isStartAnimationRequired();

        boolean isZoomTextHideNeeded();

        void onAnimationValueChanged(int value);

        void onBottomGuideLineChanged();

        void onFlingScrollEnd();

        /**
         * The int comes first and the input type second.
         */
        boolean onGestureEventRequested(int from, CameraContext.InputType to);

        void onLensButtonToSliderChangeRequested();

        /**
         * Invoked when level button (explicit and extended) are clicked.
         *
         * @param level              the level value assigned to the buttons
         * @param currentPositionType the level position type (left, center, right)
         */
        void onLevelButtonClick(int level, ZoomManager.ZoomPositionType currentPositionType,
                boolean is0pt5xLevelAvailable);

        /**
         * Set the background drawable of the zoom slider
         */
        void onRefreshBackgroundRequested(int preview, int currentZoomRatio,
                boolean fromUser);

        /**
         * Set the background drawable of the zoom slider
         */
        void onRefreshBackgroundRequested(ZoomManager.ZoomPositionType positionType,
                int currentZoomLevel);

        /**
         * Update the zoom group in the preview running state.
         *
         * @param extend whether the zoom area is extended
         */
        void onRefreshExtendArea(boolean extend);

        /**
         * Takes the same ZoomLensData list type that refreshZoom and refreshLensButton use.
         */
        void onRefreshPropertyRequested(ZoomManager.ZoomCategory category,
                EnumSet<ZoomManager.ZoomSupportUi> supportUi,
                ZoomManager.ZoomPositionType type, List<ZoomLensData> levels);

        /**
         * Reset the scale event listener
         */
        void onResetScaleEventListener();

        void onSALogControlZoomRequested(CameraContext.InputType from);

        void onSALogShortCutRequested(int currentZoomRatio);

        void onSALogStartToZoomRequested(final CameraContext.InputType from);

        void onScrollBackwardRequested();

        void onScrollChanged(int status);

        void onScrollEnd();

        void onScrollForwardRequested();

        void onScrollStart(CameraContext.InputType from);

        void onShortcutShowRequested();

        /**
         * To start zoom transition animation between one lens type and another or normal type
         * according to the current zoom level and supportability of lens.
         *
         * @param type current zoom type
         */
        void onStartZoomTransitionRequested(int type);

        boolean onTouchEventRequested();

        /**
         * Invoked when the zoom area is requested to be extended.
         *
         * @param currentZoomLabPositionType current zoom position type
         */
        void onZoomAreaExtendRequested(ZoomManager.ZoomPositionType currentZoomLabPositionType);

        /**
         * Invoked when the zoom area is reduced.
         */
        void onZoomAreaReduced();

        /**
         * fromUser separates user clicks from programmatic ones.
         */
        void onZoomButtonClick(int type, CommandId commandId, boolean fromUser);

        /**
         * Key down takes a volume value, while key up takes a key action.
         */
        void onZoomKeyDownRequested(int volume);

        void onZoomKeyUpRequested(int keyAction);

        void onZoomLensShortcutHide();

        void onZoomLensShortcutShow();

        void onZoomLevelAnimationCanceled();

        /**
         * Zoom level change animation end event listener is invoked when
         * the zooming is finished.
         */
        void onZoomLevelChangeAnimationEnd();

        /**
         * Zoom level change animation start event listener is invoked when
         * the zooming is started.
         */
        void onZoomLevelChangeAnimationStart();

        /**
         * Takes a level, while onZoomValueChangeRequested takes a value.
         */
        void onZoomLevelChangeRequested(final int textZoomLevel);

        /**
         * On zoom position type changed.
         *
         * @param type the type
         */
        void onZoomPositionTypeChanged(ZoomManager.ZoomPositionType type);

        void onZoomRestrictionToastShowRequested(final int resId);

        void onZoomShortcutHide();

        void onZoomShortcutShow();

        /**
         * Invoked when hide the zoom slider
         */
        void onZoomSliderHide(ZoomManager.ZoomCategory category, ZoomManager.ZoomPositionType type);

        void onZoomTextHide();

        void onZoomTextShow();

        void onZoomValueChangeRequested(int zoomValue);

        void refreshZoom(List<ZoomLensData> lensList);
    }
}
