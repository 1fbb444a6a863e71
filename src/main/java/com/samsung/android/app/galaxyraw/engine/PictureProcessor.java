/*
 * Turns captured picture buffers into saved image files and media database rows on one background
 * worker, and turns thumbnails into bitmaps on a separate pool. Callers must call initialize
 * before any process overload can queue work. Each process overload builds a PictureSavingTask on
 * the calling thread, which fixes the storage, directory and a unique file name, and then queues
 * it. When the task runs, it inserts a media row, writes the bytes through the row's URI, updates
 * the row from the written file's EXIF data, and reports to the engine's listeners on the UI
 * thread. Burst shots share a list of prepared rows across consecutive tasks, so the order in
 * which tasks run matters.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteFullException;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.camera2.CaptureResult;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;
import com.samsung.android.app.galaxyraw.util.BroadcastUtil;
import com.samsung.android.app.galaxyraw.util.DatabaseUtil;
import com.samsung.android.app.galaxyraw.util.ExifUtil;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.SemExtendedFormatUtils;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.feature.SemFloatingFeature;
import com.sec.android.app.TraceWrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The single saving thread runs tasks in submission order. Burst tasks depend on this, because
 * later shots index rows that the first shot created. mLastFileNameList is written on the caller
 * thread inside the synchronized process methods, and mBurstCaptureDataList is touched only from
 * task run methods.
 */
class PictureProcessor {
    private final static String TAG = "PictureProcessor";

    private final CommonEngine mEngine;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    /**
     * Resolver used to write image bytes through content URIs and to read them back for EXIF
     * parsing.
     */
    private final ContentResolver mContentResolver;

    /**
     * Saving executor. It is null before initialize and after a completed release, and every entry
     * point checks for null and logs instead of queuing.
     */
    private ThreadPoolExecutor mExecutor;
    private final ThumbnailProcessor mThumbnailProcessor;

    /**
     * Set by updateTakePictureTime and used as dateTaken by the process overloads that take no
     * explicit time. It stays 0 until the first call.
     */
    private long mTakePictureTime;

    /**
     * Notified after a RAW row update. It may be null, and updateToDbForRawImage posts its success
     * runnable only when it is set.
     */
    private Engine.DbUpdateCompleteListener mDbUpdateCompleteListener;

    /**
     * Rows prepared for the current burst group. The first burst task fills the list, later tasks
     * index it by count - 1, and the BURST_DB_UPDATE_ONLY task empties it.
     */
    private final List<BurstCaptureData> mBurstCaptureDataList = new ArrayList<>();

    /**
     * Names already handed out but possibly not yet written to disk. Files are created later on
     * the worker, so without this list two captures that produce the same base name before the
     * first write would both see a free name.
     */
    private final List<String> mLastFileNameList = new ArrayList<>();

    /**
     * No executors are created here. initialize must run before any process call can queue work.
     */
    public PictureProcessor(CommonEngine engine) {
        mEngine = engine;
        mCameraContext = engine.getCameraContext();
        mCameraSettings = mCameraContext.getCameraSettings();
        mContentResolver = mCameraContext.getApplicationContext().getContentResolver();
        mThumbnailProcessor = new ThumbnailProcessor();
    }

    /**
     * Holds names for only one date-taken value at a time. When a new name maps to a different
     * Util.getFileNameOfDateTaken value than the first entry, the list is cleared before the name
     * is added.
     */
    private void addLastFileName(String filename) {
        if (!mLastFileNameList.isEmpty()) {
            String fileNameOfDateTaken1 = Util.getFileNameOfDateTaken(mLastFileNameList.get(0));
            String fileNameOfDateTaken2 = Util.getFileNameOfDateTaken(filename);
            if (!fileNameOfDateTaken1.equals(fileNameOfDateTaken2))
                mLastFileNameList.clear();
        }

        mLastFileNameList.add(filename);
    }

    /**
     * BURST and BURST_DB_UPDATE_ONLY reuse .jpg. SMART_SCAN and any other value reach the
     * exception below.
     */
    public static String getFileExtension(InternalEngine.PictureSavingType savingType) {
        switch (savingType) {
            case JPEG:
                return ".jpg";
            case HEIF:
                return ".heic";
            case RAW:
                return ".dng";
            case GIF:
                return ".gif";
            case BURST:
            case BURST_DB_UPDATE_ONLY:
                return ".jpg";
        }

        throw new IllegalArgumentException("not supported picture saving type : " + savingType.name());
    }

    /**
     * Returns filenameWithExt unchanged when no file exists at dirPath/name and the name is not in
     * mLastFileNameList. Otherwise it tries IMG(0).jpg, IMG(1).jpg and so on for IMG.jpg until one
     * passes both checks. Each suffix is built from the original name, so suffixes never stack.
     */
    private String regenerateFileName(String dirPath, @NonNull String filenameWithExt) {
        boolean needRegeneratePath = false;
        String regeneratedFileName = filenameWithExt;
        int num = 0;
        String filePath = dirPath + "/" + regeneratedFileName;
        File file = new File(filePath);
        // Equivalent to file.exists() || listed, so a name counts as taken if it exists on disk or
        // was handed out earlier.
        if (!(!file.exists() && !mLastFileNameList.contains(regeneratedFileName))) {
            needRegeneratePath = true;
        }
        while (needRegeneratePath) {
            String fileNameExceptExt = Util.getFileNameWithoutExtension(filenameWithExt);
            String fileExt = Util.getFileExtension(filenameWithExt);
            regeneratedFileName = fileNameExceptExt + "(" + num + ")" + fileExt;
            filePath = dirPath + "/" + regeneratedFileName;
            Log.d(TAG, "New file name created : " + regeneratedFileName);
            num++;
            file = new File(filePath);
            if (!file.exists() && !mLastFileNameList.contains(regeneratedFileName))
                needRegeneratePath = false;
        }
        return regeneratedFileName;
    }

    /**
     * Puts the (n) before the last underscore so the three-digit count stays at the end. For
     * A_B_005.jpg the candidates are A_B(0)_005.jpg, A_B(1)_005.jpg, and so on. It relies on the
     * name containing an underscore, which createFileNameForBurstCapture always adds.
     */
    private String regenerateFileNameForBurst(String dirPath, @NonNull String filenameWithExt) {
        boolean needRegeneratePath = false;
        String regeneratedFileName = filenameWithExt;
        int num = 0;
        String filePath = dirPath + "/" + regeneratedFileName;
        File file = new File(filePath);
        if (!(!file.exists() && !mLastFileNameList.contains(regeneratedFileName))) {
            needRegeneratePath = true;
        }
        int underscoreIndex = filenameWithExt.lastIndexOf('_');
        while (needRegeneratePath) {
            regeneratedFileName = filenameWithExt.substring(0, underscoreIndex) + "(" + num + ")" + filenameWithExt.substring(underscoreIndex);
            filePath = dirPath + "/" + regeneratedFileName;
            Log.d(TAG, "New burst file name created: " + regeneratedFileName);
            num++;
            file = new File(filePath);
            if (!file.exists() && !mLastFileNameList.contains(regeneratedFileName))
                needRegeneratePath = false;
        }
        return regeneratedFileName;
    }

