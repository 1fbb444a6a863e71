/*
 * Hosts one concrete key screen inside this FrameLayout and forwards the contract's calls to it.
 * createView picks the child class from the KeyScreenType, adds the child at full width and
 * height, and stores it in mView. Every later call goes through that field, so createView must run
 * before any other method. Return values come straight from the child. Only postInitialize and
 * getKeyEventListener look past the interface, by casting to concrete classes.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen;

import app.databinding.GuidelinesBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.IndicatorManager;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeShortcut;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract;
import com.samsung.android.app.galaxyraw.layer.listener.LayerKeyEventListenerAdapter;

import java.util.List;

/**
 * {@link FrameLayout} View for AbstractKeyScreenView.
 */
public class KeyScreenLayerView extends FrameLayout implements KeyScreenLayerContract.View {
    /**
     * Holds the child built by the latest createView call. It stays null until then, and each
     * forwarding method dereferences it without a check, so an earlier call throws
     * NullPointerException.
     */
    private KeyScreenLayerContract.View mView;

    /**
     * public constructor.
     * @param context context
     * @param attrs attrs
     */
    public KeyScreenLayerView(Context context, AttributeSet attrs) {
        // Used by layout inflation from XML. No child exists yet, so mView stays null until
        // createView is called.
        super(context, attrs);
    }

    /**
     * public constructor.
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public KeyScreenLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Same as the two-argument form with a default style attribute, and it also leaves mView
        // unset.
        super(context, attrs, defStyleAttr);
    }

    /**
     * RESIZABLE and QUICKSELFIE reach the default branch and throw IllegalArgumentException, so
     * only NORMAL, EMPTY and FOLDABLE produce a child. For example, createView(FOLDABLE) adds a
     * FoldKeyScreenView filling this layout and returns that same object.
     */
    @Override
    public KeyScreenLayerContract.View createView(KeyScreenLayerContract.KeyScreenType type) {
        AbstractKeyScreenView view;
        switch(type) {
            case NORMAL -> view = new NormalKeyScreenView(getContext());

            case EMPTY -> view = new EmptyKeyScreenView(getContext());

            case FOLDABLE -> view = new FoldKeyScreenView(getContext());

            default -> throw new IllegalArgumentException("Not supported key screen type : " + type.name());
        }

        // MATCH_PARENT in both directions makes the child cover this layer entirely. A second call
        // adds another child beside the first and moves only mView to the new one, while the
        // earlier view stays attached.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Set after addView, so from here on every forwarding call targets this child.
        mView = view;
        return view;
    }

    /**
     * Both initializeChildBackground overloads pass through unchanged. One takes a visibility
     * request flag and the other a PreviewAreaInfo, and the child decides how each is applied.
     */
    @Override

    public void initializeChildBackground(int visibleRequestOption) {
        mView.initializeChildBackground(visibleRequestOption);
    }

    @Override
    public void initializeChildBackground(PreviewAreaInfo previewAreaInfo) {
        mView.initializeChildBackground(previewAreaInfo);
    }

    @Override
    public void setIsActivityEmbedded(boolean isActivityEmbedded) {
        mView.setIsActivityEmbedded(isActivityEmbedded);
    }

    @Override
    public void updatePreviewGuideLine(Rect previewRect) {
        mView.updatePreviewGuideLine(previewRect);
    }

    /**
     * The contract's default for performShowOptionalView does nothing, so if the active child
     * keeps that default, this call has no effect. The same holds for performHideOptionalView
     * further down.
     */
    @Override
    public void performShowOptionalView(int visibleRequestOption) {
        mView.performShowOptionalView(visibleRequestOption);
    }

    @Override
    public void performShowView(int visibleRequestOption) {
        mView.performShowView(visibleRequestOption);
    }

    @Override
    public void hideShootingModeList() {
        mView.hideShootingModeList();
    }

    @Override
    public void updateCenterButtonShrinkState(KeyScreenLayerContract.CenterButtonShrinkState centerButtonShrinkState) {
        mView.updateCenterButtonShrinkState(centerButtonShrinkState);
    }

