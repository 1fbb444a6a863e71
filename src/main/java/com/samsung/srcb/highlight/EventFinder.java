/*
 * Thin lifecycle wrapper over the native event detector. init passes frame dimensions to JNI and
 * clears the released flag. processFrame forwards each frame to native code unless release has
 * run. release sets the flag, then tears down native state. fetchEvents is static and calls JNI
 * directly, independent of any instance.
 */
package com.samsung.srcb.highlight;

import android.graphics.ImageFormat;
import android.util.Log;

import events.HighlightEvent;

public final class EventFinder {
    static final String TAG = "EventFinder";
    /**
     * Set false by init and true by release; volatile so a write on one thread is visible to
     * processFrame running on another.
     */
    public volatile boolean released;

    public static HighlightEvent[] fetchEvents() {
        return JNI.fetchEvents();
    }

    public final void init(int width, int height) {
        Log.d(TAG, "EventFinder: version name: v0.7.2-20211018111851, version code:1");
        Log.d(TAG, "init() called with: width = [" + width
                + "], height = [" + height + "], inputFormat = [" + ImageFormat.YUV_420_888 + "]");
        released = false;
        JNI.initWithSize(width, height);
    }

    public final void processFrame(byte[] input, int width, int height,
                                   int stride, int slice, int orientation, long timestamp) {
        Log.d(TAG, "processFrame() called with: input = [" + input
                + "], width = [" + width + "], height = [" + height + "], stride = [" + stride
                + "], slice = [" + slice + "], orientation = [" + orientation
                + "], timestamp = [" + timestamp + "]");
        if (released) {
            Log.e(TAG, "processFrame: return directly. case: it has been released");
            return;
        }
        JNI.processShot(input, width, height, stride, slice, orientation, timestamp);
    }
    public final void release() {
        Log.d(TAG, "release() called");
        // The flag is set before the native teardown, so any processFrame call that checks it
        // afterwards returns without touching native code.
        released = true;
        JNI.release();
    }
}
