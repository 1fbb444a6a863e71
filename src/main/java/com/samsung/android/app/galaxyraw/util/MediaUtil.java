/*
 * Builds MediaStore query arguments that pick finished, visible images and videos from the folders
 * in MEDIA_PATH_LIST, on primary storage and on a mounted SD card, and loads thumbnails for those
 * items. Folders are matched by bucket id, which is the String hashCode of the lowercased full
 * folder path, and the SD card folder is rebuilt from the card's volume UUID under /storage.
 * Thumbnails come either from a direct file decode or from ContentResolver.loadThumbnail, with
 * rotation applied afterwards in some cases. The remaining helpers parse ids from content URIs and
 * strip marker text from file names.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;

import com.samsung.android.app.galaxyraw.util.factory.MatrixFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class MediaUtil {
    private static final String TAG = "MediaUtil";
    public static final Uri DB_MEDIA_IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri DB_MEDIA_VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public static final Uri DB_SEC_MEDIA_RAW_URI = Uri.parse("content://secmedia/raw_sql");
    public static final Uri DB_SEC_MEDIA = Uri.parse("content://secmedia/media/");
    private static final String DB_DATA_DRAFT = "_data_draft";
    public static final String[] BURST_GROUP_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            "burst_group_id",
            "media_id",
            MediaStore.MediaColumns.DATA
    };
    /**
     * Relative folder paths; every query below turns each entry into one bucket id for primary
     * storage and, when an SD card is mounted, one more for the card.
     */
    public static final List<String> MEDIA_PATH_LIST = new ArrayList<>(
            Collections.singletonList("/DCIM/Expert RAW"));
    /**
     * Evaluated once at class initialisation, so it holds the external storage path that
     * StorageUtils reported at that moment.
     */
    public static final List<String> DEVICE_MEDIA_PATH_LIST = MEDIA_PATH_LIST.stream()
            .map(MediaUtil::prependExternalStoragePath).collect(Collectors.toList());
    public static final String[] BURST_GROUP_PROJECTION_ALL = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            DB_DATA_DRAFT,
            "datetime",
            MediaStore.MediaColumns.ORIENTATION,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            "burst_group_id",
            "group_type",
            "media_id",
            "recording_mode",
            MediaStore.MediaColumns.DATE_MODIFIED,
            "best_image",
            "sef_file_type",
            "duration",
            "is_favorite"
    };

    // A thumbnail of width 512 x height 384, or the largest height/width in this range and
    // keep the aspect ratio
    public static final int THUMBNAIL_WIDTH = 512;
    public static final int THUMBNAIL_HEIGHT = 384;
    /**
     * Used as the fixed first (width) dimension of the size requested from loadThumbnail when the
     * item's dimensions are known.
     */
    public static final int THUMBNAIL_LONG_AXIS = 512;

    public static final int DELAY_POST_PROCESSING_UPDATE = 300;

    private MediaUtil() {
    }

    public static String getCommonSqlSelectionString() {
        return "SELECT _id, _data, mime_type, datetime, orientation, width, height, burst_group_id, group_type, "
                + "media_id, recording_mode, date_modified, best_image, sef_file_type, duration, media_type" +
                " FROM files indexed by album_idx" +
                " WHERE" +
                " (is_pending = 0)" +
                " AND (is_hide != 1" +
                " OR is_hide is NULL)" +
                " AND media_type IN (1, 3)";
    }

    /**
     * Adds to the base query: volume filter, a datetime window from startTime up to the current
     * clock, and the bucket id filter, then returns the whole raw SQL string.
     */
    public static String getCommonSqlSelectionString(long startTime) {
        String sdCardVolumeName;
        if (StorageUtils.isExternalSdStorageMounted()) {
            sdCardVolumeName = StorageUtils.getSdCardStorageVolumeFsUuid();
        } else {
            sdCardVolumeName = "";
        }
        // With no SD card the second volume entry is an empty string, so only external_primary
        // rows can match.
        String selection = getCommonSqlSelectionString() + " AND (volume_name IN ( 'external_primary','"
                + sdCardVolumeName + "'))";
        // 5. datetime <= systemTime
        selection += " AND (datetime <= " + System.currentTimeMillis() + ")";
        // 6. datetime >= startTime
        selection += " AND (datetime >= " + startTime + ")";
        // Opens the bucket_id IN list; the closing parenthesis is appended below only after any SD
        // card ids, so both steps must stay together. With one folder this yields a single id.
        selection += " AND bucket_id IN (" + DEVICE_MEDIA_PATH_LIST.stream().map(MediaUtil::hashLowerCaseValue)
                .reduce(MediaUtil::joinStrings).orElse("");

        if (StorageUtils.isExternalSdStorageMounted()) {
            // Rebuilds each relative folder as /storage/<fs-uuid>/<folder> so its hash matches the
            // bucket id MediaStore gives files on the card.
            List<String> sdCardMediaPathList = MEDIA_PATH_LIST.stream().map(path -> buildStoragePath(
                    sdCardVolumeName, path)).collect(Collectors.toList());
            selection += ", " + sdCardMediaPathList.stream().map(MediaUtil::hashLowerCase)
                    .reduce(MediaUtil::joinCsv).orElse("");
        }
        selection += ")";

        return selection;
    }

    /**
     * Setting the pending and trashed match arguments to 1 (include) stops MediaStore from
     * filtering those rows itself, so only the SQL selection decides; that selection keeps
     * is_pending = 0.
     */
    public static Bundle createMediaBundle(String selection) {
        Bundle queryArgs = new Bundle();
        queryArgs.putInt(MediaStore.QUERY_ARG_MATCH_PENDING, 1);
        queryArgs.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, 1);
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        return queryArgs;
    }

    static String joinStrings(String a, String b) {
        return a + ", " + b;
    }

    static String joinCsv(String a, String b) {
        return a + ", " + b;
    }

    static String joinWithComma(String a, String b) {
        return a + ", " + b;
    }

    static String prependExternalStoragePath(String relativePath) {
        return StorageUtils.getExternalStoragePath() + relativePath;
    }

    /**
     * Produces a MediaStore style bucket id: the String hashCode of the lowercased path, written
     * as decimal text, which may be negative.
     */
    static String hashLowerCaseValue(String str) {
        return String.valueOf(str.toLowerCase(Locale.ROOT).hashCode());
    }

    static String hashLowerCase(String str) {
        return String.valueOf(str.toLowerCase(Locale.ROOT).hashCode());
    }

    static String buildStoragePath(String volumeName, String relativePath) {
        return "/storage/" + volumeName + relativePath;
    }

    /**
     * Same visibility and media type conditions as the raw query, written as a bare WHERE clause
     * for use in query arguments.
     */
    public static String getCommonSqlSelectionStringNoRaw() {
        return "(is_pending = 0) AND (is_hide != 1 OR is_hide is NULL) AND media_type IN (1, 3)";
    }

    /**
     * Returns null when the URI has no positive numeric id or loading fails; for other MIME types
     * the bitmap from loadThumbnail is returned unrotated.
     */
    public static Bitmap getImageThumbnail(Context context, Uri uri, String path, String mimeType, int format,
                                           int width, int height, int orientation) {
        Bitmap bitmap;
        // Format 2928 bypasses MediaStore and decodes the file at path directly, so uri is not
        // checked in that branch.
        if (format == 2928) {
            bitmap = getPppImageThumbnail(path, orientation);
        } else {
            try {
                if (parseId(uri) <= 0) {
                    Log.e(TAG, "getImageThumbnail : id is 0");
                    return null;
                }
                Size size;
                if (width != 0 && height != 0) {
                    // Scales the short side to match a 512 long side and rounds it down to an even
                    // number, e.g. 3000x1999 gives 1999*512/3000 = 341, then 340, so the request
                    // is 512x340. The width is always 512, whichever side of the source is longer.
                    int longAxis = (Math.min(width, height) * THUMBNAIL_LONG_AXIS) / Math.max(width, height);
                    int adjustedLongAxis = (longAxis % 2 != 0) ? longAxis - 1 : longAxis;
                    size = new Size(THUMBNAIL_LONG_AXIS, adjustedLongAxis);
                } else {
                    size = new Size(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
                }
                // loadThumbnail throws IOException when no thumbnail can be produced; that is
                // caught below and turned into null.
                bitmap = context.getContentResolver().loadThumbnail(uri, size, null);
                // Only DNG results are rotated here, by the orientation passed in, using
                // filtering.
                if ("image/x-adobe-dng".equals(mimeType)) {
                    Matrix matrix = MatrixFactory.create();
                    matrix.postRotate(orientation);
                    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            } catch (IOException e) {
                Log.e(TAG, "getImageThumbnail IOException");
                return null;
            } catch (ArithmeticException e) {
                Log.e(TAG, "getImageThumbnail ArithmeticException");
                return null;
            }
        }
        return bitmap;
    }

    /**
     * Despite its name, returns query arguments rather than a cursor: the same folder and date
     * filters as getCommonSqlSelectionString(long), without the raw SQL prefix, newest first and
     * capped at 100 rows.
     */
    public static Bundle getMediaItemCursor(long captureLimitTime) {
        // 1. common condition
        String selection = getCommonSqlSelectionStringNoRaw();
        // 2. Select media storage from device and sd card
        String sdCardVolumeName;
        if (StorageUtils.isExternalSdStorageMounted()) {
            sdCardVolumeName = StorageUtils.getSdCardStorageVolumeFsUuid();
        } else {
            sdCardVolumeName = "";
        }
        selection += " AND (volume_name IN ( 'external_primary','"
                + sdCardVolumeName + "'))";
        // 5. datetime <= systemTime
        selection += " AND (datetime <= " + System.currentTimeMillis() + ")";
        // 6. datetime >= captureLimitTime
        selection += " AND (datetime >= " + captureLimitTime + ")";
        selection += " AND media_type IN (1, 3)";
        selection += " AND bucket_id IN (" + DEVICE_MEDIA_PATH_LIST.stream().map(MediaUtil::hashLowerCaseValue)
                .reduce(MediaUtil::joinStrings).orElse("");

        if (StorageUtils.isExternalSdStorageMounted()) {
            List<String> sdCardMediaFolderList = MEDIA_PATH_LIST.stream().map(path -> buildStoragePath(
                    sdCardVolumeName, path)).collect(Collectors.toList());
            selection += ", " + sdCardMediaFolderList.stream().map(MediaUtil::hashLowerCase)
                    .reduce(MediaUtil::joinWithComma).orElse("");
        }
        selection += ")";

        Bundle queryArgs = createMediaBundle(selection);
        // _id breaks ties between items with the same datetime so the order is stable.
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "datetime DESC, _id DESC");
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_LIMIT, "100");
        return queryArgs;
    }

    /**
     * Decodes the file within 512x384 bounds after removing the marker text from the path, then
     * rotates it; a null path gives null.
     */
    private static Bitmap getPppImageThumbnail(String path, int orientation) {
        if (path == null) {
            Log.e(TAG, "getPppImageThumbnail : path is NULL");
            return null;
        }

        Bitmap bitmap = ImageUtils.makeBitmap(path.replace("!@#$%^", ""),
                THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
        // When the decode fails or its config is not supported, the bitmap is returned as decoded,
        // without the ARGB_8888 copy or the rotation.
        if (bitmap != null && ImageUtils.isSupportedConfig(bitmap)) {
            Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            Matrix matrix = MatrixFactory.create();
            matrix.postRotate(orientation);
            bitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    public static long parseId(Uri uri) {
        long id = -1;
        if (uri != null) {
            try {
                id = Long.parseLong(uri.toString().substring(uri.toString().lastIndexOf("/") + 1));
            } catch (NumberFormatException e) {
                Log.w(TAG, e + "\nparseId, uri : " + uri);
            }
        }
        return id;
    }

    public static boolean isValidImageUri(Uri uri) {
        if (uri != null) {
            if (uri.toString().contains(DB_MEDIA_IMAGE_URI + "/")) {
                // True only when exactly one segment follows the image collection URI:
                // ".../media/42" leaves "42", matching the last segment, while ".../media/42/x"
                // leaves "42/x" and fails.
                return uri.toString().replace(DB_MEDIA_IMAGE_URI + "/", "").equals(uri.getLastPathSegment());
            }
        }
        return false;
    }

    public static boolean isImageType(long id, String mimeType) {
        return id != -1 && mimeType != null && mimeType.startsWith("image/");
    }

    /**
     * Keeps the file name up to its first dot, then drops the marker text and anything from
     * "_temp" on, e.g. "/d/IMG_1_temp.dng" gives "IMG_1". A path without '/' is used whole.
     */
    public static String extractImageName(String path) {
        String imageName = path.substring(path.lastIndexOf('/') + 1).split("\\.")[0];
        if (imageName.contains("!@#$%^")
                || imageName.contains("_temp")) {
            imageName = imageName.replace("!@#$%^", "")
                    .split("_temp")[0];
        }
        return imageName;
    }
}
