/*
 * Rectangle and size arithmetic for camera images, plus exact decimal math. The rect converter
 * edits its argument in place in two stages: it undoes a zoom crop so coordinates refer to the
 * whole sensor array, then removes the bands the image aspect leaves unused and scales into image
 * pixels, clamping at the edges. The three size finders share one filter, a ratio within 0.02 of
 * the reference ratio from ImageUtils.getRatio. They differ only in the bound and the area rule
 * used to choose. The decimal helpers build BigDecimal from each value's toString, so binary
 * floating-point error is not carried in.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.graphics.Rect;
import android.util.Size;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.List;

public class CalculationUtils {

    public static final CLog.Tag LOG_TAG = new CLog.Tag("CalculationUtils");

    /**
     * Returns silently, leaving rect unchanged, if any argument is null. Example with crop equal
     * to sensor: sensor 4000x3000 and image 1920x1080 give scaleForRect min(2.083, 2.778) = 2.083,
     * paddingY (3000 - 2250) / 2 = 375 and paddingX 0, so [0, 375, 4000, 2625] becomes [0, 0,
     * 1920, 1080].
     */
    public static void convertRectActiveArrayBaseToImageBase(Rect rect, Size imageSize, Rect sensorArraySize, Rect cropRegion) {
        if (rect == null || imageSize == null || sensorArraySize == null || cropRegion == null) {
            return;
        }
        // An all-zero rect is taken as the whole sensor array and widened to its width and height
        // before conversion.
        if (rect.left == 0 && rect.top == 0 && rect.bottom == 0 && rect.right == 0) {
            rect.right = sensorArraySize.width();
            rect.bottom = sensorArraySize.height();
            CLog.i(LOG_TAG, "convertRectActiveArrayBaseToImageBase: rect.right (%d), rect.bottom (%d)", rect.right, rect.bottom);
        }

        CLog.i(LOG_TAG, "convertRectActiveArrayBaseToImageBase: imageSize = [%d, %d] ", imageSize.getWidth(), imageSize.getHeight());
        CLog.i(LOG_TAG, "convertRectActiveArrayBaseToImageBase: sensorArraySize = [%d, %d, %d, %d] ", sensorArraySize.left, sensorArraySize.top, sensorArraySize.right,
                sensorArraySize.bottom);
        CLog.i(LOG_TAG, "convertRectActiveArrayBaseToImageBase: cropRegion = [%d, %d, %d, %d] ", cropRegion.left, cropRegion.top, cropRegion.right, cropRegion.bottom);
        CLog.i(LOG_TAG, "convertRectActiveArrayBaseToImageBase: input rect = [%d, %d, %d, %d] ", rect.left, rect.top, rect.right, rect.bottom);

        // Map the rect from crop region coordinates back to the full sensor array when both dimensions are cropped
        if (!Integer.valueOf(sensorArraySize.width()).equals(cropRegion.width())
                && !Integer.valueOf(sensorArraySize.height()).equals(cropRegion.height())) {
            // Runs only when width and height both differ from the sensor's. Each edge is shifted
            // relative to the crop centre, scaled and re-centred on the array. For a 4000x3000
            // sensor with a centred 2000x1500 crop the scale is 2, so left 1500 becomes (1500 -
            // 2000) * 2 + 2000 = 1000.
            float scaleForCropRegion = Math.min((float) sensorArraySize.width() / cropRegion.width(), (float) sensorArraySize.height() / cropRegion.height());
            rect.left = (int) ((rect.left - cropRegion.centerX()) * scaleForCropRegion + sensorArraySize.width() / 2f);
            rect.top = (int) ((rect.top - cropRegion.centerY()) * scaleForCropRegion + sensorArraySize.height() / 2f);
            rect.right = (int) ((rect.right - cropRegion.centerX()) * scaleForCropRegion + sensorArraySize.width() / 2f);
            rect.bottom = (int) ((rect.bottom - cropRegion.centerY()) * scaleForCropRegion + sensorArraySize.height() / 2f);
        }

        float scaleForRect = Math.min((float) sensorArraySize.width() / imageSize.getWidth(), (float) sensorArraySize.height() / imageSize.getHeight());
        // Padding is the sensor band outside the largest image-shaped area that fits the array;
        // the axis that set the scale gets zero.
        int paddingY = (int) ((sensorArraySize.height() - imageSize.getHeight() * scaleForRect) / 2f);
        int paddingX = (int) ((sensorArraySize.width() - imageSize.getWidth() * scaleForRect) / 2f);
        rect.left -= paddingX;
        rect.top -= paddingY;
        rect.right -= paddingX;
        rect.bottom -= paddingY;
        // Each edge is scaled by image size over the sensor extent minus both paddings; integer
        // division truncates toward zero.
        rect.left = imageSize.getWidth() * rect.left / (sensorArraySize.width() - paddingX * 2);
        rect.top = imageSize.getHeight() * rect.top / (sensorArraySize.height() - paddingY * 2);
        rect.right = imageSize.getWidth() * rect.right / (sensorArraySize.width() - paddingX * 2);
        rect.bottom = imageSize.getHeight() * rect.bottom / (sensorArraySize.height() - paddingY * 2);
        CLog.i(LOG_TAG, "convertRectActiveArrayBaseToImageBase: converted rect = [%d, %d, %d, %d] ", rect.left, rect.top, rect.right, rect.bottom);
        // Edges landing in the padding or beyond the image are clamped to [0, image size].
        if (rect.left < 0) {
            CLog.i(LOG_TAG, "convertRectActiveArrayBaseToImageBase: converted rect.left(%d) is less than 0", rect.left);
            rect.left = 0;
        }
        if (rect.top < 0) {
            CLog.i(LOG_TAG, "convertRectActiveArrayBaseToImageBase: converted rect.top(%d) is less than 0", rect.top);
            rect.top = 0;
        }
        if (rect.right > imageSize.getWidth()) {
            CLog.i(LOG_TAG, "convertRectActiveArrayBaseToImageBase: converted rect.right(%d) is bigger than image width(%d)",
                    rect.right, imageSize.getWidth());
            rect.right = imageSize.getWidth();
        }
        if (rect.bottom > imageSize.getHeight()) {
            CLog.i(LOG_TAG, "convertRectActiveArrayBaseToImageBase: converted rect.bottom(%d) is bigger than image height(%d)",
                    rect.bottom, imageSize.getHeight());
            rect.bottom = imageSize.getHeight();
        }
        CLog.i(LOG_TAG, "convertRectActiveArrayBaseToImageBase: modified rect = [%d, %d, %d, %d] ", rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Mirrors the rect across the image's vertical centre line. The old left is saved first
     * because the new right is computed from it. With width 100, [10, 30] becomes [70, 90]; a null
     * rect returns false.
     */
    public static boolean flipRectHorizontally(Rect rect, Size imageSize) {
        if (rect != null) {
            final int temp = rect.left;
            rect.left = imageSize.getWidth() - rect.right;
            rect.right = imageSize.getWidth() - temp;
            return true;
        } else {
            return false;
        }
    }

    /* The exact product of the two values as written in decimal. */
    public static BigDecimal multiply(Number multiplicand, Number multiplier) {
        // With 0.1 and 3 this gives 0.3 rather than the binary-rounded double product.
        return new BigDecimal(multiplicand.toString()).multiply(new BigDecimal(multiplier.toString()));
    }

    /**
     * Scale 0 makes the quotient a whole number rounded by mode: 7 / 2 is 4 with HALF_UP and 3
     * with DOWN. A zero divisor makes BigDecimal throw ArithmeticException.
     */
    public static BigDecimal divideWithRounding(Long dividend, Number divisor, RoundingMode mode) {
        BigDecimal dividendDecimal = new BigDecimal(dividend.toString());
        BigDecimal divisorDecimal = new BigDecimal(divisor.toString());
        return dividendDecimal.divide(divisorDecimal, 0, mode);
    }

    /**
     * Picks the largest-area size that fits maxSize on both axes and matches its ratio. Returns
     * null when maxSize is null or nothing qualifies. Null entries are skipped, and on equal area
     * the earlier entry wins.
     */
    public static Size findLargestSizeWithinBounds(List sizeList, Size maxSize) {
        Size bestSize = null;
        if (maxSize != null) {
            float maxRatio = ImageUtils.getRatio(maxSize);
            for (Object object : sizeList) {
                Size curSize = (Size) object;
                if (curSize != null) {
                    if (curSize.getWidth() <= maxSize.getWidth() && curSize.getHeight() <= maxSize.getHeight()
                            && Math.abs(maxRatio - ImageUtils.getRatio(curSize)) < 0.02f) {
                        if (bestSize == null || (curSize.getWidth() * curSize.getHeight()) > (bestSize.getWidth() * bestSize.getHeight())) {
                            bestSize = curSize;
                        }
                    }
                }
            }
        }
        return bestSize;
    }

    /**
     * Same ratio filter and largest-area rule with no size bound; a null list or target yields
     * null.
     */
    public static Size findLargestSizeMatchingRatio(List sizeList, Size targetSize) {
        Size bestSize = null;
        if (targetSize != null && sizeList != null) {
            float targetRatio = ImageUtils.getRatio(targetSize);
            for (Object object : sizeList) {
                Size curSize = (Size) object;
                if (curSize != null && Math.abs(targetRatio - ImageUtils.getRatio(curSize)) < 0.02f) {
                    if (bestSize == null || (curSize.getWidth() * curSize.getHeight()) > (bestSize.getWidth() * bestSize.getHeight())) {
                        bestSize = curSize;
                    }
                }
            }
        }
        return bestSize;
    }

    /**
     * Among ratio matches, picks the area nearest the target's, larger or smaller. For a 1920x1080
     * target (2073600), 1280x720 differs by 1152000 and 2560x1440 by 1612800, so 1280x720 wins.
     */
    public static Size findClosestSizeByRatio(Size targetSize, Collection sizeList) {
        Size bestSize = null;
        if (targetSize == null || sizeList == null) {
            return null;
        }

        float targetRatio = ImageUtils.getRatio(targetSize);
        for (Object object : sizeList) {
            Size curSize = (Size) object;
            if (curSize != null && Math.abs(targetRatio - ImageUtils.getRatio(curSize)) < 0.02f) {
                if (bestSize == null || (Math.abs((targetSize.getWidth() * targetSize.getHeight()) - (curSize.getWidth() * curSize.getHeight()))
                        < Math.abs((targetSize.getWidth() * targetSize.getHeight()) - (bestSize.getWidth() * bestSize.getHeight())))) {
                    bestSize = curSize;
                }
            }
        }
        return bestSize;
    }

    /**
     * Inclusive on both axes, so an equal size is within bounds.
     */
    public static boolean isSizeWithinBounds(Size targetSize, Size maxSize) {
        return targetSize.getWidth() <= maxSize.getWidth() && targetSize.getHeight() <= maxSize.getHeight();
    }

    /**
     * The result keeps the input's scale, so 0.25 becomes 25.00. Null gives null; a non-numeric
     * toString makes BigDecimal throw NumberFormatException.
     */
    public static BigDecimal toPercentage(Object target) {
        if (target != null) {
            return new BigDecimal(target.toString()).multiply(new BigDecimal(Integer.valueOf(100).toString()));
        } else {
            return null;
        }
    }
}
