/*
 * Keeps each Size as two plain ints so the saved JSON holds only numbers. The constructor splits
 * the dual-pixel and preview sizes into width and height, and each accessor builds a new Size from
 * its pair on every call.
 */
package com.samsung.android.app.galaxyraw.core2.processor.jsonData.component;

import android.util.Size;

import com.google.gson.annotations.SerializedName;

/**
 * JSON form of the single-bokeh sizes of a picture: the dual-pixel source size and the preview target size.
 */
public class SingleBokehData {

    /**
     * These keys are fixed by the annotations, so renaming a field leaves earlier saved JSON
     * readable.
     */
    @SerializedName("dualPixelWidth")
    private final int dualPixelWidth;

    @SerializedName("dualPixelHeight")
    private final int dualPixelHeight;

    @SerializedName("previewWidth")
    private final int previewWidth;

    @SerializedName("previewHeight")
    private final int previewHeight;

    /**
     * Both sizes must be non-null, since a null one throws at its getWidth call.
     */
    public SingleBokehData(Size dualPixelSize, Size previewSize) {
        this.dualPixelWidth = dualPixelSize.getWidth();
        this.dualPixelHeight = dualPixelSize.getHeight();
        this.previewWidth = previewSize.getWidth();
        this.previewHeight = previewSize.getHeight();
    }

    public Size dualPixelSize() {
        return new Size(dualPixelWidth, dualPixelHeight);
    }

    public Size previewSize() {
        return new Size(previewWidth, previewHeight);
    }
}
