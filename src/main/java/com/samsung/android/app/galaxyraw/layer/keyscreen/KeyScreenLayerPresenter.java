/*
 * Coordinates the camera key screen layer: it builds the presenters for the buttons, zoom,
 * indicator, shooting mode list and quick settings, and passes start, stop and clear on to each of
 * them. Two bit masks decide which views appear. One is built from explicit show and hide
 * requests, the other from which watched overlay views are currently visible, and only the bits
 * set in both are shown. The optional views follow a second pair of masks in the same way. Events
 * from settings, the engine, the preview and the layout trigger refreshes of individual buttons,
 * guidelines and background. The call order is onInitialize (lifecycle observer), then start
 * (listeners and child start), then stop (unregister and reset the masks), then clear (remove the
 * observer and drop the children).
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen;

import app.camera.config.CameraFeature;

import app.view.FeatureSupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.util.ArraySet;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.flexible.StaticActionRunnable;
import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.captureviewbutton.CaptureViewButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.captureviewbutton.CaptureViewButtonPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.indicator.IndicatorContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.indicator.IndicatorPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie.RearSelfieButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie.RearSelfieButtonPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomPresenter;
import com.samsung.android.app.galaxyraw.layer.listener.LayerFlingEventListener;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScrollEventListener;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.StorageUtils;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.EnumMap;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Acts as the listener for every callback interface it implements. start registers most of them
 * and stop unregisters them, while the layout-state and guideline listeners follow the activity
 * lifecycle through onStart and onStop.
 */
public class KeyScreenLayerPresenter implements KeyScreenLayerContract.Presenter, LayerFlingEventListener, LayerScrollEventListener, CameraSettings.ShootingModeChangedListener, ViewVisibilityEventManager.VisibilityChangeListener, CameraSettings.CameraSettingChangedListener, PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener, PreviewManager.PreviewLayoutChangedListener, CameraSettings.CameraIdChangedListener, PreviewTransitionManager.PreviewTransitionStateListener, Engine.CaptureStateListener, GuidelineManager.GuidelineChangeListener, Engine.BurstCaptureEventListener, CameraContext.ChangeDisplayDeviceTypeListener {
    /**
     * Trailing zeros of 512 is 9, so the size is 11 and bit indexes run from 0 to 10 in every
     * group BitSet and mask loop.
     */
    private static final int BIT_SET_SIZE = Integer.numberOfTrailingZeros(512) + 2;
    private static final String TAG = "KeyScreenLayerPresenter";
    private final CameraContext mCameraContext;
    /**
     * Assigned only in onShootingModeChanged, so it stays 0 until the first mode change arrives.
     */
    private int mCurrentShootingMode;
    private final Engine mEngine;
    /**
     * Toggled by the burst start and complete callbacks and passed into every
     * OptionalView.isVisibleState check.
     */
    private boolean mIsBurstCapturing = false;
    private final ShootingActionProvider mShootingActionProvider;
    private final KeyScreenLayerContract.View mView;
    /**
     * Filled by each get*Presenter call. start, stop and clear reach only the entries present at
     * that moment, and clear empties the list afterwards.
     */
    private final ArrayList<BaseContract.Presenter> mPresenterArray = new ArrayList<>();
    /**
     * Ids of watched views that are visible right now. Cleared in resetFlag, and the visibility
     * mask is recomputed from it on every change.
     */
    private final Set<ViewVisibilityEventManager.ViewId> mVisibleViewIdSet = new ArraySet<>();
    /**
     * Maps each watched view id to the key screen bits that must stay hidden while that view is
     * visible. A cleared bit means blocked. The key set is also the set passed to the visibility
     * manager in start and stop.
     */
    private final EnumMap<ViewVisibilityEventManager.ViewId, BitSet> mViewVisibilityGroupMap = new EnumMap<ViewVisibilityEventManager.ViewId, BitSet>(ViewVisibilityEventManager.ViewId.class) {
        {
            // 416 is 0x1A0, which clears bits 5, 7 and 8, so bits 0 to 4, 6 and 9 remain set.
            put(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, createBitSet(416));
            put(ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_LENS_SHORTCUT, createBitSet(128));
            // A mask of 0 clears nothing, so bits 0 to 9 stay set for both quick-setting ids.
            put(ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_LIST_MENU, createBitSet(0));
            put(ViewVisibilityEventManager.ViewId.KEY_SCREEN_QUICK_SETTING_ENTRY_BUTTON, createBitSet(0));
            // -2 has every bit but bit 0 set, which leaves only bit 0. On foldable devices -130
            // also spares bit 7, so bits 0 and 7 remain.
            put(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_NIGHT_SHUTTER, createBitSet(FoldUtil.isFoldableDevice() ? -130 : -2));
            put(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_SLIDER, createBitSet(736));
            put(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_FOCUS_PANEL, createBitSet(960));
            put(ViewVisibilityEventManager.ViewId.MENU_LENS_TAB, createBitSet(7));
            // -1 has all 11 bits set in its low part, so the group is empty and any bit in range
            // is blocked while this view is visible.
            put(ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_CREATE_PRESET, createBitSet(-1));
            put(ViewVisibilityEventManager.ViewId.MENU_EXPOSURE_MONITOR, createBitSet(960));
        }
    };
    /**
     * Registered for the same action in start and unregistered in stop. It redraws the view using
     * the stored shooting mode's command id and the current camera facing.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("camera.action.ACTIVATE_SHOOTING_MODE")) {
                KeyScreenLayerPresenter.this.mView.refreshView(CameraShootingMode.getCommandId(KeyScreenLayerPresenter.this.mCurrentShootingMode), KeyScreenLayerPresenter.this.mCameraContext.getCameraSettings().getCameraFacing());
            }
        }
    };
    /**
     * Mask of explicit show and hide requests. It starts at -1 (everything allowed), bits are
     * cleared by onHideViewRequested and set by onShowViewRequested, and resetFlag returns it to
     * -1.
     */
    private int mBitMarker = -1;
    /**
     * Cached result of getBitMarkerForViewVisibility over mVisibleViewIdSet. It is always ANDed
     * with mBitMarker before the view is told what to show or hide.
     */
    private int mBitMarkerForViewVisibility = -1;
    private int mOptionalBitMarker = KeyScreenLayerManager.OptionalView.KEY_ALL;
    /**
     * In the code shown this is only ever assigned KEY_ALL. Optional visibility therefore depends
     * only on mOptionalBitMarker combined with KEY_ALL.
     */
    private int mOptionalBitMarkerForViewVisibility = KeyScreenLayerManager.OptionalView.KEY_ALL;

