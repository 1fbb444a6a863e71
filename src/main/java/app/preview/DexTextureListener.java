/*
 * Tracks the Dex desktop preview TextureView for PreviewSurfaceManager, which registers this
 * listener only in Dex mode. Availability and destruction flip the manager's shared
 * mainSurfaceReady flag and forward to its stateListener. The kept SurfaceTexture is what
 * captureFrame later wraps for pixel copies. Size changes re-apply the fixed buffer size that
 * setSurfaceSize stored.
 */
package app.preview;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

public final class DexTextureListener implements TextureView.SurfaceTextureListener {
    public final PreviewSurfaceManager manager;

    public DexTextureListener(PreviewSurfaceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d("PreviewSurfaceManager", "onSurfaceTextureAvailable : width=" + width + " height=" + height);
        PreviewSurfaceManager previewSurfaceManager = this.manager;
        previewSurfaceManager.mainSurfaceReady = true;
        // The texture is kept so captureFrame can wrap it in a Surface. onSurfaceTextureDestroyed
        // leaves the old one unreleased, so it is released when a new one arrives.
        if (previewSurfaceManager.dexSurfaceTexture != null && previewSurfaceManager.dexSurfaceTexture != surface) {
            previewSurfaceManager.dexSurfaceTexture.release();
        }
        previewSurfaceManager.dexSurfaceTexture = previewSurfaceManager.dexTextureView.getSurfaceTexture();
        previewSurfaceManager.stateListener.onPreviewSurfaceCreated();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d("PreviewSurfaceManager", "onSurfaceTextureDestroyed");
        PreviewSurfaceManager previewSurfaceManager = this.manager;
        previewSurfaceManager.mainSurfaceReady = false;
        previewSurfaceManager.stateListener.onPreviewSurfaceDestroyed();
        // Returning false tells TextureView not to release the texture itself, so it stays in
        // dexSurfaceTexture until a replacement arrives.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        PreviewSurfaceManager previewSurfaceManager = this.manager;
        Log.d("PreviewSurfaceManager", "onSurfaceTextureSizeChanged : mFixedSurfaceSize=" + previewSurfaceManager.fixedSurfaceSize);
        // A width of 0 means fixedSurfaceSize is still the constructor's Size(0, 0), so no size
        // has been requested yet and the view's own buffer size is left alone.
        if (previewSurfaceManager.fixedSurfaceSize.getWidth() != 0) {
            previewSurfaceManager.dexTextureView.getSurfaceTexture().setDefaultBufferSize(previewSurfaceManager.fixedSurfaceSize.getWidth(), previewSurfaceManager.fixedSurfaceSize.getHeight());
            // The engine is notified only when a fixed size was re-applied, not on every resize.
            previewSurfaceManager.engine.notifyChangePreviewSurfaceSize();
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
