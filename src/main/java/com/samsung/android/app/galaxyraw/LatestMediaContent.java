/*
 * Finds the newest photo or video in the sec-media provider and serves its metadata, URIs and
 * thumbnail. A single updater runnable, posted to a caller's Handler by update(), clears the
 * cached fields and then scans a query built by getSqlQueryArgument. In normal mode any row in the
 * selected buckets can win. In secure-camera mode only rows tied to URIs recorded through
 * addSecureContentData can win. updateMediaData copies the winning row into fields that the
 * synchronized getters return. Thumbnails are then loaded from those fields through
 * ContentResolver.loadThumbnail or ImageUtils, so an update has to finish before a thumbnail
 * reflects the current media.
 */
package com.samsung.android.app.galaxyraw;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.LatestMedia;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.StorageUtils;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;
import com.sec.android.app.TraceWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Holds at most one cached media row at a time and implements both the read side (LatestMedia) and
 * the refresh side (LatestMedia.Updater) over the same fields.
 */
public class LatestMediaContent implements LatestMedia, LatestMedia.Updater {
    /**
     * Prefix that getSecureContentDataIdList strips from recorded secure URIs to leave the bare
     * row id used in the "_id IN (...)" query.
     */
    private static final String DB_SEC_MEDIA = "content://secmedia/media/";
    /**
     * Value of the is_cloud column for which getImageThumbnail loads from the sec-media URI
     * instead of the media-provider URI.
     */
    private static final int CLOUD_ONLY = 2;
    /**
     * Newest first, ties broken by higher _id; the scanning loops depend on this descending order
     * to stop early, and the reverse walks (moveToLast/moveToPrevious) rely on it to visit oldest
     * first.
     */
    private static final String DEFAULT_SORT_ORDER = "datetime DESC, _id DESC";
    /**
     * Every column that updateMediaData, getMediaPath and the scan loops read;
     * getColumnIndexOrThrow fails for any column missing here.
     */
    private static final String[] LATEST_SEC_MEDIA_PROJECTION = new String[]{"_id", "is_cloud", "cloud_thumb_path", "_data", "_data_draft", "title", "mime_type", "datetime", "orientation", "width", "height", "burst_group_id", "group_type", "sef_file_type", "best_image", "media_id", "is_trashed"};
    /**
     * Directories relative to a storage root; prefixed with the internal storage path for
     * DEVICE_MEDIA_PATHLIST and with "/storage/<sd uuid>" for the SD card in getSqlQueryArgument.
     */
    private static final List<String> MEDIA_PATH_LIST = new ArrayList<>(Collections.singletonList("/DCIM/Expert RAW"));
    /**
     * A media_id of 0 makes createMediaProviderUri look the file up in MediaStore by its path
     * instead of using the id directly.
     */
    private static final int MEDIA_ID_NOT_SYNCHRONIZED = 0;
    /**
     * sef_file_type value whose thumbnail is decoded from the file path by getPppImageThumbnail
     * rather than loaded through the content resolver.
     */
    private static final int SEF_PPP_DRAFT_IMAGE_TYPE = 2928;
    /**
     * Fallback thumbnail size (512 by 384) used when width or height is unknown; 512 is also the
     * long edge in calculateImageThumbnailSize.
     */
    private static final int THUMBNAIL_HEIGHT = 384;
    private static final int THUMBNAIL_WIDTH = 512;
    private static final String TAG = "LatestMediaContent";
    private static final String EXTERNAL_STORAGE = StorageUtils.getExternalStoragePath();
    /**
     * Computed once at class initialisation, so the storage root is captured at that moment and
     * not re-read on later queries.
     */
    private static final List<String> DEVICE_MEDIA_PATHLIST = MEDIA_PATH_LIST.stream().map(LatestMediaContent::prependExternalStorage).collect(Collectors.toList());
    /**
     * Extra bucket directories added to the default query; null or empty adds nothing; set through
     * updateAllWidgetDirectories.
     */
    private List<String> mAllWidgetDirectories;

    static String prependExternalStorage(String path) {
        return EXTERNAL_STORAGE + path;
    }

    static Uri extractUri(SecureContentData data) {
        return data.mUri;
    }

    /**
     * Bucket ids in the selection are this string form of the hash of the lower-cased path;
     * Locale.ROOT keeps lower-casing independent of the device language.
     */
    static String hashLowerCase(String path) {
        return String.valueOf(path.toLowerCase(Locale.ROOT).hashCode());
    }

    /**
     * Used as the reduce combiner, so a list of hashes becomes "h1, h2, h3" inside the SQL IN
     * clause.
     */
    static String joinCsv(String first, String second) {
        return first + ", " + second;
    }
    /**
     * Lower bound for the datetime filter; 0 (second constructor) drops that bound entirely.
     */
    private final long mAppEntryTimeInMillis;
    /**
     * Together with mGroupType, lets isAvailableUpdateLatestMedia accept a row that is not newer
     * when it belongs to the same burst group as the cached row.
     */
    private String mBurstGroupId;
    private final ContentResolver mContentResolver;
    private long mDateTime;
    private int mGroupType;
    private int mHeight;
    private final LatestMediaUpdaterRunnable mLatestMediaUpdaterRunnable;
    /**
     * -1 means no row has been taken; getType then reports a non-image type, and
     * updateSecureLatestMedia uses it to detect that nothing matched.
     */
    private long mMediaId;
    /**
     * MediaStore-based URI of the cached item, built by createMediaProviderUri; mSecMpUri is the
     * sec-media URI of the same row.
     */
    private Uri mMpUri;
    private String mMimeType;
    private String mPath;

