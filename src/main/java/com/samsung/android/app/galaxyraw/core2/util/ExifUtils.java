package com.samsung.android.app.galaxyraw.core2.util;

import android.media.ExifInterface;
import android.util.SparseIntArray;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * EXIF values of saved pictures: the orientation tag of a JPEG rotation and the time a picture was taken.
 */
public final class ExifUtils {
    public static final CLog.Tag TAG = new CLog.Tag("ExifUtils");

    /* JPEG rotation in degrees to the EXIF orientation tag. */
    public static final SparseIntArray EXIF_ORIENTATION_MAP = new SparseIntArray();

    static {
        EXIF_ORIENTATION_MAP.put(0, ExifInterface.ORIENTATION_NORMAL);
        EXIF_ORIENTATION_MAP.put(90, ExifInterface.ORIENTATION_ROTATE_90);
        EXIF_ORIENTATION_MAP.put(180, ExifInterface.ORIENTATION_ROTATE_180);
        EXIF_ORIENTATION_MAP.put(270, ExifInterface.ORIENTATION_ROTATE_270);
    }

    private ExifUtils() {
    }

    /* The original date and time of the picture in epoch milliseconds, 0 when the file has none. */
    public static long getDateTaken(File file) {
        try {
            String dateTime = new ExifInterface(file).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (dateTime == null) {
                return 0;
            }
            Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(dateTime);
            return date == null ? 0 : date.getTime();
        } catch (IOException | ParseException e) {
            CLog.w(TAG, "getDateTaken is failed : " + e);
            return 0;
        }
    }
}
