/*
 * Static helpers that turn rows of the DB_SEC_MEDIA content URI into RecentMedia objects.
 * loadGroupItem, loadItemFromSecMp and loadSingleItem query through the ContentResolver and move
 * to the first row. They then build a RecentMediaItem from four row readers: getSourceInfo for
 * ids, types and path, getResourceInfo for size and orientation, getTimeInfo for dates, and
 * getFileType for the category. Rows in a burst group are expanded by loadGroupItem into one
 * representative item that carries every group row as family items. The row readers expect a
 * cursor already positioned on a row, and the loaders log a RuntimeException and return null.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;

import androidx.exifinterface.media.ExifInterface;

import app.camera.data.MediaSourceInfo;
import app.camera.data.MediaTimeInfo;
import app.camera.data.PreviewResourceInfo;
import app.camera.data.RecentMediaItem;
import app.camera.data.TripleId;

import com.samsung.android.app.galaxyraw.interfaces.FileType;
import com.samsung.android.app.galaxyraw.interfaces.MediaConstants;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.util.MediaUtil;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

class MediaItemLoaderUtil {
    private static final String TAG = "MediaItemLoaderUtil";

    /**
     * Private so the class only holds static methods.
     */
    private MediaItemLoaderUtil() {
    }

    /**
     * Reads burst_group_id as text and parses it. A null column gives -1, which loadItemFromCursor
     * treats as not grouped, while non-numeric text throws NumberFormatException from
     * Integer.parseInt.
     */
    public static int getBurstGroupId(Cursor cursor) {
        return Optional.ofNullable(cursor.getString(cursor.getColumnIndexOrThrow("burst_group_id")))
                .map(Integer::parseInt)
                .orElse(-1);
    }

    /**
     * Group type is checked before the MIME type, so a DNG row with group type 1 is still
     * BURST_SHOT. Only an ungrouped image whose MIME type is exactly image/x-adobe-dng becomes
     * IMAGE_RAW, and every other row falls back to IMAGE.
     */
    private static FileType getFileType(long dbId, String mimeType, int groupType) {
        if (groupType == 1) {
            return FileType.BURST_SHOT;
        } else if (groupType == 3) {
            return FileType.SINGLE_TAKE_IMAGE;
        } else if (MediaUtil.isImageType(dbId, mimeType) && "image/x-adobe-dng".equals(mimeType)) {
            return FileType.IMAGE_RAW;
        }
        return FileType.IMAGE;
    }

    /**
     * Returns an open cursor that the caller owns and must close.
     */
    public static Cursor getMediaItemCursor(Context context, long dbId) {
        return context.getContentResolver().query(MediaUtil.DB_SEC_MEDIA, MediaUtil.BURST_GROUP_PROJECTION_ALL,
                MediaUtil.getMediaItemCursor(dbId), null);
    }

    /**
     * Prefers _data_draft when it is non-empty and otherwise uses _data; getSourceInfo applies the
     * same rule inline.
     */
    private static String getMediaPath(Cursor cursor) {
        String dataDraft = cursor.getString(cursor.getColumnIndexOrThrow("_data_draft"));
        if (dataDraft != null && dataDraft.length() > 0) {
            return dataDraft;
        }
        return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
    }

    public static long getMpId(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndexOrThrow("media_id"));
    }

    public static long getSecMpId(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    }

    /**
     * Passes no bitmap, so when the row lacks a positive width and height the size is read from
     * the file's EXIF data.
     */
    private static RecentMedia.ResourceInfo getResourceInfo(Context context, Cursor cursor,
            RecentMedia.SourceInfo sourceInfo) {
        return getResourceInfo(context, cursor, sourceInfo, null);
    }

    private static RecentMedia.ResourceInfo getResourceInfo(Context context, Cursor cursor,
            RecentMedia.SourceInfo sourceInfo, Bitmap bitmap) {
        int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
        int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
        int orientation = cursor.getInt(cursor.getColumnIndexOrThrow("orientation"));
        Size size;
        // Both stored dimensions must be positive to be used; for example width 4000 with height 0
        // sends the lookup to the bitmap or EXIF fallback.
        if (width > 0 && height > 0) {
            size = SizeFactory.create(width, height);
        } else {
            size = getSizeFromThumbnailOrExif(bitmap, orientation, sourceInfo.getFilePath());
        }
        return new PreviewResourceInfo(size, orientation, bitmap);
    }

    private static Size getSizeFromThumbnailOrExif(Bitmap bitmap, int orientation, String filePath) {
        int width = 0;
        int height = 0;
        // With no usable bitmap, the size comes from TAG_IMAGE_WIDTH and TAG_IMAGE_LENGTH of the
        // file. A missing tag reads as 0, and an IOException is logged and leaves a 0 by 0 size.
        if (bitmap == null || bitmap.isRecycled()) {
            try {
                final ExifInterface exifInterface = new ExifInterface(filePath);
                width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
                height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            } catch (IOException e) {
                Log.w(TAG, "getSizeFromThumbnailOrExif :  " + e);
            }
        } else {
            // Orientation 0 or 180 keeps the bitmap's dimensions and any other value swaps them,
            // so a 400 by 300 bitmap at orientation 90 yields a 300 by 400 size.
            if (orientation == 0 || orientation == 180) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            } else {
                width = bitmap.getHeight();
                height = bitmap.getWidth();
            }
        }
        return SizeFactory.create(width, height);
    }

    /**
     * Reads the current row only; burstGroupId and groupItemsCount are supplied by the caller
     * rather than read from the row.
     */
    private static RecentMedia.SourceInfo getSourceInfo(Cursor cursor, int burstGroupId, int groupItemsCount) {
        long dbId = getMpId(cursor);
        long secDbId = getSecMpId(cursor);
        int mediaType = cursor.getInt(cursor.getColumnIndexOrThrow("media_type"));
        final String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
        final int groupType = cursor.getInt(cursor.getColumnIndexOrThrow("group_type"));
        final int fileType = cursor.getInt(cursor.getColumnIndexOrThrow("sef_file_type"));
        String filePath;
        final String dataDraft = cursor.getString(cursor.getColumnIndexOrThrow("_data_draft"));
        // TextUtils.isEmpty covers both null and empty, so either falls back to _data.
        if (TextUtils.isEmpty(dataDraft)) {
            filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } else {
            filePath = dataDraft;
        }
        int isFavorite = cursor.getInt(cursor.getColumnIndexOrThrow("is_favorite"));
        return new MediaSourceInfo(secDbId, dbId, mediaType, mimeType, groupType, fileType, filePath,
                burstGroupId, groupItemsCount, isFavorite);
    }

    private static RecentMedia.TimeInfo getTimeInfo(Cursor cursor) {
        // datetime becomes the taken time and date_modified the modified time, both copied as raw
        // longs.
        long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("datetime"));
        long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
        return new MediaTimeInfo(dateTaken, dateModified);
    }

    /**
     * Queries every row of one burst group and builds an item for each. It returns the
     * representative item with all rows, itself included, attached as family items, or null when
     * the query yields no rows or throws a RuntimeException.
     */
    public static RecentMedia loadGroupItem(Context context, final int burstGroupId) {
        String selection = MediaUtil.getCommonSqlSelectionString()
                + " AND burst_group_id = " + burstGroupId;
        RecentMedia result = null;

        try {
            RecentMediaItem representativeRecentMedia = null;
            try (Cursor cursor = context.getContentResolver()
                    .query(MediaUtil.DB_SEC_MEDIA, MediaUtil.BURST_GROUP_PROJECTION_ALL, selection, null, null);) {
                if (cursor == null || !cursor.moveToFirst()) {
                    Log.w(TAG, "loadGroupItem : cursor is null or empty");
                } else {
                    final ArrayList<RecentMedia> recentMedias = new ArrayList<>();
                    do {
                        // Every row receives the total row count as its group size, for example 5
                        // for each row of a five-row group.
                        final int groupCount = cursor.getCount();
                        final RecentMedia.SourceInfo sourceInfo = getSourceInfo(cursor, burstGroupId, groupCount);
                        final RecentMedia.ResourceInfo resourceInfo = getResourceInfo(context, cursor, sourceInfo);
                        final RecentMedia.TimeInfo timeInfo = getTimeInfo(cursor);
                        final FileType fileType = getFileType(sourceInfo.getSecMpId(), sourceInfo.getMimeType(),
                                sourceInfo.getGroupType());
                        final RecentMediaItem recentMedia =
                                new RecentMediaItem(sourceInfo, resourceInfo, timeInfo, fileType);
                        recentMedias.add(recentMedia);

                        int bestImage = cursor.getInt(cursor.getColumnIndexOrThrow("best_image"));
                        // A row flagged best_image = 1 replaces the current choice, so when
                        // several rows are flagged the last one read wins.
                        if (bestImage == 1) {
                            representativeRecentMedia = recentMedia;
                        }
                        // Until a flagged row appears, the first row read serves as
                        // representative, so the representative is set once any row exists.
                        if(representativeRecentMedia == null) {
                            representativeRecentMedia = recentMedia;
                        }

                    } while (cursor.moveToNext());
                    // Runs after the loop, so the family list holds every row in the order the
                    // cursor returned them.
                    representativeRecentMedia.addFamilyItems(recentMedias.toArray(new RecentMedia[0]));
                }
            }
            // The item is only returned once the cursor has been read and closed without failure.
            result = representativeRecentMedia;
        } catch (RuntimeException e) {
            // Reached on failures such as a missing column reported by getColumnIndexOrThrow;
            // result then stays null.
            Log.e(TAG, "loadGroupItem : cursor failed. " + e);
        }

        return result;
    }

    /**
     * Builds an item from the cursor's current row. A positive burst group id ignores the rest of
     * the row and reloads the whole group through a new query. A group id of 0 or -1 produces a
     * standalone item with a group count of 1.
     */
    public static RecentMedia loadItemFromCursor(Context context, Cursor cursor) {
        final int burstGroupId = getBurstGroupId(cursor);
        if (burstGroupId > 0) {
            return loadGroupItem(context, burstGroupId);
        }

        final RecentMedia.SourceInfo sourceInfo = getSourceInfo(cursor, burstGroupId, 1);
        final RecentMedia.ResourceInfo resourceInfo = getResourceInfo(context, cursor, sourceInfo);
        final RecentMedia.TimeInfo timeInfo = getTimeInfo(cursor);
        final FileType fileType = getFileType(sourceInfo.getSecMpId(), sourceInfo.getMimeType(),
                sourceInfo.getGroupType());
        return new RecentMediaItem(sourceInfo, resourceInfo, timeInfo, fileType);
    }

    /**
     * Matches tripleId.secondId against _id under the selection from
     * getCommonSqlSelectionStringNoRaw and converts the first row through loadItemFromCursor. A
     * burst row starts a second query inside loadGroupItem while this cursor is still open.
     * Returns null on an empty result or a RuntimeException.
     */
    public static RecentMedia loadItemFromSecMp(Context context, TripleId tripleId) {
        final String selection = MediaUtil.getCommonSqlSelectionStringNoRaw()
                + " AND _id IN (" + tripleId.secondId + ")";
        final Bundle bundle = MediaUtil.createMediaBundle(selection);
        RecentMedia result = null;
        try {
            RecentMedia loaded;
            try (Cursor cursor = context.getContentResolver()
                    .query(MediaUtil.DB_SEC_MEDIA, MediaUtil.BURST_GROUP_PROJECTION_ALL, bundle, null);){
                if (cursor == null || !cursor.moveToFirst()) {
                    Log.w(TAG, "loadItemFromSecMp : cursor is null or empty");
                    loaded = null;
                } else {
                    loaded = loadItemFromCursor(context, cursor);
                }
            }
            result = loaded;
        } catch (RuntimeException e) {
            Log.e(TAG, "loadItemFromSecMp : cursor failed. " + e.toString());
        }

        return result;
    }

    /**
     * Combines bucket and date limits from QueryArgumentsBuilder with one id condition chosen by
     * the TripleId type, and builds an item from the first row only. Unlike loadItemFromCursor it
     * never expands burst groups: tripleId.thirdId is recorded as the burst group id and the
     * matching row count as the group size.
     */
    public static RecentMedia loadSingleItem(Context context, List<String> bucketIds,
            long initializedDateTime, TripleId tripleId) {
        final Bundle bundle = new QueryArgumentsBuilder(bucketIds, initializedDateTime)
                .setAdditionalSelection(tripleId).build();
        RecentMedia result = null;
        // Try-with-resources closes the cursor even when a row reader throws, and the catch below
        // then leaves result null.
        try (Cursor cursor = context.getContentResolver()
                .query(MediaConstants.DB_SEC_MEDIA_URI, MediaConstants.DB_QUERY_PROJECTION, bundle, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                Log.w(TAG, "loadSingleItem : cursor is null or empty");
            } else {
                final int groupCount = cursor.getCount();
                final RecentMedia.SourceInfo sourceInfo = getSourceInfo(cursor, tripleId.thirdId, groupCount);
                final RecentMedia.ResourceInfo resourceInfo = getResourceInfo(context, cursor, sourceInfo);
                final RecentMedia.TimeInfo timeInfo = getTimeInfo(cursor);
                final FileType fileType = getFileType(sourceInfo.getSecMpId(), sourceInfo.getMimeType(),
                        sourceInfo.getGroupType());
                result = new RecentMediaItem(sourceInfo, resourceInfo, timeInfo, fileType);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "loadSingleItem : cursor failed. " + e);
        }

        return result;
    }

}