    /**
     * Only the four file-backed types get a unique name that is also recorded. SMART_SCAN always
     * gets the same fixed name, with no extension and no uniqueness check, and is not recorded.
     * BURST types throw here, because burst names come from createFileNameForBurstCapture.
     */
    public String createFileName(String dirPath, InternalEngine.PictureSavingType savingType, long dateTaken) {
        String filename;
        switch (savingType) {
            case JPEG:
            case HEIF:
            case RAW:
            case GIF:
                String fileNameDateTaken = ImageUtils.createFileName(dateTaken);
                String fileExt = getFileExtension(savingType);
                filename = fileNameDateTaken + fileExt;
                filename = regenerateFileName(dirPath, filename);
                // The name is recorded after regeneration, so the next call that produces the same
                // base name treats this one as taken.
                addLastFileName(filename);
                break;
            case SMART_SCAN:
                filename = "smart_scan_temp_image";
                break;
            default:
                throw new UnsupportedOperationException("not supported picture saving type : " + savingType.name());
        }

        return filename;
    }

    public String createFileNameForBurstCapture(String dirPath, InternalEngine.PictureSavingType savingType, long dateTaken, int burstCaptureCount) {
        String fileNameDateTaken = ImageUtils.createFileName(dateTaken);
        String fileExt = getFileExtension(savingType);
        // %03d pads the count to at least three digits: count 7 gives _007, and count 1234 gives
        // _1234.
        String burstCaptureCountStr = "_" + String.format("%03d", burstCaptureCount);
        String filename = fileNameDateTaken + burstCaptureCountStr + fileExt;
        filename = regenerateFileNameForBurst(dirPath, filename);
        addLastFileName(filename);
        return filename;
    }

    /**
     * Derives the directory from the same storage choice that the row will use, so the uniqueness
     * check runs against the directory the saved path will point to.
     */
    public String createFileNameForInsertToDb(InternalEngine.PictureSavingType savingType, long dateTaken) {
        String dirPath = ImageUtils.getImageSavingDir(getPictureSavingStorage(savingType));
        return createFileName(dirPath, savingType, dateTaken);
    }

    /**
     * Returns 0 when not initialized. The pool has one thread, so the result is 0 or 1.
     */
    public int getActiveCount() {
        if (mExecutor != null) {
            return mExecutor.getActiveCount();
        } else {
            return 0;
        }
    }

    /**
     * JPEG follows the STORAGE setting only while RAW capture is off. With RAW on it uses storage
     * 0, which is also where RAW files always go. HEIF always follows the setting, and every other
     * listed type is fixed to 0.
     */
    public int getPictureSavingStorage(InternalEngine.PictureSavingType savingType) {
        int storage;
        switch (savingType) {
            case JPEG:
                if (!mEngine.isRawCaptureEnabled())
                    storage = mCameraSettings.get(CameraSettings.Key.STORAGE);
                else
                    storage = 0;
                break;
            case HEIF:
                storage = mCameraSettings.get(CameraSettings.Key.STORAGE);
                break;
            case BURST:
            case RAW:
            case GIF:
            case SMART_SCAN:
            case BURST_DB_UPDATE_ONLY:
                storage = 0;
                break;
            default:
                throw new IllegalArgumentException("not supported picture saving type : " + savingType.name());
        }

        return storage;
    }

    /**
     * Counts tasks waiting behind the running one. The task currently executing is not included.
     */
    public long getQueuedTaskCount() {
        if (mExecutor != null) {
            return mExecutor.getQueue().size();
        } else {
            return 0;
        }
    }

    public long getTakePictureTime() {
        return mTakePictureTime;
    }

    public ThumbnailProcessor getThumbnailProcessor() {
        return mThumbnailProcessor;
    }

