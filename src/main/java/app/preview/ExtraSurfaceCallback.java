/*
 * Tracks the extra preview SurfaceView for PreviewSurfaceManager. On creation it requests the
 * stored fixed size, and it marks the surface ready only once the holder reports exactly that
 * size.
 */
package app.preview;

import android.util.Log;
import android.view.SurfaceHolder;

import com.samsung.android.app.galaxyraw.util.PerformanceLog;

public final class ExtraSurfaceCallback implements SurfaceHolder.Callback {
    public final PreviewSurfaceManager manager;

    public ExtraSurfaceCallback(PreviewSurfaceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("PreviewSurfaceManager", "extraSurfaceChanged, width=" + width + " height=" + height);
        PerformanceLog.log("Surface - CreateSurface", false);
        PreviewSurfaceManager previewSurfaceManager = this.manager;
        // Sizes other than the fixed one are ignored, such as a layout size reported before
        // setFixedSize takes effect. With a fixed size of 1920x1080, a change to 1080x2340 does
        // nothing.
        if (width == previewSurfaceManager.fixedSurfaceSize.getWidth() && height == previewSurfaceManager.fixedSurfaceSize.getHeight()) {
            previewSurfaceManager.stateListener.onPreviewSurfaceChanged(true);
            // The flag is set after the listener call, so during onPreviewSurfaceChanged the
            // listener still reads extraSurfaceReady as false.
            previewSurfaceManager.extraSurfaceReady = true;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Log.v("PreviewSurfaceManager", "extraSurfaceCreated");
        PreviewSurfaceManager previewSurfaceManager = this.manager;
        if (!(previewSurfaceManager.fixedSurfaceSize.getWidth() == 0 || previewSurfaceManager.fixedSurfaceSize.getHeight() == 0)) {
            previewSurfaceManager.extraSurfaceView.getHolder().setFixedSize(previewSurfaceManager.fixedSurfaceSize.getWidth(), previewSurfaceManager.fixedSurfaceSize.getHeight());
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Log.v("PreviewSurfaceManager", "extraSurfaceDestroyed");
        this.manager.extraSurfaceReady = false;
    }
}
