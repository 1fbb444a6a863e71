/*
 * Base presenter shared by camera shooting modes. It connects a mode's view to the camera context
 * and engine, and turns capture, shutter-timer, back, volume-key, layout, preview-transition and
 * setting callbacks into updates of the key screen, center button, zoom UI and popups.
 * onActivate(Engine) stores the engine, refreshes quick settings, center button, zoom and AE/AF
 * UI, then registers listeners, a local broadcast receiver and setting keys; onInactivate reverses
 * those registrations and is meant to follow it. An ExclusiveViewController records which mutually
 * exclusive views are present: builders made at initialization give each id its show/hide tasks
 * and exclusive-id list, and visibility events add or remove ids. Subclasses supply quick-setting
 * lists, setting keys and shutter handling, and hook in through no-op methods such as
 * onCaptureEvent, onExclusiveViewIdRequested and updateSALogForPictureTaken.
 */
package com.samsung.android.app.galaxyraw.shootingmode.abstraction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewController;
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Capability;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.provider.CameraOrientationEventManager;
import com.samsung.android.app.galaxyraw.provider.CameraTemperatureManager;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import app.camera.commandmap.CommandIdMap;

/**
 * Generic over the view contract so subclasses get a typed mView. It implements many listener
 * interfaces so one object receives engine, timer, settings, layout, guideline and
 * preview-transition callbacks. The layout, display-type, guideline, preview-transition and
 * setting registrations made in onActivate are undone in onInactivate.
 */
