/*
 * PathInterpolator over a cubic Bezier from (0, 0) to (1, 1) whose two control points are (x1, y1)
 * and (x2, y2).
 */
package com.samsung.android.app.galaxyraw.util.interpolator;

import android.view.animation.PathInterpolator;

public class CustomPath extends PathInterpolator {
    public CustomPath(float x1, float y1, float x2, float y2) {
        super(x1, y1, x2, y2);
    }
}
