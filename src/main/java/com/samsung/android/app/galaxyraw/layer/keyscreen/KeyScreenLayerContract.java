/*
 * Defines the contract between the key screen layer's presenter and its view. Given each
 * sub-control's view (indicator, quick setting, side buttons, zoom, center button, shooting mode
 * list and others), the presenter returns that control's presenter, and it also receives show,
 * hide, orientation and button events. The view builds one concrete key screen from a
 * KeyScreenType and carries show, hide, background and refresh requests to it. Many members are
 * default methods that do nothing or return null, so an implementer overrides only the ones it
 * uses.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen;

import app.databinding.GuidelinesBinding;

import android.graphics.Rect;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.layer.keyscreen.captureviewbutton.CaptureViewButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.indicator.IndicatorContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie.RearSelfieButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomContract;
import com.samsung.android.app.galaxyraw.layer.listener.LayerTouchEventListener;

public interface KeyScreenLayerContract {
    /**
     * KeyScreenLayerView.createView builds a child only for NORMAL, EMPTY and FOLDABLE, and
     * passing RESIZABLE or QUICKSELFIE there throws IllegalArgumentException.
     */
    enum KeyScreenType {
        NORMAL,
        RESIZABLE,
        EMPTY,
        FOLDABLE,
        QUICKSELFIE,
        }

    /**
     * Sent to the view through updateCenterButtonShrinkState.
     */
    enum CenterButtonShrinkState{
        IDLE,
        SHRINK,
    }

    /**
     * As a DefaultLifecycleObserver, the presenter can be added to an androidx Lifecycle and
     * receive its callbacks, and each of those callbacks has an empty default.
     */
    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter, DefaultLifecycleObserver {
        void onShowViewRequested(int visibleRequest);

        void onHideViewRequested(int visibleRequest);

        void onInitialize();

        boolean onBackInvoked();

        void onUpdateRemainCounterRequested();

        void onButtonR1KeyUp();

        boolean isProgressCountSupportTalkBack();

        Rect getPreviewRect();

        Resolution getCurrentResolution();

        /**
         * Each getter below takes a sub-control's view and returns the presenter to pair with it.
         */
        IndicatorContract.Presenter getIndicatorPresenter(IndicatorContract.View view);

        QuickSettingContract.Presenter getQuickSettingPresenter(QuickSettingContract.View view);

        LeftButtonContract.Presenter getLeftButtonPresenter(LeftButtonContract.View view);

        RightButtonContract.Presenter getRightButtonPresenter(RightButtonContract.View view);

        ZoomContract.Presenter getZoomPresenter(ZoomContract.View view);

        /**
         * Overload of getZoomPresenter chosen by parameter type: a FloatZoomContract.View yields a
         * FloatZoomContract.Presenter instead of a ZoomContract one.
         */
        FloatZoomContract.Presenter getZoomPresenter(FloatZoomContract.View view);

        CenterButtonContract.Presenter getCenterButtonPresenter(CenterButtonContract.View view);

        CaptureViewButtonContract.Presenter getCaptureViewButtonPresenter(CaptureViewButtonContract.View view);

        ShootingModeListContract.Presenter getShootingModeListPresenter(ShootingModeListContract.View view);

        RearSelfieButtonContract.Presenter getRearSelfieButtonPresenter(RearSelfieButtonContract.View view);

        /**
         * This and the other default hooks below have empty bodies, so an implementation that does
         * not override them ignores these calls.
         */
        default void onRefreshButton() {
            // do nothing
        }

        boolean isTranslateListAvailable();

        boolean isLongExposureCapture();

        default void onOrientationChangeRequested(int orientation) {
            // do nothing
        }

        default void onRefreshOptionalViewVisibilityRequested() {
            // do nothing
        }

        default void onShowOptionalViewRequested(int optionalVisibility) {
            // do nothing
        }

        default void onHideOptionalViewRequested(int optionalVisibility) {
            // do nothing
        }

        void onRefreshCenterButtonSizeType();

        boolean isRearSelfie();

        default void onRefreshRearSelfieButton() {

        }

        void onCenterButtonEnabled(boolean useVerboseDescription);

        boolean isOceanModeEnabled();

        default void onCenterButtonStateChanged() {
            // do nothing
        }

    }

    /**
     * Merges the key screen layer manager, view orientation listener and layer touch listener
     * roles so that one object answers all of them. KeyScreenLayerView implements it by forwarding
     * to a child built in createView.
     */
    interface View extends BaseContract.View<Presenter>, FoldBaseContract.View, KeyScreenLayerManager, LayerManager.ViewOrientationEventListener, LayerTouchEventListener {
        View createView(KeyScreenType type);

        /**
         * Overloaded with a PreviewAreaInfo form further down. Both are abstract, so every
         * concrete view must implement both.
         */
        void initializeChildBackground(int visibleRequestOption);

        default void onChangeDisplayDeviceTypeCompleted() {
        }

        void setIsActivityEmbedded(boolean isEmbedded);

        void initializeChildBackground(PreviewAreaInfo previewAreaInfo);

        void updateChildBackground(int visibleRequestOption, boolean hideGuideline);

        /**
         * Unlike performShowView and performHideView, the optional-view variants have empty
         * defaults, so an implementer that skips them drops optional visibility requests.
         */
        default void performShowOptionalView(int visibleRequest) {
            // do nothing
        }

        void performShowView(int visibleRequest);

        default void performHideOptionalView(int visibleRequest) {
            // do nothing
        }

        void performHideView(int visibleRequest);

        void hideShootingModeList();

        void updateCenterButtonShrinkState(CenterButtonShrinkState centerButtonShrinkState);

        /**
         * Both of these accessors return null by default, so callers must handle a missing binding
         * or layout unless the implementer overrides them.
         */
        default GuidelinesBinding getGuidelineKeyScreenBinding() {
            return null;
        }

        default ConstraintLayout getMainConstraintLayout() {
            return null;
        }

        /**
         * The boolean result carries the view's answer back to the caller.
         */
        boolean hideSubView(boolean isFromBackKey);

        void updatePreviewGuideLine(Rect previewRect);

        void resetDisableView();

        void refreshView(CommandId commandId, int currentVisibility);

        void translateShootingModeList(int currentVisibility);

        void updateRightButtonContentDescription(int stringId);

        /**
         * Default no-op counterpart to the abstract initializeChildBackground(PreviewAreaInfo).
         */
        default void updateChildBackground(PreviewAreaInfo previewAreaInfo) {
            // do nothing
        }

        /**
         * The default does nothing; KeyScreenLayerView overrides it so the size type reaches its
         * child.
         */
        default void setCenterButtonSizeType(CenterButtonSizeType centerButtonSizeType) {
            // do nothing
        }
    }

}
