/*
 * Static helpers for video recording: clock-style time strings and the pixel width needed to draw
 * them, timestamped titles and paths, the save directory, a snapshot size choice, name-clash
 * handling, and file delete, rename and metadata steps. The three width helpers share
 * getMaxNumericStringWidth, so a label sized from them fits any mix of digits.
 * createTempVideoFilePath relies on createVideoDirectory returning null when the directory can't
 * be made. The class holds no state beyond its constants.
 */
package com.samsung.android.app.galaxyraw.util;

import android.graphics.Paint;
import android.graphics.Point;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Size;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordingUtil {

    private static final float DEFAULT_PADDING = 1.0f;
    private static final String TAG = "RecordingUtil";
    private static int SECONDS_IN_A_MINUTE = 60;
    private static int SECONDS_IN_AN_HOUR = 60 * 60;

    private RecordingUtil() {
    }

    public static void cleanupFile(String fileName) {
        if (fileName != null) {
            File file = new File(fileName);
            if (file.delete()) {
                Log.v(TAG, "temp video file deleted");
            }
        }
    }

    /**
     * Hours are not wrapped, while minutes wrap at 60. For example, 3725 gives 1 hour, 3725 / 60 =
     * 62 % 60 = 2 minutes and 5 seconds, so the result is "01:02:05". Hour counts of 100 or more
     * print with more than two digits.
     */
    public static String convertToHMSFormat(int totalSeconds) {
        int hours = totalSeconds / SECONDS_IN_AN_HOUR;
        int minutes = totalSeconds / SECONDS_IN_A_MINUTE % SECONDS_IN_A_MINUTE;
        int seconds = totalSeconds % SECONDS_IN_A_MINUTE;

        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Drops the hours entirely. For example, 3725 seconds gives "02:05", not "62:05".
     */
    public static String convertToMSFormat(int totalSeconds) {
        int minutes = totalSeconds / SECONDS_IN_A_MINUTE % SECONDS_IN_A_MINUTE;
        int seconds = totalSeconds % SECONDS_IN_A_MINUTE;

        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Returns the directory plus "/" plus the current millisecond count, with no extension.
     * Returns null when the directory could not be created.
     */
    @Deprecated
    public static String createTempVideoFilePath(int storage) {
        String directoryPath = createVideoDirectory(storage);
        if (directoryPath == null) {
            Log.e(TAG, "recording directory make fail");
            return null;
        }
        long timestamp = Util.getCurrentTimeInMillis();

        return directoryPath + "/" + timestamp;
    }

    /**
     * Returns the storage's save directory and creates any missing parents. A directory that
     * already exists is returned as is, and the result is null only when mkdirs reports failure.
     */
    public static String createVideoDirectory(int storage) {
        /*
        Create the directories on the fly.
        */
        Log.v(TAG, "createVideoDirectory");
        String videoFilePath = ImageUtils.getImageSavingDir(storage);
        File videoFileFolder = new File(videoFilePath);
        if (!videoFileFolder.exists()) {
            if (!videoFileFolder.mkdirs()) {
                Log.e(TAG, "directory was not created. (" + videoFileFolder.exists() + "), path : "
                        + videoFilePath);
                videoFilePath = null;
            }
        }
        return videoFilePath;
    }

    /**
     * Allows room for four widest digits plus one padding unit.
     */
    public static float getByteNumericStringWidth(float textSize) {
        return 4 * getMaxNumericStringWidth(textSize) + DEFAULT_PADDING;
    }

    /**
     * Allows six digits for hh, mm and ss, two padding units, and the width of both colons
     * measured together.
     */
    public static float getHMSFormatStringWidth(float textSize) {
        return 6 * getMaxNumericStringWidth(textSize)
                + DEFAULT_PADDING * 2 + TextUtil.getStringWidth("::", textSize);
    }

    /**
     * Allows four digits for mm and ss plus a single colon.
     */
    public static float getMSFormatStringWidth(float textSize) {
        return 4 * getMaxNumericStringWidth(textSize)
                + DEFAULT_PADDING * 2 + TextUtil.getStringWidth(":", textSize);
    }

    /**
     * Gives second precision, so two calls within the same second return the same title.
     * regenerateFileName can resolve that clash.
     */
    public static String getNewVideoTitle() {
        long timestamp = Util.getCurrentTimeInMillis();
        String fileNameFormat = "yyyyMMdd_HHmmss";
        return DateFormat.format(fileNameFormat, new Date(timestamp)).toString();
    }

    /**
     * Works in two passes. The first keeps sizes whose width/height ratio is within 0.016 of the
     * original and picks the height nearest the original's shorter side. The fallback pass ignores
     * the ratio. Ties keep the earlier size because the comparison is strict. For example, with an
     * original of 1920x1080 (target 1080) and candidates 4000x2250 and 1280x720, the height
     * differences are 1170 and 360, so 1280x720 is chosen. An empty list yields null.
     */
    public static Size getOptimalSnapshotSize(Size originalSize, List<Size> imageCaptureSizes) {
        Log.v(TAG, "getOptimalCaptureSize originalSize : " + originalSize);
        if (imageCaptureSizes == null) {
            return null;
        }
        Point displaySize = new Point();
        displaySize.x = originalSize.getWidth();
        displaySize.y = originalSize.getHeight();
        double originRatio = (double) originalSize.getWidth() / originalSize.getHeight();
        final double ASPECT_TOLERANCE = 0.016d;
        double minDiff = Double.MAX_VALUE;
        double candDiff = Double.MAX_VALUE;
        int targetHeight = Math.min(displaySize.y, displaySize.x);
        // If the shorter side is not positive, the code falls back to the original height.
        if (targetHeight <= 0) {
            targetHeight = displaySize.y;
        }
        Size optimalSize = null;
        for (Size size : imageCaptureSizes) {
            double ratio = (double) size.getWidth() / size.getHeight();
            if (Math.abs(ratio - originRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(size.getHeight() - targetHeight) < candDiff) {
                optimalSize = size;
                candDiff = Math.abs(size.getHeight() - targetHeight);
            }
        }

        if (optimalSize == null) {
            Log.w(TAG, "No size match the aspect ratio");
            for (Size size : imageCaptureSizes) {
                if (Math.abs(size.getHeight() - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.getHeight() - targetHeight);
                }
            }
        }
        Log.v(TAG, "getOptimalCaptureSize optimalSize : " + optimalSize);
        return optimalSize;
    }

    /**
     * Adds milliseconds to the pattern and reads the clock through new Date(), not Util.
     * SimpleDateFormat uses the default locale and time zone.
     */
    public static String getTempVideoTitle() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * If the metadata file exists, it is appended to the video under the "HighlightVideo_Data"
     * key; a negative return counts as failure. The metadata file is deleted whatever the result.
     * The folder delete only succeeds if the folder is then empty.
     */
    public static void makeHighLightVideoFile(String videoFilePath) {
        String metaFilePath = "/data/media/0/DCIM/.metadata";
        File metaFile = new File("/data/media/0/DCIM/.metadata/HighLight.meta");
        if (metaFile.exists()) {
            int nRet = SemExtendedFormatUtils.addData(new File(videoFilePath),
                    "HighlightVideo_Data", metaFile,
                    2224);
            if (nRet >= 0) {
                Log.d(TAG, "Success to make SEF file");
            } else {
                Log.e(TAG, "Fail to make SEF file");
            }
            if (!metaFile.delete()) {
                Log.e(TAG, "Fail to meta.delete");
            }
        }
        File metaFolder = new File(metaFilePath);
        if (metaFolder.exists()) {
            if (!metaFolder.delete()) {
                Log.e(TAG, "Fail to metaFilePath.delete");
            }
        }
    }

    /**
     * Returns only the file name, never the full path. Each candidate is built from the original
     * name, so suffixes don't nest. For example, if "a.mp4" and "a(0).mp4" both exist, the result
     * is "a(1).mp4".
     */
    public static String regenerateFileName(String directoryPath, String path) {
        File file = new File(directoryPath + "/" + path);

        int sequence = 0;
        String result = path;

        while (file.exists()) {
            String fileName = Util.getFileNameWithoutExtension(path);
            String extension = Util.getFileExtension(path);

            String newFileName = fileName + "(" + sequence + ")" + extension;
            String newFilePath = directoryPath + "/" + newFileName;

            result = newFileName;

            Log.d(TAG, "regenerateFileName New file name created : " + result);
            file = new File(newFilePath);
            sequence++;
        }

        return result;
    }

    /**
     * Returns false when either path is null. Otherwise it returns whatever File.renameTo reports.
     */
    public static boolean renameVideoFile(String mSrcFile, String mDestFile) {
        Log.i(TAG, "renameVideoFile mDestFile : " + mDestFile);
        Log.i(TAG, "renameVideoFile mSrcFile : " + mSrcFile);
        if (mDestFile != null && mSrcFile != null) {
            return new File(mSrcFile).renameTo(new File(mDestFile));
        }
        return false;
    }

    /**
     * A new Paint is built on every call. Each digit 0 to 9 is measured on its own, and after
     * sorting, index 9 holds the widest. That way a width sized from it never clips, whichever
     * digits are shown.
     */
    private static float getMaxNumericStringWidth(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        float[] widths = new float[10];

        for (int i = 0; i < 10; i++) {
            widths[i] = paint.measureText("0123456789", i, i + 1);
        }

        Arrays.sort(widths);

        return widths[10 - 1];
    }
}