    private static final String DB_DATA_DRAFT = "_data_draft";
    private int mIsCloud;
    private int mOrientation;
    private int mSefFileType;
    private Uri mSecMpUri;
    /**
     * URIs recorded during a secure-camera session; replaced wholesale by
     * updateSecureContentDataList and cleared by updateSecureLatestMedia when nothing in the
     * database matches.
     */
    private ArrayList<SecureContentData> mSecureContentDataList;
    private int mWidth;

    /**
     * Pairs a recorded URI with its burst group id; a positive group id lets
     * updateSecureContentDataList substitute another item of the same group when the recorded row
     * is gone.
     */
    public static class SecureContentData {
        int mBurstGroupId;
        Uri mUri;

        public SecureContentData(Uri content, int burstGroupId) {
            this.mUri = content;
            this.mBurstGroupId = burstGroupId;
        }
    }

    /**
     * One instance per content object, so removeCallbacks in update() can find and drop a pending
     * post of it.
     */
    public class LatestMediaUpdaterRunnable implements Runnable {
        private boolean mIsSecureCamera;
        private boolean mIsRunning = false;
        /**
         * Empty by default, which makes getSqlQueryArgument fall back to the default bucket list.
         */
        private String mCurrentWidgetDirectory = "";

        private LatestMediaUpdaterRunnable() {
        }

        public boolean isRunning() {
            return mIsRunning;
        }

        @Override
        public void run() {
            TraceWrapper.traceBegin("UpdateLatestMedia");
            PerformanceLog.log("Update - UpdateLatestMedia", true);
            try {
                // The flag is set inside try and reset in finally, so isRunning() returns to false
                // even when the query throws.
                mIsRunning = true;
                // Clearing first resets mDateTime to 0, so any dated row counts as newer; if the
                // query finds nothing, mMediaId stays -1 instead of keeping stale data.
                clearLatestMediaData();
                if (mIsSecureCamera) {
                    updateSecureLatestMedia();
                } else {
                    updateLatestMedia(mCurrentWidgetDirectory);
                }
            } finally {
                mIsRunning = false;
            }
            PerformanceLog.log("Update - UpdateLatestMedia", false);
            TraceWrapper.traceEnd();
        }

        public void setCurrentWidgetDirectory(String currentWidgetDirectory) {
            this.mCurrentWidgetDirectory = currentWidgetDirectory;
        }

        public void setSecureCamera(boolean isSecureCamera) {
            this.mIsSecureCamera = isSecureCamera;
        }
    }

    /**
     * The entry time restricts queries to media dated at or after it.
     */
    public LatestMediaContent(ContentResolver resolver, long appEntryTimeInMillis) {
        this.mMediaId = -1;
        this.mBurstGroupId = null;
        this.mPath = null;
        this.mMimeType = null;
        this.mDateTime = 0;
        this.mOrientation = -1;
        this.mWidth = 0;
        this.mHeight = 0;
        this.mSefFileType = -1;
        this.mSecMpUri = null;
        this.mMpUri = null;
        this.mGroupType = -1;
        this.mIsCloud = -1;
        this.mLatestMediaUpdaterRunnable = new LatestMediaUpdaterRunnable();
        this.mSecureContentDataList = new ArrayList();
        this.mContentResolver = resolver;
        this.mAppEntryTimeInMillis = appEntryTimeInMillis;
    }

    /**
     * No entry time is stored, so queries have no lower datetime bound.
     */
    public LatestMediaContent(ContentResolver resolver) {
        this.mMediaId = -1;
        this.mBurstGroupId = null;
        this.mPath = null;
        this.mMimeType = null;
        this.mDateTime = 0;
        this.mOrientation = -1;
        this.mWidth = 0;
        this.mHeight = 0;
        this.mSefFileType = -1;
        this.mSecMpUri = null;
        this.mMpUri = null;
        this.mGroupType = -1;
        this.mIsCloud = -1;
        this.mLatestMediaUpdaterRunnable = new LatestMediaUpdaterRunnable();
        this.mSecureContentDataList = new ArrayList();
        this.mContentResolver = resolver;
        this.mAppEntryTimeInMillis = 0;
    }

    @Override
    public boolean isPppDraftImageType() {
        return this.mSefFileType == SEF_PPP_DRAFT_IMAGE_TYPE;
    }

    @Override
    public synchronized long getDateTime() {
        return this.mDateTime;
    }

    @Override
    public synchronized String getImagePath() {
        return this.mPath;
    }

