package com.samsung.android.app.galaxyraw.core2.container;

import android.graphics.Rect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Locale;

public class HandGestureInfo {

    /**
     * SOURCE retention means the annotation is dropped at compile time, so gesture type values are
     * never checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HandGestureType {
    }

    public final int gestureType;
    /**
     * Stored as passed in the constructor; the Rect is not copied.
     */
    public final Rect gestureRect;


    public HandGestureInfo(@HandGestureType int gestureType, Rect gestureRect) {
        this.gestureType = gestureType;
        this.gestureRect = gestureRect;
    }

    /**
     * Parse array of gestures.
     * One gesture is represented by 8 concatenated integers, starting with the gesture type
     * followed by the left, top, right and bottom of its rectangle.
     *
     * @param gesturesArray array of gestures
     * @return list of gestures; empty if the array is null or its length is not a multiple of 8.
     */
    public static ArrayList<HandGestureInfo> parseGestures(int[] gesturesArray) {
        ArrayList<HandGestureInfo> result = new ArrayList<>();

        if (gesturesArray != null) {
            int gestureSize = 8;
            int gesturesLength = gesturesArray.length;
            // Array lengths are never negative, so the remainder is 0 to 7, and the check below
            // passes only for multiples of 8, including 0.
            int leftMargin = gesturesLength % gestureSize;

            if (leftMargin <= 0) {
                // Inside the loop leftMargin is always 0, so the step is 8. Each record has 8 ints
                // but only the first 5 are read. For example, length 16 gives two gestures read
                // from indices 0 to 4 and 8 to 12.
                for (int i = 0; i < gesturesLength; i += gestureSize + leftMargin) {
                    @HandGestureType int type = gesturesArray[i];
                    Rect rect = new Rect(gesturesArray[i + 1], gesturesArray[i + 1 + 1], gesturesArray[i + 1 + 2], gesturesArray[i + 1 + 3]);
                    result.add(new HandGestureInfo(type, rect));
                }
            }
        }

        return result;
    }

    @Override
    public final String toString() {
        return String.format(Locale.UK, "HandGestureType = %d, HandGestureRect = %s", gestureType, gestureRect);
    }
}
