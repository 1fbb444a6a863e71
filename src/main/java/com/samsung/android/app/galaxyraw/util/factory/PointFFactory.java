/*
 * Static helpers returning a new PointF, either at (0, 0) or at the given coordinates; the class
 * is not instantiable.
 */
package com.samsung.android.app.galaxyraw.util.factory;

import android.graphics.PointF;

public class PointFFactory {
    public static PointF create() {
        return new PointF();
    }

    public static PointF create(float x, float y) {
        return new PointF(x, y);
    }

    private PointFFactory() {
    }

}