    /**
     * Returns the sec-media URI; the MediaStore-based URI of the same item comes from getMpUri.
     */
    @Override
    public synchronized Uri getUri() {
        return this.mSecMpUri;
    }

    /**
     * Both a non-image MIME type and the no-row state (mMediaId -1) take the video path.
     */
    @Override
    public Bitmap getThumbnail() {
        if (isImageType()) {
            return getImageThumbnail();
        }
        return getVideoThumbnail();
    }

    /**
     * Builds a new list each call, so callers can iterate it while the internal list is changed;
     * the Uri objects themselves are shared.
     */
    @Override
    public synchronized ArrayList<Uri> getUriListInSecureCamera() {
        ArrayList<Uri> uriList;
        uriList = new ArrayList();
        Iterator it = this.mSecureContentDataList.iterator();
        while (it.hasNext()) {
            uriList.add(((SecureContentData) it.next()).mUri);
        }
        return uriList;
    }

    @Override
    public synchronized int getOrientation() {
        return this.mOrientation;
    }

    @Override
    public synchronized boolean isImageType() {
        return getType() == 0;
    }

    /**
     * Queries synchronously on the calling thread for one directory without clearing the cached
     * fields first, so only a row newer than the cached date time, or one in the cached burst
     * group, replaces them.
     */
    @Override
    public synchronized Bitmap getWidgetThumbnail(Context context, String res) {
        updateLatestMedia(res);
        if (isImageType()) {
            return ImageUtils.getWidgetThumbnailBitmapFromFile(context, this.mPath, this.mWidth, this.mHeight, this.mOrientation);
        }
        return getVideoThumbnail();
    }

    @Override
    public synchronized void clearSecureContentDataList() {
        this.mSecureContentDataList.clear();
    }

    @Override
    public synchronized boolean isLatestMediaUpdated(Handler handler) {
        // True only when the runnable is neither queued on this handler nor executing; a post to a
        // different handler is not seen here.
        return !handler.hasCallbacks(this.mLatestMediaUpdaterRunnable) && !this.mLatestMediaUpdaterRunnable.isRunning();
    }

    @Override
    public synchronized boolean isLatestMediaUpdaterRunning() {
        return this.mLatestMediaUpdaterRunnable.isRunning();
    }

    @Override
    public synchronized Uri getMpUri() {
        return this.mMpUri;
    }

    @Override
    public synchronized void update(boolean isSecureCamera, Handler handler) {
        // Drops a pending post so at most one instance is queued on this handler; the secure flag
        // set next applies to that single run.
        if (handler.hasCallbacks(this.mLatestMediaUpdaterRunnable)) {
            handler.removeCallbacks(this.mLatestMediaUpdaterRunnable);
        }
        this.mLatestMediaUpdaterRunnable.setSecureCamera(isSecureCamera);
        handler.post(this.mLatestMediaUpdaterRunnable);
    }

    @Override
    public synchronized void addSecureContentData(Uri content, int burstGroupId) {
        // Appended without a duplicate check; the same URI may be recorded twice.
        this.mSecureContentDataList.add(new SecureContentData(content, burstGroupId));
    }

