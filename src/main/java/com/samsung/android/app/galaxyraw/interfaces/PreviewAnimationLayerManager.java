/*
 * Runs preview animations. A caller requests an animation of a PreviewAnimationType for a preview
 * layout rect, optionally with a listener told when the preview snapshot shows, and can cancel it
 * or read the current type. Snapshot calls report either a taken Bitmap or an error, and
 * black-area calls cover part of the preview. Registered size-change listeners receive the visible
 * area either as a Rect with shape and refresh flags or as a PreviewAreaInfo.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface PreviewAnimationLayerManager {

    enum PreviewAnimationType {
        NONE,
        SWITCH_FACING,
        PREVIEW_CHANGE,
        RESUME_CAMERA,
        CREATE_PRESET
    }

    interface PreviewSnapshotEventListener {
        void onPreviewSnapshotShow();
    }

    interface PreviewAnimationViewSizeChangeListener {
        void onPreviewAnimationViewSizeChanged(Rect visibleArea,
                boolean isEllipseShape, boolean reflashDocument);

        void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo);
    }

    void requestPreviewAnimation(PreviewAnimationType type, Rect previewLayoutRect);

    void requestPreviewAnimation(PreviewAnimationType type,
            PreviewSnapshotEventListener listener, Rect previewLayoutRect);

    void preparePausedPreviewSnapshot();

    void onPreviewSnapShotTaken(Bitmap bitmapImage);

    void onPreviewSnapShotError();

    boolean isPreviewAnimationRequested();

    void showBlackArea();

    void showBlackArea(Rect displayRect);

    void hideBlackArea();

    void showResumeCameraAnimation();

    void startShutterAnimation();

    void cancelPreviewAnimation();

    boolean isBlurAnimationRunning();

    void startAreaAnimation(Rect previewLayoutRect);

    /**
     * The other overload starts from a single layout rect; this one animates from an explicit
     * source rect to a destination rect.
     */
    void startAreaAnimation(Rect srcSize, Rect dstSize);

    void registerPreviewAnimationViewSizeChangeListener(PreviewAnimationViewSizeChangeListener listener);

    void unregisterPreviewAnimationViewSizeChangeListener(PreviewAnimationViewSizeChangeListener listener);

    void setVerticalDirection(int verticalDirection);

    void initVerticalBlackArea(Rect previewLayoutRect);

    void requestChangeShootingModeAnimation(boolean animate);

    PreviewAnimationType getCurrentAnimationType();
}
