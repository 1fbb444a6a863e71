/*
 * Returns a fresh identity Matrix on every call; the private constructor keeps the class from
 * being instantiated.
 */
package com.samsung.android.app.galaxyraw.util.factory;

import android.graphics.Matrix;

public class MatrixFactory {
    public static Matrix create() {
        return new Matrix();
    }

    private MatrixFactory() {

    }
}