    /**
     * Uses one core thread and one maximum thread on an unbounded queue, so saving tasks never
     * overlap and start in the order submitted. With core equal to maximum, the 60-second
     * keep-alive has no effect under default settings.
     */
    public void initialize() {
        mExecutor = new ThreadPoolExecutor(1, 1,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

        mThumbnailProcessor.initialize();
    }

    /**
     * Reserves a media row before any bytes exist. It names a file from the current time, inserts
     * a row from empty ContentValues, and replaces the last content data with both URIs and the
     * expected path. processPicture later reads that path back to queue the update.
     */
    public void insertToDb(InternalEngine.PictureSavingType savingType) {
        Log.i(TAG, "insertToDb : start");
        // The new object's hashCode is the id passed to both the start and end PerformanceLog
        // calls, which pairs them.
        Object perfKey = new Object();
        PerformanceLog.log("Capture - InsertToDb", perfKey.hashCode(), true);

        long dateTaken = System.currentTimeMillis();
        String filename = createFileNameForInsertToDb(savingType, dateTaken);
        int storage = getPictureSavingStorage(savingType);
        // Pair.first is stored as the reading URI and Pair.second as the writing URI.
        Pair<Uri, Uri> fileUris = DatabaseUtil.insertToDb(
                mCameraContext.getApplicationContext(),
                new ContentValues(), filename, storage);

        LastContentData contentData = (LastContentData) mEngine.getLastContentData();
        contentData.clear();
        contentData.setContentUriForReading(fileUris.first);
        contentData.setContentUriForWriting(fileUris.second);
        contentData.setContentType(Engine.ContentData.Type.IMAGE);
        // Recomputed from the same storage value used for the insert, so the stored path matches
        // the directory the name was checked against.
        String dirPath = ImageUtils.getImageSavingDir(storage);
        String fileSavedPath = dirPath + File.separator + filename;
        contentData.setFilePath(fileSavedPath);

        PerformanceLog.log("Capture - InsertToDb", perfKey.hashCode(), false);
        Log.i(TAG, "insertToDb : end");
    }

    /**
     * These overloads are synchronized so that building a task, which picks a name and records it
     * in mLastFileNameList, cannot interleave between caller threads. Only the writing happens
     * later, on the worker.
     */
    public synchronized void process(ByteBuffer picture,
                        InternalEngine.PictureSavingType savingType) {
        if (mExecutor == null) {
            Log.e(TAG, "process : cannot execute.");
            return;
        }

        // The name is fixed now from the stored take-picture time, and the orientation is read now
        // from the engine. Neither value reflects later changes.
        mExecutor.execute(new PictureSavingTask(picture, getTakePictureTime(),
                mEngine.getOrientationForCapture(), savingType));
    }

    /**
     * This overload passes PictureDataInfo, which enables the wide lens SEF entry and lets
     * SMART_SCAN use the cache directory.
     */
    public synchronized void process(ByteBuffer picture,
                        InternalEngine.PictureSavingType savingType,
                        PictureDataInfo pictureDataInfo) {
        if (mExecutor == null) {
            Log.e(TAG, "process : cannot execute.");
            return;
        }

        mExecutor.execute(new PictureSavingTask(picture, getTakePictureTime(),
                mEngine.getOrientationForCapture(), savingType, pictureDataInfo));
    }

    /**
     * Uses the burst constructor. BURST gets a counted, unique name, while other types, such as
     * BURST_DB_UPDATE_ONLY, take the name directly from ImageUtils.createFileName.
     */
    public synchronized void process(ByteBuffer picture,
                                     int burstCaptureGroupId,
                                     int burstCaptureCount,
                                     InternalEngine.PictureSavingType savingType) {
        if (mExecutor == null) {
            Log.e(TAG, "process : cannot execute.");
            return;
        }

        mExecutor.execute(new PictureSavingTask(picture, getTakePictureTime(),
                mEngine.getOrientationForCapture(), burstCaptureGroupId, burstCaptureCount, savingType));
    }

    /**
     * For an image already on disk. The task gets no buffer and reuses the writing URI already
     * held in the last content data.
     */
    public synchronized void process(String srcPath, String filename, long dateTaken,
                                     InternalEngine.PictureSavingType savingType) {
        if (mExecutor == null) {
            Log.e(TAG, "process : cannot execute.");
            return;
        }

        mExecutor.execute(new PictureSavingTask(srcPath, filename, dateTaken,
                mEngine.getOrientationForCapture(), savingType));
    }

    public synchronized void process(ByteBuffer picture, long dateTaken, InternalEngine.PictureSavingType savingType) {
        if (mExecutor == null) {
            Log.e(TAG, "process : cannot execute.");
            return;
        }

        mExecutor.execute(new PictureSavingTask(picture, dateTaken, mEngine.getOrientationForCapture(), savingType));
    }

    public synchronized void process(ByteBuffer picture, long dateTaken,
                                     InternalEngine.PictureSavingType savingType,
                                     PictureDataInfo pictureDataInfo) {
        if (mExecutor == null) {
            Log.e(TAG, "process : cannot execute.");
            return;
        }

        mExecutor.execute(new PictureSavingTask(picture, dateTaken, mEngine.getOrientationForCapture(), savingType, pictureDataInfo));
    }

    /**
     * Splits the stored path at its last slash into directory and name. It recovers the capture
     * time by parsing the name without its extension as yyyyMMdd_HHmmss. SimpleDateFormat.parse
     * reads from the start and ignores trailing text, so a regenerated name with a (0) suffix
     * still parses. A name that does not match yields 0. The stored path must contain a slash, as
     * the path from insertToDb does.
     */
    public void processPicture(InternalEngine.PictureSavingType savingType) {
        String fileSavedPath = ((LastContentData) mEngine.getLastContentData()).getFilePath();
        int index1 = fileSavedPath.lastIndexOf("/");
        String dirPath = fileSavedPath.substring(0, index1);
        String filename = fileSavedPath.substring(index1 + 1);

        long dateTaken;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
            Date date = sdf.parse(Util.getFileNameWithoutExtension(filename));
            dateTaken = date.getTime();
        } catch (ParseException e) {
            Log.e(TAG, "processPicture exception : " + e.toString());
            dateTaken = 0;
        }

        // Queues the path-based task, which updates the reserved row instead of writing bytes.
        process(dirPath, filename, dateTaken, savingType);
    }

    /**
     * Lets queued saving tasks finish: shutdown stops new submissions but still runs queued tasks,
     * then the method waits up to 60 seconds. A timeout throws before the fields are cleared. An
     * interrupt is only logged, and teardown continues.
     */
    public synchronized void release() {
        if (mExecutor == null) {
            Log.e(TAG, "release : returned because executor has not been initialized.");
            return;
        }

        mExecutor.shutdown();
        try {
            int timeout = 60;
            boolean result = mExecutor.awaitTermination(timeout, TimeUnit.SECONDS);
            Log.i(TAG, "release : " + result);
            if (!result) {
                throw new RuntimeException("PictureSavingTask did not complete until " + timeout + " sec timeout.");
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "release : awaitTermination interrupted.");
        }

        mExecutor = null;
        // The thumbnail pool is released after saving ends, and its own release discards any
        // thumbnails still pending.
        mThumbnailProcessor.release();
    }

    public void setDbUpdateCompleteListener(Engine.DbUpdateCompleteListener listener) {
        mDbUpdateCompleteListener = listener;
    }

    /**
     * Runs after every burst task queued before it, because all tasks share the single worker in
     * FIFO order. The null buffer and zero time, orientation and count are placeholders for the
     * BURST_DB_UPDATE_ONLY path.
     */
    public synchronized void updateBurstPictureDB(int burstCaptureGroupId) {
        if (mExecutor == null) {
            Log.e(TAG, "updateBurstPictureDB : cannot execute.");
            return;
        }

        mExecutor.execute(new PictureSavingTask(null, 0, 0, burstCaptureGroupId, 0, InternalEngine.PictureSavingType.BURST_DB_UPDATE_ONLY));
    }

    public void updateTakePictureTime() {
        mTakePictureTime = Util.getCurrentTimeInMillis();
    }

    /**
     * One prepared row per expected burst shot. The values are built before capture, the URIs come
     * from the batch insert, and mIsSaved records whether this shot's bytes were written, which
     * decides whether its values go into the final update.
     */
    public static class BurstCaptureData {
        private int mBurstCaptureGroupId;
        private Uri mUri;
        private Uri mSecUri;
        private ContentValues mContentValues;
        private boolean mIsSaved;
        /**
         * Index of the row whose URIs become the last content data for the whole burst.
         */
        private static final int REPRESENTATIVE_ITEM = 0;

        public BurstCaptureData(int burstCaptureGroupId, ContentValues contentValues) {
            mBurstCaptureGroupId = burstCaptureGroupId;
            mContentValues = contentValues;
        }

        /**
         * Clears the values and then drops them, so callers must copy mContentValues before
         * calling this, as updateToDbForBurstCapture does.
         */
        private void clear() {
            mBurstCaptureGroupId = 0;
            mUri = null;
            mSecUri = null;
            mContentValues.clear();
            mContentValues = null;
            mIsSaved = false;
        }

        private void setIsSaved(boolean isSaved) {
            mIsSaved = isSaved;
        }

