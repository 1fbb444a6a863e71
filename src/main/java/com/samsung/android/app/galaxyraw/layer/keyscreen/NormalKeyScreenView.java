/*
 * Builds and drives the normal camera key screen: it inflates one view binding, wires each child
 * view (shooting mode list, indicator, quick settings, zoom, bottom buttons) to a presenter, and
 * forwards layer commands to those children. Quick settings, zoom, float zoom and the progress
 * circle sit in view stubs and are inflated on first access or in postInitialize, so most getters
 * can inflate as a side effect. Orientation, the indicator offsets and the center-button shrink
 * state are kept here and shared by the layout and animation helpers. initView must run before
 * initialize and postInitialize, and no method that reads the binding may run after clear.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen;

import app.databinding.KeyScreenViewBinding;

import app.camera.menu.CommandMenuRegistry;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.IndicatorManager;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeShortcut;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.indicator.IndicatorView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;
import com.samsung.android.app.galaxyraw.layer.listener.LayerKeyEventListenerAdapter;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.widget.ProgressCircle;
import com.samsung.android.app.galaxyraw.widget.ShutterProgressWheel;

import app.camera.data.IntPairGroup;
import interpolator.CubicBezierInterpolator;

import java.util.AbstractMap;
import java.util.List;
import java.util.Optional;

public class NormalKeyScreenView extends AbstractKeyScreenView {
    private static final String TAG = "NormalKeyScreenView";
    protected KeyScreenViewBinding mNormalViewBinding;
    /**
     * Last orientation from onOrientationChanged; the layout code treats 90 and -90 as the two
     * rotated cases and any other value as upright.
     */
    protected int mOrientation;
    /**
     * Set by setInitialButtonsBackground: true when the more button lies below the preview bottom.
     */
    protected boolean mShootingModeListDarkMode;
    /**
     * Six offsets from translateIndicator; starts as all zeros, so the first call with a non-zero
     * preview height or portrait offset triggers a reposition.
     */
    private IntPairGroup mIndicatorOrientationData;
    /**
     * Starts IDLE; changed only in updateCenterButtonShrinkState and read by the shrink animation
     * to pick its offsets.
     */
    private KeyScreenLayerContract.CenterButtonShrinkState mCenterButtonShrinkState = KeyScreenLayerContract.CenterButtonShrinkState.IDLE;

    public NormalKeyScreenView(Context context) {
        super(context);
        mIndicatorOrientationData = new IntPairGroup(0, 0, 0, 0, 0, 0);
    }

    /**
     * Chooses the indicator end margin by layout type: tablet layouts split on reverse landscape,
     * the capture-view tablet layout has its own size and every other type uses the base size.
     */
    private float getIndicatorRightMargin() {
        int rightMargin;
        switch (mPresenter.getLayoutState().getType()) {
            case TABLET:
                rightMargin = FoldUtil.isLandscapeReverse(getContext())
                        ? getResources().getDimensionPixelSize(R.dimen.fixed_ui_renew_indicator_oceanmode_tablet_reverse_landscape_end_margin)
                        : getResources().getDimensionPixelSize(R.dimen.fixed_ui_renew_indicator_oceanmode_tablet_landscape_end_margin);
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                rightMargin = getResources().getDimensionPixelSize(R.dimen.fixed_ui_renew_indicator_oceanmode_capture_view_start_margin);
                break;
            default:
                rightMargin = getResources().getDimensionPixelSize(R.dimen.fixed_ui_renew_indicator_oceanmode_base_end_margin);
                break;
        }
        return rightMargin;
    }

    /**
     * Same layout-type choice as the end margin, giving the top margin that
     * updateIndicatorOrientationPositionInternal adds the per-orientation offset to.
     */
    private float getIndicatorTopMargin() {
        int topMargin;
        switch (mPresenter.getLayoutState().getType()) {
            case TABLET:
                topMargin = FoldUtil.isLandscapeReverse(getContext())
                        ? getResources().getDimensionPixelSize(R.dimen.fixed_ui_renew_indicator_oceanmode_tablet_reverse_landscape_top_margin)
                        : getResources().getDimensionPixelSize(R.dimen.fixed_ui_renew_indicator_oceanmode_tablet_landscape_top_margin);
                break;
            case CAPTURE_VIEW_WITH_TABLET:
                topMargin = getResources().getDimensionPixelSize(R.dimen.fixed_ui_renew_indicator_oceanmode_capture_view_top_margin);
                break;
            default:
                topMargin = getResources().getDimensionPixelSize(R.dimen.fixed_ui_renew_indicator_oceanmode_base_top_margin);
                break;
        }
        return topMargin;
    }

    /**
     * Inflates the float zoom stub and registers it under id 512 so getViewVisibleRect can find
     * it; the caller must check isInflated first, as a stub can be inflated only once.
     */
    private void initializeFloatZoom() {
        FloatZoomView zoomView = (FloatZoomView) mNormalViewBinding.floatZoomStub.getViewStub().inflate();

        zoomView.setViewBinding(mNormalViewBinding.floatZoomStub.getBinding());
        zoomView.setPresenter(mPresenter.getZoomPresenter(zoomView));
        zoomView.initialize();
        // The float zoom and the regular zoom use different ids (512 and 64), so a rect lookup
        // gets a result only for the variant that was inflated.
        mViewArray.put(512, new AbstractMap.SimpleEntry<>(zoomView, true));
    }

    /**
     * The indicator is part of the main layout, not a stub, so it is wired eagerly from initialize
     * and registered under id 16.
     */
    private void initializeIndicator() {
        IndicatorView indicatorView = mNormalViewBinding.indicatorView;
        indicatorView.setPresenter(mPresenter.getIndicatorPresenter(indicatorView));
        indicatorView.initialize();
        mViewArray.put(16, new AbstractMap.SimpleEntry<>(indicatorView, true));
    }

    /**
     * Inflates the quick setting stub and registers three of its sub-areas under ids 8, 128 and
     * 256 for rect lookups; callers guard with isInflated.
     */
    private void initializeQuickSetting() {
        QuickSettingView quickSettingView = (QuickSettingView) mNormalViewBinding.quickSettingStub.getViewStub().inflate();

        quickSettingView.setViewBinding(mNormalViewBinding.quickSettingStub.getBinding());
        quickSettingView.setPresenter(mPresenter.getQuickSettingPresenter(quickSettingView));
        quickSettingView.initialize();
        mViewArray.put(8, new AbstractMap.SimpleEntry<>(quickSettingView.getIndicatorView(), true));
        mViewArray.put(128, new AbstractMap.SimpleEntry<>(quickSettingView.getQuickSettingListAreaView(), true));
        mViewArray.put(256, new AbstractMap.SimpleEntry<>(quickSettingView.getQuickSettingLabListAreaView(), true));
    }

    /**
     * The list starts GONE and its layout INVISIBLE; refreshView later decides when the list is
     * shown.
     */
    private void initializeShootingModeList() {
        mNormalViewBinding.shootingModeList.setVisibility(View.GONE);
        mNormalViewBinding.shootingModeListLayout.setVisibility(View.INVISIBLE);
        ShootingModeListView shootingModeListView = mNormalViewBinding.shootingModeList;
        shootingModeListView.setPresenter(mPresenter.getShootingModeListPresenter(shootingModeListView));
        shootingModeListView.initialize();
        // Registers this view for the list's last-view scroll callbacks.
        shootingModeListView.setLastViewScrollChangeListener(this);
    }

    /**
     * Inflates the regular zoom stub, used when ocean mode is off, and registers it under id 64.
     */
    private void initializeZoom() {
        ZoomView zoomView = (ZoomView) mNormalViewBinding.zoomStub.getViewStub().inflate();

        zoomView.setViewBinding(mNormalViewBinding.zoomStub.getBinding());
        zoomView.setPresenter(mPresenter.getZoomPresenter(zoomView));
        zoomView.initialize();
        mViewArray.put(64, new AbstractMap.SimpleEntry<>(zoomView, true));
    }

    private static boolean isVisible(View view) {
        return view.getVisibility() == VISIBLE;
    }

    /**
     * Used in getViewVisibleRect to turn a map entry into its view.
     */
    private static Optional<View> toViewOptional(AbstractMap.SimpleEntry<View, Boolean> entry) {
        return Optional.of(entry.getKey());
    }

    /**
     * Releases each child before dropping the binding; getQuickSettingView and getZoomManager
     * inflate their stubs if needed, so this can inflate views just to clear them.
     */
    @Override
    public void clear() {
        super.clear();
        mNormalViewBinding.bottomButtons.centerButton.clear();
        mNormalViewBinding.bottomButtons.rightButton.clear();
        mNormalViewBinding.bottomButtons.leftButton.clear();
        getQuickSettingView().clear();
        mNormalViewBinding.indicatorView.clear();
        mNormalViewBinding.shootingModeList.clear();
        getZoomManager().clear();
        // From here on every method that reads the binding would throw a NullPointerException, so
        // the view must not be used again after clear.
        mNormalViewBinding = null;
    }

    /**
     * The key screen type is ignored; this view always serves as its own contract view.
     */
    @Override
    public KeyScreenLayerContract.View createView(KeyScreenLayerContract.KeyScreenType type) {
        return this;
    }

    @Override
    public CenterButtonView getCenterButton() {
        return mNormalViewBinding.bottomButtons.centerButton;
    }

    @Override
    public IndicatorManager getIndicatorManager() {
        return mNormalViewBinding.indicatorView;
    }

    public final IntPairGroup getIndicatorOrientationData() {
        return mIndicatorOrientationData;
    }

    /**
     * Returns a new adapter each call. Back and key-up go to the base class handlers; key-down
     * first refreshes the shooting mode list if it is mid-translation, then falls back to the
     * adapter default.
     */
    @Override
    public LayerKeyEventListenerAdapter getKeyEventListener() {
        return new LayerKeyEventListenerAdapter() {

            @Override
            public boolean onBackInvoked() {
                return NormalKeyScreenView.this.handleBackInvoked();
            }

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (mNormalViewBinding.shootingModeList.isListTranslating()) {
                    mNormalViewBinding.shootingModeList.refreshList();
                }
                return super.onKeyDown(keyCode, event);
            }

            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                return NormalKeyScreenView.this.handleKeyUpEvent(keyCode, event);
            }
        };
    }

    @Override
    public LeftButtonView getLeftButton() {
        return mNormalViewBinding.bottomButtons.leftButton;
    }

    /**
     * Returns a fresh rect from RectFactory without filling it in, whatever the view id.
     */
    @Override
    public Rect getOptionalViewVisibleRect(int viewId) {
        return RectFactory.create();
    }

    /**
     * Inflates the progress circle stub on first request; later calls return the same root.
     */
    @Override
    public ProgressCircle getProgressCircle() {
        if (!mNormalViewBinding.bottomButtons.progressCircleStub.isInflated()) {
            mNormalViewBinding.bottomButtons.progressCircleStub.getViewStub().inflate();
        }
        return (ProgressCircle) mNormalViewBinding.bottomButtons.progressCircleStub.getRoot();
    }

    @Override
    public RelativeLayout getProgressCircleBackground() {
        return mNormalViewBinding.bottomButtons.progressCircleBackground;
    }

    @Override
    public TextView getProgressCountView() {
        return mNormalViewBinding.bottomButtons.progressCountView;
    }

    @Override
    public Rect getQuickSettingEntryButtonVisibleRect() {
        return getQuickSettingView().getQuickSettingEntryButtonRect();
    }

    @Override
    public Rect getQuickSettingIndicatorItemVisibleRect(CommandId commandId) {
        return getQuickSettingView().getQuickSettingIndicatorItemVisibleRect(commandId);
    }

    @Override
    public Region getQuickSettingIndicatorItemVisibleRegion() {
        return getQuickSettingView().getQuickSettingIndicatorItemVisibleRegion();
    }

    @Override
    public Region getQuickSettingItemVisibleRegion() {
        return getQuickSettingView().getQuickSettingItemVisibleRegion();
    }

    /**
     * Lazily inflates quick settings, so every quick-setting method below also triggers inflation
     * the first time it runs.
     */
    @Override
    public QuickSettingView getQuickSettingView() {
        if (!mNormalViewBinding.quickSettingStub.isInflated()) {
            initializeQuickSetting();
        }
        return (QuickSettingView) mNormalViewBinding.quickSettingStub.getRoot();
    }

    @Override
    public RightButtonView getRightButton() {
        return mNormalViewBinding.bottomButtons.rightButton;
    }

    @Override
    public FrameLayout getShootingModeListLayout() {
        return mNormalViewBinding.shootingModeListLayout;
    }

    @Override
    public ShootingModeShortcut getShootingModeShortcut() {
        return mNormalViewBinding.shootingModeList;
    }

    @Override
    public ShutterProgressWheel getShutterProgressWheel() {
        return mNormalViewBinding.bottomButtons.shutterProgressWheel;
    }

    @Override
    public LottieAnimationView getShutterSpinningWheelAnimationView() {
        return mNormalViewBinding.bottomButtons.shutterSpinningWheel;
    }

    /**
     * Looks the id up among the registered views and fills the rect only if an entry exists and
     * its view is VISIBLE; otherwise the returned rect is left as RectFactory created it.
     */
    @Override
    public Rect getViewVisibleRect(int viewId) {
        Rect rect = RectFactory.create();
        int[] location = new int[2];
        Optional.ofNullable((AbstractMap.SimpleEntry<View, Boolean>) mViewArray.get(viewId))
                .flatMap(NormalKeyScreenView::toViewOptional)
                .filter(NormalKeyScreenView::isVisible)
                .ifPresent(view -> fillViewRect(location, rect, view));
        return rect;
    }

    /**
     * Ocean mode picks the float zoom stub, otherwise the regular zoom stub; the chosen one is
     * inflated on first use, and the other stays uninflated.
     */
    @Override
    public ZoomManager getZoomManager() {
        if (mPresenter.isOceanModeEnabled()) {
            if (!mNormalViewBinding.floatZoomStub.isInflated()) {
                initializeFloatZoom();
            }
            return (ZoomManager) mNormalViewBinding.floatZoomStub.getRoot();
        }
        if (!mNormalViewBinding.zoomStub.isInflated()) {
            initializeZoom();
        }
        return (ZoomManager) mNormalViewBinding.zoomStub.getRoot();
    }

    @Override
    public void hideBurstShotCounter() {
        mNormalViewBinding.bottomButtons.centerButton.hideBurstShotCountNumber();
    }

    @Override
    public void hideCaptureViewButton() {
        mNormalViewBinding.optionalButtonLayout.captureViewButton.hideCaptureViewButton();
    }

    @Override
    public void hideCaptureViewText() {
        mNormalViewBinding.optionalButtonLayout.captureViewButton.hideButtonTextWithoutAnimation();
    }

    @Override
    public void hideQuickSettingIndicatorSubList() {
        getQuickSettingView().hideIndicatorSubList(false);
    }

    @Override
    public void hideQuickSettingLabsList(boolean needAnimation, boolean translateToBottom) {
        getQuickSettingView().hideLabsList(needAnimation, translateToBottom);
    }

    @Override
    public void hideQuickSettingList(boolean needAnimation, boolean translateToBottom) {
        getQuickSettingView().hideQuickSettingList(needAnimation, translateToBottom);
    }

    @Override
    public void hideQuickSettingMainList(boolean translateToBottom) {
        getQuickSettingView().hideMainList(translateToBottom);
    }

    @Override
    public void hideQuickSettingSubList() {
        getQuickSettingView().hideSubList();
    }

    @Override
    public void hideShootingModeList() {
        mNormalViewBinding.shootingModeList.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true if anything was hidden: an open quick setting list, an extended zoom area that
     * gets reduced, or, on foldables, zoom text in the lens-name-and-level category.
     */
    @Override
    public boolean hideSubView(boolean needAnimation) {
        boolean hidden = getQuickSettingView().hideList(needAnimation);
        if (getZoomManager().isExtend()) {
            getZoomManager().reduceArea();
            hidden = true;
        }
        // On foldables the zoom text is hidden only in two layouts: flex vertical in landscape
        // with a 0 argument, and flex horizontal with the preview on top with 200; both return
        // true at once.
        if (FoldUtil.isFoldableDevice()) {
            if (getZoomManager().isZoomTextShowing() && getZoomManager().getZoomCategory() == ZoomManager.ZoomCategory.LENS_NAME_AND_LEVEL) {
                LayoutState layoutState = mPresenter.getLayoutState();
                if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL &&
                        FoldUtil.isLandscape(getContext())) {
                    getZoomManager().hideZoomText(0);
                    return true;
                } else if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL &&
                        layoutState.isPreviewPositionTop()) {
                    getZoomManager().hideZoomText(200);
                    return true;
                }
            }
        }
        return hidden;
    }

    /**
     * Inflates the layout attached to this view and logs timestamps around the inflate.
     */
    @Override
    public void initView(Context context) {
        Log.i(TAG, "inflate : Start[" + System.currentTimeMillis() + "]");
        mNormalViewBinding = KeyScreenViewBinding.inflate(LayoutInflater.from(context), this, true);
        Log.i(TAG, "inflate : End[" + System.currentTimeMillis() + "]");
        ((ViewGroup) mNormalViewBinding.bottomArea.getParent()).setClipChildren(false);
        mNormalViewBinding.bottomArea.setClipChildren(false);
        // Applies the side button margin for the current center button state once the buttons
        // exist.
        setSideButtonMargin(getCenterButtonState());
        setClipChildren(false);
    }

    /**
     * Wires only the eagerly inflated parts; quick settings and zoom wait for postInitialize or
     * first access.
     */
    @Override
    public void initialize() {
        initializeShootingModeList();
        initializeMainButton();
        initializeIndicator();
    }

    @Override
    public boolean isQuickSettingLabListVisible() {
        return getQuickSettingView().isLabsListVisible();
    }

    @Override
    public void onFirstTimeLastViewCentered() {
    }

    @Override
    public void onLastViewScrollChanged(View scrolledView) {
        int parentWidth = getWidth();
    }

    /**
     * Stores the orientation for later layout math, rotates three bottom views and forwards the
     * change to each child. getQuickSettingView and getZoomManager inflate their stubs if needed.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        AnimationUtil.rotationAnimation(mNormalViewBinding.bottomButtons.rightButton, orientation);
        AnimationUtil.rotationAnimation(mNormalViewBinding.bottomButtons.shutterProgressWheel, orientation);
        AnimationUtil.rotationAnimation(mNormalViewBinding.bottomButtons.progressCountView, orientation);
        getQuickSettingView().setOrientation(orientation);
        getLeftButton().onOrientationChanged(orientation);
        getZoomManager().onOrientationChanged(orientation);
        getQuickSettingView().onOrientationChanged(orientation);
        mNormalViewBinding.bottomButtons.centerButton.onOrientationChanged(orientation);
        mNormalViewBinding.indicatorView.onOrientationChanged(orientation);
        // Runs after the indicator has its new orientation; it hides the indicator and repositions
        // it on a posted frame.
        updateIndicatorOrientationPosition();
        mNormalViewBinding.shootingModeList.onOrientationChanged(orientation);
    }

    @Override
    public void playQuickSettingsLabsLottieAnimation(String animationName, CommandId id) {
        getQuickSettingView().playQuickSettingsLabsLottieAnimation(animationName, id);
    }

    /**
     * Finishes stub inflation. Only views inflated here get the stored orientation pushed to them,
     * as no orientation event has reached them yet.
     */
    @Override
    public void postInitialize() {
        if (!mNormalViewBinding.quickSettingStub.isInflated()) {
            initializeQuickSetting();
            getQuickSettingView().onOrientationChanged(mOrientation);
        }
        // Mirrors getZoomManager: only the zoom variant for the current ocean mode setting is
        // inflated.
        if (mPresenter.isOceanModeEnabled()) {
            if (!mNormalViewBinding.floatZoomStub.isInflated()) {
                initializeFloatZoom();
                getZoomManager().onOrientationChanged(mOrientation);
            }
        } else if (!mNormalViewBinding.zoomStub.isInflated()) {
            initializeZoom();
            getZoomManager().onOrientationChanged(mOrientation);
        }
        getLeftButton().registerAssistantMenu();
        getRightButton().registerAssistantMenu();
        // Moves focus to the center button after all buttons are set up.
        requestCenterButtonFocus(0);
    }

    @Override
    public void reduceQuickSettingListArea(boolean needAnimation) {
        getQuickSettingView().reduceQuickSettingListArea(needAnimation);
    }

    @Override
    public void refreshQuickSetting(CommandId id, int mode) {
        getQuickSettingView().refreshQuickSetting(id, mode);
    }

    @Override
    public void refreshQuickSetting(List<CommandId> list) {
        getQuickSettingView().refreshQuickSetting(list);
    }

    @Override
    public void refreshQuickSettingIndicator(List<CommandId> list) {
        getQuickSettingView().refreshQuickSettingIndicator(list);
    }

    @Override
    public void refreshQuickSettingLabs(List<CommandId> list) {
        getQuickSettingView().refreshQuickSettingLabs(list);
    }

    /**
     * A more-mode id hides the mode list and shows the mode's name taken from its menu item's
     * string id instead.
     */
    @Override
    public void refreshView(CommandId id, int oldCommandResult) {
        super.refreshView(id, oldCommandResult);
        if (CameraShootingMode.isMoreMode(getContext(), id)) {
            mNormalViewBinding.shootingModeList.setVisibility(View.INVISIBLE);
            mNormalViewBinding.moreModeName.setText(CommandMenuRegistry.getMenuItem(id).stringId);
            mNormalViewBinding.moreModeName.setVisibility(View.VISIBLE);
            return;
        }
        // Otherwise the list is shown again and translated to the new mode only if it was hidden,
        // then the more-mode name is hidden.
        if (mNormalViewBinding.shootingModeList.getVisibility() != View.VISIBLE) {
            mNormalViewBinding.shootingModeList.setVisibility(View.VISIBLE);
            mNormalViewBinding.shootingModeList.translateList(id);
        }
        mNormalViewBinding.moreModeName.setVisibility(View.INVISIBLE);
    }

    @Override
    public void registerQuickSettingButtonClickListener(CommandId id, KeyScreenLayerManager.QuickSettingButtonClickListener listener) {
        getQuickSettingView().registerButtonClickListener(id, listener);
    }

    @Override
    public void resetCenterButtonScale() {
        mNormalViewBinding.bottomButtons.centerButton.resetCenterButtonScale();
    }

    @Override
    public void setCapturingCount(int count) {
        mNormalViewBinding.bottomButtons.centerButton.setCapturingProgress(count);
    }

    /**
     * Null resets the center button actions; otherwise each action found in the list is enabled,
     * and actions not in the list are left as they were.
     */
    @Override
    public void setCenterButtonAction(List<KeyScreenLayerManager.CenterButtonAction> actions) {
        if (actions == null) {
            mNormalViewBinding.bottomButtons.centerButton.resetCenterButtonAction();
            return;
        }
        if (actions.contains(KeyScreenLayerManager.CenterButtonAction.SWIPE_UP)) {
            mNormalViewBinding.bottomButtons.centerButton.enableSwipeUpAction();
        }
        if (actions.contains(KeyScreenLayerManager.CenterButtonAction.SWIPE_DOWN)) {
            mNormalViewBinding.bottomButtons.centerButton.enableSwipeDownAction();
        }
        if (actions.contains(KeyScreenLayerManager.CenterButtonAction.LONG_PRESS)) {
            mNormalViewBinding.bottomButtons.centerButton.enableLongPressAction();
        }
    }

    /**
     * While the center button is not shrunk, its scale and the side buttons' Y translation go back
     * to rest values, undoing any shrink animation left behind.
     */
    @Override
    public void setCenterButtonEnabled(boolean enabled) {
        super.setCenterButtonEnabled(enabled);
        if (mCenterButtonShrinkState != KeyScreenLayerContract.CenterButtonShrinkState.SHRINK) {
            getCenterButton().setScaleX(1.0f);
            getCenterButton().setScaleY(1.0f);
            getLeftButton().setTranslationY(0.0f);
            getRightButton().setTranslationY(0.0f);
        }

    }

    /**
     * Side margins change only when the center button reports that its update took effect; the
     * side buttons are updated every time.
     */
    @Override
    public void setCenterButtonState(KeyScreenLayerManager.CenterButtonState state) {
        if (mNormalViewBinding.bottomButtons.centerButton.updateButton(state, mOrientation)) {
            setSideButtonMargin(state);
        }
        mNormalViewBinding.bottomButtons.rightButton.updateButton(state);
        mNormalViewBinding.bottomButtons.leftButton.updateButton(state);
    }

    /**
     * A button whose absolute Y is greater than the preview height lies below the preview; that
     * switches the more button to its default icon and the side buttons to dark mode, otherwise to
     * the high-contrast icon and light mode.
     */
    @Override
    public void setInitialButtonsBackground(int previewHeight) {
        if (Util.getViewAbsolutePositionY(mNormalViewBinding.shootingModeMoreButton, mOrientation, getHeight()) > previewHeight) {
            mShootingModeListDarkMode = true;
            mNormalViewBinding.shootingModeMoreButton.setImageDrawable(getResources().getDrawable(R.drawable.list_more_ic_default, null));
        } else {
            mShootingModeListDarkMode = false;
            mNormalViewBinding.shootingModeMoreButton.setImageDrawable(getResources().getDrawable(R.drawable.list_more_ic_high_contrast, null));
        }
        if (Util.getViewAbsolutePositionY(mNormalViewBinding.bottomButtons.rightButton, mOrientation, getHeight()) > previewHeight) {
            mNormalViewBinding.bottomButtons.rightButton.setDarkMode(true);
        } else {
            mNormalViewBinding.bottomButtons.rightButton.setDarkMode(false);
        }
        if (Util.getViewAbsolutePositionY(mNormalViewBinding.bottomButtons.leftButton, mOrientation, getHeight()) > previewHeight) {
            mNormalViewBinding.bottomButtons.leftButton.setDarkMode(true);
        } else {
            mNormalViewBinding.bottomButtons.leftButton.setDarkMode(false);
        }
    }

    @Override
    public void showBurstShotCounter(boolean visibility) {
        mNormalViewBinding.bottomButtons.centerButton.showBurstShotCountNumber(visibility);
    }

    @Override
    public void showCaptureViewButton() {
        mNormalViewBinding.optionalButtonLayout.captureViewButton.showCaptureViewButton();
    }

    @Override
    public void showCaptureViewText() {
        mNormalViewBinding.optionalButtonLayout.captureViewButton.showButtonText();
    }

    @Override
    public void showQuickSettingMainList(boolean needAnimation) {
        getQuickSettingView().showMainList(needAnimation);
    }

    @Override
    public void startQuickViewThumbnailScaleDownAnimation() {
        getLeftButton().startQuickViewThumbnailScaleDownAnimation();
    }

    /**
     * Only a change in the preview height or the portrait offset, the first pair, triggers a
     * reposition; if only the other four values change, the stored data is not replaced.
     */
    @Override
    public void translateIndicator(int previewHeight, int portPreviewTrans, int flipPreviewTrans, int vertFlipPreviewTrans, int flex,
            int captureViewTrans) {
        if ((int) mIndicatorOrientationData.firstPair.first != previewHeight || (int) mIndicatorOrientationData.firstPair.second != portPreviewTrans) {
            mIndicatorOrientationData = new IntPairGroup(previewHeight, portPreviewTrans, flipPreviewTrans, vertFlipPreviewTrans, flex, captureViewTrans);
            updateIndicatorOrientationPosition();
        }
    }

    /**
     * Translates the list only while its layout is visible.
     */
    @Override
    public void translateShootingModeList(int orientation) {
        if (getShootingModeListLayout().getVisibility() == View.VISIBLE) {
            mNormalViewBinding.shootingModeList.translateList(orientation);
        }
    }

    @Override
    public void unregisterQuickSettingButtonClickListener(CommandId id) {
        getQuickSettingView().unregisterButtonClickListener(id);
    }

    /**
     * Ignores repeats of the current state and any request while the aperture shutter button is
     * animating. The new state is stored before the animation, since
     * startCenterButtonShrinkAnimation reads it.
     */
    @Override
    public void updateCenterButtonShrinkState(KeyScreenLayerContract.CenterButtonShrinkState shrinkState) {
        if (mCenterButtonShrinkState != shrinkState && mApertureButtonState != CenterButtonContract.ApertureShutterButtonState.SHRINK_ANIMATE && mApertureButtonState != CenterButtonContract.ApertureShutterButtonState.ANIMATE) {
            mCenterButtonShrinkState = shrinkState;
            long duration = 0L;
            // If the parent is not visible the duration stays 0, so the change is applied at once
            // without a visible animation.
            if (((View) getParent()).getVisibility() == VISIBLE) {
                duration = getContext().getResources().getInteger(R.integer.anim_duration_medium_large);
            }
            // A SMALL center button shrinks to 0.75 and the bottom area stays put; other sizes
            // shrink to 0.804 and also move the bottom area. IDLE restores scale 1.0 and the
            // bottom area.
            if (shrinkState == KeyScreenLayerContract.CenterButtonShrinkState.SHRINK) {
                if (getCenterButtonSizeType() == KeyScreenLayerManager.CenterButtonSizeType.SMALL) {
                    startCenterButtonShrinkAnimation(0.75f, duration, new CubicBezierInterpolator(2));
                } else {
                    startCenterButtonShrinkAnimation(0.804f, duration, new CubicBezierInterpolator(2));
                    updateBottomAreaPosition(KeyScreenLayerContract.CenterButtonShrinkState.SHRINK, duration, new CubicBezierInterpolator(2));
                }
            } else {
                startCenterButtonShrinkAnimation(1.0f, duration, new CubicBezierInterpolator(2));
                updateBottomAreaPosition(KeyScreenLayerContract.CenterButtonShrinkState.IDLE, duration, new CubicBezierInterpolator(2));
            }
        }
    }

    /**
     * The change only goes one way per mode: in the shooter activity a dark button above the
     * preview bottom is switched to light; otherwise a light button below it is switched to dark.
     */
    @Override
    public void updateChildBackground(int previewHeight, boolean isShooterActivity) {
        int rightButtonYPosition = Util.getViewAbsolutePositionY(mNormalViewBinding.bottomButtons.rightButton, mOrientation, getHeight());
        if (isShooterActivity && mNormalViewBinding.bottomButtons.rightButton.isDarkMode() && rightButtonYPosition < previewHeight) {
            mNormalViewBinding.bottomButtons.rightButton.setDarkMode(false);
        } else if (!isShooterActivity && !mNormalViewBinding.bottomButtons.rightButton.isDarkMode() && rightButtonYPosition > previewHeight) {
            mNormalViewBinding.bottomButtons.rightButton.setDarkMode(true);
        }

        int leftButtonYPosition = Util.getViewAbsolutePositionY(mNormalViewBinding.bottomButtons.leftButton, mOrientation, getHeight());
        if (isShooterActivity && mNormalViewBinding.bottomButtons.leftButton.isDarkMode() && leftButtonYPosition < previewHeight) {
            mNormalViewBinding.bottomButtons.leftButton.setDarkMode(false);
            return;
        }
        if (!isShooterActivity && !mNormalViewBinding.bottomButtons.leftButton.isDarkMode() && leftButtonYPosition > previewHeight) {
            mNormalViewBinding.bottomButtons.leftButton.setDarkMode(true);
        }
    }

    /**
     * Puts the guideline at whichever is lower, the preview top or the top boundary view, as a
     * fraction of this view's height; for example top 300, boundary 200, height 2000 gives 0.15.
     */
    @Override
    public void updatePreviewGuideLine(Rect rect) {
        mNormalViewBinding.previewGuideline.setGuidelinePercent(Math.max(rect.top, mNormalViewBinding.topBoundaryView.getY()) / (float) getHeight());
    }

    @Override
    public void updateShootingModeShortcut() {
    }

    @Override
    public void updateStopTimerShutterSize(boolean visibility) {
        getCenterButton().updateStopTimerShutterSize(visibility);
    }

    /**
     * Turns a view's window location into a rect, swapping width and height when orientation is 90
     * or -90; xyOnScreen is reused as the output buffer for getLocationInWindow.
     */
    private void fillViewRect(int[] xyOnScreen, Rect rect, View view) {
        view.getLocationInWindow(xyOnScreen);
        if (mOrientation != -90) {
            if (mOrientation != 90) {
                int left = xyOnScreen[0];
                rect.left = left;
                rect.top = xyOnScreen[1];
                rect.right = left + view.getWidth();
                rect.bottom = xyOnScreen[1] + view.getHeight();
                return;
            }
            // At 90 the location is taken as the bottom-left corner: location (100, 500), width
            // 80, height 40 gives left 100, top 420, right 140, bottom 500.
            rect.left = xyOnScreen[0];
            rect.top = xyOnScreen[1] - view.getWidth();
            rect.right = xyOnScreen[0] + view.getHeight();
            rect.bottom = xyOnScreen[1];
            return;
        }
        // At -90 the location is taken as the top-right corner: location (100, 500), width 80,
        // height 40 gives left 60, top 500, right 100, bottom 580.
        rect.left = xyOnScreen[0] - view.getHeight();
        int top = xyOnScreen[1];
        rect.top = top;
        rect.right = xyOnScreen[0];
        rect.bottom = top + view.getWidth();
    }

    /**
     * Only IDLE and CAPTURING change the side button margins; any other state returns and leaves
     * the current margins unchanged.
     */
    private void setSideButtonMargin(KeyScreenLayerManager.CenterButtonState centerButtonState) {
        int sideButtonSize;
        int sideButtonMargin;
        switch (centerButtonState) {
            case IDLE:
                sideButtonSize = getResources().getDimensionPixelSize(R.dimen.fixed_ui_right_button_container_size);
                sideButtonMargin = getResources().getDimensionPixelSize(R.dimen.fixed_ui_center_button_shutter_margin);
                break;
            case CAPTURING:
                sideButtonSize = getResources().getDimensionPixelSize(R.dimen.fixed_ui_center_button_stop_margin);
                sideButtonMargin = getResources().getDimensionPixelSize(R.dimen.fixed_ui_center_button_stop_margin);
                break;
            default:
                return;
        }
        changeSideButtonMarginToCenter(sideButtonSize, sideButtonMargin);
    }

    /**
     * Scales the center button around its bottom-center pivot so its bottom edge stays fixed, and
     * moves it up by the smaller bottom margin when shrunk. The side buttons move down by half the
     * height the button loses, plus a 0.074 offset while shrunk.
     */
    private void startCenterButtonShrinkAnimation(float scale, long duration, TimeInterpolator interpolator) {
        mNormalViewBinding.bottomButtons.centerButton.setPivotX(mNormalViewBinding.bottomButtons.centerButton.getWidth() / 2.0f);
        mNormalViewBinding.bottomButtons.centerButton.setPivotY((float) mNormalViewBinding.bottomButtons.centerButton.getHeight());
        float translationY = mCenterButtonShrinkState == KeyScreenLayerContract.CenterButtonShrinkState.SHRINK ?
                -(float) getResources().getDimensionPixelSize(R.dimen.fixed_ui_center_button_smaller_bottom_margin) : 0;
        ObjectAnimator centerButtonScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(mNormalViewBinding.bottomButtons.centerButton,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scale),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translationY));
        centerButtonScaleAnimator.setDuration(duration);
        centerButtonScaleAnimator.setInterpolator(interpolator);
        centerButtonScaleAnimator.start();
        float diffSmallerOffset = mCenterButtonShrinkState == KeyScreenLayerContract.CenterButtonShrinkState.SHRINK ?
                0.074f
                : 0;
        // Example with center button height 200: scale 0.804 gives 200 × (1 − 0.878) / 2 = 12.2
        // px, scale 0.75 gives 17.6 px, and IDLE at 1.0 with no offset gives 0.
        ObjectAnimator rightButtonMoveAnimator = ObjectAnimator.ofFloat(mNormalViewBinding.bottomButtons.rightButton, View.TRANSLATION_Y,
                mNormalViewBinding.bottomButtons.centerButton.getHeight() * (1 - (scale + diffSmallerOffset)) / 2);
        rightButtonMoveAnimator.setDuration(duration);
        rightButtonMoveAnimator.setInterpolator(interpolator);
        rightButtonMoveAnimator.start();
        ObjectAnimator leftButtonMoveAnimator = ObjectAnimator.ofFloat(mNormalViewBinding.bottomButtons.leftButton, View.TRANSLATION_Y,
                mNormalViewBinding.bottomButtons.centerButton.getHeight() * (1 - (scale + diffSmallerOffset)) / 2);
        leftButtonMoveAnimator.setDuration(duration);
        leftButtonMoveAnimator.setInterpolator(interpolator);
        leftButtonMoveAnimator.start();
    }

    /**
     * The left button's widget title is shown unless shrunk. The bottom area itself moves only on
     * non-foldable devices while zoom is not extended.
     */
    private void updateBottomAreaPosition(KeyScreenLayerContract.CenterButtonShrinkState shrinkState, long duration, TimeInterpolator interpolator) {
        mNormalViewBinding.bottomButtons.leftButton.setWidgetTitleVisibilityOnShrink(shrinkState != KeyScreenLayerContract.CenterButtonShrinkState.SHRINK, duration);
        if (FoldUtil.isFoldableDevice() || getZoomManager().isExtend()) {
            return;
        }
        float extraTranslationY = getResources().getDimensionPixelSize(R.dimen.fixed_ui_bottom_button_container_border_extra_translation_smaller);
        // Runs on a hardware layer during the animation; the area moves down by the extra
        // translation when shrunk and back to 0 otherwise.
        mNormalViewBinding.bottomArea.animate().withLayer()
                .setDuration(duration)
                .setInterpolator(interpolator)
                .translationY(shrinkState != KeyScreenLayerContract.CenterButtonShrinkState.SHRINK ? 0 : extraTranslationY)
                .start();
    }

    private void updateIndicatorOrientationPosition() {
        // Hidden until it is repositioned on the next posted frame.
        mNormalViewBinding.indicatorView.setVisibility(View.INVISIBLE);
        // Posting runs the reposition after the current layout pass.
        post(this::updateIndicatorOrientationPositionInternal);
    }

    /**
     * If this view has not been laid out yet it returns at once, and the indicator stays invisible
     * until a later call repositions it.
     */
    private void updateIndicatorOrientationPositionInternal() {
        if (!isLaidOut()) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mNormalViewBinding.indicatorView.getLayoutParams();
        IntPairGroup intPairGroup = mIndicatorOrientationData;
        // 90 uses the second pair and -90 the third; any other orientation uses the first pair.
        Pair<Integer, Integer> indicatorOrientationData = mOrientation == 90 ? intPairGroup.secondPair :
                (mOrientation == -90 ? intPairGroup.thirdPair : intPairGroup.firstPair);
        // The pair's first value is taken off the end margin and its second added to the top
        // margin: end margin 40, top margin 30 and pair (10, 25) give end 30 and top 55.
        layoutParams.setMarginEnd((int) getIndicatorRightMargin() - (int) indicatorOrientationData.first);
        layoutParams.topMargin = (int) getIndicatorTopMargin() + (int) indicatorOrientationData.second;
        mNormalViewBinding.indicatorView.setLayoutParams(layoutParams);
        mNormalViewBinding.indicatorView.setVisibility(View.VISIBLE);
    }
}
