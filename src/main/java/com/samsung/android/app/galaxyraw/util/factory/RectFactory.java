/*
 * Static helpers for integer Rect that create a new array, a copy of another Rect, a Rect from
 * four edges, or an empty one.
 */
package com.samsung.android.app.galaxyraw.util.factory;

import android.graphics.Rect;

public class RectFactory {
    /**
     * Every slot starts null, so callers must fill the array before use.
     */
    public static Rect[] createArray(int count) {
        return new Rect[count];
    }

    public static Rect create(Rect src) {
        return new Rect(src);
    }

    public static Rect create(int left, int top, int right, int bottom) {
        return new Rect(left, top, right, bottom);
    }

    public static Rect create() {
        return new Rect();
    }

    private RectFactory() {
    }
}