    @Override
    public void enableView(int visibleRequestOption) {
        mView.enableView(visibleRequestOption);
    }

    @Override
    public void disableView(int visibleRequestOption) {
        mView.disableView(visibleRequestOption);
    }

    @Override
    public void enableOptionalView(int visibleRequestOption) {
        mView.enableOptionalView(visibleRequestOption);
    }

    @Override
    public void disableOptionalView(int visibleRequestOption) {
        mView.disableOptionalView(visibleRequestOption);
    }

    @Override
    public void resetDisableView() {
        mView.resetDisableView();
    }

    /**
     * There are two setCenterButtonEnabled overloads, one with an extra state argument. Each is
     * routed to the child overload with the same parameters, chosen at compile time by argument
     * count.
     */
    @Override
    public void setCenterButtonEnabled(boolean enabled) {
        mView.setCenterButtonEnabled(enabled);
    }

    @Override
    public void requestCenterButtonFocus(int state) {
        mView.requestCenterButtonFocus(state);
    }

    @Override
    public void setCenterButtonEnabled(boolean enabled, int state) {
        mView.setCenterButtonEnabled(enabled, state);
    }

    /**
     * The pair of a CenterButtonCapturingResourceType and an Integer is handed over as received,
     * so null members reach the child unchanged.
     */
    @Override
    public void refreshCenterButton(CommandId cmdId, Pair<CenterButtonCapturingResourceType, Integer> stringPair) {
        mView.refreshCenterButton(cmdId, stringPair);
    }

    /**
     * The listener is kept by the child, not by this layer. The matching unregister call forwards
     * only the CommandId.
     */
    @Override
    public void registerQuickSettingButtonClickListener(CommandId cmdId, QuickSettingButtonClickListener quickSettingButtonClickListener) {
        mView.registerQuickSettingButtonClickListener(cmdId, quickSettingButtonClickListener);
    }

    @Override
    public void unregisterQuickSettingButtonClickListener(CommandId cmdId) {
        mView.unregisterQuickSettingButtonClickListener(cmdId);
    }

    @Override
    public void hideQuickSettingList(boolean isVisibleRequest, boolean isSave) {
        mView.hideQuickSettingList(isVisibleRequest, isSave);
    }

    @Override
    public void hideQuickSettingIndicatorSubList() {
        mView.hideQuickSettingIndicatorSubList();
    }

    /**
     * Part of the LayerManager.ViewOrientationEventListener role that the contract folds into
     * View. The orientation value is passed on without conversion.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        mView.onOrientationChanged(orientation);
    }

    @Override
    public void hidePreviewExpandButton() {
        mView.hidePreviewExpandButton();
    }

    @Override
    public void playQuickSettingsLabsLottieAnimation(String lottieFolderName, CommandId commandId) {
        mView.playQuickSettingsLabsLottieAnimation(lottieFolderName, commandId);
    }

    @Override
    public void performHideOptionalView(int visibleRequestOption) {
        mView.performHideOptionalView(visibleRequestOption);
    }

    @Override
    public void performHideView(int visibleRequestOption) {
        mView.performHideView(visibleRequestOption);
    }

    @Override
    public void refreshQuickSettingLabs(List<CommandId> quickSettingOptionList) {
        mView.refreshQuickSettingLabs(quickSettingOptionList);
    }

    /**
     * The presenter is stored only in the child. Because this layer keeps no copy, a child made by
     * a later createView call has no presenter until setPresenter runs again.
     */
    @Override
    public void setPresenter(KeyScreenLayerContract.Presenter presenter) {
        mView.setPresenter(presenter);
    }

    /**
     * Forwards only. The child stays attached to this layout, and mView keeps pointing at it.
     */
    @Override
    public void clear() {
        mView.clear();
    }

    @Override
    public void hideQuickSettingSubList() {
        mView.hideQuickSettingSubList();
    }

    @Override
    public void hideQuickSettingMainList(boolean isVisibleRequest) {
        mView.hideQuickSettingMainList(isVisibleRequest);
    }