        /**
         * first goes to mSecUri and second to mUri. mUri is the URI that saveBurstImageToUri
         * writes bytes to.
         */
        private void setUri(Pair<Uri, Uri> fileUris) {
            mSecUri = fileUris.first;
            mUri = fileUris.second;
        }
    }

    /**
     * Runs on its own pool, separate from the saving worker, so a thumbnail is not queued behind
     * full-size writes. Its results are delivered through sendThumbnailTakenEvent on the UI
     * thread.
     */
    public class ThumbnailProcessor {
        private ThreadPoolExecutor mExecutor;

        /**
         * Allows up to 2 threads, but with an unbounded LinkedBlockingQueue, ThreadPoolExecutor
         * adds threads past the core size only when the queue refuses a task. In practice one
         * thread runs these tasks in order.
         */
        private void initialize() {
            mExecutor = new ThreadPoolExecutor(1, 2,
                    30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        }

        /**
         * shutdownNow interrupts the running task and returns queued tasks without running them,
         * and their count is logged. initialize must have run first, because mExecutor is used
         * here without a null check.
         */
        private synchronized void release() {
            List<Runnable> taskList = mExecutor.shutdownNow();
            if (!taskList.isEmpty()) {
                Log.w(TAG, "ThumbnailProcessor.release : " + taskList.size() + " tasks will be discarded.");
            }

            mExecutor = null;
        }

        /**
         * Copies the full capacity after rewinding, so the payload must fill the buffer's
         * capacity. The RGBA case hands over the original buffer instead of the copy, so the
         * caller must leave that buffer unchanged until the task runs. The trailing 0 and 1 tell
         * ThumbnailTask apart for the YUV and JPEG cases.
         */
        public synchronized void process(ByteBuffer thumbnailBuffer, Size thumbnailSize, int thumbnailFormat, int orientation) {
            byte[] thumbnail = new byte[thumbnailBuffer.capacity()];
            thumbnailBuffer.rewind();
            thumbnailBuffer.get(thumbnail);

            // Fetched on the calling thread and handed to the task, so the conversion writes to
            // the content data object current at submission.
            LastContentData contentData = (LastContentData) mEngine.getLastContentData();

            if (mExecutor == null) {
                Log.e(TAG, "ThumbnailProcessor.process : cannot execute.");
                return;
            }

            switch (thumbnailFormat) {
                case ImageFormat.FLEX_RGBA_8888:
                    mExecutor.execute(new ThumbnailTask(this, thumbnailSize, thumbnailBuffer, contentData, orientation));
                    break;
                case ImageFormat.YUV_420_888:
                    mExecutor.execute(new ThumbnailTask(this, thumbnail, thumbnailSize, contentData, orientation, 0));
                    break;
                case ImageFormat.JPEG:
                    mExecutor.execute(new ThumbnailTask(this, thumbnail, thumbnailSize, contentData, orientation, 1));
                    break;
                default:
                    Log.w(TAG, "ThumbnailProcessor.process : unsupported thumbnail format(" + thumbnailFormat + ").");
                    break;
            }
        }

        /**
         * For an already decoded bitmap. There is no conversion and nothing is stored in the
         * content data, and the event is sent with isSavedImage false.
         */
        public synchronized void process(Bitmap thumbnail, int orientation) {
            if (mExecutor == null) {
                Log.e(TAG, "ThumbnailProcessor.process : cannot execute.");
                return;
            }

            mExecutor.execute(() -> sendThumbnailTakenEvent(thumbnail, orientation, false));
        }

        /**
         * Converts through the application context, stores the bitmap on the content data, and
         * then reports it with isSavedImage true.
         */
        void runConvertYuvThumbnail(byte[] thumbnail, Size thumbnailSize, LastContentData contentData, int orientation) {
            Bitmap bitmap = ImageUtils.convertYuvToRGB(mCameraContext.getApplicationContext(), thumbnail, thumbnailSize.getWidth(), thumbnailSize.getHeight());
            contentData.setThumbnail(bitmap);
            sendThumbnailTakenEvent(bitmap, orientation, true);
        }

        void runMakeBitmapThumbnail(byte[] thumbnail, Size thumbnailSize, LastContentData contentData, int orientation) {
            // The second argument is the pixel count: 640x480 gives 307200.
            Bitmap bitmap = ImageUtils.makeBitmap(thumbnail, thumbnailSize.getWidth() * thumbnailSize.getHeight());
            contentData.setThumbnail(bitmap);
            sendThumbnailTakenEvent(bitmap, orientation, true);
        }

        /**
         * Copies the pixels directly into an ARGB_8888 bitmap, so the buffer needs at least
         * width*height*4 bytes: 320x240 needs 307200. The rewind is needed because process already
         * moved the position to the end while copying the array.
         */
        void runRawBitmapThumbnail(Size thumbnailSize, ByteBuffer thumbnailBuffer, LastContentData contentData, int orientation) {
            Bitmap bitmap = Bitmap.createBitmap(thumbnailSize.getWidth(),
                    thumbnailSize.getHeight(), Bitmap.Config.ARGB_8888);
            thumbnailBuffer.rewind();
            bitmap.copyPixelsFromBuffer(thumbnailBuffer);
            contentData.setThumbnail(bitmap);
            sendThumbnailTakenEvent(bitmap, orientation, true);
        }

        /**
         * Posted so the listener always runs on the UI thread, whichever pool thread produced the
         * bitmap.
         */
        private void sendThumbnailTakenEvent(Bitmap thumbnail, int orientation, boolean isSavedImage) {
            mEngine.postToUiThread(() ->
                    mEngine.getGenericEventListener().onThumbnailTaken(thumbnail, orientation, isSavedImage));
        }
    }

    /**
     * Constructors run on the submitting thread and fix the type, storage, directory, name and
     * path. run executes on the saving worker. mPicture, mUri and mOrientation stay mutable
     * because run replaces the buffer with one carrying SEF data, fills the URI from the insert,
     * and may reread the orientation from EXIF.
     */
    public class PictureSavingTask implements Runnable {
        private ByteBuffer mPicture;
        private final String mFilePath;
        private final long mDateTaken;
        private int mOrientation;
        private final InternalEngine.PictureSavingType mType;
        /**
         * URI that bytes are written through and the row is updated through. It is null until
         * insertToDb runs, except in the path constructor, which sets it at construction.
         */
        private Uri mUri;
        private final String mDirectory;
        private final String mFileName;
        private final int mStorage;
        private final PictureDataInfo mInfo;
        /**
         * Both stay 0 for non-burst tasks. The count is 1-based, as shown by the count - 1
         * indexing in the burst methods.
         */
        private int mBurstCaptureGroupId = 0;
        private int mBurstCaptureCount = 0;

