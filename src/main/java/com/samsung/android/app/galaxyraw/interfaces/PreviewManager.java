package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.Nullable;

/**
 * Keeps the main preview surface and an extra preview surface. The extra one can come from a
 * SurfaceView or a TextureView, and each source has its own accessors and created check.
 */
public interface PreviewManager {

    /**
     * Only onExtraTextureSurfaceAvailable has a default. The other three callbacks must be
     * implemented.
     */
    interface PreviewSurfaceStateChangedListener {
        /**
         * Called when preview surface created.
         */
        void onPreviewSurfaceCreated();

        /**
         * Called when preview surface destroyed.
         */
        void onPreviewSurfaceDestroyed();

        /**
         * Called when preview surface changed.
         *
         * @param isFixedSurface preview surface changed to fixed surface or not
         */
        void onPreviewSurfaceChanged(boolean isFixedSurface);

        /**
         * Called when texture view of preview surface available.
         */
        default void onExtraTextureSurfaceAvailable() {
            // Do nothing.
        }
    }

    /**
     * Interface definition of a callback to be invoked when the preview layout changes.
     */
    interface PreviewLayoutChangedListener {
        /**
         * Takes no arguments. Listeners read the new layout back, for example through
         * getPreviewLayoutRect.
         */
        void onPreviewLayoutChanged();
    }

    /**
     * Register listener to be notified when the preview layout changes.
     *
     * @param listener listener to inform of preview layout changes.
     */
    void registerPreviewLayoutChangedListener(PreviewLayoutChangedListener listener);

    /**
     * Unregister listener of preview layout changes.
     *
     * @param listener listener to be removed.
     */
    void unregisterPreviewLayoutChangedListener(PreviewLayoutChangedListener listener);

    /**
     * Get surface view to display preview through the camera.
     *
     * @return surface view to display preview through the camera.
     */
    SurfaceView getSurfaceView();

    /**
     * Get surface view to create extra preview surface.
     *
     * @return surface view to create extra preview surface.
     */
    SurfaceView getExtraSurfaceView();

    /**
     * create extra preview SurfaceView.
     */
    void createExtraSurface(SurfaceView surface);

    /**
     * TextureView path for the extra preview. It is tracked apart from the SurfaceView path and
     * isExtraPreviewSurfaceCreated.
     */
    TextureView getExtraTextureView();

    void createExtraTextureView(TextureView textureView);

    Surface getExtraPreviewSurfaceFromTextureView();

    boolean isExtraPreviewSurfaceFromTextureViewCreated();

    /**
     * The created flag is set from outside through this method, not derived. It stays accurate
     * only if the TextureView lifecycle keeps calling it.
     */
    void setExtraPreviewTextureViewCreated(boolean set);

    void setExtraTextureViewVisibility(int visibility);

    /**
     * Check whether surfaceHolder is created or not.
     *
     * @return {@code true} if surfaceHolder of preview surface is created else return {@code false}.
     */
    boolean isPreviewSurfaceCreated();

    /**
     * Get preview SurfaceHolder.
     *
     * @return SurfaceHolder of preview.
     */
    SurfaceHolder getSurfaceHolder();

    /**
     * Get the area information of preview.
     *
     * @return PreviewAreaInfo filled with preview surface information.
     */
    PreviewAreaInfo getPreviewAreaInfo();

    /**
     * Set start surface manager.
     */
    void startSurfaceManager();

    /**
     * Set stop surface manager.
     */
    void stopSurfaceManager();

    /**
     * Sets color to preview background.
     *
     * @param color color which set to preview background
     */
    void setBackgroundColor(int color);

    /**
     * Change the preview surface size.
     *
     * @param resolution preview surface resolution type.
     */
    void changePreviewSurfaceSize(Resolution resolution);

    /**
     * Check is preview surface need to be changed size.
     *
     * @param resolution preview surface resolution type.
     * @return {@code true} if the size should be changed.
     */
    boolean isChangePreviewSurfaceSizeRequired(Resolution resolution);

    /**
     * Get available preview layout rect
     *
     * @return Rect of Preview layout.
     */
    Rect getPreviewLayoutRect();

    /**
     * Get available preview layout rect with resolution
     *
     * @param resolution the resolution type
     * @return Rect of Preview size
     */
    Rect getPreviewLayoutRect(@Nullable Resolution resolution);

    /**
     * Get available preview size information.
     *
     * @param config preview layout configuration.
     * @return Size of Preview.
     */
    Size getAvailablePreviewSize(Size config);

    /**
     * Get extra preview surface.
     *
     * @return Surface of Extra Preview.
     */
    Surface getExtraPreviewSurface();

    /**
     * True if extra preview surface is created.
     *
     * @return {@code true}, if extra preview surface is created.
     */
    boolean isExtraPreviewSurfaceCreated();

    /**
     * Get current preview surface.
     *
     * @param captureMode CaptureMode
     * @return Surface of host.
     */
    Surface getCurrentPreviewSurface(int captureMode);

    /**
     * Get dummy recording surface.
     *
     * @param captureMode CaptureMode
     * @param dummySize size of dummy surface.
     * @return dummy recording surface.
     */
    Surface getDummyRecordingSurface(int captureMode, Resolution dummySize);

    void initFirstPreviewSurfaceSize();

    /**
     * resolution may be null, as in getPreviewLayoutRect(Resolution).
     */
    void updatePreviewLayoutSize(@Nullable Resolution resolution);

    void updatePreviewVisibility(boolean isResume);

    PreviewTransitionManager getPreviewTransitionManager();

    /**
     * Two separate visibility calls exist, so a caller must pick the one its state change needs.
     */
    void changeSurfaceVisibility(int visibility);

    void setSurfaceVisibility(int visibility);

    Size getFixedSurfaceSize();

    void initVerticalBlackArea();

    int getResizablePreviewOrientation();

    void updateDexCameraOrientation(int degree);

    /**
     * Exposes the matrix used to map the preview onto the display.
     */
    Matrix getPreviewDisplayMatrix();

    void takePreviewSurfaceSnapshot();
}