    @Override
    public Rect getPreviewRect() {
        return this.mCameraContext.getPreviewManager().getPreviewLayoutRect();
    }

    @Override
    public Resolution getCurrentResolution() {
        return Resolution.getResolution(this.mCameraContext.getCameraSettings().getCameraResolution());
    }

    @Override
    public LayoutState getLayoutState() {
        return this.mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public boolean isLongExposureCapture() {
        // Shutter speed setting values above 27 count as long exposure.
        return this.mCameraContext.getCameraSettings().getShutterSpeed() > 27;
    }

    @Override
    public boolean isProgressCountSupportTalkBack() {
        // Needs both conditions: lab menu equals 0 and the multi-exposure shutter lab setting
        // equals 1.
        return this.mCameraContext.getCameraSettings().getLabMenu() == 0 && this.mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER) == 1;
    }

    @Override
    public boolean isRearSelfie() {
        return this.mCameraContext.isRearSelfie();
    }

    @Override
    public boolean isTranslateListAvailable() {
        // Translation is refused while the current mode is a "more" mode. handleScrollEvent
        // applies the same rule.
        return !CameraShootingMode.isMoreMode(this.mCameraContext.getApplicationContext(), this.mCurrentShootingMode);
    }

    @Override
    public boolean isOceanModeEnabled() {
        return this.mCameraContext.getCameraSettings().getLabMenu() == 5;
    }

    @Override
    public boolean onBackInvoked() {
        // Passes true to hideSubView and returns its answer as the handled flag.
        return this.mView.hideSubView(true);
    }

    @Override
    public void clear() {
        // Removes the lifecycle observer added in onInitialize, so onStart and onStop no longer
        // fire after clear.
        this.mCameraContext.getActivity().getLifecycle().removeObserver(this);
        this.mPresenterArray.forEach(new Consumer() {
            @Override
            public final void accept(Object presenter) {
                ((BaseContract.Presenter) presenter).clear();
            }
        });
        // Emptying the list stops any later start or stop from reaching presenters that have
        // already been cleared.
        this.mPresenterArray.clear();
    }

    /**
     * Picks the key screen variant before building the view. EMPTY wins over FOLDABLE, and NORMAL
     * is the fallback.
     */
    public KeyScreenLayerPresenter(CameraContext cameraContext, Engine engine, KeyScreenLayerContract.View view, ShootingActionProvider shootingActionProvider) {
        this.mCameraContext = cameraContext;
        this.mEngine = engine;
        this.mShootingActionProvider = shootingActionProvider;
        KeyScreenLayerContract.KeyScreenType keyScreenType = KeyScreenLayerContract.KeyScreenType.NORMAL;
        if (isEmptyKeyScreenAvailable()) {
            keyScreenType = KeyScreenLayerContract.KeyScreenType.EMPTY;
        } else if (FoldUtil.isFoldableDevice()) {
            keyScreenType = KeyScreenLayerContract.KeyScreenType.FOLDABLE;
        }
        // The presenter keeps the view returned by createView, not the view argument, and every
        // later call goes to that returned view.
        this.mView = view.createView(keyScreenType);
        this.mView.setIsActivityEmbedded(FoldUtil.isActivityEmbedded(this.mCameraContext.getActivity()));
    }

    private boolean isEmptyKeyScreenAvailable() {
        return false;
    }

    // Starts with the lower bits set and clears every bit that is set in the given mask.
    private BitSet createBitSet(int i) {
        // Sets bits 0 up to 9 because the end index is exclusive. For example createBitSet(128)
        // tests 1 << 7 against 128, clears bit 7, and leaves bits 0 to 6, 8 and 9.
        BitSet bitSet = new BitSet(BIT_SET_SIZE);
        bitSet.set(0, BIT_SET_SIZE - 1, true);
        for (int i2 = 0; i2 < BIT_SET_SIZE; i2++) {
            int i3 = 1 << i2;
            if ((i & i3) == i3) {
                bitSet.set(i2, false);
            }
        }
        return bitSet;
    }