        public PictureSavingTask(String srcPath, String filename, long dateTaken, int orientation,
                                 InternalEngine.PictureSavingType type) {
            mType = type;
            mPicture = null;
            mStorage = getPictureSavingStorage(type);
            mDirectory = srcPath;
            mDateTaken = dateTaken;
            mFileName = filename;
            mFilePath = mDirectory + "/" + mFileName;
            mOrientation = orientation;
            mInfo = null;
            // Reads the writing URI stored earlier by the outer insertToDb, so the row reserved
            // there is the one this task updates.
            mUri = mEngine.getLastContentData().getContentUriForWriting();
        }

        public PictureSavingTask(ByteBuffer picture, long dateTaken, int orientation,
                                 InternalEngine.PictureSavingType type) {
            mType = type;
            mPicture = picture;
            mStorage = getPictureSavingStorage(type);
            mDirectory = ImageUtils.getImageSavingDir(mStorage);
            mDateTaken = dateTaken;
            mFileName = createFileName(mDirectory, type, mDateTaken);
            mFilePath = mDirectory + "/" + mFileName;
            mOrientation = orientation;
            mInfo = null;
        }

        public PictureSavingTask(ByteBuffer picture, long dateTaken,
                                 int orientation, int burstCaptureGroupId,
                                 int burstCaptureCount, InternalEngine.PictureSavingType type) {
            mBurstCaptureGroupId = burstCaptureGroupId;
            mBurstCaptureCount = burstCaptureCount;
            mType = type;
            mPicture = picture;
            mStorage = getPictureSavingStorage(type);
            mDirectory = ImageUtils.getImageSavingDir(mStorage);
            mDateTaken = dateTaken;
            // Only BURST goes through the burst naming, which adds a count and a uniqueness check.
            mFileName = mType == InternalEngine.PictureSavingType.BURST ?
                    createFileNameForBurstCapture(mDirectory, type, mDateTaken, mBurstCaptureCount) :
                    ImageUtils.createFileName(mDateTaken);
            mFilePath = mDirectory + "/" + mFileName;
            mOrientation = orientation;
            mInfo = null;
        }

        public PictureSavingTask(ByteBuffer picture, long dateTaken, int orientation,
                                 InternalEngine.PictureSavingType type,
                                 PictureDataInfo pictureDataInfo) {
            mType = type;
            mPicture = picture;
            mStorage = getPictureSavingStorage(type);
            // getDirectoryName reads mStorage, so mStorage must be assigned on the line before
            // this one.
            mDirectory = getDirectoryName(type);
            mDateTaken = dateTaken;
            mFileName = createFileName(mDirectory, type, mDateTaken);
            mFilePath = mDirectory + "/" + mFileName;
            mOrientation = orientation;
            mInfo = pictureDataInfo;
        }

        /**
         * Only SMART_SCAN can use the cache directory. Every other type, and SMART_SCAN when there
         * is no cache directory, uses the image directory for mStorage.
         */
        @NonNull
        private String getDirectoryName(InternalEngine.PictureSavingType type) {
            if (type == InternalEngine.PictureSavingType.SMART_SCAN) {
                if (mCameraContext.getApplicationContext().getCacheDir() != null)
                    return mCameraContext.getApplicationContext().getCacheDir().getAbsolutePath();
            }

            return ImageUtils.getImageSavingDir(mStorage);
        }

        /**
         * BURST_DB_UPDATE_ONLY and any unlisted type throw, so callers reach this only for
         * file-backed types.
         */
        @NonNull
        private String getMimeType() {
            String mimeType;
            switch (mType) {
                case JPEG:
                case BURST:
                case SMART_SCAN:
                    mimeType = "image/jpeg";
                    break;
                case HEIF:
                    mimeType = "image/heic";
                    break;
                case RAW:
                    mimeType = "image/x-adobe-dng";
                    break;
                case GIF:
                    mimeType = "image/gif";
                    break;
                default:
                    throw new UnsupportedOperationException("not supported picture saving type : " + mType.name());
            }

            return mimeType;
        }

        /**
         * Builds name,sensor,zoom from the floating feature value, keeping its first two comma
         * fields. For example, value X,S1 with running sensor S1 and zoom 2.0 gives X,S1,2.0. It
         * returns null when there is no PictureDataInfo, when the value has fewer than two fields,
         * when the running sensor's name differs from the second field, or when the setting is 1.
         */
        private String getWideLensCorrectionSefData() {
            if (mInfo == null) {
                Log.w(TAG, "getWideLensCorrectionSefData : Returned because PictureDataInfo is invalid");
                return null;
            }

            String featureStr = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_SWLENS_DISTORTION_CORRECTION");
            String[] featureArray = featureStr.split(",");
            if (featureArray.length < 2) {
                Log.w(TAG, "getWideLensCorrectionSefData : Returned because featureArray is invalid");
                return null;
            }

            CaptureResult result = mInfo.getCaptureResult();
            int wideLensCorrection = mCameraSettings.get(CameraSettings.Key.WIDE_LENS_CORRECTION);
            int processedOption = mInfo.getProcessedOption();
            String deviceId = SemCaptureResult.getResultValue(result, SemCaptureResult.runningPhysicalId);
            String sensorName = "";
            // Without a running physical id, the sensor name stays empty and no capability lookup
            // is made.
            if (deviceId != null) {
                sensorName = mEngine.getCapability().getSensorInfoSensorName(deviceId);
            }

            Log.d(TAG, "getWideLensCorrectionSefData : featureArray=" + Arrays.toString(featureArray)
                    + ", wideLensCorrection=" + wideLensCorrection + ", deviceId=" + deviceId
                    + ", sensorName=" + sensorName + ", processedOption=" + processedOption);

            if (!Objects.equals(sensorName, featureArray[1]))
                return null;

            // No SEF data when the wide lens correction setting is 1.
            if (wideLensCorrection == 1)
                return null;

            Float zoomRatio = SemCaptureResult.getResultValue(result, SemCaptureResult.zoomRatio);

            String sefData = featureArray[0] + "," + featureArray[1] + "," + zoomRatio;
            Log.d(TAG, "getWideLensCorrectionSefData : sefData=" + sefData);
            return sefData;
        }

