/*
 * Drives preview snapshot animations by combining engine preview events with the activity
 * lifecycle. A request leads the engine to take a snapshot, and onPreviewSnapShotTaken() receives
 * it. RESUME_CAMERA snapshots are stored until the next resume, which shows a blurred copy, while
 * other types are animated at once on the main handler. When the preview finishes starting, the
 * animation is either hidden onto the preview rectangle or that rectangle is saved as the pending
 * area. The one piece of state shared across these calls is the stored paused snapshot.
 */
package com.samsung.android.app.galaxyraw.layer.preview;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.samsung.android.app.galaxyraw.feature.BooleanTag;
import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.Util;

public class PreviewAnimationLayerPresenter implements PreviewAnimationLayerContract.Presenter,
        Engine.PreviewEventListener, LifecycleObserver {

    private static final String TAG = "PreviewLayerPresenter";

    private final PreviewAnimationLayerContract.View mView;

    private final CameraContext mCameraContext;

    private final Engine mEngine;

    /**
     * Holds at most one RESUME_CAMERA snapshot. A newer one recycles the older one, and it is
     * recycled and set to null once shown.
     */
    private Bitmap mPausedPreviewSnapShotBitmap;
    public PreviewAnimationLayerPresenter(CameraContext cameraContext, Engine engine,
            PreviewAnimationLayerContract.View view) {
        mCameraContext = cameraContext;
        mEngine = engine;
        mView = view;
        // Registers with both the engine and the activity lifecycle; clear() removes both the
        // engine listener and the lifecycle observer.
        mEngine.registerPreviewEventListener(this);
        mCameraContext.getActivity().getLifecycle().addObserver(this);
    }

    @Override
    public void clear() {
        mEngine.unregisterPreviewEventListener(this);
        mCameraContext.getActivity().getLifecycle().removeObserver(this);
    }

    @Override
    public void onPreparePausedPreviewSnapshotRequested() {
        // Every guard below must pass before a RESUME_CAMERA animation is requested: the feature
        // is on, the engine is previewing, no animation is already requested, the window is not
        // multi-window or DeX, and no effect processor is active.
        if (!Feature.get(BooleanTag.SUPPORT_SHOW_PAUSED_PREVIEW_TO_RESUME_CAMERA)) {
            return;
        }

        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return;
        }

        PreviewAnimationLayerManager previewAnimationLayerManager = mCameraContext.getLayerManager()
                .getPreviewAnimationLayerManager();
        if (previewAnimationLayerManager.isPreviewAnimationRequested()) {
            return;
        }

        if (mCameraContext.getActivity().isInMultiWindowMode()
                || Util.isDexDesktopMode(mCameraContext.getActivity().getApplicationContext())) {
            // Not supported in multi-window or DeX
            return;
        }

        if (mEngine.isEffectProcessorActivated()) {
            return;
        }

        previewAnimationLayerManager.requestPreviewAnimation(
                PreviewAnimationLayerManager.PreviewAnimationType.RESUME_CAMERA);
    }

    @Override
    public void onPreviewAnimationRequested(PreviewAnimationLayerManager.PreviewAnimationType type) {
        // If the camera context is not running, no snapshot is taken and any preview animation is
        // cancelled instead.
        if (mCameraContext.isRunning()) {
            mEngine.takePreviewSnapshot(type);
        } else {
            mView.cancelPreviewAnimation();
        }
    }

    @Override
    public void onPreviewSnapShotTaken(Bitmap snapShot, PreviewAnimationLayerManager.PreviewAnimationType type) {
        // The incoming bitmap is recycled right after it is copied into an immutable ARGB_8888
        // bitmap, so only the copy may be used from here on.
        final Bitmap copiedSnapshot = snapShot.copy(Bitmap.Config.ARGB_8888, false);
        snapShot.recycle();
        if (type == PreviewAnimationLayerManager.PreviewAnimationType.RESUME_CAMERA) {
            if (mPausedPreviewSnapShotBitmap != null) {
                mPausedPreviewSnapShotBitmap.recycle();
                mPausedPreviewSnapShotBitmap = null;
            }

            mPausedPreviewSnapShotBitmap = copiedSnapshot;
        } else {
            // The camera facing and preview layout rect are read when the posted task runs, not
            // when the snapshot arrives.
            mCameraContext.getMainHandler().post(() -> {
                mView.startPreviewAnimation(
                        copiedSnapshot,
                        mCameraContext.getCameraSettings().getCameraFacing(),
                        mCameraContext.getPreviewManager().getPreviewLayoutRect());
            });
        }
    }

    /**
     * Called through the lifecycle observer that was added in the constructor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        onShowResumeCameraAnimationRequested();
    }

    @Override
    public void onShowResumeCameraAnimationRequested() {
        // With no stored snapshot, nothing is shown. This also makes a second resume without a new
        // snapshot do nothing.
        if (mPausedPreviewSnapShotBitmap == null) {
            return;
        }

        // The snapshot is scaled to 10% on each side before blurring. For example, 1080x1920
        // becomes round(108.0)=108 by round(192.0)=192.
        final float blurRadius = 0.1f;
        int blurWidth = Math.round(mPausedPreviewSnapShotBitmap.getWidth() * blurRadius);
        int bluerHeight = Math.round(mPausedPreviewSnapShotBitmap.getHeight() * blurRadius);
        final Bitmap blurBitmap = ImageUtils.blur(mCameraContext.getApplicationContext(),
                Bitmap.createScaledBitmap(mPausedPreviewSnapShotBitmap, blurWidth, bluerHeight, true));
        mView.startPreviewAnimation(
                blurBitmap,
                mCameraContext.getCameraSettings().getCameraFacing(),
                mCameraContext.getPreviewManager().getPreviewLayoutRect());
        // The stored snapshot is released only after the view has been handed the separate blurred
        // bitmap.
        mPausedPreviewSnapShotBitmap.recycle();
        mPausedPreviewSnapShotBitmap = null;
    }

    @Override
    public void onStartPreviewCompleted() {
        Rect previewLayoutRect = mCameraContext.getPreviewManager().getPreviewLayoutRect();

        // If an animation was requested, it is hidden onto the new preview rectangle. Otherwise
        // the rectangle is kept as the pending area for a later animation.
        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            mView.hidePreviewAnimation(previewLayoutRect);
        } else {
            mView.setPendingArea(previewLayoutRect);
        }
    }

    @Override
    public void onStartPreviewRequested() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Stopping cancels every running animator on the view, but it keeps any stored paused
        // snapshot and stays registered as a listener.
        mView.cancelAllAnimator();
    }
}