    @Override
    public void hideQuickSettingLabsList(boolean isVisibleRequest, boolean isSave) {
        mView.hideQuickSettingLabsList(isVisibleRequest, isSave);
    }

    @Override
    public void resetProgressAfterSingleCapture() {
        mView.resetProgressAfterSingleCapture();
    }

    @Override
    public void updateRemainCounter() {
        mView.updateRemainCounter();
    }

    /**
     * No progress value is cached here. The getter and setter both go straight to the child, so
     * what the getter returns depends solely on the child's own state.
     */
    @Override
    public float getShutterProgress() {
        return mView.getShutterProgress();
    }

    @Override
    public void setShutterProgress(float progress) {
        mView.setShutterProgress(progress);
    }

    @Override
    public void setCapturingCount(int captureCount) {
        mView.setCapturingCount(captureCount);
    }

    @Override
    public boolean isIndicatorSubListVisible() {
        return mView.isIndicatorSubListVisible();
    }

    @Override
    public boolean isQuickSettingSubListActive() {
        return mView.isQuickSettingSubListActive();
    }

    @Override
    public boolean isQuickSettingIndicatorSubListActive() {
        return mView.isQuickSettingIndicatorSubListActive();
    }

    @Override
    public Rect getOptionalViewVisibleRect(int visibleRequestOption) {
        return mView.getOptionalViewVisibleRect(visibleRequestOption);
    }

    @Override
    public void showOptionalView(int visibleRequestOption) {
        mView.showOptionalView(visibleRequestOption);
    }

    @Override
    public void hideOptionalView(int visibleRequestOption) {
        mView.hideOptionalView(visibleRequestOption);
    }

    @Override
    public void updateProgressCircle(int progress) {
        mView.updateProgressCircle(progress);
    }

    @Override
    public void showCaptureViewButton() {
        mView.showCaptureViewButton();
    }

    @Override
    public void hideCaptureViewButton() {
        mView.hideCaptureViewButton();
    }

    @Override
    public void showCaptureViewText() {
        mView.showCaptureViewText();
    }

    @Override
    public void hideCaptureViewText() {
        mView.hideCaptureViewText();
    }

    @Override
    public void saveLatestThumbnail() {
        mView.saveLatestThumbnail();
    }

    /**
     * Regions and rects for quick setting items come straight from the child. This layer adds no
     * offset of its own, so they are in whatever coordinate space the child uses.
     */
    @Override
    public Region getQuickSettingItemVisibleRegion() {
        return mView.getQuickSettingItemVisibleRegion();
    }

    @Override
    public Region getQuickSettingIndicatorItemVisibleRegion() {
        return mView.getQuickSettingIndicatorItemVisibleRegion();
    }

    @Override
    public Rect getQuickSettingIndicatorItemVisibleRect(CommandId indicatorCommandId) {
        return mView.getQuickSettingIndicatorItemVisibleRect(indicatorCommandId);
    }

    @Override
    public Rect getQuickSettingEntryButtonVisibleRect() {
        return mView.getQuickSettingEntryButtonVisibleRect();
    }

    @Override
    public boolean isCaptureAvailable() {
        return mView.isCaptureAvailable();
    }

    @Override
    public void endShutterProgressWheel() {
        mView.endShutterProgressWheel();
    }

    @Override
    public boolean isShutterProgressAnimationRunning() {
        return mView.isShutterProgressAnimationRunning();
    }

    @Override
    public boolean isShutterProgressWheelVisible() {
        return mView.isShutterProgressWheelVisible();
    }

    @Override
    public boolean isQuickSettingLabListVisible() {
        return mView.isQuickSettingLabListVisible();
    }

    @Override
    public void stopShutterSpinningWheelAnimation() {
        mView.stopShutterSpinningWheelAnimation();
    }

    /**
     * There are three quick setting refresh entry points: a list of CommandIds, a list for the
     * indicator row, and a single CommandId with an option type. Each reaches the child method
     * with the same signature.
     */
    @Override
    public void refreshQuickSetting(List<CommandId> commandIdList) {
        mView.refreshQuickSetting(commandIdList);
    }

