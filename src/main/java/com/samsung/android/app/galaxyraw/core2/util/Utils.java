package com.samsung.android.app.galaxyraw.core2.util;

import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.RggbChannelVector;
import android.os.SystemClock;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions of capture values into the forms DNG tags take.
 */
public final class Utils {
    private Utils() {
    }

    /* The wall-clock time of a sensor timestamp (nanoseconds since boot). */
    private static Date toDate(long sensorTimestampNs) {
        return new Date(System.currentTimeMillis() - (SystemClock.elapsedRealtimeNanos() - sensorTimestampNs) / 1000000L);
    }

    public static String formatDateTimeString(long sensorTimestampNs) {
        return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(toDate(sensorTimestampNs));
    }

    public static String formatDateTimeStringMillis(long sensorTimestampNs) {
        return new SimpleDateFormat("SSS", Locale.US).format(toDate(sensorTimestampNs));
    }

    public static int[] blackLevelPatternToArray(BlackLevelPattern pattern) {
        int[] levels = new int[BlackLevelPattern.COUNT];
        pattern.copyTo(levels, 0);
        return levels;
    }

    /* Numerator and denominator of each of the nine elements, row by row. */
    public static int[] colorSpaceTransformToArray(ColorSpaceTransform transform) {
        int[] elements = new int[18];
        transform.copyElements(elements, 0);
        return elements;
    }

    /* The as-shot neutral (R, G, B) of the white-balance gains, green at 255. */
    public static int[] rggbChannelVectorToArray255(RggbChannelVector gains) {
        float green = gains.getGreenEven();
        return new int[]{Math.round(255 * green / gains.getRed()), 255, Math.round(255 * green / gains.getBlue())};
    }

    public static double[] pairDoubletoDoubleArray(Pair<Double, Double> pair) {
        return new double[]{pair.first, pair.second};
    }
}
