/*
 * Builds the rounded square bitmap for the quick-view button off the main thread. The source is
 * either the latest saved media or a bitmap handed in with its rotation. Each load cancels a task
 * still running, so at most one task is live and only its result reaches the listener on the main
 * thread. The background step crops to the button size, optionally rotates, and rounds the
 * corners. A missing media thumbnail becomes a placeholder, while a null result is reported
 * through onQuickViewThumbnailEmpty.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.LatestMedia;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

class QuickViewThumbnailLoader {
    private static final String TAG = "QuickViewThumbnailLoader";

    private final CameraContext mCameraContext;
    /**
     * Read on the main thread in onPostExecute; while it is null, finished results are dropped.
     */
    private QuickViewThumbnailLoadListener mQuickViewThumbnailLoadListener;
    private ThumbnailLoaderTask mThumbnailLoaderTask;

    public QuickViewThumbnailLoader(CameraContext cameraContext) {
        mCameraContext = cameraContext;
    }

    public void setQuickViewThumbnailLoadListener(QuickViewThumbnailLoadListener listener) {
        mQuickViewThumbnailLoadListener = listener;
    }

    /**
     * Cancels any running task; call it when the owner is done so that a late result is not
     * delivered.
     */
    public void release() {
        cancelThumbnailLoaderTask();
    }

    /**
     * The no-argument form makes doInBackground read the latest media itself.
     */
    public void loadQuickViewThumbnail() {
        cancelThumbnailLoaderTask();
        mThumbnailLoaderTask = new ThumbnailLoaderTask();
        mThumbnailLoaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The orientation is in degrees and is applied as a rotation after cropping.
     */
    public void loadQuickViewThumbnail(Bitmap bmp, int orientation) {
        cancelThumbnailLoaderTask();
        mThumbnailLoaderTask = new ThumbnailLoaderTask();
        mThumbnailLoaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ExecutionParam(bmp, orientation));
    }

    private Bitmap getThumbnailBitmap(LatestMedia latestMedia, boolean secureCamera) {
        Bitmap thumbnailBitmap = null;

        // In secure camera the URI list is checked, refreshed through updateSecureUriList and
        // checked again. An empty list before or after the refresh returns null with no
        // placeholder, which the task reports as empty.
        if (secureCamera) {
            if (mCameraContext.getUriListInSecureCamera().isEmpty()) {
                Log.d(TAG, "getThumbnailBitmap : secure uri list is empty");
                return null;
            }
            Log.d(TAG, "getThumbnailBitmap : check if secure uri is exist and reset uri list");
            mCameraContext.updateSecureUriList();
            if (mCameraContext.getUriListInSecureCamera().isEmpty()) {
                Log.d(TAG, "getThumbnailBitmap : secure uri list is empty after update");
                return null;
            }
            thumbnailBitmap = latestMedia.getThumbnail();
        } else if (latestMedia.getUri() != null) {
            thumbnailBitmap = latestMedia.getThumbnail();
        }

        // A missing thumbnail is replaced by a placeholder drawable, one for image media and
        // another for other types.
        if (thumbnailBitmap == null) {
            Log.e(TAG, "getThumbnailBitmap : current latest media uri has broken image");
            int emptyResource1 = latestMedia.isImageType() ?
                    R.drawable.img_empty_03 : R.drawable.img_empty_07;
            thumbnailBitmap = ImageUtils.getBitmap(mCameraContext.getApplicationContext(), emptyResource1);
        }

        return thumbnailBitmap;
    }

    private Bitmap getCroppedThumbnailBitmap(Bitmap bitmap, int orientation, boolean applyOrientation) {
        if (bitmap == null) {
            Log.e(TAG, "thumbnail bitmap is invalid");
            return null;
        }
        // getDimension returns pixels as a float and the cast truncates, so for example 56.7
        // becomes 56.
        int px = (int) mCameraContext.getContext().getResources().getDimension(R.dimen.leftbutton_size);
        int radius = (int) mCameraContext.getContext().getResources().getDimension(R.dimen.leftbutton_corner_radius);
        // extractThumbnail center-crops and scales to a px by px square, so the result is square
        // whatever the source aspect ratio.
        Bitmap thumbnailBmp = ThumbnailUtils.extractThumbnail(bitmap, px, px);
        Matrix matrix = new Matrix();
        if (applyOrientation) {
            matrix.postRotate(orientation);
        }
        // With applyOrientation false the matrix is identity. Because the input is already square,
        // a 90 degree rotation keeps its size.
        thumbnailBmp = Bitmap.createBitmap(thumbnailBmp, 0, 0, thumbnailBmp.getWidth(), thumbnailBmp.getHeight(), matrix, true);
        return ImageUtils.getRoundedBitmapUsingBitmapShader(thumbnailBmp, 2, radius);
    }

    private void cancelThumbnailLoaderTask() {
        if (mThumbnailLoaderTask != null) {
            // Only unfinished tasks are cancelled, with interruption; the reference is cleared in
            // either case so the next load starts fresh.
            if (mThumbnailLoaderTask.getStatus() != AsyncTask.Status.FINISHED) {
                Log.i(TAG, "cancelThumbnailLoaderTask");
                mThumbnailLoaderTask.cancel(true);
            }
            mThumbnailLoaderTask = null;
        }
    }

    /**
     * Carries a source bitmap and its rotation in degrees into the task; only the first parameter
     * is read.
     */
    public static class ExecutionParam {
        private Bitmap mBitmap;
        private int mOrientation;

        public ExecutionParam(Bitmap bitmap, int orientation) {
            mBitmap = bitmap;
            mOrientation = orientation;
        }
    }

    public class ThumbnailLoaderTask extends AsyncTask<ExecutionParam, Void, Pair<Bitmap, Boolean>> {

        @Override
        public Pair<Bitmap, Boolean> doInBackground(ExecutionParam... param) {
            // A task cancelled before it started returns null, which onPostExecute ignores.
            if (isCancelled()) {
                Log.i(TAG, "doInBackground : return null because loader task is canceled.");
                return null;
            }
            if (!mCameraContext.isRunning()) {
                Log.i(TAG, "doInBackground : return null because camera is not running.");
                return null;
            }
            Bitmap quickViewBitmap = null;
            boolean fromLatestMedia = true;

            PerformanceLog.log("Update - QuickViewThumbnail", true);
            TraceWrapper.asyncTraceBegin("UpdateQuickViewThumbnail", 0);
            Log.i(TAG, "doInBackground : processing bitmap");

            // The second pair element is false for the latest-media path and true for a passed
            // bitmap, and latest-media thumbnails are never rotated here. If the latest media or
            // its URI is null, the bitmap stays null and the listener gets
            // onQuickViewThumbnailEmpty.
            if (param.length == 0) {
                LatestMedia latestMedia = mCameraContext.getLatestMedia();
                if (latestMedia != null && latestMedia.getUri() != null) {
                    Log.i(TAG, "doInBackground : uri = " + latestMedia.getUri() +
                            ", orientation = " + latestMedia.getOrientation());
                    Bitmap thumbnailBmp = getThumbnailBitmap(latestMedia, mCameraContext.getCameraSettings().isSecureCamera());
                    quickViewBitmap = getCroppedThumbnailBitmap(thumbnailBmp, 0, false);
                }
                fromLatestMedia = false;
            } else {
                quickViewBitmap = getCroppedThumbnailBitmap(
                        param[0].mBitmap,
                        param[0].mOrientation, true);
                fromLatestMedia = true;
            }

            return Pair.create(quickViewBitmap, fromLatestMedia);
        }

        @Override
        public void onPostExecute(Pair<Bitmap, Boolean> pair) {
            // A null pair comes from the early returns in doInBackground, and nothing is reported
            // for it, unlike a null bitmap.
            if (isCancelled() || pair == null) {
                return;
            }
            Log.i(TAG, "doInBackground : process bitmap complete");
            if (mQuickViewThumbnailLoadListener != null) {
                if (pair.first == null) {
                    mQuickViewThumbnailLoadListener.onQuickViewThumbnailEmpty();
                } else {
                    mQuickViewThumbnailLoadListener.onQuickViewThumbnailLoaded(pair.first, pair.second);
                }
            }
        }
    }

    public interface QuickViewThumbnailLoadListener {
        void onQuickViewThumbnailLoaded(Bitmap bmp, boolean fromLatestMedia);

        void onQuickViewThumbnailEmpty();
    }
}
