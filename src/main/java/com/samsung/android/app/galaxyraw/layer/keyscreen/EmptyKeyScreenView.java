/*
 * Inflates a fixed key-screen layout and exposes some of its child widgets, while most other
 * key-screen requests do nothing or return a neutral value. createView returns this same instance,
 * and initView must run before any getter that reads mEmptyViewBinding, or those getters throw
 * NullPointerException. Rect lookups come from RectFactory.create(), region lookups return new
 * empty regions, and boolean queries report false. A few getters build a new object on each call
 * instead of returning one held by the layout, so nothing set on those objects carries over to the
 * next call.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen;

import app.databinding.EmptyKeyScreenBinding;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeShortcut;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonView;
import com.samsung.android.app.galaxyraw.layer.listener.LayerKeyEventListenerAdapter;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.widget.ProgressCircle;
import com.samsung.android.app.galaxyraw.widget.ShutterProgressWheel;

import java.util.List;

/**
 * Key-screen variant whose button and progress getters hand back views from the inflated binding,
 * while the quick-setting, burst-counter and capture-text calls leave the screen unchanged.
 */
public class EmptyKeyScreenView extends AbstractKeyScreenView {
    private static final String TAG = "EmptyKeyScreenView";

    /**
     * Null from construction until initView inflates the layout; every binding-backed getter below
     * dereferences it without a null check.
     */
    private EmptyKeyScreenBinding mEmptyViewBinding;

    public EmptyKeyScreenView(Context context) {
        super(context);
    }

    @Override
    public KeyScreenLayerContract.View createView(KeyScreenLayerContract.KeyScreenType type) {
        // The requested type is ignored, so every type gets back this same view instead of a new
        // one.
        return this;
    }
    
