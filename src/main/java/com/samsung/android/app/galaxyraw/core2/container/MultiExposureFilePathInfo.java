/*
 * Mutable holder pairing a file path with a transform matrix, with a readable toString where a
 * null matrix prints as "null".
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.util.Arrays;
import java.util.Locale;

public class MultiExposureFilePathInfo {

    public String filePath;
    public float[] transformMatrix;

    public MultiExposureFilePathInfo() {
    }

    @Override
    public final String toString() {
        return String.format(Locale.UK, "MultiExposure Blending File Info filePath(%s) transformMatrix(%s)",
                filePath, (Object) Arrays.toString(transformMatrix));
    }

}
