/*
 * Runs media-store work on one background thread: marking items trashed and inserting trash
 * records, toggling the favorite flag, and waiting for media scans to finish. Each public async
 * method submits to the same single-thread executor, so tasks run one at a time in submission
 * order, and a blocked scan delays every later task. For trashing, an item with id 0 is reloaded,
 * its file is copied into app storage, and the record goes to the migration URI instead of the
 * normal trash URI. clear() shuts the executor down and sets it to null, so it must be the last
 * call on an instance.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.list;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.MediaConstants;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.util.MediaUtil;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AsyncDbInsertionTask {
    private final static String TAG = "AsyncDeleteTask";
    /**
     * A single worker keeps database updates and scans strictly sequential; it is replaced only by
     * null in clear().
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * 2678400000 ms is 31 days (31 × 86400000), added to the deletion time to get the expiry time.
     */
    private static final long EXPIRED_DATE_OFFSET_IN_MILLIS = 2678400000L;
    private final CameraContext mCameraContext;

    public AsyncDbInsertionTask(CameraContext cameraContext) {
        mCameraContext = cameraContext;
    }

    /**
     * Creates the destination's directories, then copies in 1024-byte chunks; read returns -1 at
     * end of stream.
     */
    private void copyFile(File sourceFile, File destFile) {
        if (destFile.getParentFile() != null) {
            makeDirectoryRecursive(destFile.getParentFile());
        }

        // Use try-with-resources to manage resources
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[1024]; // Buffer size
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length); // Write to the destination file
            }
            Log.v(TAG, "copyFile. copy file success. filePath : " + destFile.getPath());
        } catch (IOException e) {
            Log.w(TAG, "copyFile. copy file failed. filePath : " + destFile.getPath() + ", message : " +
                    e.getMessage());
            // Removing the partial output on failure lets callers detect a failed copy with a
            // plain exists() check.
            destFile.delete();
        }
    }

    /**
     * Reads only the first row; returns 0 if the query yields null or no rows.
     */
    public static int getIsFavoriteFromDB(Context context, Uri uri) {
        String[] projections = new String[]{"is_favorite"};

        int isFavorite = 0;
        try (Cursor cursor = context.getContentResolver().query(uri, projections
                , null, null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                isFavorite = cursor.getInt(cursor.getColumnIndex("is_favorite"));
            }
        }

        return isFavorite;
    }

    private void insertDbToSecTrash(Context context, ContentResolver resolver, RecentMedia mediaItem) {
        // An id of 0 makes the item be reloaded by its sec media id; the loader may return null,
        // which the next check handles.
        if (mediaItem.getSourceInfo().getId() == 0)
            mediaItem = mCameraContext.getMediaItemLoader().loadItem(mediaItem.getSourceInfo().getSecMpId());

        if (mediaItem == null) {
            Log.e(TAG, "insertDbToSecTrash : recentMedia is null ");
            return;
        }

        ContentValues cv = new ContentValues();
        String filePath;

        long now = System.currentTimeMillis();
        filePath = mediaItem.getSourceInfo().getFilePath();

        File sourceFile = new File(filePath);
        String fileName = sourceFile.getName();

        // Evaluated on the possibly reloaded item, so only an item whose id is still 0 takes the
        // copy-and-migrate path.
        boolean isDeleteMediaInDb = (mediaItem.getSourceInfo().getId() == 0) ? true : false;
        Bundle params = new Bundle();
        ContentValues values = new ContentValues();
        values.put("is_trashed", 1);
        // The item is flagged trashed before any copying; the copy-failure branch below resets it
        // to 0 so a failed copy leaves the item untrashed.
        context.getContentResolver().update(mediaItem.getSourceInfo().getSecMpUri(), values, params);
        if (isDeleteMediaInDb) {
            // Copy the deleted file into the app's external files directory.
            String movePath = mCameraContext.getContext().getExternalFilesDir("").getPath() + "/" + fileName;
            File moveFile = new File(movePath);
            copyFile(sourceFile, moveFile);
            // Relies on copyFile deleting the destination on IOException, so a missing file means
            // the copy did not complete.
            if (!moveFile.exists()) {
                Log.e(TAG, "insertDbToSecTrash : copied file is missing ");
                values.put("is_trashed", 0);
                context.getContentResolver().update(mediaItem.getSourceInfo().getSecMpUri(), values, params);
                return;
            }

            String dirPath;
            String saveDirectory = WidgetInfoUpdater.getCurrentWidgetImageSavingDirectory();
            if (TextUtils.isEmpty(saveDirectory)) {
                dirPath = StorageUtils.getExternalStoragePath() + "/DCIM/Expert RAW";
            } else {
                dirPath = saveDirectory;
            }
            // Every "_temp" in the name is dropped, e.g. "RAW_001_temp.dng" becomes dirPath +
            // "/RAW_001.dng", recorded as the original path.
            filePath = dirPath + "/" + sourceFile.getName().replace("_temp", "");

            // source_path is set only on this branch and points at the copy made in app storage.
            cv.put("source_path", movePath);
        }

        cv.put("sec_media_id", mediaItem.getSourceInfo().getSecMpId());
        cv.put("original_path", filePath);
        cv.put("user_id", 0);
        cv.put("is_cloud", 1);
        cv.put("parent", 0);
        cv.put("volume_name", "external_primary");
        cv.put("mime_type", mediaItem.getSourceInfo().getMimeType());
        // Stored as 1 when MediaUtil judges the item an image, otherwise 3.
        cv.put("media_type", MediaUtil.isImageType(mediaItem.getSourceInfo().getSecMpId(),
                mediaItem.getSourceInfo().getMimeType()) ? 1 : 3
        );
        cv.put("date_expires", now + EXPIRED_DATE_OFFSET_IN_MILLIS);
        cv.put("date_deleted", now);
        // title omits the extension; _display_name keeps the full file name.
        cv.put("title", Util.getFileNameWithoutExtension(fileName));
        cv.put("_display_name", fileName);
        cv.put("orientation", mediaItem.getResourceInfo().getOrientation());

        // Items that went through the copy branch go to the migration URI; all others go to the
        // normal trash URI.
        if (isDeleteMediaInDb) {
            resolver.insert(MediaConstants.DB_SEC_TRASH_MIGRATION_URI, cv);
        } else {
            resolver.insert(MediaConstants.DB_SEC_TRASH_URI, cv);
        }
    }

    /**
     * Writes the flag to the item's sec media URI, then asks the loader to refresh so recent media
     * shows the new favorite state.
     */
    private void insertIsFavoriteToDb(Context context, RecentMedia recentMedia, int isFavorite) {
        Bundle params = new Bundle();
        ContentValues values = new ContentValues();

        values.put("is_favorite", isFavorite);
        context.getContentResolver().update(recentMedia.getSourceInfo().getSecMpUri(), values, params);

        // update Recent Media with favorite attribute
        mCameraContext.getMediaItemLoader().update(1);
    }

    private void insertDbToSecTrashBatch(List<RecentMedia> recentMediaList, Context context) {
        // Define batch size
        int batchSize = 50;
        // The list is walked in chunks of 50, but each item is still trashed by its own call, in
        // list order.
        for (int start = 0; start < recentMediaList.size(); start += batchSize) {
            int end = Math.min(recentMediaList.size(), start + batchSize);
            for (int i = start; i < end; i++) {
                RecentMedia recentMedia = recentMediaList.get(i);

                insertDbToSecTrash(context, context.getContentResolver(), recentMedia);
            }
        }
    }

    private Boolean toggleFavoriteInDb(Context context, RecentMedia mediaItem) {
        int isFavorite = getIsFavoriteFromDB(context, mediaItem.getSourceInfo().getSecMpUri());
        // Any value other than 1 counts as not favorite, so 0 becomes 1 and 1 becomes 0.
        isFavorite = (isFavorite == 1) ? 0 : 1;

        insertIsFavoriteToDb(context, mediaItem, isFavorite);

        // Returns the new state: true means the item is now a favorite.
        return (isFavorite == 1) ? true : false;
    }

    /**
     * Runs once for each scanned path; each call releases one of the latch's counts.
     */
    static void onSingleMediaScanned(CountDownLatch latch, String path, Uri uri) {
        Log.i(TAG, path + " - " + uri + " was scanned successfully.");
        // Signal that this scan has completed
        latch.countDown();
    }

    /**
     * The latch for a batch scan starts at 1, so the first path's callback releases the wait;
     * countDown on a latch already at zero does nothing.
     */
    static void onBatchMediaScanned(CountDownLatch latch, String path, Uri uri) {
        Log.i(TAG, path + " - " + uri + " was scanned successfully.");
        // Signal that this scan has completed
        latch.countDown();
    }

    /**
     * The 50 threshold must match the one in scanDeletedMedias, which sizes the latch: below 50
     * each file is scanned on its own with one count per file, otherwise the device media paths
     * are scanned together with a single count.
     */
    private void scanMediaFiles(List<RecentMedia> recentMediaList, CountDownLatch latch, Context context) {
        if (recentMediaList.size() < 50) {
            for (RecentMedia recentMedia : recentMediaList) {
                MediaScannerConnection.scanFile(mCameraContext.getContext(),
                        new String[]{recentMedia.getSourceInfo().getFilePath()},
                        null,
                        (path, uri) -> onSingleMediaScanned(latch, path, uri)
                );
            }
        } else {
            MediaScannerConnection.scanFile(context,
                    MediaUtil.DEVICE_MEDIA_PATH_LIST.toArray(new String[0]),
                    null,
                    (path, uri) -> onBatchMediaScanned(latch, path, uri)
            );
        }

        // Use the latch to wait for the scan to complete
        try {
            // Blocks the executor thread with no timeout, so tasks queued after this wait until
            // scanning reports back; an empty list gives a count of 0 and returns at once.
            latch.await();
        } catch (InterruptedException e) {
            Log.e(TAG, "scanDeletedMedias, error occurred during mediaScanning : " + e.getMessage());
        }
    }

    /**
     * Creates missing ancestors first, deepest last, then the directory itself; recursion stops
     * when the parent path is null or empty.
     */
    private void makeDirectoryRecursive(File file) {
        String parentPath = file.getParent();
        File parentFile;
        if (TextUtils.isEmpty(parentPath)) {
            return;
        } else {
            parentFile = new File(parentPath);
            if (!parentFile.exists()) {
                makeDirectoryRecursive(parentFile);
            }
        }

        if (!file.exists()) {
            file.mkdir();
        }
    }

    public void clear() {
        // A second call, or a call after the executor finished, does nothing.
        if (executorService == null || executorService.isTerminated()) {
            return;
        }

        // shutdown lets queued tasks run but accepts no new ones; the wait below is capped at 1000
        // ms.
        executorService.shutdown();
        try {
            Log.i(TAG, "clear: awaitTermination = " + executorService.awaitTermination(1000,
                    TimeUnit.MILLISECONDS));
        } catch (InterruptedException e) {
            Log.e(TAG, "clear: awaitTermination interrupted.");
            // On interrupt, running tasks are interrupted and queued ones dropped.
            executorService.shutdownNow();
        }
        executorService = null;
    }

    public Future<?> insertDbToSecTrashAsync(Context context, List<RecentMedia> recentMediaList) {
        // The Future completes once every item in the list has been processed.
        return executorService.submit(() -> insertDbToSecTrashBatch(recentMediaList, context));
    }

    public Future<Boolean> insertIsFavoriteToDbAsync(Context context, RecentMedia recentMedia) {
        // The Future yields the favorite state after the toggle.
        return executorService.submit(() -> toggleFavoriteInDb(context, recentMedia));
    }

    public void scanDeletedMedias(Context appContext, List<RecentMedia> recentMediaList) {
        // One count per file below 50 items, otherwise a single count for the batch scan; the
        // caller returns without waiting, the wait happens on the executor thread.
        CountDownLatch latch = new CountDownLatch(
                recentMediaList.size() < 50 ?
                        recentMediaList.size() : 1);

        executorService.submit(() -> scanMediaFiles(
                recentMediaList, latch, appContext));
    }
}