    @Override
    public void initView(Context context) {
        // Wall-clock timestamps logged on both sides of the inflate let the two log lines be
        // subtracted to measure inflation time.
        Log.i(TAG, "inflate : Start[" + System.currentTimeMillis() + "]");
        // attachToRoot is true, so the inflated children are added under this FrameLayout-derived
        // view, and the binding holds references to them.
        mEmptyViewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layer_empty_key_screen, this, true);
        Log.i(TAG, "inflate : End[" + System.currentTimeMillis() + "]");
    }

    @Override
    public void postInitialize() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void updateStopTimerShutterSize(boolean scaleUp) {

    }

    @Override
    public void onFirstTimeLastViewCentered() {

    }

    @Override
    public Rect getViewVisibleRect(int viewId) {
        // viewId is not used; every id gets the same result from RectFactory.create().
        return RectFactory.create();
    }

    @Override
    public Rect getOptionalViewVisibleRect(int viewId) {
        return RectFactory.create();
    }

    @Override
    public LeftButtonView getLeftButton() {
        // Comes from the binding, so this is the widget already in this view's hierarchy, not a
        // copy.
        return mEmptyViewBinding.leftButton;
    }

    @Override
    public ShootingModeShortcut getShootingModeShortcut() {
        return mEmptyViewBinding.shootingModeShortcut;
    }

    @Override
    public ZoomManager getZoomManager() {
        return mEmptyViewBinding.zoomManager;
    }

    @Override
    public CenterButtonView getCenterButton() {
        return mEmptyViewBinding.centerButton;
    }

    @Override
    public RightButtonView getRightButton() {
        return mEmptyViewBinding.rightButton;
    }

    @Override
    public QuickSettingView getQuickSettingView() {
        // Builds a new QuickSettingView on every call and does not add it to this view, so state
        // set on one returned instance is not seen by later callers.
        return new QuickSettingView(getContext());
    }

    @Override
    public ShutterProgressWheel getShutterProgressWheel() {
        return mEmptyViewBinding.shutterProgressWheel;
    }

    @Override
    public LottieAnimationView getShutterSpinningWheelAnimationView() {
        return mEmptyViewBinding.shutterSpinningWheelAnimationView;
    }

    /**
     * No-op: thumbnail updates and the scale-down animation leave this view unchanged.
     */
    @Override
    public void updateQuickViewThumbnail() {
    }

    @Override
    public void startQuickViewThumbnailScaleDownAnimation() {
    }

    @Override
    public void onOrientationChanged(int orientation) {
    }

    @Override
    public void setCenterButtonState(KeyScreenLayerManager.CenterButtonState state) {
    }

    @Override
    public void showQuickSettingMainList(boolean fromQuickSettingButton) {

    }

    @Override
    public void refreshQuickSetting(CommandId commandId, int selectedIndex) {

    }

    @Override
    public void refreshQuickSetting(List<CommandId> items) {

    }

    @Override
    public void refreshView(CommandId commandId, int selectedIndex) {
        // Forwards to the base class unchanged, so any refresh logic there still runs for this
        // view.
        super.refreshView(commandId, selectedIndex);
    }

    @Override
    public boolean hideSubView(boolean forceHide) {
        // Returns false whatever forceHide is, because this view hides no sub view.
        return false;
    }

    @Override
    public void refreshCenterButton(CommandId command, Pair<KeyScreenLayerManager.CenterButtonCapturingResourceType, Integer> resIds) {

    }

    @Override
    public boolean isQuickSettingLabListVisible() {
        // Fixed false; no lab list is tracked here.
        return false;
    }

    @Override
    public void registerQuickSettingButtonClickListener(CommandId commandId, KeyScreenLayerManager.QuickSettingButtonClickListener listener) {
    }

    @Override
    public void unregisterQuickSettingButtonClickListener(CommandId commandId) {
    }

    @Override
    public void requestCenterButtonFocus(int cameraPosition) {
    }

    @Override
    public void resetCenterButtonScale() {
    }

    @Override
    public void setInitialButtonsBackground(int facingInfo) {
    }

    /**
     * Burst-counter show and hide and the capture count are ignored, so no counter appears on this
     * screen.
     */
    @Override
    public void showBurstShotCounter(boolean showForever) {
    }

    @Override
    public void hideBurstShotCounter() {
    }

    @Override
    public void setCapturingCount(int count) {
    }

    @Override
    public void updateCenterButtonShrinkState(KeyScreenLayerContract.CenterButtonShrinkState currentShrink) {
    }

    @Override
    public void refreshQuickSettingIndicator(List<CommandId> indicatorCommandIds) {
    }

    @Override
    public void refreshQuickSettingLabs(List<CommandId> labCommandIds) {
    }

    /**
     * The capture-view text and button show and hide calls do nothing, so this view does not
     * change their visibility.
     */
    @Override
    public void showCaptureViewText() {
    }

    @Override
    public void hideCaptureViewText() {
    }

    @Override
    public void showCaptureViewButton() {
    }

    @Override
    public void hideCaptureViewButton() {
    }

    @Override
    public Rect getQuickSettingIndicatorItemVisibleRect(CommandId commandId) {
        return RectFactory.create();
    }

    @Override
    public Region getQuickSettingIndicatorItemVisibleRegion() {
        // A new empty Region on each call, so a caller that edits the result cannot affect what
        // later callers receive.
        return new Region();
    }

    @Override
    public Region getQuickSettingItemVisibleRegion() {
        // Same rule as the indicator region: a fresh empty Region each time.
        return new Region();
    }

    @Override
    public void playQuickSettingsLabsLottieAnimation(String assetFilePath, CommandId commandId) {
    }

    @Override
    public void onLastViewScrollChanged(View selectedView) {
    }

    @Override
    public void reduceQuickSettingListArea(boolean isExpertModeEnabled) {
    }

    @Override
    public void hideQuickSettingLabsList(boolean delayed, boolean forceHide) {
    }

    @Override
    public void hideQuickSettingMainList(boolean fromQuickSettingButton) {
    }

    @Override
    public void hideQuickSettingSubList() {
    }

    @Override
    public void hideQuickSettingIndicatorSubList() {
    }

    @Override
    public void hideQuickSettingList(boolean delayed, boolean forceHide) {
    }

    @Override
    public void hideShootingModeList() {
    }

    @Override
    public ProgressCircle getProgressCircle() {
        // Read from the binding, so it needs initView to have run first.
        return mEmptyViewBinding.progressCircle;
    }

    @Override
    public RelativeLayout getProgressCircleBackground() {
        return mEmptyViewBinding.progressCircleBackground;
    }

    @Override
    public void setCenterButtonAction(List<KeyScreenLayerManager.CenterButtonAction> actions) {

    }

    @Override
    public Rect getQuickSettingEntryButtonVisibleRect() {
        return RectFactory.create();
    }

    @Override
    public TextView getProgressCountView() {
        // Returns null, so callers must check for null before using the count view.
        return null;
    }

    @Override
    public LayerKeyEventListenerAdapter getKeyEventListener() {
        // A new adapter on each call, so listener state is not shared between callers.
        return new LayerKeyEventListenerAdapter();
    }

    @Override
    public FrameLayout getShootingModeListLayout() {
        // The layout's shooting-mode container; translateShootingModeList below does not move it.
        return mEmptyViewBinding.shootingModeListLayout;
    }

    @Override
    public void translateShootingModeList(int translation) {
    }

    @Override
    public void updateShootingModeShortcut() {
    }
}