    /**
     * Snapshots the recorded entries, reloads those still in the database into
     * mSecureContentDataList, and then rebuilds the list from the snapshot in its original order.
     * A missing entry is either replaced by another item of its burst group or dropped.
     */
    @Override
    public synchronized void updateSecureContentDataList() {
        ArrayList<SecureContentData> mTempSecureContentDataList = (ArrayList) this.mSecureContentDataList.clone();
        ArrayList<String> idList = getSecureContentDataIdList();
        Uri secMedia = ImageUtils.DB_SEC_MEDIA_URI;
        String[] projection = new String[]{"_id", "burst_group_id"};
        // With an empty id list the clause is "_id IN ()"; whether that yields no rows or throws,
        // the list stays empty and only the burst-group fallback can keep entries.
        String selection = "_id IN (" + TextUtils.join(", ", idList) + ")";
        // Cleared before the query so the list temporarily holds only database-confirmed rows,
        // which isExistUriInSecureContentDataList then uses as its lookup.
        clearSecureContentDataList();
        try (Cursor cursor = this.mContentResolver.query(secMedia, projection, selection, null, DEFAULT_SORT_ORDER)) {
            if (cursor != null) {
                // Walks from the last row backwards, so with DESC order rows are added oldest
                // first: dates 30, 20, 10 are added as 10, 20, 30. An empty cursor gives a count
                // of 0 and the loop body never runs.
                cursor.moveToLast();
                for (int contentQueriedFromDb = cursor.getCount(); contentQueriedFromDb > 0; contentQueriedFromDb--) {
                    int burstGroupId = cursor.getInt(cursor.getColumnIndexOrThrow("burst_group_id"));
                    this.mSecureContentDataList.add(new SecureContentData(ContentUris.withAppendedId(ImageUtils.DB_SEC_MEDIA_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), burstGroupId));
                    cursor.moveToPrevious();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "updateSecureContentDataList failed");
        }
        // Entries not found and with burst group id 0 or less are dropped; a burst fallback that
        // returns null is also dropped.
        ArrayList<SecureContentData> result = new ArrayList();
        Iterator it = mTempSecureContentDataList.iterator();
        while (it.hasNext()) {
            SecureContentData secureContent = (SecureContentData) it.next();
            if (isExistUriInSecureContentDataList(secureContent.mUri)) {
                result.add(secureContent);
            } else if (secureContent.mBurstGroupId > 0) {
                // The stored item is gone; fall back to another image of the same burst group
                Uri newUri = getUriFromBurstGroupId(secureContent.mBurstGroupId);
                if (newUri != null) {
                    result.add(new SecureContentData(newUri, secureContent.mBurstGroupId));
                }
            }
        }
        this.mSecureContentDataList = (ArrayList) result.clone();
    }

    @Override
    public void updateLatestMedia(String res) {
        // Uses the Bundle-based query overload, so the selection, sort order and limit all travel
        // in the query arguments.
        try (Cursor cursor = this.mContentResolver.query(ImageUtils.DB_SEC_MEDIA_URI, LATEST_SEC_MEDIA_PROJECTION, getSqlQueryArgument(res), null)) {
            if (cursor == null) {
                Log.w(TAG, "updateLatestMedia : returned because cursor is null");
                return;
            }
            // An empty result leaves the cached fields untouched, which after a clear means no
            // media.
            if (cursor.getCount() > 0) {
                Log.v(TAG, "updateLatestMedia : cursor.getCount() = " + cursor.getCount());
                cursor.moveToFirst();
                int bestImage = -1;
                String cursorBurstGroupId = null;
                do {
                    long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("datetime"));
                    cursorBurstGroupId = cursor.getString(cursor.getColumnIndexOrThrow("burst_group_id"));
                    if (isAvailableUpdateLatestMedia(dateTime, cursorBurstGroupId)) {
                        updateMediaData(cursor, dateTime, cursorBurstGroupId);
                        bestImage = cursor.getInt(cursor.getColumnIndexOrThrow("best_image"));
                        if (bestImage == 1) {
                            break;
                        }
                    } else if (dateTime < this.mDateTime) {
                        break;
                    }
                } while (cursor.moveToNext());
                Log.d(TAG, "updateLatestMedia : founds image. mediaId = " + this.mMediaId + ", burstGroupId = " + cursorBurstGroupId + ", groupType = " + this.mGroupType + ", dateTime = " + this.mDateTime + ", bestImage = " + bestImage + ", mimeType = " + getMimeType());
                return;
            }
            Log.w(TAG, "updateLatestMedia : returned because there is no media content in DB");
        } catch (RuntimeException e) {
            Log.e(TAG, "updateLatestMedia : cursor failed");
        }
    }

