/*
 * Manages the camera preview output surfaces, choosing once at construction between a SurfaceView
 * from the activity layout and, when Util.isDexDesktopMode is true, a TextureView. The holder and
 * texture callbacks keep the "surface created" flags current and wake the engine's waiting
 * requests. When a surface is destroyed they interrupt a pending connect or queue STOP_PREVIEW,
 * depending on the engine state. An optional extra SurfaceView, attached through
 * createExtraSurface, counts as ready only once its size matches the size given to
 * setFixedSurfaceSize. getCurrentPreviewSurface picks the Surface the engine should feed.
 * takePreviewSurfaceSnapshot copies the preview into a bitmap with PixelCopy, passes it to the
 * preview animation layer and then notifies the TAKE_PREVIEW_SNAPSHOT request.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.ImageReader;
import android.util.Log;
import android.util.Size;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.Util;
import com.sec.android.app.TraceWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

class PreviewSurfaceManager {
    private final static String TAG = "PreviewSurfaceManager";
    private final CommonEngine mEngine;
    private final CameraContext mCameraContext;

    private SurfaceView mSurfaceView;
    private SurfaceTexture mSurfaceTexture;
    private SurfaceTexture mDummySurfaceTexture;
    /**
     * Holds dummy ImageReaders keyed by the id passed to getDummyRecordingSurface; each id holds
     * at most one reader, and a reader is closed when the same id asks again.
     */
    private Map<Integer, ImageReader> mDummyImageReaderMap = new HashMap<>();

    /**
     * A width or height of 0 means no fixed size has been set yet; the callbacks test for 0 before
     * applying this size to a surface.
     */
    private Size mFixedSurfaceSize = new Size(0, 0);

    private SurfaceView mExtraSurfaceView;
    private boolean mIsPreviewSurfaceCreated = false;
    private TextureView mTextureView;
    private boolean mIsExtraPreviewSurfaceCreated = false;

    private final SurfaceHolder.Callback mExtraSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            Log.d(TAG, "extraSurfaceChanged, width=" + width + " height=" + height);
            // Only a size match counts as ready. A surfaceChanged that still reports the old size
            // leaves the flag false and the request waiting. For example, after
            // setFixedSurfaceSize(1920, 1080), a report of 1280x720 is ignored and a later report
            // of 1920x1080 releases the wait.
            if (width == mFixedSurfaceSize.getWidth() && height == mFixedSurfaceSize.getHeight()) {
                mEngine.getRequestQueue().notifyRequest(RequestId.WAIT_EXTRA_PREVIEW_SURFACE);
                mIsExtraPreviewSurfaceCreated = true;
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            Log.v(TAG, "extraSurfaceCreated");

            // The fixed size is applied here as well, because setFixedSurfaceSize only sizes the
            // extra view if it was already attached; a view attached later gets the stored size
            // when its surface is created.
            if (mFixedSurfaceSize.getWidth() != 0 && mFixedSurfaceSize.getHeight() != 0) {
                mExtraSurfaceView.getHolder().setFixedSize(mFixedSurfaceSize.getWidth(),
                        mFixedSurfaceSize.getHeight());
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            Log.v(TAG, "extraSurfaceDestroyed");
            mIsExtraPreviewSurfaceCreated = false;
        }
    };


    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The CreateSurface trace begun in start() is ended only when the reported surface is
            // taller than it is wide.
            if (height > width) {
                TraceWrapper.asyncTraceEnd("CreateSurface", 0);
                Log.i("GalaxyRaw/CameraPerformance", "Surface - CreateSurface : End[" + System.currentTimeMillis() + "]");
            }
            Log.i(TAG, "surfaceChanged : width=" + width + " height=" + height);
            mSurfaceView.setVisibility(View.VISIBLE);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i(TAG, "surfaceCreated");
            // The flag is set before notifying, so anything the notification wakes that checks
            // isPreviewSurfaceCreated already sees true.
            mIsPreviewSurfaceCreated = true;
            mEngine.notifyWaitPreviewSurface();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i(TAG, "surfaceDestroyed");
            mIsPreviewSurfaceCreated = false;
            // While connecting, the pending CONNECT_MAKER request is interrupted; while
            // previewing, STOP_PREVIEW is queued; in any other state nothing is sent.
            switch (mEngine.getCurrentState()) {
                case CONNECTING:
                    mEngine.getRequestQueue().interruptRequest(RequestId.CONNECT_MAKER);
                    break;
                case PREVIEWING:
                    mEngine.getRequestQueue().addRequest(RequestId.STOP_PREVIEW, true);
                    break;
            }
        }
    };

    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            Log.d(TAG, "onSurfaceTextureAvailable : width=" + width + " height=" + height);
            mIsPreviewSurfaceCreated = true;
            // The older texture is released only when it is a different object, since releasing
            // the texture just delivered would leave nothing to render into.
            if (mSurfaceTexture != null && mSurfaceTexture != surfaceTexture) {
                mSurfaceTexture.release();
            }
            mSurfaceTexture = mTextureView.getSurfaceTexture();
            mEngine.notifyWaitPreviewSurface();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            Log.d(TAG, "onSurfaceTextureSizeChanged : mFixedSurfaceSize=" + mFixedSurfaceSize);
            // A width of 0 means no fixed size, so the view keeps its own buffer size; otherwise
            // the fixed buffer size is applied again after the resize and the engine is told.
            if (mFixedSurfaceSize.getWidth() != 0) {
                mTextureView.getSurfaceTexture().setDefaultBufferSize(mFixedSurfaceSize.getWidth(), mFixedSurfaceSize.getHeight());
                mEngine.notifyChangePreviewSurfaceSize();
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            Log.d(TAG, "onSurfaceTextureDestroyed");
            mIsPreviewSurfaceCreated = false;
            switch (mEngine.getCurrentState()) {
                case CONNECTING:
                    mEngine.getRequestQueue().interruptRequest(RequestId.CONNECT_MAKER);
                    break;
                case PREVIEWING:
                    mEngine.getRequestQueue().addRequest(RequestId.STOP_PREVIEW, true);
                    break;
            }
            // Returning false tells TextureView not to release the SurfaceTexture itself; this
            // class keeps mSurfaceTexture and releases it when a different texture arrives.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            // Do nothing
        }
    };

    /**
     * Only one of mSurfaceView and mTextureView is set, and later methods pick the same branch
     * through the same Util.isDexDesktopMode check, so the mode is expected to stay as it was at
     * construction.
     */
    PreviewSurfaceManager(CommonEngine engine) {
        mEngine = engine;
        mCameraContext = engine.getCameraContext();
        if (!Util.isDexDesktopMode(mCameraContext.getApplicationContext())) {
            mSurfaceView = (SurfaceView) mCameraContext.getActivity().findViewById(R.id.camera_preview);
            SurfaceHolder holder = mSurfaceView.getHolder();
            if (holder != null) {
                holder.addCallback(mSurfaceCallback);
            }
        } else {
            mTextureView = (TextureView) mCameraContext.getActivity().findViewById(R.id.camera_preview_texture_view);
            mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
        }
    }

    void takePreviewSurfaceSnapshot() {
        Rect previewLayoutRect = mCameraContext.getPreviewManager().getPreviewLayoutRect();
        int width = previewLayoutRect.width();
        int height = previewLayoutRect.height();
        Surface previewSurface;
        boolean isDexDesktopMode = Util.isDexDesktopMode(mCameraContext.getApplicationContext());
        if (!isDexDesktopMode) {
            previewSurface = mSurfaceView.getHolder().getSurface();
        } else {
            int previewOrientation = mCameraContext.getPreviewManager().getResizablePreviewOrientation();
            // In desktop mode the texture holds the frame unrotated, so at 90 or 270 the bitmap
            // takes the layout's dimensions swapped. For example, a 1080x1920 layout at 90 gives a
            // 1920x1080 bitmap, which handlePixelCopyResult rotates back.
            if (previewOrientation == 90 || previewOrientation == 270) {
                width = previewLayoutRect.height();
                height = previewLayoutRect.width();
            }
            // A new Surface wraps the texture for this copy only and is released in the listener
            // once the copy finishes; the SurfaceView's surface belongs to its holder and is not
            // released here.
            previewSurface = new Surface(mSurfaceTexture);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        PixelCopy.OnPixelCopyFinishedListener pixelCopyListener = copyResult -> {
            handlePixelCopyResult(copyResult, bitmap);
            if (isDexDesktopMode) {
                previewSurface.release();
            }
        };
        // If the surface is null, no copy is requested and the listener never runs.
        Optional.ofNullable(previewSurface).ifPresent(surface -> PixelCopy.request(
                surface, bitmap, pixelCopyListener, mCameraContext.getMainHandler()));
    }

    /**
     * Called on the main handler with the PixelCopy result; on success it passes the bitmap on,
     * rotated first in desktop mode, and on any other result it reports an error.
     */
    private void handlePixelCopyResult(int copyResult, Bitmap bitmap) {
        if (copyResult == PixelCopy.SUCCESS) {
            if (!Util.isDexDesktopMode(mCameraContext.getApplicationContext())) {
                mCameraContext.getLayerManager().getPreviewAnimationLayerManager().onPreviewSnapShotTaken(bitmap);
            } else {
                Bitmap resizeBitmap = ImageUtils.rotateAndMirror(bitmap,
                        mCameraContext.getPreviewManager().getResizablePreviewOrientation(), false);
                mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                        .onPreviewSnapShotTaken(resizeBitmap);
            }
        } else {
            mCameraContext.getLayerManager().getPreviewAnimationLayerManager().onPreviewSnapShotError();
        }
        // Notified on both success and error, so a request waiting on the snapshot resumes either
        // way.
        mEngine.getRequestQueue().notifyRequest(RequestId.TAKE_PREVIEW_SNAPSHOT);
    }

    /**
     * Registers the extra-surface callback; readiness is then reported through
     * isExtraPreviewSurfaceCreated and the WAIT_EXTRA_PREVIEW_SURFACE notification.
     */
    void createExtraSurface(SurfaceView extraSurfaceView) {
        Log.v(TAG, "createExtraSurface : " + extraSurfaceView);
        mExtraSurfaceView = extraSurfaceView;
        SurfaceHolder holder = mExtraSurfaceView.getHolder();
        if (holder != null) {
            holder.addCallback(mExtraSurfaceCallback);
        }
    }

    /**
     * Checks in order: the effect processor's texture, then the multi-camera surface for this
     * sensor, then the desktop texture, and last the main-camera SurfaceView. A new Surface object
     * is returned in the effect-processor case, the desktop case and the non-main sensor case.
     */
    Surface getCurrentPreviewSurface(int sensorId) {
        if (mEngine.isEffectProcessorActivated()) {
            return new Surface(mEngine.getEffectController().getSurfaceTexture());
        } else if (mEngine.isMultiCameraEffectProcessorActivated()) {
            return mEngine.getMultiCameraPreviewSurface(sensorId);
        } else {
            if (Util.isDexDesktopMode(mCameraContext.getApplicationContext())) {
                return new Surface(mSurfaceTexture);
            }
            int mainCameraId = CameraId.getMainCameraId(mCameraContext.getCameraSettings().getCameraId());
            // A camera other than the main one gets a dummy surface.
            if (mainCameraId != sensorId) {
                // The dummy texture is sized to the engine's fixed surface size; each call
                // replaces the field, so only the latest dummy texture stays referenced here.
                mDummySurfaceTexture = new SurfaceTexture(0);
                mDummySurfaceTexture.setDefaultBufferSize(mEngine.getFixedSurfaceSize().getWidth(),
                        mEngine.getFixedSurfaceSize().getHeight());
                Surface dummySurface = new Surface(mDummySurfaceTexture);
                return dummySurface;
            } else {
                return getSurfaceHolder().getSurface();
            }
        }
    }

    /**
     * Returns a PRIVATE-format surface that holds up to 3 images at the requested resolution. Any
     * reader already stored under the same id is closed first, so a surface returned by an earlier
     * call for that id stops working.
     */
    Surface getDummyRecordingSurface(int id, Resolution res) {
        Optional.ofNullable(mDummyImageReaderMap.remove(id)).ifPresent(ImageReader::close);
        mDummyImageReaderMap.put(id, ImageReader.newInstance(res.getWidth(), res.getHeight(), ImageFormat.PRIVATE, 3));
        return mDummyImageReaderMap.get(id).getSurface();
    }

    Surface getExtraPreviewSurface() {
        return mExtraSurfaceView.getHolder().getSurface();
    }

    SurfaceView getExtraSurfaceView() {
        return mExtraSurfaceView;
    }

    Size getFixedSurfaceSize() {
        return mFixedSurfaceSize;
    }

    SurfaceHolder getSurfaceHolder() {
        return mSurfaceView.getHolder();
    }

    boolean isExtraPreviewSurfaceCreated() {
        return mIsExtraPreviewSurfaceCreated;
    }

    boolean isPreviewSurfaceCreated() {
        return mIsPreviewSurfaceCreated;
    }

    void setFixedSurfaceSize(int width, int height) {
        // The size is stored first so that surface callbacks triggered by setFixedSize already see
        // the new value.
        mFixedSurfaceSize = new Size(width, height);
        if (!Util.isDexDesktopMode(mCameraContext.getApplicationContext())) {
            getSurfaceHolder().setFixedSize(width, height);
            // Applied only when the app configuration is landscape.
            if (isResetSurfacePositionRequired()) {
                resetSurfacePosition();
            }
            if (mExtraSurfaceView != null) {
                mExtraSurfaceView.getHolder().setFixedSize(width, height);
            }
        } else {
            // Needs the TextureView's texture to exist, which is the case after
            // onSurfaceTextureAvailable.
            mTextureView.getSurfaceTexture().setDefaultBufferSize(width, height);
        }
    }

    /**
     * Begins the CreateSurface trace that surfaceChanged ends, and makes whichever preview views
     * exist visible.
     */
    void start() {
        if (!Util.isDexDesktopMode(mCameraContext.getApplicationContext())) {
            if (mSurfaceView != null) {
                TraceWrapper.asyncTraceBegin("CreateSurface", 0);
                Log.i("GalaxyRaw/CameraPerformance", "Surface - CreateSurface : Start[" + System.currentTimeMillis() + "]");
                mSurfaceView.setVisibility(View.VISIBLE);
            }
            if (mExtraSurfaceView != null) {
                mExtraSurfaceView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTextureView != null) {
                mTextureView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the views. In SurfaceView mode it also clears both flags and detaches the extra view,
     * so createExtraSurface must be called again to use an extra surface. In TextureView mode the
     * created flag is cleared only by onSurfaceTextureDestroyed.
     */
    void stop() {
        if (mSurfaceView != null) {
            mSurfaceView.setVisibility(View.INVISIBLE);
            mIsPreviewSurfaceCreated = false;
            if (mExtraSurfaceView != null) {
                mExtraSurfaceView.setVisibility(View.INVISIBLE);
                mIsExtraPreviewSurfaceCreated = false;
                mExtraSurfaceView = null;
            }
        }
        if (mTextureView != null) {
            mTextureView.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isResetSurfacePositionRequired() {
        return mCameraContext.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void resetSurfacePosition() {
        mSurfaceView.semResetRenderNodePosition();
    }
}