        /**
         * Runs only on a group's first shot and prepares MAX_BURST_CAPTURE_COUNT rows numbered
         * from the current count. With count 1, a maximum of 3 and name P(0)_001.jpg, it builds
         * P(0)_001.jpg, P(0)_002.jpg and P(0)_003.jpg, so any regeneration suffix carries to every
         * row. DATE_MODIFIED is in seconds, hence the division by 1000.
         */
        private void initBurstCaptureData() {
            String fileNameExceptExtension = mFileName.substring(0, mFileName.lastIndexOf('_'));
            int burstCaptureMaxCount = mCameraSettings.get(CameraSettings.Key.MAX_BURST_CAPTURE_COUNT);

            for (int i = 0; i < burstCaptureMaxCount; i++) {
                String fileName = new StringBuilder()
                        .append(fileNameExceptExtension)
                        .append("_")
                        .append(String.format("%03d", mBurstCaptureCount + i))
                        .append(getFileExtension(mType)).toString();
                String filePath = mDirectory + "/" + fileName;

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.TITLE, Util.getFileNameWithoutExtension(fileName));
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, mDateTaken);
                contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED,
                        mDateTaken / 1000L);
                contentValues.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType());
                contentValues.put("orientation", mOrientation);
                contentValues.put(MediaStore.MediaColumns.DATA, filePath);
                // Every row in the group carries the same group id, sef_file_type and group_type
                // values.
                contentValues.put("burst_group_id", mBurstCaptureGroupId);
                contentValues.put("sef_file_type", 2528);
                contentValues.put("group_type", 1);
                BurstCaptureData burstCaptureData = new BurstCaptureData(mBurstCaptureGroupId, contentValues);
                mBurstCaptureDataList.add(burstCaptureData);
            }
        }

        /**
         * Picks this shot's row by count - 1, so the count must be between 1 and the list size or
         * get throws. It then replaces mPicture with a buffer carrying burst, UTC, country code
         * and white balance SEF entries.
         */
        private void insertBurstCaptureDataToSef() {
            if (mBurstCaptureDataList.isEmpty())
                return;

            BurstCaptureData burstCaptureData = mBurstCaptureDataList.get(mBurstCaptureCount - 1);
            ContentValues contentValues = burstCaptureData.mContentValues;
            contentValues.put("burst_group_id", burstCaptureData.mBurstCaptureGroupId);
            contentValues.put("group_type", 1);

            ArrayList<SemExtendedFormatUtils.SefDataInfo> sefDataInfoList = new ArrayList<>();
            SemExtendedFormatUtils.addSefInfoForBurstShot(sefDataInfoList, mBurstCaptureGroupId);
            SemExtendedFormatUtils.addSefInfoForUTC(sefDataInfoList, mDateTaken);
            SemExtendedFormatUtils.addSefInfoForMobileCountryCode(mCameraContext.getApplicationContext(), sefDataInfoList);
            SemExtendedFormatUtils.addWhiteBalanceInfo(mCameraContext, sefDataInfoList);
            mPicture = SemExtendedFormatUtils.insertSefDataList(mPicture, sefDataInfoList);
        }

        /**
         * RAW gets only white balance. JPEG and HEIF get UTC, country code and white balance, plus
         * the wide lens entry when one is built. Any other type gets an empty list, which is still
         * passed to insertSefDataList.
         */
        private void insertSefDataToBuffer() {
            ArrayList<SemExtendedFormatUtils.SefDataInfo> sefDataInfoList = new ArrayList<>();

            switch (mType) {
                case RAW:
                    SemExtendedFormatUtils.addWhiteBalanceInfo(mCameraContext, sefDataInfoList);
                    break;
                case JPEG:
                case HEIF:
                    SemExtendedFormatUtils.addSefInfoForUTC(sefDataInfoList, mDateTaken);
                    SemExtendedFormatUtils.addSefInfoForMobileCountryCode(mCameraContext.getApplicationContext(), sefDataInfoList);
                    SemExtendedFormatUtils.addWhiteBalanceInfo(mCameraContext, sefDataInfoList);
                    // Wide lens correction data is added as an extra SEF entry when available.
                    String cameraHalLdcSefData = getWideLensCorrectionSefData();
                    if (cameraHalLdcSefData != null) {
                        SemExtendedFormatUtils.SefDataInfo sefLdcDataInfo = new SemExtendedFormatUtils.SefDataInfo("UltraWide_PhotoEditor_Data",
                                cameraHalLdcSefData.getBytes(Charset.defaultCharset()),
                                2912);
                        sefDataInfoList.add(sefLdcDataInfo);
                    }
                    break;
                default:
                    break;
            }

            mPicture = SemExtendedFormatUtils.insertSefDataList(mPicture, sefDataInfoList);
        }

        /**
         * Keeps the writing URI (second) in mUri, then resets the last content data. URIs go to
         * the RAW slots for RAW and to the normal slots otherwise. A null URI is only logged.
         */
        private void insertToDb(ContentValues contentValues) {
            TraceWrapper.traceBegin("InsertToDb");
            Object perfKey = new Object();
            PerformanceLog.log("Capture - InsertToDb", perfKey.hashCode(), true);

            Pair<Uri, Uri> fileUris = DatabaseUtil.insertToDb(
                    mCameraContext.getApplicationContext(),
                    contentValues, mFileName, mStorage);

            mUri = fileUris.second;

            LastContentData contentData = (LastContentData) mEngine.getLastContentData();
            contentData.clear();
            if (mType == InternalEngine.PictureSavingType.RAW) {
                contentData.setRawContentUriForReading(fileUris.first);
                contentData.setRawContentUriForWriting(fileUris.second);
            } else {
                contentData.setContentUriForReading(fileUris.first);
                contentData.setContentUriForWriting(fileUris.second);
            }

            if (mUri == null) {
                Log.e(TAG, "insertToDb : fileUri is null");
            }

            PerformanceLog.log("Capture - InsertToDb", perfKey.hashCode(), false);
            TraceWrapper.traceEnd();
        }

        /**
         * Batch-inserts copies of all prepared rows, so the stored values stay as built. Returned
         * pairs are matched to rows by index, and row 0's URIs become the last content data.
         * Unlike insertToDb, the last content data is not cleared first: only its two main URIs
         * are overwritten.
         */
        private void insertToDbForBurstCapture() {
            TraceWrapper.traceBegin("InsertToDbForBurstCapture");
            Object perfKey = new Object();
            PerformanceLog.log("Capture - InsertToDbForBurstCapture", perfKey.hashCode(), true);

            if (!mBurstCaptureDataList.isEmpty()) {
                ContentValues[] cvList = new ContentValues[mBurstCaptureDataList.size()];
                for (int i = 0; i < cvList.length; i++)
                    cvList[i] = new ContentValues(mBurstCaptureDataList.get(i).mContentValues);

                Pair<Uri, Uri>[] fileUris = DatabaseUtil.insertToDbForBurstCapture(
                        mCameraContext.getApplicationContext(),
                        cvList, mStorage);

                for (int i = 0; i < fileUris.length; i++)
                    mBurstCaptureDataList.get(i).setUri(fileUris[i]);

                LastContentData contentData = (LastContentData) mEngine.getLastContentData();
                contentData.setContentUriForReading(fileUris[BurstCaptureData.REPRESENTATIVE_ITEM].first);
                contentData.setContentUriForWriting(fileUris[BurstCaptureData.REPRESENTATIVE_ITEM].second);
            }

            PerformanceLog.log("Capture - InsertToDbForBurstCapture", perfKey.hashCode(), false);
            TraceWrapper.traceEnd();
        }

        /**
         * Invoked on the UI thread from posted runnables. It ends the TakePictureSequence async
         * trace with cookie 0 and the matching PerformanceLog section.
         */
        void runSavedCallback(LastContentData contentData) {
            mEngine.getGenericEventListener().onPictureSaved(contentData);
            TraceWrapper.asyncTraceEnd("TakePictureSequence", 0);
            PerformanceLog.log("Capture - TakePictureSequence", false);
        }

        void runFailedCallback() {
            mEngine.getGenericEventListener().onPictureSavingFailed();
        }

        void runBurstCompletedCallback() {
            mEngine.getGenericEventListener().onPictureProcessingCompleted();
        }

        void runRawDbUpdatedCallback() {
            // Passes the listener a File built from mFilePath. For a path-based task, that is the
            // directory and name given to processPicture.
            mDbUpdateCompleteListener.onDbUpdateCompleted(new File(mFilePath));
        }

        void runRawDbFailedCallback() {
            mEngine.getGenericEventListener().onDbUpdateFailed(1);
        }

        /**
         * Writes this shot's bytes to its pre-inserted row's URI. The return value reports only
         * whether the list had rows. A failed write shows up as mIsSaved staying false, which
         * keeps this shot's values out of the final update.
         */
        private boolean saveBurstImageToUri() {
            if (mBurstCaptureDataList.isEmpty())
                return false;

            ImageUtils.makeDirectory(mDirectory);

            boolean result;
            int burstCaptureIndex = mBurstCaptureCount - 1;

            result = ImageUtils.writeImageToUri(mContentResolver,
                    mBurstCaptureDataList.get(burstCaptureIndex).mUri, mPicture);
            if (result)
                mBurstCaptureDataList.get(burstCaptureIndex).setIsSaved(true);
            else
                Log.e(TAG, "saveBurstImageToUri : failed to writing image to file.");

            return true;
        }

        /**
         * The row is inserted first so that a URI exists to write to. SEF data goes into the
         * buffer before the write, and picture data is cleared whatever the result. The row is
         * updated from EXIF only after a successful write.
         */
        private boolean saveImage() {
            insertToDb(new ContentValues());

            TraceWrapper.traceBegin("saveImage");
            Object perfKey = new Object();
            PerformanceLog.log("Capture - SaveImage", perfKey.hashCode(), true);

            insertSefDataToBuffer();
            ImageUtils.makeDirectory(mDirectory);
            boolean result = writeImage();

            PerformanceLog.log("Capture - SaveImage", perfKey.hashCode(), false);
            TraceWrapper.traceEnd();

            LastContentData lastContentData = (LastContentData) mEngine.getLastContentData();
            lastContentData.clearPictureData();

            if (!result) {
                Log.e(TAG, "SaveImage : failed to writing image to file.");
                return false;
            }

            updateToDb(new ContentValues());
            return true;
        }

        /**
         * Follows the same order as saveImage, but the picture data is not cleared, and the final
         * update goes through updateToDbForRawImage.
         */
        private boolean saveRawImage() {
            insertToDb(new ContentValues());

            Object perfKey = new Object();
            PerformanceLog.log("Capture - SaveRawImage", perfKey.hashCode(), true);

            insertSefDataToBuffer();
            ImageUtils.makeDirectory(mDirectory);
            boolean result = writeImage();

            PerformanceLog.log("Capture - SaveRawImage", perfKey.hashCode(), false);

            if (!result) {
                Log.e(TAG, "saveRawImage : failed to writing image to file.");
                return false;
            }

            updateToDbForRawImage(new ContentValues());
            return true;
        }

        /**
         * Writes by path through ImageUtils.writeImage with no database row, so mUri stays unset.
         * The location EXIF is added to that path before the write result is checked.
         */
        private boolean saveSmartScanImage() {
            Object perfKey = new Object();
            PerformanceLog.log("Capture - SaveSmartScanImage", perfKey.hashCode(), true);

            ImageUtils.makeDirectory(mDirectory);
            boolean result = ImageUtils.writeImage(mDirectory, mFileName,
                    mDateTaken, mPicture);

            String smartScanFilePath = mDirectory + File.separator + mFileName;
            ExifUtil.addLocationExif(smartScanFilePath,
                    CameraLocationManager.getInstance(mCameraContext).getCurrentLocation());

            PerformanceLog.log("Capture - SaveSmartScanImage", perfKey.hashCode(), false);

            LastContentData lastContentData = (LastContentData) mEngine.getLastContentData();
            lastContentData.clearPictureData();

            if (!result) {
                Log.e(TAG, "saveSmartScanImage : failed to writing image to file.");
                return false;
            }

            return true;
        }

        /**
         * Reads DATE_TAKEN from the written file's EXIF. If reading throws IOException, dateTaken
         * stays 0, so both date columns become 0. A null stream returns before anything is put,
         * leaving contentValues as it was. DATE_MODIFIED is in seconds: 5250 ms gives 5.
         */
        private void setContentValues(ContentValues contentValues) {
            long dateTaken = 0;
            try (InputStream inputStream = mCameraContext.getApplicationContext()
                    .getContentResolver().openInputStream(mUri)) {
                if (inputStream == null) {
                    Log.e(TAG, "Input stream is null, return.");
                    return;
                }

                // Opening and closing through try-with-resources means each call reads the file
                // once, so updateToDb and this method open mUri twice in a row.
                dateTaken = new ExifInterface(inputStream).getDateTime();
            } catch (IOException e) {
                Log.e(TAG, "updateToDb : Could not read exif tags - " + e);
            }

            contentValues.put("orientation", mOrientation);
            contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);
            contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED,
                    dateTaken / 1000L);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType());
        }

        /**
         * mUri must be set before this runs. It first replaces mOrientation with the EXIF
         * orientation converted to media orientation, where -1 is passed through when the tag is
         * missing. That value later goes into the last content data. A null stream returns here,
         * skipping the database update entirely.
         */
        private void updateToDb(ContentValues contentValues) {
            TraceWrapper.traceBegin("UpdateToDb");
            Object perfKey = new Object();
            PerformanceLog.log("Capture - UpdateToDb", perfKey.hashCode(), true);

            try (InputStream inputStream = mCameraContext.getApplicationContext()
                    .getContentResolver().openInputStream(mUri)) {
                if (inputStream == null) {
                    Log.e(TAG, "Input stream is null, return.");
                    return;
                }

                mOrientation = ExifUtil.convertExifOrientationToMediaOrientation(
                        new ExifInterface(inputStream).getAttributeInt(
                                ExifInterface.TAG_ORIENTATION, -1));
            } catch (IOException e) {
                Log.e(TAG, "updateToDb : Could not read exif tags - " + e);
            }

            setContentValues(contentValues);

            DatabaseUtil.updateToDb(mCameraContext.getApplicationContext(), mUri,
                    mEngine.getLastContentData().getContentSecMpUri(), contentValues);

            PerformanceLog.log("Capture - UpdateToDb", perfKey.hashCode(), false);
            TraceWrapper.traceEnd();
        }

        /**
         * Sends both URIs for every row, but values only for saved shots, so unsaved slots stay
         * null and savedCount tells DatabaseUtil how many have values. Each row is cleared after
         * copying and the list is emptied, so the next burst's first shot rebuilds it.
         */
        private void updateToDbForBurstCapture() {
            TraceWrapper.traceBegin("UpdateToDbForBurstCapture");
            Object perfKey = new Object();
            PerformanceLog.log("Capture - UpdateToDbForBurstCapture", perfKey.hashCode(), true);

            if (!mBurstCaptureDataList.isEmpty()) {
                Pair<Uri, Uri>[] fileUris = new Pair[mBurstCaptureDataList.size()];
                ContentValues[] contentValues = new ContentValues[mBurstCaptureDataList.size()];
                int savedCount = 0;
                for (int i = 0; i < mBurstCaptureDataList.size(); i++) {
                    BurstCaptureData burstCaptureData = mBurstCaptureDataList.get(i);
                    // setUri stored first in mSecUri and second in mUri, so this rebuilds each
                    // pair in the order the insert returned it.
                    fileUris[i] = new Pair<>(burstCaptureData.mSecUri, burstCaptureData.mUri);
                    if (burstCaptureData.mIsSaved) {
                        savedCount++;
                        contentValues[i] = new ContentValues(burstCaptureData.mContentValues);
                    }
                    burstCaptureData.clear();
                }

                DatabaseUtil.updateToDbForBurstCapture(mCameraContext.getApplicationContext(),
                        fileUris, contentValues, savedCount);

                mBurstCaptureDataList.clear();
            }

            mEngine.postToUiThread(new PictureSavingRunnable(this, 3));

            PerformanceLog.log("Capture - UpdateToDbForBurstCapture", perfKey.hashCode(), false);
            TraceWrapper.traceEnd();
        }

        /**
         * Unlike updateToDb, the orientation is not reread from EXIF, so setContentValues stores
         * the orientation captured at submission. SQLiteFullException posts a runnable with code
         * 2. IllegalArgumentException is only logged. The code 1 runnable is posted only when a
         * listener is registered.
         */
        private void updateToDbForRawImage(ContentValues contentValues) {
            TraceWrapper.traceBegin("UpdateToDbForRawImage");
            Object perfKey = new Object();
            PerformanceLog.log("Capture - UpdateToDbForRawImage", perfKey.hashCode(), true);

            setContentValues(contentValues);
            try {
                TraceWrapper.traceBegin("DB update");
                Log.i(TAG, "updateToDbForRawImage : DB update - start");

                DatabaseUtil.updateToDb(mCameraContext.getApplicationContext(), mUri,
                        mEngine.getLastContentData().getRawContentSecMpUri(), contentValues);

                Log.i(TAG, "updateToDbForRawImage : DB update - end");

                if (mDbUpdateCompleteListener != null) {
                    mEngine.postToUiThread(new PictureSavingRunnable(this, 1));
                }
            } catch (SQLiteFullException e) {
                Log.e(TAG, "updateToDbForRawImage : Not enough space in database");
                mEngine.postToUiThread(new PictureSavingRunnable(this, 2));
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "updateToDbForRawImage : ContentResolver update failed");
            } finally {
                PerformanceLog.log("Capture - UpdateToDbForRawImage", perfKey.hashCode(), false);
                TraceWrapper.traceEnd();
            }
        }

        /**
         * Writes the whole current buffer, including any inserted SEF data, through mUri.
         */
        private boolean writeImage() {
            return ImageUtils.writeImageToUri(mContentResolver, mUri, mPicture);
        }

        /**
         * Dispatches by type. BURST returns early, with no broadcast, no last-content update and
         * no per-shot callback. The group-wide update and callbacks come from the
         * BURST_DB_UPDATE_ONLY task.
         */
        @Override
        public void run() {
            boolean result;
            LastContentData contentData = (LastContentData) mEngine.getLastContentData();

            switch (mType) {
                case JPEG:
                case HEIF:
                    // A null buffer means the path-based task: the bytes are already on disk, so
                    // only the row is updated.
                    if (mPicture != null) {
                        result = saveImage();
                    } else {
                        result = true;
                        updateToDb(new ContentValues());
                    }
                    break;
                case BURST:
                    // Only the first shot of a group, with count 1, builds and batch-inserts rows
                    // for the whole group. Later shots reuse those rows.
                    if (mBurstCaptureCount == 1) {
                        initBurstCaptureData();
                        insertToDbForBurstCapture();
                    }
                    insertBurstCaptureDataToSef();
                    saveBurstImageToUri();
                    return;
                case BURST_DB_UPDATE_ONLY:
                    // An empty list, meaning no burst shot ran since the last update, counts as
                    // failure.
                    if (mBurstCaptureDataList.isEmpty()) {
                        result = false;
                    } else {
                        updateToDbForBurstCapture();
                        result = true;
                    }
                    break;
                case RAW:
                    // RAW counts as saved only when saveRawImage returns true.
                    result = saveRawImage();
                    break;
                case GIF:
                    // A GIF is not written here. Only the existing row is updated from the file at
                    // mUri.
                    result = true;
                    updateToDb(new ContentValues());
                    break;
                case SMART_SCAN:
                    result = saveSmartScanImage();
                    break;
                default:
                    result = false;
                    break;
            }

            // The new-picture broadcast is sent only on success, with this task's URI.
            if (result) {
                BroadcastUtil.sendNewPictureBroadcast(mCameraContext.getApplicationContext(), mUri);
            }

            if (!result) {
                // On failure, a runnable with code 0 is posted to the UI thread.
                mEngine.postToUiThread(new PictureSavingRunnable(this, 0));
            } else {
                // On success, the last content data gets the final buffer, path, time, possibly
                // EXIF-updated orientation and burst group id. An EngineTaskRunnable with code 3
                // then carries it to the UI thread.
                contentData.updateLastContentData(mPicture, mFilePath, mDateTaken,
                        mOrientation, Engine.ContentData.Type.IMAGE, mBurstCaptureGroupId);
                mEngine.postToUiThread(new EngineTaskRunnable(3, this, contentData));
            }
        }
    }
}
