/*
 * Tracks the extra preview TextureView for PreviewSurfaceManager. Each usable texture has its
 * default buffer size forced to the manager's fixed size before stateListener hears
 * onExtraTextureSurfaceAvailable. extraTextureReady records that this setup was done.
 * setExtraTextureVisibility runs the same steps when the view is shown.
 */
package app.preview;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

public final class ExtraTextureListener implements TextureView.SurfaceTextureListener {
    public final PreviewSurfaceManager manager;

    public ExtraTextureListener(PreviewSurfaceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.v("PreviewSurfaceManager", "extraSurfaceTextureAvailable, width=" + width + " height=" + height);
        // A zero dimension means the view has no layout size yet, so setup waits for a later
        // callback.
        if (width == 0 || height == 0) {
            Log.d("PreviewSurfaceManager", "extraSurfaceTextureAvailable, width or height is 0");
            return;
        }
        PreviewSurfaceManager previewSurfaceManager = this.manager;
        // The ready check makes this a one-time setup per texture. Destruction or hiding clears
        // the flag so the setup can run again.
        if (previewSurfaceManager.extraTextureView.isAvailable() && !previewSurfaceManager.extraTextureReady) {
            previewSurfaceManager.extraTextureView.getSurfaceTexture().setDefaultBufferSize(previewSurfaceManager.fixedSurfaceSize.getWidth(), previewSurfaceManager.fixedSurfaceSize.getHeight());
            previewSurfaceManager.stateListener.onExtraTextureSurfaceAvailable();
            previewSurfaceManager.extraTextureReady = true;
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.v("PreviewSurfaceManager", "extraSurfaceTextureDestroyed");
        this.manager.extraTextureReady = false;
        // Returning false tells TextureView not to release the texture itself.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.v("PreviewSurfaceManager", "extraSurfaceTextureSizeChanged, width=" + width + " height=" + height);
        if (width == 0 || height == 0) {
            Log.d("PreviewSurfaceManager", "extraSurfaceTextureSizeChanged, width or height is 0");
            return;
        }
        PreviewSurfaceManager previewSurfaceManager = this.manager;
        // Unlike the availability path, this has no ready check. Every non-zero resize re-applies
        // the fixed buffer size and notifies the listener again.
        if (previewSurfaceManager.extraTextureView != null && previewSurfaceManager.extraTextureView.isAvailable()) {
            previewSurfaceManager.extraTextureView.getSurfaceTexture().setDefaultBufferSize(previewSurfaceManager.fixedSurfaceSize.getWidth(), previewSurfaceManager.fixedSurfaceSize.getHeight());
            previewSurfaceManager.stateListener.onExtraTextureSurfaceAvailable();
            previewSurfaceManager.extraTextureReady = true;
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
