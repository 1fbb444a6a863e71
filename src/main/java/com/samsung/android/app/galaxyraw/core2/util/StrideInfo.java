/*
 * Describes an image plane's memory layout as a row stride, a height slice and a packed flag,
 * which is true when the stride and slice equal the image's width and height. Instances are built
 * from an Image, from a size with explicit maxima, or from raw values. They are immutable values
 * compared by all three fields.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.graphics.ImageFormat;
import android.media.Image;
import android.util.Size;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Objects;

public class StrideInfo {
    private final int mRowStride;
    private final int mHeightSlice;
    private final boolean mIsPacked;

    /**
     * Built from a 0x0 size, so the stride and slice are 0 and the layout counts as packed.
     */
    public static final StrideInfo EMPTY_STRIDE_INFO;

    static {
        Size firstPlaneSize = new Size(0, 0);
        EMPTY_STRIDE_INFO = new StrideInfo(firstPlaneSize);
    }

    public StrideInfo(Image image) {
        Image.Plane[] planes = image.getPlanes();
        switch (image.getFormat()) {
            case ImageFormat.YUV_420_888:
                mRowStride = planes[0].getRowStride();
                Image.Plane plane = planes[0];
                ByteBuffer firstPlaneBuffer = plane.getBuffer();
                Image.Plane lastPlane = planes[2];
                ByteBuffer lastPlaneBuffer = lastPlane.getBuffer();
                // The slice is the byte distance from the first plane to the third, divided by the
                // row stride and truncated; e.g. stride 64 and offset 3200 give 50 rows.
                mHeightSlice = (int) ImageUtils.getPlaneOffset(firstPlaneBuffer, lastPlaneBuffer) / mRowStride;
                mIsPacked = (mRowStride == image.getWidth() && mHeightSlice == image.getHeight());
                break;
            case ImageFormat.JPEG:
                mRowStride = image.getWidth();
                mHeightSlice = image.getHeight();
                mIsPacked = true;
                break;
            // Other formats take the stride from the first plane but always report the image
            // height and a packed layout, even when the stride exceeds the width.
            default:
                // for rest of cases
                mRowStride = planes[0].getRowStride();
                mHeightSlice = image.getHeight();
                mIsPacked = true;
        }
    }

    public StrideInfo(Size size, int maxRowStride, int maxHeightSlice) {
        mRowStride = maxRowStride;
        mHeightSlice = maxHeightSlice;
        mIsPacked = (maxRowStride == size.getWidth() && maxHeightSlice == size.getHeight());
    }

    public StrideInfo(Size size) {
        this(size, size.getWidth(), size.getHeight());  // packed type
    }

    public StrideInfo(boolean isPackedFormat, int maxRowStride, int maxHeightSlice) {
        mRowStride = maxRowStride;
        mHeightSlice = maxHeightSlice;
        mIsPacked = isPackedFormat;
    }

    /**
     * Copies the three values into a new instance that equals the original.
     */
    public static StrideInfo wrap(StrideInfo other) {
        return new StrideInfo(other.isPackedFormat(), other.getRowStride(), other.getHeightSlice());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StrideInfo)) {
            return false;
        }
        StrideInfo that = (StrideInfo) o;
        return mRowStride == that.mRowStride &&
                mHeightSlice == that.mHeightSlice &&
                mIsPacked == that.mIsPacked;
    }

    public int getHeightSlice() {
        return mHeightSlice;
    }

    public int getRowStride() {
        return mRowStride;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances hash alike.
        return Objects.hash(mRowStride, mHeightSlice, mIsPacked);
    }

    public boolean isPackedFormat() {
        return mIsPacked;
    }

    @Override
    public String toString() {
        return String.format(Locale.UK, "StrideInfo[rowStride(%d), heightSlice(%d), isPacked(%b)]",
                mRowStride,
                mHeightSlice,
                mIsPacked);
    }
}
