/*
 * Static helpers returning a new RectF that is either empty with all edges zero, built from four
 * float edges, or a copy of an integer Rect or another RectF.
 */
package com.samsung.android.app.galaxyraw.util.factory;

import android.graphics.Rect;
import android.graphics.RectF;

public class RectFFactory {
    public static RectF create() {
        return new RectF();
    }

    public static RectF create(float left, float top, float right, float bottom) {
        return new RectF(left, top, right, bottom);
    }

    public static RectF create(Rect rect) {
        return new RectF(rect);
    }

    public static RectF create(RectF rect) {
        return new RectF(rect);
    }

    private RectFFactory() {
    }

}