    @Override
    public void refreshQuickSettingIndicator(List<CommandId> commandIdList) {
        mView.refreshQuickSettingIndicator(commandIdList);
    }

    @Override
    public void refreshQuickSetting(CommandId commandId, int quickSettingOptionType) {
        mView.refreshQuickSetting(commandId, quickSettingOptionType);
    }

    @Override
    public IndicatorManager getIndicatorManager() {
        return mView.getIndicatorManager();
    }

    @Override
    public void showQuickSettingMainList(boolean isShowByEntryButton) {
        mView.showQuickSettingMainList(isShowByEntryButton);
    }

    @Override
    public void setProgressCaptureCount(int captureCount) {
        mView.setProgressCaptureCount(captureCount);
    }

    @Override
    public void translateIndicator(int rightRotation, int rightTranslation, int leftRotation, int leftTranslation, int iconAlpha, int subListAlpha) {
        mView.translateIndicator(rightRotation, rightTranslation, leftRotation, leftTranslation, iconAlpha, subListAlpha);
    }

    /**
     * The child's boolean is returned unchanged, so the child alone decides whether a touch counts
     * as consumed.
     */
    @Override
    public boolean onLayerTouchEvent(MotionEvent event) {
        return mView.onLayerTouchEvent(event);
    }

    /**
     * Both restricted touch AE/AF rects are the child's own global rects, passed on without
     * adjustment.
     */
    @Override
    public Rect getTouchAeAfRestrictedLeftGlobalRect() {
        return mView.getTouchAeAfRestrictedLeftGlobalRect();
    }

    @Override
    public Rect getTouchAeAfRestrictedRightGlobalRect() {
        return mView.getTouchAeAfRestrictedRightGlobalRect();
    }

    /**
     * getViewVisibleRegion, getViewVisibleRect and getViewRect all take the same visibleElement
     * flag and return whatever the child computes for it.
     */
    @Override
    public Region getViewVisibleRegion(int visibleElement) {
        return mView.getViewVisibleRegion(visibleElement);
    }

    @Override
    public Rect getViewVisibleRect(int visibleElement) {
        return mView.getViewVisibleRect(visibleElement);
    }

    @Override
    public Rect getViewRect(int visibleElement) {
        return mView.getViewRect(visibleElement);
    }

    @Override
    public void showView(int visibleElement) {
        mView.showView(visibleElement);
    }

    @Override
    public void hideView(int visibleElement) {
        mView.hideView(visibleElement);
    }

    @Override
    public ImageView getImageThumbnailView() {
        return mView.getImageThumbnailView();
    }

    @Override
    public void showProgressCircleWithBackground() {
        mView.showProgressCircleWithBackground();
    }

    @Override
    public void showProgressCircleWithoutBackground() {
        mView.showProgressCircleWithoutBackground();
    }

    @Override
    public void hideProgressCircle() {
        mView.hideProgressCircle();
    }

    @Override
    public void updateProgressCircleBackground(boolean shouldShow) {
        mView.updateProgressCircleBackground(shouldShow);
    }

    @Override
    public boolean isQuickSettingMainListActive() {
        return mView.isQuickSettingMainListActive();
    }

    @Override
    public boolean isQuickSettingMainListTranslating() {
        return mView.isQuickSettingMainListTranslating();
    }

    @Override
    public void updateStopTimerShutterSize(boolean skipDeleyed) {
        mView.updateStopTimerShutterSize(skipDeleyed);
    }

    @Override
    public void refreshRearSelfieButton() {
        mView.refreshRearSelfieButton();
    }

    @Override
    public void refreshRearSelfieShootingMode() {
        mView.refreshRearSelfieShootingMode();
    }

    @Override
    public void showProgressCaptureCount(boolean show) {
        mView.showProgressCaptureCount(show);
    }

    @Override
    public void updateShootingModeShortcut() {
        mView.updateShootingModeShortcut();
    }

