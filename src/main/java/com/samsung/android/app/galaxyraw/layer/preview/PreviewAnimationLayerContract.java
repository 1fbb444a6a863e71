/*
 * Defines the view and presenter for the preview animation layer. The presenter asks the engine
 * for preview snapshots and reacts to preview start and resume. The view plays the snapshot
 * animation, hides it onto the preview rectangle, records a pending area, or cancels the
 * animation.
 */
package com.samsung.android.app.galaxyraw.layer.preview;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;

public interface PreviewAnimationLayerContract {
    interface View extends BaseContract.View<Presenter> {
        void cancelAllAnimator();

        void cancelPreviewAnimation();

        void hidePreviewAnimation(Rect previewLayoutRect);

        void setPendingArea(Rect pendingArea);

        void startPendingAreaAnimation(Rect previewTransformMatrix);

        void startPreviewAnimation(Bitmap snapShotBitmap, int cameraFacing, Rect previewRatio);
    }

    interface Presenter extends BaseContract.Presenter {
        void onPreparePausedPreviewSnapshotRequested();

        void onPreviewAnimationRequested(PreviewAnimationLayerManager.PreviewAnimationType type);

        void onPreviewSnapShotTaken(Bitmap snapShot, PreviewAnimationLayerManager.PreviewAnimationType type);

        void onShowResumeCameraAnimationRequested();
    }
}
