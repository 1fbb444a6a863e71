/*
 * Mutable holder pairing a preview frame's timestamp with its row stride and height slice,
 * formatted by toString for logging.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.util.Locale;

public class ExtraPreviewInfo {
    public long timeStamp;
    public int rowStride;
    public int heightSlice;

    public ExtraPreviewInfo(long timeStamp, int rowStride, int heightSlice) {
        this.timeStamp = timeStamp;
        this.rowStride = rowStride;
        this.heightSlice = heightSlice;
    }

    @Override
    public String toString() {
        // Locale.UK keeps the %d values in ASCII digits.
        return String.format(Locale.UK, "ExtraPreviewInfo - timeStamp %d, rowStride %d, heightSlice %d",
                timeStamp, rowStride, heightSlice);
    }
}
