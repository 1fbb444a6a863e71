/*
 * Owns the camera preview surfaces and their readiness state. The constructor picks one of two
 * setups: a TextureView with DexTextureListener in Dex desktop mode, otherwise a SurfaceView with
 * MainSurfaceCallback and optional rounded clipping. The listener classes write back into this
 * object's public flags, textures and views and report to stateListener. setSurfaceSize stores
 * fixedSurfaceSize before resizing buffers, so those callbacks compare against the new size.
 * captureFrame copies the current preview into a Bitmap through PixelCopy.
 */
package app.preview;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.ActivityContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.PreviewManager;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;
import com.samsung.android.compat.Sem;

import java.util.HashMap;
import java.util.Optional;

public final class PreviewSurfaceManager {
    public final Engine engine;
    public final GalaxyRaw galaxyRaw;
    public TextureView dexTextureView;
    public SurfaceView extraSurfaceView;
    public TextureView extraTextureView;
    public boolean extraSurfaceReady;
    public boolean extraTextureReady;
    public final ExtraTextureListener extraTextureListener;
    /**
     * Starts as 0x0; the callbacks treat a zero width as meaning no fixed size has been requested.
     */
    public Size fixedSurfaceSize;
    public Handler handler;
    public HandlerThread handlerThread;
    public boolean mainSurfaceReady;
    public SurfaceView previewSurfaceView;
    public boolean pendingFlag;
    public SurfaceTexture surfaceTexture;
    public final HashMap surfaceCache;
    /**
     * Latest Dex texture, set only by DexTextureListener and read by captureFrame.
     */
    public SurfaceTexture dexSurfaceTexture;
    public final ExtraSurfaceCallback extraSurfaceCallback;
    public final PreviewManager.PreviewSurfaceStateChangedListener stateListener;

