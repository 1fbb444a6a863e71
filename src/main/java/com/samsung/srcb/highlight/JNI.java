/*
 * Static bridge to a native library loaded when the class initializes, wrapping native functions
 * for init, per-frame processing, teardown and event retrieval. fetchEvents unpacks the flat long
 * array filled by native code into HighlightEvent objects, two values per event, and always
 * returns at least one element.
 */
package com.samsung.srcb.highlight;

import android.graphics.ImageFormat;
import android.util.Log;

import events.HighlightEvent;

import java.util.ArrayList;
import java.util.Arrays;

abstract class JNI {
    public static HighlightEvent[] fetchEvents() {
        Log.d(EventFinder.TAG + "-JNI", "getEventList() called in " + Thread.currentThread());
        int maxEventNum = 100;
        // Each event occupies two consecutive values in the native result
        long[] eventList = new long[maxEventNum * 2];
        // Native code fills eventList in place and returns how many pairs it wrote; only the first
        // eventCount pairs are read.
        int eventCount = getEventList(eventList);
        Log.d(EventFinder.TAG + "-JNI", "getEventResult: " + Arrays.toString(eventList) + ", eventCount: " + eventCount);

        ArrayList<HighlightEvent> events = new ArrayList<>();
        for (int i = 0; i < eventCount; i++) {
            // Pair i occupies slots 2i and 2i+1, so the third event (i = 2) reads eventList[4] and
            // eventList[5].
            events.add(new HighlightEvent(eventList[i * 2], eventList[i * 2 + 1]));
        }

        // Always return at least one entry
        if (eventCount <= 0) {
            Log.e(EventFinder.TAG + "-JNI", "getEventList: eventCount: " + eventCount);
            // A zero or negative count yields a single placeholder whose two values are both 0, so
            // callers get a length-1 array instead of an empty one.
            events.add(new HighlightEvent(0L, 0L));
        }

        HighlightEvent[] arr = new HighlightEvent[events.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = events.get(i);
        }
        return arr;
    }

    public static int initWithSize(int width, int height) {
        Log.d(EventFinder.TAG + "-JNI", "init() called with: width = [" + width
                + "], height = [" + height + "], inputFormat = [" + ImageFormat.YUV_420_888 + "] in " + Thread.currentThread());
        // The format handed to native code is always YUV_420_888; callers supply only the
        // dimensions.
        return initEventShot(width, height, ImageFormat.YUV_420_888);
    }

    public static int processShot(byte[] input, int width, int height, int stride, int slice,
                                  int orientation, long frameNumber) {
                                    
        // The timestamp given to EventFinder.processFrame arrives here as frameNumber and is
        // passed through unchanged.
        return processEventShot(input, width, height, stride, slice, orientation, frameNumber);
    }

    public static int release() {
        Log.d(EventFinder.TAG + "-JNI", "release() called in " + Thread.currentThread());
        return deInitEventShot();
    }
    /**
     * The int results of these calls are returned by the wrappers above, but EventFinder discards
     * them.
     */
    private static native int initEventShot(int width, int height, int inputFormat);
    private static native int processEventShot(byte[] input, int width, int height, int stride, int slice,
                                               int orientation, long frameNumber);
    private static native int deInitEventShot();
    private static native int getEventList(long[] timeList);

    static {
        // Runs once on first use of JNI, before any native method is called; if the library cannot
        // be loaded, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("EventFinder.camera.samsung");
    }
}