    @Override
    public boolean isCameraBucketEmpty(String cameraBucketName) {
        // The limit parameter asks the provider for one row, since only emptiness matters.
        Uri queryLimitOne = ImageUtils.DB_SEC_MEDIA_URI.buildUpon().appendQueryParameter("limit", "1").build();
        // The bucket id is the hash of the lower-cased name, lower-cased here with Locale.US; a
        // null cursor is reported as empty, while exceptions from the query propagate to the
        // caller.
        try (Cursor cursor = this.mContentResolver.query(queryLimitOne, new String[]{"_id"}, "bucket_id = ?", new String[]{String.valueOf(cameraBucketName.toLowerCase(Locale.US).hashCode())}, null)) {
            if (cursor == null) {
                Log.w(TAG, "isCameraBucketEmpty : return because cursor is null");
                return true;
            } else if (cursor.getCount() == 0) {
                Log.w(TAG, "isCameraBucketEmpty : return because the numbers of rows in the cursor is 0");
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean isAvailableUpdateLatestMedia(long dateTime, String burstGroupId) {
        // Group types 1 and 3 with an equal burst group id pass regardless of date; a null cached
        // burst group id never matches.
        return dateTime > this.mDateTime || ((this.mGroupType == 1 || this.mGroupType == 3) && this.mBurstGroupId != null && this.mBurstGroupId.equals(burstGroupId));
    }

    @Override
    public Bitmap getImageThumbnail(Uri uri) {
        try (Cursor cur = this.mContentResolver.query(uri, new String[]{"width", "height", "mime_type", "orientation"}, null, null, null)) {
            if (cur != null && cur.moveToFirst()) {
                int width = cur.getInt(cur.getColumnIndexOrThrow("width"));
                int height = cur.getInt(cur.getColumnIndexOrThrow("height"));
                int orientation = cur.getInt(cur.getColumnIndexOrThrow("orientation"));
                String mimeType = cur.getString(cur.getColumnIndexOrThrow("mime_type"));
                try {
                    // The size passed in is oriented by the cached mOrientation through
                    // isPortrait, not by the orientation read from this row.
                    Bitmap imageThumb = this.mContentResolver.loadThumbnail(uri, calculateImageThumbnailSize(width, height), null);
                    if (isNeedToRotateImageThumbnail(mimeType)) {
                        return ImageUtils.getRotatedBitmap(imageThumb, orientation);
                    }
                    return imageThumb;
                } catch (IOException e) {
                    Log.e(TAG, "getImageThumbnail IOException");
                    return null;
                } catch (ArithmeticException e) {
                    Log.e(TAG, "getImageThumbnail ArithmeticException");
                    return null;
                }
            }
        }
        Log.e(TAG, "getImageThumbnail: Invalid uri");
        return null;
    }

    /**
     * Chooses the source by cached state: draft-type files decode from the path, cloud-only rows
     * load from the sec-media URI, and all others load from the MediaStore-based URI.
     */
    private Bitmap getImageThumbnail() {
        if (this.mSefFileType == SEF_PPP_DRAFT_IMAGE_TYPE) {
            return getPppImageThumbnail();
        }
        try {
            Uri imageContentUri;
            Size thumbSize = calculateImageThumbnailSize(this.mWidth, this.mHeight);
            if (this.mIsCloud == CLOUD_ONLY) {
                imageContentUri = this.mSecMpUri;
            } else {
                imageContentUri = this.mMpUri;
            }
            if (imageContentUri == null) {
                Log.e(TAG, "getImageThumbnail : uri is NULL mIsCloud : " + this.mIsCloud);
                return null;
            }
            Bitmap thumbnail = this.mContentResolver.loadThumbnail(imageContentUri, thumbSize, null);
            if (isNeedToRotateImageThumbnail(getMimeType())) {
                return ImageUtils.getRotatedBitmap(thumbnail, this.mOrientation);
            }
            return thumbnail;
        } catch (IOException e) {
            Log.e(TAG, "getImageThumbnail IOException");
            return null;
        } catch (ArithmeticException e) {
            Log.e(TAG, "getImageThumbnail ArithmeticException");
            return null;
        }
    }

    /**
     * Decodes at the fixed 512 by 384 size instead of a size derived from the image dimensions.
     */
    private Bitmap getPppImageThumbnail() {
        String path = this.mPath;
        if (path != null) {
            // Draft paths carry a marker that has to be stripped before decoding
            return ImageUtils.makeBitmap(path.replace("!@#$%^", ""), THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT, this.mOrientation);
        }
        Log.e(TAG, "getPppImageThumbnail : mPath is NULL");
        return null;
    }

    /**
     * When media_id is 0, looks the file up by its _data path in the MediaStore image table (for
     * "image/" types) or the video table (anything else, including a null MIME type). Example:
     * media_id 0 and an image path matched at row 42 gives DB_MEDIA_URI/42. If nothing matches, or
     * the lookup throws, the result is DB_MEDIA_URI/0.
     */
    private Uri createMediaProviderUri(long mediaId, String mimeType, String path) {
        if (mediaId == MEDIA_ID_NOT_SYNCHRONIZED) {
            try {
                Uri mediaUri;
                if (mimeType == null || !mimeType.startsWith("image/")) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                try (Cursor mpCursor = this.mContentResolver.query(mediaUri, new String[]{"_id"}, "_data=?", new String[]{path}, null)) {
                    if (mpCursor != null && mpCursor.moveToFirst()) {
                        // Column 0 is the only projected column, _id.
                        long providerMediaId = mpCursor.getLong(0);
                        Log.v(TAG, "createMpUri: mediaId=0->" + providerMediaId);
                        return ContentUris.withAppendedId(ImageUtils.DB_MEDIA_URI, providerMediaId);
                    }
                    Log.w(TAG, "createMpUri: mpCursor=nullOrEmpty");
                }
            } catch (Exception e) {
                Log.w(TAG, "createMpUri: Exception " + e.getMessage());
            }
        }
        return ContentUris.withAppendedId(ImageUtils.DB_MEDIA_URI, mediaId);
    }

    /**
     * mBurstGroupId, mGroupType and mIsCloud are not reset here; updateMediaData overwrites them
     * whenever a row is taken.
     */
    private void clearLatestMediaData() {
        this.mMediaId = -1;
        this.mPath = null;
        this.mMimeType = null;
        this.mDateTime = 0;
        this.mOrientation = -1;
        this.mWidth = 0;
        this.mHeight = 0;
        this.mSecMpUri = null;
        this.mMpUri = null;
        this.mSefFileType = -1;
    }

    /**
     * Same newest-first scan as updateLatestMedia over the default buckets, but rows must first
     * pass isAvailableUpdateSecureCameraLatestMedia. Rows titled with "_saved" are skipped even
     * when otherwise acceptable.
     */
    private void updateSecureLatestMedia() {
        try {
            Log.v(TAG, "updateSecureLatestMedia : query start time " + System.currentTimeMillis());
            try (Cursor cursor = this.mContentResolver.query(ImageUtils.DB_SEC_MEDIA_URI, LATEST_SEC_MEDIA_PROJECTION, getSqlQueryArgument(null), null)) {
                if (cursor == null) {
                    Log.w(TAG, "updateSecureLatestMedia : cursor is null");
                    return;
                } else if (cursor.getCount() > 0) {
                    Log.v(TAG, "updateSecureLatestMedia : query end time " + System.currentTimeMillis() + " cursor.getCount() = " + cursor.getCount());
                    cursor.moveToFirst();
                    int bestImage = -1;
                    String burstGroupId = null;
                    // Only the moveToNext branch continues; every other path reaches the break at
                    // the bottom, so the loop ends at the first row failing the secure check.
                    while (true) {
                        if (isAvailableUpdateSecureCameraLatestMedia(cursor)) {
                            long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("datetime"));
                            burstGroupId = cursor.getString(cursor.getColumnIndexOrThrow("burst_group_id"));
                            if (isAvailableUpdateLatestMedia(dateTime, burstGroupId)) {
                                String cursorTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                                // Skipped rows neither update the fields nor stop the scan.
                                if (cursorTitle != null && cursorTitle.contains("_saved")) {
                                    Log.d(TAG, "updateSecureLatestMedia : ignore burst saved image from gallery");
                                } else {
                                    updateMediaData(cursor, dateTime, burstGroupId);
                                    bestImage = cursor.getInt(cursor.getColumnIndexOrThrow("best_image"));
                                    if (bestImage == 1) {
                                        break;
                                    }
                                }
                            } else if (dateTime < this.mDateTime) {
                                break;
                            }
                            if (cursor.moveToNext()) {
                                continue;
                            }
                        } else if (this.mMediaId == -1) {
                            List<Uri> uris = this.mSecureContentDataList.stream().map(LatestMediaContent::extractUri).limit(10).collect(Collectors.toList());
                            clearSecureContentDataList();
                            long mediaId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                            long datetime = cursor.getLong(cursor.getColumnIndexOrThrow("datetime"));
                            Log.w(TAG, "updateSecureLatestMedia : cannot find [" + mediaId + "," + datetime + "] in " + uris);
                        }
                        break;
                    }
                    Log.d(TAG, "updateSecureLatestMedia : founds image. mediaId = " + this.mMediaId + ", burstGroupId = " + burstGroupId + ", groupType = " + this.mGroupType + ", dateTime = " + this.mDateTime + ", bestImage = " + bestImage);
                } else {
                    clearSecureContentDataList();
                    Log.w(TAG, "updateSecureLatestMedia : there is no media content in DB");
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "updateSecureLatestMedia : cursor failed");
        }
    }

    private boolean isAvailableUpdateSecureCameraLatestMedia(Cursor cursor) {
        // A row qualifies if its id was recorded, or, while anything is recorded, if it is a
        // burst, DNG or "_saved" row.
        return containsUriListInSecureCamera(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))) || (!this.mSecureContentDataList.isEmpty() && isMultipleSavedImagesForSecureCamera(cursor));
    }

    /**
     * Also serves non-image rows and the no-row state; the file path takes precedence over the
     * sec-media URI, and with neither it returns null.
     */
    private Bitmap getVideoThumbnail() {
        Size videoThumbSize;
        // Zero width or height uses the fixed 512 by 384 fallback instead of an aspect-based size.
        if (this.mWidth == 0 || this.mHeight == 0) {
            videoThumbSize = SizeFactory.create(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
        } else {
            videoThumbSize = ImageUtils.getThumbnailSize(this.mWidth, this.mHeight, ((float) this.mWidth) / ((float) this.mHeight));
        }
        if (this.mPath != null) {
            return ImageUtils.getVideoThumbnail(this.mPath, videoThumbSize.getWidth(), videoThumbSize.getHeight(), this.mOrientation);
        }
        if (this.mSecMpUri != null) {
            try {
                return this.mContentResolver.loadThumbnail(this.mSecMpUri, videoThumbSize, null);
            } catch (IOException e) {
                Log.e(TAG, "getVideoThumbnail IOException");
                return null;
            } catch (ArithmeticException e) {
                Log.e(TAG, "getVideoThumbnail ArithmeticException");
                return null;
            }
        }
        Log.e(TAG, "getVideoThumbnail : uri is NULL");
        return null;
    }

    /**
     * Scales the short edge against a 512 long edge and rounds down to even. Example: 4000 by 2250
     * gives 2250*512/4000 = 288, so 512 by 288 or 288 by 512. For 999 by 100, 51200/999 truncates
     * to 51, which is odd and becomes 50.
     */
    private Size calculateImageThumbnailSize(int width, int height) {
        if (width == 0 || height == 0) {
            return SizeFactory.create(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
        }
        int textureLength = (Math.min(width, height) * THUMBNAIL_WIDTH) / Math.max(width, height);
        if (textureLength % 2 != 0) {
            textureLength--;
        }
        // Orientation 0 or 180 puts 512 in width; 90, 270 or the unset -1 puts 512 in height.
        if (isPortrait()) {
            return SizeFactory.create(THUMBNAIL_WIDTH, textureLength);
        }
        return SizeFactory.create(textureLength, THUMBNAIL_WIDTH);
    }

    private boolean isPortrait() {
        return this.mOrientation == 0 || this.mOrientation == 180;
    }

    /**
     * Only DNG MIME types are rotated, and never when the platform feature flag is on.
     */
    private boolean isNeedToRotateImageThumbnail(String mimeType) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PRO_RAW_ONLY_PICTURE_FORMAT)) {
            return false;
        }
        return "image/x-adobe-dng".equals(mimeType);
    }