    // Clears every bit that is unset in the group of any currently visible view.
    private int getBitMarkerForViewVisibility(Set<ViewVisibilityEventManager.ViewId> set) {
        // Starting from -1 means an empty set yields -1 and nothing is blocked. Bits at index 11
        // and above are never touched, so they stay set.
        int i = -1;
        for (ViewVisibilityEventManager.ViewId viewId : set) {
            // The ids come from the registration done with the map's key set, so each lookup here
            // finds a group.
            BitSet bitSet = this.mViewVisibilityGroupMap.get(viewId);
            for (int i2 = 0; i2 < BIT_SET_SIZE; i2++) {
                if (!bitSet.get(i2)) {
                    // Two groups combine by clearing the union of their blocked bits. The lens
                    // shortcut alone gives 0xFFFFFF7F, and adding the zoom group gives 0xFFFFFE5F.
                    i &= ~(1 << i2);
                }
            }
        }
        return i;
    }

    private KeyScreenLayerManager.CenterButtonSizeType getCenterButtonSizeType(LayoutState layoutState) {
        // Fold-type devices use only NORMAL (tablet or phone layout) or SMALL (any other layout).
        if (FoldUtil.isDeviceTypeFold()) {
            return (layoutState.getType() == LayoutState.Type.TABLET || layoutState.getType() == LayoutState.Type.PHONE) ? KeyScreenLayerManager.CenterButtonSizeType.NORMAL : KeyScreenLayerManager.CenterButtonSizeType.SMALL;
        }
        // On other devices LARGE needs three things together: a horizontal flex layout, the
        // preview at the top, and large button support in the current mode feature. Anything else
        // is NORMAL.
        return (layoutState.getType() != LayoutState.Type.FLEX_HORIZONTAL || !layoutState.isPreviewPositionTop() || !this.mCameraContext.getShootingModeFeature().isLargeSizeCenterButtonSupported()) ? KeyScreenLayerManager.CenterButtonSizeType.NORMAL : KeyScreenLayerManager.CenterButtonSizeType.LARGE;
    }

    /**
     * The argument is a direction code, 3 from onLeftScroll and 4 from onRightScroll, and is
     * passed through unchanged.
     */
    private void handleScrollEvent(int i) {
        if (CameraShootingMode.isMoreMode(this.mCameraContext.getApplicationContext(), this.mCurrentShootingMode)) {
            return;
        }
        this.mView.translateShootingModeList(i);
        // Any open sub view is closed with false, while onBackInvoked passes true.
        this.mView.hideSubView(false);
    }

    private boolean isAstroPortraitCaptureState() {
        return this.mView.getCenterButtonState() == KeyScreenLayerManager.CenterButtonState.CAPTURING && this.mEngine.getCurrentCaptureType() == Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE;
    }

    private boolean isCaptureViewButtonAvailable(LayoutState layoutState) {
        // Multi-fold devices in a rotatable state held in landscape never get the button, whatever
        // the other conditions say.
        if (FoldUtil.isDeviceTypeMultiFold() && layoutState.isRotatableState() && FoldUtil.isLandscape(this.mCameraContext.getContext())) {
            return false;
        }
        // Otherwise the button needs capture view support, no running shutter timer, a running
        // camera, and one of three layout types: TABLET, CAPTURE_VIEW or CAPTURE_VIEW_WITH_TABLET.
        return this.mCameraContext.isCaptureViewSupported() && !this.mEngine.getShutterTimerManager().isTimerRunning() && this.mCameraContext.isRunning() && (layoutState.getType() == LayoutState.Type.TABLET || layoutState.getType() == LayoutState.Type.CAPTURE_VIEW || layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET);
    }

    private boolean isLongTakeCaptureState() {
        return this.mView.getCenterButtonState() != KeyScreenLayerManager.CenterButtonState.IDLE && this.mEngine.isLongTakePictureState();
    }

