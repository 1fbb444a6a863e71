/*
 * Both restricted-area rects default to RectFactory.create(), so an implementer overrides only the
 * side it restricts.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

public interface TouchAeAfRestrictedAreaDelegate {
    default Rect getTouchAeAfRestrictedLeftGlobalRect() {
        return RectFactory.create();
    }
    default Rect getTouchAeAfRestrictedRightGlobalRect() {
        return RectFactory.create();
    }
}