    @Override
    public void refreshCenterButtonSizeType() {
        mView.refreshCenterButtonSizeType();
    }

    @Override
    public void startQuickViewThumbnailScaleDownAnimation() {
        mView.startQuickViewThumbnailScaleDownAnimation();
    }

    @Override
    public void startQuickSettingItemIntroduceAnimation(CommandId commandId) {
        mView.startQuickSettingItemIntroduceAnimation(commandId);
    }

    @Override
    public boolean isSwitchCameraAvailable() {
        return mView.isSwitchCameraAvailable();
    }

    @Override
    public void handleOceanModeButtonVisibility(boolean isSupportOceanMode) {
        mView.handleOceanModeButtonVisibility(isSupportOceanMode);
    }

    @Override
    public boolean isOceanModeButtonVisibilityHandlingNeeded(int visibleRequestOption) {
        return mView.isOceanModeButtonVisibilityHandlingNeeded(visibleRequestOption);
    }

    @Override
    public void updateVirtualApertureLottieProgress(float angle, boolean isClockwise) {
        mView.updateVirtualApertureLottieProgress(angle, isClockwise);
    }

    /**
     * The listener is handed to the child, and this layer keeps no reference. A child created by a
     * later createView call therefore starts without it.
     */
    @Override
    public void setShutterProgressWheelAnimationEndListener(ShutterProgressWheelAnimationEndListener shutterProgressWheelAnimationEndListener) {
        mView.setShutterProgressWheelAnimationEndListener(shutterProgressWheelAnimationEndListener);
    }

    @Override
    public void startShutterProgressWheel(boolean isShowAtOnce) {
        mView.startShutterProgressWheel(isShowAtOnce);
    }

    @Override
    public void setShutterProgressForNDAuto(float shutterSpeed, int iso) {
        mView.setShutterProgressForNDAuto(shutterSpeed, iso);
    }

    @Override
    public void updateQuickViewThumbnail() {
        mView.updateQuickViewThumbnail();
    }

    @Override
    public boolean isThumbnailEmpty() {
        return mView.isThumbnailEmpty();
    }

    @Override
    public void startShutterSpinningWheelAnimation() {
        mView.startShutterSpinningWheelAnimation();
    }

    @Override
    public void reduceQuickSettingListArea(boolean isReduced) {
        mView.reduceQuickSettingListArea(isReduced);
    }

    @Override
    public boolean isShutterSpinningWheelAnimationRunning() {
        return mView.isShutterSpinningWheelAnimationRunning();
    }

    @Override
    public void startShutterProgressWheelForSingleCapture(boolean isShowAtOnce) {
        mView.startShutterProgressWheelForSingleCapture(isShowAtOnce);
    }

    @Override
    public void hideProgressWheelBackgroundForSingleCapture() {
        mView.hideProgressWheelBackgroundForSingleCapture();
    }

    @Override
    public void updateVirtualApertureLottieView(CenterButtonContract.ApertureShutterButtonState isFront) {
        mView.updateVirtualApertureLottieView(isFront);
    }

    /**
     * The state is held by the child. getCenterButtonState below reads it back from there, and
     * FoldKeyScreenSupplier index 2 calls the same getter directly on a FoldKeyScreenView.
     */
    @Override
    public void setCenterButtonState(CenterButtonState normal) {
        mView.setCenterButtonState(normal);
    }

    @Override
    public KeyScreenLayerManager.CenterButtonState getCenterButtonState() {
        return mView.getCenterButtonState();
    }

    @Override
    public void resetCenterButtonScale() {
        mView.resetCenterButtonScale();
    }

    @Override
    public void initialize() {
        mView.initialize();
    }

    /**
     * For a FoldKeyScreenView child, this is the same getter that FoldKeyScreenSupplier exposes at
     * index 1.
     */
    @Override
    public ZoomManager getZoomManager() {
        return mView.getZoomManager();
    }

    /**
     * This overload supplies a bitmap and a visibility request option, while the no-argument form
     * above passes nothing. Each reaches the child overload with the same parameters.
     */
    @Override
    public void updateQuickViewThumbnail(Bitmap thumbnailBitmap, int visibleRequestOption) {
        mView.updateQuickViewThumbnail(thumbnailBitmap, visibleRequestOption);
    }

