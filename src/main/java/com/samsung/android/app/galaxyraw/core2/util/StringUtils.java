/*
 * Builds log-friendly strings for pairs, arrays, arbitrary objects and image metadata, returning
 * "null" for null input instead of failing. objectToString and pairToString call each other, so
 * pairs nested in pairs or in pair arrays render recursively. A comparator that orders numeric
 * strings by value sits alongside.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.media.Image;
import android.util.Pair;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public class StringUtils {
    /**
     * Convert pair to string.
     */
    public static String pairToString(Pair pair) {
        return pair == null ? "null" : String.format(Locale.UK, "(%s, %s)", objectToString(pair.first), objectToString(pair.second));
    }

    public static class NumComparator implements Comparator<String>, Serializable {
        @Override
        public final int compare(String a, String b) {
            // Compares parsed int values, so "9" sorts before "10"; Integer.parseInt throws
            // NumberFormatException for non-numeric text.
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
    }

    /**
     * Convert object(or object array) to string.
     *
     */
    public static String objectToString(Object param) {
        if (param instanceof Pair) {
            return pairToString((Pair) param);
        } else if (param instanceof Pair[]) {
            Pair[] pairs = (Pair[]) param;
            if (pairs != null) {
                StringBuilder sb = new StringBuilder("[");
                if (pairs.length > 0) {
                    for (Pair element : pairs) {
                        sb.append(pairToString(element)).append(", ");
                    }
                    // Removes the separator the loop leaves after the last pair; the length check
                    // above keeps an empty array as "[]".
                    sb.delete(sb.lastIndexOf(", "), sb.length());
                }
                return sb.append("]").toString();
            } else {
                return "null";
            }
        } else {
            if (param == null) {
                return "null";
            } else {
                String paramToStr;
                final Object[] object;
                if (param.getClass().isArray()) {
                    if (param.getClass().isArray()) {
                        // A primitive array cannot be cast to Object[], so each element is boxed
                        // through reflection; e.g. int[]{1, 2} becomes "[1, 2]".
                        if (param.getClass().getComponentType().isPrimitive()) {
                            int length = Array.getLength(param);
                            object = new Object[length];
                            for (int x = 0; x < length; x++) {
                                object[x] = Array.get(param, x);
                            }
                        } else {
                            object = (Object[]) param;
                        }
                    } else {
                        object = null;
                    }
                    // deepToString also expands arrays nested inside object arrays.
                    paramToStr = Arrays.deepToString(object);
                } else {
                    paramToStr = param.toString();
                }
                return paramToStr;
            }
        }
    }

    /**
     * Get image meta data (size, format, timestamp) as string. in case of null return "null".
     */
    public static String imageToString(Image image) {
        if (image == null) {
            return "null";
        }
        // Locale.UK keeps the digits in ASCII whatever the device locale.
        return String.format(
                Locale.UK,
                "StringUtils - size %dx%d, format %d, timestamp %d",
                image.getWidth(),
                image.getHeight(),
                image.getFormat(),
                image.getTimestamp());
    }

}