public abstract class AbstractShootingModePresenter<V extends AbstractShootingModeContract.View>
        implements AbstractShootingModeContract.Presenter, Engine.CaptureEventListener, Engine.ShutterTimerManager.ShutterTimerEventListener,
        CameraContext.PictureSavingEventListener, ShootingActionProvider.ShutterActionEventListener, ShootingModeLayerManager.BackInvokeEventListener,
        CameraSettings.CameraSettingChangedListener, ShootingModeLayerManager.VolumeKeyEventListener,
        ZoomManager.ZoomAvailabilityChecker, CameraOrientationEventManager.CameraOrientationEventListener,
        PreviewTransitionManager.PreviewTransitionStateListener, CameraContext.ChangeDisplayDeviceTypeListener,
        GuidelineManager.GuidelineChangeListener {
    private static final String TAG = "AbstractShootingModePresenter";

    /**
     * Source of every manager this class reaches (layers, preview, settings, guideline, dialogs);
     * set once and never replaced.
     */
    public final CameraContext mCameraContext;
    public final V mView;
    /**
     * Null until onActivate(Engine) stores it. The broadcast receiver, setOverheatLevel,
     * isShootingAvailable, refreshAeAfProperty and the timer and zoom helpers all dereference it,
     * so they depend on activation having happened first.
     */
    protected Engine mEngine;
    protected final int mShootingModeId;
    protected final CameraSettings mCameraSettings;
    /**
     * Filled by the subclass's initializeSettingChangedListenerKey during
     * registerCameraSettingChangedListeners and emptied by
     * unregisterCameraSettingChangedListeners. As a result, unregistration covers exactly the keys
     * registered in the current activation.
     */
    protected final ArrayList<CameraSettings.Key> mSettingChangedListenerKeys = new ArrayList<>();

    /**
     * Shared record of the exclusive views currently present. Ids are added and removed by
     * activation, visibility events and preview transition states, and update() re-evaluates it
     * after layout or orientation changes.
     */
    private final ExclusiveViewController mExclusiveViewController;
    /**
     * Input source of the last shutter click that passed every check in onShutterButtonClick. It
     * stays null until such a click, and is read only when building the picture-taken analytics
     * extras.
     */
    private CameraContext.InputType mInputType;

    /**
     * Passed to the onCaptureEvent hook after the base class has already set the center button
     * state. SHUTTER_RECEIVED comes from onShutter, not from a capture state callback, and leaves
     * the button unchanged.
     */
    public enum CaptureEvent {
        CAPTURE_REQUESTED,
        CAPTURE_STARTED,
        CAPTURE_COMPLETED,
        CAPTURE_STOPPED,
        CAPTURE_CANCELLED,
        CAPTURE_INTERRUPTED,
        SHUTTER_RECEIVED,
    }

    /**
     * Passed to onShutterTimerEvent after the base class has rearranged key-screen views for the
     * timer start, cancel or finish.
     */
    public enum TimerEvent {
        STARTED,
        FINISHED,
        CANCELED
    }

    /**
     * Local broadcast receiver, registered by registerReceiver near the end of onActivate and
     * unregistered first in onInactivate. An overheat-level action pushes the current temperature
     * level to the engine, and an idle call state re-enables AEB. Both use mEngine, which is why
     * registration waits until the engine has been stored.
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: action = " + intent.getAction());
            if ("camera.action.OVERHEAT_LEVEL_CHANGED".equals(intent.getAction())) {
                setOverheatLevel();
            }

            // A separate check rather than else-if; it has no effect on behavior because one
            // intent carries only one action.
            if ("camera.action.CALL_STATE_IDLE".equals(intent.getAction())) {
                mEngine.enableAeb(true);
            }
        }
    };

    /**
     * View ids whose visibility changes go through mVisibilityChangeListener to
     * onViewVisibilityChanged. Each of these seven ids has a case there. An id added here without
     * a matching case would be delivered and then ignored.
     */
    private final EnumSet<ViewVisibilityEventManager.ViewId> mExclusiveViewVisibilityEnumSet =
            EnumSet.of(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP,
                    ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_TEXT,
                    ViewVisibilityEventManager.ViewId.POPUP_ZOOM_RESTRICTION,
                    ViewVisibilityEventManager.ViewId.POPUP_DUAL_PREVIEW,
                    ViewVisibilityEventManager.ViewId.POPUP_COVER_SCREEN,
                    ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_TIPS,
                    ViewVisibilityEventManager.ViewId.VOLUME_SLIDER_SUPPORT_TOAST);

    /**
     * Built during field initialization, before the constructor body runs. It takes every
     * TOAST-style popup except zoom restriction and volume slider support, then keeps only those
     * with a view id. This works only because getQuickSettingToastStylePopupIds reads no instance
     * fields. EnumSet.copyOf on a plain list throws IllegalArgumentException for an empty list, so
     * at least one qualifying popup must exist.
     */
    private final EnumSet<ViewVisibilityEventManager.ViewId> mExclusiveQuickSettingToastVisibilityEnumSet =
            EnumSet.copyOf(getQuickSettingToastStylePopupIds().stream()
                    .filter(AbstractShootingModePresenter::hasViewId)
                    .map(PopupLayerManager.PopupId::getViewId)
                    .collect(Collectors.toList()));

    /**
     * Two dispatchers, distinguished by their index argument, serve the two id sets. onActivate
     * registers each with its own set, and onInactivate unregisters the same pairs.
     */
    private final ViewVisibilityEventManager.VisibilityChangeListener mVisibilityChangeListener =
            new VisibilityChangeDispatcher(this, 0);
    private final ViewVisibilityEventManager.VisibilityChangeListener mQuickSettingToastVisibilityChangeListener =
            new VisibilityChangeDispatcher(this, 1);

    /**
     * Only stores references and creates the exclusive controller. The engine, listeners and
     * exclusive ids are set up later in onActivate, so nothing here touches the engine.
     */
    public AbstractShootingModePresenter(CameraContext cameraContext, V view, int shootingModeId) {
        mCameraContext = cameraContext;
        mCameraSettings = mCameraContext.getCameraSettings();
        mShootingModeId = shootingModeId;
        mView = view;
        mExclusiveViewController = new ExclusiveViewController();
    }

    /**
     * Activation sequence. The engine is stored first because refreshAeAfProperty and later steps
     * call into it. Quick setting, zoom lens and indicator ids are added to the exclusive
     * controller before the key-screen refresh calls. The subclass's onActivate() runs after the
     * common UI refresh and the layout, display-type and guideline registrations, but before the
     * transition listener, receiver and setting listeners are registered.
     */
    public void onActivate(Engine engine) {
        mEngine = engine;
        // Recomputes guidelines from the current layout state; the true flag is passed through to
        // GuidelineManager.
        mCameraContext.getGuidelineManager().updateGuideline(mCameraContext.getLayoutStateManager().getLayoutState(), true);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(mExclusiveViewVisibilityEnumSet, mVisibilityChangeListener);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(mExclusiveQuickSettingToastVisibilityEnumSet, mQuickSettingToastVisibilityChangeListener);
        mExclusiveViewController.add(ExclusiveViewId.KEY_SCREEN_QUICK_SETTING);
        mExclusiveViewController.add(ExclusiveViewId.KEY_SCREEN_ZOOM_LENS);
        mExclusiveViewController.add(ExclusiveViewId.KEY_SCREEN_INDICATOR);
        // A transition that began before this mode activated never delivers START to this
        // presenter. The id is therefore added here, so views that exclude it stay hidden until
        // END or NONE arrives.
        if (mCameraContext.getPreviewManager().getPreviewTransitionManager().isPreviewTransitionAnimationRunning()) {
            mExclusiveViewController.add(ExclusiveViewId.PREVIEW_TRANSITION);
        }
        mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshQuickSetting(getQuickSettingItemList());
        mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshQuickSettingIndicator(getQuickSettingIndicatorItemList());
        mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshQuickSettingLabs(getQuickSettingLabItemList());
        // Center button appearance and swipe actions come from the overridable getters, so a
        // subclass's property and actions apply from the first frame of the mode.
        refreshCenterButton(getCenterButtonProperty(), getCenterButtonAction());
        refreshZoomProperty();
        refreshKeyScreenView();
        requestCenterButtonFocus();
        refreshAeAfProperty();
        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        mCameraContext.registerChangeDisplayDeviceTypeListener(this);
        // The view's main constraint layout and key-screen guideline binding are handed over as a
        // pair, so guideline changes can be applied to this mode's views.
        mCameraContext.getGuidelineManager().registerGuidelineChangeListener(this, new Pair<>(mView.getMainConstraintLayout(), mView.getGuidelineKeyScreenBinding()));
        onActivate();
        Rect previewRect = mCameraContext.getPreviewManager().getPreviewLayoutRect();
        // Passing NONE with the same rect as start and end aligns the view guideline with the
        // current preview before any transition event has been received.
        mView.updatePreviewGuideline(PreviewTransitionManager.TransitionState.NONE, previewRect, previewRect);
        mCameraContext.getPreviewManager().getPreviewTransitionManager().registerPreviewTransitionStateListener(this);
        registerReceiver();
        // Last step: the subclass fills mSettingChangedListenerKeys, then each key registers this
        // presenter with CameraSettings.
        registerCameraSettingChangedListeners();
    }

    /**
     * Subclass hook run in the middle of onActivate(Engine). mEngine is set and the quick
     * settings, center button, zoom and AE/AF UI are refreshed, but the preview transition
     * listener, broadcast receiver and setting listeners are not registered yet.
     */
    public abstract void onActivate();

    /**
     * Teardown mirroring onActivate. It resets the zoom, center button, menu and popups, then
     * drops the listeners and exclusive ids that activation or visibility events added.
     */
    public void onInactivate() {
        // The receiver goes first, so no overheat or call-state broadcast reaches the engine while
        // the rest of the UI is being torn down.
        CameraLocalBroadcastManager.unregister(mCameraContext.getApplicationContext(), mLocalBroadcastReceiver);
        // During a display device type change, the zoom UI is reset to NOT_SUPPORT with no UI
        // parts and the key-screen views for flag 576 are hidden. Otherwise the zoom area is only
        // reduced.
        if (mCameraContext.isChangeDisplayDeviceTypeRequested()) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().refreshProperty(ZoomManager.ZoomCategory.NOT_SUPPORT, EnumSet.noneOf(ZoomManager.ZoomSupportUi.class), ZoomManager.ZoomPositionType.NORMAL, this);
            mCameraContext.getLayerManager().getKeyScreenLayerManager().hideView(576);
        } else {
            getZoomManager().reduceArea();
        }
        mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonAction(null);
        mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
        mCameraContext.getLayerManager().getPopupLayerManager().hideAllPopup();
        unregisterCameraSettingChangedListeners();
        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        mCameraContext.unregisterChangeDisplayDeviceTypeListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager().unregisterPreviewTransitionStateListener(this);
        mCameraContext.getGuidelineManager().unregisterGuidelineChangeListener(this);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(mExclusiveViewVisibilityEnumSet, mVisibilityChangeListener);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(mExclusiveQuickSettingToastVisibilityEnumSet, mQuickSettingToastVisibilityChangeListener);
        // KEY_SCREEN_ZOOM_TEXT is removed here although activation never adds it. It can be
        // present because zoom-text visibility events are routed through onViewVisibilityChanged.
        mExclusiveViewController.remove(ExclusiveViewId.KEY_SCREEN_ZOOM_LENS);
        mExclusiveViewController.remove(ExclusiveViewId.KEY_SCREEN_ZOOM_TEXT);
        mExclusiveViewController.remove(ExclusiveViewId.KEY_SCREEN_INDICATOR);
        mExclusiveViewController.remove(ExclusiveViewId.KEY_SCREEN_QUICK_SETTING);
    }

    /**
     * No-op hook. Each capture callback below sets the center button state first and then calls
     * this with the matching event, so overrides see the button already updated.
     */
    public void onCaptureEvent(CaptureEvent event) {
    }

    @Override
    public boolean isActivated() {
        return mCameraContext.isShootingModeActivated();
    }

    @Override
    public void onCaptureRequested() {
        // REQUESTED maps to STARTING and STARTED maps to CAPTURING. Every terminal callback below
        // maps to IDLE.
        setCenterButtonStateForCapture(KeyScreenLayerManager.CenterButtonState.STARTING);
        onCaptureEvent(CaptureEvent.CAPTURE_REQUESTED);
    }

    @Override
    public void onCaptureStarted() {
        setCenterButtonStateForCapture(KeyScreenLayerManager.CenterButtonState.CAPTURING);
        onCaptureEvent(CaptureEvent.CAPTURE_STARTED);
    }

    @Override
    public void onCaptureCompleted() {
        // Completed, stopped and cancelled captures each push a fresh overheat level to the engine
        // after the hook runs. Interrupted captures return to IDLE without that refresh.
        setCenterButtonStateForCapture(KeyScreenLayerManager.CenterButtonState.IDLE);
        onCaptureEvent(CaptureEvent.CAPTURE_COMPLETED);
        setOverheatLevel();
    }

    @Override
    public void onCaptureStopped() {
        setCenterButtonStateForCapture(KeyScreenLayerManager.CenterButtonState.IDLE);
        onCaptureEvent(CaptureEvent.CAPTURE_STOPPED);
        setOverheatLevel();
    }

    @Override
    public void onCaptureCancelled() {
        setCenterButtonStateForCapture(KeyScreenLayerManager.CenterButtonState.IDLE);
        onCaptureEvent(CaptureEvent.CAPTURE_CANCELLED);
        setOverheatLevel();
    }

    /**
     * Also reached from onChangeDisplayDeviceTypeRequested when a display change arrives while the
     * engine is capturing.
     */
    @Override
    public void onCaptureInterrupted() {
        setCenterButtonStateForCapture(KeyScreenLayerManager.CenterButtonState.IDLE);
        onCaptureEvent(CaptureEvent.CAPTURE_INTERRUPTED);
    }

    /**
     * Clears menus and popups and shrinks the quick setting list before hiding key-screen views.
     * Interval timers hide flag -1 views and leave the center button alone. Other timer modes hide
     * flag -2 views, switch the shutter to its stop-timer size, and show a custom center-button
     * resource with a null action list. The overlay timer is shown only after the subclass hook
     * has seen STARTED.
     */
    @Override
    public void onShutterTimerStarted(Engine.ShutterTimerManager.TimerMode timerMode) {
        mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();
        mCameraContext.getLayerManager().getPopupLayerManager().hideAllPopup();
        mCameraContext.getLayerManager().getKeyScreenLayerManager().reduceQuickSettingListArea(false);
        if (timerMode.equals(Engine.ShutterTimerManager.TimerMode.TIMER_INTERVAL)) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().hideView(-1);
        } else {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().hideView(-2);
            mCameraContext.getLayerManager().getKeyScreenLayerManager().updateStopTimerShutterSize(true);
            // The first resource is used when isCenterButtonDarkMode reports the button outside
            // the preview area, the second otherwise.
            refreshCenterButton(Pair.create(KeyScreenLayerManager.CenterButtonCapturingResourceType.CUSTOM,
                    isCenterButtonDarkMode()
                            ? 2131232799
                            : 2131232458),
                    null);

        }
        // The zoom area is reduced for the whole countdown.
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().reduceArea();
        onShutterTimerEvent(TimerEvent.STARTED);
        mCameraContext.getLayerManager().getOverlayLayerManager().showTimer();
        mCameraContext.getLayerManager().getCaptureViewLayerManager().onTimerCountingStateChanged(true);
    }

    /**
     * Reverses the view changes of onShutterTimerStarted for the same timer mode. Interval timers
     * bring flag -1 views back. Other modes drop the stop-timer size, show flag -2 views, and
     * reapply the subclass's center button property and actions.
     */
    @Override
    public void onShutterTimerCanceled(Engine.ShutterTimerManager.TimerMode timerMode) {
        mCameraContext.getLayerManager().getOverlayLayerManager().hideTimer();
        if (timerMode.equals(Engine.ShutterTimerManager.TimerMode.TIMER_INTERVAL)) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(-1);
        } else {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().updateStopTimerShutterSize(false);
            mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(-2);
            refreshCenterButton(getCenterButtonProperty(), getCenterButtonAction());
        }
        onShutterTimerEvent(TimerEvent.CANCELED);
        mCameraContext.getLayerManager().getCaptureViewLayerManager().onTimerCountingStateChanged(false);
    }

    /**
     * Performs the same restoration as onShutterTimerCanceled; only the event passed to the hook
     * differs.
     */
    @Override
    public void onShutterTimerFinished(Engine.ShutterTimerManager.TimerMode timerMode) {
        mCameraContext.getLayerManager().getOverlayLayerManager().hideTimer();
        if (timerMode.equals(Engine.ShutterTimerManager.TimerMode.TIMER_INTERVAL)) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(-1);
        } else {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().updateStopTimerShutterSize(false);
            mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(-2);
            refreshCenterButton(getCenterButtonProperty(), getCenterButtonAction());
        }
        onShutterTimerEvent(TimerEvent.FINISHED);
        mCameraContext.getLayerManager().getCaptureViewLayerManager().onTimerCountingStateChanged(false);
    }

    /**
     * No-op hook, called after the key-screen views have been updated and, for STARTED, before the
     * overlay timer is shown.
     */
    public void onShutterTimerEvent(TimerEvent timerEvent) {
    }

    /**
     * Ends an in-flight capture before recreation. Astro captures are cancelled, stitching
     * captures are left running, and every other capture type is stopped with its current type.
     */
    public void onPrepareRecreate() {
        if (mCameraContext.isCapturing() && (mEngine.getCurrentCaptureType() != Engine.CaptureType.STITCHING_CAPTURE)) {
            if (mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_CAPTURE) {
                mEngine.cancelCapture(Engine.CaptureType.ASTRO_CAPTURE);
            } else {
                mEngine.stopCapture(mEngine.getCurrentCaptureType());
            }
        }
    }

    @Override
    public void onCameraOrientationChanged(int orientation) {

    }

    /**
     * Only notifies the hook; the center button state is not changed on shutter.
     */
    @Override
    public void onShutter() {
        onCaptureEvent(CaptureEvent.SHUTTER_RECEIVED);
    }

    /**
     * Final, so the order is fixed: the ten default builders are made, then the subclass may add,
     * remove or alter entries in the mutable list, and only then does the controller receive it.
     */
    @Override
    public final void onInitialized() {
        List<ExclusiveViewController.SettingBuilder> list = makeDefaultExclusiveSettingBuilderList();
        onExclusiveViewControllerInitialized(list);
        mExclusiveViewController.initialize(list);
    }

    public void onExclusiveViewControllerInitialized(List<ExclusiveViewController.SettingBuilder> defaultList) {
    }

    /**
     * Hook that every get*ExclusiveIds method calls with its partly filled list. Subclasses append
     * the ids the given view should exclude in the given layout. Duplicates are harmless because
     * the callers apply distinct afterwards.
     */
    public void onExclusiveViewIdRequested(LayoutState layoutState, ExclusiveViewId viewId, List<ExclusiveViewId> excludeList) {
    }

    /**
     * Passes the new layout to the view and re-evaluates exclusive views. On fold device types it
     * also reapplies center button actions when LayoutUtil reports a change for flag 2, since
     * getCenterButtonAction reads the layout type.
     */
    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int changedData) {
        mView.updateLayoutState(layoutState, changedData);
        mExclusiveViewController.update();
        if (FoldUtil.isDeviceTypeFold()) {
            if (LayoutUtil.isStateChanged(changedData, 2)) {
                updateCenterButtonAction();
            }
        }
    }

    @Override
    public void onOrientationChangeRequested(int rotateAngle) {
        mExclusiveViewController.update();
    }

    /**
     * Subclass handling runs before the analytics log, so anything it changes in settings is
     * reflected in the logged extras.
     */
    @Override
    public void onPictureSaved() {
        handlePictureSaved();
        sendSALogForPictureTaken();
    }

    public void handlePictureSaved() {
        //Nothing to do serving by child
    }

    @Override
    public Resolution getCurrentResolution() {
        return Resolution.getResolution(mCameraSettings.getCameraResolution());
    }

    /**
     * The checks run in a fixed order, and the first blocking one logs its reason and returns
     * false, so each call logs at most one reason. The timer check dereferences mEngine, so this
     * needs an activated presenter once the earlier checks pass.
     */
    public boolean isShootingAvailable() {
        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            Log.w(TAG, "Shooting is not available - Preview animation is running.");
            return false;
        } else if (mCameraContext.getLayerManager().getKeyScreenLayerManager().isShutterProgressWheelVisible()) {
            Log.w(TAG, "Shooting is not available - Post process is running.");
            return false;
        } else if (mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingMainListTranslating()) {
            Log.w(TAG, "Shooting is not available - quick setting main list translating");
            return false;
        } else if (getZoomManager().isSliderScrolling()) {
            Log.w(TAG, "Shooting is not available - Zoom slider is scrolling.");
            return false;
        } else if (!getZoomManager().isAnimationFinished()) {
            Log.w(TAG, "Shooting is not available - Zoom transition animation is running.");
            return false;
        } else if (mEngine.getShutterTimerManager().isTimerRunning()) {
            Log.w(TAG, "Shooting is not available - Timer is running.");
            return false;
        } else if (mCameraContext.isGalleryActivityLaunching()) {
            Log.w(TAG, "Shooting is not available - Gallery is launching.");
            return false;
        }
        return true;
    }

    /**
     * Always false here; modes with a stoppable capture override it so that onShutterButtonClick
     * routes the click to stopCapture before any other check.
     */
    public boolean isStopShootingAvailable() {
        return false;
    }

    /**
     * The engine's shutter action is cancelled before the subclass hook runs, and the hook's
     * result becomes the return value.
     */
    @Override
    public boolean onShutterButtonCancel(CameraContext.InputType type) {
        mEngine.cancelShutterAction();
        return handleShutterButtonCancel(type);
    }

    public boolean handleShutterButtonCancel(CameraContext.InputType type) {
        return false;
    }

    /**
     * Returns true when a branch here consumed the click. Precedence: stop an active capture, then
     * cancel a showing timer, then cancel when capture is unavailable. A non-zero cached storage
     * status shows the storage dialog unless it is already visible, and returns false. Only a
     * click that passes all of these records mInputType and reaches the subclass.
     */
    @Override
    public boolean onShutterButtonClick(CameraContext.InputType inputType) {
        Log.v(TAG, "onShutterButtonClick : " + inputType);

        if (isStopShootingAvailable()) {
            stopCapture();
            return true;
        } else if (mCameraContext.getLayerManager().getOverlayLayerManager().isTimerShowing()) {
            cancelShutterTimer();
            return true;
        } else if (!mCameraContext.isCaptureAvailable()) {
            onShutterButtonCancel(inputType);
            return true;
        } else if (StorageUtils.getCachedStorageStatus(mCameraSettings.get(CameraSettings.Key.STORAGE)) != 0) {
            if (!mCameraContext.getCameraDialogManager().isCameraDialogVisible(CameraDialogManager.DialogId.STORAGE_STATUS)) {
                mCameraContext.getCameraDialogManager().showCameraDialog(CameraDialogManager.DialogId.STORAGE_STATUS);
            }
            return false;
        }
        mInputType = inputType;
        return handleShutterButtonClick(inputType);
    }

    @Override
    public boolean isZoomAvailable() {
        return true;
    }

    /**
     * A showing timer takes priority: back cancels it and is consumed. Otherwise the subclass
     * decides, and the base returns false.
     */
    @Override
    public boolean onBackInvoked() {
        if (mCameraContext.getLayerManager().getOverlayLayerManager().isTimerShowing()) {
            cancelShutterTimer();
            return true;
        }
        return handleBackInvoked();
    }

    public boolean handleBackInvoked() {
        return false;
    }

    public void stopCapture() {
    }

    /**
     * Engine-side preparation callbacks every mode must implement; they receive the maker id, its
     * capability, and either its settings or its connection info.
     */
    public abstract void onStartPreviewPrepared(int makerId, Capability makerInfo, Engine.MakerSettings makerSettings);

    public abstract void onConnectMakerPrepared(int makerId, Capability makerInfo, Engine.ConnectionInfo connectionInfo);

    /**
     * Final single entry point for exclusive visibility: visible adds the id to the controller and
     * hidden removes it. Both visibility dispatch paths in this class end up here.
     */
    @Override
    public final void onExclusiveViewVisibilityChanged(ExclusiveViewId id, boolean visible) {
        if (visible) {
            mExclusiveViewController.add(id);
        } else {
            mExclusiveViewController.remove(id);
        }
    }

    /**
     * Helper for subclasses building their own entries. Overlay views take show and hide methods
     * from the view for that id. A null idGetter leaves the builder without an exclusive list.
     */
    public ExclusiveViewController.SettingBuilder getExclusiveBuilderList(ExclusiveViewId id, boolean hasOverlay, Supplier<List<ExclusiveViewId>> idGetter) {
        ExclusiveViewController.SettingBuilder settingBuilder = new ExclusiveViewController.SettingBuilder(id);
        if (hasOverlay) {
            settingBuilder.setShowMethod(mView.getShowMethod(id))
                    .setHideMethod(mView.getHideMethod(id));
        }
        if (idGetter != null) {
            settingBuilder.setExclusiveViewIdListGetter(idGetter);
        }
        return settingBuilder;
    }

    /**
     * The preview transition entry has only an exclusive-id supplier and no show or hide method,
     * so the controller can hide other views while it is present but cannot toggle it.
     */
    private ExclusiveViewController.SettingBuilder createPreviewTransitionBuilder() {
        return new ExclusiveViewController.SettingBuilder(ExclusiveViewId.PREVIEW_TRANSITION)
                .setExclusiveViewIdListGetter(new PresenterValueSupplier(this, 0));
    }

    /**
     * Quick setting is one of only two entries with a show task, a hide task and an exclusive
     * list; the indicator builder below is the other.
     */
    private ExclusiveViewController.SettingBuilder createQuickSettingViewBuilder() {
        return new ExclusiveViewController.SettingBuilder(ExclusiveViewId.KEY_SCREEN_QUICK_SETTING)
                .setShowMethod(new PresenterTask(this, 0))
                .setHideMethod(new PresenterTask(this, 1))
                .setExclusiveViewIdListGetter(new PresenterValueSupplier(this, 1));
    }

    private ExclusiveViewController.SettingBuilder createIndicatorBuilder() {
        return new ExclusiveViewController.SettingBuilder(ExclusiveViewId.KEY_SCREEN_INDICATOR)
                .setShowMethod(new PresenterTask(this, 2))
                .setHideMethod(new PresenterTask(this, 3))
                .setExclusiveViewIdListGetter(new PresenterValueSupplier(this, 2));
    }

    /**
     * The quick-setting toast and dual-preview toast entries have a hide task and a list but no
     * show task.
     */
    private ExclusiveViewController.SettingBuilder createQuickSettingToastBuilder() {
        return new ExclusiveViewController.SettingBuilder(ExclusiveViewId.POPUP_QUICK_SETTING_TOAST)
                .setHideMethod(new PresenterTask(this, 4))
                .setExclusiveViewIdListGetter(new PresenterValueSupplier(this, 3));
    }

    private ExclusiveViewController.SettingBuilder createDualPreviewToastBuilder() {
        return new ExclusiveViewController.SettingBuilder(ExclusiveViewId.POPUP_DUAL_PREVIEW_TOAST)
                .setHideMethod(new PresenterTask(this, 5))
                .setExclusiveViewIdListGetter(new PresenterValueSupplier(this, 4));
    }

    private ExclusiveViewController.SettingBuilder createZoomTextBuilder() {
        return new ExclusiveViewController.SettingBuilder(ExclusiveViewId.KEY_SCREEN_ZOOM_TEXT)
                .setHideMethod(new PresenterTask(this, 6))
                .setExclusiveViewIdListGetter(new PresenterValueSupplier(this, 5));
    }

    /**
     * Zoom group, zoom restriction and volume slider entries carry only an exclusive list, while
     * zoom lens below carries only show and hide tasks.
     */
    private ExclusiveViewController.SettingBuilder createZoomGroupBuilder() {
        return new ExclusiveViewController.SettingBuilder(ExclusiveViewId.KEY_SCREEN_ZOOM_GROUP)
                .setExclusiveViewIdListGetter(new PresenterValueSupplier(this, 6));
    }

    private ExclusiveViewController.SettingBuilder createZoomLensBuilder() {
        return new ExclusiveViewController.SettingBuilder(ExclusiveViewId.KEY_SCREEN_ZOOM_LENS)
                .setShowMethod(new PresenterTask(this, 7))
                .setHideMethod(new PresenterTask(this, 8));
    }

    private ExclusiveViewController.SettingBuilder createZoomRestrictionSettingBuilder() {
        return new ExclusiveViewController.SettingBuilder(ExclusiveViewId.POPUP_ZOOM_RESTRICTION)
                .setExclusiveViewIdListGetter(new PresenterValueSupplier(this, 7));
    }

    private ExclusiveViewController.SettingBuilder createVolumeSliderSettingBuilder() {
        return new ExclusiveViewController.SettingBuilder(ExclusiveViewId.VOLUME_SLIDER_SUPPORT_TOAST)
                .setExclusiveViewIdListGetter(new PresenterValueSupplier(this, 8));
    }

    /**
     * Package-private static bridges. Each takes the presenter explicitly and forwards to one
     * private getter, so other classes in this package can reach these private lists through a
     * presenter reference. They return the lists typed as Object.
     */
    static Object supplyFirstValue(AbstractShootingModePresenter presenter) {
        return presenter.getPreviewTransitionExclusiveIds();
    }

    static Object supplySecondValue(AbstractShootingModePresenter presenter) {
        return presenter.getQuickSettingExclusiveIds();
    }

    static Object supplyThirdValue(AbstractShootingModePresenter presenter) {
        return presenter.getIndicatorExclusiveIds();
    }

    static Object supplyFourthValue(AbstractShootingModePresenter presenter) {
        return presenter.getQuickSettingToastExclusiveIds();
    }

    static Object supplyFifthValue(AbstractShootingModePresenter presenter) {
        return presenter.getDualPreviewToastExclusiveIds();
    }

    static Object supplySixthValue(AbstractShootingModePresenter presenter) {
        return presenter.getZoomTextExclusiveIds();
    }

    static Object supplySeventhValue(AbstractShootingModePresenter presenter) {
        return presenter.getZoomGroupExclusiveIds();
    }

    static Object supplyEighthValue(AbstractShootingModePresenter presenter) {
        return presenter.getZoomRestrictionExclusiveIds();
    }

    static Object supplyNinthValue(AbstractShootingModePresenter presenter) {
        return presenter.getVolumeSliderExclusiveIds();
    }

    /**
     * The run* bridges forward to the private show and hide actions in the same way.
     */
    static void runFirstTask(AbstractShootingModePresenter presenter) {
        presenter.showQuickSettingViewIfIdle();
    }

    static void runSecondTask(AbstractShootingModePresenter presenter) {
        presenter.applyQuickSettingViewFlag();
    }

    static void runThirdTask(AbstractShootingModePresenter presenter) {
        presenter.showIndicatorLayout();
    }

    static void runFourthTask(AbstractShootingModePresenter presenter) {
        presenter.hideIndicatorLayout();
    }

    static void runFifthTask(AbstractShootingModePresenter presenter) {
        presenter.hideQuickSettingToastPopups();
    }

    static void runSixthTask(AbstractShootingModePresenter presenter) {
        presenter.hideDualPreviewToastPopups();
    }

    static void runSeventhTask(AbstractShootingModePresenter presenter) {
        presenter.hideZoomText();
    }

    static void runEighthTask(AbstractShootingModePresenter presenter) {
        presenter.showZoomLens();
    }

    static void runNinthTask(AbstractShootingModePresenter presenter) {
        presenter.hideZoomLens();
    }

    /**
     * Bridges for per-key setting registration and for the two visibility handlers, following the
     * same pattern.
     */
    static void handleFirstSettingKey(AbstractShootingModePresenter presenter, CameraSettings.Key key) {
        presenter.registerSettingChangedListener(key);
    }

    static void handleSecondSettingKey(AbstractShootingModePresenter presenter, CameraSettings.Key key) {
        presenter.unregisterSettingChangedListener(key);
    }

    static void onFirstViewVisibilityChanged(AbstractShootingModePresenter presenter, ViewVisibilityEventManager.ViewId viewId, boolean visible) {
        presenter.onViewVisibilityChanged(viewId, visible);
    }

    static void onSecondViewVisibilityChanged(AbstractShootingModePresenter presenter, ViewVisibilityEventManager.ViewId viewId, boolean visible) {
        presenter.onQuickSettingToastVisibilityChanged(viewId, visible);
    }

    /**
     * Must add the keys this mode listens to into mSettingChangedListenerKeys; called from
     * registerCameraSettingChangedListeners at the end of each onActivate.
     */
    public abstract void initializeSettingChangedListenerKey();

    public void registerCameraSettingChangedListeners() {
        initializeSettingChangedListenerKey();
        mSettingChangedListenerKeys.forEach(new PresenterKeyConsumer(this, 0));
    }

    private void registerSettingChangedListener(CameraSettings.Key key) {
        mCameraSettings.registerCameraSettingChangedListener(key, this);
    }

    /**
     * Unregisters each key and then clears the list, so the next activation starts empty and no
     * key is registered twice.
     */
    public void unregisterCameraSettingChangedListeners() {
        mSettingChangedListenerKeys.forEach(new PresenterKeyConsumer(this, 1));
        mSettingChangedListenerKeys.clear();
    }

    private void unregisterSettingChangedListener(CameraSettings.Key key) {
        mCameraSettings.unregisterCameraSettingChangedListener(key, this);
    }

    public final ExclusiveViewController getExclusiveViewController() {
        return mExclusiveViewController;
    }

    /**
     * The order here is the order the controller receives, unless the subclass edits the list in
     * onExclusiveViewControllerInitialized.
     */
    private List<ExclusiveViewController.SettingBuilder> makeDefaultExclusiveSettingBuilderList() {
        List<ExclusiveViewController.SettingBuilder> list = new ArrayList<>();
        list.add(createPreviewTransitionBuilder());
        list.add(createQuickSettingViewBuilder());
        list.add(createIndicatorBuilder());
        list.add(createQuickSettingToastBuilder());
        list.add(createDualPreviewToastBuilder());
        list.add(createZoomTextBuilder());
        list.add(createZoomGroupBuilder());
        list.add(createZoomLensBuilder());
        list.add(createZoomRestrictionSettingBuilder());
        list.add(createVolumeSliderSettingBuilder());
        return list;
    }

    private int getCenterButtonSize() {
        return mCameraContext.getContext().getResources().getDimensionPixelSize(2131165401);
    }

    /**
     * On foldables, it computes the button's top-left position inside the key-screen visible rect
     * and asks the preview area info whether that point lies in the preview; a point outside means
     * dark mode. On other devices, dark mode means the button's absolute Y, derived from the rect,
     * view orientation and view height, lies below the preview layout's bottom edge.
     */
    private boolean isCenterButtonDarkMode() {
        if (FoldUtil.isFoldableDevice()) {
            Rect visibleRect = mCameraContext
                    .getLayerManager()
                    .getKeyScreenLayerManager()
                    .getViewVisibleRect(1);

            // Example: with a 1080x400 visible rect and a 200 px button, x = round(880 * 0.5) =
            // 440 and y = round(200 * 0.5) = 100.
            int centerButtonX = Math.round((visibleRect.width() - getCenterButtonSize()) * 0.5f);
            int centerButtonY = Math.round((visibleRect.height() - getCenterButtonSize()) * 0.5f);

            // The same x and y are given as both corners, so the area test is on a single point.
            return !mCameraContext.getPreviewManager().getPreviewAreaInfo().containsInArea(
                    visibleRect, centerButtonX, centerButtonY, centerButtonX, centerButtonY);
        }

        Rect visibleRect = mCameraContext.getLayerManager().getKeyScreenLayerManager().getViewVisibleRect(1);
        int centerButtonYOffset = Util.getViewAbsolutePositionY(visibleRect, mView.getOrientation(), mView.getHeight());
        return centerButtonYOffset > mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom;
    }

    private static boolean isToastStylePopup(PopupLayerManager.PopupId popupId) {
        return popupId.getPopupStyle() == PopupLayerManager.PopupStyle.TOAST;
    }

    public static boolean isNotInList(List<PopupLayerManager.PopupId> popupIdList, PopupLayerManager.PopupId popupId) {
        return !popupIdList.contains(popupId);
    }

    private static boolean hasViewId(PopupLayerManager.PopupId popupId) {
        return popupId.getViewId() != null;
    }

    /**
     * Scans every PopupId in enum order and keeps toast-style ones, except zoom restriction and
     * volume slider support toast, which have their own exclusive entries. Also used during field
     * initialization, so it must not read instance state.
     */
    private List<PopupLayerManager.PopupId> getQuickSettingToastStylePopupIds() {
        final List<PopupLayerManager.PopupId> excludePopupIdList = Arrays.asList(
                PopupLayerManager.PopupId.ZOOM_RESTRICTION,
                PopupLayerManager.PopupId.VOLUME_SLIDER_SUPPORT_TOAST);

        return Arrays.stream(PopupLayerManager.PopupId.values())
                .filter(AbstractShootingModePresenter::isToastStylePopup)
                .filter(popupId -> isNotInList(excludePopupIdList, popupId))
                .collect(Collectors.toList());
    }

    /**
     * Hides the same popup set as hideQuickSettingToastPopups.
     */
    private void hideDualPreviewToastPopups() {
        mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(getQuickSettingToastStylePopupIds().toArray(new PopupLayerManager.PopupId[0]));
    }

    /**
     * Starts with KEY_SCREEN_INDICATOR, lets the subclass append for POPUP_DUAL_PREVIEW_TOAST,
     * then drops repeats while keeping first-seen order. For example, [INDICATOR, X, INDICATOR]
     * becomes [INDICATOR, X].
     */
    private List<ExclusiveViewId> getDualPreviewToastExclusiveIds() {
        ArrayList<ExclusiveViewId> result = new ArrayList<>();
        result.add(ExclusiveViewId.KEY_SCREEN_INDICATOR);
        onExclusiveViewIdRequested(getLayoutState(), ExclusiveViewId.POPUP_DUAL_PREVIEW_TOAST, result);
        return result.stream().distinct().collect(Collectors.toList());
    }

    private void showIndicatorLayout() {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getIndicatorManager().setIndicatorLayoutVisibility(true);
    }

    private void hideIndicatorLayout() {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getIndicatorManager().setIndicatorLayoutVisibility(false);
    }

    /**
     * No base defaults; the indicator excludes only what the subclass names, and an empty list is
     * allowed.
     */
    private List<ExclusiveViewId> getIndicatorExclusiveIds() {
        ArrayList<ExclusiveViewId> result = new ArrayList<>();
        onExclusiveViewIdRequested(getLayoutState(), ExclusiveViewId.KEY_SCREEN_INDICATOR, result);
        return result.stream().distinct().collect(Collectors.toList());
    }

    /**
     * Always excludes the indicator while a preview transition is present.
     */
    private List<ExclusiveViewId> getPreviewTransitionExclusiveIds() {
        ArrayList<ExclusiveViewId> result = new ArrayList<>();
        result.add(ExclusiveViewId.KEY_SCREEN_INDICATOR);
        onExclusiveViewIdRequested(getLayoutState(), ExclusiveViewId.PREVIEW_TRANSITION, result);
        // On flip devices with the zoom text showing, the subclass is asked a second time, for
        // KEY_SCREEN_ZOOM_TEXT, and those ids are merged into the same list.
        if (FoldUtil.isDeviceTypeFlip() && mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().isZoomTextVisible()) {
            onExclusiveViewIdRequested(getLayoutState(), ExclusiveViewId.KEY_SCREEN_ZOOM_TEXT, result);
        }
        return result.stream().distinct().collect(Collectors.toList());
    }

    private void hideQuickSettingToastPopups() {
        mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(getQuickSettingToastStylePopupIds().toArray(new PopupLayerManager.PopupId[0]));
    }

    private List<ExclusiveViewId> getQuickSettingToastExclusiveIds() {
        ArrayList<ExclusiveViewId> result = new ArrayList<>();
        LayoutState layoutState = getLayoutState();
        // In a flex vertical layout held landscape, the quick-setting toast also excludes the zoom
        // text.
        if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mCameraContext.getContext())) {
            result.add(ExclusiveViewId.KEY_SCREEN_ZOOM_TEXT);
        }
        result.add(ExclusiveViewId.KEY_SCREEN_INDICATOR);
        onExclusiveViewIdRequested(layoutState, ExclusiveViewId.POPUP_QUICK_SETTING_TOAST, result);
        return result.stream().distinct().collect(Collectors.toList());
    }

    /**
     * Quick setting views return only when neither the shutter timer nor a capture is running, so
     * the controller cannot reveal them mid-shot.
     */
    private void showQuickSettingViewIfIdle() {
        if (!mEngine.getShutterTimerManager().isTimerRunning() && !mCameraContext.isCapturing()) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(8);
        }
    }

    /**
     * Hides the key-screen views of flag 8, the same flag that showQuickSettingViewIfIdle shows.
     */
    private void applyQuickSettingViewFlag() {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().hideView(8);
    }

    private List<ExclusiveViewId> getQuickSettingExclusiveIds() {
        ArrayList<ExclusiveViewId> result = new ArrayList<>();
        onExclusiveViewIdRequested(getLayoutState(), ExclusiveViewId.KEY_SCREEN_QUICK_SETTING, result);
        return result.stream().distinct().collect(Collectors.toList());
    }

    /**
     * Volume slider and zoom restriction both exclude the indicator and the common pro histogram
     * before subclass additions.
     */
    private List<ExclusiveViewId> getVolumeSliderExclusiveIds() {
        ArrayList<ExclusiveViewId> result = new ArrayList<>();
        result.add(ExclusiveViewId.KEY_SCREEN_INDICATOR);
        result.add(ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_HISTOGRAM);
        onExclusiveViewIdRequested(getLayoutState(), ExclusiveViewId.VOLUME_SLIDER_SUPPORT_TOAST, result);
        return result.stream().distinct().collect(Collectors.toList());
    }

    private List<ExclusiveViewId> getZoomGroupExclusiveIds() {
        ArrayList<ExclusiveViewId> result = new ArrayList<>();
        onExclusiveViewIdRequested(getLayoutState(), ExclusiveViewId.KEY_SCREEN_ZOOM_GROUP, result);
        return result.stream().distinct().collect(Collectors.toList());
    }

    /**
     * Both lens methods run whatever show or hide runnable the zoom manager returns for the LENS
     * part at the time of the call.
     */
    private void showZoomLens() {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().getShowMethod(ZoomManager.ZoomSupportUi.LENS).run();
    }

    private void hideZoomLens() {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().getHideMethod(ZoomManager.ZoomSupportUi.LENS).run();
    }

    private List<ExclusiveViewId> getZoomRestrictionExclusiveIds() {
        ArrayList<ExclusiveViewId> result = new ArrayList<>();
        result.add(ExclusiveViewId.KEY_SCREEN_INDICATOR);
        result.add(ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_HISTOGRAM);
        onExclusiveViewIdRequested(getLayoutState(), ExclusiveViewId.POPUP_ZOOM_RESTRICTION, result);
        return result.stream().distinct().collect(Collectors.toList());
    }

    private void hideZoomText() {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().getHideMethod(ZoomManager.ZoomSupportUi.TEXT).run();
    }

    /**
     * Two layout rules add defaults. A flex vertical layout in landscape excludes the
     * quick-setting toast, the pro item list and quick setting. A flex horizontal layout with the
     * preview at the top excludes the toast and quick setting. Both can never match together
     * because the layout type differs.
     */
    private List<ExclusiveViewId> getZoomTextExclusiveIds() {
        ArrayList<ExclusiveViewId> result = new ArrayList<>();
        LayoutState layoutState = getLayoutState();
        if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mCameraContext.getContext())) {
            result.add(ExclusiveViewId.POPUP_QUICK_SETTING_TOAST);
            result.add(ExclusiveViewId.SHOOTING_MODE_PRO_COMMON_ITEM_LIST);
            result.add(ExclusiveViewId.KEY_SCREEN_QUICK_SETTING);
        }
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL && layoutState.isPreviewPositionTop()) {
            result.add(ExclusiveViewId.POPUP_QUICK_SETTING_TOAST);
            result.add(ExclusiveViewId.KEY_SCREEN_QUICK_SETTING);
        }
        onExclusiveViewIdRequested(layoutState, ExclusiveViewId.KEY_SCREEN_ZOOM_TEXT, result);
        return result.stream().distinct().collect(Collectors.toList());
    }


    /**
     * Translates view ids into exclusive ids. Three are renamed (cover screen, dual preview and
     * pro tips), while the rest keep the same name. Any id without a case is ignored.
     */
    private void onViewVisibilityChanged(ViewVisibilityEventManager.ViewId id, boolean visible) {
        switch (id) {
            case POPUP_COVER_SCREEN:
                onExclusiveViewVisibilityChanged(ExclusiveViewId.POPUP_COVER_SCREEN_POPUP, visible);
                break;
            case POPUP_DUAL_PREVIEW:
                onExclusiveViewVisibilityChanged(ExclusiveViewId.POPUP_DUAL_PREVIEW_TOAST, visible);
                break;
            case POPUP_ZOOM_RESTRICTION:
                onExclusiveViewVisibilityChanged(ExclusiveViewId.POPUP_ZOOM_RESTRICTION, visible);
                break;
            case KEY_SCREEN_ZOOM_TEXT:
                onExclusiveViewVisibilityChanged(ExclusiveViewId.KEY_SCREEN_ZOOM_TEXT, visible);
                break;
            case KEY_SCREEN_ZOOM_GROUP:
                onExclusiveViewVisibilityChanged(ExclusiveViewId.KEY_SCREEN_ZOOM_GROUP, visible);
                break;
            case SHOOTING_MODE_PRO_TIPS:
                onExclusiveViewVisibilityChanged(ExclusiveViewId.POPUP_PRO_TIPS, visible);
                break;
            case VOLUME_SLIDER_SUPPORT_TOAST:
                onExclusiveViewVisibilityChanged(ExclusiveViewId.VOLUME_SLIDER_SUPPORT_TOAST, visible);
                break;
        }
    }

    /**
     * The view id is ignored: every toast in the set shares POPUP_QUICK_SETTING_TOAST, so the
     * latest event from any of them decides whether that id is added or removed.
     */
    private void onQuickSettingToastVisibilityChanged(ViewVisibilityEventManager.ViewId id, boolean visible) {
        onExclusiveViewVisibilityChanged(ExclusiveViewId.POPUP_QUICK_SETTING_TOAST, visible);
    }

    @Override
    public final LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public boolean isFlexModePreviewPositionTop() {
        // A stored flex preview position of 0 means the preview sits at the top; any other value
        // means it does not.
        return mCameraSettings.getFlexModePreviewPosition() == 0;
    }

    /**
     * While a transition animation runs, it returns the layout rect computed for the current
     * resolution rather than the rect currently laid out.
     */
    @Override
    public final Rect getPreviewRect() {
        if (mCameraContext.getPreviewManager().getPreviewTransitionManager().isPreviewTransitionAnimationRunning()) {
            return mCameraContext.getPreviewManager().getPreviewLayoutRect(getCurrentResolution());
        }
        return mCameraContext.getPreviewManager().getPreviewLayoutRect();
    }

    @Override
    public KeyScreenLayerManager.CenterButtonSizeType getCenterButtonSizeType() {
        return mCameraContext.getLayerManager().getKeyScreenLayerManager().getCenterButtonSizeType();
    }

    /**
     * Uses the bottom edge of the preview rect adjusted for the layout state by FoldUtil, not the
     * raw layout rect.
     */
    public final int getPreviewBottomPosition() {
        return FoldUtil.getPreviewRectForRotatableLayout(
                mCameraContext.getContext(), getLayoutState(),
                mCameraContext.getPreviewManager().getPreviewLayoutRect()
        ).bottom;
    }

    /**
     * Returns false only when all three conditions hold: a FLEX_VERTICAL layout, landscape, and
     * the zoom group present in the exclusive controller. refreshKeyScreenView uses it to choose
     * which flags to show.
     */
    public final boolean isQuickSettingVisibleState() {
        // flex part folded and landscape state only
        return !(getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL
                && FoldUtil.isLandscape(mCameraContext.getContext())
                && mExclusiveViewController.contains(ExclusiveViewId.KEY_SCREEN_ZOOM_GROUP));
    }

    public boolean isTouchAfSupported() {
        return true;
    }

    public boolean isVolumeSliderVisible() {
        return false;
    }

    /**
     * The view guideline follows every state. START adds PREVIEW_TRANSITION, END and NONE remove
     * it, and any other state only moves the guideline.
     */
    @Override
    public void onPreviewTransitionState(PreviewTransitionManager.TransitionState state, Rect from, Rect to) {
        mView.updatePreviewGuideline(state, from, to);
        switch (state) {
            case START:
                mExclusiveViewController.add(ExclusiveViewId.PREVIEW_TRANSITION);
                return;
            case END:
            case NONE:
                mExclusiveViewController.remove(ExclusiveViewId.PREVIEW_TRANSITION);
                return;
            default:
                return;
        }
    }

    /**
     * Command id lists for the quick-setting labs, main bar and indicator. The labs and main lists
     * are read on activation and by refreshQuickSetting; the main list is also read on rear selfie
     * changes, while the indicator list is read only on activation.
     */
    public abstract List<CommandId> getQuickSettingLabItemList();

    public abstract List<CommandId> getQuickSettingItemList();

    public abstract List<CommandId> getQuickSettingIndicatorItemList();

    /**
     * Default center button uses the NORMAL resource type with a fixed drawable; modes override it
     * to change the appearance.
     */
    public Pair<KeyScreenLayerManager.CenterButtonCapturingResourceType, Integer> getCenterButtonProperty() {
        return new Pair<>(KeyScreenLayerManager.CenterButtonCapturingResourceType.NORMAL, 2131233274);
    }

    /**
     * Tablet layouts swipe left on the center button; every other layout type swipes up.
     */
    public List<KeyScreenLayerManager.CenterButtonAction> getCenterButtonAction() {
        return getLayoutState().getType() == LayoutState.Type.TABLET
                ? Collections.singletonList(KeyScreenLayerManager.CenterButtonAction.SWIPE_LEFT)
                : Collections.singletonList(KeyScreenLayerManager.CenterButtonAction.SWIPE_UP);
    }

    public abstract boolean handleShutterButtonClick(CameraContext.InputType inputType);

    /**
     * Only the main quick-setting list is rebuilt; labs and the indicator keep their current
     * items.
     */
    public void onRearSelfieModeChanged(boolean isRearSelfie) {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshQuickSetting(getQuickSettingItemList());
    }

    private void requestCenterButtonFocus() {
        // Focus on the center button is requested only for modes that CameraShootingMode
        // classifies as "more" modes; other modes leave focus unchanged.
        if (CameraShootingMode.isMoreMode(mCameraContext.getContext(), mShootingModeId)) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().requestCenterButtonFocus(2);
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("camera.action.OVERHEAT_LEVEL_CHANGED");
        intentFilter.addAction("camera.action.CALL_STATE_IDLE");
        CameraLocalBroadcastManager.register(mCameraContext.getApplicationContext(), mLocalBroadcastReceiver, intentFilter);
    }

    private void setOverheatLevel() {
        mEngine.setOverheatLevel(CameraTemperatureManager.getInstance(mCameraContext).getOverheatLevel());
    }

    /**
     * Builds the extras for the picture-taken analytics event. Facing 0 and the other facings use
     * different key sets and event ids. The subclass hook may add or change extras before key 0020
     * is written, so a hook value under that key is replaced. mInputType holds whatever the last
     * accepted shutter click set.
     */
    private void sendSALogForPictureTaken() {
        HashMap<String, String> extras = new HashMap<>();
        if (mCameraSettings.getCameraFacing() == 0) {
            if (mInputType != null) {
                extras.put("0011",
                        SamsungAnalyticsLogIdMap.getCaptureInputType(mInputType));
            }
            // ISO is logged one higher than the stored setting; for example, a stored 0 is sent as
            // 1.
            extras.put("0016", Integer.toString(mCameraSettings.getIso() + 1));
            extras.put("0012", Integer.toString(mCameraSettings.get(CameraSettings.Key.TIMER)));
            extras.put("0007", Resolution.getResolution(mCameraSettings.getCameraResolution()).getString());
            extras.put("0014", String.valueOf(SamsungAnalyticsLogUtil.getBrightnessValue(mEngine.getBrightnessValueForCapture())));
            extras.put("0015", String.valueOf(mCameraContext.getLayerManager().getPreviewOverlayLayerManager().getFaceCount()));
            if (mCameraContext.isZoomSupported()) {
                // Zoom below 1000 logs a when at the engine's minimum level and b otherwise. From
                // 1000 up, exact multiples log only the integer part and others add an x; for
                // example, 3000 gives 3 and 2500 gives 2x.
                if (mCameraSettings.getZoomValue() < 1000) {
                    extras.put("0231", mCameraSettings.getZoomValue() == mEngine.getMinZoomLevel() ? "a" : "b");
                } else {
                    extras.put("0231", String.format(Locale.UK, "%d%s", mCameraSettings.getZoomValue() / 1000, mCameraSettings.getZoomValue() % 1000 == 0 ? "" : "x"));
                }
            }
            // Shifts the orientation by 270 and buckets it by 90: 0 gives 3, 90 gives 0, 180 gives
            // 1 and 270 gives 2.
            extras.put("0019", Integer.toString((mEngine.getLastContentData().getOrientation() + 270) % 360 / 90));
            extras.put("0029", Integer.toString(mCameraSettings.getFlash()));
        } else {
            if (mInputType != null) {
                extras.put("2002",
                        SamsungAnalyticsLogIdMap.getCaptureInputType(mInputType));
            }
            extras.put("2005", Integer.toString(mCameraSettings.get(CameraSettings.Key.TIMER)));
            extras.put("2006", Resolution.getResolution(mCameraSettings.getCameraResolution()).getString());
            extras.put("2007", String.valueOf(SamsungAnalyticsLogUtil.getBrightnessValue(mEngine.getBrightnessValueForCapture())));
            extras.put("2014", Integer.toString(mCameraSettings.getFlash()));
            extras.put("2016", Integer.toString(mCameraSettings.get(CameraSettings.Key.HDR_ENABLED)));
        }
        updateSALogForPictureTaken(extras);
        // Written after the hook, so this key always carries the recorded input type.
        extras.put("0020", SamsungAnalyticsLogIdMap.getCaptureInputType(mInputType));
        if (mCameraSettings.getCameraFacing() == 0) {
            SamsungAnalyticsLogUtil.sendSALog("0020", extras);
        } else {
            SamsungAnalyticsLogUtil.sendSALog("2002", extras);
        }
    }

    public void updateSALogForPictureTaken(HashMap<String, String> saExtras) {
    }

    /**
     * The running check means calling this when no timer is active does nothing.
     */
    public void cancelShutterTimer() {
        if (mEngine.getShutterTimerManager().isTimerRunning())
            mEngine.getShutterTimerManager().cancelShutterTimer();
    }

    public void setCenterButtonStateForCapture(KeyScreenLayerManager.CenterButtonState centerButtonState) {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonState(centerButtonState);
    }

    /**
     * Two key codes map to zoom gestures 4 and 3, sent with VOLUME_KEY input, and return true. Any
     * other code returns false without touching zoom.
     */
    public boolean changeZoomAngleButton(int keyCode) {
        if (keyCode == 24) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().handleGestureEvent(4, CameraContext.InputType.VOLUME_KEY);
            return true;
        } else if (keyCode == 25) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().handleGestureEvent(3, CameraContext.InputType.VOLUME_KEY);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The preview-change animation is requested over the current preview rect before AE, AF and
     * AWB are reset and the engine switches to the given capability.
     */
    public void switchCamera(int capabilityId) {
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().requestPreviewAnimation(PreviewAnimationLayerManager.PreviewAnimationType.PREVIEW_CHANGE, mCameraContext.getPreviewManager().getPreviewLayoutRect());
        mEngine.getAeAfManager().resetAeAfAwb();
        mEngine.switchCamera(capabilityId);
    }

    /**
     * Returns whether the press is consumed. With VOLUME_KEY_TO set to 1 and zoom unsupported, the
     * press is always consumed, and the zoom restriction popup appears only when the zoom button
     * area is empty. Otherwise only values 3 and 4 consume; any other value, including 1 with zoom
     * supported, lets the press through.
     */
    @Override
    public boolean onVolumeKeyDown(int keyCode) {
        if (mCameraContext.getCameraSettings().get(CameraSettings.Key.VOLUME_KEY_TO) == 1 && !mCameraContext.isZoomSupported()) {
            if (getZoomManager().getButtonAreaVisibleRect().isEmpty()) {
                mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupLayerManager.PopupId.ZOOM_RESTRICTION, 2131953014);
            }
            return true;
        }
        return mCameraContext.getCameraSettings().get(CameraSettings.Key.VOLUME_KEY_TO) == 4 || mCameraContext.getCameraSettings().get(CameraSettings.Key.VOLUME_KEY_TO) == 3;
    }

    /**
     * With VOLUME_KEY_TO set to 1, the release is consumed only when zoom is unavailable, the zoom
     * button area is visible, and changeZoomAngleButton handles the code. Short-circuit evaluation
     * means the zoom gesture fires only when the first two conditions hold. Values 3 and 4 consume
     * the release, as on key down.
     */
    @Override
    public boolean onVolumeKeyUp(int keyCode) {
        if (mCameraContext.getCameraSettings().get(CameraSettings.Key.VOLUME_KEY_TO) == 1) {
            boolean ret = !mCameraContext.isZoomAvailable() && !mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().getButtonAreaVisibleRect().isEmpty() && changeZoomAngleButton(keyCode);
            return ret;
        }
        return mCameraContext.getCameraSettings().get(CameraSettings.Key.VOLUME_KEY_TO) == 4 || mCameraContext.getCameraSettings().get(CameraSettings.Key.VOLUME_KEY_TO) == 3;
    }

    /**
     * Sets null first and then the list for the current layout, so the previous mode or layout
     * actions are cleared before the new ones apply.
     */
    @Override
    public void updateCenterButtonAction() {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonAction(null);
        mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonAction(getCenterButtonAction());
    }

    /**
     * Maps the command id to a camera id and resolves a capability id for the current facing. For
     * back-camera lab modes 4 and 6, camera ids 0, 2 and 3 are overridden, while other ids keep
     * the resolved value. Example: lab mode 6 with camera id 3 queries the engine for capability
     * 54.
     */
    public int getMinZoomLevel(CommandId id) {
        int cameraId = CommandIdMap.getSettingValue(id);
        int capabilityId = mCameraContext.getShootingModeFeature().getCameraId(mCameraSettings.getCameraFacing(), cameraId);
        // Lab modes 4 and 6 use their own camera ids for each lens
        if (mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 4) {
            if (cameraId == 0) {
                capabilityId = 23;
            } else if (cameraId == 2) {
                capabilityId = 21;
            } else if (cameraId == 3) {
                capabilityId = 24;
            }
        }
        // A second independent check; since the lab mode holds a single value, at most one of the
        // two blocks changes the capability.
        if (mCameraSettings.get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE) == 6) {
            if (cameraId == 0) {
                capabilityId = 56;
            } else if (cameraId == 2) {
                capabilityId = 52;
            } else if (cameraId == 3) {
                capabilityId = 54;
            }
        }
        return mEngine.getMinZoomLevel(capabilityId);
    }

    public ZoomManager getZoomManager() {
        return mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager();
    }

    /**
     * Rebuilds the main and labs lists but not the indicator list.
     */
    public void refreshQuickSetting() {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshQuickSetting(getQuickSettingItemList());
        mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshQuickSettingLabs(getQuickSettingLabItemList());
    }

    /**
     * Only an activated presenter whose engine is capturing treats the request as an interruption,
     * which returns the center button to IDLE.
     */
    @Override
    public void onChangeDisplayDeviceTypeRequested() {
        if (isActivated() && mEngine.isCurrentCaptureState(Engine.CaptureState.CAPTURING)) {
            onCaptureInterrupted();
        }
    }

    @Override
    public void onChangeDisplayDeviceTypeCompleted() {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getIndicatorManager().setIndicatorLayoutVisibility(true);
    }

    /**
     * When quick setting may show, all flag -1 views are shown and then flag 512 views are hidden,
     * so 512 ends hidden. Otherwise only the flag -129 views are shown.
     */
    public void refreshKeyScreenView() {
        if (isQuickSettingVisibleState()) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(-1);
            mCameraContext.getLayerManager().getKeyScreenLayerManager().hideView(512);
        } else {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(-129);
        }
    }

    /**
     * Sets the resource for this mode's command id, then the actions. Only foldable devices
     * recompute the center button size type afterwards.
     */
    public void refreshCenterButton(Pair<KeyScreenLayerManager.CenterButtonCapturingResourceType, Integer> property,
                                    List<KeyScreenLayerManager.CenterButtonAction> actionList) {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshCenterButton(CameraShootingMode.getCommandId(mShootingModeId), property);
        mCameraContext.getLayerManager().getKeyScreenLayerManager().setCenterButtonAction(actionList);
        if (FoldUtil.isFoldableDevice()) {
            mCameraContext.getLayerManager().getKeyScreenLayerManager().refreshCenterButtonSizeType();
        }
    }

    /**
     * Base modes declare zoom as NOT_SUPPORT with no UI parts at NORMAL position; modes with zoom
     * override this.
     */
    public void refreshZoomProperty() {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().refreshProperty(ZoomManager.ZoomCategory.NOT_SUPPORT, EnumSet.noneOf(ZoomManager.ZoomSupportUi.class), ZoomManager.ZoomPositionType.NORMAL, this);
    }

    /**
     * The focus circle is always offered. The EV slider is added when the engine's AE/AF manager
     * supports touch EV, and the lock button when the feature supports AE/AF lock for the current
     * facing.
     */
    public void refreshAeAfProperty() {
        EnumSet<PreviewOverlayLayerManager.AeAfSupportUi> supportUiSet = EnumSet.of(PreviewOverlayLayerManager.AeAfSupportUi.CIRCLE);
        if (mEngine.getAeAfManager().isTouchEvSupported()) {
            supportUiSet.add(PreviewOverlayLayerManager.AeAfSupportUi.EV_SLIDER);
        }
        if (mCameraContext.getShootingModeFeature().isAeAfLockSupported(mCameraSettings.getCameraFacing())) {
            supportUiSet.add(PreviewOverlayLayerManager.AeAfSupportUi.LOCK_BUTTON);
        }
        mCameraContext.getLayerManager().getPreviewOverlayLayerManager().refreshAeAfProperty(supportUiSet);
    }
}
