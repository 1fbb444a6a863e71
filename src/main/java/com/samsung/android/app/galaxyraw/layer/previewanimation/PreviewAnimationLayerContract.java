/*
 * Declares the view and presenter pair for the preview animation layer. The presenter receives
 * requests such as black-area display, shooting-mode changes, orientation changes, snapshots, fold
 * transitions and camera resume, and drives the view in response. The view shows snapshot bitmaps
 * inside given rects, adjusts the preview boundary, and pauses, hides or cancels animations. It
 * also reports the current animation type, which the presenter uses to choose which rect to apply.
 */
package com.samsung.android.app.galaxyraw.layer.previewanimation;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.BaseLifecycleObserver;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;

public interface PreviewAnimationLayerContract {

    public interface View extends BaseContract.View<PreviewAnimationLayerContract.Presenter>, FoldBaseContract.View {
        void cancelAllAnimator();

        void clearOverlayView();

        void cancelPreviewAnimation();

        PreviewAnimationLayerManager.PreviewAnimationType getCurrentAnimationType();

        void hidePreviewAnimation(Rect rect);

        /**
         * The presenter passes getLayoutState().getType().isRotatableType() as isRotatable, so the
         * flag follows the current layout type.
         */
        void notifyPreviewAreaInfoChanged(Rect rect, boolean isRotatable);

        void pausePreviewAnimation();

        void setPendingArea(Rect rect);

        void setResumeCameraAnimation();

        void showBlackArea(Rect rect);

        void startPendingAreaAnimation(Rect rect);

        void startPreviewAnimation(Bitmap bitmap, Rect rect);

        /**
         * The presenter passes as animate either whether a preview transition animation is
         * running, or true only when a transition has reached END or NONE.
         */
        void updatePreviewBoundary(Rect rect, boolean animate);

        void updatePreviewBoundary(LayoutState layoutState, Rect rect);
    }

    public interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter,
            BaseLifecycleObserver {
        void onBlackAreaShowRequested();

        void onChangeShootingModeAnimationRequested(boolean switchFacing);

        void onOrientationChangeRequested();

        void onPreparePausedPreviewSnapshotRequested();

        void onPrepareStartPreviewAnimation();

        void onPreviewAnimationRequested(PreviewAnimationLayerManager.PreviewAnimationType previewAnimationType);

        /**
         * The presenter copies the bitmap and recycles the one passed in, so a caller must not use
         * that bitmap afterwards.
         */
        void onPreviewSnapShotTaken(Bitmap bitmap, PreviewAnimationLayerManager.PreviewAnimationType previewAnimationType);

        void onPreviewTransitionRequested();

        void onShowResumeCameraAnimationRequested();
    }
}