    @Override
    public void updateChildBackground(int visibleRequestOption, boolean hideGuideline) {
        mView.updateChildBackground(visibleRequestOption, hideGuideline);
    }

    /**
     * This method is not part of the contract, so it can be reached only through this concrete
     * type. After createView the cast always succeeds, because every branch there builds an
     * AbstractKeyScreenView subclass. Before that, mView is null and the call throws
     * NullPointerException.
     */
    public void postInitialize() {
        ((AbstractKeyScreenView)mView).postInitialize();
    }

    @Override
    public void refreshButton() {
        mView.refreshButton();
    }

    @Override
    public void refreshView(CommandId commandId, int currentVisibility) {
        mView.refreshView(commandId, currentVisibility);
    }

    /**
     * Only NormalKeyScreenView and EmptyKeyScreenView provide a key listener, so callers must
     * check the result for null. For example, after createView(FOLDABLE) neither instanceof test
     * matches and ret stays null. Before createView, mView is null, instanceof is false, and the
     * result is also null without an exception.
     */
    public LayerKeyEventListenerAdapter getKeyEventListener() {
        LayerKeyEventListenerAdapter ret = null;
        if(mView instanceof NormalKeyScreenView) {
            ret = ((NormalKeyScreenView)mView).getKeyEventListener();
        } else if(mView instanceof EmptyKeyScreenView) {
            ret = ((EmptyKeyScreenView)mView).getKeyEventListener();
        }
        return ret;
    }

    /**
     * The contract gives this method a do-nothing default. Overriding it here makes sure the size
     * type reaches the child instead of stopping at this layer.
     */
    @Override
    public void setCenterButtonSizeType(KeyScreenLayerManager.CenterButtonSizeType centerButtonSizeType) {
        mView.setCenterButtonSizeType(centerButtonSizeType);
    }

    /**
     * FoldKeyScreenSupplier's default branch calls this same getter directly on a
     * FoldKeyScreenView.
     */
    @Override
    public CenterButtonSizeType getCenterButtonSizeType() {
        return mView.getCenterButtonSizeType();
    }

    @Override
    public void setCenterButtonAction(List<CenterButtonAction> centerButtonAction) {
        mView.setCenterButtonAction(centerButtonAction);
    }

    @Override
    public void showBurstShotCounter(boolean isInitialCount) {
        mView.showBurstShotCounter(isInitialCount);
    }

    @Override
    public void hideBurstShotCounter() {
        mView.hideBurstShotCounter();
    }

    @Override
    public ShootingModeShortcut getShootingModeShortcut() {
        return mView.getShootingModeShortcut();
    }

    @Override
    public Rect getProgressCircleRect() {
        return mView.getProgressCircleRect();
    }

    @Override
    public void showCameraAccessWarning(int blockReason) {
        mView.showCameraAccessWarning(blockReason);
    }

    /**
     * This and getMainConstraintLayout override the contract's null defaults to return the child's
     * objects. They can still be null if the child keeps those defaults.
     */
    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return mView.getGuidelineKeyScreenBinding();
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return mView.getMainConstraintLayout();
    }

    /**
     * isFromBackKey and the boolean result pass through unchanged, and any decision about which
     * sub-view to hide is made in the child.
     */
    @Override
    public boolean hideSubView(boolean isFromBackKey) {
        return mView.hideSubView(isFromBackKey);
    }

    @Override
    public void updateRightButtonContentDescription(int stringId) {
        mView.updateRightButtonContentDescription(stringId);
    }

    @Override
    public boolean isTranslateListAvailable() {
        return mView.isTranslateListAvailable();
    }

    /**
     * Like isTranslateListAvailable above, this goes straight to the child. Neither method
     * consults any state kept in this layer.
     */
    @Override
    public void translateShootingModeList(int currentVisibility) {
        mView.translateShootingModeList(currentVisibility);
    }
}
