/*
 * Tracks the main preview SurfaceView in non-Dex mode, where PreviewSurfaceManager adds this
 * callback to the holder. Creation and destruction flip the shared mainSurfaceReady flag and
 * forward to stateListener. Every size change makes the view visible and reports a main-surface
 * change.
 */
package app.preview;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

public final class MainSurfaceCallback implements SurfaceHolder.Callback {
    public final PreviewSurfaceManager manager;

    public MainSurfaceCallback(PreviewSurfaceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only a portrait-shaped size, with height greater than width, closes the CreateSurface
        // timing that the manager's constructor opened. Landscape changes leave it open.
        if (height > width) {
            TraceWrapper.asyncTraceEnd("CreateSurface", 0);
            PerformanceLog.log("Surface - CreateSurface", false);
        }
        Log.v("PreviewSurfaceManager", "surfaceChanged : width=" + width + " height=" + height);
        PreviewSurfaceManager previewSurfaceManager = this.manager;
        // The view is shown only once its surface has a size.
        previewSurfaceManager.previewSurfaceView.setVisibility(View.VISIBLE);
        // false marks this as the main surface; ExtraSurfaceCallback passes true.
        previewSurfaceManager.stateListener.onPreviewSurfaceChanged(false);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Log.i("PreviewSurfaceManager", "surfaceCreated");
        PreviewSurfaceManager previewSurfaceManager = this.manager;
        previewSurfaceManager.mainSurfaceReady = true;
        previewSurfaceManager.stateListener.onPreviewSurfaceCreated();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("PreviewSurfaceManager", "surfaceDestroyed");
        PreviewSurfaceManager previewSurfaceManager = this.manager;
        previewSurfaceManager.mainSurfaceReady = false;
        previewSurfaceManager.stateListener.onPreviewSurfaceDestroyed();
    }
}
