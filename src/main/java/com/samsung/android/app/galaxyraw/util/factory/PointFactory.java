/*
 * Static helpers returning a new integer Point, either at (0, 0) or at the given coordinates; the
 * class is not instantiable.
 */
package com.samsung.android.app.galaxyraw.util.factory;

import android.graphics.Point;

public class PointFactory {
    public static Point create() {
        return new Point();
    }

    public static Point create(int x, int y) {
        return new Point(x, y);
    }

    private PointFactory() {
    }

}
