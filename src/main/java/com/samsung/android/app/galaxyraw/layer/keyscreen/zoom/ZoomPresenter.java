/*
 * Drives the key-screen zoom controls. It turns pinch gestures, hardware zoom keys, remote inputs,
 * slider scrolls and lens or shortcut taps into writes of CameraSettings.Key.ZOOM_VALUE and engine
 * target zoom ratios, then pushes the resulting state back to ZoomContract.View. Zoom values are
 * integers in thousandths, so 3000 becomes a target ratio of 3.0f. onRefreshPropertyRequested is
 * the central path: it stores the category, supported UI set, position type and lens button list,
 * then rebuilds the lens buttons, shortcut lists and slider, and installs the matching layer scale
 * listener. The expected order is construction, getZoomLensListPresenter, start, one or more
 * refreshes, and finally stop.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import app.camera.data.IntTriple;
import app.camera.commandmap.CommandExecutor;
import app.camera.commandmap.CommandFactory;
import app.camera.commandmap.CommandIdMap;
import app.camera.commandmap.NoOpCommand;
import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.graphics.Rect;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.view.KeyEvent;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.HorizontalOrientationMapper;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider.ZoomSliderContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider.ZoomSliderPresenter;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScaleUpDownEventListener;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScaleZoomEventListener;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data.PresetDataController;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ZoomPresenter implements ZoomContract.Presenter, PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener, PreviewTransitionManager.PreviewTransitionStateListener, CameraSettings.ShootingModeChangedListener, ViewVisibilityEventManager.VisibilityChangeListener, GuidelineManager.GuidelineChangeListener {
    /**
     * Timeout handed to restartZoomSliderUnfocusedTimer after hardware zoom keys and remote SPen
     * or watch commands. The scroll, fling and animation-end paths pass the literal 10L instead.
     */
    private static final long KEY_EVENT_ZOOM_SLIDER_UNFOCUSED_TIMEOUT = 1000;
    private static final long ZOOM_SLIDER_UNFOCUSED_TIMEOUT = 10;

    /**
     * Lens button data from the latest refresh. getTeleZoomValue and getSecondTeleZoomValue scan
     * it, so setZoomProperty must run before any shortcut list is built.
     */
    private List<ZoomLensData> mButtonList;
    /**
     * Stays NOT_SUPPORT until the first refresh. In that state isGestureEventAvailable and
     * isTouchEventAvailable both return false, so no input changes zoom.
     */
    private ZoomManager.ZoomCategory mCurrentZoomCategory = ZoomManager.ZoomCategory.NOT_SUPPORT;
    private final Engine mEngine;
    private boolean mIsLabsToastVisible = false;
    /**
     * Stays null until refreshSliderAndShortcut first runs. After that it is either the filtered
     * lens shortcut list or an empty list when the slider is not supported, and
     * handleZoomLensShortcut relies on it being set.
     */
    private List<CommandId> mLensShortcutCommandIdList;
    /**
     * Holds the needToApplyOffset result from the end of the previous refresh. A change in that
     * result is one of the two triggers for resetBaseLine.
     */
    private boolean mIsOffsetApplied = false;
    private boolean mIsPresetListVisible = false;
    /**
     * Set for the whole body of onRefreshPropertyRequested. While it is set, isScaleAvailable
     * reports false so that scaling is refused during the rebuild.
     */
    private boolean mIsRefreshInProgress = false;
    /**
     * Replaced as a whole by setZoomProperty. Contains SLIDER, TEXT and LENS decide which controls
     * are rebuilt and which input path a remote zoom step takes.
     */
    private EnumSet<ZoomManager.ZoomSupportUi> mSupportUiSet = EnumSet.noneOf(ZoomManager.ZoomSupportUi.class);
    private ZoomManager.ZoomPositionType mZoomPositionType = ZoomManager.ZoomPositionType.NORMAL;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    /**
     * Created and stored by getZoomLensListPresenter. start forwards its own start call to this
     * presenter, so that factory method has to be called first.
     */
    private ZoomLensListPresenter mZoomLensListPresenter;
    private final ZoomContract.View mView;
    private static final String TAG = "ZoomPresenter";
    // Slider bar count for each zoom range (min, max)
    private final Map<Range<Integer>, Integer> mZoomBarCountMap = (Map<Range<Integer>, Integer>) Stream.of(new AbstractMap.SimpleImmutableEntry(new Range(500, 1000), 7), new AbstractMap.SimpleImmutableEntry(new Range(600, 1000), 7), new AbstractMap.SimpleImmutableEntry(new Range(1000, 2000), 7), new AbstractMap.SimpleImmutableEntry(new Range(1000, 4000), 14), new AbstractMap.SimpleImmutableEntry(new Range(1000, 5000), 16), new AbstractMap.SimpleImmutableEntry(new Range(2000, 3000), 3), new AbstractMap.SimpleImmutableEntry(new Range(2000, 4000), 7), new AbstractMap.SimpleImmutableEntry(new Range(2000, 5000), 9), new AbstractMap.SimpleImmutableEntry(new Range(3000, 4000), 4), new AbstractMap.SimpleImmutableEntry(new Range(3000, 5000), 5), new AbstractMap.SimpleImmutableEntry(new Range(3000, 10000), 13), new AbstractMap.SimpleImmutableEntry(new Range(4000, 5000), 2), new AbstractMap.SimpleImmutableEntry(new Range(4000, 6000), 4), new AbstractMap.SimpleImmutableEntry(new Range(4000, 8000), 7), new AbstractMap.SimpleImmutableEntry(new Range(4000, 10000), 9), new AbstractMap.SimpleImmutableEntry(new Range(5000, 10000), 7), new AbstractMap.SimpleImmutableEntry(new Range(10000, 12000), 1), new AbstractMap.SimpleImmutableEntry(new Range(10000, 15000), 3), new AbstractMap.SimpleImmutableEntry(new Range(10000, 20000), 7), new AbstractMap.SimpleImmutableEntry(new Range(10000, 25000), 10), new AbstractMap.SimpleImmutableEntry(new Range(10000, 30000), 11), new AbstractMap.SimpleImmutableEntry(new Range(20000, 30000), 3), new AbstractMap.SimpleImmutableEntry(new Range(20000, 50000), 10), new AbstractMap.SimpleImmutableEntry(new Range(30000, 100000), 14)).collect(Collectors.toMap(new HorizontalOrientationMapper(3), new HorizontalOrientationMapper(4)));

    @Override
    public void clear() {
    }

    @Override
    public LayoutState getLayoutState() {
        return this.mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public boolean isFlexModePreviewPositionTop() {
        return getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && getLayoutState().isPreviewPositionTop();
    }

    /**
     * Returns true for any lab menu value other than Integer.MIN_VALUE and 4.
     */
    public boolean isLabsSelected() {
        return (this.mCameraSettings.getLabMenu() == Integer.MIN_VALUE || this.mCameraSettings.getLabMenu() == 4) ? false : true;
    }

    @Override
    public boolean isQuickSettingPopupVisible() {
        return this.mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(PopupLayerManager.PopupId.QUICK_SETTING, PopupLayerManager.PopupId.FILE_SHARE_TOAST);
    }

    @Override
    public boolean isScaleAvailable() {
        return !this.mIsRefreshInProgress;
    }

    @Override
    public boolean isStartAnimationRequired() {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_APPLICATION_START_ANIMATION);
    }

    /**
     * True while a lab menu is selected, the pro labs toast is showing, or the pro preset list is
     * showing. The two flags come from onVisibilityChanged.
     */
    @Override
    public boolean isZoomTextHideNeeded() {
        return isLabsSelected() || this.mIsLabsToastVisible || this.mIsPresetListVisible;
    }

    @Override
    public void onAnimationValueChanged(int zoomValue) {
        this.mCameraContext.getCameraSettings().set(CameraSettings.Key.ZOOM_VALUE, zoomValue);
    }

    /**
     * Repositions the zoom backgrounds when the bottom guideline moves, and does nothing while the
     * camera context is not running. Foldable devices pass the full PreviewAreaInfo, while other
     * devices pass only the bottom pixel of the preview layout rect.
     */
    @Override
    public void onBottomGuideLineChanged() {
        if (!this.mCameraContext.isRunning()) {
            return;
        }
        if (FoldUtil.isFoldableDevice()) {
            PreviewAreaInfo previewAreaInfo = this.mCameraContext.getPreviewManager().getPreviewAreaInfo();
            this.mView.updateZoomTextBackground(previewAreaInfo);
            this.mView.updateLensBackground(previewAreaInfo);
            this.mView.updateShortcutBackground(previewAreaInfo);
            return;
        }
        int bottom = this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom;
        this.mView.setLensBackground(bottom);
        this.mView.setShortcutBackground(bottom);
    }

    /**
     * The value is logged only when the view no longer reports a fling. The displayed value is
     * then resynced from the settings, because it may lag behind the last scroll step.
     */
    @Override
    public void onFlingScrollEnd() {
        if (!this.mView.isFlingScroll()) {
            sendSaLogZoomValue();
        }
        this.mView.restartZoomSliderUnfocusedTimer(10L);
        this.mView.updateZoomValue(this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE));
    }

    /**
     * Handles discrete zoom steps from gestures and remote inputs, and returns whether the event
     * was consumed. An unavailable zoom shows the restriction popup and returns false. An ongoing
     * capture, or any event code other than 3 or 4, also returns false without any popup.
     */
    @Override
    public boolean onGestureEventRequested(int gestureEvent, CameraContext.InputType inputType) {
        if (!isGestureEventAvailable(inputType)) {
            this.mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupLayerManager.PopupId.ZOOM_RESTRICTION, R.string.zoom_restriction);
            return false;
        } else if (this.mCameraContext.isCapturing()) {
            return false;
        } else {
            if (gestureEvent != 3 && gestureEvent != 4) {
                return false;
            }
            // Inputs other than BLE SPen and watch commands move between lens buttons instead of
            // stepping the level.
            if (inputType != CameraContext.InputType.BLE_SPEN && inputType != CameraContext.InputType.WATCH_COMMAND) {
                return this.mView.changeLensButton(gestureEvent, inputType, this.mCameraContext.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE));
            }
            // isLevelZoomAvailable can itself show the restriction popup before this fallback to
            // lens switching.
            if (!isLevelZoomAvailable()) {
                return this.mView.changeLensButton(gestureEvent, inputType, this.mCameraContext.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE));
            }
            // Returns true here, so the event is consumed even though zoom does not change.
            if (!this.mCameraContext.isZoomAvailable()) {
                return true;
            }
            if (this.mView.isSliderShowing()) {
                sendSaLogControlZoom(inputType);
            } else {
                sendSaLogStartToZoom(inputType);
            }
            this.mView.restartZoomAutoHideMessage();
            this.mView.restartZoomSliderUnfocusedTimer(KEY_EVENT_ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
            // Event code 4 zooms in and code 3 zooms out. With the slider, the step is a fixed
            // pixel scroll; with only the zoom text, it is a synthetic key down and key up pair.
            int zoomIn = gestureEvent == 4 ? 1 : 0;
            if (this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.SLIDER)) {
                // Transient zooming brackets the scroll, and the displayed value is resynced from
                // the settings before the bracket closes.
                this.mEngine.startTransientZooming();
                // The step size comes from a dimension resource, with a separate value for
                // foldable devices. It is negated for zoom out, so a resource of 40.0 scrolls by
                // -40 pixels.
                int scrollPixel = (int) (FoldUtil.isFoldableDevice() ? this.mCameraContext.getContext().getResources().getDimension(R.dimen.zoom_slider_key_controllable_pixels_big_cover) : this.mCameraContext.getContext().getResources().getDimension(R.dimen.zoom_slider_key_controllable_pixels_big_window));
                if (zoomIn == 0) {
                    scrollPixel = -scrollPixel;
                }
                this.mView.scrollSliderByPixel(scrollPixel);
                this.mView.updateZoomValue(this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE));
                this.mEngine.stopTransientZooming();
            } else if (this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.TEXT)) {
                int keyCode = zoomIn != 0 ? KeyEvent.KEYCODE_ZOOM_IN : KeyEvent.KEYCODE_ZOOM_OUT;
                this.mView.handleKeyDownEvent(keyCode);
                this.mView.handleKeyUpEvent(keyCode);
            }
            return true;
        }
    }

    /**
     * Recomputes the guideline offset before the view applies the new layout. The zoom text
     * position is adjusted here on every device type except Fold.
     */
    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int orientation) {
        updateGuidelineOffset();
        if (!FoldUtil.isDeviceTypeFold()) {
            this.mView.handleZoomTextPosition(isZoomTextPositionUpdateNeeded());
        }
        this.mView.updateLayoutState(layoutState, orientation);
    }

    /**
     * Swaps the lens buttons for the slider at the current zoom value. The zoom group visibility
     * event is sent only when the slider is supported and the position type is not PRO.
     */
    @Override
    public void onLensButtonToSliderChangeRequested() {
        this.mView.hideLensButton(0, null);
        this.mView.showZoomSlider(this.mCameraContext.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE));
        this.mView.showZoomText(this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
        if (this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.SLIDER) && this.mZoomPositionType != ZoomManager.ZoomPositionType.PRO) {
            this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, true);
        }
    }

    /**
     * Sets a new engine target only when it is not skipped and differs from the stored value, for
     * example 2000 becomes a target ratio of 2.0f. The view animation runs from the stored value
     * to zoomValue either way. The shortcut is shown only for the NORMAL position type.
     */
    @Override
    public void onLevelButtonClick(int zoomValue, ZoomManager.ZoomPositionType zoomPositionType, boolean skipTargetZoomRatio) {
        if (!skipTargetZoomRatio && zoomValue != this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE)) {
            this.mEngine.setTargetZoomRatio(((float) zoomValue) / 1000.0f);
        }
        this.mView.startZoomLevelChangeAnimation(ZoomManager.ZoomCategory.LEVEL, this.mCameraContext.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE), zoomValue);
        if (zoomPositionType == ZoomManager.ZoomPositionType.NORMAL) {
            this.mView.showZoomShortcut();
        }
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
        this.mView.updateBlackAreaInfo(previewAreaInfo);
        this.mView.updateLensBackground(previewAreaInfo);
        this.mView.updateShortcutBackground(previewAreaInfo);
        this.mView.updateZoomTextBackground(previewAreaInfo);
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(Rect rect, boolean isAnimating, boolean isLensBackgroundVisible) {
        this.mView.updateLensBackground(rect.bottom, isLensBackgroundVisible);
        this.mView.updateShortcutBackground(rect.bottom);
        this.mView.updateSliderBackground(rect.bottom, this.mCameraContext.getCurrentWindowHeight());
    }

    @Override
    public void onPreviewTransitionState(PreviewTransitionManager.TransitionState transitionState, Rect rect, Rect rect2) {
    }

    /**
     * Only the NORMAL and PRO position types have a slider background to refresh; any other type
     * returns without doing anything.
     */
    @Override
    public void onRefreshBackgroundRequested(ZoomManager.ZoomPositionType zoomPositionType, int position) {
        if (!this.mCameraContext.isRunning()) {
            Log.w(TAG, "onRefreshBackgroundRequested: returned because camera context is not running");
            return;
        }
        PreviewAreaInfo previewAreaInfo = this.mCameraContext.getPreviewManager().getPreviewAreaInfo();
        switch (zoomPositionType) {
            case NORMAL:
            case PRO:
                this.mView.updateZoomSliderBackground(previewAreaInfo);
                return;
            default:
                return;
        }
    }

    /**
     * Only takes effect when zoom text is among the supported UIs.
     */
    @Override
    public void onRefreshExtendArea(boolean isExtended) {
        if (this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.TEXT)) {
            hideQuickSetting(isExtended);
        }
    }

    /**
     * Rebuilds all zoom controls for a new category, UI set, position type and lens list. Values
     * needed for comparison are read before setZoomProperty overwrites the fields: the default
     * button value, the previous position type and the base-line animation duration. The lens
     * command objects are attached before the view sees the list. The chosen scale listener and
     * the offset flag are recorded last.
     */
    @Override
    public void onRefreshPropertyRequested(ZoomManager.ZoomCategory zoomCategory, EnumSet<ZoomManager.ZoomSupportUi> enumSet, ZoomManager.ZoomPositionType zoomPositionType, List<ZoomLensData> list) {
        this.mIsRefreshInProgress = true;
        IntTriple defaultButtonValue = getDefaultButtonValue(zoomCategory);
        Log.i(TAG, "onRefreshPropertyRequested : zoomCategory=" + zoomCategory + ", supportUiSet=" + enumSet + ", zoomPositionType=" + zoomPositionType + ", defaultValue=" + defaultButtonValue + "\n  , buttonList=" + list);
        // Clamps a stored level that lies below the engine minimum on Fold devices for LEVEL and
        // SUPER_STEADY. For example, a stored 500 with a minimum of 1000 is set to 1000, and the
        // default becomes (-1, -1, 1000).
        if (FoldUtil.isDeviceTypeFold() && (zoomCategory == ZoomManager.ZoomCategory.LEVEL || zoomCategory == ZoomManager.ZoomCategory.SUPER_STEADY) && defaultButtonValue.third < this.mEngine.getMinZoomLevel()) {
            Log.i(TAG, "onRefreshPropertyRequested : default is less than min");
            this.mCameraContext.getCameraSettings().set(CameraSettings.Key.ZOOM_VALUE, this.mEngine.getMinZoomLevel());
            defaultButtonValue = new IntTriple(-1, -1, this.mEngine.getMinZoomLevel());
        }
        // An extended zoom area is collapsed and hidden when zoom becomes unsupported or the
        // position type changes. In flex horizontal mode with the preview at the bottom, the base
        // line is also reset at once.
        if ((zoomCategory == ZoomManager.ZoomCategory.NOT_SUPPORT || zoomPositionType != this.mZoomPositionType) && this.mView.isExtend()) {
            this.mView.resetChildView();
            this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, false);
            if (getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && !getLayoutState().isPreviewPositionTop()) {
                this.mView.resetBaseLine(0);
            }
        }
        this.mView.updateSliderBackground(this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom, this.mCameraContext.getCurrentWindowHeight());
        if (FoldUtil.isFoldableDevice() && this.mView.isExtend()) {
            this.mView.reduceArea();
        }
        updateZoomButtonSelectCommand(list);
        // Captured before setZoomProperty overwrites mZoomPositionType. This lets the later check
        // detect a change of position type.
        ZoomManager.ZoomPositionType previousZoomPositionType = this.mZoomPositionType;
        int baseLineAnimationDuration = getBaseLineAnimationDuration(this.mCurrentZoomCategory, zoomCategory);
        setZoomProperty(zoomCategory, enumSet, zoomPositionType, list);
        this.mView.resetLocalVariable();
        this.mView.refreshChildViewVisibility();
        // The base line moves when the position type changed or the offset rule flipped since the
        // previous refresh. It animates with duration 0 when leaving NOT_SUPPORT, and with 200
        // otherwise.
        if (previousZoomPositionType != zoomPositionType || this.mIsOffsetApplied != needToApplyOffset()) {
            this.mView.resetBaseLine(baseLineAnimationDuration);
        }
        if (FoldUtil.isFoldableDevice()) {
            this.mView.updateZoomView();
        }
        refreshLensButton(list, defaultButtonValue);
        refreshSliderAndShortcut();
        // A UI set that holds LENS alone gets the discrete up or down scale listener. Every other
        // set gets the continuous zoom listener that scrolls the slider.
        if (this.mSupportUiSet.size() == 1 && this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.LENS)) {
            registerLayerScaleUpDownEventListener();
        } else {
            registerLayerScaleEventListener();
        }
        // Saved here so the next refresh can detect whether the offset rule flipped.
        this.mIsOffsetApplied = needToApplyOffset();
        this.mIsRefreshInProgress = false;
    }

    /**
     * In flex horizontal mode with the preview on top, the bottom background is switched off.
     * Otherwise its visibility, enabled state and position all follow the arguments.
     */
    @Override
    public void onRefreshBackgroundRequested(int x, int y, boolean visible) {
        if (!this.mCameraContext.isRunning()) {
            Log.w(TAG, "onRefreshBackgroundRequested: returned because camera context is not running");
        } else if (isFlexModePreviewPositionTop()) {
            this.mCameraContext.getLayerManager().getPreviewOverlayLayerManager().enableBottomBackground(false);
        } else {
            this.mCameraContext.getLayerManager().getPreviewOverlayLayerManager().setBottomBackgroundVisibility(visible);
            this.mCameraContext.getLayerManager().getPreviewOverlayLayerManager().enableBottomBackground(visible);
            this.mCameraContext.getLayerManager().getPreviewOverlayLayerManager().setBottomBackgroundPosition(x, y);
        }
    }

    @Override
    public void onResetScaleEventListener() {
        this.mCameraContext.getLayerManager().setLayerScaleEventListener(null);
    }

    @Override
    public void onSALogControlZoomRequested(CameraContext.InputType inputType) {
        sendSaLogControlZoom(inputType);
    }

    /**
     * Shortcut taps are logged only when camera facing is 0.
     */
    @Override
    public void onSALogShortCutRequested(int zoomValue) {
        if (this.mCameraSettings.getCameraFacing() == 0) {
            sendSaLogZoomShortCut(zoomValue);
        }
    }

    @Override
    public void onSALogStartToZoomRequested(CameraContext.InputType inputType) {
        sendSaLogStartToZoom(inputType);
    }

    @Override
    public void onScrollBackwardRequested() {
        reduceZoomValueByInterval();
    }

    /**
     * Stores the scrolled value as the new zoom value. At the engine minimum or maximum, the full
     * zoom value view is refreshed; between them, only the zoom text changes.
     */
    @Override
    public void onScrollChanged(int zoomValue) {
        this.mCameraContext.getCameraSettings().set(CameraSettings.Key.ZOOM_VALUE, zoomValue);
        if (zoomValue == this.mEngine.getMinZoomLevel() || zoomValue == this.mEngine.getMaxZoomLevel()) {
            this.mView.updateZoomValue(zoomValue);
        } else {
            this.mView.updateZoomText(zoomValue);
        }
    }

    /**
     * Ends the transient zooming and logs the final value unless a fling is still running. The
     * short unfocus timer then starts.
     */
    @Override
    public void onScrollEnd() {
        this.mEngine.stopTransientZooming();
        if (!this.mView.isFlingScroll()) {
            sendSaLogZoomValue();
        }
        this.mView.restartZoomSliderUnfocusedTimer(10L);
    }

    @Override
    public void onScrollForwardRequested() {
        increaseZoomValueByInterval();
    }

    /**
     * The start-to-zoom event is logged only when the slider is not already showing, which marks
     * the first interaction. Any running transition animation is cancelled so it does not fight
     * the scroll. Focusing the slider also hides the shortcut, and this happens only on the first
     * call while it is unfocused.
     */
    @Override
    public void onScrollStart(CameraContext.InputType inputType) {
        if (!this.mView.isSliderShowing()) {
            sendSaLogStartToZoom(inputType);
        }
        if (!this.mView.isAnimationFinished()) {
            this.mView.cancelZoomTransitionAnimation();
        }
        this.mView.extendArea();
        if (!this.mView.isZoomSliderFocused()) {
            this.mView.setZoomSliderFocused(true);
            this.mView.hideZoomShortcut();
        }
    }

    @Override
    public void onShootingModeChanged(int previousModeId, int modeId, boolean byUser) {
        updateGuidelineOffset();
    }

    @Override
    public void onShortcutShowRequested() {
        this.mView.showZoomShortcut();
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, true);
    }

    /**
     * When the target already equals the stored value, only the auto-hide timer restarts. The
     * engine target is set only when the view allows a transition animation, but the view
     * transition and the lens button update always follow.
     */
    @Override
    public void onStartZoomTransitionRequested(int targetZoomValue) {
        int currentZoomValue = this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE);
        if (currentZoomValue == targetZoomValue) {
            this.mView.restartZoomAutoHideMessage();
            return;
        }
        if (this.mView.isZoomTransitionAnimationAvailable()) {
            this.mEngine.setTargetZoomRatio(((float) targetZoomValue) / 1000.0f);
        }
        this.mView.startZoomTransition(currentZoomValue, targetZoomValue);
        this.mView.updateLensButton(targetZoomValue);
    }

    @Override
    public boolean onTouchEventRequested() {
        return isTouchEventAvailable();
    }

    /**
     * Tracks the pro labs toast and preset list visibility for isZoomTextHideNeeded. The preset
     * list hides the zoom text at once, with delay 0, when it appears.
     */
    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean visible) {
        Log.i(TAG, "onVisibilityChanged: " + viewId + " visible: " + visible);
        switch (viewId) {
            case SHOOTING_MODE_PRO_LABS_TOAST:
                this.mIsLabsToastVisible = visible;
                break;
            case SHOOTING_MODE_PRO_PRESET_LIST:
                if (visible) {
                    this.mView.hideZoomText(0);
                }
                this.mIsPresetListVisible = visible;
                break;
            default:
                break;
        }
    }

    @Override
    public void onZoomAreaExtendRequested(ZoomManager.ZoomPositionType zoomPositionType) {
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().reduceQuickSettingListArea(true);
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, true);
        this.mView.hideLensButton(0, null);
        this.mView.showZoomSlider(this.mCameraContext.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE));
        if (FoldUtil.isDeviceTypeFold()) {
            this.mView.handleZoomTextPosition(false);
        }
        this.mView.showZoomText(this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
        this.mView.updateZoomValue(this.mCameraContext.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE));
    }

    @Override
    public void onZoomAreaReduced() {
        if (this.mView.isExtend()) {
            Log.w(TAG, "onZoomAreaReduced : returned because zoom area is extended. Maybe show and hide repeat quickly");
            return;
        }
        Log.d(TAG, "onZoomAreaReduced");
        if (this.mCameraContext.isLayerInitialized()) {
            this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, false);
        }
    }

    /**
     * Runs the button's command, then applies category-specific follow-up. While the preset list
     * is visible, the text position depends on whether updatePresetList returns a non-empty list
     * for this command. Otherwise both the position-update and text-hide rules must hold.
     */
    @Override
    public void onZoomButtonClick(int zoomValue, CommandId commandId, boolean fromUser) {
        Log.d(TAG, "onZoomButtonClick");
        this.mView.hideZoomText(200);
        if (this.mIsPresetListVisible) {
            this.mView.handleZoomTextPosition(!PresetDataController.getInstance(this.mCameraContext.getContext()).updatePresetList(0, commandId).isEmpty());
        } else {
            this.mView.handleZoomTextPosition(isZoomTextPositionUpdateNeeded() && isZoomTextHideNeeded());
        }
        CommandExecutor command = CommandFactory.create(commandId, this.mCameraContext.getCommandReceiver());
        boolean isCommandExecuted = false;
        // NoOpCommand is not executed, so isCommandExecuted stays false for it. That flag decides
        // how LENS and LENS_AND_LEVEL refresh the displayed value.
        if (!command.getClass().equals(NoOpCommand.class)) {
            isCommandExecuted = command.execute();
        }
        switch (this.mCurrentZoomCategory) {
            case LEVEL:
                handleZoomLensShortcut(zoomValue);
                break;
            case LENS:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                handleLensButtonClicked(zoomValue, isCommandExecuted);
                break;
            default:
                break;
        }
    }

    /**
     * Starts a key-driven zoom session: the slider area is extended if hidden, the engine target
     * is cleared, transient zooming starts and the slider is focused.
     */
    @Override
    public void onZoomKeyDownRequested(int keyCode) {
        if (!this.mView.isSliderShowing()) {
            this.mView.extendArea();
        }
        this.mEngine.resetTargetZoomRatio();
        this.mEngine.startTransientZooming();
        if (!this.mView.isZoomSliderFocused()) {
            this.mView.setZoomSliderFocused(true);
            this.mView.hideZoomShortcut();
        }
        // Only KEYCODE_ZOOM_IN and KEYCODE_ZOOM_OUT change the value, by one 100-unit step each.
        // Other key codes return here while transient zooming stays started until
        // onZoomKeyUpRequested.
        if (keyCode != KeyEvent.KEYCODE_ZOOM_IN) {
            if (keyCode == KeyEvent.KEYCODE_ZOOM_OUT) {
                reduceZoomValueByInterval();
                return;
            }
            return;
        }
        increaseZoomValueByInterval();
    }

    /**
     * Closes the transient zooming started on key down. The shortcut returns when zoom is
     * available, or in flex horizontal mode with the preview at the bottom even when zoom is not.
     * The final value is logged and the longer key-event unfocus timeout starts.
     */
    @Override
    public void onZoomKeyUpRequested(int keyCode) {
        this.mEngine.stopTransientZooming();
        if (this.mCameraContext.isZoomAvailable()) {
            this.mView.showZoomShortcut();
        } else if (getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && !getLayoutState().isPreviewPositionTop()) {
            this.mView.showZoomShortcut();
        }
        sendSaLogZoomValue();
        this.mView.restartZoomSliderUnfocusedTimer(KEY_EVENT_ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
    }

    /**
     * Does nothing while the zoom area is extended. The value is resynced only when no animation
     * is still running, so an animation in progress is not overwritten.
     */
    @Override
    public void onZoomLensShortcutHide() {
        Log.d(TAG, "onZoomLensShortcutHide");
        if (!this.mView.isExtend()) {
            if (this.mView.isAnimationFinished()) {
                this.mView.updateZoomValue(this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE));
            }
            this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_LENS_SHORTCUT, false);
        }
    }

    @Override
    public void onZoomLensShortcutShow() {
        Log.d(TAG, "onZoomLensShortcutShow");
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_LENS_SHORTCUT, true);
    }

    @Override
    public void onZoomLevelAnimationCanceled() {
        this.mEngine.resetTargetZoomRatio();
    }

    @Override
    public void onZoomLevelChangeAnimationEnd() {
        this.mView.restartZoomAutoHideMessage();
        this.mView.restartZoomSliderUnfocusedTimer(10L);
        this.mView.updateZoomValue(this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE));
        this.mEngine.stopTransientZooming();
    }

    @Override
    public void onZoomLevelChangeAnimationStart() {
        this.mEngine.startTransientZooming();
    }

    @Override
    public void onZoomLevelChangeRequested(int zoomValue) {
        this.mCameraContext.getCameraSettings().set(CameraSettings.Key.ZOOM_VALUE, zoomValue);
    }

    @Override
    public void onZoomPositionTypeChanged(ZoomManager.ZoomPositionType zoomPositionType) {
        this.mZoomPositionType = zoomPositionType;
    }

    @Override
    public void onZoomRestrictionToastShowRequested(int messageId) {
        this.mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupLayerManager.PopupId.ZOOM_RESTRICTION, messageId);
    }

    @Override
    public void onZoomShortcutHide() {
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, false);
    }

    @Override
    public void onZoomShortcutShow() {
        Log.d(TAG, "onZoomShortcutShow");
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, true);
    }

    /**
     * For LENS and LENS_AND_LEVEL, hiding the slider refreshes the lens button selection from the
     * stored zoom value. Every other category refreshes the zoom value display.
     */
    @Override
    public void onZoomSliderHide(ZoomManager.ZoomCategory zoomCategory, ZoomManager.ZoomPositionType zoomPositionType) {
        switch (zoomCategory) {
            case LENS:
            case LENS_AND_LEVEL:
                this.mView.updateLensButton(this.mCameraContext.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE));
                break;
            default:
                this.mView.updateZoomValue(this.mCameraContext.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE));
                break;
        }
    }

    @Override
    public void onZoomTextHide() {
        if (this.mCameraContext.isShootingModeActivated()) {
            this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_TEXT, false);
        }
    }

    /**
     * In pro flex layouts, the quick setting popup and the file share toast are hidden before the
     * zoom text is announced. In flex vertical portrait, the UDC restriction popup is hidden as
     * well.
     */
    @Override
    public void onZoomTextShow() {
        if (isProFlex()) {
            if (this.mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(PopupLayerManager.PopupId.QUICK_SETTING)) {
                this.mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(PopupLayerManager.PopupId.QUICK_SETTING);
            }
            if (this.mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(PopupLayerManager.PopupId.FILE_SHARE_TOAST)) {
                this.mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(PopupLayerManager.PopupId.FILE_SHARE_TOAST);
            }
        }
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_TEXT, true);
        if (getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL && !FoldUtil.isLandscape(this.mCameraContext.getContext())) {
            if (this.mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(PopupLayerManager.PopupId.UDC_RESTRICTION)) {
                this.mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(PopupLayerManager.PopupId.UDC_RESTRICTION);
            }
        }
        // These two pro toasts are hidden whenever the zoom text is shown, whatever the layout.
        this.mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(PopupLayerManager.PopupId.CREATE_PRESET_TOAST, PopupLayerManager.PopupId.PRO_TOAST_LONG_TIMEOUT);
    }

    @Override
    public void onZoomValueChangeRequested(int zoomValue) {
        this.mCameraSettings.set(CameraSettings.Key.ZOOM_VALUE, zoomValue);
    }

    /**
     * Rebuilds the slider, the shortcuts and the lens buttons without changing the stored
     * properties. The default selection is recomputed from the current category and settings.
     */
    @Override
    public void refreshZoom(List<ZoomLensData> list) {
        refreshSliderAndShortcut();
        refreshLensButton(list, getDefaultButtonValue(this.mCurrentZoomCategory));
    }

    /**
     * Registers this presenter with six sources: preview animation size, layout state, preview
     * transition, shooting mode, guideline changes, and the pro preset list and labs toast
     * visibility events. stop undoes each registration with matching calls. The guideline
     * registration pairs the view's main layout with its guideline binding.
     */
    @Override
    public void start() {
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this);
        this.mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        this.mCameraContext.getPreviewManager().getPreviewTransitionManager().registerPreviewTransitionStateListener(this);
        this.mCameraSettings.registerShootingModeChangedListener(this);
        this.mCameraContext.getGuidelineManager().registerGuidelineChangeListener(this, new Pair(this.mView.getMainConstraintLayout(), this.mView.getGuidelineKeyScreenBinding()));
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST, ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST), this);
        this.mZoomLensListPresenter.start();
    }

    /**
     * Besides unregistering every listener added in start, this resets the view's child views.
     */
    @Override
    public void stop() {
        Log.i(TAG, "stop");
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this);
        this.mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        this.mCameraContext.getPreviewManager().getPreviewTransitionManager().unregisterPreviewTransitionStateListener(this);
        this.mCameraSettings.unregisterShootingModeChangedListener(this);
        this.mCameraContext.getGuidelineManager().unregisterGuidelineChangeListener(this);
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(EnumSet.of(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST, ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST), this);
        this.mView.resetChildView();
    }

    /**
     * Compares a command's setting value with the largest value in the list, using 1000 when the
     * list is empty. For example, 5000 against [500, 1000, 3000] gives true, and 2000 against an
     * empty list also gives true.
     */
    static boolean isAboveListMaxValue(List<Integer> list, CommandId commandId) {
        return CommandIdMap.getSettingValue(commandId) > list.stream().mapToInt(Integer::intValue).max().orElse(1000);
    }

    /**
     * True when no list element passes the ZoomPresenterFilter built for this command in mode 2.
     */
    static boolean isCommandIdUnlisted(List<Integer> list, CommandId commandId) {
        return list.stream().noneMatch(new ZoomPresenterFilter(commandId, 2));
    }

    /**
     * Returns true only when the command's setting value equals num exactly.
     */
    static boolean isGreaterThanOrEqualTo(CommandId commandId, Integer num) {
        return CommandIdMap.getSettingValue(commandId) == num.intValue();
    }

    /**
     * Adds the NORMAL shortcut when 1000 lies in the engine range and X2 when 2000 does.
     * Range.contains includes both ends, so a range of 500 to 2000 adds both.
     */
    private void addDefaultZoomLevelShortcuts(List<CommandId> list, Range<Integer> range) {
        if (range.contains(1000)) {
            list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_NORMAL);
        }
        if (range.contains(2000)) {
            list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X2);
        }
    }

    /**
     * Adds the shortcuts for the engine maximum. The values above 10000 also add X10 and, for
     * some, intermediate steps; for example, 30000 adds X10, X20 and X30. Only the 2000, 3000 and
     * 5000 branches check for duplicates first, and getShortcutCommandIdList removes any remaining
     * duplicates with distinct. A maximum not listed here adds nothing.
     */
    private void addMaximumZoomLevelShortcuts(List<CommandId> list, int maxZoomLevel) {
        if (maxZoomLevel == 2000) {
            CommandId commandId = CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X2;
            if (!list.contains(commandId)) {
                list.add(commandId);
            }
        } else if (maxZoomLevel == 3000) {
            CommandId commandId2 = CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3;
            if (!list.contains(commandId2)) {
                list.add(commandId2);
            }
        } else if (maxZoomLevel == 5000) {
            CommandId commandId3 = CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X5;
            if (!list.contains(commandId3)) {
                list.add(commandId3);
            }
        } else if (maxZoomLevel == 6000) {
            list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X6);
        } else if (maxZoomLevel == 8000) {
            list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X8);
        } else if (maxZoomLevel == 10000) {
            list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10);
        } else if (maxZoomLevel == 12000) {
            list.addAll(Arrays.asList(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X12));
        } else if (maxZoomLevel == 15000) {
            list.addAll(Arrays.asList(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X15));
        } else if (maxZoomLevel == 20000) {
            list.addAll(Arrays.asList(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20));
        } else if (maxZoomLevel == 25000) {
            list.addAll(Arrays.asList(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X25));
        } else if (maxZoomLevel == 30000) {
            list.addAll(Arrays.asList(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X30));
        } else if (maxZoomLevel == 50000) {
            list.addAll(Arrays.asList(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X50));
        } else if (maxZoomLevel == 100000) {
            list.addAll(Arrays.asList(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X30, CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X100));
        }
    }

    /**
     * Maps the engine minimum to a single shortcut: 500 gives X0_5, 600 gives X0_6, 3000 gives X3
     * and 5000 gives X5. Any other minimum, such as 1000, adds nothing here, and 1000 is covered
     * by addDefaultZoomLevelShortcuts.
     */
    private void addMinimumZoomLevelShortcut(List<CommandId> list, int minZoomLevel) {
        if (minZoomLevel != 500) {
            if (minZoomLevel != 600) {
                if (minZoomLevel != 3000) {
                    if (minZoomLevel == 5000) {
                        list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X5);
                        return;
                    }
                    return;
                }
                list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3);
                return;
            }
            list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_6);
            return;
        }
        list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_5);
    }

    /**
     * Applies only when the camera id is 20. A second-tele lens value of 5000 adds X5 and 10000
     * adds X10; a missing lens (-1) or any other value adds nothing.
     */
    private void addSecondTeleZoomLevelShortcut(List<CommandId> list) {
        if (this.mCameraSettings.getCameraId() == 20) {
            int secondTeleZoomValue = getSecondTeleZoomValue();
            if (secondTeleZoomValue != 5000) {
                if (secondTeleZoomValue == 10000) {
                    list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10);
                }
            } else {
                list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X5);
            }
        }
    }

    /**
     * Foldable devices and camera ids other than 20 add X4 when 4000 is in range. For camera id
     * 20, the tele lens value decides: 3000 adds X3, 5000 adds X5, a missing tele lens (-1) falls
     * back to the X4 range check, and other values add nothing.
     */
    private void addTeleZoomLevelShortcut(List<CommandId> list, Range<Integer> range) {
        if (this.mCameraSettings.getCameraId() != 20 || FoldUtil.isFoldableDevice()) {
            if (range.contains(4000)) {
                list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X4);
            }
        } else {
            int teleZoomValue = getTeleZoomValue();
            if (teleZoomValue == -1) {
                if (range.contains(4000)) {
                    list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X4);
                }
            } else if (teleZoomValue != 3000) {
                if (teleZoomValue == 5000) {
                    list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X5);
                }
            } else {
                list.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3);
            }
        }
    }

    /**
     * Returns 0 only when zoom goes from unsupported to supported, so the base line jumps into
     * place; every other change animates over 200.
     */
    private int getBaseLineAnimationDuration(ZoomManager.ZoomCategory previousCategory, ZoomManager.ZoomCategory newCategory) {
        return (previousCategory == ZoomManager.ZoomCategory.NOT_SUPPORT && newCategory != ZoomManager.ZoomCategory.NOT_SUPPORT) ? 0 : 200;
    }

    /**
     * Packs the initial selection as sensor crop, lens type and zoom value, with -1 in unused
     * slots. For example, LENS_AND_LEVEL with lens type 1 and zoom 2000 gives (-1, 1, 2000).
     */
    private IntTriple getDefaultButtonValue(ZoomManager.ZoomCategory zoomCategory) {
        switch (zoomCategory) {
            case LEVEL:
            case HYPER_LAPSE:
            case SUPER_STEADY:
                return new IntTriple(-1, -1, this.mCameraContext.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE));
            case LENS:
                return new IntTriple(-1, this.mCameraContext.getCameraSettings().get(CameraSettings.Key.CAMERA_LENS_TYPE), -1);
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                return new IntTriple(-1, this.mCameraContext.getCameraSettings().get(CameraSettings.Key.CAMERA_LENS_TYPE), this.mCameraContext.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE));
            case FOV:
                return new IntTriple(this.mCameraContext.getCameraSettings().get(CameraSettings.Key.SENSOR_CROP), -1, -1);
            default:
                return new IntTriple();
        }
    }

    /**
     * Picks between two analytics event ids depending on whether the slider is showing.
     */
    private String getSALogIdZoomShortCut() {
        return this.mView.isSliderShowing() ? "0235" : "0113";
    }

    /**
     * Returns the value of the first button whose command is a second-tele zoom or pro second-tele
     * lens, or -1 when none matches.
     */
    private int getSecondTeleZoomValue() {
        Iterator<ZoomLensData> it = this.mButtonList.iterator();
        while (it.hasNext()) {
            ZoomLensData zoomLensData = it.next();
            switch (zoomLensData.getCommandId()) {
                case BACK_CAMERA_ZOOM_SECOND_TELE:
                case BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE:
                    return zoomLensData.getValue();
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Builds the slider shortcut list from the engine zoom range through the five add steps, then
     * removes duplicates and sorts with a HorizontalOrientationMapper key. For example, with a
     * range of 500 to 10000 on a non-20 camera id, the steps add X0_5, NORMAL, X2, X4 and X10.
     */
    private List<CommandId> getShortcutCommandIdList() {
        boolean isInvalidRange;
        int minZoomLevel = this.mEngine.getMinZoomLevel();
        int maxZoomLevel = this.mEngine.getMaxZoomLevel();
        // A range whose minimum is not below its maximum counts as unsupported. This check must
        // come first, because android.util.Range rejects a lower bound greater than the upper
        // bound.
        if (minZoomLevel >= maxZoomLevel) {
            isInvalidRange = true;
        } else {
            isInvalidRange = false;
        }
        boolean isZoomNotSupported = isInvalidRange;
        // In lab modes 4 and 6, an equal minimum and maximum is allowed and yields a single-point
        // range. Only minimum greater than maximum still throws.
        if (this.mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 4 || this.mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 6) {
            isZoomNotSupported = minZoomLevel > maxZoomLevel;
        }
        if (!isZoomNotSupported) {
            ArrayList arrayList = new ArrayList();
            Range<Integer> range = new Range<>(Integer.valueOf(minZoomLevel), Integer.valueOf(maxZoomLevel));
            addMinimumZoomLevelShortcut(arrayList, minZoomLevel);
            addDefaultZoomLevelShortcuts(arrayList, range);
            addTeleZoomLevelShortcut(arrayList, range);
            addSecondTeleZoomLevelShortcut(arrayList);
            addMaximumZoomLevelShortcuts(arrayList, maxZoomLevel);
            return (List) arrayList.stream().distinct().sorted(Comparator.comparing(new HorizontalOrientationMapper(6))).collect(Collectors.toList());
        }
        throw new RuntimeException("Zoom is not supported. Check the zoom range. minZoomLevel=" + minZoomLevel + ", maxZoomLevel=" + maxZoomLevel);
    }

    /**
     * Returns the value of the first button whose command is a tele zoom or pro tele lens, or -1
     * when none matches.
     */
    private int getTeleZoomValue() {
        Iterator<ZoomLensData> it = this.mButtonList.iterator();
        while (it.hasNext()) {
            ZoomLensData zoomLensData = it.next();
            switch (zoomLensData.getCommandId()) {
                case BACK_CAMERA_ZOOM_TELE:
                case BACK_CAMERA_PRO_LENS_TYPE_TELE:
                    return zoomLensData.getValue();
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Keeps the slider shortcuts that pass both ZoomPresenterFilter predicates built over the
     * values mapped from the lens buttons. The result is sorted with the same key as the full
     * shortcut list.
     */
    private List<CommandId> getZoomLensShortcutCommandIdList(List<CommandId> list) {
        List buttonValueList = (List) this.mButtonList.stream().map(new HorizontalOrientationMapper(5)).collect(Collectors.toList());
        return (List) list.stream().filter(new ZoomPresenterFilter(buttonValueList, 0)).filter(new ZoomPresenterFilter(buttonValueList, 1)).sorted(Comparator.comparing(new HorizontalOrientationMapper(6))).collect(Collectors.toList());
    }

    /**
     * Each category refreshes the display differently. LENS_NAME_AND_LEVEL shows the lens text
     * unless a pro lens tips popup is visible. LENS_AND_LEVEL updates the value only when no
     * command ran. LENS updates and shows the text only when a command ran. Nothing happens here
     * without TEXT support.
     */
    private void handleLensButtonClicked(int zoomValue, boolean isCommandExecuted) {
        this.mView.hideZoomText(200);
        if (this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.TEXT)) {
            ZoomManager.ZoomCategory zoomCategory = this.mCurrentZoomCategory;
            if (zoomCategory == ZoomManager.ZoomCategory.LENS_NAME_AND_LEVEL) {
                this.mView.updateZoomValue(zoomValue);
                if (!this.mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(PopupLayerManager.PopupId.PRO_TIPS_WIDE_LENS, PopupLayerManager.PopupId.PRO_TIPS_ULTRA_WIDE_LENS, PopupLayerManager.PopupId.PRO_TIPS_TELE_LENS, PopupLayerManager.PopupId.PRO_TIPS_SECOND_TELE_LENS)) {
                    this.mView.showZoomText(this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
                    this.mView.notifyZoomLensTypeTextVisibilityChanged(true);
                    this.mView.restartZoomTextHideRunnable();
                }
            } else if (zoomCategory == ZoomManager.ZoomCategory.LENS_AND_LEVEL) {
                if (!isCommandExecuted) {
                    this.mView.updateZoomValue(zoomValue);
                }
            } else if (isCommandExecuted && zoomCategory == ZoomManager.ZoomCategory.LENS) {
                this.mView.updateZoomValue(zoomValue);
                this.mView.showZoomText(this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
                this.mView.notifyZoomLensTypeTextVisibilityChanged(true);
            }
        }
    }

    /**
     * The lens shortcut appears only when refreshSliderAndShortcut produced at least one lens
     * shortcut.
     */
    private void handleZoomLensShortcut(int zoomValue) {
        if (!this.mLensShortcutCommandIdList.isEmpty()) {
            this.mView.updateZoomLensShortcutButton(zoomValue);
            this.mView.showZoomLensShortcut();
        }
    }

    /**
     * Extending shows the zoom text, which can hide the quick setting popup in pro flex layouts.
     * Collapsing hides the text only when no capture is in progress.
     */
    private void hideQuickSetting(boolean isExtended) {
        if (isExtended) {
            onZoomTextShow();
        } else if (!this.mCameraContext.isCapturing()) {
            onZoomTextHide();
        }
    }

    /**
     * Steps up by 100 and truncates to a multiple of 100, capped at the engine maximum. For
     * example, 1250 gives min(max, 1350) = 1350, which truncates to 1300; at a maximum of 10000, a
     * stored 10000 stays 10000.
     */
    private void increaseZoomValueByInterval() {
        int maxZoomLevel = this.mEngine.getMaxZoomLevel();
        CameraContext cameraContext = this.mCameraContext;
        CameraSettings.Key key = CameraSettings.Key.ZOOM_VALUE;
        int min = (Math.min(maxZoomLevel, cameraContext.getCameraSettings().get(key) + 100) / 100) * 100;
        this.mCameraContext.getCameraSettings().set(key, min);
        this.mView.updateZoomValue(min);
        this.mView.scrollSliderByZoomValue(min);
    }

    /**
     * Needs a supported category and either angle change or zoom support. GESTURE input
     * additionally requires LENS among the supported UIs, while other input types need no LENS.
     */
    private boolean isGestureEventAvailable(CameraContext.InputType inputType) {
        boolean available = false;
        if (this.mCurrentZoomCategory == ZoomManager.ZoomCategory.NOT_SUPPORT) {
            return false;
        }
        if (this.mCameraContext.isAngleChangeSupported() || this.mCameraContext.isZoomSupported()) {
            if (inputType != CameraContext.InputType.GESTURE || this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.LENS)) {
                available = true;
            }
            return available;
        }
        return false;
    }

    /**
     * True only for level-capable categories when zoom is supported. A level category without zoom
     * support shows the restriction popup before returning false.
     */
    private boolean isLevelZoomAvailable() {
        switch (this.mCurrentZoomCategory) {
            case LEVEL:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                if (this.mCameraContext.isZoomSupported()) {
                    return true;
                }
                this.mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupLayerManager.PopupId.ZOOM_RESTRICTION, R.string.zoom_restriction);
                return false;
            default:
                return false;
        }
    }

    /**
     * True in flex vertical mode while landscape, or in flex horizontal mode with the preview on
     * top.
     */
    private boolean isProFlex() {
        return (FoldUtil.isLandscape(this.mCameraContext.getContext()) && getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL) || (getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && getLayoutState().isPreviewPositionTop());
    }

    /**
     * True in flex horizontal mode with the preview at the bottom, for any category except
     * LENS_NAME_AND_LEVEL. onScaleEnd on foldable devices skips showing the shortcut in this case.
     */
    private boolean isShortcutShowAfterReleaseTouch() {
        return getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && !getLayoutState().isPreviewPositionTop() && this.mCurrentZoomCategory != ZoomManager.ZoomCategory.LENS_NAME_AND_LEVEL;
    }

    /**
     * Checks run in order and the first failure logs its reason: unsupported category, an engine
     * not in PREVIEWING, a requested preview animation, a running shutter timer, and finally an
     * ongoing capture.
     */
    private boolean isTouchEventAvailable() {
        if (ZoomManager.ZoomCategory.NOT_SUPPORT.equals(this.mCurrentZoomCategory)) {
            Log.w(TAG, "isTouchEventAvailable: false because zoom is not supported");
            return false;
        } else if (!this.mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            Log.w(TAG, "isTouchEventAvailable: false because engine state is not valid");
            return false;
        } else if (this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            Log.w(TAG, "isTouchEventAvailable: false because preview animation is requested");
            return false;
        } else if (this.mEngine.getShutterTimerManager().isTimerRunning()) {
            Log.w(TAG, "isTouchEventAvailable: false because shutter timer is running");
            return false;
        } else if (!this.mCameraContext.isCapturing()) {
            return true;
        } else {
            Log.w(TAG, "isTouchEventAvailable: false because capture in progress");
            return false;
        }
    }

    /**
     * Every branch requires a lab menu to be selected. Flip needs the PHONE layout in portrait;
     * Fold accepts CAPTURE_VIEW in any orientation, or PHONE or FLEX_VERTICAL in portrait; any
     * other device needs only portrait.
     */
    private boolean isZoomTextPositionUpdateNeeded() {
        if (FoldUtil.isDeviceTypeFlip()) {
            if (isLabsSelected() && getLayoutState().getType() == LayoutState.Type.PHONE && FoldUtil.isPortrait(this.mCameraContext.getContext())) {
                return true;
            }
            return false;
        } else if (FoldUtil.isDeviceTypeFold()) {
            return isLabsSelected() && (getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW || ((getLayoutState().getType() == LayoutState.Type.PHONE || getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL) && FoldUtil.isPortrait(this.mCameraContext.getContext())));
        } else if (!isLabsSelected() || !FoldUtil.isPortrait(this.mCameraContext.getContext())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Keeps the created lens list presenter so start can start it.
     */
    @Override
    public ZoomLensListContract.Presenter getZoomLensListPresenter(ZoomLensListContract.View view) {
        ZoomLensListPresenter zoomLensListPresenter = new ZoomLensListPresenter(this.mCameraContext, this.mEngine, view);
        this.mZoomLensListPresenter = zoomLensListPresenter;
        return zoomLensListPresenter;
    }

    /**
     * Each call builds a new slider presenter, and this presenter keeps no reference to it.
     */
    @Override
    public ZoomSliderContract.Presenter getZoomSliderPresenter(ZoomSliderContract.View view) {
        return new ZoomSliderPresenter(this.mCameraContext, this.mEngine, view);
    }

    /**
     * True only in flex horizontal mode with the preview on top, when the shooting mode supports
     * the large center button.
     */
    private boolean needToApplyOffset() {
        return getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && getLayoutState().isPreviewPositionTop() && this.mCameraContext.getShootingModeFeature().isLargeSizeCenterButtonSupported();
    }

    /**
     * Steps down by 100, clamps at the engine minimum, then truncates to a multiple of 100. For
     * example, 1250 gives 1150, which truncates to 1100, and 550 with a minimum of 500 gives
     * max(500, 450) = 500.
     */
    private void reduceZoomValueByInterval() {
        int minZoomLevel = this.mEngine.getMinZoomLevel();
        CameraContext cameraContext = this.mCameraContext;
        CameraSettings.Key key = CameraSettings.Key.ZOOM_VALUE;
        int max = (Math.max(minZoomLevel, cameraContext.getCameraSettings().get(key) - 100) / 100) * 100;
        this.mCameraContext.getCameraSettings().set(key, max);
        this.mView.updateZoomValue(max);
        this.mView.scrollSliderByZoomValue(max);
    }

    /**
     * Without LENS support the buttons are removed. Foldable devices pass PreviewAreaInfo and
     * other devices pass the preview bottom pixel, together with the list size.
     */
    private void refreshLensButton(List<ZoomLensData> list, IntTriple intTriple) {
        if (!this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.LENS)) {
            this.mView.removeLensButton();
        } else if (FoldUtil.isFoldableDevice()) {
            PreviewAreaInfo previewAreaInfo = this.mCameraContext.getPreviewManager().getPreviewAreaInfo();
            this.mView.updateZoomView();
            this.mView.updateBlackAreaInfo(previewAreaInfo);
            this.mView.refreshLensButton(list, intTriple, previewAreaInfo, list.size());
        } else {
            this.mView.refreshLensButton(list, intTriple, this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom, list.size());
        }
    }

    /**
     * Without SLIDER support, the shortcut lists are cleared and the lens shortcut list becomes
     * empty, so handleZoomLensShortcut shows nothing. getShortcutCommandIdList can throw for an
     * invalid zoom range.
     */
    private void refreshSliderAndShortcut() {
        if (!this.mSupportUiSet.contains(ZoomManager.ZoomSupportUi.SLIDER)) {
            this.mView.resetShortcutCommandIdList();
            this.mLensShortcutCommandIdList = Collections.emptyList();
            return;
        }
        List<CommandId> shortcutCommandIdList = getShortcutCommandIdList();
        if (FoldUtil.isFoldableDevice()) {
            PreviewAreaInfo previewAreaInfo = this.mCameraContext.getPreviewManager().getPreviewAreaInfo();
            this.mView.updateZoomView();
            this.mView.updateBlackAreaInfo(previewAreaInfo);
            this.mView.initializeShortcutList(shortcutCommandIdList, previewAreaInfo);
        } else {
            this.mView.initializeShortcutList(shortcutCommandIdList, this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
        }
        // The slider receives the fixed map of bar counts per zoom range, built once at
        // construction with Collectors.toMap, which requires every range key to be distinct.
        this.mView.initializeSlider(this.mZoomBarCountMap);
        // Derived from the full shortcut list just built, so the lens shortcuts match the range
        // used for the slider.
        this.mLensShortcutCommandIdList = getZoomLensShortcutCommandIdList(shortcutCommandIdList);
        this.mView.initializeLensShortcutList(this.mLensShortcutCommandIdList, this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
    }

    /**
     * Installs the continuous pinch listener, which replaces any previous layer scale listener.
     * Each scale step extends the area if needed, scrolls the slider and updates only the zoom
     * text; the full value refresh waits for onScaleEnd.
     */
    private void registerLayerScaleEventListener() {
        this.mCameraContext.getLayerManager().setLayerScaleEventListener(new LayerScaleZoomEventListener() {
            @Override
            public void onScale(int zoomValue) {
                if (!ZoomPresenter.this.mView.isSliderShowing()) {
                    ZoomPresenter.this.mView.extendArea();
                }
                ZoomPresenter.this.mView.scrollSliderByZoomValue(zoomValue);
                ZoomPresenter.this.mView.updateZoomText(zoomValue);
            }

            @Override
            public void onScaleBegin() {
                if (ZoomPresenter.this.mView.isSliderShowing()) {
                    ZoomPresenter.this.sendSaLogControlZoom(CameraContext.InputType.GESTURE);
                } else {
                    ZoomPresenter.this.sendSaLogStartToZoom(CameraContext.InputType.GESTURE);
                }
                // A running transition is cancelled. If none is running, any pending engine target
                // is cleared so the pinch starts from the current zoom.
                if (!ZoomPresenter.this.mView.isAnimationFinished()) {
                    ZoomPresenter.this.mView.cancelZoomTransitionAnimation();
                } else {
                    ZoomPresenter.this.mEngine.resetTargetZoomRatio();
                }
                // Slider scroll events are ignored during the pinch, which scrolls the slider
                // itself, and onScaleEnd turns them back on.
                ZoomPresenter.this.mView.setIgnoreScrollEvent(true);
                ZoomPresenter.this.mView.removeZoomAutoHideMessage();
                ZoomPresenter.this.mView.extendArea();
                if (!ZoomPresenter.this.mView.isZoomSliderFocused()) {
                    ZoomPresenter.this.mView.setZoomSliderFocused(true);
                    ZoomPresenter.this.mView.hideZoomShortcut();
                }
            }

            @Override
            public void onScaleEnd() {
                ZoomPresenter.this.mView.restartZoomAutoHideMessage();
                ZoomPresenter.this.mView.updateZoomValue(ZoomPresenter.this.mCameraContext.getCameraSettings().get(CameraSettings.Key.ZOOM_VALUE));
                ZoomPresenter.this.mView.setIgnoreScrollEvent(false);
                ZoomPresenter.this.mView.setZoomSliderFocused(false);
                // On foldable devices, the shortcut returns only when the area is still extended
                // and isShortcutShowAfterReleaseTouch is false. Other devices always show it.
                if (FoldUtil.isFoldableDevice()) {
                    if (!ZoomPresenter.this.isShortcutShowAfterReleaseTouch() && ZoomPresenter.this.mView.isExtend()) {
                        ZoomPresenter.this.mView.showZoomShortcut();
                    }
                } else {
                    ZoomPresenter.this.mView.showZoomShortcut();
                }
                ZoomPresenter.this.sendSaLogZoomValue();
                if (VoiceAssistantManager.isScreenReaderEnabled(ZoomPresenter.this.mCameraContext.getContext())) {
                    ZoomPresenter.this.mView.speakZoomTts(ZoomPresenter.this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE));
                }
            }
        });
    }

    /**
     * Installs the discrete pinch listener for lens-only UI. It turns pinch in and out into
     * ZoomManager gesture events 3 and 4, the same codes onGestureEventRequested takes, where 4
     * means zoom in.
     */
    private void registerLayerScaleUpDownEventListener() {
        this.mCameraContext.getLayerManager().setLayerScaleEventListener(new LayerScaleUpDownEventListener() {
            @Override
            public void onScaleDown() {
                ZoomPresenter.this.mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().handleGestureEvent(3, CameraContext.InputType.GESTURE);
            }

            @Override
            public void onScaleUp() {
                ZoomPresenter.this.mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().handleGestureEvent(4, CameraContext.InputType.GESTURE);
            }
        });
    }

    private void sendSaLogControlZoom(CameraContext.InputType inputType) {
        SamsungAnalyticsLogUtil.sendSALog("0234", SamsungAnalyticsLogIdMap.getControlZoomInputType(inputType));
    }

    /**
     * Logs only for camera facing 0, and only when the input type maps to a non-null detail.
     */
    private void sendSaLogStartToZoom(CameraContext.InputType inputType) {
        if (this.mCameraSettings.getCameraFacing() == 0) {
            String startToZoomInputType = SamsungAnalyticsLogIdMap.getStartToZoomInputType(inputType);
            if (startToZoomInputType != null) {
                SamsungAnalyticsLogUtil.sendSALog("0232", startToZoomInputType);
            }
        }
    }

    /**
     * Sends the shortcut event, whose id depends on slider visibility, with detail derived from
     * the value, the engine minimum and 1000. A control-zoom event for a view click follows.
     */
    private void sendSaLogZoomShortCut(int zoomValue) {
        int minZoomLevel = this.mEngine.getMinZoomLevel();
        SamsungAnalyticsLogUtil.sendSALog(getSALogIdZoomShortCut(), SamsungAnalyticsLogIdMap.getDetailByZoomValue(zoomValue, minZoomLevel, 1000));
        sendSaLogControlZoom(CameraContext.InputType.VIEW_CLICK);
    }

    /**
     * Logs the stored zoom value with detail derived from the engine minimum and 1000.
     */
    private void sendSaLogZoomValue() {
        SamsungAnalyticsLogUtil.sendSALog("0233", SamsungAnalyticsLogIdMap.getDetailByZoomValue(this.mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE), this.mEngine.getMinZoomLevel(), 1000));
    }

    /**
     * Stores the refresh properties and mirrors them to the view, which is why the earlier values
     * must be read before this call.
     */
    private void setZoomProperty(ZoomManager.ZoomCategory zoomCategory, EnumSet<ZoomManager.ZoomSupportUi> enumSet, ZoomManager.ZoomPositionType zoomPositionType, List<ZoomLensData> list) {
        this.mCurrentZoomCategory = zoomCategory;
        this.mSupportUiSet = enumSet;
        this.mZoomPositionType = zoomPositionType;
        this.mButtonList = list;
        this.mView.setZoomProperty(zoomCategory, enumSet, zoomPositionType);
    }

    /**
     * Sets an offset of 0.035f while needToApplyOffset holds, and 0 otherwise.
     */
    private void updateGuidelineOffset() {
        if (needToApplyOffset()) {
            this.mView.setGuidelineOffset(0.035f);
        } else {
            this.mView.setGuidelineOffset(0.0f);
        }
    }

    /**
     * Attaches a fresh command built for each button's command id, so the buttons act through the
     * current command receiver.
     */
    private void updateZoomButtonSelectCommand(List<ZoomLensData> list) {
        for (ZoomLensData zoomLensData : list) {
            zoomLensData.setMenuCommand(CommandFactory.create(zoomLensData.getCommandId(), this.mCameraContext.getCommandReceiver()));
        }
    }

    /**
     * Gives the view a ZoomConditionChecker over the same context and engine. The lens list
     * presenter stays null until getZoomLensListPresenter runs.
     */
    public ZoomPresenter(CameraContext cameraContext, Engine engine, ZoomContract.View view) {
        this.mCameraContext = cameraContext;
        this.mCameraSettings = cameraContext.getCameraSettings();
        this.mEngine = engine;
        this.mView = view;
        view.setZoomConditionChecker(new ZoomConditionChecker(cameraContext, engine));
    }
}
