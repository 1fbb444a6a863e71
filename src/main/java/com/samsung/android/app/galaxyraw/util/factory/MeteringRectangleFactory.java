/*
 * Static helpers for camera2 metering that create new or copied MeteringRectangle arrays and
 * single rectangles built from a Rect and a weight.
 */
package com.samsung.android.app.galaxyraw.util.factory;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;

import java.util.Arrays;

public class MeteringRectangleFactory {
    /**
     * Slots start out null; a negative count throws NegativeArraySizeException.
     */
    public static MeteringRectangle[] createArray(int count) {
        return new MeteringRectangle[count];
    }

    /**
     * Makes a shallow copy: a new array of the same length holding the same rectangle references.
     * Calling it with no arguments gives an empty array.
     */
    public static MeteringRectangle[] createArray(MeteringRectangle... original) {
        return Arrays.copyOf(original, original.length);
    }

    public static MeteringRectangle create(Rect rect, int meteringWeight) {
        return new MeteringRectangle(rect, meteringWeight);
    }

    private MeteringRectangleFactory() {

    }
}
