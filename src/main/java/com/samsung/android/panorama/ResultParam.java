/*
 * Plain holder of a panorama result: dimensions, cropped and full widths, orientation, and the
 * JPEG buffer with its size.
 */
package com.samsung.android.panorama;

import java.nio.ByteBuffer;

public class ResultParam {
    public int croppedHeight;
    public int croppedWidth;
    public int fullPanoWidth;
    public int height;
    public int orientation;
    public ByteBuffer panoramaJPEG;
    public int panoramaJPEGSize;
    public int width;
}