    public PreviewSurfaceManager(GalaxyRaw galaxyRaw, Engine engine) {
        this.extraSurfaceView = null;
        this.extraTextureView = null;
        this.dexTextureView = null;
        this.surfaceCache = new HashMap();
        this.fixedSurfaceSize = new Size(0, 0);
        this.mainSurfaceReady = false;
        this.extraSurfaceReady = false;
        this.extraTextureReady = false;
        this.pendingFlag = false;
        this.dexSurfaceTexture = null;
        this.extraTextureListener = new ExtraTextureListener(this);
        this.extraSurfaceCallback = new ExtraSurfaceCallback(this);
        MainSurfaceCallback mainSurfaceCallback = new MainSurfaceCallback(this);
        DexTextureListener dexTextureListener = new DexTextureListener(this);
        this.engine = engine;
        this.galaxyRaw = galaxyRaw;
        // The engine must also implement PreviewSurfaceStateChangedListener, or this cast throws
        // ClassCastException.
        this.stateListener = (PreviewManager.PreviewSurfaceStateChangedListener) engine;
        // In Dex mode the constructor returns here, so previewSurfaceView stays null. captureFrame
        // and setSurfaceSize both check the mode before touching it.
        if (Util.isDexDesktopMode(galaxyRaw.getApplicationContext())) {
            this.dexTextureView = (TextureView) galaxyRaw.getActivity().findViewById(R.id.dex_texture_view);
            this.dexTextureView.setSurfaceTextureListener(dexTextureListener);
            return;
        }
        // Opens the CreateSurface timing that MainSurfaceCallback closes on a portrait-shaped
        // surfaceChanged.
        PerformanceLog.log("Surface - CreateSurface", true);
        this.previewSurfaceView = (SurfaceView) galaxyRaw.getActivity().findViewById(R.id.camera_preview);
        SurfaceHolder holder = this.previewSurfaceView.getHolder();
        if (holder != null) {
            holder.addCallback(mainSurfaceCallback);
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_CURVED_PREVIEW_SURFACE)) {
            // The radius is read once here and captured by the outline provider. The provider
            // rounds the view's current bounds each time an outline is requested.
            float radius = (float) galaxyRaw.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.bixby_param_surfaceview_curved_preview_radius);
            this.previewSurfaceView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            this.previewSurfaceView.setClipToOutline(true);
        }
    }

    public final void setExtraTextureVisibility(int visibility) {
        if (this.extraTextureView != null) {
            Log.v("PreviewSurfaceManager", "setExtraTextureViewVisibility :" + visibility);
            // 0 is View.VISIBLE. Any other value, View.GONE included, ends up INVISIBLE and clears
            // extraTextureReady, so the next show re-applies the buffer size and notifies again.
            if (visibility == 0) {
                // Same one-time setup as ExtraTextureListener.onSurfaceTextureAvailable, guarded
                // by the same ready flag.
                if (this.extraTextureView.isAvailable() && !this.extraTextureReady) {
                    this.extraTextureView.getSurfaceTexture().setDefaultBufferSize(this.fixedSurfaceSize.getWidth(), this.fixedSurfaceSize.getHeight());
                    this.stateListener.onExtraTextureSurfaceAvailable();
                    this.extraTextureReady = true;
                }
                this.extraTextureView.setVisibility(View.VISIBLE);
                return;
            }
            this.extraTextureReady = false;
            this.extraTextureView.setVisibility(View.INVISIBLE);
        }
    }

    public final void captureFrame() {
        int width;
        int height;
        Rect previewLayoutRect = this.galaxyRaw.getPreviewManager().getPreviewLayoutRect();
        int layoutWidth = previewLayoutRect.width();
        int layoutHeight = previewLayoutRect.height();
        Surface surface;
        boolean ownsSurface;
        if (Util.isDexDesktopMode(this.galaxyRaw.getApplicationContext())) {
            int resizablePreviewOrientation = this.galaxyRaw.getPreviewManager().getResizablePreviewOrientation();
            // In Dex mode, a 90 or 270 degree preview rotation swaps the bitmap's sides. A
            // 1600x900 layout rect at 90 gives a 900x1600 bitmap, while 0 or 180 keeps 1600x900.
            width = (resizablePreviewOrientation == 90 || resizablePreviewOrientation == 270) ? previewLayoutRect.height() : layoutWidth;
            if (resizablePreviewOrientation == 90 || resizablePreviewOrientation == 270) {
                height = previewLayoutRect.width();
            } else {
                height = layoutHeight;
            }
            // A new Surface is made on each call, so it is owned here and released after the copy.
            // The holder's surface in the other branch belongs to the SurfaceView and is not
            // released.
            surface = new Surface(this.dexSurfaceTexture);
            ownsSurface = true;
        } else {
            surface = this.previewSurfaceView.getHolder().getSurface();
            ownsSurface = false;
            height = layoutHeight;
            width = layoutWidth;
        }
        // An empty layout rect makes createBitmap throw IllegalArgumentException before any copy
        // starts.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        SnapshotCopyListener callback = new SnapshotCopyListener(this, bitmap);
        // The copy is asynchronous: the result reaches SnapshotCopyListener on the handler's
        // thread, and an owned surface is released only after that.
        Optional.ofNullable(surface).ifPresent(s -> PixelCopy.request(s, bitmap, result -> {
            callback.onPixelCopyFinished(result);
            if (ownsSurface) {
                s.release();
            }
        }, this.handler));
    }

    public final void setSurfaceSize(int width, int height) {
        // The size is stored first, so surface callbacks fired by the resizes below compare
        // against the new value.
        this.fixedSurfaceSize = SizeFactory.create(width, height);
        ActivityContext activityContext = this.galaxyRaw;
        if (!Util.isDexDesktopMode(activityContext.getContext())) {
            this.previewSurfaceView.getHolder().setFixedSize(width, height);
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
            if (activityContext.getApplicationContext().getResources().getConfiguration().orientation == 2) {
                Sem.semResetRenderNodePosition(this.previewSurfaceView);
            }
            // Each extra view is optional and is resized only if it exists. The extra texture is
            // resized only once it has a SurfaceTexture.
            if (this.extraSurfaceView != null) {
                this.extraSurfaceView.getHolder().setFixedSize(width, height);
            }
            if (this.extraTextureView != null && this.extraTextureView.getSurfaceTexture() != null) {
                this.extraTextureView.getSurfaceTexture().setDefaultBufferSize(width, height);
            }
            return;
        }
        // In Dex mode only the texture's default buffer size changes, via SizeConsumer mode 0.
        // Nothing happens if the view has no texture yet.
        Optional.ofNullable(this.dexTextureView.getSurfaceTexture()).ifPresent(new SizeConsumer(width, height, 0));
    }
}
