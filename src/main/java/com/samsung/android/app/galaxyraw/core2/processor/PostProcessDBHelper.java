/*
 * Builds media-database rows for images that post-processing produces, and applies them through
 * the ContentResolver. createContentValues builds a row from the written file, the capture
 * metadata and the extra bundle, and createContentValuesFromUri builds one by copying an existing
 * row. addContentValuesForUpdate and putResultFileDataToContentValues then refine that row before
 * insertToDB, updateToSecMpDB or deleteToDB apply it. Other helpers read single columns, the
 * favorite flag and the trash state, and scanFile blocks until the media scanner reports back.
 * Every member is static and no mutable state is shared; most database calls log exceptions and
 * report failure as null, false or 0 instead of throwing.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.hardware.camera2.CaptureResult;
import android.location.Location;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.processor.util.DBLog;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.processor.util.SDCardStorageVolManager;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ExifUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PostProcessDBHelper {
    /**
     * Allow-list of sef file types that addContentValuesForUpdate keeps for bokeh captures; a type
     * from the bundle that is not listed is not written.
     */
    private static final Set<Integer> DB_SEF_TYPE_SET_FOR_BOKEH;
    /**
     * Thresholds above which an operation is logged as slow: 30 ms for the trash query, 500 ms for
     * an insert, and 5 seconds as the wait limit in scanFile.
     */
    private static final long DB_OPERATION_TIME_MILLIS = 30;
    private static final long INSERT_TO_DB_TIME_MILLIS = 500;
    private static final long SCAN_FILE_TIME_SECONDS = 5;
    private static final CLog.Tag TAG = new CLog.Tag(PostProcessDBHelper.class.getSimpleName());
    public static final Uri SEC_MEDIA_PROVIDER_URI = Uri.parse("content://secmedia/media");

    static {
        DB_SEF_TYPE_SET_FOR_BOKEH = Set.of(
                2736,
                2752,
                2768,
                2784,
                3024,
                2880,
                3008,
                3216,
                3232
        );
    }

    /**
     * True when either of the two flag bits is set, e.g. 0x10000 gives true and 0x8000 gives
     * false; the argument must be non-null because the & unboxes it.
     */
    public static Boolean hasBokehOrDepthFlag(Integer sefFileType) {
        return (sefFileType & 0x20000) != 0 || (sefFileType & 0x10000) != 0;
    }

    /**
     * Chooses sef_file_type for the row and returns true only when the non-bokeh branch wrote 2320
     * (motion photo off for this camera and shooting mode 2).
     */
    public static boolean addContentValuesForUpdate(int cameraId, ContentValues values,
            ImageInfo imageInfo,
            ExtraBundle extraBundle) {
        boolean isInValidEnable = false;

        CaptureMetadata metadata = imageInfo.captureMetadata;

        Integer dynamicShotExtraInfo = SemCaptureResult.getMetadataValue(metadata,
                SemCaptureResult.dynamicShotExtraInfo);
        // A missing dynamic-shot extra info counts as not bokeh.
        Boolean isBokehMode = Optional.ofNullable(dynamicShotExtraInfo)
                .map(DynamicShotUtils::isBokehMode)
                .orElse(false);


        Integer dynamicShotHint = SemCaptureResult.getMetadataValue(metadata,
                SemCaptureResult.dynamicShotHint);
        // The upper bits of the hint are tested for the bokeh or depth flags; Optional.of needs
        // hintUpper to be non-null.
        Integer hintUpper = DynamicShotUtils.getUpperBits(dynamicShotHint);
        Boolean isPortraitMode = Optional.of(hintUpper)
                .map(PostProcessDBHelper::hasBokehOrDepthFlag)
                .get();


        // Either source is enough to take the bokeh branch.
        isBokehMode |= isPortraitMode;

        if (isBokehMode) {
            // Copies the bundle's type only if it is in the allow-list; otherwise whatever
            // sef_file_type values already holds is left for the check below.
            Optional.ofNullable(extraBundle.get(ExtraBundle.SEF_FILE_TYPE))
                    .stream().filter(DB_SEF_TYPE_SET_FOR_BOKEH::contains).findFirst()
                    .ifPresent(sefFileType -> putSefFileType(values, sefFileType));
        } else if (!MotionPhotoManager.getInstance().isMotionPhotoEnabled(cameraId)) {
            if (Objects.equals(SemCaptureResult.getMetadataValue(imageInfo.captureMetadata, SemCaptureResult.shootingMode),
                    2)) {
                putSefFileType(values, 2320);
                isInValidEnable = true;
            }
        }

        // A missing key or the draft value 2928 from setContentFileValues is reset to 0; e.g. a
        // temporary save in a non-bokeh, non-2 shooting mode ends up with 0.
        final Integer sefFileType = values.getAsInteger("sef_file_type");
        if (sefFileType == null || sefFileType.equals(2928)) {
            putSefFileType(values, 0);
        }
        return isInValidEnable;
    }

    public static void putSefFileType(ContentValues values, Integer sefFileType) {
        values.put("sef_file_type", sefFileType);
    }

    /**
     * May return null, which makes createContentValues fall back to its own estimate of the base
     * time.
     */
    public static Long getBundleLong(ExtraBundle extraBundle) {
        return extraBundle.get(ExtraBundle.BOOT_TIME_MILLIS);
    }

    /**
     * Queries the uri with trashed rows included and the selection is_trashed = 1, so the result
     * is true only when exactly one row matches; a missing or untrashed item gives false. The
     * elapsed time is checked in finally, so slow queries are logged even when they throw, and
     * exceptions reach the caller.
     */
    public static boolean checkIsTrashedInSecMpUri(Context context, Uri uri) {
        Bundle server_args = new Bundle();
        server_args.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_INCLUDE);
        server_args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.Media.IS_TRASHED + "= ?");
        server_args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{"1"});

        String[] projection = {MediaStore.Images.Media.IS_TRASHED};
        final Instant start = Instant.now();
        try (Cursor c = context.getContentResolver().query(uri, projection, server_args, null)) {
            if (c != null && c.getCount() == 1) {
                return true;
            }
        } finally {
            final long ellapsedTimeMillis = Duration.between(start, Instant.now()).toMillis();
            if (ellapsedTimeMillis >= DB_OPERATION_TIME_MILLIS) {
                CLog.w(TAG, "isTrashed : time over " + DB_OPERATION_TIME_MILLIS
                        + "ms  : " + ellapsedTimeMillis + "ms");
            }
        }
        return false;
    }

    /**
     * Builds a fresh row for a newly written image. The file columns go in first, which may set
     * the draft sef type; date, MIME type, size, orientation and location are added after them.
     * The SD card volume info is refreshed before anything is read.
     */
    public static ContentValues createContentValues(Context context, File destFile,
            ImageInfo imageInfo, ExtraBundle extra, File dataFile,
                                                    boolean isTemporal,int sefFileType) {
        SDCardStorageVolManager.getInstance().refreshSDCardStorageVolumeInfo(context);
        ContentValues values = new ContentValues();
        setContentFileValues(values, destFile, dataFile, isTemporal);
        // The base is the bundle's boot time or, failing that, wall clock minus elapsed realtime;
        // e.g. a base of 1,000,000 ms and a timestamp of 5,000,000,000 ns give 1,005,000.
        long dateTaken = Optional.of(extra).map(PostProcessDBHelper::getBundleLong)
                .orElse(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        // the image timestamp is in nanoseconds, relative to the base time above
        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken + imageInfo.timestamp / 1000000L);
        int formatCode = imageInfo.format.formatCode;
        String mimeType;
        // The first group of format codes maps to DNG, 256 to JPEG and the next code to HEIC; any
        // other code falls to the last branch.
        if (formatCode == 32 || formatCode == 38 || formatCode == 41) {
            mimeType = "image/x-adobe-dng";
        } else if (formatCode == 256) {
            mimeType = "image/jpeg";
        } else if (formatCode == 1212500294) {
            mimeType = "image/heic";
        } else {
            mimeType = "";
        }
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        Size size = imageInfo.size;
        // Width and height are left out when the size is unknown.
        if (size != null) {
            values.put(MediaStore.MediaColumns.WIDTH, size.getWidth());
            values.put(MediaStore.MediaColumns.HEIGHT, size.getHeight());
        }
        final Integer jpegOrientation = SemCaptureResult.getMetadataValue(imageInfo.captureMetadata,
                CaptureResult.JPEG_ORIENTATION);
        // The orientation column takes the raw JPEG orientation in degrees, which may be null,
        // while orientation_tag takes the EXIF code looked up from it, or 0 when it is null.
        values.put(MediaStore.MediaColumns.ORIENTATION, jpegOrientation);
        final int exifOrientation;
        if (jpegOrientation == null) {
            CLog.e(ExifUtils.TAG, "getExifOrientation - jpegOrientation is null");
            exifOrientation = 0;
        } else {
            exifOrientation = ExifUtils.EXIF_ORIENTATION_MAP.get(jpegOrientation.intValue());
        }
        values.put("orientation_tag", exifOrientation);
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        Location location = SemCaptureResult.getMetadataValue(imageInfo.captureMetadata,
                CaptureResult.JPEG_GPS_LOCATION);
        // Latitude and longitude are written only when the capture metadata carries a location.
        if (location != null) {
            values.put(MediaStore.Images.ImageColumns.LATITUDE, location.getLatitude());
            values.put(MediaStore.Images.ImageColumns.LONGITUDE, location.getLongitude());
        }
        values.put(MediaStore.MediaColumns.SIZE, sefFileType);
        return values;
    }

    /**
     * Copies every column of the first row at fromUri over a base row whose name, size and data
     * path come from dataFile; no draft values are set. If the query fails, throws or returns
     * nothing, the error is logged and only the file columns are returned.
     */
    public static ContentValues createContentValuesFromUri(Context context, File dataFile,
            Uri fromUri, String[] projection) {
        SDCardStorageVolManager.getInstance().refreshSDCardStorageVolumeInfo(context);
        final ContentValues values = new ContentValues();
        setContentFileValues(values, dataFile, dataFile, false);

        try (Cursor cursor = context.getContentResolver().query(fromUri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                PLog.e(TAG, "createContentValuesFromSecMP is failed : cursor from query on %s is null or empty",
                        fromUri);
            } else {
                putAllCursorDataToContentValues(cursor, values);
            }
        } catch (Exception e) {
            PLog.e(TAG, "createContentValuesFromSecMP is failed : " + e);
        }
        return values;
    }

    /**
     * Returns true when at least one row was deleted; an exception is logged and gives false. The
     * start and end times are logged with the deleted count.
     */
    public static boolean deleteToDB(Context context, Uri toDeleteUri) {
        String printInfo = " Start: " + System.currentTimeMillis();
        DBLog.i(TAG, DBLog.QueryType.DELETE, toDeleteUri, printInfo);

        int ret = 0;
        try {
            ret = context.getContentResolver().delete(toDeleteUri, null, null);
            if (ret < 1) {
                PLog.e(TAG, "deleteToDB is failed : can't delete DB, uri %s, ret %d", toDeleteUri, ret);
            }
        } catch (Exception e) {
            PLog.e(TAG, "deleteToDB is failed : " + e);
        }
        DBLog.i(TAG, DBLog.QueryType.DELETE, toDeleteUri, " End: " + System.currentTimeMillis()
                + " Count: " + ret);
        return ret > 0;
    }

    /**
     * Returns is_favorite of the first row, or 0 when the cursor is null or empty; exceptions from
     * the query are not caught here.
     */
    public static int getIsFavoriteFromDB(Context context, Uri fromUri) {
        int isFavorite = 0;
        try (Cursor cursor = context.getContentResolver().query(fromUri,
                new String[]{"is_favorite"}, null, null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                isFavorite = cursor.getInt(cursor.getColumnIndex("is_favorite"));
            }
        }
        return isFavorite;
    }

    /**
     * Uses the SD card's filesystem UUID as the volume name when useSDCard is set, otherwise the
     * primary external volume, and appends id to the images content uri.
     */
    public static Uri getMediaMpUriFromId(long id, boolean useSDCard) {
        String volumeName = useSDCard ? SDCardStorageVolManager.getInstance().getSdCardStorageVolumeFsUuid()
                : MediaStore.VOLUME_EXTERNAL_PRIMARY;
        return MediaStore.Images.Media.getContentUri(volumeName, id);
    }

    /**
     * Returns the first row's value cast to tClass, so the class must match what the cursor
     * yields: Integer, String, Double or byte[]. For example, asking for Long on an integer column
     * throws a ClassCastException, which is caught and gives null. A NULL value, no row or a null
     * cursor also return null.
     */
    public static <T> T getSingleColumnDataFromUri(Context context, Uri fromUri,
            String columnName, Class<T> tClass) {
        try (Cursor cursor = context.getContentResolver().query(fromUri, new String[]{columnName}, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int type = cursor.getType(0);
                    switch (type) {
                        case Cursor.FIELD_TYPE_INTEGER -> {
                            return tClass.cast(cursor.getInt(0));
                        }
                        case Cursor.FIELD_TYPE_STRING -> {
                            return tClass.cast(cursor.getString(0));
                        }
                        case Cursor.FIELD_TYPE_FLOAT -> {
                            return tClass.cast(cursor.getDouble(0));
                        }
                        case Cursor.FIELD_TYPE_BLOB -> {
                            return tClass.cast(cursor.getBlob(0));
                        }
                    }
                }
            }
        } catch (Exception e) {
            PLog.e(TAG, "getSingleColumnData is failed : " + e);
        }
        return null;
    }

    /**
     * Returns the new row's uri, or null on failure or exception; an insert taking 500 ms or more
     * gets a time-over note in the end log.
     */
    public static Uri insertToDB(Context context, Uri toInsertUri,
            ContentValues values) {
        Uri ret = null;
        final long start = System.currentTimeMillis();
        DBLog.i(TAG, DBLog.QueryType.INSERT, toInsertUri, " Start: " + start);
        try {
            ret = context.getContentResolver().insert(toInsertUri, values);

            if (ret == null) {
                PLog.i(TAG, "insertToDB is failed : result uri is null");
            }

        } catch (Exception e) {
            PLog.e(TAG, "insertToDB is failed : " + e);
        }
        final long ellapsedTime = System.currentTimeMillis() - start;
        if (ellapsedTime >= INSERT_TO_DB_TIME_MILLIS) {
            DBLog.i(TAG, DBLog.QueryType.INSERT, ret, " End: " + System.currentTimeMillis()
                    + ", time over " + INSERT_TO_DB_TIME_MILLIS + "ms : " + ellapsedTime + "ms");
        } else {
            DBLog.i(TAG, DBLog.QueryType.INSERT, ret, " End: " + System.currentTimeMillis());
        }
        return ret;
    }

    /**
     * Sets media_type and sef_file_type to 0 through updateToSecMpDB, so trashed rows are matched
     * too; returns whether any row changed.
     */
    public static boolean invalidateSecMp(Context context, Uri toInvalidateUri) {
        ContentValues values = new ContentValues();
        values.put("media_type", 0);
        values.put("sef_file_type", 0);

        boolean result = updateToSecMpDB(context, toInvalidateUri, values);
        PLog.i(TAG, "invalidateSecMp(uri : %s) : %s", toInvalidateUri, result);

        return result;
    }

    /**
     * Means the row here is marked trashed while ExternalProviderHelper.isInTrash reports that the
     * id (the uri's last path segment) is not in its trash. A null uri, an untrashed row or an
     * exception from isInTrash all give false.
     */
    public static boolean isDeletedCompletely(Context context, Uri uri) {
        if (uri == null) {
            PLog.v(TAG, "isDeletedCompletely - getSecMpUriFromSequenceId is failed");
            return false;
        }

        final String id = uri.getLastPathSegment();

        if (!checkIsTrashedInSecMpUri(context, uri)) {
            PLog.v(TAG, "isDeletedCompletely - is not trashed in SecMp("
                    + id + ")");
            return false;
        }

        try {
            final boolean isInTrash = ExternalProviderHelper.isInTrash(context, id);
            PLog.i(TAG, "isDeletedCompletely - (" + id + ") is deleted completely = "
                    + !isInTrash);
            return !isInTrash;
        } catch (Exception e) {
            PLog.e(TAG, "isDeletedCompletely - isInTrash is failed : " + e);
        }
        return false;
    }

    /**
     * True when the first nine characters of the first row's _data path equal "/data/sec"; any
     * exception while reading is logged and gives false.
     */
    public static boolean isLegacyDatabase(Context context, Uri mediaUri) {
        try (Cursor cursor = context.getContentResolver().query(mediaUri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return "/data/sec".equals(cursor.getString(0).substring(0, 9));
                }
            }
        } catch (Exception e) {
            PLog.i(TAG, "isLegacyDatabase : getting data column is failed : " + e);
        }
        return false;
    }

    /**
     * Copies each column of the cursor's current row into values, overwriting keys that are
     * already there. NULL columns are skipped, so existing values for those keys survive. The
     * cursor must sit on a valid row. An exception part-way through leaves values partly filled.
     */
    public static void putAllCursorDataToContentValues(Cursor cursor, ContentValues values) {
        if (cursor.isClosed() || cursor.isBeforeFirst() || cursor.isAfterLast()) {
            PLog.e(TAG, "putAllCursorDataToContentValues is failed : cursor points invalid row");
            return;
        }
        try {
            StringBuilder logBuilder = new StringBuilder();
            // The log line is built in step with the copy so that it shows each column's type and
            // value; blobs are shown only as a placeholder.
            for (int i = 0; i < cursor.getColumnCount(); ++i) {
                String columnName = cursor.getColumnName(i);
                int type = cursor.getType(i);
                logBuilder.append(columnName);
                switch (type) {
                    case Cursor.FIELD_TYPE_NULL -> logBuilder.append("(null type) ").append("null");
                    case Cursor.FIELD_TYPE_INTEGER -> {
                        values.put(columnName, cursor.getInt(i));
                        logBuilder.append("(int type) ").append(cursor.getInt(i));
                    }
                    case Cursor.FIELD_TYPE_FLOAT -> {
                        values.put(columnName, cursor.getDouble(i));
                        logBuilder.append("(float type) ").append(cursor.getDouble(i));
                    }
                    case Cursor.FIELD_TYPE_STRING -> {
                        values.put(columnName, cursor.getString(i));
                        logBuilder.append("(string type) ").append(cursor.getString(i));
                    }
                    case Cursor.FIELD_TYPE_BLOB -> {
                        values.put(columnName, cursor.getBlob(i));
                        logBuilder.append("(blob type) ").append("blob_data");
                    }
                    default -> logBuilder.append("unknown_data");
                }
                logBuilder.append(", ");
            }
            PLog.i(TAG, "putAllCursorDataToContentValues : %s", logBuilder.toString());
        } catch (Exception e) {
            PLog.e(TAG, "putAllCursorDataToContentValues is failed : " + e);
        }
    }

    /**
     * Stores 0 when fromUri has no row.
     */
    public static void putContentFavoriteValueFromSecMp(Context context, Uri fromUri,
            ContentValues values) {
        values.put("is_favorite", getIsFavoriteFromDB(context, fromUri));
    }

    /**
     * Refreshes the row from the final file. The date comes from ExifUtils.getDateTaken, then
     * ExifInterface.getDateTime, then 0. An IOException skips only the EXIF-based columns;
     * date_modified and size are still written.
     */
    public static void putResultFileDataToContentValues(Path resultFilePath,
            ContentValues values) {
        try {
            ExifInterface exifInterface = new ExifInterface(resultFilePath.toFile());
            long timestamp = ExifUtils.getDateTaken(resultFilePath.toFile());
            if (timestamp <= 0) {
                timestamp = Optional.ofNullable(exifInterface.getDateTime()).orElse(0L);
            }

            values.put(MediaStore.MediaColumns.DATE_TAKEN, timestamp);
            values.put("datetime", timestamp);

            float[] latLong = new float[2];
            if (exifInterface.getLatLong(latLong)) {
                values.put(MediaStore.Images.ImageColumns.LATITUDE, (double) latLong[0]);
                values.put(MediaStore.Images.ImageColumns.LONGITUDE, (double) latLong[1]);
            } else {
                values.putNull(MediaStore.Images.ImageColumns.LATITUDE);
                values.putNull(MediaStore.Images.ImageColumns.LONGITUDE);
            }

            values.put("orientation_tag",
                    exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        } catch (IOException e) {
            PLog.e(TAG, "ExifInterface is failed - " + e.getMessage());
        }
        // date_modified is stored in seconds; e.g. a lastModified of 1,700,000,123 ms is stored as
        // 1,700,000.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, resultFilePath.toFile().lastModified() / 1000);
        values.put(MediaStore.MediaColumns.SIZE, resultFilePath.toFile().length());
        PLog.i(TAG, "putResultFileDataToContentValues {"
                + values.get("datetaken") + ", "
                + values.get("datetime") + ", "
                + values.get("date_modified") + ", "
                + values.get("_size") + ", "
                + values.get("sef_file_type") + ", "
                + values.get("orientation_tag")
                + "}");
    }

    /**
     * Blocks the calling thread for up to 5 seconds on a latch that the scanner callback counts
     * down. The callback records whether a uri came back in the AtomicBoolean, which is read only
     * after the latch. A timeout, a null uri or an interrupt each throw InvalidOperationException.
     */
    public static void scanFile(final Context context, final File file) {
        final CountDownLatch scanLatch = new CountDownLatch(1);
        final AtomicBoolean uriExists = new AtomicBoolean(false);
        MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null,
                (path, uri) -> {
                    PLog.i(TAG, "The scan about the " + path + " was completed, uri is " + uri);
                    uriExists.set(uri != null);
                    scanLatch.countDown();
                });
        try {
            final boolean done = scanLatch.await(SCAN_FILE_TIME_SECONDS, TimeUnit.SECONDS);
            if (!done) {
                throw new InvalidOperationException("scanFile failed : wait timeout(" + SCAN_FILE_TIME_SECONDS
                        + ")");
            }
            if (!uriExists.get()) {
                throw new InvalidOperationException("scanFile failed : uri is null");
            }
            PLog.i(TAG, "scanFile was successful");
        } catch (InterruptedException e) {
            throw new InvalidOperationException("scanFile failed : thread is interrupted while waiting : " + e);
        }
    }

    /**
     * DISPLAY_NAME and SIZE come from destFile and DATA from dataFile. For a temporary save,
     * _data_draft points at destFile and sef_file_type is set to 2928, which
     * addContentValuesForUpdate later resets to 0.
     */
    public static void setContentFileValues(ContentValues values, File destFile, File dataFile, boolean isTemporal) {
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, destFile.getName());
        values.put(MediaStore.MediaColumns.SIZE, destFile.length());
        values.put(MediaStore.MediaColumns.DATA, dataFile.toPath().toString());
        if (isTemporal) {
            values.put("_data_draft", destFile.toPath().toString());
            values.put("sef_file_type", 2928);
        }
    }

    /**
     * Updates with trashed rows included and returns true when at least one row changed; an
     * exception is logged and gives false. The log records the values sent and the resulting sef
     * type.
     */
    public static boolean updateToSecMpDB(Context context, Uri uriToUpdate,
            ContentValues values) {
        String printInfo = " Start: " + System.currentTimeMillis() + " Values: " + values.toString();
        DBLog.i(TAG, DBLog.QueryType.UPDATE, uriToUpdate, printInfo);

        int ret = 0;

        try {
            final Bundle bundle = new Bundle();
            bundle.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_INCLUDE);
            ret = context.getContentResolver().update(uriToUpdate, values, bundle);

            if (ret < 1) {
                PLog.e(TAG, "updateToSecMpDB is failed : can't update DB, uri %s, ret %d", uriToUpdate, ret);
            }

        } catch (Exception e) {
            PLog.e(TAG, "updateToSecMpDB is failed : " + e);
        }

        DBLog.i(TAG, DBLog.QueryType.UPDATE, uriToUpdate, " End: " + System.currentTimeMillis()
                + " SEF: " + values.getAsInteger("sef_file_type") + " Count: " + ret);

        return ret > 0;
    }
}
