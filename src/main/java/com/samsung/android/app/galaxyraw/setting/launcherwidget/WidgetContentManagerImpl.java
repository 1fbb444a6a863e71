/*
 * Keeps camera home-screen widgets showing the latest capture while the camera runs. start reads
 * which widget opened the camera, resolves that widget's saving directory, starts a private
 * handler thread and disables background widget updates. Each onContentChanged builds a thumbnail
 * and posts one shared runnable to that thread; the runnable saves the recent image URI and
 * refreshes the widgets. stop shuts the thread down after pending work finishes, then re-enables
 * background updates, checks the update service and schedules the worker 10 seconds out. start
 * must come before onContentChanged, because updates are dropped while no handler exists.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.WidgetContentManager;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public class WidgetContentManagerImpl implements WidgetContentManager {
    private static final String TAG = "WidgetContentManager";
    private static final int WORKER_INITIAL_DELAY_SECONDS = 10;
    private final CameraContext mCameraContext;
    private final boolean mIsResizableMode;
    /**
     * The handler is null before start and after stop, and onContentChanged uses that to tell
     * whether the manager is running.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private final ContentChangeNotifierRunnable mContentChangeNotifierRunnable =
            new ContentChangeNotifierRunnable();
    private Pair<Bitmap, Integer> mLatestThumbnail;
    private boolean mIsContentChanged;
    private String mCurrentDirectory;
    private int mWidgetId;

    public WidgetContentManagerImpl(CameraContext cameraContext) {
        mCameraContext = cameraContext;
        mIsResizableMode = true;
    }

    private String getCurrentSavingDirectory() {
        // A widget id of 0 uses the default image directory for the current STORAGE setting. Any
        // other id uses the save location and storage recorded for that widget.
        if (mWidgetId == 0) {
            return ImageUtils.getDefaultImageSavingDir(mCameraContext.getCameraSettings().get(CameraSettings.Key.STORAGE));
        } else {
            WidgetInfoUpdater.WidgetInfo widgetInfo =
                    WidgetInfoUpdater.getInstance(mCameraContext.getApplicationContext()).getWidgetInfo(mWidgetId);
            return WidgetInfoUpdater
                    .getWidgetDirectoryWithStorageInfo(widgetInfo.getSaveTo(), widgetInfo.getStorage());
        }
    }

    private String getRecentImageUriForWidget() {
        // Returns an empty string when the latest media has no URI or is a PPP draft image, so the
        // widget gets no link for such items.
        return (mCameraContext.getLatestMedia().getUri() == null || mCameraContext.getLatestMedia().isPppDraftImageType())
                ? ""
                : mCameraContext.getLatestMedia().getUri().toString();
    }

    private boolean isThumbnailAlwaysForCurrentStorage() {
        return mCameraContext.getCameraSettings().get(CameraSettings.Key.STORAGE) == 0;
    }

    private void renderLatestThumbnail(Pair<Bitmap, Integer> latestThumbnail) {
        if (latestThumbnail.first != null) {
            updateWidgetRemoteView(ImageUtils.getRotatedBitmap(latestThumbnail.first, latestThumbnail.second));
        }
    }

    private void startHandler() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread(TAG);
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    private void stopHandler() {
        if (mHandlerThread != null) {
            // quitSafely still runs messages that are already due, such as a posted update. join
            // then waits for them, so the last widget update finishes before the handler is
            // cleared.
            mHandlerThread.quitSafely();
            try {
                mHandlerThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "mHandlerThread : interrupted - " + e.getMessage());
            }
            mHandlerThread = null;
            mHandler = null;
        }
    }

    private void updateWidgetRemoteView(Bitmap thumbnail) {
        // Only one update is kept queued: a pending run is dropped before the shared runnable is
        // filled with new data. This also stops the runnable from reading fields that are half
        // replaced.
        if (mHandler.hasCallbacks(mContentChangeNotifierRunnable)) {
            mHandler.removeCallbacks(mContentChangeNotifierRunnable);
        }
        // When STORAGE is not 0, or no bitmap was supplied, the thumbnail is taken from the latest
        // media for the current directory instead of the passed bitmap.
        if (!isThumbnailAlwaysForCurrentStorage() || thumbnail == null) {
            thumbnail = mCameraContext.getLatestMedia().getWidgetThumbnail(
                    mCameraContext.getApplicationContext(), mCurrentDirectory);
        }
        mContentChangeNotifierRunnable.setWidgetUpdateInfo(
                mCameraContext.getApplicationContext(),
                mCurrentDirectory,
                thumbnail,
                getRecentImageUriForWidget());
        mHandler.post(mContentChangeNotifierRunnable);
    }

    @Override
    public void onContentChanged(Bitmap bitmap, int rotation) {
        if (mHandler == null) {
            Log.w(TAG, "onContentChanged: manager is stopped.");
            return;
        }
        int storage = mCameraContext.getCameraSettings().get(CameraSettings.Key.STORAGE);
        // Updates are skipped unless the registered widgets include the default saving directory
        // for this storage and widget id.
        if (!WidgetInfoUpdater.getInstance(mCameraContext.getApplicationContext())
                .isWidgetListContainDefaultSavingDirectory(storage, mWidgetId)) {
            Log.w(TAG, "onContentChanged: do not update.");
            return;
        }

        if (mIsResizableMode) {
            // The bitmap is rotated here, on the caller's thread, before it is handed to the
            // handler thread.
            if (bitmap != null) {
                bitmap = ImageUtils.getRotatedBitmap(bitmap, rotation);
            }
            updateWidgetRemoteView(bitmap);
        } else {
            mIsContentChanged = true;
        }
        mLatestThumbnail = new Pair<>(bitmap, rotation);
    }

    @Override
    public void start() {
        Log.i(TAG, "start");
        mIsContentChanged = false;
        // The widget id is read again on every start, so a new launch from a different widget
        // picks up its own directory.
        mWidgetId = mCameraContext.getCameraSettings().get(CameraSettings.Key.WIDGET_CAMERA_ID);
        mCurrentDirectory = getCurrentSavingDirectory();
        startHandler();
        // Background updates are turned off only when widgets exist, and stop turns them back on
        // under the same check.
        if (WidgetInfoUpdater.getInstance(mCameraContext.getApplicationContext()).getWidgetIdList().size() > 0) {
            WidgetBackgroundUpdateManager.getInstance().enableUpdate(false);
        }
    }

    @Override
    public void stop() {
        Log.i(TAG, "stop");

        if (!mIsResizableMode && mIsContentChanged) {
            mIsContentChanged = false;
            Optional.ofNullable(mLatestThumbnail).ifPresent(this::renderLatestThumbnail);
        }
        stopHandler();
        // This check runs after stopHandler, so the background worker and service take over only
        // once the in-camera updates have finished.
        if (WidgetInfoUpdater.getInstance(mCameraContext.getApplicationContext()).getWidgetIdList().size() > 0) {
            WidgetBackgroundUpdateManager.getInstance().enableUpdate(true);
            WidgetBackgroundUpdateManager.getInstance().checkUpdateService(
                    mCameraContext.getApplicationContext());
            WidgetBackgroundUpdateManager.getInstance().enqueueWorker(
                    mCameraContext.getApplicationContext(), Duration.ofSeconds(WORKER_INITIAL_DELAY_SECONDS));
        }
    }

    /**
     * A single instance is reused for every update. Its fields are overwritten by each
     * setWidgetUpdateInfo call, and run reads them later on the handler thread.
     */
    public static class ContentChangeNotifierRunnable implements Runnable {
        private Context mContext;
        private String mUpdateDirectory;
        private Bitmap mBitmap;
        private String mUriString;

        private ContentChangeNotifierRunnable() {
        }

        @Override
        public void run() {
            Log.i(TAG, "ContentChangeNotifierRunnable");
            Context context;
            String updateDirectory;
            Bitmap bitmap;
            String uriString;
            // The fields are copied under the lock, and the slow save and widget refresh then run
            // outside it. A setter call in the meantime therefore does not block and does not
            // change this run's values.
            synchronized (this) {
                context = mContext;
                updateDirectory = mUpdateDirectory;
                bitmap = mBitmap;
                uriString = mUriString;
            }
            // saveRecentImageUri returns the widget ids to refresh, and that list is passed
            // straight to the widget update call.
            List<Integer> widgetList =
                    WidgetUtil.saveRecentImageUri(context.getApplicationContext(), updateDirectory, bitmap, uriString);
            ExpertRawWidget.Companion.updateGlanceAppWidget(
                    context.getApplicationContext(), widgetList, "ContentChangeNotifierRunnable");
        }

        public synchronized void setWidgetUpdateInfo(Context context, String directory, Bitmap bitmap, String uriString) {
            mContext = context;
            mUpdateDirectory = directory;
            mBitmap = bitmap;
            mUriString = uriString;
        }
    }
}