    private boolean isRearSelfieButtonAvailable() {
        // Needs the rear selfie feature and all of these: not already in rear selfie, camera
        // running, lid closed, not the main screen, no timer running, and no astro portrait
        // capture in progress.
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_REAR_SELFIE) && (!this.mCameraContext.isRearSelfie() && this.mCameraContext.isRunning() && FoldUtil.isLidStateClosed(this.mCameraContext.getContext()) && !FoldUtil.isMainScreen() && !this.mEngine.getShutterTimerManager().isTimerRunning() && !isAstroPortraitCaptureState());
    }

    /**
     * Posted with a delay from onLayoutStateChanged, so it reads the visible set and layout as
     * they are when it runs, not when it was posted.
     */
    private void refreshCenterButtonShrink() {
        this.mView.updateCenterButtonShrinkState(needToCenterButtonShrink(this.mVisibleViewIdSet) ? KeyScreenLayerContract.CenterButtonShrinkState.SHRINK : KeyScreenLayerContract.CenterButtonShrinkState.IDLE);
    }

    private boolean needToCenterButtonShrink(Set<ViewVisibilityEventManager.ViewId> set) {
        // Layouts that support the tablet layout never shrink the center button.
        if (getLayoutState().getType().isTabletLayoutSupported()) {
            return false;
        }
        for (ViewVisibilityEventManager.ViewId viewId : set) {
            // The first watched id that matches decides the result. The zoom group shrinks the
            // button only when ocean mode (lab menu 5) is off.
            switch (viewId) {
                case SHOOTING_MODE_PRO_SLIDER:
                case MENU_LABS_ND_FILTER:
                case MENU_EXPOSURE_MONITOR:
                    return true;
                case KEY_SCREEN_ZOOM_GROUP:
                    return !isOceanModeEnabled();
                default:
                    break;
            }
        }
        return false;
    }

    private void refreshButton() {
        // Clears previous disables first, so view 2 ends up either disabled or shown and never
        // keeps stale state.
        this.mView.resetDisableView();
        // View 2 is disabled when the mode's isSupported result differs between the false and true
        // arguments, or when rear selfie is active.
        if (CameraShootingMode.isSupported(this.mCurrentShootingMode, false) ^ CameraShootingMode.isSupported(this.mCurrentShootingMode, true) || this.mCameraContext.isRearSelfie()) {
            this.mView.disableView(2);
        } else {
            this.mView.showView(2);
        }
        refreshRearSelfieButton();
    }

    private void refreshCaptureViewButton(LayoutState layoutState) {
        if (isCaptureViewButtonAvailable(layoutState)) {
            this.mView.enableOptionalView(KeyScreenLayerManager.OptionalView.CAPTURE_VIEW_BUTTON.getKey());
        } else {
            this.mView.disableOptionalView(KeyScreenLayerManager.OptionalView.CAPTURE_VIEW_BUTTON.getKey());
        }
    }

    private void refreshRearSelfieButton() {
        // When available the button is both enabled and shown. Otherwise it is only disabled and
        // its shown state is left as it was.
        if (isRearSelfieButtonAvailable()) {
            this.mView.enableOptionalView(KeyScreenLayerManager.OptionalView.REAR_SELFIE_BUTTON.getKey());
            this.mView.showOptionalView(KeyScreenLayerManager.OptionalView.REAR_SELFIE_BUTTON.getKey());
            return;
        }
        this.mView.disableOptionalView(KeyScreenLayerManager.OptionalView.REAR_SELFIE_BUTTON.getKey());
    }

    /**
     * Called from stop so that the next start begins with every view allowed and no remembered
     * visible views.
     */
    private void resetFlag() {
        this.mBitMarker = -1;
        this.mBitMarkerForViewVisibility = -1;
        int keyAll = KeyScreenLayerManager.OptionalView.KEY_ALL;
        this.mOptionalBitMarker = keyAll;
        this.mOptionalBitMarkerForViewVisibility = keyAll;
        this.mVisibleViewIdSet.clear();
        // Resets the shrink state directly because the visible set was just emptied and no
        // visibility callback will follow.
        this.mView.updateCenterButtonShrinkState(KeyScreenLayerContract.CenterButtonShrinkState.IDLE);
    }

    private void updateOptionalViewVisibility() {
        // Only fold device types drive optional views from capture state here. On other devices
        // this method does nothing.
        if (!FoldUtil.isDeviceTypeFold()) {
            return;
        }
        for (KeyScreenLayerManager.OptionalView optionalView : KeyScreenLayerManager.OptionalView.values()) {
            // Each optional view is evaluated on its own from long-take, burst, timer, lid state,
            // mode and the explicit mask, then shown or hidden.
            if (optionalView.isVisibleState(isLongTakeCaptureState(), this.mIsBurstCapturing, this.mEngine.getShutterTimerManager().isTimerRunning(), FoldUtil.isLidStateClosed(this.mCameraContext.getContext()), this.mCurrentShootingMode, this.mBitMarker)) {
                this.mView.showOptionalView(optionalView.getKey());
            } else {
                this.mView.hideOptionalView(optionalView.getKey());
            }
        }
    }

    private void updateShootingModeShortcut() {
        this.mView.updateShootingModeShortcut();
    }

    @Override
    public void start() {
        int defaultShootingMode = this.mCameraContext.getCameraSettings().getDefaultShootingMode();
        // Uses the default mode from settings because mCurrentShootingMode may not be set yet at
        // this point.
        if (CameraShootingMode.isMoreMode(this.mCameraContext.getApplicationContext(), defaultShootingMode)) {
            this.mView.hideShootingModeList();
        }
        this.mCameraContext.getCameraSettings().registerShootingModeChangedListener(this);
        this.mCameraContext.getCameraSettings().registerCameraSettingChangedListener(CameraSettings.Key.STORAGE, this);
        CameraLocalBroadcastManager.register(this.mCameraContext.getContext(), this.mBroadcastReceiver, new IntentFilter("camera.action.ACTIVATE_SHOOTING_MODE"));
        // Registers for exactly the map's keys, which is what keeps the group lookup in
        // getBitMarkerForViewVisibility from missing.
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(this.mViewVisibilityGroupMap.keySet(), this);
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this);
        // Only presenters created through the getters before this call get started.
        this.mPresenterArray.forEach(new Consumer() {
            @Override
            public final void accept(Object presenter) {
                ((BaseContract.Presenter) presenter).start();
            }
        });
        this.mCameraContext.getPreviewManager().registerPreviewLayoutChangedListener(this);
        this.mCameraContext.getPreviewManager().getPreviewTransitionManager().registerPreviewTransitionStateListener(this);
        // Sets the guideline from the current preview rect once, and onPreviewLayoutChanged and
        // transition states keep it updated afterwards.
        this.mView.updatePreviewGuideLine(this.mCameraContext.getPreviewManager().getPreviewLayoutRect());
        this.mCameraContext.getCameraSettings().registerCameraIdChangedListener(this);
        this.mCameraContext.registerChangeDisplayDeviceTypeListener(this);
        this.mEngine.registerBurstCaptureEventListener(this);
        this.mEngine.getCaptureStateManager().registerCaptureStateListener(this);
    }

    @Override
    public void stop() {
        this.mCameraContext.getCameraSettings().unregisterCameraIdChangedListener(this);
        // Covers the current preview rect with the black area before the size listener is removed.
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().showBlackArea(this.mCameraContext.getPreviewManager().getPreviewLayoutRect());
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this);
        this.mCameraContext.getCameraSettings().unregisterShootingModeChangedListener(this);
        this.mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(CameraSettings.Key.STORAGE, this);
        CameraLocalBroadcastManager.unregister(this.mCameraContext.getContext(), this.mBroadcastReceiver);
        this.mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(this.mViewVisibilityGroupMap.keySet(), this);
        // Masks are reset before the children stop, so a restart does not inherit hidden bits or
        // visible ids.
        resetFlag();
        this.mCameraContext.unregisterChangeDisplayDeviceTypeListener(this);
        this.mPresenterArray.forEach(new Consumer() {
            @Override
            public final void accept(Object presenter) {
                ((BaseContract.Presenter) presenter).stop();
            }
        });
        this.mCameraContext.getBackgroundHandler().post(new StaticActionRunnable(1));
        this.mCameraContext.getPreviewManager().unregisterPreviewLayoutChangedListener(this);
        this.mCameraContext.getPreviewManager().getPreviewTransitionManager().unregisterPreviewTransitionStateListener(this);
        this.mEngine.unregisterBurstCaptureEventListener(this);
        this.mEngine.getCaptureStateManager().unregisterCaptureStateListener(this);
    }

    /**
     * Each call creates a new presenter and appends it. Calling twice leaves two entries that are
     * both started, stopped and cleared.
     */
    @Override
    public LeftButtonContract.Presenter getLeftButtonPresenter(LeftButtonContract.View view) {
        LeftButtonPresenter leftButtonPresenter = new LeftButtonPresenter(this.mCameraContext, view, this.mShootingActionProvider, this.mEngine);
        this.mPresenterArray.add(leftButtonPresenter);
        return leftButtonPresenter;
    }

    @Override
    public CenterButtonContract.Presenter getCenterButtonPresenter(CenterButtonContract.View view) {
        CenterButtonPresenter centerButtonPresenter = new CenterButtonPresenter(this.mCameraContext, this.mEngine, view, this.mShootingActionProvider);
        this.mPresenterArray.add(centerButtonPresenter);
        return centerButtonPresenter;
    }

    @Override
    public RightButtonContract.Presenter getRightButtonPresenter(RightButtonContract.View view) {
        RightButtonPresenter rightButtonPresenter = new RightButtonPresenter(this.mCameraContext, view, this.mShootingActionProvider);
        this.mPresenterArray.add(rightButtonPresenter);
        return rightButtonPresenter;
    }

    @Override
    public RearSelfieButtonContract.Presenter getRearSelfieButtonPresenter(RearSelfieButtonContract.View view) {
        RearSelfieButtonPresenter rearSelfieButtonPresenter = new RearSelfieButtonPresenter(this.mCameraContext, view);
        this.mPresenterArray.add(rearSelfieButtonPresenter);
        return rearSelfieButtonPresenter;
    }

    @Override
    public CaptureViewButtonContract.Presenter getCaptureViewButtonPresenter(CaptureViewButtonContract.View view) {
        CaptureViewButtonPresenter captureViewButtonPresenter = new CaptureViewButtonPresenter(this.mCameraContext, view);
        this.mPresenterArray.add(captureViewButtonPresenter);
        return captureViewButtonPresenter;
    }

    @Override
    public ZoomContract.Presenter getZoomPresenter(ZoomContract.View view) {
        ZoomPresenter zoomPresenter = new ZoomPresenter(this.mCameraContext, this.mEngine, view);
        this.mPresenterArray.add(zoomPresenter);
        return zoomPresenter;
    }

    /**
     * Overload chosen by the view type, and it builds the floating zoom presenter instead of the
     * regular one.
     */
    @Override
    public FloatZoomContract.Presenter getZoomPresenter(FloatZoomContract.View view) {
        FloatZoomPresenter floatZoomPresenter = new FloatZoomPresenter(this.mCameraContext, this.mEngine, view);
        this.mPresenterArray.add(floatZoomPresenter);
        return floatZoomPresenter;
    }

    @Override
    public IndicatorContract.Presenter getIndicatorPresenter(IndicatorContract.View view) {
        IndicatorPresenter indicatorPresenter = new IndicatorPresenter(this.mCameraContext, view);
        this.mPresenterArray.add(indicatorPresenter);
        return indicatorPresenter;
    }

    @Override
    public ShootingModeListContract.Presenter getShootingModeListPresenter(ShootingModeListContract.View view) {
        ShootingModeListPresenter shootingModeListPresenter = new ShootingModeListPresenter(this.mCameraContext, view);
        this.mPresenterArray.add(shootingModeListPresenter);
        return shootingModeListPresenter;
    }

    @Override
    public QuickSettingContract.Presenter getQuickSettingPresenter(QuickSettingContract.View view) {
        // Gets the engine's callback manager in addition to the engine itself.
        QuickSettingPresenter quickSettingPresenter = new QuickSettingPresenter(this.mCameraContext, this.mEngine, this.mEngine.getCallbackManager(), view);
        this.mPresenterArray.add(quickSettingPresenter);
        return quickSettingPresenter;
    }

    @Override
    public void onFlingUp() {
        // Vertical direction 2 is used for fling up and 1 for fling down. Both then switch camera
        // through the gesture input type and close any sub view.
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().setVerticalDirection(2);
        this.mCameraContext.getCommandReceiver().onSwitchCameraSelect(CameraContext.InputType.GESTURE);
        this.mView.hideSubView(false);
        SamsungAnalyticsLogUtil.sendSALog("0005");
    }

    @Override
    public void onFlingDown() {
        this.mCameraContext.getLayerManager().getPreviewAnimationLayerManager().setVerticalDirection(1);
        this.mCameraContext.getCommandReceiver().onSwitchCameraSelect(CameraContext.InputType.GESTURE);
        this.mView.hideSubView(false);
        SamsungAnalyticsLogUtil.sendSALog("0005");
    }

    /**
     * Horizontal flings do nothing, and horizontal movement is handled by the scroll callbacks.
     */
    @Override
    public void onFlingLeft() {
    }

    @Override
    public void onFlingRight() {
    }

    @Override
    public void onLeftScroll() {
        // Sends two analytics events per scroll: one specific to the direction and one shared
        // event with the value "1".
        handleScrollEvent(3);
        SamsungAnalyticsLogUtil.sendSALog("0001");
        SamsungAnalyticsLogUtil.sendSALog("0105", "1");
    }

    @Override
    public void onRightScroll() {
        handleScrollEvent(4);
        SamsungAnalyticsLogUtil.sendSALog("0002");
        SamsungAnalyticsLogUtil.sendSALog("0105", "1");
    }

    @Override
    public void onShootingModeChanged(int i, int i2, boolean z) {
        // Only the first argument is used. The mode is stored before the isSupported checks below
        // read it.
        this.mCurrentShootingMode = i;
        this.mView.resetDisableView();
        // View 32 is disabled on every mode change. View 2 is disabled under the same rule as
        // refreshButton, but unlike there it is not shown again otherwise.
        this.mView.disableView(32);
        if (CameraShootingMode.isSupported(this.mCurrentShootingMode, false) ^ CameraShootingMode.isSupported(this.mCurrentShootingMode, true) || this.mCameraContext.isRearSelfie()) {
            this.mView.disableView(2);
        }
        // Foldable devices size the child background from the preview area info, and others use
        // only the bottom edge of the preview rect.
        if (FoldUtil.isFoldableDevice()) {
            this.mView.initializeChildBackground(this.mCameraContext.getPreviewManager().getPreviewAreaInfo());
        } else {
            this.mView.initializeChildBackground(this.mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom);
        }
        // Closes the quick setting list with both flags true whenever the mode changes.
        this.mView.hideQuickSettingList(true, true);
        refreshCaptureViewButton(getLayoutState());
        refreshRearSelfieButton();
        // Fold device types skip the shooting mode shortcut update.
        if (!FoldUtil.isDeviceTypeFold()) {
            updateShootingModeShortcut();
        }
    }

    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean visible) {
        // The mask is rebuilt from the whole visible set rather than patched, so removing one view
        // releases only the bits no other visible view still blocks.
        if (visible) {
            this.mVisibleViewIdSet.add(viewId);
            this.mBitMarkerForViewVisibility = getBitMarkerForViewVisibility(this.mVisibleViewIdSet);
            // A bit is hidden when it is cleared in either mask. With mBitMarker -1 and the lens
            // shortcut visible, the hide mask is ~0xFFFFFF7F = 0x80.
            this.mView.performHideView(~(this.mBitMarkerForViewVisibility & this.mBitMarker));
        } else {
            this.mVisibleViewIdSet.remove(viewId);
            this.mBitMarkerForViewVisibility = getBitMarkerForViewVisibility(this.mVisibleViewIdSet);
            // Only bits set in both masks are shown, so bits still cleared by an explicit hide
            // request stay hidden after the overlay view goes away.
            this.mView.performShowView(this.mBitMarkerForViewVisibility & this.mBitMarker);
        }
        KeyScreenLayerContract.View view = this.mView;
        Set<ViewVisibilityEventManager.ViewId> set = this.mVisibleViewIdSet;
        // Same decision as refreshCenterButtonShrink but applied at once instead of after a delay.
        view.updateCenterButtonShrinkState(needToCenterButtonShrink(set) ? KeyScreenLayerContract.CenterButtonShrinkState.SHRINK : KeyScreenLayerContract.CenterButtonShrinkState.IDLE);
        Log.i(TAG, "onVisibilityChanged viewId " + viewId + " VisibleViewIdSet " + this.mVisibleViewIdSet.toString());
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        // Only the storage key is acted on, and the count is not updated for the two restricted
        // camera variants the settings report.
        if (key == CameraSettings.Key.STORAGE && !this.mCameraContext.getCameraSettings().isSecureCamera() && !this.mCameraContext.getCameraSettings().isKnoxCamera()) {
            onUpdateRemainCounterRequested();
        }
    }

    @Override
    public void onUpdateRemainCounterRequested() {
        int i = this.mCameraContext.getCameraSettings().get(CameraSettings.Key.STORAGE);
        // The remaining count depends on both the storage setting value and the current
        // resolution.
        int remainCount = StorageUtils.getRemainCount(i, Resolution.getResolution(this.mCameraContext.getCameraSettings().getCameraResolution()));
        // The storage status dialog opens only when the storage setting is 1, the updated status
        // for 0 is 2, and the dialog is not already visible, so repeated calls do not stack
        // dialogs.
        if (i == 1 && StorageUtils.getUpdatedStorageStatus(0) == 2 && !this.mCameraContext.getCameraDialogManager().isCameraDialogVisible(CameraDialogManager.DialogId.STORAGE_STATUS)) {
            this.mCameraContext.getCameraDialogManager().showCameraDialog(CameraDialogManager.DialogId.STORAGE_STATUS);
        }
        this.mCameraContext.getLayerManager().getKeyScreenLayerManager().getIndicatorManager().setRemainCountIndicator(remainCount);
        Log.v(TAG, "onUpdateRemainCounterRequested(" + remainCount + ")");
    }

    @Override
    public void onHideViewRequested(int visibleRequest) {
        // Clears the requested bits. For example, -1 with visibleRequest = 0x4 gives 0xFFFFFFFB, and
        // the hide call below receives 0x4 plus any bits blocked by visible views.
        this.mBitMarker = (~visibleRequest) & this.mBitMarker;
        Log.i(TAG, "onHideViewRequested mBitMarker " + Integer.toHexString(this.mBitMarker) + " mBitMarkerForViewVisibility " + Integer.toHexString(this.mBitMarkerForViewVisibility));
        this.mView.performHideView(~(this.mBitMarker & this.mBitMarkerForViewVisibility));
        if (!FoldUtil.isDeviceTypeFold()) {
            return;
        }
        for (KeyScreenLayerManager.OptionalView optionalView : KeyScreenLayerManager.OptionalView.values()) {
            // On fold device types optional views that fail isVisibleState are hidden here.
            // Optional views that pass are left alone until a show request arrives.
            if (!optionalView.isVisibleState(isLongTakeCaptureState(), this.mIsBurstCapturing, this.mEngine.getShutterTimerManager().isTimerRunning(), FoldUtil.isLidStateClosed(this.mCameraContext.getContext()), this.mCurrentShootingMode, this.mBitMarker)) {
                this.mView.hideOptionalView(optionalView.getKey());
            }
        }
    }

    @Override
    public void onShowViewRequested(int visibleRequest) {
        // Setting bits undoes earlier hides. For example 0xFFFFFFFB | 0x4 gives -1 again, but bits
        // blocked by visible views stay out of the show mask.
        this.mBitMarker = visibleRequest | this.mBitMarker;
        Log.i(TAG, "onShowViewRequested mBitMarker " + Integer.toHexString(this.mBitMarker) + " mBitMarkerForViewVisibility " + Integer.toHexString(this.mBitMarkerForViewVisibility));
        this.mView.performShowView(this.mBitMarker & this.mBitMarkerForViewVisibility);
        if (!FoldUtil.isDeviceTypeFold()) {
            return;
        }
        for (KeyScreenLayerManager.OptionalView optionalView : KeyScreenLayerManager.OptionalView.values()) {
            // The mirror of the hide path: only optional views that pass isVisibleState are shown,
            // and the others are not hidden here.
            if (optionalView.isVisibleState(isLongTakeCaptureState(), this.mIsBurstCapturing, this.mEngine.getShutterTimerManager().isTimerRunning(), FoldUtil.isLidStateClosed(this.mCameraContext.getContext()), this.mCurrentShootingMode, this.mBitMarker)) {
                this.mView.showOptionalView(optionalView.getKey());
            }
        }
    }

    @Override
    public void onOrientationChangeRequested(int orientation) {
        if (FoldUtil.isDeviceTypeFold()) {
            // On fold device types the guideline is recomputed without the flag that
            // onLayoutStateChanged passes as true.
            this.mCameraContext.getGuidelineManager().updateGuideline(getLayoutState(), false);
        }
        refreshCaptureViewButton(getLayoutState());
    }

    @Override
    public void onRefreshButton() {
        refreshButton();
    }

    @Override
    public void onRefreshCenterButtonSizeType() {
        this.mView.setCenterButtonSizeType(getCenterButtonSizeType(getLayoutState()));
    }

    @Override
    public void onShowOptionalViewRequested(int optionalVisibility) {
        // Same pattern as the main mask: OR sets the bits, and the show call receives the bits set
        // in both optional masks.
        this.mOptionalBitMarker = optionalVisibility | this.mOptionalBitMarker;
        Log.i(TAG, "onShowOptionalViewRequested mOptionalBitMarker " + Integer.toHexString(this.mOptionalBitMarker) + " mOptionalBitMarkerForViewVisibility " + Integer.toHexString(this.mOptionalBitMarkerForViewVisibility));
        this.mView.performShowOptionalView(this.mOptionalBitMarker & this.mOptionalBitMarkerForViewVisibility);
    }

    @Override
    public void onHideOptionalViewRequested(int optionalVisibility) {
        // Clearing the bits and then hiding the complement of the AND hides everything cleared in
        // either optional mask.
        this.mOptionalBitMarker = (~optionalVisibility) & this.mOptionalBitMarker;
        Log.i(TAG, "onHideOptionalViewRequested mOptionalBitMarker " + Integer.toHexString(this.mOptionalBitMarker) + " mOptionalBitMarkerForViewVisibility " + Integer.toHexString(this.mOptionalBitMarkerForViewVisibility));
        this.mView.performHideOptionalView(~(this.mOptionalBitMarkerForViewVisibility & this.mOptionalBitMarker));
    }

    @Override
    public void onRefreshOptionalViewVisibilityRequested() {
        // Applies both directions with the current masks so each optional key ends up either shown
        // or hidden.
        this.mView.performShowOptionalView(this.mOptionalBitMarker & this.mOptionalBitMarkerForViewVisibility);
        this.mView.performHideOptionalView(~(this.mOptionalBitMarkerForViewVisibility & this.mOptionalBitMarker));
    }

    @Override
    public void onRefreshRearSelfieButton() {
        refreshRearSelfieButton();
    }

    @Override
    public void onCenterButtonStateChanged() {
        // Capture-state changes of the center button feed the long-take check used in
        // updateOptionalViewVisibility.
        updateOptionalViewVisibility();
    }

    @Override
    public void onInitialize() {
        // Adding the observer here ties onStart and onStop to the activity lifecycle, separately
        // from the presenter's own start and stop.
        this.mCameraContext.getActivity().getLifecycle().addObserver(this);
    }

    @Override
    public void onButtonR1KeyUp() {
        // The R1 key switches camera the same way a fling does, but reports the BLE_SPEN input
        // type.
        this.mCameraContext.getCommandReceiver().onSwitchCameraSelect(CameraContext.InputType.BLE_SPEN);
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        this.mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        // The guideline manager gets the main constraint layout paired with the guideline binding
        // so it can position the key screen guideline.
        this.mCameraContext.getGuidelineManager().registerGuidelineChangeListener(this, new Pair<>(this.mView.getMainConstraintLayout(), this.mView.getGuidelineKeyScreenBinding()));
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        this.mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        this.mCameraContext.getGuidelineManager().unregisterGuidelineChangeListener(this);
    }

    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int i) {
        // The center button size and the layout are updated on every layout change. The other
        // steps depend on which change flags LayoutUtil.isStateChanged finds in i.
        this.mView.setCenterButtonSizeType(getCenterButtonSizeType(layoutState));
        this.mView.updateLayoutState(layoutState, i);
        if (LayoutUtil.isStateChanged(i, 2, 8)) {
            // The guideline is recomputed only when the flags include 2 or 8.
            this.mCameraContext.getGuidelineManager().updateGuideline(layoutState, true);
        }
        // Needed only when some view is visible, since an empty set never shrinks the button. The
        // refresh is posted to the main thread handler and runs 100 ms later.
        if (!this.mVisibleViewIdSet.isEmpty()) {
            this.mCameraContext.getMainHandler().postDelayed(this::refreshCenterButtonShrink, 100L);
        }
        if (LayoutUtil.isStateChanged(i, 1, 2)) {
            // The capture view button is refreshed only for flags 1 or 2, and the rear selfie
            // button below for flags 1, 2 or 4.
            refreshCaptureViewButton(layoutState);
        }
        if (LayoutUtil.isStateChanged(i, 1, 2, 4)) {
            refreshRearSelfieButton();
        }
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(Rect rect, boolean z, boolean z2) {
        // Only the bottom edge of the rect and the second boolean reach the view.
        this.mView.updateChildBackground(rect.bottom, z2);
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
        this.mView.updateChildBackground(previewAreaInfo);
    }

    @Override
    public void onPreviewLayoutChanged() {
        this.mView.updatePreviewGuideLine(this.mCameraContext.getPreviewManager().getPreviewLayoutRect());
    }

    @Override
    public void onCameraIdChanged(int i, int i2, boolean z) {
        // Only the second camera id argument is used, to update the right button's content
        // description.
        this.mView.updateRightButtonContentDescription(i2);
    }

    @Override
    public void onPreviewTransitionState(PreviewTransitionManager.TransitionState transitionState, Rect rect, Rect rect2) {
        // START and END both move the guideline to the second rect, and every other transition
        // state is ignored.
        switch (transitionState) {
            case END:
            case START:
                this.mView.updatePreviewGuideLine(rect2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCaptureState(Engine.CaptureState captureState) {
        // Both button checks depend on capture and timer state, so they are rerun when capture
        // returns to IDLE.
        if (captureState.equals(Engine.CaptureState.IDLE)) {
            refreshCaptureViewButton(getLayoutState());
            refreshRearSelfieButton();
        }
    }

    @Override
    public void onCenterButtonEnabled(boolean enabled) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_FLOATING_CAMERA_BUTTON_SUB_LCD)) {
            // With sub LCD support the folded state selects which floating button setting is read.
            // Without that support only the main setting is read.
            if ((FoldUtil.isFolded() && this.mCameraContext.getCameraSettings().get(CameraSettings.Key.FLOATING_CAMERA_BUTTON_SUB_LCD) == 1) || (!FoldUtil.isFolded() && this.mCameraContext.getCameraSettings().get(CameraSettings.Key.FLOATING_CAMERA_BUTTON) == 1)) {
                this.mCameraContext.getLayerManager().getOverlayLayerManager().setFloatingShutterButtonEnabled(enabled);
                return;
            }
            return;
        }
        if (this.mCameraContext.getCameraSettings().get(CameraSettings.Key.FLOATING_CAMERA_BUTTON) == 1) {
            this.mCameraContext.getLayerManager().getOverlayLayerManager().setFloatingShutterButtonEnabled(enabled);
        }
    }

    @Override
    public void onBurstCaptureStarted() {
        // Set before the refresh so isVisibleState sees the burst in progress.
        this.mIsBurstCapturing = true;
        updateOptionalViewVisibility();
    }

    @Override
    public void onBurstCaptureProgress(int i) {
    }

    @Override
    public void onBurstCaptureCompleted() {
        // Cleared before the refresh so optional views hidden during the burst can come back.
        this.mIsBurstCapturing = false;
        updateOptionalViewVisibility();
    }

    @Override
    public void onChangeDisplayDeviceTypeCompleted() {
        this.mView.onChangeDisplayDeviceTypeCompleted();
    }

    @Override
    public void onChangeDisplayDeviceTypeRequested() {
    }
}