    /**
     * Matches by the trailing path segment as a string, so URIs from different authorities with
     * the same trailing id count as equal.
     */
    private boolean isExistUriInSecureContentDataList(Uri uri) {
        String mediaId = getMediaIdFromUri(uri);
        Iterator it = this.mSecureContentDataList.iterator();
        while (it.hasNext()) {
            if (mediaId.compareTo(getMediaIdFromUri(((SecureContentData) it.next()).mUri)) == 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isMultipleSavedImagesForSecureCamera(Cursor cursor) {
        // Any non-null burst group id qualifies, even an empty string.
        if (cursor.getString(cursor.getColumnIndexOrThrow("burst_group_id")) != null) {
            return true;
        }
        if ("image/x-adobe-dng".equals(cursor.getString(cursor.getColumnIndexOrThrow("mime_type")))) {
            return true;
        }
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        if (title == null || !title.contains("_saved")) {
            return false;
        }
        return true;
    }

    /**
     * Copies the current cursor row into the cached fields; createMediaProviderUri may run a
     * second query when media_id is 0.
     */
    private void updateMediaData(Cursor cursor, long dateTime, String burstGroupId) {
        Log.i(TAG, "updateMediaData - start");
        this.mMediaId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        this.mPath = getMediaPath(cursor);
        this.mMimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
        this.mDateTime = dateTime;
        this.mOrientation = cursor.getInt(cursor.getColumnIndexOrThrow("orientation"));
        this.mWidth = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
        this.mHeight = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
        this.mSefFileType = cursor.getInt(cursor.getColumnIndexOrThrow("sef_file_type"));
        this.mSecMpUri = ContentUris.withAppendedId(ImageUtils.DB_SEC_MEDIA_URI, this.mMediaId);
        this.mMpUri = createMediaProviderUri(cursor.getLong(cursor.getColumnIndexOrThrow("media_id")), this.mMimeType, this.mPath);
        this.mIsCloud = cursor.getInt(cursor.getColumnIndexOrThrow("is_cloud"));
        this.mBurstGroupId = burstGroupId;
        this.mGroupType = cursor.getInt(cursor.getColumnIndexOrThrow("group_type"));
        Log.i(TAG, "updateMediaData - end");
    }

    private ArrayList<String> getSecureContentDataIdList() {
        ArrayList<String> idList = new ArrayList();
        // getUriListInSecureCamera is synchronized; callers already hold this object's lock, and
        // Java locks are reentrant.
        Iterator it = getUriListInSecureCamera().iterator();
        while (it.hasNext()) {
            Uri uri = (Uri) it.next();
            if (uri.toString().contains(DB_SEC_MEDIA)) {
                idList.add(uri.toString().replace(DB_SEC_MEDIA, ""));
            }
            if (StorageUtils.isExternalSdStorageMounted()) {
                Uri exImageMedia = StorageUtils.getContentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
                Uri exVideoMedia = StorageUtils.getContentUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1);
                if (uri.toString().contains(exImageMedia.toString())) {
                    idList.add(uri.toString().replace(exImageMedia + "/", ""));
                } else if (uri.toString().contains(exVideoMedia.toString())) {
                    idList.add(uri.toString().replace(exVideoMedia + "/", ""));
                }
            }
        }
        return idList;
    }

    private String getMediaIdFromUri(Uri uri) {
        return uri.toString().substring(uri.toString().lastIndexOf("/") + 1);
    }

    private synchronized long getId() {
        return this.mMediaId;
    }

    /**
     * Returns the sec-media URI of one row in the burst group, or null when none exists or the
     * query fails.
     */
    private Uri getUriFromBurstGroupId(int burstGroupId) {
        Uri uri = null;
        Uri secureCameraUri = ImageUtils.DB_SEC_MEDIA_URI;
        String[] mediaIdProjection = new String[]{"_id"};
        String[] mediaIdQueryParams = new String[]{Integer.toString(burstGroupId)};
        try (Cursor cursor = this.mContentResolver.query(secureCameraUri, mediaIdProjection, "burst_group_id = ?", mediaIdQueryParams, DEFAULT_SORT_ORDER)) {
            if (cursor == null) {
                Log.w(TAG, "getUriFromBurstGroupId : cursor is null");
            } else {
                // With DESC order the last row is the oldest, lowest-id member of the group; on an
                // empty cursor moveToLast returns false, and the count check below handles that
                // case.
                cursor.moveToLast();
                if (cursor.getCount() != 0) {
                    long mediaId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    uri = ContentUris.withAppendedId(secureCameraUri, mediaId);
                } else {
                    Log.d(TAG, "getUriFromBurstGroupId : there is no media content in DB with burstGroupId = " + burstGroupId);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getUriFromBurstGroupId failed");
        }
        return uri;
    }

    /**
     * Compares the decimal form of the id with each recorded URI's trailing segment.
     */
    private boolean containsUriListInSecureCamera(long mediaId) {
        Iterator it = this.mSecureContentDataList.iterator();
        while (it.hasNext()) {
            if (getMediaIdFromUri(((SecureContentData) it.next()).mUri).equals(String.valueOf(mediaId))) {
                Log.i(TAG, "containsUriListInSecureCamera : found id " + mediaId);
                return true;
            }
        }
        Log.i(TAG, "containsUriListInSecureCamera : cannot find id " + mediaId);
        return false;
    }

    private String getMediaPath(Cursor cursor) {
        // A non-empty draft path takes precedence; otherwise the regular _data path is used, which
        // may itself be null.
        String path = cursor.getString(cursor.getColumnIndexOrThrow(DB_DATA_DRAFT));
        if (path == null || path.length() <= 0) {
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        }
        return path;
    }

    private synchronized String getMimeType() {
        return this.mMimeType;
    }

    /**
     * 0 means an image row; 1 covers video, null MIME type and the no-row state alike.
     */
    private synchronized int getType() {
        if (getId() != -1) {
            String _mimeType = getMimeType();
            if (_mimeType == null) {
                return 1;
            }
            if (_mimeType.startsWith("image/")) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Builds query arguments limited to rows dated up to now (and from the app entry time when
     * set), not hidden, not trashed, with media_type 1 or 3, and in the chosen buckets. Results
     * are sorted newest first and capped at 100 rows.
     */
    private Bundle getSqlQueryArgument(String widgetDirectory) {
        long current = System.currentTimeMillis();
        // Null when no SD card is mounted; it is only read below under the same mounted check.
        String sdCardVolumeUuid = StorageUtils.isExternalSdStorageMounted() ? StorageUtils.getSdCardStorageVolumeFsUuid() : null;
        Bundle queryArgs = new Bundle();
        String DB_SQL_AND = " AND ";
        String selection = "(datetime <= " + current + ")";
        if (this.mAppEntryTimeInMillis > 0) {
            selection = selection + DB_SQL_AND + "(datetime >= " + this.mAppEntryTimeInMillis + ")";
        }
        selection = (((selection + " AND (is_hide != 1 OR is_hide is NULL)") + " AND (is_trashed != 1 OR is_trashed is NULL)") + " AND media_type IN (1, 3)") + " AND bucket_id IN (";
        // A bucket id is the hash code of the lower-cased directory path
        if (TextUtils.isEmpty(widgetDirectory)) {
            // orElse("") keeps the clause syntactically open when the list is empty, though the
            // device list always has one entry here.
            selection = selection + DEVICE_MEDIA_PATHLIST.stream().map(LatestMediaContent::hashLowerCase).reduce(LatestMediaContent::joinCsv).orElse("");
            if (StorageUtils.isExternalSdStorageMounted()) {
                // Builds paths such as "/storage/<uuid>/DCIM/Expert RAW" for the mounted SD
                // volume.
                List<String> sdCardPathList = MEDIA_PATH_LIST.stream().map(path -> "/storage/" + sdCardVolumeUuid + path).collect(Collectors.toList());
                selection = selection + ", " + sdCardPathList.stream().map(LatestMediaContent::hashLowerCase).reduce(LatestMediaContent::joinCsv).orElse("");
            }
            if (this.mAllWidgetDirectories != null && this.mAllWidgetDirectories.size() > 0) {
                selection = selection + ", " + this.mAllWidgetDirectories.stream().map(LatestMediaContent::hashLowerCase).reduce(LatestMediaContent::joinCsv).orElse("");
            }
        } else {
            // A widget directory replaces all default buckets with its single hash.
            selection = selection + widgetDirectory.toLowerCase(Locale.ROOT).hashCode();
        }
        // These keys are the string values of ContentResolver's QUERY_ARG_SQL_SELECTION,
        // QUERY_ARG_SQL_SORT_ORDER and QUERY_ARG_SQL_LIMIT.
        queryArgs.putString("android:query-arg-sql-selection", selection + ")");
        queryArgs.putString("android:query-arg-sql-sort-order", DEFAULT_SORT_ORDER);
        queryArgs.putString("android:query-arg-sql-limit", "100");
        Log.v(TAG, "getSqlQueryArgument : datetime " + current);
        return queryArgs;
    }

    @Override
    public synchronized void updateCurrentWidgetDirectory(String widgetDirectory) {
        // Takes effect on the next run of the updater and only in non-secure mode; a pending post
        // is not re-posted.
        this.mLatestMediaUpdaterRunnable.setCurrentWidgetDirectory(widgetDirectory);
    }

    @Override
    public void updateAllWidgetDirectories(List<String> allWidgetDirectories) {
        // Stores the caller's list reference as given, outside the object's lock; later changes to
        // that list affect subsequent queries.
        this.mAllWidgetDirectories = allWidgetDirectories;
    }
}
